package com.ibm.rational.dct.core.form;

import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Represents the abstract concept of a folder that is a structure for GUI
 * widgets in a multi-page, tabbed form displaying properties of a target
 * object.
 *
 * @generated
 */
public interface TabFolder extends EObject
{

  /**
   * Returns the tab pages from this tab folder.
   *
   * @generated
   */
  public abstract EList getTabPages();

  /**
   * Updates the artifact associated with this tab folder.
   * @throws ProviderException
   */
  public abstract void update()
      throws ProviderException;

  /**
   * Edits the artifact associated with this tab folder.
   * @throws ProviderException
   *
   * @generated
   */
  public abstract void edit(boolean editable) throws ProviderException;
  
  /**
   * Gets the topmost control of this tab folder.
   *
   * @return The topmost control
   * @generated
   */
  public abstract Object getControl();

  /**
   * Sets the topmost control of this tab folder.
   *
   * @param value
   * @generated
   */
  public abstract void setControl(Object value);

  /**
   *
   * Disposes the tab folder.
   *
   * @generated
   */
  public abstract void dispose();

  /**
   * Returns the form associated with this tab folder.
   *
   * @return The form associated with this tab folder
   * @generated
   */
  public abstract Form getForm();

  /**
   * Sets the form associated with this tab folder.
   *
   * @param value
   * @generated
   */
  public abstract void setForm(Form value);
  
  /**
   * Returns the tab page that is currently selected.
   *
   * @return The currently selected tab page
   * @generated
   */
  public abstract TabPage getSelectedTabPage();
  
  /**
   * Selects the tab page identified by index.
   *
   * @param value
   * @generated
   */
  public abstract void selectPage(int value);
  
  /**
   * Returns the tab page identified by index.
   *
   * @param index
   * @return The tab page
   * @generated
   */
  public abstract TabPage getTabPage(int index);
}
