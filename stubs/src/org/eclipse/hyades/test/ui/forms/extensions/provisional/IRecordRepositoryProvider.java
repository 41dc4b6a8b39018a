/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.forms.extensions.provisional;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;

/**
 * A record repository (such as a defect tracker) whose records can be attached to the events of
 * an execution log, in the details of the event in the test log viewer. Providers are contributed
 * to the extension point org.eclipse.hyades.test.ui.recordRepositoryProviders.
 */
public interface IRecordRepositoryProvider
{
	void addRecordListener(IRepositoryRecordListener listener);
	void removeRecordListener(IRepositoryRecordListener listener);
	/** Creates the provider's part of the event details. */
	void createContent(IManagedForm form, Composite parent);
	/** The event shown. */
	void setInput(TPFExecutionEvent event);
}
