package com.ibm.rational.dct.ui.util;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MessageDialogHandler {

	/**
	 * Shows an information message on the given shell.
	 * Long messages are shown in an InfoDialog.
	 */
	public static void showInfoMessage(final Shell shell, final String title, final String msg) {
	    // syncExec runs the dialog on the UI thread and blocks the caller until it closes, so
	    // these helpers are safe to call from background threads; a null msg throws inside the
	    // runnable.
	    Display.getDefault().syncExec(new Runnable(){
	    	public void run() {
	    		// If the message is too small then use a message Box.
	    		if(msg.length()<200){
					Dialogs.openInformation(shell, title, msg);
				} else {
				
	    		// Show the dialog.
	    		InfoDialog infoDialog = new InfoDialog(shell, title, msg); 
	    		infoDialog.open();	    		
				}
	    	}
	    });
	}

	/**
	 * Shows an error message on the given shell.
	 */
	public static void showErrorMessage(final Shell shell, final String title, final String errorMsg){
	    Display.getDefault().syncExec(new Runnable(){
	    	public void run() {
				Dialogs.openError(shell,title, errorMsg);
	    	}
	    });
	}

	
	/**
	 * Shows a warning message on the given shell.
	 */
	public static void showWarningMessage(final Shell shell, final String title, final String warningMsg){
	    Display.getDefault().syncExec(new Runnable(){
	    	public void run() {
				Dialogs.openWarning(shell,title, warningMsg);
	    	}
	    });		
	}


	/**
	 * Shows the message of the given exception as an error on the given shell.
	 */
	public static void showExceptionMessage(final Shell shell, final String title, final Throwable ex){
		Display.getDefault().syncExec(new Runnable(){
	    	public void run() {
				// The exception message may be null; Dialogs receives it as is.
				Dialogs.openError(shell,title, ex.getMessage());
	    	}
	    });		
	}
	
	//------------------------------------------
	/**
	 * call showInfoMessage(Shell shell, String title, String msg)
	 * with default shell
	 */		
	public static void showInfoMessage(final String title, final String msg) {
	    // The default shell is looked up inside the runnable, on the UI thread.
	    Display.getDefault().syncExec(new Runnable(){
	    	public void run() {
	    		// If the message is too small then use a message Box.
	    		if(msg.length()<200){
	    			Dialogs.openInformation(WorkbenchUtils.getDefaultShell(), title, msg);
	    		} else {
				
	    			// Show the dialog.
	    			InfoDialog infoDialog = new InfoDialog(WorkbenchUtils.getDefaultShell(), title, msg); 
	    			infoDialog.open();	    		
	    		}
	    	}
	    });
	}

	/**
	 * call showErrorMessage(Shell shell, String title, String errorMsg)
	 * with default shell
	 */	
	public static void showErrorMessage(final String title, final String errorMsg){
	    Display.getDefault().syncExec(new Runnable(){
	    	public void run() {
				Dialogs.openError(WorkbenchUtils.getDefaultShell(),title, errorMsg);
	    	}
	    });
	}

	/**
	 * Shows a non-blocking error message on the given shell.
	 */
	public static void showNonBlockingErrorMessage(final Shell shell, final String title, final String errorMsg){
	    // Even the non-blocking variant waits for syncExec to run the open call.
	    Display.getDefault().syncExec(new Runnable(){
	    	public void run() {
				Dialogs.openNonBlockingError(shell,title, errorMsg);
	    	}
	    });
	}

	/**
	 * call showWarningMessage(Shell shell, String title, String warningMsg)
	 * with default shell
	 */		
	public static void showWarningMessage(final String title, final String warningMsg){
	    Display.getDefault().syncExec(new Runnable(){
	    	public void run() {
				Dialogs.openWarning(WorkbenchUtils.getDefaultShell(),title, warningMsg);
	    	}
	    });		
	}

	/**
	 * call showExceptionMessage(Shell shell, String title, Throwable ex)
	 * with default shell
	 */		
	public static void showExceptionMessage(final String title, final Throwable ex){
		Display.getDefault().syncExec(new Runnable(){
	    	public void run() {
				Dialogs.openError(WorkbenchUtils.getDefaultShell(),title, ex.getMessage());
	    	}
	    });		
	}

}
