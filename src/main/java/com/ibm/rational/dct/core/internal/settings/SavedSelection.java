/*
 * Keeps in memory, through one lazily created shared instance, the user's recent choices per
 * provider type: a creator name per server, a list of logins, a default login, a default query per
 * location, encrypted saved passwords and a per-server remember-password flag. Logins are
 * String[4] arrays {server, userId, name, loginTime} in the providers map. The passwords map uses
 * those same array objects as keys, so password calls first find the array with getLoginInfo, and
 * a login must be saved before its password. Each password is encrypted with a 16-byte hash of the
 * four login fields, so the login time is part of the key and is rewritten whenever the password
 * is re-encrypted.
 */
package com.ibm.rational.dct.core.internal.settings;

import com.ibm.rational.common.core.internal.crypto.Crypt;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class SavedSelection {
	
	/**
	 * The inner map key is the value of ProviderLocation.getProviderServer, or whatever
	 * providerName the name-based methods pass.
	 */
	private HashMap creators;    	// HashMap<String(name of provider type), HashMap<String(server), String(name of creator)>>
	/**
	 * saveLoginForProviderType and setDefaultLogin put entries at index 0, and lookups scan in
	 * list order, taking the first entry that matches on server and userId.
	 */
	private HashMap providers;	    // HashMap<String(name of provider type), List<String[4](server, userID, name, loginTime)>>
	
	/**
	 * Null until setDefaultLogin runs; it is a new array, not the list entry, so later changes to
	 * that entry's fields are not seen here.
	 */
	private String[] defaultLogin;	// String[4] - one scalar array(providerTypeName, server, userID, name)
	private HashMap defaultQueries;	// HashMap<String(name of provider type), HashMap<String(provider location name), String(selected default query name)>>
	
	/**
	 * Inner keys are the exact String[] objects held in providers; arrays hash by identity, so a
	 * new array with equal contents finds no entry.
	 */
	private HashMap passwords;       // HashMap<String(name of provider type), HashMap<String[4] (logininfo), String(ciphertext)>>
	
	private static SavedSelection instance;
    
    /**
     * Creates the instance on the first call; later calls return the same object, so all callers
     * share these maps.
     */
    public static SavedSelection getInstance() {
        if (instance == null)
            instance = new SavedSelection();
        return instance;
        
	}	
	
	/**
	 * Keyed by server name alone, across provider types; a server with no entry counts as enabled.
	 */
	private HashMap rememberPasswordStatus = new HashMap();

    
	private SavedSelection() {
		creators = new HashMap();
		providers = new HashMap();
		defaultLogin = null;
		defaultQueries = new HashMap();
		passwords = new HashMap();
	}
	
	
	
	
//	creators  -- for creation page
	
	public void saveCreatorForProvider(ProviderLocation p, String creatorName) {
		// Creates the per-type inner map on first use; saving again for the same server replaces
		// the earlier creator name.
		Provider pt = p.getProvider();
		if (!creators.containsKey(pt.getName())) {
			creators.put(pt.getName(), new HashMap());
		}
		HashMap ptm = (HashMap) creators.get(pt.getName());
		ptm.put(p.getProviderServer(), creatorName);
	}
	
	public void saveCreatorForProviderName(String providerTypeName, String providerName, String creatorName) {
		if (!creators.containsKey(providerTypeName)) {
			creators.put(providerTypeName, new HashMap());
		}
		HashMap ptm = (HashMap) creators.get(providerTypeName);
		ptm.put(providerName, creatorName);
	}
	
	/**
	 * Returns null when the type or the server has no saved creator.
	 */
	public String getCreatorNameForProvider(ProviderLocation p) {    
		Provider pt = p.getProvider();
		if (!creators.containsKey(pt.getName())) {
			return null;
		}
		HashMap ptm = (HashMap) creators.get(pt.getName());
		return (String) ptm.get(p.getProviderServer());
	}
	
	public String getCreatorNameForProviderName(String providerTypeName, String providerName) {
		if (!creators.containsKey(providerTypeName)) {
			return null;
		}
		HashMap ptm = (HashMap) creators.get(providerTypeName);
		return (String)ptm.get(providerName);
	}
	
	/**
	 * Returns the field itself, so changes made through it alter this object's state.
	 */
	public HashMap getCreatorsMap() {
		return creators;
	}	

	/**
	 * Null when nothing was saved for the type.
	 */
	public HashMap getCreatorsMapForProviderType(String providerTypeName) {
		return (HashMap) creators.get(providerTypeName);
	}
		
	public void deleteCreatorForProvider(ProviderLocation p) {	
		String ptName = p.getProvider().getName();
		if (!creators.containsKey(ptName)) {		    
			return;			
		}
		HashMap ptm = (HashMap)creators.get(ptName);
		ptm.remove(p.getProviderServer());
        // Dropping the emptied inner map keeps creators.containsKey true only for types that still
        // have a creator.
        if ( ptm.size() == 0 ) {
            creators.remove(ptName);
        }
	}

	

//  providers   -- for login page
	public void saveLoginForProviderType(Provider pt, String serverName, String userId, String name) {
		// No duplicate check: saving the same server and userId again leaves two entries, and
		// getLoginInfo returns the newer one because it sits at index 0.
		if (!providers.containsKey(pt.getName())) {
			providers.put(pt.getName(), new Vector());
		}
		List ptl = (List) providers.get(pt.getName());
		// The current time in milliseconds as a decimal string, e.g. 1000 ms gives "1000"; it
		// becomes part of any password key for this login.
		String[] info = { serverName, userId, name, new Long(System.currentTimeMillis()).toString() };
		ptl.add(0, info);
	}
	
	
	public void setRememberPasswordEnabled(String serverName, boolean enabled) {
		rememberPasswordStatus.remove(serverName);
		rememberPasswordStatus.put(serverName, new Boolean(enabled));	
	}
	
	/**
	 * Gives the same result as isRememberPasswordEnabled: the stored flag, or true when the server
	 * has none.
	 */
	public boolean getRememberPasswordEnabled(String serverName) {		
		Boolean b = (Boolean)rememberPasswordStatus.get(serverName);
		if (b != null ) { 
			return b.booleanValue();		
		}
		return true;  // default is to allow for save password
	}
	
	public boolean isRememberPasswordEnabled(String serverName) {		
		Object obj = rememberPasswordStatus.get(serverName);
		if (obj != null ) { 
			Boolean b = (Boolean)obj;
			return b.booleanValue();		
		}
		return true;  // default is to allow for save password
	}
	
	
	/**
	 * Appends and keeps the given loginTime, so logins loaded in stored order stay in that order;
	 * loginTime must equal the time used to encrypt any password later loaded for this login, or
	 * decryption uses a different key.
	 */
	public void saveLoginForProviderTypeName(String ptName, String serverName, String userId, String name, String loginTime) {
		if (!providers.containsKey(ptName)) {
			providers.put(ptName, new Vector());
		}
		List ptl = (List) providers.get(ptName);
		String[] info = { serverName, userId, name, loginTime };
		ptl.add(info);		
	}
	
	
	/**
	 * Does nothing unless a login for this type, server and userId is already saved, because the
	 * password is keyed by that login's array.
	 */
	public void savePassword(String ptName, String serverName, String userId, String password) {

		if (!providers.containsKey(ptName)) {
			return;
		}
		List list = (List) providers.get(ptName);	
		
		String[] loginInfo = getLoginInfo(ptName, serverName, userId);
		if (loginInfo == null) {
			return;
		}
		
		if (!passwords.containsKey(ptName)) {
			passwords.put(ptName, new HashMap());
		}
		
		HashMap passwordMap = (HashMap)passwords.get(ptName);
		passwordMap.remove(loginInfo);
        
        
        
        // Also sets loginInfo[3] to the current time, changing the login entry in providers in
        // place; the array stays the same key object.
        String encryptedPwd = getNewCiphertext(password, loginInfo);
		passwordMap.put(loginInfo, encryptedPwd);
		
	}
	
	
    /**
     * The time is stamped first so the hash covers it. Fields are joined with no separator, e.g.
     * {"s","u","n","5"} gives "sun5", which is hashed to the 16-byte key.
     */
    private String getNewCiphertext(String password, String[] loginInfo) {
        loginInfo[3] = new Long(System.currentTimeMillis()).toString(); // loginTime
		// key = hash(server + userid + name + logintime)
		String msg = "";
		for (int i=0; i<loginInfo.length; i++) {
			msg += loginInfo[i];
		}
		byte digest[] = Crypt.create16byteHash(msg); 
		return Crypt.encrypt(digest, password);
    }
	
	/**
	 * Decrypts with a key rebuilt from the login's current four fields. A NumberFormatException
	 * during decryption is treated as an unreadable stored value: the entry is deleted and null
	 * returned.
	 */
	public String getPassword(String ptName, String serverName, String userId) {
		if (!passwords.containsKey(ptName)) {
			return null;
		}
		String[] loginInfo = getLoginInfo(ptName, serverName, userId);
		if (loginInfo == null) {
			return null;
		}
		HashMap passwordMap = (HashMap)passwords.get(ptName);
		String encryptedPwd = (String)passwordMap.get(loginInfo);
		if (encryptedPwd != null) {
            try {
                return getPasswordReal(loginInfo, encryptedPwd);   
            }  catch (NumberFormatException e) {
                deleteSavedPassword(ptName, serverName, userId);
                return null;
            }
		}
		return null;		
	}
	
	/**
	 * Only checks that a ciphertext is stored; it does not test whether it decrypts.
	 */
	public boolean hasSavedPassword(String ptName, String serverName, String userId) {
		if (!passwords.containsKey(ptName)) {
			return false;
		}
		String[] loginInfo = getLoginInfo(ptName, serverName, userId);
		if (loginInfo == null) {
			return false;
		}
		HashMap passwordMap = (HashMap)passwords.get(ptName);
		String encryptedPwd = (String)passwordMap.get(loginInfo);
		if (encryptedPwd != null) {
            return true;
		}
		return false;	
	}
	
    /**
     * Must build the same string as getNewCiphertext, so any change to a login's fields after
     * encryption, such as its loginTime, yields a different key.
     */
    private String getPasswordReal(String[] loginInfo, String encryptedPwd) {
        String msg = "";
		for (int i=0; i<loginInfo.length; i++) {
			msg += loginInfo[i];
		}
		byte digest[] = Crypt.create16byteHash(msg);      
		return Crypt.decrypt(digest, encryptedPwd);
    }

    /**
     * Removes only the password; the login entry stays in providers.
     */
    public void deleteSavedPassword(String ptName, String serverName, String userId) {
		if (!passwords.containsKey(ptName)) {
			return;
		}
		
		String[] loginInfo = getLoginInfo(ptName, serverName, userId);
		if (loginInfo == null) {
			return;
		}
			
		HashMap passwordMap = (HashMap)passwords.get(ptName);
		passwordMap.remove(loginInfo);
		
	}
	
	/**
	 * Stores the given string as ciphertext without encrypting it; like savePassword, it needs the
	 * login to be saved first.
	 */
	public void loadEncryptedPassword(String ptName, String serverName, String userId,
			String password) {
		if (!providers.containsKey(ptName)) {
			return;
		}
		
		List list = (List) providers.get(ptName);	
		
		String[] loginInfo = getLoginInfo(ptName, serverName, userId);
		if (loginInfo == null) {
			return;
		}
		
		if (!passwords.containsKey(ptName)) {
			passwords.put(ptName, new HashMap());
		}
		
		HashMap passwordMap = (HashMap)passwords.get(ptName);
		passwordMap.remove(loginInfo);
		passwordMap.put(loginInfo, password);
	}
		
	/**
	 * Returns the stored ciphertext undecrypted; it is the counterpart of loadEncryptedPassword.
	 */
	public String getEncryptedPassword(String ptName, String serverName, String userId) {
		if (!passwords.containsKey(ptName)) {		    
			return null;			
		}	
		String[] loginInfo = getLoginInfo(ptName, serverName, userId);
		if (loginInfo == null) {
			return null;
		}				
		HashMap passwordMap = (HashMap)passwords.get(ptName);		
		return (String)passwordMap.get(loginInfo);
	}
	
	
	/**
	 * Clears the passwords of every type but leaves logins and remember-password flags.
	 */
	public void deleteAllSavedPassword() {
		passwords.clear();
	}

	
	/**
	 * Returns the stored array itself, not a copy; the password maps depend on this identity.
	 */
	public String[] getLoginInfo(String ptName, String serverName, String userId) {		
		if (!providers.containsKey(ptName)) {		    
			return null;			
		}	
		
		List ptl = (List)providers.get(ptName);
		for (Iterator i = ptl.iterator(); i.hasNext(); ) {
			String[] login = (String[])i.next();			
			if (login[0].equals(serverName) && login[1].equals(userId)) {
				return login;
			}
		}
		return null;		
	}
	
	
	
	/**
	 * Same scan as getLoginInfo, reporting only whether a match exists.
	 */
	public boolean loginExistsForProviderTypeName(String ptName, String serverName, String userId) {		
		if (!providers.containsKey(ptName)) {		    
			return false;			
		}	
		
		List ptl = (List)providers.get(ptName);
		for (Iterator i = ptl.iterator(); i.hasNext(); ) {
			String[] login = (String[])i.next();			
			if (login[0].equals(serverName) && login[1].equals(userId)) {
				return true;
			}
		}
		return false;		
	}
	
	public List getLoginListForProviderType(Provider pt) {
		return (List) providers.get(pt.getName());
	}	
	
	public List getLoginListForProviderTypeName(String ptName) {
		return (List) providers.get(ptName);
	}
	
	public HashMap getProvidersMap() {
		return providers;
	}	
	
	/**
	 * Removes the last entry, which is the oldest when logins were added through
	 * saveLoginForProviderType; defaultLogin and passwords are left as they are.
	 */
	public void deleteLogin(Provider pt) { 
		if (!providers.containsKey(pt.getName())) {
			return;			
		}
		List ptl = (List) providers.get(pt.getName());
		if (ptl.size()==0) {
			return;
		}
		ptl.remove(ptl.size() - 1);
	}
	
	/**
	 * Each string in logins is compared with the server field only, so every saved login on a
	 * listed server is removed whatever its userId. If the default was among them and entries
	 * remain, index 0 becomes the new default; if none remain, defaultLogin keeps its old value.
	 */
	public void deleteLogins(Provider pt, List logins) {  // account(logins) in the model space is deleting.
		if (!providers.containsKey(pt.getName())) {
			return;			
		}
		List ptl = (List) providers.get(pt.getName());
		
		boolean defaultDeleted = false;
		
		for (Iterator iter = ptl.iterator(); iter.hasNext();) {
			String[] loginInList = (String[])iter.next();			
						
			for (Iterator itt = logins.iterator(); itt.hasNext();) {
				String login = (String)itt.next();				
				if (StringUtil.equals(loginInList[0], login)) {
					
					if (ifLoginIsDefault(pt.getName(), loginInList[0], loginInList[1])) {
						defaultDeleted = true;
					}
					
					// Iterator.remove keeps the outer loop valid while deleting; break stops
					// comparing further names against an entry already removed.
					iter.remove();
					break;
				}
			}			
		}
		
		if (defaultDeleted && ptl.size () != 0) {
			setDefaultLogin(pt.getName(), (String[])ptl.get(0));			
		}
		
	}
	
	
	/**
	 * Matches on the name field at index 2 and removes only the first matching entry, because of
	 * the break.
	 */
	public void deleteConnection(Provider pt, String connection) { 
		if (!providers.containsKey(pt.getName())) {
			return;			
		}
		List ptl = (List) providers.get(pt.getName());
		
		boolean defaultDeleted = false;
		
		for (Iterator iter = ptl.iterator(); iter.hasNext();) {
			String[] loginInList = (String[])iter.next();			
						
		
				if (StringUtil.equals(loginInList[2], connection)) {
					
					if (ifLoginIsDefault(pt.getName(), loginInList[0], loginInList[1])) {
						defaultDeleted = true;
					}
					
					iter.remove();
					break;
				}
							
		}
		
		if (defaultDeleted && ptl.size () != 0) {
			setDefaultLogin(pt.getName(), (String[])ptl.get(0));			
		}
		
	}
	
	
	/**
	 * login needs at least three elements, and the default is set even when the type has no saved
	 * logins. A matching entry (server and userId) is moved to index 0 so later scans find it
	 * first.
	 */
	public void setDefaultLogin(String providerTypeName, String[] login) {
		defaultLogin = new String[]{providerTypeName, login[0], login[1], login[2]};		
		if (!providers.containsKey(providerTypeName)) {
			return;			
		}
		List ptl = (List) providers.get(providerTypeName);
		
		String[] saved = null;
		
		for (Iterator i = ptl.iterator(); i.hasNext(); ) {
			String[] loginInList = (String[])i.next();			
			if (loginInList[0].equals(login[0]) && loginInList[1].equals(login[1])) {
				saved = loginInList;
				break;
			}
		}
		if (saved != null) {
			ptl.remove(saved);
			ptl.add(0, saved);			
		}
	}
	
	public String[] getDefaultLogin() {
		return defaultLogin;	
	}
	
	/**
	 * Compares type, server and userId; the name and login time are ignored.
	 */
	public boolean ifLoginIsDefault(String ptName, String serverName, String userId) {
		if (defaultLogin == null) {
			return false;
		} 
		if (defaultLogin[0].equals(ptName) &&		
		    defaultLogin[1].equals(serverName)  &&
            defaultLogin[2].equals(userId)) {
			return true;
		}
		return false;
		
	}
	
	/**
	 * This is providers' key set itself, so removing a name from it also removes that type's
	 * logins.
	 */
	public Set getAllProviderTypeNamesForLogin() {
		return providers.keySet();
	}
// queries

	public HashMap getDefaultQuerieMap() {
		return defaultQueries;
	}
	
	/**
	 * Keyed by provider name, then location name; saving again for a location replaces the
	 * previous query.
	 */
	public void saveDefaultQueryForLocation(ProviderLocation location, String defaultQuery) {
		Provider p = location.getProvider();
		if (!defaultQueries.containsKey(p.getName())) {
			defaultQueries.put(p.getName(), new HashMap());
		}
		HashMap lm = (HashMap) defaultQueries.get(p.getName());
		lm.put(location.getName(), defaultQuery);
	}
	
	public String getDefaultQueryForLocation(ProviderLocation location) {
		Provider p = location.getProvider();
		if (!defaultQueries.containsKey(p.getName())) {
			return null;
		}
		HashMap lm = (HashMap)defaultQueries.get(p.getName());
		return (String)lm.get(location.getName());
	}

	public String getDefaultQueryForLocationName(String providerName, String locationName) {
		if (!defaultQueries.containsKey(providerName)) {
			return null;
		}
		HashMap lm = (HashMap)defaultQueries.get(providerName);
		return (String)lm.get(locationName);
	}
	
	public void saveDefaultQuery(String providerName, String locationName, String defaultQuery) {
		if (!defaultQueries.containsKey(providerName)) {
			defaultQueries.put(providerName, new HashMap());
		}
		HashMap lm = (HashMap) defaultQueries.get(providerName);
		lm.put(locationName, defaultQuery);		
	}

	/**
	 * Returns false without changes when remembering is already off for this server. Otherwise it
	 * turns remembering off first, then removes the saved passwords of every login of this
	 * location's provider type on that server, returning true even when there were none.
	 */
	public boolean clearSavedPasswords(ProviderLocation location) {
		
		Boolean b = (Boolean)rememberPasswordStatus.get(location.getProviderServer());
		if (b != null) { 
			if (!b.booleanValue()) return false;		
		}
		
		String serverName = location.getProviderServer();		
		setRememberPasswordEnabled(location.getProviderServer(), false);
		
		String ptName = location.getProvider().getName();	
		
		if (!providers.containsKey(location.getProvider().getName())) {
			return true;			
		}	
		
		List ptl = (List)providers.get(ptName);
		for (Iterator i = ptl.iterator(); i.hasNext(); ) {
			String[] login = (String[])i.next();			
			if (login[0].equals(serverName)) {
				HashMap passwordMap = (HashMap) passwords.get(ptName);
				if (passwordMap != null) {
					passwordMap.remove(login);
				}
			}
		}
		
		return true;
	}
	
	
	
	
	/**
	 * The inner map stays in place even when it becomes empty.
	 */
	public void deleteDefaultQuery(String providerName, String locationName) {
		if (!defaultQueries.containsKey(providerName)) {
			return;
		}
		HashMap lm = (HashMap)defaultQueries.get(providerName);
		lm.remove(locationName);
	}
	
	
	/**
	 * Re-encrypts the saved password under a new login time: it decrypts with the old time, then
	 * getNewCiphertext stamps the current time into login[3] and encrypts again. Nothing happens
	 * when the login, the type's password map or a non-empty ciphertext is missing.
	 */
	public void updateLoginTime(String ptName, String serverName, String userId) {
		if (!providers.containsKey(ptName)) {
			return;
		}
		
		List ptl = (List) providers.get(ptName);	
		String[] login = null;
		
		for (Iterator i = ptl.iterator(); i.hasNext(); ) {
			login = (String[])i.next();			
			if (login[0].equals(serverName) && login[1].equals(userId)) {
				break;
			} else {
				// Reset on each mismatch so login is null after the loop when nothing matched.
				login = null;
			}
		}
		if (login == null) {
			return;
		}		
		
		HashMap passwordMap = (HashMap)passwords.get(ptName);
		if (passwordMap == null) {
			return;
		}
		String encryptedPwd = (String)passwordMap.get(login);
		
		if (encryptedPwd != null && !encryptedPwd.equals("")) {
			String pass = getPasswordReal(login, encryptedPwd);		
			passwordMap.remove(login);		
			String newPwd = getNewCiphertext(pass, login);
			passwordMap.put(login, newPwd);				
		}		
	}
	

}
