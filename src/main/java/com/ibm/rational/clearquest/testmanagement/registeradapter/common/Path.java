package com.ibm.rational.clearquest.testmanagement.registeradapter.common;

import java.io.File;
import java.util.ArrayList;

/**
 * Path file manipulation class.  This class provides several methods for manipulating path information without
 * having to directly access the underlying file system.
 */
public class Path {
	protected String m_sPath;
	
	protected int m_nSegmentCount = 0;
	protected ArrayList m_segments = new ArrayList();
	protected boolean m_bIsUNC = false;
	protected boolean m_bStartsWithDevice = false;
	protected boolean m_bIsRelative = true;
	protected boolean m_bRoot = false;
	protected boolean m_bEmpty = false;

	/**
	 * Constructor.
	 * 
	 * @param sPath path string to initialize this path with.
	 */
	public Path(String sPath)
	{
		m_sPath = sPath;
		
		if( m_sPath != null && m_sPath.length() > 0 )
			makeSegments();
	}

	/**
	 * Constructor from a URI String.
	 * 
	 * @param str URI string to initialize the path with.
	 */
	public static Path fromURIString(String str)
	{
		if (str.startsWith("file://"))
			str = str.substring(5);
		else if (str.startsWith("file:/"))
			str = str.substring(6);
		// Only encoded spaces are decoded; other percent escapes stay as they are.
		str = str.replaceAll("%20", " ");
		return new Path(str);
	}

	/**
	 * Copy Constructor.
	 * 
	 * @param path the path to copy.
	 */
	public Path(Path path)
	{
		// Copying goes through toString, so the copy is re-parsed from the rebuilt string rather
		// than sharing segment state.
		m_sPath = path.toString();
		
		if( m_sPath != null && m_sPath.length() > 0 )
			makeSegments();
	} 

	public boolean isUnixRoot() {
		return m_bRoot;
	}
	
	
	/**
	 * Appends a segment to this path.
	 * 
	 * @param sSegment segment to append.
	 * @return a new path with the segment appended, or this path if the segment is empty.
	 */
	public Path append(String sSegment)
	{
		if( sSegment != null && sSegment.length() > 0 )
		{
			// if string starts with a slash then remove it.  Only one leading 
			// slash is allowed and display.
			if( isASlash( sSegment.charAt(0)) )
				sSegment = sSegment.substring(1);
			
			// if string ends with slash, then we can just append the segment
			if( toString().endsWith(File.separator) )
				return new Path(toString() + sSegment);
			else
				return new Path(toString() + File.separator + sSegment);
		}
		
		// if we didn't append anything, just return the current object
		return this;
	}

	public boolean equals(Object other)
	{
		if( other instanceof Path )
		{
			Path path = (Path)other;
			
			// Equal means same segment count and a matching prefix through all segments, compared
			// case-insensitively on Windows.
			if (startsWith(path) && path.getSegmentCount() == getSegmentCount()) 
				return true;
		}
		return false;
	}
	
	/**
	 * 
	 * @param shortPath
	 * @return returns Path object, or null when shortPath is a root and this path is relative,
	 *                      or when shortPath is not found within this path.
	 */
	public Path getPathRelativeTo(Path shortPath)	
	{
		// if this short path is empty, then just return this path
		if( shortPath.m_bEmpty)
			return this;

		// if this is just a root folder..compare and return accordingly as on windows
		// root is just a '\' and on Linux is just a '/'.
		if( shortPath.m_bRoot ) 
		{
			// if this is relative path( on Linux ), then obviously it's not a subfolder
			if( m_bIsRelative )
				return null;
			// drop the leading slash
			return new Path(m_sPath.substring(1, m_sPath.length()));
		}
		
		// Tries every start position in this path, so shortPath may match in the middle, not only
		// as a prefix.
		for( int i = 0; i < getSegmentCount(); i++ ) 
		{ 
			// compare each segment back to the original passed in path 
			int k = i; 
			int j;
			for( j = 0 ; j < shortPath.getSegmentCount() ; j++ )	
			{ 
		
				// Running off the end leaves j short of the full count, so this start position is
				// not treated as a match.
				if( k >= getSegmentCount() )
					break;
				
				if ( (isWindows() ? !getSegment(k++).equalsIgnoreCase(shortPath.getSegment(j)) : !getSegment(k++).equals(shortPath.getSegment(j))) ) 
				{ 
					break; 
				} 
				
		
	
			} // for 
		
			
			// is segment portion equal to shortPath? 
			if( j == shortPath.getSegmentCount() ) 
			{ 
				// we found it, return a m_sPath to the file
				int nIndex = i + shortPath.getSegmentCount();
				
				// Returns only the segments after the match; for "a\b\c" relative to "b" this is
				// "c".
				return remainingAfter(nIndex); 
			
			} // if 
		} // for 

		return null;
		
	}
	
