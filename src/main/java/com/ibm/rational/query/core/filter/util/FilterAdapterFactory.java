package com.ibm.rational.query.core.filter.util;

import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.query.core.filter.FilterPackage
 * @generated
 */
public class FilterAdapterFactory
    extends AdapterFactoryImpl {
    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected static FilterPackage modelPackage;

    /**
     * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public FilterAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = FilterPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc --> This
     * implementation returns <code>true</code> if the object is either the model's package or is an instance
     * object of the model. <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    @Override
    public boolean isFactoryForType(final Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject)object).eClass().getEPackage() == modelPackage) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    protected FilterSwitch modelSwitch =
        new FilterSwitch() {
        @Override
        public Object caseFilter(final Filter object) {
            return createFilterAdapter();
        }
        @Override
        public Object caseFilterResource(final FilterResource object) {
            return createFilterResourceAdapter();
        }
        @Override
        public Object caseOperand(final Operand object) {
            return createOperandAdapter();
        }
        @Override
        public Object caseOperator(final Operator object) {
            return createOperatorAdapter();
        }
        @Override
        public Object caseFilterResourceSet(final FilterResourceSet object) {
            return createFilterResourceSetAdapter();
        }
        @Override
        public Object defaultCase(final EObject object) {
            return createEObjectAdapter();
        }
        };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(final Notifier target) {
        return (Adapter)modelSwitch.doSwitch((EObject)target);
    }

    /**
     * Creates a new adapter for an object of class
     * '{@link com.ibm.rational.query.core.filter.Filter <em>Filter</em>}'. <!-- begin-user-doc --> This
     * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case
     * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.rational.query.core.filter.Filter
     * @generated
     */
    public Adapter createFilterAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class
     * '{@link com.ibm.rational.query.core.filter.FilterResource <em>Resource</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.rational.query.core.filter.FilterResource
     * @generated
     */
    public Adapter createFilterResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class
     * '{@link com.ibm.rational.query.core.filter.Operand <em>Operand</em>}'. <!-- begin-user-doc --> This
     * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case
     * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.rational.query.core.filter.Operand
     * @generated
     */
    public Adapter createOperandAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class
     * '{@link com.ibm.rational.query.core.filter.Operator <em>Operator</em>}'. <!-- begin-user-doc --> This
     * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case
     * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.rational.query.core.filter.Operator
     * @generated
     */
    public Adapter createOperatorAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class
     * '{@link com.ibm.rational.query.core.filter.FilterResourceSet <em>Resource Set</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.rational.query.core.filter.FilterResourceSet
     * @generated
     */
    public Adapter createFilterResourceSetAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation
     * returns null. <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
