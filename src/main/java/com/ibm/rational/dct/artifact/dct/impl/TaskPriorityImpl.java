/*
 * Gives a TaskPriority object reflective, feature-id-based access to the Attribute state it
 * inherits from AttributeImpl, and reports the Task Priority class from the registered DctPackage
 * as its meta class. Each of eGet, eSet, eUnset and eIsSet first maps the incoming feature's id
 * into this class's numbering, then dispatches the same eleven features to the typed accessors and
 * fields. Any id outside those cases goes to the superclass. The four methods agree with each
 * other: whatever eUnset restores is exactly what eIsSet reports as not set.
 */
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
        // This class declares no fields of its own, so all of its state is created and held by
        // AttributeImpl.
        super();
    }

    /**
     * Return the meta object corresponding to the class.
     */
    protected EClass eStaticClass() {
        // This class's features are the inherited Attribute features only. TaskPriority adds none
        // of its own in the package definition, so the TASK_PRIORITY__* cases cover all of them.
        return DctPackage.eINSTANCE.getTaskPriority();
    }

    /**
     * Return the value of the specified feature, resolving it
     * if necessary.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // eDerivedStructuralFeatureID turns the feature's id, which is numbered within its
        // declaring class, into this class's id space, so a feature obtained from the core
        // Attribute class still matches the TASK_PRIORITY__* cases.
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                eFeature.getContainerClass())) {
        case DctPackage.TASK_PRIORITY__NAME:
            return getName();
        case DctPackage.TASK_PRIORITY__PROVIDER_FIELD_NAME:
            return getProviderFieldName();
        case DctPackage.TASK_PRIORITY__READ_ONLY:
            // The three boolean flags are boxed into the shared Boolean constants, because eGet
            // must return an Object.
            return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
        case DctPackage.TASK_PRIORITY__HIDDEN:
            return isHidden() ? Boolean.TRUE : Boolean.FALSE;
        case DctPackage.TASK_PRIORITY__FILE_RESOURCE:
            return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
        case DctPackage.TASK_PRIORITY__VALUE:
            // For references, resolve picks the resolving getter; when resolve is false, the
            // basicGet variant is returned instead.
            if (resolve) {
                return getValue();
            }
            return basicGetValue();
        case DctPackage.TASK_PRIORITY__HELP:
            if (resolve) {
                return getHelp();
            }
            return basicGetHelp();
        case DctPackage.TASK_PRIORITY__DESCRIPTOR:
            if (resolve) {
                return getDescriptor();
            }
            return basicGetDescriptor();
        case DctPackage.TASK_PRIORITY__ASSOC_ARTIFACT:
            if (resolve) {
                return getAssocArtifact();
            }
            return basicGetAssocArtifact();
        case DctPackage.TASK_PRIORITY__UI:
            if (resolve) {
                return getUI();
            }
            return basicGetUI();
        case DctPackage.TASK_PRIORITY__PROVIDER_VALUE:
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
        // Uses the same id mapping as eGet, so a feature passed to eSet lands on the same case
        // that eGet reads.
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                eFeature.getContainerClass())) {
        case DctPackage.TASK_PRIORITY__NAME:
            setName((String) newValue);
            return;
        case DctPackage.TASK_PRIORITY__PROVIDER_FIELD_NAME:
            setProviderFieldName((String) newValue);
            return;
        case DctPackage.TASK_PRIORITY__READ_ONLY:
            // The boolean features expect a Boolean; a null newValue throws NullPointerException
            // when it is unboxed, and any other type throws ClassCastException.
            setReadOnly(((Boolean) newValue).booleanValue());
            return;
        case DctPackage.TASK_PRIORITY__HIDDEN:
            setHidden(((Boolean) newValue).booleanValue());
            return;
        case DctPackage.TASK_PRIORITY__FILE_RESOURCE:
            setFileResource(((Boolean) newValue).booleanValue());
            return;
        case DctPackage.TASK_PRIORITY__VALUE:
            // References are cast to their declared core types, so a value of the wrong class
            // fails here with ClassCastException before the setter runs.
            setValue((AttributeValue) newValue);
            return;
        case DctPackage.TASK_PRIORITY__HELP:
            setHelp((HelpProvider) newValue);
            return;
        case DctPackage.TASK_PRIORITY__DESCRIPTOR:
            setDescriptor((AttributeDescriptor) newValue);
            return;
        case DctPackage.TASK_PRIORITY__ASSOC_ARTIFACT:
            setAssocArtifact((Artifact) newValue);
            return;
        case DctPackage.TASK_PRIORITY__UI:
            setUI((UI) newValue);
            return;
        case DctPackage.TASK_PRIORITY__PROVIDER_VALUE:
            setProviderValue((AttributeValue) newValue);
            return;
        }
        super.eSet(eFeature, newValue);
    }

    /**
     * Unset the specified feature, restoring it to its default or null/false value.
     */
    public void eUnset(EStructuralFeature eFeature) {
        // eUnset goes through the public setters rather than writing fields directly, so any logic
        // in the inherited setters still runs.
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                eFeature.getContainerClass())) {
        case DctPackage.TASK_PRIORITY__NAME:
            // The string features go back to their EDEFAULT constants, which eIsSet compares
            // against, so eIsSet reports false right after this call.
            setName(NAME_EDEFAULT);
            return;
        case DctPackage.TASK_PRIORITY__PROVIDER_FIELD_NAME:
            setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
            return;
        case DctPackage.TASK_PRIORITY__READ_ONLY:
            // The boolean flags are reset to false rather than to a default constant, because
            // eIsSet returns the raw flag; after this call eIsSet for READ_ONLY is false.
            setReadOnly(false);
            return;
        case DctPackage.TASK_PRIORITY__HIDDEN:
            setHidden(false);
            return;
        case DctPackage.TASK_PRIORITY__FILE_RESOURCE:
            setFileResource(false);
            return;
        case DctPackage.TASK_PRIORITY__VALUE:
            // The explicit casts pick the setter overload for the declared reference type when
            // passing null.
            setValue((AttributeValue) null);
            return;
        case DctPackage.TASK_PRIORITY__HELP:
            setHelp((HelpProvider) null);
            return;
        case DctPackage.TASK_PRIORITY__DESCRIPTOR:
            setDescriptor((AttributeDescriptor) null);
            return;
        case DctPackage.TASK_PRIORITY__ASSOC_ARTIFACT:
            setAssocArtifact((Artifact) null);
            return;
        case DctPackage.TASK_PRIORITY__UI:
            setUI((UI) null);
            return;
        case DctPackage.TASK_PRIORITY__PROVIDER_VALUE:
            setProviderValue((AttributeValue) null);
            return;
        }
        super.eUnset(eFeature);
    }

    /**
     * Returns whether the specified feature is set.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        // eIsSet must mirror eUnset: a feature counts as set only when its value differs from what
        // eUnset would restore.
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
                eFeature.getContainerClass())) {
        case DctPackage.TASK_PRIORITY__NAME:
            // Null-safe comparison with the default: if NAME_EDEFAULT is null and name is "High",
            // the result is true; if both are null, it is false.
            return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT
                    .equals(this.name);
        case DctPackage.TASK_PRIORITY__PROVIDER_FIELD_NAME:
            return PROVIDER_FIELD_NAME_EDEFAULT == null ? this.providerFieldName != null
                    : !PROVIDER_FIELD_NAME_EDEFAULT.equals(this.providerFieldName);
        case DctPackage.TASK_PRIORITY__READ_ONLY:
            // A boolean counts as set only while it is true, so setReadOnly(false) and eUnset are
            // indistinguishable to eIsSet.
            return this.readOnly;
        case DctPackage.TASK_PRIORITY__HIDDEN:
            return this.hidden;
        case DctPackage.TASK_PRIORITY__FILE_RESOURCE:
            return this.fileResource;
        case DctPackage.TASK_PRIORITY__VALUE:
            // Reads the field directly, so an unresolved proxy still counts as set without any
            // resolution being triggered.
            return this.value != null;
        case DctPackage.TASK_PRIORITY__HELP:
            return this.help != null;
        case DctPackage.TASK_PRIORITY__DESCRIPTOR:
            return this.descriptor != null;
        case DctPackage.TASK_PRIORITY__ASSOC_ARTIFACT:
            return this.assocArtifact != null;
        case DctPackage.TASK_PRIORITY__UI:
            return this.uI != null;
        case DctPackage.TASK_PRIORITY__PROVIDER_VALUE:
            return this.providerValue != null;
        }
        // Ids not matched above are left to AttributeImpl, which keeps eIsSet consistent with the
        // superclass eGet, eSet and eUnset for those features.
        return super.eIsSet(eFeature);
    }

} //TaskPriorityImpl
