package com.ibm.rational.dct.core.form;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.formfield.FormNotebook;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Represents a builder of the Forms or Tab Forms that describe templates for
 * multi-page, tabbed GUIs for viewing and configuring target objects of
 * operations by a service provider.
 * 
 * @generated
 */
public interface FormBuilder
  extends EObject
{

  /**
   * 
   * Builds the action parameter controls for the given page.
   * 
   * @param page
   *          The form notebook page used for building.
   */
  public abstract void buildControls(Page page);

  /**
   * 
   * Builds the form from a form notebook.
   * 
   * @param formNotebook
   *          The form notebook used for building.
   * @return The form object built from the form notebook.
   * @throws ProviderException
   */
  public abstract Form buildForm(FormNotebook formNotebook)
      throws ProviderException;

  /**
   * 
   * Builds a tab form object from the form notebook.
   * 
   * @param formNotebook
   *          The form notebook with whom the tab form is associated.
   * @param onDemand
   *          True to select the first tab only once while the tabs are built; false to
   *          select it again after each tab.
   * @return A tab form.
   * @throws ProviderException
   */
  public abstract TabForm buildTabForm(FormNotebook formNotebook, boolean onDemand)
      throws ProviderException;

} // FormBuilder
