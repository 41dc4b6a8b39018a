package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Guards artifacts against concurrent modification. The table maps each artifact (keyed by its
 * dbid and provider location name) to the action currently operating on it. If a different action
 * tries to work on an artifact that already has an entry, a ConcurrentModificationException is thrown.
 */
public class EntityLockTable
{
   /**
    * Static and shared by every caller in the JVM. It is a plain HashMap with no synchronization,
    * so concurrent calls from several threads are not guarded here.
    */
   private static HashMap/* <String, Action> */ table_ = new HashMap();

   /*
    * Add a list of artifacts to the table
    */
   public static void add( EList artifacts, Action action ) throws ProviderException
   {
      // Each artifact is checked before it is stored, in order. If a later artifact is held by
      // another action, the earlier ones stay locked for this action; nothing is rolled back.
      Iterator iter = artifacts.iterator();
      while( iter.hasNext() )
      {
         CQArtifact art = (CQArtifact)iter.next();
         checkForCCMod( art, action ); // May throw the exception
         // A repeated add by the same action just overwrites that action's own entry.
         table_.put( getKey( art ), action );
      }
   }
   
   /*
    * Check list of artifacts for "CC" modifications
    */
   public static void checkForCCMod( EList artifacts, Action action ) throws ProviderException
   {
      Iterator iter = artifacts.iterator();
      while( iter.hasNext() )
      {
         CQArtifact art = (CQArtifact)iter.next();
         String key = getKey( art );
      
         // An artifact with no entry is free, so it never causes a conflict.
         if( table_.containsKey( key ) == false )
            continue;
      
         CQAction storedAction = (CQAction)table_.get( key );
         // Entries are compared with equals, so the outcome depends on how the action defines
         // equality. An artifact already held by this same action passes the check.
         if( !action.equals( storedAction ) )
         {
            // The message is the artifact's primary key value. This throws if that attribute or
            // its value is null.
            throw new ConcurrentModificationException( art.getPrimaryKeyAttribute().getValue().toString() );
         }
      }
   }
   
   /**
    * Remove a list of artifacts from the table, but only those entries stored by the given action.
    * 
    * @param artifacts
    */
   public static void remove( EList artifacts, Action action )
   {
      Iterator iter = artifacts.iterator();
      while( iter.hasNext() )
      {
         CQArtifact artifact = (CQArtifact)iter.next();
         // Only entries owned by this action are removed. Entries held by another action are left
         // alone, so one action cannot unlock another action's artifacts.
         if( contains( artifact, action ) == true ) 
         {
            try
            {
               // contains has just rebuilt this key successfully, so getKey should not throw here.
               table_.remove( getKey( artifact ) );
            }
            catch (ProviderException e)
            {
               // This exception should never occur in practice;
               // we've just checked for this
            }
         }
      }
   }
   
   /**
    * Clears the table completely.
    */
   public static void clear()
   {
      table_.clear();
   }

   public static void add( CQArtifact artifact, Action action ) throws ProviderException
   {
      add( createList( artifact ), action );
   }

   public static void checkForCCMod( CQArtifact artifact, Action action ) throws ProviderException
   {
      checkForCCMod( createList( artifact ), action );
   }

   public static void remove( CQArtifact artifact, Action action )
   {
      remove( createList( artifact ), action );
   }

   private static EList createList( CQArtifact artifact )
   {
      EList arts = new BasicEList();
      arts.add( artifact );
      return arts;
   }
   
   /**
    * This method finds out whether the table holds an entry for the artifact stored by the given action.
    * @param artifact the artifact currently being operated on
    * @param action the action to compare with the stored one
    * @return true if the artifact's entry exists and was stored by the given action, false otherwise
    */
   public static boolean contains( Artifact artifact, Action action )
   {
      try
      {
         String key = getKey( artifact );

         if( table_.containsKey( key ) == false )
            return false;

         Action storedAction = (Action)table_.get( key );
         if( storedAction.equals( action ) == true )
         {
            return true;
         }
         return false;
      }
      catch (ProviderException e)
      {
         // If no key can be built, the artifact can never have been stored, so false is the right
         // answer.
         return false; // contains would be never be true for such entities
      }
   }
   
   /**
    * This method builds the table key for the artifact passed to it.
    * @param artifact the artifact
    * @return the artifact's dbid and provider location name joined by "@", used as the key
    */
   protected static String getKey( Artifact artifact ) throws ProviderException
   {
      // The key joins dbid and location name with "@". For example, dbid 33554433 at location
      // "SAMPL" gives "33554433@SAMPL". The same dbid in two locations therefore produces two
      // separate keys.
      String providerString = artifact.getProviderLocation().getName();
      // This cast requires a CQArtifact even though the parameter type is Artifact. Any other
      // Artifact causes a ClassCastException, not a ProviderException.
      String dbid = ((CQArtifact)artifact).getAttributeAsString( "dbid" );
      return dbid + "@" + providerString; 
   }
}
