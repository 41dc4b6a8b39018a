package com.ibm.dltj.util.factory;

/**
 * The {@link SynchronizedObjectFactory} implements {@link ObjectFactory},
 * and provides a decorator for any other {@link ObjectFactory}
 * that synchronizes on every access.  I.e. wraps an existing ObjectFactory
 * and simply delegates to it, adding the synchronization.
 */
public class SynchronizedObjectFactory
        implements ObjectFactory {
  
  static String getCopyright() {
    return ObjectFactory.COPYRIGHT;
  }

  protected final ObjectFactory factory;
  
  protected final Object      mutex;
  
  /**
   * Create a new {@link SynchronizedObjectFactory} that will 
   * delegate to the supplied factory.  All access to the methods
   * of this instance will be synchronized as a group.
   * @param factory the factory to delegate to
   */
  public SynchronizedObjectFactory(ObjectFactory factory){
    this.factory = factory;
    // Locking on the wrapper itself lets outside code hold this same monitor to make several calls
    // atomic.
    mutex = this;
  }
  
  public Object getInstance(Object key) {
    // The lookup, any create() and the cache insert all run under one lock, so two threads cannot
    // build duplicates for a key.
    synchronized(mutex){
      return factory.getInstance(key);
    }
  }

  public void clear() {
    synchronized(mutex){
      factory.clear();
    }
  }

}
