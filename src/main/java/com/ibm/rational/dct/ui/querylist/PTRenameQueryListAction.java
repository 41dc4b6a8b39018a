package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.ui.action.RenameQueryListAction;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.widgets.Tree;

/**
 * Renames folders and queries of the query tree in place. The tree also shows providers and
 * locations, which are not query resources and are not renamed.
 */
public class PTRenameQueryListAction extends RenameQueryListAction {

	public PTRenameQueryListAction(Tree tree, EditingDomain editingDomain) {
		super(tree, editingDomain);
	}

	protected boolean validateObjectSelected(Object selectedObj) {
		// The type check comes first, so providers and locations are turned down before the
		// superclass validation sees them.
		return selectedObj instanceof QueryResource && super.validateObjectSelected(selectedObj);
	}
}
