// Stand-in for the native client API of the record-tracking database: the e-mail notification
// settings of this client (transport and its parameters), kept with the client settings.
package com.rational.clearquest.cqjni;

public class CQMailMsg extends Handle
{
    private static final String KEY = "mail.notification";

    public CQMailMsg()
    {
    }

    public String[] GetMailNotificationSettings() throws CQException
    {
        String s = Store.get().clientSetting( KEY );
        if ( s.length() == 0 )
            return new String[ 0 ];
        return s.split( "\n", -1 );
    }

    public void SetMailNotificationSettings( String[] settings ) throws CQException
    {
        if ( settings == null || settings.length == 0 )
            throw new CQException( "No mail notification settings were given" );
        StringBuilder sb = new StringBuilder();
        for ( int i = 0; i < settings.length; i++ )
            sb.append( i > 0 ? "\n" : "" ).append( settings[ i ] == null ? "" : settings[ i ].replace( '\n', ' ' ) );
        Store.get().setClientSetting( KEY, sb.toString() );
    }
}
