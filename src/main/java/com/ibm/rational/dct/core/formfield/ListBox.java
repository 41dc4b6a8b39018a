package com.ibm.rational.dct.core.formfield;

/**
 * List box that can optionally allow free-text edits.
 */
public interface ListBox extends FormField
{
    /**
     * @return true if this list box allows user edits, otherwise false
     */
    public boolean isUseEdit();
    /**
     * Specifies if user edits are enabled
     * @param yesNo Yes No
     */
    public void setUseEdit(boolean yesNo);
}
