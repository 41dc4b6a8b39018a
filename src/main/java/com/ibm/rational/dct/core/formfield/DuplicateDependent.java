package com.ibm.rational.dct.core.formfield;

/**
 * If this list box is not set as mutually exclusive, 
 * then the formfield will post its list to the set of 
 * webdependent fields.
 * A non-mutually exclusive list box of this type must
 * have one of the set of webdependent fields be its duplicate 
 * base field
 */
public interface DuplicateDependent extends ListBox
{

}
