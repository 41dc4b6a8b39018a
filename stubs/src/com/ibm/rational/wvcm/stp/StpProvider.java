// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a provider of the team API.
package com.ibm.rational.wvcm.stp;

import javax.wvcm.Provider;

public interface StpProvider extends Provider
{
    /** The repositories a provider reaches. */
    enum Domain
    {
        CLEAR_QUEST
    }
}
