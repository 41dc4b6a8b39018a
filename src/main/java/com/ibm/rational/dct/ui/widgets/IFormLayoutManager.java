package com.ibm.rational.dct.ui.widgets;

import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 *  
 * The data card editor will use classes which implement this interface to layout all
 * the SWT widgets on the editor.  
 * 
 * */
public interface IFormLayoutManager {
	// Render the full page including page title
	public void layoutPageControl(Composite composite);
	
	// Render the SWT control within the parent
	public void layout(FormField field, Control control);
	
	// Render the composite external to the FormData object.
	public void layout(Control control, FormData formData);
	
	// Render the CTabFolder 
	public void layout(CTabFolder tabFolder);
	
	// Render the CTabItem 
	public void layout(CTabItem cTabItem);
}
