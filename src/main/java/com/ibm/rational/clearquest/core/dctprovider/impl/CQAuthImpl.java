package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.libloader.CQLibraryLoader;
import com.ibm.rational.common.core.internal.crypto.Crypt;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.CQxe;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * EMF object holding one ClearQuest login (login name, encrypted password, database, database set)
 * and its live session. It tracks the last access time and the timeout so an idle session can be
 * found, released and later restored.
 */
public class CQAuthImpl extends EObjectImpl implements CQAuth {
    /**
     * The default value of the '{@link #getLoginName() <em>Login Name</em>}' attribute.
     * @see #getLoginName()
     */
    protected static final String LOGIN_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getLoginName() <em>Login Name</em>}' attribute.
     * @see #getLoginName()
     */
    protected String loginName = LOGIN_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
     * @see #getPassword()
     */
    protected static final String PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
     * @see #getPassword()
     */
    protected String password = PASSWORD_EDEFAULT;

    /**
     * The cached value of the '{@link #getProviderLocation() <em>Provider Location</em>}' reference.
     * @see #getProviderLocation()
     */
    protected ProviderLocation providerLocation = null;

    /**
     * The default value of the '{@link #getDbName() <em>Db Name</em>}' attribute.
     * @see #getDbName()
     */
    protected static final String DB_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDbName() <em>Db Name</em>}' attribute.
     * @see #getDbName()
     */
    protected String dbName = DB_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getCQSession() <em>CQ Session</em>}' attribute.
     * @see #getCQSession()
     */
    protected static final CQSession CQSESSION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCQSession() <em>CQ Session</em>}' attribute.
     * @see #getCQSession()
     */
    protected CQSession cQSession = CQSESSION_EDEFAULT;

    /**
     * The default value of the '{@link #getDbSetName() <em>Db Set Name</em>}' attribute.
     * @see #getDbSetName()
     */
    protected static final String DB_SET_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDbSetName() <em>Db Set Name</em>}' attribute.
     * @see #getDbSetName()
     */
    protected String dbSetName = DB_SET_NAME_EDEFAULT;

    protected HashMap attrMap = null;
    protected CQAdminSession cqAdminSession = null;
    /**
     * Stays 0 until initializeCheckSessionJob reads it from the command line or the database at
     * login.
     */
    private long sessionTimeoutInterval_ = 0; // in milliseconds
    private long sessionLastAccessTime_ = 0; // in milliseconds
    /**
     * Set by releaseSession and cleared by refreshSessionLastAccessTime; getCQSession restores the
     * session while it is true.
     */
    private boolean sessionExpired = false;

    protected CQAuthImpl() {
        super();
        attrMap = new HashMap();
    }

    protected EClass eStaticClass() {
        return DctproviderPackage.eINSTANCE.getCQAuth();
    }

    /**
     * Returns the value of the '<em><b>Login Name</b></em>' attribute.
     * @return the value of the '<em>Login Name</em>' attribute.
     * @see #setLoginName(String)
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.dctprovider.CQAuth#getLoginName <em>Login Name</em>}' attribute.
     * @param newLoginName the new value of the '<em>Login Name</em>' attribute.
     * @see #getLoginName()
     */
    public void setLoginName( String newLoginName )
    {
        String oldLoginName = loginName;
        loginName = newLoginName;
        // The trimmed name is also the key source for password encryption. Set the login name
        // before the password: changing it after setPassword makes getPassword decrypt with a
        // different key.
        if (loginName != null) {
            loginName = loginName.trim();
        }
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_AUTH__LOGIN_NAME, oldLoginName, loginName));
    }

    /**
     * Returns the value of the '<em><b>Password</b></em>' attribute.
     * @return the value of the '<em>Password</em>' attribute.
     * @see #setPassword(String)
     */
    public String getPassword()
    {
        // The password field only ever holds the encrypted form; the plain text is rebuilt on each
        // call from a key derived from the current login name.
        byte [] hash = genHash();
        return Crypt.decrypt( hash, password );
    }

    /**
     * Generate a 16-byte hash using the login name.
     * @return
     */
    private byte [] genHash()
    {
        byte [] hash = Crypt.create16byteHash( getLoginName() );
        return hash;
    }

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.dctprovider.CQAuth#getPassword <em>Password</em>}' attribute.
     * @param newPassword the new value of the '<em>Password</em>' attribute.
     * @see #getPassword()
     */

    public void setPassword( String newPassword )
    {
        byte[] hash = genHash();
        // The value is encrypted before the old value is captured, so the notification carries
        // encrypted old and new values.
        newPassword = Crypt.encrypt( hash, newPassword );
        String oldPassword = password;
        password = newPassword;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_AUTH__PASSWORD, oldPassword, password));
    }

    public ProviderLocation getProviderLocation()
    {
        // The proxy is resolved lazily on first access. RESOLVE is sent only when resolution
        // returns a different object.
        if (providerLocation != null && providerLocation.eIsProxy()) {
            ProviderLocation oldProviderLocation = providerLocation;
            providerLocation = (ProviderLocation) eResolveProxy((InternalEObject) providerLocation);
            if (providerLocation != oldProviderLocation && eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_AUTH__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
        }
        return providerLocation;
    }

    public ProviderLocation basicGetProviderLocation()
    {
        return providerLocation;
    }

    public void setProviderLocation( ProviderLocation newProviderLocation )
    {
        ProviderLocation oldProviderLocation = providerLocation;
        providerLocation = newProviderLocation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_AUTH__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
    }

    /**
     * Returns the value of the '<em><b>Db Name</b></em>' attribute.
     * @return the value of the '<em>Db Name</em>' attribute.
     * @see #setDbName(String)
     */
    public String getDbName()
    {
        return dbName;
    }

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.dctprovider.CQAuth#getDbName <em>Db Name</em>}' attribute.
     * @param newDbName the new value of the '<em>Db Name</em>' attribute.
     * @see #getDbName()
     */
    public void setDbName( String newDbName )
    {
        // Keeps only the text before the first colon, trimmed: "SAMPL: Sample" becomes "SAMPL". A
        // null name or one without a colon is stored unchanged and untrimmed.
        if ((newDbName != null) && (newDbName.indexOf( ":" ) > -1))
        {
            newDbName = newDbName.substring( 0, newDbName.indexOf( ":" ) ).trim();
        }

        String oldDbName = dbName;
        dbName = newDbName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_AUTH__DB_NAME, oldDbName, dbName));
    }

    /**
     * Returns the value of the '<em><b>CQ Session</b></em>' attribute.
     * @return the value of the '<em>CQ Session</em>' attribute.
     * @see #setCQSession(CQSession)
     */
    public synchronized CQSession getCQSession() {
        // Synchronized so that only one thread restores at a time. A failed restore is reported as
        // an event rather than thrown, and the current session, possibly null, is still returned.
        if (isSessionExpired() == true)
        {
            try {
                CQSessionHelper.restoreSession(providerLocation);
            } catch (ProviderException e) {
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 2, e, 1, providerLocation);
            }
        }

        if (cQSession != null)
        {
            // Refreshing only a non-null session means the expired flag stays set until a real
            // session is handed out.
            refreshSessionLastAccessTime();
        }
        return cQSession;
    }

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.dctprovider.CQAuth#getCQSession <em>CQ Session</em>}' attribute.
     * @param newCQSession the new value of the '<em>CQ Session</em>' attribute.
     * @see #getCQSession()
     */
    public void setCQSession( CQSession newCQSession )
    {
        // Does not touch the access time or the expired flag; only getCQSession and login-time
        // setup refresh them.
        CQSession oldCQSession = cQSession;
        cQSession = newCQSession;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_AUTH__CQSESSION, oldCQSession, cQSession));
    }

    /**
     * Returns the value of the '<em><b>Db Set Name</b></em>' attribute.
     * @return the value of the '<em>Db Set Name</em>' attribute.
     * @see #setDbSetName(String)
     */
    public String getDbSetName()
    {
        return dbSetName;
    }

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.dctprovider.CQAuth#getDbSetName <em>Db Set Name</em>}' attribute.
     * @param newDbSetName the new value of the '<em>Db Set Name</em>' attribute.
     * @see #getDbSetName()
     */
    public void setDbSetName( String newDbSetName )
    {
        String oldDbSetName = dbSetName;
        dbSetName = newDbSetName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_AUTH__DB_SET_NAME, oldDbSetName, dbSetName));
    }

    public Object getAttribute( String attributeName )
    {
        return attrMap.get( attributeName );
    }

    public void releaseSession()
    {
        // The flag is set before the detach, so the next getCQSession goes through the restore
        // path.
        setSessionExpired( true );

        if ( cQSession != null )
        {
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent( "Calling cQSession.detach()", null );
            cQSession.detach();
            cQSession = null;
        }
    }

    public void setAttribute( String attributeName, Object value )
    {
        attrMap.put( attributeName, value );
    }

    public ActionResult login() throws ProviderException {

        ActionResult loginResult = CoreFactory.eINSTANCE.createActionResult();

        try {
            // The logon runs on a local session. cQSession is assigned only once every check has
            // passed, so a failed logon, a restricted user or an incompatible code page leaves the
            // previous session in place.
            CQSession tempSession = new CQSession();
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent ( "Logging in... calling tempSession.WebUserLogon()", null );
            tempSession.WebUserLogon( getLoginName(), getPassword(), "", "", dbName, dbSetName );
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent ( "Logging in... calling tempSession.IsRestrictedUser()", null );
            if ( tempSession.IsRestrictedUser() )
            {
                tempSession.detach();
                tempSession = null;
                throw new ProviderException( Messages.getString("CQProviderLocationImpl.noLicense"), 1);
            }

            boolean rememberPassword = true;
            try
            {
                // Remembering defaults to true. Only a master property of "false", in any case,
                // turns it off. A CQException while reading it is ignored and leaves true.
                rememberPassword = ( !"false".equalsIgnoreCase( tempSession.GetMasterPropertyValue( "REMEMBER_PASSWORD" ) ) );
            }
            catch ( CQException ex ) {}
            loginResult.setResultParameter( "REMEMBER_PASSWORD", new Boolean( rememberPassword ) );

            // Initialize user time zone and locale
            TimeZone tz = TimeZone.getDefault();
            // The raw offset excludes daylight saving. For -18000000 ms the offset becomes -5 and
            // the string is "GMT-5"; for 0 it is "GMT+0".
            int offset = tz.getRawOffset(); //Get the default time zone Offset
            //offset is in milliseconds, while SetUserTimeZone needs it to be in hours
            offset = ( ( ( offset / 60 ) / 60 ) / 1000 ); //Get offset in hours
            //If the offset is larger than -1 then the offset needs to have a "+" preceding it
            String gmtTZ = "GMT" + ( offset > -1 ? "+" : "" ) + offset; 
            tempSession.SetUserTimeZone( gmtTZ );

            ULocale locale = ULocale.getDefault();
            String localeID = locale.getName();
            tempSession.SetUserLocale( localeID );

            // Returns ERROR before cQSession is assigned and before the timeout job starts, so
            // nothing later in login runs.
            if ( tempSession.IsClientCodePageCompatibleWithCQDataCodePage() == false )
            {
                loginResult.setReasonCode(ActionResult.ERROR);
                loginResult.setMessage(MessageFormat.format( Messages.getString("CodePageCompatibility.notcompatible.message"),
                        new String[]{dbSetName}));
                return loginResult;
            }

            // Mark this session as an Eclipse client session and disable the email rules cache.
            tempSession.SetNameValue( "_RSEM_No_EmailRules_Cache", "Disabled for CQ Eclipse" );
            tempSession.SetNameValue( "_CQ_ECLIPSE_SESSION", CQLibraryLoader.getSquidToolPath() );
            cQSession = tempSession;    // session is good to go.
            
            // The session variables are copied only after cQSession is assigned. Each key and
            // value must be a String or the cast fails.
            CQxe.setNamespaceAware( true );
            Properties cqxeVars = CQxe.getSessionVariables();
            for ( Iterator i = cqxeVars.entrySet().iterator(); i.hasNext(); )
            {
                Map.Entry entry = (Map.Entry)i.next();
                cQSession.SetNameValue((String)entry.getKey(), (String)entry.getValue() );
            }
            
            // Initialize the job that would "ping" the CQ session before it expires
            initializeCheckSessionJob();
            
            // Initialize the data structure for storing the vendor specific attributes
            initializeVendorAttributes();
            return loginResult;

        } catch ( CQException e ) {
            throw new ProviderException( e.getMessage(), ProviderException.ERROR );
        }
    }
    
    private void initializeVendorAttributes() {
    	setAttribute("SupportsMultipleCursors", new Boolean(false)); 
    }
    
    /**
     * Reads the check interval and the timeout, in minutes, from -CQCheckTimeoutInterval and
     * -CQTimeoutInterval, or from the database when absent. Needs cQSession already set, because
     * getCQAdminSession throws without it.
     */
    private void initializeCheckSessionJob() throws CQException, ProviderException
    {
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Initializing CheckSession Job", null);
        // Starts the idle clock at login and clears any leftover expired flag.
        refreshSessionLastAccessTime();

        String argumentValue = getCommandLineArg( "CQCheckTimeoutInterval" );
        long sessionCheckTimeoutInterval = 0;
        // At most one admin session is opened for both lookups, and the finally block always
        // detaches it.
        CQAdminSession adminSession = null;
        try {
            if(argumentValue == null)
            {
                adminSession = getCQAdminSession();
                sessionCheckTimeoutInterval = adminSession.GetDatabase( dbName ).GetCheckTimeoutInterval();
            }
            else
            {
                sessionCheckTimeoutInterval = convertToMilliseconds(argumentValue);
            }        

            argumentValue = getCommandLineArg( "CQTimeoutInterval" );
            if(argumentValue == null)
            {
                if(adminSession == null)
                {
                    adminSession = getCQAdminSession();
                }
                sessionTimeoutInterval_ = adminSession.GetDatabase( dbName ).GetTimeoutInterval();
            }
            else
            {
                sessionTimeoutInterval_ = convertToMilliseconds(argumentValue);
            }
        }

        finally {
            if(adminSession != null)
            {
                adminSession.detach();
                adminSession = null;
            }
        }

        // The job is scheduled only when both intervals are positive. A zero or negative value
        // from either source disables the periodic check.
        if((sessionCheckTimeoutInterval > 0) && (sessionTimeoutInterval_ > 0))
        {
            CheckSessionTimeoutJob checkSessionJob = new CheckSessionTimeoutJob(providerLocation, sessionCheckTimeoutInterval);
            checkSessionJob.setSystem(true);
            checkSessionJob.schedule(sessionCheckTimeoutInterval);
        }
    }

    /**
     * Minutes to milliseconds: "30" gives 1800000. Text that is not a number throws
     * NumberFormatException to the caller.
     */
    private long convertToMilliseconds(String argumentValue)
    {
        long longValue = 0;        
        longValue = Long.parseLong(argumentValue);
        longValue = longValue * 1000 * 60; //Converting from minutes to milliseconds;
        return longValue;
    }

    /**
     * Matches the name with or without one leading dash, and the first match wins. It returns the
     * following argument with one leading dash removed, or null if the name is missing or is the
     * last argument.
     */
    private String getCommandLineArg(String argName)
    {
        String argValue = null;
        String[] args = Platform.getApplicationArgs();
        boolean found = false;
        for (int i = 0; !found && i < args.length; ++i)
        {
            String arg = args[i];
            if (arg.length() > 0 && arg.charAt(0) == '-')
                arg = arg.substring(1);
            if (arg.equals(argName))
            {
                found = true;
                if (i + 1 < args.length) {
                    argValue = args[i+1];
                    if (argValue.charAt(0) == '-')
                        argValue = argValue.substring(1);
                }
            }
        }
        return argValue;
    }

    private void refreshSessionLastAccessTime()
    {
        sessionLastAccessTime_ = Calendar.getInstance().getTimeInMillis(); //current time in milliseconds
        setSessionExpired( false );
    }

    public Object eGet( EStructuralFeature eFeature, boolean resolve )
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            case DctproviderPackage.CQ_AUTH__LOGIN_NAME :
                return getLoginName();
            case DctproviderPackage.CQ_AUTH__PASSWORD :
                return getPassword();
            case DctproviderPackage.CQ_AUTH__PROVIDER_LOCATION :
                if (resolve)
                    return getProviderLocation();
                return basicGetProviderLocation();
            case DctproviderPackage.CQ_AUTH__DB_NAME :
                return getDbName();
            case DctproviderPackage.CQ_AUTH__CQSESSION :
                return getCQSession();
            case DctproviderPackage.CQ_AUTH__DB_SET_NAME :
                return getDbSetName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet( EStructuralFeature eFeature, Object newValue )
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            case DctproviderPackage.CQ_AUTH__LOGIN_NAME :
                setLoginName((String)newValue);
                return;
            case DctproviderPackage.CQ_AUTH__PASSWORD :
                setPassword((String)newValue);
                return;
            case DctproviderPackage.CQ_AUTH__PROVIDER_LOCATION :
                setProviderLocation((ProviderLocation)newValue);
                return;
            case DctproviderPackage.CQ_AUTH__DB_NAME :
                setDbName((String)newValue);
                return;
            case DctproviderPackage.CQ_AUTH__CQSESSION :
                setCQSession((CQSession)newValue);
                return;
            case DctproviderPackage.CQ_AUTH__DB_SET_NAME :
                setDbSetName((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset( EStructuralFeature eFeature )
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            case DctproviderPackage.CQ_AUTH__LOGIN_NAME :
                setLoginName(LOGIN_NAME_EDEFAULT);
                return;
            case DctproviderPackage.CQ_AUTH__PASSWORD :
                setPassword(PASSWORD_EDEFAULT);
                return;
            case DctproviderPackage.CQ_AUTH__PROVIDER_LOCATION :
                setProviderLocation((ProviderLocation)null);
                return;
            case DctproviderPackage.CQ_AUTH__DB_NAME :
                setDbName(DB_NAME_EDEFAULT);
                return;
            case DctproviderPackage.CQ_AUTH__CQSESSION :
                setCQSession(CQSESSION_EDEFAULT);
                return;
            case DctproviderPackage.CQ_AUTH__DB_SET_NAME :
                setDbSetName(DB_SET_NAME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet( EStructuralFeature eFeature )
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            case DctproviderPackage.CQ_AUTH__LOGIN_NAME :
                // Compares the stored encrypted value, not the decrypted password.
                return LOGIN_NAME_EDEFAULT == null ? loginName != null : !LOGIN_NAME_EDEFAULT.equals(loginName);
            case DctproviderPackage.CQ_AUTH__PASSWORD :
                return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
            case DctproviderPackage.CQ_AUTH__PROVIDER_LOCATION :
                return providerLocation != null;
            case DctproviderPackage.CQ_AUTH__DB_NAME :
                return DB_NAME_EDEFAULT == null ? dbName != null : !DB_NAME_EDEFAULT.equals(dbName);
            case DctproviderPackage.CQ_AUTH__CQSESSION :
                return CQSESSION_EDEFAULT == null ? cQSession != null : !CQSESSION_EDEFAULT.equals(cQSession);
            case DctproviderPackage.CQ_AUTH__DB_SET_NAME :
                return DB_SET_NAME_EDEFAULT == null ? dbSetName != null : !DB_SET_NAME_EDEFAULT.equals(dbSetName);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        if ( eIsProxy() )
        {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (loginName: ");
        result.append(loginName);
        result.append(", password: ");
        // This is the stored encrypted value.
        result.append(password);
        result.append(", dbName: ");
        result.append(dbName);
        result.append(", cQSession: ");
        result.append(cQSession);
        result.append(", dbSetName: ");
        result.append(dbSetName);
        result.append(')');
        return result.toString();
    }


    public CQAdminSession getCQAdminSession() throws ProviderException {
        // Requires a logged-in session and a password that decrypts to non-null; otherwise it
        // throws before any admin logon.
        if ( ( cQSession == null ) || ( getPassword() == null ) )
        {
            throw new ProviderException( Messages.getString("AdminSession.logon.error"), ProviderException.ERROR );
        }

        // The cached admin session is reused until detached. initializeCheckSessionJob detaches
        // it, so the next call logs on again.
        if ( ( cqAdminSession == null ) || ( cqAdminSession.isDetached() ) )
        {
            cqAdminSession = null;
            cqAdminSession = new CQAdminSession();
            try
            {
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent ( "Calling cqAdminSession.Logon()", null );
                // A blank login name falls back to the session's own user. Only the named path
                // turns off loading all users at logon.
                if (getLoginName() == null || getLoginName().length() == 0) {
                    cqAdminSession.Logon( cQSession.GetUserLoginName(), getPassword(), cQSession.GetSessionDatabase().GetDatabaseSetName() );
                }
                else {
                    cqAdminSession.SetLoadAllUsersAtLogon(false);
                    cqAdminSession.Logon( getLoginName(), getPassword(), cQSession.GetSessionDatabase().GetDatabaseSetName() );
                }
            }
            catch ( CQException ex )
            {
                // Cleared so a failed logon is never cached and the next call tries again.
                cqAdminSession = null;
                throw new ProviderException( ex.getMessage(), ProviderException.ERROR);
            }
        }

        return cqAdminSession;
    }

    public long getSessionTimeoutInterval()
    {
        return sessionTimeoutInterval_;
    }

    /**
     * Returns true if the CQ session has been released and detached, so that it
     * must be restored before it is used again.
     */

    public boolean isSessionExpired()
    {
        return sessionExpired;
    }

    public void setSessionExpired(boolean sessionExpired)
    {
        this.sessionExpired = sessionExpired;
    }

    /**
     * Returns true only when the idle time exceeds the timeout, no jobs are active and every
     * listener lets the release go ahead. With active jobs, getCQSession is called instead, which
     * refreshes the access time.
     */
    public boolean checkForCQSessionExpiration() 
    {
        boolean expired = false;
        //current time in millisecond 
        long timeNow = Calendar.getInstance( ).getTimeInMillis( ); 
        // With a timeout of 0, any call after the last access instant counts as timed out.
        if ( timeNow > (sessionLastAccessTime_ + this.sessionTimeoutInterval_) ) 
        { 
            //Session expired. If there are active jobs against the server, refresh the session;
            //otherwise fire event for session expired notification.
            if ( ArtifactJobManager.getJobManager().hasActiveJobs( getProviderLocation( ) ) == true )
            {
                //Property on session should be refreshed only through getCQSession()
                //Incase the session is expired, this API triggers re-login
                this.getCQSession();
            }
            else 
            {
                //fire event that session has expired and check if anything dirty
                ProviderLocationChangeEvent event = new ProviderLocationChangeEvent ( ProviderLocationChangeEvent.PRE_SESSION_EXPIRED, providerLocation );
                int result = ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent ( event );
                // Any other result keeps the session, returns false and leaves the timeout in
                // force, so the next check fires the PRE event again.
                if ( result == ProviderLocationChangeDispatcher.CONTINUE_EXECUTION )
                { 
                    expired = true;
                    ( ( CQProviderLocation )providerLocation ).terminateSession( ); //Release CQ connection
                    //fire event that session termination completed
                    event = new ProviderLocationChangeEvent ( ProviderLocationChangeEvent.POST_SESSION_EXPIRED,
                                                              providerLocation );
                    ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent ( event );
                }              
            }
        } 
        
        return expired;       
    }

    /**
     * Prints the same GMT string and locale name that login sends to the session; nothing in the
     * class calls it.
     */
    public static void main(String[] args) {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getRawOffset();
        offset = ((offset / 60) / 60) / 1000;
        String gmtJDK = "GMT" + (offset > -1? "+" : "" ) + offset;
        System.out.println(gmtJDK);

        ULocale locale = ULocale.getDefault();
        System.out.println(locale.getName());

    }
}
