package com.ibm.rational.clearquest.core.dctprovider.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.emf.common.util.EList;

/**
 * Registers a schema repository from a profile file whose path the user supplies.
 */
public class ImportProfileDBSetAction extends ProviderAction {

	/**
	 * Name of this action.
	 */
	public static final String ACTION_NAME = "importDBSetProfile";

	/**
	 * Name of profile parameter.
	 */
	public static final String PROFILEPATH_PARM_NAME = "profilePath";

	/**
	 * Set only when getParameterList first builds the list, and read by doActionInternal, so
	 * getParameterList must run first.
	 */
	private CQParameter profilePath;

	/**
	 * Create a new action to import CQ DBSet profiles
	 */
	public ImportProfileDBSetAction() {
		super(ACTION_NAME);
	}

	/**
	 * ActionResult returned from RegisterSchemaRepoFromFile.
	 * 
	 * @param artifacts
	 *            Artifacts selected in the selection region
	 * @param parms
	 *            Parameters used by the action
	 * @param provider
	 *            Provider location representing ClearQuest
	 */
	public ActionResult doActionInternal(EList artifacts, ParameterList parms,
			ProviderLocation provider) throws ProviderException {

		ActionResult result = CoreFactory.eINSTANCE.createActionResult();

		// A separate admin session is used for each run and detached in finally, whether or not
		// registration throws.
		CQAdminSession session = new CQAdminSession();
		String resultMessage = "";
		try {
			// A non-empty message means the registration failed
			resultMessage = session.RegisterSchemaRepoFromFile(profilePath
					.getValue().toString());
		} catch (CQException e) {
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(e.getMessage());
		} finally {
			if (session != null) {
				session.detach();
				session = null;
			}
		}

		// If there was an error, send back the error message/exception.
		if (resultMessage.length() > 0) {
			// After an exception resultMessage is still "", so the exception message is kept. A
			// non-empty returned message replaces it.
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(resultMessage);
		}

		return result;
	}

	/**
	 * Get the ClearQuest import profile action parameter list.
	 * 
	 * @param artifacts
	 *            Selected artifacts (ignored in this case).
	 * @param provider
	 *            Repository information
	 * @return A parameter list containing the profile file path.
	 */
	public ParameterList getParameterList(EList artifacts,
			ProviderLocation provider) throws ProviderException {
		// Built once and reused, so later calls return the same list with the previously entered
		// path.
		if (parmList == null) {
			parmList = DctproviderFactory.eINSTANCE.createCQParameterList();

			// Profile file path
			this.profilePath = DctproviderFactory.eINSTANCE.createCQParameter();
			this.profilePath.setDescriptor(CoreFactory.eINSTANCE
					.createParameterDescriptor());
			this.profilePath.setName(PROFILEPATH_PARM_NAME);
			this.profilePath.getUI().setLabel(PROFILEPATH_PARM_NAME);
			this.profilePath.setFileResource(true);
			parmList.getParameterList().add(profilePath);

		}

		return parmList;
	}

}
