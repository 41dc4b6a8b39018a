/*
 * Implements the reflective get, set, unset and is-set operations for a product version model
 * object. Its eleven features all come from AttributeImpl: five attributes (name, provider field
 * name and three flags) and six references. Each of the four methods first maps the feature to a
 * local id with eDerivedStructuralFeatureID, then switches on ids 0 to 10. It calls the matching
 * typed accessor or reads the inherited field, and passes any other id to the superclass. The ids
 * must match across all four switches, so that eUnset restores exactly the state eIsSet reports as
 * unset.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ProductVersion;
import com.ibm.rational.dct.artifact.core.UI;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ProductVersionImpl extends AttributeImpl implements ProductVersion {

    /**
     * Protected, so code outside this package and its subclasses cannot construct it directly; all
     * initial state comes from the inherited field defaults.
     */
    protected ProductVersionImpl() {
        super();
    }

    /**
     * Returns the ProductVersion class from the package singleton; the reflective methods below
     * number their features against this metaclass.
     */
    protected EClass eStaticClass() {
        return CorePackage.eINSTANCE.getProductVersion();
    }

    /**
     * The three flags (ids 2 to 4) are returned boxed as Boolean.TRUE or Boolean.FALSE. For the
     * six references (ids 5 to 10), resolve picks between the resolving getter and the basicGet
     * variant. A caller passing false gets the stored reference without proxy resolution.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
            eFeature.getContainerClass())) {
            case 0:
                return getName();
            case 1:
                return getProviderFieldName();
            case 2:
                return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
            case 3:
                return isHidden() ? Boolean.TRUE : Boolean.FALSE;
            case 4:
                return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
            case 5:
                if (resolve)
                    return getValue();
                return basicGetValue();
            case 6:
                if (resolve)
                    return getHelp();
                return basicGetHelp();
            case 7:
                if (resolve)
                    return getDescriptor();
                return basicGetDescriptor();
            case 8:
                if (resolve)
                    return getAssocArtifact();
                return basicGetAssocArtifact();
            case 9:
                if (resolve)
                    return getUI();
                return basicGetUI();
            case 10:
                if (resolve)
                    return getProviderValue();
                return basicGetProviderValue();
        }
        // Ids outside 0 to 10 are handled by the superclass.
        return super.eGet(eFeature, resolve);
    }

    /**
     * newValue is cast to the feature's type, so a value of the wrong type throws
     * ClassCastException. For the flag ids 2 to 4, a null value throws NullPointerException at
     * booleanValue(). The reference ids 5 to 10 accept null, since casting null succeeds.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
            eFeature.getContainerClass())) {
            case 0:
                setName((String)newValue);
                return;
            case 1:
                setProviderFieldName((String)newValue);
                return;
            case 2:
                setReadOnly(((Boolean)newValue).booleanValue());
                return;
            case 3:
                setHidden(((Boolean)newValue).booleanValue());
                return;
            case 4:
                setFileResource(((Boolean)newValue).booleanValue());
                return;
            case 5:
                setValue((AttributeValue)newValue);
                return;
            case 6:
                setHelp((HelpProvider)newValue);
                return;
            case 7:
                setDescriptor((AttributeDescriptor)newValue);
                return;
            case 8:
                setAssocArtifact((Artifact)newValue);
                return;
            case 9:
                setUI((UI)newValue);
                return;
            case 10:
                setProviderValue((AttributeValue)newValue);
                return;
        }
        super.eSet(eFeature, newValue);
    }

    /**
     * Puts each feature back to its default through the typed setters: the two strings to their
     * EDEFAULT constants, the flags to false and the references to null.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
            eFeature.getContainerClass())) {
            case 0:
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
                setValue((AttributeValue)null);
                return;
            case 6:
                setHelp((HelpProvider)null);
                return;
            case 7:
                setDescriptor((AttributeDescriptor)null);
                return;
            case 8:
                setAssocArtifact((Artifact)null);
                return;
            case 9:
                setUI((UI)null);
                return;
            case 10:
                setProviderValue((AttributeValue)null);
                return;
        }
        super.eUnset(eFeature);
    }

    /**
     * A string counts as set when it differs from its default; the ternary uses a null test when
     * the default is null and equals otherwise. A flag counts as set only when true, matching the
     * false that eUnset writes, so a flag explicitly set to false reads as unset. References count
     * as set when non-null.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
            eFeature.getContainerClass())) {
            case 0:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
                    .equals(name);
            case 1:
                return PROVIDER_FIELD_NAME_EDEFAULT == null
                    ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT
                    .equals(providerFieldName);
            case 2:
                return readOnly;
            case 3:
                return hidden;
            case 4:
                return fileResource;
            case 5:
                return value != null;
            case 6:
                return help != null;
            case 7:
                return descriptor != null;
            case 8:
                return assocArtifact != null;
            case 9:
                return uI != null;
            case 10:
                return providerValue != null;
        }
        return super.eIsSet(eFeature);
    }

} // ProductVersionImpl
