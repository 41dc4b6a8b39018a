package com.ibm.dltj.util.factory;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The WeakRefCachedObjectFactory is an implementation of
 * {@link ObjectFactory} that can make use of a cache of weak 
 * references.  Subclasses
 * of WeakRefCachedObjectFactory will return the cached object or create a 
 * new object if one doesn't yet exist.
 * <p>
 * This class is <b>not</b> thread-safe and should not be passed around 
 * to multiple threads.
 * This is done for convenience and optimal performance. 
 * Subclasses can of course put some synchronization code inside 
 * {@link #create(Object)} if necessary.
 * It must be passed <b>only</b> within one thread at a time. 
 * However, it doesn't need to be the same thread throughout for
 * a given instance.  
 * You just need to ensure that only one thread at a time accesses an instance. 
 * </p>
 * 
 * <p>The {@link SynchronizedObjectFactory} wraps an existing ObjectFactory
 * to make it synchronized for all operations.  Simply construct this new 
 * class passing in an existing ObjectFactory, and then reference
 * the new instance instead of the wrapped one.</p>    
 */

public abstract class WeakRefCachedObjectFactory
    implements ObjectFactory {

  static String getCopyright() {
    return ObjectFactory.COPYRIGHT;
  }
  
  protected final Map  cache;
  
  public WeakRefCachedObjectFactory() {
    cache = new WeakHashMap();
  }

  public void clear() {
    cache.clear();
  }

  public Object getInstance(Object key) {
    Object cached = null;
    // Values are WeakReferences so entries do not hold the created objects alive; the WeakHashMap
    // also drops entries once a key is no longer strongly reachable.
    WeakReference wr = (WeakReference)cache.get(key);
    Object instance = null;
    // The assignment inside the condition takes one strong reference, so the object cannot be
    // collected between the check and the return.
    if (wr == null
    || (instance = wr.get()) == null){
      instance = create(key);
      // If the created object strongly references its key, the key never becomes weakly reachable
      // and the entry is never removed.
      cache.put(key,new WeakReference(instance));
    }
    return instance;
  }

  /**
   * A null result is wrapped and cached, but reads back as a miss, so create() is called again
   * next time.
   */
  protected abstract Object create(Object key);

}
