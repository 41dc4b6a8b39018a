package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Parameter;

/**
 * The parameter-key constants below must match the keys used when the parameter list is built.
 */
public interface CQAuthParms extends AuthParameterList {
	 public static final String USER_ID = "userid"; //$NON-NLS-1$
	 public static final String PASSWORD = "password"; //$NON-NLS-1$
	 public static final String DB = "db"; //$NON-NLS-1$
	 
	 /**
	  * Gets the database parameter
	  * @return the database parameter
	  */
	 public Parameter getDb();
	 
	 /**
	  * Sets the database parameter
	  * @param db
	  */
	 public void setDb(Parameter db);
}
