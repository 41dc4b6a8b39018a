package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;

import java.util.Iterator;
import java.util.List;

/**
 * Resolves query parameters of one artifact type by name, including dotted paths into group
 * parameters; the parameter list is read once at construction.
 */
public class CQQueryParameterRetrieveUtil
{
  private ProviderLocation providerLocation_;
  private String artifactTypeName_;
  private List queryParameters_;
  
  public CQQueryParameterRetrieveUtil( ProviderLocation providerLocation, String artifactTypeName )
  {
    providerLocation_ = providerLocation;
    artifactTypeName_ = artifactTypeName;
    // Fails with a null dereference if the location has no artifact type of this name.
    ArtifactType artifactType = providerLocation_.getArtifactType( artifactTypeName_ );
    queryParameters_ = artifactType.getQueryParmList().getParameterList();
  }

  /**
   * Returns the <code>QueryParameter</code> of the given name from the list of given
   * query parameters.  This method does <em>not</em> search the children of the contents
   * of the given query parameters.
   * @param queryParameterName is the name of the parameter to look for.
   * @param queryParameters is the list to look on.
   * @return the <code>QueryParameter</code> of the given name within the given list.
   */
  private QueryParameter getTopLevelQueryParameter( String queryParameterName, List queryParameters )
  {
      // Returns the first match, so a duplicate name later in the list is never reached; an empty
      // list yields null.
      for( Iterator i = queryParameters.iterator(); i.hasNext(); )
      {
          QueryParameter queryParameter = ( QueryParameter )i.next();
          if( queryParameter.getName().equals( queryParameterName ) )
              return queryParameter;
      }
      return null;
  }

  /**
   * Walks a dotted path one segment at a time, e.g. "a.b.c" looks in group "a", then group "b",
   * then takes "c" from b's children.
   */
  private QueryParameter getChildQueryParameter( List queryParameters, String nonMatchedPart )
  {
      String startString = null;
      int index = nonMatchedPart.indexOf( "." );
      if( index != -1 )
      {
          startString = nonMatchedPart.substring( 0, index );
          for( Iterator i = queryParameters.iterator(); i.hasNext(); )
          {
              QueryParameter queryParameter = ( QueryParameter )i.next();
              // Only a group parameter with the leading name part can hold the rest of the path
              if( queryParameter instanceof GroupQueryParameter && queryParameter.getName().equals( startString ) )
              {
                  // Only the first group with a matching name is followed; if the path is absent
                  // there, null is returned without trying later groups of the same name.
                  return getChildQueryParameter( ( ( GroupQueryParameter )queryParameter ).getChildQueryParameterList(), nonMatchedPart.substring( index+1 ) );
              }
          }
          
          // No group carries the leading segment, so the path cannot be resolved.
          return null;
      }
      return getTopLevelQueryParameter( nonMatchedPart, queryParameters );
  }

  /**
   * Return the <code>QueryParameter</code> for the given artifact type
   * and field name.  This method will search the <code>QueryParameterList</code>
   * and if the given field name is a group, will recursively search the children
   * of each query parameter.
   * @param fieldName is the field to look for.  If it is a normal field, its name only.
   * If it is a group, then its members seperated by dots.
   * @return the <code>QueryParameter</code> for the given artifact type
   * and field name.
   */
  public QueryParameter getQueryParameter( String fieldName )
  {
      QueryParameter queryParameter = null;
      // A name without a dot never goes through the group walk; a null name throws here.
      if( fieldName.indexOf( "." ) == -1 )
          queryParameter =  getTopLevelQueryParameter( fieldName, queryParameters_ );
      else
          queryParameter =  getChildQueryParameter( queryParameters_, fieldName );
      return queryParameter;
  }
}
