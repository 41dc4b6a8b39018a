/*
 * Copies a test plan or test case tree to a new parent chosen in TestPlanCopyWizard. run reads the
 * asset registry names of the source and of the chosen parent to decide whether the copy crosses
 * registries. It then walks the source tree with ClearQuest queries to count what will be copied.
 * That counting pass also fills the shared state handed to CopyService: the deepest plan level,
 * distinct iterations, external files keyed by primary key, and their file locations. These fields
 * are reset before each walk, and CopyService starts only after an optional yes/no confirmation
 * that shows the count.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.copy.CopyInfo;
import com.ibm.rational.clearquest.testmanagement.services.copy.CopyService;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.FilterItem;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocationManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ITreeNode;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IterationManager;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.UIMessageDlg;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.TestPlanCopyWizard;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class TreeCopyAction extends Action {
    /** The panel container this action belongs to. */
    private IPanelContainer m_panelContainer = null;
    /**
     * Set through setArtifact; run proceeds only when its type is tmtestplan or tmtestcase.
     */
    private Artifact artifact = null;
    /**
     * Deepest plan level reached by tpTreeCount, where the root plan is level 1; passed on to
     * CopyService.
     */
    private int maxTpLevel = 1;

    /**
     * Project built from the source asset registry in run; processXFiles wraps every file location
     * with it, so it must be set before the counting pass begins.
     */
    private CQProject proj = null;
    /**
     * File locations of every external file met while counting.
     */
    private FileLocationManager fLocs = new FileLocationManager();
    /**
     * Distinct iterations met while counting; processIterations looks names up here to skip ones
     * already seen.
     */
    private IterationManager iterations = new IterationManager();
    /**
     * External files keyed by primary key value; a repeated key replaces the earlier entry, so
     * each file appears once.
     */
    private HashMap xFileHash = new HashMap();

    public TreeCopyAction(IPanelContainer panelContainer, String actionName) {
        super(actionName);
        // Kept only so it can be handed to CopyService.
        m_panelContainer = panelContainer;
    }

    public void run() {
        if (artifact == null)
            return;

        String type = artifact.getArtifactType().getTypeName();
        ProviderLocation providerLocation = artifact.getProviderLocation();
        CopyInfo copyInfo = null;
        // Any other artifact type is ignored before the wizard is shown.
        if (!type.equalsIgnoreCase("tmtestplan") && !type.equalsIgnoreCase("tmtestcase"))
            return;

        // launch the wizard
        Shell shell = UiPlugin.getShell();
        TestPlanCopyWizard wizard = new TestPlanCopyWizard(artifact);
        WizardDialog dialog = new WizardDialog(shell, wizard);
        dialog.create();
        int result = dialog.open();

        // Any result other than CANCEL goes on with the wizard's copy settings.
        if (result == Window.CANCEL)
            return;

        copyInfo = wizard.getCopyInfo();
        String oldArName = null;
        String newArName = null;

        try {
            // Both registry names are needed to work out isCrossAR. A failure reading either one
            // is fired as an exception event and stops the copy before anything is counted.
            Artifact oldArArtifact = CQBridge.getAssetRegistryArtifact(artifact);
            oldArName = oldArArtifact.getAttribute("name").getValue().toString();
            proj = new CQProject(oldArArtifact);

            // The wizard's new parent is treated as an ITreeNode so its artifact, and through it
            // the target registry, can be reached.
            Artifact newArArtifact = CQBridge.getAssetRegistryArtifact(((ITreeNode) copyInfo.getNewParent())
                    .getArtifact());
            newArName = newArArtifact.getAttribute("name").getValue().toString();}
        catch (CQBridgeException e1) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e1, LoggingConstants.DEFAULT_LOGGING_OPTION, null);
            return;}
        catch (ProviderException e2) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e2, LoggingConstants.DEFAULT_LOGGING_OPTION, null);
            return;}          
        // Names are compared ignoring case. For example, source Main and target MAIN count as the
        // same registry, so a plan copy then counts no file references or iterations.
        boolean isCrossAR = !oldArName.equalsIgnoreCase(newArName);
        int count = 0;
        // Resetting the shared state here keeps results from an earlier run of this action out of
        // both the count and the collections given to CopyService.
        maxTpLevel = 1;
        fLocs = new FileLocationManager();
        iterations = new IterationManager();
        xFileHash = new HashMap();

        // see if there are any object to copy
        try {
            if (type.equalsIgnoreCase("tmtestplan")) {
                String tpId = CQBridge.getFieldValue(artifact, "id");
                // For a plan root, file references and iterations are counted only on a
                // cross-registry copy. A test case root below instead passes the wizard's flags as
                // they are.
                count = tpTreeCount(providerLocation, tpId, 0, copyInfo.isCopyTestPlans(), copyInfo.isCopyTestCases(),
                        copyInfo.isCopyCTCs(), copyInfo.isCopyFileRefs() && isCrossAR,
                        copyInfo.isKeepIterationRefs() && isCrossAR);
            }
            else {
                String tcId = CQBridge.getFieldValue(artifact, "id");
                count += tcTreeCount(providerLocation, tcId, copyInfo.isCopyCTCs(), copyInfo.isCopyFileRefs(),
                        copyInfo.isKeepIterationRefs());
            }
        }

		catch (CQException e) {
            // Any query failure during counting is reported and the action returns before
            // CopyService is created.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.DEFAULT_LOGGING_OPTION, null);
            return;
		}
		catch (CQBridgeException e) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.DEFAULT_LOGGING_OPTION, null);
            return;
		}
		catch (ProviderException e) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.DEFAULT_LOGGING_OPTION, null);		    
            return;
		}

        // when copying a test plan with child plans or cases, warn about the number of objects
        if (type.equalsIgnoreCase("tmtestplan") && (copyInfo.isCopyTestPlans() || copyInfo.isCopyTestCases())) {
            String num = Integer.toString(count);
            String message = Message.fmt(Messages.getString("TreeCopyAction.tp.copy.warning"), num); //$NON-NLS-1$
            UIMessageDlg msgDlg = new UIMessageDlg();
            boolean ret = msgDlg.askYesNoQuestion(message);
            if (!ret)
                return;
        }
        // CopyService receives the level, file locations, iterations and file map filled during
        // counting; starting it is the last step.
        CopyService service = new CopyService(artifact, maxTpLevel, copyInfo, m_panelContainer, fLocs, iterations,
                xFileHash);
        service.start();
        return;
    }

    public void setArtifact(Artifact artifact) {
        this.artifact = artifact;
    }

    // return the total number of parts in tree rooted at this record
    private int tpTreeCount(ProviderLocation providerLocation, String tpId, int currLevel, boolean includeChildTPs,
            boolean includeChildTCs, boolean includeChildCTCs, boolean includeXFiles, boolean includeIterations)
            throws CQBridgeException, ProviderException, CQException {
        // Counts this plan as 1 and raises maxTpLevel to its depth. The root call passes 0, so a
        // plan with one child plan and one grandchild plan sets maxTpLevel to 3.
        int count = 1;
        currLevel++;
        if (maxTpLevel < currLevel)
            maxTpLevel = currLevel;
        Vector fields = new Vector();
        Vector filterItems = new Vector();
        List resultSet = null;

        if (includeChildTPs) {
            // get all child TPs
            fields.add("id");
            filterItems.add(new FilterItem("parentplan", tpId, "="));
            resultSet = CQBridge.query(providerLocation, "tmtestplan", fields, filterItems);
            // iterate through list of first level test plans
            Iterator testPlans = resultSet.iterator();
            while (testPlans.hasNext()) {
                Artifact ctp = (Artifact) testPlans.next();
                String ctpId = ctp.getAttribute("id").getValue().toString();
                // Each child plan recurses with the same flags, so its own cases, iterations and
                // files add to the total.
                count += tpTreeCount(providerLocation, ctpId, currLevel, includeChildTPs, includeChildTCs, includeChildCTCs,
                        includeXFiles, includeIterations);
            }
        }
        // get the child test cases and test configuration test cases
        if (includeChildTCs)
            count += childTestCaseTreeCount(providerLocation, tpId, includeChildCTCs, includeXFiles, includeIterations);
        // Only iterations whose names were not yet seen add to the count.
        if (includeIterations)
            count += tpIterationCount(providerLocation, tpId);
        if (includeXFiles)
            count += tpXFileCount(providerLocation, tpId);
        return count;
    }

    /**
     * Queries the plan's test cases by parentplan and adds their subtrees. With the ctc and file
     * flags off, each case counts once. For example, 4 cases and no iterations add 4.
     */
    private int childTestCaseTreeCount(ProviderLocation providerLocation, String tpId, boolean includeChildCTCs,
            boolean includeXFiles, boolean includeIterations) throws ProviderException, CQException, CQBridgeException {
        int count = 0;
        // get test cases on this plan
        Vector fields = new Vector();
        Vector filterItems = new Vector();
        List resultSet = null;

        fields.add("id");
        filterItems = new Vector();
        resultSet = null;
        filterItems.add(new FilterItem("parentplan", tpId, "="));
        resultSet = CQBridge.query(providerLocation, "tmtestcase", fields, filterItems);
        // iterate through list of test cases
        if (includeIterations) {
            Iterator testCases = resultSet.iterator();
            while (testCases.hasNext()) {
                Artifact tc = (Artifact) testCases.next();
                String tcId = tc.getAttribute("id").getValue().toString();
                // Iterations are counted in a first pass. When tcTreeCount later calls
                // tcIterationCount for the same case, that call adds 0, because processIterations
                // skips names already recorded.
                count += tcIterationCount(providerLocation, tcId);
            }
        }
        if (includeChildCTCs || includeXFiles) {
            Iterator testCases = resultSet.iterator();
            while (testCases.hasNext()) {
                Artifact tc = (Artifact) testCases.next();
                String tcId = tc.getAttribute("id").getValue().toString();
                // tcTreeCount counts the case itself as 1 plus its configured test cases and
                // files, so the case is not also added through the result size.
                count += tcTreeCount(providerLocation, tcId, includeChildCTCs, includeXFiles, includeIterations);
            }
        }
        else
            // if we're not doing ctcs or external files, just use the test case count
            count += resultSet.size();
        return count;
    }

    /**
     * Counts the case as 1, plus, for each flag set, its configured test cases, its new iterations
     * and its external files. For example, a case with 2 configured test cases and only the ctc
     * flag set returns 1 + 2 = 3.
     */
    private int tcTreeCount(ProviderLocation providerLocation, String tcId, boolean includeChildCTCs,
            boolean includeXFiles, boolean includeIterations) throws ProviderException, CQException, CQBridgeException {
        int count = 1;
        // get all child configured test cases
        if (includeChildCTCs)
            count += childConfiguredTestCaseTreeCount(providerLocation, tcId, includeXFiles, includeIterations);
        if (includeIterations)
            count += tcIterationCount(providerLocation, tcId);
        if (includeXFiles)
            count += tcXFileCount(providerLocation, tcId);

        return count;
    }

    /**
     * Queries the configured test cases whose testcase field is this case. Each one counts once,
     * plus its new iterations and, when file references are included, its script files.
     */
    private int childConfiguredTestCaseTreeCount(ProviderLocation providerLocation, String tcId, boolean includeXFiles,
            boolean includeIterations) throws ProviderException, CQException, CQBridgeException {
        int count = 0;
        // get all child configured test cases
        Vector fields = new Vector();
        fields.add("id");
        Vector filterItems = new Vector();
        List resultSet = null;
        filterItems.add(new FilterItem("testcase", tcId, "="));
        resultSet = CQBridge.query(providerLocation, "tmconfiguredtestcase", fields, filterItems);
        // iterate through list of configured test cases
        if (includeIterations) {
            Iterator ctcs = resultSet.iterator();
            while (ctcs.hasNext()) {
                Artifact ctc = (Artifact) ctcs.next();
                String ctcId = ctc.getAttribute("id").getValue().toString();
                count += ctcIterationCount(providerLocation, ctcId);
            }
        }
        if (includeXFiles) {
            Iterator ctcs = resultSet.iterator();
            while (ctcs.hasNext()) {
                // Each configured test case counts itself here, which takes the place of the
                // result-size count in the other branch.
                count++; // count each ctc itself
                Artifact ctc = (Artifact) ctcs.next();
                String ctcId = ctc.getAttribute("id").getValue().toString();
                count += ctcXFileCount(providerLocation, ctcId);
            }
        }
        else
            // if we're not doing external files then use the ctc count
            count += resultSet.size();

        return count;
    }

    /**
     * Fetches the plan again by id and counts its planfile references through processXFiles.
     */
    private int tpXFileCount(ProviderLocation providerLocation, String tpId) throws CQException, CQBridgeException,
            ProviderException {
        ArtifactType at = providerLocation.getArtifactType("tmtestplan");
        Artifact art = CQBridge.getArtifact(at, tpId);
        List artifacts = CQBridge.getReferencedArtifacts(art, "planfile");
        return processXFiles(artifacts);
    }

    /**
     * Counts both externalmotivators and defaultscript references. A file referenced by both
     * counts twice but keeps one entry in xFileHash.
     */
    private int tcXFileCount(ProviderLocation providerLocation, String tcId) throws CQException, CQBridgeException,
            ProviderException {
        ArtifactType at = providerLocation.getArtifactType("tmtestcase");
        Artifact art = CQBridge.getArtifact(at, tcId);
        List artifacts = CQBridge.getReferencedArtifacts(art, "externalmotivators");
        int count = processXFiles(artifacts);
        artifacts = CQBridge.getReferencedArtifacts(art, "defaultscript");
        count += processXFiles(artifacts);
        return count;
    }

    /**
     * Counts the script references of one configured test case through processXFiles.
     */
    private int ctcXFileCount(ProviderLocation providerLocation, String ctcId) throws CQException, CQBridgeException,
            ProviderException {
        ArtifactType at = providerLocation.getArtifactType("tmconfiguredtestcase");
        Artifact art = CQBridge.getArtifact(at, ctcId);
        List artifacts = CQBridge.getReferencedArtifacts(art, "script");
        return processXFiles(artifacts);
    }

    /**
     * Returns the list size, so every reference counts even if its key is already in xFileHash.
     * For each file it also records the ExternalFile under its primary key and adds its
     * filelocation record, wrapped with proj, to fLocs.
     */
    private int processXFiles(List artifacts) throws CQBridgeException {
        int count = artifacts.size();
        Iterator itr = artifacts.iterator();
        while (itr.hasNext()) {
            Artifact xFileArt = (Artifact) itr.next();
            String xFileKey = xFileArt.getPrimaryKeyAttribute().getValue().toString();
            xFileHash.put(xFileKey, new ExternalFile(xFileArt));
            // record the file location of the external file
            Artifact fLocArt = CQBridge.getReferencedArtifact(xFileArt, "filelocation");
            fLocs.addFileLocation(new FileLocation(proj, fLocArt));
        }
        return count;
    }

    // retrieve test plan iterations
    private int tpIterationCount(ProviderLocation providerLocation, String tpId) throws CQException, CQBridgeException,
            ProviderException {
        // Fetches the plan by id and counts its referenced iterations that have not been seen yet.
        ArtifactType at = providerLocation.getArtifactType("tmtestplan");
        Artifact art = CQBridge.getArtifact(at, tpId);
        List artifacts = CQBridge.getReferencedArtifacts(art, "iterations");
        return processIterations(artifacts);
    }

    // retrieve test case iterations
    private int tcIterationCount(ProviderLocation providerLocation, String tcId) throws CQException, CQBridgeException,
            ProviderException {
        // Same as the plan version, but reads the iterations reference of a test case.
        ArtifactType at = providerLocation.getArtifactType("tmtestcase");
        Artifact art = CQBridge.getArtifact(at, tcId);
        List artifacts = CQBridge.getReferencedArtifacts(art, "iterations");
        return processIterations(artifacts);
    }

    //retrieve configured test case iterations
    private int ctcIterationCount(ProviderLocation providerLocation, String ctcId) throws CQException,
            CQBridgeException, ProviderException {
        // Same as the plan version, but reads the iterations reference of a configured test case.
        ArtifactType at = providerLocation.getArtifactType("tmconfiguredtestcase");
        Artifact art = CQBridge.getArtifact(at, ctcId);
        List artifacts = CQBridge.getReferencedArtifacts(art, "iterations");
        return processIterations(artifacts);
    }

    /**
     * Counts only iterations whose name is not yet in iterations, so an iteration reached from a
     * plan and from a case counts once. For example, names A, B, A across calls add 1, 1, then 0,
     * for a total of 2.
     */
    private int processIterations(List artifacts) throws CQBridgeException {
        int count = 0;
        Iterator itr = artifacts.iterator();
        while (itr.hasNext()) {
            Iteration iter = new Iteration((Artifact) itr.next());
            if (iterations.findByName(iter.getName()) == null) {
                iterations.addIteration(iter);
                count++;
            }
        }
        return count;
    }
}
