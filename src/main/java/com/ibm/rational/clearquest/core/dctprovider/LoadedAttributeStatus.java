package com.ibm.rational.clearquest.core.dctprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enumeration of values which describe which set of attributes has been loaded
 * into an artifact.
 */
public class LoadedAttributeStatus extends AbstractEnumerator
{
// **********************************************************************
// CONSTANTS
// **********************************************************************

	/**
	 * The 'Primary Key Attribute Loaded' literal value.
	 */
	public static final int PRIMARY_KEY_ATTRIBUTE_LOADED = 0;

	/**
	 * The 'Display Attributes Loaded' literal value.
	 */
	public static final int DISPLAY_ATTRIBUTES_LOADED = 1;

	/**
	 * The 'All Attributes Loaded' literal value.
	 */
	public static final int ALL_ATTRIBUTES_LOADED = 2;
	
	/**
	 * The 'Primary Key Attribute Loaded' literal object.
	 */
	public static final LoadedAttributeStatus PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL =
		new LoadedAttributeStatus(PRIMARY_KEY_ATTRIBUTE_LOADED, "PRIMARY_KEY_ATTRIBUTE_LOADED");

	/**
	 * The 'Display Attributes Loaded' literal object.
	 */
	public static final LoadedAttributeStatus DISPLAY_ATTRIBUTES_LOADED_LITERAL =
		new LoadedAttributeStatus(DISPLAY_ATTRIBUTES_LOADED, "DISPLAY_ATTRIBUTES_LOADED");

	/**
	 * The 'All Attributes Loaded' literal object.
	 */
	public static final LoadedAttributeStatus ALL_ATTRIBUTES_LOADED_LITERAL =
		new LoadedAttributeStatus(ALL_ATTRIBUTES_LOADED, "ALL_ATTRIBUTES_LOADED");

	/**
	 * A public read-only list of all the '<b><em>LoadedAttributeStatus</em></b>' enumerators.
	 */
	public static final List VALUES;

	/**
	 * A holder for the mapping of values to enumerator objects.
	 */
	private static final LoadedAttributeStatus[] VALUES_ARRAY =
		new LoadedAttributeStatus[]
	{
		PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL,
		DISPLAY_ATTRIBUTES_LOADED_LITERAL,
		ALL_ATTRIBUTES_LOADED_LITERAL,
	};

	/**
	 * VALUES is built from VALUES_ARRAY, so it lists the literals in the same order as their int
	 * values (0, 1, 2); a new literal needs adding to the array, the int constants and both get
	 * methods.
	 */
	static
	{
		// The wrapper makes the public list read-only, so callers cannot add or remove
		// enumerators; it still reflects the private array it wraps.
		VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	}

// **********************************************************************
// CONSTRUCTORS
// **********************************************************************
	
	/**
	 * Constructor which accepts the new instance's value and name.
	 * 
	 * @param value the value used to represent this attribute load status
	 * @param name the name to be used in displaying this enumerator value
	 */
	public LoadedAttributeStatus(int value, String name)
	{
		// Call the AbstractEnumerator constructor...
		super(value, name);
	}

// **********************************************************************
// PUBLIC METHODS
// **********************************************************************
  
	/**
	 * Returns one of the enumerator objects based on the given name of the enum.
	 * 
	 * @param name the name of the enum to return
	 * @return an enum object that has the specified name or <code>null</code>
	 */
	public static LoadedAttributeStatus get(String name)
	{
		// A linear scan is fine here because there are only three literals to check.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			// Loop through the known values looking for a matching name...
			LoadedAttributeStatus result = VALUES_ARRAY[i];
			// The match is case-sensitive against the name given to the constructor, e.g.
			// "ALL_ATTRIBUTES_LOADED"; a null name never matches and so yields null.
			if (result.toString().equals(name))
			{
				// The shared literal is returned, so callers may compare results with ==.
				return result;
			}
		}
		// A match was not found so return null...
		return null;
	}

// **********************************************************************

	/**
	 * Returns one of the enumerator objects based on the given value.
	 * 
	 * @param value the value to return back an enum object for
	 * @return an enum object with the translating value or <code>null</code>
	 */
	public static LoadedAttributeStatus get(int value)
	{
		// Any value outside 0 to 2 falls to the default branch and ends in null, so callers must
		// check the result.
		switch (value)
		{
			// The default branch is placed first but still only runs when no case matches.
			default:
				// Return null because one of the known values has not been found...
				break;
			case PRIMARY_KEY_ATTRIBUTE_LOADED:
				return PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL;
			case DISPLAY_ATTRIBUTES_LOADED:
				return DISPLAY_ATTRIBUTES_LOADED_LITERAL;
			case ALL_ATTRIBUTES_LOADED:
				return ALL_ATTRIBUTES_LOADED_LITERAL;
		}
		// Reached only through the default branch.
		return null;
	}

// **********************************************************************
}
