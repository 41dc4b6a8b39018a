/*
 * Component value of a task, an Attribute with no extra members.
 */
package com.ibm.rational.dct.artifact.dct;

import com.ibm.rational.dct.artifact.core.Attribute;

public interface Component extends Attribute {
}
