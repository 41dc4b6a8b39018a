/*
 * Connects the DCT artifact model to one ClearQuest database, turning a live session's entity
 * definitions, submit permissions, named lists, replicas and saved queries into EMF lists and
 * widgets. The login methods, createAuthentication and createAuthenticationUsingAuthParmListValues
 * build a CQAuth from providerServer and the user's credentials. Every session-backed reader
 * fetches the session from that authentication. getArtifactTypeList, getActionWidgetList,
 * getQueryList, getMasteredLocations and getArtifactCreatorTypeList cache what they build, while
 * getArtifactCreators rebuilds on each call. logoff and terminateSession dispose the cached
 * artifact types so the next read reloads them, and logoff also drops the authentication and the
 * query list.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQAuthParms;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.dctprovider.util.SaveQueryUtil;
import com.ibm.rational.common.core.internal.Logger;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.StringHolder;
import com.ibm.rational.dct.artifact.dct.DefectType;
import com.ibm.rational.dct.artifact.dct.FeatureType;
import com.ibm.rational.dct.artifact.dct.Task;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * EMF model object for one ClearQuest provider location: a server string of the form "dbset@db",
 * an authentication and the artifact types, creators and queries loaded lazily through that
 * authentication's session. The feature IDs (the two capability lists and the action widget list
 * have no case) are shared by the notifications, the containment lists and the reflective eGet,
 * eSet, eUnset and eIsSet switches, so they must stay in step.
 */
public class CQProviderLocationImpl extends EObjectImpl implements CQProviderLocation {
    
    protected static final String PROVIDER_SERVER_EDEFAULT = null;
    
    /**
     * Expected as "dbset@db". extractDBSetName, extractDBName and tokenizeProviderServer split it
     * on '@', and login(AuthParameterList) overwrites it with the resolved "dbset@db" form before
     * checking for duplicates.
     */
    protected String providerServer = PROVIDER_SERVER_EDEFAULT;
    
    protected static final String DEFAULT_ARTIFACT_CREATOR_NAME_EDEFAULT = null;
    
    /**
     * Name of the session's default entity def. getDefaultArtifactCreatorName fills it lazily,
     * getArtifactCreators refreshes it on every call, and its setter sends no notification.
     */
    protected String defaultArtifactCreatorName = DEFAULT_ARTIFACT_CREATOR_NAME_EDEFAULT;
    
    protected static final String NAME_EDEFAULT = null;
    
    /**
     * Stored by setName, tested by eIsSet and printed by toString. getName never reads it and
     * builds its result from the login name and providerServer instead.
     */
    protected String name = NAME_EDEFAULT;
    
    protected static final boolean VERBOSE_EDEFAULT = false;
    
    protected boolean verbose = VERBOSE_EDEFAULT;
    
    /**
     * Null until the first successful getArtifactTypeList or restoreSession. logoff and
     * clearArtifactTypes dispose each entry and reset the field to null, so the next read rebuilds
     * it from the current session.
     */
    protected EList artifactTypeList = null;
    
    /**
     * The constructor fills both operator lists as plain BasicELists, so the getters create their
     * containment lists only when a field is null.
     */
    protected EList validQueryOperatorList = null;
    
    protected EList noOperandOperatorList = null;
    
    /**
     * Replaced by a new list on every getArtifactCreators call, so a reference obtained earlier
     * goes stale (and is emptied by that call's clear).
     */
    protected EList artifactCreators = null;
    
    protected Provider provider = null;
    
    protected Authentication authentication = null;
    
    protected QueryList queryList = null;
    
    protected EList actionWidgetList = null;
    
    /**
     * Replica name strings read through a separate admin session. Once created, the list stays
     * cached, even when it is empty after a failed logon.
     */
    protected EList masteredLocations = null;
    
    /**
     * Plain field with no notification and no case in the reflective switches; it starts as
     * "<local>".
     */
    protected String localReplicaName = "<local>";
    
    protected FeatureType featureType = null;
    
    protected DefectType defectType = null;
    
    protected static final boolean MULTISITE_ACTIVATED_EDEFAULT = false;
    
    protected boolean multisiteActivated = false;
    
    /**
     * Distinguishes an explicit false from never set. unsetMultisiteActivated clears it, eIsSet
     * reports it and toString prints "<unset>" while it is false.
     */
    protected boolean multisiteActivatedESet = false;
    
    protected static final String LOCAL_REPLICA_DB_ID_EDEFAULT = null;
    
    protected String localReplicaDbId = LOCAL_REPLICA_DB_ID_EDEFAULT;
    
    protected static final boolean USER_LOCALLY_REPLICATED_EDEFAULT = false;
    
    protected boolean userLocallyReplicated = false;
    
    /**
     * Same set-tracking pattern as multisiteActivatedESet. logoff clears it through
     * unsetUserLocallyReplicated.
     */
    protected boolean userLocallyReplicatedESet = false;

    /**
     * Built once by getArtifactCreatorTypeList. Neither logoff nor clearArtifactTypes resets it,
     * so it keeps the types and session state from the time it was first built.
     */
    private EList artifactCreatorTypeList = null;
    
    /**
     * Fills both operator lists at construction by wrapping each operator string from QueryUtil in
     * its own StringHolder, keeping QueryUtil's iteration order.
     */
    protected CQProviderLocationImpl() {
        super();
        Iterator i = QueryUtil.getOperators().iterator();
        validQueryOperatorList = new BasicEList();
        while (i.hasNext()) {
            StringHolder holder = CoreFactory.eINSTANCE.createStringHolder();
            holder.setString((String)i.next());
            validQueryOperatorList.add(holder);
        }

        // The same iterator variable is reused for the second source. The two lists are
        // independent and share no holders.
        i = QueryUtil.getNoOperandOperators().iterator();
        noOperandOperatorList = new BasicEList();
        while (i.hasNext()) {
            StringHolder holder = CoreFactory.eINSTANCE.createStringHolder();
            holder.setString((String)i.next());
            noOperandOperatorList.add(holder);
        }

    }
    
    /**
     * The metaclass returned here is what eDerivedStructuralFeatureID resolves features against in
     * the reflective switches below.
     */
    protected EClass eStaticClass() {
        return DctproviderPackage.eINSTANCE.getCQProviderLocation();
    }
    
    public String getProviderServer() {
        return providerServer;
    }
    
