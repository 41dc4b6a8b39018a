package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface is implemented by objects that represent the results of
 * performing an action.
 */
public interface ActionResult extends EObject {
    /**
	 * Action returns successfully.
	 */
    public static final int SUCCESS = 0;

    /**
	 * Action has completed with an error and the user should be notified that an error has occurred.
	 */
    public static final int WARNING = -1;

    /**
	 * Action has not completed successfully. The message value contains
	 *                 an error message, if one is available.
	 */
    public static final int ERROR = 1;

    /**
	 * Action has not completed successfully because the expected list of artifacts
	 *                 was not found.
	 */
    public static final int ARTIFACT_NOT_FOUND = 2;

    /**
	 * Action has been canceled by the user.
	 */
    public static final int CANCEL = 3;

    /**
	 * Authentication has not completed successfully (user id or password is not correct).
	 * This will cause the login dialog to be displayed.
	 */
    public static final int REAUTHENTICATE = 4;

    /**
	 * Password is expired, but the user ID is correct
	 */
    public static final int PASSWORDEXPIRE = 5;

    /**
	 * This value for mMessageMode indicates that the
	 *                 message (mMessage) is informational only and the displayer
	 *                 of the message should attempt to continue processing.
	 * 
	 */
    public static final int INFORMATIONAL = 0;

    /**
	 * This value for mMessageMode indicates that if
	 *                 the message (mMessage) is received by the displayer of
	 *                 the message, then further processing of the actionResult
	 *                 is not allowed, such as bringing up the "return value"
	 *                 values returned in the ParameterList.
	 * 
	 */
    public static final int MUST_RETURN_TO_USER = 1;

    /**
	 * This value indicates that the ActionResult object that contains it
	 *                 should not be disposed of (no automatic destructor at garbage
	 *                 collection time). This is overridden by the calling object if
	 *                 it absolutely knows that it is safe to get rid of this
	 *                 ActionResult. The word "dispose" is not used here to avoid
	 *                 un-needed cross-referencing.
	 * 
	 */
    public static final int DO_NOT_DISPOSE = 100;

    /**
	 * Gets value of attribute "assocAction".
	 * @return
	 *      Returns value of attribute "assocAction".
	 */
    public abstract Action getAssocAction();

    /**
	 * Sets value of attribute "assocAction".
	 * @param value 
	 *      Value of attribute "assocAction".
	 */
    public abstract void setAssocAction(Action value);

    /**
	 * Returns list of nested/sub - <code>ActionResult</code>s.
	 * These are some <code>ActionResult</code>s ordered by order of execution.
	 * It can be empty list.
	 * @return
	 *			List of nested(subordinate) <code>ActionResult</code>s ordered by execution order.
	 */
    public abstract EList getNestedResultList();

    /**
	 * Indicates whether the action represented by this result completed successfully.
	 * @return
	 * 			True if the result is success, otherwise false.
	 */
    public abstract boolean isSuccess();

    /**
	 * Indicates whether the action represented by this result is warning.
	 * @return
	 * 			True if the result is warning, otherwise false.
	 */
    public abstract boolean isWarning();

    /**
	 * Indicates whether the action represented by this result is cancel.
	 * @return
	 * 			True if the result is cancel, otherwise false.
	 */
    public abstract boolean isCancel();

    /**
	 * Indicates whether the action represented by this result is artifact not found.
	 * @return
	 * 			True if the result is artifact not found, otherwise false.
	 */
    public abstract boolean isArtifactNotFound();

    /**
	 * Indicates whether the action represented by this result is re authenticate.
	 * @return
	 * 			True if the result is re authenticate, otherwise false.
	 */
    public abstract boolean isReauthenticate();

    /**
	 * Indicates whether the action represented by this result is password expire.
	 * @return
	 * 			True if the result is password expire, otherwise false.
	 */
    public abstract boolean isPasswordExpire();

    /**
	 * Indicates whether the action represented by this result ended in error condition.
	 * @return
	 * 			True if the result is error, otherwise false.
	 */
    public abstract boolean isError();

    /**
	 * Gets the reason code value associated with this action result.
	 * @return
	 * 			reason code value.
	 */
    public abstract int getReasonCode();

    /**
	 * Sets the reason code value associated with this action result.
	 * @param value
	 * 			reason code value.
	 */
    public abstract void setReasonCode(int value);

    /**
	 * Gets the text message associated with this action result.
	 * @return
	 * 			action result message.
	 */
    public abstract String getMessage();

    /**
	 * Sets the text message associated with this action result.
	 * @param value
	 * 			action result message.
	 */
    public abstract void setMessage(String value);

    /**
	 * Gets the return value list for this action result.
	 * @return
	 * 			List of returned values. Much like the ParameterList
	 * @see ParameterList class.
	 */
    public abstract EList getReturnValueList();

    /**
	 * Gets value of attribute "messageMode".
	 * @return
	 * 			the value of "messageMode".
	 */
    public abstract int getMessageMode();

    /**
	 * Sets value of attribute "messageMode".
	 * @param value
	 *      Value of attribute "messageMode".
	 */
    public abstract void setMessageMode(int value);

    /**
	 * Gets value of attribute "doIt".
	 * @return
	 * 			the value of "doIt". If True, the ActionResult object that 
	 *      contains it should be disposed of (automatic destructor at garbage 
	 *      collection time). This is set by the object that will read and
	 *      process this ActionResult object. The word "dispose" is used
	 *      to avoid un-needed cross-referencing. Note the calling object may override this
	 *      shall it deems absolutely necessary.
	 */
    public abstract boolean isDoIt();

    /**
	 * Sets value of attribute "doIt".
	 * @param value
	 * 			The value to which the doIt will be set.
	 */
    public abstract void setDoIt(boolean value);

    /**
	 * Set an object name, value pair for use by the caller of the action to process.
	 * This object is dynamic - it can contain anything that would be useful.
	 * @param resultParmName
	 * 			Name/key of the object.
	 * @param obj
	 * 			Object to be set.
	 */
    public abstract void setResultParameter(String resultParmName, Object obj);

    /**
	 * Return a specific object value, don't know what kind of object it is - 
	 * maybe a collection, not sure.
	 *   
	 * @param resultParmName
	 * 			Name/key of object to return.
	 * @return 
	 * 			Returns the result object. Be sure to cast to the 
	 *      appropriate type before trying to use it.
	 */
    public abstract Object getResultParameter(String resultParmName);

}
