/*
 * Fires a named record script alias on each selected ClearQuest record and gathers the text the
 * scripts return into one action result. doActionInternal takes the session from the location's
 * authentication, which must be a CQAuth; a failure on any record reverts that record and stops
 * the run with an error.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * This class implements record script action.
 * 
 */
public class CQRecordScript extends CQActionImpl{

	public CQRecordScript(String name) {
		super(name);
		// record script action type
		this.type = Constants.LB_RECORD_SCRIPT_ALIAS;

	}

	public ActionResult doActionInternal(EList files, ParameterList parms, ProviderLocation cfgDb)
	throws ProviderException {
	    Iterator i = files.iterator();
		ActionResult ar;
		String results = ""; //$NON-NLS-1$
		while (i.hasNext()) {
			CQArtifact file = (CQArtifact) i.next();
			CQEntity ent = file.getCQEntity();
			try {
				// Each script's returned text is appended with no separator, so two scripts
				// returning "a" and "b" give the message "ab".
				results += ((CQAuth)cfgDb.getAuthentication()).getCQSession().FireRecordScriptAlias(ent, name);
			} catch (CQException ex) {
				// A failed revert is ignored so that the original ClearQuest error is the one
				// reported.
				try {
					revert(file);
				} catch (CQException ex2) {}
				throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
			} finally {
				// Runs after every record, including the one that failed, and is always passed the
				// whole files list.
				removeFromTable(files);
			}
		}
		
		ar = CoreFactory.eINSTANCE.createActionResult();
		ar.setMessage(results);
		// An empty result means no script produced text, so message mode DO_NOT_DISPOSE is used in
		// place of MUST_RETURN_TO_USER.
		if (results.equals("")) { //$NON-NLS-1$
			ar.setMessageMode(ActionResult.DO_NOT_DISPOSE);
		} else {
			ar.setMessageMode(ActionResult.MUST_RETURN_TO_USER);
		}
		
        return ar;
	}
	
	public ParameterList getParameterList(EList files, ProviderLocation loc)
	throws ProviderException {
		return DctproviderFactory.eINSTANCE.createCQParameterList();
	}
}
