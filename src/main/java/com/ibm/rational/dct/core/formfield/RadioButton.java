/*
 * Form field carrying a group name and a radio value, each a settable string.
 */
package com.ibm.rational.dct.core.formfield;

public interface RadioButton extends FormField
{

	public abstract String getGroupName();
	public abstract void setGroupName(String newGroupName);


	public abstract String getRadioValue();
	public abstract void setRadioValue(String newRadioValue);
}
