/*
 * Styled-text subtype; its factory method also takes two extra SWT Buttons.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiDateWidget extends ActionGuiStyledText {

}
