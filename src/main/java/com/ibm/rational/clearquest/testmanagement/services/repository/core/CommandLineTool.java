package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class CommandLineTool {
	/**
	 * Reads all of stdout before touching stderr, so the child can stall if it fills the stderr
	 * pipe first. A null vector skips that stream; a non-null one is cleared and refilled with one
	 * entry per line. IOException is swallowed and the vectors keep whatever was read.
	 */
	protected void exec(String[] cmdArray, Vector so, Vector se, File dir) {
		Process proc = null;
		BufferedReader stdout = null;
		BufferedReader stderr = null;
		try {
			proc = Runtime.getRuntime().exec(cmdArray, null, dir);
			String outline;
			String errline;
			if (so != null) {
				stdout = new BufferedReader(new InputStreamReader(proc.getInputStream()));
				so.clear();
				outline = stdout.readLine();
				while (outline != null) {
					so.add(outline);
					outline = stdout.readLine();
				}
			}
			if (se != null) {
				stderr = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
				se.clear();
				errline = stderr.readLine();
				while (errline != null) {
					se.add(errline);
					errline = stderr.readLine();
				}
			}
		} catch (IOException e) {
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
