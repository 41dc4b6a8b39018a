/*
 * Makes viewers refresh a collection of query resources by sending a synthetic ADD notification
 * through the item provider adapters attached to each resource. The constructor records the
 * container and containing feature of the collection's elements. The anonymous notification built
 * by createNotification reports those as its notifier and feature, and the viewer notification
 * targets that container. The command cannot be undone, has no label or description, and chain
 * returns null instead of a combined command.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.query.core.QueryResource;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class MotifRefreshCommand implements Command
{
    /**
     * Either a Collection of EObjects or some other object. execute does nothing unless this is a
     * Collection.
     */
    private Object toBeRefreshed_;
    /**
     * parent_ and feature_ come from the last element the constructor visits. For an empty
     * collection or a non-collection argument both stay null.
     */
    private EObject parent_;
    private EObject feature_;

    public MotifRefreshCommand(Object toBeRefreshed)
    {
        toBeRefreshed_ = toBeRefreshed;
        if (toBeRefreshed_ instanceof Collection)
        {
            // Every element is cast to EObject, so an element of any other type throws
            // ClassCastException here. Only the last element's container and feature survive the
            // loop, so when elements have different parents, all of them refresh against the last
            // one's parent.
            Collection set = (Collection)toBeRefreshed_;
            Iterator iter = set.iterator();
            while (iter.hasNext())
            {
                EObject obj = (EObject)iter.next();
                parent_ = obj.eContainer();
                feature_ = obj.eContainingFeature();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#canExecute()
     */
    public boolean canExecute()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#execute()
     */
    public void execute()
    {
        // Elements that are not QueryResource are skipped. Each adapter of each resource gets a
        // fresh notification, but only ItemProviderAdapter instances fire it.
        if (toBeRefreshed_ instanceof Collection)
        {
            Collection set = (Collection)toBeRefreshed_;
            Iterator setIter = set.iterator();
            while (setIter.hasNext())
            {
                Object obj = setIter.next();
                if (obj instanceof QueryResource)
                {
                    QueryResource res = (QueryResource)obj;
                    EList adapters = res.eAdapters();
                    Iterator iter = adapters.iterator();
                    while (iter.hasNext())
                    {
                        Object adapter = iter.next();
                        // The old and new values are both the whole collection, not the single
                        // resource being visited.
                        Notification notification = createNotification(Notification.ADD,
                                toBeRefreshed_, toBeRefreshed_);
                        if (adapter instanceof ItemProviderAdapter)
                        {
                            ItemProviderAdapter provider = (ItemProviderAdapter)adapter;
                            // The viewer notification's element is parent_, so viewers are told to
                            // update the container rather than each resource.
                            provider.fireNotifyChanged(new ViewerNotification(notification, parent_));
                        }
                    }
                }
            }
        }

    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#canUndo()
     */
    public boolean canUndo()
    {
        // Not undoable, and undo and redo do nothing.
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#undo()
     */
    public void undo()
    {

    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#redo()
     */
    public void redo()
    {

    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#getResult()
     */
    public Collection getResult()
    {
        // The result is the whole constructor argument wrapped as one element, not the members of
        // a collection. getAffectedObjects returns the same.
        return Collections.singleton(toBeRefreshed_);
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#getAffectedObjects()
     */
    public Collection getAffectedObjects()
    {
        return Collections.singleton(toBeRefreshed_);
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#getLabel()
     */
    public String getLabel()
    {

        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#getDescription()
     */
    public String getDescription()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#dispose()
     */
    public void dispose()
    {

    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.command.Command#chain(org.eclipse.emf.common.command.Command)
     */
    public Command chain(Command command)
    {
        // Returns null instead of a compound command, so chaining this command produces nothing.
        return null;
    }

    /**
     * The overridden getters read parent_ and feature_ when a listener calls them. getFeatureID
     * returns the fixed value 4 whatever class is passed in.
     */
    protected NotificationImpl createNotification(int eventType, Object oldObject, Object newObject)
    {
        return new NotificationImpl(eventType, oldObject, newObject)
        {
            public Object getNotifier() {
                return parent_;
            }
            public Object getFeature() {
                return feature_;
            }
            public int getFeatureID(Class expectedClass) {
                return 4;
            }
        };
    }
    
}
