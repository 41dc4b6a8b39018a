/*
 * Defines the Ecore metamodel for charts (five classes, four enums and one data type) and builds
 * it in two phases: createPackageContents makes bare classifiers and features by ID, then
 * initializePackageContents gives them names, types, bounds, supertypes, operations and enum
 * literals. init is the entry point. It gets or constructs the single ChartPackageImpl, runs init
 * on five packages, and takes five more from the registry (or their eINSTANCE), whose phases it
 * drives alongside its own. Both phases run across all six packages in turn, because this
 * package's second phase refers to classifiers that those packages create. Each feature getter
 * reads by position in its class's own feature list, so the getters and the creation order must
 * stay in step.
 */
package com.ibm.rational.clearquest.core.query.chart.impl;

import com.ibm.rational.clearquest.core.dctprovider.impl.DctproviderPackageImpl;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.chart.ChartDisplayType;
import com.ibm.rational.clearquest.core.query.chart.ChartFactory;
import com.ibm.rational.clearquest.core.query.chart.ChartLegendAllignment;
import com.ibm.rational.clearquest.core.query.chart.ChartPackage;
import com.ibm.rational.clearquest.core.query.chart.ChartType;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartHoritontalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartParameters;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartVerticalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.FieldAggregateFunction;
import com.ibm.rational.clearquest.core.query.filter.impl.CQFilterPackageImpl;
import com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl;
import com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl;
import com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl;
import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;
import com.rational.clearquest.cqjni.CQQueryDef;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ChartPackageImpl extends EPackageImpl implements ChartPackage
{

   /**
    * The classifier fields stay null until createPackageContents runs, so every getter returning
    * one of them yields null if called before that phase.
    */
   private EClass chartEClass = null;
   private EClass distributionChartEClass = null;
   private EClass distributionChartHoritontalAxisDisplayFieldEClass = null;
   private EClass distributionChartVerticalAxisDisplayFieldEClass = null;
   private EClass distributionChartParametersEClass = null;
   private EEnum chartDisplayTypeEEnum = null;
   private EEnum chartLegendAllignmentEEnum = null;
   private EEnum chartTypeEEnum = null;
   private EEnum fieldAggregateFunctionEEnum = null;
   private EDataType cqQueryDefEDataType = null;

   /**
    * Private so that only init creates the instance. The namespace URI given here is the same
    * string that init looks up and that initializePackageContents sets, and all of them must keep
    * matching.
    */
   private ChartPackageImpl()
   {
      super("http:///com/ibm/rational/clearquest/core/query/chart.ecore", ChartFactory.eINSTANCE);
   }

   /**
    * Static guard, so after the first call init returns only what the global registry holds under
    * the chart URI and builds nothing again.
    */
   private static boolean isInited = false;
   public static ChartPackage init()
   {
      if (isInited) return (ChartPackage)EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/chart.ecore");
      
      // Reuses a ChartPackageImpl already in the registry under the chart URI. If the entry is
      // missing or is some other kind of object, a new instance is constructed.
      ChartPackageImpl theChartPackage = (ChartPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/chart.ecore") instanceof ChartPackageImpl ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/chart.ecore") : new ChartPackageImpl());

      // The flag is set before the dependent init calls below, so if any of them reaches back into
      // this method it returns early instead of recursing or building a second instance.
      isInited = true;

      // These five packages are set up by their own static init methods and are not driven through
      // the two phases below.
      CorePackageImpl.init();
      QueryPackageImpl.init();
      FilterPackageImpl.init();
      OperandconstraintPackageImpl.init();
      DctPackageImpl.init();

      // For each of these five packages, the registered EPackage is used if there is one,
      // otherwise its eINSTANCE. Unlike the five above, their createPackageContents and
      // initializePackageContents are called from this method.
      DctproviderPackageImpl theDctproviderPackage = (DctproviderPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") : DctproviderPackageImpl.eINSTANCE);
      CQFilterPackageImpl theCQFilterPackage = (CQFilterPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/filter.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/filter.ecore") : CQFilterPackageImpl.eINSTANCE);
      CQOperandconstraintPackageImpl theCQOperandconstraintPackage = (CQOperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") : CQOperandconstraintPackageImpl.eINSTANCE);
      ReportPackageImpl theReportPackage = (ReportPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/report.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/report.ecore") : ReportPackageImpl.eINSTANCE);
      CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query.ecore") : CQQueryPackageImpl.eINSTANCE);

      theChartPackage.createPackageContents();

      theDctproviderPackage.createPackageContents();
      theCQFilterPackage.createPackageContents();
      theCQOperandconstraintPackage.createPackageContents();
      theReportPackage.createPackageContents();
      theCQQueryPackage.createPackageContents();

      // Phase two starts with this package, and the five sibling packages follow in the same order
      // as in phase one.
      theChartPackage.initializePackageContents();

      theDctproviderPackage.initializePackageContents();
      theCQFilterPackage.initializePackageContents();
      theCQOperandconstraintPackage.initializePackageContents();
      theReportPackage.initializePackageContents();
      theCQQueryPackage.initializePackageContents();

      return theChartPackage;
   }

   /**
    * Returns the classifier created in createPackageContents. It returns null before that, and it
    * is only fully described once initializePackageContents has run.
    */
   public EClass getChart()
   {
      return chartEClass;
   }

   /**
    * The index is the position within Chart's own feature list, in the order of
    * createPackageContents. That is not the feature ID passed there (CHART__CHART_TYPE for this
    * one). Reordering the create calls silently changes what each getter returns.
    */
   public EAttribute getChart_ChartType()
   {
      return (EAttribute)chartEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getChart_RecordType()
   {
      return (EAttribute)chartEClass.getEStructuralFeatures().get(1);
   }

   public EReference getChart_FilterResourceSet()
   {
      // Position 2 is the only reference among Chart's ten features, so this getter casts to
      // EReference while its neighbours cast to EAttribute. The cast fails if the creation order
      // moves a different kind of feature into this slot.
      return (EReference)chartEClass.getEStructuralFeatures().get(2);
   }

   public EAttribute getChart_Title()
   {
      return (EAttribute)chartEClass.getEStructuralFeatures().get(3);
   }

   public EAttribute getChart_Footer()
   {
      return (EAttribute)chartEClass.getEStructuralFeatures().get(4);
   }

   public EAttribute getChart_XAxisLabel()
   {
      return (EAttribute)chartEClass.getEStructuralFeatures().get(5);
   }

   public EAttribute getChart_YAxisLabel()
   {
      return (EAttribute)chartEClass.getEStructuralFeatures().get(6);
   }

   public EAttribute getChart_ChartLegendAllignment()
   {
      return (EAttribute)chartEClass.getEStructuralFeatures().get(7);
   }

   public EAttribute getChart_CQQueryDef()
   {
      // Position 8 holds the attribute whose type is this package's own CQQueryDef data type, not
      // an Ecore built-in.
      return (EAttribute)chartEClass.getEStructuralFeatures().get(8);
   }

   public EAttribute getChart_Default()
   {
      // Index 9 is the last one, since Chart creates exactly ten features of its own (indices 0 to
      // 9).
      return (EAttribute)chartEClass.getEStructuralFeatures().get(9);
   }

   public EClass getDistributionChart()
   {
      return distributionChartEClass;
   }

   /**
    * Position 0 in DistributionChart's own list, even though its feature ID is
    * DISTRIBUTION_CHART__DISTRIBUTION_CHART_PARAMETERS.
    */
   public EReference getDistributionChart_DistributionChartParameters()
   {
      return (EReference)distributionChartEClass.getEStructuralFeatures().get(0);
   }

   public EClass getDistributionChartHoritontalAxisDisplayField()
   {
      return distributionChartHoritontalAxisDisplayFieldEClass;
   }

   public EAttribute getDistributionChartHoritontalAxisDisplayField_Name()
   {
      // Index 0 is name and index 1 is sortType, matching the two create calls for this class.
      return (EAttribute)distributionChartHoritontalAxisDisplayFieldEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getDistributionChartHoritontalAxisDisplayField_SortType()
   {
      return (EAttribute)distributionChartHoritontalAxisDisplayFieldEClass.getEStructuralFeatures().get(1);
   }

   public EClass getDistributionChartVerticalAxisDisplayField()
   {
      return distributionChartVerticalAxisDisplayFieldEClass;
   }

   public EAttribute getDistributionChartVerticalAxisDisplayField_Name()
   {
      // This class mirrors the horizontal one, except that its second attribute (index 1) holds an
      // aggregate function instead of a sort type.
      return (EAttribute)distributionChartVerticalAxisDisplayFieldEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getDistributionChartVerticalAxisDisplayField_FieldAggregateFunction()
   {
      return (EAttribute)distributionChartVerticalAxisDisplayFieldEClass.getEStructuralFeatures().get(1);
   }

   public EClass getDistributionChartParameters()
   {
      return distributionChartParametersEClass;
   }

   public EReference getDistributionChartParameters_HorizontalAxis()
   {
      // The four references sit at indices 0 to 3 in the order horizontalAxis, verticalAxis,
      // firstLegend, secondLegend.
      return (EReference)distributionChartParametersEClass.getEStructuralFeatures().get(0);
   }

   public EReference getDistributionChartParameters_VerticalAxis()
   {
      return (EReference)distributionChartParametersEClass.getEStructuralFeatures().get(1);
   }

   public EReference getDistributionChartParameters_FirstLegend()
   {
      return (EReference)distributionChartParametersEClass.getEStructuralFeatures().get(2);
   }

   public EReference getDistributionChartParameters_SecondLegend()
   {
      return (EReference)distributionChartParametersEClass.getEStructuralFeatures().get(3);
   }

   public EEnum getChartDisplayType()
   {
      return chartDisplayTypeEEnum;
   }

   public EEnum getChartLegendAllignment()
   {
      return chartLegendAllignmentEEnum;
   }

   public EEnum getChartType()
   {
      return chartTypeEEnum;
   }

   public EEnum getFieldAggregateFunction()
   {
      return fieldAggregateFunctionEEnum;
   }

   /**
    * Wraps the Java class CQQueryDef as an Ecore data type, so a model attribute can hold such
    * objects.
    */
   public EDataType getCQQueryDef()
   {
      return cqQueryDefEDataType;
   }

   /**
    * Returns the factory handed to the EPackageImpl constructor (ChartFactory.eINSTANCE), cast
    * back to the chart-specific interface.
    */
   public ChartFactory getChartFactory()
   {
      return (ChartFactory)getEFactoryInstance();
   }

   /**
    * The guard makes repeated calls a no-op. Without it, a second call would create duplicate
    * classifiers and overwrite the fields above.
    */
   private boolean isCreated = false;
   public void createPackageContents()
   {
      if (isCreated) return;
      isCreated = true;

      // Classifier IDs follow the order of the fields above: five classes, four enums, then one
      // data type.
      chartEClass = createEClass(CHART);
      // Chart's own feature IDs follow the features it inherits from its supertype.
      createEAttribute(chartEClass, CHART__CHART_TYPE);
      createEAttribute(chartEClass, CHART__RECORD_TYPE);
      // This is a reference rather than an attribute, so it is made with createEReference, which
      // is why getChart_FilterResourceSet casts to EReference.
      createEReference(chartEClass, CHART__FILTER_RESOURCE_SET);
      createEAttribute(chartEClass, CHART__TITLE);
      createEAttribute(chartEClass, CHART__FOOTER);
      createEAttribute(chartEClass, CHART__XAXIS_LABEL);
      createEAttribute(chartEClass, CHART__YAXIS_LABEL);
      createEAttribute(chartEClass, CHART__CHART_LEGEND_ALLIGNMENT);
      createEAttribute(chartEClass, CHART__CQQUERY_DEF);
      createEAttribute(chartEClass, CHART__DEFAULT);

      distributionChartEClass = createEClass(DISTRIBUTION_CHART);
      // This ID continues directly after Chart's last feature, because DistributionChart extends
      // Chart and inherits its features.
      createEReference(distributionChartEClass, DISTRIBUTION_CHART__DISTRIBUTION_CHART_PARAMETERS);

      // Two attributes, created in the order that the getters read them: name at position 0 and
      // sortType at position 1.
      distributionChartHoritontalAxisDisplayFieldEClass = createEClass(DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD);
      createEAttribute(distributionChartHoritontalAxisDisplayFieldEClass, DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__NAME);
      createEAttribute(distributionChartHoritontalAxisDisplayFieldEClass, DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__SORT_TYPE);

      distributionChartVerticalAxisDisplayFieldEClass = createEClass(DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD);
      createEAttribute(distributionChartVerticalAxisDisplayFieldEClass, DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__NAME);
      createEAttribute(distributionChartVerticalAxisDisplayFieldEClass, DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__FIELD_AGGREGATE_FUNCTION);

      // Four references and no attributes, created in the same order as the getter indices 0 to 3.
      distributionChartParametersEClass = createEClass(DISTRIBUTION_CHART_PARAMETERS);
      createEReference(distributionChartParametersEClass, DISTRIBUTION_CHART_PARAMETERS__HORIZONTAL_AXIS);
      createEReference(distributionChartParametersEClass, DISTRIBUTION_CHART_PARAMETERS__VERTICAL_AXIS);
      createEReference(distributionChartParametersEClass, DISTRIBUTION_CHART_PARAMETERS__FIRST_LEGEND);
      createEReference(distributionChartParametersEClass, DISTRIBUTION_CHART_PARAMETERS__SECOND_LEGEND);

      // The enums get no features here. Their literals are only added in
      // initializePackageContents.
      chartDisplayTypeEEnum = createEEnum(CHART_DISPLAY_TYPE);

      chartLegendAllignmentEEnum = createEEnum(CHART_LEGEND_ALLIGNMENT);

      chartTypeEEnum = createEEnum(CHART_TYPE);

      fieldAggregateFunctionEEnum = createEEnum(FIELD_AGGREGATE_FUNCTION);

      // The data type is created last, matching the classifier ID order noted above.
      cqQueryDefEDataType = createEDataType(CQ_QUERY_DEF);
   }

   /**
    * Same once-only guard as isCreated. Without it a second run would append supertypes,
    * operations and literals a second time.
    */
   private boolean isInitialized = false;
   public void initializePackageContents()
   {
      if (isInitialized) return;
      isInitialized = true;

      // The name, the prefix and the namespace URI are set here, and the URI must equal the one
      // passed to the constructor.
      setName("chart");
      setNsPrefix("com.ibm.rational.clearquest.core.query.chart");
      setNsURI("http:///com/ibm/rational/clearquest/core/query/chart.ecore");

      // These lookups are made by URI and cast to the implementation types. When reached through
      // init, the query core package has already been through init and the CQ query and filter
      // packages have already been through phase one, which is the order these lookups depend on.
      CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore");
      CQFilterPackageImpl theCQFilterPackage = (CQFilterPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/filter.ecore");
      QueryPackageImpl theQueryPackage = (QueryPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core.ecore");

      // Chart inherits the CQQueryResource features, which is why its own feature IDs start after
      // the inherited ones.
      chartEClass.getESuperTypes().add(theCQQueryPackage.getCQQueryResource());
      // DistributionChart extends Chart, so it inherits Chart's ten features and the
      // CQQueryResource features as well.
      distributionChartEClass.getESuperTypes().add(getChart());

      initEClass(chartEClass, Chart.class, "Chart", true, true, true);
      // Each attribute of Chart is optional and single-valued (lower bound 0, upper bound 1) and
      // has no default literal, and all ten use the same trailing flags.
      initEAttribute(getChart_ChartType(), getChartType(), "chartType", null, 0, 1, Chart.class, false, false, true, false, false, true, false, true);
      initEAttribute(getChart_RecordType(), ecorePackage.getEString(), "recordType", null, 0, 1, Chart.class, false, false, true, false, false, true, false, true);
      // The null third argument means there is no opposite end, so a Chart points to its filter
      // resource set and nothing links back.
      initEReference(getChart_FilterResourceSet(), theCQFilterPackage.getCQFilterResourceSet(), null, "filterResourceSet", null, 0, 1, Chart.class, false, false, true, false, true, false, true, false, true);
      initEAttribute(getChart_Title(), ecorePackage.getEString(), "title", null, 0, 1, Chart.class, false, false, true, false, false, true, false, true);
      initEAttribute(getChart_Footer(), ecorePackage.getEString(), "footer", null, 0, 1, Chart.class, false, false, true, false, false, true, false, true);
      initEAttribute(getChart_XAxisLabel(), ecorePackage.getEString(), "xAxisLabel", null, 0, 1, Chart.class, false, false, true, false, false, true, false, true);
      initEAttribute(getChart_YAxisLabel(), ecorePackage.getEString(), "yAxisLabel", null, 0, 1, Chart.class, false, false, true, false, false, true, false, true);
      initEAttribute(getChart_ChartLegendAllignment(), getChartLegendAllignment(), "chartLegendAllignment", null, 0, 1, Chart.class, false, false, true, false, false, true, false, true);
      // The attribute is named cQQueryDef, with a lowercase c and uppercase QQ, and this string is
      // the feature name used in the model. Its type is the data type created at the end of phase
      // one.
      initEAttribute(getChart_CQQueryDef(), getCQQueryDef(), "cQQueryDef", null, 0, 1, Chart.class, false, false, true, false, false, true, false, true);
      // The feature name is "default", and it is typed as an Ecore boolean.
      initEAttribute(getChart_Default(), ecorePackage.getEBoolean(), "default", null, 0, 1, Chart.class, false, false, true, false, false, true, false, true);

      // Both operations are declared with a null return type and no parameters, so they carry no
      // result in the model.
      addEOperation(chartEClass, null, "runAtStartup");

      addEOperation(chartEClass, null, "dontrunAtStartup");

      initEClass(distributionChartEClass, DistributionChart.class, "DistributionChart", false, false, true);
      // The reference points to the parameters class defined in this package, is bounded 0..1 and
      // has no opposite.
      initEReference(getDistributionChart_DistributionChartParameters(), getDistributionChartParameters(), null, "distributionChartParameters", null, 0, 1, DistributionChart.class, false, false, true, false, true, false, true, false, true);

      initEClass(distributionChartHoritontalAxisDisplayFieldEClass, DistributionChartHoritontalAxisDisplayField.class, "DistributionChartHoritontalAxisDisplayField", false, false, true);
      initEAttribute(getDistributionChartHoritontalAxisDisplayField_Name(), ecorePackage.getEString(), "name", null, 0, 1, DistributionChartHoritontalAxisDisplayField.class, false, false, true, false, false, true, false, true);
      initEAttribute(getDistributionChartHoritontalAxisDisplayField_SortType(), theQueryPackage.getSortType(), "sortType", null, 0, 1, DistributionChartHoritontalAxisDisplayField.class, false, false, true, false, false, true, false, true);

      // The clone operation is declared with an EJavaObject result, and the vertical field and the
      // parameters class each declare the same operation.
      addEOperation(distributionChartHoritontalAxisDisplayFieldEClass, ecorePackage.getEJavaObject(), "clone");

      initEClass(distributionChartVerticalAxisDisplayFieldEClass, DistributionChartVerticalAxisDisplayField.class, "DistributionChartVerticalAxisDisplayField", false, false, true);
      initEAttribute(getDistributionChartVerticalAxisDisplayField_Name(), ecorePackage.getEString(), "name", null, 0, 1, DistributionChartVerticalAxisDisplayField.class, false, false, true, false, false, true, false, true);
      initEAttribute(getDistributionChartVerticalAxisDisplayField_FieldAggregateFunction(), getFieldAggregateFunction(), "fieldAggregateFunction", null, 0, 1, DistributionChartVerticalAxisDisplayField.class, false, false, true, false, false, true, false, true);

      addEOperation(distributionChartVerticalAxisDisplayFieldEClass, ecorePackage.getEJavaObject(), "clone");

      initEClass(distributionChartParametersEClass, DistributionChartParameters.class, "DistributionChartParameters", false, false, true);
      initEReference(getDistributionChartParameters_HorizontalAxis(), getDistributionChartHoritontalAxisDisplayField(), null, "horizontalAxis", null, 0, 1, DistributionChartParameters.class, false, false, true, false, true, false, true, false, true);
      initEReference(getDistributionChartParameters_VerticalAxis(), getDistributionChartVerticalAxisDisplayField(), null, "verticalAxis", null, 0, 1, DistributionChartParameters.class, false, false, true, false, true, false, true, false, true);
      // firstLegend and secondLegend reuse the horizontal-axis field type, so a legend entry holds
      // a name and a sort type, not an aggregate function.
      initEReference(getDistributionChartParameters_FirstLegend(), getDistributionChartHoritontalAxisDisplayField(), null, "firstLegend", null, 0, 1, DistributionChartParameters.class, false, false, true, false, true, false, true, false, true);
      initEReference(getDistributionChartParameters_SecondLegend(), getDistributionChartHoritontalAxisDisplayField(), null, "secondLegend", null, 0, 1, DistributionChartParameters.class, false, false, true, false, true, false, true, false, true);

      addEOperation(distributionChartParametersEClass, ecorePackage.getEJavaObject(), "clone");

      // Literals are added in call order, so here BAR comes first and PIE last in the enum's
      // literal list. Their values come from the constants on ChartDisplayType.
      initEEnum(chartDisplayTypeEEnum, ChartDisplayType.class, "ChartDisplayType");
      addEEnumLiteral(chartDisplayTypeEEnum, ChartDisplayType.BAR_LITERAL);
      addEEnumLiteral(chartDisplayTypeEEnum, ChartDisplayType.STACKED_BAR_LITERAL);
      addEEnumLiteral(chartDisplayTypeEEnum, ChartDisplayType.LINE_LITERAL);
      addEEnumLiteral(chartDisplayTypeEEnum, ChartDisplayType.AREA_LITERAL);
      addEEnumLiteral(chartDisplayTypeEEnum, ChartDisplayType.PIE_LITERAL);

      // Five legend positions are registered, and NONE is one of them.
      initEEnum(chartLegendAllignmentEEnum, ChartLegendAllignment.class, "ChartLegendAllignment");
      addEEnumLiteral(chartLegendAllignmentEEnum, ChartLegendAllignment.RIGHT_LITERAL);
      addEEnumLiteral(chartLegendAllignmentEEnum, ChartLegendAllignment.LEFT_LITERAL);
      addEEnumLiteral(chartLegendAllignmentEEnum, ChartLegendAllignment.TOP_LITERAL);
      addEEnumLiteral(chartLegendAllignmentEEnum, ChartLegendAllignment.BOTTOM_LITERAL);
      addEEnumLiteral(chartLegendAllignmentEEnum, ChartLegendAllignment.NONE_LITERAL);

      initEEnum(chartTypeEEnum, ChartType.class, "ChartType");
      addEEnumLiteral(chartTypeEEnum, ChartType.DISTRIBUTION_LITERAL);
      addEEnumLiteral(chartTypeEEnum, ChartType.TREND_LITERAL);
      addEEnumLiteral(chartTypeEEnum, ChartType.AGING_LITERAL);

      initEEnum(fieldAggregateFunctionEEnum, FieldAggregateFunction.class, "FieldAggregateFunction");
      addEEnumLiteral(fieldAggregateFunctionEEnum, FieldAggregateFunction.COUNT_LITERAL);
      addEEnumLiteral(fieldAggregateFunctionEEnum, FieldAggregateFunction.SUM_LITERAL);
      addEEnumLiteral(fieldAggregateFunctionEEnum, FieldAggregateFunction.AVERAGE_LITERAL);
      addEEnumLiteral(fieldAggregateFunctionEEnum, FieldAggregateFunction.MAXIMUM_LITERAL);
      addEEnumLiteral(fieldAggregateFunctionEEnum, FieldAggregateFunction.MINIMUM_LITERAL);

      // Binds the data type to the CQQueryDef Java class. The first flag is true and the second
      // false.
      initEDataType(cqQueryDefEDataType, CQQueryDef.class, "CQQueryDef", true, false);

      // Runs last, once every classifier has its full description, and puts the package into a
      // resource under its namespace URI.
      createResource("http:///com/ibm/rational/clearquest/core/query/chart.ecore");
   }

}
