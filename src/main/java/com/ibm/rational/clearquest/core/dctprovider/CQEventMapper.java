/*
 * Declares an empty interface that only extends Mapper, adding no members.
 */
package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.Mapper;

public interface CQEventMapper extends Mapper {
}
