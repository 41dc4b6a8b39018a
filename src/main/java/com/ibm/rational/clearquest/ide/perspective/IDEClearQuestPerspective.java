/*
 * Builds the starting arrangement of the ClearQuest perspective: a query list on the left with a
 * console folder below it, and query results above task, problem and details views on the right.
 * Each folder is placed relative to the editor area or to a folder made earlier, so the order of
 * creation matters. The test asset browser slot is added only on Windows or Linux when a matching
 * test management view extension is registered.
 */
package com.ibm.rational.clearquest.ide.perspective;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class IDEClearQuestPerspective
    implements IPerspectiveFactory
{

    public IDEClearQuestPerspective()
    {
    }

    public void createInitialLayout(IPageLayout layout)
    {
        String editorArea = layout.getEditorArea();
        // 1 is IPageLayout.LEFT and 4 is IPageLayout.BOTTOM; each ratio splits the space held by
        // the named reference part.
        IFolderLayout topLeft = layout.createFolder("topLeft", 1, 0.3F, editorArea);
        topLeft.addView("com.ibm.rational.dct.ui.querylist.PTQueryListView");
        if((Platform.getOS().equals("win32") || Platform.getOS().equals("linux")) && isTestManagementInstalled())
            topLeft.addPlaceholder("com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserTreeView");
        // Refers to topLeft by its id, so that folder must already exist.
        IFolderLayout bottomLeft = layout.createFolder("bottomLeft", 4, 0.7F, "topLeft");
        bottomLeft.addView("org.eclipse.ui.console.ConsoleView");
        bottomLeft.addPlaceholder("com.ibm.rational.query.ui.SQLQueryView");
        bottomLeft.addPlaceholder("org.eclipse.ui.views.PropertySheet");
        IFolderLayout topRight = layout.createFolder("topRight", 4, 0.3F, editorArea);
        topRight.addView("com.ibm.rational.dct.ui.queryresult.QueryResultView");
        // The :* secondary-id wildcard lets further instances of the result view open in this
        // folder.
        topRight.addPlaceholder("com.ibm.rational.dct.ui.queryresult.QueryResultView:*");
        IFolderLayout bottomRight = layout.createFolder("bottomRight", 4, 0.7F, "topRight");
        bottomRight.addView("org.eclipse.ui.views.TaskList");
        bottomRight.addView("org.eclipse.ui.views.ProblemView");
        bottomRight.addView("com.ibm.rational.clearquest.ui.details.DetailsView");
        layout.setEditorAreaVisible(false);
        layout.addActionSet("com.ibm.rational.clearquest.ide.actionSet");
    }

    private boolean isTestManagementInstalled()
    {
        // Looks up the extension with this id under the org.eclipse.ui views extension point; an
        // empty array means it is not installed.
        IConfigurationElement elems[] = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui", "views", "com.ibm.rational.clearquest.testmanagement.ui2.TestManagementAssetBrowser");
        if(elems.length != 0)
            return true;
        else
            return false;
    }
}
