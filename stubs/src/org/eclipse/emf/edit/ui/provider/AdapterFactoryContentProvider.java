// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.IViewerNotification;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * A content provider for trees, tables and lists, and a property source provider for the
 * Properties view, that asks the item providers of an adapter factory. The viewer is refreshed
 * when the model changes.
 */
public class AdapterFactoryContentProvider implements ITreeContentProvider, IPropertySourceProvider, INotifyChangedListener {

	private static final Object[] NO_ELEMENTS = new Object[0];

	protected AdapterFactory adapterFactory;

	protected Viewer viewer;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).addListener(this);
		}
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	public Object[] getElements(Object object) {
		IStructuredItemContentProvider provider = (IStructuredItemContentProvider) adapterFactory.adapt(object, IStructuredItemContentProvider.class);
		return provider == null ? NO_ELEMENTS : provider.getElements(object).toArray();
	}

	public Object[] getChildren(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		return provider == null ? NO_ELEMENTS : provider.getChildren(object).toArray();
	}

	public boolean hasChildren(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		return provider != null && provider.hasChildren(object);
	}

	public Object getParent(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		return provider == null ? null : provider.getParent(object);
	}

	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).removeListener(this);
		}
		viewer = null;
	}

	/**
	 * Returns the property source of the object for the Properties view, from its item property
	 * source, or null.
	 */
	public IPropertySource getPropertySource(Object object) {
		if (object instanceof IPropertySource) {
			return (IPropertySource) object;
		}
		if (object instanceof EObject && ((EObject) object).eClass() == null) {
			return null;
		}
		IItemPropertySource itemPropertySource = (IItemPropertySource) adapterFactory.adapt(object, IItemPropertySource.class);
		return itemPropertySource == null ? null : createPropertySource(object, itemPropertySource);
	}

	protected IPropertySource createPropertySource(Object object, IItemPropertySource itemPropertySource) {
		return new PropertySource(object, itemPropertySource);
	}

	/**
	 * Refreshes the viewer for the changed element, on the UI thread once the change is done.
	 */
	public void notifyChanged(final Notification notification) {
		final Viewer currentViewer = viewer;
		if (currentViewer == null) {
			return;
		}
		Control control = currentViewer.getControl();
		if (control == null || control.isDisposed()) {
			return;
		}
		Runnable refresh = new Runnable() {
			public void run() {
				Control control = currentViewer.getControl();
				if (control == null || control.isDisposed()) {
					return;
				}
				if (!(currentViewer instanceof StructuredViewer)) {
					currentViewer.refresh();
					return;
				}
				StructuredViewer structuredViewer = (StructuredViewer) currentViewer;
				if (notification instanceof IViewerNotification) {
					IViewerNotification viewerNotification = (IViewerNotification) notification;
					Object element = viewerNotification.getElement();
					if (element == null) {
						structuredViewer.refresh();
					} else if (viewerNotification.isContentRefresh()) {
						structuredViewer.refresh(element, viewerNotification.isLabelUpdate());
					} else if (viewerNotification.isLabelUpdate()) {
						structuredViewer.update(element, null);
					}
				} else {
					structuredViewer.refresh(notification.getNotifier(), true);
				}
			}
		};
		// Viewer notifications are posted, so the viewer sees the model after the whole change
		// (command) is done; a plain notification refreshes at once on the UI thread, as in EMF.
		Display display = control.getDisplay();
		if (!(notification instanceof IViewerNotification) && display.getThread() == Thread.currentThread()) {
			refresh.run();
		} else {
			display.asyncExec(refresh);
		}
	}
}
