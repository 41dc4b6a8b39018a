/*
 * AttributeValue subtype whose only added method sets an EList value.
 */
package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;

public interface ListAttributeValue extends AttributeValue
{
	public void setValue( EList value );
}
