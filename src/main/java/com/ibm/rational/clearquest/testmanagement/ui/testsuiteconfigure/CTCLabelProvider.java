package com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;

/**
 * Labels configured test case rows. Each table column carries the field path it shows as its data;
 * a column whose data is "" marks with "+" the cases that could be added to the suite, unless the
 * rows are known to be filtered to such cases already.
 */
public class CTCLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableViewer m_viewer;
	private TestSuite m_suite;
	private boolean m_bKnownToBeFiltered = false;

	public CTCLabelProvider(TableViewer viewer, TestSuite suite) {
		m_viewer = viewer;
		m_suite = suite;
	}

	public void setKnownToBeFiltered(boolean bKnownToBeFiltered) {
		m_bKnownToBeFiltered = bKnownToBeFiltered;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (!(element instanceof ConfiguredTestCase))
			return ""; //$NON-NLS-1$
		ConfiguredTestCase ctc = (ConfiguredTestCase) element;
		Table table = m_viewer.getTable();
		// Guards against a label request for a column index the table no longer has.
		if (columnIndex >= table.getColumnCount())
			return ""; //$NON-NLS-1$
		// The column's data must be a String field path. A null value is treated like "", as the
		// "+" column.
		String sField = (String) table.getColumn(columnIndex).getData();
		if (sField == null || sField.length() == 0) {
			// When the rows are known to be filtered, every row could be added anyway, so no "+"
			// is shown.
			if (!m_bKnownToBeFiltered && ctc.couldBeIn(m_suite))
				return "+"; //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
		Artifact artifact = ctc.getArtifact();
		if (artifact instanceof CQArtifact) {
			try {
				String s = ((CQArtifact) artifact).getAttributeAsString(sField);
				// A null attribute shows as an empty cell.
				return (s == null) ? "" : s; //$NON-NLS-1$
			} catch (ProviderException e) {
				// A provider error shows an empty cell instead of failing the whole table.
				return ""; //$NON-NLS-1$
			}
		}
		// Any artifact other than a CQArtifact is read through CQBridge.
		return CQBridge.getFieldValue(artifact, sField);
	}
}
