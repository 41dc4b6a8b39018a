package com.ibm.rational.clearquest.testmanagement.ui.views;

import java.util.Collection;

/**
 * Helper for supplying toolbar contribution items
 *
 */
public interface IArtifactToolbarHelper {
	/**
	 * Each element is expected to be a toolbar contribution item.
	 */
	Collection getToolbarContributionItems();
}
