package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeDescriptorHelper;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.Parameter;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Attribute Descriptor</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#isChoicesDelayed <em>Choices Delayed</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getLengthLimit <em>Length Limit</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#isMultiLines <em>Multi Lines</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#isNonChoicesAllowed <em>Non Choices Allowed</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#isMultiSelect <em>Multi Select</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getChoicesList <em>Choices List</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#isHasAssociatedParameters <em>Has Associated Parameters</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getMinValue <em>Min Value</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getMaxValue <em>Max Value</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getRememberedHelpList <em>Remembered Help List</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getAssocParameterMap <em>Assoc Parameter Map</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getAssocParameter <em>Assoc Parameter</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getAttributeDescriptorHelper <em>Attribute Descriptor Helper</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.AttributeDescriptorImpl#getDefaultValue <em>Default Value</em>}</li>
 * </ul>
 */
public class AttributeDescriptorImpl extends EObjectImpl implements AttributeDescriptor {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * @see #isRequired()
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * @see #isRequired()
	 */
	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * The default value of the '{@link #isChoicesDelayed() <em>Choices Delayed</em>}' attribute.
	 * @see #isChoicesDelayed()
	 */
	protected static final boolean CHOICES_DELAYED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isChoicesDelayed() <em>Choices Delayed</em>}' attribute.
	 * @see #isChoicesDelayed()
	 */
	protected boolean choicesDelayed = CHOICES_DELAYED_EDEFAULT;

	/**
	 * The default value of the '{@link #getLengthLimit() <em>Length Limit</em>}' attribute.
	 * @see #getLengthLimit()
	 */
	protected static final int LENGTH_LIMIT_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getLengthLimit() <em>Length Limit</em>}' attribute.
	 * @see #getLengthLimit()
	 */
	protected int lengthLimit = LENGTH_LIMIT_EDEFAULT;

	/**
	 * The default value of the '{@link #isMultiLines() <em>Multi Lines</em>}' attribute.
	 * @see #isMultiLines()
	 */
	protected static final boolean MULTI_LINES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMultiLines() <em>Multi Lines</em>}' attribute.
	 * @see #isMultiLines()
	 */
	protected boolean multiLines = MULTI_LINES_EDEFAULT;

	/**
	 * The default value of the '{@link #isNonChoicesAllowed() <em>Non Choices Allowed</em>}' attribute.
	 * @see #isNonChoicesAllowed()
	 */
	protected static final boolean NON_CHOICES_ALLOWED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isNonChoicesAllowed() <em>Non Choices Allowed</em>}' attribute.
	 * @see #isNonChoicesAllowed()
	 */
	protected boolean nonChoicesAllowed = NON_CHOICES_ALLOWED_EDEFAULT;

	/**
	 * The default value of the '{@link #isMultiSelect() <em>Multi Select</em>}' attribute.
	 * @see #isMultiSelect()
	 */
	protected static final boolean MULTI_SELECT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMultiSelect() <em>Multi Select</em>}' attribute.
	 * @see #isMultiSelect()
	 */
	protected boolean multiSelect = MULTI_SELECT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getChoicesList() <em>Choices List</em>}' attribute list.
	 * @see #getChoicesList()
	 */
	protected EList choicesList = null;

	/**
	 * The default value of the '{@link #isHasAssociatedParameters() <em>Has Associated Parameters</em>}' attribute.
	 * @see #isHasAssociatedParameters()
	 */
	protected static final boolean HAS_ASSOCIATED_PARAMETERS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHasAssociatedParameters() <em>Has Associated Parameters</em>}' attribute.
	 * @see #isHasAssociatedParameters()
	 */
	protected boolean hasAssociatedParameters = HAS_ASSOCIATED_PARAMETERS_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final AttributeType TYPE_EDEFAULT = AttributeType.STRING_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected AttributeType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMinValue() <em>Min Value</em>}' attribute.
	 * @see #getMinValue()
	 */
	protected static final float MIN_VALUE_EDEFAULT = 0.0F;

	/**
	 * The cached value of the '{@link #getMinValue() <em>Min Value</em>}' attribute.
	 * @see #getMinValue()
	 */
	protected float minValue = MIN_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxValue() <em>Max Value</em>}' attribute.
	 * @see #getMaxValue()
	 */
	protected static final float MAX_VALUE_EDEFAULT = 0.0F;

	/**
	 * The cached value of the '{@link #getMaxValue() <em>Max Value</em>}' attribute.
	 * @see #getMaxValue()
	 */
	protected float maxValue = MAX_VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRememberedHelpList() <em>Remembered Help List</em>}' list.
	 * @see #getRememberedHelpList()
	 */
	protected EList rememberedHelpList = null;

	/**
	 * The cached value of the '{@link #getAssocParameterMap() <em>Assoc Parameter Map</em>}' map.
	 * @see #getAssocParameterMap()
	 */
	protected EMap assocParameterMap = null;

	/**
	 * The cached value of the '{@link #getAssocParameter() <em>Assoc Parameter</em>}' reference.
	 * @see #getAssocParameter()
	 */
	protected Parameter assocParameter = null;

	/**
	 * The cached value of the '{@link #getAttributeDescriptorHelper() <em>Attribute Descriptor Helper</em>}' reference.
	 * @see #getAttributeDescriptorHelper()
	 */
	protected AttributeDescriptorHelper attributeDescriptorHelper = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' reference.
	 * @see #getDefaultValue()
	 */
	protected AttributeValue defaultValue = null;

	/**
	 * The date code value.
	 * @see #getDateCode()
	 */
	protected int dateCode = 0;

	/**
	 * The time code value.
	 * @see #getTimeCode()
	 */
	protected int timeCode = 0;

	protected AttributeDescriptorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getAttributeDescriptor();
	}

	public String getName() {
		return name;
	}

	/**
	 * Each setter below follows the same pattern: it records the old value, stores the new one,
	 * and notifies only when adapters are listening. The integer in each notification is the
	 * feature ID and must match the case labels in eGet, eSet, eUnset and eIsSet.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRequired, required));
	}

	public boolean isChoicesDelayed() {
		return choicesDelayed;
	}

	public void setChoicesDelayed(boolean newChoicesDelayed) {
		boolean oldChoicesDelayed = choicesDelayed;
		choicesDelayed = newChoicesDelayed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldChoicesDelayed, choicesDelayed));
	}

	public int getLengthLimit() {
		return lengthLimit;
	}

	/**
	 * Any value of zero or less is stored as -1, the same sentinel as LENGTH_LIMIT_EDEFAULT, so
	 * the field never holds 0 or another negative. Example: setLengthLimit(0) and
	 * setLengthLimit(-5) both leave lengthLimit at -1, and setLengthLimit(80) stores 80. Because
	 * eIsSet compares against -1, a non-positive limit always reads as unset.
	 */
	public void setLengthLimit(int newLengthLimit) {
		int oldLengthLimit = lengthLimit;
		if (newLengthLimit > 0) {
			lengthLimit = newLengthLimit;
		} else {
			lengthLimit = -1;
		}
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldLengthLimit, lengthLimit));
	}

	public boolean isMultiLines() {
		return multiLines;
	}

	public void setMultiLines(boolean newMultiLines) {
		boolean oldMultiLines = multiLines;
		multiLines = newMultiLines;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMultiLines, multiLines));
	}

	public boolean isNonChoicesAllowed() {
		return nonChoicesAllowed;
	}

	public void setNonChoicesAllowed(boolean newNonChoicesAllowed) {
		boolean oldNonChoicesAllowed = nonChoicesAllowed;
		nonChoicesAllowed = newNonChoicesAllowed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldNonChoicesAllowed, nonChoicesAllowed));
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public void setMultiSelect(boolean newMultiSelect) {
		boolean oldMultiSelect = multiSelect;
		multiSelect = newMultiSelect;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMultiSelect, multiSelect));
	}

	/**
	 * The list is created on first access and bound to this object as feature 7, so changes to it
	 * raise notifications from this object. Its element type is String. eIsSet checks the field
	 * directly, so that test never creates the list.
	 */
	public EList getChoicesList() {
		if (choicesList == null) {
			choicesList = new EDataTypeEList(String.class, this, 7);
		}
		return choicesList;
	}

	/**
	 * Unlike the other lists, this is a plain BasicEList with no owner or feature ID. Adding to or
	 * removing from it therefore raises no notification from this object.
	 */
	public EList getRememberedHelpList() {
		if (rememberedHelpList == null) {
			rememberedHelpList = new BasicEList();
		}
		return rememberedHelpList;
	}

	/**
	 * If the stored reference is a proxy, it is resolved against this object's resource set and
	 * the resolved object replaces the field. A RESOLVE notification is sent only when resolution
	 * yields a different object, so an unresolvable proxy stays in place silently.
	 */
	public AttributeValue getDefaultValue() {
		if (defaultValue != null && defaultValue.eIsProxy()) {
			AttributeValue oldDefaultValue = defaultValue;
			defaultValue = (AttributeValue)EcoreUtil.resolve(defaultValue, this);
			if (defaultValue != oldDefaultValue) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 16, oldDefaultValue, defaultValue));
			}
		}
		return defaultValue;
	}

	/**
	 * Returns the stored reference without resolving it, so a proxy comes back as a proxy. eGet
	 * uses this when called with resolve set to false.
	 */
	public AttributeValue basicGetDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(AttributeValue newDefaultValue) {
		AttributeValue oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldDefaultValue, defaultValue));
	}

	/**
	 * Same lazy proxy resolution as getDefaultValue. The resolved helper overwrites the field and
	 * a RESOLVE notification goes out under feature ID 15.
	 */
	public AttributeDescriptorHelper getAttributeDescriptorHelper() {
		if (attributeDescriptorHelper != null && attributeDescriptorHelper.eIsProxy()) {
			AttributeDescriptorHelper oldAttributeDescriptorHelper = attributeDescriptorHelper;
			attributeDescriptorHelper = (AttributeDescriptorHelper)EcoreUtil.resolve(attributeDescriptorHelper, this);
			if (attributeDescriptorHelper != oldAttributeDescriptorHelper) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 15, oldAttributeDescriptorHelper, attributeDescriptorHelper));
			}
		}
		return attributeDescriptorHelper;
	}

	public AttributeDescriptorHelper basicGetAttributeDescriptorHelper() {
		return attributeDescriptorHelper;
	}

	public void setAttributeDescriptorHelper(AttributeDescriptorHelper newAttributeDescriptorHelper) {
		AttributeDescriptorHelper oldAttributeDescriptorHelper = attributeDescriptorHelper;
		attributeDescriptorHelper = newAttributeDescriptorHelper;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldAttributeDescriptorHelper, attributeDescriptorHelper));
	}

	/**
	 * The map is created on first access as feature 13, using EStringToEListMapEntryImpl as its
	 * entry class. Its entries are the objects eInverseRemove removes when the inverse end of
	 * feature 13 is detached.
	 */
	public EMap getAssocParameterMap() {
		if (assocParameterMap == null) {
			assocParameterMap = new EcoreEMap(CorePackage.eINSTANCE.getEStringToEListMapEntry(), EStringToEListMapEntryImpl.class, this, 13);
		}
		return assocParameterMap;
	}

	/**
	 * Same lazy proxy resolution as getDefaultValue. The resolved parameter overwrites the field
	 * and a RESOLVE notification goes out under feature ID 14.
	 */
	public Parameter getAssocParameter() {
		if (assocParameter != null && assocParameter.eIsProxy()) {
			Parameter oldAssocParameter = assocParameter;
			assocParameter = (Parameter)EcoreUtil.resolve(assocParameter, this);
			if (assocParameter != oldAssocParameter) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 14, oldAssocParameter, assocParameter));
			}
		}
		return assocParameter;
	}

	public Parameter basicGetAssocParameter() {
		return assocParameter;
	}

	public void setAssocParameter(Parameter newAssocParameter) {
		Parameter oldAssocParameter = assocParameter;
		assocParameter = newAssocParameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldAssocParameter, assocParameter));
	}

	/**
	 * Only feature 13 is handled here; all other non-negative IDs go to the dynamic handler. A
	 * negative ID means the container is being removed, so the container is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// When baseClass is given, the ID is first converted into this class's own feature
			// numbering before the switch.
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 13:
					return ((InternalEList)getAssocParameterMap()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public boolean isHasAssociatedParameters() {
		return hasAssociatedParameters;
	}

	public void setHasAssociatedParameters(boolean newHasAssociatedParameters) {
		boolean oldHasAssociatedParameters = hasAssociatedParameters;
		hasAssociatedParameters = newHasAssociatedParameters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldHasAssociatedParameters, hasAssociatedParameters));
	}

	public AttributeType getType() {
		return type;
	}

	public void setType(AttributeType newType) {
		AttributeType oldType = type;
		// A null type is replaced by TYPE_EDEFAULT (STRING_LITERAL), so getType never returns
		// null. Passing null therefore also makes eIsSet report the feature as unset.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldType, type));
	}

	public float getMinValue() {
		return minValue;
	}

	public void setMinValue(float newMinValue) {
		float oldMinValue = minValue;
		minValue = newMinValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMinValue, minValue));
	}

	public float getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(float newMaxValue) {
		float oldMaxValue = maxValue;
		maxValue = newMaxValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldMaxValue, maxValue));
	}

	/**
	 * When resolve is false, the three references (14 to 16) are returned unresolved. Primitive
	 * values are boxed. Feature IDs outside 0 to 16 fall through to dynamic features.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// case labels are this class's feature IDs
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				return getName();
			case 1:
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
			case 9:
				return getType();
			case 10:
				return new Float(getMinValue());
			case 11:
				return new Float(getMaxValue());
			case 12:
				return getRememberedHelpList();
			case 13:
				return getAssocParameterMap();
			case 14:
				if (resolve) return getAssocParameter();
				return basicGetAssocParameter();
			case 15:
				if (resolve) return getAttributeDescriptorHelper();
				return basicGetAttributeDescriptorHelper();
			case 16:
				if (resolve) return getDefaultValue();
				return basicGetDefaultValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Attribute values are unboxed with casts. A null Boolean, Integer or Float therefore throws
	 * before the corresponding setter runs.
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
			// The given value goes through setLengthLimit, so a non-positive Integer is stored as
			// -1 rather than as given.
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
			// For a list feature, the existing contents are cleared and then replaced with every
			// element of the given Collection. A null value or a non-Collection value fails at the
			// cast or at addAll, after the list has already been cleared.
			case 7:
				getChoicesList().clear();
				getChoicesList().addAll((Collection)newValue);
				return;
			case 8:
				setHasAssociatedParameters(((Boolean)newValue).booleanValue());
				return;
			case 9:
				setType((AttributeType)newValue);
				return;
			case 10:
				setMinValue(((Float)newValue).floatValue());
				return;
			case 11:
				setMaxValue(((Float)newValue).floatValue());
				return;
			case 12:
				getRememberedHelpList().clear();
				getRememberedHelpList().addAll((Collection)newValue);
				return;
			case 13:
				getAssocParameterMap().clear();
				getAssocParameterMap().addAll((Collection)newValue);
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
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each feature is reset to its EDEFAULT value. List and map features are emptied rather than
	 * set to null, and references are set to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case 2:
				setChoicesDelayed(CHOICES_DELAYED_EDEFAULT);
				return;
			case 3:
				setLengthLimit(LENGTH_LIMIT_EDEFAULT);
				return;
			case 4:
				setMultiLines(MULTI_LINES_EDEFAULT);
				return;
			case 5:
				setNonChoicesAllowed(NON_CHOICES_ALLOWED_EDEFAULT);
				return;
			case 6:
				setMultiSelect(MULTI_SELECT_EDEFAULT);
				return;
			case 7:
				getChoicesList().clear();
				return;
			case 8:
				setHasAssociatedParameters(HAS_ASSOCIATED_PARAMETERS_EDEFAULT);
				return;
			case 9:
				setType(TYPE_EDEFAULT);
				return;
			case 10:
				setMinValue(MIN_VALUE_EDEFAULT);
				return;
			case 11:
				setMaxValue(MAX_VALUE_EDEFAULT);
				return;
			case 12:
				getRememberedHelpList().clear();
				return;
			case 13:
				getAssocParameterMap().clear();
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
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when it differs from its default. Lists and the map count as set
	 * only when they exist and are non-empty, so an empty list created by a getter is still
	 * reported as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return required != REQUIRED_EDEFAULT;
			case 2:
				return choicesDelayed != CHOICES_DELAYED_EDEFAULT;
			case 3:
				return lengthLimit != LENGTH_LIMIT_EDEFAULT;
			case 4:
				return multiLines != MULTI_LINES_EDEFAULT;
			case 5:
				return nonChoicesAllowed != NON_CHOICES_ALLOWED_EDEFAULT;
			case 6:
				return multiSelect != MULTI_SELECT_EDEFAULT;
			case 7:
				return choicesList != null && !choicesList.isEmpty();
			case 8:
				return hasAssociatedParameters != HAS_ASSOCIATED_PARAMETERS_EDEFAULT;
			case 9:
				// An identity comparison is enough here because setType never stores null and maps
				// null to the default.
				return type != TYPE_EDEFAULT;
			case 10:
				// Floats are compared with !=, so a stored NaN always counts as set, and -0.0F
				// counts as equal to the 0.0F default.
				return minValue != MIN_VALUE_EDEFAULT;
			case 11:
				return maxValue != MAX_VALUE_EDEFAULT;
			case 12:
				return rememberedHelpList != null && !rememberedHelpList.isEmpty();
			case 13:
				return assocParameterMap != null && !assocParameterMap.isEmpty();
			case 14:
				return assocParameter != null;
			case 15:
				return attributeDescriptorHelper != null;
			case 16:
				return defaultValue != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Only attribute values are printed. References, the map and the remembered help list are
		// left out, and a list that was never accessed prints as null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", required: ");
		result.append(required);
		result.append(", choicesDelayed: ");
		result.append(choicesDelayed);
		result.append(", lengthLimit: ");
		result.append(lengthLimit);
		result.append(", multiLines: ");
		result.append(multiLines);
		result.append(", nonChoicesAllowed: ");
		result.append(nonChoicesAllowed);
		result.append(", multiSelect: ");
		result.append(multiSelect);
		result.append(", choicesList: ");
		result.append(choicesList);
		result.append(", hasAssociatedParameters: ");
		result.append(hasAssociatedParameters);
		result.append(", type: ");
		result.append(type);
		result.append(", minValue: ");
		result.append(minValue);
		result.append(", maxValue: ");
		result.append(maxValue);
		result.append(')');
		return result.toString();
	}

	/**
	 * The date code and time code are plain fields with no feature ID. They send no notifications
	 * and are not reachable through eGet, eSet or eIsSet.
	 */
	public void setDateCode(int value) {
		dateCode = value;
	}

	public int getDateCode() {
		return dateCode;
	}

	public void setTimeCode(int value) {
		timeCode = value;
	}

	public int getTimeCode() {
		return timeCode;
	}

} //AttributeDescriptorImpl
