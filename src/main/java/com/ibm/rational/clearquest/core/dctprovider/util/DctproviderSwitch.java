/*
 * Dispatches an EMF object to a type-specific handler chosen from its class in the dctprovider
 * model, so a subclass can attach behaviour per type by overriding case methods instead of writing
 * instanceof chains. A call enters through doSwitch(EObject), which hands the object's EClass to
 * doSwitch(EClass, EObject). That method climbs the first-supertype chain until it reaches a class
 * owned by the shared modelPackage. Then doSwitch(int, EObject) runs the case methods for that
 * classifier from most specific to most general, returning the first non-null result, with
 * defaultCase as the last fallback. Every case method and defaultCase here returns null, so an
 * unextended switch returns null for any object.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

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
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter;
import com.ibm.rational.clearquest.core.dctprovider.RemoteLinks;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.AssociableTypeHolder;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptorHelper;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Mapper;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.artifact.dct.DctProviderLocation;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class DctproviderSwitch
{

	/**
	 * Shared by every instance and set on first construction; doSwitch(EClass, EObject) compares
	 * class containers against it by identity, so it must be the same package object that owns the
	 * model's EClasses.
	 */
	protected static DctproviderPackage modelPackage;
	
	public DctproviderSwitch()
	{
		// The null check means later constructions reuse the already-set package rather than
		// assigning eINSTANCE again.
		if (modelPackage == null)
		{
			modelPackage = DctproviderPackage.eINSTANCE;
		}
	}

	public Object doSwitch(EObject theEObject)
	{
		// Needs a non-null object; its runtime EClass picks the branch, so the declared Java type
		// of the argument plays no part.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected Object doSwitch(EClass theEClass, EObject theEObject)
	{
	    // Identity comparison: classifier IDs are numbered per package, so only a class directly
	    // contained in this package may be switched on by ID; an ID from another package would
	    // select an unrelated branch.
	    if (theEClass.eContainer() == modelPackage) 
	    {
	      return doSwitch(theEClass.getClassifierID(), theEObject);
	    }
	    else 
	    {
	      // For a class from another package, only the first supertype is followed, recursively.
	      // Example: a foreign class whose first supertype is CQArtifact reaches CQArtifact on the
	      // second call, which is in modelPackage, and is dispatched as CQ_ARTIFACT. Later
	      // supertypes are never tried.
	      List eSuperTypes = theEClass.getESuperTypes();
	      // A class with no supertypes that never reached modelPackage ends in defaultCase.
	      return
	        eSuperTypes.isEmpty() ?
	          defaultCase(theEObject) :
	          doSwitch((EClass)eSuperTypes.get(0), theEObject);
	    }
	}

	protected Object doSwitch(int classifierID, EObject theEObject)
	{
	    // Each branch casts to the class the ID names, then asks handlers from most specific to
	    // most general; a null result means not handled and moves on to the next one, so an
	    // override cannot return null as a real answer. The cast relies on the ID having come from
	    // the object's own EClass, as doSwitch(EClass, EObject) provides.
	    switch (classifierID)
	    {
	    	case DctproviderPackage.CQ_ACTION :
	    	{
	        CQAction cqAction = (CQAction)theEObject;
	        Object result = caseCQAction(cqAction);
	        // Example of a chain: for a CQAction, caseCQAction returning null leads to caseAction,
	        // and if that also returns null the result comes from defaultCase.
	        if (result == null) result = caseAction(cqAction);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_ARTIFACT :
	    	{
	        CQArtifact cqArtifact = (CQArtifact)theEObject;
	        Object result = caseCQArtifact(cqArtifact);
	        if (result == null) result = caseArtifact(cqArtifact);
	        if (result == null) result = caseAssociable(cqArtifact);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION :
	    	{
	        CQArtifactCreatorAction cqArtifactCreatorAction = (CQArtifactCreatorAction)theEObject;
	        Object result = caseCQArtifactCreatorAction(cqArtifactCreatorAction);
	        // A creator action goes through caseCQAction before caseAction, so an override of
	        // caseCQAction also covers creator actions unless caseCQArtifactCreatorAction returns
	        // non-null first.
	        if (result == null) result = caseCQAction(cqArtifactCreatorAction);
	        if (result == null) result = caseAction(cqArtifactCreatorAction);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_ARTIFACT_TYPE :
	    	{
	        CQArtifactType cqArtifactType = (CQArtifactType)theEObject;
	        Object result = caseCQArtifactType(cqArtifactType);
	        if (result == null) result = caseArtifactType(cqArtifactType);
	        if (result == null) result = caseAssociable(cqArtifactType);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER :
	    	{
	        CQArtifactTypeHolder cqArtifactTypeHolder = (CQArtifactTypeHolder)theEObject;
	        Object result = caseCQArtifactTypeHolder(cqArtifactTypeHolder);
	        // Type holders go through caseAssociableTypeHolder and then caseAssociable, not
	        // through any artifact-type handler.
	        if (result == null) result = caseAssociableTypeHolder(cqArtifactTypeHolder);
	        if (result == null) result = caseAssociable(cqArtifactTypeHolder);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_ATTACHMENT_ACTION :
	    	{
	        CQAttachmentAction cqAttachmentAction = (CQAttachmentAction)theEObject;
	        Object result = caseCQAttachmentAction(cqAttachmentAction);
	        if (result == null) result = caseCQAction(cqAttachmentAction);
	        if (result == null) result = caseAction(cqAttachmentAction);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT :
	    	{
	        CQAttachmentArtifact cqAttachmentArtifact = (CQAttachmentArtifact)theEObject;
	        Object result = caseCQAttachmentArtifact(cqAttachmentArtifact);
	        // Attachment artifacts pass through caseCQArtifact, then caseArtifact and
	        // caseAssociable, in that order.
	        if (result == null) result = caseCQArtifact(cqAttachmentArtifact);
	        if (result == null) result = caseArtifact(cqAttachmentArtifact);
	        if (result == null) result = caseAssociable(cqAttachmentArtifact);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE :
	    	{
	        CQAttachmentArtifactType cqAttachmentArtifactType = (CQAttachmentArtifactType)theEObject;
	        Object result = caseCQAttachmentArtifactType(cqAttachmentArtifactType);
	        if (result == null) result = caseCQArtifactType(cqAttachmentArtifactType);
	        if (result == null) result = caseArtifactType(cqAttachmentArtifactType);
	        if (result == null) result = caseAssociable(cqAttachmentArtifactType);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_AUTH :
	    	{
	        CQAuth cqAuth = (CQAuth)theEObject;
	        Object result = caseCQAuth(cqAuth);
	        if (result == null) result = caseAuthentication(cqAuth);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_AUTH_PARMS :
	    	{
	        CQAuthParms cqAuthParms = (CQAuthParms)theEObject;
	        Object result = caseCQAuthParms(cqAuthParms);
	        // CQAuthParms tries caseAuthParameterList before the more general caseParameterList.
	        if (result == null) result = caseAuthParameterList(cqAuthParms);
	        if (result == null) result = caseParameterList(cqAuthParms);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_EVENT_MAPPER :
	    	{
	        CQEventMapper cqEventMapper = (CQEventMapper)theEObject;
	        Object result = caseCQEventMapper(cqEventMapper);
	        if (result == null) result = caseMapper(cqEventMapper);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_PARAMETER :
	    	{
	        CQParameter cqParameter = (CQParameter)theEObject;
	        Object result = caseCQParameter(cqParameter);
	        if (result == null) result = caseParameter(cqParameter);
	        // CQParameter tries caseParameter before caseAttribute.
	        if (result == null) result = caseAttribute(cqParameter);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_PARAMETER_LIST :
	    	{
	        CQParameterList cqParameterList = (CQParameterList)theEObject;
	        Object result = caseCQParameterList(cqParameterList);
	        if (result == null) result = caseParameterList(cqParameterList);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_PROVIDER :
	    	{
	        CQProvider cqProvider = (CQProvider)theEObject;
	        Object result = caseCQProvider(cqProvider);
	        if (result == null) result = caseProvider(cqProvider);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_PROVIDER_LOCATION :
	    	{
	        CQProviderLocation cqProviderLocation = (CQProviderLocation)theEObject;
	        Object result = caseCQProviderLocation(cqProviderLocation);
	        // CQProviderLocation tries caseDctProviderLocation before caseProviderLocation.
	        if (result == null) result = caseDctProviderLocation(cqProviderLocation);
	        if (result == null) result = caseProviderLocation(cqProviderLocation);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_QUERY_PARAMETER_LIST :
	    	{
	        CQQueryParameterList cqQueryParameterList = (CQQueryParameterList)theEObject;
	        Object result = caseCQQueryParameterList(cqQueryParameterList);
	        if (result == null) result = caseQueryParameterList(cqQueryParameterList);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.REMOTE_LINKS :
	    	{
	        RemoteLinks remoteLinks = (RemoteLinks)theEObject;
	        Object result = caseRemoteLinks(remoteLinks);
	        // RemoteLinks skips caseCQArtifactType and goes straight to caseArtifactType, so a
	        // caseCQArtifactType override does not see it.
	        if (result == null) result = caseArtifactType(remoteLinks);
	        if (result == null) result = caseAssociable(remoteLinks);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_HISTORY_ARTIFACT :
	    	{
	        CQHistoryArtifact cqHistoryArtifact = (CQHistoryArtifact)theEObject;
	        Object result = caseCQHistoryArtifact(cqHistoryArtifact);
	        if (result == null) result = caseCQArtifact(cqHistoryArtifact);
	        if (result == null) result = caseArtifact(cqHistoryArtifact);
	        if (result == null) result = caseAssociable(cqHistoryArtifact);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.GROUP_ATTRIBUTE :
	    	{
	        GroupAttribute groupAttribute = (GroupAttribute)theEObject;
	        Object result = caseGroupAttribute(groupAttribute);
	        if (result == null) result = caseAttribute(groupAttribute);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.GROUP_QUERY_PARAMETER :
	    	{
	        GroupQueryParameter groupQueryParameter = (GroupQueryParameter)theEObject;
	        Object result = caseGroupQueryParameter(groupQueryParameter);
	        // GroupQueryParameter falls back only to caseQueryParameter before defaultCase.
	        if (result == null) result = caseQueryParameter(groupQueryParameter);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_ATTRIBUTE_DESCRIPTOR_HELPER :
	    	{
	        CQAttributeDescriptorHelper cqAttributeDescriptorHelper = (CQAttributeDescriptorHelper)theEObject;
	        Object result = caseCQAttributeDescriptorHelper(cqAttributeDescriptorHelper);
	        if (result == null) result = caseAttributeDescriptorHelper(cqAttributeDescriptorHelper);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE :
	    	{
	        CQHistoryArtifactType cqHistoryArtifactType = (CQHistoryArtifactType)theEObject;
	        Object result = caseCQHistoryArtifactType(cqHistoryArtifactType);
	        if (result == null) result = caseCQArtifactType(cqHistoryArtifactType);
	        if (result == null) result = caseArtifactType(cqHistoryArtifactType);
	        if (result == null) result = caseAssociable(cqHistoryArtifactType);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	    	case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE :
	    	{
	        CQAssociatedArtifactType cqAssociatedArtifactType = (CQAssociatedArtifactType)theEObject;
	        Object result = caseCQAssociatedArtifactType(cqAssociatedArtifactType);
	        // Associated artifact types, like history and attachment types, pass through
	        // caseCQArtifactType before caseArtifactType.
	        if (result == null) result = caseCQArtifactType(cqAssociatedArtifactType);
	        if (result == null) result = caseArtifactType(cqAssociatedArtifactType);
	        if (result == null) result = caseAssociable(cqAssociatedArtifactType);
	        if (result == null) result = defaultCase(theEObject);
	        return result;
	    	}
	      // Any classifier ID without a branch here goes straight to defaultCase.
	      default: return defaultCase(theEObject);
	    }

	}

	/**
	 * Reached for CQ_ACTION, CQ_ARTIFACT_CREATOR_ACTION and CQ_ATTACHMENT_ACTION; returning null
	 * passes control to the next handler in each chain.
	 */
	public Object caseCQAction(CQAction object)
	{
	    return null;
	}

	/**
	 * Reached for CQ_ARTIFACT, CQ_ATTACHMENT_ARTIFACT and CQ_HISTORY_ARTIFACT.
	 */
	public Object caseCQArtifact(CQArtifact object)
	{
		return null;
	}

	public Object caseCQArtifactCreatorAction(CQArtifactCreatorAction object)
	{
		return null;
	}

	/**
	 * Reached for CQ_ARTIFACT_TYPE, CQ_ATTACHMENT_ARTIFACT_TYPE, CQ_HISTORY_ARTIFACT_TYPE and
	 * CQ_ASSOCIATED_ARTIFACT_TYPE, but not for REMOTE_LINKS.
	 */
	public Object caseCQArtifactType(CQArtifactType object)
	{
		return null;
	}

	public Object caseCQArtifactTypeHolder(CQArtifactTypeHolder object)
	{
		return null;
	}

	public Object caseCQAttachmentAction(CQAttachmentAction object)
	{
		return null;
	}

	public Object caseCQAttachmentArtifact(CQAttachmentArtifact object)
	{
		return null;
	}

	public Object caseCQAttachmentArtifactType(CQAttachmentArtifactType object)
	{
		return null;
	}

	public Object caseCQAuth(CQAuth object)
	{
		return null;
	}

	public Object caseCQAuthParms(CQAuthParms object)
	{
		return null;
	}

	public Object caseCQEventMapper(CQEventMapper object)
	{
		return null;
	}

	public Object caseCQParameter(CQParameter object)
	{
		return null;
	}

	public Object caseCQParameterList(CQParameterList object)
	{
		return null;
	}

	public Object caseCQProvider(CQProvider object)
	{
		return null;
	}

	public Object caseCQProviderLocation(CQProviderLocation object)
	{
		return null;
	}

	public Object caseCQQueryParameterList(CQQueryParameterList object)
	{
		return null;
	}

	public Object caseRemoteLinks(RemoteLinks object)
	{
		return null;
	}

	public Object caseCQHistoryArtifact(CQHistoryArtifact object)
	{
		return null;
	}

	public Object caseGroupAttribute(GroupAttribute object)
	{
		return null;
	}

	public Object caseGroupQueryParameter(GroupQueryParameter object)
	{
		return null;
	}

	public Object caseCQAttributeDescriptorHelper(CQAttributeDescriptorHelper object)
	{
		return null;
	}

	public Object caseCQHistoryArtifactType(CQHistoryArtifactType object)
	{
		return null;
	}
	
	public Object caseCQAssociatedArtifactType(CQAssociatedArtifactType object)
	{
		return null;
	}
	
	/**
	 * Handlers from here on take interfaces from the artifact core model and are reached only as
	 * fallbacks after a more specific handler returned null; caseAction is the fallback for all
	 * three action IDs.
	 */
	public Object caseAction(Action object)
	{
		return null;
	}

	/**
	 * The last handler before defaultCase in nine chains: the three artifact IDs, the four CQ
	 * artifact type IDs, the type holder and remote links.
	 */
	public Object caseAssociable(Associable object)
	{
		return null;
	}

	/**
	 * Fallback for CQ_ARTIFACT, CQ_ATTACHMENT_ARTIFACT and CQ_HISTORY_ARTIFACT after
	 * caseCQArtifact.
	 */
	public Object caseArtifact(Artifact object)
	{
		return null;
	}

	/**
	 * Fallback for the four CQ artifact type IDs and for REMOTE_LINKS.
	 */
	public Object caseArtifactType(ArtifactType object)
	{
		return null;
	}

	public Object caseAssociableTypeHolder(AssociableTypeHolder object)
	{
		return null;
	}

	public Object caseAuthentication(Authentication object)
	{
		return null;
	}

	/**
	 * Fallback for CQ_PARAMETER_LIST and, after caseAuthParameterList, for CQ_AUTH_PARMS.
	 */
	public Object caseParameterList(ParameterList object)
	{
		return null;
	}

	public Object caseAuthParameterList(AuthParameterList object)
	{
		return null;
	}

	public Object caseMapper(Mapper object)
	{
		return null;
	}

	/**
	 * Fallback for CQ_PARAMETER after caseParameter, and for GROUP_ATTRIBUTE.
	 */
	public Object caseAttribute(Attribute object)
	{
		return null;
	}

	public Object caseParameter(Parameter object)
	{
		return null;
	}

	public Object caseProvider(Provider object)
	{
		return null;
	}

	/**
	 * Reached only for CQ_PROVIDER_LOCATION, after caseDctProviderLocation.
	 */
	public Object caseProviderLocation(ProviderLocation object)
	{
		return null;
	}

	public Object caseDctProviderLocation(DctProviderLocation object)
	{
		return null;
	}

	public Object caseQueryParameterList(QueryParameterList object)
	{
		return null;
	}

	public Object caseQueryParameter(QueryParameter object)
	{
		return null;
	}

	public Object caseAttributeDescriptorHelper(AttributeDescriptorHelper object)
	{
		return null;
	}

	/**
	 * Last resort of every chain, also used for IDs without a branch and for classes whose
	 * first-supertype chain never reaches modelPackage; whatever it returns becomes the result of
	 * doSwitch.
	 */
	public Object defaultCase(EObject object)
	{
		return null;
	}
	
}
