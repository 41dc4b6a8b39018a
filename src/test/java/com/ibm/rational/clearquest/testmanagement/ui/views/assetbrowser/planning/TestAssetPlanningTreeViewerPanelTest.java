package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.junit.jupiter.api.Test;

/**
 * J41: the planning tab of the test asset browser shows the logged-in database, its registries,
 * and under a registry its test plans.
 */
class TestAssetPlanningTreeViewerPanelTest {

	/**
	 * Each label is prefixed with its ancestors' labels joined by "/", for example
	 * "admin,SAMPLE@SAMPL/Configurations/Lab".
	 */
	static void labels(TreeItem[] items, String path, List<String> into) {
		for (TreeItem item : items) {
			into.add(path + item.getText());
			labels(item.getItems(), path + item.getText() + "/", into);
		}
	}

	/** The labels of the planning tree of the location, expanded to the given depth. */
	static List<String> tree(ProviderLocation location, int depth) {
		// A fresh shell and panel are made per call and disposed once the labels are read, so each
		// call reads the database anew.
		Shell shell = new Shell(Display.getDefault());
		TestAssetPlanningTreeViewerPanel panel = new TestAssetPlanningTreeViewerPanel(shell, new PropertySheetPage());
		panel.setViewerInput(location.getProvider());
		TreeViewer viewer = (TreeViewer) panel.getStructuredViewer();
		// Depth counts the database as level 1. For example, 5 reaches database / Asset Registries
		// / Sample Registry / Test Plans / plan.
		viewer.expandToLevel(depth);
		List<String> labels = new ArrayList<String>();
		labels(viewer.getTree().getItems(), "", labels);
		shell.dispose();
		return labels;
	}

	@Test
	void planningTreeListsTheShippedTestPlan() throws Exception {
		TMTestSupport.ui();
		List<String> labels = tree(TMTestSupport.login(), 5);

		// Only labels directly under a Test Plans node are kept, so the sample database must show
		// exactly one plan.
		assertEquals(List.of("admin,SAMPLE@SAMPL/Asset Registries/Sample Registry/Test Plans/Sample Plan"),
			labels.stream().filter(l -> l.matches(".*/Test Plans/[^/]+")).toList());
	}

	/** J42: a folder made under Iterations holds the iterations made in it (the folder named by its dbid). */
	@Test
	void aFolderOfIterationsHoldsTheIterationMadeInIt() throws Exception {
		TMTestSupport.ui();
		ProviderLocation location = TMTestSupport.login();
		String folder = TMTestSupport.submit(location, "tmfolder", "Name", "Release 1", "FolderType", "TMIteration",
			"AssetRegistry", "Sample Registry");
		// ParentFolder takes the id that submit returned for the folder.
		TMTestSupport.submit(location, "tmiteration", "name", "Iteration 2", "assetregistry", "Sample Registry",
			"ParentFolder", folder);

		// Depth 6 reaches the iteration: database, Asset Registries, Sample Registry, Iterations,
		// Release 1, Iteration 2.
		assertTrue(tree(location, 6).contains("admin,SAMPLE@SAMPL/Asset Registries/Sample Registry/Iterations/Release 1/Iteration 2"));
	}

	/** The menu of a folder of configurations creates the configuration in that folder. */
	@Test
	void aFolderOfConfigurationsCreatesTheConfigurationInIt() throws Exception {
		TMTestSupport.ui();
		ProviderLocation location = TMTestSupport.registeredLogin();
		String folder = TMTestSupport.submit(location, "tmfolder", "Name", "Lab", "FolderType", "TMConfiguration");
		Shell shell = new Shell(Display.getDefault());
		MenuManager menu = new MenuManager();
		new TestPlanningArtifactMenuHelper(new TestAssetPlanningTreeViewerPanel(shell, new PropertySheetPage()))
			.addActionsToContextMenu(List.of(TMTestSupport.artifact(location, "TMFolder", folder)), menu);
		IAction create = Arrays.stream(menu.getItems()).filter(i -> i instanceof ActionContributionItem)
			.map(i -> ((ActionContributionItem) i).getAction()).filter(a -> a.getText().equals("New Configuration...")).findFirst().get();

		// the wizard the action opens is given a name and finished
		Display.getDefault().asyncExec(() -> {
			// JFace keeps the dialog as its shell's data. The active shell is the wizard's because
			// run() below blocks in the dialog's event loop, which runs this code.
			WizardDialog dialog = (WizardDialog) Display.getDefault().getActiveShell().getData();
			((Text) Display.getDefault().getFocusControl()).setText("Linux lab");
			dialog.getCurrentPage().getWizard().performFinish();
			dialog.close();
		});
		// This returns only after the queued code has finished the wizard and closed the dialog.
		create.run();
		shell.dispose();

		// Depth 4 reaches database, Configurations, Lab, Linux lab.
		assertTrue(tree(location, 4).contains("admin,SAMPLE@SAMPL/Configurations/Lab/Linux lab"));
	}
}
