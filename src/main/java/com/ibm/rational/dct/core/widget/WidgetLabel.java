/*
 * Declares a model label that holds a required flag and an untyped label value.
 */
package com.ibm.rational.dct.core.widget;

import org.eclipse.emf.ecore.EObject;

public interface WidgetLabel extends EObject {

	 boolean isRequired();

	 void setRequired(boolean value);

	 Object getLabel();

	 void setLabel(Object label);
}