	/**
	 * Determines if the path is a UNC path.
	 * 
	 * @return true if this is a UNC m_sPath.
	 */
	public boolean isUNC() { return m_bIsUNC; }
	
	
	/**
	 * Does this path start with an OS specific device?  This method returns true if the path
	 * starts with a device such as C:\ on Windows.
	 * 
	 * @return true if the path starts with a device.
	 */
	public boolean startsWithDevice() { return m_bStartsWithDevice; }
	
	/**
	 * Is the path relative?  This is determined by examining the path and determining
	 * if the path is a UNC path or starts with a device like C:\.
	 * 
	 * @return true if this path is a relative path.
	 */
	public boolean isRelative() { 
		// This checks only the UNC and device flags, not m_bIsRelative, so a Unix absolute path
		// still reports true here.
		if( m_bIsUNC || m_bStartsWithDevice )
			return false;
		else
			return true;
	}

	public boolean startsWith(Path p) {
		boolean bStartsWith = false;
		// Both sides are cut to p's segment count; a longer p is clamped to this path's count on
		// the left side only.
		int nCount = p.getSegmentCount();
		String sPath = getPathThroughSegment(nCount);
		// do case-insensitive comparisons on windows
		if( isWindows() )
			bStartsWith = p.getPathThroughSegment(nCount).equalsIgnoreCase( sPath );
		else
			bStartsWith = p.getPathThroughSegment(nCount).equals( sPath );
		return bStartsWith;
	}

	
	/**
	 * Gets the path with the OS specific slash appended on the end of the m_sPath.
	 * 
	 * @return String.
	 */
	public String toStringWithTrailingSlash()
	{
		return toString() + File.separator;
	}
	
	public String toString() { 

		String sPath = "";
		
		// UNC paths get their two leading backslashes back, since parsing dropped them with the
		// other slashes.
		if( m_bIsUNC )
			sPath += "\\\\";
		else if ( ! m_bIsRelative && !isWindows() )
			sPath += File.separator;
		
		for(int i = 0 ; i < m_segments.size() ; i++ )
		{
			sPath += (String)m_segments.get(i);
			
			// append slash if we are not the last segment.  also append it when
			// the only segment is a windows device.
			if (i < m_segments.size()-1 || (m_bStartsWithDevice && m_segments.size() == 1) )
				sPath += File.separator;
		}

		return sPath;
	}
	
	/**
	 * Gets the segment based on the specified index.  If an invalid index is passed into this method
	 * an IndexOutOfBoundsException will be thrown.
	 * 
	 * @param i index of the segment to retrieve.
	 * 
	 * @return the segment with the specified index.
	 */
	public String getSegment(int i) { return (String)m_segments.get(i); }

	/**
	 * Gets the m_sPath through the specified segment.
	 * 
	 * @param n the segment number to get the m_sPath through.
	 * 
	 * @return a String representing the path.
	 */
	public String getPathThroughSegment(int n) {
		String sSegment; 
		
		// Requests beyond the segment count are clamped; zero yields an empty string with no
		// separator.
		if (n > m_nSegmentCount) 
			n = m_nSegmentCount; 
		if (n == 0) 
			return ""; 
		 
		// get the first segment always, we know we 
		// are passed size 1
		sSegment = "";
		
		if( m_bIsUNC )
			sSegment += "\\\\";
		
		// if the segment is not relative (meaning it contains a UNC or
		// a device, and we are on non-windows, then add the leading slash
		if( ! m_bIsRelative && ! isWindows() )
			sSegment += File.separator;
		
		sSegment += (String)m_segments.get(0); 

		// for each other segment add it plus the OS 
		// specific separator 
		
		for( int i = 1 ; i < n ; i++ ) 
		{ 
			// segment first as to not leave us with a / on the end 
			sSegment += File.separatorChar; 
			sSegment += (String)m_segments.get(i); 
		} 
		// add a / on the end 
		sSegment += File.separatorChar;

		// The result always ends with a separator, so prefix comparisons cannot match "ab" against
		// "abc".
		return sSegment; 
	}

	public int getSegmentCount() { return m_nSegmentCount; }

