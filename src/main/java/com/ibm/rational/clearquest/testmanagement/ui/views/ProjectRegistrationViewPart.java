/*
 * Builds a single-selection table with one row per file location of each project returned for
 * every authentication string the bridge reports. refreshInternal walks those strings, asks the
 * project manager for each string's projects and collects a Row per file location, then hands the
 * array to the viewer. createPartControl and the refresh toolbar action both call it, so
 * m_tableViewer must exist before any refresh. RowLabelProvider turns each Row into five cell
 * texts, choosing the cell by the index constants, which must follow the order of the header
 * array.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProjectManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IResolvedLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.part.ViewPart;

/**
 * Lists the file locations registered in the asset registries of the connected databases: where
 * scripts and logs are kept, whether they are under CM and where they resolve in this workspace.
 */
public class ProjectRegistrationViewPart extends ViewPart {

	public static final String ID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.projectregistrationviewpart"; //$NON-NLS-1$

	/**
	 * Column indices read by RowLabelProvider; they must keep the same order as the header array
	 * built in createPartControl, or texts land under the wrong headers.
	 */
	static final int PROJECT = 0;
	static final int LOCATION = 1;
	static final int SCRIPTS = 2;
	static final int LOGS = 3;
	static final int RESOLVED = 4;

	private TableViewer m_tableViewer;

	/**
	 * One table row: a file location and the registry it belongs to.
	 */
	static class Row {
		CQProject project;
		FileLocation location;

		Row(CQProject project, FileLocation location) {
			this.project = project;
			this.location = location;
		}
	}

	static class RowLabelProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * A service failure in any column shows the exception's message in that cell instead of
		 * failing the row; an index outside 0 to 4 gives an empty string.
		 */
		public String getColumnText(Object element, int columnIndex) {
			Row row = (Row) element;
			try {
				switch (columnIndex) {
				case PROJECT:
					return row.project.getName();
				case LOCATION:
					return row.location.getName();
				case SCRIPTS:
					return cmText(row.location.getScriptPath(), row.location.isUnderCM(IConsoleAdapter.FILE_TYPE_SCRIPT));
				case LOGS:
					return cmText(row.location.getLogPath(), row.location.isUnderCM(IConsoleAdapter.FILE_TYPE_LOG));
				case RESOLVED:
					IResolvedLocation resolved = row.location.getResolvedScriptLocation();
					// A location with no resolved script location shows the localized unresolved
					// text rather than a blank cell.
					return (resolved == null) ? Messages.getString("ProjectRegistrationViewPart.unresolved") : resolved.getLocation(); //$NON-NLS-1$
				}
			} catch (CQServiceException e) {
				return e.getMessage();
			}
			return ""; //$NON-NLS-1$
		}

		/**
		 * With bUnderCM true the path is followed by a space and the localized under-CM marker;
		 * otherwise the path comes back unchanged.
		 */
		private String cmText(String sPath, boolean bUnderCM) {
			return bUnderCM ? sPath + " " + Messages.getString("ProjectRegistrationViewPart.under.cm") : sPath; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void createPartControl(Composite parent) {
		m_tableViewer = new TableViewer(parent, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		Table table = m_tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		String[] headers = { Messages.getString("ProjectRegistrationViewPart.asset.registry"), //$NON-NLS-1$
				Messages.getString("ProjectRegistrationViewPart.file.location"), //$NON-NLS-1$
				Messages.getString("ProjectRegistrationViewPart.scripts"), //$NON-NLS-1$
				Messages.getString("ProjectRegistrationViewPart.logs"), //$NON-NLS-1$
				Messages.getString("ProjectRegistrationViewPart.resolved") }; //$NON-NLS-1$
		// One column per header, each 150 pixels wide, so the header count sets the column count.
		for (int i = 0; i < headers.length; i++) {
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText(headers[i]);
			column.setWidth(150);
		}
		// ArrayContentProvider lets refreshInternal pass a plain Object array of Row as the input.
		m_tableViewer.setContentProvider(new ArrayContentProvider());
		m_tableViewer.setLabelProvider(new RowLabelProvider());

		Action refreshAction = new Action(Messages.getString("ProjectRegistrationViewPart.refresh")) { //$NON-NLS-1$
			public void run() {
				refreshInternal();
			}
		};
		refreshAction.setImageDescriptor(ImageDescriptor.createFromFile(ProjectRegistrationViewPart.class, "refresh.gif")); //$NON-NLS-1$
		getViewSite().getActionBars().getToolBarManager().add(refreshAction);

		// Fills the table once the viewer and its providers exist, so the view shows data without
		// pressing refresh.
		refreshInternal();
	}

	/**
	 * Reads the registries of every connected database again; a database that cannot be read is
	 * reported and skipped.
	 */
	protected void refreshInternal() {
		// Rows are rebuilt from scratch on each call, so the new input replaces everything shown
		// before.
		Vector rows = new Vector();
		Vector auths = CQBridge.getAuthStrings();
		for (int i = 0; i < auths.size(); i++) {
			try {
				CQProject[] projects = CQProjectManager.getInstance().getProjects((String) auths.get(i));
				for (int j = 0; j < projects.length; j++) {
					FileLocation[] locations = projects[j].getFileLocations();
					for (int k = 0; k < locations.length; k++)
						rows.add(new Row(projects[j], locations[k]));
				}
			} catch (CQServiceException e) {
				// The error is logged to files only, and the loop goes on with the next auth
				// string. Rows already added for earlier projects of this string stay, but its
				// later projects are skipped.
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			}
		}
		// With no auth strings or no locations the input is an empty array and the table is
		// cleared.
		m_tableViewer.setInput(rows.toArray());
	}

	public void setFocus() {
		m_tableViewer.getControl().setFocus();
	}
}
