package com.ibm.rational.dct.ui.export;

import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.impl.ExportDelimiter;
import com.ibm.rational.report.ui.ExportCodePage;
import com.ibm.rational.report.ui.ReportUIPlugin;

import java.util.Iterator;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Options of a delimited text export: the field delimiter (one of the offered ones, or typed in)
 * and the code page the file is written in. Subclasses may offer other delimiters and keep their
 * own default.
 */
public class DelimitedTextSubpanel extends AbstractExportFormatSubpanel
{
	/** The delimiter used last in this session, offered first the next time. */
	private static String DefaultDelimiterString = ","; //$NON-NLS-1$

	private Composite mainComposite_;
	private ComboViewer delimiterViewer_;
	private ComboViewer codePageViewer_;
	private Label errorLabel_;

	/**
	 * The content provider of the delimiter combo, giving ExportDelimiters: comma, colon,
	 * semicolon, vertical bar and tab.
	 */
	protected IContentProvider getDelimiterContentProvider()
	{
		return new ExportDelimiterContentProvider()
		{
			protected ExportDelimiter[] createDelimiterArray()
			{
				// The first argument is the delimiter written to the file and the second the text
				// shown. For tab, that text is a localized name instead of an invisible character.
				return new ExportDelimiter[] { new ExportDelimiter(",", ","), //$NON-NLS-1$ //$NON-NLS-2$
						new ExportDelimiter(":", ":"), new ExportDelimiter(";", ";"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						new ExportDelimiter("|", "|"), //$NON-NLS-1$ //$NON-NLS-2$
						new ExportDelimiter("\t", Messages.getString("ExportPrint.dialog.tabDisplayString")) }; //$NON-NLS-1$ //$NON-NLS-2$
			}
		};
	}

	protected String getDefaultDelimiterString()
	{
		return DefaultDelimiterString;
	}

	protected void setDefaultDelimiterString(String delimiterString)
	{
		// The default is static, so every panel of this class, and subclasses that do not override
		// it, share it for the rest of the session.
		DefaultDelimiterString = delimiterString;
	}

	/**
	 * Tells the user why the settings cannot be used; null clears the message.
	 */
	protected void setErrorMessage(String errorMessage)
	{
		// Does nothing before createDialogArea or after the label is disposed.
		if (errorLabel_ != null && !errorLabel_.isDisposed())
		{
			errorLabel_.setText(errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
			// The parent is laid out again because the label's size changes with its text.
			errorLabel_.getParent().layout();
		}
	}

	protected Composite getMainComposite()
	{
		return mainComposite_;
	}

	/**
	 * Builds a two-column (label, field) composite, hidden until its format is chosen.
	 */
	public Control createDialogArea(Composite parent)
	{
		mainComposite_ = createFormComposite(parent, 2);
		mainComposite_.setVisible(false);
		createDelimiterViewer(mainComposite_);
		createCodePageViewer(mainComposite_);
		// The error label spans both columns, below the fields.
		errorLabel_ = new Label(mainComposite_, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		errorLabel_.setLayoutData(data);
		return mainComposite_;
	}

	private void createDelimiterViewer(Composite composite)
	{
		new Label(composite, SWT.NONE).setText(Messages.getString("ExportPrint.dialog.delimiter.label")); //$NON-NLS-1$
		delimiterViewer_ = new ComboViewer(composite, SWT.DROP_DOWN);
		delimiterViewer_.getCombo().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		delimiterViewer_.setContentProvider(getDelimiterContentProvider());
		// The input must be set before findDelimiter runs, because findDelimiter walks the combo
		// items.
		delimiterViewer_.setInput(this);
		String defaultDelimiter = getDefaultDelimiterString();
		// The saved default is looked up among the offered delimiters. A typed-in one that matches
		// none is put back as free text.
		ExportDelimiter delimiter = findDelimiter(defaultDelimiter);
		if (delimiter != null)
		{
			delimiterViewer_.setSelection(new StructuredSelection(delimiter));
		}
		else if (defaultDelimiter != null)
		{
			delimiterViewer_.getCombo().setText(defaultDelimiter);
		}
		// The listener is added after the initial value is set, so setting that value raises no
		// message.
		delimiterViewer_.getCombo().addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				String delimiterString = getDelimiterString();
				// Only an empty delimiter is refused; typed text of any other length is accepted.
				setErrorMessage(delimiterString == null || delimiterString.length() == 0
						? Messages.getString("ExportPrint.dialog.delimiter.empty") : null); //$NON-NLS-1$
			}
		});
	}

