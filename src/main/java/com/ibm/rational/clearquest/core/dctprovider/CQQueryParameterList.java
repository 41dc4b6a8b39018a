package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.QueryParameterList;

/**
 * @model extdEType="true"
 */
public interface CQQueryParameterList extends QueryParameterList {
}
