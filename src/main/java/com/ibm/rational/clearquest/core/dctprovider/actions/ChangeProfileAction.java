package com.ibm.rational.clearquest.core.dctprovider.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQAuthImpl;
import com.ibm.rational.clearquest.core.dctprovider.impl.Messages;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQUser;

import org.eclipse.emf.common.util.EList;

/**
 * Setup the change profile for the ClearQuest profile.
 */
public class ChangeProfileAction extends ProviderAction {

    /** Name of this action. */
    public static final String ACTION_NAME = "changeProfileAction";

    /** Name of long name parm. */
    public static final String LONG_NAME_PARM_NAME = "name";

    /** Name of password parm. */
    public static final String PASSWORD_PARM_NAME = "password";

    /** Name of email parm. */
    public static final String EMAIL_PARM_NAME = "email";

    /** Name of phone parm. */
    public static final String PHONE_PARM_NAME = "phone";

    /**
     * Set by initParms, so getParameterList must run before doActionInternal uses it.
     */
    private CQUser user = null;

    /**
     * Construct a change profile action.
     */
    public ChangeProfileAction() {
        super(ACTION_NAME, Constants.LB_MODIFY);
    }

    /**
     * Get the parameter list for this profile action.
     * 
     * @param artifacts
     *            The selected artifacts (ignored in this case as this action
     *            doesn't involve selected artifacts).
     * @param provider
     *            The login info for the ClearQuest repository.
     * 
     * @return The parameter list.
     */
    public ParameterList getParameterList(EList artifacts,
            ProviderLocation provider) throws ProviderException {

        initParms(provider);
        return parmList;
    }

    /**
     * Do the actual work of performing the profile changes.
     * 
     * @param artifacts
     *            The selected artifacts (ignored in this case as this action
     *            doesn't involve selected artifacts).
     * @param parms
     *            The parameter list used to change the profile.
     * @param location
     *            The login info for the ClearQuest repository.
     * @return An action result indicating the success or failure of the action.
     */
    public ActionResult doActionInternal(EList artifacts, ParameterList parms,
            ProviderLocation location) throws ProviderException {
        // LDAP users go through a path that never writes the password.
        if (isLDAPUser(user)) {
            return submitLDAPUserChanges(location);
        }
        return submitUserChanges(location);
    }

    /**
     * Each field is set and committed with its own UpgradeInfo, so a failure on one field still
     * lets the others be saved. Failure messages are appended with no separator, and any failure
     * sets ActionResult.ERROR.
     */
    private ActionResult submitLDAPUserChanges(ProviderLocation location) throws ProviderException {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        StringBuffer msg = new StringBuffer();
        try {
            Parameter fullNameParm = findParameter(LONG_NAME_PARM_NAME);
            if (fullNameParm.getValue().isModified()) {
                this.user.SetFullName(fullNameParm.getValue().toString());
                this.user.UpgradeInfo();
            }
        } catch (CQException ex) {
            result.setReasonCode(ActionResult.ERROR);
            msg.append(ex.getMessage());
        }
        try {
            Parameter emailParm = findParameter(EMAIL_PARM_NAME);
            if (emailParm.getValue().isModified()) {
                this.user.SetEmail(emailParm.getValue().toString());
                this.user.UpgradeInfo();
            }
        } catch (CQException ex) {
            result.setReasonCode(ActionResult.ERROR);
            msg.append(ex.getMessage());
        }
        try {
            Parameter phoneParm = findParameter(PHONE_PARM_NAME);
            if (phoneParm.getValue().isModified()) {
                this.user.SetPhone(phoneParm.getValue().toString());
                this.user.UpgradeInfo();
            }
        } catch (CQException ex) {
            result.setReasonCode(ActionResult.ERROR);
            msg.append(ex.getMessage());
        }
        // A message is set only when at least one field failed.
        if (msg.length() > 0) {
            result.setMessage(msg.toString());
        }
        return result;

    }

    /**
     * All fields are committed by one UpgradeInfo. The first CQException skips the remaining
     * setters, the commit and the saved-password update.
     */
    private ActionResult submitUserChanges(ProviderLocation location)
            throws ProviderException {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        try {

            Parameter fullNameParm = findParameter(LONG_NAME_PARM_NAME);
            if (fullNameParm.getValue().isModified()) {
                this.user.SetFullName(fullNameParm.getValue().toString());
            }

            Parameter passwordParm = findParameter(PASSWORD_PARM_NAME);

            // Read even when unchanged, because the same value feeds the login and the saved
            // password below.
            String password = passwordParm.getValue().toString();
            if (passwordParm.getValue().isModified()) {

                this.user.SetPassword(password);
            }

            Parameter emailParm = findParameter(EMAIL_PARM_NAME);
            if (emailParm.getValue().isModified()) {
                this.user.SetEmail(emailParm.getValue().toString());
            }

            Parameter phoneParm = findParameter(PHONE_PARM_NAME);
            if (phoneParm.getValue().isModified()) {
                this.user.SetPhone(phoneParm.getValue().toString());
            }

            this.user.UpgradeInfo();

            if (passwordParm.getValue().isModified()) {
                // now that we've updated the real password also update the
                // one held by the login
                location.getAuthentication().setPassword(password);
            }

            // Change the password in our DB - if we are supposed to store them.
            String p = SavedSelection.getInstance().getPassword(
                    location.getProvider().getName(),
                    location.getProviderServer(),
                    location.getAuthentication().getLoginName());
            // The stored password is overwritten only when one was already saved and the password
            // changed. Users who do not save passwords stay unsaved.
            if (p != null && passwordParm.getValue().isModified()) {
                SavedSelection.getInstance().savePassword(
                        location.getProvider().getName(),
                        location.getProviderServer(),
                        location.getAuthentication().getLoginName(), password);
            }
        } catch (CQException ex) {
            result.setReasonCode(ActionResult.ERROR);
            result.setMessage(ex.getMessage());
        }

        return result;
    }

