package com.ibm.rational.clearquest.testmanagement.services.repository.core;

/**
 * Class for stats to reflect repository-side files
 */
class FileStat {
	
	protected String m_sFileName;
	protected boolean m_bIsDir;
	
	/**
	 * sPath is kept as given and returned by getName().
	 */
	public FileStat( String sPath, boolean bIsDir ) {
		m_sFileName = sPath;
		m_bIsDir = bIsDir;
	}

	/**
	 * Get name of File. 
	 * @return String - Name of file.
	 */
	public String getName() {
		return m_sFileName;
	}
	
	/**
	 * @return boolean - Is this a directory?
	 */
	public boolean isDir() {
		return m_bIsDir;
	}
}
