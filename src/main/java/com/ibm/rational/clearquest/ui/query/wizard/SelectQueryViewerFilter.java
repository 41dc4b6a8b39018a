/*
 * Decides which query-list elements the tree shows. The root list is always shown, and so are
 * folders whose workspace type is not the local folder-or-query literal. Parameterized queries are
 * shown when their type equals the artifact type name, and everything else is hidden.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.WorkspaceType;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class SelectQueryViewerFilter extends ViewerFilter
{
   private String artifactTypeName_;
   
   public SelectQueryViewerFilter( String artifactTypeName )
   {
      artifactTypeName_ = artifactTypeName;      
   }
   
   public boolean select(Viewer viewer, Object parentElement, Object element)
   {
      if ( element instanceof CQQueryList )  // root element
         return true;
      
      if ( element instanceof CQQueryFolder )
      {
         CQQueryFolder queryFolder = ( CQQueryFolder ) element;
         
         // A folder with the local literal is not accepted here. It falls through to the later
         // checks and is rejected unless it is also a parameterized query.
         if ( !queryFolder.getWorkspaceType().equals(WorkspaceType.LOCALFOLDERORQUERY_LITERAL) )
            return true;
      }
		
      if ( element instanceof CQParameterizedQuery )
      {
         CQQuery query = ( CQQuery ) element;
          
         // A query without a type is rejected. A typed query also fails to match when
         // artifactTypeName_ is null, because equals(null) is false.
         if ( query.getType() == null )
            return false;
         
         return query.getType().equals( artifactTypeName_ );
      }
      
      return false;
   }
	
   /**
    * Changes only what later select calls compare against; the viewer must refilter for the change
    * to show.
    */
   public void setArtifactTypeName( String artifactTypeName )
   {
	  artifactTypeName_ = artifactTypeName;	   
   }
   
   protected String getArtifactTypeName()
   {
      return artifactTypeName_;
   }
   
}