	/**
	 * Retrives a portion of this object after the specified segment index.
	 * 
	 * @param n the index of the first segment to keep.
	 * 
	 * @return a Path that represents the remaining path after the specified index.
	 */
	public Path remainingAfter(int n) { 
		
		String sSegment; 
		// we start remaining after at 1, otherwise return this m_sPath 
		if (n == 0) 
			return new Path(this);

		// construct m_sPath 
		sSegment = "";

		// Index at or past the end gives an empty path; the result is always relative because no
		// leading slash is added.
		if (n < m_nSegmentCount) 
		{ 
			sSegment = (String)m_segments.get(n);

			for( int i = n + 1 ; i < m_nSegmentCount ; i++ ) 
			{ 
				// segment first as to not leave us with a slash on the end 
				sSegment += File.separatorChar; 
				sSegment += (String)m_segments.get(i); 
			} // for 
		
		} // if

		return new Path(sSegment); 	
	}
	
	/**
	 * Is this a slash delimiter?  Both '\' and '/' are treated as slashes.
	 * 
	 * @param ch character to examine.
	 * 
	 * @return true if the character represents a slash delimiter.
	 */
	protected boolean isASlash(char ch) { 
		if( ch == '\\' || ch == '/' )
			return true;
		else 
			return false; 
	}
	
	/**
	 * Gets the next slash in the string starting at the specified index.
	 * 
	 * @param s String to find the next slash in.
	 * @param nIndex index from which to start hunting for the next slash.
	 * 
	 * @return the next index of a slash
	 */
	protected int getNextSlash(String s, int nIndex) { 
		for( int i = nIndex ; i < s.length() ; i++ ) 
		{ 
			if( isASlash(s.charAt(i)) ) 
				return i; 
		} // for 

		return -1; 
	}
	
	/**
	 * Gets the next non-slash character in the string starting at the specified index.
	 * 
	 * @param s String to find the next non-slash in.
	 * @param nIndex index from which to start hunting for the next non-slash.
	 * 
	 * @return the next index of a non-slash, or -1 if there is none
	 */
	protected int getNextNonSlash(String s, int nIndex) { 
		for( int i = nIndex ; i < s.length() ; i++ ) 
		{ 
			if( ! isASlash(s.charAt(i)) ) 
				return i; 
		} // for 

		return -1; 
	}

	/**
	 * Does this meet the criteria for that of a UNC path?
	 * 
	 * @param nLastSlash the index of the first character after the leading slashes.
	 * 
	 * @return true if the criteria for a UNC path is met.
	 */
	protected boolean meetsUNCCriteria(int nLastSlash) {
		// Exactly two leading slashes mean UNC; one or three or more do not.
		if(nLastSlash == 2 ) 
			return true; 

		return false;
	}
	
	/**
	 * Determines if we are running on a windows OS.
	 * 
	 * @return true if we are running on windows.
	 */
	protected boolean isWindows() {
		boolean bIsWindows = true;
		// Evaluated on every call, so the property is read each time a comparison or render runs.
		String os = System.getProperty("os.name").toLowerCase();
		if( os.indexOf("windows") == -1 )
			bIsWindows = false;
		
		return bIsWindows;		
	}
	
