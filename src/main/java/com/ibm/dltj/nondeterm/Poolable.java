package com.ibm.dltj.nondeterm;

/**
 * An object kept in a {@link Pool}.
 */
public interface Poolable {

    /** Tells the object its number in the pool. */
    void reg4pool(int id, Pool pool);
}
