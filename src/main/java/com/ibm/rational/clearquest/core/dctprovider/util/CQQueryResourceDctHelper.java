/*
 * Gives query code direct access to the ClearQuest session behind a query resource: the provider
 * location inherited from the base helper supplies a CQAuth, whose session is returned.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQSession;

public class CQQueryResourceDctHelper extends QueryResourceDctHelper
{
    public CQQueryResourceDctHelper(QueryResource resource)
    {
        super(resource);
    }
    
    /**
     * A helper method to get the <code>CQSession</code> directly fron
     * the <code>QueryResource</code>'s <code>ProviderLocation's</code>
     * <code>CQAuth</code>.
     * @return the <code>CQSession</code>
     */
    public CQSession getCQSession()
    {
        ProviderLocation providerLocation = getProviderLocation();
        // The cast requires the location's authentication to be a CQAuth; any other type raises
        // ClassCastException, and a null authentication raises NullPointerException.
        return ( ( CQAuth )providerLocation.getAuthentication() ).getCQSession();
    }
}
