// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: the location of a resource, "<scheme>:<name>[@<repository>]".
package com.ibm.rational.wvcm.stp;

public interface StpLocation
{
    /** The repository: the database set, or "<database set>/<database>" for what a database holds. */
    String getRepo();

    /** The name within the repository (for a workspace item its path, "Public Queries/Folder/Name"). */
    String getName();
}
