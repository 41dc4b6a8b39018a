/*
 * Declares hooks to save, revert or store to the database a query, each given a target property
 * name.
 */
package com.ibm.rational.query.ui.save;

import com.ibm.rational.query.core.Query;

public interface ISQLQuerySaveExtension {
    void saveQuery(Query targetQuery, String targetProperty);

    void revertQuery(Query parameterizedQuery, String targetProperty);

    void saveQueryToDB(Query parameterizedQuery, String targetProperty);
}
