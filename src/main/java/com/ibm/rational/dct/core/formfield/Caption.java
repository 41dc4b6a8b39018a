package com.ibm.rational.dct.core.formfield;

/**
 * Caption text shown next to a field.
 */
public interface Caption extends FormData
{
    public String getName();
    public void setName(String newValue);
    
    /**
     * This method will get the name with & in the appropriate place for providers.
     * @return the name modified for use by providers.
     * 
     */
    public String getNameWithMneumonic();


}
