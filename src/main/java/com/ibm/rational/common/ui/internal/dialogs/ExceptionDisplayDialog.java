package com.ibm.rational.common.ui.internal.dialogs;

import com.ibm.rational.common.ui.internal.GUIFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class presents information about an exception, such as its exception
 * type, description, and stack trace of where it occurred.
 */
public class ExceptionDisplayDialog extends Dialog {
	private Throwable throwable_;

	private String title_;

	private String message_;

	private boolean showTrace_;

	/**
	 * Show an exception dialog
	 * @param shell
	 * @param t
	 *            the throwable to report
	 * @param title
	 *            - the title to display at the top of the dialog
	 * @param message
	 *            - the message to display at the top of the dialog
	 * @param showTrace
	 *            - if true, show the stack trace.
	 */
	public ExceptionDisplayDialog(Shell shell, Throwable t, String title,
			String message, boolean showTrace) {
		super(shell);
		throwable_ = t;
		title_ = title;
		showTrace_ = showTrace;
		message_ = message;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		// One-column container, so the message label sits above the optional trace area.
		Composite main = GUIFactory.getInstance().createComposite(parent, 1);

		Label headerLabel = new Label(main, SWT.WRAP);
		headerLabel.setText(message_);

		if (showTrace_) {
			// The trace sits in its own RowLayout composite so the text can be given a fixed 480
			// by 100 size hint instead of growing with a long trace.
			Composite sub = new Composite(main, SWT.NULL);
			RowLayout layout = new RowLayout();
			layout.spacing = 0;
			layout.marginTop = 0;
			sub.setLayout(layout);

			Text text = new Text(sub, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER
					| SWT.H_SCROLL | SWT.V_SCROLL);
			// The throwable must not be null when showTrace is true, since getStackFrames calls
			// printStackTrace on it.
			text.setText(getStackFrames(throwable_));
			RowData layoutData = new RowData(480, 100);
			text.setLayoutData(layoutData);
		}

		return main;
	}

	/**
	 * Return stack frames for the specified Throwable as a String.
	 */
	public static String getStackFrames(Throwable throwable) {
		StringWriter out = new StringWriter();
		// Writes the full trace, including any causes printed by printStackTrace, into memory
		// instead of standard error.
		throwable.printStackTrace(new PrintWriter(out));
		return out.toString();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Only a Close button is offered; it is the default button, so Enter closes the dialog.
		Button closeButton = createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
		closeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				close();
			}
		});
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(getTitle());
		// Uses the platform's shared error icon.
		newShell.setImage(Display.getDefault().getSystemImage(SWT.ICON_ERROR));
	}

	protected String getTitle() {
		return title_;
	}
}
