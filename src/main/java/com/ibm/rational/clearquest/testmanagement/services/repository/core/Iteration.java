/*
 * Wraps an artifact-backed IterationData and turns its checked failures into logged null or false
 * results, so callers read names, dates, keys and legacy fields without handling exceptions. SCM
 * data is the central state. capture stores it only when none exists, release writes the empty
 * string, and getSCMData strips a ucmstream: prefix that getRawSCMData keeps. View lookups go
 * through ViewManager, keyed by the project name read from the data plus this iteration's name.
 * Equality and hashing both rest on the name.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

public class Iteration {
	/**
	 * Marks SCM data that names a UCM stream; isUCM tests for it and getSCMData strips it, so
	 * stored "ucmstream:main" reads back as "main".
	 */
	protected static final String UCM_PREFIX 
			= "ucmstream:"; //$NON-NLS-1$

	/**
	 * Every accessor delegates to this object; it is set only by the constructor and may wrap a
	 * null artifact, in which case reads fail with NullArtifactException, which the getters here
	 * log and turn into null.
	 */
	IterationData m_iterationData = null;
	
	
	public Iteration(Artifact artifact){
		m_iterationData = new IterationData(artifact);
	}

	/**
	 * Reloads the artifact, then refreshes the ProjectViewIterationRecord keyed by project name
	 * and iteration name, if one exists, so the view record matches the reloaded data.
	 */
	public void refresh() {
		try {
			if (m_iterationData != null) {
				m_iterationData.refresh();
				String sProject = m_iterationData.getCQProjectName();
				if (sProject != null) {
					String sName = getName();
					if (sName != null) {
						ProjectViewIterationRecord record = ViewManager
								.getInstance().findRecordByKey(sProject, sName);
						if (record != null)
							record.refresh();
					}
				}
			}
		} catch (CQServiceException cqse) {
			// Logged to files only; refresh reports nothing to its caller.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqse, LoggingConstants.LOG_FILES_ONLY, null);
		}
	}
	
	/**
	 * True only when the record offers a modify action; a CQException while asking counts as no
	 * permission.
	 */
	public boolean getCanModify() 
	{
		try {
			if (RecordHelper.getAction(m_iterationData.getArtifact(), Constants.LB_MODIFY) != null) 
				return true;   
			else
				return false;
		} catch (CQException cqe) {
			return false;
		}
	}
	
	/**
	 * get the associated view, if any
	 * <p/>
	 * Under the covers it has to get the
	 * ProjectViewIterationRecord for this iteration
	 * if the ProjectViewIterationRecord exists, then get the view from
	 * from that, otherwise return null.
	 */
	public View getView()
	{
        // If the project name cannot be read, the failure is logged and null is returned, the same
        // result as having no record.
        try {
            String sProject = m_iterationData.getCQProjectName();
            ProjectViewIterationRecord record = 
                    ViewManager.getInstance().findRecordByKey(sProject, getName());
            if (record == null) {
                return null;
            } else {
                return record.getView();
            }
        } catch (CQServiceException cqse) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqse, LoggingConstants.LOG_FILES_ONLY, null);
            return null;
        }
	}
	
	/**
	 * Is the iteration attached to the given SCM configuration?
	 * @param scmData
	 */
	public boolean isMatch(String scmData)
	{
		// An iteration with no SCM data (null or empty) matches any configuration; otherwise the
		// prefix-stripped data is compared, so stored "ucmstream:s1" matches "s1" but not
		// "ucmstream:s1", and a null argument never matches.
		String sIterationData = getSCMData();
		if (sIterationData == null || sIterationData.length() == 0)
			return true;
		return sIterationData.equals(scmData);
	}
	
	/**
	 * Attach the iteration to the given SCM configuration
	 * <p/>
	 * Fails if the iteration is already attached.
	 * @param scmData
	 */
	public void capture(String scmData)
	throws CQServiceException
	{
        // Reloads first so the emptiness check sees freshly loaded data; IterationData.refresh
        // swallows its own failures, so a failed reload still proceeds with the cached value.
        m_iterationData.refresh();
        String sExisting = m_iterationData.getSCMData();
        // Existing non-empty data blocks the capture; release writes the empty string that this
        // check accepts.
        if (sExisting != null && sExisting.length() != 0)
                throw new CQServiceException(Messages.getString("Iteration.0")); //$NON-NLS-1$
        // Stored exactly as given, with no prefix added, so isUCM reports true only if the caller
        // passed the ucmstream: form.
        m_iterationData.setSCMData(scmData);
	}
	
	/**
	 * 
	 * @return whether the iteration is associated with an SCM configuration
	 */
	public boolean isCaptured() throws CQServiceException
	{
		// Unlike capture, this reads without refreshing and lets the read failure reach the caller
		// after IterationData has logged it.
		String sData = m_iterationData.getSCMData();
		
		if (sData == null || sData.length() == 0 )
			return false;
		return true;
	}
	
	/**
	 * Set the SCM Data to the empty string
	 * @throws CQServiceException
	 */
	public void release() throws CQServiceException
	{
		// The empty string, not null, is what makes isCaptured false, lets a later capture succeed
		// and makes isMatch accept any configuration.
		m_iterationData.setSCMData( "" );
	}
	
	/**
     * Set the SCM Data to the given string
     * @throws CQServiceException
     */
    public void setSCMData( String sSCMData ) throws CQServiceException
    {
        // Unlike capture, this overwrites without refreshing and without checking for existing
        // data.
        m_iterationData.setSCMData(sSCMData);
    }

	/**
	 * 
	 * @return whether the stream is a UCM stream
	 */
	public boolean isUCM()
	{
		// Checks the raw value because getSCMData has already removed the prefix; null data after
		// a logged failure counts as not UCM.
		String sSCMData = getRawSCMData();
		if (sSCMData != null && sSCMData.startsWith(UCM_PREFIX))
			return true;
		else
			return false;
	}

	/**
	 * @return the version selector string for the iteration
	 */
	public String getSCMData() 
	{
		// Stays null if the read fails; that failure is logged here and also by
		// IterationData.getSCMData before it rethrows.
		String cs = null;
		try {
			cs = m_iterationData.getSCMData();
			// isUCM does its own raw read; when it finds the prefix, its length is cut from the
			// front, so "ucmstream:main" becomes "main".
			if (isUCM())
				cs = cs.substring(UCM_PREFIX.length());
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}
		
		return cs;
	}
	
	/**
	 * Same read as getSCMData but keeps any ucmstream: prefix, which isUCM depends on.
	 */
	protected String getRawSCMData() 
	{
		String cs = null;
		try {
			cs = m_iterationData.getSCMData();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return cs;	
	}
	
	/**
	 * Equal only when both names are non-null and equal, so an iteration whose name is null or
	 * unreadable equals nothing, not even itself. IterationManager's contains checks therefore
	 * treat two wrappers with the same name as one.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Iteration) {
			Iteration i = (Iteration) o;
			if (i == null || i.getName() == null)
				return false;
			if (getName() == null)
				return false;
			return getName().equals(i.getName());
		} else {
			return false;
		}
	}
	
	/**
	 * Matches equals by hashing the name, with 0 for a null name; the name is read from the
	 * artifact on every call.
	 */
	@Override
	public int hashCode() {
		String name = getName();
		return name == null ? 0 : name.hashCode();
	}
	
	/**
	 * Null when the artifact is missing or the name cannot be read, after logging to files;
	 * equals, refresh and getView all rely on this null.
	 */
	public String getName() {
		String name = null;
		try {
			name = m_iterationData.getName();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return name;
	}
	
	/**
	 * Returns the startdate attribute's string form without parsing, or null after a logged
	 * failure.
	 */
	public String getStartDate() {
		String date = null;
		try {
			date = m_iterationData.getStartDate();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return date;
	}
	
	/**
	 * Returns the enddate attribute's string form without parsing, or null after a logged failure.
	 */
	public String getEndDate() {
		String date = null;
		try {
			date = m_iterationData.getEndDate();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return date;
	}
	/**
	 * Only NullArtifactException is caught, because IterationData.getKey reads the primary key
	 * attribute and declares no bridge failure.
	 */
	public String getKey() {
		String key = null;
		try {
			key = m_iterationData.getKey();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return key;
	}
	
	/**
	 * Reads the same assetregistry attribute that IterationData.getCQProjectName uses as the
	 * project name for view lookups.
	 */
	public String getAssetRegistry() {
		String ar = null;
		try {
			ar = m_iterationData.getAssetRegistry();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return ar;
	}
	/**
	 * This getter and the legacy getters below each read one named attribute, and each returns
	 * null after logging either failure.
	 */
	public String getLegacyUID() {
		String uid = null;
		try {
			uid = m_iterationData.getLegacyUID();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return uid;
	}
	public String getLegacyDocuments() {
		String docs = null;
		try {
			docs = m_iterationData.getLegacyDocuments();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return docs;
	}
	public String getLegacyCustom1() {
		String custom = null;
		try {
			custom = m_iterationData.getLegacyCustom1();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return custom;
	}
	public String getLegacyCustom2() {
		String custom = null;
		try {
			custom = m_iterationData.getLegacyCustom2();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}		
		return custom;
	}
	public String getLegacyCustom3() {
		String custom = null;
		try {
			custom = m_iterationData.getLegacyCustom3();
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return custom;
	}

}
