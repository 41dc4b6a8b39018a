package com.ibm.rational.clearquest.core.export;

import com.ibm.rational.clearquest.core.export.impl.ExportFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.export.ExportPackage
 * @generated
 */
public interface ExportFactory extends EFactory{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ExportFactory eINSTANCE = new ExportFactoryImpl();

	/**
	 * Returns a new object of class '<em>CQ Export Format</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>CQ Export Format</em>'.
	 * @generated
	 */
	CQExportFormat createCQExportFormat();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	ExportPackage getExportPackage();

} //ExportFactory
