package com.ibm.rational.common.core.document;

import java.io.File;

import org.eclipse.core.runtime.IPath;

/**
 * Contract for the single attachment handler the plug-in loads from the attachmentHandler
 * extension point; every open variant may throw AttachmentException and returns an object whose
 * meaning the implementation defines.
 */
public interface AttachmentHandler extends AttachmentOpenDelegator {

	/**
	 * Attempts to open the file located at <tt>path</tt>. This method will
	 * attempt to find an editor using the native OS editor association (by
	 * file extension name).
	 * 
	 * @param path
	 *            OS-independent path to the file to open.
	 * @return Object
	 */
	public abstract Object open(IPath path) throws AttachmentException;

	/**
	 * Attempts to open the file located in {@code file}. This method will
	 * attempt to find an editor using the {@code extension} to specify which
	 * type of editor to use.
	 * 
	 * @param file
	 *            Full path to the file to open.
	 * @param extension
	 *            Any valid identifier that will allow the tool to determine
	 *            which type of editor to use (eg, a file extension).
	 * @return Object
	 */
	public abstract Object open(File file /* File path spec */, String extension)
			throws AttachmentException;

	/**
	 * Attempts to open the file located in {@code file}.
	 * 
	 * @param file
	 *            Full path to the file to open.
	 * @return Object
	 * @throws AttachmentException
	 */
	public abstract Object open(File file /* File path spec */)
			throws AttachmentException;

}
