/*
 * Marker form field type adding nothing beyond what FormField declares.
 */
package com.ibm.rational.dct.core.formfield;

public interface Group extends FormField
{
}
