package com.ibm.dltj.parser;

import com.ibm.dltj.Gloss;

/**
 * A parsing stream that also receives multi-word units.
 */
public interface MWUParsingStream extends ParsingStream {

    /** A multi-word unit between start and end. */
    void createMWU(int start, int end, int type, Gloss gloss);
}
