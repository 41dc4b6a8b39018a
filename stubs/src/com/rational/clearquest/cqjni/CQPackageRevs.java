// Stand-in for the native client API of the record-tracking database: the packages enabled in the
// schema of the session database.
package com.rational.clearquest.cqjni;

import java.util.Map;

public class CQPackageRevs extends Handle
{
    private final Map<String, String> packages;

    CQPackageRevs( Map<String, String> packages )
    {
        this.packages = packages;
    }

    /** The package of that name, or null when it is not enabled. */
    public CQPackageRev ItemByName( String name ) throws CQException
    {
        for ( Map.Entry<String, String> e : packages.entrySet() )
            if ( e.getKey().equalsIgnoreCase( name ) )
                return new CQPackageRev( e.getValue() );
        return null;
    }
}
