/*
 * Presents a parameterized query in an EMF editing tree through an extra node that sits between
 * the query and its children. The constructor registers the provider as an adapter on the query,
 * which makes the query the target that children, parent and new-child positions are all computed
 * from. Add and remove commands built through the base class are wrapped so that, when the owner
 * is among their affected objects, this provider is reported in place of the owner.
 */
package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * Item provider for a parameterized query that wraps the add and remove commands
 * so that this provider is reported as the affected object.
 */
public class TransientParameterizedQueryItemProvider
   extends ItemProviderAdapter
   implements
      IEditingDomainItemProvider,
      IStructuredItemContentProvider,
      ITreeItemContentProvider,
      IItemLabelProvider,
      IItemPropertySource
{
   public TransientParameterizedQueryItemProvider(
      AdapterFactory adapterFactory, CQParameterizedQuery parameterizedQuery)
   {
      super(adapterFactory);
      // The query must be non-null; adding this provider to the query's adapter list sets the
      // query as the target that the other methods read.
      parameterizedQuery.eAdapters().add(this);
   }
   
   /*
    * Children are always taken from the target, whatever object is passed in.
    */
   public Collection getChildren(Object object)
   {
      // The argument is ignored, so asking about the query or about this node gives the same
      // children.
      return super.getChildren(target);
   }
   /*
    * Return the target as the parent
    */
   public Object getParent(Object object)
   {
      // Reporting the query as parent places this node beneath it, whatever object is asked about.
      return target;
   }
   
   /**
    * Collects the new child descriptors and, when a sibling is given, sets the
    * index of each {@link CommandParameter} so that the new child is inserted
    * relative to the sibling's position among the children features.
    */
   public Collection getNewChildDescriptors(Object object, EditingDomain editingDomain, Object sibling)
   {
      // Feature values are read from the target even though the children features are looked up
      // for the passed object.
      EObject eObject = (EObject)target;

      Collection newChildDescriptors =
        new ArrayList();
      
      collectNewChildDescriptors(newChildDescriptors, object);
      
      if (sibling != null)
      {
         EReference nearEReference = null;
         int containerIndex = 0;
         // containerIndex ends as the position of the feature holding the sibling, because break
         // skips the loop's increment; nearIndex keeps the sibling's position in the last
         // many-valued list searched.
         int nearIndex = -1;
         
         // if the sibling is specified, find where it is among the children
         for (Iterator i = getChildrenFeatures(object).iterator(); i.hasNext(); containerIndex++)
         {
            EReference eReference = (EReference)i.next();
            Object featureValue = eObject.eGet(eReference);
            if (eReference.isMany())
            {
               nearIndex = ((List)featureValue).indexOf(sibling);
               if (nearIndex > -1)
               {
                  nearEReference = eReference;
                  break;
               }
            }
            else if (featureValue == sibling)
            {
               nearEReference = eReference;
               break;
            }
         }
         
         // Runs only when the sibling was found; otherwise every descriptor keeps the index
         // collectNewChildDescriptors gave it.
         for (Iterator i = newChildDescriptors.iterator(); nearEReference != null && i.hasNext(); )
         {
            Object descriptor = i.next();
            if (descriptor instanceof CommandParameter)
            {
               CommandParameter commandParameter = (CommandParameter)descriptor;
               
               // if we have a top level/container child feature, figure out where it is
               //
               if (
                  commandParameter.getEReference() != null &&
                  commandParameter.getEReference().isMany())
               {
                  int childIndex = 0;
                  for (Iterator j = getChildrenFeatures(object).iterator(); j.hasNext(); )
                  {
                     EReference otherEReference = (EReference)j.next();
                     if (otherEReference == commandParameter.getEReference())
                     {
                        // With children features [a, b] and the sibling at position 2 of b,
                        // containerIndex is 1 and nearIndex is 2, so a descriptor for a gets the
                        // size of a's list and is appended after its existing items, while one for
                        // b gets 3 and lands right after the sibling.
                        if (childIndex < containerIndex)
                        {
                           commandParameter.index = ((List)eObject.eGet(otherEReference)).size();
                        }
                        else if (childIndex > containerIndex)
                        {
                           // A feature listed after the sibling's feature inserts at the front of
                           // its list.
                           commandParameter.index = 0;
                        }
                        else
                        {
                           commandParameter.index = nearIndex +1;
                        }
                     }
                     childIndex++;
                  }
               }
            }
         }
         
         return newChildDescriptors;
      }
      else
      {
         return newChildDescriptors;
      }
   }
   
   protected Command createRemoveCommand
   (EditingDomain editingDomain, EObject owner, EStructuralFeature feature, Collection collection)
   {
      return createWrappedCommand(
         super.createRemoveCommand(editingDomain, owner, feature, collection), owner);
   }
   
   protected Command createAddCommand
   (EditingDomain editingDomain, EObject owner, EStructuralFeature feature, Collection collection, int index)
   {
      return createWrappedCommand(
         super.createAddCommand(editingDomain, owner, feature, collection, index), owner);
   }
   
   protected Command createWrappedCommand(Command command, final EObject owner)
   {
      return new CommandWrapper(command)
      {
         public Collection getAffectedObjects()
         {
            Collection affectedObjects = super.getAffectedObjects();
            // When the owner is not among them, the wrapped command's own affected objects are
            // returned unchanged.
            if (affectedObjects.contains(owner))
            {
               affectedObjects =
                  Collections.singleton(TransientParameterizedQueryItemProvider.this);
            }
            return affectedObjects;
         }
      };
   }
}
