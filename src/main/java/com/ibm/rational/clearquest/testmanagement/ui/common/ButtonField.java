/*
 * Creates one SWT button per call (radio, check or push) with grid layout data, and keeps the
 * latest one in m_button for getWidget. Radio buttons report selections to the owning page as a
 * listener, and push buttons are sized by the page through sizeButton.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ButtonField {

	BasePage m_page;
	Button m_button;

	public ButtonField(BasePage page) {
		m_page = page;
	}
	public Button getWidget() {
		return m_button;
	}
	
	public Button createRadioButton(Composite parent, String sLabel, boolean bSelection) {
		GridData data = new GridData();
		data.horizontalIndent = 7;
		m_button = new Button(parent, SWT.RADIO | SWT.LEFT);
		m_button.setText(sLabel);
		m_button.setSelection(bSelection);
		// Only radio buttons register the page; callers of the other kinds attach their own
		// handlers.
		m_button.addListener(SWT.Selection, m_page);
		m_button.setLayoutData(data);
		return m_button;
	}
	public Button createCheckButton(Composite parent, String sLabel, boolean bSelection, int nColumns) {
		
		GridData data = new GridData();
		data.horizontalSpan = nColumns; 
		m_button = new Button(parent, SWT.CHECK | SWT.LEFT);
		m_button.setText(sLabel);
		m_button.setSelection(bSelection);
		m_button.setLayoutData(data);
		return m_button;
	}
	public Button createPushButton(Composite parent, String sLabel, int nAlignment, int nColumns) {
		
		m_button = new Button(parent, SWT.PUSH);

		GridData data = new GridData(nAlignment);
		data.horizontalSpan = nColumns;
		m_button.setLayoutData(data);
		m_button.setText(sLabel);
		m_button.setVisible(true);
		// sizeButton receives this field rather than the button, so m_button must be assigned
		// before the call.
		m_page.sizeButton(this);
		return m_button;
	}
}
