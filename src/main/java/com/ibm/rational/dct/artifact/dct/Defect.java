/*
 * A defect is a Task subtype with no members of its own.
 */
package com.ibm.rational.dct.artifact.dct;

public interface Defect extends Task {
}
