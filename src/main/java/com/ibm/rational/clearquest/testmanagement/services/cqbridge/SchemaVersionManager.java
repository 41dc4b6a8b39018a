package com.ibm.rational.clearquest.testmanagement.services.cqbridge;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.ui.IMessageDialog;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQPackageRev;
import com.rational.clearquest.cqjni.CQPackageRevs;
import com.rational.clearquest.cqjni.CQSession;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * Checks the version of the CQTM package enabled in a ClearQuest schema
 * against the versions required for COMPUTER and COMPUTER_GROUP tables,
 * Build records and the Copy action.
 *
 */
public class SchemaVersionManager {

	   public final static int COMPS_AND_GROUPS_MAJOR_VERSION = 1;
	   public final static int COMPS_AND_GROUPS_MINOR_VERSION = 1;
	   
	   public final static int BUILD_MAJOR_VERSION= 2;
	   public final static int BUILD_MINOR_VERSION= 1;

	   private final static int MIN_SUPPORTED_MAJOR_PACKAGE = 2;
	   private final static int MIN_SUPPORTED_MINOR_PACKAGE = 0;
	   
	public final static int COPY_ACTION_MAJOR_VERSION = 2;
	public final static int COPY_ACTION_MINOR_VERSION = 2;
	
	// when building our hash of providers/installs we want to avoid looking up the same info more than once
	private static HashMap m_supportCheckedHash = new HashMap();
	private static HashMap m_versionHash = new HashMap();
	
	static public final int NO_CQTM_PACKAGE = 0; // CQTM package has not been loaded
	static public final int SUPPORTED     = 1;
	static public final int NOT_SUPPORTED = 2;
	public static SchemaVersionManager m_instance = null;

	private static final String CQTM_PACKAGE_NAME = "CQTM";
	private static final String PACKAGE_WARNING_SAVE = "packagewarning1";

	protected SchemaVersionManager()
	{
	   
	}

	/**
	 * Supports singleton pattern
	 */
	public static SchemaVersionManager getInstance()
	{
		// Not synchronized, so two threads calling at once may each create an instance.
		if (m_instance == null) {
			m_instance = new SchemaVersionManager();
			return m_instance;
		}
		else {
			return m_instance;
		}
	}

	/**
	 * Given a provider (auth info), determine whether the CQTM package
	 * meets the given minimum major and minor version.
	 */
	private int isPackageVersionSupported(ProviderLocation providerLocation, int nMinMajor, int nMinMinor) throws CQBridgeException
	{
		// Versions are cached per location for the life of the class, so an upgraded package is
		// not seen until restart.
		String sVersion = (String) m_versionHash.get(providerLocation);
		
		if (sVersion == null) {
			sVersion = getCQTMPackageVersion(providerLocation);
			m_versionHash.put(providerLocation, sVersion);	
		}
		
		// The bundle default in CQBridge.12 is returned when no CQTM package is enabled, so only
		// an empty or null value maps to NO_CQTM_PACKAGE here.
		if (sVersion == null || sVersion.length() == 0)
			return NO_CQTM_PACKAGE;
		
		int index = sVersion.indexOf('.');

		if (index == -1)
			return NO_CQTM_PACKAGE; // swallow input error as NO_CQTM_PACKAGE

		// For "2.1.3" index is 1 and secondIndex is 3, giving major 2 and minor 1; a third part is
		// ignored.
		int secondIndex = sVersion.indexOf('.', index+1);
		String sMajorVersion = sVersion.substring(0, index);
		// A non-numeric part throws NumberFormatException, which the callers do not catch.
		int nMajorVersion = Integer.valueOf(sMajorVersion);
		
		// if the major version of the package is greater then what we require than so be it
		if (nMajorVersion > nMinMajor)
			return SUPPORTED;
		

		if (nMajorVersion < nMinMajor)
			return NOT_SUPPORTED;

		String sMinorVersion = "";
		if (secondIndex > 0) {
			sMinorVersion = sVersion.substring(index+1, secondIndex);
		}
		else {
			sMinorVersion = sVersion.substring(index+1);
		}
		
		int nMinorVersion = Integer.valueOf(sMinorVersion);

		// Equal minor passes, so "2.2" meets a 2.2 requirement.
		if (nMinorVersion < nMinMinor)
			return NOT_SUPPORTED;

		return SUPPORTED;
	}

