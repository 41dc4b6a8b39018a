package com.ibm.rational.common.document.ide;

import java.io.File;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.ide.FileStoreEditorInput;

/**
 * The editor input of an attachment file on the local file system. Text and system editors open
 * it as they open any file outside the workspace; it is not restored at the next start.
 */
public class SimpleFileEditorInput extends FileStoreEditorInput {

	private final File file_;

	public SimpleFileEditorInput(File file) {
		// The local file store gives editors the file's location and name. file_ keeps the File
		// itself for getFile.
		super(EFS.getLocalFileSystem().fromLocalFile(file));
		file_ = file;
	}

	/**
	 * Returns the attachment file.
	 */
	public File getFile() {
		return file_;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IPersistableElement#getFactoryId()
	 */
	public String getFactoryId() {
		// Still named although getPersistable returns null, for callers that ask the input
		// directly.
		return AttachmentFileFactory.getFactoryId();
	}

	/**
	 * Not kept with the workbench state (the factory restores no element), so no editor is left
	 * to fail at the next start.
	 */
	public IPersistableElement getPersistable() {
		return null;
	}
}
