/*
 * Declares a report format resource carrying a record type.
 */
package com.ibm.rational.clearquest.core.query.report;

import com.ibm.rational.clearquest.core.query.CQQueryResource;

public interface ReportFormat extends CQQueryResource
{
   String getRecordType();
   void setRecordType(String value);
}
