package com.ibm.rational.clearquest.testmanagement.robot.common;

import java.util.ArrayList;

/**
 * Error code in TMS-Robot
 * 
 */
public class ErrCode{
	
	
	// ERROR code
	static int errCodeTotal = 0;
	
	/**
	 * Codes are numbered by the order of these lines: E_OK is 0 and each later code adds 0 to the
	 * counter, giving 1 through 7. errCodeTotal ends at 8. Reordering these lines renumbers the
	 * codes and shifts their messages.
	 */
	static final int E_OK							            = errCodeTotal++;	//OK.
	static final int E_SYSLIB_NO_LIB					= E_OK + errCodeTotal++;	//Not Found the system library at windows directory.
	static final int E_SYSLIB_NO_PROC				= E_OK + errCodeTotal++;	//Not Found the system library function.
	static final int E_RBT_COM_CREATE_OBJ		= E_OK + errCodeTotal++;	//Unable to create Robot COM Object.
	static final int E_RBT_COM_NO_PROC				= E_OK + errCodeTotal++;	//No such COM Method in Robot.
	static final int E_RBT_COM_ERROR			= E_OK + errCodeTotal++;	//Robot com.error.
	static final int E_TRANSCODER_NOT_INIT	        = E_OK + errCodeTotal++;	//Translator not initialized.
	static final int E_TRANSCODING_CODE_OSVERSIONINFO= E_OK + errCodeTotal++;	//GetVersionEx Err.

	private static ArrayList errMsg = new  ArrayList();
	
	/**
	 * Static initializers run in textual order, so this loop must stay below the codes for
	 * errCodeTotal to be final. It loads the keys "ErrCode.0" to "ErrCode.7".
	 */
	static 
	{
		for(int i=0;i<errCodeTotal;i++){
			errMsg.add(Messages.getResourceString("ErrCode." + i)); //$NON-NLS-1$
		}
	}
	/**
	 * A code outside 0 to errCodeTotal-1 throws IndexOutOfBoundsException.
	 */
	static String getErrMsg(int errCode){
		return(String)errMsg.get(errCode);
	}
}
