package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.rational.clearquest.core.dctprovider.util.CQCoreWorkspaceACLHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.SaveUtil;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderHelper;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.clearquest.core.query.util.DeleteWorkspaceItemConstructionUtil;
import com.ibm.rational.clearquest.core.query.util.DeleteWorkspaceItemHelper;
import com.ibm.rational.clearquest.core.query.util.EmfCommandExecutionErrorDispatcher;
import com.ibm.rational.clearquest.core.query.util.EmfCommandExecutionErrorEvent;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.provider.QueryFolderItemProvider;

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
import org.eclipse.emf.edit.command.SetCommand;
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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.CQQueryFolder} object. <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * 
 * @generated
 */
public class CQQueryFolderItemProvider extends QueryFolderItemProvider implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
    /**
     * This constructs an instance from a factory and a notifier. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public CQQueryFolderItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @SuppressWarnings("unchecked")
    public List getPropertyDescriptors(final Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            /*
             * Add workspace type property descriptor
             */
            addWorkspaceTypePropertyDescriptor(object);
            addMastershipLocationPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Name feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void addNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getString("_UI_QueryResource_name_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_name_feature", "_UI_QueryResource_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                QueryPackage.eINSTANCE.getQueryResource_Name(), false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Db Id feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void addDbIdPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getString("_UI_CQQueryResource_dbId_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_dbId_feature", "_UI_CQQueryResource_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CQQueryPackage.eINSTANCE.getCQQueryResource_DbId(), false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Workspace Type feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void addWorkspaceTypePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getString("_UI_CQQueryResource_workspaceType_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_workspaceType_feature", "_UI_CQQueryResource_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CQQueryPackage.eINSTANCE.getCQQueryResource_WorkspaceType(), false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Created feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void addCreatedPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getString("_UI_CQQueryResource_created_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_created_feature", "_UI_CQQueryResource_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CQQueryPackage.eINSTANCE.getCQQueryResource_Created(), true, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Changed feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void addChangedPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getString("_UI_CQQueryResource_changed_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_changed_feature", "_UI_CQQueryResource_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CQQueryPackage.eINSTANCE.getCQQueryResource_Changed(), true, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Mastered Locally feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void addMasteredLocallyPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getString("_UI_CQQueryResource_masteredLocally_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_masteredLocally_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_CQQueryResource_type"), //$NON-NLS-1$
                CQQueryPackage.eINSTANCE.getCQQueryResource_MasteredLocally(), true,
                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Mastership Location feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected void addMastershipLocationPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getString("_UI_CQQueryResource_mastershipLocation_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_mastershipLocation_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_CQQueryResource_type"), //$NON-NLS-1$
                CQQueryPackage.eINSTANCE.getCQQueryResource_MastershipLocation(), false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Retrieve From Server feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected void addRetrieveFromServerPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getString("_UI_CQQueryFolder_retrieveFromServer_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_CQQueryFolder_retrieveFromServer_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_CQQueryFolder_type"), //$NON-NLS-1$
                CQQueryPackage.eINSTANCE.getCQQueryFolder_RetrieveFromServer(), true,
                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Modifiable feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void addModifiablePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getString("_UI_QueryResource_modifiable_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_modifiable_feature", "_UI_QueryResource_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                QueryPackage.eINSTANCE.getQueryResource_Modifiable(), false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
    }

    /**
     * This returns the label text for the child; it is used for the contributed "New Child" or "New Sibling" menu
     * items. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getCreateChildText(Object owner, Object feature, Object child, Collection selection) {
        if (child instanceof QueryFolder) {
            return Messages.getString("CQQueryFolderItemProvider.folder"); //$NON-NLS-1$
        } else if (child instanceof ParameterizedQuery) {
            return Messages.getString("CQQueryFolderItemProvider.query"); //$NON-NLS-1$
        } else if (child instanceof FreeFormQuery) {
            return Messages.getString("CQQueryFolderItemProvider.sqlQuery"); //$NON-NLS-1$
        }

        return super.getCreateChildText(owner, feature, child, selection);
    }

    /**
     * This returns the folder image, locked when not mastered locally and disabled when not modifiable. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object getImage(Object object) {
        CQQueryFolder queryFolder = (CQQueryFolder) object;
        if (queryFolder.isModifiable()) {
            if (!queryFolder.isMasteredLocally()) {
                return getResourceLocator().getImage("full/obj16/ClosedFolderWithLock"); //$NON-NLS-1$
            } else {
                return getResourceLocator().getImage("full/obj16/ClosedFolder"); //$NON-NLS-1$
            }
        } else {
            return getResourceLocator().getImage("full/obj16/DisabledFolder"); //$NON-NLS-1$
        }

    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getText(Object object) {
        CQQueryFolder queryFolder = (CQQueryFolder) object;
        String label = queryFolder.getName();
        return label == null || label.length() == 0 ? getString("_UI_CQQueryFolder_type") : //$NON-NLS-1$
                queryFolder.findPrefixForDecoration() + label;
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating
     * a viewer notification, which it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @generated
     */
    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);

        switch (notification.getFeatureID(CQQueryFolder.class)) {
            case CQQueryPackage.CQ_QUERY_FOLDER__DB_ID:
            case CQQueryPackage.CQ_QUERY_FOLDER__WORKSPACE_TYPE:
            case CQQueryPackage.CQ_QUERY_FOLDER__CREATED:
            case CQQueryPackage.CQ_QUERY_FOLDER__CHANGED:
            case CQQueryPackage.CQ_QUERY_FOLDER__MASTERED_LOCALLY:
            case CQQueryPackage.CQ_QUERY_FOLDER__MASTERSHIP_LOCATION:
            case CQQueryPackage.CQ_QUERY_FOLDER__RETRIEVE_FROM_SERVER:
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;

            default:
                break;
        }
        super.notifyChanged(notification);
    }

    /**
     * No children can be created under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    }

    /**
     * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public ResourceLocator getResourceLocator() {
        return CQQueryEditPlugin.INSTANCE;
    }

    @Override
    protected Command createRemoveCommand(final EditingDomain domain, final EObject owner,
            final EStructuralFeature feature, final Collection collection) {
        final CQQueryFolder queryFolder = (CQQueryFolder) owner;
        boolean canDeleteChild = queryFolder.isChildrenModifiable();

        if (!canDeleteChild) {
            return UnexecutableCommand.INSTANCE;
        }

        CompoundCommand compoundCmd = new CompoundCommand();
        Object object;
        for (Iterator iter = collection.iterator(); iter.hasNext();) {
            object = iter.next();

            if (object instanceof CQQueryResource && !(object instanceof CQQueryFolder)) {
                CQQueryResourceHelper queryHelper = new CQQueryResourceHelper((CQQueryResource) object);
                if (!queryHelper.canMove()) {
                    return UnexecutableCommand.INSTANCE;
                }
            }

            compoundCmd.append(createWrapperCommandForDelete(
                    super.createRemoveCommand(domain, owner, feature, Collections.singleton(object)), owner, object));
        }
        return compoundCmd;
    }

    /**
     * This method is used to wrap a Command with delete command.
     * 
     * @param cmd
     *            - the command to be wrapped
     * @param owner
     * @param object
     * @return a wrapper command of type {@link CommandWrapper}
     */
    protected Command createWrapperCommandForDelete(Command cmd, final EObject owner, final Object object) {
        return new CommandWrapper(cmd) {
            private boolean executed_ = false;

            @Override
            public void execute() {
                if (deleteFromServer(object)) {
                    notifyQueryDeleteListeners(object);
                    super.execute();
                }
            }

            @Override
            public Collection getAffectedObjects() {
                if (!executed_) {
                    return Collections.EMPTY_LIST;
                }

                return super.getAffectedObjects();
            }

            @Override
            public void redo() {
                execute();
            }

            @Override
            public void undo() {
                CQQueryFolder ownerFolder = (CQQueryFolder) owner;
                CQQueryResource objectToUndo = (CQQueryResource) object;
                SaveUtil.aboutToUndoDelete(objectToUndo);
                ownerFolder.getQueryResource().add(objectToUndo);
                SaveUtil.save(object, ownerFolder);
            }

            @Override
            public boolean canUndo() {
                return true;
            }

        };
    }

    private void notifyQueryDeleteListeners(Object object) {
        CQQueryResource queryResource = (CQQueryResource) object;
        if (queryResource instanceof CQQueryFolder) {
            CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper((CQQueryFolder) queryResource);
            Collection children = queryFolderHelper.getAllQueryResources();
            Iterator iter = children.iterator();
            while (iter.hasNext()) {
                CQQueryResource child = (CQQueryResource) iter.next();
                QueryDataChangeDispatcher.getInstance().fireQueryDataDeleteEvent(new QueryDataChangeEvent(child));
            }
        }
        QueryDataChangeDispatcher.getInstance().fireQueryDataDeleteEvent(new QueryDataChangeEvent(queryResource));
    }

    private boolean deleteFromServer(Object obj) {
        try {
            SaveUtil.aboutToDelete(obj);
            DeleteWorkspaceItemHelper helper = DeleteWorkspaceItemConstructionUtil.createDeleteWorkspaceItemHelper(obj);
            return helper.deleteFromServer();
        } catch (Exception e) {
            EmfCommandExecutionErrorEvent event = new EmfCommandExecutionErrorEvent(Messages
                    .getString("CQQueryFolderItemProvider.emfCommandError"), e.getMessage(), e); //$NON-NLS-1$
            EmfCommandExecutionErrorDispatcher.getInstance().fireEmfCommandExecutionError(event);
        }
        return false;
    }

    /**
     * This method creates and returns a given wrapper for the passed in object
     */
    protected Command createWrappedCommand(EditingDomain domain, Command command, final QueryFolder queryFolder,
            final Object objToBeAdded) {
        return new CommandWrapper(command) {

            @Override
            public void execute() {
                super.execute();
                createUniqueName(domain, queryFolder, objToBeAdded);
                if (!(objToBeAdded instanceof Chart)) {
                    setDbIdAndWorkspaceType(domain, objToBeAdded);
                } else {
                    setWorkspaceType(domain, objToBeAdded);
                }
                setDecorations(objToBeAdded);
            }
        };
    }

    /**
     * This method is called from createWrappedCommand. We will create a unique name for objects of type
     * {@link CQQueryResource} being pasted.
     * 
     * @param domain
     *            - EditingDomain
     * @param queryFolder
     *            - QueryFolder where the command is being executed
     * @param objToBeAdded
     *            - query resource being pasted
     */
    protected void createUniqueName(EditingDomain domain, QueryFolder queryFolder, final Object objToBeAdded) {
        CQQueryResource copiedResource = (CQQueryResource) objToBeAdded;
        /*
         * Create unique name for the copied object
         */
        CQQueryResourceHelper queryHelper = new CQQueryResourceHelper(copiedResource);

        String newName = null;
        if (copiedResource.getName() == null) {
            newName = queryHelper.createUniqueName();
        } else {
            newName = queryHelper.createUniqueCopyName();
        }
        /*
         * Set the unique name as the name for the copied query
         */
        Command nameCommand;
        nameCommand = SetCommand.create(domain, objToBeAdded, QueryPackage.eINSTANCE.getQueryResource_Name(), newName);
        nameCommand.execute();

        /*
         * Set the modifiable attribute for the copied query as per the modifiable attribute of the container folder
         */
        Command modifiableCommand;
        Boolean modifiableObject = Boolean.TRUE;
        if (!queryFolder.isModifiable()) {
            modifiableObject = Boolean.FALSE;
        }
        modifiableCommand = SetCommand.create(domain, objToBeAdded, QueryPackage.eINSTANCE.getQueryResource_Modifiable(),
                modifiableObject);
        modifiableCommand.execute();
    }

    private void setDbIdAndWorkspaceType(EditingDomain domain, final Object objToBeAdded) {
        Command dbIdCommand;
        Long dbIdObject = new Long(0);
        dbIdCommand = SetCommand.create(domain, objToBeAdded, CQQueryPackage.eINSTANCE.getCQQueryResource_DbId(),
                dbIdObject);

        dbIdCommand.execute();

        Command workspaceTypeCommand;
        workspaceTypeCommand = SetCommand.create(domain, objToBeAdded,
                CQQueryPackage.eINSTANCE.getCQQueryResource_WorkspaceType(), WorkspaceType.LOCAL_LITERAL);

        workspaceTypeCommand.execute();

        if (objToBeAdded instanceof CQQueryFolder) {
            setDbIdAndWorkspaceTypeOfChildNodes((CQQueryFolder) objToBeAdded);
        }

    }

    private void setWorkspaceType(EditingDomain domain, final Object objToBeAdded) {
        Command workspaceTypeCommand;
        workspaceTypeCommand = SetCommand.create(domain, objToBeAdded,
                CQQueryPackage.eINSTANCE.getCQQueryResource_WorkspaceType(), WorkspaceType.LOCAL_LITERAL);

        workspaceTypeCommand.execute();

    }

    private void setDecorations(Object objToBeCreated) {
        QueryDataChangeEvent event = new QueryDataChangeEvent(objToBeCreated);
        event.setCreated(true);
        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);
        if (objToBeCreated instanceof CQQueryFolder) {
            setDecorationsOfChildNodes((CQQueryFolder) objToBeCreated);
        }
    }

    private void setDecorationsOfChildNodes(CQQueryFolder queryFolder) {
        Collection children = queryFolder.getQueryResource();

        for (Iterator iter = children.iterator(); iter.hasNext();) {
            setDecorations(iter.next());
        }
    }

    /**
     * @see com.ibm.rational.query.core.provider.QueryFolderItemProvider#hasChildren(java.lang.Object)
     */
    @Override
    public boolean hasChildren(Object object) {
        final CQQueryFolder queryFolder = (CQQueryFolder) object;
        if (queryFolder.isRetrieveFromServer()) {
            return true;
        }
        return super.hasChildren(object);
    }

    private void setDbIdAndWorkspaceTypeOfChildNodes(CQQueryFolder queryFolder) {
        Collection children = queryFolder.getQueryResource();
        CQQueryResource queryResource;

        for (Iterator iter = children.iterator(); iter.hasNext();) {
            queryResource = (CQQueryResource) iter.next();
            if (!(queryResource instanceof Chart)) {
                queryResource.setDbId(0);
            }
            queryResource.setWorkspaceType(WorkspaceType.LOCAL_LITERAL);
            queryResource.setModifiable(true);

            if (queryResource instanceof CQQueryFolder) {
                setDbIdAndWorkspaceTypeOfChildNodes((CQQueryFolder) queryResource);
            }

        }
    }

    @Override
    protected Command createDragAndDropCommand(EditingDomain domain, Object owner, float location, int operations,
            int operation, Collection collection) {
        if (collection == null || collection.size() == 0) {
            return UnexecutableCommand.INSTANCE;
        }

        for (Iterator iter = collection.iterator(); iter.hasNext();) {
            Object item = iter.next();
            if (item instanceof CQQueryFolder) {
                CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper((CQQueryFolder) item);
                if (!queryFolderHelper.canCut()) {
                    return UnexecutableCommand.INSTANCE;
                }

            } else if (item instanceof CQQueryResource) {
                CQQueryResourceHelper queryResourceHelper = new CQQueryResourceHelper((CQQueryResource) item);
                if (!queryResourceHelper.canCut()) {
                    return UnexecutableCommand.INSTANCE;
                }

            }

            if (owner instanceof CQQueryResource && item instanceof CQQueryResource) {
                if (!(((CQQueryResource) owner).getProviderLocationInfo()).equals(((CQQueryResource) item)
                        .getProviderLocationInfo())) {
                    return UnexecutableCommand.INSTANCE;
                }
            }

        }

        return super.createDragAndDropCommand(domain, owner, location, operations, operation, collection);
    }

    @Override
    protected Command createAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection collection,
            int index) {
        Command cmd;
        CompoundCommand compoundCmd = new CompoundCommand();
        Object object;

        object = (collection.toArray())[0];

        cmd = super.createAddCommand(domain, owner, feature, collection, index);
        compoundCmd.append(createWrapperCommandForAdd(domain, cmd, (CQQueryFolder) owner, object));
        return compoundCmd;
    }

    /**
     * This method is used to wrap a Command with add command.
     * 
     * @param domain
     * @param cmd
     *            - the command to be wrapped
     * @param queryFolder
     * @param objToBeAdded
     * @return a wrapper command of type {@link CommandWrapper}
     */
    protected Command createWrapperCommandForAdd(final EditingDomain domain, Command cmd, final CQQueryFolder queryFolder,
            final Object objToBeAdded) {
        return new CommandWrapper(cmd) {

            @Override
            public void execute() {
                super.execute();
                SaveUtil.save(objToBeAdded, queryFolder);

                QueryResource addedResource = (QueryResource) objToBeAdded;

                // Copied resources take the parent's children modifiability
                boolean isChildrenModifiable = queryFolder.isChildrenModifiable();
                addedResource.setModifiable(isChildrenModifiable);

                if (addedResource instanceof CQQueryFolder) {
                    CQQueryFolder addedFolder = (CQQueryFolder) addedResource;
                    // The added folder's children modifiability comes from the database ACL, not from the parent
                    isChildrenModifiable = CQCoreWorkspaceACLHelper.isAllowsWrite(addedFolder);
                    addedFolder.setChildrenModifiable(isChildrenModifiable);
                }
            }

            @Override
            public void redo() {
                execute();
            }

            @Override
            public void undo() {
                if (deleteFromServer(objToBeAdded)) {
                    queryFolder.getQueryResource().remove(objToBeAdded);
                }
            }

        };
    }

    public String getAccessibleText(Object object) {
        return super.getText(object);
    }
}
