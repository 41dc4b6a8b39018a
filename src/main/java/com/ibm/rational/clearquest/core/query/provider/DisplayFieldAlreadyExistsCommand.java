/*
 * Reports a duplicate display field by firing an error event through the shared dispatcher,
 * without changing the model. canExecute always returns true, and undo and redo do nothing, so
 * running it on a command stack only raises the notice.
 */
package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.rational.clearquest.core.query.util.EmfCommandExecutionErrorDispatcher;
import com.ibm.rational.clearquest.core.query.util.EmfCommandExecutionErrorEvent;

import java.text.MessageFormat;

import org.eclipse.emf.common.command.AbstractCommand;

public class DisplayFieldAlreadyExistsCommand extends AbstractCommand
{
  private String displayFieldName_;
  
  public DisplayFieldAlreadyExistsCommand (String aDisplayFieldName)
  {
    super ();
    this.displayFieldName_ = aDisplayFieldName;
  }
  
  public DisplayFieldAlreadyExistsCommand (String label, String description)
  {
    super (label, description);
  }
  
  public void redo ()
  {
  }
  
  public void undo ()
  {
  }
  
  public boolean canExecute ()
  {
    return true;
  }
  
  public void execute ()
  {
    // The name goes in as format argument 1, between two quote-mark strings as arguments 0 and 2;
    // the message pattern decides where each one appears.
    EmfCommandExecutionErrorEvent event = 
      new EmfCommandExecutionErrorEvent(Messages.getString("AddDisplayField.DisplayFieldAlreadyExists.Title"),  //$NON-NLS-1$
    		                        MessageFormat.format (Messages.getString("AddDisplayField.DisplayFieldAlreadyExists.Message"), new Object[] { "\"", displayFieldName_, "\"" } )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
    EmfCommandExecutionErrorDispatcher.getInstance().fireEmfCommandExecutionError(event);
  }

}
