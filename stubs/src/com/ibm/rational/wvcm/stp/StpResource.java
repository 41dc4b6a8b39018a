// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a resource that has a location.
package com.ibm.rational.wvcm.stp;

import javax.wvcm.Resource;

public interface StpResource extends Resource
{
    StpLocation stpLocation();
}
