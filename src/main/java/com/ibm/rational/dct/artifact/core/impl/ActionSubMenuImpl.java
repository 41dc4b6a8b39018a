/*
 * Implements an EMF menu entry that, besides the inherited help provider, UI and action
 * references, keeps a list of child action widgets. The reflective eGet, eSet, eUnset and eIsSet
 * methods first map the feature to this class's numbering with eDerivedStructuralFeatureID.
 * Features 0 to 2 go to the inherited accessors, 3 goes to the widget list, and any other feature
 * falls through to EMF's dynamic handling.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

public class ActionSubMenuImpl extends ActionWidgetImpl implements ActionSubMenu {
    /**
     * The cached value of the '{@link #getActionWidgetList() <em>Action Widget List</em>}' reference list.
     * @see #getActionWidgetList()
     */
    protected EList actionWidgetList = null;

    protected ActionSubMenuImpl() {
        super();
    }

    /**
     *  This method will return the <code>EClass</code> for this instance object.
     *  It will be the same one that is returned by the following static method:
     *    <code>CorePackage.eINSTANCE.getActionSubMenu()</code>.
     *
     *  @return the <code>EClass</code> of this object
     */
    protected EClass eStaticClass() {
        return CorePackage.eINSTANCE.getActionSubMenu();
    }

    /**
     *  This method will return the value of the '{@link #getActionWidgetList() <em>Action Widget List</em>}' reference list,
     *  creating it on first access.
     *
     * @return actionWidgetList
     */
    public EList getActionWidgetList() {
        if (actionWidgetList == null) {
            // Created lazily; feature ID 3 is the ID the list reports in its notifications. The
            // list holds only ActionWidget instances and resolves proxies when elements are read.
            actionWidgetList = new EObjectResolvingEList(ActionWidget.class, this, 3);
        }
        return actionWidgetList;
    }

    // Feature IDs: 0 help provider, 1 UI, 2 action, 3 action widget list.
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Passing the container class lets a feature declared on the parent widget class map to
        // the same local ID here.
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case 0:
                if (resolve) {
                    return getHelpProvider();
                }
                return basicGetHelpProvider();
            case 1:
                if (resolve) {
                    return getUI();
                }
                return basicGetUI();
            case 2:
                if (resolve) {
                    return getAction();
                }
                return basicGetAction();
            case 3:
                // There is no unresolved variant for the list, so resolve is ignored and the list
                // is created if absent.
                return getActionWidgetList();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case 0:
                setHelpProvider((HelpProvider) newValue);
                return;
            case 1:
                setUI((UI) newValue);
                return;
            case 2:
                setAction((Action) newValue);
                return;
            case 3:
                {
                    // Setting replaces the whole contents: the list is cleared, then every element
                    // of the given Collection is added in order.
                    getActionWidgetList().clear();
                    getActionWidgetList().addAll((Collection) newValue);
                    return;
                }
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case 0:
                setHelpProvider((HelpProvider) null);
                return;
            case 1:
                setUI((UI) null);
                return;
            case 2:
                setAction((Action) null);
                return;
            case 3:
                // Unsetting the list empties it but keeps the list object, which eIsSet then
                // reports as unset.
                getActionWidgetList().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case 0:
                return helpProvider != null;
            case 1:
                return uI != null;
            case 2:
                return action != null;
            case 3:
                // Reads the field rather than the getter so that the check does not create the
                // list. A list that is empty, or was never created, counts as unset.
                return actionWidgetList != null && !actionWidgetList.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }
}
