package com.ibm.rational.clearquest.jdbc.teamapi;

import com.ibm.rational.wvcm.stp.cq.CqFieldDefinition;
import com.ibm.rational.wvcm.stp.cq.CqQuery;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolder;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem;
import com.ibm.rational.wvcm.stp.cq.CqUserDb;

import javax.wvcm.PropertyRequestItem;
import javax.wvcm.PropertyRequestItem.PropertyRequest;
import javax.wvcm.Resource;

/**
 * The property requests the driver and its helpers read through the team API.
 */
public class TeamAPIProperties {

    public static final PropertyRequest DISPLAY_NAME = new PropertyRequest(
            new PropertyRequestItem[] { Resource.DISPLAY_NAME });

    public static final PropertyRequest PATHNAME_LOCATION = new PropertyRequest(
            new PropertyRequestItem[] { CqQueryFolderItem.PATHNAME_LOCATION });

    public static final PropertyRequest USERDB_PERSONAL_FOLDER = new PropertyRequest(
            new PropertyRequestItem[] { CqUserDb.PERSONAL_FOLDER });

    public static final PropertyRequest USERDB_PUBLIC_FOLDER = new PropertyRequest(
            new PropertyRequestItem[] { CqUserDb.PUBLIC_FOLDER });

    /** The items of a query folder, with the folder's display name. */
    public static final PropertyRequest FOLDER_PROPERTIES = new PropertyRequest(
            new PropertyRequestItem[] { CqQueryFolder.QUERY_FOLDER_ITEMS, Resource.DISPLAY_NAME });

    public static final PropertyRequest QUERY_TYPE_PROPERTY = new PropertyRequest(
            new PropertyRequestItem[] { CqQuery.QUERY_TYPE });

    /** What a statement needs of its query: the columns and the run-time parameters. */
    public static final PropertyRequest QUERY_DEFINITION = new PropertyRequest(
            new PropertyRequestItem[] { CqQuery.DISPLAY_FIELDS, CqQuery.DYNAMIC_FILTERS });

    public static final PropertyRequest FIELD_DEFINITION_DBNAME_PROPERTY = new PropertyRequest(
            new PropertyRequestItem[] { CqFieldDefinition.DB_NAME });
}
