/*
 * Lets the user choose and order the fields of one artifact type for export. A tree on the left
 * lists the type's field definitions, and a list on the right holds the chosen field names. Fields
 * reach the list by double-click, the space key, Add All or drag-and-drop, and leave it by Delete,
 * double-click, the context menu or Remove All. The wizard pushes the provider location, artifact
 * type and query in through the callbacks, and a new type or query clears and rebuilds both
 * widgets. The list is the only record of the choice: getAllDisplayFields turns its names into
 * display fields, copying settings from the query, and the page is complete while the list is
 * non-empty.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.ui.query.wizard.CQQueryWizardMessages;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQAttributeTreeLabelProvider;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardAbstractParentTreeNode;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardTopLevelAbstractParentTreeNode;
import com.ibm.rational.clearquest.ui.query.wizard.tree.WizardTreeSorter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.tree.AbstractLeafTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;
import com.rational.clearquest.cqjni.CQException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The selection-changed callbacks let the surrounding export wizard push the provider location,
 * artifact type, query and formatter into this page; the formatter callback has no effect here.
 */
public class CQExportDisplayFieldWizardPage extends CQAbstractExportWizardPage implements IExportSelectionChanged {
	/**
	 * Size hints shared by the available-fields tree and the export list so both columns match;
	 * the width also sizes the label composite and the warning label.
	 */
	private static final int LIST_HEIGHT = 225;
	private static final int LIST_WIDTH = 215;
	
	private Tree allFieldsTree_;
	private TreeViewer allFieldsTreeViewer_;
	/**
	 * Holds one child per field of the current artifact type. fillFieldsTree replaces its label
	 * with the type name, and its children are cleared whenever the type or the query changes.
	 */
	private AbstractParentTreeNode artifactTypeParentTreeNode_;
	private MenuItem removeMenuItem_;
	/**
	 * The ordered entries of this list are the page's only record of the exported fields;
	 * getAllDisplayFields and validatePageComplete read it each time.
	 */
	private List exportFieldsList_;
	private Label warningLabel_;
	/**
	 * Input of the tree viewer; its single child is artifactTypeParentTreeNode_.
	 */
	private AbstractParentTreeNode rootNode_;
	/**
	 * Drag operations offered by the tree's drag source, set in buildFieldsTree.
	 */
	private int operations;
	/**
	 * Seeds the page's type and fields, and createDisplayField copies title, sort, grouping and
	 * aggregate settings from it for matching names.
	 */
	private ParameterizedQuery parameterizedQuery_;
	private ProviderLocation providerLocation_;
	/**
	 * Selects the type whose fields are offered; its length also decides how many leading
	 * characters are cut from tree path names before they become list entries.
	 */
	private String artifactTypeName_;
/**
 * Removes the selected export entry when the Delete key is released in the list; the pressed event
 * is ignored.
 */
private class ExportFieldsListKeyListener implements KeyListener
    {

       
        public void keyPressed(KeyEvent e)
        {
            
        }

        
        public void keyReleased(KeyEvent e)
        {
            if(e.character == SWT.DEL)
            {
                removeSelectedDisplayFields();
            }
        }

    }
	/**
	 * Only stores the location and page texts; no widgets exist until createControl runs, so
	 * widget-touching callbacks must come after it.
	 */
	public CQExportDisplayFieldWizardPage(String pageName, ProviderLocation providerLocation) {
		super(pageName);
		providerLocation_ = providerLocation;
		setDescription(CQExportUIMessages.getString("ExportTool.selectFieldsDesc"));
		setTitle(CQExportUIMessages.getString("ExportTool.selectFieldsTitle"));
		
	}
	
