/*
 * Keeps an in-memory search-all-record-types flag for each provider location in one shared
 * instance, created on first use. A location that was never saved, or was removed by
 * cleanupOnLogout, reads as DEFAULT_SEARCHALLTYPES. The location change callback only returns
 * CONTINUE_EXECUTION, so location events leave the map as it is.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;

import java.util.HashMap;

/**
 * Keeps the value of the Search All Record Types checkbox per provider location.
 */
public class FindRecordPersistManager implements IProviderLocationChangeListener {    

	private static FindRecordPersistManager instance;
	
	public static boolean DEFAULT_SEARCHALLTYPES = false;
	
	private HashMap searchAllTypesMap = new HashMap();

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static FindRecordPersistManager getInstance() {
        if (instance == null)
			instance = new FindRecordPersistManager();
		return instance;
	}

	public void saveSearchAllTypesValue(ProviderLocation providerLocation, boolean value) {
	    // Keyed by the location object, so lookups depend on how ProviderLocation defines
	    // equality; saving again for the same location replaces the old value.
	    searchAllTypesMap.put(providerLocation, new Boolean(value));
	}
	
	public boolean getSearchAllTypesValue(ProviderLocation providerLocation) {
	    // A cast is safe here because only Boolean values are put in the map.
	    Boolean value = (Boolean)searchAllTypesMap.get(providerLocation);
	    if (value == null) {
	        // no value stored for this location
	        return DEFAULT_SEARCHALLTYPES;
	    }
	    return value.booleanValue();
	}
	
	/**
	 * Removes the stored value for the given location.
	 */
	public void cleanupOnLogout(ProviderLocation providerLocation) {
		if (searchAllTypesMap.containsKey(providerLocation)) {
		    searchAllTypesMap.remove(providerLocation);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.util.IProviderLocationChangeListener#providerLocationChanged(com.ibm.rational.dct.core.util.ProviderLocationChangeEvent)
	 */
	public int providerLocationChanged(ProviderLocationChangeEvent event) {
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}
}
