/*
 * Loads an rmt workspace file through EMF and returns its first test suite. Before returning the
 * suite it fills in a missing name and type. Files with any other extension, or with no suite,
 * give null.
 */
package com.ibm.rational.test.mt.navigator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.core.util.EMFUtil;

public class RmtHTNConverter
{
    /**
     * Construct
     */
    public RmtHTNConverter() {
        super();
    }

    /**
     * Does nothing; no configuration data is used.
     */
    public void setInitializationData(IConfigurationElement config, 
                                      String propertyName, 
                                      Object data) 
        throws CoreException {
    }

    /**
     * Loads an rmt file and returns its test suite, or null if there is none.
     */
    public Object getObjectFromResource(IResource res) {
        // getFileExtension can return null for a name without an extension, so the null check
        // comes before the comparison.
        String ext = res.getFileExtension();
        if (ext != null && ext.equalsIgnoreCase("rmt")) //$NON-NLS-1$
        {
            // res is cast to IFile, so it must be a file rather than a folder or project.
            EObject[] objs = EMFUtil.load(null, (IFile)res);
            for (int i=0; i<objs.length; i++) {
                // Only the first TPFTestSuite found is returned; any later suites in the same file
                // are ignored.
                if (objs[i] instanceof TPFTestSuite) {
                    TPFTestSuite tsuite = (TPFTestSuite)objs[i];
                    // A null or empty name is replaced by the file name with its extension, for
                    // example "login.rmt".
                    if (tsuite.getName() == null || tsuite.getName().equals("")) //$NON-NLS-1$
                        tsuite.setName(res.getName());
                    // A suite with no type is given the MT test suite type, which TypeValidator
                    // accepts.
                    if (tsuite.getType() == null) 
                        tsuite.setType("com.ibm.rational.test.mt.mtTestSuite"); //$NON-NLS-1$
                    return tsuite;
                }
            }
        }
        return null;
    }

}
