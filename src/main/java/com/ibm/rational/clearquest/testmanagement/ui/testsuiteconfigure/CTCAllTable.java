/*
 * Shows configured test case records for a test suite in a sortable table and requeries them on
 * demand. create builds the viewer, the label provider and an empty id/headline table.
 * queryAndUpdateTable searches the CQ bridge for records matching a headline pattern plus the
 * suite's asset registry and configuration, and updateTable rebuilds the columns and rows from the
 * results. Each rebuild installs a new content provider and a new CTCQueryResultSorter, whose
 * header listeners bind to the freshly created columns. isArtifactValidForSelection checks a
 * configured test case against the suite's asset registry and configuration.
 */
package com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.FilterItem;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class CTCAllTable {

    protected TestSuite m_suite;
    protected TableViewer m_viewer;
    protected Shell m_shell;
    protected CTCContentProvider m_contentProvider;
    protected CTCLabelProvider m_labelProvider;
    /**
     * The query runs against this provider location; the constructor takes it from the suite's
     * artifact when there is one, and create sets it again.
     */
    ProviderLocation m_location = null;
    HashMap m_columnMap = new HashMap();
    /**
     * This dotted attribute path is requested as a hidden query field and then read back from each
     * result to build a ConfiguredTestCase.
     */
    public final static String ASSET_REGISTRY_FIELD = "TestCase.ParentPlan.AssetRegistry.Name";
    CTCAllTable( TestSuite suite ) {
        m_suite = suite;
        Artifact ar = m_suite.getArtifact();
        if( ar != null )
            m_location = ar.getProviderLocation();
    }
    
    protected void queryAndUpdateTable(String searchKey) throws ProviderException {
    	ArrayList fields = new ArrayList();
    	ArrayList hiddenFields = new ArrayList();
    	ArrayList filters = new ArrayList();
    	// id and headline become visible columns. configuration and the asset registry path are
    	// fetched as hidden fields because updateTable reads them from each result.
    	fields.add("id"); 
    	fields.add("headline"); 
    	hiddenFields.add("configuration");
    	hiddenFields.add(ASSET_REGISTRY_FIELD);
    	
    	// All three filters use the LIKE operator, so searchKey is matched as a LIKE pattern
    	// rather than exactly, and the suite's asset registry and configuration are matched the
    	// same way.
    	FilterItem filterItem = new FilterItem("headline", searchKey, QueryUtil.LIKE_OP);
    	filters.add(filterItem);

    	filterItem = new FilterItem(ASSET_REGISTRY_FIELD, m_suite.getAssetRegistry(), QueryUtil.LIKE_OP);
    	filters.add(filterItem);
    	
		filterItem = new FilterItem("configuration", m_suite.getConfiguration(), QueryUtil.LIKE_OP);
		filters.add(filterItem);
		
    	queryAndUpdateTable(fields,hiddenFields,filters) ;
    }
	
	
    protected void queryAndUpdateTable(List fields, List hiddenFields, List filterItems) throws ProviderException {
        try {
		    List ctcRecordList=new ArrayList();
		    // Queries the tmconfiguredtestcase record type through the location's authentication.
		    // Results must be CQArtifact instances, because updateTable casts them.
		    ctcRecordList = CQBridge.query(m_location.getAuthentication().getProviderLocation(), "tmconfiguredtestcase"  ,fields,hiddenFields,filterItems);
		    
		    Iterator it = ctcRecordList.iterator();
		    while (it.hasNext())
		    	new ConfiguredTestCase((Artifact)it.next());
		    //now update table
		    updateTable(ctcRecordList,fields,true);
		    m_labelProvider.setKnownToBeFiltered(true);
        } catch (CQBridgeException ex) {
			// A bridge failure is only printed, and the table keeps its previous rows and columns;
			// a ProviderException is not caught and reaches the caller.
			ex.printStackTrace();
		}
    }
	public ISelection getSelection() {
		return m_viewer.getSelection();
	}
	/**
	 * Rebuilds the table from scratch, removing and recreating all rows and columns while redraw
	 * is suspended. When bKnownToBeFiltered is false, a leading 20-pixel column with empty text
	 * and empty data is added, and the sorter treats that column as the sort-by-membership column.
	 * Field columns are 150 pixels wide, except id, which is 100.
	 */
	public void updateTable(List queryResults, List fieldPaths, boolean bKnownToBeFiltered ) throws ProviderException {
		List  ctcList = new LinkedList();
	    m_viewer.getControl().setRedraw(false);
	    Table t = m_viewer.getTable();
	    t.removeAll();
	    TableColumn[] columns = t.getColumns();
	    for (int i = 0; i < columns.length; i++) {
			columns[i].dispose();
	    }
	    if (!bKnownToBeFiltered) {
			TableColumn idColumn = new TableColumn(m_viewer.getTable(), SWT.NONE);
			idColumn.setText("");
			idColumn.setData("");
			idColumn.setWidth(20);
	    }
	    Iterator it = fieldPaths.iterator();
	    while (it.hasNext()) {
			String sField = (String)it.next();
			TableColumn idColumn = new TableColumn(m_viewer.getTable(), SWT.NONE);
    		idColumn.setText(sField);
			idColumn.setData(sField);
			idColumn.setWidth(150);
			if (sField.equals("id"))
			    idColumn.setWidth(100);        		
		}
	    it = queryResults.iterator();
	    while (it.hasNext()) {
			// Each result's asset registry and configuration are copied into the
			// ConfiguredTestCase so isArtifactValidForSelection can compare them with the suite's
			// values.
			CQArtifact a = (CQArtifact)it.next();
            String sAssetRegistry = a.getAttributeAsString(ASSET_REGISTRY_FIELD);
	        String sConfiguration = a.getAttributeAsString("configuration");
			ConfiguredTestCase ctc = new ConfiguredTestCase(a, sAssetRegistry, sConfiguration);
			ctcList.add(ctc);
	    }
	    m_labelProvider.setKnownToBeFiltered(bKnownToBeFiltered);
	    m_contentProvider = new CTCContentProvider(ctcList);
	    // The sorter is created after the columns so its constructor sees the new columns and
	    // attaches a header listener to each; a sorter made earlier would hold listeners only on
	    // the disposed columns.
	    m_viewer.setSorter(new CTCQueryResultSorter(m_viewer,m_suite));
	    m_viewer.setContentProvider(m_contentProvider);
	    m_viewer.refresh();
	    m_viewer.getControl().setRedraw(true);
	}
	public void addSelectionChangedListener(ISelectionChangedListener l) {
		m_viewer.addSelectionChangedListener(l);
	}
	public void addDoubleClickListener(IDoubleClickListener l) {
		m_viewer.addDoubleClickListener(l);
	}
	public void create( Composite viewComp ) {
        m_location  = m_suite.getArtifact().getProviderLocation();
        m_viewer = new TableViewer(viewComp, SWT.MULTI | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.widthHint=250;
        m_viewer.getTable().setLayoutData(gd);
        m_viewer.getTable().setHeaderVisible(true);
        m_viewer.getTable().redraw();
        try {
            m_shell = viewComp.getShell();
            m_labelProvider = new CTCLabelProvider(m_viewer,m_suite);
            m_viewer.setLabelProvider(m_labelProvider);

        	List ctcRecordList=new ArrayList();
        	ArrayList fields = new ArrayList();
        	fields.add("id"); 
        	fields.add("headline"); 
    	    // Starts with an empty result list, so the table shows only the id and headline
    	    // headers until the first query.
    	    updateTable(ctcRecordList, fields, true);
    	    m_labelProvider.setKnownToBeFiltered(true);
            // The content provider ignores its input, so any non-null object serves to trigger
            // getElements.
            m_viewer.setInput( new Object());
        } catch( Exception ex ) {
        }
   }

      
	/**
	 * Orders rows by the column whose header was last clicked, comparing attribute values as
	 * strings.
	 */
	public class CTCQueryResultSorter extends ViewerSorter {

        private class SortInfo {
            int nColumnIndex;
            boolean bDescending;
        }

        /**
         * compare reads this live sort state. It starts on column 0 with bDescending false until a
         * header is clicked.
         */
        private SortInfo currentInfo = new SortInfo();
        /**
         * Holds one entry per column, recording the direction the next click on that column will
         * apply.
         */
        SortInfo[] infos = new SortInfo[0];
        TableViewer m_viewer;
        TestSuite m_suite;
        
        public CTCQueryResultSorter(TableViewer viewer, TestSuite suite) {
            m_suite = suite;
            m_viewer = viewer;
            TableColumn[] columns = viewer.getTable().getColumns();
            infos = new SortInfo[columns.length];
            for(int i = 0; i < columns.length; i++) {
                infos[i] = new SortInfo();
                infos[i].nColumnIndex = i;
                // Every column starts at true, so the first click on any header sorts with
                // bDescending true.
                infos[i].bDescending = true;
                createSelectionListener(infos[i], columns[i]);
            }
        }        

        public int compare(Viewer viewer, Object record1, Object record2) {
            CQArtifact artifact1=null, artifact2=null;
            String fieldName;
            int nResult=0;
            try{
                if (record1 instanceof ConfiguredTestCase && record2 instanceof ConfiguredTestCase){
					ConfiguredTestCase c1 = (ConfiguredTestCase) record1;
					ConfiguredTestCase c2 = (ConfiguredTestCase) record2;
					TableViewer tViewer = (TableViewer)viewer;
					artifact1 = (CQArtifact) c1.getArtifact();
					artifact2 = (CQArtifact) c2.getArtifact();
					
					// Retrieve the data map value
					fieldName = (String)(tViewer.getTable().getColumn(currentInfo.nColumnIndex).getData());
					String result1="", result2="";
					
						if (fieldName.equals("")){
							// Rows that couldBeIn the suite rank before rows that cannot, and rows
							// with equal membership compare as 0.
							if (c1.couldBeIn(m_suite)&& !c2.couldBeIn(m_suite))
								nResult = -1;
							else if (!c1.couldBeIn(m_suite) && c2.couldBeIn(m_suite))
								nResult = 1;
							else
								nResult = 0;
						}
						else{
						    result1 = artifact1.getAttributeAsString(fieldName);
							result2  = artifact2.getAttributeAsString(fieldName);						
						    // Values are compared as strings, so "10" sorts before "9". Together
						    // with the negation below, bDescending true gives lexically ascending
						    // order: for "a" and "b", "b".compareTo("a") is positive, and the
						    // negation puts "a" first.
						    nResult = result2.compareTo(result1);
						}
						if (currentInfo.bDescending)
							nResult =-nResult;
						}						
            }catch(ProviderException e){}
            // If a ProviderException is thrown while reading attributes, or the two rows are not
            // both ConfiguredTestCase, the result stays 0 and the pair compares as equal.
            return nResult;
        }

        private void createSelectionListener(final SortInfo info, TableColumn column) {
            column.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    // Copies the clicked column's stored direction into the live state, resets all
                    // columns to true, and then flips only the clicked one. Clicking the same
                    // header repeatedly therefore alternates true, false, true, while switching to
                    // another header always starts at true.
                    currentInfo.nColumnIndex = info.nColumnIndex;
                    currentInfo.bDescending = info.bDescending;
                    boolean bTemp = info.bDescending;
                    for(int i = 0; i < infos.length; i++)
                        infos[i].bDescending = true;
                    info.bDescending = !bTemp;
                    m_viewer.refresh();
                }

            });
        }
    }

	/**
	 * Returns true only when both the asset registry and the configuration equal the suite's; any
	 * exception, for instance from a null value, yields false.
	 */
	public boolean isArtifactValidForSelection(ConfiguredTestCase ctc) {
		try {
	       String sConfiguration = ctc.getConfiguration();
	       String sAssetRegistry = ctc.getAssetRegisty();
	       if (sAssetRegistry.equals(m_suite.getAssetRegistry()) && sConfiguration.equals(m_suite.getConfiguration())) {
	        return true;
	       }
		}  catch (Exception e) {
		    return false;
		}
		return false;
	}

}
