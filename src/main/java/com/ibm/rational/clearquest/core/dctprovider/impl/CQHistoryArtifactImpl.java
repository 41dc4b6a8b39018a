package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifact;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ArtifactHierarchy;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Product;
import com.ibm.rational.dct.artifact.core.ProductVersion;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.StringAttribute;
import com.ibm.rational.dct.artifact.core.UI;
import com.rational.clearquest.cqjni.CQEntity;

import java.util.Collection;


import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>CQ History Artifact</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQHistoryArtifactImpl#getHeaders <em>Headers</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQHistoryArtifactImpl#getEntries <em>Entries</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class CQHistoryArtifactImpl extends CQArtifactImpl implements CQHistoryArtifact {
	/**
	 * The cached value of the '{@link #getHeaders() <em>Headers</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHeaders()
	 * @generated
	 * @ordered
	 */
	protected EList headers = new BasicEList();

	/**
	 * The cached value of the '{@link #getEntries() <em>Entries</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntries()
	 * @generated
	 * @ordered
	 */
	protected EList entries = new BasicEList();

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CQHistoryArtifactImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQHistoryArtifact();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getHeaders() {
		if (headers == null) {
			headers = new EDataTypeUniqueEList(String.class, this, DctproviderPackage.CQ_HISTORY_ARTIFACT__HEADERS);
		}
		return headers;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public UI getUi() {
		if (ui == null) {
			ui = CoreFactory.eINSTANCE.createUI();
		}
		ui.setLabel(getDisplayName());
		return ui;
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getEntries() {
		if (entries == null) {
			entries = new EDataTypeUniqueEList(String.class, this, DctproviderPackage.CQ_HISTORY_ARTIFACT__ENTRIES);
		}
		return entries;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case DctproviderPackage.CQ_HISTORY_ARTIFACT__ASSOCIATION_LIST:
				return ((InternalEList) getAssociationList()).basicRemove(otherEnd, msgs);
			case DctproviderPackage.CQ_HISTORY_ARTIFACT__ATTRIBUTE_LIST:
				return ((InternalEList) getAttributeList()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ASSOCIATION_LIST:
			return getAssociationList();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ACTION_WIDGET_LIST:
			return getActionWidgetList();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ACTION_LIST:
			return getActionList();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PROVIDER_LOCATION:
			if (resolve)
				return getProviderLocation();
			return basicGetProviderLocation();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__UI:
			if (resolve)
				return getUi();
			return basicGetUi();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ATTRIBUTE_NAME_LIST:
			return getAttributeNameList();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ATTRIBUTE_LIST:
			return getAttributeList();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__UPDATED_PROPERTY_LIST:
			return getUpdatedPropertyList();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRODUCT:
			if (resolve)
				return getProduct();
			return basicGetProduct();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__CREATION_DATE:
			if (resolve)
				return getCreationDate();
			return basicGetCreationDate();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__NAME:
			if (resolve)
				return getName();
			return basicGetName();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ARTIFACT_TYPE:
			if (resolve)
				return getArtifactType();
			return basicGetArtifactType();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__LAST_MODIFIED_DATE:
			if (resolve)
				return getLastModifiedDate();
			return basicGetLastModifiedDate();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRODUCT_VERSION:
			if (resolve)
				return getProductVersion();
			return basicGetProductVersion();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
			if (resolve)
				return getPrimaryKeyAttribute();
			return basicGetPrimaryKeyAttribute();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ARTIFACT_HIERARCHY:
			return getArtifactHierarchy();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__CQENTITY:
			return getCQEntity();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
			return getChangeStateActionWidgetList();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
			return getModifyActionWidgetList();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
			return getUtilityActionWidgetList();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
			return getLoadedAttributeStatus();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__HEADERS:
			return getHeaders();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ENTRIES:
			return getEntries();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ASSOCIATION_LIST:
			getAssociationList().clear();
			getAssociationList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ACTION_WIDGET_LIST:
			getActionWidgetList().clear();
			getActionWidgetList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ACTION_LIST:
			getActionList().clear();
			getActionList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PROVIDER_LOCATION:
			setProviderLocation((ProviderLocation)newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ATTRIBUTE_NAME_LIST:
			getAttributeNameList().clear();
			getAttributeNameList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ATTRIBUTE_LIST:
			getAttributeList().clear();
			getAttributeList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__UPDATED_PROPERTY_LIST:
			getUpdatedPropertyList().clear();
			getUpdatedPropertyList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRODUCT:
			setProduct((Product)newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__NAME:
			setName((StringAttribute)newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ARTIFACT_TYPE:
			setArtifactType((ArtifactType)newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRODUCT_VERSION:
			setProductVersion((ProductVersion)newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
			setPrimaryKeyAttribute((Attribute)newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ARTIFACT_HIERARCHY:
			setArtifactHierarchy((ArtifactHierarchy)newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__CQENTITY:
			setCQEntity((CQEntity)newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
			getChangeStateActionWidgetList().clear();
			getChangeStateActionWidgetList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
			getModifyActionWidgetList().clear();
			getModifyActionWidgetList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
			getUtilityActionWidgetList().clear();
			getUtilityActionWidgetList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
			setLoadedAttributeStatus((LoadedAttributeStatus)newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__HEADERS:
			getHeaders().clear();
			getHeaders().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ENTRIES:
			getEntries().clear();
			getEntries().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ASSOCIATION_LIST:
			getAssociationList().clear();
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ACTION_WIDGET_LIST:
			getActionWidgetList().clear();
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ACTION_LIST:
			getActionList().clear();
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PROVIDER_LOCATION:
			setProviderLocation((ProviderLocation)null);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ATTRIBUTE_NAME_LIST:
			getAttributeNameList().clear();
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ATTRIBUTE_LIST:
			getAttributeList().clear();
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__UPDATED_PROPERTY_LIST:
			getUpdatedPropertyList().clear();
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRODUCT:
			setProduct((Product)null);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__NAME:
			setName((StringAttribute)null);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ARTIFACT_TYPE:
			setArtifactType((ArtifactType)null);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRODUCT_VERSION:
			setProductVersion((ProductVersion)null);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
			setPrimaryKeyAttribute((Attribute)null);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ARTIFACT_HIERARCHY:
			setArtifactHierarchy(ARTIFACT_HIERARCHY_EDEFAULT);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__CQENTITY:
			setCQEntity(CQENTITY_EDEFAULT);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
			getChangeStateActionWidgetList().clear();
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
			getModifyActionWidgetList().clear();
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
			getUtilityActionWidgetList().clear();
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
			setLoadedAttributeStatus(LOADED_ATTRIBUTE_STATUS_EDEFAULT);
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__HEADERS:
			getHeaders().clear();
			return;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ENTRIES:
			getEntries().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ASSOCIATION_LIST:
			return associationList != null && !associationList.isEmpty();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ACTION_WIDGET_LIST:
			return actionWidgetList != null && !actionWidgetList.isEmpty();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ACTION_LIST:
			return actionList != null && !actionList.isEmpty();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PROVIDER_LOCATION:
			return providerLocation != null;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__UI:
			return ui != null;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ATTRIBUTE_NAME_LIST:
			return attributeNameList != null && !attributeNameList.isEmpty();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ATTRIBUTE_LIST:
			return attributeList != null && !attributeList.isEmpty();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__UPDATED_PROPERTY_LIST:
			return updatedPropertyList != null && !updatedPropertyList.isEmpty();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRODUCT:
			return product != null;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__CREATION_DATE:
			return creationDate != null;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__NAME:
			return name != null;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ARTIFACT_TYPE:
			return artifactType != null;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__LAST_MODIFIED_DATE:
			return lastModifiedDate != null;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRODUCT_VERSION:
			return productVersion != null;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
			return primaryKeyAttribute != null;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ARTIFACT_HIERARCHY:
			return artifactHierarchy != ARTIFACT_HIERARCHY_EDEFAULT;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__CQENTITY:
			return CQENTITY_EDEFAULT == null ? cQEntity != null : !CQENTITY_EDEFAULT.equals(cQEntity);
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
			return changeStateActionWidgetList != null && !changeStateActionWidgetList.isEmpty();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
			return modifyActionWidgetList != null && !modifyActionWidgetList.isEmpty();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
			return utilityActionWidgetList != null && !utilityActionWidgetList.isEmpty();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
			return loadedAttributeStatus != LOADED_ATTRIBUTE_STATUS_EDEFAULT;
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__HEADERS:
			return headers != null && !headers.isEmpty();
		case DctproviderPackage.CQ_HISTORY_ARTIFACT__ENTRIES:
			return entries != null && !entries.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (headers: ");
		result.append(headers);
		result.append(", entries: ");
		result.append(entries);
		result.append(')');
		return result.toString();
	}

	public void addEntry(String entry) throws ProviderException {
		EList row = new BasicEList();
		String[] tokens = entry.split("\t", -1);
		int numTokens = tokens.length;
		if (numTokens != headers.size()) {
			throw new ProviderException(
					Messages.getString("CQHistoryArtifactImpl.wrongNumTokensException"), //$NON-NLS-1$ 
					1);
		}
		int colCnt = 0;
		while (colCnt < numTokens) {
			String currentCol = (String) this.headers.get(colCnt);
			String value = tokens[colCnt];
			if (!currentCol.equalsIgnoreCase("dbid")) { //$NON-NLS-1$
				row.add(value);
			}
			createNewAttribute(currentCol, value);
			colCnt++;
		}
		entries.add(row);
	}

	private Attribute createNewAttribute(String attributeName,
			String attributeValue) {
		Attribute primeAttribute = CoreFactory.eINSTANCE.createAttribute();
		primeAttribute.setUI(CoreFactory.eINSTANCE.createUI());
				
		primeAttribute.setName(attributeName);
		primeAttribute.setProviderFieldName(attributeName);
		primeAttribute.getUI().setLabel(attributeName);
		AttributeDescriptor attributeDescriptor = CoreFactory.eINSTANCE.createAttributeDescriptor();
		primeAttribute.setDescriptor(attributeDescriptor);

		primeAttribute
				.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(attributeValue));
		super.primeAttribute(primeAttribute);
		return primeAttribute;

	}

	public void setHeaders(String[] cols) {
		for (int i = 0; i<cols.length;i++) {
			headers.add(cols[i]);
		}
	}

	@Override
	public EList getActionWidgetList() {
		return new BasicEList();
	}

	@Override
	public ActionResult doRefresh() throws ProviderException {
		return CoreFactory.eINSTANCE.createActionResult();
	}

	@Override
	public EList getChangeStateActionWidgetList() {
		return new BasicEList();
	}

	@Override
	public EList getModifyActionWidgetList() {
		return new BasicEList();
	}

	@Override
	public EList getUtilityActionWidgetList() {
		return new BasicEList();
	}

	private String getDisplayName() {
		if (entries.size()>0 && ((EList) entries.get(0)).size() >0)
			return (String)((EList) entries.get(0)).get(0);
		return ""; //$NON-NLS-1$ 
	}

	@Override
	public boolean isMasteredLocally() throws ProviderException {
		return true;
	}

} //CQHistoryArtifactImpl
