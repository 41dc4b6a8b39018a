package com.ibm.rational.clearquest.core.query.report.util;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.report.ReportPackage;
import com.ibm.rational.query.core.QueryResource;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.query.report.ReportPackage
 * @generated
 */
public class ReportAdapterFactory extends AdapterFactoryImpl {

    /**
     * <!-- begin-user-doc -->
     * The cached model package.
     * <!-- end-user-doc -->
     * @generated
     */
    protected static ReportPackage modelPackage;

    /**
     * <!-- begin-user-doc -->
     * Creates an instance of the adapter factory.
     * <!-- end-user-doc -->
     * @generated
     */
    public ReportAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = ReportPackage.eINSTANCE;
        }
    }

    /**
     * <!-- begin-user-doc -->
     * Returns whether this factory is applicable for the type of the object.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * <!-- begin-user-doc -->
     * The switch the delegates to the <code>createXXX</code> methods.
     * <!-- end-user-doc -->
     * @generated
     */
    protected ReportSwitch modelSwitch =
            new ReportSwitch() {
                public Object caseReport(Report object) {
                    return createReportAdapter();
                }

                public Object caseReportFormat(ReportFormat object) {
                    return createReportFormatAdapter();
                }

                public Object caseQueryResource(QueryResource object) {
                    return createQueryResourceAdapter();
                }

                public Object caseCQQueryResource(CQQueryResource object) {
                    return createCQQueryResourceAdapter();
                }

                public Object defaultCase(EObject object) {
                    return createEObjectAdapter();
                }
            };

    /**
     * <!-- begin-user-doc -->
     * Creates an adapter for the <code>target</code>.
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target) {
        return (Adapter)modelSwitch.doSwitch((EObject)target);
    }


    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.report.Report <em>Report</em>}'.
     * <!-- end-user-doc -->
     * <p>
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.rational.clearquest.core.query.report.Report
     * @generated
     */
    public Adapter createReportAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.report.ReportFormat <em>Report Format</em>}'.
     * <!-- end-user-doc -->
     * <p>
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.rational.clearquest.core.query.report.ReportFormat
     * @generated
     */
    public Adapter createReportFormatAdapter() {
        return null;
    }
    

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.QueryResource <em>Resource</em>}'.
     * <!-- end-user-doc -->
     * <p>
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.rational.query.core.QueryResource
     * @generated
     */
    public Adapter createQueryResourceAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQQueryResource <em>CQ Query Resource</em>}'.
     * <!-- end-user-doc -->
     * <p>
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.rational.clearquest.core.query.CQQueryResource
     * @generated
     */
    public Adapter createCQQueryResourceAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for the default case.
     * <!-- end-user-doc -->
     * <p>
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
