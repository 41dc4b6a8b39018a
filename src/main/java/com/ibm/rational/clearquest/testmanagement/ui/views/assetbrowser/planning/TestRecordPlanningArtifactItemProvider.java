/*
 * Supplies the labels, icons, child lists and property descriptors for test artifacts shown in the
 * planning tree. getText and getImage work out what is displayed from the artifact itself, and
 * getImage falls back to the inherited image when no specific one is found. hasChildren decides by
 * artifact type name whether a node can expand. getChildren picks the child query by the kind of
 * artifact, or builds fixed transient group nodes for an asset registry. Dragging and dropping
 * onto these items is refused, and the label-decorator methods add no decoration.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.provider.CQArtifactItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestPlanTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestSuiteTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * The ItemProvider for the test artifacts of the planning hierarchy
 * 
 * 
 */
public class TestRecordPlanningArtifactItemProvider extends CQArtifactItemProvider implements
        ILabelDecorator {

    /*
     * List of 'Keys' for remote mastership images.
     */
    List remoteMastershipImageKey = new Vector();

    /**
     * Constructor for TestRecordPlanningArtifactItemProvider.
     * 
     * @param adapterFactory
     */
    public TestRecordPlanningArtifactItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
        // This single key goes with every getImage call, along with the flag that tells whether
        // the artifact is mastered elsewhere.
        remoteMastershipImageKey.add("masteredremotely"); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.rational.dct.provider.common.ArtifactAdapter#getText(java.lang.Object)
     */
    public String getText(Object object) {
        // Every object handed to this provider must be a CQArtifact; any other type fails the cast
        // with a ClassCastException.
        CQArtifact testArtifact = (CQArtifact) object;
        return TestAssetBrowserUtil.getDisplayName(testArtifact, true);
    }

    /**
     * @see com.ibm.rational.dct.provider.common.ArtifactAdapter#getImage(java.lang.Object)
     */
    public Object getImage(Object object) {
        Image image = null;
        CQArtifact artifact = (CQArtifact) object;
        try {
            // The second argument is true when the artifact is not mastered locally. If the
            // artifact throws a ProviderException, image stays null and the inherited image is
            // used below.
            image = TestAssetBrowserUtil.getImage(artifact, !artifact.isMasteredLocally(),
                    remoteMastershipImageKey);
        } catch (ProviderException ex) {
        }
        // A null image, whether none was found or the lookup failed, falls back to the default
        // artifact image from the superclass.
        if (image == null)
            return super.getImage(object);
        else
            return image;
    }

    /**
     * @see org.eclipse.emf.edit.provider.ITreeItemContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object object) {
        CQArtifact artifact = (CQArtifact) object;
        // The type name must not be null because equals is called on it.
        String artifactTypeName = artifact.getArtifactType().getTypeName();
        // Only the listed type names are leaves; any other name, including an unknown one, reports
        // true even if getChildren later returns an empty list.
        if (artifactTypeName.equals("TMConfiguredTestCase") //$NON-NLS-1$
                || artifactTypeName.equals("TMFileLocation") //$NON-NLS-1$
                || artifactTypeName.equals("TMIteration") //$NON-NLS-1$
                || artifactTypeName.equals("TMConfiguration") //$NON-NLS-1$
                || artifactTypeName.equals("TMConfigurationValue") //$NON-NLS-1$
                || artifactTypeName.equals("TMTestSuite") //$NON-NLS-1$
                || artifactTypeName.equals("TMComputer") //$NON-NLS-1$
                || artifactTypeName.equals("TMComputerGroup")) //$NON-NLS-1$
            return false;
        else
            return true;
    }

    /**
     * @see org.eclipse.emf.edit.provider.itemProvider.ItemProvider#getChildren(java.lang.Object)
     */
    public Collection getChildren(Object object) {
        CQArtifact testArtifact = (CQArtifact) object;
        // The artifact's provider location must be a CQProviderLocation. It is handed to every
        // child query so the query runs against the same location.
        CQProviderLocation cqProviderLocation = (CQProviderLocation) testArtifact
                .getProviderLocation();
        // The checks run in a fixed order and the first kind that matches wins, so an asset
        // registry is recognised before it could match any later test. An artifact that matches
        // none of them falls through to the empty list.
        if (TestAssetBrowserUtil.isAssetRegistry(testArtifact))
            return getChildrenForAssetRegistry(testArtifact);
        else
            // test plan
            if (TestAssetBrowserUtil.isTestPlan(testArtifact))
                return TestAssetBrowserQueryUtil.getChildrenForTestPlan(testArtifact,
                        cqProviderLocation, this);
            else
                // test case
                if (TestAssetBrowserUtil.isTestCase(testArtifact))
                    return TestAssetBrowserQueryUtil.getChildrenForTestCase(testArtifact,
                            cqProviderLocation, this, false);
                else
                    // configuration attribute
                    if (TestAssetBrowserUtil.isConfigurationAttribute(testArtifact))
                        return TestAssetBrowserQueryUtil.getChildrenForConfigurationAttribute(
                                testArtifact, cqProviderLocation, this);
                    else
                        // folder
                        if (TestAssetBrowserUtil.isFolder(testArtifact))
                            return TestAssetBrowserQueryUtil.getChildrenForFolder(testArtifact,
                                    cqProviderLocation, this);

        // Collections.EMPTY_LIST cannot be modified, so callers must not add to the result in this
        // case.
        return Collections.EMPTY_LIST;
    }

    /**
     * Create and return the collection of children for asset registry artifact.
     * 
     * @param testAssetRegistryArtifact
     * @return
     */
    public Collection getChildrenForAssetRegistry(CQArtifact testAssetRegistryArtifact) {
        // Builds fresh transient group nodes on each call, always four in this order: test plans,
        // test suites, iterations, file locations. All of them are rooted at the same registry
        // artifact.
        EList children = new BasicEList();
        children.add(new TestPlanTransientItemProvider(testAssetRegistryArtifact));
        children.add(new TestSuiteTransientItemProvider(testAssetRegistryArtifact));
        children.add(new TestIterationTransientItemProvider(testAssetRegistryArtifact));
        children.add(new TestFileLocationTransientItemProvider(testAssetRegistryArtifact));
        return children;
    }

    /**
     * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#createDragAndDropCommand(org.eclipse.emf.edit.domain.EditingDomain,
     *      java.lang.Object, float, int, int, java.util.Collection)
     */
    protected Command createDragAndDropCommand(EditingDomain domain, Object owner, float location,
            int operations, int operation, Collection collection) {
        // UnexecutableCommand can never execute, so any drop onto a test artifact in this view is
        // disabled.
        return UnexecutableCommand.INSTANCE;
    }

    /**
     * Creates the property descriptor for the given attribute of the artifact.
     */
    protected org.eclipse.emf.edit.provider.ItemPropertyDescriptor createItemPropertyDescriptor(
            CQArtifact artifact, com.ibm.rational.dct.artifact.core.Attribute attribute) {
        // Script and log file locations of a file location get a read-only item
        // descriptor.
        if (TestAssetBrowserUtil.isFileLocation(artifact)
                && (attribute.getName().equalsIgnoreCase("ScriptFilesLocation") || attribute //$NON-NLS-1$
                        .getName().equalsIgnoreCase("LogFilesLocation"))) { //$NON-NLS-1$
            // The attribute name is matched without regard to case, so a name such as
            // "scriptfileslocation" also gets this descriptor. The adapter factory must be a
            // ComposeableAdapterFactory because its root factory is passed to the descriptor.
            return new FileLocationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                    .getRootAdapterFactory(), getResourceLocator(), "", "", null, false, attribute); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Every other attribute, and every attribute of an artifact that is not a file location,
        // gets the inherited descriptor.
        return super.createItemPropertyDescriptor(artifact, attribute);
    }

    /**
     * @see org.eclipse.jface.viewers.ILabelDecorator#decorateImage(org.eclipse.swt.graphics.Image,
     *      java.lang.Object)
     */
    public Image decorateImage(Image image, Object element) {
        // Under the JFace decorator contract, a null return means the image is left as it is.
        return null;
    }

    /**
     * @see org.eclipse.jface.viewers.ILabelDecorator#decorateText(java.lang.String,
     *      java.lang.Object)
     */
    public String decorateText(String text, Object element) {
        // Under the JFace decorator contract, a null return means the text is left as it is.
        return null;
    }

    /**
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void addListener(ILabelProviderListener listener) {
    }

    /**
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
     *      java.lang.String)
     */
    public boolean isLabelProperty(Object element, String property) {
        // Returning false tells viewers that no property change requires this label to be
        // refreshed.
        return false;
    }

    /**
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void removeListener(ILabelProviderListener listener) {
    }
}
