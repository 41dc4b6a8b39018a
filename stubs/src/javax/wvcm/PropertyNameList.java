// Stand-in for the team API of the record-tracking database (javax.wvcm), which no registry serves:
// the names of resource properties.
package javax.wvcm;

public final class PropertyNameList
{
    private PropertyNameList()
    {
    }

    /** The name of a property whose value is of type T. */
    public static final class PropertyName<T> implements PropertyRequestItem
    {
        private final String name;

        public PropertyName( String name )
        {
            this.name = name;
        }

        public String toString()
        {
            return name;
        }
    }
}
