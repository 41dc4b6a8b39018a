// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a database set, location "cq.dbset:<name>".
package com.ibm.rational.stp.client.internal.cq;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.cq.CqDbSet;
import com.ibm.rational.wvcm.stp.cq.CqUserDb;
import com.rational.clearquest.cqjni.CQDatabaseDescs;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

final class DbSetImpl extends ResourceImpl implements CqDbSet
{
    DbSetImpl( CqProviderImpl provider, StpLocation location )
    {
        super( provider, location );
    }

    Object read( PropertyName<?> name ) throws WvcmException
    {
        String set = location.getName();
        if ( name == DISPLAY_NAME )
            return set;
        if ( name != ACCESSIBLE_DATABASES )
            return super.read( name );
        ResourceListImpl<CqUserDb> l = new ResourceListImpl<CqUserDb>();
        try
        {
            CQDatabaseDescs descs = new CQSession().GetAccessibleDatabases( "", provider.loginName( set ), set );
            for ( long i = 0; i < descs.Count(); i++ )
                l.add( provider.cqUserDb( provider.location( "cq.userdb:" + descs.Item( i ).GetDatabaseName() + "@" + set ) ) );
        }
        catch ( CQException e )
        {
            throw CqProviderImpl.wvcm( e );
        }
        return l;
    }

    /**
     * This stub reads the list from the database on first call and keeps it, unlike the team API,
     * where a property not fetched through doReadProperties throws WvcmException.
     */
    public ResourceList<CqUserDb> getAccessibleDatabases() throws WvcmException
    {
        return get( ACCESSIBLE_DATABASES );
    }
}
