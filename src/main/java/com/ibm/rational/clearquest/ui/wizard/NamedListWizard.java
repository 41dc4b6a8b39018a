/*
 * Lets the user pick a ClearQuest named list on one page and edit its members on the next.
 * getNextPage reloads the editor only when the chosen name differs from the last one loaded, so
 * going back and forward again keeps the edits. On finish, the members become one parameter named
 * after the list, which is run through ActionExecuter with the stored action widget and provider
 * location. canFinish delegates to the editor page's completeness.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.ui.details.ActionExecuter;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQSession;

import java.text.MessageFormat;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class NamedListWizard extends Wizard
{
	NamedListChoiceWizardPage namedListChoicePage = null;	
	NamedListEditorWizardPage namedListEditorPage = null;
	/**
	 * Taken from the CQAuth of the location, or passed in directly. The session-only constructor
	 * leaves _actionWidget and _providerLocation null, and performFinish passes them on as they
	 * are.
	 */
	CQSession session;
	CQProviderLocation _providerLocation = null;
	ActionWidget _actionWidget = null;
	/**
	 * The name last loaded into the editor. It starts empty, so the first Next after a choice
	 * loads that list.
	 */
	String currentSelectedList = "";
	
	public NamedListWizard(ActionWidget actionWidget, ProviderLocation location)
	{
		super();
		_actionWidget = actionWidget;
		_providerLocation = ((CQProviderLocation) location);
		session = ((CQAuth)location.getAuthentication()).getCQSession();
	}
				
	public NamedListWizard(CQSession session)
	{
		super();
		this.session = session;
	}
	
	public boolean performFinish()
	{
		try
		{
			Parameter parm = DctproviderFactory.eINSTANCE.createCQParameter();
			ParameterList parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
			parm.setName(getSelectedListName());
			// The editor's live member list is used as the parameter value, not a copy.
			parm.setValue(namedListEditorPage.getListMembers());
			parmList.getParameterList().add(parm);
			
			ActionResult result = ActionExecuter.execute(_actionWidget, parmList, _providerLocation);
			// Returning false when the action fails keeps the wizard open.
			if (!result.isSuccess())
				return false;
			else
				return true;
		}
		catch (ProviderException ex)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
			return false;
		}		
	}
	
	public void addPages() 
	{
		namedListChoicePage = new NamedListChoiceWizardPage("Page name", Messages.getString("NamedListChoiceWizardPage.title"), null); //$NON-NLS-1$
		addPage(namedListChoicePage);
		namedListEditorPage = new NamedListEditorWizardPage("Page Name", Messages.getString("NamedListEditWizardPage.title"), null);
		addPage(namedListEditorPage);
		
		if (_providerLocation != null)
			this.setWindowTitle(MessageFormat.format(Messages.getString("NamedListWizard.title"), new String[] {_providerLocation.getAuthentication().getLoginName() + "," + _providerLocation.getProviderServer()}));
		// The container has to be set by this point. The icon is loaded from clrqst.gif next to
		// this class.
		this.getContainer().getShell().setImage(ImageDescriptor.createFromFile(NamedListWizard.class, "clrqst.gif").createImage());
	}
	
	public IWizardPage getNextPage(IWizardPage page) 
	{
		if (page.equals(namedListChoicePage))
		{
			// For example, choosing Priority and pressing Next loads it. Going back and pressing
			// Next again skips the reload. Choosing Severity reloads the editor.
			if (!currentSelectedList.equals(getSelectedListName()))
			{
				namedListEditorPage.update();
				currentSelectedList = getSelectedListName();
				// After a reload the editor starts incomplete, so Finish stays off until the user
				// edits.
				namedListEditorPage.setPageComplete(false);
			}
			
			return namedListEditorPage;
		}
		else
			return null;
	}
	
	public IWizardPage getPreviousPage(IWizardPage page)
	{
		if (page.equals(namedListEditorPage))
			return namedListChoicePage;
		else
			return null;
	}
	
	public CQSession getSession()
	{
		return session;
	}

	public String getSelectedListName()
	{
		return namedListChoicePage.getSelectedListName();
	}
	
	public boolean canFinish()
	{
		// This result also drives the choice page's discard prompt.
		return namedListEditorPage.isPageComplete();
	}
}
