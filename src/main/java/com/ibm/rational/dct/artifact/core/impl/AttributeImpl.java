package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.icu.text.Collator;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.UI;

import java.text.ParseException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class AttributeImpl extends EObjectImpl implements Attribute {
	protected AttributeImpl() {
		super();
		uI = CoreFactory.eINSTANCE.createUI();
	}

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getProviderFieldName() <em>Provider Field Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProviderFieldName()
	 * @generated
	 * @ordered
	 */
	protected static final String PROVIDER_FIELD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProviderFieldName() <em>Provider Field Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProviderFieldName()
	 * @generated
	 * @ordered
	 */
	protected String providerFieldName = PROVIDER_FIELD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isReadOnly()
	 * @generated
	 * @ordered
	 */
	protected static final boolean READ_ONLY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isReadOnly()
	 * @generated
	 * @ordered
	 */
	protected boolean readOnly = READ_ONLY_EDEFAULT;

	/**
	 * The default value of the '{@link #isHidden() <em>Hidden</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHidden()
	 * @generated
	 * @ordered
	 */
	protected static final boolean HIDDEN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHidden() <em>Hidden</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHidden()
	 * @generated
	 * @ordered
	 */
	protected boolean hidden = HIDDEN_EDEFAULT;

	/**
	 * The default value of the '{@link #isFileResource() <em>File Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFileResource()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FILE_RESOURCE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFileResource() <em>File Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFileResource()
	 * @generated
	 * @ordered
	 */
	protected boolean fileResource = FILE_RESOURCE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected AttributeValue value = null;

	/**
	 * The cached value of the '{@link #getHelp() <em>Help</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHelp()
	 * @generated
	 * @ordered
	 */
	protected HelpProvider help = null;

	/**
	 * The cached value of the '{@link #getDescriptor() <em>Descriptor</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescriptor()
	 * @generated
	 * @ordered
	 */
	protected AttributeDescriptor descriptor = null;

	/**
	 * The cached value of the '{@link #getAssocArtifact() <em>Assoc Artifact</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAssocArtifact()
	 * @generated
	 * @ordered
	 */
	protected Artifact assocArtifact = null;

	/**
	 * The cached value of the '{@link #getUI() <em>UI</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUI()
	 * @generated
	 * @ordered
	 */
	protected UI uI = null;

	/**
	 * The cached value of the '{@link #getProviderValue() <em>Provider Value</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProviderValue()
	 * @generated
	 * @ordered
	 */
	protected AttributeValue providerValue = null;

	/**
	 * The default value of the '{@link #getMessageText() <em>Message Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageText()
	 * @generated
	 * @ordered
	 */
	protected static final String MESSAGE_TEXT_EDEFAULT = "";
	/**
	 * The cached value of the '{@link #getMessageText() <em>Message Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageText()
	 * @generated
	 * @ordered
	 */
	protected String messageText = MESSAGE_TEXT_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getAttribute();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AttributeDescriptor getDescriptor() {
		if (descriptor != null && descriptor.eIsProxy()) {
			AttributeDescriptor oldDescriptor = descriptor;
			descriptor = (AttributeDescriptor) eResolveProxy((InternalEObject) descriptor);
			if (descriptor != oldDescriptor) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldDescriptor, descriptor));
				}
			}
		}
		return descriptor;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AttributeDescriptor basicGetDescriptor() {
		return descriptor;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDescriptor(AttributeDescriptor newDescriptor) {
		AttributeDescriptor oldDescriptor = descriptor;
		descriptor = newDescriptor;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDescriptor, descriptor));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getProviderFieldName() {
		return providerFieldName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setProviderFieldName(String newProviderFieldName) {
		String oldProviderFieldName = providerFieldName;
		providerFieldName = newProviderFieldName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldProviderFieldName, providerFieldName));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReadOnly(boolean newReadOnly) {
		boolean oldReadOnly = readOnly;
		readOnly = newReadOnly;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReadOnly, readOnly));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHidden(boolean newHidden) {
		boolean oldHidden = hidden;
		hidden = newHidden;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldHidden, hidden));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isFileResource() {
		return fileResource;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFileResource(boolean newFileResource) {
		boolean oldFileResource = fileResource;
		fileResource = newFileResource;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldFileResource, fileResource));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AttributeValue getValue() {
		if (value != null && value.eIsProxy()) {
			AttributeValue oldValue = value;
			value = (AttributeValue) eResolveProxy((InternalEObject) value);
			if (value != oldValue) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldValue, value));
				}
			}
		}
		return value;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AttributeValue basicGetValue() {
		return value;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setValue(AttributeValue newValue) {
		AttributeValue oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValue, value));
		}
		// flag the new value as modified if the old one was modified, missing or different
		if (value != null && (oldValue != null && oldValue.isModified() || oldValue == null
				|| !oldValue.getValue().equals(value.getValue()))) {
			value.setModified(true);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AttributeValue getProviderValue() {
		if (providerValue != null && providerValue.eIsProxy()) {
			AttributeValue oldProviderValue = providerValue;
			providerValue = (AttributeValue) eResolveProxy((InternalEObject) providerValue);
			if (providerValue != oldProviderValue) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 10, oldProviderValue, providerValue));
				}
			}
		}
		return providerValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AttributeValue basicGetProviderValue() {
		return providerValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setProviderValue(AttributeValue newProviderValue) {
		AttributeValue oldProviderValue = providerValue;
		providerValue = newProviderValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldProviderValue, providerValue));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getMessageText() {
		return messageText;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setMessageText(String newMessageText) {
		String oldMessageText = messageText;
		messageText = newMessageText;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldMessageText, messageText));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Artifact getAssocArtifact() {
		if (assocArtifact != null && assocArtifact.eIsProxy()) {
			Artifact oldAssocArtifact = assocArtifact;
			assocArtifact = (Artifact) eResolveProxy((InternalEObject) assocArtifact);
			if (assocArtifact != oldAssocArtifact) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldAssocArtifact, assocArtifact));
				}
			}
		}
		return assocArtifact;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Artifact basicGetAssocArtifact() {
		return assocArtifact;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAssocArtifact(Artifact newAssocArtifact) {
		Artifact oldAssocArtifact = assocArtifact;
		assocArtifact = newAssocArtifact;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldAssocArtifact, assocArtifact));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public UI getUI() {
		if (uI != null && uI.eIsProxy()) {
			UI oldUI = uI;
			uI = (UI) eResolveProxy((InternalEObject) uI);
			if (uI != oldUI) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldUI, uI));
				}
			}
		}
		return uI;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public UI basicGetUI() {
		return uI;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setUI(UI newUI) {
		UI oldUI = uI;
		uI = newUI;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldUI, uI));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public HelpProvider getHelp() {
		if (help != null && help.eIsProxy()) {
			HelpProvider oldHelp = help;
			help = (HelpProvider) eResolveProxy((InternalEObject) help);
			if (help != oldHelp) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldHelp, help));
				}
			}
		}
		return help;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public HelpProvider basicGetHelp() {
		return help;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHelp(HelpProvider newHelp) {
		HelpProvider oldHelp = help;
		help = newHelp;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldHelp, help));
		}

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
		case 11:
			return getMessageText();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setProviderFieldName((String) newValue);
			return;
		case 2:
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
		case 11:
			setMessageText((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName(NAME_EDEFAULT);
			return;
		case 1:
			setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
			return;
		case 2:
			setReadOnly(READ_ONLY_EDEFAULT);
			return;
		case 3:
			setHidden(HIDDEN_EDEFAULT);
			return;
		case 4:
			setFileResource(FILE_RESOURCE_EDEFAULT);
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
			setUI(null);
			return;
		case 10:
			setProviderValue((AttributeValue) null);
			return;
		case 11:
			setMessageText(MESSAGE_TEXT_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 1:
			return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT
					.equals(providerFieldName);
		case 2:
			return readOnly != READ_ONLY_EDEFAULT;
		case 3:
			return hidden != HIDDEN_EDEFAULT;
		case 4:
			return fileResource != FILE_RESOURCE_EDEFAULT;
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
		case 11:
			return MESSAGE_TEXT_EDEFAULT == null ? messageText != null : !MESSAGE_TEXT_EDEFAULT.equals(messageText);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", providerFieldName: ");
		result.append(providerFieldName);
		result.append(", readOnly: ");
		result.append(readOnly);
		result.append(", hidden: ");
		result.append(hidden);
		result.append(", fileResource: ");
		result.append(fileResource);
		result.append(", messageText: ");
		result.append(messageText);
		result.append(')');
		return result.toString();
	}

	public void setValue(String value) throws ProviderException {
		String oldValue  = (this.getValue() != null) ? this.getValue().toString() : "";
		if(this.getValue() == null)
			this.setValue(CoreFactory.eINSTANCE.createStringAttributeValue());
		try {
			this.getValue().setValue(value);
		} catch (ParseException e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
		// notify listeners when the textual value has changed
		if(this.eNotificationRequired() && !StringUtil.equals(oldValue, value, Collator.IDENTICAL)) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, this.getValue().toString()));
		}
	}

	@SuppressWarnings("unchecked")
	public void setValue(EList items) throws ProviderException {
		this.setValue(CoreFactory.eINSTANCE.createListAttributeValue(items));
	}
} //AttributeImpl
