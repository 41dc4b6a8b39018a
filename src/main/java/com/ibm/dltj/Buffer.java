package com.ibm.dltj;

/**
 * A growable buffer of characters (see {@link CharacterBuffer}).
 */
public interface Buffer {

    void addAll(Buffer buffer);

    void clear();

    int grow();

    int limit();

    int position();

    int remaining();

    void add(char c);

    void decLength();
}
