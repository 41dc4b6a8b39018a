package com.ibm.rational.clearquest.core.query.filter.provider;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.query.core.filter.provider.FilterResourceSetItemProvider;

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
 * <!-- begin-user-doc --> This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet} object. <!-- end-user-doc -->
 * @generated
 */
public class CQFilterResourceSetItemProvider extends FilterResourceSetItemProvider implements
        IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
        IItemLabelProvider, IItemPropertySource {
    /**
     * This constructs an instance from a factory and a notifier. 
     * <!-- begin-user-doc --> This the default adapter constructor. <!-- end-user-doc -->
     * @generated
     */
    public CQFilterResourceSetItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> This implementation builds
     * the descriptors only once. <!-- end-user-doc -->
     */
    public List getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This returns the filter resource set image.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     * @return ""object image""<br>
     * <ul>
     * <li>Returns full/dlcl16/FilterResourceSet, if the query is read only</li>
     * <li>Returns full/obj16/FilterResourceSet, if the query is modifiable</li>
     * </ul>
     */
    public Object getImage(Object object) {
        CQFilterResourceSet filterResourceSet = ((CQFilterResourceSet)object);
        CQQuery query = (CQQuery)filterResourceSet.getParent();
        if (query != null && query.isModifiable() && query.isMasteredLocally()) {
            return getResourceLocator().getImage("full/obj16/FilterResourceSet"); //$NON-NLS-1$
        }
        return getResourceLocator().getImage("full/dlcl16/FilterResourceSet"); //$NON-NLS-1$

    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    public String getText(Object object) {
        return Messages.getString("CQFilterResourceSetItemProvider.filters"); //$NON-NLS-1$
    }

    /**
     * This passes model notifications to the superclass. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void notifyChanged(Notification notification) {
        super.notifyChanged(notification);
    }

    /**
     * This adds no child descriptors. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated NOT
     */
    protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    }

    /**
     * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated NOT
     */
    public ResourceLocator getResourceLocator() {
        return CQQueryEditPlugin.INSTANCE;
    }

    /**
     * <!-- begin-user-doc -->
     * <p>
     * When the add command is executed the owner needs to be refreshed.
     * </p>
     * <!-- end-user-doc -->
     * @generated NOT
     */
    protected Command createAddCommand(EditingDomain domain,
                                       EObject owner,
                                       EStructuralFeature feature,
                                       Collection collection,
                                       int index) {
        CQFilterResourceSet filterResourceSet = (CQFilterResourceSet)owner;
        final CQQuery query = (CQQuery)filterResourceSet.getParent();
        if (query == null || query.isModifiable() == false) {
            return UnexecutableCommand.INSTANCE;
        }

        Iterator i = collection.iterator();
        CompoundCommand compoundCommand = new CompoundCommand();
        while (i.hasNext()) {
            Object objToBeAdded = i.next();
            compoundCommand
                .append(createWrappedCommand(super.createAddCommand(domain, owner, feature,
                    (Collection)Collections.singleton(objToBeAdded), index), query));
        }
        return compoundCommand;
    }

    /**
     * <!-- begin-user-doc -->
     * <p>
     * When the remove command is executed the owner needs to be refreshed.
     * </p>
     * <!-- end-user-doc -->
     * @generated NOT
     */
    protected Command createRemoveCommand(EditingDomain domain,
                                          EObject owner,
                                          EStructuralFeature feature,
                                          Collection collection) {
        CQFilterResourceSet filterResourceSet = (CQFilterResourceSet)owner;
        Object parent = filterResourceSet.getParent();
        CQQuery query = null;
        if ((parent != null) && (parent instanceof CQQuery)) {
            query = (CQQuery)parent;
        }
        if ((query == null) || (query.isModifiable() == false)) {
            return UnexecutableCommand.INSTANCE;
        }

        Iterator i = collection.iterator();
        CompoundCommand compoundCommand = new CompoundCommand();

        while (i.hasNext()) {
            Object objToBeRemoved = i.next();
            compoundCommand
                .append(createWrappedCommand(super.createRemoveCommand(domain, owner, feature,
                    (Collection)Collections.singleton(objToBeRemoved)), query));
        }
        return compoundCommand;
    }

    /**
     * <!-- begin-user-doc -->
     * Wraps the command so that executing it fires a query data change event.
     * <!-- end-user-doc -->
     * @generated NOT
     */
    protected Command createWrappedCommand(Command command, final Object obj) {
        return new CommandWrapper(command) {
            public void execute() {
                super.execute();
                setDecorations(obj);
            }
        };
    }

    /**
     * <!-- begin-user-doc --> Fires a query data change event for the given object. <!-- end-user-doc -->
     * 
     * @param obj
     * @generated NOT
     */
    protected void setDecorations(Object obj) {
        QueryDataChangeEvent queryDataChangeEvent = new QueryDataChangeEvent(obj);
        queryDataChangeEvent.setChanged(true);
        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(queryDataChangeEvent);
    }

    /**
     * <!-- begin-user-doc --> Create drag and drop command. <!-- end-user-doc -->
     * 
     * @generated NOT
     */
    protected Command createDragAndDropCommand(EditingDomain domain, Object owner, float location,
            int operations, int operation, Collection collection) {
        return UnexecutableCommand.INSTANCE;
    }
}
