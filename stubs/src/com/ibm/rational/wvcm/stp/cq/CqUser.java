// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a user (only the name of the property of the databases it subscribes to).
package com.ibm.rational.wvcm.stp.cq;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.ResourceList;

public interface CqUser
{
    PropertyName<ResourceList<CqUserDb>> SUBSCRIBED_DATABASES = new PropertyName<ResourceList<CqUserDb>>( "subscribed-databases" );
}
