package com.ibm.rational.common.core.document;

/**
 * Thrown when an attachment file cannot be opened.
 */
public class AttachmentException extends Exception {

	/**
	 * A fixed serial version keeps serialized instances readable as long as the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	public AttachmentException(String message, Throwable cause) {
		super(message, cause);
	}
}
