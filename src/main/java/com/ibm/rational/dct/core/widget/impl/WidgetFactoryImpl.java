/*
 * Converts between the widget model's classifiers and Java values for EMF. Creating objects always
 * fails, because every class of the model is abstract. String conversion is supported only for the
 * ADAPTER data type. createFromString and convertToString switch on the classifier ID, send
 * ADAPTER to the typed helpers, and those helpers delegate to the generic EFactoryImpl conversion.
 * Any other ID raises IllegalArgumentException.
 */
package com.ibm.rational.dct.core.widget.impl;

import com.ibm.rational.dct.core.widget.WidgetFactory;
import com.ibm.rational.dct.core.widget.WidgetPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <p>
 *     The <code>WidgetFactoryImpl</code> object is an implementation of
 *     the <code>WidgetFactory</code> object.
 * </p>
 */
public class WidgetFactoryImpl extends EFactoryImpl implements WidgetFactory
{
    public WidgetFactoryImpl() 
    {
        super();
    }
    
	/**
	 * No class of this package can be instantiated, so this always throws.
	 */
	public EObject create(EClass eClass) 
	{
		switch (eClass.getClassifierID()) {
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) 
	{
		switch (eDataType.getClassifierID()) {
			case WidgetPackage.ADAPTER:
				return createAdapterFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) 
	{
		switch (eDataType.getClassifierID()) {
			case WidgetPackage.ADAPTER:
				return convertAdapterToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public Adapter createAdapterFromString(EDataType eDataType, String initialValue) 
	{
		// The cast relies on the superclass producing an Adapter or null for this data type, whose
		// instance class is set to Adapter in WidgetPackageImpl.initializePackageContents.
		return (Adapter)super.createFromString(eDataType, initialValue);
	}

	public String convertAdapterToString(EDataType eDataType, Object instanceValue) 
	{
		return super.convertToString(eDataType, instanceValue);
	}

	public WidgetPackage getWidgetPackage() 
	{
		// The cast holds only when this factory belongs to a WidgetPackage; WidgetPackageImpl's
		// constructor passes WidgetFactory.eINSTANCE as its factory.
		return (WidgetPackage)getEPackage();
	}

	/**
	 * Returns the singleton widget package.
	 */
	 public static WidgetPackage getPackage() 
	 {
		 // Unlike getWidgetPackage, this reads the static interface constant and needs no factory
		 // instance.
		 return WidgetPackage.eINSTANCE;
	}
}
