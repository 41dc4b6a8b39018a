/*
 * Keeps an open record form usable across a session expiry. Before expiry, handlePreSessionExpired
 * takes an editable form's entity out of the lock table, reverts its changes and detaches it.
 * After expiry, handlePostSessionExpired clears the artifact's entity reference. When the session
 * returns, handleSessionRestored rebinds the artifact type from its location, returns the entity
 * to edit mode for the form's action, reapplies the action parameters, and walks every widget on
 * every tab page, descending into groups. getDataCodePage separately reads the data code page of a
 * location's session.
 */
package com.ibm.rational.clearquest.ui.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.EntityLockTable;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.widgets.CQActionGuiAttachmentWidget;
import com.ibm.rational.clearquest.ui.widgets.CQActionGuiListControl;
import com.ibm.rational.clearquest.ui.widgets.CQForm;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.ActionGuiGroupWidget;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.report.core.util.CodePageUtil;
import com.ibm.rational.report.ui.ExportCodePage;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

public class CQSessionUIHelper {

	public static void handlePreSessionExpired(CQForm form) {
		// do not handle session expiration in this case.
		if (!form.isEditable()) return;
		CQArtifact artifact =(CQArtifact) form.getArtifact();
		if (artifact != null && !artifact.getCQEntity().isDetached()) {
			// Revert discards unsaved changes before the entity is detached. A CQException from
			// any of these steps is ignored, and the remaining steps are skipped.
			try {
				// First remove from list of entities that need to be unlocked.
				EntityLockTable.remove(artifact, form.getAction());
				artifact.getCQEntity().Revert();
				artifact.getCQEntity().detach();
			} catch (CQException e) {
			}
		}
	}

	/**
	 * The artifact type and entity are restored before the parameters are reapplied through the
	 * action, and the widgets are refreshed last, against that restored state.
	 */
	public static void handleSessionRestored(CQForm form) {
		restoreArtifactType(form);
		restoreEntity(form);
		restoreActionParameters(form);
		restoreWidgets(form);
	}

	public static void handlePostSessionExpired(CQForm form) {
		CQArtifact artifact =(CQArtifact) form.getArtifact();
		if (artifact != null) {
			artifact.setCQEntity(null);
		}
	}
	
	/**
	 * The type is looked up again by name at the artifact's location so that the artifact refers
	 * to the type object that location now holds. If the location returns null for that name, the
	 * old type is kept.
	 */
	private static void restoreArtifactType(CQForm form) {
		CQArtifact artifact =(CQArtifact) form.getArtifact();
		String artifactTypeName = artifact.getArtifactType().getTypeName();
		ProviderLocation loc = artifact.getProviderLocation();
		ArtifactType newType = loc.getArtifactType(artifactTypeName);
		if (newType != null) {
			artifact.setArtifactType(newType);
		}
	}

	/**
	 * Performs the same rebinding for a form field, stopping without change at the first null
	 * among the type, its name, its location, or the looked-up type.
	 */
	private static void restoreArtifactType(FormField field) {
		ArtifactType artifactType = field.getArtifactType();
		if (artifactType != null) {
			String typeName = artifactType.getTypeName();
			if (typeName != null) {
				ProviderLocation loc = artifactType.getProviderLocation();
				if (loc != null) {
					ArtifactType newType = loc.getArtifactType(typeName);
					if (newType != null) {
						field.setArtifactType(newType);
					}
				}
			}
		}
	}

	/**
	 * Does nothing for a form with no action. An entity that is already editable is left as it is,
	 * and a CQException from the check or from EditEntity is passed to DialogManager.
	 */
	private static void restoreEntity(CQForm form) {
		CQArtifact artifact =(CQArtifact) form.getArtifact();
		CQEntity entity = artifact.getCQEntity();
		CQAction action;
		try {
			action = (CQAction)form.getAction();
			if (action == null)	return;
			if (entity.IsEditable() == false) {
				// Put the entity to edit mode.
				artifact.getCQEntity().EditEntity(action.getName());
			}					
		} catch (CQException e) {
			DialogManager.processException(
					artifact.getProviderLocation(), 
					artifact, e);
		}
	}

	public static void restoreWidgets(CQForm form) {
        EList pages = form.getTabFolder().getTabPages();
        for(Iterator iter = pages.iterator();iter.hasNext();) {
        	TabPage page = (TabPage)iter.next();
        	EList widgets = page.getWidgets();
        	for (Iterator iterator = widgets.iterator(); iterator.hasNext();) {
				ActionGuiWidget widget = (ActionGuiWidget) iterator.next();
				restoreWidget(widget);
			}
        }
	}
	
	/**
	 * A widget can match more than one instanceof check, and every matching branch runs. A group
	 * widget is handled itself and then each of its children recursively, so nested groups at any
	 * depth are reached.
	 */
	private static void restoreWidget(ActionGuiWidget widget) {
		// Handle artifact Type embedded in Widget's field.
		FormField field = (FormField)widget.getParameter();
		restoreArtifactType(field);
		
		if (widget instanceof CQActionGuiAttachmentWidget) {
			CQActionGuiAttachmentWidget ww = (CQActionGuiAttachmentWidget) widget;
			ww.handleSessionRestored();
		}
		if (widget instanceof CQActionGuiListControl) {
			CQActionGuiListControl ww = (CQActionGuiListControl) widget;
			ww.handleSessionRestored();
		}
		if (widget instanceof ActionGuiGroupWidget) {
			// Handle children of a group widget.
			ActionGuiGroupWidget ww = (ActionGuiGroupWidget) widget;
			for (Iterator iter2 = ww.getChildren().iterator();iter2.hasNext();) {
				ActionGuiWidget w = (ActionGuiWidget)iter2.next();
				restoreWidget(w);
			}
		}
	}

	/**
	 * Form notifications are switched off while each parameter is passed back to the action with
	 * null as its other two arguments. The finally block switches them back on even if a call
	 * throws.
	 */
	public static void restoreActionParameters(CQForm form) {
		if (form.getAction() == null) return;
		form.setNotificationEnabled(false);
		try {
			ParameterList parmList = form.getParameterList();
			Iterator i = parmList.getParameterList().iterator();
			CQAction action = (CQAction)form.getAction();
			for(;i.hasNext();) {
				FormField p = (FormField)i.next();
				action.setParameterValue(p, null, null);
			}
		} finally  {
			form.setNotificationEnabled(true);	
		}
	}

	/**
	 * Returns the data codepage for the current session.
	 */
	public static ExportCodePage getDataCodePage(CQProviderLocation location) {
        CQAuth auth = (CQAuth) location.getAuthentication();
        String debugString = null;
        // If the session call throws, debugString stays null and is still passed to
        // extractCodePage.
        try {
            debugString = auth.getCQSession().GetCQDataCodePage();
        } catch (CQException e) {
        }
        // When no code page can be extracted the method returns null; otherwise the result holds
        // both the extracted code page and the raw session string.
        String cp = CodePageUtil.extractCodePage(debugString);
        if (cp == null) {
        	return null;
        }
        return new ExportCodePage(cp, debugString);
        
	}
		

}
