package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMBMount extends CommandLineTool {
	private static SMBMount m_SMBMount = null;
	
	public static SMBMount getInstance() {
		
		if (m_SMBMount == null) {
			m_SMBMount = new SMBMount();
		}
			
		return m_SMBMount;
	}
	
	/**
	 * The map is static, so all callers share one mount table until recalculateMountPoints clears
	 * it.
	 */
	private static HashMap m_map = null;
		
	/**
	 * 
	 * @param smbShare in the form //host/share
	 * @return mount point on this host for that share or null
	 */
	public String getMountPoint(String smbShare) {
		
		HashMap map = getMap();
		
		// Keys are stored lower-cased with forward slashes, so "\\\\Host\\Share" looks up
		// "//host/share".
		return (String)map.get(smbShare.toLowerCase().replace('\\','/'));
	}
	
	private HashMap getMap() {
		
		if (m_map == null) {
			m_map = getSMBMountPoints();
		}
		
		return m_map;
	}
	
	protected HashMap getSMBMountPoints() {
	
		Vector output = queryMountCommand();
			
		return parseMountPoints(output);
	}
	
	protected Vector queryMountCommand() {
		
		String[] cmd = new String[4];
		Vector output = new Vector();
		
		String mountCommand = System.getProperty("com.ibm.rational.testmanagement.services.repository.core.MountCommand");
		if (mountCommand == null) {
			cmd[0] = "mount";
			cmd[1] = "-l";
			cmd[2] = "-t";
			cmd[3] = "smbfs";
		} else {
			// A custom command runs with no arguments.
			cmd = new String[] { mountCommand };
		}
		exec(cmd, output, null, null);
		
		return output;
	}
	
	protected HashMap parseMountPoints(Vector mountOutput) {
		HashMap map = new HashMap();
		String sPattern = System.getProperty("com.ibm.rational.testmanagement.services.repository.core.MountPattern");
		if (sPattern == null) {
			// The default pattern turns "//srv/data on /mnt/d type smbfs" into the key
			// "//srv/data" and the mount point "/mnt/d".
			sPattern = "(.*) on (.*) type smbfs";
		}
		Pattern pattern = Pattern.compile(sPattern);
		
		Iterator iter = mountOutput.iterator();
		while (iter.hasNext()) {
			String line = (String)iter.next();
			Matcher matcher = pattern.matcher(line);
			if (matcher.find()) {	
				String share = matcher.group(1).replace('\\','/');
				String mountPoint = matcher.group(2);
				// If a share is mounted twice, the last line wins.
				map.put(share.toLowerCase(), mountPoint);
			}
		}
		
		return map;
	}
	
	public String getShare(String sMountPoint) {
		HashMap map = getMap();
		Set entries = map.entrySet();
		Iterator iter = entries.iterator();
		while(iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			if (((String)entry.getValue()).equals(sMountPoint)) {
				return (String)entry.getKey();
			}
		}
		return null;
	}

	public void recalculateMountPoints() {
		m_map = null;
	}
	
	public boolean isInShare(String path) {
		boolean ret = false;
		HashMap map = getMap();
		Set entries = map.entrySet();
		Iterator iter = entries.iterator();
		while(iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			// This is a plain string prefix test, so "/mnt/d" also matches "/mnt/data"; map order
			// decides which entry wins.
			if (path.startsWith((String)entry.getValue())) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	public String resolveMountedPathToSharePath(String sMountedPath) {
		String ret = "";
		int bestLength = -1;
		HashMap map = getMap();
		Set entries = map.entrySet();
		Iterator iter = entries.iterator();
		while(iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			if (sMountedPath.startsWith((String)entry.getValue()) && ((String)entry.getValue()).length() > bestLength) {
				Path sharePath = new Path((String)entry.getKey());
				// The mount-point prefix is removed and the rest is appended to the share path; no
				// match gives an empty string.
				Path relativePath = new Path(sMountedPath.substring(((String)entry.getValue()).length()));
				sharePath = sharePath.append(relativePath.toString());
				ret = sharePath.toString();
				bestLength = ((String)entry.getValue()).length();
			}
		}
		return ret;
	}
	
	// resolve a share path to a mounted path 
	// taking the share path as the key in the hashmap and its associated mount point,
	// and then resolving the rest of the share path from its mount point to get the full mounted path
	public String resolveSharePathToMountedPath(String sSharePath) {
		
		String ret = "";
		
		Path sharePath = new Path(sSharePath);

		// build up a key 
		String share = "\\\\";
		// The first two segments are taken as host and share, and the remaining segments are
		// joined with the platform separator.
		if (sharePath.getSegmentCount() > 1) {
			share += sharePath.getSegment(0);
			share += "\\";
			share += sharePath.getSegment(1);

			// look this share up in our mount map
			String mountPoint = getMountPoint(share);

			// if got something, then just cat all the remaining components to the mount point
			if ((mountPoint!=null) && (mountPoint.length() > 0)) {
				ret = mountPoint;
				for (int i=2; i<sharePath.getSegmentCount(); i++) {
					ret += File.separator;
					ret += sharePath.getSegment(i);
				}
			}
		}
		return ret;
	}
}
