package com.ibm.rational.report.core.provider;

import com.ibm.rational.report.core.ReportFormatter;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.report.core.ReportFormatter} object.
 */
public class ReportFormatterItemProvider
	extends ItemProviderAdapter
	implements
		IItemLabelProvider {
	public ReportFormatterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the ReportFormatter image.
	 */
	@Override
	public Object getImage(Object object) {
		// The key is relative to the bundle's icons folder, so renaming or moving the gif there
		// breaks this image.
		return getResourceLocator().getImage("full/obj16/ReportFormatter"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class: the formatter's display name, as the
	 * export dialog lists the formats by it.
	 */
	@Override
	public String getText(Object object) {
		String label = ((ReportFormatter)object).getName();
		// A null or empty name falls back to the generic type label, so an unnamed formatter still
		// gets a label in the list.
		return label == null || label.length() == 0 ?
			getString("_UI_ReportFormatter_type") : //$NON-NLS-1$
			label;
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Both getString and getImage above resolve through this singleton.
		return ReportEditPlugin.INSTANCE;
	}

}
