package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAssociatedArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.util.CQAttributeTypeUtil;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.FindRecordUtil;
import com.ibm.rational.clearquest.core.dctprovider.util.StringUtilities;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.chart.util.ChartResult;
import com.ibm.rational.clearquest.core.query.util.CQOperatorUtil;
import com.ibm.rational.clearquest.core.query.util.CQQueryResultSetUtil;
import com.ibm.rational.clearquest.core.query.util.CQResultSetSizeValues;
import com.ibm.rational.clearquest.core.query.util.QueryDefConstructionHelper;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactHierarchy;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.dct.core.util.ResultSetLimitEvent;
import com.ibm.rational.dct.core.util.ResultSetLimitEventDispatcher;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQLink;
import com.rational.clearquest.cqjni.CQLinks;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;
import com.rational.clearquest.cqjni.CQQueryFilterNode;
import com.rational.clearquest.cqjni.CQResultSet;
import com.rational.clearquest.cqjni.CQSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * CQArtifactType represents a ClearQuest entity type. For example, the ClearQuest
 * Activity entity.
 *
 */
public class CQArtifactTypeImpl extends EObjectImpl implements CQArtifactType { 
	/**
	 * The cached value of the '{@link #getAssociationList() <em>Association List</em>}' containment reference list.
	 * @generated
	 * @ordered
	 */
	protected EList associationList = null;
	/**
	 * The cached value of the '{@link #getActionWidgetList() <em>Action Widget List</em>}' reference list.
	 * @generated
	 * @ordered
	 */
	protected EList actionWidgetList = null;
	/**
	 * The cached value of the '{@link #getActionList() <em>Action List</em>}' reference list.
	 * @generated
	 * @ordered
	 */
	protected EList actionList = null;
	/**
	 * The cached value of the '{@link #getProviderLocation() <em>Provider Location</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected ProviderLocation providerLocation = null;
	/**
	 * The cached value of the '{@link #getUi() <em>Ui</em>}' containment reference.
	 * @generated
	 * @ordered
	 */
	protected UI ui = null;
	/**
	 * The default value of the '{@link #getTypeName() <em>Type Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTypeName() <em>Type Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String typeName = TYPE_NAME_EDEFAULT;
	/**
	 * The cached value of the '{@link #getAssocArtifactTypeList() <em>Assoc Artifact Type List</em>}' reference list.
	 * @generated
	 * @ordered
	 */
	protected EList assocArtifactTypeList = null;
	/**
	 * The cached value of the '{@link #getDefaultQueryFields() <em>Default Query Fields</em>}' reference list.
	 * @generated
	 * @ordered
	 */
	protected EList defaultQueryFields = null;
	/**
	 * The cached value of the '{@link #getDefaultAttributeList() <em>Default Attribute List</em>}' reference list.
	 * @generated
	 * @ordered
	 */
	protected EList defaultAttributeList = null;
	
	/**
	 * The list of attributes to be used in the Query Wizard
	 */
	protected EList queryAttributeList = null;
	
	/**
	 * The cached value of the '{@link #getAllPossibleActionList() <em>All Poss Action List</em>}' reference list.
	 * @generated
	 * @ordered
	 */
	protected EList allPossibleActionList = null;
	/**
	 * The cached value of the '{@link #getAllPossibleActionWidgetList() <em>All Poss Action Widget List</em>}' reference list.
	 * @generated
	 * @ordered
	 */
	protected EList allPossibleActionWidgetList = null;
	/**
	 * The cached value of the '{@link #getQueryParmList() <em>Query Parm List</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected QueryParameterList queryParmList = null;
	/**
	 * The cached value of the '{@link #getArtifactCreatorWidget() <em>Artifact Creator Widget</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected ActionWidget artifactCreatorWidget = null;
	/**
	 * The cached value of the '{@link #getArtifactCreator() <em>Artifact Creator</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected Action artifactCreator = null;
	/**
	 * The default value of the '{@link #getEntityDef() <em>Entity Def</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final CQEntityDef ENTITY_DEF_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getEntityDef() <em>Entity Def</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected CQEntityDef entityDef = ENTITY_DEF_EDEFAULT;
	
	
	public static final String CPCR_ACTIVITY = "CPCR_Activity";
	public static final String BaseCM_ACTIVITY = "BaseCMActivity";
	public static final String SCLM_CM_ACTIVITY = "SCLM_CM_Activity";
	public static final String DUPLICATES_TYPE = "Duplicates";
	
	
	private EMap fieldReferenceList = null;
	
	/**
	 * static AttributeDescriptor for failed fields
	 */
	protected static AttributeDescriptor stubDesc = null;
	
	protected boolean isReferenceList = false;
		
	/**
	 * Default constructor
	 */	
	protected CQArtifactTypeImpl() {

		super();
	}
	
