/*
 * Severity value attached to a task, a plain Attribute subtype.
 */
package com.ibm.rational.dct.artifact.dct;

import com.ibm.rational.dct.artifact.core.Attribute;

public interface TaskSeverity extends Attribute {
}
