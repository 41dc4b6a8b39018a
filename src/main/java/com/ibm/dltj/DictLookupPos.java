package com.ibm.dltj;

/**
 * Position of a dictionary lookup: the index of the next dictionary to
 * search in the analyzer's dictionary list.
 */
class DictLookupPos {
    /**
     * Starts at 0, so a fresh position searches from the first dictionary.
     */
    int dictIdx = 0;
}
