package com.ibm.rational.dct.core.formfield;

/**
 * should check if isDuplicateBase set and isMultiLine NOT set
 * when trying to postValue
 */
public interface DuplicateBase extends TextField
{
    
}
