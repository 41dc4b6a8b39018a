package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.ui.menu.actions.GuiBuilder;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This concrete WizardPage implementation represents a button and a combo box.
 * The button can be used to indicate whether external notifications are desired
 * and the combo box can be used to specify a transport method.
 * 
 */
public class EmailProviderPage extends WizardPage {

	Button enableNotifications = null;
	Combo transport = null;

	ParameterList parms = null;

	/**
	 * @param pageName
	 */
	public EmailProviderPage(String pageName) {
		super(pageName);
	}

	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public EmailProviderPage(String pageName, String title,
			ImageDescriptor titleImage, ParameterList pList) {
		super(pageName, title, titleImage);
		parms = pList;
	}

	/**
	 * Build the controls for this page.
	 * 
	 * @param parent
	 *            The parent control.
	 */
	public void createControl(Composite parent) {
		Parameter p;
		Composite c = GUIFactory.getInstance().createComposite(parent, 1);

		enableNotifications = GuiBuilder.buildCheckBox(c, parms,
				"enableNotifications"); //$NON-NLS-1$
		// Any change to the check box or the transport marks the page complete, which refreshes
		// the wizard buttons; the real test is in canFlipToNextPage.
		enableNotifications.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setPageComplete(true);
			}
		});
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = SWT.CENTER;
		enableNotifications.setLayoutData(data);

		p = GuiBuilder.findParameter(parms, "transport"); //$NON-NLS-1$
		if (p != null) {
			Label l = new Label(c, SWT.NONE);
			l.setText(p.getUI().getLabel());
			data = new GridData();
			data.grabExcessHorizontalSpace = true;
			data.grabExcessVerticalSpace = true;
			data.verticalAlignment = SWT.BOTTOM;
			data.horizontalAlignment = SWT.CENTER;
			l.setLayoutData(data);
		}

		transport = GuiBuilder.buildComboBox(c, parms, "transport", false); //$NON-NLS-1$
		// The MAPI choice is offered only on Windows; on other platforms it is taken out of the
		// combo.
		if (!StringUtil.equals(Platform.getOS(), "win32")) { //$NON-NLS-1$
			transport.remove("MAPI"); //$NON-NLS-1$
		}
		transport.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setPageComplete(true);
			}
		});
		data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = SWT.CENTER;
		data.verticalAlignment = SWT.TOP;
		transport.setLayoutData(data);

		this.setDescription(Messages.getString("EmailProviderPage.desc")); //$NON-NLS-1$

		this.setControl(c);
	}

	/**
	 * @return true if the wizard can advance to the next page.
	 */
	public boolean canFlipToNextPage() {
		// Next is allowed only when notifications are enabled and a transport is chosen. With
		// notifications off, the wizard can only be finished from this page.
		if (enableNotifications.getSelection()
				&& transport.getText().length() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return true if 'SMTP' is indicated as the transport method.
	 */
	public boolean useSMTP() {
		// The comparison ignores case, so "smtp" also selects the SMTP server page.
		return transport.getText().equalsIgnoreCase("SMTP"); //$NON-NLS-1$
	}

	/**
	 * @return true if external notifications has been enabled.
	 */
	public boolean isEmailEnabled() {
		return enableNotifications.getSelection();
	}
}
