package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.RemoteLinks;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.artifact.core.StringHolder;
import com.ibm.rational.dct.artifact.core.UI;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Remote Links</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getAssociationList <em>Association List</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getActionWidgetList <em>Action Widget List</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getActionList <em>Action List</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getProviderLocation <em>Provider Location</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getUi <em>Ui</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getTypeName <em>Type Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getAssocArtifactTypeList <em>Assoc Artifact Type List</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getDefaultQueryFields <em>Default Query Fields</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getDefaultAttributeList <em>Default Attribute List</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getAllPossibleActionList <em>All Possible Action List</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getAllPossibleActionWidgetList <em>All Possible Action Widget List</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getQueryParmList <em>Query Parm List</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getArtifactCreatorWidget <em>Artifact Creator Widget</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.RemoteLinksImpl#getArtifactCreator <em>Artifact Creator</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class RemoteLinksImpl extends EObjectImpl implements RemoteLinks {
	/**
	 * The cached value of the '{@link #getAssociationList() <em>Association List</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAssociationList()
	 * @generated
	 * @ordered
	 */
	protected EList associationList = null;

	/**
	 * The cached value of the '{@link #getActionWidgetList() <em>Action Widget List</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActionWidgetList()
	 * @generated
	 * @ordered
	 */
	protected EList actionWidgetList = null;

	/**
	 * The cached value of the '{@link #getActionList() <em>Action List</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActionList()
	 * @generated
	 * @ordered
	 */
	protected EList actionList = null;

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
	 * The cached value of the '{@link #getUi() <em>Ui</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUi()
	 * @generated
	 * @ordered
	 */
	protected UI ui = null;

	/**
	 * The default value of the '{@link #getTypeName() <em>Type Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTypeName()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeName() <em>Type Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTypeName()
	 * @generated
	 * @ordered
	 */
	protected String typeName = TYPE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAssocArtifactTypeList() <em>Assoc Artifact Type List</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAssocArtifactTypeList()
	 * @generated
	 * @ordered
	 */
	protected EList assocArtifactTypeList = null;

	/**
	 * The cached value of the '{@link #getDefaultQueryFields() <em>Default Query Fields</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultQueryFields()
	 * @generated
	 * @ordered
	 */
	protected EList defaultQueryFields = null;

	/**
	 * The cached value of the '{@link #getDefaultAttributeList() <em>Default Attribute List</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultAttributeList()
	 * @generated
	 * @ordered
	 */
	protected EList defaultAttributeList = null;

	/**
	 * The cached value of the '{@link #getAllPossibleActionList() <em>All Possible Action List</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAllPossibleActionList()
	 * @generated
	 * @ordered
	 */
	protected EList allPossibleActionList = null;

	/**
	 * The cached value of the '{@link #getAllPossibleActionWidgetList() <em>All Possible Action Widget List</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAllPossibleActionWidgetList()
	 * @generated
	 * @ordered
	 */
	protected EList allPossibleActionWidgetList = null;

	/**
	 * The cached value of the '{@link #getQueryParmList() <em>Query Parm List</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getQueryParmList()
	 * @generated
	 * @ordered
	 */
	protected QueryParameterList queryParmList = null;

	/**
	 * The cached value of the '{@link #getArtifactCreatorWidget() <em>Artifact Creator Widget</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getArtifactCreatorWidget()
	 * @generated
	 * @ordered
	 */
	protected ActionWidget artifactCreatorWidget = null;

	/**
	 * The cached value of the '{@link #getArtifactCreator() <em>Artifact Creator</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getArtifactCreator()
	 * @generated
	 * @ordered
	 */
	protected Action artifactCreator = null;

	protected RemoteLinksImpl() {
		super();
		setTypeName("Links");//$NON-NLS-1$
	}

	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getRemoteLinks();
	}

	public EList getAssociationList() {
		if (associationList == null) {
			associationList = new EObjectContainmentEList(Associable.class, this, DctproviderPackage.REMOTE_LINKS__ASSOCIATION_LIST);
		}
		return associationList;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String newTypeName) {
		String oldTypeName = typeName;
		typeName = newTypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.REMOTE_LINKS__TYPE_NAME, oldTypeName, typeName));
	}

	public EList getAssocArtifactTypeList() {
		if (assocArtifactTypeList == null) {
			assocArtifactTypeList = new EObjectResolvingEList(ArtifactType.class, this, DctproviderPackage.REMOTE_LINKS__ASSOC_ARTIFACT_TYPE_LIST);
		}
		return assocArtifactTypeList;
	}

	public EList getDefaultQueryFields() {
		if (defaultQueryFields == null) {
			defaultQueryFields = new EObjectResolvingEList(StringHolder.class, this, DctproviderPackage.REMOTE_LINKS__DEFAULT_QUERY_FIELDS);
		}
		return defaultQueryFields;
	}

	public EList getDefaultAttributeList() {
		if (defaultAttributeList == null) {
			defaultAttributeList = new EObjectResolvingEList(Attribute.class, this, DctproviderPackage.REMOTE_LINKS__DEFAULT_ATTRIBUTE_LIST);
		}
		return defaultAttributeList;
	}

	public EList getDisplayAttributeNamesList() {
		// TODO: implement this method
		return null;
	}

	public EList getAttributeListForQueryWizard() {
		return getDefaultAttributeList();
	}

	public EList getAllPossibleActionList() {
		if (allPossibleActionList == null) {
			allPossibleActionList = new EObjectResolvingEList(Action.class, this, DctproviderPackage.REMOTE_LINKS__ALL_POSSIBLE_ACTION_LIST);
		}
		return allPossibleActionList;
	}

	public EList getAllPossibleActionWidgetList() {
		if (allPossibleActionWidgetList == null) {
			allPossibleActionWidgetList = new EObjectResolvingEList(ActionWidget.class, this, DctproviderPackage.REMOTE_LINKS__ALL_POSSIBLE_ACTION_WIDGET_LIST);
		}
		return allPossibleActionWidgetList;
	}

	public QueryParameterList getQueryParmList() {
		if (queryParmList != null && queryParmList.eIsProxy()) {
			QueryParameterList oldQueryParmList = queryParmList;
			queryParmList = (QueryParameterList)EcoreUtil.resolve(queryParmList, this);
			if (queryParmList != oldQueryParmList) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.REMOTE_LINKS__QUERY_PARM_LIST, oldQueryParmList, queryParmList));
			}
		}
		return queryParmList;
	}

	public QueryParameterList basicGetQueryParmList() {
		return queryParmList;
	}

	public void setQueryParmList(QueryParameterList newQueryParmList) {
		QueryParameterList oldQueryParmList = queryParmList;
		queryParmList = newQueryParmList;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.REMOTE_LINKS__QUERY_PARM_LIST, oldQueryParmList, queryParmList));
	}

	public ActionResult refreshAssociationList() {
		// TODO: implement this method
		throw new UnsupportedOperationException();
	}

	public void dispose() {
		// TODO: implement this method
	}

	public UI getUi(Associable associable) {
		// TODO: implement this method
		throw new UnsupportedOperationException();
	}

	public ActionWidget getArtifactCreatorWidget() {
		if (artifactCreatorWidget != null && artifactCreatorWidget.eIsProxy()) {
			ActionWidget oldArtifactCreatorWidget = artifactCreatorWidget;
			artifactCreatorWidget = (ActionWidget)EcoreUtil.resolve(artifactCreatorWidget, this);
			if (artifactCreatorWidget != oldArtifactCreatorWidget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR_WIDGET, oldArtifactCreatorWidget, artifactCreatorWidget));
			}
		}
		return artifactCreatorWidget;
	}

	public ActionWidget basicGetArtifactCreatorWidget() {
		return artifactCreatorWidget;
	}

	public void setArtifactCreatorWidget(ActionWidget newArtifactCreatorWidget) {
		ActionWidget oldArtifactCreatorWidget = artifactCreatorWidget;
		artifactCreatorWidget = newArtifactCreatorWidget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR_WIDGET, oldArtifactCreatorWidget, artifactCreatorWidget));
	}

	public EList getActionWidgetList() {
		if (actionWidgetList == null) {
			actionWidgetList = new EObjectResolvingEList(ActionWidget.class, this, DctproviderPackage.REMOTE_LINKS__ACTION_WIDGET_LIST);
		}
		return actionWidgetList;
	}

	public EList getActionList() {
		if (actionList == null) {
			actionList = new EObjectResolvingEList(Action.class, this, DctproviderPackage.REMOTE_LINKS__ACTION_LIST);
		}
		return actionList;
	}

	public UI getUi() {
		if (ui != null && ui.eIsProxy()) {
			UI oldUi = ui;
			ui = (UI)EcoreUtil.resolve(ui, this);
			if (ui != oldUi) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.REMOTE_LINKS__UI, oldUi, ui));
			}
		}
		return ui;
	}

	public UI basicGetUi() {
		return ui;
	}

	public Action getArtifactCreator() {
		if (artifactCreator != null && artifactCreator.eIsProxy()) {
			Action oldArtifactCreator = artifactCreator;
			artifactCreator = (Action)EcoreUtil.resolve(artifactCreator, this);
			if (artifactCreator != oldArtifactCreator) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR, oldArtifactCreator, artifactCreator));
			}
		}
		return artifactCreator;
	}

	public Action basicGetArtifactCreator() {
		return artifactCreator;
	}

	public void setArtifactCreator(Action newArtifactCreator) {
		Action oldArtifactCreator = artifactCreator;
		artifactCreator = newArtifactCreator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR, oldArtifactCreator, artifactCreator));
	}

	public ProviderLocation getProviderLocation() {
		if (providerLocation != null && providerLocation.eIsProxy()) {
			ProviderLocation oldProviderLocation = providerLocation;
			providerLocation = (ProviderLocation)EcoreUtil.resolve(providerLocation, this);
			if (providerLocation != oldProviderLocation) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.REMOTE_LINKS__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
			}
		}
		return providerLocation;
	}

	public ProviderLocation basicGetProviderLocation() {
		return providerLocation;
	}

	public void setProviderLocation(ProviderLocation newProviderLocation) {
		ProviderLocation oldProviderLocation = providerLocation;
		providerLocation = newProviderLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.REMOTE_LINKS__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
	}

	public boolean isSingleton(ArtifactType artifactType) {
		// TODO: implement this method
		return false;
	}

	public QueryParameterList createQueryParmList() {
		// TODO: implement this method
		return null;
	}

	public Attribute getDefaultAttributeForAttributeName(String attributeName) {
		// TODO: implement this method
		throw new UnsupportedOperationException();
	}

	public Artifact createArtifact(HashMap attributes) {
		// TODO: implement this method
		throw new UnsupportedOperationException();
	}

	public ActionResult refreshArtifactAttributes(EList artifacts, long reloadId) {
		// TODO: implement this method
		throw new UnsupportedOperationException();
	}

	public ActionResult refreshArtifactAttributes(EList artifacts) {
		// TODO: implement this method
		throw new UnsupportedOperationException();
	}

	public EList getCommonActionWidgetList(EList artifactList) {
		// TODO: implement this method
		throw new UnsupportedOperationException();
	}

	public EList getCommonActionList(EList artifactList) {
		// TODO: implement this method
		throw new UnsupportedOperationException();
	}

	public boolean isQueryCancelable() {
		// TODO: implement this method
		return false;
	}

	public boolean cancelQuery() {
		// TODO: implement this method
		return true;
	}
	
	public EList query(Artifact assocArtifact) throws ProviderException {
		String artifactID=null;
		try {
			artifactID = getProviderLocation().getProvider().getName() + "|" + getProviderLocation().getProviderServer() + 
					   "|" + assocArtifact.getArtifactType().getTypeName() + "|" + assocArtifact.getName();
		
		} catch (ProviderException ex) {
			return null;
		}			
			EList linkArtifacts = new BasicEList();
			// Just resolve some artifacts by hand
		  String cmvc = "CMVC://demouser@cmvc-server.example@54762/Defect/4";
		  String cq = "ClearQuest://Local@SCLM/CPCR_Activity/SCLM00000010";
		  
		  Artifact art = resolveArtifact(cmvc);
		  linkArtifacts.add(art);
		  art = resolveArtifact(cq);
		  linkArtifacts.add(art);
		
		return linkArtifacts;
	}
	
	Artifact resolveArtifact(String uri) throws ProviderException {
		Artifact art = null;
	  URI urI = URI.createURI(uri);
	  String providerName = urI.scheme();
	  String providerServer = urI.authority() ;
	  // replace '%2' with '/' in the host name
	  int idx = -1;
	  while ((idx = providerServer.indexOf("%2"))!=-1) //$NON-NLS-1$
	  	providerServer = providerServer.substring(0,idx) + '/' + providerServer.substring(idx+2);
	  
	  StringTokenizer st = new StringTokenizer(urI.path(), "/"); //$NON-NLS-1$
	  String artifactTypeName = st.nextToken();
	  String artifactName = st.nextToken();
	  
	  Provider prov = ProviderFactory.getProvider(providerName);
	  ProviderLocation loc = prov.getLocation(providerServer, null);
	  ArtifactType artType = loc.getArtifactType(artifactTypeName);
	  EList res = null;
	  if (providerName.equals("CMVC")) { //$NON-NLS-1$
	  	res = artType.query("name = '" + artifactName + "'");	//$NON-NLS-1$ //$NON-NLS-2$
	  	if (res != null && !res.isEmpty())
	  		art = (Artifact)res.get(0);

	  } else if (providerName.equals("Bugzilla") || providerName.equals("ClearQuest")) { //$NON-NLS-1$ //$NON-NLS-2$
	  	// TODO: get the Stable_Attribute_Name of the artifact type for building the query parameter
	  	
	  	QueryParameterList parms = artType.createQueryParmList();
	  	
	  	Iterator parmIter = parms.getParameterList().iterator();
	  	while (parmIter.hasNext()) {
	  		QueryParameter parm = (QueryParameter)parmIter.next();
	  		// assume "id" is the Stable_Name of the QueryParameter for ClearQuest provider 
	  		if (parm.getName().equals("id")) {
	  			try {
						parm.getOperandParameter().getValue().setValue(artifactName);
					} catch (ParseException e) {
					}
  				parm.getOperatorParameter().getValue().setValue(parm.getOperatorParameter().getDescriptor().getDefaultValue());
  				break;
	  		}
	  	}
	  	res = artType.query(parms, new BasicEList());
	  	if (res!=null && !res.isEmpty()){
	  		art = (Artifact)res.get(0);
	  	}}
	
	  return art;
	}
	
	public EList query(String whereClause) {
		// TODO: implement this method
		throw new UnsupportedOperationException();
	}
	
	public EList query(QueryParameterList queryParameters, EList names) {
		// TODO: implement this method
		throw new UnsupportedOperationException();
	}
	
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case DctproviderPackage.REMOTE_LINKS__ASSOCIATION_LIST:
					return ((InternalEList)getAssociationList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case DctproviderPackage.REMOTE_LINKS__ASSOCIATION_LIST:
				return getAssociationList();
			case DctproviderPackage.REMOTE_LINKS__ACTION_WIDGET_LIST:
				return getActionWidgetList();
			case DctproviderPackage.REMOTE_LINKS__ACTION_LIST:
				return getActionList();
			case DctproviderPackage.REMOTE_LINKS__PROVIDER_LOCATION:
				if (resolve) return getProviderLocation();
				return basicGetProviderLocation();
			case DctproviderPackage.REMOTE_LINKS__UI:
				if (resolve) return getUi();
				return basicGetUi();
			case DctproviderPackage.REMOTE_LINKS__TYPE_NAME:
				return getTypeName();
			case DctproviderPackage.REMOTE_LINKS__ASSOC_ARTIFACT_TYPE_LIST:
				return getAssocArtifactTypeList();
			case DctproviderPackage.REMOTE_LINKS__DEFAULT_QUERY_FIELDS:
				return getDefaultQueryFields();
			case DctproviderPackage.REMOTE_LINKS__DEFAULT_ATTRIBUTE_LIST:
				return getDefaultAttributeList();
			case DctproviderPackage.REMOTE_LINKS__ALL_POSSIBLE_ACTION_LIST:
				return getAllPossibleActionList();
			case DctproviderPackage.REMOTE_LINKS__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				return getAllPossibleActionWidgetList();
			case DctproviderPackage.REMOTE_LINKS__QUERY_PARM_LIST:
				if (resolve) return getQueryParmList();
				return basicGetQueryParmList();
			case DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR_WIDGET:
				if (resolve) return getArtifactCreatorWidget();
				return basicGetArtifactCreatorWidget();
			case DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR:
				if (resolve) return getArtifactCreator();
				return basicGetArtifactCreator();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case DctproviderPackage.REMOTE_LINKS__ASSOCIATION_LIST:
				getAssociationList().clear();
				getAssociationList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				getActionWidgetList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__ACTION_LIST:
				getActionList().clear();
				getActionList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__TYPE_NAME:
				setTypeName((String)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__ASSOC_ARTIFACT_TYPE_LIST:
				getAssocArtifactTypeList().clear();
				getAssocArtifactTypeList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__DEFAULT_QUERY_FIELDS:
				getDefaultQueryFields().clear();
				getDefaultQueryFields().addAll((Collection)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__DEFAULT_ATTRIBUTE_LIST:
				getDefaultAttributeList().clear();
				getDefaultAttributeList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__ALL_POSSIBLE_ACTION_LIST:
				getAllPossibleActionList().clear();
				getAllPossibleActionList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				getAllPossibleActionWidgetList().clear();
				getAllPossibleActionWidgetList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__QUERY_PARM_LIST:
				setQueryParmList((QueryParameterList)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR_WIDGET:
				setArtifactCreatorWidget((ActionWidget)newValue);
				return;
			case DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR:
				setArtifactCreator((Action)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case DctproviderPackage.REMOTE_LINKS__ASSOCIATION_LIST:
				getAssociationList().clear();
				return;
			case DctproviderPackage.REMOTE_LINKS__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				return;
			case DctproviderPackage.REMOTE_LINKS__ACTION_LIST:
				getActionList().clear();
				return;
			case DctproviderPackage.REMOTE_LINKS__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)null);
				return;
			case DctproviderPackage.REMOTE_LINKS__TYPE_NAME:
				setTypeName(TYPE_NAME_EDEFAULT);
				return;
			case DctproviderPackage.REMOTE_LINKS__ASSOC_ARTIFACT_TYPE_LIST:
				getAssocArtifactTypeList().clear();
				return;
			case DctproviderPackage.REMOTE_LINKS__DEFAULT_QUERY_FIELDS:
				getDefaultQueryFields().clear();
				return;
			case DctproviderPackage.REMOTE_LINKS__DEFAULT_ATTRIBUTE_LIST:
				getDefaultAttributeList().clear();
				return;
			case DctproviderPackage.REMOTE_LINKS__ALL_POSSIBLE_ACTION_LIST:
				getAllPossibleActionList().clear();
				return;
			case DctproviderPackage.REMOTE_LINKS__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				getAllPossibleActionWidgetList().clear();
				return;
			case DctproviderPackage.REMOTE_LINKS__QUERY_PARM_LIST:
				setQueryParmList((QueryParameterList)null);
				return;
			case DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR_WIDGET:
				setArtifactCreatorWidget((ActionWidget)null);
				return;
			case DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR:
				setArtifactCreator((Action)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case DctproviderPackage.REMOTE_LINKS__ASSOCIATION_LIST:
				return associationList != null && !associationList.isEmpty();
			case DctproviderPackage.REMOTE_LINKS__ACTION_WIDGET_LIST:
				return actionWidgetList != null && !actionWidgetList.isEmpty();
			case DctproviderPackage.REMOTE_LINKS__ACTION_LIST:
				return actionList != null && !actionList.isEmpty();
			case DctproviderPackage.REMOTE_LINKS__PROVIDER_LOCATION:
				return providerLocation != null;
			case DctproviderPackage.REMOTE_LINKS__UI:
				return ui != null;
			case DctproviderPackage.REMOTE_LINKS__TYPE_NAME:
				return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
			case DctproviderPackage.REMOTE_LINKS__ASSOC_ARTIFACT_TYPE_LIST:
				return assocArtifactTypeList != null && !assocArtifactTypeList.isEmpty();
			case DctproviderPackage.REMOTE_LINKS__DEFAULT_QUERY_FIELDS:
				return defaultQueryFields != null && !defaultQueryFields.isEmpty();
			case DctproviderPackage.REMOTE_LINKS__DEFAULT_ATTRIBUTE_LIST:
				return defaultAttributeList != null && !defaultAttributeList.isEmpty();
			case DctproviderPackage.REMOTE_LINKS__ALL_POSSIBLE_ACTION_LIST:
				return allPossibleActionList != null && !allPossibleActionList.isEmpty();
			case DctproviderPackage.REMOTE_LINKS__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				return allPossibleActionWidgetList != null && !allPossibleActionWidgetList.isEmpty();
			case DctproviderPackage.REMOTE_LINKS__QUERY_PARM_LIST:
				return queryParmList != null;
			case DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR_WIDGET:
				return artifactCreatorWidget != null;
			case DctproviderPackage.REMOTE_LINKS__ARTIFACT_CREATOR:
				return artifactCreator != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (typeName: ");//$NON-NLS-1$
		result.append(typeName);
		result.append(')');
		return result.toString();
	}

} //RemoteLinksImpl
