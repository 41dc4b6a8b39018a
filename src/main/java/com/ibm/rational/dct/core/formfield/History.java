/*
 * Form field exposing two lists, its columns and its entries, without setters.
 */
package com.ibm.rational.dct.core.formfield;

import org.eclipse.emf.common.util.EList;

public interface History extends FormField
{

	// <references>
    public EList getColumns();
    public EList getEntries();
	// </references>
}
