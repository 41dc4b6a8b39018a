package com.ibm.rational.clearquest.ui.query.util;

/**
 * An extension of IFilterPanelContainer that adds wizard specific callbacks
 */
public interface IFilterPanelWizardPage extends IFilterPanelContainer 
{
	/**
	 * Wizard navigation callbacks, called when the page moves forward or back.
	 */
	public void nextPressed();
	public void backPressed();
}
