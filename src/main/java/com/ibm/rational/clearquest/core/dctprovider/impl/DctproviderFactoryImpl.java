/*
 * Builds the model objects of the dctprovider package and converts its data types to and from
 * strings, as the EMF factory for that package. create() picks a no-argument creator by the
 * class's classifier ID. createFromString() and convertToString() pick a conversion by the data
 * type's classifier ID: the two enumerations are looked up by literal, and every other data type
 * goes through a typed helper to EFactoryImpl's default conversion. Extra creators take
 * constructor arguments (names, types, provider locations, callbacks, query fields) and are never
 * reached from create(). createEmailOptionsActionWidget puts an email-options action and a
 * labelled UI into a new core ActionWidget.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactTypeHolder;
import com.ibm.rational.clearquest.core.dctprovider.CQAssociatedArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeDescriptorHelper;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQAuthParms;
import com.ibm.rational.clearquest.core.dctprovider.CQEventMapper;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.CQParameterList;
import com.ibm.rational.clearquest.core.dctprovider.CQProvider;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.CQQueryParameterList;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.RemoteLinks;
import com.ibm.rational.clearquest.core.dctprovider.actions.AddDBSetAction;
import com.ibm.rational.clearquest.core.dctprovider.actions.ChangeEmailOptionAction;
import com.ibm.rational.clearquest.core.dctprovider.actions.ChangeProfileAction;
import com.ibm.rational.clearquest.core.dctprovider.actions.ImportProfileDBSetAction;
import com.ibm.rational.clearquest.core.dctprovider.actions.NamedListEditAction;
import com.ibm.rational.clearquest.core.dctprovider.actions.RemoveDBSetAction;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactHierarchy;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQSession;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Factory */
public class DctproviderFactoryImpl extends EFactoryImpl implements DctproviderFactory {

