/*
 * Shows a single-selection tree of the query list and lets the user pick one query in it. The tree
 * is filtered to the given artifact type by SelectQueryDialogViewerFilter and sorted by
 * SelectQueryViewerSorter. OK starts disabled, and every selection change calls validateOkButton,
 * which enables OK only when the selected element is a CQQuery. When OK is pressed, okPressed
 * stores that query so callers can read it through getSelectedQuery once the dialog returns.
 * createDialogArea must build the viewer before any validation runs, because validateOkButton
 * reads it.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.ui.query.provider.CQPTQueryItemProviderAdapterFactory;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

public class SelectQueryDialog extends OkHandlerDialog 
{
	/**
	 * Used both as the tree's input and as the source of the initial selection.
	 */
	private QueryList queryList_;
	private TreeViewer selectQueryTreeViewer_;
	/**
	 * Stays null until okPressed runs, so a cancelled dialog leaves getSelectedQuery returning
	 * null.
	 */
	private CQQuery selectedQuery_;
	/**
	 * Passed to the viewer filter so that only queries of this type are shown.
	 */
	private String artifactTypeName_;

	public SelectQueryDialog( Shell shell, 
			                  QueryList queryList,
			                  String artifactTypeName ) 
	{
		super ( shell );
		
		queryList_ = queryList;
		artifactTypeName_ = artifactTypeName;
	}
	
	/**
	 * OK stays disabled until a selection event reaches validateOkButton.
	 */
	protected boolean getOkInitiallyEnabled()
	{
		return false;
	}

	/**
	 * Called from the selection listener. An empty selection gives a null first element, and the
	 * list root or a folder is not a CQQuery, so each of these leaves OK disabled.
	 */
	protected void validateOkButton()
	{
		ISelection selection = selectQueryTreeViewer_.getSelection();
		if ( !(selection instanceof StructuredSelection) )
			setOkEnabled( false );
		
		StructuredSelection structuredSelection = ( StructuredSelection ) selection;
		
		Object object = structuredSelection.getFirstElement();
		setOkEnabled( object instanceof CQQuery );
	}
	
	protected String getTitle()
	{
		return CQQueryWizardMessages.getString( "SelectQueryDialog.title" );
	}

	protected Image getImage()
	{
		return getDefaultImage();
	}

	protected Control createDialogArea( Composite parent )
	{
		Composite main = GUIFactory.getInstance().createComposite( parent, 1 );
		
		// This empty label takes no text and only spaces the tree down from the top of the
		// one-column composite.
		new Label( main, SWT.NONE );
		
		addQueries ( main );
		
		
		return main;
	}

	private void addQueries ( Composite main )
	{
		// SWT.SINGLE means getFirstElement is the whole selection, which validateOkButton and
		// okPressed both rely on.
		selectQueryTreeViewer_ = new TreeViewer( main, SWT.SINGLE | SWT.BORDER );

		GridData listData = new GridData( GridData.FILL_HORIZONTAL );

		listData.grabExcessHorizontalSpace = true;
		// Size hints make the tree ask for about 300 by 225 pixels, while FILL_HORIZONTAL lets it
		// widen with the dialog.
		listData.heightHint = 225;
		listData.widthHint = 300;		
		selectQueryTreeViewer_.getTree().setLayoutData( listData );
		
		addTreeExpandListener(); 

		setContentAndLabelProviders();

		selectQueryTreeViewer_.setInput ( getInput() );

		selectQueryTreeViewer_.addFilter( createSaveQueryViewerFilter() );

		selectQueryTreeViewer_.setSorter( new SelectQueryViewerSorter() );

		// The listener is added before the initial setSelection, so that selection goes through
		// validateOkButton like any later one.
		addSelectionChangeListener();

		
		// set initial selection
		
		selectQueryTreeViewer_.setSelection (new StructuredSelection( getInitialSelection() ) );
	}
	
	/**
	 * The composed factory hands each tree element to whichever of the three factories supports
	 * it. Content and labels share one factory, so children and text come from the same item
	 * providers.
	 */
	protected void setContentAndLabelProviders()
	{
		List factories = new ArrayList ();			
		factories.add ( new ResourceItemProviderAdapterFactory() );
		factories.add ( new CQPTQueryItemProviderAdapterFactory() );
		QueryItemProviderAdapterFactory  querylistItemProviderAdapterFactory = new QueryItemProviderAdapterFactory();
        factories.add (querylistItemProviderAdapterFactory);

		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory ( factories );		

		selectQueryTreeViewer_.setContentProvider( new AdapterFactoryContentProvider ( adapterFactory ) );
		selectQueryTreeViewer_.setLabelProvider( new AdapterFactoryLabelProvider ( adapterFactory ) );		
	}

    	
	/**
	 * Walks the expanded item's children in order and disposes each one whose data is null. It
	 * stops at the first child that has data, so for children [null, A, null] only the first is
	 * disposed.
	 */
	protected void addTreeExpandListener()
	{
		// add a listener to the tree that, when the user expands a node, dispose
		// of the dummy node added to nodes that have not yet been expanded.
		
		selectQueryTreeViewer_.getTree().addListener( SWT.Expand, 
				                                      new Listener() 
		                                                  {                                                                 
				                                              public void handleEvent( Event event )                   
				                                              {                                                        
				                                                  TreeItem root = ( TreeItem ) event.item;              
				                                                  TreeItem[] items = root.getItems();                  
				                                                  for ( int i = 0; i < items.length; i++ )            
				                                                  {                                                    
				                                                      if ( items[i].getData() != null )               
				                                                          return;                                     
				                                                      items[i].dispose();                             
				                                                  }                                                    
				}                                                        
		});                                                      

	}
	
	/**
	 * Protected hooks such as this one let a subclass feed the viewer a different input, filter or
	 * initial selection.
	 */
	protected Object getInput()
	{
		return queryList_;		
	}

	protected ViewerFilter createSaveQueryViewerFilter()
	{
		return new SelectQueryDialogViewerFilter( artifactTypeName_ );		
	}
	
	/**
	 * Takes the first entry of the query resource list, so it assumes that list holds at least one
	 * entry.
	 */
	protected Object getInitialSelection()
	{
	    return queryList_.getQueryResource().get( 0 );		
	}
	
	
	private void addSelectionChangeListener()
	{
		selectQueryTreeViewer_.addSelectionChangedListener( new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent e)
			{
				validateOkButton();
			}
		});
	}
	
	/**
	 * The cast relies on validateOkButton having enabled OK only for a CQQuery. The selection is
	 * read before the base OK handling runs.
	 */
	protected void okPressed()
	{
		StructuredSelection structuredSelection = ( StructuredSelection ) selectQueryTreeViewer_.getSelection();
		
		selectedQuery_ = ( CQQuery ) structuredSelection.getFirstElement();
		
		super.okPressed();
	}
	
	/**
	 * Returns null unless OK was pressed.
	 */
	public CQQuery getSelectedQuery()
	{
		return selectedQuery_;		
	}
}
