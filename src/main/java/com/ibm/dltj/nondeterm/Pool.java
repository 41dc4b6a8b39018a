package com.ibm.dltj.nondeterm;

import java.util.ArrayList;

/**
 * A pool of reusable objects of one class. {@link #evoke()} hands out a free
 * object (the one given back last first), making a new one when none is
 * free; {@link #reclaim(int)} takes an object back by its number.
 */
public class Pool {

    private Class type;
    private final ArrayList objects = new ArrayList();
    private int[] free = new int[0];
    private int freeCount = 0;
    private boolean[] inUse = new boolean[0];

    public Pool() {
    }

    /** Makes the pool hold objects of the class, n of them to start with. */
    public void init(Class type, int n) {
        this.type = type;
        objects.clear();
        freeCount = 0;
        free = new int[Math.max(n, 1)];
        inUse = new boolean[Math.max(n, 1)];
        // Ids are pushed from n-1 down to 0, so the first evoke hands out id 0. The ids created
        // are 0 to n-1 whichever order they are pushed in. For n = 0 nothing is made.
        for (int i = n - 1; i >= 0; i--) {
            create();
            free[freeCount++] = i;
        }
    }

    private int create() {
        Object o;
        try {
            o = type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // The class needs a no-argument constructor reachable from here; any failure to make
            // an object becomes an IllegalStateException.
            throw new IllegalStateException(e.toString());
        }
        int id = objects.size();
        objects.add(o);
        if (o instanceof Poolable)
            ((Poolable) o).reg4pool(id, this);
        // free grows along with inUse, so it can hold every id at once. Lengths go from 0 to 1, 3,
        // 7, and only the freeCount entries in use are copied.
        if (inUse.length <= id) {
            boolean[] n = new boolean[inUse.length * 2 + 1];
            System.arraycopy(inUse, 0, n, 0, inUse.length);
            inUse = n;
            int[] f = new int[n.length];
            System.arraycopy(free, 0, f, 0, freeCount);
            free = f;
        }
        return id;
    }

    /** @return a free object of the pool */
    public Object evoke() {
        // The object given back last is handed out first; with no free object, a new one is made.
        int id = freeCount > 0 ? free[--freeCount] : create();
        inUse[id] = true;
        return objects.get(id);
    }

    /** Gives the object with the number back to the pool. */
    public void reclaim(int id) {
        // Unknown ids and ids already free are ignored, so giving an object back twice never puts
        // it on the free stack twice.
        if (id < 0 || id >= objects.size() || !inUse[id])
            return;
        inUse[id] = false;
        free[freeCount++] = id;
    }
}
