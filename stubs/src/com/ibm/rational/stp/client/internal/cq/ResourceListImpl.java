// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a list of resource proxies.
package com.ibm.rational.stp.client.internal.cq;

import java.util.ArrayList;
import java.util.Iterator;

import javax.wvcm.PropertyRequestItem;
import javax.wvcm.Resource;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

final class ResourceListImpl<T extends Resource> extends ArrayList<T> implements ResourceList<T>
{
    private static final long serialVersionUID = 1L;

    public ResponseIterator<T> doReadProperties( final PropertyRequestItem.PropertyRequest request )
    {
        final Iterator<T> i = iterator();
        return new ResponseIterator<T>()
        {
            public boolean hasNext()
            {
                return i.hasNext();
            }

            @SuppressWarnings( "unchecked" )
            public T next() throws WvcmException
            {
                return (T) i.next().doReadProperties( request );
            }
        };
    }
}
