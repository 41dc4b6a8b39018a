/*
 * Tests that pressing OK in LoginDialog, with the remember-password setting left at its default,
 * removes the password saved for that user and database. Settings go to a temporary directory
 * through the reflected MetadataLocation root, and a login and password are saved for admin. A
 * real provider location over RecordDb's sample data is then given prefilled parameters. Only
 * after that is the dialog created and okPressed called.
 */
package com.ibm.rational.dct.ui.dialogs;

import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.ui.UITestSupport;

import java.lang.reflect.Field;
import java.nio.file.Path;

import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The login dialog a database set's connect opens. */
class LoginDialogTest {

	@Test
	void untickedRememberPasswordDropsThePasswordSavedForTheDatabase(@TempDir Path settings) throws Exception {
		UITestSupport.display();
		Field root = MetadataLocation.class.getDeclaredField("pluginRootPath_");
		root.setAccessible(true);
		root.set(null, settings.toString() + "/");
		RecordDb.location(); // the in-memory sample data
		Provider provider = new CQProviderImpl((Callback) null);
		// Saved before the location and the dialog exist, so the dialog starts with a stored
		// password it can drop.
		SavedSelection.getInstance().saveLoginForProviderTypeName(provider.getName(), RecordDb.LOCATION, "admin", "admin," + RecordDb.LOCATION, "0");
		SavedSelection.getInstance().savePassword(provider.getName(), RecordDb.LOCATION, "admin", "admin");

		ProviderLocation location = provider.createLocation("SAMPLE");
		location.createAuthentication("admin");
		AuthParameterList parms = provider.createAuthenticationParms();
		// Prefilling fills the user from the location's authentication; the password is then set
		// by hand, as a user would type it.
		parms.prefillAuthenticationInfo(location.getAuthentication());
		parms.getPasswordParameter().setValue("admin");
		LoginDialog dialog = new LoginDialog(new Shell(), location, parms, null) {
			protected void configureShell(Shell shell) { } // the help needs a workbench
		};
		// create builds the widgets without opening the dialog, and okPressed is called directly,
		// so no event loop runs.
		dialog.create();
		dialog.okPressed();

		assertNull(SavedSelection.getInstance().getPassword(provider.getName(), RecordDb.LOCATION, "admin"));
	}
}
