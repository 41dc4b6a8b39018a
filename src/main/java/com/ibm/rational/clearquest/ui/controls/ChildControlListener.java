/*
 * Callbacks for reporting a widget's value or requiredness change, or a named hook to fire.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;

public interface ChildControlListener {
    public void controlModified(ActionGuiWidget widget);
    public void requirednessChanged(ActionGuiWidget widget);
    public void fireNamedHook(String hookName, boolean canCancel);
}
