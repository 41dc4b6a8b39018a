/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.common;

public class WorkspaceUtil {
}
