package com.ibm.rational.clearquest.ui.query.wizard.tree;

import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts the field trees of the wizards: group (parent) nodes before field (leaf) nodes, then by
 * the label shown.
 */
public class WizardTreeSorter extends ViewerSorter
{
	public int category(Object element)
	{
		// A lower category sorts first, so parent nodes come before leaves. Within one category
		// the shown label decides.
		return (element instanceof AbstractParentTreeNode) ? 0 : 1;
	}
}
