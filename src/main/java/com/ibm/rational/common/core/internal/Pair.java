package com.ibm.rational.common.core.internal;

/**
 * A container object for two objects.
 * <p>
 * NOTE: Clients may instantiate this class; it is not intended to be subclassed.
 */
public class Pair 
implements Cloneable
{
	/**
	 * The first object of the pair.
	 */
	public Object first_; 

	/**
	 * The second object of the pair.
	 */
	public Object second_;

	public Pair() {
		super();
	}

    /**
     * Constructs a <code>Pair</code> out of two given 
     * <tt>Object</tt> parameters.
     * @param obj1
     * @param obj2
     */
	public Pair(Object obj1, Object obj2) {
		super();
		first_ = obj1;
		second_ = obj2;
	}

	/**
	 * Gets the first object of this pair.
	 *
	 * @return <code>Object</code>
	 */
	public Object getFirst() {
		return first_;
	}

	/**
	 * Sets the first object of this pair.
	 */
	public void setFirst(Object first) {
		this.first_ = first;
	}

	/**
	 * Gets the second object of this pair.
	 *
	 * @return <code>Object</code>
	 */
	public Object getSecond() {
		return second_;
	}

	/**
	 * Sets the second object of this pair.
	 */
	public void setSecond(Object second) {
		this.second_ = second;
	}

	public String toString() {
		return new StringBuilder().append(Messages.getString("Pair.pair")).append(" {").append(first_) //$NON-NLS-1$ //$NON-NLS-2$
				.append(",").append(second_).append("}").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * shallow cloning of this pair.
     *
     * @return <code>Object</code>
     */
	public Object clone() {
		Object o = null;
		try {
			// Shallow: the clone shares the same first_ and second_ objects. Cloneable is
			// implemented, so the catch below should not run.
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
			// Should never happen
		}
		return o;
	}

	/**
	 * The == based equality is not useful for this Pair class.
	 */
    public boolean equals(Object o) 
    {
    	// Exact class match is required, so a subclass instance never equals a Pair.
    	if (o == null || o.getClass() != this.getClass())
    		return false;

    	Pair other = (Pair)o;
    	Object otherFirst = other.getFirst();
    	Object otherSecond = other.getSecond();
    	// Null elements match only null; non-null elements are compared with the other pair's
    	// equals. hashCode is computed from the same elements, so equal pairs hash alike.
    	if ((otherFirst == null) && (first_ != null))
    		return false;
    	else if ((otherSecond == null) && (second_ != null))
    		return false;
    	else if ((otherFirst == null) && (first_ == null) && (otherSecond == null) && (second_ == null))
    		return true;
    	else if ((otherFirst == null ? first_ == null : otherFirst.equals(first_))
    			&& (otherSecond == null ? second_ == null : otherSecond.equals(second_)))
    		return true;
    	else
    		return false;
    }

    public int hashCode()
    {
    	int h = (first_ == null) ? 0 : first_.hashCode();
    	return 31 * h + ((second_ == null) ? 0 : second_.hashCode());
    }
}
