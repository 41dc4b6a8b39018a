/*
 * Declares an empty public class that holds no state or behavior.
 */
package com.ibm.rational.clearquest.testmanagement.ui.adapter;

public class TestTypeBuilder {

}
