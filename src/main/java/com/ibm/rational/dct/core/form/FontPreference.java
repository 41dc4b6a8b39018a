/*
 * Defines a two-member EMF enumeration of font choices, with lookups by literal name or int code
 * that return null when nothing matches.
 */
package com.ibm.rational.dct.core.form;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public class FontPreference
    extends AbstractEnumerator
{
  public static final int DEFAULT_FONT = 0;

  public static final int USER_DEFINED_FONT = 1;

  public static final FontPreference DEFAULT_FONT_LITERAL = 
    new FontPreference(FontPreference.DEFAULT_FONT, "DEFAULT_FONT");

  public static final FontPreference USER_DEFINED_FONT_LITERAL = 
    new FontPreference(FontPreference.USER_DEFINED_FONT, "USER_DEFINED_FONT");

  /**
   * Order here sets the order of VALUES and of the name search in get(String).
   */
  private static final FontPreference[] VALUES_ARRAY = new FontPreference[]
    {
      DEFAULT_FONT_LITERAL,
      USER_DEFINED_FONT_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static FontPreference get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      FontPreference result = VALUES_ARRAY[i];
      // AbstractEnumerator's toString returns the name, so get("USER_DEFINED_FONT") matches;
      // matching is case-sensitive and null yields null.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static FontPreference get(int value)
  {
    switch (value)
    {
      case DEFAULT_FONT: return DEFAULT_FONT_LITERAL;
      case USER_DEFINED_FONT: return USER_DEFINED_FONT_LITERAL;
    }
    // Codes other than 0 and 1, such as 2 or -1, fall through to null.
    return null;
  }

  public FontPreference(int value, String name)
  {
    super(value, name);
  }

} // FontPreference
