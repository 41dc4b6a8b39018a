/*
 * Form field whose only added member is its list of columns.
 */
package com.ibm.rational.dct.core.formfield;

import org.eclipse.emf.common.util.EList;

public interface ListControl extends FormField
{
	public abstract EList getColumns();
}
