/*
 * Remembers which bundle contributed a log handler extension and which handler class it names, and
 * builds instances of that class by reflection through that bundle's class loader.
 * LoggingCorePlugin stores one holder per handler id and calls createLogHandler for each handler
 * element of a configured logger.
 */
package com.ibm.rational.common.logging.core.eclipse;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Handler;

import org.eclipse.core.runtime.IConfigurationElement;
import org.osgi.framework.Bundle;

public class CMLogHandlerHolder 
{
    private Bundle bundle_;
    private IConfigurationElement configurationElement_;
    private String className_;

    public CMLogHandlerHolder(Bundle bundle, IConfigurationElement element, String className) 
    {
        super();
        bundle_ = bundle;
        configurationElement_ = element;
        className_ = className;
    }

    public IConfigurationElement getConfigurationElement() {
        return configurationElement_;
    }

    public void setConfigurationElement(IConfigurationElement element) {
        configurationElement_ = element;
    }

    public String getClassName() {
        return className_;
    }

    public void setClassName(String string) {
        className_ = string;
    }
    
    public Handler createLogHandler(String fileName, int filelimit, int filecount, boolean fileappend)
        throws Exception
    {
       // With a file name, the class needs a public (String, int, int, boolean) constructor;
       // without one, it needs a public no-argument constructor. An exception thrown by either
       // constructor arrives wrapped in InvocationTargetException.
       if (fileName != null)
       {
           return createFileLogHandler(fileName, filelimit, filecount, fileappend);
       }
       else
       {
            Class [] cArgs = new Class[0];
            
            return (Handler)bundle_.loadClass(className_).getConstructor(cArgs).newInstance();
       }
    }
    
    private Handler createFileLogHandler(String fileName, int filelimit, int filecount, boolean fileappend)
        throws InvocationTargetException, InstantiationException, IllegalAccessException, NoSuchMethodException, ClassNotFoundException
    {
        Class [] cArgs = {String.class, int.class, int.class, boolean.class};
        
        // The name is resolved under the plugin state directory, and the limit and count are
        // raised to at least the defaults: a limit of 1000 becomes 2097152 and a count of 1
        // becomes 2.
        fileName = MetaDataLocation.getPluginRootPath() + fileName;
        
        if (filelimit < LoggingCorePlugin.CM_DEFAULT_FILE_LIMIT)
        {
            filelimit = LoggingCorePlugin.CM_DEFAULT_FILE_LIMIT;
        }
        
        if (filecount < LoggingCorePlugin.CM_DEFAULT_FILE_COUNT)
        {
            filecount = LoggingCorePlugin.CM_DEFAULT_FILE_COUNT;
        }
        
        // Append is always passed as true whatever fileappend holds, and %g is inserted before the
        // extension so generations rotate, e.g. app.log becomes app%g.log.
        Object [] initargs = {LoggingCorePlugin.addCountToFileName(fileName),new Integer(filelimit),new Integer(filecount),new Boolean(true)};
        return (Handler)bundle_.loadClass(className_).getConstructor(cArgs).newInstance(initargs);
    }

}
