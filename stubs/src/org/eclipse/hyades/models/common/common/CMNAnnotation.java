/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.common;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**
 * A file attached to an execution event: its kind and the URI of the file.
 */
public interface CMNAnnotation extends EObject
{
	String getType();

	/**
	 * The URI of the file; a relative one is taken from the file that holds the annotation.
	 *
	 * @throws IOException when the annotation names no file
	 */
	URI getFileAnnotation() throws IOException;
}
