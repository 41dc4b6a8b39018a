/*
 * Builds a bordered text box on a parent composite, optionally followed by a push button, in a
 * grid row of nColumns columns. The labelled createControl overloads give the text nColumns - 1
 * columns and the button the last one, so with 3 columns the text spans 2. A createControl
 * overload must run first, because the accessors, setText, getText, setVisible and
 * setDefaultButton use the widgets or parent it stores. Both setDefaultButton overloads return the
 * shell's previous default button so the caller can put it back.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class TextButtonField {
	
	int SIZING_TEXT_FIELD_WIDTH = 250;

	Text m_text;
	Button m_button;
	BasePage m_page = null;
	
	Composite m_parent;
	
	public TextButtonField(BasePage page){
		m_page = page;
	}
	
	public Text getTextWidget() {
		return m_text;
	}
	
	public Button getButtonWidget() {
		return m_button;
	}
	
	public void setVisible(boolean bVisible) {
		// The button is null when only the unlabelled overload was used.
		if( m_button != null ) m_button.setVisible(bVisible);
		m_text.setVisible(bVisible);
	}

	public Text createControl( Composite parent, int nStyle, int nColumns ) {
		Composite composite = parent;
		m_parent = parent;
		m_text = new Text( composite, SWT.BORDER | nStyle);
		GridData data = new GridData( GridData.FILL_HORIZONTAL );
		data.horizontalSpan = nColumns;
		m_text.setLayoutData( data );
		return m_text;
	}
	
	public Button setDefaultButton(Button button){
			// m_parent is set by createControl, so this needs a createControl call first.
			Shell shell = m_parent.getShell();
			if( shell != null ) {
				Button b = shell.getDefaultButton(); 
				shell.setDefaultButton( button );
				return b;
			}		
			return null;
	}
	
	public Button setDefaultButton(){
		Shell shell = m_parent.getShell();
		if( shell != null ) {
			Button b = shell.getDefaultButton(); 
			shell.setDefaultButton( m_button );
			return b;
		}		
		return null;
	}
	
	public Text createControl( Composite parent, String sLabel, int nStyle, int nColumns ) {
		Composite composite = parent;
		m_parent = parent;
		m_text = new Text( composite, SWT.BORDER | nStyle);
		GridData data = new GridData( GridData.FILL_HORIZONTAL );
		// One column is left for the button created below, e.g. 4 columns give the text 3.
		data.horizontalSpan = nColumns - 1;
		m_text.setLayoutData( data );
			
		ButtonField field = new ButtonField(m_page);
		// The push button is aligned to the end of its cell and spans one column.
		m_button = field.createPushButton(composite, sLabel, GridData.HORIZONTAL_ALIGN_END, 1);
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
