/*
 * Filter item provider that always shows the same filter icon from the resource locator, whatever
 * the filter's contents.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.provider.CQFilterItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

public class CQWizardFilterItemProvider extends CQFilterItemProvider 
{
    public CQWizardFilterItemProvider(AdapterFactory adapterFactory) 
    {
        super(adapterFactory);
    }

     public Object getImage(Object object) 
     {
        Object image = null;
        // The cast throws ClassCastException if the object is not a CQFilter.
        CQFilter filter  =(CQFilter) object;
        image = getResourceLocator().getImage("full/obj16/Filter"); //$NON-NLS-1$
        return image;
     }
}
