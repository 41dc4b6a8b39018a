package com.ibm.rational.dct.core.form;

/**
 * 
 * Represents the abstract concept of an interface for receiving notifications
 * about the receipt of an event from its form container.
 * 
 * @generated
 */
public interface IFormContainerListener {

  /**
   * 
   * Notifies the form container listener that a state change occurs within its
   * container.
   * 
   * @param event
   *          A type of interaction describing a change.
   * @generated
   */
  public void stateChanged(FormEvent event);

} // IFormContainerListener
