package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CorePackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.rational.dct.artifact.core.ActionResult} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 * @generated
 */
public class ActionResultItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
    /**
     * This constructs an instance from a factory and a notifier. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public ActionResultItemProvider( AdapterFactory adapterFactory )
    {
        super( adapterFactory );
    }

    /**
     * This returns the property descriptors for the adapted class. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public List getPropertyDescriptors( Object object )
    {
        if( itemPropertyDescriptors == null )
        {
            super.getPropertyDescriptors( object );

            addSuccessPropertyDescriptor( object );
            addWarningPropertyDescriptor( object );
            addCancelPropertyDescriptor( object );
            addArtifactNotFoundPropertyDescriptor( object );
            addReauthenticatePropertyDescriptor( object );
            addPasswordExpirePropertyDescriptor( object );
            addErrorPropertyDescriptor( object );
            addReasonCodePropertyDescriptor( object );
            addMessagePropertyDescriptor( object );
            addMessageModePropertyDescriptor( object );
            addNestedResultListPropertyDescriptor( object );
            addReturnValueListPropertyDescriptor( object );
            addAssocActionPropertyDescriptor( object );
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Success feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addSuccessPropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_success_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_success_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_Success(), false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE ) );
    }

    /**
     * This adds a property descriptor for the Warning feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addWarningPropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_warning_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_warning_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_Warning(), false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE ) );
    }

    /**
     * This adds a property descriptor for the Cancel feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addCancelPropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_cancel_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_cancel_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_Cancel(), false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE ) );
    }

    /**
     * This adds a property descriptor for the Artifact Not Found feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addArtifactNotFoundPropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_artifactNotFound_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_artifactNotFound_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_ArtifactNotFound(), false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE ) );
    }

    /**
     * This adds a property descriptor for the Reauthenticate feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addReauthenticatePropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_reauthenticate_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_reauthenticate_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_Reauthenticate(), false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE ) );
    }

    /**
     * This adds a property descriptor for the Password Expire feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addPasswordExpirePropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_passwordExpire_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_passwordExpire_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_PasswordExpire(), false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE ) );
    }

    /**
     * This adds a property descriptor for the Error feature. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * @generated
     */
    protected void addErrorPropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_error_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_error_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_Error(), false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE ) );
    }

    /**
     * This adds a property descriptor for the Reason Code feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addReasonCodePropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_reasonCode_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_reasonCode_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_ReasonCode(), true, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE ) );
    }

    /**
     * This adds a property descriptor for the Message feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addMessagePropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_message_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_message_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_Message(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE ) );
    }

    /**
     * This adds a property descriptor for the Message Mode feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addMessageModePropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_messageMode_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_messageMode_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_MessageMode(), true, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE ) );
    }

    /**
     * This adds a property descriptor for the Nested Result List feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addNestedResultListPropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_nestedResultList_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_nestedResultList_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_NestedResultList(), true ) );
    }

    /**
     * This adds a property descriptor for the Return Value List feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addReturnValueListPropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_returnValueList_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_returnValueList_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_ReturnValueList(), true ) );
    }

    /**
     * This adds a property descriptor for the Assoc Action feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addAssocActionPropertyDescriptor( Object object )
    {
        itemPropertyDescriptors.add( new ItemPropertyDescriptor(
                ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
                getString( "_UI_ActionResult_assocAction_feature" ), //$NON-NLS-1$
                getString( "_UI_PropertyDescriptor_description", "_UI_ActionResult_assocAction_feature", "_UI_ActionResult_type" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CorePackage.eINSTANCE.getActionResult_AssocAction(), true ) );
    }

    /**
     * This returns ActionResult.gif. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * @generated
     */
    public Object getImage( Object object )
    {
        return getResourceLocator().getImage( "full/obj16/ActionResult" ); //$NON-NLS-1$
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NO
     */
    public String getText( Object object )
    {
        ActionResult actionResult = (ActionResult) object;
        return getString( "_UI_ActionResult_type" ) + " " + actionResult.isSuccess(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * This handles model notifications by creating a viewer notification, which
     * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void notifyChanged( Notification notification )
    {
        switch( notification.getFeatureID( ActionResult.class ) )
        {
            case CorePackage.ACTION_RESULT__SUCCESS:
            case CorePackage.ACTION_RESULT__WARNING:
            case CorePackage.ACTION_RESULT__CANCEL:
            case CorePackage.ACTION_RESULT__ARTIFACT_NOT_FOUND:
            case CorePackage.ACTION_RESULT__REAUTHENTICATE:
            case CorePackage.ACTION_RESULT__PASSWORD_EXPIRE:
            case CorePackage.ACTION_RESULT__ERROR:
            case CorePackage.ACTION_RESULT__REASON_CODE:
            case CorePackage.ACTION_RESULT__MESSAGE:
            case CorePackage.ACTION_RESULT__MESSAGE_MODE:
                fireNotifyChanged( notification );
                return;
            default:
                super.notifyChanged( notification );
        }
    }

    /**
     * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s describing
     * all of the children that can be created under this object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void collectNewChildDescriptors( Collection newChildDescriptors, Object object )
    {
        super.collectNewChildDescriptors( newChildDescriptors, object );
    }

    /**
     * Return the resource locator for this item provider's resources. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public ResourceLocator getResourceLocator()
    {
        return DctCorePlugin.INSTANCE;
    }

}
