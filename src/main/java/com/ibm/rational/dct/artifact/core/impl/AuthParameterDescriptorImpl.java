/*
 * Gives an authentication parameter descriptor its reflective EMF access, routing eGet, eSet,
 * eUnset and eIsSet by derived feature ID to the typed accessors inherited from
 * ParameterDescriptorImpl. All four switches share one ID numbering, and any ID none of them
 * matches is passed to the superclass. eUnset writes back the same default value that eIsSet
 * compares against, so a feature reads as not set right after it is unset. eInverseRemove handles
 * the one containment list this class removes from directly.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.AttributeDescriptorHelper;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.AuthParameterDescriptor;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.Parameter;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Auth Parameter Descriptor</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.AuthParameterDescriptorImpl#getAssocParameter <em>Assoc Parameter
 * </em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.AuthParameterDescriptorImpl#getAssocParameterMap <em>Assoc
 * Parameter Map</em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.AuthParameterDescriptorImpl#getAttributeDescriptorHelper <em>
 * Attribute Descriptor Helper</em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.AuthParameterDescriptorImpl#getDefaultValue <em>Default Value
 * </em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.AuthParameterDescriptorImpl#isPreviousValuesRemembered <em>
 * Previous Values Remembered</em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.AuthParameterDescriptorImpl#isEncrypted <em>Encrypted</em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.AuthParameterDescriptorImpl#isNewFileResource <em>New File Resource
 * </em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.AuthParameterDescriptorImpl#isSaveFileResource <em>Save File
 * Resource</em>}</li>
 * </ul>
 */
public class AuthParameterDescriptorImpl extends ParameterDescriptorImpl implements AuthParameterDescriptor {
	protected AuthParameterDescriptorImpl() {
		super();
	}

	/**
	 * Forwards the three initial values to the superclass constructor; every other feature keeps
	 * its field default.
	 */
	protected AuthParameterDescriptorImpl(String newName, boolean newRequired, boolean newChoicesDelayed) {
		super(newName, newRequired, newChoicesDelayed);
	}

