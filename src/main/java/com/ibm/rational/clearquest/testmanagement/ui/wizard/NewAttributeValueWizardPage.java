/*
 * Builds the single page for entering a new attribute value: a read-only field showing the
 * attribute name above an editable value field. Each key release revalidates the page and updates
 * its completion, so Finish is enabled only while the value is non-empty. The owning wizard reads
 * m_textValue directly when finishing.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigAttribute;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;
import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class NewAttributeValueWizardPage extends BasePage {
	private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.newattributevaluewizardpage"; //$NON-NLS-1$

	ConfigAttribute m_attribute;

	protected TextField m_textValue;

	/**
	 * Constructor for NewAttributeValueWizardPage.
	 * 
	 * @param attribute
	 */
	public NewAttributeValueWizardPage(ConfigAttribute attribute) {
		super(m_pageID);

		// Starts incomplete, so Finish stays disabled until text is typed.
		setPageComplete(false);

		m_attribute = attribute;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		int COLUMNS = 3;

		super.createControl(parent);

		Composite composite = new Composite(parent, SWT.NULL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = COLUMNS;
		composite.setLayout(gridLayout);

		// 1. Name, set to read only for new values
		TextField attriName = new TextField(this);
		attriName.createControl(composite, Messages.getString("EditAttributeWizardPage.attribute"), SWT.READ_ONLY, COLUMNS); //$NON-NLS-1$
		try {
			attriName.setText(m_attribute.getAttributeName());
		} catch (ProviderException e) {
			// On failure the trace is printed and the name field stays unset, while the rest of
			// the page is still built.
			e.printStackTrace();
		}

		// 2. Value
		m_textValue = new TextField(this);
		m_textValue.createControl(composite, Messages.getString("EditAttributeWizardPage.value"), 0, COLUMNS); //$NON-NLS-1$

		// Add a key listener to the control to keep track of changes.
		m_textValue.getTextWidget().addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent ev) {
			}

			public void keyReleased(KeyEvent ev) {
				// Validating on release rather than press means the widget text already includes
				// the typed character.
				setPageComplete(validatePage());
			}
		});

		setPageComplete(validatePage());
		setControl(composite);
	}

	public boolean validatePage() {
		String text = m_textValue.getText();
		// No trimming is done, so a single space (length 1) passes.
		if (text == null || text.length() <= 0) {
			return false;
		}
		return true;
	}
}
