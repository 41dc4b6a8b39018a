package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;

import org.eclipse.jface.viewers.Viewer;

/*
This filter goes though the base filter and if the query was not included then....

...it checks if it is a freeform query. if it is not a CQ query then it filters it out of the view.

...if it is a CQ query, it checks the ArtifactTypeName and if it matches the input name it 
is included otherwise, filters it from the view.
*/

public class SelectQueryDialogViewerFilter extends SelectQueryViewerFilter
{
   public SelectQueryDialogViewerFilter( String artifactTypeName )
   {
      super ( artifactTypeName );
   }
    
   /**
    * Adds free-form queries to what the base filter shows, but only when their type equals the
    * artifact type name.
    */
   public boolean select(Viewer viewer, Object parentElement, Object element)
   {
      boolean result = super.select(viewer, parentElement, element);
      
      if ( !result && element instanceof CQFreeFormQuery )
      {
         CQQuery query = ( CQQuery ) element;
         
         // A query with no type is hidden rather than compared.
         if ( query.getType() == null )
            return false;
         
         return query.getType().equals( getArtifactTypeName() );
      }
      
      return result;
   }
}
