package com.ibm.rational.dct.ui;

import com.ibm.rational.common.core.internal.Logger;
import com.ibm.rational.dct.core.internal.settings.ProblemTrackingException;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Shell;

/**
 * An exception handler for the DCT. Prevents exceptions
 * that are [probably] more system related from getting
 * dumped to the console. Should ensure that they get logged
 * and displayed to the user. 
 */
public class ExceptionHandler
{
   /**
    * Handle an error. 
    * @param throwable the throwable involved
    * @param shell the shell on which to open an error dialog
    */
   public static void handleException(Throwable throwable, Shell shell)
   {
      // unwrap the detail of a problem tracking exception
      if(throwable instanceof ProblemTrackingException)
      {
         // Only the detail is dispatched on, so a wrapped IOException gets the I/O message. A null
         // detail leaves the problem tracking exception itself to be dispatched.
         Throwable detail = ((ProblemTrackingException)throwable).getDetail();
         if(detail != null)
         {
            throwable = detail;
         }
      }

      // The order matters only for types that match more than one branch; anything unmatched uses
      // the general handler.
      if(throwable instanceof CoreException)
      {
         handleCoreException(throwable, shell);
      }
      else if(throwable instanceof ClassNotFoundException)
      {
         handleClassNotFoundException(throwable, shell);
      }
      else if(throwable instanceof ClassCastException)
      {
         handleClassCastException(throwable, shell);
      }
      else if(throwable instanceof IOException)
      {
         handleIOException(throwable, shell);
      }
      else
      {
         handleOtherException(throwable, shell);
      }
   }

   /**
    * Presents a message box to the user in the case of a Core exception.
    * @param throwable throwable to handle
    * @param shell shell to display the message box on.
    */
   protected static void handleCoreException(
      final Throwable throwable,
      final Shell shell)
   {
      // display message
      Logger.logError(throwable);
      String title = Messages.getString("ExceptionHandler.coreexception"); 
      String message = Messages.getString("ExceptionHandler.coreexception.message"); 
      // Every handler logs first, then opens a modal dialog that always includes the stack trace.
      DisplayExceptionDialog d = new DisplayExceptionDialog(shell, throwable, title, message, true);
      d.open();
   }

   /**
    * Presents a message box to the user in the case of a classnotfound exception.
    * @param throwable throwable to handle
    * @param shell shell to display the message box on.
    */
   protected static void handleClassNotFoundException(
      final Throwable throwable,
      final Shell shell)
   {
   	// display message
   	Logger.logError(throwable);
   	String title = Messages.getString("ExceptionHandler.classnotfoundexception"); 
      String message = Messages.getString("ExceptionHandler.classnotfound.message");
      DisplayExceptionDialog d = new DisplayExceptionDialog(shell, throwable, title, message, true);
      d.open();
   }

   /**
    * Presents a message box to the user in the case of a classcast exception.
    * @param throwable throwable to handle
    * @param shell shell to display the message box on.
    */
   protected static void handleClassCastException(
      final Throwable throwable,
      final Shell shell)
   {
      // display message
      Logger.logError(throwable);
      String title = Messages.getString("ExceptionHandler.classcastexception"); 
      // The two bundle strings are joined with no separator.
      String message = Messages.getString("ExceptionHandler.classcastexception.message")+
         Messages.getString("ExceptionHandler.notimplement.message");
      DisplayExceptionDialog d = new DisplayExceptionDialog(shell, throwable, title, message, true);
      d.open();
   }

   /**
    * Presents a message box to the user in the case of a ioexception exception.
    * @param throwable throwable to handle
    * @param shell shell to display the message box on.
    */
   protected static void handleIOException(
      final Throwable throwable,
      final Shell shell)
   {
   	// display message
   	Logger.logError(throwable);
   	String title = Messages.getString("ExceptionHandler.ioerror"); 
      String message = Messages.getString("ExceptionHandler.ioerror.message"); 
      DisplayExceptionDialog d = new DisplayExceptionDialog(shell, throwable, title, message, true);
      d.open();
   }

   /**
    * Presents a message box to the user in the case of a general exception.
    * @param throwable throwable to handle
    * @param shell shell to display the message box on.
    */
   protected static void handleOtherException(
      final Throwable throwable,
      final Shell shell)
   {
   	Logger.logError(throwable);
   	String title = Messages.getString("ExceptionHandler.error"); 
   	String message = Messages.getString("ExceptionHandler.error.message"); 
   	DisplayExceptionDialog d = new DisplayExceptionDialog(shell, throwable, title, message, true);
      d.open();
   }
}
