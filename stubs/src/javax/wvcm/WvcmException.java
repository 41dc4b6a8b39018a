// Stand-in for the team API of the record-tracking database (javax.wvcm), which no registry serves:
// the error every call of that API raises.
package javax.wvcm;

public class WvcmException extends Exception
{
    private static final long serialVersionUID = 1L;

    public WvcmException( String message )
    {
        super( message );
    }

    public WvcmException( String message, Throwable cause )
    {
        super( message, cause );
    }
}
