package com.ibm.rational.dct.core.internal.settings;

import org.eclipse.emf.ecore.EObject;

/**
 * One column of a result table: the field name and the label shown in the header.
 * 
 * @generated
 */
public interface ColumnInfo extends EObject {

	String getName();

	void setName(String value);

	String getLabel();

	void setLabel(String value);

	/**
	 * Two column infos are equal when their names are.
	 */
	boolean equals(Object obj);

} // ColumnInfo
