package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQEventMapper;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.RemoteEvent;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>CQ Event Mapper</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQEventMapperImpl#getName
 * <em>Name</em>}</li>
 * <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQEventMapperImpl#getProvider
 * <em>Provider</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class CQEventMapperImpl extends EObjectImpl implements CQEventMapper
{
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String	NAME_EDEFAULT	= null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String				name			= NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getProvider() <em>Provider</em>}' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getProvider()
	 * @generated
	 * @ordered
	 */
	protected Provider				provider		= null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected CQEventMapperImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return DctproviderPackage.eINSTANCE.getCQEventMapper();
	}

	/**
	 * Always returns the fixed name "RemoteEvent", not the cached name field.
	 */
	public String getName()
	{
		return "RemoteEvent"; //$NON-NLS-1$
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Provider getProvider()
	{
		if (provider != null && provider.eIsProxy())
		{
			Provider oldProvider = provider;
			provider = (Provider) EcoreUtil.resolve(provider, this);
			if (provider != oldProvider && eNotificationRequired())
			{
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_EVENT_MAPPER__PROVIDER, oldProvider,
						provider));
			}
		}
		return provider;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Provider basicGetProvider()
	{
		return provider;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setProvider(Provider newProvider)
	{
		Provider oldProvider = provider;
		provider = newProvider;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_EVENT_MAPPER__PROVIDER, oldProvider, provider));
		}
	}

	/**
	 * returns the java class this adapter supports.
	 */
	public Class forClass()
	{
		return RemoteEvent.class;
	}

	/**
	 * Constructs an artifact from input. Expected to be called only with appropriate input (that
	 * returned by forClass()).
	 */
	public Artifact adapt(Object data) throws ProviderException
	{
		CQArtifactTypeImpl type = (CQArtifactTypeImpl) getArtifactType(data);
		if (type == null)
		{
			return null;
		}
		CQProviderLocationImpl prov = (CQProviderLocationImpl) getProviderLocation(data);
		if (prov == null)
		{
			return null;
		}
		RemoteEvent event = (RemoteEvent) data;
		String name = (String) event.getAttributeMap().get("id"); //$NON-NLS-1$
		try
		{
			return type.getArtifact(name,
					LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL);
		}
		catch (CQException ex)
		{
			throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
		}
	}

	/**
	 * tells if the object returned by adapt matches artifact. Expected to be called only with
	 * appropriate input (that returned by forClass()).
	 */
	public boolean isMatch(Artifact artifact, Object data)
	{
		CQProviderLocationImpl providerLocation = (CQProviderLocationImpl) getProviderLocation(data);

		if (providerLocation != artifact.getProviderLocation())
		{
			return false;
		}

		ArtifactType type = getArtifactType(data);
		if (artifact.getArtifactType() != type)
		{
			return false;
		}

		RemoteEvent event = (RemoteEvent) data;
		try
		{
			String name = (String) event.getAttributeMap().get("id"); //$NON-NLS-1$
			if (name.equals(((CQArtifactImpl) artifact).getAttributeAsString("name"))) //$NON-NLS-1$
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (ProviderException e)
		{
			return false;
		}
	}

	/**
	 * returns the actual type of the artifact.
	 */
	public ArtifactType getArtifactType(Object data)
	{
		RemoteEvent event = (RemoteEvent) data;
		ProviderLocation providerLocation = getProviderLocation(data);
		if (providerLocation == null)
		{
			return null;
		}
		return providerLocation.getArtifactType(event.getArtifactTypeName());
	}

	/**
	 * returns the actual providerLocation of the artifact.
	 */
	public ProviderLocation getProviderLocation(Object data)
	{
		RemoteEvent event = (RemoteEvent) data;
		return provider.getLocation(event.getProviderLocation(), null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
		case DctproviderPackage.CQ_EVENT_MAPPER__NAME:
			return getName();
		case DctproviderPackage.CQ_EVENT_MAPPER__PROVIDER:
			if (resolve)
				return getProvider();
			return basicGetProvider();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
		case DctproviderPackage.CQ_EVENT_MAPPER__PROVIDER:
			setProvider((Provider) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
		case DctproviderPackage.CQ_EVENT_MAPPER__PROVIDER:
			setProvider((Provider) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
		case DctproviderPackage.CQ_EVENT_MAPPER__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case DctproviderPackage.CQ_EVENT_MAPPER__PROVIDER:
			return provider != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(')');
		return result.toString();
	}
}
