package com.ibm.rational.dct.core.form;

/**
 * 
 * Represents the abstract concept of a page that can be contained within tabs.
 * 
 * @generated
 */
public interface TabPage
  extends Page
{
  /**
   * 
   * Returns the TabFolder associated with this page.
   * @generated
   */
  public abstract TabFolder getTabFolder();
  
  /**
   * 
   * Sets the TabFolder associated with this page.
   * 
   * @param value
   * @generated
   */
  public abstract void setTabFolder(TabFolder value);
  
  /**
   * Marks the tab associated with this page as required.
   * 
   * @param value
   * @generated
   */
  public abstract void markTabRequired(boolean value);
}
