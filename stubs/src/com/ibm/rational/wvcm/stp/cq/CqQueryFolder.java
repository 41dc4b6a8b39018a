// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a folder of the query workspace.
package com.ibm.rational.wvcm.stp.cq;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

public interface CqQueryFolder extends CqQueryFolderItem
{
    PropertyName<ResourceList<CqQueryFolderItem>> QUERY_FOLDER_ITEMS = new PropertyName<ResourceList<CqQueryFolderItem>>( "query-folder-items" );

    ResourceList<CqQueryFolderItem> getQueryFolderItems() throws WvcmException;
}
