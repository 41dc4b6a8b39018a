// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: an item of the query workspace (folder, query, chart or report).
package com.ibm.rational.wvcm.stp.cq;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpResource;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.WvcmException;

public interface CqQueryFolderItem extends StpResource
{
    PropertyName<StpLocation> PATHNAME_LOCATION = new PropertyName<StpLocation>( "pathname-location" );

    /** The location whose name is the item's path ("Public Queries/Folder/Name"). */
    StpLocation getPathnameLocation() throws WvcmException;

    String getDisplayName() throws WvcmException;
}
