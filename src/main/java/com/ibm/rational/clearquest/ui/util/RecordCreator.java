/*
 * Creates a record of a named type through a provider location, either by opening the creator
 * dialog or by running the creator action with no dialog. The string-based doCreate first looks
 * for an existing location of the named provider whose server matches the database name, logs in
 * when needed, and then hands off to the location-based overloads, which all end in the
 * seven-argument one. That overload copies the attribute map onto the creator action's entity,
 * also setting fields listed as dependents in the form notebook, optionally adds an attachment,
 * runs the action or dialog, and can fire a command result event.
 */
package com.ibm.rational.clearquest.ui.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.notebook.FormNotFoundException;
import com.ibm.rational.clearquest.core.notebook.FormNotebookFactory;
import com.ibm.rational.clearquest.ui.attachments.AttachmentManager;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecordCreator {

	/**
	 * Passes no file and no attachment field, and through the six-argument overload the command
	 * result event is fired.
	 */
	public static ActionResult doCreate(ProviderLocation location, String recordType, HashMap attributeHash, boolean showForm) {
		return doCreate(location, recordType, attributeHash, null, null, showForm);
	}

	
	/**
	 * Every early exit returns a result still carrying ActionResult.ERROR plus a message. Only the
	 * dialog or the action itself replaces that result.
	 */
	public static ActionResult doCreate(ProviderLocation location, String recordType, HashMap attributeHash, String fileName,
			String attachmentField, boolean showForm, boolean fireCommandResultEvent) {
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		result.setReasonCode(ActionResult.ERROR);

		if (location == null) {
			result.setMessage(Messages.getString("WorkbenchContribution.providerIsNull.error"));
			return result;
		}
		if (location.getAuthentication() == null) {
			result.setMessage(Messages.getString("WorkbenchContribution.locationNotAuthenticated.error"));
			return result;
		}

		// look up the recordType type
		ArtifactType atype = location.getArtifactType(recordType);
		if (atype == null) {
			result.setMessage(Messages.getString("WorkbenchContribution.unknownRecordType.error"));
			return result;
		}
		// get the Action
		ActionWidget widget = atype.getArtifactCreatorWidget();
		try {
			// Fields are set on the creator action's entity before the attachment is added and
			// before the dialog opens, so the form shows the given values; the widget's action is
			// cast to CQArtifactCreatorAction throughout.
			prefillParmsFromMap((CQArtifactCreatorAction)widget.getAction(), attributeHash, atype);					

			// An attachment is only added when both the file name and the field are given, and it
			// gets an empty description.
			if (fileName != null && attachmentField != null) {
				AttachmentManager.create(((CQArtifactCreatorAction)widget.getAction()).getCQEntity(), fileName, attachmentField, "", location);
			}
			if (showForm) {
				// The dialog's result replaces the ERROR result built above.
				result = DialogManager.openCreatorDialog(WorkbenchUtils.getDefaultShell(), atype, widget, true);
			} else {
				// With no form, the action runs directly with an empty CQ parameter list and no
				// artifact list.
				ParameterList pl = DctproviderFactory.eINSTANCE.createCQParameterList();
				result = widget.getAction().doAction(null, pl, location);
			}
		} catch (ProviderException e) {
			// A ProviderException leaves the initial ERROR result in place and only adds the
			// exception's message.
			result.setMessage(e.getMessage());
		}
		// The event is skipped when the dialog or action hands back null; it carries the action's
		// name and the QUERY_RESOURCE constant.
		if (fireCommandResultEvent && result != null) {
			ProviderOutputEventConstructionFactory.fireCommandResultEvent(widget.getAction().getName(), null, LoggingConstants.QUERY_RESOURCE,
					result);
		}
		return result;
	}

	/** create a record, optionally attaching a file, and fire the command result event */
	public static ActionResult doCreate(ProviderLocation location, String recordType, HashMap attributeHash, String fileName,
			String attachmentField, boolean showForm) {
		return doCreate(location, recordType, attributeHash, fileName, attachmentField, showForm, true);
	}

	/** Utility to create a record based on the users current login credentials */
	public static ActionResult doCreate(String repositoryName, String db, String userName, String recordType, HashMap atts) {
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		result.setReasonCode(ActionResult.ERROR);
		// check the currect ProviderLocations connected in the current workbench to see if we are already connected
		ProviderLocation loc = null;
		try {
			// A ProviderException, for instance when no provider has the repository name, ends up
			// as the message of the ERROR result below.
			loc = checkCurrentConnections(repositoryName, db);
			if (loc != null) {
				// The return value of the login is ignored, so if the location is still
				// unauthenticated afterwards the delegated doCreate returns its not-authenticated
				// error.
				if (loc.getAuthentication() == null) {
					LoginHandler.login(loc, userName);
				}
				return doCreate(loc, recordType, atts); // call the other doCreate with the ProviderLocation
			} else {
				// If this login yields null, the delegated doCreate returns its provider-is-null
				// error.
				ProviderLocation loggedInLocation = login(repositoryName, db, userName);
				return doCreate(loggedInLocation, recordType, atts);
			}
		} catch (ProviderException e) {
			result.setMessage(e.getMessage());
		}
		return result;
	}

	/** with a valid ProviderLocation in hand, create a record */
	public static ActionResult doCreate(ProviderLocation location, String recordType, HashMap atts) {
		return doCreate(location, recordType, atts, true);
	}

	/** Attributes in the hashmap will be set on the form before it is opened */
	private static void prefillParmsFromMap(CQAction action, HashMap sourceValues, ArtifactType aType) throws ProviderException {
		// depMap stays null when the notebook can't be built or building it throws, and then
		// fields are set with no dependency handling.
		Map depMap = null;
		try {
			FormNotebook notebook = FormNotebookFactory.getInstance().buildNotebook(aType);
			if (notebook != null) depMap = notebook.getDependencyTable();
		} catch (FormNotFoundException e) {
		} catch (ProviderException e) {
		}
		Iterator iterator = sourceValues.keySet().iterator();
		while (iterator.hasNext()) {
			String name = (String) iterator.next();
			String value = (String) sourceValues.get(name);
			if (depMap != null) { // process dependencies
				// The dependents of a field are set before the field itself, with values looked up
				// in the same map.
				if (depMap.containsKey(name)) {
					setDependencies(depMap, name, (CQArtifactCreatorAction)action, sourceValues);
				}
			}
			// The key is matched case-insensitively; a numeric Severity is turned into a choice,
			// for example "1" with choices A, B, C becomes "B".
			if (name.equalsIgnoreCase("Severity")) value = checkForSeverityIdx((CQArtifactCreatorAction)action, value);
			((CQArtifactCreatorAction)action).setEntityField(name, value);
		}
	}

	
	/**
	 * Any exception, such as a NumberFormatException for a value like "High", leaves the value
	 * unchanged.
	 */
	private static String checkForSeverityIdx(CQArtifactCreatorAction action, String value) {
		try {
			int idx = Integer.parseInt(value);
			String[] choices = action.getCQEntity().GetFieldChoiceList("Severity");
			if (choices.length > 0) {
				// Only indexes inside the choice list are mapped; with three choices "5" or "-1"
				// is returned as given.
				if (idx >= 0 && idx <= choices.length - 1) {
					return choices[idx];
				}
			}
		} catch (Exception e) {
			// do nothing, value was not the index
		}
		return value;
	}
	 
	
	/** set attributes that depend on this one (if possible) */
	private static void setDependencies(Map depMap, String aname, CQArtifactCreatorAction action, Map attrs) {
		// depMap maps a field name to a list of dependent names, and dependents of dependents are
		// set first, depth-first.
		for (Iterator iter = ((List) depMap.get(aname)).iterator(); iter.hasNext();) {
			String depName = (String) iter.next();
			if (depName.equals(aname)) continue; // ignore (we should already have set it)
			String value = (String) attrs.get(depName);
			if (depMap.containsKey(depName)) {
				setDependencies(depMap, depName, action, attrs);
			}
			// A dependent that is absent from the attribute map is set to null.
			action.setEntityField(depName, value);
		}
	}


	final private static ProviderLocation checkCurrentConnections(String repoName, String db) throws ProviderException {

		// find a an existing ProviderLocation in the workspace with a matching db name
		Provider provider = ProviderFactory.getProvider(repoName);
		if (provider == null) throw new ProviderException(Messages.getString("WorkbenchContribution.noprovider.error"), ProviderException.ERROR);
		List<ProviderLocation> list = provider.getLocationList();
		Iterator<ProviderLocation> iter = list.iterator();
		while (iter.hasNext()) {
			ProviderLocation loc = iter.next();
			// The first location whose server name equals db, ignoring case, is returned; null
			// means no match.
			if (loc.getProviderServer().equalsIgnoreCase(db)) {
				return loc;
			}
		}
		return null;
	}

	final private static ProviderLocation login(String repositoryName, String db, String username) throws ProviderException {
		return LoginHandler.login(repositoryName, db, username);
	}
}
