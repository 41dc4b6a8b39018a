/*
 * Checked exception wrapping a Throwable kept apart from the standard cause, read through
 * getDetail.
 */
package com.ibm.rational.dct.core.internal.settings;

@SuppressWarnings("serial")
public class ProblemTrackingException extends Exception {
	private Throwable detail_;
	public ProblemTrackingException (Throwable t) { detail_ = t; }
	public Throwable getDetail() { return detail_; }
}
