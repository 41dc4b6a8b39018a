/*
 * Describes a change to a query data object, with created and changed flags that also record
 * whether they were ever set.
 */
package com.ibm.rational.clearquest.core.query.util;

public class QueryDataChangeEvent
{
    private Object object_;

    private boolean isCreated_;

    private boolean isChanged_;

    /**
     * Distinguishes an explicit setCreated(false) from the default false: after setCreated(false),
     * isCreated is false but isCreatedFlagSet is true.
     */
    private boolean isCreatedFlagSet_;

    private boolean isChangedFlagSet_;

    public QueryDataChangeEvent(Object object)
    {
        this.object_ = object;
        isCreated_ = false;
        isCreatedFlagSet_ = false;

        isChanged_ = false;
        isChangedFlagSet_ = false;
    }

    public void setCreated(boolean created)
    {
        isCreatedFlagSet_ = true;
        this.isCreated_ = created;
    }

    /**
     * Marks the changed flag as set regardless of the value passed.
     */
    public void setChanged(boolean changed)
    {
        isChangedFlagSet_ = true;
        this.isChanged_ = changed;
    }

    public boolean isCreatedFlagSet()
    {
        return isCreatedFlagSet_;
    }

    public boolean isChangedFlagSet()
    {
        return isChangedFlagSet_;
    }

    public boolean isCreated()
    {
        return isCreated_;
    }

    public boolean isChanged()
    {
        return isChanged_;
    }

    public Object getObject()
    {
        return object_;
    }
}
