package com.ibm.dltj.nondeterm;

/**
 * The state of a walker at one node; kept in a pool.
 */
public class WalkerOptions implements Poolable {

    /** number in the pool */
    public int id = -1;

    public WalkerOptions() {
    }

    public void reg4pool(int id, Pool pool) {
        // The id is -1 until a Pool registers the object; Pool.reclaim ignores -1.
        this.id = id;
    }
}
