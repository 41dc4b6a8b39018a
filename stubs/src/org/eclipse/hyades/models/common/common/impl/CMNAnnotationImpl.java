/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.common.impl;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.hyades.models.common.common.CMNAnnotation;

public class CMNAnnotationImpl extends CommonEObjectImpl implements CMNAnnotation
{
	public String getType() { return (String)get("type"); }

	public URI getFileAnnotation() throws IOException
	{
		String uri = (String)get("URI");
		if (uri == null)
			throw new IOException("The annotation names no file."); //$NON-NLS-1$
		URI fileURI = URI.createURI(uri);
		return fileURI.isRelative() && eResource() != null ? fileURI.resolve(eResource().getURI()) : fileURI;
	}
}
