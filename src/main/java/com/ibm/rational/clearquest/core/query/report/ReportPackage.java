package com.ibm.rational.clearquest.core.query.report;

import com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;

/**
 * Feature IDs of each class begin with the ten inherited CQQueryResource features, 0 through 9, in
 * the same order, and the class's own features follow from 10.
 */
public interface ReportPackage
   extends EPackage
{
   public static final String eNAME = "report"; //$NON-NLS-1$
   public static final String eNS_URI = "http:///com/ibm/rational/clearquest/core/query/report.ecore"; //$NON-NLS-1$
   public static final String eNS_PREFIX = "com.ibm.rational.clearquest.core.query.report"; //$NON-NLS-1$

   /**
    * Initialised when the interface loads; init registers and returns the shared package instance.
    */
   public static final ReportPackage eINSTANCE = ReportPackageImpl
         .init();

   /* classes */

   /**
    * Represents the {@link com.ibm.rational.clearquest.core.query.report.Report} class.
    * 
    * @see com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl#getReport() 
    */
   public static final int REPORT = 0;

   public static final int REPORT__NAME = 0;
   public static final int REPORT__PATH_NAME = 1;
   public static final int REPORT__MODIFIABLE = 2;
   public static final int REPORT__CONTAINER = 3;
   public static final int REPORT__DB_ID = 4;
   public static final int REPORT__WORKSPACE_TYPE = 5;
   public static final int REPORT__CREATED = 6;
   public static final int REPORT__CHANGED = 7;
   public static final int REPORT__MASTERED_LOCALLY = 8;
   public static final int REPORT__MASTERSHIP_LOCATION = 9;
   /**
    * Report adds five features at 10 through 14, so REPORT_FEATURE_COUNT is 15.
    */
   public static final int REPORT__REPORT_DEF = 10;
   public static final int REPORT__REPORT_FORMAT_PATH_NAME = 11;
   public static final int REPORT__RECORD_TYPE = 12;
   public static final int REPORT__QUERY_DEF_PATH_NAME = 13;
   public static final int REPORT__DEFAULT = 14;

   /**
    * The number of structural features of the '<em>Report</em>' class.
    */
   public static final int REPORT_FEATURE_COUNT = 15;

   /**
    * Represents the {@link com.ibm.rational.clearquest.core.query.report.ReportFormat} class.
    * 
    * @see com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl#getReportFormat()
    */
   public static final int REPORT_FORMAT = 1;

   public static final int REPORT_FORMAT__NAME = 0;
   public static final int REPORT_FORMAT__PATH_NAME = 1;
   public static final int REPORT_FORMAT__MODIFIABLE = 2;
   public static final int REPORT_FORMAT__CONTAINER = 3;
   public static final int REPORT_FORMAT__DB_ID = 4;
   public static final int REPORT_FORMAT__WORKSPACE_TYPE = 5;
   public static final int REPORT_FORMAT__CREATED = 6;
   public static final int REPORT_FORMAT__CHANGED = 7;
   public static final int REPORT_FORMAT__MASTERED_LOCALLY = 8;
   public static final int REPORT_FORMAT__MASTERSHIP_LOCATION = 9;
   /**
    * ReportFormat adds one feature at 10, so the count is 11.
    */
   public static final int REPORT_FORMAT__RECORD_TYPE = 10;

   /**
    * The number of structural features of the '<em>Report Format</em>' class.
    */
   public static final int REPORT_FORMAT_FEATURE_COUNT = 11;

   /* data types */

   /**
    * Represents the {@link com.rational.clearquest.cqjni.CQQueryDef} class.
    * 
    * @see com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl#getCQQueryDef()
    */
   public static final int CQ_QUERY_DEF = 2;

   /**
    * Represents the {@link com.rational.clearquest.cqjni.CQReportDef} class.
    * 
    * @see com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl#getCQReportDef()
    */
   public static final int CQ_REPORT_DEF = 3;

   /* operations */

   EClass getReport();

   /**
    * Represents <b>Report</b>.<em>Report Def</em> attribute.
    */
   EAttribute getReport_ReportDef();

   /**
    * Represents <b>Report</b>.<em>Report Format Path Name</em> attribute.
    */
   EAttribute getReport_ReportFormatPathName();

   /**
    * Represents <b>Report</b>.<em>Record Type</em> attribute.
    */
   EAttribute getReport_RecordType();

   /**
    * Represents <b>Report</b>.<em>Query Def Path Name</em> attribute.
    */
   EAttribute getReport_QueryDefPathName();

   /**
    * Represents <b>Report</b>.<em>Default</em> attribute.
    */
   EAttribute getReport_Default();

   EClass getReportFormat();

   /**
    * Represents <b>ReportFormat</b>.<em>Record Type</em> attribute.
    */
   EAttribute getReportFormat_RecordType();

   EDataType getCQQueryDef();

   EDataType getCQReportDef();
   
   /**
    * Returns the factory associated with this package.
    * 
    * @see com.ibm.rational.clearquest.core.query.report.ReportFactory
    */
   ReportFactory getReportFactory();
}