    /**
     * login(AuthParameterList) calls this to write back the normalised "dbset@db" form, so
     * listeners see that rewrite as a SET event.
     */
    public void setProviderServer(String newProviderServer) {
        String oldProviderServer = providerServer;
        providerServer = newProviderServer;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER_SERVER, oldProviderServer, providerServer));
        }
    }
    
    /**
     * Derived on each call rather than read from the name field. Example: login "user1" on
     * "CQMS@SAMPL" gives "user1,CQMS@SAMPL". login(AuthParameterList) compares exactly this form
     * against already logged-in locations to detect duplicates.
     */
    public String getName() {
        if (authentication == null) {
            return providerServer;
        } else {
            return authentication.getLoginName() + "," + providerServer;
        }
    }
    
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__NAME, oldName, name));
        }
    }
    
    public boolean isVerbose() {
        return verbose;
    }
    
    public void setVerbose(boolean newVerbose) {
        boolean oldVerbose = verbose;
        verbose = newVerbose;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__VERBOSE, oldVerbose, verbose));
        }
    }
    
    
    /**
     * Asks the session only while the cached name is null. A CQException or a null default def
     * leaves it null, so the session is asked again on the next call. An authentication must be
     * set, because its session is fetched without a null check.
     */
    public String getDefaultArtifactCreatorName() {
        if (defaultArtifactCreatorName == null) {
            CQAuth auth = (CQAuth)getAuthentication();
            
            try {
                CQEntityDef def = auth.getCQSession().GetDefaultEntityDef();
                String defaultEntityDefName = null;
                if (def != null) {
                    
                    defaultEntityDefName = def.GetName();
                    setDefaultArtifactCreatorName(defaultEntityDefName);
                }
            } 
            catch (CQException e) {
            }
        }
        return defaultArtifactCreatorName;
    }

    public void setDefaultArtifactCreatorName(String newDefaultArtifactCreatorName) {
        defaultArtifactCreatorName = newDefaultArtifactCreatorName;
    }

    /**
     * Builds the list once per session. Each entity def name becomes an artifact type, then each
     * entity def family is appended as a plain CQArtifactType named after the family. A null
     * session returns null without caching, so a later call retries. A CQException midway keeps
     * and caches the types added so far.
     */
    public EList getArtifactTypeList() {
        if (artifactTypeList == null) {
            
            // The authentication must be a non-null CQAuth here, since it is cast and dereferenced
            // directly.
            CQAuth auth = (CQAuth)getAuthentication();
            
            CQSession session = auth.getCQSession();
            if (session == null) {
                return null;
            }
            
            // A containment list makes this location the container of each added type.
            // eInverseRemove routes this feature ID back to the same list when an entry is moved
            // out.
            artifactTypeList = new EObjectContainmentEList(ArtifactType.class, this, DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_TYPE_LIST);
            try {
                String[] artnames = auth.getCQSession().GetEntityDefNames();
                for (int i = 0; i < artnames.length; ++i) {
                    CQEntityDef eDef = auth.getCQSession().GetEntityDef(artnames[i]);
                    // LB_AUX_ENTITY defs named attachments or history (any case) get their
                    // specialised artifact types; every other def, including other LB_AUX_ENTITY
                    // ones, becomes a plain CQArtifactType.
                    if (eDef.GetType() == Constants.LB_AUX_ENTITY && eDef.GetName().equalsIgnoreCase("attachments")) {
                        CQAttachmentArtifactType cqAttachmentArtifactType = DctproviderFactory.eINSTANCE.createCQAttachmentArtifactType();
                        cqAttachmentArtifactType.setTypeName("Attachments");
                        cqAttachmentArtifactType.setEntityDef(eDef);
                        cqAttachmentArtifactType.setProviderLocation(this);
                        artifactTypeList.add(cqAttachmentArtifactType);
                    }
                    else if(eDef.GetType() == Constants.LB_AUX_ENTITY && eDef.GetName().equalsIgnoreCase("history")) {
                        CQHistoryArtifactType at = DctproviderFactory.eINSTANCE.createCQHistoryArtifactType();
                        at.setEntityDef(eDef);
                        at.setProviderLocation(this);
                        artifactTypeList.add(at);
                    }
                    else {
                        CQArtifactType newArtType = DctproviderFactory.eINSTANCE.createCQArtifactType();
                        newArtType.setTypeName(artnames[i]);
                        newArtType.setEntityDef(eDef);
                        newArtType.setProviderLocation(this);
                        artifactTypeList.add(newArtType);
                    }
                }
                
                // Families go after all entity defs, so a case-insensitive lookup in
                // getArtifactType finds an entity def before a family with the same name.
                // getArtifactCreatorTypeList skips these entries through IsFamily.
                String[] families = auth.getCQSession().GetEntityDefFamilyNames();
                for (int i = 0 ; i < families.length; ++i) {
                    CQArtifactType newArtType = DctproviderFactory.eINSTANCE.createCQArtifactType();
                    newArtType.setTypeName(families[i]);
                    newArtType.setEntityDef(auth.getCQSession().GetEntityDefFamily(families[i]));
                    newArtType.setProviderLocation(this);
                    artifactTypeList.add(newArtType);
                }
            }
            catch (CQException e) {
                e.printStackTrace();
            }
        
        }
        
        return artifactTypeList;
    }
    
    private CQSession getCQSession() {
        return null;
    }
    
    /**
     * Rebuilds the submit menu on every call. Order: the default type's widget, a separator if
     * other entries follow, sorted ordinary types, a separator, then sorted LB_AUX_ENTITY types.
     * Example: names {Task, Aux, Defect} with default Defect and Aux auxiliary become [Defect,
     * sep, Task, sep, Aux]. A CQException returns what was added so far, without the separators
     * that follow the loop.
     */
    public EList getArtifactCreators() {
        if (artifactCreators != null) {
            // Clearing first also empties the list held by any caller that read this feature
            // before.
            artifactCreators.clear();
        }
        
        ArtifactType defaultArtifactCreator = null;
        artifactCreators = new BasicEList();
        EList tmpAdvancedCreators = new BasicEList();
        
        try {
            CQAuth auth = (CQAuth)getAuthentication();
            CQEntityDef def = auth.getCQSession().GetDefaultEntityDef();
            String defaultEntityDefName = null;
            if (def != null) {
                defaultEntityDefName = def.GetName();
                setDefaultArtifactCreatorName(defaultEntityDefName);
            }
            
            // Names come from GetSubmitEntityDefNames and are still filtered by CanSubmit below. A
            // name that fails that check is dropped entirely.
            String[] artnames = auth.getCQSession().GetSubmitEntityDefNames();
            
            // Plain String order is case-sensitive, so "Zeta" sorts before "alpha" and upper-case
            // names lead each section.
            Arrays.sort(artnames);
            
            for (int i = 0; i < artnames.length; ++i) {
                CQEntityDef eDef = auth.getCQSession().GetEntityDef(artnames[i]);
                CQArtifactType newArtType = DctproviderFactory.eINSTANCE.createCQArtifactType();
                newArtType.setTypeName(artnames[i]);
                newArtType.setEntityDef(eDef);
                newArtType.setProviderLocation(this);
                // Only submittable types appear: the default type is held back, LB_AUX_ENTITY defs
                // go to a trailing section and the rest form the main section.
                if (auth.getCQSession().CanSubmit(artnames[i])) {
                    if (defaultEntityDefName != null && artnames[i].equals(defaultEntityDefName)) {
                        defaultArtifactCreator = newArtType;
                    }
                    else if (eDef.GetType() != Constants.LB_AUX_ENTITY) {
                        artifactCreators.add(newArtType.getArtifactCreatorWidget());
                    }
                    else {
                        tmpAdvancedCreators.add(newArtType.getArtifactCreatorWidget());
                    }
                }
            }
            
            // The default type goes to index 0. The separator at index 1 is added only when
            // ordinary types were also found, so a default with no other entries gives [Default,
            // sep, ...aux].
            if (defaultArtifactCreator != null) {
                artifactCreators.add(0, defaultArtifactCreator.getArtifactCreatorWidget());
                if (artifactCreators.size() != 1) {
                    artifactCreators.add(1, CoreFactory.eINSTANCE.createActionSeparator());
                }
            }
            
            // Appended after the main section regardless of whether any auxiliary types follow.
            artifactCreators.add(CoreFactory.eINSTANCE.createActionSeparator());
            artifactCreators.addAll(tmpAdvancedCreators);
        }
        catch (CQException e) {
            e.printStackTrace();
        }
        
        return artifactCreators;
    }
    
    
    /**
     * A proxy is replaced by the object it resolves to. A RESOLVE notification fires only when
     * resolution yields a different object, and later calls return the resolved object directly.
     */
    public Provider getProvider() {
        if (provider != null && provider.eIsProxy()) {
            Provider oldProvider = provider;
            provider = (Provider)eResolveProxy((InternalEObject)provider);
            if (provider != oldProvider) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER, oldProvider, provider));
                }
            }
        }
        return provider;
    }

    /**
     * Returns the stored reference without proxy resolution. eGet uses it when resolve is false.
     */
    public Provider basicGetProvider() {
        return provider;
    }

    public void setProvider(Provider newProvider) {
        Provider oldProvider = provider;
        provider = newProvider;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER, oldProvider, provider));
        }
    }

    public EList getValidQueryOperatorList() {
        if (validQueryOperatorList == null) {
            validQueryOperatorList = new EObjectContainmentEList(StringHolder.class, this, DctproviderPackage.CQ_PROVIDER_LOCATION__VALID_QUERY_OPERATOR_LIST);
        }
        return validQueryOperatorList;
    }

    public EList getNoOperandOperatorList() {
        if (noOperandOperatorList == null) {
            noOperandOperatorList = new EObjectContainmentEList(StringHolder.class, this, DctproviderPackage.CQ_PROVIDER_LOCATION__NO_OPERAND_OPERATOR_LIST);
        }
        return noOperandOperatorList;
    }

    
    /**
     * Same proxy-resolution pattern as getProvider. Most session-backed methods here cast the
     * result to CQAuth.
     */
    public Authentication getAuthentication() {
        if (authentication != null && authentication.eIsProxy()) {
            Authentication oldAuthentication = authentication;
            authentication = (Authentication)eResolveProxy((InternalEObject)authentication);
            if (authentication != oldAuthentication) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_PROVIDER_LOCATION__AUTHENTICATION, oldAuthentication, authentication));
                }
            }
        }
        return authentication;
    }
    
    public Authentication basicGetAuthentication() {
        return authentication;
    }
    
    /**
     * Only swaps the reference. It neither logs in the new authentication nor detaches the old
     * one's session.
     */
    public void setAuthentication(Authentication newAuthentication) {
        Authentication oldAuthentication = authentication;
        authentication = newAuthentication;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__AUTHENTICATION, oldAuthentication, authentication));
        }
    }
    
    /**
     * Returns null when there is no authentication. Otherwise it loads the query tree from the
     * server through RetrieveQueryUtil on first use and caches it. A CQException is rethrown
     * unchecked as WrappedException, and a null load result is not cached, so the next call tries
     * again.
     */
    public QueryList getQueryList() throws WrappedException {
        if(getAuthentication() == null) {
            return null;
        }
        if (queryList == null) {
            try {         
                RetrieveQueryUtil retrieveQueryUtil = new RetrieveQueryUtil(this);
                queryList = retrieveQueryUtil.retrieveQueryListFromServer();
            }
            catch (CQException e) {
                throw new WrappedException(e);
            }
        }
        
        // Resolution applies to a list assigned through setQueryList as well as one just loaded
        // from the server.
        if (queryList != null && queryList.eIsProxy()) {
            QueryList oldQueryList = queryList;
            queryList = (QueryList)eResolveProxy((InternalEObject)queryList);
            if (queryList != oldQueryList) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_PROVIDER_LOCATION__QUERY_LIST, oldQueryList, queryList));
                }
            }
        }
        return queryList;
    }
    
    public QueryList basicGetQueryList() {
        return queryList;
    }
    
    public void setQueryList(QueryList newQueryList) {
        QueryList oldQueryList = queryList;
        queryList = newQueryList;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__QUERY_LIST, oldQueryList, queryList));
        }
    }

    /**
     * Built once, in this order: change-profile widget, email-options widget, edit-named-list
     * widget. The edit widget's enabled state is computed only here, so it keeps the named-list
     * count and privilege seen at first access.
     */
    public EList getActionWidgetList() {
        if (actionWidgetList == null) {
            actionWidgetList = new BasicEList();
            ActionWidget widget = CoreFactory.eINSTANCE.createActionWidget();
            widget.setAction(DctproviderFactory.eINSTANCE.createChangeProfileAction());
            widget.setUI(CoreFactory.eINSTANCE.createUI());
            // Labels come from the Messages bundle by key, so renaming a key needs the matching
            // bundle entry.
            widget.getUI().setLabel(Messages.getString("ChangeProfile.label"));
            actionWidgetList.add(widget);
            actionWidgetList.add(DctproviderFactory.eINSTANCE.createEmailOptionsActionWidget());
            
            widget = CoreFactory.eINSTANCE.createActionWidget();
            widget.setAction(DctproviderFactory.eINSTANCE.createEditNamedListAction());
            widget.setUI(CoreFactory.eINSTANCE.createUI());
            widget.getUI().setLabel(Messages.getString("EditNamedList.action.label"));
            try {
                // The edit-named-list action is enabled only when named lists exist and the user
                // has LB_DYNAMIC_LIST_ADMIN; on a CQException the widget keeps its default enabled
                // state.
                widget.setEnabled(((CQAuth)getAuthentication()).getCQSession().GetListDefNames().length > 0 && (((CQAuth)getAuthentication()).getCQSession().HasUserPrivilege(Constants.LB_DYNAMIC_LIST_ADMIN)));
            }
            catch (CQException e) {}

            actionWidgetList.add(widget);
        }
        return actionWidgetList;
    }

    /**
     * Opens a separate CQAdminSession on the dbset using the stored login and password, then
     * copies each replica name. The finally block detaches the admin session even when Logon
     * throws. A CQException leaves an empty list, and that empty list stays cached.
     */
    public EList getMasteredLocations() {
        if (masteredLocations == null ) {
            masteredLocations = new BasicEList();
            CQAdminSession adminSession = new CQAdminSession();
            // An authentication must be set and must be a CQAuth, because its dbset name is read
            // through a cast.
            String loginName = getAuthentication().getLoginName();
            try {
                adminSession.Logon(loginName, authentication.getPassword(), ((CQAuth)authentication).getDbSetName());
                String[] replicaNames = adminSession.GetReplicaNames();
                for (int i = 0; i < replicaNames.length; ++i) {
                    masteredLocations.add(replicaNames[i]);
                }

            } catch (CQException e) {
                e.printStackTrace();
            } finally {
                adminSession.detach();
                adminSession = null;
            }
        }

        return masteredLocations;
    }

    public String getLocalReplicaName() {
        return localReplicaName;
    }

    /**
     * Plain setter with no notification, matching the field's absence from the reflective
     * switches.
     */
    public void setLocalReplicaName(String newLocalReplicaName) {
        localReplicaName = newLocalReplicaName;        
    }

    /**
     * Resolves through EcoreUtil.resolve with this object as context, while the other single
     * references use eResolveProxy. The RESOLVE notification rule is the same.
     */
    public FeatureType getFeatureType() {
        if (featureType != null && featureType.eIsProxy()) {
            FeatureType oldFeatureType = featureType;
            featureType = (FeatureType)EcoreUtil.resolve(featureType, this);
            if (featureType != oldFeatureType) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_PROVIDER_LOCATION__FEATURE_TYPE, oldFeatureType, featureType));
                }
            }
        }
        return featureType;
    }

    public FeatureType basicGetFeatureType() {
        return featureType;
    }

    public void setFeatureType(FeatureType newFeatureType) {
        FeatureType oldFeatureType = featureType;
        featureType = newFeatureType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__FEATURE_TYPE, oldFeatureType, featureType));
        }
    }

    /**
     * Same proxy-resolution pattern as getProvider, for the defect type reference.
     */
    public DefectType getDefectType() {
        if (defectType != null && defectType.eIsProxy()) {
            DefectType oldDefectType = defectType;
            defectType = (DefectType)eResolveProxy((InternalEObject)defectType);
            if (defectType != oldDefectType) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_PROVIDER_LOCATION__DEFECT_TYPE, oldDefectType, defectType));
                }
            }
        }
        return defectType;
    }

    public DefectType basicGetDefectType() {
        return defectType;
    }

    public void setDefectType(DefectType newDefectType) {
        DefectType oldDefectType = defectType;
        defectType = newDefectType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__DEFECT_TYPE, oldDefectType, defectType));
        }
    }

    public boolean isMultisiteActivated() {
        return multisiteActivated;
    }

    /**
     * Marks the feature as set even when the value is false. The last notification argument is
     * true only when this call moves the feature from unset to set.
     */
    public void setMultisiteActivated(boolean newMultisiteActivated) {
        boolean oldMultisiteActivated = multisiteActivated;
        multisiteActivated = newMultisiteActivated;
        boolean oldMultisiteActivatedESet = multisiteActivatedESet;
        multisiteActivatedESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__MULTISITE_ACTIVATED, oldMultisiteActivated, multisiteActivated, !oldMultisiteActivatedESet));
        }
    }

    /**
     * Restores the default false and clears the set flag. The UNSET notification carries whether
     * the feature was set before this call.
     */
    public void unsetMultisiteActivated() {
        boolean oldMultisiteActivated = multisiteActivated;
        boolean oldMultisiteActivatedESet = multisiteActivatedESet;
        multisiteActivated = MULTISITE_ACTIVATED_EDEFAULT;
        multisiteActivatedESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, DctproviderPackage.CQ_PROVIDER_LOCATION__MULTISITE_ACTIVATED, oldMultisiteActivated, MULTISITE_ACTIVATED_EDEFAULT, oldMultisiteActivatedESet));
        }
    }

    /**
     * True after any setMultisiteActivated call, including one that stores false, until
     * unsetMultisiteActivated runs.
     */
    public boolean isSetMultisiteActivated() {
        return multisiteActivatedESet;
    }

    public String getLocalReplicaDbId() {
        return localReplicaDbId;
    }

    public void setLocalReplicaDbId(String newLocalReplicaDbId) {
        String oldLocalReplicaDbId = localReplicaDbId;
        localReplicaDbId = newLocalReplicaDbId;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__LOCAL_REPLICA_DB_ID, oldLocalReplicaDbId, localReplicaDbId));
        }
    }

    public boolean isUserLocallyReplicated() {
        return userLocallyReplicated;
    }

    /**
     * Same set-tracking pattern as setMultisiteActivated. The flag stays true until
     * unsetUserLocallyReplicated runs, which logoff does.
     */
    public void setUserLocallyReplicated(boolean newUserLocallyReplicated) {
        boolean oldUserLocallyReplicated = userLocallyReplicated;
        userLocallyReplicated = newUserLocallyReplicated;
        boolean oldUserLocallyReplicatedESet = userLocallyReplicatedESet;
        userLocallyReplicatedESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_PROVIDER_LOCATION__USER_LOCALLY_REPLICATED, oldUserLocallyReplicated, userLocallyReplicated, !oldUserLocallyReplicatedESet));
        }
    }

    public void unsetUserLocallyReplicated() {
        boolean oldUserLocallyReplicated = userLocallyReplicated;
        boolean oldUserLocallyReplicatedESet = userLocallyReplicatedESet;
        userLocallyReplicated = USER_LOCALLY_REPLICATED_EDEFAULT;
        userLocallyReplicatedESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, DctproviderPackage.CQ_PROVIDER_LOCATION__USER_LOCALLY_REPLICATED, oldUserLocallyReplicated, USER_LOCALLY_REPLICATED_EDEFAULT, oldUserLocallyReplicatedESet));
        }
    }

    public boolean isSetUserLocallyReplicated() {
        return userLocallyReplicatedESet;
    }

    public List queryArtifacts(String whereClause) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Case-insensitive linear search over getAllPossibleArtifactTypes, where the first match wins.
     * Entity defs are listed before families, so they win a case-only clash. Returns null when
     * nothing matches or no session is available.
     */
    public ArtifactType getArtifactType(String typeName) {
        Iterator types = getAllPossibleArtifactTypes().iterator();
        while (types.hasNext()) {
            ArtifactType at = (ArtifactType)types.next();
            if (at.getTypeName().equalsIgnoreCase(typeName)) {
                return at;
            }
        }
        return null;
    }
    
    /**
     * Returns the same cached list object as getArtifactTypeList, including null when the session
     * is null.
     */
    public List getQueryArtifactTypeList() {
        return getArtifactTypeList();
    }

    /**
     * Reads userid, password and db by exact parameter name; a repeated name keeps its last value.
     * A non-empty db overrides the database part of providerServer. Example: "CQMS@OLD" with db
     * "NEW" becomes "CQMS@NEW", while "CQMS" with an empty db becomes "CQMS@CQMS" because both
     * extract methods return the whole string. A duplicate login is then cancelled before any
     * session is opened.
     */
    public ActionResult login(final AuthParameterList parms) throws ProviderException {
        String id = null;
        String pw = null;
        String db = null;
        
        final Iterator iter = parms.getParameterList().iterator();
        while (iter.hasNext()) {
            Parameter ap = (Parameter)iter.next();
            if (ap.getName().equals("userid")) {
                id = ap.getValue().toString();
            }
            else if (ap.getName().equals("password")) {
                pw = ap.getValue().toString();
            }
            else if (ap.getName().equals("db")) {
                db = ap.getValue().toString();
            }
        }
        
        // Assigns the field directly, so no SET notification is sent and any previous
        // authentication is replaced without being logged off.
        authentication = DctproviderFactory.eINSTANCE.createCQAuth();
        authentication.setLoginName(id);
        authentication.setPassword(pw);
        ((CQAuth)authentication).setDbSetName(extractDBSetName(providerServer));
        ((CQAuth)authentication).setDbName(db != null && db.length() > 0 ? db : extractDBName(providerServer));
        setProviderServer(((CQAuth) authentication).getDbSetName() + "@" + ((CQAuth) authentication).getDbName());
        
        // The provider must be set, since its name selects the registry entry. A null list means
        // no location of this provider is logged in, so the duplicate check is skipped.
        List locations = LoggedInProviderLocations.getInstance().getProviderLocations(getProvider().getName());
        if (locations != null) {
            Iterator locIter = locations.iterator();
            String locName = id + "," + providerServer;

            while (locIter.hasNext()) {
                ProviderLocation curr = (ProviderLocation)locIter.next();
                String currName = curr.getName();

                // A location with the same "login,server" name is already logged in: this one
                // removes itself from the provider and returns ActionResult.CANCEL without logging
                // in.
                if (currName.equals(locName)) {
                    ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();
                    actionResult.setReasonCode(ActionResult.CANCEL);
                    getProvider().getLocationList().remove(this);
                    return actionResult;
                }
            }
        }
        
        // Runs only when no db parameter was supplied at all; an empty value skips this step. The
        // parameter list must then be a CQAuthParms. Its db parameter is added to the list, and
        // its value replaces the db name taken from providerServer.
        if (db == null) {
            CQAuthParms cqParms = (CQAuthParms)parms;
            cqParms.getParameterList().add(cqParms.getDb());
            ((CQAuth)authentication).setDbName((String)cqParms.getDb().getValue().getValue());
        }
        
        // The back link is set just before login, so authentication.login() can reach this
        // location.
        authentication.setProviderLocation(this);
        return authentication.login();
    }
    
    private boolean isSameProviderLocation(String providerLocation, String db) {
        StringTokenizer st = new StringTokenizer(providerServer, "@");
        String tempDB = null;
        
        if (st.countTokens() == 2) {
            st.nextToken();
            tempDB = st.nextToken().trim();
        }
        
        if (tempDB != null) {
            if (StringUtil.equals(db, tempDB, 0)) {
                return true;
            }
        }
        
        return false;
    }
    
    public String extractDBSetName(String providerServer) {
        StringTokenizer st = new StringTokenizer(providerServer, "@");
        if (st.countTokens() == 2) {
            return st.nextToken().trim();
        }
        
        return providerServer;
    }
    
    /**
     * Mirror of extractDBSetName that returns the trimmed second token. Example: "CQMS@SAMPL"
     * gives "SAMPL", and "CQMS" is returned unchanged.
     */
    public String extractDBName(String providerServer) {
        StringTokenizer st = new StringTokenizer(providerServer, "@");
        if (st.countTokens() == 2) {
            st.nextToken();
            return st.nextToken().trim();
        }
        
        return providerServer;
    }
    
    /**
     * A null password means "reuse or ask". With no authentication, a provisional CQAuth built
     * from providerServer is in place while the provider callback supplies the real one. With an
     * existing authentication, it returns only the reusingAuth message and does not log in. A
     * non-null password logs in directly, reusing the current CQAuth object if there is one.
     */
    public ActionResult login(String loginName, String password) throws ProviderException {
    	
        if (password == null) {
            if (authentication == null) {
                authentication = DctproviderFactory.eINSTANCE.createCQAuth();
                authentication.setLoginName(loginName);
                authentication.setPassword(password);
                authentication.setProviderLocation(this);      
                tokenizeProviderServer();
                
                // The callback's result replaces the provisional object. A null result clears the
                // authentication, which leads to the CANCEL or ERROR branches below.
                Authentication newauth = getProvider().getCallback().getAuthentication(this);
                if (newauth != null ) {
                    authentication = newauth;
                } else {
                    authentication = null;
                }
                ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();
                    // A non-null authentication from the callback returns an empty result.
                    // Otherwise cancellation gives ActionResult.CANCEL and a refusal gives
                    // ActionResult.ERROR with a message.
                    if (authentication != null) return actionResult;
                    if (getProvider().getCallback().authenticationCanceled()) {
                        actionResult.setReasonCode(ActionResult.CANCEL);
                    }
                    else {
                        // The login name fills the message's first placeholder.
                        actionResult.setMessage(MessageFormat.format(Messages.getString("CQProviderLocationImpl.authFailed"), new String[] { loginName }));
                        actionResult.setReasonCode(ActionResult.ERROR);

                    }
               return actionResult;
            }
            ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();
            actionResult.setMessage(Messages.getString("CQProviderLocationImpl.reusingAuth"));
            return actionResult;
        }
        
        // Only a missing authentication is created here. An existing one keeps its dbset and db
        // until tokenizeProviderServer overwrites them, and a missing second token leaves the db
        // name unchanged.
        if (authentication == null) {
            authentication = DctproviderFactory.eINSTANCE.createCQAuth();
        }
        
        authentication.setLoginName(loginName);
        authentication.setPassword(password);
        authentication.setProviderLocation(this);
        tokenizeProviderServer();
        ActionResult result = authentication.login();
        return result;

    }
    
    /**
     * Detaches the session only when it has not expired, then drops authentication, queries and
     * artifact types and removes this location from the provider; the result is always
     * ActionResult.SUCCESS.
     */
    public ActionResult logoff() {
        CQSession cqSession = null;
        if (authentication != null) {
            CQAuth cqAuth = (CQAuth)authentication;
            
            // The detach call is skipped for an expired session, so an expired CQAuth is dropped
            // without touching its session.
            if(!cqAuth.isSessionExpired()) {
                cqSession = cqAuth.getCQSession();
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Logging off... calling cqSession.detach()", null);
                cqSession.detach();
            }
        }
        
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Logging off... cleaning up references to CQEntityDefs", null);
        cqSession = null;
        authentication = null;
        queryList = null;
        // Sends an UNSET notification when listeners exist. multisiteActivated, masteredLocations,
        // artifactCreatorTypeList, the action widgets and the default creator name keep their
        // values.
        unsetUserLocallyReplicated();

        // Each type is disposed before the list is cleared and nulled, the same steps
        // clearArtifactTypes performs.
        if(artifactTypeList != null) { 
            for (Iterator i = artifactTypeList.iterator(); i.hasNext();) {
                ArtifactType artifactType = (ArtifactType)i.next();
                artifactType.dispose();
            }
            artifactTypeList.clear();
            artifactTypeList = null;
        }
        
        ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();
        actionResult.setReasonCode(ActionResult.SUCCESS);
        // Removal happens last, after all state is cleared. The provider must still be set at this
        // point.
        getProvider().getLocationList().remove(this);
        return actionResult;

    }
    
    /**
     * Does nothing when an authentication exists. Otherwise it sets a new CQAuth, copies the user
     * id and password only when their values are non-null, and stores the whole providerServer as
     * the dbset name without splitting on '@', unlike createAuthentication.
     */
    public void createAuthenticationUsingAuthParmListValues(AuthParameterList parmList) {
        if (getAuthentication() != null) {
            return;
        }
        
        AttributeValue attrVal;
        setAuthentication(DctproviderFactory.eINSTANCE.createCQAuth());
        
        attrVal = parmList.getUserIdParameter().getValue();
        if (attrVal != null) {
            getAuthentication().setLoginName(attrVal.toString());
        }
        
        attrVal = parmList.getPasswordParameter().getValue();
        if (attrVal != null) {
            getAuthentication().setPassword(attrVal.toString());
        }
        
        ((CQAuth)getAuthentication()).setDbSetName(providerServer);
    }
    
    /**
     * Does nothing when an authentication exists. Otherwise it sets a new CQAuth with only the
     * login name, and its dbset and db come from splitting providerServer.
     */
    public void createAuthentication(String loginName) {
        if (getAuthentication() != null) {
            return;
        }
        setAuthentication(DctproviderFactory.eINSTANCE.createCQAuth());
        getAuthentication().setLoginName(loginName);
        tokenizeProviderServer();
    }
    
    /**
     * Goes through setAuthentication, so listeners get a SET notification. No session is detached
     * here.
     */
    public void nullifyAuthentication() {
        setAuthentication(null);
    }
    
    public ActionResult resetPassword(String oldPassword, String newPassword) {
        throw new UnsupportedOperationException();
    }
    
    public boolean validateNewPassword(String newPassword) {
        throw new UnsupportedOperationException();
    }
    
    public Task getTask(String id) {
        throw new UnsupportedOperationException();
    }
    
    public Task createTask(String assignmentAttribute, HashMap newTaskAttributes) {
        throw new UnsupportedOperationException();
    }
    
    public Task createTask(ArtifactType artifactType, HashMap newTaskAttributes) {
        throw new UnsupportedOperationException();
    }
    
    public void saveQueryList() {
        throw new UnsupportedOperationException();
    }
    
    public List queryTasks(String whereClause) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Only the three containment lists are handled here. Negative IDs mean the container link is
     * being removed.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_TYPE_LIST:
                    // The getter may load the list from the session if it is still null before the
                    // entry is removed.
                    return ((InternalEList)getArtifactTypeList()).basicRemove(otherEnd, msgs);
                case DctproviderPackage.CQ_PROVIDER_LOCATION__VALID_QUERY_OPERATOR_LIST:
                    return ((InternalEList)getValidQueryOperatorList()).basicRemove(otherEnd, msgs);
                case DctproviderPackage.CQ_PROVIDER_LOCATION__NO_OPERAND_OPERATOR_LIST:
                    return ((InternalEList)getNoOperandOperatorList()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }
    
    /**
     * Booleans are boxed to Boolean.TRUE or FALSE, and each reference feature uses get* or
     * basicGet* according to resolve. NAME returns the derived getName rather than the name field.
     * ARTIFACT_CREATORS rebuilds that list, and QUERY_LIST with resolve may load from the server
     * or throw WrappedException.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER_SERVER:
                return getProviderServer();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__NAME:
                return getName();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__VERBOSE:
                return isVerbose() ? Boolean.TRUE : Boolean.FALSE;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_TYPE_LIST:
                return getArtifactTypeList();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__VALID_QUERY_OPERATOR_LIST:
                return getValidQueryOperatorList();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__NO_OPERAND_OPERATOR_LIST:
                return getNoOperandOperatorList();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_CREATORS:
                return getArtifactCreators();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER:
                if (resolve)
                    return getProvider();
                return basicGetProvider();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__AUTHENTICATION:
                if (resolve)
                    return getAuthentication();
                return basicGetAuthentication();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__QUERY_LIST:
                if (resolve)
                    return getQueryList();
                return basicGetQueryList();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__FEATURE_TYPE:
                if (resolve)
                    return getFeatureType();
                return basicGetFeatureType();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__DEFECT_TYPE:
                if (resolve)
                    return getDefectType();
                return basicGetDefectType();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__MULTISITE_ACTIVATED:
                return isMultisiteActivated() ? Boolean.TRUE : Boolean.FALSE;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__LOCAL_REPLICA_DB_ID:
                return getLocalReplicaDbId();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__USER_LOCALLY_REPLICATED:
                return isUserLocallyReplicated() ? Boolean.TRUE : Boolean.FALSE;
            default:
                return eDynamicGet(eFeature, resolve);
        }
    }
    
    /**
     * For list features the current contents are replaced; for the artifact creators the list
     * being filled is rebuilt on each getArtifactCreators call, so the assigned values are lost on
     * the next read.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER_SERVER:
                setProviderServer((String)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__NAME:
                setName((String)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__VERBOSE:
                // A null value for any of the three boolean features fails on unboxing with a
                // NullPointerException.
                setVerbose(((Boolean)newValue).booleanValue());
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_TYPE_LIST:
                getArtifactTypeList().clear();
                getArtifactTypeList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__VALID_QUERY_OPERATOR_LIST:
                getValidQueryOperatorList().clear();
                getValidQueryOperatorList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__NO_OPERAND_OPERATOR_LIST:
                getNoOperandOperatorList().clear();
                getNoOperandOperatorList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_CREATORS:
                getArtifactCreators().clear();
                getArtifactCreators().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER:
                setProvider((Provider)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__AUTHENTICATION:
                setAuthentication((Authentication)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__QUERY_LIST:
                setQueryList((QueryList)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__FEATURE_TYPE:
                setFeatureType((FeatureType)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__DEFECT_TYPE:
                setDefectType((DefectType)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__MULTISITE_ACTIVATED:
                setMultisiteActivated(((Boolean)newValue).booleanValue());
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__LOCAL_REPLICA_DB_ID:
                setLocalReplicaDbId((String)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__USER_LOCALLY_REPLICATED:
                setUserLocallyReplicated(((Boolean)newValue).booleanValue());
                return;
            default:
                eDynamicSet(eFeature, newValue);
                return;
        }
    }
    
    /**
     * Lists are cleared rather than nulled. The two set-tracked booleans go through their unset
     * methods, so eIsSet reports false afterwards. Other features are reset to their default or
     * null through their setters, which also send notifications.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER_SERVER:
                setProviderServer(PROVIDER_SERVER_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__NAME:
                setName(NAME_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__VERBOSE:
                setVerbose(VERBOSE_EDEFAULT);
                return;
            // Clearing here removes the artifact types without calling dispose on them, unlike
            // logoff and clearArtifactTypes.
            case DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_TYPE_LIST:
                getArtifactTypeList().clear();
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__VALID_QUERY_OPERATOR_LIST:
                getValidQueryOperatorList().clear();
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__NO_OPERAND_OPERATOR_LIST:
                getNoOperandOperatorList().clear();
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_CREATORS:
                getArtifactCreators().clear();
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER:
                setProvider((Provider)null);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__AUTHENTICATION:
                setAuthentication((Authentication)null);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__QUERY_LIST:
                setQueryList((QueryList)null);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__FEATURE_TYPE:
                setFeatureType((FeatureType)null);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__DEFECT_TYPE:
                setDefectType((DefectType)null);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__MULTISITE_ACTIVATED:
                unsetMultisiteActivated();
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__LOCAL_REPLICA_DB_ID:
                setLocalReplicaDbId(LOCAL_REPLICA_DB_ID_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__USER_LOCALLY_REPLICATED:
                unsetUserLocallyReplicated();
                return;
            default:
                eDynamicUnset(eFeature);
                return;
        }
    }
    
    /**
     * Must agree with eUnset. A scalar reads as set when it differs from its default, a list when
     * it is non-null and non-empty, a reference when non-null, and the two set-tracked booleans by
     * their flag. Fields are read directly, so nothing is loaded or resolved.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER_SERVER:
                // With a null default this reduces to providerServer != null.
                return PROVIDER_SERVER_EDEFAULT == null ? providerServer != null : !PROVIDER_SERVER_EDEFAULT.equals(providerServer);
            case DctproviderPackage.CQ_PROVIDER_LOCATION__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case DctproviderPackage.CQ_PROVIDER_LOCATION__VERBOSE:
                return verbose != VERBOSE_EDEFAULT;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_TYPE_LIST:
                return artifactTypeList != null && !artifactTypeList.isEmpty();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__VALID_QUERY_OPERATOR_LIST:
                return validQueryOperatorList != null && !validQueryOperatorList.isEmpty();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__NO_OPERAND_OPERATOR_LIST:
                return noOperandOperatorList != null && !noOperandOperatorList.isEmpty();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_CREATORS:
                return artifactCreators != null && !artifactCreators.isEmpty();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER:
                return provider != null;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__AUTHENTICATION:
                return authentication != null;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__QUERY_LIST:
                return queryList != null;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__FEATURE_TYPE:
                return featureType != null;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__DEFECT_TYPE:
                return defectType != null;
            case DctproviderPackage.CQ_PROVIDER_LOCATION__MULTISITE_ACTIVATED:
                return isSetMultisiteActivated();
            case DctproviderPackage.CQ_PROVIDER_LOCATION__LOCAL_REPLICA_DB_ID:
                return LOCAL_REPLICA_DB_ID_EDEFAULT == null ? localReplicaDbId != null : !LOCAL_REPLICA_DB_ID_EDEFAULT.equals(localReplicaDbId);
            case DctproviderPackage.CQ_PROVIDER_LOCATION__USER_LOCALLY_REPLICATED:
                return isSetUserLocallyReplicated();
            default:
                return eDynamicIsSet(eFeature);
        }
    }
    
    /**
     * A proxy prints only the superclass form. The authentication, lists and references are left
     * out, and an unset flagged boolean prints "<unset>" instead of false.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();
        
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (providerServer: ");
        result.append(providerServer);
        result.append(", name: ");
        result.append(name);
        result.append(", verbose: ");
        result.append(verbose);
        result.append(", multisiteActivated: ");
        if (multisiteActivatedESet)
            result.append(multisiteActivated);
        else
            result.append("<unset>");
        result.append(", localReplicaDbId: ");
        result.append(localReplicaDbId);
        result.append(", userLocallyReplicated: ");
        if (userLocallyReplicatedESet)
            result.append(userLocallyReplicated);
        else
            result.append("<unset>");
        result.append(')');
        return result.toString();
    }
    
    /**
     * A CQException from either creating the helper or loading gives null. Other exceptions reach
     * the caller.
     */
    public Resource loadQueryResource(EditingDomain editingDomain, String xmiFileName) {
        try {
            RetrieveQueryUtil retrieveQueryUtil = new RetrieveQueryUtil(this);
            return retrieveQueryUtil.loadQueryResource(editingDomain, xmiFileName);
        }
        catch (CQException e) {
            return null;
        }
    }
    
    /**
     * Delegates directly. Nothing is caught here, so the helper's exceptions reach the caller.
     */
    public void saveQueryResource(EditingDomain editingDomain, Resource queryResource) {
        SaveQueryUtil saveQueryUtil = new SaveQueryUtil(this);
        saveQueryUtil.saveQueryResource(editingDomain, queryResource);
    }
    
    /**
     * Unlike the extract methods, it does not need exactly two tokens. The first token becomes the
     * dbset name and the second the db name, and extra tokens are ignored. Example: "CQMS@SAMPL@X"
     * gives CQMS and SAMPL, while "CQMS" sets only the dbset and leaves the db name as it was. An
     * authentication must be set.
     */
    private void tokenizeProviderServer() {
        StringTokenizer st = new StringTokenizer(providerServer, "@");
        if (st.countTokens() > 0) {
            ((CQAuth)authentication).setDbSetName(st.nextToken().trim());
        }
		if (st.hasMoreTokens()) {
			((CQAuth)authentication).setDbName(st.nextToken().trim());
		}
    }
    
    /**
     * Returns a fresh empty list when there is no session, so callers can iterate without a null
     * check. That empty list is not cached.
     */
    public EList getAllPossibleArtifactTypes() {
        if (getArtifactTypeList() == null) {
            return new BasicEList();
        }
        return artifactTypeList;
    }
    
    /**
     * Logs the existing authentication in again without checking the returned ActionResult. It
     * then replaces artifactTypeList from the new session, leaving the previous entries
     * undisposed. An authentication must be set.
     */
    public void restoreSession() throws ProviderException {
        CQAuth auth = (CQAuth)getAuthentication();
        auth.login();
        
        initializeArtifactTypeList(auth.getCQSession());
    }
    
    /**
     * Filters the cached artifact types: it skips families and keeps only types the session allows
     * to be submitted. The list field is assigned before the loop, so a CQException leaves a
     * partial list cached while throwing ProviderException with ERROR.
     */
    public EList getArtifactCreatorTypeList() throws ProviderException {
        if (artifactCreatorTypeList == null) {
            try {
                artifactCreatorTypeList = new BasicEList();
                Iterator ii = getArtifactTypeList().iterator();                
                
                while (ii.hasNext()) {
                    ArtifactType type = (ArtifactType)ii.next();

                    if (((CQArtifactType)type).getEntityDef().IsFamily()) {
                        continue;
                    }
                    
                    if (((CQAuth)getAuthentication()).getCQSession().CanSubmit(type.getTypeName()) ) {
                        artifactCreatorTypeList.add(type);
                    }
                }
            }
            catch (CQException ex) {
                throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
            }
        }

        return artifactCreatorTypeList;
    }

    /**
     * Same classification as getArtifactTypeList, but it uses the given session and always
     * replaces the field, even when a list is already cached. A CQException keeps the types added
     * so far.
     */
    private void initializeArtifactTypeList(CQSession session) {
        artifactTypeList = new EObjectContainmentEList(ArtifactType.class, this, DctproviderPackage.CQ_PROVIDER_LOCATION__ARTIFACT_TYPE_LIST);
        try {
            String[] artnames = session.GetEntityDefNames();
            for (int i = 0; i < artnames.length; ++i) {
                CQEntityDef eDef = session.GetEntityDef(artnames[i]);
                // Only LB_AUX_ENTITY defs named attachments or history in any case get the
                // specialised types. Every other def becomes a plain CQArtifactType named after
                // the def.
                if (eDef.GetType() == Constants.LB_AUX_ENTITY && eDef.GetName().equalsIgnoreCase("attachments")) {
                    CQAttachmentArtifactType cqAttachmentArtifactType = DctproviderFactory.eINSTANCE.createCQAttachmentArtifactType();
                    cqAttachmentArtifactType.setTypeName("Attachments");
                    cqAttachmentArtifactType.setEntityDef(eDef);
                    cqAttachmentArtifactType.setProviderLocation(this);
                    artifactTypeList.add(cqAttachmentArtifactType);
                }
                else if(eDef.GetType() == Constants.LB_AUX_ENTITY && eDef.GetName().equalsIgnoreCase("history")) {
                    CQHistoryArtifactType at = DctproviderFactory.eINSTANCE.createCQHistoryArtifactType();
                    at.setEntityDef(eDef);
                    at.setProviderLocation(this);
                    artifactTypeList.add(at);
                }
                else {
                    CQArtifactType newArtType = DctproviderFactory.eINSTANCE.createCQArtifactType();
                    newArtType.setTypeName(artnames[i]);
                    newArtType.setEntityDef(eDef);
                    newArtType.setProviderLocation(this);
                    artifactTypeList.add(newArtType);
                }
            }
            
            String[] families = session.GetEntityDefFamilyNames();
            for (int i = 0 ; i < families.length; ++i) {
                CQArtifactType newArtType = DctproviderFactory.eINSTANCE.createCQArtifactType();
                newArtType.setTypeName(families[i]);
                newArtType.setEntityDef(session.GetEntityDefFamily(families[i]));
                newArtType.setProviderLocation(this);
                artifactTypeList.add(newArtType);
            }
        }
        catch (CQException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes, clears, then nulls the list, so the next getArtifactTypeList call reloads from the
     * session. A null list is left alone.
     */
    private void clearArtifactTypes() {
        if (artifactTypeList != null) {
            for (Iterator i = artifactTypeList.iterator(); i.hasNext();) {
                ArtifactType artifactType = (ArtifactType)i.next();
                artifactType.dispose();
            }
            artifactTypeList.clear();
            artifactTypeList = null;
        }
    }
    
    /**
     * Unlike logoff, it keeps the authentication object and this location's place in the provider.
     * It releases the session, then cancels jobs whose family is this location. The job
     * cancellation is skipped when there is no authentication.
     */
    public void terminateSession() {
        clearArtifactTypes();
        
        if(authentication != null) {
            ((CQAuth)authentication).releaseSession();
            Job.getJobManager().cancel(this);
        }
    }
    
    /**
     * Each id must be a decimal string. Path segments are joined with '/', e.g. {"Public
     * Queries","Open"} gives "Public Queries/Open". The id "0" of a local folder names no workspace
     * item and leaves its entry null. Any failure is logged and leaves the remaining entries null.
     */
    public QueryResource[] getFoldersUsingSecureIds(Object[] objectIds) {
        // One slot per id in input order. Slots for skipped or failed ids stay null.
        QueryResource[] resources = new QueryResource[objectIds.length];
    
        try {
            CQSession session = CQSessionHelper.getCQSession(this);
            CQWorkSpaceMgr work = session.GetWorkSpace();
            for(int j = 0; j < objectIds.length; ++j) {
                if(objectIds[j].equals("0")) {
                    continue;
                }
                String pathName = "";

                // Long.parseLong throws NumberFormatException for a non-decimal id, and the catch
                // below ends the loop.
                String[] path = work.GetWorkspaceItemPathName(Long.parseLong((String)objectIds[j]), 1);
                for(int i = 0; i < path.length; ++i) {
                    pathName += path[i] + "/";
                }
                // Removes only the trailing '/' added by the loop. An empty path leaves pathName
                // empty.
                if(pathName.length() > 0) {
                    pathName = pathName.substring(0, pathName.length() - 1);
                }
                // The lookup goes through getQueryList, so the first call may load the query tree
                // from the server.
                resources[j] = getQueryList().getQueryResource(pathName);
            }
        } catch(Exception e) {
            Logger.logError("Unable to auto-expand folders on " + this.getName(), e);
        }
        return resources;
    }
    

}
