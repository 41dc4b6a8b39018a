package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Trace file writer. Lines are appended to the file, each with a time stamp, only while tracing is
 * on (system property cqtm_debug=true); otherwise write does nothing. Write failures are ignored,
 * since a trace must never break the traced code.
 */
public class Log {

	private String m_sFile;

	public Log(String sFile) {
		m_sFile = sFile;
	}

	public void write(String sLine) {
		// The property is read on every call, so tracing can be switched on or off while the
		// program runs.
		if (!Boolean.getBoolean("cqtm_debug")) //$NON-NLS-1$
			return;
		// The lock is on the class, so that all Log instances writing the same file add whole
		// lines one after another.
		synchronized (Log.class) {
			PrintWriter out = null;
			try {
				// Opened in append mode and closed after each line, so each line is on disk before
				// write returns.
				out = new PrintWriter(new FileWriter(m_sFile, true));
				out.println(new Date() + " " + sLine); //$NON-NLS-1$
			} catch (IOException e) {
				// tracing is best effort
			} finally {
				if (out != null)
					out.close();
			}
		}
	}
}
