/*
 * Saves or reverts an untyped object, reporting the outcome as an ActionResult.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.dct.artifact.core.ActionResult;

public interface IArtifactSaver {
	public ActionResult saveArtifact(Object o);
	
	public ActionResult revertArtifact(Object o);
}
