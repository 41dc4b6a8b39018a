package com.ibm.rational.dct.ui.queryresult;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * This class creates the status bar panel for the query results view.  The statusBar
 * panel has a status line for the query title and further ones for other messages
 * such as the artifact type.
 */
public class StatusBarPanel {

	/**
	 * Index num holds the query line; indexes 0 to num-1 hold the other lines, with index 0 the
	 * artifact type.
	 */
	private CLabel[] statusLine_ = null;
	private int num;
	private SashForm parent;
	private Composite queryBar;
	private Composite artifactTypeBar;
	

	/**
	 * Create the statusBar panel to display all information.
	 * @param parent the sash form holding the status lines
	 * @param num the number of status lines besides the query line
	 */
	public void createStatusBarPanel(SashForm parent, int num) {

		// Negative counts or a missing sash form leave the panel unbuilt and statusLine_ null,
		// which the setters then check for.
		if (num < 0 || parent == null)
			return;

		this.num = num;
		this.parent = parent;

		statusLine_ = new CLabel[num + 1];

		// The query line's composite is created first, so it is the first sash child and takes
		// weights[0].
		this.queryBar = new Composite(parent, SWT.NONE);
		queryBar.setLayout(new FillLayout());

		// With num 0 only the query line exists, at index 0.
		statusLine_[num - 0] = new CLabel(queryBar, SWT.SHADOW_IN);

		for (int i = 0; i < num; i++) {
			Composite comp = new Composite(parent, SWT.NONE);
			comp.setLayout(new FillLayout());
			statusLine_[i] = new CLabel(comp, SWT.SHADOW_IN);
		}

		// Example: num 4 gives weights {60, 10, 10, 10, 10}; 40 / num truncates, so num 3 gives
		// {60, 13, 13, 13}.
		if (num > 1) {
			int[] weights = new int[num + 1];
			weights[0] = 60;
			int w = 40 / num;
			for (int i = 1; i < num + 1; i++) {
				weights[i] = w;
			}
			parent.setWeights(weights);
		} else if (num == 1)
			parent.setWeights(new int[] { 70, 30 });
	}

	/**
	 * Set the message to the status line representing the title for the query.  If the
	 * specified title is null, then clear the status line.
	 * @param query the query title
	 */
	public void setStatusMessage(String query) {

		if (statusLine_ != null) {
			if (query == null) {
				if (!statusLine_[num].isDisposed())
					statusLine_[num].setText(""); //$NON-NLS-1$
			} else {
				// The query line is not checked for disposal here, unlike when clearing it.
				statusLine_[num].setText(Messages
						.getString("StatusBarPanel.query") + " " + query); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * Set the artifact type name to the status line representing the artifact type.
	 * If the specified type is null, the status line is left unchanged.
	 * @param artifactType the artifact type
	 */
	public void setArtifactTypeMessage(String artifactType) {

		if (artifactType != null && statusLine_ != null) {
			if (!statusLine_[0].isDisposed())
				statusLine_[0].setText(artifactType);
		}
	}

	/**
	 * seqNumber must lie within 0..num; a null query leaves the line unchanged.
	 */
	public void setMessage(String query, int seqNumber) {

		if (query != null && statusLine_ != null) {
			if (statusLine_[seqNumber] == null
					|| statusLine_[seqNumber].isDisposed())
				return;

			statusLine_[seqNumber].setText(query);
		}
	}
}
