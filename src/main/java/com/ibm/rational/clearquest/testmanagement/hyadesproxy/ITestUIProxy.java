/*
 * Declares UI services: opening an EMF resource in the editor with a given ID and optionally
 * activating it, a save interval, and the execution editor ID. Two Hyades editor IDs are given as
 * constants.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;

public interface ITestUIProxy
{
	public static final String GENERIC_TEST_SUITE_EDITOR_PART_ID = "org.eclipse.hyades.test.ui.editor.TestSuiteEditorPart";
    public static final String EXECUTION_EDITOR_PART_ID = "org.eclipse.hyades.test.ui.editor.ExecutionEditorPart";
	
    public abstract IEditorPart openEditor(Resource resource, String editorID, boolean activate);
	public long getSaveInterval();
    public String getExecutionEditorPartId();
}
