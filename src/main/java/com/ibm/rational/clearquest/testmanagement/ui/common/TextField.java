/*
 * Builds a bordered text box on a parent composite, optionally preceded by a one-column label, in
 * a grid row of nColumns columns. With a label the text spans nColumns - 1, e.g. 2 of 3 columns. A
 * createControl overload must run before getText, setText, getTextWidget or setVisible, which all
 * use the text it creates.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TextField {
	
	int SIZING_TEXT_FIELD_WIDTH = 250;

	Text m_text;
	Label m_label;
	BasePage m_page = null;
	
	public TextField(BasePage page){
		m_page = page;
	}
	
	public Text getTextWidget() {
		return m_text;
	}
	
	public void setVisible(boolean bVisible) {
		// The label is null when the unlabelled overload built only the text.
		if( m_label != null ) m_label.setVisible(bVisible);
		m_text.setVisible(bVisible);
	}

	public Text createControl( Composite parent, int nStyle, int nColumns ) {
		Composite composite = parent;
		m_text = new Text( composite, SWT.BORDER | nStyle);
		GridData data = new GridData( GridData.FILL_HORIZONTAL );
		data.horizontalSpan = nColumns;
		m_text.setLayoutData( data );
		return m_text;
	}
	
	public Text createControl( Composite parent, String sLabel, int nStyle, int nColumns ) {
		Composite composite = parent;
		LabelField field = new LabelField();
		// The label takes one grid column, leaving nColumns - 1 for the text.
		m_label = field.create(composite, sLabel, 1);
		
		m_text = new Text( composite, SWT.BORDER | nStyle);
		GridData data = new GridData( GridData.FILL_HORIZONTAL );
		data.horizontalSpan = nColumns - 1;
		m_text.setLayoutData( data );
		return m_text;
	}
	
	public Text createControl( Composite parent, String sLabel, String sValue, int nStyle, int nColumns ) {
		createControl(parent, sLabel, nStyle, nColumns);	

		// SWT Text refuses a null string, so null is shown as empty text.
		if( sValue == null ) sValue = "";
		
		m_text.setText( sValue );
		return m_text;
	}

	public String getText() {
		return m_text.getText();
	}
	
	public void setText( String s ) {
		if( s == null ) s = "";
		m_text.setText(s);
	}
	
	public Text createControl( Composite parent, String sLabel, int nColumns ) {
		// SWT.NONE adds no style bits, so the text gets only the border.
		return createControl( parent, sLabel, SWT.NONE, nColumns );
	}
	

}
