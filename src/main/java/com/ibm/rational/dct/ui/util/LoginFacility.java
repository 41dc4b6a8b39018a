package com.ibm.rational.dct.ui.util;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.PTXmlParser;
import com.ibm.rational.dct.core.internal.settings.PTXmlWriter;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.ui.queryresult.ResetPasswdDialog;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class LoginFacility {

	/**
	 * Called when a services call reports an expired password,
	 * prompts user to enter new password
	 * 
	 * @param loginLocation
	 *            location with expired password
	 * @param parms
	 *            authentication parameters
	 * @param message
	 *            message to display, if any
	 * @return True if password was reset, false otherwise
	 */
	public static boolean handlePasswordExpiration(Shell shell,
			final ProviderLocation loginLocation,
			AuthParameterList parms,
			String message, boolean rememberPassword) {

		if (shell == null) {
			shell = WorkbenchUtils.getDefaultShell();
		}

		// Stays null when no entry in the parameter list is the password parameter; the dialog
		// then gets no old password.
		String oldPassword = null;

		Iterator iter = parms.getParameterList().iterator();
		Parameter parm;
		while (iter.hasNext()) {
			parm = (Parameter) iter.next();
			// Matches by identity, not equals, so only the exact parameter object returned by
			// getPasswordParameter counts.
			if (parm == parms.getPasswordParameter()) {
				// Throws if the password parameter holds a null value; callers must give it one.
				oldPassword = parm.getValue().toString();
				break;
			}
		}

		ResetPasswdDialog dialog = new ResetPasswdDialog(shell, loginLocation,
				message, oldPassword, rememberPassword);
		dialog.open();

		// Get rid of saved password if the dialog was cancelled
		if (dialog.cancelled()) {
			// The saved password is keyed by provider name, server and login name, so all three
			// must be read before the authentication is cleared below.
			SavedSelection.getInstance().deleteSavedPassword(
					loginLocation.getProvider().getName(),
					loginLocation.getProviderServer(),
					loginLocation.getAuthentication().getLoginName());

			// have to remove authentication from location so location doesn't
			// show up as logged in in UI
			loginLocation.nullifyAuthentication();
			return false;
		}
			// Any close other than cancel counts as a reset.
			return true;
		}

	/**
	 * Method for checking the result of invoke method for cases where remember
	 * password option is set. Stores whether remember password is enabled for
	 * the server of the location.
	 * @param location
	 * 		A loginLocation of current Provider.
	 * @param result
	 * 		An action result object containing the information if remember password checkbox is selected
	 */
	public static boolean checkResultForRememberPasswordEnabled(final ProviderLocation location, ActionResult result){
		final Object param = result.getResultParameter("REMEMBER_PASSWORD");
		// A missing REMEMBER_PASSWORD result reads as false, and a non-Boolean value throws
		// ClassCastException.
		final boolean enabled = param != null ? ((Boolean)param).booleanValue() : false;
		
		// If password save is not enabled, delete all saved passwords for this location
		// and notify the user
		if (param != null && !enabled){
			// The warning appears only when clearSavedPasswords returns true.
			if (SavedSelection.getInstance().clearSavedPasswords(location)){
				MessageDialog.openWarning(WorkbenchUtils.getDefaultShell(),
						Messages.getString("SessionExpiration.rememberPasswordDisabledTitle"),
						MessageFormat.format(Messages.getString("SessionExpiration.rememberPasswordDisabled"), //$NON-NLS-1$
								new String[]{location.getProviderServer()}));
			}
		}
		// Always recorded per server, even when the result has no remember-password parameter.
		SavedSelection.getInstance().setRememberPasswordEnabled(location.getProviderServer(), enabled);
		return enabled;
	}


	/**
	 * Method for saving location information and/or password.
	 * Saves location information if new and password if specified.
	 * If the location is not yet the default then sets it as default.
	 * @param location
	 * 		Provider location to be saved
	 * @param password
	 * 		Password to save for the location, null if not to be saved
	 */
	public static void saveLocationAndPassword(ProviderLocation location, String password){

		if(location == null) return;
		
		Provider dctProv    = location.getProvider(); 
		String server = location.getProviderServer();
		String userId = location.getAuthentication().getLoginName(); 
		String locName = location.getName();
		boolean change = false;
		
		// Check if location is already saved
		if (!SavedSelection.getInstance().loginExistsForProviderTypeName(dctProv.getName(), server, userId)){

			// Caps saved logins per provider type at 20: at 20 or more one is removed before the
			// new one is added.
			if(SavedSelection.getInstance().getLoginListForProviderType(dctProv) != null 
					&& SavedSelection.getInstance().getLoginListForProviderType(dctProv).size()>=20)
			{

				// Which login deleteLogin removes is decided inside SavedSelection.
				SavedSelection.getInstance().deleteLogin(dctProv);

			}
			SavedSelection.getInstance().saveLoginForProviderType(dctProv, server, userId, locName);
			change = true;
		}

		// Set the loginProperty of current location as default.
		String defaultLogin[] ={server, userId, locName};
		// Saving as default also covers a login that already existed but was not the default.
		if(!SavedSelection.getInstance().ifLoginIsDefault(dctProv.getName(),server, userId)){
			SavedSelection.getInstance().setDefaultLogin(dctProv.getName(), defaultLogin);
			change = true;
		}

		// If password not null then save password.
		if(password !=null){
			SavedSelection.getInstance().savePassword(location.getProvider().getName(), location.getProviderServer(),
					location.getAuthentication().getLoginName(), password);
			change = true;
		}
		
		// The settings file is rewritten only when something changed, so repeated logins with no
		// password cost no disk write.
		if (change){
			// Save all the changes in the settings document
			PTXmlWriter writer = new PTXmlWriter(PTXmlParser.getDocument());
			// Rebuilds the DOM from the in-memory settings before writing, so every change above
			// lands in one write.
			writer.createNewDom();
			writer.writeToFile();
		}
	}
}
