/*
 * Builds a label followed by an SWT combo in the parent's grid, and offers helpers to fill the
 * list, preselect an item and show or hide both widgets. createControl must run before the helpers
 * that use the combo.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ComboBoxField {
	Combo m_combo;
	Label m_label;
	BasePage m_page;
	int SIZING_TEXT_FIELD_WIDTH = 250;

    public ComboBoxField(BasePage page) {
    	m_page = page;
	}
	public void setVisible(boolean bVisible) {
	    
	    if(m_combo != null)
	    	m_combo.setVisible(bVisible);
	
	    if(m_label != null)
	    	m_label.setVisible(bVisible);
	}

	public Combo getCombo() {
		return m_combo;
	}

	/**
	 * Selects each item equal to sDefault in turn, so with duplicates the last one ends up
	 * selected; null, empty or unmatched input leaves the selection unchanged.
	 */
	public void setDefault(String sDefault) {
		if(sDefault != null && sDefault.length() > 0) {
		    for(int i=0; i<m_combo.getItemCount(); ++i) {
			    if(m_combo.getItem(i).equals(sDefault))
			    	m_combo.select(i);
			}
		}
	}
	public void add(String[] sTypes) {
		for(int i=0; i<sTypes.length; ++i)
			m_combo.add(sTypes[i]);
	}
	public Combo createControl(Composite parent, String sLabel, int nStyle, int nColumns) {
		
		Composite composite = parent;
		LabelField label = new LabelField(); 
		m_label = label.create(composite, sLabel, 1);
		
		// Create the Combo field.
		m_combo = new Combo(composite, SWT.BORDER | nStyle);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		// The label takes one column and the combo takes the rest, so nColumns of 3 gives the
		// combo two columns.
		data.horizontalSpan = nColumns - 1; 
		m_combo.setLayoutData(data);
		return m_combo;
	}

}
