/*
 * Collects the DB set name and vendor on the first wizard page, keeping the widgets, the wizard's
 * fields and the matching Parameter objects in step. createControl fills in the first free name of
 * the form ConnectionN. Each name edit or vendor selection revalidates the page and pushes the
 * value to both the wizard and the parameter. Selecting a vendor also rebuilds the next page for
 * that vendor. The page is complete only when the trimmed name is non-empty and unused and the
 * vendor text is non-empty.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.ui.menu.actions.GuiBuilder;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class AddDBSetNameAndVendorWizardPage extends WizardPage {

	private ParameterList parms;
	private Parameter dbSetNameParm;
	private Parameter vendorparm;
	private Text dbSetName;
	private Combo vendorCombo;
	
	
	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public AddDBSetNameAndVendorWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The parameters are read once from the wizard, and the later name lookups search this
		// list.
		parms = ((AddDBSetWizard) getWizard()).getDBSetNameAndVendorParms();
		Composite c = GUIFactory.getInstance().createComposite(parent, 2);
		dbSetName = GuiBuilder.buildTextField(c, parms, "dbSetName");
		// The default is set before the modify listener is added, so the following lines push it
		// to the wizard and the parameter directly.
		String defaultName = findDefaultName();
		dbSetName.setText(defaultName);
		((AddDBSetWizard)getWizard()).setDbSetName(defaultName);
		dbSetNameParm = findParameter(parms,"dbSetName");
		try {
			dbSetNameParm.setValue(defaultName);
		} catch ( ProviderException ex )  {
			ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, ex );			
		}
		dbSetName.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				// Validation runs first, and the wizard and parameter then receive the trimmed
				// text, so "  A " is stored as "A".
				validateFields();				
				((AddDBSetWizard) getWizard()).setDbSetName(dbSetName.getText().trim());
				try {
					dbSetNameParm.setValue(dbSetName.getText().trim());			 
				} catch ( ProviderException ex )  {
					ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, ex );			
				}
			}
		});
	    vendorCombo = GuiBuilder.buildComboBox(c, parms, "vendor");
	    vendorparm = findParameter(parms,"vendor");
	    vendorCombo.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// After validating, the untrimmed vendor text is stored and the next page is
				// rebuilt, because getVendorSpecificParms on the wizard reads the vendor set here.
				validateFields();
				((AddDBSetWizard) getWizard()).setVendor(vendorCombo.getText());
				try 
				{
					vendorparm.setValue(vendorCombo.getText());
				} catch ( ProviderException ex )  {
					ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, ex );			
				}
				((AddDBSetConnectPropertiesWizardPage)getNextPage()).buildGui();
			}
		});
		
		setControl(c);
		// Sets the initial completeness from the default name and whatever text the vendor combo
		// starts with.
		validateFields();
	}
	
	private void validateFields() {
		boolean valid = true;
		
		// Any earlier message is cleared first, so a corrected duplicate no longer shows its
		// error.
		setErrorMessage(null);
		
		// An empty name or vendor makes the page incomplete without a message; only a duplicate
		// name sets an error.
		if(dbSetName.getText().trim().length() == 0)
			valid = false;
		else
		{
			if(duplicateName())
			{
				setErrorMessage(Messages.getString("AddDBSetNameAndVendorWizardPage.duplicateName.message"));
				valid = false;
			}
		}
		if(vendorCombo.getText().length() == 0)
			valid = false;
		
		setPageComplete(valid);	
	}
	
	private Parameter findParameter( ParameterList list , String name)
	{
		for ( Iterator ii = list.getParameterList().iterator(); ii.hasNext(); )
		{
			Parameter p = (Parameter)ii.next();
			// The match is exact and case-sensitive; the first parameter with that name is
			// returned, or null if there is none.
			if(p.getName().equals(name))
				return p;
		} 
		return null; 
	}
	
	
	public boolean duplicateName()
	{
		List dbSetNames = ((AddDBSetWizard)getWizard()).getDBSetNames();
		// Compares the trimmed name by equals against the container's current list, so
		// "connection1" does not duplicate "Connection1".
		if ( dbSetNames.contains( dbSetName.getText().trim() ) ) 
			return true;
		return false;
	}
	
	private String findDefaultName() {
		((AddDBSetWizard)getWizard()).getDBSetActionContainer().reloadContents();
		// After the container reloads, counts up from Connection1 until a name is free, so if
		// Connection1 and Connection2 exist, Connection3 is returned.
		String defaultNamePrefix = "Connection";
		int count = 1;
		String defaultName = defaultNamePrefix + count ;
		List dbSetNames = ((AddDBSetWizard)getWizard()).getDBSetNames();
		while(dbSetNames.contains(defaultName) ) {			
			count++;
			defaultName = defaultNamePrefix + count;
		}
		return defaultName;
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible)
		{
			// The name field gets focus every time the page is shown.
			dbSetName.setFocus();
		}
	}

	@Override
	public void setErrorMessage(String newMessage)
	{
		super.setErrorMessage(newMessage);
		// Only the current page asks the container to refresh its message area.
		if(isCurrentPage())
			getContainer().updateMessage();
	}

}
