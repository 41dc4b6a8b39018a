// Stand-in for the team API of the record-tracking database (javax.wvcm), which no registry serves:
// what a property request is made of (property names and other requests).
package javax.wvcm;

import java.util.ArrayList;
import java.util.List;

public interface PropertyRequestItem
{
    /** The properties to read in one go. */
    final class PropertyRequest implements PropertyRequestItem
    {
        private final PropertyRequestItem[] items;

        public PropertyRequest( PropertyRequestItem[] items )
        {
            this.items = items.clone();
        }

        /** The property names asked for, those of nested requests included. */
        public List<PropertyNameList.PropertyName<?>> names()
        {
            List<PropertyNameList.PropertyName<?>> l = new ArrayList<PropertyNameList.PropertyName<?>>();
            for ( PropertyRequestItem i : items )
                if ( i instanceof PropertyRequest )
                    l.addAll( ( (PropertyRequest) i ).names() );
                else
                    l.add( (PropertyNameList.PropertyName<?>) i );
            return l;
        }
    }
}
