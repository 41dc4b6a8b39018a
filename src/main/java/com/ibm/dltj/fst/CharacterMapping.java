package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;

/**
 * A state machine that may map characters onto the transitions of others.
 */
public interface CharacterMapping {

    void clearCharMappings();

    char getCharMapping(char c);

    /**
     * Maps from onto to; this may fail with a DLTException.
     */
    void setCharMapping(char from, char to) throws DLTException;
}
