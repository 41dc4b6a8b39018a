package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.common.ui.internal.emfcommandhelper.CreateChildAction;
import com.ibm.rational.common.ui.internal.emfcommandhelper.CreateSiblingAction;
import com.ibm.rational.query.ui.QueryListViewActionBarContributor;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionBars;

/**
 * Editing actions of the query tree; new queries made through its create actions get the provider
 * and location of the place they are created in.
 */
public class PTQueryListViewActionBarContributor extends QueryListViewActionBarContributor {

	public PTQueryListViewActionBarContributor(EditingDomain editingDomain, IActionBars actionBars) {
		super(editingDomain, actionBars);
	}

	/**
	 * The superclass asks this factory for its create-child action; the PT variant sets the
	 * provider and location on the new query.
	 */
	protected CreateChildAction createNewChildAction(EditingDomain editingDomain, ISelection selection, Object descriptor) {
		return new PTQueryListCreateChildAction(editingDomain, selection, descriptor);
	}

	/**
	 * Same as the create-child action, for creating siblings.
	 */
	protected CreateSiblingAction createNewSiblingAction(EditingDomain editingDomain, ISelection selection, Object descriptor) {
		return new PTQueryListCreateSiblingAction(editingDomain, selection, descriptor);
	}
}
