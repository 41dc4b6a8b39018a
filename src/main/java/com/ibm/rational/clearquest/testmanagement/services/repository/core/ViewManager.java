/*
 * Lazily created singleton that keeps an ordered list of ProjectViewIterationRecord entries. Each
 * entry is keyed by its project name and iteration name. Lookups first copy the list into an array
 * through getRecords, so they walk a snapshot. addIfNotInList and remove match records by that
 * key. refresh rebuilds the list against the projects of each authentication string known to
 * CQBridge.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.LinkedList;
import java.util.List;

/**
 * Class keeps track of all views and iterations.
 *
 */
public class ViewManager
{
   boolean m_bActivateByDefault;
   /**
    * Created on the first getInstance call.
    */
   static ViewManager m_viewManager;
   /**
    * Holds ProjectViewIterationRecord entries in insertion order.
    */
   LinkedList m_list = new LinkedList ();

   /**
    * Protected so that callers go through getInstance.
    */
   protected ViewManager ()
   {
   }

   public static ViewManager getInstance ()
   {
      if (m_viewManager == null)
         m_viewManager = new ViewManager ();
      return m_viewManager;
   }

   /*
    * Checks that all records are associated with the same view path. If not,
    * we cannot tell which view to use as the current directory.
    */
   public boolean isOkayForMapping ()
   {
      ProjectViewIterationRecord[] records = getRecords ();
      // An empty list counts as mappable. Example: views at paths A, A, B give false at the third
      // record.
      if (records.length == 0) return true;
      String sView = records [0].getView ().getPath ();
      for (int i = 1; i < records.length; i++)
      {
         if (!records [i].getView ().getPath ().equals (sView)) return false;
      }
      return true;
   }

   public ProjectViewIterationRecord[] getRecords ()
   {
      // Returns a fresh array each call, so changes to it do not touch the list.
      ProjectViewIterationRecord[] recordList = new ProjectViewIterationRecord[m_list.size ()];
      for (int i = 0 ; i < m_list.size () ; i++ )
         recordList [i] = (ProjectViewIterationRecord) m_list.get (i);
      return recordList;
   }

   public ProjectViewIterationRecord findRecordByIteration (CQProject project, Iteration it)
   {
      ProjectViewIterationRecord[] records = getRecords ();

      for (int i = 0 ; i < records.length ; i++)
      {
         // Unresolved records are skipped, since their iteration and project are not taken as
         // valid.
         if (records [i].isResolved ())
         {
            Iteration itRecord = records [i].getIteration ();
            CQProject projectRecord = records [i].getProject ();
            // The match relies on the equals methods of Iteration and CQProject.
            if (itRecord.equals (it) && project.equals (projectRecord))
            {
               return records [i];
            }
         }
      }

      return null;
   }

   public ProjectViewIterationRecord findRecordByKey (String sProject, String sIteration)
   {
      ProjectViewIterationRecord[] records = getRecords ();

      for (int i = 0 ; i < records.length ; i++)
      {
         String srProject = records [i].getProjectName ();
         String srIteration = records [i].getIterationName ();

         // Returns the first record whose project and iteration names both equal the given
         // strings.
         if (srProject.equals (sProject) && srIteration.equals (sIteration))
         {
            return records [i];
         }
      }

      return null;
   }

   /*
    * Rebuilds the list, keeping the records that still refresh against the
    * projects of each known authentication. Without authentications the
    * list is kept as it is.
    */
   public void refresh () throws CQServiceException
   {
      // Records are collected into a new list and swapped in only after every authentication
      // succeeds.
      LinkedList newList = new LinkedList ();
      CQProjectManager pm = CQProjectManager.getInstance ();

      List authList = CQBridge.getAuthStrings ();
      String sAuths[] = (String[]) authList.toArray(new String[0]);
      if ( sAuths.length != 0 )
      {

          for (int i = 0 ; i < sAuths.length ; i++ )
          {
              try
              {
                  CQProject[] projects = pm.getProjects( sAuths[i] );
                  // Each record is tested against each authentication's projects. A record that
                  // refreshes for two authentications is therefore added twice.
                  for (int j = 0 ; j < m_list.size () ; j++)
                  {
                      ProjectViewIterationRecord record = (ProjectViewIterationRecord)m_list.get (j);
                      boolean bContains = record.refresh (projects);
                      if (bContains)
                      {
                          newList.add (record);
                      }
                  }
              }

              catch( CQServiceException e )
              {
                  // The exception propagates before the swap, so m_list keeps its old contents.
                  throw e;
              }
          }
      }
      else
          newList = m_list;

      m_list = newList;
   }

   /*
    * Updates every record, stopping at the first failure.
    */
   public void updateEntries ()
   {
      ProjectViewIterationRecord[] records = getRecords ();
      try
      {
         for (int i = 0 ; i < records.length ; i++)
         {
            // The loop sits inside the try, so the first failure is logged and the remaining
            // records are not updated.
            records [i].update ();
         }
      }
      catch (CQServiceException e)
      {
          ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
      }
   }

   /*
    * Get records that have a valid iteration and project.
    */
   public ProjectViewIterationRecord[] getResolvedRecords ()
   {
      ProjectViewIterationRecord[] records = getRecords ();
      // Two passes: the first counts resolved records to size the array, the second fills it.
      // Example: 5 records with 3 resolved give an array of 3 in list order.
      int j = 0;
      int nCount = 0;
      for (int i = 0; i < records.length; i++)
      {
         if (records [i].isResolved ()) ++nCount;
      }
      ProjectViewIterationRecord[] recordList = new ProjectViewIterationRecord[nCount];
      for (int i = 0; i < records.length; i++)
      {
         if (records [i].isResolved ())
            recordList [j++] = records [i];
      }
      return recordList;
   }

   public void add (ProjectViewIterationRecord record)
   {
      // Null records are ignored.
      if (record != null)
         m_list.add (record);
   }

   // Don't add entries whose project and iteration are already in the list.
   public boolean addIfNotInList (ProjectViewIterationRecord record)
   {
      if (record != null)
      {
          String sIteration = record.getIterationName ();
          String sProject = record.getProjectName ();

          // Checks for duplicates by project and iteration names, not by object identity.
          ProjectViewIterationRecord r = findRecordByKey (sProject, sIteration);
          if (r == null)
          {
              m_list.add (record);
              return true;
          }
      }
      return false;
   }

   public void remove (ProjectViewIterationRecord record)
   {
      ProjectViewIterationRecord r = null;
      // Repeats the lookup until no record with the same key remains, so every record with that
      // key is removed, not only the given instance.
      while ((r = findRecordByKey (record.getProjectName (), record.getIterationName ())) != null)
      {
         m_list.remove (r);
      }
   }
}
