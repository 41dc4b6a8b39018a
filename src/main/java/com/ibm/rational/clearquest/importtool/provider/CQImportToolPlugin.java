/*
 * Keeps one shared plug-in object in a static field: each constructor call records the new
 * instance there, and getInstance creates one only when the field is still null.
 */
package com.ibm.rational.clearquest.importtool.provider;

import org.eclipse.core.runtime.Plugin;

public final class CQImportToolPlugin extends Plugin
{
    private static CQImportToolPlugin instance_;

    public CQImportToolPlugin()
    {
        CQImportToolPlugin.instance_ = this;
    }

    public static CQImportToolPlugin getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new CQImportToolPlugin();
        }
        return instance_;
    }
}
