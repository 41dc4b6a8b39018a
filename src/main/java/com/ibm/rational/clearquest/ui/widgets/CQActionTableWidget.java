package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiTableWidgetImpl;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Composite;

public class CQActionTableWidget extends ActionGuiTableWidgetImpl {
	class CQTableLabelProvider extends TableLabelProvider {
		CQTableLabelProvider() {
			super();
		}

		/**
		 * A REFERENCE_LIST attribute holding several lines is split in place: the artifact keeps
		 * the first line and one clone per further line is inserted just after it, so every line
		 * gets its own row. Because the shown artifact then holds only one line, the split happens
		 * once.
		 */
		public synchronized String getColumnText(Object element, int columnIndex) {
			String colName = (String) viewer.getTable().getColumn(columnIndex)
					.getData();

			try {
				if ((element != null) && (colName != null)) {
					Artifact artifact = (Artifact) element;

					Attribute a = artifact.getAttribute(colName);
					// Multi-line values are split into one row per line
					if (((Object) a.getDescriptor().getType()) instanceof CQAttributeType
							&& a.getDescriptor().getType().getValue() == CQAttributeType.REFERENCE_LIST) {
						String value = a.getValue().toString();
						if (value.indexOf("\n") > -1) {
							Vector newRow = new Vector();

							// Each insert goes just after the previous one, so the clones keep line
							// order below the original.
							int index = indexOf((Artifact) element);

							StringTokenizer st = new StringTokenizer(
									value, "\n");

							// This is still inside a lock so listening
							// need not be disabled until we are done
							a.setValue(st.nextToken());

							while (st.hasMoreTokens()) {
								CQArtifact addArtifact = cloneArtifact((CQArtifact) artifact);
								Attribute clonedAttr = addArtifact
										.getAttribute(colName);
								if (clonedAttr != null) {
									clonedAttr.setValue(st.nextToken());
								}
								contentProvider
										.addRow(++index, addArtifact,
												false);
							}
						}
					}
				}
			} catch (ProviderException ex) {
				ProviderOutputEventConstructionFactory
						.fireExceptionEvent(
								null,
								0, ex);
			}
			return super.getColumnText(element, columnIndex);
		}
	}

	protected TableLabelProvider getTableLabelProvider() {
		if (tableLabelProvider == null)
			tableLabelProvider = new CQTableLabelProvider();
		return tableLabelProvider;
	}

	public CQActionTableWidget() {
		super();
	}

	/**
	 * 
	 * Initialize the columns and field.
	 * 
	 * @param columns
	 * @param data
	 * @param composite
	 * @param isSingleSelect
	 */

	public CQActionTableWidget(EList columns, EList data, Composite composite,
			boolean isSingleSelect) {
		super(columns, data, composite, isSingleSelect);
	}

	public CQActionTableWidget(EList columns, EList data, Composite composite) {
		super(columns, data, composite);
	}

	/**
	 * The clone shares entity, type and location with the source, while its attributes are new
	 * copies holding string values.
	 */
	private CQArtifact cloneArtifact(CQArtifact art) {
		CQArtifact newArtifact = DctproviderFactory.eINSTANCE
				.createCQArtifact();
		newArtifact.setCQEntity(art.getCQEntity());
		newArtifact.setArtifactType(art.getArtifactType());
		newArtifact.setProviderLocation(art.getProviderLocation());
		copyAttributes(art, newArtifact);
		return newArtifact;
	}

	private void copyAttributes(CQArtifact source, CQArtifact clonedArtifact) {
		try {
			Iterator iter = source.getAttributeList().iterator();
			while (iter.hasNext()) {
				Attribute a = (Attribute) iter.next();
				Attribute clone = CoreFactory.eINSTANCE.createAttribute();
				clone.setDescriptor(a.getDescriptor());
				clone.setName(a.getName());
				clone.setProviderFieldName(a.getProviderFieldName());
				// Values are copied as strings; a ProviderException stops the copy and leaves the
				// clone with only the attributes copied so far.
				clone.setValue(a.getValue().toString());
				clonedArtifact.primeAttribute(clone);
			}
		} catch (ProviderException ex) {
			// Swallow
		}
	}
}
