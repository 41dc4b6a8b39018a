package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.ui.queryresult.ColumnData;
import com.ibm.rational.dct.ui.queryresult.NodeElement;
import com.ibm.rational.dct.ui.queryresult.RemoteEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class encapsulates a list of NodeElements that hold Problem data.
 */
public class DataList
{
   /**
    * Holds NodeElement objects in display order; every method casts entries to NodeElement, so
    * only NodeElements may be added.
    */
   private List list_ = new Vector();                  
   private String sortColumn_; // topmost sort column name
   private String attributeName_;
   private boolean sortAscending_ = true;                  // sort order

   public DataList()
   {
      super();
      // Starts with the name column as the sort key and ascending order, so the first sort on that
      // column toggles to descending.
      sortColumn_ = ColumnData.COLUMN_NAME;
   }

   /**
    * Returns the element at the given index.
    * @return NodeElement <code>NodeElement</code>
    */
   public NodeElement getDataAt(final int index)
   {
      return (NodeElement)list_.get(index);
   }
   
   public NodeElement[] toArray()
   {
      return (NodeElement[])list_.toArray(new NodeElement[list_.size()]);
   }
   
   public int size()
   {
      return list_.size();
   }

   public boolean isEmpty()
   {
      return list_.isEmpty();
   }
   
   /**
    * Deletes all objects in list. 
    *
    */
   public void clear()
   {
      list_.clear();
   }

   /**
    * Sorting the column already sorted flips the order; a new column resets to ascending and also
    * records its attribute name. A null columnName throws NullPointerException.
    */
   public void sort(final String columnName, final String attributeName)
   {
      // if same column already sorted, toggle sorted order
      if(columnName.equals(sortColumn_))
      {
         sortAscending_ = !sortAscending_;
      }
      else
      {
         // top most column is sorted
         sortColumn_ = columnName;
         // The attribute name is only stored when the column changes, so a second sort of the same
         // column keeps the earlier attribute name.
         attributeName_ = attributeName;
         // default is ascending
         sortAscending_ = true;
      }

      // get comparator for the column
      final Comparator comp = ColumnData.getComparator(columnName, attributeName, 
         sortAscending_);

      Collections.sort(list_, comp);
   }

   /**
    * Reapplies the last column, attribute and order, for example after elements were added out of
    * order.
    */
   public void sortAgain()
   {
      Collections.sort(list_, ColumnData.getComparator(sortColumn_, attributeName_, sortAscending_));
   }
   
   /**
    * 
    * Adds a NodeElement data: Methods distinguish whether or not the data represents a remote event or a local change.
    * If a remote event, we know it has come from the Artifact View (through a service) and it should be looked for.
    * If it is found, the event should (today) trigger a refresh.
    * If it is not found, the event should trigger a node to be added to the nodes in the view.
    * If not a refresh type of remote event, the data should just be added to the list. If, however,
    * the data is not an event but represents a change to an artifact, then the artifact associated with the
    * node element should be added to the list.
    * 
    * @param data NodeElement: This could be a simple NodeElement or be an instance of a NodeElement in the form of a RemoteEvent
    *                          The object has an artifact associated with it. This could be an artifact or event.
    */
   public void addDataToList(final NodeElement data)
   {
      if(data == null)
      {
         return;
      }
      // check whether the object already exists
      final NodeElement art = containsNodeElement(data);
      // An identity match means this exact object is already listed, so nothing changes.
      if(art == data)
      {
         // the NodeElement is already in the list, return
         return;
      }
      
      // A matching element backed by an Artifact is updated in place or replaced, never
      // duplicated.
      if(art != null && art.getAssociable() instanceof Artifact)
      {
         // the artifact already exists in the list 
         // first check to see if art is a remote event
         if(data instanceof RemoteEvent)
         {            
            try 
            {
               // Refresh the instance of the existing artifact in our list 
               ((Artifact)art.getAssociable()).doRefresh();
               // The existing node keeps its position; only its artifact is refreshed and its
               // action set from the event. If the refresh throws, the action is not set.
               art.setProviderAction(((RemoteEvent)data).getAction());
            } 
            catch (ProviderException ex) 
            {
               // if we cannot get the underlying artifact this exception should have been thrown when the
               // event was generated
            }
         }           
         else // data not a remote event but an instance of an artifact; thus change update to the art object in the model (be it local or remote)
         {
            // remove the problem from the list, thereby adding the new
            // problem data
            removeDataFromList(art);
            // The replacement is appended at the end, so the list needs sortAgain to restore
            // order. Its provider action is cleared because it is a plain change, not an event.
            data.setProviderAction(null);
            list_.add(data);
         }
         return;
      }
      else // not artifact that we know of
      {
         // An unmatched event is turned into a new node only when adaptEvent returns an artifact;
         // otherwise, or on ProviderException, nothing is added.
         if(data instanceof RemoteEvent) // event and not in list
         {   
            // Create an artifact based on the information given in the event object
            try 
            {
               final RemoteEvent event = (RemoteEvent)data;
               final Artifact artifact = event.adaptEvent();
               if(artifact != null)
               {
                  // The label comes from the artifact's UI label, and the event object itself is
                  // never stored.
                  final NodeElement newNode = new NodeElement(artifact.getUi().getLabel(), null, artifact);
                  newNode.setProviderAction(((RemoteEvent)data).getAction());
                  list_.add(newNode);
               }
            } catch (ProviderException e) 
            {
               // the exception will have been thrown when the event was calculated
            }
            return;
         } 
         
         // just add the data to the list
         list_.add(data);
         
         return;
      }
   }
   
