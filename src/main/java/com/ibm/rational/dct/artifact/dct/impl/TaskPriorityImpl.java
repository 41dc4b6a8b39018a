package com.ibm.rational.dct.artifact.dct.impl;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.artifact.core.impl.AttributeImpl;
import com.ibm.rational.dct.artifact.dct.DctPackage;
import com.ibm.rational.dct.artifact.dct.TaskPriority;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Task Priority</b></em>'.
 */
public class TaskPriorityImpl extends AttributeImpl implements TaskPriority {
    /**
     * Construct an instance of '<em><b>Task Priority</b></em>'.
     */
    protected TaskPriorityImpl() {
        super();
    }

    /**
     * Return the meta object corresponding to the class.
     */
    protected EClass eStaticClass() {
        // This class's features are the inherited Attribute features only. TaskPriority adds none
        // of its own in the package definition, so the switch cases 0 to 10 cover all of them.
        return DctPackage.eINSTANCE.getTaskPriority();
    }

    /**
     * Return the value of the specified feature, resolving it
     * if necessary.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // eDerivedStructuralFeatureID maps the feature id onto this class's numbering. That
        // numbering must stay in step with the inherited Attribute feature order, or the cases
        // will read the wrong field.
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                eFeature.getContainerClass())) {
        case 0:
            return getName();
        case 1:
            return getProviderFieldName();
        case 2:
            // Primitive booleans are boxed, because the reflective API returns Object.
            return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
        case 3:
            return isHidden() ? Boolean.TRUE : Boolean.FALSE;
        case 4:
            return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
        case 5:
            // When resolve is false, the basicGet* variants return the stored reference without
            // resolving a proxy.
            if (resolve) {
                return getValue();
            }
            return basicGetValue();
        case 6:
            if (resolve) {
                return getHelp();
            }
            return basicGetHelp();
        case 7:
            if (resolve) {
                return getDescriptor();
            }
            return basicGetDescriptor();
        case 8:
            if (resolve) {
                return getAssocArtifact();
            }
            return basicGetAssocArtifact();
        case 9:
            if (resolve) {
                return getUI();
            }
            return basicGetUI();
        case 10:
            if (resolve) {
                return getProviderValue();
            }
            return basicGetProviderValue();
        }
        // Feature ids not handled by the switch are handled by the superclass.
        return super.eGet(eFeature, resolve);
    }

    /**
     * Set the specified feature to <b>newValue</b>.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                eFeature.getContainerClass())) {
        case 0:
            setName((String) newValue);
            return;
        case 1:
            setProviderFieldName((String) newValue);
            return;
        case 2:
            // A null newValue for a boolean feature throws NullPointerException when it is
            // unboxed.
            setReadOnly(((Boolean) newValue).booleanValue());
            return;
        case 3:
            setHidden(((Boolean) newValue).booleanValue());
            return;
        case 4:
            setFileResource(((Boolean) newValue).booleanValue());
            return;
        case 5:
            setValue((AttributeValue) newValue);
            return;
        case 6:
            setHelp((HelpProvider) newValue);
            return;
        case 7:
            setDescriptor((AttributeDescriptor) newValue);
            return;
        case 8:
            setAssocArtifact((Artifact) newValue);
            return;
        case 9:
            setUI((UI) newValue);
            return;
        case 10:
            setProviderValue((AttributeValue) newValue);
            return;
        }
        super.eSet(eFeature, newValue);
    }

    /**
     * Unset the specified feature, restoring it to its default or null/false value.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                eFeature.getContainerClass())) {
        case 0:
            // Unset restores each default: the EDEFAULT constants for strings, false for flags,
            // and null for references.
            setName(NAME_EDEFAULT);
            return;
        case 1:
            setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
            return;
        case 2:
            setReadOnly(false);
            return;
        case 3:
            setHidden(false);
            return;
        case 4:
            setFileResource(false);
            return;
        case 5:
            setValue((AttributeValue) null);
            return;
        case 6:
            setHelp((HelpProvider) null);
            return;
        case 7:
            setDescriptor((AttributeDescriptor) null);
            return;
        case 8:
            setAssocArtifact((Artifact) null);
            return;
        case 9:
            setUI((UI) null);
            return;
        case 10:
            setProviderValue((AttributeValue) null);
            return;
        }
        super.eUnset(eFeature);
    }

    /**
     * Returns whether the specified feature is set.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                eFeature.getContainerClass())) {
        case 0:
            // A string counts as set when it differs from its default. A null default is compared
            // by reference, because equals cannot be called on null.
            return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT
                    .equals(this.name);
        case 1:
            return PROVIDER_FIELD_NAME_EDEFAULT == null ? this.providerFieldName != null
                    : !PROVIDER_FIELD_NAME_EDEFAULT.equals(this.providerFieldName);
        case 2:
            // A boolean flag with a default of false counts as set only while it is true.
            return this.readOnly;
        case 3:
            return this.hidden;
        case 4:
            return this.fileResource;
        case 5:
            return this.value != null;
        case 6:
            return this.help != null;
        case 7:
            return this.descriptor != null;
        case 8:
            return this.assocArtifact != null;
        case 9:
            return this.uI != null;
        case 10:
            return this.providerValue != null;
        }
        return super.eIsSet(eFeature);
    }

} //TaskPriorityImpl
