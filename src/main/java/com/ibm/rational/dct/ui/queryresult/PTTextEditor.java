/*
 * A resizable dialog that shows a string in a wrapping multi-line text area. The area can be
 * read-only and can have a length limit. It has no standard button bar: one image button and the
 * window's close box both go through closePressed. That method saves the edited text and closes
 * with the OK return code, and getInput then returns the saved text.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.GUIFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PTTextEditor extends Dialog {
	protected Text textArea;
	protected String title;
	protected String text;
	/**
	 * A value of -1 means no limit is set on the text area.
	 */
	protected int limit;
	protected Button close;
	protected boolean editable;
	protected String closeToolTip;
	/**
	 * Created for each dialog from an image file stored beside ActionDialog.
	 */
	Image image = (ImageDescriptor.createFromFile(ActionDialog.class, "leave.gif")).createImage();
	
	public PTTextEditor(Shell shell, String title, String text, 
			int limit, boolean editable, String closeToolTip) {
		super(shell);
		int shellStyle = getShellStyle() | SWT.RESIZE;
		setShellStyle(shellStyle);
		this.title = title;
		this.text = text;
		this.limit = limit;
		this.editable = editable;
		this.closeToolTip = closeToolTip;
	}

	/**
	 * Overriding createContents leaves out the usual OK and Cancel bar, so the close button is the
	 * only button.
	 */
	protected Control createContents(Composite parent) {
		Font font = parent.getFont();
		Composite main = GUIFactory.getInstance().createComposite(parent, 1);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		main.setLayoutData(data);
		main.setFont(font);
		
		initializeDialogUnits(main);
		
		textArea = new Text(
				main, SWT.MULTI | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		textArea.setLayoutData(data);
		textArea.setFont(font);
		textArea.setText(text);

		if (!editable) {
			textArea.setEditable(false);
		}
		
		if (limit != -1) {
			textArea.setTextLimit(limit);
		}
		

		// The check keeps a second call from adding another close button.
		if (close == null) {
			close = new Button(main, 9);
			close.setImage(image);
			close.setToolTipText(closeToolTip);
			close.setEnabled(true);
			data = new GridData(GridData.HORIZONTAL_ALIGN_END);
			data.horizontalAlignment = GridData.END;
			close.setLayoutData(data);
			close.setFont(font);
			close.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					closePressed();
				}
			});
		}

		return main;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#getInitialSize()
	 */
	protected Point getInitialSize() {
		// A fixed starting size of 600 by 500 pixels. SWT.RESIZE lets the user change it.
		return new Point(600, 500);
	}
	
	/**
	 * Closing the window keeps the edits and returns OK rather than cancel.
	 */
	protected void handleShellCloseEvent() {
		closePressed();
	}
	
	/**
	 * The text is read before okPressed, because okPressed closes the dialog and its widgets are
	 * disposed.
	 */
	protected void closePressed() {
		text = textArea.getText();
		super.okPressed();
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}
	
	/**
	 * Returns the original text until the dialog has been closed.
	 */
	public String getInput() {
		return text;
	}
	

}
