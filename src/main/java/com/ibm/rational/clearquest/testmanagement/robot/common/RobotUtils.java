package com.ibm.rational.clearquest.testmanagement.robot.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the Robot integration: reading a Robot project file, decoding the script reference a
 * test suite's implementor holds, and opening or playing back a script in Robot.
 */
public class RobotUtils {

	/**
	 * Reads the descriptor of the project whose project file is given. The file holds
	 * "key=value" lines; Name and TestAssetPath (relative to the project file's directory) are
	 * read, and default to the file's name and its directory. Null when the file is not there.
	 */
	public static RobotProjectDescriptor getProjectDescriptor(File projectFile) {
		// Also returns null for a directory or a path that does not exist.
		if (projectFile == null || !projectFile.isFile())
			return null;
		Properties props = new Properties();
		InputStream in = null;
		try {
			in = new FileInputStream(projectFile);
			props.load(in);
		} catch (IOException e) {
			// A file that cannot be read counts as no project. The finally block closes the stream
			// either way.
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
		RobotProjectDescriptor descriptor = new RobotProjectDescriptor();
		// Made absolute first, so a bare file name still has a parent directory.
		File location = projectFile.getAbsoluteFile().getParentFile();
		descriptor.projectLocation = location.getAbsolutePath();
		String sName = projectFile.getName();
		int nDot = sName.lastIndexOf('.');
		// The default name drops only the last extension, so "demo.proj" gives "demo", while
		// ".proj" is kept whole. The name is trimmed either way.
		descriptor.projectName = props.getProperty("Name", (nDot > 0) ? sName.substring(0, nDot) : sName).trim(); //$NON-NLS-1$
		String sAssets = props.getProperty("TestAssetPath"); //$NON-NLS-1$
		if (sAssets == null || sAssets.trim().length() == 0) {
			descriptor.testAssetPath = descriptor.projectLocation;
		} else {
			File assets = new File(sAssets.trim());
			// A relative asset path is resolved against the project file's directory, not the
			// working directory.
			if (!assets.isAbsolute())
				assets = new File(location, sAssets.trim());
			descriptor.testAssetPath = assets.getAbsolutePath();
		}
		return descriptor;
	}

	/**
	 * Decodes a resource of the form
	 * &lt;EncodedScript&gt;&lt;Project data="..."/&gt;&lt;Script data="..."/&gt;&lt;/EncodedScript&gt;.
	 * Parts that are missing stay null.
	 */
	public static TestImplementorResourceInfo parseImplementorResource(String resource) {
		TestImplementorResourceInfo info = new TestImplementorResourceInfo();
		if (resource == null)
			return info;
		info.projectPath = getData(resource, InternalConstants.ROBOT_SUITE_RSC_XML_TAG_PROJECT);
		info.scriptName = getData(resource, InternalConstants.ROBOT_SUITE_RSC_XML_TAG_Script);
		return info;
	}

	private static String getData(String resource, String sTag) {
		// Only the first match counts. The value cannot contain a double quote, and whitespace
		// must separate tag and attribute. The tag name goes into the pattern unquoted.
		Matcher m = Pattern.compile("<" + sTag + "\\s+" + InternalConstants.ROBOT_SUITE_RSC_XML_ATT_DATA + "=\"([^\"]*)\"").matcher(resource); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return m.find() ? m.group(1) : null;
	}

	/**
	 * Opens the script in Robot.
	 */
	public static void openScript(String sProjectPath, String sScriptName) throws RobotIntegrationException {
		// Checked first, so no native method is called when the library did not load, and a
		// missing Robot gives a readable message.
		checkInstalled();
		RobotNative.openScript(sProjectPath, sScriptName);
	}

	/**
	 * Plays the script back in Robot and returns when the playback is over.
	 */
	public static void playbackScript(String sProjectPath, String sScriptName) throws RobotIntegrationException {
		checkInstalled();
		RobotNative.playbackScript(sProjectPath, sScriptName);
	}

	private static void checkInstalled() throws RobotIntegrationException {
		if (!RobotNative.isRobotInstalled())
			throw new RobotIntegrationException(Messages.getString("RobotUtils.robot_not_installed")); //$NON-NLS-1$
	}
}
