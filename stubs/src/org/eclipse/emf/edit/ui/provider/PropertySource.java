// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.provider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The Properties view's view of an object, through its item property source.
 */
public class PropertySource implements IPropertySource {

	protected Object object;

	protected IItemPropertySource itemPropertySource;

	public PropertySource(Object object, IItemPropertySource itemPropertySource) {
		this.object = object;
		this.itemPropertySource = itemPropertySource;
	}

	public Object getEditableValue() {
		return itemPropertySource.getEditableValue(object);
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		List itemPropertyDescriptors = itemPropertySource.getPropertyDescriptors(object);
		if (itemPropertyDescriptors == null) {
			return new IPropertyDescriptor[0];
		}
		IPropertyDescriptor[] result = new IPropertyDescriptor[itemPropertyDescriptors.size()];
		int index = 0;
		for (Iterator i = itemPropertyDescriptors.iterator(); i.hasNext();) {
			result[index++] = new PropertyDescriptor(object, (IItemPropertyDescriptor) i.next());
		}
		return result;
	}

	private IItemPropertyDescriptor getItemPropertyDescriptor(Object id) {
		return itemPropertySource.getPropertyDescriptor(object, id);
	}

	public Object getPropertyValue(Object id) {
		IItemPropertyDescriptor descriptor = getItemPropertyDescriptor(id);
		return descriptor == null ? null : descriptor.getPropertyValue(object);
	}

	public boolean isPropertySet(Object id) {
		IItemPropertyDescriptor descriptor = getItemPropertyDescriptor(id);
		return descriptor != null && descriptor.isPropertySet(object);
	}

	public void resetPropertyValue(Object id) {
		IItemPropertyDescriptor descriptor = getItemPropertyDescriptor(id);
		if (descriptor != null) {
			descriptor.resetPropertyValue(object);
		}
	}

	public void setPropertyValue(Object id, Object value) {
		IItemPropertyDescriptor descriptor = getItemPropertyDescriptor(id);
		if (descriptor != null) {
			descriptor.setPropertyValue(object, value);
		}
	}
}
