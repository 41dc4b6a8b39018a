/*
 * Pairs one filter resource with a mutable list of display fields, starting with an empty list and
 * no filter; setters replace the held objects and the getters return them directly.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;

import java.util.List;
import java.util.Vector;

/**
 * Groups a set of filters and display fields.
 */
public class QueryFilterAndDisplayFields {

  private CQFilterResource filters_;
  private List             displayFields_;

  public QueryFilterAndDisplayFields() {
    super();
    // Starting with an empty Vector lets addDisplayField work before any list is set.
    displayFields_ = new Vector();
    filters_ = null;
  }

  public List getDisplayFields() {
    return displayFields_;
  }

  /**
   * After this, addDisplayField adds to the list passed in.
   */
  public void setDisplayFields(List displayFields) {
    displayFields_ = displayFields;
  }

  public void addDisplayField(CQDisplayField field) {
    displayFields_.add(field);
  }

  /**
   * Returns null until setFilters is called.
   */
  public CQFilterResource getFilterResource() {
    return filters_;
  }

  public void setFilters(CQFilterResource filters) {
    filters_ = filters;
  }

  public void addFilter(CQFilterResource filter) {
    CQFilterFactory.eINSTANCE.createCQFilter();
    CQFilterFactory.eINSTANCE.createCQGroupFilter();
  }

}
