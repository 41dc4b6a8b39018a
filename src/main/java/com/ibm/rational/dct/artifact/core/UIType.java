package com.ibm.rational.dct.artifact.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>UI Type</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.dct.artifact.core.CorePackage#getUIType()
 * @model
 * @generated
 */
public class UIType extends AbstractEnumerator {
	/**
	 * The '<em><b>TEXT FIELD</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.artifact.core.UIType#TEXT_FIELD_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int TEXT_FIELD = 0;

	/**
	 * The '<em><b>STATIC TEXT</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.artifact.core.UIType#STATIC_TEXT_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int STATIC_TEXT = 1;

	/**
	 * The '<em><b>PUSH BUTTON</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.artifact.core.UIType#PUSH_BUTTON_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PUSH_BUTTON = 2;

	/**
	 * The '<em><b>RADIO BUTTON</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.artifact.core.UIType#RADIO_BUTTON_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int RADIO_BUTTON = 3;

	/**
	 * The '<em><b>CHECK BOX</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.artifact.core.UIType#CHECK_BOX_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int CHECK_BOX = 4;

	/**
	 * The '<em><b>GROUP</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.artifact.core.UIType#GROUP_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int GROUP = 5;

	/**
	 * The '<em><b>COMBO BOX</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.artifact.core.UIType#COMBO_BOX_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int COMBO_BOX = 6;

	/**
	 * The '<em><b>LIST BOX</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.artifact.core.UIType#LIST_BOX_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int LIST_BOX = 7;

	/**
	 * The '<em><b>UNKNOWN</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.artifact.core.UIType#UNKNOWN_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int UNKNOWN = 8;

	/**
	 * The '<em><b>TEXT FIELD</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TEXT_FIELD
	 * @generated
	 * @ordered
	 */
	public static final UIType TEXT_FIELD_LITERAL = new UIType(TEXT_FIELD, "TEXT_FIELD");

	/**
	 * The '<em><b>STATIC TEXT</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #STATIC_TEXT
	 * @generated
	 * @ordered
	 */
	public static final UIType STATIC_TEXT_LITERAL = new UIType(STATIC_TEXT, "STATIC_TEXT");

	/**
	 * The '<em><b>PUSH BUTTON</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #PUSH_BUTTON
	 * @generated
	 * @ordered
	 */
	public static final UIType PUSH_BUTTON_LITERAL = new UIType(PUSH_BUTTON, "PUSH_BUTTON");

	/**
	 * The '<em><b>RADIO BUTTON</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #RADIO_BUTTON
	 * @generated
	 * @ordered
	 */
	public static final UIType RADIO_BUTTON_LITERAL = new UIType(RADIO_BUTTON, "RADIO_BUTTON");

	/**
	 * The '<em><b>CHECK BOX</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CHECK_BOX
	 * @generated
	 * @ordered
	 */
	public static final UIType CHECK_BOX_LITERAL = new UIType(CHECK_BOX, "CHECK_BOX");

	/**
	 * The '<em><b>GROUP</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #GROUP
	 * @generated
	 * @ordered
	 */
	public static final UIType GROUP_LITERAL = new UIType(GROUP, "GROUP");

	/**
	 * The '<em><b>COMBO BOX</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #COMBO_BOX
	 * @generated
	 * @ordered
	 */
	public static final UIType COMBO_BOX_LITERAL = new UIType(COMBO_BOX, "COMBO_BOX");

	/**
	 * The '<em><b>LIST BOX</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LIST_BOX
	 * @generated
	 * @ordered
	 */
	public static final UIType LIST_BOX_LITERAL = new UIType(LIST_BOX, "LIST_BOX");

	/**
	 * The '<em><b>UNKNOWN</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #UNKNOWN
	 * @generated
	 * @ordered
	 */
	public static final UIType UNKNOWN_LITERAL = new UIType(UNKNOWN, "UNKNOWN");

	/**
	 * An array of all the '<em><b>UI Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final UIType[] VALUES_ARRAY =
		new UIType[] {
			TEXT_FIELD_LITERAL,
			STATIC_TEXT_LITERAL,
			PUSH_BUTTON_LITERAL,
			RADIO_BUTTON_LITERAL,
			CHECK_BOX_LITERAL,
			GROUP_LITERAL,
			COMBO_BOX_LITERAL,
			LIST_BOX_LITERAL,
			UNKNOWN_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>UI Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>UI Type</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name of the requested literal.
	 * @return the matching literal, or <code>null</code> if no such literal exists.
	 * @generated
	 */
	public static UIType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			UIType result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>UI Type</b></em>' literal with the specified value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the value of the requested literal.
	 * @return the matching literal, or <code>null</code> if no such literal exists.
	 * @generated
	 */
	public static UIType get(int value) {
		switch (value) {
			case TEXT_FIELD: return TEXT_FIELD_LITERAL;
			case STATIC_TEXT: return STATIC_TEXT_LITERAL;
			case PUSH_BUTTON: return PUSH_BUTTON_LITERAL;
			case RADIO_BUTTON: return RADIO_BUTTON_LITERAL;
			case CHECK_BOX: return CHECK_BOX_LITERAL;
			case GROUP: return GROUP_LITERAL;
			case COMBO_BOX: return COMBO_BOX_LITERAL;
			case LIST_BOX: return LIST_BOX_LITERAL;
			case UNKNOWN: return UNKNOWN_LITERAL;
		}
		return null;	
	}

	/**
	 * Creates a literal with the given value and name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public UIType(int value, String name) {
		super(value, name);
	}

} //UIType
