package com.ibm.rational.clearquest.oda.jdbc.ui.model.provider;

import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamQuery;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the factory that is used to provide the interfaces needed to support Viewers.
 * Note that most of the adapters are shared among multiple instances.
 * <!-- begin-user-doc -->
 * The tree of the data set page is read-only: the item providers give the
 * children and labels of the model, and fire no change notifications.
 * <!-- end-user-doc -->
 */
public class UIModelItemProviderAdapterFactory extends AdapterFactoryImpl {
	/**
	 * This keeps track of all the supported types checked by {@link #isFactoryForType isFactoryForType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Collection supportedTypes = new ArrayList();

	/**
	 * This constructs an instance.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public UIModelItemProviderAdapterFactory() {
		// Only these four interfaces are answered. adapt(Object, Object) returns null for any
		// other type.
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
	}

	/**
	 * This keeps track of the one adapter used for all {@link TeamFolder} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected TeamFolderItemProvider teamFolderItemProvider;

	/**
	 * This keeps track of the one adapter used for all {@link TeamQuery} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected TeamQueryItemProvider teamQueryItemProvider;

	/**
	 * This keeps track of the one adapter used for all {@link TeamConnection} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected TeamConnectionItemProvider teamConnectionItemProvider;

	/**
	 * This creates the adapter for a {@link TeamFolder}, {@link TeamQuery} or {@link TeamConnection}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected Adapter createAdapter(Notifier target) {
		// One provider per class serves all instances of that class and is created on first
		// request. TeamFolder is tested first, so an object that is both a folder and a query gets
		// the folder provider.
		if (target instanceof TeamFolder) {
			if (teamFolderItemProvider == null) {
				teamFolderItemProvider = new TeamFolderItemProvider(this);
			}
			return teamFolderItemProvider;
		}
		if (target instanceof TeamQuery) {
			if (teamQueryItemProvider == null) {
				teamQueryItemProvider = new TeamQueryItemProvider(this);
			}
			return teamQueryItemProvider;
		}
		if (target instanceof TeamConnection) {
			if (teamConnectionItemProvider == null) {
				teamConnectionItemProvider = new TeamConnectionItemProvider(this);
			}
			return teamConnectionItemProvider;
		}
		// Objects of any other class get no adapter.
		return null;
	}

	/**
	 * This returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public boolean isFactoryForType(Object type) {
		// The model package itself is accepted as a type alongside the four interfaces.
		return supportedTypes.contains(type) || type == UIModelPackage.eINSTANCE;
	}

	/**
	 * This implementation substitutes the factory itself as the key for the adapter.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		// The factory, not the requested interface, is the key. One adapter per object then serves
		// all four interfaces instead of one adapter per interface.
		return super.adapt(notifier, this);
	}

	/**
	 * This returns the adapter only if it is an instance of the requested type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			// A type that is not a Class, such as the package, returns the adapter unchecked. A
			// Class type must be implemented by the adapter, otherwise null is returned.
			if (!(type instanceof Class) || (((Class)type).isInstance(adapter))) {
				return adapter;
			}
		}

		return null;
	}

}
