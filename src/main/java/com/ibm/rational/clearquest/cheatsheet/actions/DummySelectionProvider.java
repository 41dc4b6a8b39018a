package com.ibm.rational.clearquest.cheatsheet.actions;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * The source of the selection events that the cheat sheet steps build by hand; it holds no
 * selection and keeps no listeners.
 */
public class DummySelectionProvider implements ISelectionProvider {

	/**
	 * Listeners are dropped, so no event ever reaches them.
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
	}

	public ISelection getSelection() {
		// The empty selection, never null, so callers need no null check.
		return StructuredSelection.EMPTY;
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
	}

	public void setSelection(ISelection selection) {
	}
}
