/*
 * Supplies test navigator proxy nodes for rmt files. create wraps each file in an RmtFile node
 * that has no children and shows the file name without its rmt extension. Every node shows the
 * same icon, which getRmtImage loads from the plugin on first use and keeps in a static field. The
 * nodes report no identifier, no adapter and no underlying resource.
 */
package com.ibm.rational.test.mt.navigator;

import com.ibm.rational.test.mt.execution.ExecutionPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.hyades.test.ui.navigator.IFileProxyFactory;
import org.eclipse.hyades.test.ui.navigator.IProxyNode;
import org.eclipse.swt.graphics.Image;

/**
 * Factory to supply RmtFile proxy nodes.
 * 
 *
 */
public class RmtFileFactory implements IFileProxyFactory {
    
    /**
     * One image is shared by every RmtFile node of every factory instance, so it is created once
     * rather than per node.
     */
    private static Image rmtImage = null;
    
    /**
     * Constructor
     */
    public RmtFileFactory() {
        super();
    }

    /* (non-Javadoc)
     * @see org.eclipse.hyades.test.ui.navigator.IFileProxyFactory#create(org.eclipse.core.resources.IFile, java.lang.Object)
     */
    public IProxyNode create(IFile file, Object parent) {
        // The parent argument is ignored; the node reports the file's own container as its parent
        // instead.
        return new RmtFile(file);
    }
    
    /**
     * Holds only the wrapped file; every other answer is a constant or is derived from that file.
     */
    protected class RmtFile implements IProxyNode {
        
        IFile rmtFile = null;

        /**
         * Construct
         */
        protected RmtFile(IFile rmtFile) {
            super();
            this.rmtFile = rmtFile;
        }

        /* (non-Javadoc)
         * @see org.eclipse.hyades.test.ui.navigator.IProxyNode#getChildren()
         */
        public IProxyNode[] getChildren() {
            // rmt files are leaves in the navigator, so an empty array is returned instead of
            // null.
            return new IProxyNode[0];
        }

        /* (non-Javadoc)
         * @see org.eclipse.hyades.test.ui.navigator.IProxyNode#getImage()
         */
        public Image getImage() {
            return getRmtImage();
        }

        /* (non-Javadoc)
         * @see org.eclipse.hyades.test.ui.navigator.IProxyNode#getParent()
         */
        public Object getParent() {
            // Returns the workspace container of the file, not the parent that was passed to
            // create.
            return rmtFile.getParent();
        }

        /* (non-Javadoc)
         * @see org.eclipse.hyades.test.ui.navigator.IProxyNode#getText()
         */
        public String getText() {
            String name = rmtFile.getName();
            String ext = rmtFile.getFileExtension();
			// Strip the rmt extension from the displayed name.
			if (ext.equalsIgnoreCase("rmt")) {
				// The check ignores case, and the extra 1 removes the dot. For example,
				// "suite.rmt" has length 9 and extension length 3, so substring(0, 5) gives
				// "suite"; "A.RMT" gives "A".
				return name.substring(0, name.length() - ext.length() -1);
			} else {
				return name;
			}
        }

        /* (non-Javadoc)
         * @see org.eclipse.hyades.test.ui.navigator.IProxyNode#getAdapter(java.lang.Class)
         */
        public Object getAdapter(Class adapterType) {
            // No adapters are offered for this node, whatever type is requested.
            return null;
        }

        /* (non-Javadoc)
         * @see org.eclipse.hyades.test.ui.navigator.IProxyNode#getIdentifier()
         */
        public String getIdentifier() {
            return ""; //$NON-NLS-1$
        }

        /* (non-Javadoc)
         * @see org.eclipse.hyades.test.ui.navigator.IProxyNode#getUnderlyingResource()
         */
        public IResource getUnderlyingResource() {
            return null;
        }

    }
    
    public static Image getRmtImage() {
        // The first call creates the image from icons/mt16.gif in this plugin; later calls return
        // the cached instance.
        if (rmtImage == null)
            rmtImage = ExecutionPlugin.imageDescriptorFromPlugin(ExecutionPlugin.getPluginId(), 
                    "icons/mt16.gif").createImage();
        
        return rmtImage;
    }

}