    private void initParms(ProviderLocation location) throws ProviderException {
        try {
            CQAdminSession admin = ((CQAuth) location.getAuthentication())
                    .getCQAdminSession();
            // The profile edited is the one for the login name of the current session.
            user = admin.GetUser(((CQAuthImpl) location.getAuthentication())
                    .getCQSession().GetUserLoginName());

            // Check to see if we are the master replica for the user
            boolean isMasteredHere = isUserMasteredAtSite(user,
                    ((CQAuth) location.getAuthentication()).getCQSession());

            boolean isLDAPUser = isLDAPUser(user);
            // Stays unmapped for non-LDAP users, so none of the comparisons below match.
            long LDAPMapField = Constants.NULL_CQ_LDAP_MAP_FIELD;
            if (isLDAPUser) {
                LDAPMapField = admin.GetCQLDAPMap();
            }

            parmList = DctproviderFactory.eINSTANCE.createCQParameterList();

            // A true result from shouldDisableField is passed as the editable flag. The full name
            // is compared with CQ_FULLNAME, email with CQ_EMAIL and phone with CQ_PHONE.
            CQParameter parm = createBlankParm(shouldDisableField(
                    isMasteredHere, isLDAPUser, LDAPMapField == Constants.CQ_FULLNAME));
            parm.setName(LONG_NAME_PARM_NAME);
            parm.setProviderFieldName(parm.getName());
            parm.setValue(this.user.GetFullName());
            parm.getUI().setLabel(
                    Messages.getString("ChangeProfile.fullname.label"));
            parmList.getParameterList().add(parm);

            // The password is editable only for non-LDAP users mastered here.
            parm = createBlankParm(!isMasteredHere ? false : !isLDAPUser);

            parm.setName(PASSWORD_PARM_NAME);
            parm.setProviderFieldName(parm.getName());
            parm.getUI().setLabel(
                    Messages.getString("ChangeProfile.password.label"));
            // Start with the current login password.
            parm.setValue(location.getAuthentication().getPassword());
            ((ParameterDescriptor) parm.getDescriptor()).setEncrypted(true);
            parmList.getParameterList().add(parm);

            parm = createBlankParm(shouldDisableField(isMasteredHere,
                    isLDAPUser, LDAPMapField == Constants.CQ_EMAIL));
            parm.setName(EMAIL_PARM_NAME);
            parm.setProviderFieldName(parm.getName());
            parm.getUI().setLabel(
                    Messages.getString("ChangeProfile.email.label"));
            parm.setValue(this.user.GetEmail());
            parmList.getParameterList().add(parm);

            parm = createBlankParm(shouldDisableField(isMasteredHere,
                    isLDAPUser, LDAPMapField == Constants.CQ_PHONE));
            parm.setName(PHONE_PARM_NAME);
            parm.setProviderFieldName(parm.getName());
            parm.getUI().setLabel(
                    Messages.getString("ChangeProfile.phone.label"));
            parm.setValue(this.user.GetPhone());
            parmList.getParameterList().add(parm);

        } catch (CQException ex) {
            // Any CQException becomes a ProviderException with ProviderException.ERROR. parmList
            // may already hold a partial list.
            throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
        }
    }

    private boolean isUserMasteredAtSite(CQUser user, CQSession session)
            throws CQException {
        // A database that is not replicated masters every user itself. Otherwise the local
        // replica's "name" field must equal the user's master replica name exactly, including case.
        return !session.IsMultisiteActivated() || session.GetLocalReplica().GetFieldStringValue("name").equals(
                user.GetMasterReplicaName());
    }

    private boolean isLDAPUser(CQUser user) {
        try {
            // Only LDAP_AUTHENTICATION counts as LDAP. A failure to read the mode is treated as
            // non-LDAP.
            if (user.GetAuthenticationMode() != Constants.LDAP_AUTHENTICATION) {
                return false;
            } else {
                return true;
            }
        } catch (CQException ex) {
            return false;
        }
    }

    /**
     * A true result leaves the field writable, because callers pass it to createBlankParm as the
     * editable flag.
     */
    private boolean shouldDisableField(boolean isMasteredHere,
            boolean isLDAPUser, boolean isLDAPMapField) {
        // A field is editable only at the master replica, and for LDAP users
        // only when it is not the field mapped to LDAP.
        if (isMasteredHere && (!isLDAPUser || isLDAPUser && !isLDAPMapField)) {
            return true;
        }
        return false;
    }
}
