package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;

/**
 * Base class for providers of ClearCase integration.
 */
public class ClearTool extends CommandLineTool implements ICMProvider
{
    private static String VIEW_PRIVATE_OBJECT = "view private object";
    private static String VIEW_PRIVATE_OBJECT_JP = "view private object"; // Japanese locale
    
    private static String HIJACKED = " [hijacked]";
    private static String HIJACKED_JP = " [hijacked]"; // Japanese locale
    
    private static String RULE = " Rule:";
    
    private static String CHECKEDOUT   = "CHECKEDOUT";
    private static String CHECKEDOUT_JP   = "CHECKEDOUT"; // Japanese locale
    
    private static String VIEW_ATTRIBUTES_SNAPSHOT = "View attributes: snapshot";
    private static String VIEW_ATTRIBUTES_SNAPSHOT_JP = "View attributes: snapshot"; // Japanese locale
    
    private static String MASTER_REPLICA ="master replica:";
    private static String MASTER_REPLICA_JP ="master replica:";
    
    private static String WARNING = "Warning";

    /*
     * This message is returned from pwv if the current working directory is
     * not in view but other certain view related information can still be 
     * extracted. The status message for this condition starts with "** NONE **".
     */
    private static String    NONE = "** NONE **";

    // Constants used to test for different kinds of views.
    private static final int SET_VIEW = 1;
    private static final int WORKINGDIR_VIEW = 2;
    private static final int ROOT = 3;
    
    /**
     * Cached ClearCase install directory, used as base for the location of
     * the cleartool executable. Computed on the first call.
     */
    private static String m_sCCHome = null;
    
    // Returns true if the pwv output reports that there is no view.
    protected boolean isPwvNone(String sPwv)
    {
        if(sPwv.indexOf(NONE) == -1)
            return false;
        else
           return true;
    }

    // On non-Windows systems, checks whether a view has been set with setview.
    public boolean isSetViewActive() throws ClearCaseException
    {
        boolean bSetViewActive = false;
        if (!OperatingSystem.getInstance().isWindows())
        {
            String s = pwv(File.separator, ClearTool.SET_VIEW);
            if(!isPwvNone(s))
            {
              bSetViewActive = true;
            }
        }

        return bSetViewActive;
    }

    /**
     * For the given directory find its nearest existing ancestor (or the directory itself if it
     * exists). If there is no existing ancestor then return null.
     */
    protected File findExistingDescedent(String sParent)
    {
        if (sParent == null)
        {
            return null;
        }
        File file = new File(sParent); 
        while (!file.exists()) 
        {
            sParent = file.getParent();
            if (sParent == null)
            {
                return null;
            }
            file = new File(sParent); 
        }
        return file;
    }
    
    /**
     * Runs cleartool to get the view information for the given path.
     * @param sFile
     * @param nType
     * @return
     * @throws ClearCaseException
     */
    private String pwv(String sFile, int nType) throws ClearCaseException
    {
        String[] cmd;
        String sResult;
        Vector so = new Vector();
        Vector se = new Vector();
        File file = new File(sFile);
        String sDir = null;
        if (!file.exists())
        {
            throw new ClearCaseException();
        }
        if (file.isDirectory())
        {
            sDir = sFile;
        }
        else
        {
            sDir = file.getParent();
        }
        cmd = new String[4];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "pwv";
        cmd[2] = "-short";
        if (nType == SET_VIEW)
        {
            cmd[3] = "-setview";
        }
        else if (nType == WORKINGDIR_VIEW)
        {
            cmd[3] = "-wdview";
        }
        else if (nType == ROOT)
        {
            cmd[3] = "-root";
        }
        exec(cmd, so, se, new File(sDir));
        if (!se.isEmpty())
        {
            throw new ClearCaseException(se.toString());
        }
        else if (so.isEmpty())
        {
            throw new ClearCaseException();
        }
        sResult = (String) so.get(0);
        return sResult;
    }