    /**
     * EMF calls this when it builds objects reflectively, for example while loading a model, so
     * each case uses the no-argument creator. For instance, a class whose ID equals CQ_ARTIFACT
     * gets createCQArtifact(), which also marks the new artifact top-level. An ID with no case,
     * including a data type ID, throws IllegalArgumentException naming the class.
     */
    public EObject create( EClass eClass ) {
        switch( eClass.getClassifierID() ) {
            case  DctproviderPackage.CQ_ACTION: return createCQAction();
            case  DctproviderPackage.CQ_ARTIFACT: return createCQArtifact();
            case  DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION: return createCQArtifactCreatorAction();
            case  DctproviderPackage.CQ_ARTIFACT_TYPE: return createCQArtifactType();
            case  DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER: return createCQArtifactTypeHolder();
            case  DctproviderPackage.CQ_ATTACHMENT_ACTION: return createCQAttachmentAction();
            case  DctproviderPackage.CQ_ATTACHMENT_ARTIFACT: return createCQAttachmentArtifact();
            case  DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE: return createCQAttachmentArtifactType();
            case  DctproviderPackage.CQ_AUTH: return createCQAuth();
            case  DctproviderPackage.CQ_AUTH_PARMS: return createCQAuthParms();
            case DctproviderPackage.CQ_EVENT_MAPPER: return createCQEventMapper();
            case DctproviderPackage.CQ_PARAMETER: return createCQParameter();
            case DctproviderPackage.CQ_PARAMETER_LIST: return createCQParameterList();
            case DctproviderPackage.CQ_PROVIDER: return createCQProvider();
            case DctproviderPackage.CQ_PROVIDER_LOCATION: return createCQProviderLocation();
            case DctproviderPackage.CQ_QUERY_PARAMETER_LIST: return createCQQueryParameterList();
            case DctproviderPackage.REMOTE_LINKS: return createRemoteLinks();
            case DctproviderPackage.CQ_HISTORY_ARTIFACT: return createCQHistoryArtifact();
            case DctproviderPackage.GROUP_ATTRIBUTE: return createGroupAttribute();
            case DctproviderPackage.GROUP_QUERY_PARAMETER: return createGroupQueryParameter();
            case DctproviderPackage.CQ_ATTRIBUTE_DESCRIPTOR_HELPER: return createCQAttributeDescriptorHelper();
            case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE: return createCQHistoryArtifactType();
            case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE: return createCQAssociatedArtifactType();
            default:
                throw new IllegalArgumentException( "The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Data type IDs continue after the class IDs. A LOADED_ATTRIBUTE_STATUS is looked up by its
     * literal like a CQ_ATTRIBUTE_TYPE, so values that convertToString writes can be read back.
     */
    public Object createFromString( EDataType eDataType, String initialValue ) {
        // The switch decides by classifier ID, not by the Java type of the value. An ID that
        // matches neither an enumeration nor a listed data type falls to the default case and
        // throws.
        switch (eDataType.getClassifierID()) {
            case DctproviderPackage.CQ_ATTRIBUTE_TYPE:
            {
                // get() returns null for a literal that isn't an enumerator. That null becomes an
                // IllegalArgumentException, so a bad value fails here and no null is stored. For
                // example, "foo" gives "The value 'foo' is not a valid enumerator of '<type
                // name>'".
                AttributeType result = CQAttributeType.get( initialValue );
                if ( result == null ) {
                    throw new IllegalArgumentException( "The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'" ); 
                }
                return result;
            }
            case DctproviderPackage.LOADED_ATTRIBUTE_STATUS:
            {
                // Follows the same rule as the attribute type: an unknown literal throws instead
                // of returning null.
                LoadedAttributeStatus result = LoadedAttributeStatus.get( initialValue );
                if ( result == null ) {
                    throw new IllegalArgumentException( "The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'" ); 
                }
                return result;
            }
            // The remaining data types wrap native handles, lists, query results and widgets. Each
            // one goes to its typed helper, which casts the result of the superclass's default
            // conversion.
            case DctproviderPackage.CQ_ENTITY_DEF: return createCQEntityDefFromString(eDataType, initialValue);
            case DctproviderPackage.CQ_ENTITY: return createCQEntityFromString(eDataType, initialValue);
            case DctproviderPackage.CQ_SESSION: return createCQSessionFromString(eDataType, initialValue);
            case DctproviderPackage.LIST: return createListFromString(eDataType, initialValue);
            case DctproviderPackage.QUERY_RESULT: return createQueryResultFromString(eDataType, initialValue);
            case DctproviderPackage.ACTION_WIDGET: return createActionWidgetFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException( "The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    public String convertToString( EDataType eDataType, Object instanceValue ) {
        switch (eDataType.getClassifierID()) {
            // A null value gives a null string, not the text "null". A non-null enumerator is
            // written with its toString().
            case DctproviderPackage.CQ_ATTRIBUTE_TYPE:  return instanceValue == null ? null : instanceValue.toString();
            case DctproviderPackage.LOADED_ATTRIBUTE_STATUS:  return instanceValue == null ? null : instanceValue.toString();
            // Each non-enumeration type is handled by its helper, which returns the superclass's
            // default string for that value.
            case DctproviderPackage.CQ_ENTITY_DEF: return convertCQEntityDefToString(eDataType, instanceValue);
            case DctproviderPackage.CQ_ENTITY: return convertCQEntityToString(eDataType, instanceValue);
            case DctproviderPackage.CQ_SESSION: return convertCQSessionToString(eDataType, instanceValue);
            case DctproviderPackage.LIST: return convertListToString(eDataType, instanceValue);
            case DctproviderPackage.QUERY_RESULT: return convertQueryResultToString(eDataType, instanceValue);
            case DctproviderPackage.ACTION_WIDGET: return convertActionWidgetToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException( "The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Creates an action with no name, as create() needs for reflective building.
     */
    public CQAction createCQAction() {
        CQActionImpl cqAction = new CQActionImpl();
        return cqAction;
    }

    /**
     * Passes the name to the CQActionImpl constructor. create() never calls this variant.
     */
    public CQAction createCQAction( String initName ) {
        CQActionImpl cqAction = new CQActionImpl( initName );
        return cqAction;
    }

    /**
     * Passes the name and the int type to the CQActionImpl constructor unchanged. This code does
     * no range check on the type.
     */
    public CQAction createCQAction( String name, int type ) {
        return new CQActionImpl(name, type);
    }

    /**
     * Returns the concrete CQRecordScript type rather than an interface, and no classifier ID in
     * create() leads here.
     */
    public CQRecordScript createCQRecordScript( String name) {
        return new CQRecordScript(name);
    }
    /**
     * Returns a ChangeEmailOptionAction typed as CQAction. createEmailOptionsActionWidget gets its
     * action through this method on the singleton factory.
     */
    public CQAction createEmailOptionsAction() {
    	return new ChangeEmailOptionAction();
    }

    public CQAction createChangeProfileAction() {
    	return new ChangeProfileAction();
    }
    /**
     * The DB-set actions below are returned as their concrete classes. Each call builds a new
     * instance, so no action object is shared between callers.
     */
    public ImportProfileDBSetAction createImportProfileDBSetAction() {
        return new ImportProfileDBSetAction();
    }

    public RemoveDBSetAction createRemoveDBSetAction() {
        return new RemoveDBSetAction();
    }

    public AddDBSetAction createAddDBSetAction() {
        return new AddDBSetAction();
    }
    
    /**
     * Returns a NamedListEditAction typed as a plain CQAction.
     */
    public CQAction createEditNamedListAction() {
        return new NamedListEditAction();
    }

    /**
     * Builds a named attachment action. The unnamed form used by create() is
     * createCQAttachmentAction().
     */
    public CQAttachmentAction createCQAttachmentAction( String initName ) {
        CQAttachmentAction cqAttachmentAction = new CQAttachmentActionImpl( initName );
        return cqAttachmentAction;
    }

    /**
     * A ProviderException from the constructor reaches the caller. createCQProvider(Callback)
     * swallows the same exception.
     */
    public CQAction createCQArtifactCreatorAction( CQArtifactType type, ProviderLocation prov ) throws ProviderException {
        CQArtifactCreatorActionImpl cqAction = new CQArtifactCreatorActionImpl( type, prov );
        return cqAction;
    }

    public CQArtifact createCQArtifact() {
        CQArtifactImpl cqArtifact = new CQArtifactImpl();
        // Every artifact built here, including those EMF builds through create(), starts as a
        // top-level artifact. A caller that needs another hierarchy level has to set it after
        // creation.
        cqArtifact.setArtifactHierarchy(ArtifactHierarchy.TOP_LEVEL_ARTIFACT_LITERAL);
        return cqArtifact;
    }

    public CQArtifactType createCQArtifactType() {
        CQArtifactTypeImpl cqArtifactType = new CQArtifactTypeImpl();
        return cqArtifactType;
    }

    public CQAuth createCQAuth() {
        CQAuthImpl cqAuth = new CQAuthImpl();
        return cqAuth;
    }

    public CQAuthParms createCQAuthParms() {
        CQAuthParmsImpl cqAuthParms = new CQAuthParmsImpl();
        return cqAuthParms;
    }

    public CQEventMapper createCQEventMapper() {
        CQEventMapperImpl cqEventMapper = new CQEventMapperImpl();
        return cqEventMapper;
    }

    public CQParameter createCQParameter() {
        CQParameterImpl cqParameter = new CQParameterImpl();
        return cqParameter;
    }

    public CQParameterList createCQParameterList() {
        CQParameterListImpl cqParameterList = new CQParameterListImpl();
        return cqParameterList;
    }

    /**
     * Creates a provider without a callback. create() uses this form.
     */
    public CQProvider createCQProvider() {
        CQProviderImpl cqProvider = new CQProviderImpl();
        return cqProvider;
    }
    
    /**
     * The constructor may throw ProviderException. When it does, the exception is dropped and the
     * variable keeps its initial null. Callers must therefore test the result before using it.
     */
    public CQProvider createCQProvider( Callback callback) {
        CQProviderImpl cqProvider = null;
        try {
            cqProvider = new CQProviderImpl( callback );
        }
        catch ( ProviderException e ) {}
        
        return cqProvider;
    }

    public CQProviderLocation createCQProviderLocation() {
        CQProviderLocationImpl cqProviderLocation = new CQProviderLocationImpl();
        return cqProviderLocation;
    }

    public CQQueryParameterList createCQQueryParameterList() {
        CQQueryParameterListImpl cqQueryParameterList = new CQQueryParameterListImpl();
        return cqQueryParameterList;
    }
    
    /**
     * Creates a creator action with no artifact type or location. It is the one create() reaches
     * for CQ_ARTIFACT_CREATOR_ACTION, unlike the two-argument form, which can throw.
     */
    public CQArtifactCreatorAction createCQArtifactCreatorAction() {
        CQArtifactCreatorActionImpl cqArtifactCreatorAction = new CQArtifactCreatorActionImpl();
        return cqArtifactCreatorAction;
    }

    public RemoteLinks createRemoteLinks() {
        RemoteLinksImpl remoteLinks = new RemoteLinksImpl();
        return remoteLinks;
    }

    public CQHistoryArtifact createCQHistoryArtifact() {
        CQHistoryArtifactImpl cqHistoryArtifact = new CQHistoryArtifactImpl();
        return cqHistoryArtifact;
    }

    public GroupAttribute createGroupAttribute() {
        GroupAttributeImpl groupAttribute = new GroupAttributeImpl();
        return groupAttribute;
    }

    public GroupQueryParameter createGroupQueryParameter() {
        GroupQueryParameterImpl groupQueryParameter = new GroupQueryParameterImpl();
        return groupQueryParameter;
    }

    /**
     * Creates a helper with no entity definition or field. The two-argument form binds both at
     * construction.
     */
    public CQAttributeDescriptorHelper createCQAttributeDescriptorHelper() {
        CQAttributeDescriptorHelperImpl cqAttributeDescriptorHelper = new CQAttributeDescriptorHelperImpl();
        return cqAttributeDescriptorHelper;
    }

    public CQHistoryArtifactType createCQHistoryArtifactType() {
        CQHistoryArtifactTypeImpl cqHistoryArtifactType = new CQHistoryArtifactTypeImpl();
        return cqHistoryArtifactType;
    }

    public CQAssociatedArtifactType createCQAssociatedArtifactType() {
        CQAssociatedArtifactTypeImpl cqAssociatedArtifactType = new CQAssociatedArtifactTypeImpl();
        return cqAssociatedArtifactType;
    }

    /**
     * Binds the helper to a record definition and one of its query fields at construction. Neither
     * argument is checked for null here.
     */
    public CQAttributeDescriptorHelper createCQAttributeDescriptorHelper( CQEntityDef entityDef,
                                                                          CQQueryFieldDef field ) {
        CQAttributeDescriptorHelperImpl cqAttributeDescriptorHelper = new CQAttributeDescriptorHelperImpl( entityDef, field );
        return cqAttributeDescriptorHelper;
    }

    /**
     * Creates an attachment artifact. Unlike createCQArtifact(), it sets no artifact hierarchy.
     */
    public CQAttachmentArtifact createCQAttachmentArtifact() {
        CQAttachmentArtifactImpl cqAttachmentArtifact = new CQAttachmentArtifactImpl();
        return cqAttachmentArtifact;
    }

    public CQAttachmentArtifactType createCQAttachmentArtifactType() {
        CQAttachmentArtifactTypeImpl cqAttachmentArtifactType = new CQAttachmentArtifactTypeImpl();
        return cqAttachmentArtifactType;
    }

    /**
     * Creates an unnamed attachment action, the form create() uses for CQ_ATTACHMENT_ACTION.
     */
    public CQAttachmentAction createCQAttachmentAction() {
        CQAttachmentActionImpl cqAttachmentAction = new CQAttachmentActionImpl();
        return cqAttachmentAction;
    }

    public CQArtifactTypeHolder createCQArtifactTypeHolder() {
        CQArtifactTypeHolderImpl cqArtifactTypeHolder = new CQArtifactTypeHolderImpl();
        return cqArtifactTypeHolder;
    }
    
    /**
     * Delegates to EFactoryImpl's default string conversion and casts the result to CQEntity. The
     * cast fixes the return type the switch in createFromString() hands back for CQ_ENTITY.
     */
    public CQEntity createCQEntityFromString(EDataType eDataType, String initialValue) {
        return (CQEntity)super.createFromString(eDataType, initialValue);
    }

    /**
     * Writes the entity with the superclass's default conversion. This code adds no format of its
     * own.
     */
    public String convertCQEntityToString(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * Uses the same default-conversion-and-cast pattern for the session handle.
     */
    public CQSession createCQSessionFromString( EDataType eDataType, String initialValue ) {
        return (CQSession)super.createFromString( eDataType, initialValue );
    }

    public String convertCQSessionToString( EDataType eDataType, Object instanceValue ) {
        return super.convertToString( eDataType, instanceValue );
    }

    /**
     * The list is untyped, so the elements get no cast here; only the container is cast to List.
     */
    public List createListFromString( EDataType eDataType, String initialValue ) {
        return (List)super.createFromString( eDataType, initialValue );
    }

    public String convertListToString( EDataType eDataType, Object instanceValue ) {
        return super.convertToString( eDataType, instanceValue );
    }
    
    /**
     * Casts the default conversion to QueryResult for the QUERY_RESULT case of createFromString().
     */
    public QueryResult createQueryResultFromString( EDataType eDataType, String initialValue ) {
            return (QueryResult)super.createFromString( eDataType, initialValue );    
    }
    
    public String convertQueryResultToString( EDataType eDataType, Object instanceValue ) {
        return super.convertToString( eDataType, instanceValue );
    }

    /**
     * Casts the default conversion to ActionWidget for the ACTION_WIDGET case.
     */
    public ActionWidget createActionWidgetFromString( EDataType eDataType, String initialValue) {
        return (ActionWidget)super.createFromString( eDataType, initialValue );
    }
    
    public String convertActionWidgetToString( EDataType eDataType, Object instanceValue ) {
        return super.convertToString( eDataType, instanceValue );   
    }

    /**
     * getEPackage() returns the package this factory instance is attached to. The cast assumes
     * that package is the dctprovider package.
     */
    public DctproviderPackage getDctproviderPackage() {
        return (DctproviderPackage)getEPackage();
    }

    /**
     * Casts the default conversion to CQEntityDef for the CQ_ENTITY_DEF case.
     */
    public CQEntityDef createCQEntityDefFromString( EDataType eDataType, String initialValue ) {
        return (CQEntityDef)super.createFromString( eDataType, initialValue );
    }

    public String convertCQEntityDefToString( EDataType eDataType, Object instanceValue ) {
        return super.convertToString( eDataType, instanceValue );
    }

    /**
     * Unlike getDctproviderPackage(), this returns the static package singleton whatever package
     * the instance is attached to.
     */
    public static DctproviderPackage getPackage() {
        return DctproviderPackage.eINSTANCE;
    }

    
    public ActionWidget createEmailOptionsActionWidget(){
        // Builds the widget with the core factory, since ActionWidget belongs to the core model
        // and not to this package.
        ActionWidget widget = CoreFactory.eINSTANCE.createActionWidget();
        // The action comes from the registered singleton factory, not necessarily from this
        // instance.
        widget.setAction( DctproviderFactory.eINSTANCE.createEmailOptionsAction() );
        // The UI has to be set before the next line, which writes the label onto the UI object
        // returned by getUI().
        widget.setUI(CoreFactory.eINSTANCE.createUI());
        // The label text is read from the message bundle under the ChangeEmailOptions.label key,
        // so it follows the bundle's localisation.
        widget.getUI().setLabel(Messages.getString("ChangeEmailOptions.label")); //$NON-NLS-1$
        return widget;
    }
   
    
}
