// Stand-in for the team API of the record-tracking database (javax.wvcm), which no registry serves:
// creates a provider by its class name; the callback answers the credentials the provider asks for.
package javax.wvcm;

public final class ProviderFactory
{
    /** Answers the credentials of a realm (the database set); retryCount counts the failed tries. */
    public interface Callback
    {
        Authentication getAuthentication( String realm, int retryCount ) throws WvcmException;

        interface Authentication
        {
            String loginName();

            String password();
        }
    }

    private ProviderFactory()
    {
    }

    public static Provider createProvider( String providerName, Callback callback ) throws WvcmException
    {
        try
        {
            return (Provider) Class.forName( providerName ).getConstructor( Callback.class ).newInstance( callback );
        }
        catch ( ReflectiveOperationException | ClassCastException e )
        {
            throw new WvcmException( "The provider " + providerName + " cannot be created: " + e, e );
        }
    }
}
