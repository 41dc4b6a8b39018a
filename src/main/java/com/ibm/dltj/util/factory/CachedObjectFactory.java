package com.ibm.dltj.util.factory;

import java.util.HashMap;
import java.util.Map;

/**
 * The CachedObjectFactory is an implementation of
 * {@link ObjectFactory} that can make use of a cache.  Subclasses
 * of CachedObjectFactory will return the cached object or create a 
 * new object if one doesn't yet exist.
 *
 * <p>
 * This class is <b>not</b> thread-safe and should not be passed around 
 * to multiple threads.
 * This is done for convenience and optimal performance. 
 * Subclasses can of course put some synchronization code inside 
 * {@link #create(Object)} if necessary.
 *  It must be passed <b>only</b> within one thread at a time. 
 * However, it doesn't need to be the same thread throughout for
 * a given instance.  
 * You just need to ensure that only one thread at a time accesses an instance. 
 * </p>
 * 
 * <p>The {@link SynchronizedObjectFactory} wraps an existing CachedObjectFactory
 * to make it synchronized for all operations.  Simply construct this new 
 * class passing in an existing CachedObjectFactory, and then reference
 * the new instance instead of the wrapped one.</p>    
 */
public abstract class CachedObjectFactory
    implements ObjectFactory {
  
  static String getCopyright() {
    return COPYRIGHT;
  }
  
  /**
   * Keys map straight to created objects, so entries stay strongly reachable until clear() is
   * called.
   */
  protected final Map  cache;
  
  public CachedObjectFactory() {
    cache = new HashMap();
  }

  public void clear() {
    cache.clear();
  }

  /**
   * A null from create() is stored but reads back as a miss, so create() runs again for that key
   * on every call.
   */
  public Object getInstance(Object key) {
    Object instance = cache.get(key);
    if (instance == null){
      // create() runs only on a miss; the map is left untouched until it returns, so an exception
      // adds no entry.
      instance = create(key);
      cache.put(key,instance);
    }
    return instance;
  }

  /**
   * Subclasses build the object for a key here; it is called at most once per key while a non-null
   * result stays cached.
   */
  protected abstract Object create(Object key);

}
