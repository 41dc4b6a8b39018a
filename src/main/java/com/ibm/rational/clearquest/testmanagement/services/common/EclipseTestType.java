/*
 * Reads adapter registrations from the Eclipse extension registry into a static cache of test
 * types, each keyed by its testType attribute, and creates the console, execution and log adapters
 * those registrations name. getTypes fills the cache once, the static by-name getters call it
 * before searching the cache, and disposeTypes empties it so the next getTypes scans the registry
 * again. Instance getters create each adapter lazily and keep it in a field, while the static
 * by-name getters create a new adapter on every call. Failures are logged to files only and raised
 * as the service's unregistered or not-found exceptions.
 */
package com.ibm.rational.clearquest.testmanagement.services.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogAdapter;
import com.ibm.rational.clearquest.testmanagement.services.exception.ConsoleAdapterNotFoundException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExecutionAdapterNotFoundException;
import com.ibm.rational.clearquest.testmanagement.services.exception.LogAdapterNotFoundException;
import com.ibm.rational.clearquest.testmanagement.services.exception.UnRegisteredConsoleAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.exception.UnRegisteredExecutionAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.exception.UnRegisteredLogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.exception.UnRegisteredTestTypException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/** 
 * manages for a single TestType
 * TestType is like Toolname, it is an Id 
 */
public class EclipseTestType 
{
    private static final String TAG_REGISTERADAPTER = "registerAdapters";
    private static final String ATT_TYPENAME = "testType";
    private static final String ATT_DISPLAYNAME = "displayName";
    private static final String ATT_CQDISPLAYNAME = "cqDisplayName";
    private static final String ATT_CONSOLEADAPTER = "consoleAdapter";
    private static final String ATT_EXECADAPTER = "executionAdapter";
    private static final String ATT_LOGADAPTER = "logAdapter";
    /**
     * Extension point whose configuration elements getTypes scans; each element that parses
     * becomes one test type.
     */
    private static final String registerAdapterExtPtID = "com.ibm.rational.clearquest.testmanagement.registeradapter.registerAdapters";
          
    //	cache local class members
    private final IConfigurationElement configElement;
    private final String id;
    private final String displayName;
    private final String cqDisplayName;
    private final String consoleAdapterClass;
    private final String execAdapterClass;
    private final String logAdapterClass;
    
    /**
     * Created lazily by the matching instance getter and reused after that; stays null until the
     * first successful call.
     */
    private IConsoleAdapter consoleAdapter;
    private IExecutionAdapter executionAdapter;
    private ITestLogAdapter logAdapter;

    /**
     * Null means the registry has not been scanned yet, or disposeTypes has cleared the cache.
     */
    private static EclipseTestType[] cachedTestTypes = null;

    // get all supported testtypes 
    public static EclipseTestType[] getTypes()
    {
    	// Id of a test type that is left out of the cache unless a system property with this same
    	// name is set.
    	String AETNA_EXCEL = "Aetna_Excel";
        // Later calls return the same array object, so every caller shares it, and registry
        // changes are not seen until disposeTypes clears the cache.
        if (cachedTestTypes != null)
            return cachedTestTypes;

        IExtensionRegistry reg = Platform.getExtensionRegistry();
        IConfigurationElement[] configElements = reg.getConfigurationElementsFor(registerAdapterExtPtID);
        List found = new ArrayList(20);

        String sExcel = System.getProperty(AETNA_EXCEL);
        // Any non-empty value, such as "1", makes bExcel true; an unset or empty property keeps
        // the hidden type out of the list.
        boolean bExcel = (sExcel != null && sExcel.length() > 0);

        for (int j = 0; j < configElements.length; j++)
        {
            // parseType returns null for elements with another tag name or with no testType
            // attribute, so those elements are skipped.
            EclipseTestType proxy = parseType(configElements[j]);
            if (proxy != null) 
            {
            	if (bExcel || !(proxy.getId().equals(AETNA_EXCEL))) {	// If not a hidden Adapter
            		found.add(proxy);
            	}
            }
        }
        // When nothing qualifies, the cache becomes an empty array rather than null, so later
        // calls do not scan the registry again.
        cachedTestTypes = (EclipseTestType[]) found.toArray(new EclipseTestType[found.size()]);
        return cachedTestTypes;
    }
    
