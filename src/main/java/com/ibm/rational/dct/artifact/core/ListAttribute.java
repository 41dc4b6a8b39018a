/*
 * Marker subtype of Attribute adding no methods of its own.
 */
package com.ibm.rational.dct.artifact.core;

public interface ListAttribute extends Attribute
{
}
