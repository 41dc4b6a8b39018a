package com.ibm.rational.common.core.document;

import org.eclipse.emf.common.util.EList;

/**
 * Contract for the attachmentDelegator extension; canOpenDocument takes a file name, and
 * getEditorDescriptors receives a list argument named result.
 */
public interface AttachmentOpenDelegator {

	/**
	 * Returns a list of {@code EditorDescriptor}s.
	 * 
	 * @param result
	 * @return {@code EList}
	 */
	public abstract EList getEditorDescriptors(EList result);

	/**
	 * Returns true if {@code fileName} can be opened.
	 * 
	 * @param fileName
	 * @return
	 */
	public abstract boolean canOpenDocument(String fileName);

}
