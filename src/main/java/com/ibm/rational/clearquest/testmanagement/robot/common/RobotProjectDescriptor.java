package com.ibm.rational.clearquest.testmanagement.robot.common;

/**
 * What the integration needs to know of a Robot project: its name, the directory of its project
 * file and the directory holding its test assets (Scripts, Log).
 */
public class RobotProjectDescriptor {
	/**
	 * When filled by RobotUtils.getProjectDescriptor, both paths are absolute and the name is
	 * trimmed.
	 */
	public String projectName;
	public String projectLocation;
	public String testAssetPath;
}
