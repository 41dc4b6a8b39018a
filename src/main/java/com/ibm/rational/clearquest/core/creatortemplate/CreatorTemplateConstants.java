package com.ibm.rational.clearquest.core.creatortemplate;

/**
 * Service class to hold constants that are used across the creator template package.
 */
public class CreatorTemplateConstants
{
    /**
     * Maximum length allowed for a name.
     */
    public static final int NAME_LENGTH_LIMIT = 50;
}