	private void addAddAllButtonSelectionListener(Button button)
    {
        button.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
         	   CQExportDisplayFieldWizardPage.this.addAllFields();
            }
        });
    } 
	/**
	 * Adds each direct child of the first top-level tree item through
	 * addFieldToSelectedFieldsControl, so duplicates are skipped with a warning and the prefix is
	 * stripped as for single adds. Children of group nodes are not visited. With an empty tree, or
	 * when the first item is not a parent node, nothing is added.
	 */
	protected void addAllFields() {
		Object[] fields = this.getAllFieldsTree().getItems();
		Object field = null;
		//Find out the node for which all fields is to be added; it is always the root.
		if(fields.length>0)
		{
			field = ((TreeItem)fields[0]).getData();
		}
		Object[] childFields = null;
		//If appropriate, expand the node and get the fields
		if (field instanceof AbstractParentTreeNode)
		{
		  childFields = ((AbstractParentTreeNode)field).getChildElements();
		}
		else
		{
		 return;
		}
		
		//Add all the fields to the list control
		if(childFields != null)
		{
		for(int i=0; i<childFields.length; i++)
		{
		  addFieldToSelectedFieldsControl(childFields[i]);
		}
		}
		
		
	}
	/**
	 * Must run after buildDisplayFieldWidget because it uses exportFieldsList_ directly; it also
	 * ties double-click on the list to removal.
	 */
	private void addContextMenu() {
		Menu menu = new Menu(getExportedFieldsControl());

		removeMenuItem_ = new MenuItem(menu, SWT.PUSH);
		menu.addMenuListener(new MenuListener() {

			public void menuHidden(MenuEvent e) {
			}

			// The Remove item is enabled only while a list entry is selected, re-evaluated each
			// time the menu opens.
			public void menuShown(MenuEvent e) {
				if (getDisplayFieldsSelectionIndex() == -1) {
					removeMenuItem_.setEnabled(false);
				} else {
					removeMenuItem_.setEnabled(true);
				}
			}

		});

		removeMenuItem_.setText(CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.cqDisplayFieldWizard.setTextRemove")); //$NON-NLS-1$
		getExportedFieldsControl().setMenu(menu);

		
		removeMenuItem_.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				removeSelectedDisplayFields();

			}

		});
		// With no entry selected, removeSelectedDisplayFields only revalidates the page.
		exportFieldsList_.addListener(SWT.MouseDoubleClick, new Listener()
		{
            public void handleEvent(Event event) {
                removeSelectedDisplayFields();
            }
		    
        });
	}		

	
	
	/**
	 * Appends without a duplicate check or prefix stripping; setFilteredDisplayFields uses it for
	 * names taken straight from a query.
	 */
	protected void addFieldNameToSelectedFieldsControl(String fieldName) {
		getExportedFieldsControl().add(fieldName);
	}
	
	/**
	 * Accepts tree nodes and dragged path strings; top-level nodes and any other object type are
	 * ignored without a message.
	 */
	protected void addFieldToSelectedFieldsControl(Object obj) {
		//if it is a top level node return quietly
		if(obj instanceof CQWizardTopLevelAbstractParentTreeNode)
		{
			return;
		}
		//Else, proceed with the assumption that the node of interest is the actual attribute or external field
		
		String fieldName = null;
		//Only tree nodes and field name strings are handled
	if((obj instanceof AbstractTreeNode) || (obj instanceof String))	
	{
		if(obj instanceof AbstractTreeNode)
		{
		  AbstractTreeNode treeNode = (AbstractTreeNode)obj;
		  fieldName = treeNode.getPathName();
		}
		else
		{
			fieldName = (String)obj;
		}
		// Cuts the type name's length plus two characters from the front of the path: with
		// artifactTypeName_ "Defect", removeLength is 7 and the name starts at index 8. A shorter
		// path makes substring throw.
		int removeLength = (artifactTypeName_ + ".").length();
		fieldName = fieldName.substring(removeLength+1);
		//Ensure that no duplicates are displayed in the selected fields list
		if (!(isDisplayFieldAlreadyPresent(fieldName))) {
			resetwarningMessage();
			addFieldNameToSelectedFieldsControl(fieldName);
			validatePageComplete();
		}
		//else warn the user with a message
		else {
			setWarningMessage(fieldName);
		}
		
	}
	}
	private void addRemoveAllButtonSelectionListener(Button button)
    {
        button.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
            	removeAllDisplayFields();
            }
        });
    }
	/**
	 * setArtifactTypeName ignores a repeat of the current name; any other name rebuilds the tree
	 * and empties the list.
	 */
	public void artifactTypeSelectionChanged(ArtifactType newArtifactType) {
		setArtifactTypeName(newArtifactType.getTypeName());
	}

	/**
	 * The list is both drop target and drag source, each using plain text. Tree drags and in-list
	 * reorders share this format; a leading "+" tells them apart.
	 */
	protected void buildDisplayFieldWidget(Composite parent) {
		exportFieldsList_ = new List(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.BORDER);
		GridData data = new GridData();
		data.heightHint = LIST_HEIGHT;
		data.widthHint = LIST_WIDTH;
		data.grabExcessHorizontalSpace = true;
		exportFieldsList_.setLayoutData(data);
		exportFieldsList_.addKeyListener(new ExportFieldsListKeyListener());
	
		//Define this registered widget to support dropping of additional fields
		int dndoperations = DND.DROP_DEFAULT | DND.DROP_MOVE | DND.DROP_COPY;
		DropTarget dropTarget = new DropTarget(exportFieldsList_, dndoperations);
		final Transfer[] transferTypes = new Transfer[] {TextTransfer.getInstance()};
		dropTarget.setTransfer(transferTypes);
		dropTarget.addDropListener(new DropTargetAdapter()
		  {
		  @Override
	    public void dragEnter(DropTargetEvent event)
		    {
	      // Every drag entering the list is treated as a move, whatever operation the source
	      // offered.
	      event.detail = DND.DROP_MOVE;
		    }
	    @Override
	    public void drop(DropTargetEvent event)
	    {
	      // make sure data is a String object
	      if( event.data instanceof String 
	        && ((String)event.data != null) 
	        && ((String)event.data).equals("")==false)
	      {
	      // -1 means the pointer is above the list or below its last entry.
	      int dropIndex = getDropIndex(event);
	      // a leading "+" marks a new field dragged from the tree
	      if(((String)event.data).charAt(0) == '+')
	      {
	      //If the drop is not made on an item, simply add the field
		  if( dropIndex == -1 )
	        {
	          // Only the "+" is removed here; addFieldToSelectedFieldsControl strips the type
	          // prefix itself.
	          addFieldToSelectedFieldsControl(
	            ((String)event.data).substring(1));
	          return;
	        }
	        
	        // With unique entries the text search below finds dropIndex again; with duplicate
	        // texts the loop keeps the last match because it never breaks.
	        String toBeMoved = getExportedFieldsControl().getItem(dropIndex);
	        
	        
	        // default to the last position if the item is not found
	   
	        int selectionIndex = getExportedFieldsControl().getItemCount()-1;
	        String items[] = getExportedFieldsControl().getItems();
	        for(int i=0;i<items.length;i++)
	        {
	          if(items[i].equals(toBeMoved))
	            selectionIndex = i;
	        }
	        
	        //  insert display field
	        insertDisplayField(((String)event.data).substring((artifactTypeName_ + ".").length()+2),
	                           getExportedFieldsControl().getShell().getDisplay().getCursorLocation(),
	                           selectionIndex);
	      } // end if new field
	      
	      // else field is moving up or down
	      else
	      {
	        // special case - drop on the list not over item
		  if( dropIndex == -1 )
	     
	        {
	          // Data without "+" is an entry dragged within the list. Passing the old last index
	          // appends: moveDisplayField removes the entry first, so with 3 entries index 2
	          // becomes the new end.
	          moveDisplayField((String)event.data,
	                           getExportedFieldsControl().getItemCount()-1);
	          return;
	        }
	        
	        // get item text
	        String toBeMoved = getExportedFieldsControl().getItem(dropIndex);
	        
	        
	        // default to the last position if the item is not found
	   
	        int selectionIndex = getExportedFieldsControl().getItemCount()-1;
	        String items[] = getExportedFieldsControl().getItems();
	        for(int i=0;i<items.length;i++)
	        {
	          if(items[i].equals(toBeMoved))
	            selectionIndex = i;
	        }
	        
	        //  move
	        moveDisplayField((String)event.data,
	                         selectionIndex);
	        
	        
	        
	      } // end else field is moving up or down
	      
	      } // end if drop data is valid
	    } // end method drop()
	  }); //end Drop Listener definition	
		
		//Register the Control to support dragging
		final Transfer[] tableTransferTypes = new Transfer[] {TextTransfer.getInstance()};
		int tableDNDoperations = DND.DROP_DEFAULT | DND.DROP_MOVE | DND.DROP_COPY;
		DragSource dragSource = new DragSource(getExportedFieldsControl(), tableDNDoperations);
		dragSource.setTransfer(tableTransferTypes);
		
		
		dragSource.addDragListener(new DragSourceAdapter()
		  {
		    // Sends the selected entry's text without "+", which marks the drop as a reorder.
		    public void dragSetData(DragSourceEvent event)
		    {
		      // get the selected list entry
		      String[] selected = getExportedFieldsControl()
                    .getSelection();
		      if(selected.length != 0)
	          {
	            // set data
	            event.data = selected[0];
	          }
		    }
		    public void dragStart(DragSourceEvent event)
		    {
			      // With no entry selected the drag is cancelled, so no empty move starts.
			      if( getExportedFieldsControl().getSelection().length == 0 )
		          event.doit = false;
			    }
		  }); //end DragListener definition
		
	}

	/**
	 * Converts the display point to list coordinates and divides by row height: top index 3, row
	 * height 16 and y 40 give 3 + 40/16 = 5. A point above the list or past the last entry yields
	 * -1.
	 */
	private int getDropIndex(DropTargetEvent event) {
		List list = getExportedFieldsControl();
		Point pt = list.toControl(event.x, event.y);
		int index = list.getTopIndex() + pt.y / list.getItemHeight();
		return (pt.y < 0 || index >= list.getItemCount()) ? -1 : index;
	}

	/**
	 * The content provider comes from the overridable getAllFieldsViewerContentProvider. The space
	 * key, double-click and dragging all hand the selected node on for adding.
	 */
	private void buildFieldsTree(Composite parent) {
		allFieldsTree_ = new Tree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.BORDER);
		GridData data = new GridData();
		data.heightHint = LIST_HEIGHT;
		data.widthHint = LIST_WIDTH;
		data.grabExcessHorizontalSpace = true;
		allFieldsTree_.setLayoutData(data);
		rootNode_ = new CQWizardTopLevelAbstractParentTreeNode(null, ""); //$NON-NLS-1$
		allFieldsTreeViewer_ = new TreeViewer(allFieldsTree_);
		allFieldsTreeViewer_.setContentProvider(getAllFieldsViewerContentProvider());
		allFieldsTreeViewer_.setLabelProvider(new CQAttributeTreeLabelProvider());
		allFieldsTreeViewer_.setSorter(new WizardTreeSorter());
		allFieldsTree_.addKeyListener(new KeyListener()
		{
           public void keyPressed(KeyEvent e)
           {
               // Space adds the first selected item's node by the same path as a double-click.
               if(e.character == ' ')
               {
                    Tree tree = (Tree)e.getSource();
                    TreeItem[] items = tree.getSelection();
                    if(items.length > 0)
                    {
                        TreeItem item = items[0];
                        Object obj = item.getData();
                        addFieldToSelectedFieldsControl(obj);
                    }

               }
               
           }

           
           public void keyReleased(KeyEvent e)
           {
               
           }
            
		});
		
		// The fixed label is a placeholder until fillFieldsTree sets the artifact type name.
		artifactTypeParentTreeNode_ = new CQWizardTopLevelAbstractParentTreeNode(
				rootNode_,"Artifact Type");
		rootNode_.addChildNode(artifactTypeParentTreeNode_);
		
		
		//Display an empty tree initially
		allFieldsTreeViewer_.setInput(rootNode_); 
	
		//If the user double-clicks on any element of the tree, add it to the selected fields control
		allFieldsTreeViewer_.addDoubleClickListener(new IDoubleClickListener()
		{
			public void doubleClick(DoubleClickEvent event)
			{
				ISelection selection = event.getSelection();
				//check only one is selected
				IStructuredSelection structSel = (IStructuredSelection)selection;
				// An empty selection is ignored.
				if(structSel != null && structSel.size() == 1)
				{
					Object obj = structSel.getFirstElement();
					addFieldToSelectedFieldsControl(obj);
				}
				else
				{
					return;
				}
			}
			;
				
		});
		
		
		//Register the tree viewer control to support dragging
		final Transfer[] transferTypes = new Transfer[] {TextTransfer.getInstance()};
		 operations = DND.DROP_DEFAULT | DND.DROP_MOVE | DND.DROP_COPY;
		DragSource dragSource = new DragSource(allFieldsTreeViewer_.getControl(), operations);
		dragSource.setTransfer(transferTypes);
		dragSource.addDragListener(new DragSourceAdapter()
		  {
		    public void dragSetData(DragSourceEvent event)
		    {
		    	// retVal stays empty when nothing is selected, and the drop handler ignores empty
		    	// text.
		    	String retVal = "";    	
		    	
		    	//Get the selected tree items
				IStructuredSelection structSel = (IStructuredSelection)allFieldsTreeViewer_.getSelection();
				Iterator iter = structSel.iterator();
				if(iter.hasNext())
				{
				  Object curr = null;
				  if(((curr = iter.next())!= null) && (curr instanceof AbstractTreeNode))
				  {
					// if the selected node is a top level node just return
					 if(curr instanceof CQWizardTopLevelAbstractParentTreeNode)
					   {
							return;
					   }
					// the tree selected node is valid and not a top level node...so build drag data
					 else
					 {
							// The "+" marks a new field from the tree; the path still carries the
							// type prefix that the drop side removes.
							retVal = "+"+ ((AbstractTreeNode)curr).getPathName(); //$NON-NLS-1$   
					 }
					  
				  }//end valid selected tree node
				}// end an iteration existed for selection
			
			//data object
		     event.data = retVal;
		    }
		    public void dragStart(DragSourceEvent event)
		    {
	
			    }
		  }); //end DragListener definition
	}	
	
	private void createAddAllButton(Composite parent){
		Button button = new Button(parent, SWT.PUSH | SWT.LEFT);
		button.setText(CQExportUIMessages.getString("ExportTool.addAllButtonLabel")); //Add All
		GridData data = new GridData();
		data.horizontalSpan =  1;
		data.horizontalAlignment = SWT.CENTER;
		data.verticalAlignment = SWT.TOP;
		button.setLayoutData(data);
		addAddAllButtonSelectionListener(button);
	}
	

	/**
	 * The buttons are created after createMainControl, so they form the last row of the two-column
	 * grid: Add All under the tree and Remove All under the list.
	 */
	public void createControl(Composite parent) {
		Composite main = createMainControl(parent);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
	    gridData.verticalAlignment = GridData.BEGINNING;
		//Create the buttons
		createAddAllButton(main);
		createRemoveAllButton(main);
		setControl(main);
	
	}

	/**
	 * Two columns put the tree and the export list side by side, 20 pixels apart; every later
	 * widget fills one cell in this order.
	 */
	protected GridLayout createGridLayoutForMainComposite() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 20;
		return gridLayout;
	}
	
	/**
	 * Group attributes become parent nodes named by their provider field name; no children are
	 * added to them here.
	 */
	private AbstractTreeNode createGroupNode(GroupAttribute groupAttribute, AbstractParentTreeNode parentTreeNode) {
		CQWizardAbstractParentTreeNode node = new CQWizardAbstractParentTreeNode(groupAttribute, parentTreeNode, groupAttribute.getProviderFieldName());
		parentTreeNode.addChildNode(node);
		return node;
	}

	/**
	 * Fills the first grid row: a fields label over the tree and, over the list, a composite
	 * holding the text from getDisplayFormatLabelText.
	 */
	private void createLabelInformation(Composite parent) {
	    /////////////////////////////////////
	    // add the label to the composite  //
	    /////////////////////////////////////
	    Label fieldsLabel = new Label(parent, SWT.NONE);
		fieldsLabel.setText(CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.fields")); //$NON-NLS-1$
		GridData gridData = new GridData();
		gridData.horizontalIndent = 3;
		fieldsLabel.setLayoutData(gridData);
		
	    Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, false);
		composite.setLayout(gridLayout);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.widthHint = LIST_WIDTH;
	    composite.setLayoutData(data);
	       
		/////////////////////////////////////
		// add the label to the composite  //
	    /////////////////////////////////////
		Label displayFormatLabel = new Label(composite, SWT.NONE);
		displayFormatLabel.setText(getDisplayFormatLabelText()); 
		GridData gridData2 = new GridData();
		gridData2.horizontalIndent = 0;
		displayFormatLabel.setLayoutData(gridData2);
		
	
	}

	/**
	 * Non-group attributes become leaf nodes labelled with their provider field name.
	 */
	private AbstractTreeNode createLeafNode(Attribute attribute,
			AbstractParentTreeNode parentTreeNode) {
		AbstractLeafTreeNode leafTreeNode = new AbstractLeafTreeNode(parentTreeNode);
		leafTreeNode.setLabel(attribute.getProviderFieldName());
		parentTreeNode.addChildNode(leafTreeNode);
		return leafTreeNode;
	}
	
	/**
	 * Widgets are added in grid order. Query fields are loaded only after the list and warning
	 * label exist, because loading fills the list and validates. The context menu also needs the
	 * list, and the final validation leaves the page incomplete when no fields were loaded.
	 */
	public Composite createMainControl(Composite parent) {
    	Composite main = GUIFactory.getInstance().createComposite(parent, 2);
		//set the layout for the created composite
    	GridLayout gridLayout = createGridLayoutForMainComposite();
        main.setLayout(gridLayout);
        main.setFont(parent.getFont());
		
        /////////////////////////////////////////////////////////
        // create the labels                                   //
        /////////////////////////////////////////////////////////
        createLabelInformation(main);
        
		// widget to hold all available fields
		buildFieldsTree(main);
		
		// widget to hold the fields showing in the report
		buildDisplayFieldWidget(main);
		
		// Fields from a query are filled in here only if the query was set before the control was
		// built. Later changes come through parameterizedQueryChanged.
		//Warning label; results from adding duplicate fields
		createWarningLabel(main);
		
		if(parameterizedQuery_ != null)
		 {
			setDisplayFieldsOfParameterizedQuery();
		 }
		///////////////////////////////////////////////////
		// context menu - keep this here so the control  //
		// exists.                                       //
		///////////////////////////////////////////////////
		addContextMenu();
		
		validatePageComplete();
		
		/////////////////////////////////
		// return the created control  //
		/////////////////////////////////
		return main;		
	}
	/**
	 * Group attributes become parent nodes; all other attributes become leaves.
	 */
	private void createNode(Attribute attribute,
			AbstractParentTreeNode parentNode) {
		if (attribute instanceof GroupAttribute) {
			createGroupNode((GroupAttribute)attribute, parentNode);
		} else {
			createLeafNode(attribute, parentNode);
		}

	}	

	private void createRemoveAllButton(Composite parent) {
		Button button = new Button(parent, SWT.PUSH | SWT.LEFT);
		button.setText(CQExportUIMessages.getString("ExportTool.removeAllButtonLabel")); //Remove All
		GridData data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		data.horizontalSpan =  1;
		data.horizontalAlignment = SWT.CENTER;
		button.setLayoutData(data);
		
		addRemoveAllButtonSelectionListener(button);
		
	}
	
	protected Button createSetDefaultDisplayButton(Composite parent) {
		return null;				
	}
	
	/**
	 * The unnamed spacer label fills the first column so the warning sits under the export list;
	 * its text is drawn in red.
	 */
	private void createWarningLabel(Composite parent) {
		// Extra spacing label
		new Label(parent, SWT.NONE);
		warningLabel_  = new Label(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan =  1;
		gridData.widthHint = LIST_WIDTH;
		warningLabel_.setLayoutData(gridData);
		RGB myRGB = new RGB(255, 0, 0);
		Color myColor = new Color(Display.getCurrent(), myRGB);
		warningLabel_.setForeground(myColor);
	}

	protected void editCell() {
	}
	/**
	 * Looks up artifactTypeName_ through providerLocation_, so both must be set. It adds one node
	 * per attribute from getAttributeList, then expands to level 2 so the type's fields show.
	 */
	private void fillFieldsTree() {
		artifactTypeParentTreeNode_.setLabel(artifactTypeName_);
		CQArtifactType artifactType = (CQArtifactType) providerLocation_
				.getArtifactType(artifactTypeName_);
		
		EList attributes = getAttributeList(artifactType);
		for (Iterator i = attributes.iterator(); i.hasNext();) {
			createNode((Attribute) i.next(), artifactTypeParentTreeNode_);
		}
		allFieldsTreeViewer_.refresh(artifactTypeParentTreeNode_);
		allFieldsTreeViewer_.expandToLevel(2);
		

	}
	public void formatterChanged(ReportFormatter newFormatter) {
		//No impact to this wizard page from a formatter change
		
	}
	/**
	 * Builds a new CQDisplayField for each list entry in list order; the result is never null and
	 * is empty when the list is.
	 */
	public java.util.List getAllDisplayFields() {
		
		java.util.List displayFields = new Vector();
		String[] items = this.getExportedFieldsControl().getItems();
		for (int i = 0; i< items.length; i++)
		{
			CQDisplayField displayField = this.createDisplayField(
				items[i]);
			displayFields.add(displayField);
		}	
		return displayFields;
	}
	/**
	 * A name found in the query copies all its settings, so fields loaded from a query keep their
	 * title, sorting, grouping and aggregate. Any other name gets itself as title, is shown, is
	 * unsorted and has sort order 0.
	 */
	private CQDisplayField createDisplayField(String arg) {
		CQDisplayField displayField = 
			CQQueryFactory.eINSTANCE.createCQDisplayField();
		CQDisplayField sourceDisplayField = getDisplayFieldFromQuery(arg);
		if(sourceDisplayField != null)
		{
			displayField.setTitle(sourceDisplayField.getTitle());
			displayField.setField(sourceDisplayField.getField());
			displayField.setShow(sourceDisplayField.isShow());
			displayField.setAggregateFunction(sourceDisplayField.getAggregateFunction());
			displayField.setGroupBy(sourceDisplayField.isGroupBy());
			displayField.setSortOrder(sourceDisplayField.getSortOrder());
			displayField.setSortType(sourceDisplayField.getSortType());
		}
		else
		{
		    displayField.setField(arg);
			displayField.setTitle(arg);
			displayField.setShow(true);
			displayField.setSortType(SortType.NO_SORT_LITERAL);
			displayField.setSortOrder(0);
		}
		return displayField;
	}
	/**
	 * Returns the first display field whose name matches exactly (case-sensitive), or null when
	 * there is no query or no match.
	 */
	private CQDisplayField getDisplayFieldFromQuery(String fieldName) {
		CQParameterizedQuery query = (CQParameterizedQuery)getParameterizedQuery();		
		CQDisplayField displayField = null;
		if(query != null)
		{
			EList<CQDisplayField> displayFields = query.getDisplayFieldSet().getDisplayField();
			for(Iterator<CQDisplayField> iterator = displayFields.iterator();iterator.hasNext();)
			{
				displayField = iterator.next();
				String field = displayField.getField();
				//if field name passed matches then break and return
				if(field.equals(fieldName))
				{
					return displayField;
				}
				
			}
			
		}
		else
		{
			return null;
		}
		return null;
	}
	protected Tree getAllFieldsTree() {
		return this.allFieldsTree_;
	}
	protected IContentProvider getAllFieldsViewerContentProvider() {
		return new CQExportWizardTreeContentProvider();
	}
	public String getArtifactTypeName() {
		return artifactTypeName_;
	}
	protected int getDisplayFieldsSelectionIndex() {
		return getExportedFieldsControl().getSelectionIndex();
	}
	protected String getDisplayFormatLabelText() {
			return CQExportUIMessages.getString("ExportTool.exportFieldsLabel");
	}
	protected List getExportedFieldsControl() {
		return exportFieldsList_;
	}
	public ParameterizedQuery getParameterizedQuery() {
		
		return parameterizedQuery_;
	}
	public ProviderLocation getProviderLocation() {
		return providerLocation_;
	}
	/**
	 * The duplicate check ignores case; on a duplicate the warning is shown and the list is
	 * unchanged. A successful insert does not clear an earlier warning.
	 */
	protected void insertDisplayField(String displayFieldName,
									  Point p,
									  int insertHere) {
        //check dupes in slot
	    
	    String[] items = getExportedFieldsControl().getItems();
	    for(int i=0;i<items.length;i++)
	    {
			if( items[i].equalsIgnoreCase(displayFieldName) )
	        {
			  this.setWarningMessage(displayFieldName);
	          return;
	        }
	    }
		// insert at specified location
		getExportedFieldsControl().add(displayFieldName,insertHere);
	    validatePageComplete();
	}
	protected boolean isDisplayFieldAlreadyPresent(String displayFieldName) {
		String[] items = this.getExportedFieldsControl().getItems();
		for (int i = 0; i<items.length; i++)
		{
			if(items[i].equals(displayFieldName))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Moves the first entry equal to displayFieldName by removing it and re-adding it at moveHere,
	 * which then indexes the shortened list. An unknown name leaves the list unchanged, and the
	 * count never changes, so no revalidation is needed.
	 */
	private void moveDisplayField(String displayFieldName,
			  					  int moveHere) {
		// determine the selection index which must be moved
		
		int insertHere = -1;
	    String tmpField = null;
	    
	    String items[] = getExportedFieldsControl().getItems();
	    
	    for(int i=0;i<items.length;i++)
	    {
	      if(items[i].equals(displayFieldName))
	      {
	        insertHere = i;
	        break;
	      }
	    }
	    
	    int selectionIndex = insertHere;
	    
		// save the selection indexs display field
		if(selectionIndex >= 0)
		{
		  tmpField = items[selectionIndex];
		  //  remove display field so contents can shift
		  getExportedFieldsControl().remove(selectionIndex);
		}
		// field not found, nothing to move
		else
		{
		  return;
		}
		/////////////////////////
		//  insert where told  //
		/////////////////////////
		getExportedFieldsControl().add(tmpField, moveHere);
	}
	
	
	/**
	 * Needs a non-null query and built widgets, because the page's type, tree and list are rebuilt
	 * from it.
	 */
	public void parameterizedQueryChanged(ParameterizedQuery newParameterizedQuery) {
		
		this.setParameterizedQuery(newParameterizedQuery);
		setDisplayFieldsOfParameterizedQuery();		
	}
	protected void primRemoveAllSelectedFields()
	  {
	    getExportedFieldsControl().removeAll();
	  }
	public void providerLocationSelectionChanged(ProviderLocation newProviderLocation) {
		setProviderLocation(newProviderLocation);		
	}
	/**
	 * Empties the list and the warning, leaving the page incomplete.
	 */
	protected void removeAllDisplayFields() {
		primRemoveAllSelectedFields();
		resetwarningMessage();
	    validatePageComplete();
	}
	/**
	 * Clears the type node's children as well as the list, ready for a refill for a new type or
	 * query.
	 */
	protected void removeFields() {
		artifactTypeParentTreeNode_.removeAllChildNodes();
		removeAllDisplayFields();		
	}
	/**
	 * Only the selected entry is removed; validation runs even when nothing was selected.
	 */
	protected void removeSelectedDisplayFields() {
		int index = this.getDisplayFieldsSelectionIndex();
		if(index != -1)
		{
			getExportedFieldsControl().remove(index);
		}
		validatePageComplete();
	}
	public void resetwarningMessage() {
		this.warningLabel_.setText("");
		
	}
	/**
	 * A repeat of the current name keeps the chosen fields, and a null current name counts as a
	 * change. Any other name empties the list, even if fields had been chosen.
	 */
	public void setArtifactTypeName(String artifactTypeName) {
		if ((this.artifactTypeName_ != null)
				&& this.artifactTypeName_.equals(artifactTypeName)) {
			return;
		}
		this.artifactTypeName_ = artifactTypeName;
		removeFields();
		this.fillFieldsTree();		
	}
	/**
	 * Dotted names are dropped only when the dot comes after index 0: "Owner" is kept (indexOf -1)
	 * and "Owner.login_name" is dropped (indexOf 5).
	 */
	protected void setDisplayFields(java.util.List displayFields) 
	  {    
		Iterator iterator = displayFields.iterator();
		//Keep only shown fields whose names are not dotted
		java.util.List filteredDisplayFields = new ArrayList();
		while(iterator.hasNext())
		{
			DisplayField field = (DisplayField)iterator.next();
			if(field.getField().indexOf('.') <= 0 && field.isShow())
			{
				filteredDisplayFields.add(field);
			}
		}
		//Set the fields
		setFilteredDisplayFields(filteredDisplayFields);
	    validatePageComplete();
	  } 
	
	/**
	 * Sets artifactTypeName_ directly instead of through setArtifactTypeName, so the tree is
	 * rebuilt even when the type is unchanged. The list is emptied before the query's fields are
	 * added, and the query must be non-null.
	 */
	protected void setDisplayFieldsOfParameterizedQuery() {
		removeFields();
		artifactTypeName_ = parameterizedQuery_.getType();
		fillFieldsTree();
		this.setDisplayFields(parameterizedQuery_.getDisplayFieldSet().getDisplayField());
		
	}
	/**
	 * Names are added exactly as stored in the query, with no duplicate check or warning.
	 */
	protected void setFilteredDisplayFields(java.util.List displayFields) {
		Iterator i = displayFields.iterator();
		while (i.hasNext()) {
			
			DisplayField displayField = (DisplayField)i.next();
			String item = displayField.getField();
			
			this.addFieldNameToSelectedFieldsControl(item);
		}
		
	}
	public void setParameterizedQuery(ParameterizedQuery parameterizedQuery) {
		this.parameterizedQuery_ = parameterizedQuery;
	}
	
	public void setProviderLocation(ProviderLocation providerLocation) {
		providerLocation_ = providerLocation;
	}
	/**
	 * The message is the localized prefix followed directly by the field name.
	 */
	protected void setWarningMessage(String displayFieldName) {
		this.warningLabel_.setText(CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.a_row_for") + displayFieldName );
	}	
	/**
	 * The page is complete exactly when the list has at least one entry; full display field
	 * objects are built only to count them.
	 */
	public void validatePageComplete() {
		java.util.List allDisplayFields = getAllDisplayFields();
		if(allDisplayFields != null && allDisplayFields.size() > 0)
		{
			this.setPageComplete(true);
		}
		else
		{
			this.setPageComplete(false);
		}
	}
	
	 /**
	  * After the superclass settings, this resolves the current artifact type and appends the
	  * attributes for the chosen fields. The provider location and type name must resolve to a
	  * CQArtifactTypeImpl.
	  */
	 @Override
	public void applyFormatSettings(ReportFormat format)
	  {
	    super.applyFormatSettings(format);
	    CQArtifactTypeImpl artType =
	      (CQArtifactTypeImpl)getProviderLocation().getArtifactType(getArtifactTypeName());
	    format.getAttributesToShow().addAll( 
	      artType.getAttributesFromDisplayFields(getAllDisplayFields()));
	  }
	 /**
	  * Field definition names are read from the type's entity definition and sorted ignoring case.
	  * A CQException leaves fieldDefs null, so the result is empty. "dbid" is skipped in any case,
	  * and each other name uses its default attribute or one built from the provider field name.
	  */
	 private EList 	getAttributeList(CQArtifactType artifactType) {
			CQArtifactTypeImpl impl = (CQArtifactTypeImpl) artifactType;
			EList attributeList = new BasicEList();
			
			String[] fieldDefs = null;
			try
			{
			 fieldDefs = impl.getEntityDef().GetFieldDefNames();     
			 Arrays.sort(fieldDefs, getComparator());
			}
			catch(CQException e)
			{
			}
			
			// fieldDefs stays null when the field names could not be read
			for (int i =0; fieldDefs != null && i<fieldDefs.length; i++)
			{
				String currentDef = fieldDefs[i];
				//Filter out the DBID field
				if(currentDef.equalsIgnoreCase("dbid"))
				{
						continue;
				}
				Attribute attribute = artifactType.getDefaultAttributeForAttributeName(currentDef);
			    if(attribute == null)
			    {
			      attribute = impl.createAttributeUsingProviderFieldName(currentDef);
			    }
			    attributeList.add(attribute);
			}
			return attributeList;
		}
	 /**
	  * Orders strings ignoring case, so "Owner" and "owner" compare as equal; non-string arguments
	  * make the casts throw.
	  */
	 protected Comparator getComparator()
		{
			class StringComparator implements Comparator
			{
				public int compare(Object o1, Object o2)
				{
					String first = (String)o1;
					String second = (String)o2;
					
					return first.compareToIgnoreCase(second);
				}
			}
			return new StringComparator();
		}	
}
