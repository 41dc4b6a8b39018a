/*
 * Defines the Eclipse perspective that arranges the test-management workbench with the editor area
 * hidden. A left column holds the query list above a console folder. The space that would hold the
 * editor holds query results above a details folder. Each folder has one visible view and
 * placeholders, so the other views open in a fixed spot when shown. The layout also enables two
 * action sets.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class CQRMTPerspective implements IPerspectiveFactory
{

	/**
	 * Each folder is positioned against one created before it, so the order of the createFolder
	 * calls matters. With Eclipse's ratio rule, the top or left part keeps that fraction of the
	 * reference part's space. Worked through: topLeft takes the left 30%, and bottomLeft takes the
	 * lower 30% of that column.
	 */
	public void createInitialLayout(IPageLayout layout) {
		
		String l = layout.getEditorArea();
		
		// Hiding the editor area still leaves its id usable as a reference for the right-hand
		// folders.
		layout.setEditorAreaVisible(false);
		//create the top left folder and add the query list view
		IFolderLayout topLeft = layout.createFolder("topLeft", IPageLayout.LEFT, (float)0.30, l);
		topLeft.addView("com.ibm.rational.dct.ui.querylist.PTQueryListView");
		// The asset browser slot is reserved only when the runtime reports Windows or Linux. On
		// any other OS that view has no predefined spot.
		if (Platform.getOS().equals(Platform.OS_WIN32) || Platform.getOS().equals(Platform.OS_LINUX))
			topLeft.addPlaceholder("com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserTreeView");
		//Create the folder for the console, SQL query, progress and properties views
		IFolderLayout bottomLeft = layout.createFolder("bottomLeft",IPageLayout.BOTTOM, (float)0.70, "topLeft");
		bottomLeft.addView("org.eclipse.ui.console.ConsoleView");
		bottomLeft.addPlaceholder("com.ibm.rational.query.ui.SQLQueryView");
		bottomLeft.addPlaceholder(IPageLayout.ID_PROGRESS_VIEW);
		bottomLeft.addPlaceholder(IPageLayout.ID_PROP_SHEET);

				
		//Create the folder for query results
		IFolderLayout topRight = layout.createFolder("topRight",IPageLayout.BOTTOM, (float)0.3,l);
		topRight.addView("com.ibm.rational.dct.ui.queryresult.QueryResultView");
		// The ":*" pattern matches any secondary id, so each extra query result view opens in this
		// same folder.
		topRight.addPlaceholder("com.ibm.rational.dct.ui.queryresult.QueryResultView:*");
		
		
		//Create the folder for details, reports, and charts
		IFolderLayout bottomRight = layout.createFolder("bottomRight",IPageLayout.BOTTOM, (float)0.70,"topRight");
		bottomRight.addView("com.ibm.rational.clearquest.ui.details.DetailsView");	
		bottomRight.addPlaceholder("com.ibm.rational.clearquest.ui.report.ReportView");
		bottomRight.addPlaceholder("com.ibm.rational.clearquest.ui.chart.ChartView");
		
		layout.addActionSet("com.ibm.rational.clearquest.ide.actionSet");
		layout.addActionSet("com.ibm.rational.test.mt.AuthoringActionSet");
	}
}
