package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ITreeNode;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** This class provides methods that return the objects to be displayed in the tree viewer.
 * The input to the viewer is a ProviderLocation, an Artifact, or a tree node.
 * 
 */
public class TestPlanSelectContentProvider implements ITreeContentProvider {
	
	/** Dispose this provider.
	 *
	 */
	public void dispose(){
	}
	
	/** In: ITreeNode Out: {ITreeNode}
	 * 
	 */
	public Object[] getChildren(Object element) {
		if( element instanceof ITreeNode ) {
			ITreeNode ltn = (ITreeNode)element;
			return ltn.getChildren();
		}
		return new Object[0];
	}

	/** In: ProviderLocation Out: {ITreeNode}
	 * 
	 */
	public Object[] getElements( Object element )  {
		
		// A ProviderLocation is expanded by querying the "tmassetregistry" records for their
		// "name" field; each result becomes a CQProject.
		if( element instanceof ProviderLocation ) {
			CQProject[] projects = new CQProject[0];
			List projectList = new Vector();
			Vector fields = new Vector();
			fields.add("name");
			
			/*
			 * query and add projects to projectList
			 */
			List artifacts = null;
			try
			{
				artifacts = CQBridge.query((ProviderLocation)element,
					"tmassetregistry", fields, null);
			}
			catch(CQBridgeException e)
			{
				//nothing to work with here
				return projects;
			}
			Iterator itr = artifacts.iterator();
			while(itr.hasNext())
			{
				// Passing false here, unlike the single-artifact branch, creates the project with
				// a non-default flag.
				CQProject project = new CQProject((Artifact)itr.next(),false);
				projectList.add(project);
			}
			projects = (CQProject[]) projectList.toArray(new CQProject[0]);
			return projects;
		}
		else if( element instanceof Artifact ) {
			CQProject[] projects = new CQProject[1];
			projects[0] = new CQProject( (Artifact)element );
			return projects;
		}
		else {
			// Any other input is treated as a tree node, and an unknown type yields an empty
			// array.
			return getChildren( element );
		}
	}
  
	/** In: ITreeNode Out: ITreeNode
	 *  Get the parent of the parameter node.
	 * 
	 */
	public Object getParent(Object element) {
		if( element instanceof ITreeNode ) {
			ITreeNode ltn = (ITreeNode)element;
			return ltn.getParent();
		}
		return null;
	}
	
	/** In: ITreeNode Out: boolean
	 * Determine whether this node has children.
	 * 
	 */
	public boolean hasChildren(Object element) {
		if( element instanceof ITreeNode ) {
			ITreeNode ltn = (ITreeNode)element;
			return ltn.hasChildren();
		}
		return false;
	}
	
	/**
	 *  Not used.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/* Workspace changes are ignored. */
	public void resourceChanged(IResourceChangeEvent event){
	}
}
