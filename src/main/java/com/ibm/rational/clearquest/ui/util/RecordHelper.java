/*
 * Loads a record by type and id, and modifies a record by running one of its actions with given
 * field values. getArtifact looks up the record type by name, ignoring case, among all possible
 * types of the location and loads the record with all attributes. modify picks the first action
 * whose definition type is LB_MODIFY and passes it to performAction. performAction puts the entity
 * into edit mode, sets the fields, and shows the action dialog only if invalid values remain. It
 * then commits, or cancels on failure or user cancel, and fires a command result event.
 */
package com.ibm.rational.clearquest.ui.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.ui.details.dialogs.DetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.window.Window;

public class RecordHelper {
	/**
	 * The location is cast to CQProviderLocation; null is returned when no type name matches.
	 */
	private static ArtifactType getArtifactType(String recordType, ProviderLocation location) {
		List atypes = ((CQProviderLocation)location).getAllPossibleArtifactTypes();
		Iterator iterator = atypes.iterator();
		while (iterator.hasNext()) {
			ArtifactType atype = (ArtifactType) iterator.next();
			if (atype.getTypeName().equalsIgnoreCase(recordType)) {
				return atype;
			}
		}
		return null;
	}

	/**
	 * Load the record of the given type and id with all attributes.
	 * 
	 * @throws ProviderException
	 */
	public static Artifact getArtifact(String recordType, String id, ProviderLocation location) throws ProviderException {
		ArtifactType atype = getArtifactType(recordType, location);
		if (atype == null) {
			// The message is filled with the record type and the location's server name.
			throw new ProviderException(MessageFormat.format(Messages.getString("RecordHelper.recordNotFoundEx.message"), new String[]{recordType, location.getProviderServer()}), ProviderException.ERROR); //$NON-NLS-1$
		}
		try {
			// A CQException while loading is rethrown as a ProviderException with the same
			// message.
			return ((CQArtifactType) atype).getArtifact(id, LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
		} catch (CQException e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
	}

	/**
	 * Modify the entity with the given attribute values
	 * 
	 */
	static public ActionResult modify(Artifact art, HashMap attributes) throws ProviderException {
		try {
			// The LB_MODIFY action type is resolved through the entity definition. The first action
			// of that type is used.
			CQAction action = getAction(art, Constants.LB_MODIFY);
			// A record with no LB_MODIFY action is reported as a ProviderException instead of a
			// result.
			if (action == null) throw new ProviderException(Messages.getString("RecordHelper.actionNotFound.message"), ProviderException.ERROR); //$NON-NLS-1$
			return performAction(action, art, attributes);
		} catch (CQException e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
	}

	/** Core method to sets the values of the attributes */
	public static ActionResult performAction(CQAction action, Artifact art, HashMap attributes) throws ProviderException {
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		// The action is bound to the artifact before its entity is edited.
		action.setArtifact(art);
		CQEntity cqEntity = ((CQArtifact)art).getCQEntity();
		// The result stays ERROR unless doActionInternal replaces it.
		result.setReasonCode(ActionResult.ERROR);
		try {
			// Edit mode is entered with the action's name only when the entity is not already
			// editable.
			if (!(cqEntity.IsEditable()))
				cqEntity.EditEntity(action.getName());
			for (Iterator iterator = attributes.keySet().iterator(); iterator.hasNext();) {
				String name = (String) iterator.next();
				action.setEntityField(name, (String) attributes.get(name));
			}
			int modalResult = Window.OK;
			// The dialog is only shown when invalid field values remain after the map is applied;
			// otherwise modalResult stays OK.
			if (cqEntity.GetInvalidFieldValues().Count() > 0) {
				modalResult = showModifyForm(art, action);
			}
			EList artifactEList = getArtifactAsEList(art);
			ParameterList parameterList = DctproviderFactory.eINSTANCE.createCQParameterList();
			ProviderLocation l = art.getProviderLocation();
			// If the user cancels, the action is skipped, the ERROR result fails the check below,
			// and the edit is cancelled with reason CANCEL.
			if (cqEntity.IsEditable() && modalResult != Window.CANCEL)
				result = action.doActionInternal(artifactEList, parameterList, l);
			// A failed action is also cancelled, so it is reported with reason CANCEL along with
			// whatever message its result carries.
			if (!result.isSuccess() || modalResult == Window.CANCEL) {
				action.cancelAction(artifactEList, parameterList, l);
				result.setReasonCode(ActionResult.CANCEL);
			}
		} catch (CQException e) {
			// A CQException only adds its message to the result, and the event below is still
			// fired.
			result.setMessage(e.getMessage());
		}

		ProviderOutputEventConstructionFactory.fireCommandResultEvent(action.getName(), null, LoggingConstants.QUERY_RESOURCE, result);
		return result;
	}

	/**
	 * Show the modify form to user with validation failure elements set.
	 * 
	 * @return Window.OK for ok, Window.CANCEL for cancel
	 */
	protected static int showModifyForm(Artifact art, CQAction action) throws CQException {
		// Null arguments give CANCEL without showing any dialog.
		if (art == null || action == null) {
			return Window.CANCEL;
		}
		DetailDialog diag = DialogManager.openActionDialog(WorkbenchUtils.getDefaultShell(), art, null, action.getActionWidget());
		diag.open();
		DialogManager.runEventLoop(WorkbenchUtils.getDefaultShell());
		// The return code is read after the event loop on the default shell returns.
		return diag.getReturnCode();
	}

	private static EList getArtifactAsEList(Artifact art) {
		// Actions take a list of artifacts, so the single artifact is wrapped in a one-element
		// list.
		EList artList = (EList)new BasicEList();
		artList.add(art);
		return artList;
	}

	/**
	 * Given an Artifact and an action type,
	 * get the matching Action
	 * 
	 */
	public static CQAction getAction(Artifact art, int type) throws CQException {
		// Each action's definition type is looked up by its name in the entity definition; the
		// first match is returned, or null if none match.
		CQEntityDef entityDef = ((CQArtifactType) art.getArtifactType()).getEntityDef();
		for (Iterator it = art.getActionList().iterator(); it.hasNext();) {
			CQAction cqAction = (CQAction) it.next();
			if (entityDef.GetActionDefType(cqAction.getName()) == type)
				return cqAction;
		}
		return null;
	}

	/**
	 * Given an Artifact, get the Action from an Actionnames
	 * 
	 */
	public static CQAction getAction(Artifact art, String actionname) {
		for (Iterator it = art.getActionList().iterator(); it.hasNext();) {
			CQAction cqAction = (CQAction) it.next();
			// Names are compared ignoring case, and the first match is returned.
			if (cqAction.getName().equalsIgnoreCase(actionname))
				return cqAction;
		}
		return null;
	}
}
