/*
 * Attribute subtype that adds no members beyond those it inherits.
 */
package com.ibm.rational.dct.artifact.core;

public interface ProductVersion extends Attribute
{
}
