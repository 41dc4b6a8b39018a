// Stand-in for the native client API of the record-tracking database: what every handle object of
// that API has (release of the object the handle stands for).
package com.rational.clearquest.cqjni;

abstract class Handle
{
    private boolean detached;

    /** Releases the handle; the object it stands for lives on. */
    public void detach()
    {
        detached = true;
    }

    public boolean isDetached()
    {
        return detached;
    }
}
