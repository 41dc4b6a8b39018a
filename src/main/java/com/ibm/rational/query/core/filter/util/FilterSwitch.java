package com.ibm.rational.query.core.filter.util;

import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the call
 * {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each class of
 * the model, starting with the actual class of the object and proceeding up the inheritance hierarchy
 * until a non-null result is returned, which is the result of the switch. <!-- end-user-doc -->
 * @see com.ibm.rational.query.core.filter.FilterPackage
 * @generated
 */
public class FilterSwitch {
    /**
     * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected static FilterPackage modelPackage;

    /**
     * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public FilterSwitch() {
        if (modelPackage == null) {
            modelPackage = FilterPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields
     * that result. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public Object doSwitch(final EObject theEObject) {
        final EClass theEClass = theEObject.eClass();
        if (theEClass.eContainer() == modelPackage) {
            switch (theEClass.getClassifierID()) {
            case FilterPackage.FILTER: {
                final Filter filter = (Filter)theEObject;
                Object result = caseFilter(filter);
                if (result == null) {
                    result = caseFilterResource(filter);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case FilterPackage.OPERAND: {
                final Operand operand = (Operand)theEObject;
                Object result = caseOperand(operand);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case FilterPackage.OPERATOR: {
                final Operator operator = (Operator)theEObject;
                Object result = caseOperator(operator);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case FilterPackage.FILTER_RESOURCE_SET: {
                final FilterResourceSet filterResourceSet = (FilterResourceSet)theEObject;
                Object result = caseFilterResourceSet(filterResourceSet);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            default:
                return defaultCase(theEObject);
            }
        }
        return defaultCase(theEObject);
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Filter</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the
     * switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Filter</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseFilter(final Filter object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Resource</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the
     * switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Resource</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseFilterResource(final FilterResource object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Operand</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the
     * switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Operand</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseOperand(final Operand object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Operator</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the
     * switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Operator</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseOperator(final Operator object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Resource Set</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the
     * switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Resource Set</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseFilterResourceSet(final FilterResourceSet object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the
     * switch, but this is the last case anyway. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object defaultCase(final EObject object) {
        return null;
    }

}
