// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: the provider that reaches the databases through a team server (setServerUrl);
// the stand-in has no server and serves the same databases as the local provider.
package com.ibm.rational.stp.client.internal.cq;

import javax.wvcm.ProviderFactory;

public class CqWsOnlyProvider extends CqProviderImpl
{
    public CqWsOnlyProvider( ProviderFactory.Callback callback )
    {
        super( callback );
    }
}
