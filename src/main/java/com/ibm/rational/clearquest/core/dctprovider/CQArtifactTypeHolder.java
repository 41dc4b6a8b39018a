/*
 * Declares a marker interface adding nothing to AssociableTypeHolder.
 */
package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.AssociableTypeHolder;

public interface CQArtifactTypeHolder extends AssociableTypeHolder {
   
}
