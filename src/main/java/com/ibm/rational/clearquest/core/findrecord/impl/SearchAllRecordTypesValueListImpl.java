/*
 * Records, per provider location string, whether searching all record types is switched on, as a
 * list of value entries that this EMF object contains. Both ProviderLocation methods walk the
 * lazily created list and match locations with StringUtil.equals. The reflective eGet, eSet,
 * eUnset and eIsSet methods expose the same list as the value list feature. A single shared
 * instance is handed out by getInstance.
 */
package com.ibm.rational.clearquest.core.findrecord.impl;

import com.ibm.rational.clearquest.core.findrecord.FindrecordFactory;
import com.ibm.rational.clearquest.core.findrecord.FindrecordPackage;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList;
import com.ibm.rational.common.core.internal.g11n.StringUtil;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class SearchAllRecordTypesValueListImpl extends EObjectImpl implements
		SearchAllRecordTypesValueList
{
	private static SearchAllRecordTypesValueListImpl searchAllRecordTypesValueListImpl = null;
	
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static SearchAllRecordTypesValueListImpl getInstance()
	{
		if (searchAllRecordTypesValueListImpl == null)
		{
			searchAllRecordTypesValueListImpl = new SearchAllRecordTypesValueListImpl();
		}
		
		return searchAllRecordTypesValueListImpl;
	}
	/**
	 * The cached value of the '{@link #getValueList() <em>Value List</em>}' containment reference list.
	 * @see #getValueList()
	 */
	protected EList valueList = null;

	protected SearchAllRecordTypesValueListImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return FindrecordPackage.eINSTANCE.getSearchAllRecordTypesValueList();
	}

	/**
	 * The list is built on first access, so callers never get null, while the field stays null
	 * until then, which eIsSet relies on.
	 */
	public EList getValueList()
	{
		if (valueList == null)
		{
			// SEARCH_ALL_RECORD_TYPES_VALUE_LIST__VALUE_LIST must match the value list feature used
			// in the reflective switches below; entries added here are contained by this object.
			valueList = new EObjectContainmentEList(SearchAllRecordTypesValue.class, this, FindrecordPackage.SEARCH_ALL_RECORD_TYPES_VALUE_LIST__VALUE_LIST);
		}
		return valueList;
	}

	/**
	 * Returns the flag of the first entry whose location matches, and false when the list is empty
	 * or nothing matches, so an unknown location reads the same as one switched off.
	 */
	public boolean isSearchAllRecordTypesForProviderLocation(String providerLocationString)
	{
		Iterator iter = getValueList().iterator();
		
		while (iter.hasNext())
		{
			SearchAllRecordTypesValue value = (SearchAllRecordTypesValue) iter.next();
			
			if (StringUtil.equals(providerLocationString, value.getLocationString())) 
			{
				return value.isSearchAllRecordTypes();
			}
		}
		
		return false;
	}
	
	/**
	 * Only the first matching entry is touched. With true, its flag is set, or a new entry is
	 * appended when none matches. With false, the match is removed and nothing is created, so this
	 * method never stores an entry whose flag is false.
	 */
	public void setSearchAllRecordTypesForProviderLocation(
			String providerLocationString, boolean searchAllTypes) 
	{
		Iterator iter = getValueList().iterator();
		
		while (iter.hasNext())
		{
			SearchAllRecordTypesValue value = (SearchAllRecordTypesValue) iter.next();
			
			if (StringUtil.equals(providerLocationString, value.getLocationString())) 
			{
				if (searchAllTypes)
				{
					value.setSearchAllRecordTypes(searchAllTypes);
				} 
				else
				{
					// Removing through the iterator rather than the list keeps the loop from
					// failing with a ConcurrentModificationException.
					iter.remove();
				}
				
				return;
			}
		}
		
		// create if not found
		if (searchAllTypes)
		{
			SearchAllRecordTypesValue value = FindrecordFactory.eINSTANCE.createSearchAllRecordTypesValue();

			value.setLocationString(providerLocationString);
			value.setSearchAllRecordTypes(searchAllTypes);

			getValueList().add(value);
		}
	}
	
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case FindrecordPackage.SEARCH_ALL_RECORD_TYPES_VALUE_LIST__VALUE_LIST:
					// Detaching a child from the containment list keeps the list in step with the
					// child's container.
					return ((InternalEList)getValueList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// In EMF, a negative featureID names the container link rather than one of this class's
		// features, so the object is detached from its container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FindrecordPackage.SEARCH_ALL_RECORD_TYPES_VALUE_LIST__VALUE_LIST:
				return getValueList();
			default:
				return eDynamicGet(eFeature, resolve);
		}
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FindrecordPackage.SEARCH_ALL_RECORD_TYPES_VALUE_LIST__VALUE_LIST:
				getValueList().clear();
				// The given collection replaces the whole list and must hold
				// SearchAllRecordTypesValue objects, each of which the containment list then owns.
				getValueList().addAll((Collection)newValue);
				return;
			default:
				eDynamicSet(eFeature, newValue);
		}
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FindrecordPackage.SEARCH_ALL_RECORD_TYPES_VALUE_LIST__VALUE_LIST:
				getValueList().clear();
				return;
			default:
				eDynamicUnset(eFeature);
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FindrecordPackage.SEARCH_ALL_RECORD_TYPES_VALUE_LIST__VALUE_LIST:
				// Reads the field rather than calling getValueList, so asking does not create the
				// list, and an empty list counts as unset.
				return valueList != null && !valueList.isEmpty();
			default:
				return eDynamicIsSet(eFeature);
		}
	}

} //SearchAllRecordTypesValueListImpl
