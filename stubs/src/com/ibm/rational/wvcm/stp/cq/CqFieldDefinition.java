// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a field of a record type (only its database name).
package com.ibm.rational.wvcm.stp.cq;

import com.ibm.rational.wvcm.stp.StpResource;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.WvcmException;

public interface CqFieldDefinition extends StpResource
{
    PropertyName<String> DB_NAME = new PropertyName<String>( "db-name" );

    String getDbName() throws WvcmException;
}
