package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.FilterItem;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * This class contains lazy loaded iteration and scm data for a project. This is
 * to support only loading iterations if the project is referenced and then only
 * loading the iteration if it is advisable to display them.
 */
public class ProjectData {
    /**
     * This may be null; the getters then return an empty name and empty managers.
     */
    private Artifact m_artifact = null;
    protected IterationManager m_iterationManager = null;
    protected FileLocationManager m_fileLocationManager = null;

    /**
     * Construct a project to represent this artifact.
     * 
     * @param artifact
     */

    public ProjectData(Artifact artifact) {
        m_artifact = artifact;
    }

    /**
     * Get the name of the project.
     * 
     * @return project name
     */

    public String getName() {
        // Returns an empty string rather than null when there is no artifact or no name attribute.
        String name = new String();
        if (m_artifact != null) {
            try {
                Attribute attribute = m_artifact.getAttribute("name");
                if (attribute != null) {
                    AttributeValue attributeValue = attribute.getValue();
                    name = attributeValue.toString();
                }
            } catch (ProviderException e) {
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
            }
        }
        return name;
    }

    /**
     * Get the iterations for this project, loading them if required.
     * 
     * @return {@link IterationManager}
     * @throws CQException
     * @throws ProviderException
     */

    public IterationManager getIterationManager() throws CQException, ProviderException {
        if (m_iterationManager == null) {
            // The manager is assigned before the query runs, so a failed query is cached as an
            // empty manager and is not retried.
            m_iterationManager = new IterationManager();

            // find iterations for this project
            if (m_artifact != null) {
                // get the iterations with:
                // assetregistry = <this assetregistry>
                Vector fields = new Vector();
                fields.add("name");
                fields.add("assetregistry");
                fields.add("startdate");
                fields.add("enddate");

                Vector filter = new Vector();
                String sAssetRegistry = getName();
                // The iterations are matched by assetregistry equal to this project's name.
                filter.add(new FilterItem("assetregistry", sAssetRegistry, "="));

                List artifacts = new LinkedList();

                try {
                    // A CQBridgeException is swallowed and leaves the empty list, so the project
                    // just appears to have no iterations.
                    artifacts = CQBridge.query(m_artifact.getProviderLocation(), "tmiteration", fields, filter);
                } catch (CQBridgeException e) {
                }
                Iterator it = artifacts.iterator();
                while (it.hasNext()) {
                    Artifact iterationArtifact = (Artifact) it.next();
                    m_iterationManager.addIteration(new Iteration(iterationArtifact));
                }
            }
        }
        return m_iterationManager;
    }

    /**
     * Get the FileLocationManager for this project, loading it if required.
     * 
     * @param project {@link CQProject}
     * @return {@link FileLocationManager}
     * @throws CQException
     * @throws ProviderException
     */

    public FileLocationManager getFileLocationManager(CQProject project) throws CQException, ProviderException {
        if (m_fileLocationManager == null) {
            // As with the iterations, the empty manager is cached before loading, so a failed
            // query stays empty.
            m_fileLocationManager = new FileLocationManager();

            // find filelocations for this project
            if (m_artifact != null) {
                // get the filelocations with:
                // assetregistry = <this assetregistry>
                Vector fields = new Vector();
                fields.add("assetregistry");
                fields.add("logfileslocation");
                fields.add("loglocationccoid");
                fields.add("logscmmanaged");
                fields.add("name");
                // "assetregistry" is requested twice in this field list.
                fields.add("assetregistry");
                fields.add("assetregistrycmmanaged");
                fields.add("scriptfileslocation");
                fields.add("scriptlocationccoid");

                Vector filter = new Vector();
                String sAssetRegistry = getName();
                filter.add(new FilterItem("assetregistry", sAssetRegistry, "="));

                List artifacts = new LinkedList();

                try {
                    artifacts = CQBridge.query(m_artifact.getProviderLocation(), "tmfileLocation", fields, filter);
                } catch (CQBridgeException e) {
                }
                Iterator it = artifacts.iterator();
                while (it.hasNext()) {
                    Artifact fileLocationArtifact = (Artifact) it.next();
                    // The project passed to the first call is captured into every FileLocation;
                    // later calls with a different project get the cached instances.
                    m_fileLocationManager.addFileLocation(new FileLocation(project, fileLocationArtifact));
                }
            }
        }
        return m_fileLocationManager;
    }    
    
    /**
     * Get the artifact that defined this project data.
     * 
     * @return {@link Artifact}
     */
    
    public Artifact getArtifact() {
        return m_artifact;
    }
}
