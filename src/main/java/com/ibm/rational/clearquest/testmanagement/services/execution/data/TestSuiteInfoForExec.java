/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.ibm.rational.clearquest.testmanagement.services.execution.data;

public class TestSuiteInfoForExec {

}
