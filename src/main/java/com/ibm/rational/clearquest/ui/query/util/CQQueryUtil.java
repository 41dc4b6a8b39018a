package com.ibm.rational.clearquest.ui.query.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQSession;

public class CQQueryUtil
{
    /**
     * @return The CQSession would be returned by this function if there is open active session with 
     * this CQDatabase. otherwise, <code>null</code> will be returned.
     */
    public static CQSession getCQSession( ProviderLocation location )
    {
		if ( location == null )
		{
			return null;
		}
		// A non-null location is assumed to carry a CQAuth; any other authentication type fails
		// this cast.
		CQAuth auth = (CQAuth)location.getAuthentication(); 
		return auth.getCQSession();
    }
}
