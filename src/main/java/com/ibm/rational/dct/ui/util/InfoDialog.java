/*
 * Shows a read-only, wrapping, scrollable text in a resizable JFace dialog with the given title
 * and a single close button. createContents lays out the text area to fill the space, with the
 * button aligned to the right below it. Both the button and closing the window go through
 * closePressed, which ends the dialog the way OK would.
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.common.ui.internal.GUIFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class InfoDialog extends Dialog 
{
	protected Text textArea;
	protected String title;
	protected String text;
	protected Button close;	
	
	public InfoDialog(Shell shell, String title, String text) 
	{
		super( shell );
		// RESIZE is added on top of the default dialog shell style so the user can enlarge the
		// text area.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.title = title;
		this.text = text;
	}
	
	protected Control createContents( Composite parent ) 
	{	
		Composite main = GUIFactory.getInstance().createComposite(parent, 1);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		main.setLayoutData(data);
	
		Font font = parent.getFont();
		main.setFont(font);
		initializeDialogUnits(main);
		
		textArea = new Text(main, SWT.BORDER|SWT.MULTI|SWT.WRAP|SWT.V_SCROLL|SWT.H_SCROLL);
		GridData data2 = new GridData(GridData.FILL_BOTH);
		textArea.setLayoutData(data2);
		textArea.setText(text);
		textArea.setEditable(false);
		textArea.setFont(font);
		
		// The button is created only while the field is still null, so a subclass that sets close
		// beforehand gets no extra button or listener.
		if (close==null) 
		{			
			close = new Button(main, 9);
			close.setText(Messages.getString("InfoDialog.ok"));
			close.setEnabled(true);
			GridData data3 = new GridData(GridData.VERTICAL_ALIGN_CENTER);
			data3.horizontalAlignment = GridData.END;
			close.setLayoutData(data3);
			close.setFont(font);
			
			close.addSelectionListener(new SelectionAdapter() 
			{
				public void widgetSelected(SelectionEvent e) 
				{
					closePressed();
				}
			});						
		}
		
		return main;
	}

	protected Point getInitialSize() 
	{
        // Fixed starting size of 600 by 500 pixels, whatever the text length; the text area
        // scrolls for the rest.
        return new Point( 600, 500 );
    }
	
	/**
	 * Closing the window is routed through closePressed, so it ends the same way as pressing the
	 * button.
	 */
	protected void handleShellCloseEvent() 
	{
		closePressed();
	}
	
	protected void closePressed() 
	{
		super.okPressed();
	}
		
	protected void configureShell( Shell newShell ) 
	{
		super.configureShell( newShell );
		newShell.setText(title);
	}	
}
