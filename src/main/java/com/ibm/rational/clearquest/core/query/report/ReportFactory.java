package com.ibm.rational.clearquest.core.query.report;

import com.ibm.rational.clearquest.core.query.report.impl.ReportFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ReportFactory
   extends EFactory
{
   /**
    * Convenience access for client code to get an instance of the factory.
    */
   ReportFactory eINSTANCE = new ReportFactoryImpl();

   /**
    * Creates a report that is locally mastered and modifiable in the local workspace.
    */
   Report createReport();

   /**
    * Creates a report format that is locally mastered and modifiable in the local workspace.
    */
   ReportFormat createReportFormat();
   
   /**
    * Returns the package supported by this factory.
    */
   ReportPackage getReportPackage();

}
