/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the objects of a model package: an object of class X of the model package p is an
 * instance of org.eclipse.hyades.models.common.p.impl.XImpl.
 */
public class CommonFactoryImpl extends EFactoryImpl
{
	public EObject create(EClass eClass)
	{
		String className = "org.eclipse.hyades.models.common." + eClass.getEPackage().getName() + ".impl." + eClass.getName() + "Impl"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		try
		{
			CommonEObjectImpl object = (CommonEObjectImpl)Class.forName(className).getDeclaredConstructor().newInstance();
			object.eSetClass(eClass);
			return object;
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * The Java enum constant of an enum literal.
	 */
	public Object createFromString(EDataType eDataType, String value)
	{
		if (eDataType instanceof EEnum && value != null)
		{
			EEnumLiteral literal = ((EEnum)eDataType).getEEnumLiteralByLiteral(value);
			if (literal == null)
				throw new IllegalArgumentException("The value '" + value + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return literal.getInstance();
		}
		return super.createFromString(eDataType, value);
	}

	public EObject create(String className)
	{
		return create((EClass)getEPackage().getEClassifier(className));
	}
}
