/*
 * Satisfies ICMProvider while doing nothing: each method that returns a value gives back a fixed
 * empty or negative answer, and each void method returns at once without throwing, so callers can
 * use it where no configuration management tool is present.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

/*
 * This class is the no op version of the ICMProvider.
 */
public class NoCMProvider implements ICMProvider {
	public String getStreamName(String sPath) throws ClearCaseException {return "";}
	public boolean isSetViewActive() {return false;}
	public String getVersion(String sPath) {return "";}
	public void mkActivity(String sView, String sActivity) throws ClearCaseException {}
	public String getActivity(String sView) throws ClearCaseException {return "";}
	public void setActivity(String sView, String sActivity, boolean bCQEnabled, String sSchema, String sDatabase) throws ClearCaseException {}
	public void checkin(String sPath, String sComment) throws ClearCaseException {}
	public void checkout(String sPath, String sComment, boolean bReserved, boolean bPreserveTime) throws ClearCaseException {}
	public void checkoutNonMastered(String sPath, String sComment) throws ClearCaseException {}
	public boolean isLatest(String sPath) throws ClearCaseException {return false;}
	public boolean isMasterOfBranch(String sPath) throws ClearCaseException {return false;}
	public void merge(String sPath, boolean bAcceptFinalResult, boolean bQuiet) throws ClearCaseException {}
	public boolean renameFileSystem(String sOldName, String sNewName) {return false;}
	/**
	 * Reports every path as outside any view, so code that branches on the state treats each file
	 * as unmanaged.
	 */
	public int getState(String sPath) {return ClearCaseState.STATE_NOT_IN_VIEW;}
	public void addElementToClearCase(String sPath, String sComment, String sElementType) throws ClearCaseException {}
	public String getViewContaining(String sPath) throws ClearCaseException {return "";}
	public String OID2path(String sView, String sOID) throws ClearCaseException {return "";}
	public String path2OID(String sPath) throws ClearCaseException {return "";}
	public boolean isDirInView(String sPath) {return false;}
	/**
	 * Returning false here lets callers detect that no real provider backs this instance before
	 * relying on the other methods.
	 */
	public boolean isProviderInstalled() {return false;}
	public void rename(String sOldName, String sNewName) {}
	public boolean isDynamicView(String sView) throws ClearCaseException {return false;}
	public void update(String sView) {}
	public boolean isModelMultiStream(String sPath) {return false;}
	public String getViewTag(String sPath) {return "";}
	public void setConfigSpec(String sPath, String sConfigSpec)throws ClearCaseException {}
	public String getConfigSpec(String sPath) throws ClearCaseException {return "";}
	/**
	 * A new zero-length array is built on each call, so callers can iterate the result with no
	 * null check.
	 */
	public String[] listViews() {return new String[0];}
	public boolean isCQEnabledUCM(String sPath) {return false;}
	/**
	 * Unlike the other string queries, which return an empty string, this returns null, so callers
	 * must check for null before using the result.
	 */
	public String getProject(String sView) {return null;}
	public boolean isActivityCQEnabled(String sView) throws ClearCaseException {return false;}
}
