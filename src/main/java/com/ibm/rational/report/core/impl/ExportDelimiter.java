/*
 * Pairs the delimiter text written into an export with the label shown to users; toString returns
 * the label, so lists that display the object show that label.
 */
package com.ibm.rational.report.core.impl;

public class ExportDelimiter {
	
	private String delimiterString_;
	private String displayString_;
	
	public ExportDelimiter(String delimiterString, String displayString) {
		super();
		this.delimiterString_ = delimiterString;
		this.displayString_ = displayString;
	}
	
	public String getDisplayString(){
		return this.displayString_;
	}
	
	@Override
	public String toString(){
		return getDisplayString();
	}
	
	public String getDelimiterString(){
		return this.delimiterString_;
	}

}
