/*
 * Form field carrying one string value for the checked state and one for unchecked.
 */
package com.ibm.rational.dct.core.formfield;

public interface CheckBox extends FormField
{
	public abstract String getCheckedValue();
	public abstract void setCheckedValue(String newValue);

	public abstract String getUncheckedValue();
	public abstract void setUncheckedValue(String newValue);
}
