// Stand-in for the team API of the record-tracking database (javax.wvcm), which no registry serves:
// a resource (a proxy of an object of the database); reading its properties reaches the database.
package javax.wvcm;

public interface Resource
{
    PropertyNameList.PropertyName<String> DISPLAY_NAME = new PropertyNameList.PropertyName<String>( "display-name" );

    /** Reads the requested properties now and returns the proxy holding them; fails as reading them fails. */
    Resource doReadProperties( PropertyRequestItem.PropertyRequest request ) throws WvcmException;
}
