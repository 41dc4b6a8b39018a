// Stand-in for the team API of the record-tracking database (javax.wvcm), which no registry serves:
// a list of resources whose properties can be read together.
package javax.wvcm;

import java.util.List;

public interface ResourceList<T extends Resource> extends List<T>
{
    ResponseIterator<T> doReadProperties( PropertyRequestItem.PropertyRequest request ) throws WvcmException;

    /** Gives each resource of the list with the requested properties read. */
    interface ResponseIterator<T>
    {
        boolean hasNext();

        T next() throws WvcmException;
    }
}
