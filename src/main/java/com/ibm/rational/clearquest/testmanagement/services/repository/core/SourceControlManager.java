/*
 * Routes ClearCase operations on a path to the provider that the CMAPIChain picks for it, and
 * caches some of the answers. One shared instance comes from getInstance. Per-path forwarding
 * methods such as merge, getState and update call the provider while holding this instance's lock.
 * Element states are cached in the shared StateCache, and view tags and config specs in this
 * instance's per-path tables. Adding an element first adds any parent that is not under source
 * control and checks out the parent. A directory's parent is checked in at once; a file's parent
 * is recorded between startMultipleFileAdd and endMultipleFileAdd and checked in by the latter.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class maintains a hash table mapping an element's path to its view tag.
 * 
 *  
 */
public class SourceControlManager {

    /**
     * A private look up table mapping an files's path to it's view tag.
     */
    Hashtable m_viewTagTable = new Hashtable();

    /**
     * A private look up table mapping an files's path to it's config spec.
     */
    Hashtable m_configSpecTable = new Hashtable();

    /**
     * Provider chain built in the constructor; path-based methods ask it which provider handles a
     * path, and listViews, isProviderInstalled and getCCRCProvider walk all of its providers.
     */
    CMAPIChain m_APIChain;

    /** Parent directories checked out while adding elements, checked back in by
     * endMultipleFileAdd.
     */
    private ArrayList m_directories = new ArrayList();

    static boolean m_bFirst = true;

    static boolean m_bInstalled = false;

    private static SourceControlManager m_sourceControlManagerInstance;

    private String[] m_sViews;

    /**
     * Element type passed to the provider for directories; addElementToClearCaseInternal compares
     * against it to decide whether a parent is checked in at once or recorded for later.
     */
    public static final String DIRECTORY = "directory";

    /**
     * Suffix for the temporary name a directory is moved to while it is added in a dynamic view,
     * so dir becomes dir.rename.
     */
    public static final String RENAME_EXT = ".rename";

