package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.util.CQDisplayFieldHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.core.impl.DisplayFieldImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>CQ Display Field</b></em>'.
 * 
 */
public class CQDisplayFieldImpl extends DisplayFieldImpl implements CQDisplayField {
	/**
	 * The default value of the '{@link #isGroupBy() <em>Group By</em>}' attribute.
	 * 
	 * @see #isGroupBy()
	 */
	protected static final boolean GROUP_BY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGroupBy() <em>Group By</em>}' attribute.
	 * 
	 * @see #isGroupBy()
	 */
	protected boolean groupBy = GROUP_BY_EDEFAULT;

	/**
	 * The default value of the '{@link #getAggregateFunction() <em>Aggregate Function</em>}' attribute.
	 * 
	 * @see #getAggregateFunction()
	 */
	protected static final int AGGREGATE_FUNCTION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getAggregateFunction() <em>Aggregate Function</em>}' attribute.
	 * 
	 * @see #getAggregateFunction()
	 */
	protected int aggregateFunction = AGGREGATE_FUNCTION_EDEFAULT;

	protected CQDisplayFieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CQQueryPackage.eINSTANCE.getCQDisplayField();
	}

	/**
	 * Every setter stores the new value first and only then notifies, and only when
	 * eNotificationRequired() reports listeners, so the field changes even with no listeners. The
	 * integer passed to ENotificationImpl is the feature ID that eGet and eSet switch on.
	 */
	public boolean isGroupBy() {
		return groupBy;
	}

	public void setGroupBy(boolean newGroupBy) {
		boolean oldGroupBy = groupBy;
		groupBy = newGroupBy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_DISPLAY_FIELD__GROUP_BY, oldGroupBy, groupBy));
	}

	public int getAggregateFunction() {
		return aggregateFunction;
	}

	/**
	 * The aggregate function is an int with no range check here; any value is stored as given and
	 * reported.
	 */
	public void setAggregateFunction(int newAggregateFunction) {
		int oldAggregateFunction = aggregateFunction;
		aggregateFunction = newAggregateFunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_DISPLAY_FIELD__AGGREGATE_FUNCTION,
				oldAggregateFunction, aggregateFunction));
	}

	/**
	 * Ignores null or blank field names.
	 */
	public void setField(String newField) {
		// Null or blank names such as "   " leave the old field and send no notification. Because
		// of this, eUnset on the field does nothing when FIELD_EDEFAULT is null or blank.
		if (newField == null || newField.trim().length() == 0)
			return;
		String oldField = field;
		field = newField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_DISPLAY_FIELD__FIELD, oldField,
				field));
	}

	public void setTitle(String newTitle) {
		// A null title is ignored, so eUnset on the title leaves it unchanged when
		// TITLE_EDEFAULT is null. An empty title is accepted here, unlike in setField.
		if (newTitle == null)
			return;

		String oldTitle = title;
		title = newTitle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_DISPLAY_FIELD__TITLE, oldTitle,
				title));
	}

	public void setSortType(SortType newSortType) {
		SortType oldSortType = sortType;
		// A null sort type becomes SORT_TYPE_EDEFAULT, so sortType is never null after this setter
		// and eIsSet on the sort type compares against that default only.
		sortType = newSortType == null ? SORT_TYPE_EDEFAULT : newSortType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_DISPLAY_FIELD__SORT_TYPE,
				oldSortType, sortType));
	}

	public void setSortOrder(int newSortOrder) {
		int oldSortOrder = sortOrder;
		sortOrder = newSortOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_DISPLAY_FIELD__SORT_ORDER,
				oldSortOrder, sortOrder));
	}

	/**
	 * Primitives are returned boxed.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_DISPLAY_FIELD__FIELD:
			return getField();
		case CQQueryPackage.CQ_DISPLAY_FIELD__TITLE:
			return getTitle();
		case CQQueryPackage.CQ_DISPLAY_FIELD__SHOW:
			return isShow() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_DISPLAY_FIELD__SORT_TYPE:
			return getSortType();
		case CQQueryPackage.CQ_DISPLAY_FIELD__SORT_ORDER:
			return new Integer(getSortOrder());
		case CQQueryPackage.CQ_DISPLAY_FIELD__GROUP_BY:
			return isGroupBy() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_DISPLAY_FIELD__AGGREGATE_FUNCTION:
			return new Integer(getAggregateFunction());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A null newValue for the boolean or int features throws NullPointerException on unboxing. A
	 * wrong type throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_DISPLAY_FIELD__FIELD:
			setField((String) newValue);
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__TITLE:
			setTitle((String) newValue);
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__SHOW:
			setShow(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__SORT_TYPE:
			setSortType((SortType) newValue);
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__SORT_ORDER:
			setSortOrder(((Integer) newValue).intValue());
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__GROUP_BY:
			setGroupBy(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__AGGREGATE_FUNCTION:
			setAggregateFunction(((Integer) newValue).intValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_DISPLAY_FIELD__FIELD:
			setField(FIELD_EDEFAULT);
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__TITLE:
			setTitle(TITLE_EDEFAULT);
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__SHOW:
			// Show is unsettable, so here it is cleared through unsetShow() and tested through
			// isSetShow(), not compared against a default.
			unsetShow();
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__SORT_TYPE:
			setSortType(SORT_TYPE_EDEFAULT);
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__SORT_ORDER:
			setSortOrder(0);
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__GROUP_BY:
			setGroupBy(GROUP_BY_EDEFAULT);
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD__AGGREGATE_FUNCTION:
			setAggregateFunction(AGGREGATE_FUNCTION_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_DISPLAY_FIELD__FIELD:
			return FIELD_EDEFAULT == null ? field != null : !FIELD_EDEFAULT.equals(field);
		case CQQueryPackage.CQ_DISPLAY_FIELD__TITLE:
			return TITLE_EDEFAULT == null ? title != null : !TITLE_EDEFAULT.equals(title);
		case CQQueryPackage.CQ_DISPLAY_FIELD__SHOW:
			return isSetShow();
		case CQQueryPackage.CQ_DISPLAY_FIELD__SORT_TYPE:
			return sortType != SORT_TYPE_EDEFAULT;
		case CQQueryPackage.CQ_DISPLAY_FIELD__SORT_ORDER:
			// Sort order counts as set whenever it is nonzero, matching the 0 that eUnset
			// restores.
			return sortOrder != 0;
		case CQQueryPackage.CQ_DISPLAY_FIELD__GROUP_BY:
			return groupBy != GROUP_BY_EDEFAULT;
		case CQQueryPackage.CQ_DISPLAY_FIELD__AGGREGATE_FUNCTION:
			return aggregateFunction != AGGREGATE_FUNCTION_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (groupBy: ");
		result.append(groupBy);
		result.append(", aggregateFunction: ");
		result.append(aggregateFunction);
		result.append(')');
		return result.toString();
	}

	/**
	 * Builds the event for the query that holds this field, as found by CQDisplayFieldHelper,
	 * marks it changed and sends it through the shared dispatcher.
	 */
	protected void fireChangeEvent() {
		CQDisplayFieldHelper displayFieldHelper = new CQDisplayFieldHelper(this);
		CQQuery query = displayFieldHelper.findCQQuery();
		QueryDataChangeEvent queryDataChangeEvent = new QueryDataChangeEvent(query);
		queryDataChangeEvent.setChanged(true);
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(queryDataChangeEvent);
	}
}
