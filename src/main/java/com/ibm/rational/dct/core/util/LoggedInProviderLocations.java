/*
 * Tracks which provider locations are logged in by listening to provider location change events. A
 * post-change event adds the location both to a stack keyed by provider name and to one combined
 * stack, and a logout event removes it from both. A single shared instance is created lazily by
 * getInstance. The getters hand out the live collections, so callers see later changes. This class
 * only returns locationStates_ and never fills it.
 */
package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class LoggedInProviderLocations implements
		IProviderLocationChangeListener {

	private HashMap providersMap = new HashMap();
	private Stack providerLocationsStack = new Stack();
	private List locationStates_ = new ArrayList();
	private static LoggedInProviderLocations instance;
	
	private LoggedInProviderLocations(){		
	}
	
	public static LoggedInProviderLocations getInstance(){
		if (instance == null){
			instance = new LoggedInProviderLocations();
		}
		return instance;
	}
	
	public int providerLocationChanged(ProviderLocationChangeEvent event) {
		String providerName = null;
		ProviderLocation location = null;
		Stack providerLocations = null;
		// POST_PROVIDER_LOCATION_CHANGE_EVENT adds a location and POST_LOGOUT_EVENT removes one; all
		// other types are ignored.
		switch (event.getEventType()){	//add the provider location
			
			case ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT: 
			{
			    providerName = event.getProviderLocation().getProvider().getName();
			    location = event.getProviderLocation();					   
			    providerLocations = (Stack) providersMap.get(providerName);
			    
				if (providerLocations != null) {
					// The per-provider stack skips duplicates, and so does the combined stack
					// below.
					if (!providerLocations.contains(location)){
						providerLocations.push(location);
					}
				} else {
					// The first location seen for a provider gets a new stack, registered under
					// that provider's name.
					providerLocations = new Stack();
					providerLocations.add(location);
					providersMap.put(providerName, providerLocations);
				}
				
				if (!providerLocationsStack.contains(location)) {
					providerLocationsStack.push(location);
				}
				break;					
			}
			case ProviderLocationChangeEvent.POST_LOGOUT_EVENT: //remove the provider location					
			{
				providerName = event.getProviderLocation().getProvider()
					.getName();
				location = event.getProviderLocation();
				providerLocations = (Stack) providersMap.get(providerName);				
				if (providerLocations != null) {
					// The provider's stack stays in the map even when it is emptied, so
					// getProviderLocations then returns that empty stack.
					providerLocations.remove(location);			
				}
				// A location is held at most once, so Stack.remove takes it out of the combined
				// stack.
				providerLocationsStack.remove(location);
				break;
			}	
			default: //do nothing
		}
			
		// Every event type, handled or ignored, returns the same CONTINUE_EXECUTION value.
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	
	public void cleanupOnLogout(ProviderLocation providerLocation) {
	//do nothing		
	}

	
	public List getProviderLocations(String providerName) {
		Stack stack = (Stack) providersMap.get(providerName);
		// An unknown provider gets a fresh empty Stack that is not stored in the map, so adding to
		// it does not change this tracker.
		if (stack == null)
			return new Stack();
		else			
			return stack;
	}
	
	public HashMap getProviderMap(){		
		return providersMap;
	}
	
	
	public List getAllProviderLocations() {
		return providerLocationsStack;
	}
	
	public List getLocationStates() {		
		return locationStates_;
	}
	
}
