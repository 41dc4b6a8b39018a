/*
 * Declares a display field set type adding no members to DisplayFieldSet.
 */
package com.ibm.rational.clearquest.core.query;

import com.ibm.rational.query.core.DisplayFieldSet;

public interface CQDisplayFieldSet extends DisplayFieldSet
{

} // CQDisplayFieldSet
