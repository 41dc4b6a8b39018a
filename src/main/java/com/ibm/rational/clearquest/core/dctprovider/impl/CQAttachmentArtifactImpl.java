package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactHierarchy;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Product;
import com.ibm.rational.dct.artifact.core.ProductVersion;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.StringAttribute;
import com.ibm.rational.dct.artifact.core.UI;
import com.rational.clearquest.cqjni.CQEntity;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>CQ Attachment Artifact</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQAttachmentArtifactImpl#getFileSize
 * <em>File Size</em>}</li>
 * <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQAttachmentArtifactImpl#getDatabasePathName
 * <em>Database Path Name</em>}</li>
 * </ul>
 * </p>
 *
 */
public class CQAttachmentArtifactImpl extends CQArtifactImpl implements
		CQAttachmentArtifact {
	/**
	 * The default value of the '{@link #getFileSize() <em>File Size</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFileSize()
	 * @ordered
	 */
	protected static final long FILE_SIZE_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getFileSize() <em>File Size</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFileSize()
	 * @ordered
	 */
	protected long fileSize = FILE_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabasePathName()
	 * <em>Database Path Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatabasePathName()
	 * @ordered
	 */
	protected static final String DATABASE_PATH_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabasePathName()
	 * <em>Database Path Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatabasePathName()
	 * @ordered
	 */
	protected String databasePathName = DATABASE_PATH_NAME_EDEFAULT;

	protected CQArtifact cQArtifact = null;

	protected String fieldName = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected CQAttachmentArtifactImpl() {
		
		actionList = new BasicEList();
		actionWidgetList = new BasicEList();
		ActionWidget addActionW = createAddAttachmentActionWidget();
		actionWidgetList.add(addActionW);
		
		actionWidgetList.add(CoreFactory.eINSTANCE.createActionSeparator());
		ActionWidget deleteActionW = createDeleteAttachmentActionWidget();
		actionWidgetList.add(deleteActionW);
		
		ActionWidget saveActionW=createSaveAttachmentActionWidget();
		actionWidgetList.add(saveActionW);
		
		ActionWidget editActionW=createEditDescriptionActionWidget();
		actionWidgetList.add(editActionW);
		
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQAttachmentArtifact();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public long getFileSize() {
		return fileSize;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setFileSize(long newFileSize) {
		long oldFileSize = fileSize;
		fileSize = newFileSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__FILE_SIZE,
					oldFileSize, fileSize));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getDatabasePathName() {
		return databasePathName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setDatabasePathName(String newDatabasePathName) {
		String oldDatabasePathName = databasePathName;
		databasePathName = newDatabasePathName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__DATABASE_PATH_NAME,
					oldDatabasePathName, databasePathName));
	}

	/**
	 * Compares the specified object with this artifact for equality.
	 * 
	 * @param obj
	 *            Object to be compared for equality with this artifact.
	 * @return true if the specified object is equal to this artifact.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!this.getClass().equals(obj.getClass())) {
			return false;
		}
		try {
			if (getName().equals(((CQAttachmentArtifact) obj).getName())
					&& this.getProviderLocation() == ((CQAttachmentArtifact) obj)
							.getProviderLocation()) {
				return true;
			}

			CQAttachmentArtifact passedin = (CQAttachmentArtifact) obj;
			if (passedin.getCQEntity() != null) {
				if (!(this.getCQEntity().equals(passedin.getCQEntity()))
						|| !(this.getAttachmentFileName().equals(passedin
								.getAttachmentFileName()))) {
					return false;
				}
			} else {
				return false;
			}

			return true;
		} catch (ProviderException e) {
			return false;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public EList getAttributeList() {
		 if (attributeList == null) {
	      attributeList = new BasicEList();
	    }
	    attributeList.clear();
	    if (attrMap != null) {
	      attributeList.addAll(attrMap.values());
	    }
	    return attributeList;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public UI getUi() {
		if (ui == null) {
			ui = CoreFactory.eINSTANCE.createUI();
		}
		try {
			ui.setLabel(getAttributeAsString(CQAttachmentArtifactType.ATTACHMENT_NAME));
		} catch (ProviderException e) {
		}
		return ui;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {

		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ASSOCIATION_LIST:
				return ((InternalEList) getAssociationList()).basicRemove(
						otherEnd, msgs);
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_LIST:
				return ((InternalEList) getAttributeList()).basicRemove(
						otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ASSOCIATION_LIST:
			return getAssociationList();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ACTION_WIDGET_LIST:
			return getActionWidgetList();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ACTION_LIST:
			return getActionList();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PROVIDER_LOCATION:
			if (resolve)
				return getProviderLocation();
			return basicGetProviderLocation();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__UI:
			if (resolve)
				return getUi();
			return basicGetUi();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_NAME_LIST:
			return getAttributeNameList();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_LIST:
			return getAttributeList();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__UPDATED_PROPERTY_LIST:
			return getUpdatedPropertyList();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRODUCT:
			if (resolve)
				return getProduct();
			return basicGetProduct();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CREATION_DATE:
			if (resolve)
				return getCreationDate();
			return basicGetCreationDate();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__NAME:
			if (resolve)
				return getName();
			return basicGetName();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ARTIFACT_TYPE:
			if (resolve)
				return getArtifactType();
			return basicGetArtifactType();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__LAST_MODIFIED_DATE:
			if (resolve)
				return getLastModifiedDate();
			return basicGetLastModifiedDate();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRODUCT_VERSION:
			if (resolve)
				return getProductVersion();
			return basicGetProductVersion();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
			if (resolve)
				return getPrimaryKeyAttribute();
			return basicGetPrimaryKeyAttribute();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ARTIFACT_HIERARCHY:
			return getArtifactHierarchy();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CQENTITY:
			return getCQEntity();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
			return getChangeStateActionWidgetList();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
			return getModifyActionWidgetList();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
			return getUtilityActionWidgetList();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
			return getLoadedAttributeStatus();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__FILE_SIZE:
			return new Long(getFileSize());
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__DATABASE_PATH_NAME:
			return getDatabasePathName();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CQARTIFACT:
			if (resolve)
				return getCQArtifact();
			return basicGetCQArtifact();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ASSOCIATION_LIST:
			getAssociationList().clear();
			getAssociationList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ACTION_WIDGET_LIST:
			getActionWidgetList().clear();
			getActionWidgetList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ACTION_LIST:
			getActionList().clear();
			getActionList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PROVIDER_LOCATION:
			setProviderLocation((ProviderLocation) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_NAME_LIST:
			getAttributeNameList().clear();
			getAttributeNameList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_LIST:
			getAttributeList().clear();
			getAttributeList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__UPDATED_PROPERTY_LIST:
			getUpdatedPropertyList().clear();
			getUpdatedPropertyList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRODUCT:
			setProduct((Product) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__NAME:
			setName((StringAttribute) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ARTIFACT_TYPE:
			setArtifactType((ArtifactType) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRODUCT_VERSION:
			setProductVersion((ProductVersion) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
			setPrimaryKeyAttribute((Attribute) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ARTIFACT_HIERARCHY:
			setArtifactHierarchy((ArtifactHierarchy) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CQENTITY:
			setCQEntity((CQEntity) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
			getChangeStateActionWidgetList().clear();
			getChangeStateActionWidgetList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
			getModifyActionWidgetList().clear();
			getModifyActionWidgetList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
			getUtilityActionWidgetList().clear();
			getUtilityActionWidgetList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
			setLoadedAttributeStatus((LoadedAttributeStatus) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__FILE_SIZE:
			setFileSize(((Long) newValue).longValue());
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__DATABASE_PATH_NAME:
			setDatabasePathName((String) newValue);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CQARTIFACT:
			setCQArtifact((CQArtifact) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ASSOCIATION_LIST:
			getAssociationList().clear();
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ACTION_WIDGET_LIST:
			getActionWidgetList().clear();
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ACTION_LIST:
			getActionList().clear();
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PROVIDER_LOCATION:
			setProviderLocation((ProviderLocation) null);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_NAME_LIST:
			getAttributeNameList().clear();
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_LIST:
			getAttributeList().clear();
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__UPDATED_PROPERTY_LIST:
			getUpdatedPropertyList().clear();
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRODUCT:
			setProduct((Product) null);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__NAME:
			setName((StringAttribute) null);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ARTIFACT_TYPE:
			setArtifactType((ArtifactType) null);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRODUCT_VERSION:
			setProductVersion((ProductVersion) null);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
			setPrimaryKeyAttribute((Attribute) null);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ARTIFACT_HIERARCHY:
			setArtifactHierarchy(ARTIFACT_HIERARCHY_EDEFAULT);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CQENTITY:
			setCQEntity(CQENTITY_EDEFAULT);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
			getChangeStateActionWidgetList().clear();
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
			getModifyActionWidgetList().clear();
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
			getUtilityActionWidgetList().clear();
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
			setLoadedAttributeStatus(LOADED_ATTRIBUTE_STATUS_EDEFAULT);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__FILE_SIZE:
			setFileSize(FILE_SIZE_EDEFAULT);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__DATABASE_PATH_NAME:
			setDatabasePathName(DATABASE_PATH_NAME_EDEFAULT);
			return;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CQARTIFACT:
			setCQArtifact((CQArtifact) null);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ASSOCIATION_LIST:
			return associationList != null && !associationList.isEmpty();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ACTION_WIDGET_LIST:
			return actionWidgetList != null && !actionWidgetList.isEmpty();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ACTION_LIST:
			return actionList != null && !actionList.isEmpty();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PROVIDER_LOCATION:
			return providerLocation != null;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__UI:
			return ui != null;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_NAME_LIST:
			return attributeNameList != null && !attributeNameList.isEmpty();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_LIST:
			return attributeList != null && !attributeList.isEmpty();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__UPDATED_PROPERTY_LIST:
			return updatedPropertyList != null
					&& !updatedPropertyList.isEmpty();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRODUCT:
			return product != null;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CREATION_DATE:
			return creationDate != null;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__NAME:
			return name != null;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ARTIFACT_TYPE:
			return artifactType != null;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__LAST_MODIFIED_DATE:
			return lastModifiedDate != null;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRODUCT_VERSION:
			return productVersion != null;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
			return primaryKeyAttribute != null;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__ARTIFACT_HIERARCHY:
			return artifactHierarchy != ARTIFACT_HIERARCHY_EDEFAULT;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CQENTITY:
			return CQENTITY_EDEFAULT == null ? cQEntity != null
					: !CQENTITY_EDEFAULT.equals(cQEntity);
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
			return changeStateActionWidgetList != null
					&& !changeStateActionWidgetList.isEmpty();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
			return modifyActionWidgetList != null
					&& !modifyActionWidgetList.isEmpty();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
			return utilityActionWidgetList != null
					&& !utilityActionWidgetList.isEmpty();
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
			return loadedAttributeStatus != LOADED_ATTRIBUTE_STATUS_EDEFAULT;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__FILE_SIZE:
			return fileSize != FILE_SIZE_EDEFAULT;
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__DATABASE_PATH_NAME:
			return DATABASE_PATH_NAME_EDEFAULT == null ? databasePathName != null
					: !DATABASE_PATH_NAME_EDEFAULT.equals(databasePathName);
		case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CQARTIFACT:
			return cQArtifact != null;
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fileSize: ");
		result.append(fileSize);
		result.append(", databasePathName: ");
		result.append(databasePathName);
		result.append(')');
		return result.toString();
	}

	public String getAttachmentFileName() {
		return getName().getValue().toString();
	}

	/**
	 * @return the cQEntity
	 */
	public CQEntity getCQEntity() {
		if (this.cQEntity == null || this.cQEntity.isDetached()) {
			cQEntity = getCQArtifact().getCQEntity();
		}
		return cQEntity;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public CQArtifact getCQArtifact() {
		if (cQArtifact != null && cQArtifact.eIsProxy()) {
			InternalEObject oldCQArtifact = (InternalEObject) cQArtifact;
			cQArtifact = (CQArtifact) eResolveProxy(oldCQArtifact);
			if (cQArtifact != oldCQArtifact) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CQARTIFACT,
							oldCQArtifact, cQArtifact));
			}
		}
		return cQArtifact;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public CQArtifact basicGetCQArtifact() {
		return cQArtifact;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void setCQArtifact(CQArtifact newCQArtifact) {
		if (newCQArtifact != null) {
			this.cQEntity = newCQArtifact.getCQEntity();
		}
		CQArtifact oldCQArtifact = cQArtifact;
		cQArtifact = newCQArtifact;
		if (actionList != null) {
			for (Iterator iter = actionList.iterator(); iter.hasNext();) {
				Object action = iter.next();
				if (action instanceof CQAttachmentAction) {
					((CQAttachmentAction) action).setArtifact(newCQArtifact);
				}
			}
		}
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__CQARTIFACT,
					oldCQArtifact, cQArtifact));
	}

	/**
	 * @throws ProviderException
	 */
	@Override
	public ActionResult doRefresh() throws ProviderException {

		CQArtifact tempCQArtifact = null;

		tempCQArtifact = ((CQAttachmentArtifactType)this.getArtifactType()).query(this.getCQArtifact(), this.getFieldName(), this.getName().getValue().toString());

		ActionResult actRes = CoreFactory.eINSTANCE.createActionResult();

		if (tempCQArtifact == null) {
			// The attachment could not be found
			actRes.setReasonCode(ActionResult.ARTIFACT_NOT_FOUND);
			actRes.setMessage(Messages
					.getString("CQAttachmentArtifactImpl.artifactNotFound"));
			return actRes;
		} else {
			// Copy the queried artifact's state and attributes to this artifact
			updatedAttrs.clear();
			attrMap.clear();

			this.setCQEntity(((CQAttachmentArtifact)tempCQArtifact).getCQEntity());
			this.setFileSize(((CQAttachmentArtifact)tempCQArtifact).getFileSize());
			this.setDatabasePathName(((CQAttachmentArtifact)tempCQArtifact).getDatabasePathName());
			
			
			for (Iterator iter = tempCQArtifact.getAttributeList().iterator(); iter.hasNext();) {
				Attribute attr = (Attribute) iter.next();
				this.primeAttribute(attr);
				attr.setAssocArtifact(this);
			}
		}

		return actRes;
	}

	/**
	 * @return the actionWidgetList
	 */
	public EList getActionWidgetList() {
		return actionWidgetList;
	}

	/**
	 * @return the actionList
	 */
	public EList getActionList() {
		return actionList;
	}


	protected ActionWidget createAddAttachmentActionWidget()
	{
		CQAttachmentAction addAttachmentAction = DctproviderFactory.eINSTANCE
				.createCQAttachmentAction("Add");
		
		addAttachmentAction.setArtifact(this.getCQArtifact());
		actionList.add(addAttachmentAction);
		
				ActionWidget actionWidget = CoreFactory.eINSTANCE
				.createActionWidget();
		actionWidget.getUI().setLabel(
				Messages.getString("CQAttachmentArtifactImpl.createAttachmentLabel"));
		actionWidget.setAction(addAttachmentAction);
		return actionWidget;
	}	
	
	protected ActionWidget createDeleteAttachmentActionWidget()
	{
		CQAttachmentAction deleteAttachmentAction = DctproviderFactory.eINSTANCE
				.createCQAttachmentAction("Delete");
		
		deleteAttachmentAction.setArtifact(this.getCQArtifact());
		actionList.add(deleteAttachmentAction);
		
		ActionWidget actionWidget = CoreFactory.eINSTANCE
				.createActionWidget();
		actionWidget.getUI().setLabel(
				Messages.getString("CQAttachmentArtifactImpl.deleteLabel"));
		actionWidget.setAction(deleteAttachmentAction);
		
		return actionWidget;
	}
	
	protected ActionWidget createSaveAttachmentActionWidget()
	{
		CQAttachmentAction saveAsAttachmentAction = DctproviderFactory.eINSTANCE
				.createCQAttachmentAction("Save");
		saveAsAttachmentAction.setArtifact(this.getCQArtifact());
		actionList.add(saveAsAttachmentAction);
		
		ActionWidget actionWidget = CoreFactory.eINSTANCE
				.createActionWidget();
		actionWidget.getUI().setLabel(
				Messages.getString("CQAttachmentArtifactImpl.saveAsLabel"));
		
		actionWidget.setAction(saveAsAttachmentAction);
		return actionWidget;
	}
	
	protected ActionWidget createOpenAttachmentActionWidget()
	{
		CQAttachmentAction openAttachmentAction = DctproviderFactory.eINSTANCE
				.createCQAttachmentAction("Open");
		openAttachmentAction.setArtifact(this.getCQArtifact());
		actionList.add(openAttachmentAction);
		
		ActionWidget actionWidget = CoreFactory.eINSTANCE
				.createActionWidget();
		actionWidget.getUI().setLabel(
				Messages.getString("CQAttachmentArtifactImpl.openLabel"));
		actionWidget.setAction(openAttachmentAction);
		return actionWidget;
	}
	
	/**
	 * Creates the action widget that edits the attachment description.
	 * 
	 * @return the edit description action widget
	 */
	protected ActionWidget createEditDescriptionActionWidget()
	{
		CQAttachmentAction editDescriptionAction=DctproviderFactory.eINSTANCE.createCQAttachmentAction("EditDescription");
		editDescriptionAction.setArtifact(this.getCQArtifact());
		actionList.add(editDescriptionAction);
		
		ActionWidget actionWidget = CoreFactory.eINSTANCE
				.createActionWidget();
		actionWidget.getUI().setLabel(
				Messages.getString("CQAttachmentArtifactImpl.editDescriptionLabel"));
		actionWidget.setAction(editDescriptionAction);
		return actionWidget;		
	}
	
	/**
	 * @return the changeStateActionWidgetList
	 */
	public EList getChangeStateActionWidgetList() {
		return new BasicEList();
	}

	/**
	 * @return the modifyActionWidgetList
	 */
	public EList getModifyActionWidgetList() {
		return new BasicEList();
	}

	/**
	 * @return the utilityActionWidgetList
	 */
	public EList getUtilityActionWidgetList() {
		return new BasicEList();
	}


	public String getFieldName() {
		return fieldName;
	}


	public void setFieldName(String name) {
		this.fieldName = name;
	}

} // CQAttachmentArtifactImpl
