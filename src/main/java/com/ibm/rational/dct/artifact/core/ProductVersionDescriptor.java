/*
 * AttributeDescriptor subtype adding no members beyond those it inherits.
 */
package com.ibm.rational.dct.artifact.core;

public interface ProductVersionDescriptor extends AttributeDescriptor
{
}
