package com.ibm.rational.clearquest.testmanagement.ui.filechooser;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.IFileChooser;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.LoginRequiredException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseState;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestTypeManager;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.WizardDialogEx;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Properties;

import org.eclipse.swt.widgets.Shell;

/**
 * Manages and invoke the ui required to display file selection dialog
 * 
 */
public class FileChooser implements IFileChooser {
    private String m_sCurrentTestTypeId;
    private int m_nType;
    private FCWizard m_fcWizard = null;

    private Hashtable m_fileLocations = new Hashtable(10);

    private CQProject m_project;
    private TestTypeManager m_mgr;

    /**
     * The id used to show help page
     */
    private String m_sHelpId;

    /**
     * @return the test type id of the current selected type. Returns null if
     *         not set.
     */
    public String getTestTypeId() {
        return m_sCurrentTestTypeId;
    }

    /**
     * Sets the test type manager, the file locations, the project and the
     * file type used to set up this UI object.
     */
    public void setAttributes(TestTypeManager mgr, FileLocation[] fileLocations, CQProject project, int nType) {
        m_nType = nType;
        m_mgr = mgr;
        // With no locations the previous table, project and entries are kept as they were; only
        // the type and manager are replaced.
        if (fileLocations == null || fileLocations.length == 0) {
            return;
        }
        // The project is stored only when locations are given, so open() and getSelectedFiles()
        // use whatever project was set last.
        m_project = project;

        //Set up the table - one entry for each test type supported by the registered locations
        m_fileLocations.clear();
        String[] types = new String[0];

        // If the ids cannot be read, types stays empty and the table ends up empty, so getProjects
        // returns an empty array.
        try {
            types = mgr.getIds();
        } catch (CQServiceException e) {
            //not much else to do if it fails - get no projects
        }

        for (int i = 0; i < fileLocations.length; ++i) {
            FileLocation fileLocation = fileLocations[i];
            for (int j = 0; j < types.length; ++j) {
                // Since hasThisType always accepts, every location is listed under every type id;
                // a location passed twice is added twice.
                if (hasThisType(fileLocation, types[j])) {
                    ArrayList projects;
                    if (m_fileLocations.containsKey(types[j])) {
                        projects = (ArrayList) m_fileLocations.get(types[j]);
                    } else {
                        projects = new ArrayList(5);
                        m_fileLocations.put(types[j], projects);
                    }
                    projects.add(fileLocation);
                }
            }
        }
    }

    /*
     * Checks if the location supports this test type; currently every
     * location is accepted for every test type.
     */
    private boolean hasThisType(FileLocation fileLocation, String sTestTypeId) {
        return true;
    }

    /**
     * @return all the project locations, registered on the given project, for
     *         all test types
     */
    FileLocation[] getProjects() {
        // A null type means "all types"; a location registered under several types appears once
        // per type in the result.
        return getProjects(null);
    }

    /**
     * @return all the project locations, registered on the given project, with
     *         the supplied test type
     */
    public FileLocation[] getProjects(String sType) {
        // Sorts by location name; if a name cannot be read the pair is treated as equal and the
        // error is reported instead of thrown.
        Comparator comparator = new Comparator() {

            public int compare(Object o1, Object o2) {
                FileLocation l1 = (FileLocation) o1;
                FileLocation l2 = (FileLocation) o2;
                try {
                    return l1.getName().compareTo(l2.getName());
                } catch (CQServiceException e) {
                    //too bad - won't be able to sort properly
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                    return 0;
                }
            }

        };
        ArrayList resultAL = new ArrayList();
        // The null branch reuses sType as the loop variable, so the parameter no longer holds null
        // after the loop.
        if (sType == null) {
            Enumeration locations = m_fileLocations.keys();
            ArrayList alResults = null;
            while (locations.hasMoreElements()) {
                sType = (String) locations.nextElement();
                alResults = (ArrayList) m_fileLocations.get(sType);
                // Sorting happens in place on the stored lists, so the table keeps the sorted
                // order after this call.
                Collections.sort(alResults, comparator);
                resultAL.addAll(alResults);
            }
        } else {
            // An unknown type gives null here, which becomes an empty array below rather than
            // null.
            resultAL = (ArrayList) m_fileLocations.get(sType);
            if (resultAL != null) {
                Collections.sort(resultAL, comparator);
            }
        }
        FileLocation[] rc;
        if (resultAL == null) {
            rc = new FileLocation[0];
        } else {
            rc = new FileLocation[resultAL.size()];
            // The returned array is a separate array; the FileLocation objects themselves are
            // shared with the table.
            System.arraycopy(resultAL.toArray(), 0, rc, 0, resultAL.size());
        }
        return rc;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.services.IFileChooser#getTestTypesForDisplay()
     */
    public String[] getTestTypesForDisplay() throws CQServiceException, LoginRequiredException {
        // Display names are collected from all known Eclipse test types, not only those with
        // registered locations.
        EclipseTestType[] types = EclipseTestType.getTypes();
        ArrayList alNames = new ArrayList();
        for (int i = 0; i < types.length; ++i) {
            String sName = types[i].getDisplayName();
            alNames.add(sName);
        }
        Comparator comparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                String sName1 = (String) o1;
                String sName2 = (String) o2;
                // Plain String.compareTo, so ordering is case-sensitive with upper case before
                // lower case.
                return sName1.compareTo(sName2);
            }

        };
        Collections.sort(alNames, comparator);

