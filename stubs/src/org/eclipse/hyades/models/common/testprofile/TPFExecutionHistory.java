/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TPFExecutionHistory extends EObject
{
	/** The top-level TPFExecutionEvent objects of the run. */
	EList getExecutionEvents();

	/** The result this history belongs to. */
	TPFExecutionResult getExecutionResult();
}
