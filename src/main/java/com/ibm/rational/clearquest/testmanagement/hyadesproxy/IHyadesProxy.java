/*
 * Declares an interface with no methods of its own.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy;

public interface IHyadesProxy {
}
