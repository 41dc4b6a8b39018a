/*
 * Shows the connection properties for the chosen vendor, rebuilding its form each time buildGui
 * runs and picking a widget kind for each parameter from its descriptor. A rebuild disposes the
 * old children and composite, puts a new two-column composite in the scrolled composite, and maps
 * each parameter to its widget in the inherited widgets map. The name-and-vendor page calls
 * buildGui when a vendor is selected, and parms is assigned only there; setVisible then reads
 * parms to focus the first widget.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.ui.wizards.AbstractBuildGuiWizardPage;

import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class AddDBSetConnectPropertiesWizardPage extends AbstractBuildGuiWizardPage {	
	private ParameterList parms;
	
	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public AddDBSetConnectPropertiesWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.wizards.AbstractBuildGuiWizardPage#buildGui()
	 */
	public void buildGui() {
		// The map is emptied first so it keeps no entries for controls that are about to be
		// disposed.
		widgets.clear();
		Control[] controls = composite.getChildren();
		for (int i = 0; i < controls.length; i++) {
			controls[i].dispose();
		}
		composite.dispose();
		composite = GUIFactory.getInstance().createComposite(sComposite, 2);
		composite.setFont(font);		

		// The list depends on the vendor currently stored on the wizard, so a different vendor
		// yields different fields.
		parms = ((AddDBSetWizard)getWizard()).getVendorSpecificParms();

		ParameterDescriptor desc;
		for (Iterator i = parms.getParameterList().iterator(); i
				.hasNext();) {
			Parameter parm = (Parameter) i.next();
			desc = (ParameterDescriptor) parm.getDescriptor();
			// A parameter that remembers previous values always gets a combo, which is editable
			// only when non-choices are allowed and is keyed by the wizard's settings prefix.
			if (desc.isPreviousValuesRemembered()) {				
				if (desc.isNonChoicesAllowed()) {
					widgets.put(parm, buildCombo(composite, parm, false, AddDBSetWizard.DIALOG_SETTING_ID_PREFIX));
				} else {					
					widgets.put(parm, buildCombo(composite, parm, true, AddDBSetWizard.DIALOG_SETTING_ID_PREFIX));
				}
			} else {				
				// With no choices, a file-resource parameter gets a browser filtered to *.mdb, and
				// any other parameter gets a text field.
				if (desc.getChoicesList() == null || desc.getChoicesList().size() == 0) {
					if (parm.isFileResource()) {
						widgets.put(parm, buildFileBrowserField(composite, parm, Messages.getString("AddDBSetConnectPropertiesWizardPage.accessFileBrowser.title"), "*.mdb"));
					} else {
						widgets.put(parm, buildTextField(composite, parm));
					}
				} else {
					if (desc.isNonChoicesAllowed()) {
						widgets.put(parm, buildCombo(composite, parm, false, AddDBSetWizard.DIALOG_SETTING_ID_PREFIX));
					} else {
						// A fixed choice list of exactly "true" and "false" becomes a check box,
						// and any other fixed list becomes a read-only combo.
						if (desc.getChoicesList().size() == 2 && !desc.isNonChoicesAllowed() &&  desc.getChoicesList().contains("true") && desc.getChoicesList().contains("false")) {
					    	widgets.put(parm, buildCheckBox(composite, parm));
						} else {
							widgets.put(parm, buildCombo(composite, parm, true, AddDBSetWizard.DIALOG_SETTING_ID_PREFIX));
						} 
				    }
				}			    							
			}								
		}
		/*
		 * Forcing the size even before layout
		 */
		composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));		
		
		// The content is set and laid out after the size is forced, so the scrolled composite
		// scrolls over the whole form.
		sComposite.setContent(composite);
		composite.layout();				
		sComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		validateFields();
	}

	@Override
	public void setVisible(boolean visible) 
	{
		super.setVisible(visible);
		if(visible)
		{
			// Only the first parameter's widget is focused, and only when it is a Combo or a Text;
			// other widget kinds receive no focus here.
			Iterator iter = parms.getParameterList().iterator();
			if(iter.hasNext())
			{
				Object widget = widgets.get(iter.next());
				if(widget instanceof Combo)
					((Combo)widget).setFocus();
				else if(widget instanceof Text)
					((Text)widget).setFocus();
			}
		}
	}
	
}
