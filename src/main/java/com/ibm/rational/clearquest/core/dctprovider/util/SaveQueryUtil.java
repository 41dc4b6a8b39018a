/*
 * Edits and saves a provider location's default query settings, meaning the display fields and
 * filters for each artifact type. The two setters look up the parser's record for this location's
 * name and artifact type and replace its fields or filters there. saveDefaultFieldsAndFilters asks
 * the XML writer for the changed defaults and stores them through the location's ClearQuest
 * session.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.util.CQQueryXmlParser;
import com.ibm.rational.clearquest.core.query.util.CQQueryXmlWriter;
import com.ibm.rational.clearquest.core.query.util.QueryFilterAndDisplayFields;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

public class SaveQueryUtil {

	private CQProviderLocation cqProviderLocation_;
	
	public SaveQueryUtil(ProviderLocation providerLocation) {
		// The cast throws ClassCastException for any other ProviderLocation, so callers must pass
		// a CQProviderLocation.
		cqProviderLocation_ = (CQProviderLocation)providerLocation;
	}

	public void saveQueryResource(EditingDomain ed, Resource res) {
	}

	
	public void saveDefaultFieldsAndFilters() {
	
		try {
			// The session comes from the location's authentication, which must be a CQAuth.
			CQSession cqSession = ((CQAuth)cqProviderLocation_.getAuthentication()).getCQSession();
			CQWorkSpaceMgr workspaceMgr = cqSession.GetWorkSpace();
			CQQueryXmlWriter xmlWriter = CQQueryXmlWriter.getInstance();
			String updatedDefaults = xmlWriter.writeChangesToDefaults(cqProviderLocation_);
			// An empty result means there is nothing to store, so the preference bucket is left
			// untouched.
			if (updatedDefaults.length() == 0)
				return;
			// store the changed defaults in the client's query-fields preference bucket
			workspaceMgr.SetUserPreferenceBucket(0L, 6L, updatedDefaults);
		} catch (CQException e) {
			// A failure is printed and swallowed, so callers cannot tell whether the save
			// happened.
			e.printStackTrace();
		}
	}

	/**
	 * Set the default display fields for an artifact type
	 * 
	 * @param artifactTypeName -- string: "CQLocal(SAMPLE_DB):defect"
	 * @param newDisplayFields -- List of CQFieldReferenceImpl
	 */
	public void setDefaultDisplayFields(String artifactTypeName, List newDisplayFields) {
		// Only the record held by the parser is changed, and this method writes nothing to the
		// workspace itself.
		CQQueryXmlParser xmlParser = CQQueryXmlParser.getInstance();
		QueryFilterAndDisplayFields queryFilterAndDisplayFields = xmlParser.getQueryFilterAndDisplayFields(cqProviderLocation_.getName(), artifactTypeName);
		queryFilterAndDisplayFields.setDisplayFields(newDisplayFields);
	}
	
	/**
	 * Set the default filters for an artifact type
	 * 
	 * @param artifactTypeName -- string: "CQLocal(SAMPLE_DB):defect"
	 * @param filterResource -- the filter resource to use as default
	 */
	public void setDefaultFilters(String artifactTypeName, CQFilterResource filterResource) {
		CQQueryXmlParser xmlParser = CQQueryXmlParser.getInstance();
		// This uses the same lookup as setDefaultDisplayFields, keyed by the location name and the
		// artifact type, and changes only the filters of that record.
		QueryFilterAndDisplayFields queryFilterAndDisplayFields = xmlParser.getQueryFilterAndDisplayFields(cqProviderLocation_.getName(), artifactTypeName);
		queryFilterAndDisplayFields.setFilters(filterResource);
	}


}