	/**
	 * Should CQBridge use the new COMPUTER tables
	 */
	public boolean doesSupportComputersAndComputerGroups(String sAuth)
	{
		boolean bSupports = false;
		
		
		try {
			// Any CQBridgeException from connecting or reading the version counts as unsupported.
			int nSupported = isPackageVersionSupported(CQBridge.connect(sAuth), COMPS_AND_GROUPS_MAJOR_VERSION, COMPS_AND_GROUPS_MINOR_VERSION);
			if (nSupported == SUPPORTED)
				bSupports = true; 
		} catch (CQBridgeException e) {
			bSupports = false;
		}
		 return bSupports;
	}


	/**
	 * Warn once for each ClearQuest location whose CQTM package is older
	 * than the minimum supported version.
	 */
	public void warnIfCQTMPackageNotSupported()
	{
		Provider provider = ProviderFactory.getProvider("ClearQuest");
		
		if (provider != null) {
			EList list = provider.getLocationList();
			Iterator itr = list.iterator();
			while(itr.hasNext()) {
				ProviderLocation providerLoc = (ProviderLocation) itr.next();

                if (providerLoc.getAuthentication() != null) {
                    try {
                        String name = providerLoc.getName();
    
                        // if we don't know about it, check it
                        if (!m_supportCheckedHash.containsKey(name)) {
                            // save it so we only try it once.
                            m_supportCheckedHash.put(name, name);
                            // The name is stored before the check, so a location that throws is
                            // never retried.
                            int supported = isPackageVersionSupported(providerLoc, MIN_SUPPORTED_MAJOR_PACKAGE, MIN_SUPPORTED_MINOR_PACKAGE);
                            // NO_CQTM_PACKAGE gives no warning; only an older package does.
                            if (supported == NOT_SUPPORTED) {
                                // Provider not supported. Display message
                                IMessageDialog msgDlg = ServicesPlugin.getDefault().getMessageDialog();
                                String message = Message.fmt(Messages.getString("CQBridge.13"), name);
            
                                // Display a Warning dialog for the missing schema
                                msgDlg.showCheckWarning(message, Messages.getString("CQBridge.14"),
                                        SchemaVersionManager.PACKAGE_WARNING_SAVE);
                            }
                        }
                    } catch (CQBridgeException ee) {
                        // swallow
                    }
                }
			}
		}
	}

	/**
	 * Should CQBridge support Build records
	 */
	public boolean doesSupportBuildRecord(String sAuth)
	{
		boolean bSupports = false;
		try {
			int nSupported = isPackageVersionSupported(CQBridge.connect(sAuth), BUILD_MAJOR_VERSION, BUILD_MINOR_VERSION);
			if (nSupported == SUPPORTED)
				bSupports = true; 
		} catch (CQBridgeException e) {
			bSupports = false;
		}
		 return bSupports;
	}
	
	/**
	 * Does the CQTM package of this location support the Copy action
	 */
	public boolean doesSupportCopyAction(ProviderLocation loc)
	{
		boolean bSupports = false;
		try {
			int nSupported = isPackageVersionSupported(loc, COPY_ACTION_MAJOR_VERSION, COPY_ACTION_MINOR_VERSION); 
			if (nSupported == SUPPORTED)
				bSupports = true; 
		} catch (CQBridgeException e) {
			bSupports = false;
		}
		 return bSupports;		
	}
	
	/**
	 * Return the version number of the CQTM package currently installed in this session
	 */
	private String getCQTMPackageVersion(ProviderLocation providerLocation) throws CQBridgeException
	{
		String sRev = Messages.getString("CQBridge.12");

		CQAuth auth = (CQAuth)providerLocation.getAuthentication();
		CQSession session = auth.getCQSession();

		try {
			CQPackageRevs revs = session.GetEnabledPackageRevs();
			if (revs != null) {
				CQPackageRev rev = revs.ItemByName(CQTM_PACKAGE_NAME);
				if (rev != null) {
					sRev = rev.GetRevString();
					// The native revision objects are detached once read so their resources are
					// freed.
					rev.detach();
				}
				revs.detach();
			}
		}
		catch (CQException e) {
			throw  new CQBridgeException(e.getMessage());
		}
		return sRev;
	}
}
