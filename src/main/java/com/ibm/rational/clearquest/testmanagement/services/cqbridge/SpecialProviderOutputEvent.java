package com.ibm.rational.clearquest.testmanagement.services.cqbridge;

import com.ibm.rational.dct.core.util.ProviderOutputEvent;

/**
 * A provider output event with several specialized behaviours
 */
public class SpecialProviderOutputEvent extends ProviderOutputEvent {
    /**
     * Flags are distinct bits so they can be combined: both together give mask 3.
     */
    public static int S_NO_EXPAND_TREE_NODE = 1;
    public static int S_NO_HIGHLIGHT_TREE_NODE = 1 << 1;
    private int specialty;

    public SpecialProviderOutputEvent(int eventType) {
        super(eventType);
    }
    
    /**
     * Returns bitwise mask of all the specialty flags.
     * 
     * @return Returns the specialty.
     * @see #addSpecialty(int)
     */
    public int getSpecialty() {
        return specialty;
    }
    
    /**
	 * Add a product specialty to the event
	 * 
	 * @param sp
	 * @return the current specialty mask
	 * @see #getSpecialty()
	 */
	public int addSpecialty(int sp) {
		// OR sets the bits of sp and keeps the others; the new mask is returned.
		return specialty |= sp;
	}
    
	/**
	 * Remove a product specialty from the event
	 * 
	 * @param sp
	 * @return the current specialty mask
	 * @see #getSpecialty()
	 */
	public int removeSpecialty(int sp) {
		// Clears only the bits of sp; for mask 3 and sp 1 the result is 2.
		return specialty &= ~sp;
	}
}
