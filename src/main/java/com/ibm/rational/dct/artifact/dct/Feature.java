/*
 * A feature is a Task subtype that adds no members.
 */
package com.ibm.rational.dct.artifact.dct;

public interface Feature extends Task {
}
