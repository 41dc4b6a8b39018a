package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

/**
 * A derivation of java.io.File which gives a faster
 * way to get directories.  We rename it FileEx to avoid
 * confusion.
 * 
 * @see java.io.File
 */
public class FileEx extends File 
{
	/**
	 * When m_bKnowIsDir is set, isDirectory answers from m_bIsDir without touching the file
	 * system.
	 */
	boolean m_bKnowIsDir = false;
	boolean m_bIsDir = false;
	static int WINDOWS_MAX_PATH_LEN = 250;
	static int LINUX_MAX_PATH_LEN = 1024;
	
	private static final long serialVersionUID = 301077366599181567L;
	
	/**
	 * @see java.io.File
	 */
	public FileEx(String sPath) 
	{
		super(sPath);
		m_bKnowIsDir = false;
	}
	
	
	/**
	 * Used if we know if it's a directory - may save a stat call.
	 * 
	 * @param sPath - path to file
	 * @param bIsDir - is the file a directory (NOTE: valid on all platforms)
	 */
	public FileEx(String sPath, boolean bIsDir) 
	{
		super(sPath);
		m_bIsDir = bIsDir;
		m_bKnowIsDir = true;
	}
	
	public FileEx(File f)
	{
		super(f.getPath());
		m_bKnowIsDir = false;
	}
	
	public void copy2(FileEx to) 
	{
		try 
		{
			// Streams are closed only on the success path; a failed copy is reported
			// to the caller as an unchecked exception.
			OutputStream tos = new FileOutputStream(to);
			InputStream from = new FileInputStream(this);
			byte buffer[] = new byte[1000]; 
			int nLen = 0; 
			// A read of 0 or -1 ends the loop.
			while ((nLen=from.read(buffer)) > 0) 
			{
				tos.write(buffer, 0, nLen);
			}
			from.close();
			tos.close();
		} catch (Exception e) { 
			throw new RuntimeException(e);
			
		}
	}
	   
		// Renames through the source control manager so that source control
		// also learns about the rename.
		public boolean renameTo(File to)
		{
			return SourceControlManager.getInstance().renameFileSystem(getPath(), to.getPath());
		}
	
	/**
	 * Overloaded method.
	 * 
	 * @return true if the entry is a directory, false otherwise
	 */
	public boolean isDirectory()
	{
		if (m_bKnowIsDir)
			return m_bIsDir;
		return super.isDirectory();
	}
	
	/**
	 * Lists the directory contents and like java.io.File but
	 * more efficiently.
	 * 
	 * @see java.io.File 
	 * 
	 * @param f - file to list
	 * @return array of files in the directory.  One will
	 * 			have to call isDirectory to learn which
	 * 			ones are directories
	 */
	public FileEx[] listFilesEx(FileEx f)
	{
		return listFilesEx(f.getAbsolutePath());
	}
	
	/**
	 * 
	 * @return the max pathname length
	 */
	public static int getMaxPathLen()
	{
		if (OperatingSystem.getInstance().isWindows())
			return WINDOWS_MAX_PATH_LEN;
		return LINUX_MAX_PATH_LEN;
	}
	
	/**
	 * Checks whether the absolute path is longer than the maximum
	 * path length of the platform.
	 */
	public boolean isPath2Long()
	{
		// Compares against the current platform limit, e.g. a 260 character path is too long on
		// Windows (limit 250) but not elsewhere.
		if (getAbsolutePath().length() > getMaxPathLen())
			return true;
		return false;
	}
	
	/**
	 * 
	 * Lists the directory contents using the native specific file stat capabilities
	 * which it uses if it can more efficiently.
	 * 
	 * @param sDir - directory to list
	 * @return File[] like a java.io.File.listFiles call 
	 * @see java.io.File 
	 */
	public FileEx[] listFilesEx(String sDir)
	{
		FileStat[] fstat = new FileStat[0];
		boolean bFailed = false;
		
		// Without native stat support the standard listing is used; an unreadable or missing
		// directory gives an empty array.
		if (!OperatingSystem.getInstance().supportsFileStat())
		{
			File file = new File(sDir);
			File[] list = file.listFiles();
			if (list == null)
			{
				return new FileEx[0];
			}
			FileEx[] fileex = new FileEx[list.length];
			for (int i=0; i < list.length; i++)
			{
				fileex[i] = new FileEx(list[i]);
			}
			return fileex;
		}
		try
		{
			fstat = OperatingSystem.getInstance().listFileStat(sDir);
		}
		catch (Exception e)
		{
			bFailed = true;
		}
		
		// Native listing failures are reported as an empty directory rather than as an error.
		if (bFailed)
		{
			return new FileEx[0];
		}
		
		LinkedList fileList = new LinkedList();
		for (int i=0; i < fstat.length; i++)
		{
			String sName = fstat[i].getName();
			// The native listing includes "." and "..", which java.io.File.listFiles leaves out.
			if (sName.equals(".") || sName.equals(".."))
				continue;
			boolean bIsDir = fstat[i].isDir();
			// The directory flag from the stat result is stored, so later isDirectory calls need
			// no extra stat.
			fileList.add(new FileEx(sDir + File.separator + sName, bIsDir));
		}	
		return (FileEx[])fileList.toArray(new FileEx[0]);
	}
}
