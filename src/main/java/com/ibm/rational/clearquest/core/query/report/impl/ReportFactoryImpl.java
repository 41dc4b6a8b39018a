package com.ibm.rational.clearquest.core.query.report.impl;

import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFactory;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.report.ReportPackage;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQReportDef;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 */
public class ReportFactoryImpl
   extends EFactoryImpl
   implements ReportFactory
{
   /**
    * Creates an instance of the factory.
    */
   public ReportFactoryImpl()
   {
      super();
   }

   @Override
   public EObject create(EClass eClass)
   {
      // Only Report and ReportFormat can be created; any other classifier ID throws
      // IllegalArgumentException.
      switch (eClass.getClassifierID())
      {
      case ReportPackage.REPORT:
         return createReport();
      case ReportPackage.REPORT_FORMAT:
         return createReportFormat();
         default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
      }
   }

   @Override
   public Object createFromString(EDataType eDataType, String initialValue)
   {
      // Only the two CQ data types are supported; other IDs throw.
      switch (eDataType.getClassifierID())
      {
      case ReportPackage.CQ_QUERY_DEF:
         return createCQQueryDefFromString(eDataType, initialValue);
      case ReportPackage.CQ_REPORT_DEF:
         return createCQReportDefFromString(eDataType, initialValue);
         default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
      }
   }

   @Override
   public String convertToString(EDataType eDataType, Object instanceValue)
   {
      switch (eDataType.getClassifierID())
      {
      case ReportPackage.CQ_QUERY_DEF:
         return convertCQQueryDefToString(eDataType, instanceValue);
      case ReportPackage.CQ_REPORT_DEF:
         return convertCQReportDefToString(eDataType, instanceValue);
         default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
      }
   }


   /**
    * Creates a report that is locally mastered, modifiable and placed in the
    * local workspace.
    */
   public Report createReport()
   {
      ReportImpl result = new ReportImpl();
      // setMasteredLocally(true) is called twice; the second call sets the same value again.
      result.setMasteredLocally(true);
      result.setModifiable(true);
      result.setWorkspaceType(WorkspaceType.LOCAL_LITERAL);
      result.setMasteredLocally(true);
      // The "<local>" mastership location goes together with the LOCAL workspace type set above.
      result.setMastershipLocation("<local>"); //$NON-NLS-1$
      return result;
   }

   /**
    * Creates a report format that is locally mastered, modifiable and placed in the
    * local workspace.
    */
   public ReportFormat createReportFormat()
   {
      ReportFormatImpl result = new ReportFormatImpl();
      result.setMasteredLocally(true);
      result.setModifiable(true);
      result.setWorkspaceType(WorkspaceType.LOCAL_LITERAL);
      result.setMasteredLocally(true);
      result.setMastershipLocation("<local>"); //$NON-NLS-1$
      return result;
   }

   /**
    * Creates a new data type instance from its string representation.
    * @param eDataType a non-null data type.
    * @return a data type instance.
    */
   public CQQueryDef createCQQueryDefFromString(EDataType eDataType, String initialValue)
   {
      // The cast expects the inherited string conversion to yield a CQQueryDef, and a value of any
      // other type throws ClassCastException.
      return (CQQueryDef)super.createFromString(eDataType, initialValue);
   }

   /**
    * Converts a data type instance to its string representation.
    * @param eDataType a non-null data type.
    * @param instanceValue a possibly null data type instance.
    * @return the string representation.
    */
   public String convertCQQueryDefToString(EDataType eDataType, Object instanceValue)
   {
      return super.convertToString(eDataType, instanceValue);
   }

   /**
    * Creates a new data type instance from its string representation.
    * @param eDataType a non-null data type.
    * @return a data type instance.
    */
   public CQReportDef createCQReportDefFromString(EDataType eDataType, String initialValue)
   {
      // The same cast rule applies here for CQReportDef.
      return (CQReportDef)super.createFromString(eDataType, initialValue);
   }

   /**
    * Converts a data type instance to its string representation.
    * @param eDataType a non-null data type.
    * @param instanceValue a possibly null data type instance.
    * @return the string representation.
    */
   public String convertCQReportDefToString(EDataType eDataType, Object instanceValue)
   {
      return super.convertToString(eDataType, instanceValue);
   }
   /**
    * Returns the package supported by this factory.
    */
   public ReportPackage getReportPackage()
   {
      // The result is cast, so the factory's EPackage must be a ReportPackage.
      return (ReportPackage)getEPackage();
   }

   public static ReportPackage getPackage()
   {
      // Returns the shared package singleton, not the EPackage this instance is attached to.
      return ReportPackage.eINSTANCE;
   }

}
