/*
 * Checks that a new form over a shell is not dirty, and that it becomes dirty once a parameter is
 * added to its list of modified parameters.
 */
package com.ibm.rational.dct.ui.form.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.dct.artifact.core.impl.ParameterImpl;
import com.ibm.rational.dct.ui.UITestSupport;
import com.ibm.rational.dct.ui.form.FormFactory;
import com.ibm.rational.dct.ui.form.SwtForm;

import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** A form of a record's fields. */
class SwtFormImplTest {

	@Test
	void aFormIsDirtyOnlyOnceAFieldIsEdited() {
		Shell shell = new Shell(UITestSupport.display());
		try {
			SwtForm form = FormFactory.eINSTANCE.createSwtForm();
			form.setControl(shell);
			assertFalse(form.isDirty());

			// An empty anonymous ParameterImpl is added; no field values are needed for the form
			// to turn dirty.
			form.getModifiedParms().add(new ParameterImpl() {});
			assertTrue(form.isDirty());
		} finally {
			shell.dispose();
		}
	}
}
