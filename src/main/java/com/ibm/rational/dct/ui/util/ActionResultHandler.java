/*
 * Splits an ActionResult and its nested results into success text and error text, kept in two
 * static buffers that the getters read back. organizeActionResult must run first, and each call
 * replaces both buffers, so the getters reflect only the most recent result for every caller.
 * Example: an error result with message "X" and nested results "A" (success) and "B" (failure)
 * yields success "A\n" and error "XB\n".
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.artifact.core.ActionResult;

import java.util.Iterator;

/**
 * The class is utility class for queryMenus. It will organize the actionResult from UI external interface
 * 
 */
public class ActionResultHandler {
	static StringBuffer success = new StringBuffer();
	static StringBuffer error = new StringBuffer();
	/**
	 * Organize all the actionResults info to success/failure message contained in actionResult
	 */
	protected static void organizeActionResult(ActionResult result) {
		// The buffers are reset before anything else, so a cancelled result leaves both messages
		// empty.
		success = new StringBuffer();
		error = new StringBuffer();

		if (result.getReasonCode() == ActionResult.SUCCESS) {
			
			if (result.getMessage() != null && result.getMessage().trim().length() != 0) {
				success.append(result.getMessage());
			}
			// if this action is composite, handle Nested Action Result list
			if (result.getNestedResultList().size() != 0) {

				// For a successful parent, every nonblank nested message goes to the success text,
				// whatever the nested reason code.
				Iterator i = result.getNestedResultList().iterator();
				while (i.hasNext()) {
					ActionResult nested = (ActionResult) i.next();
					if (nested.getMessage() != null && nested.getMessage().trim().length() != 0) {
						success.append(nested.getMessage());
						success.append("\n");
					}
				}

			}
			// Falls back to a generic localized success message when no message text was
			// collected.
			if (success.length() == 0) {
				success.append(Messages.getString("ActionResult.success.message")); //$NON-NLS-1$
			}
		} else {
			// the action was canceled
			if (result.getReasonCode() == ActionResult.CANCEL)
				return;

			if (result.getMessage() != null && result.getMessage().trim().length() != 0) {
				error.append(result.getMessage());
			}

			// For a failed parent, each nested message is sorted by its own reason code, so
			// partial successes still get reported.
			if (result.getNestedResultList().size() != 0) {

				Iterator i = result.getNestedResultList().iterator();
				while (i.hasNext()) {
					ActionResult nested = (ActionResult) i.next();
					if (nested.getMessage() != null && nested.getMessage().trim().length() != 0) {
						if (nested.getReasonCode() == ActionResult.SUCCESS) {
							success.append(nested.getMessage());
							success.append("\n");
						} else {
							error.append(nested.getMessage());
							error.append("\n");
						}
					}
				}

			}
			if (error.length() == 0) { 
				error.append(Messages.getString("ActionResult.error.message"));	}
			}

	}

	protected static String getSuccessMessageString(){
		return success.toString();
	}
	
	protected static String getFailureMessageString(){
		return error.toString();
	}
}
