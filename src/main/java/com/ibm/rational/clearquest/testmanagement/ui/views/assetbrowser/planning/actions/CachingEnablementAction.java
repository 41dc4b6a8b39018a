package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.testmanagement.ui.TestManagementUIPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * CachingEnablementAction is provided to enable caching for the asset browser.
 *
 */
public class CachingEnablementAction extends Action {

	/**
	 * Constructor
	 */
	public CachingEnablementAction() {
		// The initial check state mirrors the plugin setting so the toggle matches on first
		// display.
		super("Enable Caching", ImageDescriptor.createFromFile(CachingEnablementAction.class, "cache.gif")); //$NON-NLS-1$
		// Get the initial checked value from the plugin state.
		setChecked(TestManagementUIPlugin.getDefault()
				.isCachingOfTestArtifactsEnabled());

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// Flips the plugin-wide caching flag, affecting every asset browser view, not only this
		// action.
		if (TestManagementUIPlugin.getDefault()
				.isCachingOfTestArtifactsEnabled()) {
			TestManagementUIPlugin.getDefault()
					.enableCachingOfTestArtifacts(false);

		} else {
			TestManagementUIPlugin.getDefault()
					.enableCachingOfTestArtifacts(true);
		}
		super.run();
	}
}
