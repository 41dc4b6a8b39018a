// Stand-in for the native client API of the record-tracking database: what the collection objects
// of that API share (a count and 0-based items).
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.List;

abstract class Coll<T> extends Handle
{
    final List<T> items;

    Coll( List<T> items )
    {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public long Count() throws CQException
    {
        return items.size();
    }

    T get( long index ) throws CQException
    {
        if ( index < 0 || index >= items.size() )
            throw new CQException( "The index " + index + " is out of range: the collection holds " + items.size() + " items" );
        return items.get( (int) index );
    }
}
