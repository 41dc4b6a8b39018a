/*
 * Shows a view's and an iteration's SCM data, read-only, in two multi-line text boxes, each after
 * a label naming the view tag or the iteration name. The widgets go straight into the caller's
 * composite, so their creation order sets their grid positions: view label, view text, iteration
 * label, iteration text.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ConfigSpecPart {

	BasePage m_page;
	Composite m_composite;
	Text m_viewConfigSpec;
	Text m_iterationConfigSpec;

	public ConfigSpecPart(BasePage page) {
		m_page = page;
	}
	
	
	public void createControl(Composite parent, View view, Iteration iteration, int nColumns) {
		
	    m_composite = parent;
	
		// View config spec
		// --------------------------------------------------------------
	    Composite composite = parent;

	    LabelField field = new LabelField();
	    field.create(composite, Message.fmt(Messages.getString("ConfigSpecPart.view"), view.getTag()), 1);  //$NON-NLS-1$
		
		m_viewConfigSpec = new Text(parent, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI);
		m_viewConfigSpec.setEditable(false);
		
		// Iteration config spec
		// --------------------------------------------------------------
		field.create(composite, Message.fmt("{0} {1}", Messages.getString("ConfigSpecPart.iteration"), iteration.getName()), 1);  //$NON-NLS-0$ //$NON-NLS-1$

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 100;
		data.widthHint = 300;
		m_viewConfigSpec.setLayoutData(data);
		String sSCMData = view.getSCMData();
		m_viewConfigSpec.setText(sSCMData);
		
		// ----------------------------
		
		sSCMData = iteration.getSCMData();
		m_iterationConfigSpec = new Text(parent, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI);
		// An empty or null iteration value is shown as the localized "None" text; the view value
		// gets no such substitution.
		if(sSCMData == null || sSCMData.length() == 0)
			sSCMData = Messages.getString("ConfigSpecPart.None");  //$NON-NLS-1$
		m_iterationConfigSpec.setText(sSCMData);
		m_iterationConfigSpec.setEditable(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning all nColumns puts the iteration text on a full row of its own.
		data.horizontalSpan = nColumns;
		data.heightHint = 100;
		data.widthHint = 300;
		m_iterationConfigSpec.setLayoutData(data);
	}
}
