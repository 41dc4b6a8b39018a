/*
 * Specializes the generic operand for ClearQuest. The inherited operandValue string is written and
 * read under this package's feature ID, so change notifications and reflective get, set, unset and
 * isSet all use CQ_OPERAND__OPERAND_VALUE. Any other feature ID goes to the dynamic-feature
 * fallback. A private helper finds the query that owns this operand and sends a change event for
 * it through the shared dispatcher.
 */
package com.ibm.rational.clearquest.core.query.filter.impl;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.util.CQOperandHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.query.core.filter.impl.OperandImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>CQ Operand</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.query.filter.impl.CQOperandImpl#getOperandValue <em>Operand Value</em>}</li>
 * </ul>
 */
public class CQOperandImpl extends OperandImpl implements CQOperand {

    protected CQOperandImpl() {
		super();
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.filter.CQOperand <em>CQ Operand</em>}'.
     * <!-- end-user-doc -->
     */
    protected EClass eStaticClass() {
		return CQFilterPackage.eINSTANCE.getCQOperand();
    }

	public void setOperandValue(String newOperandValue) {
		String oldOperandValue = operandValue;
		// The notification carries the old and new values under this package's feature ID. It is
		// built only when eNotificationRequired() is true.
		operandValue = newOperandValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQFilterPackage.CQ_OPERAND__OPERAND_VALUE, oldOperandValue, operandValue));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// After mapping, CQ_OPERAND__OPERAND_VALUE is the inherited operandValue, so the base
		// class's reflective handling is replaced here.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_OPERAND__OPERAND_VALUE:
				return getOperandValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_OPERAND__OPERAND_VALUE:
				// newValue is cast to String, so a value of any other type throws
				// ClassCastException before the field is changed.
				setOperandValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_OPERAND__OPERAND_VALUE:
				// Unsetting goes through the setter, so it also sends a SET notification that
				// moves from the old value to the default.
				setOperandValue(OPERAND_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_OPERAND__OPERAND_VALUE:
				// With a null default, any non-null operandValue counts as set and null counts as
				// unset.
				return OPERAND_VALUE_EDEFAULT == null ? operandValue != null : !OPERAND_VALUE_EDEFAULT.equals(operandValue);
		}
		return eDynamicIsSet(eFeature);
	}

	 private void fireChangeEvent() {
        // The helper locates the CQQuery that holds this operand. The event is marked changed
        // before it is passed to the singleton dispatcher.
        CQOperandHelper operandHelper = new CQOperandHelper( this);

        CQQuery query = operandHelper.findCQQuery();

        QueryDataChangeEvent event = new QueryDataChangeEvent ( query );
        event.setChanged ( true);

        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent ( event);
		
	}

} //CQOperandImpl
