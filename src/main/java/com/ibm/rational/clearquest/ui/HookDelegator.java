package com.ibm.rational.clearquest.ui;

import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.rational.clearquest.cqjni.CQEntity;

/**
 * Runs the named hook on a ClearQuest record with its action widget, returning a String.
 */
public interface HookDelegator {

    public String runHook(CQEntity record, String hookName, ActionGuiWidget actionGuiWidget);
}