   /**
    * Add list of problem data to the list
    * @param dataList List of <code>NodeElement</code>
    */
   public void addListOfData(final List dataList)
   {
      if(dataList == null)
      {
         return;
      }
      
      final Iterator i = dataList.iterator();
      while(i.hasNext())
      {
         // Every entry must be a NodeElement or the cast throws ClassCastException; null entries
         // are skipped by addDataToList.
         addDataToList((NodeElement)i.next());
      }
   }

   /**
    * Replace whole list with input list. 
    * @param dataList List of <code>NodeElement</code>
    */
   public void replaceAllData(final List dataList)
   {
   	// Existing nodes are disposed before the list is emptied, even when dataList is null, leaving
   	// an empty list.
   	clearList();
   	
   	if(dataList == null)
   	{
   		return;
   	}
   	
   	final Iterator iter = dataList.iterator();
   	while(iter.hasNext())
   	{
	   	Object obj = iter.next();
	   	// Non-NodeElement entries are skipped silently, and no duplicate check is made, unlike
	   	// addDataToList.
	   	if(obj instanceof NodeElement)
	   	   list_.add(obj);
   	}
   }
   
   /**
    * Replace the list with the input. Node elements currently in the list whose
    * artifact is in the kept collection are not disposed; all others are disposed.
    * @param dataList - list of <code>NodeElement</code> to replace instance list
    * @param keptData - objects found in the list that are to be preserved in the recreated view list
    */
   public void replaceAllData(final List dataList, final Collection keptData)
   {
   	// Nodes whose associable is in keptData survive disposal; an empty or null keptData disposes
   	// everything.
   	clearList(keptData);
   	if(dataList == null)
   	{
   		return;
   	}
   	
   	final Iterator iter = dataList.iterator();
   	while(iter.hasNext())
   	{
	   	Object obj = iter.next();
	    if(obj instanceof NodeElement)
	       list_.add(obj);
   	}
   }
   
   
   /**
    * Removes problem data from list. 
    * @param data the NodeElement object to delete, which is equivalent to a problem in the view.
    */
   public NodeElement removeDataFromList(final NodeElement data)
   {
      if(data == null)
      {
         return null;
      }
      
      // The search also descends into child lists, and the match it returns is what gets removed
      // from the top list.
      final NodeElement art = containsNodeElement(data);
      if(art != null)
      {
         list_.remove(art);
         return art;
      }
      return null;
   }
   
   /**
    * Removes problems data from the list. 
    * @param dataList
    * @return List of problem data objects that were removed. 
    * 		This list may be empty or null.
    */
   public List removeListOfData(final List dataList)
   {
      List removed;

      if(dataList == null)
      {
         // Returns null only for null input; otherwise a possibly empty list of the elements
         // actually removed.
         return null;
      }
     
      removed = new Vector();
    
      NodeElement p;
      final Iterator i = dataList.iterator();
      while(i.hasNext())
      {
         p = removeDataFromList((NodeElement)i.next());
         if(p != null)
         {
            removed.add(p);
         }
      }
      return removed;
   }

   /**
    * Changes stored data, data must have same id 
    * @param data NodeElement object with new values to replace existing values.
    */
   public void changeDataInList(final NodeElement data)
   {
      NodeElement art;
      if(data == null)
      {
         return;
      }
      
      art = containsNodeElement(data);
      // artifact not in list
      if(art == null)
      {
         return;
      }
      
      // Copies only the attributes the existing node already has; values come from data even when
      // data lacks them.
      final Collection col = art.getAttributeNames();
      if(col != null && col.size() != 0)
      {
         final Iterator i = col.iterator();
         while(i.hasNext())
         {
            final String prop = (String)i.next();
            art.setProperty(prop, data.getPropertyValue(prop));
         }
      }
   }
   

