package com.ibm.rational.dct.core.form;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormPage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Represents the abstract concept of pages within a container for GUI widgets
 * at any level of nesting (simple forms or Tab Forms).
 * 
 * @generated
 */
public interface Page extends EObject {

  /**
   * Returns the widgets from this page.
   * @generated
   */
  public abstract EList getWidgets();

  /**
   * Returns the parameter list associated with this page.
   * @generated
   */
  public abstract EList getParameterList();

  /**
   * Gets the topmost control of this page.
   * @generated
   */
  public abstract Object getControl();

  /**
   * Sets the topmost control of this page.
   * @generated
   */
  public abstract void setControl(Object value);

  /**
   * 
   * Determines whether this page is drawn.
   * 
   * @return True, if this page is drawn; false otherwise.
   * @generated
   */
  public abstract boolean isDrawn();
  
  /**
   * 
   * Sets whether this page is drawn.
   * 
   * @param drawn
   *          whether this page is drawn
   */
  public abstract void setDrawn(boolean drawn);

  /**
   * 
   * Disposes this page, performing any resource clean up.
   * 
   */
  public abstract void dispose();

  /**
   * 
   * Updates the artifact associated with this page.
   * @throws ProviderException
   * @generated
   */
  public abstract void update() throws ProviderException;

  /**
   * 
   * Edits the page associated with this page.
   * 
   * @param editable True, if the page should be editable; false otherwise.
   * @throws ProviderException
   */
  public abstract void edit(boolean editable) throws ProviderException;

  /**
   * Gets the required state of this page. If a page is required, a
   * tab associated with it must be shown.
   * 
   * @return The require state of this page
   * @generated
   */
  public abstract boolean isRequired();

  /**
   * Sets the required state of this page.
   * 
   * @param value
   * @generated
   */
  public abstract void setRequired(boolean value);

  /**
   * Sets the initial focus to the  first active field on this page.
   * 
   * 
   */
  public abstract void setFocus();

  /**
   * Returns the form associated with this page.
   * @generated
   */
  public abstract Form getForm();

  /**
   * Sets the form associated with this page.
   * @generated
   */
  public abstract void setForm(Form value);

  /**
   * Returns the FormPage associated with this Page.
   * @generated
   */
  public abstract FormPage getNotebookPage();

  /**
   * sets the FormPage for this Page.
   * @generated
   */
  public abstract void setNotebookPage(FormPage value);

  /**
   * Returns the Parameter with the given name or null if it
   * doesn't exist.
   * @generated
   */
  public abstract Parameter getParameter(String name);
  
  /**
   * Cause the page to requery all of its ActionGuiWidgets for
   * their values.
   * 
   * @generated
   */
  public abstract void forceUpdate() throws ProviderException;
  
  /**
   * Applies a font to this page, used when the user changes
   * font preferences.
   * 
   * @generated
   */
  public abstract void applyFont(FontScheme scheme);
  
  /**
   * returns a list of the names of required fields.
   * 
   * @generated
   */
  public abstract EList getRequiredFieldNames();

}
