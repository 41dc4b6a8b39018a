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
			headers = new EDataTypeUniqueEList(String.class, this, 22);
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
			entries = new EDataTypeUniqueEList(String.class, this, 23);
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
			case 0:
				return ((InternalEList) getAssociationList()).basicRemove(otherEnd, msgs);
			case 6:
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
		case 0:
			return getAssociationList();
		case 1:
			return getActionWidgetList();
		case 2:
			return getActionList();
		case 3:
			if (resolve)
				return getProviderLocation();
			return basicGetProviderLocation();
		case 4:
			if (resolve)
				return getUi();
			return basicGetUi();
		case 5:
			return getAttributeNameList();
		case 6:
			return getAttributeList();
		case 7:
			return getUpdatedPropertyList();
		case 8:
			if (resolve)
				return getProduct();
			return basicGetProduct();
		case 9:
			if (resolve)
				return getCreationDate();
			return basicGetCreationDate();
		case 10:
			if (resolve)
				return getName();
			return basicGetName();
		case 11:
			if (resolve)
				return getArtifactType();
			return basicGetArtifactType();
		case 12:
			if (resolve)
				return getLastModifiedDate();
			return basicGetLastModifiedDate();
		case 13:
			if (resolve)
				return getProductVersion();
			return basicGetProductVersion();
		case 14:
			if (resolve)
				return getPrimaryKeyAttribute();
			return basicGetPrimaryKeyAttribute();
		case 15:
			return getArtifactHierarchy();
		case 17:
			return getCQEntity();
		case 18:
			return getChangeStateActionWidgetList();
		case 19:
			return getModifyActionWidgetList();
		case 20:
			return getUtilityActionWidgetList();
		case 21:
			return getLoadedAttributeStatus();
		case 22:
			return getHeaders();
		case 23:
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
		case 0:
			getAssociationList().clear();
			getAssociationList().addAll((Collection) newValue);
			return;
		case 1:
			getActionWidgetList().clear();
			getActionWidgetList().addAll((Collection) newValue);
			return;
		case 2:
			getActionList().clear();
			getActionList().addAll((Collection) newValue);
			return;
		case 3:
			setProviderLocation((ProviderLocation)newValue);
			return;
		case 5:
			getAttributeNameList().clear();
			getAttributeNameList().addAll((Collection) newValue);
			return;
		case 6:
			getAttributeList().clear();
			getAttributeList().addAll((Collection) newValue);
			return;
		case 7:
			getUpdatedPropertyList().clear();
			getUpdatedPropertyList().addAll((Collection) newValue);
			return;
		case 8:
			setProduct((Product)newValue);
			return;
		case 10:
			setName((StringAttribute)newValue);
			return;
		case 11:
			setArtifactType((ArtifactType)newValue);
			return;
		case 13:
			setProductVersion((ProductVersion)newValue);
			return;
		case 14:
			setPrimaryKeyAttribute((Attribute)newValue);
			return;
		case 15:
			setArtifactHierarchy((ArtifactHierarchy)newValue);
			return;
		case 17:
			setCQEntity((CQEntity)newValue);
			return;
		case 18:
			getChangeStateActionWidgetList().clear();
			getChangeStateActionWidgetList().addAll((Collection) newValue);
			return;
		case 19:
			getModifyActionWidgetList().clear();
			getModifyActionWidgetList().addAll((Collection) newValue);
			return;
		case 20:
			getUtilityActionWidgetList().clear();
			getUtilityActionWidgetList().addAll((Collection) newValue);
			return;
		case 21:
			setLoadedAttributeStatus((LoadedAttributeStatus)newValue);
			return;
		case 22:
			getHeaders().clear();
			getHeaders().addAll((Collection) newValue);
			return;
		case 23:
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
		case 0:
			getAssociationList().clear();
			return;
		case 1:
			getActionWidgetList().clear();
			return;
		case 2:
			getActionList().clear();
			return;
		case 3:
			setProviderLocation((ProviderLocation)null);
			return;
		case 5:
			getAttributeNameList().clear();
			return;
		case 6:
			getAttributeList().clear();
			return;
		case 7:
			getUpdatedPropertyList().clear();
			return;
		case 8:
			setProduct((Product)null);
			return;
		case 10:
			setName((StringAttribute)null);
			return;
		case 11:
			setArtifactType((ArtifactType)null);
			return;
		case 13:
			setProductVersion((ProductVersion)null);
			return;
		case 14:
			setPrimaryKeyAttribute((Attribute)null);
			return;
		case 15:
			setArtifactHierarchy(ARTIFACT_HIERARCHY_EDEFAULT);
			return;
		case 17:
			setCQEntity(CQENTITY_EDEFAULT);
			return;
		case 18:
			getChangeStateActionWidgetList().clear();
			return;
		case 19:
			getModifyActionWidgetList().clear();
			return;
		case 20:
			getUtilityActionWidgetList().clear();
			return;
		case 21:
			setLoadedAttributeStatus(LOADED_ATTRIBUTE_STATUS_EDEFAULT);
			return;
		case 22:
			getHeaders().clear();
			return;
		case 23:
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
		case 0:
			return associationList != null && !associationList.isEmpty();
		case 1:
			return actionWidgetList != null && !actionWidgetList.isEmpty();
		case 2:
			return actionList != null && !actionList.isEmpty();
		case 3:
			return providerLocation != null;
		case 4:
			return ui != null;
		case 5:
			return attributeNameList != null && !attributeNameList.isEmpty();
		case 6:
			return attributeList != null && !attributeList.isEmpty();
		case 7:
			return updatedPropertyList != null && !updatedPropertyList.isEmpty();
		case 8:
			return product != null;
		case 9:
			return creationDate != null;
		case 10:
			return name != null;
		case 11:
			return artifactType != null;
		case 12:
			return lastModifiedDate != null;
		case 13:
			return productVersion != null;
		case 14:
			return primaryKeyAttribute != null;
		case 15:
			return artifactHierarchy != ARTIFACT_HIERARCHY_EDEFAULT;
		case 17:
			return CQENTITY_EDEFAULT == null ? cQEntity != null : !CQENTITY_EDEFAULT.equals(cQEntity);
		case 18:
			return changeStateActionWidgetList != null && !changeStateActionWidgetList.isEmpty();
		case 19:
			return modifyActionWidgetList != null && !modifyActionWidgetList.isEmpty();
		case 20:
			return utilityActionWidgetList != null && !utilityActionWidgetList.isEmpty();
		case 21:
			return loadedAttributeStatus != LOADED_ATTRIBUTE_STATUS_EDEFAULT;
		case 22:
			return headers != null && !headers.isEmpty();
		case 23:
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
