/*
 * A java.util.logging.FileHandler subclass whose constructors each pass their arguments unchanged
 * to the matching FileHandler constructor and add no behaviour of their own.
 */
package com.ibm.rational.common.logging.core;

import java.io.IOException;
import java.util.logging.FileHandler;

public class CMDefaultFileHandler extends FileHandler {

	public CMDefaultFileHandler() throws IOException, SecurityException {
		super();
	}

	public CMDefaultFileHandler(String pattern) throws IOException,
			SecurityException {
		super(pattern);
	}

	public CMDefaultFileHandler(String pattern, boolean append)
			throws IOException, SecurityException {
		super(pattern, append);
	}

	/**
	 * The limit is the byte size at which output rotates to the next of count files, and %g in the
	 * pattern becomes the generation number.
	 */
	public CMDefaultFileHandler(String pattern, int limit, int count)
			throws IOException, SecurityException {
		super(pattern, limit, count);
	}

	public CMDefaultFileHandler(String pattern, int limit, int count,
			boolean append) throws IOException, SecurityException {
		super(pattern, limit, count, append);
	}
}
