package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Performs login using the userid and password for the server, providerType and the userid.
 */
public class LoginAction extends Action {

	/**
	 * Action for one saved login; running it creates or reuses the location and asks the provider
	 * callback for authentication.
	 */
	private String providerTypeName_;
	private String serverName_;
	private String userName_;
	private String locationName_;
	private String[] loginInfo_;

	/**
	 * Constructor
	 * @param providerTypeName displayable name of the ProviderType
	 * @param loginInfo saved login information; element [2] is shown in the tooltip
	 * @param serverName server(database set) name
	 * @param userName  userid name
	 * @param locationName  login location name
	 */
	public LoginAction(String providerTypeName,
					   String[] loginInfo,
					   String serverName,
					   String userName,
					   String locationName) {
		loginInfo_ = loginInfo;
		providerTypeName_ = providerTypeName;
		serverName_ = serverName;
		userName_ = userName;
		locationName_ = locationName;
		setText(locationName);

		// loginInfo must have at least three elements, since element 2 fills the tooltip.
		String msg = 
			MessageFormat.format(
				Messages.getString("Login.tooltip"),
					new String[] {loginInfo_[2]});
		setToolTipText(msg);
	}

	/**
	 * Constructor 
	 * 
	 * @see org.eclipse.jface.action.Action
	 */
	public LoginAction(String text) {
		super(text);
	}

	/**
	 * Constructor
	 * 
	 * @see org.eclipse.jface.action.Action
	 */
	public LoginAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	/**
	 * Constructor
	 * 
	 * @see org.eclipse.jface.action.Action
	 */
	public LoginAction(String text, int style) {
		super(text, style);
	}

	/**
	 * Runs the login operation
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		/*
		 * Fire Pre Provider Location Change; CANCEL_EXECUTION means a listener cancelled it
		 */
		int rc = firePreLoginChange();
		if (rc == ProviderLocationChangeDispatcher.CANCEL_EXECUTION)
			return;
	
		Provider newProvider = ProviderFactory.getProvider(providerTypeName_);

		// check if the user has already be logged to this server(database set)
		ProviderLocation providerLocation = newProvider.getLocation(serverName_, userName_);

		if (providerLocation == null) {
			// user has not logged to this server(database set) yet
			// create it.
			try {
				providerLocation = newProvider.createLocation(serverName_);
			} catch (ProviderException e1) {
				// Creation failures are reported as an exception event and stop the login; no
				// authentication is created.
				ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(userName_+ ", "+ serverName_, null, null, LoggingConstants.LOGIN), LoggingConstants.LOGIN, e1);
				return;
			}
		}
		/*
		 * If Login Info is already exist for the same provider type, same location and same userid then return
		 */
		List locations = LoggedInProviderLocations.getInstance().getProviderLocations(providerTypeName_);
		// A location already logged in for this provider type is left as is, so no second
		// authentication is started.
		if(locations != null && locations.contains(providerLocation))
			return;

		// The authentication object is created before the callback runs, because the callback
		// works on the location's authentication.
		providerLocation.createAuthentication(userName_);
	
	    //get from callback
		newProvider.getCallback().getAuthentication(providerLocation);
	}

	/**
	 * Fires Pre-Provider Location Change event
	 * @return integer a int value that determines if the requested pre-provider package change can occur
	 */
	public int firePreLoginChange()
	{
			// The pre-change event carries no location; the post-change event carries the
			// location.
			ProviderLocationChangeEvent evt = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.PRE_PROVIDER_LOCATION_CHANGE_EVENT, null);
			return ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(evt);
	}
	
	/**
	 * Fires Post-Provider Location Change event
	 * @param providerLocation the location that has been logged in
	 */
	public void firePostLoginChange(ProviderLocation providerLocation)
	{
		ProviderLocationChangeEvent evt = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT, providerLocation);
		evt.setWindow(WorkbenchUtils.getActiveWorkbenchWindow());
		ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(evt);
	}
}
