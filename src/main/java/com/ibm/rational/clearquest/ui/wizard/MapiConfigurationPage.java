/*
 * Collects a MAPI mailbox name in a wizard page built from the mapiMailbox entry of the parameter
 * list passed at construction. The text field's modify listener recomputes completeness on every
 * edit. isPageComplete asks the owning EmailOptionsWizard first: the page counts as complete when
 * email is off or SMTP is chosen, and otherwise only when the mailbox field is not empty. The page
 * must belong to an EmailOptionsWizard, or the casts throw ClassCastException.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.ui.menu.actions.GuiBuilder;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MapiConfigurationPage extends WizardPage 
{
	Text mapiMailbox = null;
	ParameterList parms = null;
	
	public MapiConfigurationPage(String pageName) 
	{
		super(pageName);
	}
	
	public MapiConfigurationPage(String pageName, String title, ImageDescriptor titleImage, ParameterList parms) 
	{
		super(pageName, title, titleImage);
		this.parms = parms;
	}

	public void createControl(Composite parent) 
	{
		Composite composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(new GridLayout(1, true));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// When the list has no mailbox parameter, no widgets are built and setControl is not
		// called, so mapiMailbox stays null.
		Parameter param = GuiBuilder.findParameter(parms, "mapiMailbox");
		if (param != null)
		{
			Label label = new Label(composite, SWT.NONE);
			label.setText(param.getUI().getLabel());
			// The label is pinned to the bottom of its grabbed cell and the field to the top of
			// its own, so the pair meets near the vertical middle.
			GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
			data.verticalAlignment = SWT.END;
			data.horizontalAlignment = GridData.CENTER;
			label.setLayoutData(data);
			mapiMailbox = GuiBuilder.buildTextField(composite, parms, "mapiMailbox", false);
			mapiMailbox.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent e) 
				{
					setPageComplete(isValidPage());
				}
			});
			data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
			data.widthHint = 200;
			data.verticalAlignment = SWT.BEGINNING;
			data.horizontalAlignment = GridData.CENTER;
			mapiMailbox.setLayoutData(data);
		
			setDescription(Messages.getString("MapiConfigPage.desc"));
			setControl(composite);
		}
	}

	/**
	 * The checks run in this order: email disabled, then SMTP chosen; only MAPI mode with email on
	 * needs a mailbox.
	 */
	public boolean isPageComplete() 
	{
		if (!((EmailOptionsWizard)this.getWizard()).isEmailEnabled())
			return true;
		if (((EmailOptionsWizard)this.getWizard()).isSMTP())
			return true;
		else
			return isValidPage();
	}
	
	private boolean isValidPage()
	{
		// A null field, which happens when no mailbox parameter was found, counts as valid. Only
		// an existing but empty field fails.
		if ((mapiMailbox != null) && (mapiMailbox.getText().length() == 0))
			return false;
		return true;
	}

}
