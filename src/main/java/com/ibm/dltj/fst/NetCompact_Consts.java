package com.ibm.dltj.fst;

import com.ibm.dltj.Dictionary;

/**
 * Constants of the compact state machines. A node of a compact table is a
 * base address; the cell at base + c holds a transition on the character
 * mapped to c when its character equals c. Cells 1 to 3 are reserved.
 */
abstract class NetCompact_Consts {

    /** mark of an unused character */
    static final char UNUSED_CHAR = '\u0001';

    /** cell of the final mark, its link is the gloss collection */
    static final int FINAL_CELL = 3;

    /** first cell of the mapped characters */
    static final int FIRST_CHAR_CELL = 4;

    /** the dictionary that owns the state machine */
    protected Dictionary ownerDictionary;
}
