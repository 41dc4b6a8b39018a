/*
 * Builds a wizard section with a single-column table of workspace project names above a browseable
 * shared-file field, and publishes each project pick to Observable subscribers. Selecting a row
 * copies the project's file-system location into the field. It then notifies observers with either
 * the RFT_NATURE id or the OTHER_NATURE marker, which callers can pair with getLikelyLogProject.
 * createControl must run before the other accessors, since it creates the field they delegate to.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import java.util.Observable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class FileLocationSelectionViewPart extends Observable {
	
	String m_sSelectedProjectDirectory;
	BrowseableSharedFileField m_fileLocation;
	BasePage m_page;
	String m_sProjectName;
	/**
	 * Reference to the outer instance, used inside the table listener.
	 */
	FileLocationSelectionViewPart m_this;
	static final String RFT_NATURE = "com.rational.test.ft.wswplugin.testnature"; //$NON-NLS-1$
	static final String OTHER_NATURE = ".othernature"; //$NON-NLS-1$
	
	public FileLocationSelectionViewPart(BasePage page) {
		m_page = page;
		m_this = this;
	}
	
	public boolean isInClearCase() {
		return m_fileLocation.isInClearCase();
	}
	
	public String getText() {
		return m_fileLocation.getText();
	}
	
	public String getViewRelativeOrUNCPath() {
		return m_fileLocation.getViewRelativeOrUNCPath(m_fileLocation.getText() );
	}

	public String getLikelyLogProject(String sNatureId)
	{
		// Projects with RFT_NATURE get a separate log project named after them. For a selected
		// project Foo this gives Foo_logs; for any other nature it gives Foo itself.
		if ( sNatureId.equals(RFT_NATURE) )
		{
			return m_sProjectName + "_logs"; //$NON-NLS-1$
		}
		return m_sProjectName;
	}
	
	public void createControl(Composite parent, String sTextTitle, String sTableColumnHeader, String sLocationText, int nColumns) {

		Composite composite = parent;
		
		Label l = new Label(composite, SWT.NONE);
		l.setText(sTextTitle);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = nColumns;
		l.setLayoutData(data);

		TableViewer viewer = new TableViewer(composite, SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = nColumns;
		data.heightHint = 100;
		data.widthHint = 300;
		viewer.getTable().setLayoutData(data);
		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(10, 10, false));
		Table table = viewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setLayout(tableLayout);
		
		final IWorkspace ws = ServicesPlugin.getWorkspace();
		IProject[] wsprojects;
		
		// Without a workspace the table is left empty.
		if ( ws == null )
		{
			wsprojects = new IProject[0];
		}
		else
		{
			wsprojects = ws.getRoot().getProjects();
		}
		
		final IProject[] fwsprojects = wsprojects;
		table.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				// ignore
			}

			public void widgetSelected(SelectionEvent e) {
				TableItem ti = (TableItem) e.item;
				String sLocation = ti.getText();
				// Rows are matched back to workspace projects by name to find the selected
				// project's location.
				for ( int i = 0; i < fwsprojects.length; i++ )
				{
					if ( fwsprojects[i].getName().equals(sLocation) )
					{
						m_sSelectedProjectDirectory = fwsprojects[i].getLocation().toOSString();
						m_sProjectName = fwsprojects[i].getName();
						m_fileLocation.setText(m_sSelectedProjectDirectory);
						try
						{
							// setChanged must precede notifyObservers, because Observable delivers
							// nothing while its changed flag is clear. If hasNature throws a
							// CoreException, no notification is sent.
							m_this.setChanged();
							if ( fwsprojects[i].getProject().hasNature(RFT_NATURE) )
							{
								m_this.notifyObservers(RFT_NATURE);
							}
							else
							{
								m_this.notifyObservers(OTHER_NATURE);
							}
						}
						catch ( CoreException ce )
						{
							// ignore
						}
					}
				}
			}
		});
		
		TableColumn tc = new TableColumn(viewer.getTable(), SWT.NONE, 0);
		tc.setResizable(true);
		tc.setText(sTableColumnHeader);
		for ( int i = 0; i < wsprojects.length; i++ )
		{
			TableItem ti = new TableItem(table, SWT.NONE);
			ti.setText(wsprojects[i].getName());
		}
		
		// The field is created last, so it appears below the table in the grid. Only from here on
		// do getText, isInClearCase, getViewRelativeOrUNCPath and validatePage work.
		m_fileLocation = new BrowseableSharedFileField(m_page);
		m_fileLocation.createControl(composite, sLocationText, null, nColumns);
		
	}
	
	public boolean validatePage() {
		return m_fileLocation.validatePage();
	}
	
}
