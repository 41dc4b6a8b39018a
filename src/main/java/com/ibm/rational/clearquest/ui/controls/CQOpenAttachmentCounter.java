/*
 * Keeps one shared, lazily created tally of opened attachment files: a list of distinct file names
 * plus a running count.
 */
package com.ibm.rational.clearquest.ui.controls;

import java.util.List;
import java.util.Vector;

public class CQOpenAttachmentCounter {
    private static CQOpenAttachmentCounter instance_;
    private List files_;
    int counter_ = 0;
    
    private CQOpenAttachmentCounter() {
        files_ = new Vector();
    }
    
    public static CQOpenAttachmentCounter getInstance(){
        if (instance_ == null){
            instance_ = new CQOpenAttachmentCounter();
        }
        return instance_;
    }
    
    public void decrementCounter(String fileName) {
        files_.remove(fileName);
        --counter_;
    }
    
    /**
     * The count changes on every call, even when the name was already listed or is absent, so it
     * can differ from the list size; clearCounter resets only the count.
     */
    public void incrementCounter(String fileName) {
        if (files_.contains(fileName) == false){
            files_.add(fileName);
        }
        ++counter_;
    }
    
    public void clearCounter(){
        counter_ = 0;
    }

    public int getCounter(){
        return counter_;
    }    
}