    // just a helper to handle 
    //	 try/catch and get the configElement->EclipseTestType
    private static EclipseTestType parseType(IConfigurationElement configElement)
    {
        // Only registerAdapters elements describe test types; other elements under the extension
        // point are ignored.
        if(!configElement.getName().equals(TAG_REGISTERADAPTER))
            return null;
    	
        try
        {
            return new EclipseTestType(configElement);
        }
        catch (Exception e)
        {
        	// The failure is logged and the element dropped, so one bad registration does not stop
        	// the scan of the others.
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
            return null;
        }
    }    

    // dispose loaded adapters
    public static void disposeTypes( )
    {
        if (cachedTestTypes == null)
            return;
            
        for (int i=0; i<cachedTestTypes.length; i++)
        {
        	cachedTestTypes[i].dispose();
        }
        
        // Clearing the cache makes the next getTypes or by-name lookup rebuild it from the
        // registry.
        cachedTestTypes = null;
    }

    public void dispose()
    {
    }
    
    /**
     * constructor
     * creates the internal presentation of an registered adapter
     * @throws Exception if the test type attribute is missing
     */
    public EclipseTestType(IConfigurationElement configElem) throws Exception
    {
        // cache local class members
        this.configElement = configElem;
        // Attributes are stored as given, with no default, so a missing attribute leaves the field
        // null.
        this.id = getAttribute(configElem, ATT_TYPENAME, null);
        this.displayName = getAttribute(configElem, ATT_DISPLAYNAME, null);
        this.cqDisplayName = getAttribute(configElem, ATT_CQDISPLAYNAME, null);
        // The id is checked only after both display names are read; a missing id throws a plain
        // Exception that parseType catches.
        if (this.id == null)
        {
            throw new Exception(); 
        }
        // Only the class names are kept here; no adapter class is loaded until one of the getters
        // asks for it.
        consoleAdapterClass = getAttribute(configElem, ATT_CONSOLEADAPTER, null);
        execAdapterClass = getAttribute(configElem, ATT_EXECADAPTER, null);
        logAdapterClass = getAttribute(configElem, ATT_LOGADAPTER, null);
    }   

    public String getDisplayName() 
    {
        // Falls back to the id when no displayName attribute is registered, so the result is never
        // null for a constructed type.
        if( displayName != null )
            return displayName;
        return id;
    } 
    
    public String getCQDisplayName() 
    {
        // Same fallback to the id as getDisplayName, for the cqDisplayName attribute.
        if( cqDisplayName != null )
            return cqDisplayName;
        return id;
    }    
    
    public String getId()
    {
        return id;
    }

    /**
     * Returns the attribute, else the default, else null; every caller passes a null default, so a
     * missing attribute yields null.
     */
    private static String getAttribute (IConfigurationElement configElem, 
                                        String name, 
                                        String defaultValue)
    {
        String value = configElem.getAttribute(name);
        if (value != null) 
            return value;
        if (defaultValue != null) 
            return defaultValue;
        return null;
    }
    
