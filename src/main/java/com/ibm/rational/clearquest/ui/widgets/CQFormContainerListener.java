/*
 * Form container listener that is also told of finished action results, of selected actions, and
 * of requests to edit with an action.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.core.form.IFormContainerListener;

public interface CQFormContainerListener extends IFormContainerListener {
	public void actionPerformed(ActionResult actionResult);
	public void actionSelected(Action action);
	public void editForm(Action action);
}
