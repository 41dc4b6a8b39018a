// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a user database; reading its properties logs on with the provider's credentials.
package com.ibm.rational.wvcm.stp.cq;

import com.ibm.rational.wvcm.stp.StpResource;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.WvcmException;

public interface CqUserDb extends StpResource
{
    PropertyName<CqQueryFolder> PUBLIC_FOLDER = new PropertyName<CqQueryFolder>( "public-folder" );
    PropertyName<CqQueryFolder> PERSONAL_FOLDER = new PropertyName<CqQueryFolder>( "personal-folder" );

    String getDisplayName() throws WvcmException;

    CqQueryFolder getPublicFolder() throws WvcmException;

    CqQueryFolder getPersonalFolder() throws WvcmException;
}
