/*
 * Adds a DB set through two pages: the first collects a name and vendor, and the second shows that
 * vendor's connection properties. Finishing runs an AddDBSetAction with those properties. The
 * pages share state through this wizard, calling setDbSetName and setVendor, and
 * getVendorSpecificParms fetches the stored vendor's parameters from the action. performFinish
 * reloads the container and rechecks the name before running, returning to the first page on a
 * duplicate. Finish is offered only from the connection page once it is complete.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.actions.AddDBSetAction;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.dbsets.IDBSetActionContainer;
import com.ibm.rational.clearquest.ui.details.ActionExecuter;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class AddDBSetWizard extends Wizard {
	
	/**
	 * The connection page passes this prefix to its combos and to saveComboValues, so remembered
	 * values are stored under one key prefix.
	 */
	protected static String DIALOG_SETTING_ID_PREFIX = "ClearQuest:DBSets";
	
	/**
	 * One action instance supplies both parameter lists and is the one executed on finish.
	 */
	private AddDBSetAction addDBSetAction;
	private AddDBSetNameAndVendorWizardPage dbSetNameAndVendorPage;
	private AddDBSetConnectPropertiesWizardPage connectPropertiesPage; 		
	/**
	 * Updated by the first page on each name edit and used to label the command.
	 */
	private String dbSetName;
	private String vendor;
	private IDBSetActionContainer container_;
	
	public AddDBSetWizard(IDBSetActionContainer container) {
		addDBSetAction = DctproviderFactory.eINSTANCE.createAddDBSetAction();
		setWindowTitle(Messages.getString("AddDBSetWizard.title"));		
		IDialogSettings workbenchSettings = CQUIPlugin.getDefault()
				.getDialogSettings();
		// Settings come from the plugin's ClearQuestUILogin section, which is created if absent;
		// addPages later gives the connection page this same section.
		IDialogSettings section = workbenchSettings
				.getSection("ClearQuestUILogin");
		if (section == null) {
			section = workbenchSettings.addNewSection("ClearQuestUILogin");
		}
		setDialogSettings(section);
		container_ = container;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() 
        {
		// Reloading first makes the duplicate check use the container's current list of names.
		getDBSetActionContainer().reloadContents();		
		if(getDbSetNameAndVendorPage().duplicateName())
		{
		    	// On a duplicate the first page is shown, given the error and marked incomplete,
		    	// and returning false keeps the wizard open.
		    	getContainer().showPage(getDbSetNameAndVendorPage());
			getDbSetNameAndVendorPage().setErrorMessage(Messages.getString("AddDBSetNameAndVendorWizardPage.duplicateName.message"));
			getDbSetNameAndVendorPage().setPageComplete(false);
			return false;
		}

		ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
		actionWidget.setAction(addDBSetAction);
		// The command label is the message pattern filled in with the current name.
		actionWidget.getUI().setLabel(MessageFormat.format
			(com.ibm.rational.clearquest.ui.wizard.Messages.getString("AddDBSetWizard.createDbSet.commandName"), new String[]{dbSetName }));

		try
		{	
			// A false result keeps the wizard open and skips saving the combo values.
			ActionResult r = ActionExecuter.execute(actionWidget, getVendorSpecificParms(), null);
			if(!r.isSuccess())
			{
				 return false;
			}
		
			// Remembered combo values are saved only after a successful run.
			connectPropertiesPage.saveComboValues(getVendorSpecificParms(), DIALOG_SETTING_ID_PREFIX);
			return true;
		}
		catch(Exception e)
		{
		    	// Any exception is reported as an event labelled with the same command name, and
		    	// the wizard stays open.
		    	String commandName = MessageFormat.format
			    (com.ibm.rational.clearquest.ui.wizard.Messages.getString("AddDBSetWizard.createDbSet.commandName"), new String[]{dbSetName });
			HashMap commandInfo = LoggingUtil.composeCommandInfo("",commandName,null,
					0);
			ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,
					0, e);		
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override
	public void addPages() {
		dbSetNameAndVendorPage = new AddDBSetNameAndVendorWizardPage("dbSetNameAndVendorPage", 
			Messages.getString("AddDBSetNameAndVendorWizardPage.title"), null);
		addPage(dbSetNameAndVendorPage);
				
		connectPropertiesPage = new AddDBSetConnectPropertiesWizardPage("connectPropertiesPage",
			Messages.getString("AddDBSetConnectPropertiesWizardPage.title"), null);
		addPage(connectPropertiesPage);
		
		connectPropertiesPage.setDialogSettings(getDialogSettings());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	@Override
	public boolean canFinish() {
		// Finish stays disabled on the first page even when the second page is already complete.
		IWizardPage wizardPage = getContainer().getCurrentPage();
		
		if (wizardPage != connectPropertiesPage)
			return false;
		
		return connectPropertiesPage.isPageComplete();		
	}

	public String getDbSetName() {
		return dbSetName;
	}
	
	public void setDbSetName(String dbSetName) {
		this.dbSetName = dbSetName;
	}
	
	public String getVendor() {
		return vendor;
	}
	
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	
	public ParameterList getDBSetNameAndVendorParms()
	{
	    try {
		// Both arguments are null; on a ProviderException an event is fired and null is returned.
		return addDBSetAction.getParameterList(null, null);	
	    }
	    catch ( ProviderException ex )  {
	    	ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, ex );			
	    }
	    return null;
	}
	
	
	public ParameterList getVendorSpecificParms() {
		// With no vendor set, as before any selection, null is returned without calling the
		// action.
		if((vendor==null)||(vendor.length()==0))
			return null;
		try {
		    return addDBSetAction.getParameterList(vendor);
		} catch ( ProviderException ex )  {
	    	    ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, ex );			
	    	}
		return null;
	}
	
    
    
	public AddDBSetConnectPropertiesWizardPage getConnectPropertiesPage()
	{
		return connectPropertiesPage;
	}	
	
	public AddDBSetNameAndVendorWizardPage getDbSetNameAndVendorPage()
	{
		return dbSetNameAndVendorPage;
	}
	
	/**
	 * Names come straight from the container, so callers reload it first when they need a current
	 * list.
	 */
	public List getDBSetNames()
	{
		return container_.getDBSetNames();
	}
	
	public IDBSetActionContainer getDBSetActionContainer()
	{
		return container_;
	}
	
}
