package com.ibm.dltj;

/**
 * A list element for a gloss.
 * <p>
 * Elements form a singly linked list of glosses.
 * 
 * @see Gloss
 */
public final class GlossListElement {
	public GlossListElement next;

	public Gloss gloss;

	/**
	 * The dictionary that owns this element, or {@code null}.
	 */
	private Dictionary ownerDictionary;

	static String getCopyright() {
		return "\n\n(C) Copyright Example Corp. 2003, 2007.\n\n";
	}

	/**
	 * a default constructor (for GlossListElement with no instance elements).
	 */
	public GlossListElement() {
		this(null, null, null);
	}

	/**
	 * a list element for a single gloss.
	 * 
	 * @param gloss -- the gloss for this element
	 * @param next -- the next element, usually null
	 */
	public GlossListElement(Gloss gloss, GlossListElement next) {
		this(gloss, next, null);
	}

	/**
	 * a list element for a single gloss.
	 * 
	 * @param gloss -- the gloss for this element
	 * @param next -- the next element, usually null
	 * @param ownerDictionary -- the dictionary owning this element
	 */
	public GlossListElement(Gloss gloss, GlossListElement next,
			Dictionary ownerDictionary) {
		this.gloss = gloss;
		this.next = next;
		this.ownerDictionary = ownerDictionary;
	} // Constructor

	/**
	 * get the gloss for this element.
	 * 
	 * @return the gloss contained at this point in the list
	 */
	public Gloss getGloss() {
		return gloss;
	} // getGloss

	/**
	 * get the next element in this list.
	 * 
	 * @return return the next element in this linked list
	 */
	public GlossListElement getNext() {
		return next;
	} // getNext

	public Dictionary getOwnerDictionary() {
		return ownerDictionary;
	}

	public void setOwnerDictionary(Dictionary dict) {
		ownerDictionary = dict;
	}
  
  public int hashCode()
  {
	  // Identity semantics, so elements can serve as map keys even while their gloss or next
	  // changes.
	  return System.identityHashCode( this);
  }
  
  public boolean equals(Object obj) 
  {
	return (this == obj);
  }
  
} // class GlossListElement
