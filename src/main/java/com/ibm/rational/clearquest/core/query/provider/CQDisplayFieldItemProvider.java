package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.util.CQDisplayFieldHelper;
import com.ibm.rational.query.core.provider.DisplayFieldItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.CQDisplayField} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class CQDisplayFieldItemProvider
	extends DisplayFieldItemProvider
	implements	
		IEditingDomainItemProvider, 
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifer.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CQDisplayFieldItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addGroupByPropertyDescriptor(object);
			addAggregateFunctionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Group By feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addGroupByPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CQDisplayField_groupBy_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQDisplayField_groupBy_feature", "_UI_CQDisplayField_type"),
				 CQQueryPackage.eINSTANCE.getCQDisplayField_GroupBy(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Aggregate Function feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAggregateFunctionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CQDisplayField_aggregateFunction_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQDisplayField_aggregateFunction_feature", "_UI_CQDisplayField_type"),
				 CQQueryPackage.eINSTANCE.getCQDisplayField_AggregateFunction(),
				 true,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This returns the image associated with the object.
	 * <!-- begin-user-doc -->
	 * A disabled icon is used for queries that are not modifiable or not mastered locally.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object getImage(Object object) {
		CQDisplayField displayfield = (CQDisplayField)object;
		CQDisplayFieldHelper displayFieldHelper = new CQDisplayFieldHelper((CQDisplayField)object);
		CQQuery query = displayFieldHelper.findCQQuery();
		if (query != null && query.isModifiable() && query.isMasteredLocally())
		    return getResourceLocator().getImage("full/obj16/DisplayField");
		else //notModifialble
			return getResourceLocator().getImage("full/dlcl16/display_field");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getText(Object object) {
		String label = ((CQDisplayField)object).getField();
		return label == null || label.length() == 0 ?
			getString("_UI_CQDisplayField_type") :
			label;
	}
	
	/**
	 * This handles model notifications by calling {@link #updateChildren(Notification)}
	 * to update any cached children and by creating a viewer notification, which it
	 * passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(CQDisplayField.class)) {
			case CQQueryPackage.CQ_DISPLAY_FIELD__GROUP_BY:
			case CQQueryPackage.CQ_DISPLAY_FIELD__AGGREGATE_FUNCTION:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection that has been passed in parameter the {@link org.eclipse.emf.edit.command.CommandParameter CommandParameter} describing the children
	 * that can be created under this object. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

	//Disabled Dnd implementation
	/**
	 * This returns an unexecutable command, so drag and drop is disabled.
	  * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	protected Command createDragAndDropCommand(EditingDomain domain, Object owner, float location, int operations, int operation,
			Collection collection) {		
		return UnexecutableCommand.INSTANCE;		
	}
	
	
	@Override
	protected boolean isFieldPropertyEditable(Object object){
		return false;
	}
	
	@Override
	protected boolean isTitlePropertyEditable(Object object){
		return false;
	}
	
	@Override
	protected boolean isShowPropertyEditable(Object object){
		return false;
	}
	
	@Override
	protected boolean isSortTypePropertyEditable(Object object){
		return false;
	}
	
	@Override
	protected boolean isSortOrderPropertyEditable(Object object){
		return false;
	}
	
	
}
