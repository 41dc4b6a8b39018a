package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.artifact.core.impl.QueryParameterImpl;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class GroupQueryParameterImpl extends QueryParameterImpl implements GroupQueryParameter {
	/**
	 * The cached value of the '{@link #getChildQueryParameterList() <em>Child Query Parameter List</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildQueryParameterList()
	 * @generated
	 * @ordered
	 */
	protected EList childQueryParameterList = null;

	/**
	 * The default value of the '{@link #getParentEntityDef() <em>Parent Entity Def</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentEntityDef()
	 * @generated
	 * @ordered
	 */
	protected static final CQEntityDef PARENT_ENTITY_DEF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParentEntityDef() <em>Parent Entity Def</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentEntityDef()
	 * @generated
	 * @ordered
	 */
	protected CQEntityDef parentEntityDef = PARENT_ENTITY_DEF_EDEFAULT;

	/**
	 * The cached value of the '{@link #getProviderLocation() <em>Provider Location</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProviderLocation()
	 * @generated
	 * @ordered
	 */
	protected ProviderLocation providerLocation = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected GroupQueryParameterImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getGroupQueryParameter();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public synchronized EList getChildQueryParameterList() {
		if (childQueryParameterList == null) {
			childQueryParameterList = new BasicEList();
			getReferenceQueryParameterInformation();
		}
		return childQueryParameterList;
	}
	
	/**
	 * Use EntityDef GetFieldReferenceEntityDef to get the child EntityDef
	 *
	 *@generated NOT
	 */
	private void getReferenceQueryParameterInformation()
	{
		try
		{
			CQEntityDef childEntityDef= parentEntityDef.GetFieldReferenceEntityDef(getBaseFieldName(getName()));
			String childEntityDefName= childEntityDef.GetName();

			ArtifactType artifactType= providerLocation.getArtifactType(childEntityDefName);
			//save the child query parameter list
			if(artifactType!= null)
				childQueryParameterList.addAll(artifactType.getQueryParmList().getParameterList());
		}
		catch (CQException e)
		{
		}
	}
	
	//last segment of a dotted field path
	private String getBaseFieldName(String fullFieldName){
		if (fullFieldName.indexOf(".")==-1){
			return fullFieldName;
		}
		return fullFieldName.substring(fullFieldName.lastIndexOf(".")+1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CQEntityDef getParentEntityDef() {
		return parentEntityDef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParentEntityDef(CQEntityDef newParentEntityDef) {
		CQEntityDef oldParentEntityDef = parentEntityDef;
		parentEntityDef = newParentEntityDef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.GROUP_QUERY_PARAMETER__PARENT_ENTITY_DEF, oldParentEntityDef, parentEntityDef));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ProviderLocation getProviderLocation() {
		if (providerLocation != null && providerLocation.eIsProxy()) {
			ProviderLocation oldProviderLocation = providerLocation;
			providerLocation = (ProviderLocation)eResolveProxy((InternalEObject)providerLocation);
			if (providerLocation != oldProviderLocation) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.GROUP_QUERY_PARAMETER__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
			}
		}
		return providerLocation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ProviderLocation basicGetProviderLocation() {
		return providerLocation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setProviderLocation(ProviderLocation newProviderLocation) {
		ProviderLocation oldProviderLocation = providerLocation;
		providerLocation = newProviderLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.GROUP_QUERY_PARAMETER__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.GROUP_QUERY_PARAMETER__NAME:
				return getName();
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PROVIDER_NAME:
				return getProviderName();
			case DctproviderPackage.GROUP_QUERY_PARAMETER__OPERAND_PARAMETER:
				if (resolve) return getOperandParameter();
				return basicGetOperandParameter();
			case DctproviderPackage.GROUP_QUERY_PARAMETER__OPERATOR_PARAMETER:
				if (resolve) return getOperatorParameter();
				return basicGetOperatorParameter();
			case DctproviderPackage.GROUP_QUERY_PARAMETER__UI:
				if (resolve) return getUI();
				return basicGetUI();
			case DctproviderPackage.GROUP_QUERY_PARAMETER__CHILD_QUERY_PARAMETER_LIST:
				return getChildQueryParameterList();
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PARENT_ENTITY_DEF:
				return getParentEntityDef();
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PROVIDER_LOCATION:
				if (resolve) return getProviderLocation();
				return basicGetProviderLocation();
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
			case DctproviderPackage.GROUP_QUERY_PARAMETER__NAME:
				setName((String)newValue);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PROVIDER_NAME:
				setProviderName((String)newValue);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__OPERAND_PARAMETER:
				setOperandParameter((Parameter)newValue);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__OPERATOR_PARAMETER:
				setOperatorParameter((Parameter)newValue);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__UI:
				setUI((UI)newValue);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__CHILD_QUERY_PARAMETER_LIST:
				getChildQueryParameterList().clear();
				getChildQueryParameterList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PARENT_ENTITY_DEF:
				setParentEntityDef((CQEntityDef)newValue);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.GROUP_QUERY_PARAMETER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PROVIDER_NAME:
				setProviderName(PROVIDER_NAME_EDEFAULT);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__OPERAND_PARAMETER:
				setOperandParameter((Parameter)null);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__OPERATOR_PARAMETER:
				setOperatorParameter((Parameter)null);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__UI:
				setUI((UI)null);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__CHILD_QUERY_PARAMETER_LIST:
				getChildQueryParameterList().clear();
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PARENT_ENTITY_DEF:
				setParentEntityDef(PARENT_ENTITY_DEF_EDEFAULT);
				return;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)null);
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
			case DctproviderPackage.GROUP_QUERY_PARAMETER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PROVIDER_NAME:
				return PROVIDER_NAME_EDEFAULT == null ? providerName != null : !PROVIDER_NAME_EDEFAULT.equals(providerName);
			case DctproviderPackage.GROUP_QUERY_PARAMETER__OPERAND_PARAMETER:
				return operandParameter != null;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__OPERATOR_PARAMETER:
				return operatorParameter != null;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__UI:
				return uI != null;
			case DctproviderPackage.GROUP_QUERY_PARAMETER__CHILD_QUERY_PARAMETER_LIST:
				return childQueryParameterList != null && !childQueryParameterList.isEmpty();
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PARENT_ENTITY_DEF:
				return PARENT_ENTITY_DEF_EDEFAULT == null ? parentEntityDef != null : !PARENT_ENTITY_DEF_EDEFAULT.equals(parentEntityDef);
			case DctproviderPackage.GROUP_QUERY_PARAMETER__PROVIDER_LOCATION:
				return providerLocation != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (parentEntityDef: ");
		result.append(parentEntityDef);
		result.append(')');
		return result.toString();
	}

} //GroupQueryParameterImpl
