// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: the rows a query gave.
package com.ibm.rational.wvcm.stp.cq;

public interface CqResultSet
{
    String[] getColumnLabels();

    boolean hasNext();

    String[] next();
}
