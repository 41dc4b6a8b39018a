/*
 * Binds the save action to a query list for use at shutdown. The list passed to the constructor is
 * kept, and the session is taken from it through CQQueryListHelper.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.util.CQQueryListHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryList;
import com.rational.clearquest.cqjni.CQSession;

/**
 * Save action bound to a query list, used when saving queries on shutdown.
 */

public class SaveQueryOnShutdownAction extends SaveQueryAction
{

    private QueryList queryList_;

    public SaveQueryOnShutdownAction(ProviderLocation providerLocation, QueryList queryList)
    {
        // The implicit no-argument superclass constructor runs first, so the action starts
        // disabled with the default label and images.
        queryList_ = queryList;
    }

    public SaveQueryOnShutdownAction(String text, int style)
    {
        super(text, style);
    }

    protected CQSession getCQSession() throws ProviderException
    {
        // The stored list must be a CQQueryList, or the cast fails.
        return new CQQueryListHelper((CQQueryList) queryList_).getCQSession();

    }
}
