/*
 * Unchecked exception for reflection failures; the Exception constructor keeps its argument in m_e
 * rather than as the cause.
 */
package com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy;

public class ReflectionException extends RuntimeException{
    Exception m_e;
    public ReflectionException() {
      super("");
    }
    public ReflectionException(String s) {
      super(s);
    }

    public ReflectionException(Exception e) {
      super("");
      m_e = e;
    }


}
