package com.ibm.rational.clearquest.core.creatortemplate.impl;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTableElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Creator Template Table Element</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rational.clearquest.core.creatortemplate.impl.CreatorTemplateTableElementImpl#getArtifactTypeName
 * <em>Artifact Type Name</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class CreatorTemplateTableElementImpl extends
		CreatorTemplateElementImpl implements CreatorTemplateTableElement {
	/**
	 * The default value of the '{@link #getArtifactTypeName() <em>Artifact Type Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getArtifactTypeName()
	 * @generated
	 * @ordered
	 */
	protected static final String ARTIFACT_TYPE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getArtifactTypeName() <em>Artifact Type Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getArtifactTypeName()
	 * @generated
	 * @ordered
	 */
	protected String artifactTypeName = ARTIFACT_TYPE_NAME_EDEFAULT;

	protected CreatorTemplateTableElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CreatortemplatePackage.eINSTANCE
				.getCreatorTemplateTableElement();
	}

	public String getArtifactTypeName() {
		return artifactTypeName;
	}

	public void setArtifactTypeName(String newArtifactTypeName) {
		String oldArtifactTypeName = artifactTypeName;
		artifactTypeName = newArtifactTypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__ARTIFACT_TYPE_NAME,
					oldArtifactTypeName, artifactTypeName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__NAME:
			return getName();
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__VALUE:
			return getValue();
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__VALUE_LIST:
			return getValueList();
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__ARTIFACT_TYPE_NAME:
			return getArtifactTypeName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__NAME:
			setName((String) newValue);
			return;
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__VALUE:
			setValue((String) newValue);
			return;
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__VALUE_LIST:
			getValueList().clear();
			getValueList().addAll((Collection) newValue);
			return;
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__ARTIFACT_TYPE_NAME:
			setArtifactTypeName((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__NAME:
			setName(NAME_EDEFAULT);
			return;
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__VALUE:
			setValue(VALUE_EDEFAULT);
			return;
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__VALUE_LIST:
			getValueList().clear();
			return;
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__ARTIFACT_TYPE_NAME:
			setArtifactTypeName(ARTIFACT_TYPE_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__VALUE:
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT
					.equals(value);
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__VALUE_LIST:
			return valueList != null && !valueList.isEmpty();
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT__ARTIFACT_TYPE_NAME:
			return ARTIFACT_TYPE_NAME_EDEFAULT == null ? artifactTypeName != null
					: !ARTIFACT_TYPE_NAME_EDEFAULT.equals(artifactTypeName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (artifactTypeName: ");
		result.append(artifactTypeName);
		result.append(')');
		return result.toString();
	}

	/**
	 * Joins the entries of the value list, one per line.
	 */
	public String getValue() {
		String value = "";
		Iterator it = getValueList().iterator();
		while (it.hasNext()) {
			String string = (String) it.next();
			value += string + "\n";
		}
		return value.trim();
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	protected Object clone() {
		CreatorTemplateTableElement clone = CreatortemplateFactoryImpl.eINSTANCE
				.createCreatorTemplateTableElement();
		clone.setName(getName());
		clone.setArtifactTypeName(getArtifactTypeName());
		Iterator it = getValueList().iterator();
		while (it.hasNext()) {
			clone.getValueList().add(it.next());
		}
		return clone;

	}

} //CreatorTemplateTableElementImpl
