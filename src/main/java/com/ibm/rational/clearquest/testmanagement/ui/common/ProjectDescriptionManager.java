/*
 * Keeps one shared table of ProjectDescription records keyed by resolved location string.
 * makeNames builds the table from FileLocations, and the find, lookup and listing methods answer
 * from it by display name or location. makeNames replaces the whole table and skips locations not
 * resolved for the given type. It keeps only the first description for each location string and
 * names it from the workspace when it is open, otherwise from getProjectName. removeAmbiguity
 * works on whatever display names makeNames left. Every lookup scans Hashtable values, so results
 * follow the table's iteration order, not the input order.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IResolvedLocation;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

class ProjectDescriptionManager {
	
	/**
	 * Created on first call to getInstance and then shared by every caller of it.
	 */
	static protected ProjectDescriptionManager m_instance; 
	
	/**
	 * Maps resolved location string to its ProjectDescription; makeNames swaps in a new table each
	 * time.
	 */
	protected Hashtable m_nameTable = new Hashtable();
    
	/** Return the name of the closed hub or database.
	 * 
	 */
	protected String getProjectName(FileLocation location, int nType ) throws CQServiceException {
		// Localized fallback, kept when a non-script, non-external location's log path has no
		// segments.
		String sName = Messages.getString("ConsoleAdapterTreeViewerPart.Unknown");
		
		// Script and external types are named by the location itself; every other type by the last
		// segment of its log path.
		if( nType == IConsoleAdapter.FILE_TYPE_SCRIPT || nType == IConsoleAdapter.FILE_TYPE_EXTERNAL ) {
			sName = location.getName();		// Get the database name
		}
		else {
			Path path = new Path( location.getLogPath() );
			int nCount = path.getSegmentCount();
			if( nCount > 0 ) {
				// Last segment is at index count minus one, e.g. with 3 segments it is segment 2.
				sName = path.getSegment( path.getSegmentCount() - 1 );	// Get the project name
			}
		}
		return sName;
	}
    
	public ProjectDescription findByDisplayName( String sDisplayName ) {
		
		// Returns the first match in iteration order when several share the display name, or null
		// when none does.
		Collection c = m_nameTable.values();
		Iterator i = c.iterator();
		while( i.hasNext() ) {
			ProjectDescription d = (ProjectDescription) i.next();
			if( d.getDisplayName().equals( sDisplayName ) ) {
				return d;
			}
		}
		return null;
	}
	
	public FileLocation displayName2FileLocation( String sDisplayName ) {
		
		// Same scan as findByDisplayName, but yields the matching description's file location
		// instead.
		Collection c = m_nameTable.values();
		Iterator i = c.iterator();
		while( i.hasNext() ) {
			ProjectDescription d = (ProjectDescription) i.next();
			if( d.getDisplayName().equals( sDisplayName ) ) {
				return d.getFileLocation();
			}
		}
		return null;
	}
	
	public String[] getDisplayNames() {
		// An empty table gives an empty array; duplicate display names appear once per
		// description.
		Vector v = new Vector();
		Collection c = m_nameTable.values();
		Iterator i = c.iterator();
		while( i.hasNext() ) {
			ProjectDescription d = (ProjectDescription) i.next();
			v.add( d.getDisplayName() );
		}	
		return (String[]) v.toArray( new String[0] );
	}
	
	public String[] getPaths() {
		Vector v = new Vector();
		Collection c = m_nameTable.values();
		Iterator i = c.iterator();
		while( i.hasNext() ) {
			ProjectDescription d = (ProjectDescription) i.next();
			v.add( d.getPath() );
		}	
		return (String[]) v.toArray( new String[0] );
	}
	
	public void makeNames( FileLocation[] locations, int nType ) throws CQServiceException {
	
		// Starting from a new table drops every description from earlier calls.
		m_nameTable = new Hashtable();
		for( int i = 0; i < locations.length; i++ ) {
			if( locations[i].isResolved( nType ) ) {
				/** Only one description is kept per resolved location.
				 */
				IResolvedLocation resolvedLocation = locations[i].getResolved( nType );
				String sLocation = resolvedLocation.getLocation();
				// A later location that resolves to the same string is skipped, so the first one
				// keeps the entry.
				if( !contains( sLocation ) ) {
					ProjectDescription description = new ProjectDescription( sLocation, locations[i] );
					// The table holds this same object, so setting its display name after adding
					// still updates the stored entry.
					add( sLocation, description );
					if( resolvedLocation.isOpenInWorkspace() ) {
						// Use the same name as the one used by eclipse. 
						description.setDisplayName( resolvedLocation.getName() );
					}
					else {
						description.setDisplayName( getProjectName( locations[i], nType ) );
					}
				}
			}
		}
	}
	
	public boolean contains( String sLocation ) {
		// Hashtable rejects a null key, so a null sLocation throws NullPointerException here.
		if( m_nameTable.get( sLocation ) == null ) {
			return false;
		}
		return true;
	}
	
	/** Update the display names of descriptions that share the same display name.
	 */
	public void removeAmbiguity() {
		// Compares every ordered pair, n times n steps. Both members of a matching pair are
		// updated, and names are reread on each inner step, so later comparisons see already
		// updated names.
		Collection c = m_nameTable.values();
		Iterator outer = c.iterator();
		while( outer.hasNext() ) {
			ProjectDescription oDescription = (ProjectDescription) outer.next();
			Iterator inner = c.iterator();
			while( inner.hasNext() ) {
				ProjectDescription iDescription = (ProjectDescription) inner.next();
				if( iDescription != oDescription ) {
					String iName = iDescription.m_sDisplayName;
					String oName = oDescription.m_sDisplayName;
					if( oName.equals( iName ) ) {
						oDescription.updateDisplayName();
						iDescription.updateDisplayName(); 
					}
				}
			}
		}
	}
	
	static ProjectDescriptionManager getInstance() {
		if (m_instance == null) {
			m_instance = new ProjectDescriptionManager();
		}
		return m_instance;
	}
	
	/**
	 * The table is keyed by location string, so this looks up by location.
	 */
	ProjectDescription get( String sLocation ) {
		// Returns null when no description was stored for the location.
		return (ProjectDescription) m_nameTable.get( sLocation );
	}

	void add(  String sLocation, ProjectDescription record ) {
		m_nameTable.put( sLocation, record );
	}
}
