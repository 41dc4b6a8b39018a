/*
 * Marker type that inherits every list-control method and adds no members of its own.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiAttachmentWidget extends ActionGuiListControl {


}
