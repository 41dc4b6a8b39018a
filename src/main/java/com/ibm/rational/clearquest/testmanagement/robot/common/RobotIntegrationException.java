/*
 * Checked exception for Robot integration errors, built from a message, a cause, or an ErrCode
 * number.
 */
package com.ibm.rational.clearquest.testmanagement.robot.common;

import java.text.MessageFormat;

@SuppressWarnings("nls")
public class RobotIntegrationException extends Exception {
	private static final long serialVersionUID = 736793075298167094L;

	public RobotIntegrationException() {
		super();
	}

	public RobotIntegrationException(String message) {
		super(message);
	}
	
	public RobotIntegrationException(int errcode, String[] args) {
		super(mapErrorCode2Message(errcode, args));
	}
	
	public RobotIntegrationException(Throwable t) {
		super(t);
	}
	
	/**
	 * Takes the ErrCode text for codes 0 to 7 and fills its {0}, {1} placeholders from args in
	 * order.
	 */
	public static String mapErrorCode2Message(int errCode, String[] args){
		String errorMessage = "";
		errorMessage = ErrCode.getErrMsg(errCode);
		return MessageFormat.format(errorMessage, args);
	}
}
