package com.ibm.rational.test.mt.launcher;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.test.ui.internal.launch.tabs.TestAndDeploymentTab;
import org.eclipse.hyades.test.ui.navigator.ITestSuiteProxyNode;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

/**
 * An MT version of the run/debug dialog's test selection and deployment tab.
 *
 */
public class MtTestAndDeploymentTab extends TestAndDeploymentTab {
    
    /** This tab's associated test mode type. */
    private String mode;
    
    /** This tab's associated launch configuration type ID. */
    private String launchConfigurationType;
    
    /**
     * The resource of the last test returned by getSelectedTest, kept so it can be unloaded when
     * the selection changes or the tab is disposed.
     */
    private Resource selectedTestResource;

    /**
     * Constructor
     * <p> 
     * @param mode The associated test mode.
     * @param launchConfigurationType The associated launch configuration type ID.
     */
    public MtTestAndDeploymentTab(String mode, String launchConfigurationType){
        super(mode, launchConfigurationType);
        this.mode = mode;
        this.launchConfigurationType = launchConfigurationType;
    }
 
    /* (non-Javadoc)
     * @see org.eclipse.hyades.test.ui.internal.launch.tabs.TestAndDeploymentTab#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        super.createControl(parent);
        
        // The MT provider replaces both the content and label providers, so the tree shows only
        // what MtTestProvider supplies.
        MtTestProvider provider = new MtTestProvider(mode, launchConfigurationType);
        
        testTreeViewer.setContentProvider(provider);
        testTreeViewer.setLabelProvider(provider);
    }
    
    /**
     *  Returns the selected test in the test viewer 
     * 
     **/
    public TPFTest getSelectedTest() {
    	TPFTest newSelectedTest = null;
        ISelection selection = testTreeViewer.getSelection();
        // An empty or unstructured selection leaves the result null, which unloads any tracked
        // resource.
        if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
            Object obj = ((IStructuredSelection)selection).getFirstElement();
            // A suite proxy node resolves to its test suite; any other element type counts as no
            // selection.
            if (obj instanceof ITestSuiteProxyNode)
                newSelectedTest = ((ITestSuiteProxyNode)obj).getTestSuite();
            else if (obj instanceof TPFTest)
                newSelectedTest = (TPFTest)obj;
        } 
        
        // Unload the previously selected test's resource when the selection changes,
        //   so at most one selected test resource is kept loaded by this tab.
        
        if (newSelectedTest == null || newSelectedTest.eResource() != selectedTestResource ) {
            disposeSelectedTestResource();
        }
        selectedTestResource = (newSelectedTest == null) ? null : newSelectedTest.eResource();
        return newSelectedTest;
    }

    
    
    // Unloads the resource of the currently tracked selected test, if any.
    private void disposeSelectedTestResource() {
        if (selectedTestResource != null) {
            selectedTestResource.unload();
        }
    }

    @Override
    public void dispose()
    {
        // Unloads the tracked resource before the superclass tears the tab down.
        disposeSelectedTestResource();
        super.dispose();
    }
}