    protected Vector getlsOfFileOrDescendent(String sParent)
    {
        File file;
        String[] cmd;
        Vector soCC;
        Vector se;
        cmd = new String[5];
        while (sParent != null)
        {
            file = new File(sParent);
            soCC = new Vector();
            se = new Vector();
            cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
            cmd[1] = "ls";
            cmd[2] = "-long";
            cmd[3] = "-directory";
            cmd[4] = file.getAbsolutePath();
            exec(cmd, soCC, se, null);
            if (!soCC.isEmpty())
            {
                return soCC;
            }
            cmd[4] = file.getAbsolutePath().toLowerCase();
            exec(cmd, soCC, se, null);
            if (!soCC.isEmpty())
            {
                return soCC;
            }
            // Nothing found for this path; try its parent.
            sParent = file.getParent();
        }
        return null;
    }
    
    /**
     * Get the state for this Path.
     * @param sPath
     * @return 0 if not under clearcase
     *         1 if not under clearcase but does live in a clearcase view
     *           (view private object)
     *         else a combination of state flags (2 under clearcase, 4 checked out,
     *           0x40 hijacked)
     */
    public int getState(String sPath)
    {
        Vector so;
        int nIndex;
        int nState;
        String extname;
        String fulloutput;
        File fileOrDescendent;
        boolean bExists;
        nState = ClearCaseState.STATE_NOT_IN_VIEW;
        bExists = true;
        fileOrDescendent = new File(sPath);
        if (!fileOrDescendent.exists())
        {
            fileOrDescendent = findExistingDescedent(fileOrDescendent.getParent());
            if (fileOrDescendent == null)
            {
                return ClearCaseState.STATE_NOT_IN_VIEW;
            }
            bExists = false;
        }
        // if not in view, answer not under source control
        if (!isDirInView(fileOrDescendent.getAbsolutePath()))
        {
            return ClearCaseState.STATE_NOT_IN_VIEW;
        }
        so = getlsOfFileOrDescendent(fileOrDescendent.getAbsolutePath());
        if (so == null || so.isEmpty())
        {
            return ClearCaseState.STATE_NOT_IN_VIEW;
        }
        if (bExists)
        {
        	// get topmost line
            fulloutput = (String) so.get(0);
            if (fulloutput.startsWith(VIEW_PRIVATE_OBJECT) || fulloutput.startsWith(VIEW_PRIVATE_OBJECT_JP) )
            {
                return ClearCaseState.STATE_NOT_UNDER_CM;
            }
            else
            {
                nState = ClearCaseState.STATE_UNDER_CM;
            }
            if (fulloutput.endsWith(CHECKEDOUT) || fulloutput.endsWith(CHECKEDOUT_JP) )
            {
                nState |= ClearCaseState.STATE_CHECKEDOUT_SELF_UNRESERVED;
            }
            nIndex = fulloutput.indexOf(RULE);
            if (nIndex != -1)
            {
                extname = fulloutput.substring(0, nIndex).trim();
                if (extname.endsWith(HIJACKED) || extname.endsWith(HIJACKED_JP))
                {
                    nState |= ClearCaseState.STATE_HIJACKED;
                }
            }
            return nState;
        }
        else
        {
            // We know that we queried the parent, so query the path itself again.
            // If the output is empty then the path is not known to clearcase.
            // Otherwise the data doesn't exist in the view but clearcase does know it.
            Vector soCC = new Vector();
            String[] cmd = new String[5];
            cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
            cmd[1] = "ls";
            cmd[2] = "-long";
            cmd[3] = "-directory";
            cmd[4] = sPath;
            exec(cmd, soCC, null, null);
            if (soCC.isEmpty())
            {
                return ClearCaseState.STATE_NOT_UNDER_CM;
            }
            nState = ClearCaseState.STATE_UNDER_CM;
            fulloutput = (String) soCC.get(0);
            if (fulloutput.endsWith(CHECKEDOUT) )
            {
                nState |= ClearCaseState.STATE_CHECKEDOUT_SELF_UNRESERVED;
            }      
        }
        return nState;
    }

    /**
     * Return the stream that applies to the file/directory. If there is no
     * stream, a ClearCaseException is thrown.
     * @param sPath the path to file/directory
     * @return stream name
     */
    public String getStreamName(String sPath) throws ClearCaseException
    {
        Vector so = new Vector();
        Vector se = new Vector();
        String[] cmd = new String[4];
        File path = new File(sPath);
        if(!path.isDirectory())
        	path = path.getParentFile();
        
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "lsstream";
        cmd[2] = "-cview";
        cmd[3] = "-short";
        exec(cmd, so, se, path);
        if (!se.isEmpty())
        	throw new ClearCaseException(se.toString());
        else if (so.isEmpty()) {
        	// This is a non-UCM view, so no stream
        	throw new ClearCaseException();
        }
        else {
	        return (String) so.get(0);
        }
    }

