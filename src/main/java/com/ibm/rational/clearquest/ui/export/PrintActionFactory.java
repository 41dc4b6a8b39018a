package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.ui.details.PrintFromBrowserAction;
import com.ibm.rational.clearquest.ui.details.PrintRecordAction;

import org.eclipse.core.runtime.Platform;

// Windows uses the record print action; other platforms print from the browser.
public class PrintActionFactory {
    /**
     * Windows gets the record print action; every other OS gets the browser print action, returned
     * as the same base type.
     */
    public static PrintRecordAction createPrintRecordAction(){
        if (Platform.getOS().equals(Platform.OS_WIN32)){
            return new PrintRecordAction();
        }
        return new PrintFromBrowserAction()  ;
    }
}
