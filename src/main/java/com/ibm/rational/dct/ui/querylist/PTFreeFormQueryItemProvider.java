package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.query.core.provider.FreeFormQueryItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/** 
 * The PTFreeFormQueryItemProvider class extends the query core; FreeFormQueryItemProvider
 * 
 *
 */
public class PTFreeFormQueryItemProvider extends FreeFormQueryItemProvider
{
	/**
	 * This keeps the query type property descriptor
	 */
	private ItemPropertyDescriptor typeDescriptor = null;

	/** 
	 * Constructor
	 */
	public PTFreeFormQueryItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}//PTFreeFormQueryItemProvider(AdapterFactory)
	
	/**
	 * This returns whether the type property descriptor
	 * should be editable.
	 */
	protected boolean isTypePropertyDescriptorEditable(Object object)
	{
		// The query type stays editable while the provider and server location are read-only. This
		// makes the type the only one of these three properties a user can change.
		return true;
	}//isTypePropertyDescriptorEditable(Object)    

	/**
	 * This returns whether the provider property descriptor
	 * should be editable.
	 */
	protected boolean isProviderPropertyDescriptorEditable(Object object)
	{
		return false;
	}//isProviderPropertyDescriptorEditable(Object)    

	/**
	 * This returns whether the serverlocation property descriptor
	 * should be editable.
	 */
	protected boolean isServerLocationPropertyDescriptorEditable(Object object)
	{
		return false;
	}//isServerLocationPropertyDescriptorEditable(Object)    

}//PTFreeFormQueryItemProvider