    public IConsoleAdapter getConsoleAdapter()
    {
        if(consoleAdapter != null)
            return consoleAdapter;
        // A type registered without a consoleAdapter attribute fails here, after an error event,
        // without trying to load any class.
        if(consoleAdapterClass==null)
        {
        	ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, 
        			"no console adapter", LoggingConstants.LOG_FILES_ONLY, null);
            throw new UnRegisteredConsoleAdapterException(id);
        }
        try
        {
        	// createExecutableExtension instantiates the class named by the attribute; any failure
        	// is logged and rethrown as ConsoleAdapterNotFoundException.
        	consoleAdapter = (IConsoleAdapter) configElement.createExecutableExtension(ATT_CONSOLEADAPTER);
        }
        catch(Exception ex)
        {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, 
        			ex, LoggingConstants.LOG_FILES_ONLY, null);
            throw new ConsoleAdapterNotFoundException(consoleAdapterClass);
        }
        return consoleAdapter;
    }
    
    /**
     * Unlike the instance getter, this creates a new console adapter on each call and does not
     * store it on the test type.
     */
    public static IConsoleAdapter getConsoleAdapter(String typeName)
    {
        IConsoleAdapter consoleAdapter;
        EclipseTestType testType = null;
        
        // Fills the cache if needed, because getTestTypeFromName only searches the cache and
        // returns null while it is empty.
        getTypes();
        
        testType = getTestTypeFromName(typeName);
        
        if( testType == null )
            throw new UnRegisteredTestTypException(typeName);
        
        if(testType.consoleAdapterClass==null)
        {
        	ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, 
        			"testtype.consoleAdapter null", LoggingConstants.LOG_FILES_ONLY, null);
            throw new UnRegisteredConsoleAdapterException(typeName);
        }
        try
        {
        	consoleAdapter = (IConsoleAdapter) testType.configElement.createExecutableExtension(ATT_CONSOLEADAPTER);
        }
        catch(Exception ex)
        {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, 
        			ex, LoggingConstants.LOG_FILES_ONLY, null);
            throw new ConsoleAdapterNotFoundException(testType.consoleAdapterClass);
        }
        return consoleAdapter;
    }
    
    /**
     * Linear search by exact, case-sensitive id; returns null when the cache is null or no id
     * matches.
     */
    private static EclipseTestType getTestTypeFromName(String typeName)
    {
        if (cachedTestTypes == null)
            return null;
        
        for (int i=0; i<cachedTestTypes.length; i++)
        {
            String name = cachedTestTypes[i].id;
            if( name != null && name.equals(typeName) )
                return cachedTestTypes[i];
        }
        return null;
    }
    
    public static IExecutionAdapter getExecutionAdapter(String typeName)
    {
        IExecutionAdapter executionAdapter;
        EclipseTestType testType = null;
        
        getTypes();
        
        testType = getTestTypeFromName(typeName);
        
        if( testType == null )
            throw new UnRegisteredTestTypException(typeName);
        // A missing executionAdapter attribute throws here without firing an error event first.
        if(testType.execAdapterClass==null)
        {
            throw new UnRegisteredExecutionAdapterException(typeName);
        }
        try
        {
        	executionAdapter = (IExecutionAdapter) testType.configElement.createExecutableExtension(ATT_EXECADAPTER);
        }
        catch(Exception ex)
        {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, 
        			ex, LoggingConstants.LOG_FILES_ONLY, null);
            throw new ExecutionAdapterNotFoundException(testType.execAdapterClass);
        }
        return executionAdapter;
    }
    
    /**
     * Lazily creates and caches the execution adapter, following the same steps as
     * getConsoleAdapter().
     */
    public IExecutionAdapter getExecutionAdapter()
    {
        if(executionAdapter != null)
            return executionAdapter;
        if(execAdapterClass==null)
        {
        	ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, 
        			"no addapter class", LoggingConstants.LOG_FILES_ONLY, null);
            throw new UnRegisteredExecutionAdapterException(id);
        }
        try
        {
        	executionAdapter = (IExecutionAdapter) configElement.createExecutableExtension(ATT_EXECADAPTER);
        }
        catch(Exception ex)
        {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, 
        			ex, LoggingConstants.LOG_FILES_ONLY, null);
            throw new ExecutionAdapterNotFoundException(execAdapterClass);
        }
        return executionAdapter;
    }
    
    /**
     * Creates a new log adapter on each call for the named type, following the same steps as the
     * static getConsoleAdapter.
     */
    public static ITestLogAdapter getLogAdapter(String typeName)
    {
        ITestLogAdapter logAdapter;
        EclipseTestType testType = null;
        
        getTypes();
        
        testType = getTestTypeFromName(typeName);
        
        if( testType == null )
            throw new UnRegisteredTestTypException(typeName);
        
        if(testType.logAdapterClass==null)
        {
        	ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, 
        			"testtype.logAdapterClass null", LoggingConstants.LOG_FILES_ONLY, null);
            throw new UnRegisteredLogAdapterException(typeName);
        }
        try
        {
        	logAdapter = (ITestLogAdapter) testType.configElement.createExecutableExtension(ATT_LOGADAPTER);
        }
        catch(Exception ex)
        {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, 
        			ex, LoggingConstants.LOG_FILES_ONLY, null);
            throw new LogAdapterNotFoundException(testType.logAdapterClass);
        }
        return logAdapter;        
    }
    
    /**
     * Lazily creates and caches the log adapter; failures are logged and raised as the log adapter
     * exceptions.
     */
    public ITestLogAdapter getLogAdapter()
    {
        if(logAdapter != null)
            return logAdapter;
        if(logAdapterClass==null)
        {
        	ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, 
        			"testtype.logAdapter null", LoggingConstants.LOG_FILES_ONLY, null);
            throw new UnRegisteredLogAdapterException(id);
        }
        try
        {
        	logAdapter = (ITestLogAdapter) configElement.createExecutableExtension(ATT_LOGADAPTER);
        }
        catch(Exception ex)
        {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, 
        			ex, LoggingConstants.LOG_FILES_ONLY, null);
            throw new LogAdapterNotFoundException(logAdapterClass);
        }
        return logAdapter;
    }
}
