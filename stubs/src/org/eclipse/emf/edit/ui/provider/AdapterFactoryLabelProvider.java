// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * A label provider (also for tables) that asks the item providers of an adapter factory for
 * each object's text and image, and tells its viewers when the model changes.
 */
public class AdapterFactoryLabelProvider implements ILabelProvider, ITableLabelProvider, INotifyChangedListener {

	protected AdapterFactory adapterFactory;

	protected List labelProviderListeners = new ArrayList();

	public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).addListener(this);
		}
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public String getText(Object object) {
		IItemLabelProvider itemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
		if (itemLabelProvider != null) {
			return itemLabelProvider.getText(object);
		}
		return object == null ? "" : object.toString(); //$NON-NLS-1$
	}

	public Image getImage(Object object) {
		IItemLabelProvider itemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
		return itemLabelProvider == null ? null : ExtendedImageRegistry.getInstance().getImage(itemLabelProvider.getImage(object));
	}

	public String getColumnText(Object object, int columnIndex) {
		ITableItemLabelProvider tableItemLabelProvider = (ITableItemLabelProvider) adapterFactory.adapt(object, ITableItemLabelProvider.class);
		if (tableItemLabelProvider != null) {
			return tableItemLabelProvider.getColumnText(object, columnIndex);
		}
		return getText(object);
	}

	public Image getColumnImage(Object object, int columnIndex) {
		ITableItemLabelProvider tableItemLabelProvider = (ITableItemLabelProvider) adapterFactory.adapt(object, ITableItemLabelProvider.class);
		if (tableItemLabelProvider != null) {
			return ExtendedImageRegistry.getInstance().getImage(tableItemLabelProvider.getColumnImage(object, columnIndex));
		}
		return columnIndex == 0 ? getImage(object) : null;
	}

	public void addListener(ILabelProviderListener listener) {
		labelProviderListeners.add(listener);
	}

	public void removeListener(ILabelProviderListener listener) {
		labelProviderListeners.remove(listener);
	}

	public boolean isLabelProperty(Object object, String property) {
		return true;
	}

	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).removeListener(this);
		}
	}

	/**
	 * Tells the listening viewers that the changed object's label may have changed, on the UI
	 * thread once the change is done (a viewer busy fetching children is not re-entered).
	 */
	public void notifyChanged(Notification notification) {
		final LabelProviderChangedEvent event = new LabelProviderChangedEvent(this, notification.getNotifier());
		Runnable fire = new Runnable() {
			public void run() {
				for (Iterator i = new ArrayList(labelProviderListeners).iterator(); i.hasNext();) {
					((ILabelProviderListener) i.next()).labelProviderChanged(event);
				}
			}
		};
		if (!labelProviderListeners.isEmpty()) {
			Display.getDefault().asyncExec(fire);
		}
	}
}
