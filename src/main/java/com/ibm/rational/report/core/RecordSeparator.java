package com.ibm.rational.report.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Record Separator</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.report.core.ReportPackage#getRecordSeparator()
 * @model
 * @generated
 */
public class RecordSeparator extends AbstractEnumerator
{
  /**
   * The '<em><b>Page</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #PAGE_LITERAL
   * @model 
   * @generated
   * @ordered
   */
  public static final int PAGE = 0;

  /**
   * The '<em><b>No Separator</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #NO_SEPARATOR_LITERAL
   * @model 
   * @generated
   * @ordered
   */
  public static final int NO_SEPARATOR = 1;

  /**
   * The '<em><b>Paragraph</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #PARAGRAPH_LITERAL
   * @model 
   * @generated
   * @ordered
   */
  public static final int PARAGRAPH = 2;

  /**
   * The '<em><b>Page</b></em>' literal object.
   * @see #PAGE
   * @generated
   */
  public static final RecordSeparator PAGE_LITERAL = new RecordSeparator(PAGE, "Page");

  /**
   * The '<em><b>No Separator</b></em>' literal object.
   * @see #NO_SEPARATOR
   * @generated
   */
  public static final RecordSeparator NO_SEPARATOR_LITERAL = new RecordSeparator(NO_SEPARATOR, "No_Separator");

  /**
   * The '<em><b>Paragraph</b></em>' literal object.
   * @see #PARAGRAPH
   * @generated
   */
  public static final RecordSeparator PARAGRAPH_LITERAL = new RecordSeparator(PARAGRAPH, "Paragraph");

  /**
   * An array of all the '<em><b>Record Separator</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static final RecordSeparator[] VALUES_ARRAY =
    new RecordSeparator[]
    {
      PAGE_LITERAL,
      NO_SEPARATOR_LITERAL,
      PARAGRAPH_LITERAL,
    };

  /**
   * A public read-only list of all the '<em><b>Record Separator</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Record Separator</b></em>' literal with the specified name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static RecordSeparator get(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      RecordSeparator result = VALUES_ARRAY[i];
      if (result.toString().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Record Separator</b></em>' literal with the specified literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static RecordSeparator get(int value)
  {
    switch (value)
    {
      case PAGE: return PAGE_LITERAL;
      case NO_SEPARATOR: return NO_SEPARATOR_LITERAL;
      case PARAGRAPH: return PARAGRAPH_LITERAL;
    }
    return null;	
  }

  /**
   * Constructs a literal with the given value and name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected RecordSeparator(int value, String name)
  {
    super(value, name);
  }

} 

//RecordSeparator
