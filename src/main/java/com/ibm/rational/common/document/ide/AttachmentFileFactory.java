package com.ibm.rational.common.document.ide;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

/**
 * Element factory for attachment editor inputs. No element is restored.
 */
public class AttachmentFileFactory implements IElementFactory {
    /**
     * The ID string names a different package from this class, so the registration that refers to
     * this factory must use the same string.
     */
    public static final String FACTORY_ID = "com.ibm.rational.dct.document.ide.AttachmentFileFactory"; //$NON-NLS-1$
    
    /**
     * Get the ID of this factory
     */
    public static String getFactoryId() {
        return FACTORY_ID;
    }
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IElementFactory#createElement(org.eclipse.ui.IMemento)
	 */
	public IAdaptable createElement(IMemento memento) {
		// Returning null means a saved attachment editor is never restored when the workbench
		// starts again.
		return null;
	}
}
