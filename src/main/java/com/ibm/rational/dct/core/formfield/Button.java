package com.ibm.rational.dct.core.formfield;

/**
 * Form button whose behaviour is selected by an integer type code plus optional hooks run before
 * and after a click.
 */
public interface Button extends FormField
{

	// <classifiers>
    /**
     * <!-- begin-javadoc -->
     * The button type for other types.
     * <!-- end-javadoc -->
     */
    public static final int OTHER_BUTTON_TYPE = 0;

    /**
     * <!-- begin-javadoc -->
     * The button type that cause adds to a list box
     * <!-- end-javadoc -->
     */
    public static final int ADD_BUTTON_TYPE = 4;

    /**
     * <!-- begin-javadoc -->
     * The button type for buttons that remove from a list box.
     * <!-- end-javadoc -->
     */
    public static final int REMOVE_BUTTON_TYPE = 5;

    /**
     * <!-- begin-javadoc -->
     * The button type for buttons that create new artifacts.
     * <!-- end-javadoc -->
     */
    public static final int NEW_BUTTON_TYPE = 6;
    
    /**
     * <!-- begin-javadoc -->
     * The button type for buttons that add a file as an attachment.
     * <!-- end-javadoc -->
     */
    public static final int ADD_ATTACHMENT_BUTTON_TYPE = 7;
    
    /**
     * <!-- begin-javadoc -->
     * The button type for buttons that remove an attachment.
     * <!-- end-javadoc -->
     */
    public static final int DELETE_ATTACHMENT_BUTTON_TYPE = 8;
    
    /**
     * <!-- begin-javadoc -->
     * The button type for buttons that saveAs an attachment.
     * <!-- end-javadoc -->
     */
    public static final int SAVEAS_ATTACHMENT_BUTTON_TYPE = 9;
    
    /**
     * <!-- begin-javadoc -->
     * The button type for buttons that open an attachment.
     * <!-- end-javadoc -->
     */
    public static final int OPEN_ATTACHMENT_BUTTON_TYPE = 10;
	// </classifiers>

    /**
     * @return String representing the hook for this button
     */
    public String getPreClickHook();

    /**
     * @param value String representing the name of the quick form function to invoke
     */
    public void setPreClickHook(String value);

    /**
     * @return String representing the name of the post click hook
     */
    public String getPostClickHook();

    /**
     * @param name String representing the name of the quick form function 
     */
    public void setPostClickHook(String name);

    /**
     * @return button id that indicates button type
     */
    public int getButtonType();

    /**
     * @param newButtonType The button type to set
     */
    public void setButtonType(int newButtonType);
	
    /**
     * @return flag to indicate whether this buttons pre-click hook is enabled for web clients
     */
    public boolean isPreClickHookEnabledForWeb();
    
    /**
     * @param yesNo state of pre-click hook to web client
     */
    public void setPreClickHookEnabledForWeb(boolean yesNo);
    
    /**
     * @return flag to indicates whether this buttons post-click hook is enabled for web clients
     */
    public boolean isPostClickEnabledForWeb();
    
    /**
     * @param yesNo state of post-click hook to web client
     */
    public void setPostClickEnabledForWeb(boolean yesNo);
}
