/*
 * Item provider for CQFilter objects in the EMF edit framework. It extends the core filter
 * provider with a Name property descriptor and a helper that collects field names from the query's
 * artifact type.
 */
package com.ibm.rational.clearquest.ui.query.filter;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.provider.CQFilterItemProvider;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterHelper;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.filter.FilterPackage;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

public class CQPTFilterItemProvider extends CQFilterItemProvider {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public CQPTFilterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// The false argument marks the name as not settable, so property views show it read-only;
		// passing the root adapter factory lets the whole composed factory supply labels for
		// values.
		itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getString("_UI_FilterResource_name_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_FilterResource_name_feature", "_UI_FilterResource_type"),
						FilterPackage.eINSTANCE.getFilterResource_Name(),
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Walks from the filter up to its owning query, takes the provider location from the
	 * parameterized query helper, asks it for the artifact type matching the query's type, and
	 * returns the provider field name of each default attribute in list order.
	 */
	private 	List getFilterFields(Object object) {

			List values = new Vector();
			// Returns an empty list when there is no filter, no provider location or no query.
			if (object == null)
				return new Vector();
			CQFilterHelper helper = new CQFilterHelper((CQFilter)object);
			CQQuery cqQuery = helper.findCQQuery();
			CQParameterizedQueryHelper paramQueryHelper = new CQParameterizedQueryHelper(
					(CQParameterizedQuery) cqQuery);
			ProviderLocation loc = paramQueryHelper.getProviderLocation();
			if (loc == null)
				return new Vector();
			if (cqQuery == null)
				return new Vector();
			ArtifactType artType = loc.getArtifactType(cqQuery.getType());
			List allOfTheFields = artType.getDefaultAttributeList();
			Iterator it = allOfTheFields.iterator(); 
			while(it.hasNext()){
				Attribute att = (Attribute)it.next();
				String name =  att.getProviderFieldName(); 
				values.add(name);
			}
	
			return values;
	}


	}
