/*
 * Supplies the table's rows from a list it keeps by reference, rebuilding them on every
 * getElements call. Artifacts are wrapped as new ConfiguredTestCase objects, existing
 * ConfiguredTestCase entries pass through, and anything else is dropped, so [artifact, ctc,
 * string] yields two rows. The viewer input is ignored.
 */
package com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure;

import com.ibm.rational.dct.artifact.core.Artifact;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CTCContentProvider implements IStructuredContentProvider {

	private List ctcs_;
    private List artifacts_;

	public CTCContentProvider(List artifacts) {
		super(); // this call may not be necessary, but good form.
		ctcs_ = new LinkedList();
		artifacts_ = artifacts;
	}
	private void artifacts2CTCs() {
	    ctcs_ = new LinkedList();
		Iterator it = artifacts_.iterator();
		while( it.hasNext()) {
			Object o = it.next();
			if( o instanceof Artifact ) {
				ctcs_.add( new ConfiguredTestCase((Artifact) o));
			} else if( o instanceof ConfiguredTestCase ) {
				ctcs_.add( o );
			}
		}
	}

	public Object[] getElements(Object inputElement) {
	    // Because the rows are rebuilt each time, later changes to the list show up on the next
	    // refresh, and artifacts get fresh wrappers on every call.
	    artifacts2CTCs();
		Object[] results = new Object[ctcs_.size()];
		return ctcs_.toArray(results);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