	/**
	 * 
	 */
	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQArtifactType();
	}
		
	/**
	 * No associables at this level
	 */
	public EList getAssociationList() {
		if (associationList == null) {
			associationList = new EObjectContainmentEList(Associable.class,this, DctproviderPackage.CQ_ARTIFACT_TYPE__ASSOCIATION_LIST);
		}
		return associationList;
	}

	
	/**
	 * @return Returns the typeName.
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * @param typeName  The typeName to set.
	 */
	public void setTypeName(String newTypeName) {
		String oldTypeName = typeName;
		typeName = newTypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT_TYPE__TYPE_NAME, oldTypeName, typeName));
	}


	/**
	 * TODO: Implement
	 */
	public EList getDefaultQueryFields() {
		return null;
	}

	/**
	 * Returns the list of Default attributes for this artifact type.
	 * This is a lazy instantiating accessor.
	 */
	public synchronized EList getDefaultAttributeList() {
		
		if (defaultAttributeList == null) {
			CQQueryDef queryDef = null;
			defaultAttributeList = new BasicEList();
			try {
				String typeName = null;
				if (isReferenceList()) {
					typeName = getEntityDef().GetName();
				} else {
					typeName = getTypeName();
				}
				CQSession session = ((CQAuth) providerLocation.getAuthentication()).getCQSession();
				queryDef = session.BuildQuery(typeName);
			} catch (CQException e) {
				return defaultAttributeList;
			} finally {
				if (queryDef != null && !queryDef.isDetached()) {
					queryDef.detach();
				}
			}
			try {
				LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling entityDef.GetLocalFieldPathNames(true)", null);
				String fieldnames[] = entityDef.GetLocalFieldPathNames(false);
				
				LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Adding fields to defaultAttributeList...", null);
				String fieldname = null;
				for (int i = 0; i < fieldnames.length; i++) {
					try {
						fieldname = fieldnames[i];
						int fieldType = (int)entityDef.GetFieldDefType(fieldname);
						Attribute attribute = createAttribute(entityDef, fieldname, fieldType, null);
						if (attribute != null) {
							if (fieldname.equals("dbid") ||
									fieldname.equals("version")) {
								attribute.setHidden(true);
							}
							defaultAttributeList.add(attribute);
						}
					} catch (CQException cqException) {
						LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(cqException.getMessage(), null);
						cqException.printStackTrace();
					}
				}
				LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling entityDef.GetFieldDefType(DB_ID)", null);
			} catch (CQException e) {
				return defaultAttributeList;
			}
		}

		return defaultAttributeList;
	}
	
	/**
	 * This gets the CQ JNI attribute list that's a bit slimmer than the one
	 * returned by getDefaultAttributeList().
	 *  
	 * @return
	 */
	public synchronized EList getAttributeListForQueryWizard() {
		if (queryAttributeList == null) {
			getDefaultAttributeList();
			try {
				String[] nonHiddenFieldNames = entityDef.GetLocalFieldPathNames(true);
				
				this.queryAttributeList = new BasicEList();
				Attribute attribute = null;
				int defaultAttributeListSize = this.defaultAttributeList.size();
				for (int i = 0; i < defaultAttributeListSize; i++) {
					attribute = (Attribute) this.defaultAttributeList.get(i);
					if (stringArrayContainsStringIgnoreCase(nonHiddenFieldNames, attribute.getName())) {
						this.queryAttributeList.add(attribute);
					}
				}
			} catch (CQException e) {
				
			}
			/*
			 * The non-hidden field names do not include the dbid and the version,
			 * so just re-add them to the queryAttributeList.
			 */
			Attribute dbidAtt = this.getDefaultAttributeForAttributeName("dbid");
			Attribute versionAtt = this.getDefaultAttributeForAttributeName("version");
			if (dbidAtt != null) {
				this.queryAttributeList.add(dbidAtt);
			}
			if (versionAtt != null) {
				this.queryAttributeList.add(versionAtt);
			}
		}
		return queryAttributeList;
	}
	

	/**
	 * This has to be case-insensitive. 
	 * 
	 * @param stringArray
	 * @param string
	 * @return
	 */
	private boolean stringArrayContainsStringIgnoreCase(String[] stringArray,
			String string) {
		boolean result = false;
		for (int i = 0; i < stringArray.length; i++) {
			if (stringArray[i].toLowerCase().equals(string.toLowerCase())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Creates a single attribute based on the entity def, field name, 
	 * @param entityDef
	 * @param fieldName
	 * @param fieldType
	 * @return
	 * @throws CQException
	 */
	private Attribute createAttribute(CQEntityDef entityDef, String fieldName, long fieldType, String parentAttributeName) throws CQException {
		switch ((int)fieldType) {
		//reference, reference list, attachment list, journal
		case Constants.LB_REFERENCE:
		case Constants.LB_REFERENCE_LIST:
		case Constants.LB_ATTACHMENT_LIST:
		case Constants.LB_JOURNAL:
			return createReferenceAttribute(fieldName, fieldType, entityDef, parentAttributeName);
		default:
			 return createSimpleAttribute(fieldName, fieldType, parentAttributeName);
		}
	}
	
	/**
	 * Creates a simple CQAttribute.
	 * @param entityDef
	 * @param fieldName
	 * @param fieldType
	 * @return
	 * @throws CQException
	 */
	private Attribute createSimpleAttribute(String fieldName, long fieldType, String parentAttributeName) throws CQException {
		
		//create the cq attribute
		if (parentAttributeName != null) {
			fieldName = parentAttributeName + "." + fieldName;
		}
		if (fieldName.equals("history")) {
			return null;
		}
		Attribute attribute = CoreFactory.eINSTANCE.createAttribute();
		attribute.setProviderFieldName(fieldName);
		
		attribute.getUI().setLabel(fieldName);

		AttributeDescriptor attributeDescriptor = CoreFactory.eINSTANCE.createAttributeDescriptor();
		attributeDescriptor.setType(CQAttributeTypeUtil.getAttributeType(fieldType));
		attribute.setDescriptor(attributeDescriptor);
		
		setAttributeFieldName(attribute, fieldName);
		return attribute;
	}

	/**
	 * @param attribute
	 * @param fieldName
	 */
	private void setAttributeFieldName(Attribute attribute, String fieldName) {
		attribute.setName(fieldName);
	}



	/**
	 * Creates a reference, reference-list, attachment-list or journal attribute.
	 * @param fieldName
	 * @param fieldType
	 * @param entityDef
	 * @return
	 */
	private Attribute createReferenceAttribute(String fieldName,	long fieldType, CQEntityDef entityDef, String parentAttributeName) throws CQException {
			GroupAttribute groupAttribute = DctproviderFactory.eINSTANCE.createGroupAttribute();
			groupAttribute.setParentEntityDef(entityDef);
			groupAttribute.setProviderLocation(providerLocation);
			//set the field name and the ui label
			if (parentAttributeName != null) {
				fieldName = parentAttributeName + "." + fieldName;
			} 
			groupAttribute.setProviderFieldName(fieldName);
			groupAttribute.getUI().setLabel(fieldName);
			
			AttributeDescriptor attributeDescriptor = CoreFactory.eINSTANCE.createAttributeDescriptor();
			attributeDescriptor.setType(CQAttributeTypeUtil.getAttributeType(fieldType));
			groupAttribute.setDescriptor(attributeDescriptor);
			
			setAttributeFieldName(groupAttribute, fieldName);
			
			return groupAttribute;
	}
	
	/**
	 * Returns the base field name.
	 * the last atom in the parent.parent.field format
	 * 	
	 * @param providerFieldName
	 * @return
	 */
	private String getBaseFieldName(String providerFieldName) {
		
		if (providerFieldName.indexOf(".") == -1) {
			return providerFieldName;
		}
		return providerFieldName.substring(providerFieldName.lastIndexOf(".") + 1);
	}
	
	
	public EList getAllPossibleActionList() {

		if (allPossibleActionList == null) {
			getAllPossibleActionWidgetList();
		}
		return allPossibleActionList;
	}


	/**
	 * Returns all the actions for the given CQEntityDef.
	 */
	public EList getAllPossibleActionWidgetList() {
		
		if (allPossibleActionWidgetList == null) {
			try {
				allPossibleActionList = new BasicEList();
				allPossibleActionWidgetList = new BasicEList();

				String[] acts = getEntityDef().GetActionDefNames();
				for (int i = 0; i < acts.length; i++) {
					//skip IMPORT
					if (acts[i].equalsIgnoreCase("import")) {
						continue;
					}
					CQAction cqAction = DctproviderFactory.eINSTANCE.createCQAction(acts[i]);
					allPossibleActionList.add(cqAction);
					//populate the ui element with the label
					ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
					actionWidget.getUI().setLabel(acts[i]);
					actionWidget.setAction(cqAction);
					allPossibleActionWidgetList.add(actionWidget);
				}
				return allPossibleActionWidgetList;
			} catch (CQException e) {
				e.printStackTrace();
				return allPossibleActionWidgetList;
			}
		} else {
			return allPossibleActionWidgetList;
		}
	}


	/**
	 * Lazy instantiation
	 */
	public synchronized QueryParameterList getQueryParmList() {
		if (queryParmList == null
			|| queryParmList.getParameterList() == null) {
			queryParmList = DctproviderFactory.eINSTANCE.createCQQueryParameterList();
			try {
				 queryParmList.getParameterList().addAll(createQueryParmList().getParameterList());			
			} catch (ProviderException providerException) {
				//Could not fill the QueryParmList!
				queryParmList = null;
				throw new WrappedException(providerException);
			}
		} 
		return queryParmList;
	}
	
	/**
	 * Create QueryParameterList for this ArtifactType
	 * @return
	 */
	public QueryParameterList createQueryParmList() throws ProviderException {
		QueryParameterList newQueryParmList = DctproviderFactory.eINSTANCE.createCQQueryParameterList();
		CQQueryDef queryDef = null;
		try {
			CQAuth auth = (CQAuth)providerLocation.getAuthentication();
			CQSession session = auth.getCQSession();
			queryDef = session.BuildQuery(getTypeName());
			Iterator i = getAttributeListForQueryWizard().iterator();
			while (i.hasNext()) {
				Attribute attribute = (Attribute)i.next();
				queryDef.BuildField(attribute.getProviderFieldName());
			}
			CQQueryFieldDefs fieldDefs = queryDef.GetQueryFieldDefs();
			CQQueryFieldDef fieldDef;
			/*
			 * Create the reference query parameters...
			 */
			for (int j = 0; j < fieldDefs.Count(); j++) {
				fieldDef = fieldDefs.Item(j);
				QueryParameter queryParameter = createQueryParameter(entityDef, fieldDef, session, fieldDef.GetFieldType(),  getDefaultAttributeForProviderFieldName(fieldDef.GetFieldPathName()) );
				if (queryParameter != null) {
					newQueryParmList.getParameterList().add(queryParameter);
				}
			}
			return newQueryParmList;
		} catch (CQException e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
	}
	
	/**
	 * Creates a single queryParameter based on the entity def, field name, 
	 * @param entityDef
	 * @param fieldName
	 * @param fieldType
	 * @return
	 * @throws CQException
	 */
	private QueryParameter createQueryParameter(CQEntityDef entityDef, CQQueryFieldDef queryFieldDef, CQSession session, long fieldType, Attribute attribute) throws CQException {
		switch ((int)fieldType) {
		//reference, reference list, attachment list, journal
		case Constants.LB_REFERENCE:
		case Constants.LB_REFERENCE_LIST:
		case Constants.LB_ATTACHMENT_LIST:
		case Constants.LB_JOURNAL:
			return createReferenceQueryParameter(entityDef, queryFieldDef, session, (GroupAttribute)attribute);
		default:
			 return createSimpleQueryParameter(queryFieldDef, fieldType, attribute);
		}
	}
	
	/**
	 * Creates a simple query parameter 
	 * @param queryFieldDef
	 * @param fieldType
	 * @return
	 * @throws CQException
	 */
	private QueryParameter createSimpleQueryParameter(CQQueryFieldDef queryFieldDef, long fieldType, Attribute attribute)
			throws CQException {

		QueryParameter queryParameter = CoreFactory.eINSTANCE.createQueryParameter();
		queryParameter.setName(attribute.getProviderFieldName());
		queryParameter.getUI().setLabel(attribute.getUI().getLabel());
		
		//create operand parameter attribute
		ParameterDescriptor operandParameterDescriptor = createOperandParameterAttribute(queryFieldDef);
		//set operand parameter
		queryParameter.setOperandParameter(createValueParm(operandParameterDescriptor));

		//**create operator parameter desc
		ParameterDescriptor desc = createOperatorParameterAttribute(queryFieldDef, operandParameterDescriptor);
		//set operator parameter
		queryParameter.setOperatorParameter(createOperatorParm(desc));
		
		return queryParameter;
	}
	

	/**
	 * Creates a reference query parameter 
	 * @param queryFieldDef
	 * @param fieldType
	 * @return
	 * @throws CQException
	 */
	private QueryParameter createReferenceQueryParameter(CQEntityDef entityDef, CQQueryFieldDef queryFieldDef, CQSession session, GroupAttribute attribute)
			throws CQException {

		GroupQueryParameter groupQueryParameter = DctproviderFactory.eINSTANCE.createGroupQueryParameter();
		groupQueryParameter.setName(attribute.getProviderFieldName());
		groupQueryParameter.getUI().setLabel(attribute.getUI().getLabel());
		groupQueryParameter.setParentEntityDef(entityDef);
		groupQueryParameter.setProviderLocation(providerLocation);

		//create operand parameter desc 
		ParameterDescriptor operandParameterDescriptor = createOperandParameterAttribute(queryFieldDef);
		//set operand parameter
		groupQueryParameter.setOperandParameter(createValueParm(operandParameterDescriptor));
		
		//create operator parameter desc
		ParameterDescriptor desc = createOperatorParameterAttribute(queryFieldDef, operandParameterDescriptor);
		//**set operator parameter
		groupQueryParameter.setOperatorParameter(createOperatorParm(desc));
		
		return groupQueryParameter;
	}
		
	/**
	 * 
	 * @param queryFieldDef
	 * @param attribute
	 * @return
	 * @throws CQException
	 */
	private ParameterDescriptor createOperatorParameterAttribute(CQQueryFieldDef queryFieldDef, ParameterDescriptor operandParameterDescriptor) throws CQException {
		//create operator parm desc
		ParameterDescriptor operatorDescriptor = CoreFactory.eINSTANCE.createParameterDescriptor("operator", false, false);
		long fieldType = queryFieldDef.GetFieldType();
		operatorDescriptor.setType(CQAttributeTypeUtil.getAttributeType(fieldType));
		if (fieldType == Constants.LB_SHORT_STRING && 
				operandParameterDescriptor.getChoicesList().size() != 0) 
		{
			operatorDescriptor.getChoicesList().addAll(QueryUtil.getOperators(5L, false));
			operatorDescriptor.setNonChoicesAllowed(false);
		}
		else
		if ((fieldType == Constants.LB_INT || 
			 fieldType == Constants.LB_DATE_TIME) && 
				operandParameterDescriptor.getChoicesList().size() != 0) {
			operatorDescriptor.getChoicesList().addAll(QueryUtil.getOperators(4L, false));
			operatorDescriptor.setNonChoicesAllowed(false);
		}
		else
		{
			operatorDescriptor.getChoicesList().addAll(QueryUtil.getOperators(fieldType, true));
			operatorDescriptor.setNonChoicesAllowed(true);
		}
		//set default operator
		operatorDescriptor.setDefaultValue(CoreFactory.eINSTANCE.createStringAttributeValue(CQOperatorUtil.getDefaultMathematicalOperatorName(fieldType)));

		return operatorDescriptor;
	}
	
	private ParameterDescriptor createOperandParameterAttribute(CQQueryFieldDef queryFieldDef) throws CQException {
		ParameterDescriptor valueParameterDescriptor = CoreFactory.eINSTANCE.createParameterDescriptor();
		valueParameterDescriptor.setName("value");  //$NON-NLS-1$
		String fieldName =  queryFieldDef.GetFieldPathName();
		if (queryFieldDef == null)
			return valueParameterDescriptor;
		long fieldType = queryFieldDef.GetFieldType();
		//handle auto completion widget
		if (fieldType == Constants.LB_REFERENCE_LIST || fieldType == Constants.LB_REFERENCE) {
			//enable the delayed attribute helper
			valueParameterDescriptor.setChoicesDelayed(true);
			valueParameterDescriptor.setAttributeDescriptorHelper(DctproviderFactory.eINSTANCE.createCQAttributeDescriptorHelper(getEntityDef(), queryFieldDef));
		} else {
			String[] tempchoices;
			boolean forceClosedChoice = false;
			if ((getEntityDef().GetType() == Constants.LB_REQ_ENTITY 
					|| getEntityDef().IsFamily())
					&& fieldName.equalsIgnoreCase("state")) {
				//closed choice for state field
				forceClosedChoice = true;
			} 
			tempchoices = queryFieldDef.GetChoiceList();
			if ( tempchoices != null && tempchoices.length > 0) {
				
				//add an empty string choice
				valueParameterDescriptor.getChoicesList().add("");
				
				List tempchoicesList = Arrays.asList(tempchoices);
				Collections.sort(tempchoicesList);
				tempchoices = (String[])tempchoicesList.toArray(new String[0]);
				
				for (int ii = 0; ii < tempchoices.length; ii++) {
					valueParameterDescriptor.getChoicesList().add(tempchoices[ii]);
				}
				
				if (fieldType == Constants.LB_REFERENCE) {
					CQEntityDef referenceEntityDef = 
						getEntityDef().GetFieldReferenceEntityDef(fieldName);
					referenceEntityDef.GetName();
					if (referenceEntityDef.GetName().equals("users")) {
						valueParameterDescriptor.getChoicesList().add("[CURRENT_USER]");
					}
				}
				
				valueParameterDescriptor.setMultiSelect(true);
				if (queryFieldDef.GetFieldType() != Constants.LB_SHORT_STRING
						&& !forceClosedChoice) {
					//allow non-choices unless the field is a short string or a closed-choice state field
					return valueParameterDescriptor;
				}
				valueParameterDescriptor.setNonChoicesAllowed(false);
			} else {
				switch ((int)queryFieldDef.GetFieldType()) {
					case Constants.LB_MULTILINE_STRING:
						valueParameterDescriptor.setMultiLines(true);
						break;
				}
			}
		}
		return valueParameterDescriptor;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	public QueryParameterList basicGetQueryParmList() {
		return queryParmList;
	}

	/**
	 * @param queryParmList  The queryParmList to set.
	 */
	public void setQueryParmList(QueryParameterList newQueryParmList) {
		QueryParameterList oldQueryParmList = queryParmList;
		queryParmList = newQueryParmList;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT_TYPE__QUERY_PARM_LIST, oldQueryParmList, queryParmList));
	}

	/**
	 *  TODO: this will be updated based on the type of action.
	 */
	public EList getActionWidgetList() {
		if (actionWidgetList == null) {
			actionWidgetList = new EObjectResolvingEList(ActionWidget.class, this, DctproviderPackage.CQ_ARTIFACT_TYPE__ACTION_WIDGET_LIST);
		}
		return actionWidgetList;
	}

	/**
	 * This list will hold the action instances
	 */
	public EList getActionList() {
		if (actionList == null) {
			actionList = new EObjectResolvingEList(Action.class, this, DctproviderPackage.CQ_ARTIFACT_TYPE__ACTION_LIST);
		}
		return actionList;
	}

	/**
	 * Returns the UI, labelled with the type name.
	 */
	public UI getUi() {
		if (ui == null) {
			ui = CoreFactory.eINSTANCE.createUI();
		}
		ui.setLabel(getTypeName());
		return ui;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	public UI basicGetUi() {
		return ui;
	}

	public Action getArtifactCreator() {
		try {
			artifactCreator= DctproviderFactory.eINSTANCE.createCQArtifactCreatorAction(this, providerLocation);
		} catch (ProviderException e) {
			e.printStackTrace();
		}
		return artifactCreator;
	}

	public Action basicGetArtifactCreator() {
		return getArtifactCreator();
	}

	public void setArtifactCreator(Action newArtifactCreator) {
		Action oldArtifactCreator = artifactCreator;
		artifactCreator = newArtifactCreator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR, oldArtifactCreator, artifactCreator));
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	public ProviderLocation getProviderLocation() {
		if (providerLocation != null && providerLocation.eIsProxy()) {
			ProviderLocation oldProviderLocation = providerLocation;
			providerLocation = (ProviderLocation)eResolveProxy((InternalEObject)providerLocation);
			if (providerLocation != oldProviderLocation) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ARTIFACT_TYPE__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
			}
		}
		return providerLocation;
	}

	/**
	 * Builds a new creator widget for this artifact type.
	 */
	public ActionWidget getArtifactCreatorWidget() {  //prebuild the widget based on the artifact type
		ActionWidget widget = CoreFactory.eINSTANCE.createActionWidget();
		widget.getUI().setLabel(MessageFormat.format(Messages.getString("CQArtifactTypeImpl.createActionLabel"), new String[] {getTypeName()})); //$NON-NLS-1$
		widget.setAction(getArtifactCreator());
		return widget;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	public ActionWidget basicGetArtifactCreatorWidget() {
		return artifactCreatorWidget;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	public void setArtifactCreatorWidget(ActionWidget newArtifactCreatorWidget) {
		ActionWidget oldArtifactCreatorWidget = artifactCreatorWidget;
		artifactCreatorWidget = newArtifactCreatorWidget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET, oldArtifactCreatorWidget, artifactCreatorWidget));
	}
	
	/*
	 * Gets the list of default association types (artifactTypes) for this artifactType.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQArtifactType#getAssocArtifactTypeList()
	 * @return 
	 */
	public EList getAssocArtifactTypeList() {
		
		if (assocArtifactTypeList == null) {
			assocArtifactTypeList = new BasicEList();
			CQSession cqSession = ((CQAuth) providerLocation.getAuthentication()).getCQSession();			
			if (getTypeName().equalsIgnoreCase(CPCR_ACTIVITY)) {
				assocArtifactTypeList.add(
						providerLocation.getArtifactType(BaseCM_ACTIVITY));
				assocArtifactTypeList.add(
						providerLocation.getArtifactType(SCLM_CM_ACTIVITY));
			} else
			if (getTypeName().equalsIgnoreCase(SCLM_CM_ACTIVITY) ||
					getTypeName().equalsIgnoreCase(BaseCM_ACTIVITY)) {
				CQArtifactType CPCRType = (CQArtifactType)providerLocation.getArtifactType(CPCR_ACTIVITY);
				if (CPCRType != null) {
					assocArtifactTypeList.add(CPCRType);
				}
			} else {
				Iterator i = getDefaultAttributeList().iterator();
				while (i.hasNext()) {
					Attribute attribute = (Attribute)i.next();
					if (attribute instanceof GroupAttribute) {
						CQAttributeType attributeType = (CQAttributeType)attribute.getDescriptor().getType();
						if (attributeType.equals(CQAttributeType.REFERENCE_LIST_LITERAL)) {
							GroupAttribute groupAttribute = (GroupAttribute)attribute;
							try {
								String fieldName = groupAttribute.getProviderFieldName();
								//use only the last part of a qualified field name, such as
								//cc_cm_activity_parent.parent, to look up the referenced entity
								String baseName = getBaseFieldName(fieldName);
								CQEntityDef childEntityDef = groupAttribute.getParentEntityDef().GetFieldReferenceEntityDef(baseName);
								String childEntityDefName = childEntityDef.GetName();
								ArtifactType childArtifactType = providerLocation.getArtifactType(childEntityDefName);
								
								CQAssociatedArtifactType childAssociatedArtifactType = DctproviderFactory.eINSTANCE.createCQAssociatedArtifactType();
								childAssociatedArtifactType.setTypeName(baseName);
								childAssociatedArtifactType.setParentArtifactType(childArtifactType);
								childAssociatedArtifactType.setEntityDef(((CQArtifactType)childArtifactType).getEntityDef());
								childAssociatedArtifactType.setProviderLocation(childArtifactType.getProviderLocation());
								((CQArtifactTypeImpl)childAssociatedArtifactType).setIsReferenceList(true);
								assocArtifactTypeList.add(childAssociatedArtifactType);
							} catch (CQException e) {
							}
						} else
						if (attributeType.equals(CQAttributeType.JOURNAL_LITERAL)) {
							assocArtifactTypeList.add(providerLocation.getArtifactType("history"));
						} else
						if (attributeType.equals(CQAttributeType.ATTACHMENT_LIST_LITERAL)) {						
							try {								
								GroupAttribute groupAttribute = (GroupAttribute)attribute;
								String name = groupAttribute.getProviderFieldName();
								name = getBaseFieldName(name);
								// create a generic attachment artifact type that will be used to
								// for all attachments.
								ArtifactType temptype = 
									providerLocation.getArtifactType("Attachments");
								// use the parent attribute field name for the real entity def name
								CQAttachmentArtifactType type = DctproviderFactory.eINSTANCE.createCQAttachmentArtifactType();
								type.setEntityDef(groupAttribute.getParentEntityDef().GetFieldReferenceEntityDef(name));								
								type.setProviderLocation(groupAttribute.getProviderLocation());
								// the type name will be the field name
								type.setTypeName(name);
								type.setQueryParmList(temptype.getQueryParmList());
								assocArtifactTypeList.add(type);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}						
					}
				}
			}
			
			/*
			 * Add a duplicates association type if the entity has a duplicate action
			 */
			try {
				String[] actionNames = getEntityDef().GetActionDefNames();
				for (int i = 0; i < actionNames.length; i++) {
					String actionName = actionNames[i];
					long actionType = getEntityDef().GetActionDefType(actionName);
					if (actionType == Constants.LB_DUPLICATE) {
						CQArtifactType artType = DctproviderFactory.eINSTANCE.createCQArtifactType();
						artType.setTypeName(DUPLICATES_TYPE);
						artType.setEntityDef(cqSession.GetEntityDef(getTypeName()));
						artType.setProviderLocation(providerLocation);
						assocArtifactTypeList.add(artType);
						break;
					}
				}
			} catch (Exception e) {
			}
		} 
		return assocArtifactTypeList;
	}
	
	/**
	 * Gets a new artifact using the primary key of the artifact, if the primary key was unspecified.
	 * 	
	 * @param id
	 * @return
	 * @throws CQException
	 */
	public Artifact getArtifactByDbId(long id) throws CQException {
		CQAuth auth = (CQAuth)providerLocation.getAuthentication();
		CQSession session = auth.getCQSession();
		CQEntity entity = session.GetEntityByDbId(getTypeName(), id);
		return populateArtifactWithOnlyPrimaryKey(entity);
	}
	
	/** (non-Javadoc)
	 * @see com.rational.dct.artifact.core.ArtifactType#getArtifact(java.lang.String, com.rational.dct.artifact.core.LoadedAttributeStatus)
	 */
	public Artifact getArtifact(String name, LoadedAttributeStatus attributeLoadingOption) throws CQException {
		/*
		 * Session may be expired at this point...
		 */
		if (CQSessionHelper.isSessionExpired(providerLocation)) {
			if (CQSessionHelper.verifyConnection(providerLocation)) {
				CQArtifactType artType = (CQArtifactType)providerLocation.getArtifactType(getTypeName());
				if (artType != null) {
					return artType.getArtifact(name, attributeLoadingOption );
				}
			}
			return null;
		}
		String typeName = null;
		if (isReferenceList()) {
			typeName = getEntityDef().GetName();
		} else {
			typeName = getTypeName();
		}
		CQEntity foundEntity = null;
		try {
			foundEntity = ((CQAuth) providerLocation.getAuthentication()).getCQSession().GetEntity(typeName, name);
			if (foundEntity == null) {
				return null;
			} 
			if (!StringUtil.equals(foundEntity.GetEntityDefName(), typeName, 0)) {
				return null;
			}
			switch (attributeLoadingOption.getValue()) {
				case LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED:
					return populateArtifactWithOnlyPrimaryKey(foundEntity);
				default:
					return populateArtifactWithAllAttributes(foundEntity);
			}
		} finally {
			if (foundEntity != null && !foundEntity.isDetached()) {
				foundEntity.detach();
			}
		}
	}

	/**
	 * @param dbid
	 * @param attributeLoadingOption
	 * @return
	 * @throws CQException 
	 */
	public Artifact getArtifactByDbid(long dbid, LoadedAttributeStatus attributeLoadingOption) throws CQException {
		String typeName = null;
		if (isReferenceList()) {
			typeName = getEntityDef().GetName();
		} else {
			typeName = getTypeName();
		}
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqSession().GetEntityByDbId()", null);
		CQEntity foundEntity = ((CQAuth) providerLocation.getAuthentication()).getCQSession().GetEntityByDbId(typeName, dbid);
		if (foundEntity == null) {
			return null;
		}
		switch (attributeLoadingOption.getValue()) {
			case LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED:
				return populateArtifactWithOnlyPrimaryKey(foundEntity);
			default:
				return populateArtifactWithAllAttributes(foundEntity);
		}
	}
	
	
	/**
	 * Creates a CQArtifact from the cq entity
	 * @param ent
	 * @return
	 */
	protected CQArtifact createCQArtifactFromEntity(CQEntity ent) {
		CQArtifact artifact = null;
		if (ent == null) {
			return artifact;
		}
		try {
			artifact = DctproviderFactory.eINSTANCE.createCQArtifact();
			artifact.setCQEntity(ent);
			artifact.setProviderLocation(providerLocation);
			if (this.isReferenceList()) {
				Iterator iter = getProviderLocation().getArtifactTypeList().iterator();
				while (iter.hasNext()) {
					CQArtifactTypeImpl artType = (CQArtifactTypeImpl)iter.next();
					if (StringUtil.equals(artType.getEntityDef().GetName(), getEntityDef().GetName())) {
						artifact.setArtifactType(artType);
					}
				}
			} else {
				artifact.setArtifactType(this);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return artifact;
	}
	
	
	/**
	 * Populates the artifact with only it's primary key attribute
	 * @param ent
	 * @return
	 */
	public Artifact populateArtifactWithOnlyPrimaryKey(CQEntity ent) {
		CQArtifact artifact = createCQArtifactFromEntity(ent);
		if (artifact == null) {
			return artifact;
		}
		Attribute primaryKeyAttribute = CoreFactory.eINSTANCE.createPrimaryKeyAttribute();
		primaryKeyAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue());
		artifact.setPrimaryKeyAttribute(primaryKeyAttribute);
		try {
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling ent.GetDisplayName()", null);

			artifact.getPrimaryKeyAttribute().setValue(ent.GetDisplayName());
			Iterator ii = getDefaultAttributeList().iterator();
			while (ii.hasNext()) {
				Attribute defaultAttribute = (Attribute)ii.next();
				if (defaultAttribute.getName().equals("dbid")) {
					primeAttributeFromDefaultAttribute(artifact, defaultAttribute, ent);
					break;
				}
			}
		} catch (Exception e) {
		}
		
		return artifact;
	}
	
	/**
	 * Populates the artifact with all the attributes specified in the 
	 * default attribute list
	 * @param ent
	 * @return
	 */
	public CQArtifact populateArtifactWithAllAttributes(CQEntity ent) {
		CQArtifact artifact = null;
		if (ent == null) {
			return artifact;
		}
		try {
			artifact = DctproviderFactory.eINSTANCE.createCQArtifact();
			artifact.setCQEntity(ent);
			artifact.setProviderLocation(providerLocation);
			if (this.isReferenceList()) {
				Iterator iter = getProviderLocation().getArtifactTypeList().iterator();
				while (iter.hasNext()) {
					CQArtifactTypeImpl artType = (CQArtifactTypeImpl)iter.next();
					if (StringUtil.equals(artType.getEntityDef().GetName(), getEntityDef().GetName())) {
						artifact.setArtifactType(artType);
					}
				}
			} else {
				artifact.setArtifactType(this);
			}
			artifact.setLoadedAttributeStatus(LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
			Iterator ii = getDefaultAttributeList().iterator();
			while (ii.hasNext()) {
				Attribute defaultAttribute = (Attribute)ii.next();
				primeAttributeFromDefaultAttribute(artifact, defaultAttribute, ent);
			}
			Attribute primKeyAttribute = CoreFactory.eINSTANCE.createPrimaryKeyAttribute();
			primKeyAttribute.setValue(ent.GetDisplayName());
			artifact.setPrimaryKeyAttribute(primKeyAttribute);
			return artifact;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return artifact;
	}
	
	/**
	 * Sets the attribute value on the resolved artifact and sets
	 * the loadedStatus
	 * @param artifact
	 * @param defaultAttribute
	 * @param ent
	 * @throws CQException
	 */
	protected void primeAttributeFromDefaultAttribute(CQArtifact artifact, Attribute defaultAttribute, CQEntity ent) throws CQException {
		Attribute primeAttribute = CoreFactory.eINSTANCE.createAttribute();
		primeAttribute.setUI(CoreFactory.eINSTANCE.createUI());					
		//set the name first (maybe we should change the UI label already?)
		primeAttribute.setName(defaultAttribute.getName());
		primeAttribute.setProviderFieldName(defaultAttribute.getProviderFieldName());
		primeAttribute.getUI().setLabel(defaultAttribute.getUI().getLabel());
		//** we can share the same descriptor because we have already added our own query operations to it
		AttributeDescriptor attributeDescriptor = defaultAttribute.getDescriptor();
		primeAttribute.setDescriptor(attributeDescriptor);
		
		primeAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(ent.GetFieldStringValue(defaultAttribute.getProviderFieldName())));
		primeAttribute.setAssocArtifact(artifact);
		artifact.primeAttribute(primeAttribute);
	}
	
	/**
	 * Creates a new ClearQuest artifact for this type, with the specified DBID.
	 * 	
	 * @param typeName
	 * @param dbid
	 * @return Artifact an artifact that matches the type name and db id specified
	 */
	public Artifact getArtifact(String typeName, long dbid) {
		try {
			return populateArtifactWithOnlyPrimaryKey(((CQAuth) providerLocation.getAuthentication()).getCQSession().GetEntityByDbId(typeName, dbid));
		} catch (CQException ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * @generated This field/method will be replaced during code generation
	 */
	public CQEntityDef getEntityDef() {
		return entityDef;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	public void setEntityDef(CQEntityDef newEntityDef) {
		CQEntityDef oldEntityDef = entityDef;
		entityDef = newEntityDef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT_TYPE__ENTITY_DEF, oldEntityDef, entityDef));
	}
	

	/**
	 * No-op right now.
	 * TODO: implement.
	 */
	public ActionResult refreshAssociationList() {
		throw new UnsupportedOperationException();
	}

	/**
	 * For the association
	 */
	public UI getUi(Associable associable) {
		return getUi();
	}
	
	/**
	 * @generated This field/method will be replaced during code generation
	 */
	public ProviderLocation basicGetProviderLocation() {
		return providerLocation;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	public void setProviderLocation(ProviderLocation newProviderLocation) {
		ProviderLocation oldProviderLocation = providerLocation;
		providerLocation = newProviderLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT_TYPE__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
	}

	/**
	 * Not yet implemented. 
	 * TODO: Implement a CQ transaction for this
	 */
	public Artifact createArtifact(HashMap attributes) {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * Queries with the default displayNames specified in the defaultAttributes.
	 * @param queryParameters
	 * @return EList of Artifact
	 * @throws ProviderException
	 */
	public EList query(QueryParameterList queryParameters) throws ProviderException {
		EList displayNames = new BasicEList();
		Iterator i = getAttributeListForQueryWizard().iterator();
		while (i.hasNext()) {
			displayNames.add(((Attribute) i.next()).getName());
		}
		return query(queryParameters, displayNames);
	}
	
	/**
	 * Returns the list of artifacts that satisfy the specified parameters.
	 *	@param queryParameterList
	 *  @param displayNames EList of String specifying the fields/attributes to show this query
	 *  @return EList of Artifact
	 */
	public EList query(QueryParameterList queryParameters, EList displayNames) throws ProviderException {
		if (displayNames == null) {
			throw new ProviderException(Messages.getString("CQArtifactTypeImpl.namesNullException"), ProviderException.INTERNAL_ERROR);  //$NON-NLS-1$
		}
		if (!displayNames.contains("dbid")) {
			displayNames.add("dbid");
		}		
			
		CQSession cqSession  = ((CQAuth) providerLocation.getAuthentication()).getCQSession();
		CQQueryDef queryDef = null;
		CQQueryFilterNode topNode = null;
		CQResultSet cqResultSet = null;
		EList queryResults = new BasicEList();
		List cqFields;
		boolean stateAdded = false;
		try {
			if (isStatefull() && !displayNames.contains("State")) {
				displayNames.add("State");
				stateAdded = true;
			}
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Begin executing a query... calling cqSession.BuildQuery(\"" + 
					getTypeName() + "\")", null);
				queryDef = cqSession.BuildQuery(getTypeName());	
				
			cqFields = displayNames;
			
			//	Build display fields
					Iterator i = cqFields.iterator();
					while (i.hasNext()) {
						String name = (String)i.next();
						Attribute defaultAttribute = getDefaultAttributeForAttributeName(name);
						if (defaultAttribute == null) {
							defaultAttribute = getDefaultAttributeForProviderFieldName(name);
						}
						if (defaultAttribute != null ) {
							queryDef.BuildField(
								defaultAttribute.getProviderFieldName());
						}
					}
	
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a query... building query filters", null);
					
	//		Build selection criteria nodes for query- will be an AND node
					topNode = queryDef.BuildFilterOperator(Constants.LB_BOOL_OP_AND);
					for(Iterator parameterIterator = queryParameters.getParameterList().iterator();parameterIterator.hasNext();) {
						QueryParameter qp = (QueryParameter)parameterIterator.next();
						String fieldName = qp.getName();
						String operator = qp.getOperatorParameter().getValue().toString();
						String value = qp.getOperandParameter().getValue().toString();
						if (!value.startsWith("\"")) {
							value = this.formatInput(qp.getOperandParameter().getValue().toString());
						}
						String values[] = StringUtilities.tokenizeString(value);
						// a field left empty does not filter, unless its operator takes no value
						if (values.length == 0 && !QueryUtil.getNoOperandOperators().contains(operator))
							continue;
						topNode.BuildFilter(
							fieldName,
							QueryUtil.getOperatorConst(operator),
							values);
					}
					cqResultSet = cqSession.BuildResultSet(queryDef);
					LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a query... calling cqResultSet.Execute()", null);
					
					cqResultSet.EnableRecordCount();
					cqResultSet.Execute();
					
					//Build artifacts from construct result set
					LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a query... building query result artifact list", null);
					
					while (cqResultSet.MoveNext() == Constants.LB_SUCCESS) {

						CQArtifact artifact = DctproviderFactory.eINSTANCE.createCQArtifact();
						artifact.setProviderLocation(providerLocation);
//TODO: The artifact type may not necessarily be the one that was passed in. Need to figure
// out how to reuse existing Artifact Types. Should query pass in the Artifact Type?

						String rowName = cqResultSet.GetRowEntityDefName();
						if (!rowName.equalsIgnoreCase(getTypeName())) {
							artifact.setArtifactType(providerLocation.getArtifactType(cqResultSet.GetRowEntityDefName()));
						} else {
							artifact.setArtifactType(this);
						}
						
						//get the attributes of default Attributes and fields of queryDefs and create mapping between those
						i = cqFields.iterator();
						int j = 1;
						while (i.hasNext()) {
							
							String name = (String)i.next();
							Attribute defaultAttribute = getDefaultAttributeForAttributeName(name);
							if (defaultAttribute == null) {
								defaultAttribute = getDefaultAttributeForProviderFieldName(name);
							}
							if (defaultAttribute == null)
								continue;
							Attribute primeAttribute = CoreFactory.eINSTANCE.createAttribute();
							primeAttribute.setUI(CoreFactory.eINSTANCE.createUI());					
						
							//set the name first (maybe we should change the UI label already?)
							primeAttribute.setName(defaultAttribute.getName());
							primeAttribute.setProviderFieldName(defaultAttribute.getProviderFieldName());
							primeAttribute.getUI().setLabel(defaultAttribute.getUI().getLabel());
							
							//** we can share the same descriptor because we have already added our own query operations to it
							AttributeDescriptor attributeDescriptor = defaultAttribute.getDescriptor();
							primeAttribute.setDescriptor(attributeDescriptor);

							
							primeAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(cqResultSet.GetColumnValue(j)));
							if (stateAdded && name.equals("State")) {
								primeAttribute.setHidden(true);
							}
							primeAttribute.setAssocArtifact(artifact);
							artifact.primeAttribute(primeAttribute);
							j++;
						}
						queryResults.add(artifact);
					}
					return queryResults;
			
		} catch (CQException e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		} finally {
			if (cqResultSet != null && !cqResultSet.isDetached()) {
				cqResultSet.detach();
				cqResultSet = null;
			}
			if (queryDef != null && !queryDef.isDetached()) {
				queryDef.detach();
				queryDef = null;
			}
			if (topNode != null && !topNode.isDetached()) {
				topNode.detach();
				topNode = null;
			}			
		}
	}
	

	/**
	 * Returns String in quotes if String contains space.
	 * 	@param str
	 * 	@return String
	 */
	private String formatInput(String str) {
		StringBuffer stringBuffer = new StringBuffer(""); //$NON-NLS-1$
		if (str.indexOf(" ") != -1) { //$NON-NLS-1$
			stringBuffer.append("\""); //$NON-NLS-1$
			stringBuffer.append(str);	
			stringBuffer.append("\"");//$NON-NLS-1$
		} else {
			stringBuffer.append(str);
		}
		return stringBuffer.toString();
	}
	
	/**
	 * Queries the provider location for artifacts, based on this artifact type, that satisfy 
	 * the associable, with the list of display description fields (also called as display 
	 * names) specified as a list of strings.
	 * 
	 * @param associable
	 * @return List artifact
	 */
	public EList query(Artifact assocArtifact) throws ProviderException {
	
		if (assocArtifact == null) {
			return new BasicEList();
		}
				
		//if it's a reference-type list, get the references...
		try {
			if (isReferenceList()) {
				return this.getReferencesForArtifact(assocArtifact);
			}
		} catch (CQException ex) {
			throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
		}
		
		// do not load associations on deleted items
		if (assocArtifact.isDeleted()) {
			return null;
		}	
		//load the associations for duplicates type
		if (this.getTypeName().equals(CQArtifactTypeImpl.DUPLICATES_TYPE)) {
			EList dups = new BasicEList();
			dups.addAll(findDuplicates(assocArtifact));
			dups.addAll(findOriginal(assocArtifact));
			return dups;
		}
		
		//this needs to be a reference to this because we're working with an entity type
		if (assocArtifact.getArtifactType().getAssocArtifactTypeList().contains(this)) {
			
			String artType = assocArtifact.getArtifactType().getTypeName();
			QueryParameterList queryParmList = DctproviderFactory.eINSTANCE.createCQQueryParameterList();
			QueryParameter queryParm = CoreFactory.eINSTANCE.createQueryParameter();
			
			if (artType.equalsIgnoreCase(CPCR_ACTIVITY)) {
				if (typeName.equalsIgnoreCase(SCLM_CM_ACTIVITY)) {
					
					queryParm.setName("SCLM_CM_Activity_Parent");
					queryParm.getUI().setLabel("SCLM_CM_Activity_Parent");
					
					Parameter parm = DctproviderFactory.eINSTANCE.createCQParameter();
					parm.setProviderFieldName("operator");
					parm.setValue("=");
					queryParm.setOperatorParameter(parm);
					
					Parameter parm2 = DctproviderFactory.eINSTANCE.createCQParameter();
					parm2.setProviderFieldName("sclm_cm_activity_parent");
					parm2.setValue(assocArtifact.getUi().getLabel());
					queryParm.setOperandParameter(parm2);
					queryParmList.getParameterList().add(queryParm);
				} else {
					queryParm.setName("CC_CM_Activity_Parent");
					queryParm.getUI().setLabel("CC_CM_Activity_Parent");
					
					Parameter parm = DctproviderFactory.eINSTANCE.createCQParameter();
					parm.setProviderFieldName("operator");
					parm.setValue("=");
					queryParm.setOperatorParameter(parm);
					
					Parameter parm2 = DctproviderFactory.eINSTANCE.createCQParameter();
					parm2.setProviderFieldName("cc_cm_activity_parent");
					parm2.setValue(assocArtifact.getUi().getLabel());
					queryParm.setOperandParameter(parm2);
					queryParmList.getParameterList().add(queryParm);
				}
				
			} else
			if (artType.equalsIgnoreCase(BaseCM_ACTIVITY)) {
				queryParm.setName("CC_CM_Activity_Child");
				queryParm.getUI().setLabel("CC_CM_Activity_Child");
				
				Parameter parm = DctproviderFactory.eINSTANCE.createCQParameter();
				parm.setProviderFieldName("operator");
				parm.setValue("=");
				queryParm.setOperatorParameter(parm);
				
				Parameter parm2 = DctproviderFactory.eINSTANCE.createCQParameter();
				parm2.setProviderFieldName("cc_cm_activity_child");
				parm2.setValue(assocArtifact.getUi().getLabel());
				queryParm.setOperandParameter(parm2);
				queryParmList.getParameterList().add(queryParm);
			} else
			if (artType.equalsIgnoreCase(SCLM_CM_ACTIVITY)) {
				queryParm.setName("SCLM_CM_Activity_Child");
				queryParm.getUI().setLabel("SCLM_CM_Activity_Child");
				
				Parameter parm = DctproviderFactory.eINSTANCE.createCQParameter();
				parm.setProviderFieldName("operator");
				parm.setValue("=");
				queryParm.setOperatorParameter(parm);
				
				Parameter parm2 = DctproviderFactory.eINSTANCE.createCQParameter();
				parm2.setProviderFieldName("sclm_cm_activity_child");
				parm2.setValue(assocArtifact.getUi().getLabel());
				queryParm.setOperandParameter(parm2);
				queryParmList.getParameterList().add(queryParm);
			}
			
			
			//** For now, the artifact created for the association doesnt have displaynames
			//It may be better if we build a "children" vector that can have that information
			//at least for basic queries
			return query(queryParmList, new BasicEList());
		} else {
			return new BasicEList();
		}
	}


	/**
	 * Queries the provider location for artifacts, based on this artifact type, that satisfy 
	 * the associable, with the whereClause specified as a string.
	 *  @throws  UnsupportedOperationException always
	 */
	public EList query(String whereClause) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the references for an artifact 
	 * @param assocArtifact
	 * @return
	 */
	protected EList getReferencesForArtifact(Artifact assocArtifact) throws ProviderException {
		try {
			CQArtifact art = (CQArtifact)assocArtifact;
			//do not get references from a deleted artifact
			//return an empty list in this case
			if (art.isDeleted()) {
				return new BasicEList();
			}
			CQEntity entity = art.getCQEntity();
			String refsString = entity.GetFieldStringValue(this.getTypeName());
			EList arts = ParameterHelper.convertStringsToArtifacts(this, refsString,LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL );
			Iterator iter = arts.iterator();
			while (iter.hasNext()) {
				Artifact assocArt = (Artifact)iter.next();
				assocArt.setArtifactHierarchy(ArtifactHierarchy.get(1));
			}
			
			return arts;
		} catch (CQException e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
	}
	/**
	 * Returns <em>true</em> if the query is cancelable.
	 */
	public boolean isQueryCancelable() {
		return false;
	}
	
	/**
	 * Cancels a query.
	 */
	public boolean cancelQuery() {
		return true;
	}
	/**
	 * True if the <code>artifactType</code> should have only one instance of an object 
	 * 	@param artifactType
	 * 	@return
	 */
	public boolean isSingleton(ArtifactType artifactType) {
		return false;
	}
	
	/**
	 * Creates a parameter for the operator to be selected for the field
	 */
	protected Parameter createOperatorParm(ParameterDescriptor desc) {
		try {
			CQParameter operatorParameter = DctproviderFactory.eINSTANCE.createCQParameter();
			operatorParameter.setName("operator"); //$NON-NLS-1$
			operatorParameter.setDescriptor(desc);
			operatorParameter.setValue(""); //$NON-NLS-1$
			operatorParameter.getUI().setLabel("operator"); //$NON-NLS-1$
			return operatorParameter;
		} catch (ProviderException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Creates a parameter for the value to be used in the query for the field
	 */
	protected Parameter createValueParm(ParameterDescriptor desc) {
		try {
			Parameter valueParameter = DctproviderFactory.eINSTANCE.createCQParameter();
			valueParameter.setName("value"); //$NON-NLS-1$
			valueParameter.setDescriptor(desc);
			valueParameter.setValue(""); //$NON-NLS-1$
			valueParameter.getUI().setLabel("value");  //$NON-NLS-1$
			return valueParameter;
		} catch (ProviderException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the default attribute for the given providerFieldName.
	 * 
	 */
	public Attribute getDefaultAttributeForAttributeName(String attributeName) {
		return getDefaultAttributeForProviderFieldName(attributeName);
	}

	
	/**
	 * Refresh the artifacts passed in by fetching all the attributes
	 * associated with the list of artifacts passed in.
	 */
	public ActionResult refreshArtifactAttributes(EList artifacts) {
		return refreshArtifactAttributes(artifacts, 0);
	}
	
	
	/**
	 * Reloads the attributes of the given artifacts from the server.
	 *  
	 * @param artifacts
	 * @param reloadId
	 * @return
	 */
	public ActionResult refreshArtifactAttributes(EList artifacts, long reloadId) 
	{
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		StringBuffer buf = new StringBuffer();
		Iterator artifactIterator = artifacts.iterator();
		while (artifactIterator.hasNext()) {
			try {

				Artifact art = (Artifact)artifactIterator.next();
				//make sure we don't refresh a deleted artifact
				if (art.isDeleted()) {
					continue;
				}
				
				ActionResult singleResult = art.doRefresh(reloadId);
				if (singleResult.getReasonCode() == ActionResult.ERROR) {
					if (result.getReasonCode() != ActionResult.ARTIFACT_NOT_FOUND) { //if nothing has failed so far
						result.setReasonCode(ActionResult.ERROR);
					}
				} else if (singleResult.getReasonCode() == ActionResult.ARTIFACT_NOT_FOUND) {
					result.setReasonCode(ActionResult.ARTIFACT_NOT_FOUND);
					result.getReturnValueList().add(art);
				}
				buf.append("\n");
				buf.append(singleResult.getMessage());
			} catch (ProviderException ex) {
				if (result.getReasonCode() != ActionResult.ARTIFACT_NOT_FOUND) {
					result.setReasonCode(ActionResult.ERROR);
				}
				buf.append("\n");
				buf.append(ex.getMessage());
			}
		}
		result.setMessage(buf.toString());
		return result;
	}
	
	/**
	 * Keeps only the script actions other than WorkOn.
	 */
	private EList processUtilityMenuForScripts(EList utilityMenuList) {
		if (utilityMenuList == null) {
			return new BasicEList();
		}
		Iterator ii = utilityMenuList.iterator();
		while (ii.hasNext()) {
			ActionWidget widget = (ActionWidget)ii.next();
			CQAction action = (CQAction)widget.getAction();
			if (action.getType() == Constants.LB_RECORD_SCRIPT_ALIAS && 
					!action.getName().equals("WorkOn")){ //$NON-NLS-1$
				continue;
			}
			ii.remove();
		}
		return utilityMenuList;
	}
	
	/**	
	 * Returns the common action widgets(menu items) that belong to selected list of artifacts
	 * 	
	 * @param artifactList ArtifactList of selected cqartifact
	 * @return CQActionWidget list
	 */
	public EList getCommonActionWidgetList(EList artifactList) 
	{
		
		EList commonActionWidgetList = new BasicEList();
		if(!allBelongToThisArtifactType(artifactList)) 
		{
			return commonActionWidgetList;
		}
	
		if (artifactList != null && !artifactList.isEmpty()) 
		{
			try 
			{
				CQArtifactImpl artifact = (CQArtifactImpl)artifactList.get(0);
				EList modifyActionWidgetList = new BasicEList();
				EList stateActionWidgetList = new BasicEList();
				EList dupActionWidgetList = new BasicEList();
				EList utilActionWidgetList = new BasicEList();

				//First get aggregate StateName and corresponding ActionMap
				Map stateToActionMapping = new HashMap();
				List commonActionNames = new ArrayList();
				
				CQEntity entity = artifact.getCQEntity();
				CQEntityDef entityDef = this.getEntityDef();
				
				if (entity == null) {
					//** failed to resolve one of the dbids properly
					return new BasicEList();
				}
				
				if (isStatefull()) {
					/* 
					 * When there are at least as many artifacts as states, stop going
					 * through the artifacts once every state has been seen.
					 */
					
					String[] stateNames = entityDef.GetStateDefNames();
					
					if (stateNames.length <= artifactList.size()) {
						/*
						 * Iterate through the artifact list and read the state value of each
						 * artifact. If the State attribute is not loaded, retrieve it for all
						 * the artifacts in the list with a single query. Each state seen is
						 * removed from the list of state names.
						 */
						List stateNamesList = new ArrayList();
						for (int i = 0; i < stateNames.length; i++) {
							stateNamesList.add(stateNames[i]);
						}
						
						Iterator i = artifactList.iterator();
						boolean queryHasRun = false;
						CQArtifactImpl art;
						String artifactStateName;
						while (i.hasNext()) {
							if (stateNamesList.isEmpty()) {
								break;
							}
							art = (CQArtifactImpl)i.next();
							artifactStateName = null;
							try {
								if (!queryHasRun) {
									Iterator iter = art.getAttributeList().iterator();
									boolean foundField = false;
									while (iter.hasNext()) {
										Attribute attr = (Attribute)iter.next();
										if (attr.getName().equalsIgnoreCase("State")) {
											foundField = true;
											break;
										}
									}
									if (!foundField) {
										fillFieldUsingQuery(artifactList, "State");
										queryHasRun = true;
									}
								}
								artifactStateName = art.getAttributeAsString("State");
							} catch (ProviderException e) {
								//** If an exception occurred, CQArtifact.getAttributeAsString may have
								// failed to resolve the linked stateName due to lookup call errors. Looking at the 
								// entity is a quick way to access to the state.  do so
								artifactStateName = art.getCQEntity().LookupStateName();
							}
							if (!stateToActionMapping.containsKey(artifactStateName)) {
								String[] legalActions = art.getCQEntity().GetLegalActionDefNames();
								
								stateToActionMapping.put(artifactStateName, Arrays.asList(legalActions));
								stateNamesList.remove(artifactStateName);
							}
						}
					} else {
						Iterator i = artifactList.iterator();
						CQArtifactImpl art;
						String artifactStateName;
						while (i.hasNext()) {
							art = (CQArtifactImpl)i.next();
							artifactStateName = null;
							try {
								artifactStateName = art.getAttributeAsString("State");
							} catch (ProviderException e) {
								//** If an exception occurred, CQArtifact.getAttributeAsString may have
								// failed to resolve the linked stateName due to lookup call errors. Looking at the 
								// entity is a quick way to access to the state.  do so
								artifactStateName = art.getCQEntity().LookupStateName();
							}
							if (!stateToActionMapping.containsKey(artifactStateName)) {
								String[] legalActions = art.getCQEntity().GetLegalActionDefNames();
								
								stateToActionMapping.put(artifactStateName, Arrays.asList(legalActions));
							}
						}
					}

					/*
					 * common actions 
					 */
					String[] allPossibleActions = entityDef.GetActionDefNames();
					
					// This loop will find the action that appears in every actionMap available
					Collection allActions = stateToActionMapping.values();
					int j = 0;
					while (j < allPossibleActions.length) {
						String actionName = allPossibleActions[j];
						
						Iterator i = allActions.iterator();
						
						boolean common = true;
						while (i.hasNext()) {
							List actions = (List)i.next();
							if (!actions.contains(actionName)) {
								common = false;
								break;
							}
						}
						
						if (common == true)
							commonActionNames.add(actionName);
						
						j++;
					}
				} else {
					//artifact is not statefull, so create an action button for each defined action
					CQArtifactImpl art = (CQArtifactImpl)artifactList.get(0);
					String[] actionNames = art.getCQEntity().GetLegalActionDefNames();
					commonActionNames.addAll(Arrays.asList(actionNames));
					
				}
				
				/*
				 * Actions retrieved, proceed to create ActionWidgets.
				 * The common action list may not have all the correct deftypes, so we have
				 * to look them up.
				 */
				Iterator i = commonActionNames.iterator();
				while (i.hasNext()) {
					String actionName = (String)i.next();
					int actionType = (int)getEntityDef().GetActionDefType(actionName);
					//skip import actions
					if (actionType == Constants.LB_IMPORT) {
						continue;
					}
					CQAction cqAction = DctproviderFactory.eINSTANCE.createCQAction(actionName, actionType);
					cqAction.setArtifact(artifact);
					ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
					actionWidget.getUI().setLabel(actionName + "...");
		
					switch (actionType) {
						case Constants.LB_MODIFY :
						    actionWidget.getUI().setIconFile(getIconForAction("Modify"));
							break;
						case Constants.LB_DUPLICATE :
							actionWidget.getUI().setIconFile(getIconForAction("Duplicate"));
							break;
						case Constants.LB_UNDUPLICATE :
							actionWidget.getUI().setIconFile(getIconForAction("Unduplicate"));
							break;
						//WONT HAPPEN, is handled above and skipped.	
						case Constants.LB_IMPORT :
							actionWidget.getUI().setIconFile(getIconForAction("Import"));
							break;
						case Constants.LB_DELETE :
							actionWidget.getUI().setIconFile(getIconForAction("Delete"));
							break;
				
						default:
							String iconFile = getIconForAction(actionName);
							if (iconFile == null && actionType == Constants.LB_CHANGE_STATE) {
								iconFile = getIconForAction("ChangeState");
							}
							actionWidget.getUI().setIconFile(iconFile);
							break;
					}
					actionWidget.setAction(cqAction);
					switch (actionType) {
						case Constants.LB_CHANGE_STATE :
							//default state to appear as a boldfaced font menu item
							//plus a separator
							
							if (actionName.equals(artifact.getCQEntity().GetDefaultActionName())) {
								stateActionWidgetList.add(0, actionWidget);
								stateActionWidgetList.add(1, CoreFactory.eINSTANCE.createActionSeparator());
							} else {
								stateActionWidgetList.add(actionWidget);
							}
							break;
						case Constants.LB_DUPLICATE:
						case Constants.LB_UNDUPLICATE:
							dupActionWidgetList.add(actionWidget);
							break;
						case Constants.LB_IMPORT :
						case Constants.LB_DELETE :
							utilActionWidgetList.add(actionWidget);
							break;
						case Constants.LB_MODIFY :
							modifyActionWidgetList.add(actionWidget);
							break;
						case Constants.LB_RECORD_SCRIPT_ALIAS:
							//rebuild the cqaction so that it knows it's a script action
							cqAction = DctproviderFactory.eINSTANCE.createCQRecordScript(actionName);
							actionWidget.setAction(cqAction);
							utilActionWidgetList.add(actionWidget);
							break;
					}
				}
		
				//Create a menu with CommonState List
				if (stateActionWidgetList.size() > 0 || dupActionWidgetList.size() > 0) {
					ActionSubMenu changeStateMenu = CoreFactory.eINSTANCE.createActionSubMenu();
					changeStateMenu.getUI().setLabel(Messages.getString("CQArtifactTypeImpl.contextSubMenuChangeState")); //$NON-NLS-1$
					changeStateMenu.getActionWidgetList().addAll(stateActionWidgetList);
					changeStateMenu.getActionWidgetList().addAll(dupActionWidgetList);
					if (changeStateMenu.getActionWidgetList().size() > 0) {
						commonActionWidgetList.add(changeStateMenu);
					}
				}
				
				if (modifyActionWidgetList.size() == 1) {
					commonActionWidgetList.add(modifyActionWidgetList.get(0));
				} else if (modifyActionWidgetList.size() > 1) {
					ActionSubMenu modifyMenu = CoreFactory.eINSTANCE.createActionSubMenu();
					modifyMenu.getUI().setLabel(Messages.getString("CQArtifactTypeImpl.contextSubMenuModify")); //$NON-NLS-1$
					modifyMenu.getActionWidgetList().addAll(modifyActionWidgetList);
					if (modifyMenu.getActionWidgetList().size() > 0) {
						commonActionWidgetList.add(modifyMenu);
					}
				}
				
				//Create a menu with CommonActions
				if (utilActionWidgetList.size() > 0 || artifactList.size() == 1 ) {
					ActionSubMenu utilMenu = CoreFactory.eINSTANCE.createActionSubMenu();
					
					utilMenu.getUI().setLabel(Messages.getString("CQArtifactTypeImpl.contextSubMenuUtilities")); //$NON-NLS-1$
					
					if (artifactList.size() == 1 && artifact.shouldAddAttachmentAction()) {
						CQAttachmentAction cqAttachmentAction = DctproviderFactory.eINSTANCE.createCQAttachmentAction("Add");
						cqAttachmentAction.setArtifact(artifact);
						ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
						actionWidget.getUI().setLabel(Messages.getString("CQArtifactTypeImpl.attachmentLabel"));
						actionWidget.getUI().setIconFile("add_attachment.gif");
						actionWidget.setAction(cqAttachmentAction);
						utilMenu.getActionWidgetList().add(0, actionWidget);	
					}
					utilMenu.getActionWidgetList().addAll(utilActionWidgetList);
					if (utilMenu.getActionWidgetList().size() > 0) {
						commonActionWidgetList.add(utilMenu);
					}
				}
				
				if (!checkForLocalMastership(artifactList)) {
					commonActionWidgetList.clear();
					EList utilities = processUtilityMenuForScripts(utilActionWidgetList);
					if (utilities != null && utilities.size() > 0) {
						commonActionWidgetList.addAll(utilities);
						return commonActionWidgetList;
					} else {
						Action action = DctproviderFactory.eINSTANCE.createCQAction("NONE");
						ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
						actionWidget.getUI().setLabel(Messages.getString("CQActionImpl.mastershipRequired.label"));
						actionWidget.setAction(action);
						actionWidget.setEnabled(false);
						actionWidget.getUI().setIconFile("lock.gif");
						commonActionWidgetList.add(actionWidget);	
						return commonActionWidgetList;
					}
				}
				
			} catch (CQException e) {
				e.printStackTrace();
			} 
		}
		
		return commonActionWidgetList;
	}
	
	private void fillFieldUsingQuery(EList artifactList, String fieldName) throws CQException, ProviderException {
		CQSession session = getCQSession();
		CQQueryDef def = session.BuildQuery(getTypeName());
		HashMap dbidArtMap = new HashMap();
		
		def.BuildField("dbid");
		def.BuildField(fieldName);
		
		CQQueryFilterNode filterNode = def.BuildFilterOperator(Constants.LB_BOOL_OP_AND);
		
		CQArtifact art;
		String dbid;
		Iterator iter = artifactList.iterator();
		String[] dbids = new String[artifactList.size()];
		int i = 0;
		while (iter.hasNext()) {
			art = (CQArtifact)iter.next();
			dbid = art.getAttributeAsString("dbid");
			dbids[i++] = dbid;
			if (!dbidArtMap.containsKey(dbid)) {
				dbidArtMap.put(dbid, art);
			}
		}
		filterNode.BuildFilter("dbid", Constants.LB_COMP_OP_EQ, dbids);
		
		CQResultSet set = session.BuildResultSet(def);
		set.Execute();
		String id;
		while (set.MoveNext() == Constants.LB_SUCCESS) {
			id = set.GetColumnValue(1);
			((CQArtifact)dbidArtMap.get(id)).setAttribute(fieldName, set.GetColumnValue(2));
		}
		
		set.detach();
		def.detach();
	}
	
	
	/**
	 * Returns the common action
	 * 	
	 * @param artifactList
	 * @return
	 */
	public EList getCommonActionList(EList artifactList) 
	{
		EList commonActionList = new BasicEList();
		if(!allBelongToThisArtifactType(artifactList))
		{
			return commonActionList;
		}
		
		Iterator it = getCommonActionWidgetList(artifactList).iterator();
		while (it.hasNext()) 
		{
			ActionWidget a = ((ActionWidget)it.next());
			commonActionList.add(a.getAction());	
		}

		return commonActionList;
	}
	
	/**
	 * Returns the default attribute for the given providerFieldName.
	 * Note: may iterate through the entire list. Possible performance hit. 
	 * The extended providerFieldName is defined as
	 * parent.parent.....fieldName so truncate it until the parent with a matching name is found.
	 */
	public Attribute getDefaultAttributeForProviderFieldName(String name) {
		
		if (name == null) {
			return null;
		}
		
		//if a fully qualified field name is passed in, then recursively get the attributes
		if (name.indexOf(".") == -1) {
			return getDefaultSimpleAttributeForProviderFieldName(name, getDefaultAttributeList());
		} else {
			return getDefaultGroupAttributeForProviderFieldName(name, name, getDefaultAttributeList());
		}
	}
	
	/**
	 * Returns true if the attribute of the artifacttype of the given name is of type REFERENCE_LIST, JOURNAL or ATTACHMENT_LIST.
	 * Also checks to see if attributes of the child group attributes are of the same type.
	 * @param providerFieldName
	 * @return
	 * @throws CQException
	 */
	public boolean isReferenceListAttributeName(String providerFieldName) throws CQException {
		int index = providerFieldName.indexOf(".");
		String referenceInfo;
		Attribute attribute = null;
		if (index == -1) { //the field path name is just the field name
			/*
			 * Get the attribute according to the attribute name. If we're calling this
			 * on top-level, fieldPathName = attributeName, so we can just use match to
			 * get the attribute. The attribute may be null if the providerField
			 * was not resolved on the DEF and is from the history
			 */
			attribute = getDefaultAttributeForAttributeName(providerFieldName);
			//return true if this attribute is null, or if the attribute was a reference list, attachment list, or journal
			if (attribute == null) {
				return true;
			}
			return isAttributeReferenceList(attribute);
		} else { //get the substring up to the first period and lookup the substring (attribute name of corresponding attribute)
			referenceInfo = providerFieldName.substring(0, index);
			attribute = getDefaultAttributeForAttributeName(referenceInfo);
			if (attribute == null) { //the attribute is null
				return true;
			} else if (isAttributeReferenceList(attribute)){
				return true;
			} else { //attribute is a group
				GroupAttribute groupAttribute = (GroupAttribute)attribute;
				CQArtifactTypeImpl childArtifactTypeImpl = (CQArtifactTypeImpl)groupAttribute.getArtifactType();
				return childArtifactTypeImpl.isReferenceListAttributeName(providerFieldName.substring(index + 1));
			}
					
		}
	}
	
	private boolean isAttributeReferenceList(Attribute attribute) {
		AttributeDescriptor attributeDescriptor = attribute.getDescriptor();
		if (attributeDescriptor != null &&
				attributeDescriptor.getType() != null) {
			if (attributeDescriptor.getType().equals(CQAttributeType.REFERENCE_LIST_LITERAL) ||
					attributeDescriptor.getType().equals(CQAttributeType.JOURNAL_LITERAL) ||
					attributeDescriptor.getType().equals(CQAttributeType.ATTACHMENT_LIST_LITERAL)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the Attribute for the corresponding providerFieldName, from the attributeList.
	 * Null if not found.
	 * @param name
	 * @param tempDefaultAttributeList 
	 * @return the Attribute for the corresponding providerFieldName. null if not found
	 */
	private Attribute getDefaultSimpleAttributeForProviderFieldName(String name, List tempDefaultAttributeList) {
		Attribute defaultAttribute;
		Iterator i = tempDefaultAttributeList.iterator();
		while (i.hasNext()) {
			defaultAttribute = (Attribute)i.next();
			if (defaultAttribute.getProviderFieldName().equalsIgnoreCase(name)) {
				return defaultAttribute;
			}
		}
		return null;
	}
	
	/**
	 * The providerFieldName will contain the fully described field path name.
	 * The nonMatchedPart is the remaining part of the name that is still unmatched
	 * to an attribute.
	 */
	private Attribute getDefaultGroupAttributeForProviderFieldName(String providerFieldName,  String nonMatchedPart, List temporaryDefaultAttributeList) {

		//first check to see whether the rest of the string contains a period
		int index = nonMatchedPart.indexOf(".");
		String startString= null;
		if (index == -1) {//match against the existing simple attribute list if the nonMatchedPart has no periods
			return getDefaultSimpleAttributeForProviderFieldName(nonMatchedPart, temporaryDefaultAttributeList);
		} else { //search the rest of the path
			Iterator i;
			startString = nonMatchedPart.substring(0, index);
			Attribute attribute;
			i = temporaryDefaultAttributeList.iterator();
			while (i.hasNext()) {
				attribute = (Attribute)i.next();
				if (attribute instanceof GroupAttribute && 
						attribute.getProviderFieldName().equalsIgnoreCase(startString)) {
					return getDefaultGroupAttributeForProviderFieldName(providerFieldName, nonMatchedPart.substring(index + 1), ((GroupAttribute)attribute).getChildAttributeList() );
				}
			}
		}
		return null; //no group attribute matched the next part of the path
	}
	
	/**
	 * Utility method to determine whether this artifactType has a particular
	 * field resolved. Does not check to see whether an entityDef was really used
	 * to resolve the attribute.
	 * 
	 * @param fieldName
	 * @return
	 */
	public boolean isProviderFieldNameDefined(String fieldName) {
		Iterator it = getDefaultAttributeList().iterator();
		while (it.hasNext()) {
			Attribute defaultAttribute = (Attribute)it.next();
			if (defaultAttribute.getProviderFieldName().equalsIgnoreCase(fieldName)) {
				return true;
			}
		}
		return false;
	}

	/** 
	 * Overidden to handle removal of associations from the association list.
	 * @param otherEnd
	 * @param featureID
	 * @param baseClass
	 * @param msgs
	 * @return
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case DctproviderPackage.CQ_ARTIFACT_TYPE__ASSOCIATION_LIST:
					return ((InternalEList)getAssociationList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}
	
	
	/**
	 * This method is used by derived subtypes of this class to determine whether
	 * all the artifacts passed in are all this type.  This is useful for enabling/disabling
	 * certain actions that might pertain to this type only.
	 */
	protected boolean allBelongToThisArtifactType(EList artifactList) 
	{
		Iterator i = artifactList.iterator();
		Artifact art;
		while (i.hasNext())
		{
			art = (Artifact)i.next();
			if (!this.equals(art.getArtifactType()))
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ASSOCIATION_LIST:
				return getAssociationList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				return getActionWidgetList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ACTION_LIST:
				return getActionList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__PROVIDER_LOCATION:
				if (resolve) return getProviderLocation();
				return basicGetProviderLocation();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__UI:
				if (resolve) return getUi();
				return basicGetUi();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__TYPE_NAME:
				return getTypeName();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				return getAssocArtifactTypeList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				return getDefaultQueryFields();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				return getDefaultAttributeList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				return getAllPossibleActionList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				return getAllPossibleActionWidgetList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__QUERY_PARM_LIST:
				if (resolve) return getQueryParmList();
				return basicGetQueryParmList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				if (resolve) return getArtifactCreatorWidget();
				return basicGetArtifactCreatorWidget();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				if (resolve) return getArtifactCreator();
				return basicGetArtifactCreator();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ENTITY_DEF:
				return getEntityDef();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ASSOCIATION_LIST:
				getAssociationList().clear();
				getAssociationList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				getActionWidgetList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ACTION_LIST:
				getActionList().clear();
				getActionList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__TYPE_NAME:
				setTypeName((String)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				getAssocArtifactTypeList().clear();
				getAssocArtifactTypeList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				getDefaultQueryFields().clear();
				getDefaultQueryFields().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				getDefaultAttributeList().clear();
				getDefaultAttributeList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				getAllPossibleActionList().clear();
				getAllPossibleActionList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				getAllPossibleActionWidgetList().clear();
				getAllPossibleActionWidgetList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__QUERY_PARM_LIST:
				setQueryParmList((QueryParameterList)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				setArtifactCreatorWidget((ActionWidget)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				setArtifactCreator((Action)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ENTITY_DEF:
				setEntityDef((CQEntityDef)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ASSOCIATION_LIST:
				getAssociationList().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ACTION_LIST:
				getActionList().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)null);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__TYPE_NAME:
				setTypeName(TYPE_NAME_EDEFAULT);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				getAssocArtifactTypeList().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				getDefaultQueryFields().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				getDefaultAttributeList().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				getAllPossibleActionList().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				getAllPossibleActionWidgetList().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__QUERY_PARM_LIST:
				setQueryParmList((QueryParameterList)null);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				setArtifactCreatorWidget((ActionWidget)null);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				setArtifactCreator((Action)null);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ENTITY_DEF:
				setEntityDef(ENTITY_DEF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ASSOCIATION_LIST:
				return associationList != null && !associationList.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				return actionWidgetList != null && !actionWidgetList.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ACTION_LIST:
				return actionList != null && !actionList.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__PROVIDER_LOCATION:
				return providerLocation != null;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__UI:
				return ui != null;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__TYPE_NAME:
				return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				return assocArtifactTypeList != null && !assocArtifactTypeList.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				return defaultQueryFields != null && !defaultQueryFields.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				return defaultAttributeList != null && !defaultAttributeList.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				return allPossibleActionList != null && !allPossibleActionList.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				return allPossibleActionWidgetList != null && !allPossibleActionWidgetList.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE__QUERY_PARM_LIST:
				return queryParmList != null;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				return artifactCreatorWidget != null;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				return artifactCreator != null;
			case DctproviderPackage.CQ_ARTIFACT_TYPE__ENTITY_DEF:
				return ENTITY_DEF_EDEFAULT == null ? entityDef != null : !ENTITY_DEF_EDEFAULT.equals(entityDef);
		}
		return eDynamicIsSet(eFeature);
	}

    /**
     * @see java.lang.Object#toString()
     * @generated This field/method will be replaced during code generation
     */
    public String toString() {
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (typeName: ");
        result.append(typeName);
        result.append(", entityDef: ");
        result.append(entityDef);
        result.append(')');
        return result.toString();
    }
    
    
    
    public boolean equals(Object obj) {
    	if (obj == null || !getClass().equals(obj.getClass())) {
    		return false;
    	} else {
    		CQArtifactTypeImpl other = (CQArtifactTypeImpl)obj;
    		if (	getTypeName().equals(other.getTypeName()) &&
    				getProviderLocation() == other.getProviderLocation()) {
    			return true;
    		} else {
    			return false;
    		}
    	}
    }
    
    
    public EList findDuplicates(Artifact art) { 
    	 CQLinks links = null;
    	 BasicEList dups = new BasicEList();
    	 if (art instanceof CQArtifact) {
    		 try {
				links = ((CQArtifact)art).getCQEntity().GetAllDuplicates();
				for (int i = 0; i < links.Count(); i++) {
					CQLink link = links.Item(i);
					String childID = link.GetChildEntityId();
					ArtifactType artType = providerLocation.getArtifactType(link.GetChildEntityDefName());
					if (artType instanceof CQArtifactTypeImpl) {
						dups.add(((CQArtifactTypeImpl)artType).getArtifact(childID, LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL));
					}
				}
				return dups;
			} catch (CQException e) {
			}
    	 }
    	 return dups;
    }
    
    public EList findOriginal(Artifact art) {
    	EList dupList = new BasicEList();
    	try {
    		if (art instanceof CQArtifact) {
    			if (((CQArtifact)art).getCQEntity().IsDuplicate()) {
    				CQEntity ent = ((CQArtifact)art).getCQEntity(); 
    				ArtifactType artType = providerLocation.getArtifactType(ent.GetEntityDefName());
    				if (artType instanceof CQArtifactTypeImpl) {
    					CQArtifact dup = FindRecordUtil.queryStatefulRecordByUniqueKey((CQArtifactType)artType, 
							ent.GetOriginalId());
	    				if (dup != null) {
	    					dupList.add(dup);
	    				}
    				}
    			}
    		}
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    	return dupList;
    }
    
    public String getIconForAction(String action) {
    	if (action.equalsIgnoreCase("Delete")) {
			return "delete.gif"; 
		} else  if (action.equalsIgnoreCase("Resolve")) {
			return "resolve.gif"; 
		} else if (action.equalsIgnoreCase("Duplicate")) {
			return "duplicate.gif"; 
		} else if (action.equalsIgnoreCase("Postpone")) {
		    return "postpone.gif"; 
		} else if (action.equalsIgnoreCase("Modify")) {
			return "modify.gif"; 
		} else if (action.equalsIgnoreCase("Workon")) {
			return "workon.gif"; 
		} else if (action.equalsIgnoreCase("Re_open")) {
			return "reopen.gif"; 
		} else if (action.equalsIgnoreCase("Validate")) {
			return "validate.gif"; 
		} else if (action.equalsIgnoreCase("Reject")) {
			return "reject.gif"; 
		} else if (action.equalsIgnoreCase("Assign")) {
			return "assign.gif"; 
		}  else if (action.equalsIgnoreCase("Close")) {
			return "close.gif"; 
		} else if (action.equalsIgnoreCase("Unduplicate")) {
		    return "unduplicate.gif";  
		} else if (action.equalsIgnoreCase("Open")) {
			return "open.gif";
		} else if (action.equalsIgnoreCase("ChangeState")) {
			return "change_state.gif";
		} 
		return null;
    }

	
	
	protected void buildFieldReferenceList() {

		fieldReferenceList = new BasicEMap();
		
		CQSession session = ((CQAuth)providerLocation.getAuthentication()).getCQSession();
		try {
			CQEntityDef def = session.GetEntityDef(getTypeName());
			String[] fields = def.GetFieldDefNames();

			for (int i = 0; i < fields.length; i++) {
				long type = def.GetFieldDefType(fields[i]);
				switch ((int) type) {
					case Constants.LB_REFERENCE_LIST:
						CQEntityDef ref = def.GetFieldReferenceEntityDef(fields[i]);
						if (!fieldReferenceList.containsKey(fields[i]))
							fieldReferenceList.put(fields[i], ref);
					break;
				}
			}
		} catch (CQException e) {
		}
	}
	
	public EMap getFieldReferenceList() {
		if (fieldReferenceList == null) {
			buildFieldReferenceList();
		}
		return fieldReferenceList;
	}
	
	public ChartResult query(Chart chart) throws CQException 
	{
		DistributionChart distributionChart = (DistributionChart) chart;
		CQSession cqSession  = ((CQAuth) providerLocation.getAuthentication()).getCQSession();
		
		ChartResult chartResult = new ChartResult();
		
		
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Begin executing a chart... calling cqSession.BuildQuery(\"" + 
	    		getTypeName() + "\")", null);
		
		CQQueryDef queryDef = cqSession.BuildQuery(getTypeName());
		//Build display fields nodes	
		QueryDefConstructionHelper.constructDisplayFieldNodesForQueryDef(queryDef, distributionChart, chartResult);
		
		//Build selection criteria nodes for query
		QueryDefConstructionHelper.constructFilterNodesForQueryDef(queryDef, distributionChart);
		
		CQResultSet cqResultSet = cqSession.BuildResultSet(queryDef);
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a chart... calling cqResultSet.Execute()", null);
		cqResultSet.Execute();
		
		//Build chart values from the result set
		while (cqResultSet.MoveNext() == Constants.LB_SUCCESS) {
			chartResult.addValue(cqResultSet.GetColumnValue((long) 1), cqResultSet.GetColumnValue((long) 2));
		}
		return chartResult;
	}
	
	public QueryResult query(Query query, List defaultDisplayFields) throws ProviderException {
		if (query instanceof CQFreeFormQuery) {
			return executeQuery((CQFreeFormQuery) query);
		}
		return executeQuery((CQParameterizedQuery) query);
	}

	private QueryResult executeQuery(CQFreeFormQuery freeFormQuery) throws ProviderException {
		CQSession cqSession  = ((CQAuth) providerLocation.getAuthentication()).getCQSession();
		
		QueryResult queryResult = new QueryResult();
		
		try
		{
        	CQQueryDef queryDef = QueryDefConstructionHelper.constructQueryDef(cqSession, freeFormQuery);
		
			CQResultSet cqResultSet = cqSession.BuildResultSet(queryDef);
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a SQL query... calling cqResultSet.Execute()", null);
			cqResultSet.Execute();
			
			//Build query result artifact list
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a SQL query... building query result artifact list", null);
			
			List attributesOfResults = new ArrayList();
			
			int countOfRecords = 0;
			while (cqResultSet.MoveNext() == Constants.LB_SUCCESS) {

				CQArtifact artifact = DctproviderFactory.eINSTANCE.createCQArtifact();
				artifact.setProviderLocation(providerLocation);
				artifact.setArtifactType(this);

				for (int i = 1; i <= cqResultSet.GetNumberOfColumns(); i++) {
					if (countOfRecords == 0) {
						attributesOfResults.add(createAttributeUsingProviderFieldName(cqResultSet.GetColumnLabel(i)));
					}
					Attribute defaultAttribute = (Attribute) attributesOfResults.get(i-1);
				
					Attribute primeAttribute = CoreFactory.eINSTANCE.createAttribute();
					primeAttribute.setUI(CoreFactory.eINSTANCE.createUI());					
				
					//set the name first (maybe we should change the UI label already?)
					primeAttribute.setName(defaultAttribute.getName());
					primeAttribute.setProviderFieldName(defaultAttribute.getProviderFieldName());
					primeAttribute.getUI().setLabel(defaultAttribute.getUI().getLabel());
				
					//** we can share the same descriptor because we have already added our own query operations to it
					AttributeDescriptor attributeDescriptor = defaultAttribute.getDescriptor();
					primeAttribute.setDescriptor(attributeDescriptor);
					primeAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(cqResultSet.GetColumnValue(i)));
					primeAttribute.setAssocArtifact(artifact);

					artifact.primeAttribute(primeAttribute);
				}
				countOfRecords++;
				try {
					if (!artifact.isMasteredLocally()) {
						artifact.getUi().setIconFile("lock.gif");
					}
				} catch (ProviderException ex) {
				}
				queryResult.addArtifact(artifact);
			}
			if (countOfRecords == 0) {
				for (int i = 1; i <= cqResultSet.GetNumberOfColumns(); i++) {
					attributesOfResults.add(createAttributeUsingProviderFieldName(cqResultSet.GetColumnLabel(i)));
				}
			}
			queryResult.setAttributes(getAttributesToBeShown(attributesOfResults));
			return queryResult;
		}	
		catch (CQException e) 
		{
			throw new ProviderException(e.getMessage(), ProviderException.ERROR); 
		}
	}
	
	/**
	 * Returns the default attribute for the given providerFieldName, or a new
	 * attribute with the stub descriptor if there is no default attribute for it.
	 *  
	 * @param	providerFieldName : the field name in the form parent.parent.....fieldName
	 * @return	Attribute
	 */
	public Attribute createAttributeUsingProviderFieldName(String providerFieldName) {
		/*
		 * First check if it is a default attribute.
		 */
		Attribute attribute = getDefaultAttributeForProviderFieldName(providerFieldName);
		if (attribute == null) {
			attribute = CoreFactory.eINSTANCE.createAttribute();
			attribute.setUI(CoreFactory.eINSTANCE.createUI());					
			//set the name first (maybe we should change the UI label already?)
			attribute.setName(providerFieldName);
			attribute.setProviderFieldName(providerFieldName);
			attribute.getUI().setLabel(providerFieldName);
			attribute.setDescriptor(stubDesc);
		}
		return attribute;
	}
	
	/**
	 * This method retains attributes that needs to be displayed in resultSet. 
	 * 
	 * @param attributes : list of attributes that are possible to be displayed for an artifactType.
	 * @return List		 : subset of attributes that needs to be shown.
	 */
	public List getAttributesToBeShown(List attributes) {
		List attributesToBeShown = new ArrayList();
		Iterator i = attributes.iterator();
		while (i.hasNext()) {
			Attribute attribute = (Attribute) i.next();
			if (!attribute.isHidden()) {
				attributesToBeShown.add(attribute);
			}
		}
		return attributesToBeShown;
	}
    

	private QueryResult executeQuery(CQParameterizedQuery parameterizedQuery) 
			throws ProviderException 
	{
		CQSession cqSession  = ((CQAuth) providerLocation.getAuthentication()).getCQSession();
		CQQueryDef queryDef = null;
		QueryResult queryResult = new QueryResult();
		CQResultSet cqResultSet = null;
		try 
		{
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Begin executing a query... calling cqSession.BuildQuery(\"" + 
				    		getTypeName() + "\")", null);
			queryDef = cqSession.BuildQuery(getTypeName());	
			
			//Build display field nodes
			List displayFieldsOfQuery = buildDisplayFieldsForQuery(parameterizedQuery, queryResult);
			
			if (displayFieldsOfQuery == null)
			{
				queryResult.setNoDisplayFieldsDefined(true);
				return queryResult;
			}

			if (!QueryDefConstructionHelper.containsAggregateFunctions(displayFieldsOfQuery)) {
				//** add internal fields
				displayFieldsOfQuery.addAll(addHiddenDisplayFields());
			}
			
			addStateDisplayFieldIfNeeded(displayFieldsOfQuery);
			QueryDefConstructionHelper.constructDisplayFieldNodesForQueryDef(queryDef, displayFieldsOfQuery, true);
			QueryDefConstructionHelper.constructFilterNodesForQueryDef(queryDef, parameterizedQuery, true);
			List attributesOfDisplayFields = getAttributesFromDisplayFields(displayFieldsOfQuery);
			
			cqResultSet = cqSession.BuildResultSet(queryDef);
			
			cqResultSet.SetMaxMultiLineTextLength(200);
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a query... calling cqResultSet.Execute()", null);
			cqResultSet.Execute();
			
			//Build query result artifact list
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a query... building query result artifact list", null);
			
			while (cqResultSet.MoveNext() == Constants.LB_SUCCESS) {

				CQArtifact artifact = DctproviderFactory.eINSTANCE.createCQArtifact();
				artifact.setProviderLocation(providerLocation);

				//resolve the entity definition of the row, which may differ from this type
				String rowName = cqResultSet.GetRowEntityDefName();
				if (!rowName.equalsIgnoreCase(getTypeName())) {
					artifact.setArtifactType(providerLocation.getArtifactType(cqResultSet.GetRowEntityDefName()));
				} else {
					artifact.setArtifactType(this);
				}
				Iterator i = attributesOfDisplayFields.iterator();

				for (int j = 1; i.hasNext(); j++) {

					Attribute defaultAttribute = (Attribute) i.next();
				
					Attribute primeAttribute = CoreFactory.eINSTANCE.createAttribute();
					primeAttribute.setUI(CoreFactory.eINSTANCE.createUI());					
				
					//set the name first (maybe we should change the UI label already?)
					primeAttribute.setName(defaultAttribute.getName());
					primeAttribute.setProviderFieldName(defaultAttribute.getProviderFieldName());
					primeAttribute.getUI().setLabel(defaultAttribute.getUI().getLabel());
				
					//** we can share the same descriptor because we have already added our own query operations to it
					AttributeDescriptor attributeDescriptor = defaultAttribute.getDescriptor();
					primeAttribute.setDescriptor(attributeDescriptor);
					primeAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(cqResultSet.GetColumnValue(j)));
					primeAttribute.setAssocArtifact(artifact);

					artifact.primeAttribute(primeAttribute);
				}
				try {
					if (!artifact.isMasteredLocally()) {
						artifact.getUi().setIconFile("lock.gif");
						if (!queryResult.isUseIconDecoration()) {
							queryResult.setUseIconDecoration(true);
						}
					}
				} catch (ProviderException ex) {
				}
				queryResult.addArtifact(artifact);
			}
			queryResult.setAttributes(getAttributesToBeDisplayedInResultSet(displayFieldsOfQuery, attributesOfDisplayFields));
			return queryResult;
		} 
		catch (CQException e) 
		{
			throw new ProviderException(e.getMessage(), ProviderException.ERROR); 
		}
		finally 
		{
			if (cqResultSet != null && !cqResultSet.isDetached()) 
			{
				cqResultSet.detach();
				cqResultSet = null;
			}
			if (queryDef != null && !queryDef.isDetached()) 
			{
				queryDef.detach();
				queryDef = null;
			}
		}	
	}
	
	public CQQueryResultSetUtil retrieveQueryResultSet(Query query, int maxResultColumnWidth) 
		throws ProviderException 
	{
		if (query instanceof CQFreeFormQuery) {
			return retrieveQueryResultSet((CQFreeFormQuery) query, maxResultColumnWidth);
		}
		return retrieveQueryResultSet((CQParameterizedQuery) query, maxResultColumnWidth);
	}
	
	public boolean exportResultSetToFile(Query query, int maxResultColumnWidth, String fileName, String delimiter, String options) 
		throws ProviderException 
	{
		if (query instanceof CQFreeFormQuery) {
			return exportFreeFormResultSetToFile((CQFreeFormQuery) query, maxResultColumnWidth, fileName, delimiter, options);
		}
		return exportParameterizedResultSetToFile((CQParameterizedQuery) query, maxResultColumnWidth, fileName, delimiter, options);
	}

	private boolean exportFreeFormResultSetToFile(CQFreeFormQuery query, int maxResultColumnWidth, String fileName, String delimiter, String options) 
		throws ProviderException 
	{
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Exporting SQL Results to File... retrieving query result set", null);
		CQSession cqSession  = getCQSession();
		CQResultSet resultSet = null;
		
		try
		{
			CQQueryDef queryDef = QueryDefConstructionHelper.constructQueryDef(cqSession, query);
            resultSet = cqSession.BuildResultSet(queryDef);
            resultSet.SetMaxMultiLineTextLength(maxResultColumnWidth);
            resultSet.ExecuteAndSave(fileName, delimiter, options);
			return true;
		}
		catch (CQException e) 
		{
			throw new ProviderException(e.getMessage(), ProviderException.ERROR); 
		}
	}
	
	private CQQueryResultSetUtil retrieveQueryResultSet(CQFreeFormQuery freeFormQuery, int maxResultColumnWidth) 
		throws ProviderException 
	{
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a SQl query... retrieving query result set", null);
		CQSession cqSession  = getCQSession();
		CQQueryResultSetUtil resultSetUtil = new CQQueryResultSetUtil();
		try 
		{
        	CQQueryDef queryDef = QueryDefConstructionHelper.constructQueryDef(cqSession, freeFormQuery);
			initializeResultSet(freeFormQuery, resultSetUtil, queryDef, maxResultColumnWidth);
			return resultSetUtil;
		}
		catch (CQException e) 
		{
			throw new ProviderException(e.getMessage(), ProviderException.ERROR); 
		}
	}
	
	/**
     * Builds the query result from a retrieved SQL query result set.
     * 
     * @param queryResultSetUtil
     * @return QueryResult , containing the query result set . 
     */
    public QueryResult parseResultSetOfSQLQuery(CQQueryResultSetUtil queryResultSetUtil)
        throws ProviderException
    {
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a SQL chart... building query result artifact list", null);
	
		CQResultSet cqResultSet = queryResultSetUtil.getResultSet();
		QueryResult queryResult = new QueryResult();
		
		List attributesOfResults = new ArrayList();
		
		int countOfRecords = 0;
		try {
			while (cqResultSet.MoveNext() == Constants.LB_SUCCESS) {
	
				CQArtifact artifact = DctproviderFactory.eINSTANCE.createCQArtifact();
				artifact.setProviderLocation(providerLocation);
				artifact.setArtifactType(this);
	
				artifact.setLoadedAttributeStatus(LoadedAttributeStatus.DISPLAY_ATTRIBUTES_LOADED_LITERAL);
				
				for (int i = 1; i <= cqResultSet.GetNumberOfColumns(); i++) {
					if (countOfRecords == 0) {
						attributesOfResults.add(createAttributeUsingProviderFieldName(cqResultSet.GetColumnLabel(i)));
					}
					Attribute defaultAttribute = (Attribute) attributesOfResults.get(i-1);
				
					Attribute primeAttribute = CoreFactory.eINSTANCE.createAttribute();
					primeAttribute.setUI(CoreFactory.eINSTANCE.createUI());					
				
					//set the name first (maybe we should change the UI label already?)
					primeAttribute.setName(defaultAttribute.getName());
					primeAttribute.setProviderFieldName(defaultAttribute.getProviderFieldName());
					primeAttribute.getUI().setLabel(defaultAttribute.getUI().getLabel());
				
					//** we can share the same descriptor because we have already added our own query operations to it
					AttributeDescriptor attributeDescriptor = defaultAttribute.getDescriptor();
					primeAttribute.setDescriptor(attributeDescriptor);
					primeAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(cqResultSet.GetColumnValue(i)));
					primeAttribute.setAssocArtifact(artifact);
	
					artifact.primeAttribute(primeAttribute);
				}
				countOfRecords++;
				try {
					if (!artifact.isMasteredLocally()) {
						artifact.getUi().setIconFile("lock.gif");
					}
				} catch (ProviderException ex) {
				}
				queryResult.addArtifact(artifact);
			}
			if (countOfRecords == 0) {
				for (int i = 1; i <= cqResultSet.GetNumberOfColumns(); i++) {
					attributesOfResults.add(createAttributeUsingProviderFieldName(cqResultSet.GetColumnLabel(i)));
				}
			}
			queryResult.setAttributes(getAttributesToBeShown(attributesOfResults));
			return queryResult;
		}
		catch (CQException e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
	}
	
	private CQQueryResultSetUtil retrieveQueryResultSet(CQParameterizedQuery parameterizedQuery, int maxResultColumnWidth) 
			throws ProviderException 
	{
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a query... retrieving query result set", null);
		CQSession cqSession  = ((CQAuth) providerLocation.getAuthentication()).getCQSession();
		CQQueryResultSetUtil queryResultSetUtil = new CQQueryResultSetUtil();
		CQQueryDef queryDef = null;
		try 
		{
			//Build display field nodes
			queryDef = cqSession.BuildQuery(getTypeName());
			List displayFieldsOfQuery = buildDisplayFieldsForQuery(parameterizedQuery, queryResultSetUtil);
			
			//If display fields do not exist then return from here.
			if (displayFieldsOfQuery == null)
			{
				queryResultSetUtil.setNoDisplayFieldsDefined(true);
				return queryResultSetUtil;
			}

			if (!QueryDefConstructionHelper.containsAggregateFunctions(displayFieldsOfQuery)) {
				//** add internal fields
				displayFieldsOfQuery.addAll(addHiddenDisplayFields());
			}
			
			QueryDefConstructionHelper.constructDisplayFieldNodesForQueryDef(queryDef, displayFieldsOfQuery, true);
			QueryDefConstructionHelper.constructFilterNodesForQueryDef(queryDef, parameterizedQuery, true);

			ILock lock = ArtifactJobManager.getJobManager().getLock(this.getClass());
			try {
				lock.acquire();
				initializeResultSet(parameterizedQuery, queryResultSetUtil, queryDef, maxResultColumnWidth);
			} finally {
				lock.release();
			}
			queryResultSetUtil.setDisplayFieldsOfQuery(displayFieldsOfQuery);
			return queryResultSetUtil;
		}
		catch (CQException e) 
		{
			throw new ProviderException(e.getMessage(), ProviderException.ERROR); 
		}
	}
	
    /**
     * Executes the parameterized query and saves its result set to a file.
     * 
     * @param parameterizedQuery
     * @param maxResultColumnWidth: with maximum should the results be returned. 
     * @return true when the result set was saved
     */
    private boolean exportParameterizedResultSetToFile(CQParameterizedQuery parameterizedQuery, int maxResultColumnWidth,
			String fileName, String delimiter, String options) throws ProviderException
    {
    	LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Exporting ResulSet... calling execute and save", null);
		
    	CQSession cqSession = ((CQAuth) providerLocation.getAuthentication()).getCQSession();
		CQQueryResultSetUtil queryResultSetUtil = new CQQueryResultSetUtil();
		try 
		{   
			//build the query
			CQQueryDef queryDef = cqSession.BuildQuery(getTypeName());
			List displayFieldsOfQuery = buildDisplayFieldsForQuery(parameterizedQuery, queryResultSetUtil);
			if (!QueryDefConstructionHelper.containsAggregateFunctions(displayFieldsOfQuery)) {
				//** add internal fields
				displayFieldsOfQuery.addAll(addHiddenDisplayFields());
			}
			QueryDefConstructionHelper.constructDisplayFieldNodesForQueryDef(queryDef, displayFieldsOfQuery, false);
			QueryDefConstructionHelper.constructFilterNodesForQueryDef(queryDef, parameterizedQuery, true);
    		
    		ILock lock = ArtifactJobManager.getJobManager().getLock(this.getClass());
    		try {
    			lock.acquire();
    			CQResultSet cqResultSet = cqSession.BuildResultSet(queryDef);
    			cqResultSet.SetMaxMultiLineTextLength(maxResultColumnWidth);
    			cqResultSet.ExecuteAndSave(fileName, delimiter, options);	
    		} finally {
    			lock.release();
    		}
    		return true;
		}
		catch (CQException e) 
		{
			throw new ProviderException(e.getMessage(), ProviderException.ERROR); 
		}
    }
    
    /**
     * This method builds a CQ query of the results set and returns the results.
     */
    public QueryResult parseResultSetOfParameterizedQuery(CQQueryResultSetUtil cqQueryResultSetUtil) throws ProviderException 
	{
		QueryResult queryResult = new QueryResult();
		queryResult.setNoDisplayFieldsDefined(cqQueryResultSetUtil.isNoDisplayFieldsDefined());
		queryResult.setSort(cqQueryResultSetUtil.getSort());
		
		List displayFieldsOfQuery = cqQueryResultSetUtil.getDisplayFieldsofQuery();
		List attributesOfDisplayFields = getAttributesFromDisplayFields(displayFieldsOfQuery);
		queryResult.setAttributes(getAttributesToBeDisplayedInResultSet(displayFieldsOfQuery, attributesOfDisplayFields));
		return queryResult;
	}
		
	private List buildDisplayFieldsForQuery(CQParameterizedQuery parameterizedQuery, QueryResult queryResult) 
		throws CQException
	{
		List displayFieldList = buildDisplayFieldsForQuery(parameterizedQuery);
		if (displayFieldList != null)
		{
			queryResult.setNoSort();
		}
		return displayFieldList;
	}
	
	private List buildDisplayFieldsForQuery(CQParameterizedQuery parameterizedQuery) 
	{
		List displayFieldsToBeUsedForQuery = parameterizedQuery.getDisplayFieldSet().getDisplayField();
		if (displayFieldsToBeUsedForQuery == null || displayFieldsToBeUsedForQuery.size() == 0)
		{
			return null;
		}
		
		//** build display fields based only on shown fields
		Iterator iter = displayFieldsToBeUsedForQuery.iterator();
		CQDisplayField field;
		while (iter.hasNext())
		{	
			field = (CQDisplayField)iter.next();
				if (!field.isShow()) {
					//** remove fields that are have show as false. 
					iter.remove();
				}
			}
		return displayFieldsToBeUsedForQuery;
	}
	
	private List buildDisplayFieldsForQuery(CQParameterizedQuery parameterizedQuery, CQQueryResultSetUtil cqQueryResultSetUtil)
		throws CQException
	{
		List displayFieldList = buildDisplayFieldsForQuery(parameterizedQuery);
		if (displayFieldList != null)
		{
			cqQueryResultSetUtil.setSort(1);
		}
		return displayFieldList;
	}
	
	/**
	 * Adds internal fields like version, dbid.
	 * @return
	 * @throws CQException
	 */
	private List addHiddenDisplayFields() throws CQException {

		List hiddenDisplayFields = new ArrayList();
		CQDisplayField field;
		Iterator i = this.getDefaultAttributeList().iterator();
		while (i.hasNext()) {
			Attribute attribute = (Attribute)i.next();
			if (attribute.isHidden()) {
				field = CQQueryFactory.eINSTANCE.createCQDisplayField();
				field.setTitle(attribute.getProviderFieldName());
				field.setField(attribute.getProviderFieldName());
				field.setShow(false);
				hiddenDisplayFields.add(field);
			}
		}
		if (shouldAddRatlMastership()) {
			
			field = CQQueryFactory.eINSTANCE.createCQDisplayField();
			field.setTitle("ratl_mastership.dbid");
			field.setField("ratl_mastership.dbid");
			field.setShow(false);
			hiddenDisplayFields.add(field);
		}
		
		return hiddenDisplayFields;
	}
	
	/**
	 * Determines whether this artifact type can have a ratl mastership field added
	 * @return
	 */
	private boolean shouldAddRatlMastership() {
		try {
			CQEntityDef entityDef = getEntityDef();	
			if (entityDef.IsFamily()) {
				return false;
			} 
			String typeName = getTypeName();
			if (((CQProviderLocationImpl)this.providerLocation).isMultisiteActivated() &&
					!typeName.equals("Attachments") &&
					!typeName.equals("history") ) {
				return true;
			}
			return false;
		} catch (CQException e) {
			return false;
		}
	}
	private List getAllProviderFieldNamesOfDefaultAttributes() {
		List providerFieldNamesOfAttributes = new ArrayList();
		Iterator i = getDefaultAttributeList().iterator();
		while (i.hasNext()) {
			providerFieldNamesOfAttributes.add(((Attribute)i.next()).getProviderFieldName());
		}
		return providerFieldNamesOfAttributes;
	}
	
	public List getAttributesFromDisplayFields(List displayFields) {
		List attributes = new ArrayList();
		Iterator i = displayFields.iterator();
		CQDisplayField displayField;
		Attribute attr;
		while (i.hasNext()) {
			displayField = (CQDisplayField)i.next();
			String fieldName = displayField.getField();
			if (fieldName.indexOf(".") != -1) {
				attributes.add(createAttributeForGroupDisplayField(displayField));
				continue;
			} 
			attr = createAttributeForSimpleDisplayField(displayField);
			if (displayField.getAggregateFunction() > 0) {
				//name the attribute after the field and its aggregate function
				String name = QueryUtil.getAggregateFunctionName(displayField.getAggregateFunction());
				String aggregateFieldName = attr.getName() + "_" + name;
				attr.setName(aggregateFieldName);
				attr.setProviderFieldName(aggregateFieldName);
			}
			attributes.add(attr);
		}
		return attributes;
	}
	
	private Attribute createAttributeForGroupDisplayField(CQDisplayField displayField) {
		Attribute attribute = CoreFactory.eINSTANCE.createAttribute();
		attribute.setProviderFieldName(displayField.getField());
		attribute.setName(displayField.getField());
		attribute.setUI(CoreFactory.eINSTANCE.createUI());
		attribute.getUI().setLabel(displayField.getTitle());
		attribute.setDescriptor(stubDesc);
		attribute.setHidden(!displayField.isShow());
		return attribute;
		}
	
	private Attribute createAttributeForSimpleDisplayField(CQDisplayField displayField) {
		List defaultAttributeListForArtifactType = getDefaultAttributeList();
		List allProviderFieldNames = getAllProviderFieldNamesOfDefaultAttributes();
		int index = allProviderFieldNames.indexOf(displayField.getField());
		
		if (index == -1) {
			return createAttributeForGroupDisplayField(displayField);
	
		}
	
		Attribute attribute = (Attribute) defaultAttributeListForArtifactType.get(index);
		Attribute newAttribute  = createCloneOfAttribute(attribute);
		newAttribute.getUI().setLabel(displayField.getTitle());
		newAttribute.setHidden(!displayField.isShow());
		return newAttribute;
	}

	private Attribute createCloneOfAttribute(Attribute oldAttribute) {
		Attribute attribute = CoreFactory.eINSTANCE.createAttribute();
		attribute.setProviderFieldName(oldAttribute.getProviderFieldName());
		attribute.setName(oldAttribute.getName());
		attribute.setUI(CoreFactory.eINSTANCE.createUI());
		attribute.getUI().setLabel(oldAttribute.getUI().getLabel());
		attribute.setDescriptor(oldAttribute.getDescriptor());
		return attribute;
	}
	
	public List getAttributesToBeDisplayedInResultSet(List displayFields, List attributes) {
	
		List attributesToBeDisplayed = new ArrayList();
		Iterator i = attributes.iterator();
		int j = 0;
		while (i.hasNext()) {
			Attribute attribute = (Attribute) i.next();
			if (((DisplayField) displayFields.get(j)).isShow()) {
				attributesToBeDisplayed.add(attribute);
			}
			j++;
		}
		return attributesToBeDisplayed;
	}
	/**
	 * @param artifacts
	 * @return false if any of the artifacts is not mastered locally
	 */
	private boolean checkForLocalMastership(EList artifacts) {
		try {
			Iterator artifactIterator = artifacts.iterator();
			CQArtifactImpl artifact;
			while (artifactIterator.hasNext()) {
				artifact = 	(CQArtifactImpl)artifactIterator.next();
				if (artifact.isMasteredLocally() == false) {
					return false;
				}
			}
		} catch (ProviderException e) {
		}
		return true;
	}
	
	public boolean isReferenceList() throws CQException {
		return isReferenceList;
	}
	
	public void setIsReferenceList(boolean isReferenceList) {
		this.isReferenceList = isReferenceList;
	}
	
	public void dispose() {
		if (defaultAttributeList != null) {
			defaultAttributeList.clear();
		}
		if (queryParmList != null) {
			EList queryList = queryParmList.getParameterList(); 
			if (queryList != null) {
				queryList.clear();
			}
		}
		if (queryAttributeList != null) {
			queryAttributeList.clear();
			queryAttributeList = null;
		}
		setEntityDef(null);
	}
	
	/**
	 * Detach the CQEntityDef field before garbage collection.
	 */
	@Override
	protected void finalize() {
		if (entityDef != null && !entityDef.isDetached()) {
			entityDef.detach();
		}
	}

	/**
	 * This gets the attribute descriptor and returns the field type
	 * based on the attribute descriptor. If there is no default attribute
	 * it asks the entitydef. If the attribute has no descriptor type
	 * it returns -1
	 * @param fieldName
	 * @return
	 */
	public int getFieldDefType(String fieldName) throws ProviderException {
		Attribute attr = getDefaultAttributeForProviderFieldName(fieldName);
		if (attr == null) {
			try {
				return (int)entityDef.GetFieldDefType(fieldName);
			} catch (CQException ex) {
				throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
			}
		} 
		if (attr.getDescriptor() == null ||
				attr.getDescriptor().getType() == null) {
			return -1;
		} else {
			return (int)CQAttributeTypeUtil.getFieldType((CQAttributeType)attr.getDescriptor().getType());
		}
	}
	
	private void initializeResultSet(CQQuery query, CQQueryResultSetUtil queryResultSetUtil, 
			CQQueryDef queryDef, int maxResultColumnWidth) throws CQException {
		initializeSimpleResultSet(query, queryResultSetUtil, queryDef, maxResultColumnWidth);
	}
	
	private void initializeSimpleResultSet(CQQuery query, CQQueryResultSetUtil queryResultSetUtil, 
			CQQueryDef queryDef, int maxResultColumnWidth) throws CQException {
		CQSession cqSession = getCQSession();
		CQResultSet cqResultSet = cqSession.BuildResultSet(queryDef);
		
		cqResultSet.SetMaxMultiLineTextLength(maxResultColumnWidth);
		if (CQResultSetSizeValues.getInstance().getProviderLocationSessionSizeLimit(providerLocation) != -1) {
			cqResultSet.SetMaxResultSetRows(CQResultSetSizeValues.getInstance().getProviderLocationSessionSizeLimit(providerLocation));
		}
		long recordCount = cqResultSet.ExecuteAndCountRecords();
		if (cqResultSet.ResultSetIsLimited() != 0) {
			ResultSetLimitEvent event = new ResultSetLimitEvent(providerLocation, query, cqResultSet);
			ResultSetLimitEventDispatcher.getInstance().fireResultSetLimtedEvent(event);
			if (event.isCancelQuery()) {
				//prematurely return from the call
				return;
			} else if (event.isRerunQuery()) {
				cqResultSet.SetMaxResultSetRows(event.getNewSoftLimit());
				recordCount = cqResultSet.ExecuteAndCountRecords();
			}
		}
		queryResultSetUtil.setResultSet(cqResultSet);
		queryResultSetUtil.setRecordCount(recordCount);
	}
	
	private CQSession getCQSession() {
		return ((CQAuth) providerLocation.getAuthentication()).getCQSession();
	}

	
	public boolean isStatefull() throws CQException {
		if (getEntityDef().GetType() == Constants.LB_REQ_ENTITY) {
			return true;
		}
		return false;
	}
	
	public boolean isStateless() throws CQException {
		if (getEntityDef().GetType() == Constants.LB_AUX_ENTITY) {
			return true;
		}
		return false;
	}
	
	/**
	 * Adds a hidden State display field for stateful types if it is not present.
	 * @param currentDisplayFields	
	 * @throws CQException	
	 */
	private void addStateDisplayFieldIfNeeded(List currentDisplayFields) throws CQException {
		if (isStatefull()) {
			boolean isStateFieldPresent = false;
			Iterator i = currentDisplayFields.iterator();
			while (i.hasNext()) {
				CQDisplayField displayField = (CQDisplayField)i.next();
				if (displayField.getField().equals("State")) {
					isStateFieldPresent = true;
					break;
				}
			}
			if (!isStateFieldPresent) {
				CQDisplayField field = CQQueryFactory.eINSTANCE.createCQDisplayField();
				field.setField("State");
				field.setShow(false);
				field.setTitle("State");
				currentDisplayFields.add(field);
			}
		}
	}
}
