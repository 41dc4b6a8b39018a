/*
 * Stores a filter's type and description on top of the name and operator kept by the base filter,
 * and exposes all four to EMF's reflective access. The typed setters update the field and, when
 * adapters are listening, send a SET notification carrying the old and new values. eGet, eSet,
 * eUnset and eIsSet map each feature through eDerivedStructuralFeatureID to the CQFilterPackage
 * IDs and route it to those accessors, so the setters' rules also apply to values set
 * reflectively. Features outside these four fall through to EMF's dynamic handling.
 */
package com.ibm.rational.clearquest.core.query.filter.impl;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.filter.impl.FilterImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CQFilterImpl extends FilterImpl implements CQFilter {
    /**
     * Because the constructor is protected, code outside this package and its subclasses gets
     * instances through CQFilterFactoryImpl.createCQFilter.
     */
    protected CQFilterImpl() {
        super();
    }

    /**
     * Static is both the starting type and the value stored when null is set; eIsSet compares
     * against this same instance.
     */
    protected static final CQFilterType FILTER_TYPE_EDEFAULT = CQFilterType.STATIC_LITERAL;
    protected CQFilterType filterType = FILTER_TYPE_EDEFAULT;
    /**
     * Because the default is null, a description counts as set once any non-blank text is stored.
     */
    protected static final String DESCRIPTION_EDEFAULT = null;
    protected String description = DESCRIPTION_EDEFAULT;

    protected EClass eStaticClass() {
        return CQFilterPackage.eINSTANCE.getCQFilter();
    }

    // Blank names are ignored.
    public void setName(String newName) {
        // Null, empty or whitespace-only names return early without a change or a notification.
        // For example, "  " is dropped, but " A " is stored untrimmed.
        if (newName == null || (newName.trim().length() == 0)) return;
        String oldName = name;
        name = newName;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(
                this, Notification.SET, CQFilterPackage.CQ_FILTER__NAME, oldName, name));
    }

    public CQFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(CQFilterType newFilterType) {
        CQFilterType oldFilterType = filterType;
        // Null is replaced by Static, so this setter never stores null. For example,
        // setFilterType(null) on a Dynamic filter sends a notification from Dynamic to Static.
        filterType = newFilterType == null ? FILTER_TYPE_EDEFAULT
                : newFilterType;
        // This notifies even when the new value equals the old one, because no comparison is made.
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this,
                Notification.SET, CQFilterPackage.CQ_FILTER__FILTER_TYPE,
                oldFilterType, filterType));
    }

    public String getDescription() {
        return description;
    }

    // Blank descriptions are ignored.
    public void setDescription(String newDescription) {
        // Like setName, null or whitespace-only text leaves the current description in place and
        // sends no notification.
        if (newDescription == null || (newDescription.trim().length() == 0)) return;
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this,
                Notification.SET, CQFilterPackage.CQ_FILTER__DESCRIPTION,
                oldDescription, description));
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd,
                                            int featureID,
                                            Class baseClass,
                                            NotificationChain msgs) {
        // Non-negative IDs name this object's own features. The operator is cleared through
        // basicSetOperator, with its notification added to msgs, and every other feature goes to
        // dynamic handling.
        if (featureID >= 0) {
            switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
            case CQFilterPackage.CQ_FILTER__OPERATOR:
                return basicSetOperator(null, msgs);
            default:
                return eDynamicInverseRemove(otherEnd,
                                             featureID,
                                             baseClass,
                                             msgs);
            }
        }
        // A negative ID refers to the link from the parent, so the container reference is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // The feature's ID is mapped into CQFilter numbering, so name and operator, which the base
        // class declares, still reach the cases for 0 and 1.
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                                            eFeature.getContainerClass())) {
        case CQFilterPackage.CQ_FILTER__NAME:
            return getName();
        case CQFilterPackage.CQ_FILTER__OPERATOR:
            return getOperator();
        case CQFilterPackage.CQ_FILTER__FILTER_TYPE:
            return getFilterType();
        case CQFilterPackage.CQ_FILTER__DESCRIPTION:
            return getDescription();
        default:
            return eDynamicGet(eFeature, resolve);
        }
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Values pass through the typed setters, so a blank name or description is ignored and a
        // null type becomes Static. A value of the wrong class throws ClassCastException.
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                                            eFeature.getContainerClass())) {
        case CQFilterPackage.CQ_FILTER__NAME:
            setName((String) newValue);
            return;
        case CQFilterPackage.CQ_FILTER__OPERATOR:
            setOperator((Operator) newValue);
            return;
        case CQFilterPackage.CQ_FILTER__FILTER_TYPE:
            setFilterType((CQFilterType) newValue);
            return;
        case CQFilterPackage.CQ_FILTER__DESCRIPTION:
            setDescription((String) newValue);
            return;
        default:
            eDynamicSet(eFeature, newValue);
            return;
        }
    }

    public void eUnset(EStructuralFeature eFeature) {
        // Defaults are restored through the typed setters, so each setter's checks and
        // notification apply.
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                                            eFeature.getContainerClass())) {
        case CQFilterPackage.CQ_FILTER__NAME:
            setName(NAME_EDEFAULT);
            return;
        case CQFilterPackage.CQ_FILTER__OPERATOR:
            setOperator((Operator) null);
            return;
        case CQFilterPackage.CQ_FILTER__FILTER_TYPE:
            setFilterType(FILTER_TYPE_EDEFAULT);
            return;
        case CQFilterPackage.CQ_FILTER__DESCRIPTION:
            setDescription(DESCRIPTION_EDEFAULT);
            return;
        default:
            eDynamicUnset(eFeature);
            return;
        }
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                                            eFeature.getContainerClass())) {
        case CQFilterPackage.CQ_FILTER__NAME:
            // The name counts as set when it differs from the base class default; if that default
            // is null, this is a plain null check.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
                    .equals(name);
        case CQFilterPackage.CQ_FILTER__OPERATOR:
            return this.operator != null;
        case CQFilterPackage.CQ_FILTER__FILTER_TYPE:
            // This compares identity with the Static literal, so any other literal, including
            // Dynamic, counts as set.
            return filterType != FILTER_TYPE_EDEFAULT;
        case CQFilterPackage.CQ_FILTER__DESCRIPTION:
            return DESCRIPTION_EDEFAULT == null ? description != null
                    : !DESCRIPTION_EDEFAULT.equals(description);
        default:
            return eDynamicIsSet(eFeature);
        }
    }

    public String toString() {
        // An unresolved proxy prints only the base text.
        if (eIsProxy()) return super.toString();

        // The attributes are appended to the base text. For example, a Dynamic filter with no
        // description ends with " (filterType: Dynamic, description: null)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (filterType: ");
        result.append(filterType);
        result.append(", description: ");
        result.append(description);
        result.append(')');
        return result.toString();
    }

    private void fireChangeEvent() {
        CQFilterHelper filterHelper = new CQFilterHelper(this);
        CQQuery query = filterHelper.findCQQuery();
        QueryDataChangeEvent event = new QueryDataChangeEvent(query);
        event.setChanged(true);
        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);
    }

}
