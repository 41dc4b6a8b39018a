package com.ibm.rational.dct.core.form;

/**
 * 
 * Represents a Form that is structured with GUI widgets grouped into
 * multiple-pages under tabs.
 * 
 * @generated
 */
public interface TabForm
  extends Form
{
  /**
   * 
   * Returns the form tab folder within the form.
   * 
   * @return The form tab folder within the form.
   * @generated
   */
  public abstract TabFolder getTabFolder();

  /**
   * Sets the tab folder associated with this tab form.
   * @param value The tab folder to associate with this tab form
   * @generated
   */
  public abstract void setTabFolder(TabFolder value);

  /**
   * 
   * Returns the page identified by index.
   * 
   * @param index
   *          The index number identifying the page to be returned.
   * @return The page associated with the index number.
   * @generated
   */
  public abstract TabPage getPage(int index);

  /**
   * 
   * Returns the currently selected page.
   * 
   * @return The currently selected page.
   * @generated
   */
  public abstract TabPage getSelectedTabPage();

  /**
   * 
   * Sets the currently selected page.
   * 
   * @param pageNumber
   *          The index number identifying the page that should be selected.
   * @generated
   */
  public abstract void setSelectedTabPage(int pageNumber);
  
  public abstract void buildAllPages();
}
