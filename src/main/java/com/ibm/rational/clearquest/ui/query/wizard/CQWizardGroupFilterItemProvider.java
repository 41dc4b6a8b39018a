package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.provider.CQGroupFilterItemProvider;
import com.ibm.rational.clearquest.core.query.filter.util.CQGroupFilterHelper;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Group filter item provider for the wizard: picks the icon from the group name and uses the
 * default add and remove commands.
 */
public class CQWizardGroupFilterItemProvider extends CQGroupFilterItemProvider
{
    public CQWizardGroupFilterItemProvider(AdapterFactory adapterFactory) 
    {
        super(adapterFactory);
    }

     public Object getImage(Object object) 
     {
		CQGroupFilter groupFilter = (CQGroupFilter) object;
		String groupFilterName = groupFilter.getName();
		// Only a name equal to the localized AND group label gets the AND icon.
		String ANDconstant = com.ibm.rational.clearquest.core.dctprovider.util.Messages.getString("RetrieveQueryUtil.AndGroupFilter"); //$NON-NLS-1$
		CQGroupFilterHelper groupFilterHelper = new CQGroupFilterHelper(groupFilter);
		
		// A null name, or any other name, falls through to the OR icon.
		if(groupFilterName != null && groupFilterName.equals(ANDconstant)){
			return getResourceLocator().getImage("full/obj16/andgroupfilter"); //$NON-NLS-1$
		}else{
			return getResourceLocator().getImage("full/obj16/orgroupfilter"); //$NON-NLS-1$
		}		
     }
   
		/**
		 * Return the default add command to add the <code>collection</code>
		 * to the <code>owner's feature</code>.
		 */
		protected Command createAddCommand(final EditingDomain domain, final EObject owner, EStructuralFeature feature, final Collection collection, final int index) 
		{
			// ask super for the regular add command
			return super.createDefaultAddCommand(domain, owner, feature, collection, index);
		}
			
		/**
		 * Return the default remove command to remove the <code>collection</code>
		 * from the <code>owner's feature</code>.
		 */
		protected Command createRemoveCommand(final EditingDomain domain, final EObject owner, EStructuralFeature feature, final Collection collection) 
		{
			// ask super for the regular remove command
			return super.createDefaultRemoveCommand(domain, owner, feature, collection);
		}
}
