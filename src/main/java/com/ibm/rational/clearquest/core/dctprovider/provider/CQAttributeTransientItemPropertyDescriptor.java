package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.UI;

import java.text.ParseException;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * Property descriptor for one attribute of a record. The attribute is not a feature of the
 * record's model class (the feature is null), so the descriptor reads and writes the attribute
 * object it was made for: its label names the property and its value is the property value.
 */
public class CQAttributeTransientItemPropertyDescriptor extends ItemPropertyDescriptor {

    /**
     * The attribute this descriptor shows.
     */
    protected Attribute attribute_;

    public CQAttributeTransientItemPropertyDescriptor(AdapterFactory adapterFactory,
            ResourceLocator resourceLocator, String displayName, String description,
            EStructuralFeature feature, boolean isSettable, Attribute attribute) {
        super(adapterFactory, resourceLocator, displayName, description, feature, isSettable);
        attribute_ = attribute;
    }

    /**
     * The attribute's label, or its name when it has no label.
     */
    public String getDisplayName(Object object) {
        // An empty or missing label falls back to the attribute name.
        UI ui = attribute_.getUI();
        if (ui != null && ui.getLabel() != null && ui.getLabel().length() > 0) {
            return ui.getLabel();
        }
        return attribute_.getName();
    }

    public String getDescription(Object object) {
        UI ui = attribute_.getUI();
        if (ui != null && ui.getHoverText() != null && ui.getHoverText().length() > 0) {
            return ui.getHoverText();
        }
        // Falls back to the label, or to the name when there is no label.
        return getDisplayName(object);
    }

    public String getId(Object object) {
        return attribute_.getName();
    }

    /**
     * The attribute's value as text; an attribute without a value gives the empty string.
     */
    public Object getPropertyValue(Object object) {
        AttributeValue value = attribute_.getValue();
        // The empty string rather than null, so that property views always get text.
        return value == null ? "" : value.toString(); //$NON-NLS-1$
    }

    public boolean isPropertySet(Object object) {
        // False when there is no value, even though the shown value is then "".
        return attribute_.getValue() != null;
    }

    public boolean canSetProperty(Object object) {
        // Both the descriptor and the attribute must allow the change.
        return isSettable && !attribute_.isReadOnly();
    }

    /**
     * Sets the attribute's value from its text; text the attribute cannot parse leaves it unchanged.
     */
    public void setPropertyValue(Object object, Object value) {
        AttributeValue attributeValue = attribute_.getValue();
        // With no existing value or a null input nothing changes; no value object is created here.
        if (attributeValue != null && value != null) {
            try {
                // A ParseException leaves the previous value in place.
                attributeValue.setValue(value.toString());
            } catch (ParseException e) {
                // not a value of this attribute's type
            }
        }
    }

    public Object getFeature(Object object) {
        // The attribute, not the feature given to the constructor, which is null for these
        // properties.
        return attribute_;
    }
}
