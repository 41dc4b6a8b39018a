/*
 * Holds the infopop identifier string for the SQL query view.
 */
package com.ibm.rational.query.ui;

public class IdsForInfopop {

    public static final String VIEW_SQLQUERY = "com.ibm.rational.query.ui.SQLQueryView";

}
