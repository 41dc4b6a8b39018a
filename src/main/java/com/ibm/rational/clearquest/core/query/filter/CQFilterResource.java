/*
 * Common base of CQFilter and CQGroupFilter within the generic filter-resource hierarchy.
 */
package com.ibm.rational.clearquest.core.query.filter;

import com.ibm.rational.query.core.filter.FilterResource;

public interface CQFilterResource extends FilterResource {
}
