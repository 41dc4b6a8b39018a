/*
 * A filter resource that holds a list of nested filter resources in an EMF list.
 */
package com.ibm.rational.clearquest.core.query.filter;

import org.eclipse.emf.common.util.EList;

public interface CQGroupFilter extends CQFilterResource {
    EList getFilterResource();

}
