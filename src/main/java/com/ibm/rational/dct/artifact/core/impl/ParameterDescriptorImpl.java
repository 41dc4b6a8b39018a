/*
 * Defines the Parameter Descriptor model object: an attribute descriptor that adds four boolean
 * flags (remembering previous values, encryption, new-file resource and save-file resource), each
 * defaulting to false. Each flag setter stores the value and, when observers are attached, sends
 * an EMF SET notification tagged with feature IDs 17 to 20. The reflective eGet, eSet, eUnset and
 * eIsSet methods translate a feature ID into this class's numbering and route it to the typed
 * accessors for inherited and new features, passing anything unmatched to the superclass.
 * eInverseRemove keeps the associated parameter map list in step when an opposite end is detached,
 * and toString appends the four flags.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.AttributeDescriptorHelper;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Parameter Descriptor</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ParameterDescriptorImpl#isPreviousValuesRemembered <em>Previous Values Remembered</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ParameterDescriptorImpl#isEncrypted <em>Encrypted</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ParameterDescriptorImpl#isNewFileResource <em>New File Resource</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ParameterDescriptorImpl#isSaveFileResource <em>Save File Resource</em>}</li>
 * </ul>
 * </p>
 */
public class ParameterDescriptorImpl extends AttributeDescriptorImpl implements ParameterDescriptor {
	/**
	 * The default value of the '{@link #isPreviousValuesRemembered() <em>Previous Values Remembered</em>}' attribute.
	 * @see #isPreviousValuesRemembered()
	 */
	protected static final boolean PREVIOUS_VALUES_REMEMBERED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPreviousValuesRemembered() <em>Previous Values Remembered</em>}' attribute.
	 * @see #isPreviousValuesRemembered()
	 */
	protected boolean previousValuesRemembered = PREVIOUS_VALUES_REMEMBERED_EDEFAULT;

	/**
	 * The default value of the '{@link #isEncrypted() <em>Encrypted</em>}' attribute.
	 * @see #isEncrypted()
	 */
	protected static final boolean ENCRYPTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEncrypted() <em>Encrypted</em>}' attribute.
	 * @see #isEncrypted()
	 */
	protected boolean encrypted = ENCRYPTED_EDEFAULT;

	/**
	 * The default value of the '{@link #isNewFileResource() <em>New File Resource</em>}' attribute.
	 * @see #isNewFileResource()
	 */
	protected static final boolean NEW_FILE_RESOURCE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNewFileResource() <em>New File Resource</em>}' attribute.
	 * @see #isNewFileResource()
	 */
	protected boolean newFileResource = NEW_FILE_RESOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #isSaveFileResource() <em>Save File Resource</em>}' attribute.
	 * @see #isSaveFileResource()
	 */
	protected static final boolean SAVE_FILE_RESOURCE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSaveFileResource() <em>Save File Resource</em>}' attribute.
	 * @see #isSaveFileResource()
	 */
	protected boolean saveFileResource = SAVE_FILE_RESOURCE_EDEFAULT;

	protected ParameterDescriptorImpl() {
		super();
	}

	/**
	 * Runs the no-argument constructor first so superclass initialisation happens, then writes the
	 * inherited name, required and choicesDelayed fields directly; because no setter is called, no
	 * change notification is sent for these starting values.
	 */
	protected ParameterDescriptorImpl(String newName, boolean newRequired,
			boolean newChoicesDelayed) {
		this();
		name = newName;
		required = newRequired;
		choicesDelayed = newChoicesDelayed;
	}

	/**
	 * Supplies the EClass from the package singleton; EMF uses it as the reference class when
	 * deriving feature IDs in the reflective methods below.
	 */
	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getParameterDescriptor();
	}

	public boolean isPreviousValuesRemembered() {
		return previousValuesRemembered;
	}

	/**
	 * Keeps the old value before overwriting it so the notification can carry both, and builds the
	 * notification only when eNotificationRequired reports listeners. No equality check is made,
	 * so setting true over true still notifies, with old and new both true. The ID 17 here must
	 * match case 17 in the reflective methods.
	 */
	public void setPreviousValuesRemembered(boolean newPreviousValuesRemembered) {
		boolean oldPreviousValuesRemembered = previousValuesRemembered;
		previousValuesRemembered = newPreviousValuesRemembered;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldPreviousValuesRemembered, previousValuesRemembered));
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	/**
	 * Same pattern as the other flag setters, tagged with feature ID 18, which must match case 18
	 * below.
	 */
	public void setEncrypted(boolean newEncrypted) {
		boolean oldEncrypted = encrypted;
		encrypted = newEncrypted;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldEncrypted, encrypted));
	}

	public boolean isNewFileResource() {
		return newFileResource;
	}

	/**
	 * Same pattern, tagged with feature ID 19.
	 */
	public void setNewFileResource(boolean newNewFileResource) {
		boolean oldNewFileResource = newFileResource;
		newFileResource = newNewFileResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldNewFileResource, newFileResource));
	}

	public boolean isSaveFileResource() {
		return saveFileResource;
	}

	/**
	 * Same pattern, tagged with feature ID 20.
	 */
	public void setSaveFileResource(boolean newSaveFileResource) {
		boolean oldSaveFileResource = saveFileResource;
		saveFileResource = newSaveFileResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldSaveFileResource, saveFileResource));
	}

	/**
	 * Called by EMF when an object on the other side of a bidirectional link is removed. A
	 * non-negative featureID names one of this object's features; it is translated into this
	 * class's numbering when baseClass is given. For feature 13, the object is taken out of the
	 * associated parameter map list with basicRemove, which skips the inverse update that
	 * triggered this call. Other features go to eDynamicInverseRemove. A negative ID stands for
	 * the containment link, so the container is cleared instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 13:
					return ((InternalEList)getAssocParameterMap()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Dispatches on the feature ID translated into this class's numbering. Cases are not in
	 * numeric order, and IDs 9 to 11 have no case, so the superclass handles them.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				return getName();
			case 1:
				// Boolean features are returned as the shared Boolean.TRUE or Boolean.FALSE
				// constants rather than as newly boxed objects.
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
			case 17:
				return isPreviousValuesRemembered() ? Boolean.TRUE : Boolean.FALSE;
			case 18:
				return isEncrypted() ? Boolean.TRUE : Boolean.FALSE;
			case 13:
				return getAssocParameterMap();
			case 19:
				return isNewFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case 20:
				return isSaveFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				// For single-valued references, resolve picks the resolving getter; with resolve
				// false, the basicGet accessor returns the stored reference as is.
				if (resolve) return getAssocParameter();
				return basicGetAssocParameter();
			case 15:
				if (resolve) return getAttributeDescriptorHelper();
				return basicGetAttributeDescriptorHelper();
			case 16:
				if (resolve) return getDefaultValue();
				return basicGetDefaultValue();
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's boxed type, so a value of the wrong type throws
	 * ClassCastException, and a null for a boolean or int feature throws NullPointerException when
	 * unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case 2:
				setChoicesDelayed(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setLengthLimit(((Integer)newValue).intValue());
				return;
			case 4:
				setMultiLines(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setNonChoicesAllowed(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setMultiSelect(((Boolean)newValue).booleanValue());
				return;
			case 7:
				// Many-valued features are replaced wholesale: the list is cleared and then the
				// given Collection's elements are added. newValue must therefore be a Collection,
				// and the old contents do not survive.
				getChoicesList().clear();
				getChoicesList().addAll((Collection)newValue);
				return;
			case 8:
				setHasAssociatedParameters(((Boolean)newValue).booleanValue());
				return;
			case 12:
				getRememberedHelpList().clear();
				getRememberedHelpList().addAll((Collection)newValue);
				return;
			case 17:
				setPreviousValuesRemembered(((Boolean)newValue).booleanValue());
				return;
			case 18:
				setEncrypted(((Boolean)newValue).booleanValue());
				return;
			case 13:
				getAssocParameterMap().clear();
				getAssocParameterMap().addAll((Collection)newValue);
				return;
			case 19:
				setNewFileResource(((Boolean)newValue).booleanValue());
				return;
			case 20:
				setSaveFileResource(((Boolean)newValue).booleanValue());
				return;
			case 14:
				setAssocParameter((Parameter)newValue);
				return;
			case 15:
				setAttributeDescriptorHelper((AttributeDescriptorHelper)newValue);
				return;
			case 16:
				setDefaultValue((AttributeValue)newValue);
				return;
		}
		super.eSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to the value eIsSet treats as its default, so eIsSet reports false
	 * afterwards; lists are emptied and references set to null.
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
				// -1 is the unset length limit; eIsSet case 3 reports the feature as set only when
				// lengthLimit differs from -1.
				setLengthLimit(-1);
				return;
			case 4:
				setMultiLines(false);
				return;
			case 5:
				// nonChoicesAllowed resets to true, unlike the other flags, which is why eIsSet
				// case 5 returns its negation.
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
			case 17:
				setPreviousValuesRemembered(PREVIOUS_VALUES_REMEMBERED_EDEFAULT);
				return;
			case 18:
				setEncrypted(ENCRYPTED_EDEFAULT);
				return;
			case 13:
				getAssocParameterMap().clear();
				return;
			case 19:
				setNewFileResource(NEW_FILE_RESOURCE_EDEFAULT);
				return;
			case 20:
				setSaveFileResource(SAVE_FILE_RESOURCE_EDEFAULT);
				return;
			case 14:
				setAssocParameter((Parameter)null);
				return;
			case 15:
				setAttributeDescriptorHelper((AttributeDescriptorHelper)null);
				return;
			case 16:
				setDefaultValue((AttributeValue)null);
				return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * Reports whether a feature holds a non-default value: flags that reset to false count as set
	 * when true, lists only when created and non-empty, and references when non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				// Null-safe compare: with a null default, any non-null name counts as set;
				// otherwise any name not equal to the default, including null, counts.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return required;
			case 2:
				return choicesDelayed;
			case 3:
				return lengthLimit != -1;
			case 4:
				return multiLines;
			case 5:
				return !nonChoicesAllowed;
			case 6:
				return multiSelect;
			case 7:
				return choicesList != null && !choicesList.isEmpty();
			case 8:
				return hasAssociatedParameters;
			case 12:
				return rememberedHelpList != null && !rememberedHelpList.isEmpty();
			case 17:
				return previousValuesRemembered != PREVIOUS_VALUES_REMEMBERED_EDEFAULT;
			case 18:
				return encrypted != ENCRYPTED_EDEFAULT;
			case 13:
				return assocParameterMap != null && !assocParameterMap.isEmpty();
			case 19:
				return newFileResource != NEW_FILE_RESOURCE_EDEFAULT;
			case 20:
				return saveFileResource != SAVE_FILE_RESOURCE_EDEFAULT;
			case 14:
				return assocParameter != null;
			case 15:
				return attributeDescriptorHelper != null;
			case 16:
				return defaultValue != null;
		}
		return super.eIsSet(eFeature);
	}

	/**
	 * A proxy prints only the superclass form. Otherwise the four flags are appended, giving for
	 * example " (previousValuesRemembered: false, encrypted: true, newFileResource: false,
	 * saveFileResource: false)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (previousValuesRemembered: ");
		result.append(previousValuesRemembered);
		result.append(", encrypted: ");
		result.append(encrypted);
		result.append(", newFileResource: ");
		result.append(newFileResource);
		result.append(", saveFileResource: ");
		result.append(saveFileResource);
		result.append(')');
		return result.toString();
	}

} // ParameterDescriptorImpl
