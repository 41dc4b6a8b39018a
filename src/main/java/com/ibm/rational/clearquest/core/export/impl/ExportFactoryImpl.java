package com.ibm.rational.clearquest.core.export.impl;

import com.ibm.rational.clearquest.core.export.CQExportFormat;
import com.ibm.rational.clearquest.core.export.ExportFactory;
import com.ibm.rational.clearquest.core.export.ExportPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * @generated
 */
public class ExportFactoryImpl extends EFactoryImpl implements ExportFactory
{

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public EObject create(EClass eClass)
  {
    switch(eClass.getClassifierID())
    {
    case ExportPackage.CQ_EXPORT_FORMAT: return createCQExportFormat();
    default:
      throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public CQExportFormat createCQExportFormat()
  {
    CQExportFormatImpl cqExportFormat = new CQExportFormatImpl();
    return cqExportFormat;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public ExportPackage getExportPackage()
  {
    return (ExportPackage) getEPackage();
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public static ExportPackage getPackage()
  {
    return ExportPackage.eINSTANCE;
  }

} // ExportFactoryImpl
