// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: the provider that reaches the databases of the local installation.
package com.ibm.rational.stp.client.internal.cq;

import javax.wvcm.ProviderFactory;

public class CqJniOnlyProvider extends CqProviderImpl
{
    public CqJniOnlyProvider( ProviderFactory.Callback callback )
    {
        super( callback );
    }
}
