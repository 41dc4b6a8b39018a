package com.ibm.rational.clearquest.core.dctprovider.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.Messages;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQMailMsg;

import org.eclipse.emf.common.util.EList;

/**
 * A model of the user interface used to change the email settings for
 * ClearQuest.
 */
public class ChangeEmailOptionAction extends ProviderAction {

	/**
	 * Name of this action.
	 */
	public static final String ACTION_NAME = "emailOptionAction";

	/**
	 * Name of transport parameter.
	 */
	public static final String TRANSPORT_PARM_NAME = "transport";

	/**
	 * Name of host parameter.
	 */
	public static final String HOST_PARM_NAME = "mailHost";

	/**
	 * Name of message from parameter.
	 */
	public static final String MESSAGE_FROM_PARM_NAME = "from";

	/**
	 * Name of enable notification parameter.
	 */
	public static final String ENABLE_NOTIFICATION_PARM_NAME = "enableNotifications";

	public static final String MAPI_TRANSPORT = "MAPI";

	public static final String SMTP_TRANSPORT = "SMTP";

	public static final String MAPI_MAILBOX_ALIAS = "mapiMailbox";

	private CQMailMsg mailMsg = null;

	/**
	 * Construct a change email action.
	 */
	public ChangeEmailOptionAction() {
		super(ACTION_NAME);
	}

	/**
	 * Do the actual work of the change email option action.
	 * 
	 * @param artifacts
	 *            The selected artifacts (ignored in this case as this action
	 *            doesn't involve selected artifacts).
	 * @param parms
	 *            The parameter list used to change the options.
	 * @param provider
	 *            The login info for the ClearQuest repository.
	 * @return An action result indicating the success or failure of the action.
	 */
	public ActionResult doActionInternal(EList artifacts, ParameterList parms,
			ProviderLocation provider) throws ProviderException {
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();

		try {
			// mailMsg is created only in getParameterList, so that method must run before this one
			// on the same instance. The values sent are read from parmList through findParameter.
			mailMsg.SetMailNotificationSettings(setMailSettings(parms));
		} catch (CQException ex) {
			// ActionResult.ERROR marks failure, and the exception text becomes the result message.
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(ex.getMessage());
		}
		return result;
	}

	/**
	 * Builds the array for SetMailNotificationSettings. For SMTP the order is transport, host,
	 * from, an empty status slot and the "1"/"0" flag. Any other transport gets transport, mailbox
	 * and flag. Example: SMTP gives five entries, MAPI gives three.
	 */
	private String[] setMailSettings(ParameterList parms) throws CQException {
		String[] settings = (String[]) null;
		String transport = findParameter(TRANSPORT_PARM_NAME).getValue()
				.toString();
		// Boolean.valueOf is true only for "true" in any case, so any other text, including an
		// empty value, sends "0".
		String enable = Boolean.valueOf(
				findParameter(ENABLE_NOTIFICATION_PARM_NAME).getValue()
						.toString()).booleanValue() ? "1" : "0";
		if (isSMTP(transport)) {
			settings = new String[5];
			settings[0] = transport;
			settings[1] = findParameter(HOST_PARM_NAME).getValue().toString();
			settings[2] = findParameter(MESSAGE_FROM_PARM_NAME).getValue()
					.toString();
			settings[3] = ""; // place holder for success/failure string
			settings[4] = enable;
		} else {
			settings = new String[3];
			settings[0] = transport;
			settings[1] = findParameter(MAPI_MAILBOX_ALIAS).getValue()
					.toString();
			settings[2] = enable;
		}
		return settings;
	}

	private CQParameter createTransportParm() {
		CQParameter parm = createBlankParm();
		parm.setName(TRANSPORT_PARM_NAME);
		parm.setProviderFieldName(parm.getName());
		parm.getUI().setLabel(
				Messages.getString("ChangeEmailOptions.transport.label"));
		parm.getDescriptor().getChoicesList().add(SMTP_TRANSPORT);
		parm.getDescriptor().getChoicesList().add(MAPI_TRANSPORT);
		return parm;
	}

	private CQParameter createNotificationParm() {
		CQParameter parm = createBlankParm();
		parm.setName(ENABLE_NOTIFICATION_PARM_NAME);
		parm.setProviderFieldName(parm.getName());
		parm.getUI().setLabel(
				Messages
						.getString("ChangeEmailOptions.enableNotification.label"));
		return parm;
	}

	private CQParameter createSMTPHostParm() {
		CQParameter parm = createBlankParm();
		parm.setName(HOST_PARM_NAME);
		parm.setProviderFieldName(parm.getName());
		parm
				.getUI()
				.setLabel(
						Messages.getString("ChangeEmailOptions.smtpServer.label"));
		return parm;
	}

