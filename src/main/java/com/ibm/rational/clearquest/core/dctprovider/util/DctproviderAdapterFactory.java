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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage
 * @generated
 */
public class DctproviderAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	protected static DctproviderPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	public DctproviderAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = DctproviderPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	protected DctproviderSwitch modelSwitch =
		new DctproviderSwitch()
		{
			public Object caseCQAction(CQAction object)
			{
				return createCQActionAdapter();
			}
			public Object caseCQArtifact(CQArtifact object)
			{
				return createCQArtifactAdapter();
			}
			public Object caseCQArtifactCreatorAction(CQArtifactCreatorAction object)
			{
				return createCQArtifactCreatorActionAdapter();
			}
			public Object caseCQArtifactType(CQArtifactType object)
			{
				return createCQArtifactTypeAdapter();
			}
			public Object caseCQArtifactTypeHolder(CQArtifactTypeHolder object)
			{
				return createCQArtifactTypeHolderAdapter();
			}
			public Object caseCQAttachmentAction(CQAttachmentAction object)
			{
				return createCQAttachmentActionAdapter();
			}
			public Object caseCQAttachmentArtifact(CQAttachmentArtifact object)
			{
				return createCQAttachmentArtifactAdapter();
			}
			public Object caseCQAttachmentArtifactType(CQAttachmentArtifactType object)
			{
				return createCQAttachmentArtifactTypeAdapter();
			}
			public Object caseCQAuth(CQAuth object)
			{
				return createCQAuthAdapter();
			}
			public Object caseCQAuthParms(CQAuthParms object)
			{
				return createCQAuthParmsAdapter();
			}
			public Object caseCQEventMapper(CQEventMapper object)
			{
				return createCQEventMapperAdapter();
			}
			public Object caseCQParameter(CQParameter object)
			{
				return createCQParameterAdapter();
			}
			public Object caseCQParameterList(CQParameterList object)
			{
				return createCQParameterListAdapter();
			}
			public Object caseCQProvider(CQProvider object)
			{
				return createCQProviderAdapter();
			}
			public Object caseCQProviderLocation(CQProviderLocation object)
			{
				return createCQProviderLocationAdapter();
			}
			public Object caseCQQueryParameterList(CQQueryParameterList object)
			{
				return createCQQueryParameterListAdapter();
			}
			public Object caseRemoteLinks(RemoteLinks object)
			{
				return createRemoteLinksAdapter();
			}
			public Object caseCQHistoryArtifact(CQHistoryArtifact object)
			{
				return createCQHistoryArtifactAdapter();
			}
			public Object caseGroupAttribute(GroupAttribute object)
			{
				return createGroupAttributeAdapter();
			}
			public Object caseGroupQueryParameter(GroupQueryParameter object)
			{
				return createGroupQueryParameterAdapter();
			}
			public Object caseCQAttributeDescriptorHelper(CQAttributeDescriptorHelper object)
			{
				return createCQAttributeDescriptorHelperAdapter();
			}
			public Object caseCQHistoryArtifactType(CQHistoryArtifactType object)
			{
				return createCQHistoryArtifactTypeAdapter();
			}
			public Object caseCQAssociatedArtifactType(CQAssociatedArtifactType object)
			{
				return createCQAssociatedArtifactTypeAdapter();
			}
			public Object caseAction(Action object)
			{
				return createActionAdapter();
			}
			public Object caseAssociable(Associable object)
			{
				return createAssociableAdapter();
			}
			public Object caseArtifact(Artifact object)
			{
				return createArtifactAdapter();
			}
			public Object caseArtifactType(ArtifactType object)
			{
				return createArtifactTypeAdapter();
			}
			public Object caseAssociableTypeHolder(AssociableTypeHolder object)
			{
				return createAssociableTypeHolderAdapter();
			}
			public Object caseAuthentication(Authentication object)
			{
				return createAuthenticationAdapter();
			}
			public Object caseParameterList(ParameterList object)
			{
				return createParameterListAdapter();
			}
			public Object caseAuthParameterList(AuthParameterList object)
			{
				return createAuthParameterListAdapter();
			}
			public Object caseMapper(Mapper object)
			{
				return createMapperAdapter();
			}
			public Object caseAttribute(Attribute object)
			{
				return createAttributeAdapter();
			}
			public Object caseParameter(Parameter object)
			{
				return createParameterAdapter();
			}
			public Object caseProvider(Provider object)
			{
				return createProviderAdapter();
			}
			public Object caseProviderLocation(ProviderLocation object)
			{
				return createProviderLocationAdapter();
			}
			public Object caseDctProviderLocation(DctProviderLocation object)
			{
				return createDctProviderLocationAdapter();
			}
			public Object caseQueryParameterList(QueryParameterList object)
			{
				return createQueryParameterListAdapter();
			}
			public Object caseQueryParameter(QueryParameter object)
			{
				return createQueryParameterAdapter();
			}
			public Object caseAttributeDescriptorHelper(AttributeDescriptorHelper object)
			{
				return createAttributeDescriptorHelperAdapter();
			}
			public Object defaultCase(EObject object)
			{
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target)
	{
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQAction <em>CQ Action</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQAction
	 * @generated
	 */
	public Adapter createCQActionAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQArtifact <em>CQ Artifact</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQArtifact
	 * @generated
	 */
	public Adapter createCQArtifactAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction <em>CQ Artifact Creator Action</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction
	 * @generated
	 */
	public Adapter createCQArtifactCreatorActionAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQArtifactType <em>CQ Artifact Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQArtifactType
	 * @generated
	 */
	public Adapter createCQArtifactTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQArtifactTypeHolder <em>CQ Artifact Type Holder</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQArtifactTypeHolder
	 * @generated
	 */
	public Adapter createCQArtifactTypeHolderAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction <em>CQ Attachment Action</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction
	 * @generated
	 */
	public Adapter createCQAttachmentActionAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact <em>CQ Attachment Artifact</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact
	 * @generated
	 */
	public Adapter createCQAttachmentArtifactAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType <em>CQ Attachment Artifact Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType
	 * @generated
	 */
	public Adapter createCQAttachmentArtifactTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQAuth <em>CQ Auth</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQAuth
	 * @generated
	 */
	public Adapter createCQAuthAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQAuthParms <em>CQ Auth Parms</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQAuthParms
	 * @generated
	 */
	public Adapter createCQAuthParmsAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQEventMapper <em>CQ Event Mapper</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQEventMapper
	 * @generated
	 */
	public Adapter createCQEventMapperAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQParameter <em>CQ Parameter</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQParameter
	 * @generated
	 */
	public Adapter createCQParameterAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQParameterList <em>CQ Parameter List</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQParameterList
	 * @generated
	 */
	public Adapter createCQParameterListAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQProvider <em>CQ Provider</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQProvider
	 * @generated
	 */
	public Adapter createCQProviderAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation <em>CQ Provider Location</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation
	 * @generated
	 */
	public Adapter createCQProviderLocationAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQQueryParameterList <em>CQ Query Parameter List</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQQueryParameterList
	 * @generated
	 */
	public Adapter createCQQueryParameterListAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.RemoteLinks <em>Remote Links</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.RemoteLinks
	 * @generated
	 */
	public Adapter createRemoteLinksAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifact <em>CQ History Artifact</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifact
	 * @generated
	 */
	public Adapter createCQHistoryArtifactAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.GroupAttribute <em>Group Attribute</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.GroupAttribute
	 * @generated
	 */
	public Adapter createGroupAttributeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter <em>Group Query Parameter</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter
	 * @generated
	 */
	public Adapter createGroupQueryParameterAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQAttributeDescriptorHelper <em>CQ Attribute Descriptor Helper</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQAttributeDescriptorHelper
	 * @generated
	 */
	public Adapter createCQAttributeDescriptorHelperAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType <em>CQ History Artifact Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType
	 * @generated
	 */
	public Adapter createCQHistoryArtifactTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.dctprovider.CQAssociatedArtifactType <em>CQ Associated Artifact Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.dctprovider.CQAssociatedArtifactType
	 * @generated
	 */
	public Adapter createCQAssociatedArtifactTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.Action <em>Action</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Action
	 * @generated
	 */
	public Adapter createActionAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.Associable <em>Associable</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Associable
	 * @generated
	 */
	public Adapter createAssociableAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.Artifact <em>Artifact</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Artifact
	 * @generated
	 */
	public Adapter createArtifactAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.ArtifactType <em>Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.ArtifactType
	 * @generated
	 */
	public Adapter createArtifactTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.AssociableTypeHolder <em>Associable Type Holder</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.AssociableTypeHolder
	 * @generated
	 */
	public Adapter createAssociableTypeHolderAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.Authentication <em>Authentication</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Authentication
	 * @generated
	 */
	public Adapter createAuthenticationAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.ParameterList <em>Parameter List</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.ParameterList
	 * @generated
	 */
	public Adapter createParameterListAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.AuthParameterList <em>Auth Parameter List</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.AuthParameterList
	 * @generated
	 */
	public Adapter createAuthParameterListAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.Mapper <em>Mapper</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Mapper
	 * @generated
	 */
	public Adapter createMapperAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.Attribute <em>Attribute</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Attribute
	 * @generated
	 */
	public Adapter createAttributeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.Parameter <em>Parameter</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Parameter
	 * @generated
	 */
	public Adapter createParameterAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.Provider <em>Provider</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Provider
	 * @generated
	 */
	public Adapter createProviderAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.ProviderLocation <em>Provider Location</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.ProviderLocation
	 * @generated
	 */
	public Adapter createProviderLocationAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.dct.DctProviderLocation <em>Provider Location</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.DctProviderLocation
	 * @generated
	 */
	public Adapter createDctProviderLocationAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.QueryParameterList <em>Query Parameter List</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.QueryParameterList
	 * @generated
	 */
	public Adapter createQueryParameterListAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.QueryParameter <em>Query Parameter</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.QueryParameter
	 * @generated
	 */
	public Adapter createQueryParameterAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.AttributeDescriptorHelper <em>Attribute Descriptor Helper</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.AttributeDescriptorHelper
	 * @generated
	 */
	public Adapter createAttributeDescriptorHelperAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

}
