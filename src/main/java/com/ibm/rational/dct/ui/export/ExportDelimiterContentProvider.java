package com.ibm.rational.dct.ui.export;

import com.ibm.rational.report.core.impl.ExportDelimiter;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The field delimiters offered in a delimiter combo; subclasses say which.
 */
public abstract class ExportDelimiterContentProvider implements IStructuredContentProvider {

	private ExportDelimiter[] delimiters_;

	/**
	 * The delimiters to offer, in the order shown.
	 */
	protected abstract ExportDelimiter[] createDelimiterArray();

	/**
	 * The array is made on the first call and the same one is returned afterwards, whatever the
	 * input element is.
	 */
	public Object[] getElements(Object inputElement) {
		if (delimiters_ == null) {
			delimiters_ = createDelimiterArray();
		}
		return delimiters_;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
