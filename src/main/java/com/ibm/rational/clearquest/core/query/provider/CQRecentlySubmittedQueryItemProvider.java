package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.query.core.QueryPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery} object.
 */
public class CQRecentlySubmittedQueryItemProvider
  extends CQLocalParameterizedQueryItemProvider
  implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource {
  /**
   * This constructs an instance from a factory and a notifier.
   */
  public CQRecentlySubmittedQueryItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   */
  @Override
  public List getPropertyDescriptors(Object object) {
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
 String label = ((CQRecentlySubmittedQuery)object).getName();
 CQRecentlySubmittedQuery recentlySubmittedQuery = (CQRecentlySubmittedQuery) object;
// getFilterResourceSet() must be non-null for this line to work. A null or empty list leaves the
// label as the plain name.
List filterResources = recentlySubmittedQuery.getFilterResourceSet().getFilterResource();
if (filterResources != null && filterResources.size() != 0)
 {
  // append the number of records in the first filter to the name
  CQFilter labelFilter = (CQFilter) ((filterResources.get(0)));
  // Only the first filter is counted: the size of its operator's operand list. For example, a name
  // "Bugs" with 3 operands formats the pattern with {0}="Bugs" and {1}="3".
  int forParam = labelFilter.getOperator().getOperand().size();
  // A null or empty name is never formatted, so the count is dropped and the type label below is
  // used instead.
  if (label != null && label.length() != 0) {
   label = MessageFormat.format(Messages.getString("CQRecentlySubmittedQueryItemProvider.recentlysubmittedrecords"), new String[]{label,Integer.toString(forParam)});
  }
 }
 
// The type label of the local parameterized query serves as the fallback text for an unnamed
// query.
return label==null || label.length() == 0?
		  getString("_UI_CQLocalParameterizedQuery_type"):label;
}
 
  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  @Override
  public void notifyChanged(Notification notification) {
    updateChildren(notification);
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
   * that can be created under this object.
   */
  @Override
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  /**
   * Return the resource locator for this item provider's resources.
   */
  @Override
  public ResourceLocator getResourceLocator() {
    return CQQueryEditPlugin.INSTANCE;
  }


  /**
   * This returns the features for which this item provider provides children.  We override the behavior
   * of the base class.
   */
  @Override
  public Collection getChildrenFeatures(Object object) {
    // The list is built once and cached. Only the display field set is shown as a child, replacing
    // the base class's child features.
    if (childrenFeatures == null) {
      childrenFeatures = new ArrayList();
      childrenFeatures.add(QueryPackage.eINSTANCE.getParameterizedQuery_DisplayFieldSet());
    }
    return childrenFeatures;
  }


}
