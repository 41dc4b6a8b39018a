package com.ibm.dltj.util.factory;

/**
 * The ObjectFactory implements the Factory pattern for constructing 
 * objects.  Some implementations can also make use of a cache.
 * For example, a cache may hold weak references to created objects 
 * as they are garbage collected. 
 * This is useful to maintain canonicalized references inside 
 * data structures.
 */

public interface ObjectFactory {
  
  /**
   * Shared by the implementing classes through their package-private getCopyright() methods.
   */
  static final String COPYRIGHT = 
      "\n\n(C) Copyright Example Vendor 2003, 2007.\n\n";

  /**
   * Implementations may return the same instance for equal keys, so callers should not mutate a
   * shared result.
   */
  public Object getInstance(Object key);
  
  public void clear();
}
