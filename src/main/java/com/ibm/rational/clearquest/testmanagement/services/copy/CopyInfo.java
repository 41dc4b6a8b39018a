/*
 * Holds the options for one copy: where the copy goes, what name it gets and which related records
 * and references go with it. It only stores values that a caller sets and reads them back.
 */
package com.ibm.rational.clearquest.testmanagement.services.copy;

/**
 * implement the param object's getter and setter methods.
 *
 */
public class CopyInfo {
    /**
     * Untyped, so any parent object fits; it stays null until a caller sets it.
     */
    private Object newParent = null;

    private boolean copyTestPlans = false;

    private boolean copyTestCases = false;

    private boolean copyCTCs = false;

    private boolean keepIterationRefs = false;

    private String newName = null;

    /**
     * The one option that starts enabled: file references are copied unless a caller turns this
     * off, while every other flag starts false.
     */
    private boolean copyFileRefs = true;

    public boolean isCopyCTCs() {
        return copyCTCs;
    }

    public void setCopyCTCs(boolean copyCTCs) {
        this.copyCTCs = copyCTCs;
    }

    public boolean isCopyFileRefs() {
        return copyFileRefs;
    }

    public void setCopyFileRefs(boolean copyFileRefs) {
        this.copyFileRefs = copyFileRefs;
    }

    public boolean isCopyTestCases() {
        return copyTestCases;
    }

    public void setCopyTestCases(boolean copyTestCases) {
        this.copyTestCases = copyTestCases;
    }

    public boolean isCopyTestPlans() {
        return copyTestPlans;
    }

    public void setCopyTestPlans(boolean copyTestPlans) {
        this.copyTestPlans = copyTestPlans;
    }

    public boolean isKeepIterationRefs() {
        return keepIterationRefs;
    }

    public void setKeepIterationRefs(boolean keepIterationRefs) {
        this.keepIterationRefs = keepIterationRefs;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public Object getNewParent() {
        return newParent;
    }

    public void setNewParent(Object newParent) {
        this.newParent = newParent;
    }

}
