// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a database set (schema repository).
package com.ibm.rational.wvcm.stp.cq;

import com.ibm.rational.wvcm.stp.StpResource;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

public interface CqDbSet extends StpResource
{
    PropertyName<ResourceList<CqUserDb>> ACCESSIBLE_DATABASES = new PropertyName<ResourceList<CqUserDb>>( "accessible-databases" );

    ResourceList<CqUserDb> getAccessibleDatabases() throws WvcmException;
}
