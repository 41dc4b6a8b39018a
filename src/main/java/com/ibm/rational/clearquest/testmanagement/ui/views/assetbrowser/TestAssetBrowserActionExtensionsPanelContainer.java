/*
 * Panel container in which the refresh and selection methods all do nothing, so any call made
 * through IPanelContainer has no effect.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.common.ui.internal.IPanelContainer;

public class TestAssetBrowserActionExtensionsPanelContainer implements IPanelContainer
{

	public void refresh()
	{
	}

	public void refresh(boolean force)
	{

	}

	public void refresh(Object object)
	{

	}

	public void selectObject(Object object)
	{

	}

}
