/*
 * Adapts QueryFolder objects for EMF editors. It exposes the name in the property sheet, the query
 * resource list as the only children feature, and a type-plus-name label, and it offers free-form
 * queries, parameterized queries and nested folders as new children. Adds into a folder go through
 * createAddCommand. That method refuses the whole add when the folder's children are not
 * modifiable; otherwise it wraps each single-object add so that, once the add runs,
 * createUniqueName sets a unique name and the modifiable flag on the added resource. Changes to
 * the query resource list refresh the viewer content, while attribute changes refresh labels only.
 */
package com.ibm.rational.query.core.provider;

import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.helper.QueryResourceConstructionUtil;
import com.ibm.rational.query.core.helper.QueryResourceHelper;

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
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class QueryFolderItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource, IAccessibleItemProvider {

	public QueryFolderItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This overrides {@link org.eclipse.emf.edit.provider.ItemProviderAdapter#getCreateChildText(java.lang.Object, java.lang.Object, java.lang.Object, java.util.Collection) getCreateChildText} to change
	 * the text attribute for the new child Folder.
	 */
	public String getCreateChildText(Object owner, Object feature, Object child, Collection selection) {
		// The new-child text for a folder is the fixed string "Folder" rather than a localized
		// one; every other child type uses the inherited text.
		if (child instanceof QueryFolder) {
			return "Folder";
		}
		return super.getCreateChildText(owner, feature, child, selection);
	}

	/**
	 * Built once and cached; only the name row appears in this folder's property sheet.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		
			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Always editable, and the resource locator is passed explicitly.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryResource_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_name_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Name(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addPathNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryResource_pathName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_pathName_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_PathName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addModifiablePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryResource_modifiable_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_modifiable_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Modifiable(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	protected void addContainerPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryResource_container_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_container_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Container(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Describes the folder's parent reference, always editable, using the QueryFolder type key in
	 * its description.
	 */
	protected void addParentPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryFolder_parent_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryFolder_parent_feature", "_UI_QueryFolder_type"),
				 QueryPackage.eINSTANCE.getQueryFolder_Parent(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * A single feature holds every child, so free-form queries, parameterized queries and
	 * subfolders all live in the same query resource list.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(QueryPackage.eINSTANCE.getQueryFolder_QueryResource());
		}
		return childrenFeatures;
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/QueryFolder"); //$NON-NLS-1$
	}

	/**
	 * For example, a name of "Reports" gives the type string followed by " Reports", while a null
	 * or empty name gives the type string alone.
	 */
	public String getText(Object object) {
	    String label = ((QueryFolder) object).getName();
	    return label == null || label.length() == 0 ?
	    	getString("_UI_QueryFolder_type") :
	    	getString("_UI_QueryFolder_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * The query resource feature refreshes content only, without a label update. The other
	 * features listed refresh labels only. Any other ID goes to the super call.
	 */
	public void notifyChanged(Notification notification) {
		// Child wrappers are synchronized first, so the content refresh below sees the current
		// list.
		updateChildren(notification);

		// The query resources change the tree structure; the others only need a label refresh
		switch (notification.getFeatureID(QueryFolder.class)) {
			case QueryPackage.QUERY_FOLDER__NAME:
			case QueryPackage.QUERY_FOLDER__PATH_NAME:
			case QueryPackage.QUERY_FOLDER__MODIFIABLE:
			case QueryPackage.QUERY_FOLDER__CONTAINER:
			case QueryPackage.QUERY_FOLDER__PARENT:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case QueryPackage.QUERY_FOLDER__QUERY_RESOURCE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * All three options target the same query resource feature, and their order sets the order of
	 * the new-child menu.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(QueryPackage.eINSTANCE.getQueryFolder_QueryResource(),
				 QueryFactory.eINSTANCE.createFreeFormQuery()));

		newChildDescriptors.add
			(createChildParameter
				(QueryPackage.eINSTANCE.getQueryFolder_QueryResource(),
				 QueryFactory.eINSTANCE.createParameterizedQuery()));

		newChildDescriptors.add
			(createChildParameter
				(QueryPackage.eINSTANCE.getQueryFolder_QueryResource(),
				 QueryFactory.eINSTANCE.createQueryFolder()));
	}

	public ResourceLocator getResourceLocator() {
		return QueryEditPlugin.INSTANCE;
	}

	/**
	 * Rejecting the add as a whole when isChildrenModifiable is false stops drops and pastes into
	 * the folder. Otherwise each object gets its own add, so each can be renamed individually
	 * after it lands.
	 */
	protected Command createAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection collection, int index)
 	{
		// The cast relies on this provider being attached only to folders.
		QueryFolder queryFolder = (QueryFolder)owner;
		if (!queryFolder.isChildrenModifiable())
			return UnexecutableCommand.INSTANCE;

	    Iterator i = collection.iterator();
	    CompoundCommand compoundCommand = new CompoundCommand();
	    while (i.hasNext())
	    {
	    	Object objToBeAdded = i.next();
		    // The postfix increment hands out consecutive positions. For example, index 2 with
		    // three objects gives 2, 3 and 4. NO_INDEX is passed unchanged for every object, so
		    // each one is appended at the end in collection order.
		    compoundCommand.append(
		    		createWrappedCommand(domain,
					    super.createAddCommand(domain, owner, feature, Collections.singleton(objToBeAdded), index == CommandParameter.NO_INDEX ? index : index++),
					    queryFolder,
					    objToBeAdded));

	    }
	    // An empty collection yields a compound with no commands, which EMF's CompoundCommand
	    // reports as not executable.
	    return compoundCommand;
 	}


	/**
	 * Only execute is overridden; every other Command method keeps CommandWrapper's delegation to
	 * the wrapped add.
	 */
	protected Command createWrappedCommand(final EditingDomain editingDomain, Command command, final QueryFolder queryFolder, final Object objToBeAdded)
	{
		return new CommandWrapper(command) {
			public void execute()
			{
				super.execute();
				// Runs only after the wrapped add has executed.
				createUniqueName(editingDomain, queryFolder, objToBeAdded);
			}
		};
	}

	
	/**
	 * Casts the added object to QueryResource, so a non-QueryResource object throws here. An
	 * unnamed resource gets a fresh unique name, while one that already has a name, such as a
	 * copy, gets a copy-style name from the helper.
	 */
	protected void createUniqueName(EditingDomain editingDomain, QueryFolder queryFolder, Object objToBeAdded)
	{
		QueryResource queryResource = (QueryResource)objToBeAdded;
		
		QueryResourceHelper queryResourceHelper = QueryResourceConstructionUtil.createQueryResourceHelper(objToBeAdded);

		String uniqueName = null;
		if (queryResource.getName() == null) {
			uniqueName = queryResourceHelper.createUniqueName();
		}
		else {
			uniqueName = queryResourceHelper.createUniqueCopyName();
		}

		// The SetCommand is executed directly rather than through a command stack, so it takes
		// effect inside the wrapper's execute.
		Command command = SetCommand.create(editingDomain, objToBeAdded, QueryPackage.eINSTANCE.getQueryResource_Name(), uniqueName);
		command.execute();
		
		// The flag mirrors the folder's isChildrenModifiable. Because createAddCommand already
		// refuses folders that report false, the value is TRUE unless that state changed between
		// building the command and running it.
		Boolean modifiableObject = Boolean.TRUE;
		if (!queryFolder.isChildrenModifiable()) {
			modifiableObject = Boolean.FALSE;
		}
		Command command2 = SetCommand.create(editingDomain, objToBeAdded, QueryPackage.eINSTANCE.getQueryResource_Modifiable(), modifiableObject);
		command2.execute();
	}
	
	/**
	 * Screen readers get the same type-plus-name text that the viewer shows.
	 */
	public String getAccessibleText(Object object) {
		return getText(object);
	}
}
