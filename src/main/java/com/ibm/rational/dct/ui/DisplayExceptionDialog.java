package com.ibm.rational.dct.ui;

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
 * This class displays exception information. 
 */
public class DisplayExceptionDialog extends Dialog
{
   private Throwable throwable_;
   private String title_;
   private String message_;
   private boolean showTrace_;
   
   /**
    * Create exception dialog instance.
    * @param shell the parent shell for the dialog.
    * @param throwable the throwable to display stack trace for.
    * @param title dialog title.
    * @param message error message conveyed with dialog.
    * @param showTrace if <code>true</code>, include stack trace in dialog.
    */
   public DisplayExceptionDialog(
      final Shell shell,
      final Throwable throwable,
      final String title,
      final String message,
      final boolean showTrace)
   {
      super(shell);
      throwable_ = throwable;
      title_ = title;
      showTrace_ = showTrace;
      message_ = message;
   }

   /**
    * Creates and initializes the dialog area with the message and, if
    * desired, the stack trace.
    *
    * @param parent the parent composite
    * @return the dialog area control
    */
   protected Control createDialogArea(final Composite parent)
   {
   	// create composite
   	final Composite main = GUIFactory.getInstance().createComposite(parent, 1);
   	
   	// display message at the top
   	final Label headerLabel = new Label(main, SWT.WRAP);
   	headerLabel.setText(message_);
   	
   	// display stack trace if desired
   	if(showTrace_)
   	{      
         // A RowLayout with zero spacing and top margin lets the RowData below fix the trace area
         // to 480 by 100 pixels.
         final Composite sub = new Composite(main, SWT.NONE);
         RowLayout layout = new RowLayout();
         layout.spacing = 0;
         layout.marginTop = 0;
         sub.setLayout(layout);
         
   		final Text text = new Text(sub, SWT.MULTI|SWT.V_SCROLL|SWT.H_SCROLL|SWT.READ_ONLY|SWT.BORDER);
   		// A null throwable with showTrace set throws NullPointerException in getStackFrames.
   		text.setText(getStackFrames(throwable_));   		
         RowData layoutData = new RowData(480, 100);
         text.setLayoutData(layoutData);   		
   	}
   	   	   
      return main;
   }

   /**
    * Returns stack frame information for a throwable. 
    * @param throwable throwable to return the stack for.
    * @return string containing displayable stack information for throwable.
    */
   public static String getStackFrames(final Throwable throwable)
   {
      final StringWriter out = new StringWriter();
      // printStackTrace includes causes, so wrapped exceptions appear in full.
      throwable.printStackTrace(new PrintWriter(out));
      return out.toString();
   }

   /**
    * Adds close button to the dialog's button bar.
    * 
    * @param parent
    *           the parent composite
    */
   protected void createButtonsForButtonBar(final Composite parent)
   {
      final Button closeButton =
         createButton(
            parent,
            IDialogConstants.CLOSE_ID,
            IDialogConstants.CLOSE_LABEL,
            true);
      // Close is the default button; the listener closes the dialog directly.
      closeButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(final SelectionEvent e)
         {
            close();
         }
      });
   }

   /**
    * Configures the shell.
    * 
    * @param newShell
    *           the shell to configure
    */
   protected void configureShell(final Shell newShell)
   {
      super.configureShell(newShell);
      newShell.setText(getTitle());
      // Uses the system error icon so the dialog looks like a standard error message.
      newShell.setImage(
         Display.getDefault().getSystemImage(SWT.ICON_ERROR));
   }
   
   /**
    * Returns the message dialog title.
    * 
    * @return the message dialog title
    */
   protected String getTitle()
   {
      return title_;
   }
}
