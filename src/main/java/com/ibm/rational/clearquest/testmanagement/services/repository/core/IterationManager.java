package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class keeps track of Iterations.
 */
public class IterationManager {

	/**
	 * Unique iterations; equality is by name, so an iteration with the same name is not added
	 * twice.
	 */
	protected Vector m_iterationList = new Vector();
	CQProject m_CQProject;
	Hashtable  m_viewTable = new Hashtable();
	
	public IterationManager() {
		super();
	}
	
	public boolean contains(Iteration i)
	{
		if (m_iterationList.contains(i))
			return true;
		return false;
	}
	
	public void addIteration(Iteration i)
	{
		if (!m_iterationList.contains(i)) {
			m_iterationList.add(i);
		}
	}

	
	public IterationManager(CQProject CQProject) {
		m_CQProject = CQProject;
	}
	
	/**
	 * The getIterations method is probably better, but
	 * if you know what you're looking for.
	 * @param sName
	 */
	public Iteration findByName(String sName)
	{
		// Sorts the list as a side effect and returns the first iteration whose name matches
		// exactly; null when none does.
		Iteration it[] = getIterations();
		for (int i=0; i<it.length; i++)
		{
			if ( it[i].getName().equals(sName) )
			{
				return it[i];
			}
		}
		return null;
	}
	
	/**
	 * returns iterations sorted by Name
	 */
	public Iteration[] getIterations() 
	{		
		// Sorts the shared list in place by name. An iteration whose name is null sorts first.
		Collections.sort(m_iterationList, new Comparator() {
	        public int compare(Object o1, Object o2) {
				Iteration i1 = (Iteration)o1;
				Iteration i2 = (Iteration)o2;
				String name1 = null;
				String name2 = null;

				name1 = i1.getName();
				name2 = i2.getName();

				if (name1 == null || name2 == null)
					return (name1 == null ? 0 : 1) - (name2 == null ? 0 : 1);
	            return name1.compareTo(name2);
	        }
	    });
		int s = m_iterationList.size();		
		Iteration r[] = new Iteration[s];
		for (int i=0; i<s; i++)
			r[i] = (Iteration)m_iterationList.get(i);
		return r;
	}

	public boolean anyHaveView() 
	{
		Iteration iterations[] = getIterations();
		for (int i=0; i<iterations.length; i++)
			if (iterations[i].getView() != null)
				return true;		
		return false;
	}
	
	
	/**
	 * Looks up an iteration by name without sorting the list.
	 */
	public Iteration get(String sName) {
		for (int i = 0; i < m_iterationList.size(); i++) {
			Iteration it = (Iteration) m_iterationList.get(i);
			// Assumes every stored iteration has a name that is not null.
			if (it.getName().equals(sName)) {
				return it;
			}
		}
		return null;
	}

}
