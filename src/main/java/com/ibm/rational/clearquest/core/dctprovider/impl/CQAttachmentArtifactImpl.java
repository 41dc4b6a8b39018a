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
					22,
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
					23,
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
			case 0:
				return ((InternalEList) getAssociationList()).basicRemove(
						otherEnd, msgs);
			case 6:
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
			return new Long(getFileSize());
		case 23:
			return getDatabasePathName();
		case 24:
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
			setProviderLocation((ProviderLocation) newValue);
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
			setProduct((Product) newValue);
			return;
		case 10:
			setName((StringAttribute) newValue);
			return;
		case 11:
			setArtifactType((ArtifactType) newValue);
			return;
		case 13:
			setProductVersion((ProductVersion) newValue);
			return;
		case 14:
			setPrimaryKeyAttribute((Attribute) newValue);
			return;
		case 15:
			setArtifactHierarchy((ArtifactHierarchy) newValue);
			return;
		case 17:
			setCQEntity((CQEntity) newValue);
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
			setLoadedAttributeStatus((LoadedAttributeStatus) newValue);
			return;
		case 22:
			setFileSize(((Long) newValue).longValue());
			return;
		case 23:
			setDatabasePathName((String) newValue);
			return;
		case 24:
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
			setProviderLocation((ProviderLocation) null);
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
			setProduct((Product) null);
			return;
		case 10:
			setName((StringAttribute) null);
			return;
		case 11:
			setArtifactType((ArtifactType) null);
			return;
		case 13:
			setProductVersion((ProductVersion) null);
			return;
		case 14:
			setPrimaryKeyAttribute((Attribute) null);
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
			setFileSize(FILE_SIZE_EDEFAULT);
			return;
		case 23:
			setDatabasePathName(DATABASE_PATH_NAME_EDEFAULT);
			return;
		case 24:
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
			return updatedPropertyList != null
					&& !updatedPropertyList.isEmpty();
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
			return CQENTITY_EDEFAULT == null ? cQEntity != null
					: !CQENTITY_EDEFAULT.equals(cQEntity);
		case 18:
			return changeStateActionWidgetList != null
					&& !changeStateActionWidgetList.isEmpty();
		case 19:
			return modifyActionWidgetList != null
					&& !modifyActionWidgetList.isEmpty();
		case 20:
			return utilityActionWidgetList != null
					&& !utilityActionWidgetList.isEmpty();
		case 21:
			return loadedAttributeStatus != LOADED_ATTRIBUTE_STATUS_EDEFAULT;
		case 22:
			return fileSize != FILE_SIZE_EDEFAULT;
		case 23:
			return DATABASE_PATH_NAME_EDEFAULT == null ? databasePathName != null
					: !DATABASE_PATH_NAME_EDEFAULT.equals(databasePathName);
		case 24:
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
							24,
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
					24,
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
			actRes.setReasonCode(2);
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
