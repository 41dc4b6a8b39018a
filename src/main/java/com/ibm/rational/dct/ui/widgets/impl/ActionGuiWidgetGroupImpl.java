/*
 * Wraps an SWT Group as a widget that contains child widgets, exposing them as EMF feature 9
 * alongside the inherited label, parameter, state flags, control and item adapter. The reflective
 * accessors and inverse removal send feature 9 to the children list and pass other unknown IDs to
 * dynamic handling. applyFont first pushes a font scheme down to every child, then resolves it
 * through the shared FontRegistry and applies it to the group control and its label.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.common.ui.internal.FontRegistry;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.core.widget.impl.ActionGuiGroupWidgetImpl;
import com.ibm.rational.dct.ui.widgets.ActionGuiWidgetGroup;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class ActionGuiWidgetGroupImpl extends ActionGuiGroupWidgetImpl
        implements ActionGuiWidgetGroup {

    /**
     * Holds the font most recently resolved from the registry by applyFont.
     */
    protected Font userFont = null;
    
    protected ActionGuiWidgetGroupImpl() {
        super();
    }

    protected ActionGuiWidgetGroupImpl(Group group, FormField formField) {
        super(group, null, formField);
    }

    protected EClass eStaticClass() {
        return WidgetsPackage.eINSTANCE.getActionGuiWidgetGroup();
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        // A non-negative ID names one of this object's own features; a negative ID refers to the
        // container link, which is cleared instead.
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 9:
                    // Removes the child from the children list without another round of inverse
                    // notification, adding any notifications to msgs.
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Same mapping as the base widget features, with ID 9 returning the children list; ID 8 and
     * others go to dynamic lookup.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                if (resolve) return getLabel();
                return basicGetLabel();
            case 1:
                if (resolve) return getParameter();
                return basicGetParameter();
            case 2:
                return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
            case 3:
                return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
            case 4:
                return getWidget();
            case 5:
                return isRequired() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                if (resolve) return getParent();
                return basicGetParent();
            case 7:
                return getItemAdapter();
            case 9:
                return getChildren();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * The children list is replaced by clearing it and adding every element of the new collection.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setLabel((WidgetLabel)newValue);
                return;
            case 1:
                setParameter((Parameter)newValue);
                return;
            case 2:
                setDisposed(((Boolean)newValue).booleanValue());
                return;
            case 3:
                setEnabled(((Boolean)newValue).booleanValue());
                return;
            case 4:
                setWidget(newValue);
                return;
            case 5:
                setRequired(((Boolean)newValue).booleanValue());
                return;
            case 6:
                setParent((Page)newValue);
                return;
            case 7:
                setItemAdapter((Adapter)newValue);
                return;
            case 9:
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets each feature to its default; children become an empty list.
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setLabel((WidgetLabel)null);
                return;
            case 1:
                setParameter((Parameter)null);
                return;
            case 2:
                setDisposed(false);
                return;
            case 3:
                setEnabled(false);
                return;
            case 4:
                setWidget(WIDGET_EDEFAULT);
                return;
            case 5:
                setRequired(false);
                return;
            case 6:
                setParent((Page)null);
                return;
            case 7:
                setItemAdapter(ITEM_ADAPTER_EDEFAULT);
                return;
            case 9:
                getChildren().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Children count as set only when the list exists and is non-empty.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return label != null;
            case 1:
                return parameter != null;
            case 2:
                return disposed;
            case 3:
                return enabled;
            case 4:
                return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
            case 5:
                return required;
            case 6:
                return parent != null;
            case 7:
                return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT
                        .equals(itemAdapter);
            case 9:
                return children != null && !children.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * @override
     */
    public void setFocus() {
    }
    /* (non-Javadoc)
     * @see com.ibm.rational.dct.core.widget.ActionGuiWidget#applyFont(com.ibm.rational.dct.core.formfield.FontScheme)
     */
    public void applyFont(FontScheme newFont) {
        //apply this font recursively to all 
        //of this group's children, if any
        for (Iterator ii=getChildren().iterator(); ii.hasNext();) {
            // Each child must be an ActionGuiWidget; the font is applied depth-first through
            // nested groups before this group's own controls.
            ActionGuiWidget widget = (ActionGuiWidget)ii.next();
            widget.applyFont(newFont);
        }
        
        // The parameter is expected to be a FormField; without one, only the children receive the
        // font.
        FormField field = (FormField)getParameter();
        Group g = (Group)getWidget();
        
        // Also requires a group control or a label; newFont must be non-null because its key is
        // read here.
        if (field!=null && (g!=null || getLabel()!=null)) {
            userFont = FontRegistry.getInstance().getFont(newFont.getFontKey());
            // On the motif window system the group control keeps its font, while the label below
            // is still updated.
            if (g!=null && !Platform.getWS().equals("motif")) //$NON-NLS-1$
                g.setFont(userFont);
            	// Runs whether or not the group font was set, as long as the outer condition held.
            	if(getLabel() != null){
            		if(getLabel().getLabel() != null){
            			// The label's underlying control is cast to an SWT Label before the
            			// resolved font is applied.
            			Label label = (Label)getLabel().getLabel();
            			label.setFont(userFont);
            		}
            	}
        }
    }
}