    /**
     * Returns true if this view is a dynamic view.
     * 
     * @param sPath A path in the view
     * @return
     * @throws ClearCaseException
     */
    public boolean isDynamicView(String sPath) throws ClearCaseException
    {
        Vector so = new Vector();
        Vector se = new Vector();
        String[] cmd = new String[4];
        File path = new File(sPath);
        if(!path.isDirectory())
        	path = path.getParentFile();
        
        if (isClearCaseLT())
        	return false;
        
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "lsview";
        cmd[2] = "-long";
        cmd[3] = "-cview";
        exec(cmd, so, se, path);
        if (so.isEmpty()) {
        	return false;
        }
        else {
        	for (Iterator soIter = so.iterator(); soIter.hasNext(); )
        	{
        	    String nextLine = soIter.next().toString();
        	    // For snapshot views the view_attribute line will have "View attributes: snapshot"
        		if (nextLine.startsWith(VIEW_ATTRIBUTES_SNAPSHOT) ||
        				nextLine.startsWith(VIEW_ATTRIBUTES_SNAPSHOT_JP))
        			return false;
        	}
        	return true;
        }
    }

    /**
     * Given a path working from the rightmost segment to the leftmost segment find the first segment that is under
     * clearcase.
     * 
     * @param sPath
     * @return null if not under a clearcase view
     */
    protected String getFirstPathInCC(String sPath)
    {
        int n, nState, i;
        ClearCaseState state;
        Path path;

        path = new Path(sPath); 
        n = path.getSegmentCount();
        for (i = n; i > 0; i--)
        {
            sPath = path.getPathThroughSegment(i);
            nState = getState(sPath);
            state = new ClearCaseState(nState); 
            if (state.isUnderCM())
            {
                return sPath;
            }
        }
        return null;
    }
    
    /**
     * If sPath is in a view return the most shallow (furthest from a drive) directory name that is in a view. If it is
     * not in a view return null;
     */
    public String getViewContaining(String sPath) 
    {
        int n, i;
        Path path;
        int nState;

        path = new Path(sPath); 
        n = path.getSegmentCount();
        for (i = 0; i < n; i++)
        {
            sPath = path.getPathThroughSegment(i + 1);
            if (isDirInView(sPath)) { //  /* if in a view */
                
                if (OperatingSystem.getInstance().isWindows()) {
                    //  Views are always m:\foo or \\vobs\myview
                    return sPath;
                }

                nState = getState(sPath);
                if (nState == 0) {
                    return sPath;
                }

                //  /myview --> /
                return File.separator;
            }
        }
        
        return null;
    }

    /**
     * @param sDir
     * @return true if the existing directory sDir is in a view
     */
    public boolean isDirInView(String sDir)
    {
        String sPwv;
        String sOutput;
        try
        {
            if(!(new File(sDir)).exists()){
                return false;
            }
            sPwv = pwv(sDir, ClearTool.WORKINGDIR_VIEW);
            sOutput = sPwv;
            if(sOutput.indexOf(NONE) != -1)
            {
                return false;
            }
        }
        catch (ClearCaseException e)
        {
            return false;
        }
        return true;
    }

