/*
 * Declares a report resource: query definition and report format path names, record type, default
 * flag, the report definition object, and calls that switch running at startup on or off, which
 * may throw CQException.
 */
package com.ibm.rational.clearquest.core.query.report;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQReportDef;

public interface Report extends CQQueryResource
{
   CQReportDef getReportDef();
   void setReportDef(CQReportDef value);
 
   String getQueryDefPathName();
   void setQueryDefPathName(String value);

   String getReportFormatPathName();
   void setReportFormatPathName(String value);
   
   String getRecordType();
   void setRecordType(String value);

   boolean isDefault();
   void setDefault(boolean value);
   
   void runAtStartup() throws CQException;
   void dontrunAtStartup() throws CQException;
}
