package com.ibm.rational.dct.core.formfield;

/**
 * Text edit field with scrolling, multi-line and date and time format settings.
 */
public interface TextField extends FormField
{

	// <attributes>
	public abstract boolean isHScroll();
	public abstract void setHScroll(boolean newHScroll);


	public abstract boolean isVScroll();
	public abstract void setVScroll(boolean newVScroll);

    
    // Following attributes map to Windows-specific native edit values.
	public abstract boolean isAutoHScroll();
	public abstract void setAutoHScroll(boolean newAutoHScroll);


	public abstract boolean isAutoVScroll();
	public abstract void setAutoVScroll(boolean newAutoVScroll);
    
	/**
	 * A duplicate-base field should not be multi-line when posting a value.
	 */
	public abstract boolean isMultiLine();
	public abstract void setMultiLine(boolean newMultiLine);

    /**
     * 
     * @return date type code
     */
    public int getDateCode();
    
    /**
     * @param dateCode value
     */
    public void setDateCode(int dateCode);
    
    /**
     * 
     * @return time type code
     */
    public int getTimeCode();
    /**
     * 
     * @param timeCode value
     */
    public void setTimeCode(int timeCode);
	// </attributes>
}
