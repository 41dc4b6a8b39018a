package com.ibm.rational.dct.core.formfield;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * One notebook page: a caption, layout and list of fields.
 */
public interface FormPage extends EObject, Cloneable
{

	// <references>
	public abstract Caption getCaption();
	public abstract void setCaption(Caption newCaption);


	public abstract FormData getFormData();
	public abstract void setFormData(FormData newFormData);


	public abstract EList getFields();
	public abstract void setFields(EList newFields);

	// </references>

	/** 
	 * Get the form fields that provide the item named field
	 * Note that this is not the same as the provider name, which 
	 * is only used to display the item in the user interface.  
	 * @param itemName
	 * @return formfield that provides data for item name.
	 */
	public abstract FormField getFieldForItemName(String itemName);
	
	// <operations>
	public EList getAllFields();
	/**
	 * @return clone of this form page
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException;
	// </operations>

}
