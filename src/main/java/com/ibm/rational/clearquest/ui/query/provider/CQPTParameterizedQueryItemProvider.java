package com.ibm.rational.clearquest.ui.query.provider;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.provider.CQParameterizedQueryItemProvider;
import com.ibm.rational.clearquest.ui.query.util.QueryResourceOverlayUtil;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryPackage;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * CQPTParameterizedQueryItemProvider instances adapt a ParameterizedQuery for display in a hierarchical structure (tree or list).
 * 
 * The CQPTParameterizedQueryItemProvider has embedded logic which is used to retrieve the properties of the ParameterizedQuery
 * so that they may be displayed in the property sheet.
 * 
 * The CQPTParameterizedQueryItemProvider lies in the "adapter layer".
 * 
 * @see CQParameterizedQuery
 * @see CQParameterizedQueryItemProvider
 * 
 */
public class CQPTParameterizedQueryItemProvider
    extends CQParameterizedQueryItemProvider
{   
    /** Descriptor which holds the Type of the query */
    private ItemPropertyDescriptor typeDescriptor = null;

	/**
	 * Constructor
	 */
	public CQPTParameterizedQueryItemProvider(AdapterFactory adapterFactory)
    {
        super(adapterFactory);
    }

    /**
     * This adds a property descriptor for the Type feature.
     * It is a subclass of ItemPropertyDescriptor that overrides
     * getComboBoxObjects() so that we can get the combo box list
     * from the ProviderLocation object.
     */
    protected void addTypePropertyDescriptor(Object object)
    {
    	// The descriptor is also kept in a field so this provider keeps a reference to the Type
    	// descriptor after it is added to the list.
    	typeDescriptor = 
    		new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
        		getString("_UI_Query_type_feature"),
        		getString("_UI_PropertyDescriptor_description", "_UI_Query_type_feature", "_UI_Query_type"),
        		QueryPackage.eINSTANCE.getQuery_Type(),
        		isTypePropertyEditable(object),
        		ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)	{
    
    		protected Collection getComboBoxObjects(Object object, ProviderLocation location)
    		{
                List typeNames = new Vector();
                // With no location the combo box offers no choices.
                if (location == null)
                {
        			return typeNames;
                }
                Iterator i = null;
                // A ProviderException while fetching the query artifact types yields an empty
                // choice list rather than an error in the property sheet.
                try
                {
                    i = location.getQueryArtifactTypeList().iterator();
                }
                catch (ProviderException pe)
                {
                    return typeNames;
                }
                while (i.hasNext())
                {
                    ArtifactType at = (ArtifactType)i.next();   
                    typeNames.add(at.getTypeName());
                }
    		    return typeNames;
    		}
    	};
        itemPropertyDescriptors.add(typeDescriptor);
    }
  
	public Object getImage(Object object)
	{
		CQParameterizedQuery parameterizedQuery = (CQParameterizedQuery) object;
		// A parameterized query with no type is shown with the invalid query icon.
		if (parameterizedQuery.getType() == null)
		{
			return getResourceLocator().getImage("full/obj16/InvalidQuery");
		}

		final boolean isStartup = parameterizedQuery.isDefault();
		// The number 1 selects the parameterized query base image; the default flag adds the
		// startup marking.
		QueryResourceOverlayUtil queryResourceOverlayUtil = new QueryResourceOverlayUtil(parameterizedQuery, 1, isStartup);
		return queryResourceOverlayUtil.overlayImage();
	}
}
