/*
 * Ties an authorization string, project name, iteration name and view path to the CQProject,
 * Iteration and View they name, and tracks whether the iteration is free, overridden or captured
 * for that view. The string constructor leaves the objects null until update() finds them through
 * the logged-on authorizations and CQProjectManager, or refresh(CQProject[]) finds them in a
 * supplied list; the object constructor starts resolved. refresh() then recomputes the state from
 * the iteration's capture and the view's SCM data. capture, release, isCaptured and isMatch
 * dereference the iteration, so they need a record whose iteration has been set first.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;

import java.io.File;
import java.util.List;

/**
 * Represents a project and or view and or iteration.
 */
public class ProjectViewIterationRecord {
    /**
     * Three states held in m_nState; only the two refresh methods, override, setCaptured and
     * release change it.
     */
    private final int FREE = 1;
    private final int OVERRIDDEN = 2;
    private final int CAPTURED = 3;

    String m_sProject, m_sIteration, m_sView, m_sAuth;
    CQProject m_project = null;
    Iteration m_iteration = null;
    View m_view = null;

    boolean m_bResolved = false;
    boolean m_bCaptured = false;

    /**
     * Starts FREE, so a new record reports floating until a refresh finds a matching capture or
     * override() is called.
     */
    int m_nState = FREE;

    public boolean isOverridden() {
        if (m_nState == OVERRIDDEN) {
            return true;
        }
        return false;
    }

    public void setView(View view) {
        m_view = view;
    }

    public String getAuthorization() {
        return m_sAuth;
    }

    /**
     * Holds names only; project, iteration and view stay null until update() or
     * refresh(CQProject[]) fills them, and only update() sets m_bResolved.
     */
    public ProjectViewIterationRecord(String sAuth, String sProject, String sIteration, String sViewPath) {
        m_sAuth = sAuth;
        m_sProject = sProject;
        m_sIteration = sIteration;
        m_sView = sViewPath;
    }

    public ProjectViewIterationRecord(CQProject project, Iteration iteration, View view) throws CQServiceException {
        m_sAuth = project.getAuthString();
        m_sProject = project.getName();
        m_sIteration = iteration.getName();
        m_sView = view.getPath();
        m_project = project;
        m_iteration = iteration;
        m_view = view;
        m_bResolved = true;
    }

    /**
     * Refresh with the already known project and iteration.
     * 
     * @throws CQServiceException
     */
    
    public void refresh() throws CQServiceException {
        if (m_iteration != null) {
            if (m_iteration.isCaptured()) {
                if (m_view != null) {
                    String sSCMData = m_view.getSCMData();
                    // A captured iteration whose SCM data does not match the view leaves m_nState
                    // as it was, so an OVERRIDDEN record stays OVERRIDDEN.
                    if (m_iteration.isMatch(sSCMData)) {
                        m_nState = CAPTURED;
                    }
                } else {
                    // set to floating because we have no matching view to
                    // compare against
                    m_nState = FREE;
                }
            } else {
                // set to floating -- because of no capture
                m_nState = FREE;
            }

        }
    }

    /**
     * Refresh with the list of given projects
     * 
     * @param projects
     * @return
     * @throws CQServiceException
     */
    
