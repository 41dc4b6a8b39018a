/*
 * ClearQuest form of the generic filter-resource set; it adds no members.
 */
package com.ibm.rational.clearquest.core.query.filter;

import com.ibm.rational.query.core.filter.FilterResourceSet;

public interface CQFilterResourceSet extends FilterResourceSet {

}
