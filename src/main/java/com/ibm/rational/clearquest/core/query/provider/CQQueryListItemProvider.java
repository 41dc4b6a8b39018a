package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.provider.QueryListItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.CQQueryList} object.
 */
public class CQQueryListItemProvider
  extends QueryListItemProvider
  implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource {
  /**
   * This constructs an instance from a factory and a notifier.
   */
  public CQQueryListItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   */
  @Override
  public List getPropertyDescriptors(Object object) {
    // The superclass fills itemPropertyDescriptors once, on the first call, and the list is cached
    // afterwards. The add methods below append to that list, so they need it to be non-null.
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);
      addRetrieveFromServerPropertyDescriptor(object);
      addStartupDbIdPropertyDescriptor(object);
      addMultisiteActivatedPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Retrieve From Server feature.
   */
  protected void addRetrieveFromServerPropertyDescriptor(Object object) {
    // The cast requires adapterFactory to be a ComposeableAdapterFactory, or a ClassCastException
    // is thrown. The true argument makes the property settable from the property sheet.
    itemPropertyDescriptors.add (new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                               getString("_UI_CQQueryList_retrieveFromServer_feature"), //$NON-NLS-1$
                               getString("_UI_PropertyDescriptor_description", "_UI_CQQueryList_retrieveFromServer_feature", "_UI_CQQueryList_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                               CQQueryPackage.eINSTANCE.getCQQueryList_RetrieveFromServer(),
                               true,
                               ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
  }

  /**
   * This adds a property descriptor for the Startup Db Id feature.
   */
  protected void addStartupDbIdPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add (new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                               getString("_UI_CQQueryList_startupDbId_feature"), //$NON-NLS-1$
                               getString("_UI_PropertyDescriptor_description", "_UI_CQQueryList_startupDbId_feature", "_UI_CQQueryList_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                               CQQueryPackage.eINSTANCE.getCQQueryList_StartupDbId(),
                               true,
                               ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }

  /**
   * This adds a property descriptor for the Multisite Activated feature.
   */
  protected void addMultisiteActivatedPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add (new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                               getString("_UI_CQQueryList_multisiteActivated_feature"), //$NON-NLS-1$
                               getString("_UI_PropertyDescriptor_description", "_UI_CQQueryList_multisiteActivated_feature", "_UI_CQQueryList_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                               CQQueryPackage.eINSTANCE.getCQQueryList_MultisiteActivated(),
                               true,
                               ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
  }

  /**
   * This returns the Workspace image.
   */
  public Object getImage(Object object) {
    return getResourceLocator().getImage("full/obj16/Workspace"); //$NON-NLS-1$
  }

  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
    return getString("_UI_CQQueryList_type"); //$NON-NLS-1$
  }
  
  @Override
  public boolean hasChildren (Object object) {
	  // The object must be a CQQueryList. When data is retrieved from the server, children are
	  // reported without looking at the content, so the tree can offer to expand before anything
	  // has loaded.
	  CQQueryList queryList = (CQQueryList) object;
	  if (queryList.isRetrieveFromServer())
		  return true;
	  return super.hasChildren (object);
  }
  
  @Override
  public String getCreateChildText (Object owner, Object feature, Object child, Collection selection) {
		// The order of the tests matters. A child that matches more than one type gets the text of
		// the first match. These keys are shared with the folder provider.
		if (child instanceof QueryFolder) {
			return Messages.getString("CQQueryFolderItemProvider.folder");
		}
		else if (child instanceof ParameterizedQuery) {
			return Messages.getString("CQQueryFolderItemProvider.query");
		}
		else if (child instanceof FreeFormQuery) {
			return Messages.getString("CQQueryFolderItemProvider.sqlQuery");
		}
		
		return super.getCreateChildText(owner, feature, child, selection);	  
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  public void notifyChanged(Notification notification) {
    // Cached children are updated before any viewer notification goes out.
    updateChildren(notification);

    // The numbers are positional feature IDs of CQQueryList and must stay in step with its feature
    // numbering. For these three features only a label refresh is fired (content false, label
    // true), and the superclass is not consulted.
    switch (notification.getFeatureID(CQQueryList.class)) {
      case CQQueryPackage.CQ_QUERY_LIST__RETRIEVE_FROM_SERVER:
      case CQQueryPackage.CQ_QUERY_LIST__STARTUP_DB_ID:
      case CQQueryPackage.CQ_QUERY_LIST__MULTISITE_ACTIVATED:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
      default:
    	super.notifyChanged (notification);   
        return;
    }
  }

  /**
   * No children can be created under this object.
   */
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
  }

  /**
   * Return the resource locator for this item provider's resources.
   */
  public ResourceLocator getResourceLocator() {
    return CQQueryEditPlugin.INSTANCE;
  }

  @Override
  protected Command createAddCommand (EditingDomain domain, EObject owner,
		  EStructuralFeature feature, Collection collection, int index) {
	  // Add commands never execute, whatever the collection or index. The editing domain therefore
	  // cannot add children here.
	  return UnexecutableCommand.INSTANCE;
  }
  
  @Override
  protected Command createRemoveCommand (EditingDomain domain, EObject owner, EStructuralFeature feature, Collection collection) {
	  // Remove commands never execute either, so existing children cannot be removed through the
	  // editing domain.
	  return UnexecutableCommand.INSTANCE;
  }
  

}