	private void createCodePageViewer(Composite composite)
	{
		new Label(composite, SWT.NONE).setText(Messages.getString("ExportPrint.dialog.codePage.label")); //$NON-NLS-1$
		// READ_ONLY: unlike the delimiter, the code page can only be picked from the list.
		codePageViewer_ = new ComboViewer(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		codePageViewer_.getCombo().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		codePageViewer_.setContentProvider(new ArrayContentProvider());
		codePageViewer_.setInput(ReportUIPlugin.getDefault().getExportCodePages());
		// Starts at the current code page; setDataCodePage may later switch it to the location's
		// code page.
		setDataCodePage(ReportUIPlugin.getDefault().getCurrentCodePage());
	}

	private ExportDelimiter findDelimiter(String delimiterString)
	{
		// The combo items are walked by index, and getElementAt gives the ExportDelimiter behind
		// each one.
		for (int i = 0; i < delimiterViewer_.getCombo().getItemCount(); i++)
		{
			ExportDelimiter delimiter = (ExportDelimiter) delimiterViewer_.getElementAt(i);
			if (delimiter.getDelimiterString().equals(delimiterString))
			{
				return delimiter;
			}
		}
		return null;
	}

	/**
	 * The chosen delimiter, or the text typed into the combo when it is none of the offered ones.
	 */
	protected String getDelimiterString()
	{
		IStructuredSelection selection = (IStructuredSelection) delimiterViewer_.getSelection();
		if (!selection.isEmpty())
		{
			// A selected offered delimiter wins over the combo text, so the tab entry yields a
			// real tab, not its display name.
			return ((ExportDelimiter) selection.getFirstElement()).getDelimiterString();
		}
		return delimiterViewer_.getCombo().getText();
	}

	/**
	 * Selects the code page the data of the location is kept in; null keeps the current choice.
	 */
	public void setDataCodePage(ExportCodePage codePage)
	{
		// Before createDialogArea there is no viewer, so the call is ignored. A code page missing
		// from the export list also leaves the choice unchanged.
		if (codePage == null || codePageViewer_ == null)
		{
			return;
		}
		for (Iterator i = ReportUIPlugin.getDefault().getExportCodePages().iterator(); i.hasNext();)
		{
			ExportCodePage current = (ExportCodePage) i.next();
			// Names are compared ignoring case, so "utf-8" matches "UTF-8".
			if (current.getCodePageString().equalsIgnoreCase(codePage.getCodePageString()))
			{
				codePageViewer_.setSelection(new StructuredSelection(current));
				return;
			}
		}
	}

	public void applyFormatSettings(ReportFormat reportFormat)
	{
		reportFormat.setColumnSeparator(getDelimiterString());
		IStructuredSelection selection = (IStructuredSelection) codePageViewer_.getSelection();
		// With nothing selected, the current code page is used.
		ExportCodePage codePage = selection.isEmpty() ? ReportUIPlugin.getDefault().getCurrentCodePage()
				: (ExportCodePage) selection.getFirstElement();
		reportFormat.setCodePage(codePage.getCodePageString());
	}

	/**
	 * The delimiter used now becomes the default for the rest of the session.
	 */
	public void saveDefaults()
	{
		// Whatever getDelimiterString gives is stored, typed text and an empty string included.
		setDefaultDelimiterString(getDelimiterString());
	}
}
