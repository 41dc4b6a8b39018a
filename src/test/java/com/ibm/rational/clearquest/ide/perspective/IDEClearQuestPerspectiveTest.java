/*
 * Checks that the perspective's initial layout adds the record-tracking views, hides the editor
 * area and registers its action set, without a running workbench. Two dynamic proxies play the
 * page layout and the folder it creates. Every call on either is logged into one shared list as
 * the method name plus its first argument, and the assertions look for entries in that list.
 */
package com.ibm.rational.clearquest.ide.perspective;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.dct.ui.UITestSupport;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.junit.jupiter.api.Test;

/** J01: the record-tracking perspective lays out the query navigator, results, details and console. */
class IDEClearQuestPerspectiveTest {

    @Test
    void layoutHoldsTheRecordTrackingViews() {
        UITestSupport.display();
        List<String> calls = new ArrayList<String>();
        IFolderLayout folder = (IFolderLayout) Proxy.newProxyInstance(IFolderLayout.class.getClassLoader(),
                new Class[] { IFolderLayout.class }, (proxy, method, args) -> {
                    // Only the first argument is logged, so adding a view to the folder is
                    // recorded as "addView" followed by the view id.
                    calls.add(method.getName() + " " + args[0]);
                    return null;
                });
        IPageLayout layout = (IPageLayout) Proxy.newProxyInstance(IPageLayout.class.getClassLoader(),
                new Class[] { IPageLayout.class }, (proxy, method, args) -> {
                    // Page-layout methods may take no arguments, and then args is null, so such
                    // calls are logged with an empty tail; getEditorArea becomes "getEditorArea ".
                    calls.add(method.getName() + " " + (args == null ? "" : args[0]));
                    // createFolder must hand back the folder proxy so views added to a folder are
                    // logged too, and getEditorArea returns the standard editor-area id so
                    // placements relative to it have a value; every other call returns null.
                    return method.getName().equals("createFolder") ? folder : method.getName().equals("getEditorArea") ? IPageLayout.ID_EDITOR_AREA : null;
                });

        new IDEClearQuestPerspective().createInitialLayout(layout);

        assertTrue(calls.contains("addView com.ibm.rational.dct.ui.querylist.PTQueryListView"));
        assertTrue(calls.contains("addView com.ibm.rational.dct.ui.queryresult.QueryResultView"));
        assertTrue(calls.contains("addView com.ibm.rational.clearquest.ui.details.DetailsView"));
        assertTrue(calls.contains("addView org.eclipse.ui.console.ConsoleView"));
        // The boolean argument is boxed and concatenated, so hiding the editor area is logged as
        // "setEditorAreaVisible false".
        assertTrue(calls.contains("setEditorAreaVisible false"));
        assertTrue(calls.contains("addActionSet com.ibm.rational.clearquest.ide.actionSet"));
    }
}
