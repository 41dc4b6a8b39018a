/*
 * EMF object describing a table column by an integer width, a label string and a field name
 * string.
 */
package com.ibm.rational.dct.core.formfield;

import org.eclipse.emf.ecore.EObject;

public interface TableColumn extends EObject
{

	// <attributes>
	public abstract int getWidth();
	public abstract void setWidth(int newWidth);


	public abstract String getLabel();
	public abstract void setLabel(String newLabel);

    public abstract String getFieldName();
    public abstract void setFieldName(String newFieldName);
	// </attributes>
}
