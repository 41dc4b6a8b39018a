// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: what the resource proxies share: a property is read from the database when it
// is requested or first asked for, and kept.
package com.ibm.rational.stp.client.internal.cq;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpResource;

import java.util.HashMap;
import java.util.Map;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.PropertyRequestItem;
import javax.wvcm.Resource;
import javax.wvcm.WvcmException;

abstract class ResourceImpl implements StpResource
{
    final CqProviderImpl provider;
    final StpLocation location;
    private final Map<PropertyName<?>, Object> values = new HashMap<PropertyName<?>, Object>();

    ResourceImpl( CqProviderImpl provider, StpLocation location )
    {
        this.provider = provider;
        this.location = location;
    }

    public StpLocation stpLocation()
    {
        return location;
    }

    public Resource doReadProperties( PropertyRequestItem.PropertyRequest request ) throws WvcmException
    {
        for ( PropertyName<?> n : request.names() )
            get( n );
        return this;
    }

    @SuppressWarnings( "unchecked" )
    <T> T get( PropertyName<T> name ) throws WvcmException
    {
        // A property not read yet is fetched here on first use; CM API proxies throw for
        // properties not requested first.
        if ( !values.containsKey( name ) )
            values.put( name, read( name ) );
        return (T) values.get( name );
    }

    /** Reads a property from the database. */
    Object read( PropertyName<?> name ) throws WvcmException
    {
        throw new WvcmException( "The property " + name + " is not defined for " + location );
    }

    public String toString()
    {
        return location.toString();
    }
}
