/*
 * Records a remote event as an EMF object with four string attributes and a HashMap of attributes.
 * Each setter fires a SET notification with the old and new values when listeners are attached.
 * The reflective eGet, eSet, eUnset and eIsSet methods dispatch on local feature IDs 0 to 4, which
 * match the IDs in those notifications, and send any other feature to the dynamic store. The class
 * holds no references, so eGet ignores the resolve flag for its own features and passes it on only
 * to eDynamicGet.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.RemoteEvent;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class RemoteEventImpl extends EObjectImpl implements RemoteEvent
{
	protected RemoteEventImpl()
	{
		// The map is created here although its declared default is null, so a fresh event already
		// reports the map as set. After eUnset puts null back, getAttributeMap returns null, so
		// callers must check for it.
		attributeMap = new java.util.HashMap();
	}
	
	protected EClass eStaticClass()
	{
		return CorePackage.eINSTANCE.getRemoteEvent();
	}

	protected static final String PROVIDER_NAME_EDEFAULT = null;

	protected String providerName = PROVIDER_NAME_EDEFAULT;

	public String getProviderName()
	{
		return providerName;
	}

	public void setProviderName(String newProviderName)
	{
		String oldProviderName = providerName;
		providerName = newProviderName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldProviderName, providerName));
	}

	
	protected static final String PROVIDER_LOCATION_EDEFAULT = null;

	protected String providerLocation = PROVIDER_LOCATION_EDEFAULT;

	public String getProviderLocation()
	{
		return providerLocation;
	}

	public void setProviderLocation(String newProviderLocation)
	{
		String oldProviderLocation = providerLocation;
		providerLocation = newProviderLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldProviderLocation, providerLocation));
	}

	
	protected static final String ARTIFACT_TYPE_NAME_EDEFAULT = null;

	protected String artifactTypeName = ARTIFACT_TYPE_NAME_EDEFAULT;

	public String getArtifactTypeName()
	{
		return artifactTypeName;
	}

	public void setArtifactTypeName(String newArtifactTypeName)
	{
		String oldArtifactTypeName = artifactTypeName;
		artifactTypeName = newArtifactTypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldArtifactTypeName, artifactTypeName));
	}

	
	protected static final String ACTION_NAME_EDEFAULT = null;

	protected String actionName = ACTION_NAME_EDEFAULT;

	public String getActionName()
	{
		return actionName;
	}

	public void setActionName(String newActionName)
	{
		String oldActionName = actionName;
		actionName = newActionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldActionName, actionName));
	}

	/**
	 * This null default drives both eUnset, which stores null, and eIsSet, which then reduces to a
	 * null check.
	 */
	protected static final java.util.HashMap ATTRIBUTE_MAP_EDEFAULT = null;

	protected java.util.HashMap attributeMap = ATTRIBUTE_MAP_EDEFAULT;

	public java.util.HashMap getAttributeMap()
	{
		// Returns the stored map itself, so changes made through it change this event and send no
		// notification.
		return attributeMap;
	}

	public void setAttributeMap(java.util.HashMap newAttributeMap)
	{
		java.util.HashMap oldAttributeMap = attributeMap;
		// Only replacing the whole map notifies listeners; changing entries in the map does not.
		attributeMap = newAttributeMap;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAttributeMap, attributeMap));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// IDs beyond 4 go to eDynamicGet along with the caller's resolve flag.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				return getProviderName();
			case 1:
				return getProviderLocation();
			case 2:
				return getArtifactTypeName();
			case 3:
				return getActionName();
			case 4:
				return getAttributeMap();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				setProviderName((String)newValue);
				return;
			case 1:
				setProviderLocation((String)newValue);
				return;
			case 2:
				setArtifactTypeName((String)newValue);
				return;
			case 3:
				setActionName((String)newValue);
				return;
			case 4:
				// A value that is not a HashMap, even another kind of Map, fails this cast with
				// ClassCastException.
				setAttributeMap((java.util.HashMap)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				setProviderName(PROVIDER_NAME_EDEFAULT);
				return;
			case 1:
				setProviderLocation(PROVIDER_LOCATION_EDEFAULT);
				return;
			case 2:
				setArtifactTypeName(ARTIFACT_TYPE_NAME_EDEFAULT);
				return;
			case 3:
				setActionName(ACTION_NAME_EDEFAULT);
				return;
			case 4:
				setAttributeMap(ATTRIBUTE_MAP_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				// Every default here is null, so each case is a null check. For example, an event
				// with providerName "x" and actionName null reports feature 0 as set and feature 3
				// as not set.
				return PROVIDER_NAME_EDEFAULT == null ? providerName != null : !PROVIDER_NAME_EDEFAULT.equals(providerName);
			case 1:
				return PROVIDER_LOCATION_EDEFAULT == null ? providerLocation != null : !PROVIDER_LOCATION_EDEFAULT.equals(providerLocation);
			case 2:
				return ARTIFACT_TYPE_NAME_EDEFAULT == null ? artifactTypeName != null : !ARTIFACT_TYPE_NAME_EDEFAULT.equals(artifactTypeName);
			case 3:
				return ACTION_NAME_EDEFAULT == null ? actionName != null : !ACTION_NAME_EDEFAULT.equals(actionName);
			case 4:
				return ATTRIBUTE_MAP_EDEFAULT == null ? attributeMap != null : !ATTRIBUTE_MAP_EDEFAULT.equals(attributeMap);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// For a proxy only the base string is returned and the fields are not read.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (providerName: ");
		result.append(providerName);
		result.append(", providerLocation: ");
		result.append(providerLocation);
		result.append(", artifactTypeName: ");
		result.append(artifactTypeName);
		result.append(", actionName: ");
		result.append(actionName);
		result.append(", attributeMap: ");
		// The map is appended through its own toString, so its entries appear in the output.
		result.append(attributeMap);
		result.append(')');
		return result.toString();
	}

}
