package com.ibm.rational.clearquest.testmanagement.ui.cache;

/**
 * A SpecialResourceChangedEvent is a ResourceChangedEvent with additional information to guide the
 * subscribing objects to handle the event in special ways. For example,
 * the S_NO_EXPAND_TREE_NODE flag inside the special event can indicate when handling this event
 * that the node should not be expanded.
 */

public class SpecialResourceChangedEvent extends ResourceChangedEvent {

	/**
	 * Flags are distinct bits so they can be combined; both fields are non-final statics and must
	 * not be reassigned.
	 */
	public static int S_NO_EXPAND_TREE_NODE = 1;
	public static int S_NO_HIGHLIGHT_TREE_NODE = 1<<1;

	private int specialty;

	public SpecialResourceChangedEvent(Object resource, int type) {
		super(resource, type);
	}

	public int getSpecialty() {return specialty;}
		
	public int addSpecialty(int sp) {
		// Sets the given bits and returns the new combined mask.
		return specialty |= sp;
	}
		
	public int removeSpecialty(int sp) {
		// Clears only the given bits; bits not in sp are kept.
		return specialty &= ~sp;			
	}
}
