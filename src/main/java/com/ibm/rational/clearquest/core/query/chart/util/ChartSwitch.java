package com.ibm.rational.clearquest.core.query.chart.util;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.chart.ChartPackage;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartHoritontalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartParameters;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartVerticalAxisDisplayField;
import com.ibm.rational.query.core.QueryResource;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.query.chart.ChartPackage
 * @generated
 */
public class ChartSwitch {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static ChartPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ChartSwitch() {
		if (modelPackage == null) {
			modelPackage = ChartPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case ChartPackage.DISTRIBUTION_CHART: { // distribution chart
				DistributionChart distributionChart = (DistributionChart)theEObject;
				Object result = caseDistributionChart(distributionChart);
				if (result == null) result = caseChart(distributionChart);
				if (result == null) result = caseCQQueryResource(distributionChart);
				if (result == null) result = caseQueryResource(distributionChart);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD: { // distribution chart horizontal axis display field
				DistributionChartHoritontalAxisDisplayField distributionChartHoritontalAxisDisplayField = (DistributionChartHoritontalAxisDisplayField)theEObject;
				Object result = caseDistributionChartHoritontalAxisDisplayField(distributionChartHoritontalAxisDisplayField);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD: { // distribution chart vertical axis display field
				DistributionChartVerticalAxisDisplayField distributionChartVerticalAxisDisplayField = (DistributionChartVerticalAxisDisplayField)theEObject;
				Object result = caseDistributionChartVerticalAxisDisplayField(distributionChartVerticalAxisDisplayField);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS: { // distribution chart parameters
				DistributionChartParameters distributionChartParameters = (DistributionChartParameters)theEObject;
				Object result = caseDistributionChartParameters(distributionChartParameters);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Chart</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Chart</em>'.
	 * @see com.ibm.rational.clearquest.core.query.chart.util.ChartSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseChart(Chart object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Distribution Chart</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Distribution Chart</em>'.
	 * @see com.ibm.rational.clearquest.core.query.chart.util.ChartSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDistributionChart(DistributionChart object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Distribution Chart Horitontal Axis Display Field</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Distribution Chart Horitontal Axis Display Field</em>'.
	 * @see com.ibm.rational.clearquest.core.query.chart.util.ChartSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDistributionChartHoritontalAxisDisplayField(DistributionChartHoritontalAxisDisplayField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Distribution Chart Vertical Axis Display Field</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Distribution Chart Vertical Axis Display Field</em>'.
	 * @see com.ibm.rational.clearquest.core.query.chart.util.ChartSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDistributionChartVerticalAxisDisplayField(DistributionChartVerticalAxisDisplayField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Distribution Chart Parameters</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Distribution Chart Parameters</em>'.
	 * @see com.ibm.rational.clearquest.core.query.chart.util.ChartSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDistributionChartParameters(DistributionChartParameters object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Query Resource</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Query Resource</em>'.
	 * @see com.ibm.rational.clearquest.core.query.chart.util.ChartSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseQueryResource(QueryResource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ Query Resource</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ Query Resource</em>'.
	 * @see com.ibm.rational.clearquest.core.query.chart.util.ChartSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQQueryResource(CQQueryResource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see com.ibm.rational.clearquest.core.query.chart.util.ChartSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
