// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a parsed location "<scheme>:<name>[@<repository>]" (repository defaults to name).
package com.ibm.rational.stp.client.internal.cq;

import com.ibm.rational.wvcm.stp.StpLocation;

import javax.wvcm.WvcmException;

final class LocationImpl implements StpLocation
{
    private final String text;
    private final String name;
    private final String repo;

    LocationImpl( String text ) throws WvcmException
    {
        int colon = text == null ? -1 : text.indexOf( ':' );
        if ( colon <= 0 )
            throw new WvcmException( "'" + text + "' is not a location" );
        String rest = text.substring( colon + 1 );
        int at = rest.lastIndexOf( '@' );
        this.text = text;
        this.name = at < 0 ? rest : rest.substring( 0, at );
        this.repo = at < 0 ? rest : rest.substring( at + 1 );
    }

    public String getRepo()
    {
        return repo;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return text;
    }
}