   /**
    * Change stored data in the list. List objects with the same id will be
    * updated.
    * @param problemData List of <code>NodeElement</code>
    */
   public void changeListOfProblemData(final List problemData)
   {
      if(problemData == null)
      {
         return;
      }
      
      final Iterator i = problemData.iterator();
      while(i.hasNext())
      {
         changeDataInList((NodeElement)i.next());
      }
   }

   
   /**
    * Deletes all objects in list. 
    *
    */
   public void clearList()
   {
   	// make sure all underlying artifacts are disposed.
   	final Iterator i = list_.iterator();
   	while(i.hasNext())
   	{
   	   NodeElement nodeElement = (NodeElement)i.next();
   	   // Each node is disposed before the list is cleared, so callers must not use removed nodes
   	   // afterwards.
   	   nodeElement.dispose();
   	}   	
      list_.clear();
   }

   /**
    * Deletes all objects in list, disposing those whose artifact is not held in the input.
    * If dataToKeep is null or empty, all node elements are disposed before clearing the list.
    * @param dataToKeep - the artifacts whose node elements are not disposed
    */
   public void clearList(final Collection dataToKeep)
   {
      if(dataToKeep == null || dataToKeep.size() == 0)
      {
         clearList();
         return;
      }
      
      final Iterator i = list_.iterator();
      while(i.hasNext())
      {
         NodeElement nodeElement = (NodeElement)i.next();
         final Associable assoc = nodeElement.getAssociable(); 
         // A node with no associable is always disposed.
         if(assoc == null || !dataToKeep.contains(assoc))
         {
            nodeElement.dispose();
         }
      }
      list_.clear();
   }
   
   /**
    * Find object in this list. See equals() for comparison criteria.
    * @param object <code>Object</code> to be found
    * @return index of object or -1 if not found (see List)
    */
   public int indexOf(Object object)
   {
      return getList().indexOf(object);
   }
   
   /**
    * Check whether a NodeElement is the same an existing node element. The node element object passed
    * in is looked for as well as the list of NodeElements contained in the node element
    * @see NodeElement#equals(Object)
    * @param col the elements to search
    * @param data the element to search for
    * @return the matching element, or null if not found
    */
   public NodeElement containsNodeElement(final Collection col,final NodeElement data)
   {
      NodeElement p;
      NodeElement results;
      final Iterator i = col.iterator();
      while(i.hasNext())
      {
         p = (NodeElement)i.next();
         // locateElement checks the element and its nested children, so the result can be a child
         // of a listed node.
         results = NodeElement.locateElement(p, data);
         if(results != null)
         {
            return results;
         }
      }
      return null;
   }

   /**
    * Check whether a NodeElement is the same an existing node element. The node
    * element object passed in is looked for as well as the list of NodeElements
    * contained in the NodeElement including cascading levels of list contents,
    * if any.
    * @see NodeElement#equals(Object)
    * @param data the element to search for
    * @return the matching element, or null if not found
    */
   public NodeElement containsNodeElement( final NodeElement data )
   {
      return containsNodeElement( list_, data );
   }

   
   /**
    * Check whether a NodeElement is the same an existing node element. This
    * method does not perform a deep search through the list structure, which
    * can be associated with a node element. It does not test the cascading
    * levels of list contents, if any.
    * @see NodeElement#equals(Object)
    * @param data
    *            the <code>NodeElement</code> to search for
    * @return return the <code>NodeElement</code> if found, null otherwise
    */
   public NodeElement containsNodeElementNoCascadeSearching(NodeElement data)
   {
      NodeElement p;
      final Iterator i = list_.iterator();
      while(i.hasNext())
      {
         p = (NodeElement)i.next();
         // Compares associables only at the top level; a node with a null associable throws
         // NullPointerException here.
         if(p.getAssociable().equals(data.getAssociable()))
         {
            return p;
         }
      }
      return null;
   }
   
   
   /**
    * Get internal list object. 
    * @return Returns the list_.
    */
   public List getList()
   {
      // Returns the live list, so changes by callers bypass the duplicate and disposal rules.
      return list_;
   }
   /**
    * @return Returns the sort order.
    */
   public boolean isSortAscending()
   {
      return sortAscending_;
   }
   
   /**
    * @param sortAscending The sort order to set.
    */
   public void setSortAscending(boolean sortAscending)
   {
      sortAscending_ = sortAscending;
   }
   
   /**
    * Toggle sort order between ascending order and descending order.
    */
   public void toggleSortAscending()
   {
      this.sortAscending_ = !sortAscending_;
   }
   
   /**
    * @return Returns the sortColumn.
    */
   public String getSortColumn()
   {
   	return sortColumn_;
   }
   
    /**
    * @return Returns the attribute name.
    */
   public String getAttributeName()
   {
   	return attributeName_;
   }
   
   /**
    * @param sortColumn The sortColumn sort to set.
    */
   public void setSortColumn(String sortColumn)
   {
      sortColumn_ = sortColumn;
   }
}
