package com.ibm.rational.clearquest.ui.query.provider;

import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.provider.CQFreeFormQueryItemProvider;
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
 * CQPTFreeFormQueryItemProvider instances adapt a FreeFormQuery for display in a hierarchical structure (tree or list).
 * 
 * The CQPTFreeFormQueryItemProvider has embedded logic which is used to retrieve the properties of the FreeFormQuery
 * so that they may be displayed in the property sheet.
 * 
 * The CQPTFreeFormQueryItemProvider lies in the "adapter layer".
 * 
 * @see CQFreeFormQuery
 * @see CQFreeFormQueryItemProvider
 * 
 */

public class CQPTFreeFormQueryItemProvider
    extends CQFreeFormQueryItemProvider
{
    
	/**
	 * Constructor
	 */
	public CQPTFreeFormQueryItemProvider(AdapterFactory adapterFactory)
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
    	// The descriptor is editable only when isTypePropertyEditable allows it for this object;
    	// the combo box choices come from the provider location, not from the model.
    	itemPropertyDescriptors.add (new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
        		getString("_UI_Query_type_feature"),
        		getString("_UI_PropertyDescriptor_description", "_UI_Query_type_feature", "_UI_Query_type"),
        		QueryPackage.eINSTANCE.getQuery_Type(),
        		isTypePropertyEditable(object),
        		ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)	{
    
    		protected Collection getComboBoxObjects(Object object, ProviderLocation location)
    		{
                List typeNames = new Vector();
                // With no location the combo box simply offers no choices.
                if (location == null)
                {
        			return typeNames;
                }
                Iterator i = null;
                // A ProviderException while fetching the query artifact types is swallowed and
                // yields an empty choice list, so the property sheet still opens.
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
                    // Each choice is the type name of a query artifact type, matching the String
                    // value stored in the Type feature.
                    typeNames.add(at.getTypeName());
                }
    		    return typeNames;
    		}
    	});
    }

	public Object getImage(Object object)
	{
		CQFreeFormQuery freeFormQuery = (CQFreeFormQuery) object;
		// A free form query with no type cannot be resolved, so it is shown with the invalid query
		// icon instead of an overlaid one.
		if (freeFormQuery.getType() == null)
		{
			return getResourceLocator().getImage("full/obj16/InvalidQuery");
		}
		final boolean isStartup = freeFormQuery.isDefault();
		// The number 2 selects the free form query base image for the overlay; the default flag
		// adds the startup marking.
		QueryResourceOverlayUtil queryResourceOverlayUtil = new QueryResourceOverlayUtil(freeFormQuery, 2, isStartup);
		return queryResourceOverlayUtil.overlayImage();
	}
}
