package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import java.util.Observable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Wraps a labelled text field with an optional Browse button; observers are told about location
 * changes by subclasses.
 */
public class BrowseableField extends Observable {

	protected TextField m_field;
	protected BasePage m_page;		// page where field is located

	protected Button m_browseButton;
	protected LabelField m_labelField;

	public BrowseableField(BasePage page) {
		m_page = page;
	}

	public void setText(String sText) {
		m_field.setText(sText);
	}
    
	public String getText() {
		return m_field.getText();
	}

	public TextField getTextField() {
		return m_field;
	}

	/**
	 * Create control.
	 * @param parent Parent composite.
	 * @param sLabel Label for text field. 
	 * @param sDefault Default value for text field
	 * @param sBrowse Label for Browse button. if empty or null, no browse button.
	 * @param adapter Selection handler for browse button.
	 * @param nFlags Flags for text field. (default is 0).
	 * @param nColumns Number of columns spanned by the field.
	 */
	public void createControl(Composite parent, String sLabel, String sDefault, String sBrowse,
          					  SelectionAdapter adapter, int nFlags, int nColumns) {

		// With a browse label the row is label, then an inner two-column composite holding text
		// and button; otherwise the text field lays out its own label across nColumns.
		Composite composite = parent;
	    
		if(sBrowse != null && sBrowse.length() > 0) {
			m_labelField = new LabelField();
			m_labelField.create(composite, sLabel, 1);	// create label
	            
			Composite inner = new Composite(composite, SWT.NONE);

			// inner composite holds the text field and the browse button
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			// The label takes one column, so the inner composite spans the rest; nColumns of 3
			// gives a span of 2.
			data.horizontalSpan = nColumns - 1;
			inner.setLayoutData(data);

			final int COLUMNS = 2;
			GridLayout layout = new GridLayout();
			// Zero margins keep the inner text and button aligned with fields outside the inner
			// composite.
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.numColumns = COLUMNS;
			inner.setLayout(layout);

			m_field = new TextField(m_page);
			// One column for the text, leaving the second of the two for the button.
			m_field.createControl(inner, nFlags, COLUMNS - 1);
			m_field.setText(sDefault);
	            
			ButtonField buttonField = new ButtonField(m_page);
			m_browseButton = buttonField.createPushButton(inner, sBrowse, GridData.HORIZONTAL_ALIGN_END, 1);
			m_browseButton.addSelectionListener(adapter);
			
		} else {
			m_field = new TextField(m_page);
			m_field.createControl(parent, sLabel, sDefault, nFlags, nColumns);
		}

	}

}