    public boolean refresh(CQProject[] projects) throws CQServiceException {
        // A project matches only when both its authorization string and name equal the stored
        // ones; the first iteration with the stored name is taken, and m_bResolved is not set
        // here. Returns false with all fields untouched when nothing matches.
        for (int i = 0; i < projects.length; i++) {
            CQProject project = projects[i];
            String sAuthString = "";

            sAuthString = project.getAuthString();
            if (sAuthString.equals(m_sAuth) && project.getName().equals(m_sProject)) {
                // found the project in question
                Iteration[] iterations = projects[i].getIterationManager().getIterations();
                for (int j = 0; j < iterations.length; j++) {
                    if (iterations[j].getName().equals(m_sIteration)) {
                        // found the iteration
                        m_iteration = iterations[j];
                        m_project = projects[i];
                        if (m_iteration.isCaptured()) {
                            if (m_view != null) {
                                String sSCMData = m_view.getSCMData();
                                if (m_iteration.isMatch(sSCMData)) {
                                    m_nState = CAPTURED;
                                }
                            } else {
                                // set to floating because we have no matching
                                // view
                                m_nState = FREE;
                            }
                        } else {
                            // set to floating -- because of no capture
                            m_nState = FREE;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isResolved() {
        return m_bResolved;
    }

    /**
     * Check that the provided authorization is for this object.
     * 
     * @param sAuths
     * @return
     */
    
    protected boolean isLoggedOn(String[] sAuths) {
        for (int i = 0; i < sAuths.length; i++) {
            if (m_sAuth.equals(sAuths[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Attempt to resolve this information to correct iterations and views
     * 
     * @return <code>true</code> if success
     * @throws CQServiceException
     */
    
    public boolean update() throws CQServiceException {
        List authList = CQBridge.getAuthStrings();
        String[] sAuths = (String[]) authList.toArray(new String[0]);
        // When none of the current authorizations belongs to this record, m_bResolved is cleared
        // but the resolved objects are kept; when already resolved, the call returns false without
        // rechecking, so true means this call did the resolving.
        if (isLoggedOn(sAuths)) {
            if (m_bResolved == false) {
                // try and find iteration after we log in
                // automatically log into CCRC if needed

                File file = new File(m_sView);
                // A view path that is missing on disk stops resolution before any project lookup
                // or CCRC login.
                if (file.exists() == false) {
                    return false;
                }

                CQProjectManager mgr = CQProjectManager.getInstance();
                CQProject project = mgr.getProjectFromName(m_sAuth, m_sProject);
                if (project != null) {
                    Iteration it = project.getIterationManager().findByName(m_sIteration);
                    if (it != null) {
                        IEclipseUI ui = ServicesPlugin.getDefault().getEclipseUI();
                        // The CCRC login, when needed, happens before the View is built on that
                        // path.
                        boolean bNeed = ui.needToLoginToCCRC(m_sView);
                        if (bNeed) {
                            ui.loginToCCRC(m_sView);
                        }
                        View view = new View(m_sView);
                        m_project = project;
                        m_iteration = it;
                        m_view = view;
                        m_bResolved = true;
                        return true;
                    }
                }
            }
        } else {
            m_bResolved = false;
        }
        return false;
    }

    public String getProjectName() {
        return m_sProject;
    }

    public View getView() {
        return m_view;
    }

    public CQProject getProject() {
        return m_project;
    }

    public Iteration getIteration() {
        return m_iteration;
    }

    public String getIterationName() {
        return m_sIteration;
    }

    /**
     * Only FREE counts as floating; a CAPTURED or OVERRIDDEN record does not.
     */
    public boolean isFloating() {
        if (m_nState == FREE) {
            return true;
        }
        return false;
    }

    public void override() {
        m_nState = OVERRIDDEN;
    }

    public boolean isCaptured() throws CQServiceException {
        return m_iteration.isCaptured();
    }

    /**
     * Clears the capture on the iteration and resets this record to FREE.
     */
    public void release() throws CQServiceException {
        m_iteration.release();
        m_nState = FREE;
    }

    public void setCaptured() {
        m_nState = CAPTURED;
    }

    /**
     * The prefix choice follows whether the iteration's own view is UCM, not m_view; for a UCM
     * view with SCM data S the stored value is ucmstream:S. m_nState is not changed here;
     * setCaptured sets it.
     */
    public void capture() throws CQServiceException {
        // capture the view
        if (m_iteration.getView().isUCM()) {
            m_iteration.capture("ucmstream:" + m_view.getSCMData());
        } else {
            m_iteration.capture(m_view.getSCMData());
        }
    }

    /**
     * With no view there is nothing to compare, so any iteration counts as a match and true is
     * returned.
     */
    public boolean isMatch() {
        String sSCMInfo = "";
        if (m_view != null) {
            sSCMInfo = m_view.getSCMData();
            return m_iteration.isMatch(sSCMInfo);
        }
        return true;
    }
}
