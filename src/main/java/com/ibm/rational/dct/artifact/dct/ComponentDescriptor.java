/*
 * Descriptor for component attributes, reusing AttributeDescriptor's contract unchanged with
 * nothing added.
 */
package com.ibm.rational.dct.artifact.dct;

import com.ibm.rational.dct.artifact.core.AttributeDescriptor;

public interface ComponentDescriptor extends AttributeDescriptor {
}