	private CQParameter createSMTPFromParm() {
		CQParameter parm = createBlankParm();
		parm.setName(MESSAGE_FROM_PARM_NAME);
		parm.setProviderFieldName(parm.getName());
		parm
				.getUI()
				.setLabel(
						Messages.getString("ChangeEmailOptions.emailAddress.label"));
		return parm;
	}

	private CQParameter createMAPIAliasParm() {
		CQParameter parm = createBlankParm();
		parm.setName(MAPI_MAILBOX_ALIAS);
		parm.setProviderFieldName(parm.getName());
		parm
				.getUI()
				.setLabel(
						Messages.getString("ChangeEmailOptions.mapiProfile.label"));
		return parm;
	}

	/**
	 * Get the parameter list needed to change the current email settings for
	 * the repository
	 * 
	 * @param artifacts
	 *            Selected artifacts (ignored in this case).
	 * @param provider
	 *            Repository information
	 * @return A parameter list containing the transport, the notification
	 *         flag, the SMTP host, the email-from address and the MAPI
	 *         mailbox.
	 */
	public ParameterList getParameterList(EList artifacts,
			ProviderLocation provider) throws ProviderException {

		parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
		// A fresh mail object is made on every call, and doActionInternal later writes through
		// this same instance.
		mailMsg = new CQMailMsg();

		try {
			String[] settings = mailMsg.GetMailNotificationSettings();
			// A four-entry MAPI array has an extra entry at index 1. Migrating drops it so that
			// checkSettings sees the three-entry layout it accepts.
			if (settings.length == 4 && isMAPI(settings[0])) {
				settings = migrateSettings(settings);
			}

			// Empty settings, or settings of an unexpected length for their transport, give all
			// five parameters with no values.
			if (!checkSettings(settings)) {
				createBlankParmList();
				return parmList;
			}

			CQParameter parm = null;
			String transport = settings[0];
			parm = createTransportParm();
			parm.setValue(transport);
			parmList.getParameterList().add(parm);

			String enabled = null;
			// MAPI has transport string , mailbox, enable notification flag
			// SMTP has transport string, host, from, status(green/red), enable
			// notification flag
			if (isMAPI(transport)) {
				// After any migration a MAPI array has three entries, so this is index 2.
				enabled = settings[settings.length - 1];
			} else {
				// Index 4 is the flag for both five- and six-entry SMTP arrays, so a sixth entry
				// is ignored.
				enabled = settings[4];
			}
			parm = createNotificationParm();
			// An empty flag shows "false"; otherwise only a value that parses to 1 shows "true".
			parm.setValue(enabled.length() > 0
					&& Integer.parseInt(enabled) == 1 ? "true" : "false");
			parmList.getParameterList().add(parm);

			boolean useSMTP = isSMTP(transport);
			parm = createSMTPHostParm();
			// All five parameters are always added in the same order. Fields that do not belong to
			// the current transport get "".
			parm.setValue(useSMTP ? settings[1] : "");
			parmList.getParameterList().add(parm);

			parm = createSMTPFromParm();
			parm.setValue(useSMTP ? settings[2] : "");
			parmList.getParameterList().add(parm);

			parm = createMAPIAliasParm();
			parm.setValue(!useSMTP ? settings[1] : "");
			parmList.getParameterList().add(parm);

		} catch (CQException e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
		return parmList;
	}

	private void createBlankParmList() {
		if (parmList == null) {
			parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
		}
		parmList.getParameterList().add(createTransportParm());
		parmList.getParameterList().add(createNotificationParm());
		parmList.getParameterList().add(createSMTPHostParm());
		parmList.getParameterList().add(createSMTPFromParm());
		parmList.getParameterList().add(createMAPIAliasParm());
	}

	/**
	 * After the "status" attribute is called from CQ, delete the value in the
	 * status state.
	 */
	private String[] migrateSettings(String[] settings) {
		// Example: ["MAPI", x, "box", "1"] becomes ["MAPI", "box", "1"]. Any other length is
		// returned unchanged.
		if (settings.length != 4)
			return settings;
		String[] newSettings = new String[3];
		newSettings[0] = settings[0];
		newSettings[1] = settings[2];
		newSettings[2] = settings[3];
		return newSettings;

	}

	/**
	 * Valid means MAPI with 3 entries or SMTP with 5 or 6 entries. An empty array and any other
	 * transport are invalid.
	 */
	private boolean checkSettings(String[] settings) {
		// If email settings are blank/invalid, set the default settings
		if (settings.length == 0)
			return false;
		String transport = settings[0];
		if (isMAPI(transport) && settings.length == 3)
			return true;
		if (isSMTP(transport) && (settings.length == 5 || settings.length == 6))
			return true;
		return false;
	}

	/**
	 * Transport names match without regard to case.
	 */
	private boolean isMAPI(String protocol) {
		return protocol.equalsIgnoreCase(MAPI_TRANSPORT);
	}

	private boolean isSMTP(String protocol) {
		return protocol.equalsIgnoreCase(SMTP_TRANSPORT);
	}

}
