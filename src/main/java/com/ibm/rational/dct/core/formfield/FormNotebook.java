package com.ibm.rational.dct.core.formfield;

import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Tabbed container of form pages holding the form's dependency table.
 */
public interface FormNotebook extends EObject, Cloneable
{

	// <references>
	public abstract FormData getFormData();
	public abstract void setFormData(FormData newFormData);
	
	/**
	 * @return collection of form pages that make up this form notebook.
	 */
	public abstract EList getPages();
	// </references>

	/**
	 * @return the clone of the form notebook
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException;

	/**
	 * @return copy of internal dependency table.
	 */
	public Map getDependencyTable();
	
	/**
	 * Find the FormField whose provider name is the string provided.
	 * @param providerName
	 * @return A FormField or null
	 */
	public FormField getFieldByProviderName(String providerName);

	/**
	 * Fields across every page of the notebook.
	 */
	public EList getAllFields();
}
