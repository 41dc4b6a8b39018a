package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class CommandLineTool {
	/**
	 * Reads stderr on a separate thread while stdout is read, so neither pipe can fill and stall
	 * the child. A null vector discards that stream's lines; a non-null one is cleared and refilled
	 * with one entry per line. IOException is swallowed and the vectors keep whatever was read.
	 */
	protected void exec(String[] cmdArray, Vector so, Vector se, File dir) {
		Process proc = null;
		BufferedReader stdout = null;
		BufferedReader stderr = null;
		try {
			proc = Runtime.getRuntime().exec(cmdArray, null, dir);
			String outline;
			stderr = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
			if (se != null)
				se.clear();
			final BufferedReader errReader = stderr;
			final Vector errVec = se;
			Thread errThread = new Thread() {
				public void run() {
					try {
						String errline = errReader.readLine();
						while (errline != null) {
							if (errVec != null)
								errVec.add(errline);
							errline = errReader.readLine();
						}
					} catch (IOException e) {
					}
				}
			};
			errThread.start();
			stdout = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			if (so != null)
				so.clear();
			outline = stdout.readLine();
			while (outline != null) {
				if (so != null)
					so.add(outline);
				outline = stdout.readLine();
			}
			errThread.join();
		} catch (IOException e) {
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			try {
				if (stdout != null)
					stdout.close();
				if (stderr != null)
					stderr.close();
			} catch (IOException e1) {
			}
		}
	}
}
