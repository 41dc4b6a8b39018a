package com.ibm.rational.clearquest.testmanagement.services.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.exception.UnRegisteredConsoleAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.OperatingSystem;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.RepositoryException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ShareRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;

import java.io.File;

/**
 * PathEx extends Path to accommodate paths that refer to a Share.
 * A local path such as C:\abc\works\designs\1445\bull.cad can be
 * converted into its network form, such as \\mynode01\abc\works\designs\1445\bull.cad.
 * It also translates a Path into a File through the console adapter
 * of a test type.
 */
public class PathEx extends Path
{
	public PathEx(String sPath) 
	{
		super(sPath);
	}

	public PathEx(PathEx path) 
	{
		super(path);
	}
	
	/**
	 * Checks whether the path can be converted into a UNC path.
	 * @return true if it is network accessible.
	 */
	public boolean isSharedAndNotInClearCase()
	{
		try
		{
			// Check to see if it is directly available on the network
			toUNC();
		}
		catch(RepositoryException e)
		{
			return false;
		}
		return true;
	}
	
	/** 
	 * Converts the path into its network (UNC) form.
	 * 
	 * If the shares are known, a share containing the path is used.
	 * 
	 * If no shares are found, the host name is prefixed to the
	 * remaining segments of the path, stripping leading segments
	 * until an existing file or directory is found.
	 * 
	 * Otherwise, the path is accepted if it is in a ClearCase view,
	 * or the operating system is asked for the UNC form.
	 * 
	 * If all those methods come up dry, a RepositoryException is thrown.
	 */
	public PathEx toUNC() throws RepositoryException
	{
		// A path already in UNC form is returned as a copy with no lookup.
		if(isUNC())
			return new PathEx(this);
		String s;
		if(m_sPath == null)
    		throw new RepositoryException(Messages.getString("PathEx.pathnoprocessed"));
		ShareRecord[] records = OperatingSystem.getInstance().getShares();
		// When shares are known, only they are tried; the host name probing below runs only when
		// none are returned.
		if(records.length > 0)	// For this case, we have shares from an OS source.
		{
			for(int i = 0; i < records.length; i++)
			{
				Path sharePath = records[i].getPath();
				if(startsWith(sharePath))
					return new PathEx(new Path(records[i].getShareName()).toStringWithTrailingSlash() + remainingAfter(sharePath.getSegmentCount()).toString());
			}
		}
		else
		{
			// Work from the left, erasing segments as we go.
			// Check for existence with hostname as an authority,
			// and if found, let the remaining segments be 
			// interpreted as a share.
			Path path = new Path(m_sPath);
			s = "\\\\" + OperatingSystem.getInstance().getHostname();
			Path hostnamePath = new Path(s);
			for(int i = 0; i < path.getSegmentCount(); i++)
			{
				// Drops the first i segments, so the longest remainder is tried first and each
				// existence check hits the file system.
				Path pathRemaining = path.remainingAfter(i);
				Path candidatePath = hostnamePath.append(pathRemaining.toString());
				s = candidatePath.toString();
				File f = new File(s);
				if(f.exists())
					return new PathEx(candidatePath.toString());
			}
		}
       	// ###
       	// ### Can't do anything from share/host info available, try the ClearCase route.
        try
        {
			if(SourceControlManager.getInstance().isDirInView(m_sPath))
				return new PathEx(m_sPath);
			else
			{
		        s = OperatingSystem.getInstance().toUNC(m_sPath);
		        // An empty result from the operating system means no UNC form, which falls through
		        // to the exception.
		        if(s.length() > 0)
		        	return new PathEx(s);
			}
		}
        catch(ClearCaseException ex)
		{
            // ### Did our best effort but it fell short; report the failure below.
		}
        s = Messages.getString("PathEx.cannotconvertpathtounc");
        throw new RepositoryException(s);
	}
	
	public static File toFile(Path p, String sTestType)
	{
		if(p == null)
			return null;
        
        if(sTestType != null && !sTestType.equals(""))
        {
        	try
    		{
    			// Throws if the test type is not registered; only a missing console adapter class
    			// is caught here and falls back to a plain File.
    			IConsoleAdapter consoleAdapter = EclipseTestType.getConsoleAdapter(sTestType);
    			if(consoleAdapter != null && consoleAdapter instanceof IConsoleAdapter2)
    				return ((IConsoleAdapter2)consoleAdapter).translateToFile(p);
    		}
        	catch(UnRegisteredConsoleAdapterException ex1)
        	{
        	}
        }
        return new File(p.toString());
	}
}
