/*
 * Declares no members of its own beyond those inherited from ArtifactType.
 */
package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.ArtifactType;

public interface RemoteLinks extends ArtifactType
{	
}
