/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.forms.extensions.provisional;

import org.eclipse.hyades.models.common.testprofile.TPFRepositoryRecord;

/**
 * Told when a record repository provider attaches a record to the shown event, or removes one.
 */
public interface IRepositoryRecordListener
{
	void recordAdded(TPFRepositoryRecord record);
	void recordRemoved(TPFRepositoryRecord record);
}
