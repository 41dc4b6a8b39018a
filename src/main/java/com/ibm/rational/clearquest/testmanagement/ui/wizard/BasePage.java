/*
 * Base for wizard pages that also listens for SWT events. Any event routed to handleEvent re-runs
 * validatePage and sets the page-complete flag from the result, so subclasses control the Next and
 * Finish state by overriding validatePage.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.ui.common.ButtonField;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;

/**
 * This is a base class for wizard pages.  It contains common items and event handling.
 */
public abstract class BasePage extends WizardPage implements Listener
{
	protected IStructuredSelection m_selection = null;
	protected IResource            m_resource  = null;
	protected IWorkbench           m_workbench = null;
	
	protected String       m_sComment;
	protected Text         m_comment   = null;
	
	protected String m_pageId;
	
	public static final int PAGE_WIDTH = 600;
	
	public BasePage( String pageId )
	{
		super(pageId);
		m_pageId = pageId;
	}
	
	/**
	 * Initializing dialog units here lets subclasses that call super first use dialog-unit
	 * conversions, such as the button sizing in sizeButton.
	 */
	public void createControl(Composite parent) 
    {
    	initializeDialogUnits(parent);
    }	
	
	/**
	 * Make all buttons the same size
	 */
	public void sizeButton( ButtonField button )
	{
		setButtonLayoutData(button.getWidget());
	}
	
	public void handleEvent(Event ev)
	{
		setPageComplete( validatePage() );
	}
	
	/**
	 * Accepts everything by default, so a page that does not override this is complete after any
	 * event.
	 */
	public boolean validatePage() 
	{
		return true;
	}
}
