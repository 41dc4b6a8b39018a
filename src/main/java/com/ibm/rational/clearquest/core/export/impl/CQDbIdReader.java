package com.ibm.rational.clearquest.core.export.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the db Ids, on a query, in chunks.
 */
public class CQDbIdReader {

  private List dbIds_ = null;
  /**
   * Starts at -1, so the first call to next returns index 0.
   */
  private int position_ = -1;

  /**
   * Constructor.
   * @param dbIds - List of all the dbIds to walk through in pieces.
   */
  public CQDbIdReader( List dbIds) {
    dbIds_ = dbIds;
  }

  /**
   * Get the next dbId
   * @return the next dbId.
   */
  public String next() {
    if (hasNext()) {
      return (String)dbIds_.get(++position_);
    }
    return null;
  }

  /**
   * Get a list of dbIds ( length is count at most )
   * @param count - number of dbIds to fetch at a time.
   * @return list of dbIds or empty list if end reached.
   */
  public List next( int count) {
    List result = new ArrayList();
    // This stops adding once the list runs out, so the last chunk may be shorter than count, and
    // it is empty once the end is reached.
    for (int i = 0; i < count; i++) {
      String current = next();
      if (current != null) {
        result.add(current);
      }
    }
    return result;
  }

  /**
   * Is there another dbId.
   * @return true if another dbId is available.
   */
  public boolean hasNext() {
    if (position_ < dbIds_.size() -1) {
      return true;
    }
    return false;
  }

}
