package com.ibm.rational.dct.core.form;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Represents an event object for a form of interaction that allows the state of
 * a form and the validity of the form field values to be changed.
 * 
 * @generated
 */
public interface FormEvent extends EObject {

  /**
   * Zero represents Form Valid
   * @generated
   */
  public static final int FORM_VALID = 0;

  /**
   * One represents Form InValid
   * @generated
   */
  public static final int FORM_INVALID = 1;

  /**
   * Returns the form that this event impacts.
   * @generated
   */
  public abstract Form getForm();

  /**
   * Sets the form that this event impacts.
   * @generated
   */
  public abstract void setForm(Form value);

  /**
   * Determines whether this event represents an Invalid or valid Form 
   * @return
   * @generated
   */
  public abstract int getId();

  /**
   * Sets the ID of this event.
   * @generated
   */
  public abstract void setId(int value);

} // FormEvent