    /**
     * Internal method to obtain an OID from ClearCase for an element.
     * 
     * The OID consists of the object ID of the element and the VOBUUID,
     * separated by the '@' character.
     * 
     * @param sPath
     * @return
     * @throws ClearCaseException
     */
    public String path2OID(String sPath) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        File f = new File(sPath);
        String sVOBOID = null;
        String sElementOID = null;
        String sResult = null;
        String sParent = f.getParent();
        int nState = getState(sPath);
        // Get snapshot view root and compare with source path.
        // If source path is root of view, just return an empty string.
        if (nState == ClearCaseState.STATE_NOT_IN_VIEW 
            || nState == ClearCaseState.STATE_NOT_UNDER_CM)
        {
            return "";
        }
        else
        {
            Path pSmall = new Path(getViewContaining(sPath));
            Path pLarge = new Path(sPath);
            if (pLarge.getSegmentCount() == pSmall.getSegmentCount() +1)
                return "";
        }
        cmd = new String[5];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "describe";
        cmd[2] = "-fmt";
        cmd[3] = "%On";
        cmd[4] = "vob:" + sPath;
        exec(cmd, so, null, null);
        if (!se.isEmpty())
        {
            throw new ClearCaseException(se.toString());
        }
        else if (so.isEmpty())
        {
            throw new ClearCaseException();
        }
        sVOBOID = (String) so.get(0);
        cmd = new String[5];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "describe";
        cmd[2] = "-fmt";
        cmd[3] = "%On";
        cmd[4] = sPath + "@@";
        exec(cmd, so, null, new File(sParent));
        if (!se.isEmpty())
        {
            throw new ClearCaseException(se.toString());
        }
        else if (so.isEmpty())
        {
            throw new ClearCaseException();
        }
        sElementOID = (String) so.get(0);
        sResult = "oid:" + sElementOID + "@" + "vobuuid:" + sVOBOID;
        return sResult;
    }

    /**
     * Lists the tags of the views that belong to this host.
     * 
     * @return the view tags
     * @throws ClearCaseException
     */
    public String[] listViews() throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        String sHostname = OperatingSystem.getInstance().getHostname();
        cmd = new String[2];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "lsview";
        exec(cmd, so, se, null);
        if (!se.isEmpty())
        {
            throw new ClearCaseException(se.toString());
        }
        String[] sViews = (String[]) so.toArray(new String[0]);
        Vector localViews = new Vector();
        for (int i = 0; i < sViews.length; i++)
        {
            sViews[i] = sViews[i].toLowerCase();
            sHostname = sHostname.toLowerCase();
            // lines of started views are marked with '*'
            int nIndex = sViews[i].indexOf('*');
            if (nIndex != -1)
            {
                sViews[i] = sViews[i].substring(nIndex + 2);
                if ((nIndex = sViews[i].indexOf(" ")) != -1)
                {
                    String sViewTag = sViews[i].substring(0, nIndex);
                    localViews.add(sViewTag);
                }
            }
            else
            {
                nIndex = sViews[i].indexOf(sHostname);
                if (nIndex != -1)
                {
                    sViews[i] = sViews[i].substring(2);
                    if ((nIndex = sViews[i].indexOf(" ")) != -1)
                    {
                        String sViewTag = sViews[i].substring(0, nIndex);
                        localViews.add(sViewTag);
                    }
                }
            }
        }
        return (String[]) localViews.toArray(new String[0]);
    }

    /**
     * Given a ClearCase Object ID returns the path name of this object. The path name will depend upon this view's
     * configuration specification.
     * 
     * @param sView
     *            a path in the view
     * @param sOID
     *            Object ID of the requested element
     * @return the requested path
     */
    public String OID2path(String sView, String sOID) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        String sResult = null;
        cmd = new String[5];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "describe";
        cmd[2] = "-fmt";
        cmd[3] = "%[name]p";
        cmd[4] = sOID;
        if (sOID.length() == 0)
        {
            throw new ClearCaseException();
        }
        exec(cmd, so, se, new File(sView));
        if (!se.isEmpty())
        {
            String sError ="";
            sError = se.toString();
            
            throw new ClearCaseException(sError);
        }
        else if (so.isEmpty())
        {
            throw new ClearCaseException();
        }
        else
        {
            sResult = (String) so.get(0);
            if (sResult.endsWith("@@"))
            {
                // strip the trailing "@@"
                sResult = sResult.substring(0, sResult.length() - 2);
            }
        }
        return sResult;
    }

    /**
     * Update the view correspond to the given path.
     *          
     * @param sPath
     * @throws ClearCaseException
     */
    public void update(String sPath) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();

        cmd = new String[5];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "update";
        cmd[2] = "-log";
        cmd[3] = "/dev/null";
        cmd[4] = sPath;        
        exec(cmd, so, se, null);
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
    }


    /**
     * Check to see whether clearcase provider is installed or not
     * @return
     */
    public static boolean isProviderInstalled()
    {
        // is clearcase platform installed
        return OperatingSystem.getInstance().isClearCaseInstalled();
    }

    public void addElementToClearCase(String sPath, String sComment, String sElementType) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        Vector cmdVector = new Vector(8);

        // cmd[0]
        cmdVector.add(getClearCaseHome() + "/bin/" + "cleartool");
        // cmd[1]
        cmdVector.add("mkelem");
        // cmd[2]
        // comment option; the comment follows
        cmdVector.add("-c");
        // cmd[3]
        cmdVector.add(sComment);
        // cmd[4]
        if(!"directory".equalsIgnoreCase(sElementType))
            cmdVector.add("-ci");
        // cmd[4]
        cmdVector.add("-ptime");
        // cmd[5]
        if(!isClearCaseLT())
            cmdVector.add("-master");
        // cmd[5]
        if(sElementType != null && sElementType.length() > 0){
            cmdVector.add("-eltype");
            cmdVector.add(sElementType);
        }
        // cmd[cmdVector.size()]
        cmdVector.add(sPath);
        cmd = (String[]) cmdVector.toArray(new String[0]);
        exec(cmd, so, se, null);
        if (!se.isEmpty())
        {
            String sError = se.toString();
            if (sError.indexOf(ClearTool.WARNING) == -1)
            {
                // There is an error; throw a ClearCaseException here.
                throw new ClearCaseException(se.toString());
            }
        }
        if("directory".equalsIgnoreCase(sElementType))
        {
            // directories need a follow-up cleartool command
            Vector cmdDirVector = new Vector(4);
            Vector soDir = new Vector();
            Vector seDir = new Vector();
            
            // cmdDir[0]
            cmdDirVector.add(getClearCaseHome() + "/bin/" + "cleartool");
            
            // cmdDir[1]
            cmdDirVector.add("checkin");
            
            // cmdDir[2]
            cmdDirVector.add("-nc");
            
            // cmdDir[3]
            cmdDirVector.add(sPath);
            
            String[] cmdDir = (String[]) cmdDirVector.toArray(new String[0]);
            exec(cmdDir, soDir, seDir, null);
            if (!seDir.isEmpty())
                throw new ClearCaseException(seDir.toString());
        }
    }

    public String getConfigSpec(String sPath) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        String sConfigSpec;
        cmd = new String[2];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "catcs";
        exec(cmd, so, se, new File(sPath));
        if (!se.isEmpty())
        {
            throw new ClearCaseException(se.toString());
        }
        sConfigSpec = "";
        for (int i = 0; i < so.size(); i++)
        {
            sConfigSpec += (String) so.get(i) + "\n";
        }
        return sConfigSpec;
    }

    /**
     * Sets the config spec of a view.
     * 
     * Note: Assumes config spec is clean of comments.
     */
    public void setConfigSpec(String sPath, String sConfigSpec) throws ClearCaseException
    {
        File tempFile = null;
        try
        {
            tempFile = File.createTempFile("setcs",
                                           "txt");
            tempFile.deleteOnExit();
            PrintWriter out = new PrintWriter(new FileWriter(tempFile));
            out.print(sConfigSpec);
            out.close();
        }
        catch (IOException e)
        {
            String s = ExceptionMessageMaker.makeMessageLogError(e);
            throw new ClearCaseException(s);
        }
        Vector so = new Vector();
        Vector se = new Vector();
        String[] cmd;
        cmd = new String[3];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "setcs";
        cmd[2] = tempFile.getAbsolutePath();
        exec(cmd, so, se, new File(sPath));
        if (!se.isEmpty())
        {
            throw new ClearCaseException((String) se.get(0));
        }
    }

    public String getViewTag(String sPath) throws ClearCaseException
    {
        String[] cmd;
        Vector so;
        Vector se;
        cmd = new String[4];
        so = new Vector();
        se = new Vector();
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "lsview";
        cmd[2] = "-short";
        cmd[3] = "-cview";
        exec(cmd, so, null, new File(sPath));
        if (!se.isEmpty())
        {
            throw new ClearCaseException(se.toString());
        }
        if (so.isEmpty())
        {
            throw new ClearCaseException("not in view");
        }
        return (String) so.get(0);
    }

    /**
     * Get the ClearCase install directory.
     * On Windows this is the ClearCase path reported by the operating system. On Unix it is
     * CLEARCASEHOME, if that is an existing directory; else ATRIAHOME, else /opt/rational/clearcase,
     * else /usr/atria.
     * @return
     */
    public static String getClearCaseHome()
    {
        if (m_sCCHome != null)
        {
            // computed once, the value stays the same
            return m_sCCHome;
        }

        if (OperatingSystem.getInstance().isWindows())
        {
            m_sCCHome = OperatingSystem.getInstance().getClearCasePath();
        }
        else
        {
            m_sCCHome = OperatingSystem.getInstance().getenv("CLEARCASEHOME");
            if (m_sCCHome != null)
            {
                File testDir = new File(m_sCCHome);
                if ( testDir.exists() && testDir.isDirectory())
                {
                    return m_sCCHome;
                }
            }
            
            m_sCCHome = OperatingSystem.getInstance().getenv("ATRIAHOME");
            if (m_sCCHome != null)
            {
                File testDir = new File(m_sCCHome);
                if ( testDir.exists() && testDir.isDirectory())
                {
                    return m_sCCHome;
                }
            }
            
            String sTemp = "/opt/rational/clearcase";
            File testDir = new File(sTemp);
            if ( testDir.exists() && testDir.isDirectory())
            {
                m_sCCHome = "/opt/rational/clearcase";
                return m_sCCHome;
            }
            sTemp = "/usr/atria";
            testDir = new File(sTemp);
            if ( testDir.exists() && testDir.isDirectory())
            {
                m_sCCHome = "/usr/atria";
                return m_sCCHome;
            }
        }

        return m_sCCHome;
    }
    
    /**
     * Rename a file/directory
     * 
     * @param sOldName
     * @param sNewName
     */
    public boolean renameFileSystem(String sOldName, String sNewName)
    {
        if (OperatingSystem.getInstance().isWindows())
        {
            File file = new File(sOldName);
            return file.renameTo(new File(sNewName));
        }
        else
        {
            return renameFileSystemUnix(sOldName, sNewName);
        }
    }

    /**
     * Rename a file
     * 
     * @param sOldName
     * @param sNewName
     */
    public boolean renameFileSystemUnix(String sOldName, String sNewName)
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        cmd = new String[3];
        cmd[0] = "mv"; //$NON-NLS-1$
        cmd[1] = sOldName;
        cmd[2] = sNewName;
        exec(cmd, so, se, null);
        if (!se.isEmpty()){
            // There is an error; throw a RuntimeException here.
            throw new RuntimeException(se.toString());
        }
        else
            return true;
    }

    /**
     * Merges the latest versions into sPath.
     * 
     * @param sPath
     * @param bDirectory
     * @param bGraphicTypeManager
     */
    public void merge(String sPath, boolean bDirectory, boolean bGraphicTypeManager) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        cmd = new String[9];
        if (bDirectory)
        {
            cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
            cmd[1] = "findmerge";
            cmd[2] = sPath;
            cmd[3] = "-flatest";
            cmd[4] = "-log";
            cmd[5] = "/dev/null";
            cmd[6] = "-nc";
            cmd[7] = "-merge";
            cmd[8] = "-abort";
        }
        else
        {
            cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
            cmd[1] = "findmerge";
            cmd[2] = sPath;
            cmd[3] = "-flatest";
            cmd[4] = "-log";
            cmd[5] = "/dev/null";
            cmd[6] = "-nc";
            cmd[7] = "-merge";
            cmd[8] = "-gmerge";
        }
        exec(cmd, so, se, null);
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
    }

    /**
     * Checkout the file that sPath is in.
     * 
     * @param sPath
     *            path to a file or dir under a view.
     * @param sComment
     * @param bReserved
     * @param bPreserveTime
     * @throws ClearCaseException
     */
    public void checkout(String sPath, String sComment, boolean bReserved, boolean bPreserveTime) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        Vector cmdVector = new Vector(6);

        // cmd[0]
        cmdVector.add(getClearCaseHome() + "/bin/" + "cleartool");
        // cmd[1]
        cmdVector.add("checkout");
        // add comment if specified
        if(sComment != null && sComment.length() > 0){
            // cmd[2]
            cmdVector.add("-c");
            // cmd[3]
            cmdVector.add(sComment);
        }else{
            // cmd[2]
            cmdVector.add("-nc");
        }
        // cmd[4]
        if(bReserved)
            cmdVector.add("-reserved");
        else
            cmdVector.add("-unreserved");
        // cmd[5]
        if(bPreserveTime)
            cmdVector.add("-ptime");
        // cmd[cmdVector.size()]
        cmdVector.add(sPath);
        cmd = (String[]) cmdVector.toArray(new String[0]);
        exec(cmd, so, se, null);
        if (!se.isEmpty())
        {
            throw new ClearCaseException(se.toString());
        }
    }

    /**
     * Check in the element that sPath is in.
     * 
     * @param sPath
     *            path to a file or dir under a view.
     * @param sComment
     * @throws ClearCaseException
     */
    public void checkin(String sPath, String sComment) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        Vector cmdVector = new Vector(5);

        // cmd[0]
        cmdVector.add(getClearCaseHome() + "/bin/" + "cleartool");
        // cmd[1]
        cmdVector.add("checkin");
        // add comment if specified
        if(sComment != null && sComment.length() > 0){
            // cmd[2]
            cmdVector.add("-c");
            // cmd[3]
            cmdVector.add(sComment);
        }else{
            // cmd[2]
            cmdVector.add("-nc");
        }
        // cmd[4]
        cmdVector.add("-identical");
        // cmd[5]
        cmdVector.add("-ptime");
        // cmd[cmdVector.size()]
        cmdVector.add(sPath);
        cmd = (String[]) cmdVector.toArray(new String[0]);
        exec(cmd, so, se, null);
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
    }

    /**
     * Check whether sPath points to the latest or not.
     * @param sPath
     * @return
     * @throws ClearCaseException
     */
    public boolean isLatest(String sPath) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        File file = new File(sPath);
        if(!file.isDirectory())
        	file = file.getParentFile();

        cmd = new String[5];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "ls";
        cmd[2] = "-short";
        cmd[3] = "-directory";
        cmd[4] = sPath;
        exec(cmd, so, se, file);
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
        else if(so.isEmpty())
        {
        	throw new ClearCaseException();
        }

        String extname = (String) so.get(0);
        
        if (extname.endsWith(CHECKEDOUT) || extname.endsWith(CHECKEDOUT_JP) )
        {
            cmd = new String[5];
            cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
            cmd[1] = "describe";
            cmd[2] = "-short";
            cmd[3] = "-predecessor";
            cmd[4] = sPath;
            exec(cmd, so, se, null);
            if (!se.isEmpty())
            {
            	throw new ClearCaseException(se.toString());
            }
            else if(so.isEmpty())
            {
            	throw new ClearCaseException();
            }
            
            String pred = (String)so.get(0);
            int nIndex = pred.lastIndexOf(File.separator);
            if (nIndex == -1)
            {
            	throw new ClearCaseException(Messages.getString("ClearTool.internal")); //$NON-NLS-1$
            }
            String sVersion = pred.substring(nIndex+1,pred.length());
            if (extname.endsWith(CHECKEDOUT) ) 
                extname = extname.substring(0,extname.length()-CHECKEDOUT.length());
            if (extname.endsWith(CHECKEDOUT_JP) ) 
                extname = extname.substring(0,extname.length()-CHECKEDOUT_JP.length());
            extname +=     sVersion;
        }  
        int nLastSlash = extname.lastIndexOf(File.separator);
        String sVtreeName = extname;
        if (nLastSlash != -1)
        {
            sVtreeName = extname.substring(0, nLastSlash);
        }
        cmd = new String[7];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "lsvtree";
        cmd[2] = "-all";
        cmd[3] = "-nco";
        cmd[4] = "-nrecurse";
        cmd[5] = "-short";
        cmd[6] = sVtreeName;
        exec(cmd, so, se, null);
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }

        String latest = (String) so.lastElement();
    	return latest.equals(extname);
    }

    /**
     * Get the active activity for a view.
     */
    public String getActivity(String sView) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        
        cmd = new String[5];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "lsactivity";
        cmd[2] = "-cview";
        cmd[3] = "-cact";
        cmd[4] = "-short";
        exec(cmd, so, se, new File(sView));
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
        if (so.isEmpty())
        {
        	return null;
        }
        return (String)so.get(0);
    }

    /**
     * Set the active activity on the specified view.
     */
    public void setActivity(String sView, String sActivity, boolean bCQEnabled, String sSchema, String sDatabase) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
    
        cmd = new String[3];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "setactivity";
        cmd[2] = sActivity;
        exec(cmd, so, se, new File(sView));
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
    }

    /**
     * Creates an activity in the specified view.
     *
     * @param sView
     * @param sActivityName
     * @throws ClearCaseException
     */
    public void mkActivity(String sView, String sActivityName)throws  ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
    
        cmd = new String[3];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "mkactivity";
        cmd[2] = sActivityName;
        exec(cmd, so, se, new File(sView));
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
    }

    /**
     * Get the version of the sPath object as a string.
     */
    public String getVersion(String sPath) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();

        cmd = new String[4];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "describe";
        cmd[2] = "-short";
        cmd[3] = sPath;
        exec(cmd, so, se, null);
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
        else if(so.isEmpty())
        {
        	throw new ClearCaseException();
        }
        return (String) so.get(0);
    }
    
    /**
     * This method determines if the views are ClearCase LT. If any IO error 
     * comes back, an ClearCaseException is thrown.
     * 
     * @return boolean value to inform if views are ClearCase LT.
     */
    boolean isClearCaseLT() throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();

        // Inspect the first line of the cleartool output.
        cmd = new String[2];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "-version";
        exec(cmd, so, se, null);
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
        else if(so.isEmpty())
        {
        	throw new ClearCaseException();
        }
        String sOutput = (String) so.get(0);
        int nIndex = sOutput.indexOf(" LT ");
        if (nIndex == -1)
        {
            nIndex = sOutput.indexOf("CaseLT");
            if (nIndex == -1)
            {
                return false;
            }
        }

        return true;
    }
    
    /**
     * Get the object selector of project that sPath corresponds to.
     */
    public String getProject(String sPath) throws ClearCaseException
    {
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        cmd = new String[4];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "lsproject";
        cmd[2] = "-cview";
        cmd[3] = "-short";
        File f = new File(sPath);
        while (!f.isDirectory() || !f.exists())
        {
            f = f.getParentFile();
        }
        exec(cmd, so, se, f);
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
        else if(so.isEmpty())
        {
        	throw new ClearCaseException();
        }
        return (String) so.get(0);
    }

    /**
     * Does sPath belong to a CQ enabled UCM Project
     */
    public boolean isCQEnabledUCM(String sPath) throws ClearCaseException
    {
        String sProject = getProject(sPath);
        
        String[] cmd;
        Vector so = new Vector();
        Vector se = new Vector();
        String sOutput;
        boolean bCQIntegration;
        String sContainingPath = getFirstPathInCC(sPath);
        int nIndex;
        String sPVOB;
        File f = new File(sContainingPath);
        if (f.isFile())
        {
            // cleartool works on an element only via its (as finally
            // reported) directory
            f = f.getParentFile();
        }
        sContainingPath = f.getAbsolutePath();
        cmd = new String[5];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "describe";
        cmd[2] = "-fmt";
        cmd[3] = "%[hlink:AdminVOB]p";
        cmd[4] = "vob:" + sContainingPath;
        exec(cmd, so, se, f);
        if (!se.isEmpty())
        {
        	throw new ClearCaseException(se.toString());
        }
        else if(so.isEmpty())
        {
        	throw new ClearCaseException();
        }
        // extract the project VOB, which ends at the next double quote
        sOutput = so.toString();
        nIndex = sOutput.indexOf("vob:") + 4;
        sOutput = sOutput.substring(nIndex);
        nIndex = sOutput.indexOf('\"');
        sPVOB = sOutput.substring(0, nIndex);

        // find out if this project is CQ-integrated
        
        cmd = new String[5];
        cmd[0] = getClearCaseHome() + "/bin/" + "cleartool";
        cmd[1] = "describe";
        cmd[2] = "-fmt";
        cmd[3] = "%[crm_database]p";
        cmd[4] = "project:" + sProject + "@" + sPVOB;
        exec(cmd, so, se, f);
        if (!se.isEmpty())
        {
            return false;
        }
        else if(so.isEmpty())
        {
            return false;
        }
        sOutput = (String) so.get(0);
        bCQIntegration = sOutput.endsWith("Suspended");
        if (bCQIntegration)
        {
        	return false;
        }
        else
        {
        	if (sOutput.length() > 0)
        	{
        		return true;
        	}
        	else
        	{
        		return false;
        	}
        }
    }

    /**
     * Does sPath belong to a CQ enabled activity.
     * Always returns false.
     */
    public boolean isActivityCQEnabled(String sView) throws ClearCaseException
    {
        return false;
    }
}
