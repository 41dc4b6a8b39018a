/*
 * Adds no members; the factory builds it around an ActionGuiTableWidget.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiHistoryWidget extends SWTActionGuiWidget {


}
