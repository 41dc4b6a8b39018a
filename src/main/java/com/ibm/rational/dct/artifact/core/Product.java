/*
 * Attribute subtype that declares no methods of its own.
 */
package com.ibm.rational.dct.artifact.core;

public interface Product extends Attribute
{
}
