/*
 * Adds no members; the date widget extends it, and the factory wraps a StyledText.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiStyledText extends SWTActionGuiWidget {

}
