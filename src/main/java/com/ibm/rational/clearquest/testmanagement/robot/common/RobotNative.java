package com.ibm.rational.clearquest.testmanagement.robot.common;

import java.io.File;

/**
 * JNI access to Robot. The native side lives in the integration library cqtmrbtext.dll in the
 * Robot install directory (system property ratl.rthome, else the RATL_RTHOME environment variable);
 * it drives Robot through its COM object and answers ErrCode values. Without Robot (and so on any
 * system other than Windows) the library is absent and Robot counts as not installed.
 */
public class RobotNative {

	private static final String LIBRARY = "cqtmrbtext.dll"; //$NON-NLS-1$

	private static boolean m_bLoaded = false;

	static {
		// Runs once, when the class initializes. Any failure only leaves m_bLoaded false, and
		// isRobotInstalled reports it later.
		String sHome = getRobotInstallDir();
		if (sHome != null) {
			File lib = new File(sHome, LIBRARY);
			if (lib.exists()) {
				try {
					System.load(lib.getAbsolutePath());
					m_bLoaded = true;
				} catch (UnsatisfiedLinkError e) {
				} catch (SecurityException e) {
				}
			}
		}
	}

	/**
	 * The Robot install directory, or null when none is configured.
	 */
	public static String getRobotInstallDir() {
		// The system property takes precedence over the environment variable.
		String sHome = System.getProperty(InternalConstants.PROP_NAME_RATL_HOME);
		if (sHome == null)
			sHome = System.getenv("RATL_RTHOME"); //$NON-NLS-1$
		return sHome;
	}

	/**
	 * False when no install directory exists; throws when Robot is there but the integration
	 * library cannot be loaded from it.
	 */
	public static boolean isRobotInstalled() throws RobotIntegrationException {
		String sHome = getRobotInstallDir();
		// A configured path that is not a directory counts as Robot not installed, not as an
		// error.
		if (sHome == null || !new File(sHome).isDirectory())
			return false;
		if (!m_bLoaded)
			throw new RobotIntegrationException(ErrCode.E_SYSLIB_NO_LIB, new String[] { new File(sHome, LIBRARY).getAbsolutePath() });
		return true;
	}

	static void openScript(String sProjectPath, String sScriptName) throws RobotIntegrationException {
		check(native_openScript(sProjectPath, sScriptName));
	}

	static void playbackScript(String sProjectPath, String sScriptName) throws RobotIntegrationException {
		check(native_playbackScript(sProjectPath, sScriptName));
	}

	private static void check(int nErrCode) throws RobotIntegrationException {
		// Any code other than E_OK becomes an exception carrying that code, with no message
		// arguments.
		if (nErrCode != ErrCode.E_OK)
			throw new RobotIntegrationException(nErrCode, new String[0]);
	}

	private static native int native_openScript(String sProjectPath, String sScriptName);

	private static native int native_playbackScript(String sProjectPath, String sScriptName);
}
