package com.ibm.rational.dct.core.form;

import com.ibm.rational.dct.core.form.impl.FormFactoryImpl;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EFactory;

/**
 * 
 * Represents the abstract concept of a driver for a factory of objects within
 * the Form Package.
 * 
 * @generated
 */
public interface FormFactory
  extends EFactory
{
	
  /**
   * 
   * Stores the single instance of this interface.
   */
  public static FormFactory eINSTANCE = new FormFactoryImpl();

  /**
   * Returns a new object of class '<em>Builder</em>'.
   */
  public abstract FormBuilder createFormBuilder();

  /**
   * Returns a new object of class '<em>Form Event</em>'.
   */
  public abstract FormEvent createFormEvent();

  
  public abstract FormBuilder createFormBuilder(GuiBuilder guiBuilder, AdapterFactory adapterFactory);

  
  public abstract FormBuilder createFormBuilder(GuiBuilder guiBuilder);
  /**
   * Returns the package supported by this factory.
   */
  public abstract FormPackage getFormPackage();

} // FormFactory
