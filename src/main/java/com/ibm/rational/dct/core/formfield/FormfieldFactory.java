package com.ibm.rational.dct.core.formfield;

import com.ibm.rational.dct.core.formfield.impl.FormfieldFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Factory for all form model objects; eINSTANCE is the shared instance, built when the interface
 * loads.
 */
public interface FormfieldFactory extends EFactory
{
	FormfieldFactory eINSTANCE = new FormfieldFactoryImpl();

	// <factory-and-package>
	public abstract AttachmentControl createAttachmentControl();
	public abstract Button createButton();
	public abstract Caption createCaption();

	/**
	 * Creates a new form caption object
	 * @param name text of caption (e.g. "&Abstract")
	 * @param x position
	 * @param y position
	 * @param width size
	 * @param height size
	 * @return form caption
	 */
	public abstract Caption createCaption(String name, int x, int y, int width, int height);
	public abstract CheckBox createCheckBox();
	public abstract DuplicateBase createDuplicateBase();
	public abstract DuplicateDependent createDuplicateDependent();
	public abstract FontScheme createFontScheme();
	public abstract FormField createFormField();
	public abstract FormNotebook createFormNotebook();
	public abstract FormPage createFormPage();
	public abstract Group createGroup();
	public abstract History createHistory();
	public abstract ListControl createListControl();
	public abstract RadioButton createRadioButton();
	public abstract Rectangle createRectangle();

	/**
	 * Creates a new form rectangle object
	 * @param x position
	 * @param y position
	 * @param width size
	 * @param height size
	 * @return form rectangle
	 */
	public abstract Rectangle createRectangle(int x, int y, int width, int height);
	public abstract TableColumn createTableColumn();

	/**
	 * Convenience method for creating generic table headers
	 * @param header name of header
	 * @param width width of the header
	 * @return table column
	 */
	public abstract TableColumn createTableColumn(String header, int width);

	/**
	 * Convenience method for creating mapped table headers
	 * @param header name of header
	 * @param source ItemName in API
	 * @param width width of the header
	 * @return table column
	 */
	public abstract TableColumn createTableColumn(String header, String source, int width);
	public abstract TextField createTextField();
	public abstract ListBox createListBox();
	
	public abstract FormData createFormData();
	/**
	 * Sets the bounds from the x,y position, width and height.
	 */
	public abstract FormData createFormData(int x, int y, int width, int height);

	/**
	 * Returns the package supported by this factory.
	 * @return The package.
	 */
	public abstract FormfieldPackage getFormfieldPackage();	// </factory-and-package>

	/**
	 * @return combo box formfield
	 */
	public abstract FormField createComboBox();

	/**
	 * @return drop combo box formfield
	 */
	public abstract FormField createDropComboBox();

	/**
	 * @return static text formfield
	 */
	public abstract FormField createStaticText();

	/**
	 * @return drop list box formfield
	 */
	public abstract FormField createDropListBox();
}
