package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.util.CQDisplayFieldHelper;
import com.ibm.rational.clearquest.core.query.util.CQDisplayFieldSetHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.provider.DisplayFieldSetItemProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.rational.clearquest.core.query.CQDisplayFieldSet} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
public class CQDisplayFieldSetItemProvider extends DisplayFieldSetItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifer. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public CQDisplayFieldSetItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the image associated with the object. <!-- begin-user-doc
	 * --> A disabled icon is used for queries that are not modifiable or not
	 * mastered locally. <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public Object getImage(Object object) {
		CQDisplayFieldSet displayFieldSet = (CQDisplayFieldSet) object;
		CQQuery query = (CQQuery) displayFieldSet.getParent();
		if (query != null && query.isModifiable() && query.isMasteredLocally())
			return getResourceLocator().getImage("full/obj16/DisplayFieldSet");

		return getResourceLocator().getImage("full/dlcl16/DisplayFieldSet");
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public String getText(Object object) {
		return Messages.getString("CQDisplayFieldSetItemProvider.displayFields");
	}

	/**
	 * This handles model notifications by passing them to the superclass.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public void notifyChanged(Notification notification) {
		super.notifyChanged(notification);
	}

	/**
	 * No child descriptors are offered under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

	/**
	 * This returns the command to add the object.
	 * 
	 * @generated NOT
	 */
	protected Command createAddCommand(EditingDomain domain, EObject owner,
			EStructuralFeature structuralFeature, Collection objects, int index) {
		CQDisplayFieldSet displayFieldSet = (CQDisplayFieldSet) owner;
		CQQuery query = (CQQuery) displayFieldSet.getParent();
		// Don't allow an attached query to add a display field to itself
		if (!query.isModifiable())
			return UnexecutableCommand.INSTANCE;
		// get command if field is already present in the set
		DisplayFieldAlreadyExistsCommand cmd = isDisplayFieldAlreadyPresent(
				displayFieldSet, objects);
		if (cmd != null)
			return cmd; // this means field was found

		Iterator it = objects.iterator();
		CompoundCommand compoundCmd = new CompoundCommand();
		while (it.hasNext()) {
			Object objToBeAdded = it.next();
			Command command = super.createAddCommand(domain, owner,
					structuralFeature, Collections.singleton(objToBeAdded),
					index);
			Command newAddCommand = createWrappedCommand(command, query);
			compoundCmd.append(newAddCommand);
		}
		return compoundCmd;
	}

	/**
	 * This returns the command to remove the object.
	 * 
	 * @generated NOT
	 */
	protected Command createRemoveCommand(EditingDomain domain, EObject owner,
			EStructuralFeature feature, Collection objects) {
		CQDisplayFieldSet displayFieldSet = (CQDisplayFieldSet) owner;
		CQQuery query = (CQQuery) displayFieldSet.getParent();
		// Don't allow an attached query to remove a display field from itself
		if (!query.isModifiable())
			return UnexecutableCommand.INSTANCE;

		Iterator it = objects.iterator();
		CompoundCommand compoundCmd = new CompoundCommand();
		while (it.hasNext()) {
			Object objToBeRemoved = it.next();
			Command removeCommand = super.createRemoveCommand(domain, owner,
					feature, Collections.singleton(objToBeRemoved));
			Command newRemoveCmd = createWrappedCommand(removeCommand, query);
			compoundCmd.append(newRemoveCmd);
		}
		return compoundCmd;
	}

	/**
	 * Wraps the command so that executing it fires a query data change event
	 * for the given object.
	 */
	protected Command createWrappedCommand(Command command, final Object obj) {
		return new CommandWrapper(command) {
			public void execute() {
				super.execute();
				setDecorations(obj);
			}
		};
	}

	protected void setDecorations(Object obj) {
		QueryDataChangeEvent event = new QueryDataChangeEvent(obj);
		event.setChanged(true);
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);
	}

	private boolean isDisplayFieldOfSameQueryType(
			CQDisplayFieldSet displayFieldSet, Collection cqField) {
		String queryType = ((CQQuery) displayFieldSet.getParent()).getType();
		Iterator iterator = cqField.iterator();
		while (iterator.hasNext()) {
			CQDisplayFieldHelper helper = new CQDisplayFieldHelper(
					(CQDisplayField) iterator.next());
			if (!helper.isDisplayFieldOfSameQueryType(queryType)) {
				return false;
			}
		}
		return true;
	}

	private DisplayFieldAlreadyExistsCommand isDisplayFieldAlreadyPresent(
			CQDisplayFieldSet displayFieldSet, Collection cqField) {
		CQDisplayFieldSetHelper helper = new CQDisplayFieldSetHelper(
				displayFieldSet);
		List fieldNames = helper.getAllDisplayFieldNames();
		Iterator iterator = cqField.iterator();
		while (iterator.hasNext()) {
			DisplayField dispfl = (DisplayField) iterator.next();
			if (fieldNames.contains(dispfl.getField())) {
				return new DisplayFieldAlreadyExistsCommand(
						dispfl.getField());
			}
		}
		return null;
	}

	@Override
	protected Command createDragAndDropCommand(EditingDomain domain,
			Object owner, float location, int operations, int operation,
			Collection collection) {
		return UnexecutableCommand.INSTANCE;
	}
}
