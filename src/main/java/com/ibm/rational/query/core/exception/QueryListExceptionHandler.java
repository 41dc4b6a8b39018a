package com.ibm.rational.query.core.exception;

import com.ibm.rational.common.core.internal.ExceptionDisplayEvent;
import com.ibm.rational.common.core.internal.ExceptionDisplayNotifier;
import com.ibm.rational.common.core.internal.Logger;

/**
 * Exception handler for query list exceptions.
 * It logs the exception, creates the exception event and notifies the notifier which in turn
 * notifies the listeners.
 */
public class QueryListExceptionHandler {
	
	/**
	 * Handle exceptions according to its type.
	 * @param message
	 * @param t throwable
	 */
	public void handleException (String message, Throwable t) {
		
		// Logging happens before dispatch, so a type that fires no event still reaches the log.
		Logger.logError(message, t);
		// Only QueryException and its subclasses take this branch; every other throwable gets the
		// generic query list title.
		if (t instanceof QueryException) {
			handleQueryException(t);
		} else {
			handleQueryListException(t);
		}		
	}
	
	/**
	 * Handles query list exceptions.
	 * @param t Throwable
	 */
	protected void handleQueryListException (Throwable t) {
		String title = QueryCoreExceptionMessages.getString("QueryListExceptionHandler.queryList");//$NON-NLS-1$
		// This may be null, e.g. after the no-argument constructor; it is passed to the event
		// unchanged.
		String message = t.getMessage();
		ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title, message, true);		
		fireExceptionDisplay(evt);
	}
	
	/**
	 * Handles query exceptions.
	 * @param t Throwable
	 */
	protected void handleQueryException (Throwable t) {
		if (t instanceof FilterResourceException) {
			handleFilterResourceException(t);
		} else {
			String title = QueryCoreExceptionMessages.getString("QueryListExceptionHandler.query");//$NON-NLS-1$
			String message = t.getMessage();
			ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title, message, true);		
			fireExceptionDisplay(evt);
		}
	}
	
	/**
	 * Handles filter and filter group exceptions.
	 * @param t Throwable
	 */
	protected void handleFilterResourceException (Throwable t) {
		// OperatorException is a subclass of FilterException, so it is checked first.
		if (t instanceof OperatorException) {
			handleOperatorException (t);
		} else if (t instanceof FilterException) {
			handleFilterException (t);
		} else if (t instanceof GroupFilterException) {
			// If none of the three checks matches, the FilterResourceException fires no event.
			handleGroupFilterException (t);
		} 
	}
	
	/**
	 * Handles group filter exceptions.
	 * @param t Throwable
	 */
	protected void handleGroupFilterException (Throwable t) {
			String title = QueryCoreExceptionMessages.getString("QueryListExceptionHandler.groupFilter");//$NON-NLS-1$
			String message = t.getMessage();
			ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title, message, true);	
			fireExceptionDisplay(evt);
	}
	
	/**
	 * Handles filter exceptions.
	 * @param t Throwable
	 */
	protected void handleFilterException (Throwable t) {
			String title = QueryCoreExceptionMessages.getString("QueryListExceptionHandler.filter");//$NON-NLS-1$
			String message = t.getMessage();
			ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title, message, true);
			fireExceptionDisplay(evt);
	}
	
	/**
	 * Handles operator exceptions.
	 * @param t Throwable
	 */
	protected void handleOperatorException (Throwable t) {		
			// This is checked first because OperandConstraintException is a subclass of
			// OperatorException.
			if (t instanceof OperandConstraintException) {
				handleOperandConstraintsException(t);
			} else {
				String title = QueryCoreExceptionMessages.getString("QueryListExceptionHandler.operator");//$NON-NLS-1$
				String message = t.getMessage();
				ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title, message, true);		
				fireExceptionDisplay(evt);
			}
	}
	
	/**
	 * Handles operand exceptions.
	 * @param t Throwable
	 */
	protected void handleOperandException (Throwable t) {
		
			String title = QueryCoreExceptionMessages.getString("QueryListExceptionHandler.operand");//$NON-NLS-1$
			String message = t.getMessage();
			ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title, message, true);		
			fireExceptionDisplay(evt);
	}
	
	/**
	 * Handles operand constraints exceptions.
	 * @param t Throwable
	 */
	protected void handleOperandConstraintsException (Throwable t) {
		
			String title = QueryCoreExceptionMessages.getString("QueryListExceptionHandler.operandConstraints");//$NON-NLS-1$
			String message = t.getMessage();
			ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title, message, true);		
			fireExceptionDisplay(evt);
	}
	
	/**
	 * Fire an exception event to the notifier which in turn notifies the listeners.
	 * @param evt
	 */
	protected void fireExceptionDisplay (ExceptionDisplayEvent evt) {
		// Order matters: the event is stored on the shared notifier first, and listeners are
		// notified after.
		ExceptionDisplayNotifier.getInstance().setEvent(evt);
		ExceptionDisplayNotifier.getInstance().notifyListeners();
	}

    

}
