package com.ibm.rational.clearquest.testmanagement.services.uri;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;

/**
 * Reference to a test asset file as it is stored in the repository. Two forms exist:
 * <ul>
 * <li>scheme id 0, a path relative to a named file location of the asset registry:
 * <code>cqtm://&lt;file location name&gt;/&lt;relative path&gt;</code>. It is resolved to a local
 * path through the file location (and, under CM, the iteration's view).</li>
 * <li>scheme id 1, a literal file system path: <code>file:&lt;path&gt;</code>. A string with
 * neither prefix is read as such a path.</li>
 * </ul>
 * The CM object id travels beside the string form; it is not part of it.
 */
public class URI {

	public static final int SCHEME_FILELOCATION = 0;
	public static final int SCHEME_FILE = 1;

	private static final String FILELOCATION_PREFIX = "cqtm://"; //$NON-NLS-1$
	private static final String FILE_PREFIX = "file:"; //$NON-NLS-1$

	private int m_nSchemeId;
	private String m_sFileLocationName;
	private String m_sPath;
	private String m_sCCOid;

	/**
	 * Parses the string form of a URI.
	 */
	public URI(String sURI) throws CQServiceException {
		// Reads the string as a URI with no CM object id.
		this(sURI, null, true);
	}

	/**
	 * @param s the string form of a URI when bIsURI is true, else a file system path
	 * @param sCCOid the CM object id of the file, may be null or empty
	 */
	public URI(String s, String sCCOid, boolean bIsURI) throws CQServiceException {
		// Null and empty strings are rejected in both modes.
		if (s == null || s.length() == 0)
			throw new CQServiceException(Message.fmt(Messages.getString("URI.invalid"), String.valueOf(s))); //$NON-NLS-1$
		m_sCCOid = sCCOid;
		// Defaults to a file system path. When bIsURI is false, s is kept unchanged as that path.
		m_nSchemeId = SCHEME_FILE;
		m_sPath = s;
		if (!bIsURI)
			return;
		if (s.startsWith(FILELOCATION_PREFIX)) {
			String rest = s.substring(FILELOCATION_PREFIX.length());
			int nSlash = rest.indexOf('/');
			String sName = (nSlash == -1) ? rest : rest.substring(0, nSlash);
			if (sName.length() == 0)
				throw new CQServiceException(Message.fmt(Messages.getString("URI.invalid"), s)); //$NON-NLS-1$
			m_nSchemeId = SCHEME_FILELOCATION;
			m_sFileLocationName = unescape(sName);
			m_sPath = (nSlash == -1) ? "" : rest.substring(nSlash + 1); //$NON-NLS-1$
		} else if (s.startsWith(FILE_PREFIX)) {
			// "file:/tmp/a" gives the path "/tmp/a". A string with neither prefix keeps its full
			// text as the path.
			m_sPath = s.substring(FILE_PREFIX.length());
		}
	}

	/**
	 * Makes a URI relative to the given file location for the local path sPath.
	 * 
	 * @param nType 1 for the log location, 2 for the script location
	 */
	public URI(String sPath, String sCCOid, int nType, FileLocation fileLocation) throws CQServiceException {
		if (sPath == null || sPath.length() == 0)
			throw new CQServiceException(Message.fmt(Messages.getString("URI.invalid"), String.valueOf(sPath))); //$NON-NLS-1$
		if (fileLocation == null)
			throw new CQServiceException(Message.fmt(Messages.getString("URI.not.in.file.location"), sPath)); //$NON-NLS-1$
		m_sCCOid = sCCOid;
		m_nSchemeId = SCHEME_FILELOCATION;
		m_sFileLocationName = fileLocation.getName();
		// Backslashes become '/', so the stored path matches the string form on every platform.
		m_sPath = fileLocation.getFileLocationRelativePath(sPath, nType).replace('\\', '/');
	}

	/**
	 * Makes a URI relative to the file location of the project that contains sPath.
	 */
	public URI(String sPath, String sCCOid, int nType, CQProject project) throws CQServiceException {
		// If no location of the project contains sPath, a null location reaches the constructor
		// above, which throws "not in file location".
		this(sPath, sCCOid, nType, project.getFileLocationManager().findLocationContaining(sPath, nType));
	}

	/**
	 * 0 for a path relative to a file location, 1 for a file system path.
	 */
	public int getSchemeId() {
		return m_nSchemeId;
	}

	/**
	 * The relative path (scheme 0) or the file system path (scheme 1).
	 */
	public String getPath() {
		return m_sPath;
	}

	public String getCCOid() {
		return m_sCCOid;
	}

	/**
	 * Null for a file system path.
	 */
	public String getFileLocationName() {
		return m_sFileLocationName;
	}

	/**
	 * Changes only the name. The relative path stays as it is.
	 */
	public void setFileLocationName(String sName) {
		m_sFileLocationName = sName;
	}

	/**
	 * Resolves the URI to a local path. A relative URI is resolved against the root its file
	 * location has for the iteration (through the iteration's view when under CM); the test type
	 * does not change where a file location lies.
	 * 
	 * @param nType 1 for the log location, 2 for the script location
	 */
	public Path toPath(CQProject project, Iteration iteration, int nType, String sTestType) throws CQServiceException {
		if (m_nSchemeId == SCHEME_FILE)
			return new Path(m_sPath);
		// Throws when the project has no file location of the stored name.
		FileLocation fileLocation = project.findByName(m_sFileLocationName);
		if (fileLocation == null)
			throw new CQServiceException(Message.fmt(Messages.getString("URI.no.file.location"), m_sFileLocationName)); //$NON-NLS-1$
		String sRoot = fileLocation.resolve(iteration, nType);
		return new Path(sRoot).append(m_sPath);
	}

	public String toString() {
		if (m_nSchemeId == SCHEME_FILE)
			return FILE_PREFIX + m_sPath;
		return FILELOCATION_PREFIX + escape(m_sFileLocationName) + "/" + m_sPath; //$NON-NLS-1$
	}

	private static String escape(String s) {
		// '%' is escaped before '/', so the "%" of "%2F" is not escaped again. Example: "a/b%"
		// becomes "a%2Fb%25".
		return s.replaceAll("%", "%25").replaceAll("/", "%2F"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private static String unescape(String s) {
		// This runs in the reverse order of escape, so "%252F" (an escaped literal "%2F") comes
		// back as "%2F" and not as "/".
		return s.replaceAll("%2F", "/").replaceAll("%25", "%"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