	/**
	 * Creates path segments from the string path passed in.
	 */
	protected void makeSegments() {

		int nPrevIndex, nIndex=0; 
		m_bStartsWithDevice = false;

		// A null or empty string is marked empty and not relative.
		if( m_sPath == null || m_sPath.length() == 0 )
		{
			m_bEmpty = true;
			m_bIsRelative = false;
			return;
		}
		
		// See if the m_sPath starts with a slash or not
		nPrevIndex = getNextNonSlash(m_sPath, 0); 

		// if there are no non slashes in the string then simply return
		if( isWindows() )
		{
			if( nPrevIndex == -1 )
			{
				m_bEmpty = true;
				m_bIsRelative = false;
				return;			
			}
		}
		// on linux a valid path that is a single slash isn't empty, 
		// it would contain one root path element.
		// so were are going to check both possibilities( single slash and empty )
		// deal with them accordingly.  
		else
		{
			if( nPrevIndex == -1 )
			{
				m_bIsRelative = false;
				// On non-Windows a single slash is the root, while several slashes with nothing
				// else count as empty.
				if( m_sPath.length() == 1 && isASlash(m_sPath.charAt(0)) )
					m_bRoot = true;
				else
					m_bEmpty = true;
				
				return;
			}
		}
		
		// the string starts with exactly two slashes followed by a non-slash,
		// so treat it as a UNC server string.
		if( meetsUNCCriteria(nPrevIndex) )
			m_bIsUNC = true;
		
		// if we have contents, but it starts at the beginning then it must start with stuff
		// we need to check if its a valid device
		if( isWindows() )
		{
			// Only an unslashed start can be a drive; "C:" needs the colon at index one.
			if( nPrevIndex == 0 )
			{
				// does this start with a drive letter device?
				if(m_sPath.length() > 1 && m_sPath.charAt(1) == ':' )
				{
					m_bIsRelative = false;
					m_bStartsWithDevice = true;
				}
				else
					m_bIsRelative = true;
			}			
		}
		else
		{
			if( isASlash(m_sPath.charAt(0)) )
				m_bIsRelative = false;
		}
		
		// nPrevIndex points to the first non-slash; split the rest at each slash.
		
		while(true) { 
			// grab the next segment 
			nIndex = getNextSlash(m_sPath, nPrevIndex); 

			// if the slash we found is it at the current index, then we 
			// found an empty segment, continue on to the next as to not
			// add an empty string to our segment list
			if (nIndex != -1) { 
				// Doubled slashes create no empty segments; the index just steps past them.
				if(nIndex == nPrevIndex) { 
					nPrevIndex++; 
					continue; 
				}
		
				String sItem = m_sPath.substring(nPrevIndex, nIndex); 
				nPrevIndex = nIndex + 1; 

				m_segments.add(sItem); 
				m_nSegmentCount++;
			} // if 

			// Stops once no slash remains or the index passes the end of the string.
			if (nIndex == -1 || m_sPath.length() < nPrevIndex) 
				break; 
		} // while 

		// Picks up the text after the last slash, skipped when the path ends with a slash.
		String sItem = m_sPath.substring(nPrevIndex, m_sPath.length());
		
		if( sItem.length() > 0 )
		{
			m_segments.add(sItem);
			m_nSegmentCount++;
		}
	}
	
	/**
	 * Like getPathRelativeTo, the segments of shortPath may appear anywhere in this path, not only
	 * at its start.
	 */
	public boolean contains(Path shortPath) {
		// if both of us are empty then were are related
		if( m_bEmpty && shortPath.m_bEmpty )
			return true;
		// if the short path is a root path, only a non relative path contains it
		else if( shortPath.m_bRoot )
		{
			// if this is a relative path( on Linux ), then obviously it's not a subfolder
			if( m_bIsRelative )
				return false;
			// short path is root and this path is not relative
			return true;
		}
		for( int i = 0; i < getSegmentCount(); i++ ) 
		{ 
			// compare each segment back to the original passed in path 
			int k = i; 
			int j;
			for( j = 0 ; j < shortPath.getSegmentCount() ; j++ )	
			{ 
		
				// Running past the end means no later start position can match either, so the
				// search ends.
				if( k >= getSegmentCount() )
					return false;
				
				if ( (isWindows() ? !getSegment(k++).equalsIgnoreCase(shortPath.getSegment(j)) : !getSegment(k++).equals(shortPath.getSegment(j))) ) 
				{ 
					break; 
				} 
				
		
	
			} // for 
		
			
			// is segment portion equal to shortPath? 
			if( j == shortPath.getSegmentCount() ) 
			{ 
				// we found it
				return true; 
			
			} // if 
		} // for 

		return false;
	}

	/*
	 * The following method can be used to break up a UNC path into its share
	 * and the remaining path.  For example if the path was \\server\share\folder
	 * 
	 * Prior to calling this method the path object would be:
	 * 
	 * 	0 = server
	 * 	1 = share
	 *  2 = folder
	 * 
	 * Afterwards sbShare holds \\server\share and the returned path is folder.
	 */
	public Path splitShareAndPath( StringBuffer sbShare ) {
		// Non-UNC paths, or UNC paths with fewer than two segments, get an empty path and leave
		// sbShare untouched.
		Path ret = new Path("");
	
		// if the path is a UNC path, and it contains at least a 
		// UNC Server and share name in the share.
		if( isUNC() && getSegmentCount() >= 2 )
		{
			// add the server path
			sbShare.append("\\\\");
			// Backslashes are written no matter which operating system is running, since UNC
			// shares are a Windows form.
			sbShare.append(getSegment(0));
			sbShare.append("\\");
			sbShare.append(getSegment(1));
			
			// create a path starting at the file part
			ret = new Path(remainingAfter(2));
			
			return ret;
		}
		// not a UNC path
		else
			// return an empty path, the share will be empty
			return ret;
	}
}
