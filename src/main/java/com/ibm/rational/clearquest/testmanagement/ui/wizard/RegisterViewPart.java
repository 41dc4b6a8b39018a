/*
 * Provides a reusable widget group holding one browseable field for a ClearCase view location,
 * shared by the view-registration pages. The owning BasePage is handed to the field. The part's
 * validatePage and getViewPath both read that field, so createControl must run before either of
 * them.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.ui.common.BrowseableSharedFileField;

import org.eclipse.swt.widgets.Composite;

public class RegisterViewPart {

	private BrowseableSharedFileField m_location;
	private BasePage m_page;

	public RegisterViewPart (BasePage page) {
		m_page = page;
	}
	
	public void createControl(Composite parent, int nColumns)
	{
		Composite composite = parent;
		m_location = new BrowseableSharedFileField(m_page);
		m_location.createControl(composite,  
                     		// Location  
				Messages.getString("RegisterViewPart.viewLocation"),  //$NON-NLS-1$
				// Browse label 
				Messages.getString("ExecutionWizardPage.location.browse"),    //$NON-NLS-1$
    	                      nColumns);
		
   	    
    	    m_location.setFileIsAViewLocation (true);
	}
	
	public boolean validatePage()
	{
		return m_location.validatePage();
	}
	
	public String getViewPath() {
		return m_location.getText();
	}
	
}
