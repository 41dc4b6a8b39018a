/*
 * Defines and registers the Ecore metadata for the export model: one class, CQExportFormat, which
 * extends ReportFormat from the report package and adds four string attributes and one integer
 * attribute. The static init method builds or reuses the package instance, initializes the
 * packages it depends on, and then runs two passes over this package and eight related ones. The
 * first pass, createPackageContents, makes bare classifiers and features; the second,
 * initializePackageContents, names them, links supertypes and sets types. The feature getters
 * index into the list the first pass fills, so they only work after it has run.
 */
package com.ibm.rational.clearquest.core.export.impl;

import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.clearquest.core.dctprovider.impl.DctproviderPackageImpl;
import com.ibm.rational.clearquest.core.export.CQExportFormat;
import com.ibm.rational.clearquest.core.export.ExportFactory;
import com.ibm.rational.clearquest.core.export.ExportPackage;
import com.ibm.rational.clearquest.core.findrecord.impl.FindrecordPackageImpl;
import com.ibm.rational.clearquest.core.query.chart.impl.ChartPackageImpl;
import com.ibm.rational.clearquest.core.query.filter.impl.CQFilterPackageImpl;
import com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl;
import com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl;
import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;
import com.ibm.rational.report.core.impl.ReportPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ExportPackageImpl 
  extends EPackageImpl
  implements ExportPackage 
{

  /**
   * Filled by createPackageContents and null until then, so every getter below needs that pass to
   * have run first.
   */
  private EClass cqExportFormatEClass = null;

  /**
   * Private so that instances come only through init, which passes this package's namespace URI
   * and the shared export factory to the EMF base class.
   */
  private ExportPackageImpl()
  {
    super("http:///com/ibm/rational/clearquest/core/export.ecore", ExportFactory.eINSTANCE);
  }

  /**
   * Static guard shared by all calls to init; once true, init looks the package up in the global
   * registry instead of building it again.
   */
  private static boolean isInited = false;

  public static ExportPackage init()
  {
    if (isInited) return (ExportPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/export.ecore");
    // Reuses an instance of this class already registered under the URI, if there is one;
    // otherwise constructs a new one.
    ExportPackageImpl theExportPackage = (ExportPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/export.ecore") instanceof ExportPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/export.ecore") : new ExportPackageImpl());
    // Set before the dependent packages are initialized, so a call back into init from one of them
    // takes the early return instead of recursing.
    isInited = true;
    // These packages come up through their own init methods; initializePackageContents later looks
    // up ReportFormat in the report package, so that package must be registered by then.
    CorePackageImpl.init();
    QueryPackageImpl.init();
    FilterPackageImpl.init();
    OperandconstraintPackageImpl.init();
    DctPackageImpl.init();
    ReportPackageImpl.init();
    // For each sibling package, the registered instance is used when one exists, else that class's
    // eINSTANCE; their contents are built in the two passes below.
    DctproviderPackageImpl theDctproviderPackage = (DctproviderPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") instanceof DctproviderPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") : DctproviderPackageImpl.eINSTANCE);
    CQFilterPackageImpl theCQFilterPackage = (CQFilterPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/filter.ecore") instanceof CQFilterPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/filter.ecore") : CQFilterPackageImpl.eINSTANCE);
    ChartPackageImpl theChartPackage = (ChartPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/chart.ecore") instanceof ChartPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/chart.ecore") : ChartPackageImpl.eINSTANCE);
    CQOperandconstraintPackageImpl theCQOperandconstraintPackage = (CQOperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") instanceof CQOperandconstraintPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") : CQOperandconstraintPackageImpl.eINSTANCE);
    com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl theQueryReportPackage = (com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/report.ecore") instanceof com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/report.ecore") : com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl.eINSTANCE);
    CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore") instanceof CQQueryPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore") : CQQueryPackageImpl.eINSTANCE);
    FindrecordPackageImpl theFindrecordPackage = (FindrecordPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/findrecord.ecore") instanceof FindrecordPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/findrecord.ecore") : FindrecordPackageImpl.eINSTANCE);
    CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/creatortemplate.ecore") instanceof CreatortemplatePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/creatortemplate.ecore") : CreatortemplatePackageImpl.eINSTANCE);
    // Every package creates its contents before any of them initializes, because initialization
    // can link to classifiers in another package, which must already exist.
    theExportPackage.createPackageContents();
    theDctproviderPackage.createPackageContents();
    theCQFilterPackage.createPackageContents();
    theChartPackage.createPackageContents();
    theCQOperandconstraintPackage.createPackageContents();
    theQueryReportPackage.createPackageContents();
    theCQQueryPackage.createPackageContents();
    theFindrecordPackage.createPackageContents();
    theCreatortemplatePackage.createPackageContents();
    // Second pass; the isCreated and isInitialized flags turn either pass into a no-op for a
    // package that has already done it.
    theExportPackage.initializePackageContents();
    theDctproviderPackage.initializePackageContents();
    theCQFilterPackage.initializePackageContents();
    theChartPackage.initializePackageContents();
    theCQOperandconstraintPackage.initializePackageContents();
    theQueryReportPackage.initializePackageContents();
    theCQQueryPackage.initializePackageContents();
    theFindrecordPackage.initializePackageContents();
    theCreatortemplatePackage.initializePackageContents();
    return theExportPackage;
  }

  public EClass getCQExportFormat()
  {
    return cqExportFormatEClass;
  }

  /**
   * Index 0 of the features declared in this class, which excludes the ones inherited from
   * ReportFormat, and so the first attribute created in createPackageContents. Indexes 0 to 4 in
   * these getters follow that creation order, so reordering those calls would make the getters
   * return the wrong attributes.
   */
  public EAttribute getCQExportFormat_HistoryFileName()
  {
    return (EAttribute)cqExportFormatEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getCQExportFormat_AttachmentsFileName()
  {
    return (EAttribute)cqExportFormatEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getCQExportFormat_DuplicatesFileName()
  {
    return (EAttribute)cqExportFormatEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getCQExportFormat_AttachmentsDirectoryName()
  {
    return (EAttribute)cqExportFormatEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getCQExportFormat_RecordsPerFile()
  {
    return (EAttribute)cqExportFormatEClass.getEStructuralFeatures().get(4);
  }

  /**
   * Casts the factory that the constructor handed to the base class.
   */
  public ExportFactory getExportFactory()
  {
    return (ExportFactory)getEFactoryInstance();
  }

  /**
   * Guard that lets createPackageContents run its body only once per instance.
   */
  private boolean isCreated = false;

  public void createPackageContents()
  {
    if (isCreated) return;
    isCreated = true;
    // The arguments are the generated classifier and feature IDs from ExportPackage. The feature
    // IDs also count the features inherited from ReportFormat, so they do not start at 0.
    cqExportFormatEClass = createEClass(CQ_EXPORT_FORMAT);
    createEAttribute(cqExportFormatEClass, CQ_EXPORT_FORMAT__HISTORY_FILE_NAME);
    createEAttribute(cqExportFormatEClass, CQ_EXPORT_FORMAT__ATTACHMENTS_FILE_NAME);
    createEAttribute(cqExportFormatEClass, CQ_EXPORT_FORMAT__DUPLICATES_FILE_NAME);
    createEAttribute(cqExportFormatEClass, CQ_EXPORT_FORMAT__ATTACHMENTS_DIRECTORY_NAME);
    createEAttribute(cqExportFormatEClass, CQ_EXPORT_FORMAT__RECORDS_PER_FILE);
  }

  /**
   * Guard that lets initializePackageContents run its body only once per instance.
   */
  private boolean isInitialized = false;

  public void initializePackageContents()
  {
    if (isInitialized) return;
    isInitialized = true;
    setName("export");
    setNsPrefix("com.ibm.rational.clearquest.core.export");
    setNsURI("http:///com/ibm/rational/clearquest/core/export.ecore");
    // Looks up the report package by its namespace URI; the cast and the next line need that
    // package registered, which init arranges by calling ReportPackageImpl.init first.
    ReportPackageImpl theReportPackage = (ReportPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/report/core.ecore");
    // Makes CQExportFormat a subtype of ReportFormat, so it inherits that class's features.
    cqExportFormatEClass.getESuperTypes().add(theReportPackage.getReportFormat());
    // Binds the EClass to the CQExportFormat Java interface under that name; the flags mark it as
    // neither abstract nor an interface.
    initEClass(cqExportFormatEClass, CQExportFormat.class, "CQExportFormat", false, false, true);
    // Each attribute is single-valued and optional, with bounds 0 to 1 and no default value; the
    // flags make it changeable, unique and ordered, and not transient, volatile, unsettable, an ID
    // or derived.
    initEAttribute(getCQExportFormat_HistoryFileName(), ecorePackage.getEString(), "historyFileName", null, 0, 1, CQExportFormat.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCQExportFormat_AttachmentsFileName(), ecorePackage.getEString(), "attachmentsFileName", null, 0, 1, CQExportFormat.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCQExportFormat_DuplicatesFileName(), ecorePackage.getEString(), "duplicatesFileName", null, 0, 1, CQExportFormat.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCQExportFormat_AttachmentsDirectoryName(), ecorePackage.getEString(), "attachmentsDirectoryName", null, 0, 1, CQExportFormat.class, false, false, true, false, false, true, false, true);
    // The only integer attribute; the other four are strings.
    initEAttribute(getCQExportFormat_RecordsPerFile(), ecorePackage.getEInt(), "recordsPerFile", null, 0, 1, CQExportFormat.class, false, false, true, false, false, true, false, true);
    // Wraps the finished package in a resource whose URI is its namespace URI.
    createResource("http:///com/ibm/rational/clearquest/core/export.ecore");
  }

}
