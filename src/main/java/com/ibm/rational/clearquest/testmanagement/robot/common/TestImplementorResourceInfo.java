package com.ibm.rational.clearquest.testmanagement.robot.common;

/**
 * The Robot script a test suite's implementor names: the project file path and the script name.
 * Either is null when the resource does not name it.
 */
public class TestImplementorResourceInfo {
	/**
	 * Values are taken exactly as written in the data attribute; XML entities are not decoded.
	 */
	public String projectPath;
	public String scriptName;
}
