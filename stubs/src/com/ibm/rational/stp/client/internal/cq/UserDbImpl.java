// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a user database, location "cq.userdb:<database>@<database set>"; reading any of
// its properties logs on.
package com.ibm.rational.stp.client.internal.cq;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolder;
import com.ibm.rational.wvcm.stp.cq.CqUserDb;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFolder;
import com.rational.clearquest.cqjni.CQSession;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.WvcmException;

final class UserDbImpl extends ResourceImpl implements CqUserDb
{
    UserDbImpl( CqProviderImpl provider, StpLocation location )
    {
        super( provider, location );
    }

    Object read( PropertyName<?> name ) throws WvcmException
    {
        CQSession s = provider.session( location.getRepo(), location.getName() );
        try
        {
            if ( name == DISPLAY_NAME )
                return s.GetSessionDatabase().GetDatabaseName();
            if ( name == PUBLIC_FOLDER )
                return folder( s.GetWorkSpace().GetPublicFolder() );
            if ( name == PERSONAL_FOLDER )
                return folder( s.GetWorkSpace().GetPersonalFolder() );
        }
        catch ( CQException e )
        {
            throw CqProviderImpl.wvcm( e );
        }
        return super.read( name );
    }

    private CqQueryFolder folder( CQFolder f ) throws CQException, WvcmException
    {
        return (CqQueryFolder) provider.item( FolderItemImpl.FOLDER, f.GetName(), location.getRepo() + "/" + location.getName(),
                f.GetDbId() );
    }

    public String getDisplayName() throws WvcmException
    {
        return get( DISPLAY_NAME );
    }

    public CqQueryFolder getPublicFolder() throws WvcmException
    {
        return get( PUBLIC_FOLDER );
    }

    public CqQueryFolder getPersonalFolder() throws WvcmException
    {
        return get( PERSONAL_FOLDER );
    }
}