	/**
	 * Binds instances to the Auth Parameter Descriptor EClass, whose feature numbering is what the
	 * switch statements below rely on.
	 */
	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getAuthParameterDescriptor();
	}

	/**
	 * Called when the opposite end of a bidirectional or containment link lets go of this object;
	 * a negative featureID denotes the container link rather than a feature.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			// A null baseClass means featureID is already in this class's numbering; otherwise it
			// is translated from the numbering of the given base class.
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 13:
				// basicRemove takes otherEnd out of the associated parameter map without sending
				// an inverse update back, and adds any notifications to msgs for the caller to
				// dispatch.
				return ((InternalEList) getAssocParameterMap()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Clearing the container link detaches this object from the parent that held it.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective getter; feature IDs must match the order in CorePackage, and 9 to 11 go to the
	 * superclass.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The derived ID maps a feature declared on a supertype or interface onto this class's own
		// numbering, so one switch serves features from every level.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case 0:
			return getName();
		case 1:
			// Primitive values are boxed because eGet returns Object; booleans use the shared
			// Boolean constants.
			return isRequired() ? Boolean.TRUE : Boolean.FALSE;
		case 2:
			return isChoicesDelayed() ? Boolean.TRUE : Boolean.FALSE;
		case 3:
			return new Integer(getLengthLimit());
		case 4:
			return isMultiLines() ? Boolean.TRUE : Boolean.FALSE;
		case 5:
			return isNonChoicesAllowed() ? Boolean.TRUE : Boolean.FALSE;
		case 6:
			return isMultiSelect() ? Boolean.TRUE : Boolean.FALSE;
		case 7:
			return getChoicesList();
		case 8:
			return isHasAssociatedParameters() ? Boolean.TRUE : Boolean.FALSE;
		case 12:
			return getRememberedHelpList();
		case 13:
			return getAssocParameterMap();
		case 14:
			// With resolve true the getter may replace a proxy with the real object; with resolve
			// false the stored reference is returned as is, proxy or not.
			if (resolve)
				return getAssocParameter();
			return basicGetAssocParameter();
		case 15:
			if (resolve)
				return getAttributeDescriptorHelper();
			return basicGetAttributeDescriptorHelper();
		case 16:
			if (resolve)
				return getDefaultValue();
			return basicGetDefaultValue();
		case 17:
			return isPreviousValuesRemembered() ? Boolean.TRUE : Boolean.FALSE;
		case 18:
			return isEncrypted() ? Boolean.TRUE : Boolean.FALSE;
		case 19:
			return isNewFileResource() ? Boolean.TRUE : Boolean.FALSE;
		case 20:
			return isSaveFileResource() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to the feature's type, so a wrong type throws ClassCastException and a null
	 * for a boolean or int feature throws NullPointerException when unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setRequired(((Boolean) newValue).booleanValue());
			return;
		case 2:
			setChoicesDelayed(((Boolean) newValue).booleanValue());
			return;
		case 3:
			setLengthLimit(((Integer) newValue).intValue());
			return;
		case 4:
			setMultiLines(((Boolean) newValue).booleanValue());
			return;
		case 5:
			setNonChoicesAllowed(((Boolean) newValue).booleanValue());
			return;
		case 6:
			setMultiSelect(((Boolean) newValue).booleanValue());
			return;
		case 7:
			// Many-valued features are replaced as a whole: the old contents are removed first,
			// then every element of the given collection is added.
			getChoicesList().clear();
			getChoicesList().addAll((Collection) newValue);
			return;
		case 8:
			setHasAssociatedParameters(((Boolean) newValue).booleanValue());
			return;
		case 12:
			getRememberedHelpList().clear();
			getRememberedHelpList().addAll((Collection) newValue);
			return;
		case 13:
			getAssocParameterMap().clear();
			getAssocParameterMap().addAll((Collection) newValue);
			return;
		case 14:
			setAssocParameter((Parameter) newValue);
			return;
		case 15:
			setAttributeDescriptorHelper((AttributeDescriptorHelper) newValue);
			return;
		case 16:
			setDefaultValue((AttributeValue) newValue);
			return;
		case 17:
			setPreviousValuesRemembered(((Boolean) newValue).booleanValue());
			return;
		case 18:
			setEncrypted(((Boolean) newValue).booleanValue());
			return;
		case 19:
			setNewFileResource(((Boolean) newValue).booleanValue());
			return;
		case 20:
			setSaveFileResource(((Boolean) newValue).booleanValue());
			return;
		}
		// Any ID not matched here, including IDs above 20, is handled by the superclass.
		super.eSet(eFeature, newValue);
	}

	/**
	 * Resets each feature to the default that eIsSet checks for; for lists that means emptying
	 * them rather than nulling them.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case 0:
			setName(NAME_EDEFAULT);
			return;
		case 1:
			setRequired(false);
			return;
		case 2:
			setChoicesDelayed(false);
			return;
		case 3:
			// -1 is the length limit default, the same value eIsSet case 3 tests against.
			setLengthLimit(-1);
			return;
		case 4:
			setMultiLines(false);
			return;
		case 5:
			// Unlike the other flags, nonChoicesAllowed defaults to true, so unsetting it turns it
			// on.
			setNonChoicesAllowed(true);
			return;
		case 6:
			setMultiSelect(false);
			return;
		case 7:
			getChoicesList().clear();
			return;
		case 8:
			setHasAssociatedParameters(false);
			return;
		case 12:
			getRememberedHelpList().clear();
			return;
		case 13:
			getAssocParameterMap().clear();
			return;
		case 14:
			setAssocParameter((Parameter) null);
			return;
		case 15:
			setAttributeDescriptorHelper((AttributeDescriptorHelper) null);
			return;
		case 16:
			setDefaultValue((AttributeValue) null);
			return;
		case 17:
			setPreviousValuesRemembered(false);
			return;
		case 18:
			setEncrypted(false);
			return;
		case 19:
			setNewFileResource(false);
			return;
		case 20:
			setSaveFileResource(false);
			return;
		}
		super.eUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case 0:
			// Null-safe comparison: if NAME_EDEFAULT is null, any non-null name counts as set.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 1:
			return required != false;
		case 2:
			return choicesDelayed != false;
		case 3:
			return lengthLimit != -1;
		case 4:
			return multiLines != false;
		case 5:
			return nonChoicesAllowed != true;
		case 6:
			return multiSelect != false;
		case 7:
			// A list counts as set only when it exists and holds elements, so an empty list and a
			// never-created list both give false.
			return choicesList != null && !choicesList.isEmpty();
		case 8:
			return hasAssociatedParameters != false;
		case 12:
			return rememberedHelpList != null && !rememberedHelpList.isEmpty();
		case 13:
			return assocParameterMap != null && !assocParameterMap.isEmpty();
		case 14:
			// References count as set whenever they are non-null, without resolving proxies.
			return assocParameter != null;
		case 15:
			return attributeDescriptorHelper != null;
		case 16:
			return defaultValue != null;
		case 17:
			return previousValuesRemembered != false;
		case 18:
			return encrypted != false;
		case 19:
			return newFileResource != false;
		case 20:
			return saveFileResource != false;
		}
		return super.eIsSet(eFeature);
	}
}