        return (String[]) alNames.toArray(new String[0]);
    }

    /**
     * The test manager, as set in setAttributes
     */
    public TestTypeManager getTestTypeManager() {
        return m_mgr;
    }

    /**
     * Invokes the File Selection dialog. This displays a dialog box to the user
     * to browse the file system and select a set of file.
     * 
     * @return the return code of the dialog, Dialog.OK if the user finished
     *         the wizard, Dialog.CANCEL if the user clicked cancel or closed
     *         the dialog.
     * 
     */
    public int open() {
        Shell shell = UiPlugin.getShell();
        // A new wizard is made on each call, so selections and properties read later come from the
        // latest dialog only.
        m_fcWizard = new FCWizard(this, m_project, m_sHelpId, m_nType);
        WizardDialogEx dlgEx = new WizardDialogEx(shell, m_fcWizard);
        // create() builds the dialog controls before open() shows it and blocks until it closes.
        dlgEx.create();
        return dlgEx.open();
    }

    /**
     * Takes in the id to be used to show help.
     * 
     * @param sHelpId
     *            - the id of the help page to be used.
     */
    public void setHelpId(String sHelpId) {
        m_sHelpId = sHelpId;
    }

    /**
     * Returns the selected files by the user during the file selection opened
     * using the open() method.
     * 
     * @return the files selected by the user, for the selected file test type.
     *         Returns an empty array if no files selected
     * 
     * @exception Throws
     *                IOException, if an I/O error occurs
     * @exception Throws
     *                CQServiceException, if there is any other problem in
     *                retrieving the files
     */
    public URI[] getSelectedFiles() throws IOException, CQServiceException {
        LinkedList filesList = new LinkedList();
        // Before open() has run there is no wizard, so the result is an empty array rather than an
        // error.
        if (m_fcWizard == null) {
            return new URI[0];
        }
        Path[] selectedFiles = m_fcWizard.getSelectedFilePaths();
        Path path = null;
        for (int i = 0; i < selectedFiles.length; i++) {
            path = selectedFiles[i];
            // Null entries in the wizard's selection are skipped and produce no URI.
            if (path != null) {
                String sPath = path.toString();
                FileLocation fileLocation = m_project.getFileLocationManager().findLocationContaining(sPath, m_nType);
                //check for VOB-ness.
                String sOIDPair = ""; //$NON-NLS-1$
                try {
                    SourceControlManager scm = SourceControlManager.getInstance();
                    ClearCaseState state = scm.getState(sPath);
                    if (state.isUnderCM()) {
                        sOIDPair = scm.path2OID(sPath);
                    }
                } catch (ClearCaseException cce) {
                    //just skip it
                }
                URI uri = new URI(sPath, sOIDPair, m_nType, fileLocation);
                filesList.add(uri);
            }
        }
        return (URI[]) filesList.toArray(new URI[0]);
    }

    /**
     * gives access to the properties/attributes of the selected files. For
     * example, we may select to store all the selected files with a specific
     * kind of attribute.
     * 
     * @return the properties (as name-value pairs) for the selected files, or
     *         null if the dialog has not been opened.
     * 
     */
    public Properties getFileProperties() {
        // Null, not empty Properties, signals that the dialog was never opened.
        if (m_fcWizard == null) {
            return null;
        }
        return m_fcWizard.getFileProperties();
    }

    /**
     * @return the current test type ID
     */
    public String getCurrentTestTypeId() {
        return m_sCurrentTestTypeId;
    }

    /**
     * Sets the given string as the current test type ID.
     */
    public void setCurrentTestTypeId(String sTestTypeId) {
        m_sCurrentTestTypeId = sTestTypeId;
    }
}
