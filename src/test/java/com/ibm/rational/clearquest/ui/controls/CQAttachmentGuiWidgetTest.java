/*
 * Checks that priming the attachment table of a record form from the record's attachment field
 * works against a logged-in location. For the sample defect, the table must end with no rows.
 */
package com.ibm.rational.clearquest.ui.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.AttachmentControl;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.ui.UITestSupport;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** The attachment table of a record form, filled from the record's attachment field. */
class CQAttachmentGuiWidgetTest {

	@Test
	void primingFromTheRecordLoadsTheTableWithTheControlsAttachmentType() throws Exception {
		ProviderLocation location = RecordDb.login("admin");
		Shell shell = new Shell(UITestSupport.display());
		try {
			AttachmentControl control = FormfieldFactory.eINSTANCE.createAttachmentControl();
			control.setProviderFieldName("Attachments");
			// The control's artifact type is looked up from the location under the same field name
			// the control reads, so the widget knows which attachment type to show.
			control.setArtifactType(location.getArtifactType("Attachments"));
			ActionGuiTableWidget table = new ActionGuiTableWidget(new String[] { "name", "size", "description" }, new BasicEList(), shell);
			CQAttachmentGuiWidget widget = new CQAttachmentGuiWidget(table, List.of(new Button(shell, SWT.PUSH)), shell, location, control);
			// The widget needs its entity before priming; the record comes from the session behind
			// the location's authentication, which is cast to CQAuth.
			widget.setCQEntity(((CQAuth) location.getAuthentication()).getCQSession().GetEntity("Defect", "SAMPL00000001"));

			widget.primeTableFromArtifact();

			assertEquals(0, table.getRowCount());
		} finally {
			// The shell owns the table and the button, so disposing it in finally frees them even
			// when the assertion fails.
			shell.dispose();
		}
	}
}