    public void merge(String sPath, boolean bDirectory, boolean bGraphicTypeManager)
            throws ClearCaseException {
        // The provider is chosen for the given path and called while holding this instance's lock,
        // so the call does not overlap other synchronized calls on the shared instance.
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            api.merge(sPath, bDirectory, bGraphicTypeManager);
        }
    }

    public String getStreamName(String sView) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sView);
            return api.getStreamName(sView);
        }
    }

    public void mkActivity(String sView, String sActivity) throws ClearCaseException {
        synchronized (this) {
            ICMProvider provider = m_APIChain.getProviderForPath(sView);
            provider.mkActivity(sView, sActivity);
        }
    }

    public String getActivity(String sView) throws ClearCaseException {
        synchronized (this) {
            ICMProvider provider = m_APIChain.getProviderForPath(sView);
            return provider.getActivity(sView);
        }
    }

    public boolean isActivityCQEnabled(String sView) throws ClearCaseException {
        synchronized (this) {
            ICMProvider provider = m_APIChain.getProviderForPath(sView);
            return provider.isActivityCQEnabled(sView);
        }
    }

    public void setActivity(String sView, String sActivity, boolean bCQEnabled,
            String sSchema, String sDatabase) throws ClearCaseException {
        synchronized (this) {
            // A null activity is a no-op: no provider is looked up and nothing is set.
            if (sActivity == null) {
                return;
            }

            ICMProvider provider = m_APIChain.getProviderForPath(sView);
            provider.setActivity(sView, sActivity, bCQEnabled, sSchema, sDatabase);
        }
    }

    public void checkin(String sPath, String sComment) throws ClearCaseException {
        // Unlike merge or update, this runs without the instance lock; endMultipleFileAdd and
        // addElementToClearCaseInternal call it directly.
        ICMProvider api = m_APIChain.getProviderForPath(sPath);
        api.checkin(sPath, sComment);
    }

    public boolean isDirInView(String sPath) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            return api.isDirInView(sPath);
        }
    }

    /**
     * Method getInstance.
     * 
     * @return SourceControlManager
     */
    public static SourceControlManager getInstance() {
        // Created on the first call; later calls return the same instance, so the caches and the
        // pending-directory list are shared by all callers.
        if (m_sourceControlManagerInstance == null) {
            m_sourceControlManagerInstance = new SourceControlManager();
        }
        return m_sourceControlManagerInstance;
    }

    /**
     * Method SourceControlManager.
     */
    protected SourceControlManager() {

        // A failure building the chain is reported through a file-only logging event and not
        // thrown, so an instance is still returned, with no chain.
        try {
            m_APIChain = new CMAPIChain();
        }

        catch (Exception e) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
                    0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
    }

    /**
     * use API chain to see if an additional provider is installed.
     * 
     * @return true if an additional provider installed.
     */
    public boolean isProviderInstalled() {
        // More than one provider means at least one beyond the first: a chain of two gives true, a
        // chain of one gives false.
        if (m_APIChain.getAllProviders().length > 1) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isSetViewActive() throws ClearCaseException {
        // On Windows the answer is false without asking a provider; elsewhere the provider chosen
        // without a path answers.
        if (OperatingSystem.getInstance().isWindows()) {
            return false;
        }
        ICMProvider api = m_APIChain.getProviderForPath();
        return api.isSetViewActive();
    }

    /**
     * Method addElementToClearCase.
     * 
     * @param sDir
     * @param sComment
     * @param sElementType
     */
    protected void addElementToClearCase(String sDir, String sComment, String sElementType)
            throws ClearCaseException {

        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sDir);
            api.addElementToClearCase(sDir, sComment, sElementType);

            // After the provider adds the element, a cached state for the path is updated through
            // its add method and stored again, so getState returns the updated object; with no
            // cached entry nothing is stored and the next getState asks the provider.
            StateCache cache = StateCache.getInstance();
            ClearCaseState state = cache.getState(sDir);
            if (state != null) {
                state.add();
                cache.add(sDir, state);
            }
        }
    }

    /**
     * Method RenameFileSystem.
     * 
     * @param sOldName
     * @param sNewName
     * @return boolean
     */
    public boolean renameFileSystem(String sOldName, String sNewName) {
        synchronized (this) {
            // Uses a new ClearTool for each call instead of a provider from the chain.
            return new ClearTool().renameFileSystem(sOldName, sNewName);
        }
    }

    public boolean isLatest(String sPath) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            return api.isLatest(sPath);
        }
    }

    public ClearCaseState getState(String sPath) throws ClearCaseException {
        synchronized (this) {
            // Cache first: a cached state is returned without a provider query; otherwise the
            // provider's integer state is wrapped and cached. While the cache is disabled it gives
            // null and ignores adds, so every call asks the provider.
            StateCache cache = StateCache.getInstance();
            ClearCaseState state = cache.getState(sPath);

            if (state != null) {
                return state;
            }

            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            int nState = api.getState(sPath);
            state = new ClearCaseState(nState);

            cache.add(sPath, state);
            return state;
        }
    }

    public void checkoutInternal(String sPath, String sComment, boolean bReserved, boolean bPreserveTime)
            throws ClearCaseException {

        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            api.checkout(sPath, sComment, bReserved, bPreserveTime);
        }
    }

    public boolean isDynamicView(String sPath) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            return api.isDynamicView(sPath);
        }
    }

    public void update(String sPath) throws ClearCaseException {

        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            // Dynamic views are left as they are; only other views are updated through the
            // provider.
            if (api.isDynamicView(sPath)) {
                return;
            }

            api.update(sPath);
        }
    }

    public String getViewContaining(String sPath) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            return api.getViewContaining(sPath);
        }
    }

    public String path2OID(String sPath) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            return api.path2OID(sPath);
        }
    }

    public String OID2path(String sView, String sOID) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sView);
            return api.OID2path(sView, sOID);

        }
    }

    /**
     * The table is written after the provider call, so a failed set leaves the cached spec
     * unchanged.
     */
    public void setConfigSpec(String sPath, String sConfigSpec) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            api.setConfigSpec(sPath, sConfigSpec);
            m_configSpecTable.put(sPath, sConfigSpec);
        }
    }

    public String getConfigSpec(String sPath) throws ClearCaseException {
        synchronized (this) {
            // The provider is looked up even when a spec is cached, but a cached spec, including
            // one stored by setConfigSpec, is returned without asking it.
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            String sConfigSpec;

            sConfigSpec = (String) m_configSpecTable.get(sPath);
            if (sConfigSpec == null) {
                sConfigSpec = api.getConfigSpec(sPath);
                m_configSpecTable.put(sPath, sConfigSpec);
            }

            return sConfigSpec;
        }
    }

    /**
     * List all the ClearCase or ClearQuest views
     * 
     * @return
     * @throws ClearCaseException
     */
    public String[] listViews() throws ClearCaseException {
        // Views of all providers are joined in chain order with duplicates kept: providers listing
        // [a, b] and [b] give [a, b, b]. The result is also kept in m_sViews.
        ICMProvider[] apis = m_APIChain.getAllProviders();
        String[] sViews;
        ArrayList views = new ArrayList();
        for (int i = 0; i < apis.length; i++) {
            sViews = apis[i].listViews();
            for (int j = 0; j < sViews.length; j++) {
                views.add(sViews[j]);

            }
        }
        m_sViews = (String[]) views.toArray(new String[views.size()]);
        return m_sViews;

    }

    public String getViewTag(String sPath) throws ClearCaseException {
        // A null path, or a path no provider claims, gives the localized none string instead of a
        // tag.
        if (sPath == null) {
            return Messages.getString("SourceControlManager.none"); //$NON-NLS-1$
        }

        ICMProvider api;
        api = m_APIChain.getProviderForPath(sPath);
        if (api == null) {
            return Messages.getString("SourceControlManager.none"); //$NON-NLS-1$
        }

        String sViewTag = (String) m_viewTagTable.get(sPath);
        // Only non-null tags are cached, since Hashtable rejects null values; a null tag is asked
        // of the provider again on the next call.
        if (sViewTag == null) {
            sViewTag = api.getViewTag(sPath);
            if (sViewTag != null) {
                m_viewTagTable.put(sPath, sViewTag);
            }
        }

        return sViewTag;
    }

    /**
     * Checkout the path after converting it into a canonical path
     * 
     * @param sPath,
     *            the location to check out
     * @param sComment,
     *            the checkout comment
     * @param bReserved,
     *            Whether the checkout is reserved
     * @param bPreserveTime,
     *            Whether to preserve the time stamp of the file
     */
    protected void checkout(String sPath, String sComment, boolean bReserved, boolean bPreserveTime)
            throws ClearCaseException {
        // Convert the location into a canonical path.
        try {
            // The canonical path resolves relative segments and symbolic links, so the provider
            // sees one form of each path; if resolution fails the path is used as given.
            File fPath = new File(sPath);
            sPath = fPath.getCanonicalFile().getPath();
        }
        catch (IOException e) {
            // Ignore
        }

        // Java locks are reentrant, so calling the synchronized checkoutInternal while holding
        // this lock does not block.
        synchronized (this) {
            checkoutInternal(sPath, sComment, bReserved, bPreserveTime);
        }
    }

    public void addToClearCase(String sPath) throws ClearCaseException {
        String sComment = ""; //$NON-NLS-1$
        StateCache cache = StateCache.getInstance();
        // The whole state cache is flushed so the parent checks in addToClearCaseInternal query
        // the provider afresh.
        cache.flush();

        sComment = "Log file"; //$NON-NLS-1$

        final File file = new File(sPath);

        ICMProvider prov = m_APIChain.getProviderForPath(sPath);
        // A CCRC provider gets the element directly with an empty element type, skipping the
        // parent walk, parent checkout and pending-directory tracking used for other providers.
        if (prov instanceof CCRC) {
            prov.addElementToClearCase(sPath, sComment, "");
        }
        else if (file.isDirectory()) {
            addToClearCaseInternal(sPath, sComment, DIRECTORY);
        }
        else {
            addToClearCaseInternal(sPath, sComment, ""); //$NON-NLS-1$
        }
    }

    public CCRC getCCRCProvider() {
        ICMProvider[] provs = m_APIChain.getAllProviders();
        // Returns the first CCRC provider in chain order, or null if the chain has none.
        for (int i = 0; i < provs.length; i++) {
            if (provs[i] instanceof CCRC) {
                return (CCRC) provs[i];
            }
        }
        return null;
    }

    /**
     * Adds the path to ClearCase, first adding any parent directory that is not yet under
     * source control.
     * 
     * @throws ClearCaseException
     */
    protected void addToClearCaseInternal(String sPath, String sComment, String sElementType)
            throws ClearCaseException {

        // The path must be non-empty and contain a separator, else the not-in-VOB error is thrown.
        // For /vob/a/b.txt the parent /vob/a is checked; if it is not under source control it is
        // added first as a directory, which recurses upward until an ancestor under source control
        // is found.
        if (sPath.length() != 0 && sPath.lastIndexOf(File.separatorChar) != -1) {
            String sParent = new File(sPath).getParent();
            boolean bisDirUnderCM = getState(sParent).isUnderCM();
            if (!bisDirUnderCM) {
                addToClearCaseInternal(sParent, sComment, DIRECTORY);
            }

            File file = new File(sPath);
            // A directory is added as a directory whatever element type was passed; a file keeps
            // the passed type.
            if (file.isDirectory()) {
                if (isDynamicView(sPath)) {
                    // Dynamic views require special handling
                    if (!getState(sPath).isUnderCM()) {
                        FileEx temp = new FileEx(sPath + RENAME_EXT);
                        try {
                            new FileEx(file).renameTo(temp);
                        }
                        catch (RuntimeException e) {
                            throw new ClearCaseException(e.getMessage());
                        }

                        try {
                            addElementToClearCaseInternal(sPath, sComment, DIRECTORY);
                        }
                        catch (ClearCaseException e) {
                            // If the add failed, the empty directory is recreated so that the
                            // moved-aside contents still have somewhere to go back to, and the
                            // failure is passed on.
                            File dir = new File(sPath);
                            if (!dir.exists()) {
                                dir.mkdir();
                            }
                            throw e;
                        }
                        finally {
                            // Runs whether the add succeeded or failed, so the moved contents go
                            // back to the original path in both cases.
                            moveFilesBackFromTemp(temp, file);
                            temp.delete();
                        }
                    }
                }
                else {
                    addElementToClearCaseInternal(sPath, sComment, DIRECTORY);
                }
            }
            else {
                addElementToClearCaseInternal(sPath, sComment, sElementType);
            }

            return;
        }
        throw new ClearCaseException(Messages.getString("SourceControlManager.ClearCase.Error.File.Not.In.Vob"));
    }

    public void endMultipleFileAdd() throws ClearCaseException {
        // Checks in each recorded parent in the order it was recorded; a failing checkin stops the
        // loop and leaves later parents checked out. The list is not cleared here.
        for (int i = 0; i < m_directories.size(); i++) {
            checkin((String) m_directories.get(i), "");
        }
    }

    public void startMultipleFileAdd() {
        // Starts a fresh pending-directory list; call before a batch of adds and pair it with
        // endMultipleFileAdd.
        m_directories = new ArrayList();
    }

    protected void addElementToClearCaseInternal(String sLocation, String sComment, String sElementType)
            throws ClearCaseException {

        String sParent = new File(sLocation).getParent();
        // Reads the parent's state through the shared instance, so it may come from the state
        // cache.
        boolean bIsCheckedOut = SourceControlManager.getInstance().getState(sParent)
                .isCheckedOutSelf();
        // A parent that is not checked out is checked out unreserved, keeping timestamps. For a
        // file the parent is recorded for endMultipleFileAdd; for a directory it is checked in
        // below instead, so it is not recorded.
        if (!bIsCheckedOut) {
            // Remember the parent so endMultipleFileAdd can check it back in.
            if (sElementType.compareTo(DIRECTORY) != 0) {
                m_directories.add(sParent);
            }
            checkout(sParent, "", false, true);
        }

        try {
            addElementToClearCase(sLocation, sComment, sElementType);
        }
        finally {

            // For directories, merge the parent if it is not latest and check it back in.
            if (sElementType.compareTo(DIRECTORY) == 0) {
                boolean bIsLatest = false;
                try {
                    bIsLatest = isLatest(sParent);
                }
                catch (Exception e) {
                    // Failures from isLatest and merge become ClearCaseException with a logged
                    // message; the merge message names the parent as needing a graphical merge. In
                    // both cases the parent stays checked out.
                    String sMessage = ExceptionMessageMaker.makeMessageLogError(e);
                    throw new ClearCaseException(sMessage);
                }

                try {

                    if (!bIsLatest) {
                        merge(sParent, true, true);
                    }
                }
                catch (Exception e) {
                    String sMessage = Message
                            .fmt(
                                    Messages
                                            .getString("SourceControlManager.ClearCase.Error.Graphical.Merge.Needed"),
                                    sParent);
                    sMessage = ExceptionMessageMaker.makeMessageLogError(sMessage, e);
                    throw new ClearCaseException(sMessage);
                }
                // The parent is checked in even when it was already checked out before this add.
                checkin(sParent, ""); //$NON-NLS-1$
            }
        }
    }

    protected void moveFilesBackFromTemp(File from, File to) {
        // Moves each direct child of from into to under the same name; if from is not a directory
        // nothing moves.
        if (from.isDirectory()) {
            File[] fileNameList = from.listFiles();
            String sTo = to.getPath();
            String sFrom = from.getPath();
            for (int i = 0; i < fileNameList.length; i++) {

                FileEx newFileTo = new FileEx(sTo + File.separator + fileNameList[i].getName());
                FileEx newFileFrom = new FileEx(sFrom + File.separator
                        + fileNameList[i].getName());
                newFileFrom.renameTo(newFileTo);
            }
        }
    }

    public String getVersion(String sPath) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            return api.getVersion(sPath);
        }
    }

    public String getProject(String sView) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sView);
            return api.getProject(sView);
        }
    }

    public boolean isCQEnabled(String sPath) throws ClearCaseException {
        synchronized (this) {
            ICMProvider api = m_APIChain.getProviderForPath(sPath);
            return api.isCQEnabledUCM(sPath);
        }
    }
}
