package com.ibm.rational.dct.artifact.core;

/**
 * This interface represents an attribute of an artifact that encapsulates a date
 * value. In this stage of the framework, it will be used exclusively for
 * representing the creation date of an artifact and its last modified date. Use
 * StringAttribute to hold dates which hold arbitrary date formats.
 */

public interface DateAttribute extends Attribute {
    // ===========================================================
    // Actions
}
