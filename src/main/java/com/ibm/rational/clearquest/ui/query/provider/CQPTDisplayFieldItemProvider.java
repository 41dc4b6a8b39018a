package com.ibm.rational.clearquest.ui.query.provider;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.provider.CQDisplayFieldItemProvider;
import com.ibm.rational.clearquest.core.query.util.CQDisplayFieldHelper;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryPackage;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * CQPTDisplayFieldItemProvider instances adapt a CQDisplayField for display in a hierarchical structure (tree or list).
 * 
 * The CQPTDisplayFieldItemProvider has embedded logic which is used to retrieve the properties of the CQDisplayField
 * so that they may be displayed in the property sheet.
 * 
 * The CQPTDisplayFieldItemProvider lies in the "adapter layer".
 * 
 * @see CQDisplayField
 * @see CQDisplayFieldItemProvider
 * 
 */
public class CQPTDisplayFieldItemProvider
    extends CQDisplayFieldItemProvider
{
    
    /**
     * Constructor
     */
    public CQPTDisplayFieldItemProvider(AdapterFactory adapterFactory)
    {
        super(adapterFactory);
    }

    /**
     * Adds a descriptor for the '<em>Field</em>' attribute feature.
     */
    protected void addFieldPropertyDescriptor(Object object)
    {
    	//
    	// note that this property is not editable.
    	//
    	itemPropertyDescriptors.add(new ItemPropertyDescriptor
    	    (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
		    getString("_UI_DisplayField_field_feature"),
		    getString("_UI_PropertyDescriptor_description", "_UI_DisplayField_field_feature", "_UI_DisplayField_type"),
		    QueryPackage.eINSTANCE.getDisplayField_Field(),
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * Returns a list of String.
     * This method extracts the list of CQ fields for the query
     * which owns the given DisplayField.
     */
	private List getFilterFields(Object object, ProviderLocation location)
	{
		// The list is filled with the provider field name of each default attribute of the query's
		// artifact type, in the order that type returns them.
		List values = new Vector();
		// Without a provider location there is nothing to look the query type up in, so an empty
		// list is returned rather than failing.
		if (location == null)
		{
			return new Vector();
		}
		CQDisplayFieldHelper displayFieldHelper = new CQDisplayFieldHelper((CQDisplayField)object);
		// The field list depends on the query that owns this display field; a display field with
		// no owning query yields an empty list.
		CQQuery query = displayFieldHelper.findCQQuery() ;
		if (query == null)
		{
		    return new Vector();
		    
		}
		// The artifact type is looked up by the owning query's type name in the given location.
		ArtifactType artifactType = location.getArtifactType(query.getType());
		List cqFields = artifactType.getDefaultAttributeList();
		Iterator i = cqFields.iterator();
		while (i.hasNext())
		{
			Attribute defaultAttribute = (Attribute)i.next();
			values.add(defaultAttribute.getProviderFieldName());
		}
		return values;
	}
}
