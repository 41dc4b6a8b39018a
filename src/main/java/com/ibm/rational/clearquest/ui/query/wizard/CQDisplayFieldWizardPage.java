/*
 * Builds a wizard page where the user picks which fields of one artifact type a query shows, and
 * how it sorts them. A tree on the left lists the type's queryable fields, with a synthetic count
 * entry added first. Fields reach the table on the right by double-click, the space key or drag.
 * Table rows can be reordered by drag or by the move buttons. The table's five text columns
 * (field, title, show, sort type, sort order) are the page's only model: in-place cell editors
 * write straight into the cells, and getAllDisplayFields turns the rows back into display field
 * objects. createControl must run before setArtifactTypeName and the table methods, because they
 * use the tree node and table it builds.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.util.CQQueryXmlParser;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQAttributeTreeLabelProvider;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardAbstractParentTreeNode;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardTopLevelAbstractParentTreeNode;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardTreeContentProvider;
import com.ibm.rational.clearquest.ui.query.wizard.tree.WizardTreeSorter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.tree.AbstractLeafTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.SortType;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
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
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class CQDisplayFieldWizardPage extends WizardPage 
{
	/**
	 * Query being edited; when it is set before createControl, its type and display fields seed
	 * the tree and the table.
	 */
	private ParameterizedQuery		parameterizedQuery_;
	/**
	 * Supplies artifact types and the name that keys the stored default columns; the third
	 * constructor leaves it null until setProviderLocation is called.
	 */
	private ProviderLocation 		providerLocation_;
	/**
	 * Type whose fields are listed; the length of this name plus a dot, plus one more character,
	 * is cut from the front of tree path names to get field names.
	 */
	private String 					artifactTypeName_;
	
	private TreeViewer 				allFieldsTreeViewer_;
	private Tree 					allFieldsTree_;
	
	/**
	 * Viewer input; its one child is the artifact type node, which is emptied and refilled on each
	 * type change.
	 */
	private AbstractParentTreeNode	rootNode_;
	private AbstractParentTreeNode	artifactTypeParentTreeNode_;
	
	/**
	 * Selected display fields; columns 0 to 4 hold field, title, show, sort type and sort order as
	 * text, and every read and write in this class uses these indices.
	 */
	private Table					selectedFieldTable_;
	/**
	 * Shared editor that lays one in-place widget over the clicked cell.
	 */
	private TableEditor				editor_;
	private Label					warningLabel_;
	private MenuItem 				removeMenuItem_;
	/**
	 * Latest checkbox editor for the show column, kept so it can be disposed when rows are
	 * removed.
	 */
	private Button					checkboxButton_;
	
	/**
	 * Latest text editor, used for both the title and the sort order column; each new editor
	 * replaces the reference.
	 */
	private Text					displayFieldTitleText_;
	
	private static final int TREE_TABLE_HEIGHT 		= 225;
	private static final int TABLE_WIDTH 			= 500;
	private static final int TREE_WIDTH 			= 215;
	
	/**
	 * Drag operations offered by the field tree's drag source.
	 */
	private int operations;
	
	/**
	 * Mirrors the run-on-finish checkbox; as a field it lets setRunQueryOnFinish choose the box's
	 * initial state before createControl runs.
	 */
	protected boolean runQueryOnFinishValue_;
	private Button runQueryOnFinish_;
	
	/**
	 * Checkbox whose state saveAsDefaultColumns reports.
	 */
	private Button	setDefaultDisplayFieldsButton;

	public CQDisplayFieldWizardPage(String pageName, ProviderLocation providerLocation)
	{
		// Page for a new query; the artifact type arrives later through setArtifactTypeName.
		super(pageName);
		providerLocation_ = providerLocation;
		runQueryOnFinishValue_ = false;
	}

	public CQDisplayFieldWizardPage(String pageName, ProviderLocation providerLocation, ParameterizedQuery parameterizedQuery)
	{
		// Page for an existing query; createControl loads its type and display fields.
		super(pageName);
		providerLocation_ = providerLocation;
		parameterizedQuery_ = parameterizedQuery;
		runQueryOnFinishValue_ = false;
	}

	public CQDisplayFieldWizardPage(String pageName, String title, ImageDescriptor titleImage)
	{
		// Provider location and query stay unset here, so setProviderLocation must be called
		// before any fields are loaded.
		super(pageName, title, titleImage);
		runQueryOnFinishValue_ = false;
	}

	/**
	 * @param artifactTypeName
	 */
	public void setArtifactTypeName(String artifactTypeName)
	{
		// Same type again: keep the tree and the user's rows instead of reloading the defaults
		// over them.
		if (artifactTypeName_ != null && artifactTypeName_.equals(artifactTypeName))
		{
			return;
		}
		// A new type discards the old tree children and all rows, then loads the new type's fields
		// and its stored default columns.
		artifactTypeName_ = artifactTypeName;
		
		// remove the old fields
		removeFields();
		
		// populate with the new fields
		fillFieldsTree();
		fillTableWithDefaultDisplayFields();
	}
	
	protected void removeFields()
	{
		// Only the type's children are cleared; the type node stays under the root so it can be
		// refilled.
		artifactTypeParentTreeNode_.removeAllChildNodes();
		selectedFieldTable_.removeAll();
		// With the table now empty, this marks the page incomplete.
		validatePageComplete();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		// Create the main composite
		Composite main = GUIFactory.getInstance().createComposite(parent, 2);
		// Three columns: field tree, selected-field table and move-button strip; the header and
		// warning rows line up with them.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.horizontalSpacing = 5;
		main.setLayout(gridLayout);
		main.setFont(parent.getFont());

		// Grid cells fill left to right, so this call order sets the rows: header, then tree,
		// table and buttons, then the warning.
		createLabelInformation(main);

		buildFieldsTree(main);

		buildDisplayFieldTable(main);
		
		buildDisplayFieldMovementButtons(main);
		
		// An existing query is loaded only once both the tree and the table exist, since it fills
		// both.
		if(parameterizedQuery_ != null)
		{
			setDisplayFieldsOfParameterizedQuery();
		}
		
		createWarningLabel(main);

		// Cell editing and the context menu attach to the table, so they must follow its creation.
		editCell();
		addContextMenu();

		runQueryOnFinish_ = new Button(main, SWT.CHECK);
		runQueryOnFinish_.setText(CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.runQuery"));
		runQueryOnFinish_.addSelectionListener(
			new SelectionListener()
			{
				public void widgetDefaultSelected(SelectionEvent e) {}

				public void widgetSelected(SelectionEvent e) 
				{
					// The wizard reads the stored value rather than the widget.
					runQueryOnFinishValue_ = runQueryOnFinish_.getSelection();
                }
			}
		);
		runQueryOnFinish_.setSelection(runQueryOnFinishValue_);
		GridData runQueryGridData = new GridData();
		runQueryGridData.horizontalSpan = 3;
		runQueryGridData.horizontalIndent = 243;
		runQueryOnFinish_.setLayoutData( runQueryGridData);
		
		// Only the plain query wizard offers running on finish; in other wizards the checkbox is
		// created but hidden.
		if( !(getWizard() instanceof CQQueryWizard))
			runQueryOnFinish_.setVisible( false);
		
		setControl( main);
		// Sets the initial completion from whatever rows were loaded above.
		validatePageComplete();
	}
	
	private void buildDisplayFieldMovementButtons(Composite parent) 
	{
		// Button strip sits in the third grid column, aligned to the top.
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		GridData mainGridData = new GridData();
		mainGridData.verticalAlignment = SWT.BEGINNING;
		main.setLayoutData(mainGridData);
		
		Button moveup = new Button(main,SWT.PUSH);
		moveup.setText(CQQueryWizardMessages.getString("MoveUp.label"));
		GridData moveupGridData = new GridData(GridData.FILL_HORIZONTAL);
		moveup.setLayoutData(moveupGridData);
		moveup.addSelectionListener(
			new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// Offset 1 means up, because moveField subtracts the offset from the row
					// index.
					moveField(1);
				}
				public void widgetDefaultSelected(SelectionEvent e) { }
			}
		);
		
		Button movedown = new Button(main,SWT.PUSH);
		movedown.setText(CQQueryWizardMessages.getString("MoveDown.label"));
		GridData movedownGridData = new GridData(GridData.FILL_HORIZONTAL);
		movedown.setLayoutData(movedownGridData);
		movedown.addSelectionListener(
			new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					moveField(-1);
				}
				public void widgetDefaultSelected(SelectionEvent e) { }
			}
		);
		
	}

	protected void moveField(int offset) 
	{
		// Acts only when exactly one row is selected.
		TableItem[] items = selectedFieldTable_.getSelection();
		if (items.length == 1)
		{
			TableItem item = items[0];
			String tobeMoved = item.getText();
			// Example: the selected row at index 2 with offset 1 gives index 1; offset -1 on the
			// last of 4 rows gives 4, which the range check rejects.
			int moveIndex = selectedFieldTable_.indexOf(item) - offset;
			if (moveIndex < 0 || moveIndex >= selectedFieldTable_.getItemCount())
			{
				return;
			}
			// moveDisplayField removes the row and re-inserts it at moveIndex; moveIndex is below
			// the count before removal, so it is at most the count after removal, which is a valid
			// insert position.
			moveDisplayField(tobeMoved, moveIndex);
			// Keeps the moved row selected, so repeated clicks keep moving it.
			selectedFieldTable_.setSelection(moveIndex);
		}
	}

	private void createLabelInformation(Composite parent) 
	{
		Label fieldsLabel = new Label(parent, SWT.NONE);
		fieldsLabel.setText( CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.fields"));
		GridData gridData = new GridData();
		gridData.horizontalIndent = 3;
		fieldsLabel.setLayoutData( gridData);
		
		// Right area spans the table and button columns and holds the format label and the
		// default-columns checkbox.
		Composite rightArea = new Composite( parent, SWT.NONE);
		rightArea.setLayout( new GridLayout( 2, false));
		GridData rightData = new GridData();
		rightData.grabExcessHorizontalSpace = true;
		rightData.widthHint = TABLE_WIDTH;
		rightData.horizontalSpan = 2;
		rightArea.setLayoutData( rightData);
		
		Label displayFormatLabel = new Label( rightArea, SWT.NONE);
		displayFormatLabel.setText( getDisplayFormatLabelText());
		GridData gridData2 = new GridData();
		gridData2.horizontalIndent = 3;
		displayFormatLabel.setLayoutData( gridData2);
		
		setDefaultDisplayFieldsButton = new Button( rightArea, SWT.CHECK);
		setDefaultDisplayFieldsButton.setText( Messages.getString( "CQDisplayFieldWizardPage.setDefaultColumns"));
		GridData defData = new GridData();
		defData.grabExcessHorizontalSpace = true;
		defData.horizontalAlignment = GridData.END;
		setDefaultDisplayFieldsButton.setLayoutData( defData);
	}

	/**
	 * Subclasses may override this to change the table heading text.
	 */
	protected String getDisplayFormatLabelText() 
	{
		return CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.displayformat");
	}

	private void createWarningLabel(Composite parent) 
	{
		// Empty label fills the tree column so the warning lands under the table.
		new Label(parent,SWT.NONE);
		
		warningLabel_ = new Label(parent,SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 1;
		gridData.widthHint = TABLE_WIDTH;
		warningLabel_.setLayoutData(gridData);
		RGB rgb = new RGB(255,0,0);
		// Create a new color  
        Color color = new Color(Display.getCurrent(),rgb);
        warningLabel_.setForeground(color);
	}

		/**
		 * @param parent
		 */
		private void buildFieldsTree(Composite parent) 
		{
			// Single selection; the key and drag handlers read only the first selected item.
			allFieldsTree_ = new Tree(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
			GridData data = new GridData(GridData.FILL_BOTH);
			data.heightHint = TREE_TABLE_HEIGHT;
			data.widthHint = TREE_WIDTH;
			allFieldsTree_.setLayoutData(data);
			// The root is the viewer input, so the visible tree starts at its children, beginning
			// with the type node.
			rootNode_ = new CQWizardTopLevelAbstractParentTreeNode(null, "");
		
			allFieldsTreeViewer_ = new TreeViewer(allFieldsTree_);
			allFieldsTreeViewer_.setContentProvider(getAllFieldsViewerContentProvider());
			allFieldsTreeViewer_.setLabelProvider(new CQAttributeTreeLabelProvider());
			allFieldsTreeViewer_.setSorter( new WizardTreeSorter());
			
			allFieldsTree_.addKeyListener(new KeyListener()
			{

				public void keyPressed(KeyEvent e)
				{
					// Space adds the selected field, except under the GTK window system.
					if (!(Platform.getWS().equals("gtk")) && (e.character == ' '))
					{
						Tree tree = (Tree) e.getSource();
						TreeItem[] items = tree.getSelection();
						if (items.length > 0)
						{
							TreeItem item = items[0];
							Object obj = item.getData();
							addFieldToSelectedDisplayFieldTable(obj);
						}
					}
				}

				public void keyReleased(KeyEvent e)
				{
				}
			});

			// Placeholder label; fillFieldsTree replaces it with the type name.
			artifactTypeParentTreeNode_ = new CQWizardTopLevelAbstractParentTreeNode(rootNode_, "Artifact Type");
		
			rootNode_.addChildNode(artifactTypeParentTreeNode_);
			allFieldsTreeViewer_.setInput(rootNode_);
			
			allFieldsTreeViewer_.addDoubleClickListener(new IDoubleClickListener()
			{
				public void doubleClick(DoubleClickEvent event)
				{
					ISelection selection = event.getSelection();
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					// Only a single selected element is added.
					if (( structuredSelection == null) || ( structuredSelection.size() != 1))
						return;
					
					Object obj = structuredSelection.getFirstElement();
					addFieldToSelectedDisplayFieldTable(obj);
				}
			});		
			
			// Set up drag
			Transfer[] transfers = new Transfer[] {TextTransfer.getInstance()};
			operations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_DEFAULT;
			DragSource dragSource = new DragSource(allFieldsTreeViewer_.getControl(), operations);
			dragSource.setTransfer(transfers);
			dragSource.addDragListener(
				new DragSourceAdapter()
				{
					public void dragStart(DragSourceEvent event) { }
					public void dragSetData(DragSourceEvent event) 
					{
						// An empty string is sent when the selection is empty or is not a tree
						// node.
						String retVal = "";
						Iterator iter = ((IStructuredSelection)allFieldsTreeViewer_.getSelection()).iterator();
						if(iter.hasNext())
						{
							Object curr = null;
							if((curr = iter.next()) != null && curr instanceof AbstractTreeNode)
							{
								if(curr instanceof CQWizardTopLevelAbstractParentTreeNode)
								{
									// the top level node carries no field, so no data is set
									return;
								}
								// The plus prefix marks data from the tree; the table's drop
								// handler uses it to tell a new field apart from a table row being
								// reordered, which is sent without it.
								retVal = "+" + ((AbstractTreeNode)curr).getPathName();
							}
						}
						event.data = retVal;
					}
				}
			);
		}

		/**
		 * Subclasses may override this to give the field tree another content provider.
		 */
		protected IContentProvider getAllFieldsViewerContentProvider() 
		{
			return new CQWizardTreeContentProvider();
		}

		private void fillFieldsTree()
		{
			artifactTypeParentTreeNode_.setLabel( artifactTypeName_);
			// The provider must know this type, because its attribute list is read without a
			// check.
			ArtifactType artifactType =  providerLocation_.getArtifactType( artifactTypeName_);
			
			List attributes = artifactType.getAttributeListForQueryWizard();
			
			// Count pseudo-field is added before the attributes; the shown order depends on the
			// viewer's sorter.
			createCountNode( artifactTypeParentTreeNode_);
			
			Iterator i = attributes.iterator();
			while (i.hasNext())
			{
				createNode((Attribute)i.next(), artifactTypeParentTreeNode_);
			}
			
			// Refresh picks up the new children; expanding to level 2 opens the type node so its
			// fields show.
			allFieldsTreeViewer_.refresh(artifactTypeParentTreeNode_);
			allFieldsTreeViewer_.expandToLevel(2);
		}
		
		private void createCountNode( AbstractParentTreeNode parentTreeNode)
		{
			AbstractLeafTreeNode leafTreeNode = new AbstractLeafTreeNode( parentTreeNode);
			leafTreeNode.setLabel( getCountFieldName());
			parentTreeNode.addChildNode( leafTreeNode);
		}
		
		/**
		 * @param attribute
		 * @param parentNode
		 */
		private void createNode(Attribute attribute, AbstractParentTreeNode parentNode) 
		{
			// Hidden attributes get no node, so they cannot be picked.
			if ( attribute.isHidden() )
			{
			      return;
			}
			// Group attributes become parent nodes built from the group itself; all other
			// attributes become leaves.
			if (attribute instanceof GroupAttribute)
			{
			    createGroupNode((GroupAttribute)attribute, parentNode);
			} 
			else
			{
				createLeafNode(attribute, parentNode);
			}
		}

		/**
		 * @param attribute
		 * @param parentTreeNode
		 * @return the created leaf node
		 */
		private AbstractTreeNode createLeafNode(
			Attribute attribute,
			AbstractParentTreeNode parentTreeNode)
		{
			AbstractLeafTreeNode leafTreeNode =
				new AbstractLeafTreeNode( parentTreeNode);
			// The provider field name is the leaf label and forms the end of its path name.
			leafTreeNode.setLabel(attribute.getProviderFieldName());
			parentTreeNode.addChildNode(leafTreeNode);
			return leafTreeNode;
		}

		private AbstractTreeNode createGroupNode(GroupAttribute groupAttribute, AbstractParentTreeNode parentTreeNode)
		{
		    CQWizardAbstractParentTreeNode groupTreeNode =
			   new CQWizardAbstractParentTreeNode( groupAttribute, parentTreeNode,
			         groupAttribute.getProviderFieldName());
		    parentTreeNode.addChildNode( groupTreeNode);
		    return groupTreeNode;
		}

		private void buildDisplayFieldTable(Composite parent) 
		{
			// Single selection: dragging, the context menu and the move buttons each work on one
			// row.
			selectedFieldTable_ = new Table(parent,SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
			selectedFieldTable_.setHeaderVisible(true);
			selectedFieldTable_.setLinesVisible(true);
			
			GridData data = new GridData(GridData.FILL_BOTH);
			data.heightHint = TREE_TABLE_HEIGHT;
			data.widthHint = TABLE_WIDTH;
			selectedFieldTable_.setLayoutData(data);

			buildColumnsForTable();			
			
			// Handles the delete key for the selected row.
			selectedFieldTable_.addKeyListener(new DisplayFieldTableKeyListener());
			
			DropTarget dropTarget = new DropTarget(selectedFieldTable_, DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_DEFAULT);
			
			Transfer[] transfers = new Transfer[] {TextTransfer.getInstance()};
			dropTarget.setTransfer(transfers);
	
			dropTarget.addDropListener(
				new DropTargetAdapter()
				{
					public void dragEnter(DropTargetEvent event) 
					{
						// Any drag over the table is treated as a move, whichever source it comes
						// from.
						event.detail = DND.DROP_MOVE;
					}

					public void drop(DropTargetEvent event) 
					{
						// Null, non-string or empty data is ignored.
						if(event.data == null || !(event.data instanceof String) 
								|| event.data == null || ((String)event.data).equals(""))
						{
							// do nothing
						}
						else
						{
							// Plus-prefixed data is a tree path; any other text is the field name
							// of a table row being dragged.
							if(((String)event.data).charAt(0) == '+')
							{
								if(event.item == null)
								{
									// Dropped on empty table space: the field is appended, with
									// the plus removed before the type prefix is cut.
									addFieldToSelectedDisplayFieldTable( ((String)event.data).substring(1));
								}
								else
								{
									String toBeMoved = ((TableItem)(Object)event.item).getText();
									// Finds the target row's index by its field text; if several
									// rows share that text the last one wins, and the default is
									// the last row.
									int selectionIndex = selectedFieldTable_.getItemCount()-1;
									TableItem items[] = selectedFieldTable_.getItems();
									for (int i=0; i<items.length; i++)
									{
										if (items[i].getText().equals(toBeMoved))
										{
											selectionIndex = i;
										}
									}

									// The new field goes in at the target row's index, pushing
									// that row down.
									insertDisplayField( ((String)event.data).substring(1), selectedFieldTable_.getShell().getDisplay().getCursorLocation(), selectionIndex);
								}
								
							}
							else
							{
								if(event.item == null)
								{
									// Dropped below the rows: the index is the count before
									// removal, which equals the count after removal, so the row
									// lands last.
									moveDisplayField( ((String)event.data), selectedFieldTable_.getItemCount()-1);
								}
								else
								{
									String toBeMoved = ((TableItem)(Object)event.item).getText();
									int selectionIndex = selectedFieldTable_.getItemCount()-1;
									TableItem items[] = selectedFieldTable_.getItems();
									for (int i=0; i<items.length; i++)
									{
										if (items[i].getText().equals(toBeMoved))
										{
											selectionIndex = i;
										}
									}

									// Moves the dragged row to the index of the row it was dropped
									// on.
									moveDisplayField( ((String)event.data), selectionIndex);
								}
							}
						}
					}
				}
			);
			
			Transfer[] tableTransfers = new Transfer[] {TextTransfer.getInstance()};
			DragSource dragSource = new DragSource(selectedFieldTable_, DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_DEFAULT);
			dragSource.setTransfer(tableTransfers);
			dragSource.addDragListener(
				new DragSourceAdapter()
				{
					public void dragStart(DragSourceEvent event) 
					{
						// Cancels a drag from the table when no row is selected.
						if (selectedFieldTable_.getSelection().length == 0)
						{
							event.doit = false;
						}						
					}

					public void dragSetData(DragSourceEvent event) 
					{
						TableItem selected[] = selectedFieldTable_.getSelection();
						if (selected.length != 0)
						{
							// Sends the field text of column 0 without a plus prefix, so the drop
							// handler reads it as a reorder.
							event.data = selected[0].getText();
						}
					}
				});
		}
		
		private void buildColumnsForTable()
		{
			// Columns can only be built once the table exists.
			if( selectedFieldTable_ == null)
				return;

			TableLayout layout = new TableLayout();
			selectedFieldTable_.setLayout(layout);
			
			TableColumn fieldNameColumn = new TableColumn(selectedFieldTable_, SWT.CENTER);
			fieldNameColumn.setText(CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.field"));
			fieldNameColumn.setResizable(true);
			// Weights 25, 25, 10, 20 and 20 add to 100, so, for example, the show column gets a
			// tenth of the width.
			ColumnWeightData cl0 = new ColumnWeightData(25, true);
			layout.addColumnData( cl0);
	
			TableColumn titleColumn = new TableColumn(selectedFieldTable_, SWT.CENTER);
			titleColumn.setText(CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.column"));
			titleColumn.setResizable(true);
			ColumnWeightData cl1 = new ColumnWeightData(25, true);
			layout.addColumnData( cl1);
	
			TableColumn showColumn = new TableColumn(selectedFieldTable_, SWT.CENTER);
			showColumn.setText(CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.show"));
			showColumn.setResizable(true);
			ColumnWeightData cl2 = new ColumnWeightData(10, true);
			layout.addColumnData( cl2);
	
			TableColumn sortColumn = new TableColumn(selectedFieldTable_, SWT.CENTER);
			sortColumn.setText(CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.sort"));
			sortColumn.setResizable(true);
			ColumnWeightData cl3 = new ColumnWeightData(20, true);
			layout.addColumnData( cl3);
	
			TableColumn sortorderColumn = new TableColumn(selectedFieldTable_, SWT.CENTER);
			sortorderColumn.setText(CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.sortorder"));
			sortorderColumn.setResizable(true);
			ColumnWeightData cl4 = new ColumnWeightData(20, true);
			layout.addColumnData( cl4);
		}
		
		protected void setDisplayFieldsOfParameterizedQuery() 
		{
			// Takes the type from the query and fills the tree; the table is not cleared, so it
			// relies on being empty, as it is when createControl calls it.
			artifactTypeName_ = parameterizedQuery_.getType();	
			fillFieldsTree();		
			setDisplayFields( parameterizedQuery_.getDisplayFieldSet().getDisplayField() );
		}

		private void fillTableWithDefaultDisplayFields()
		{
			selectedFieldTable_.removeAll();
			// Defaults are stored per provider location name and type; when none exist the table
			// stays empty.
			List displayFields = CQQueryXmlParser.getInstance().getDefaultDisplayFields( providerLocation_.getName(), artifactTypeName_);
			if( displayFields == null)
				return;
			
			setDisplayFields( displayFields);
		}
		
		protected Tree getAllFieldsTree()
		{
			return allFieldsTree_;
		}

		/**
		 * @param displayFields
		 */
		protected void setDisplayFields(List displayFields) 
		{
			// Appends one row per element without clearing the table; callers that replace the
			// content clear it first. Each element must be a CQDisplayField.
			Iterator i = displayFields.iterator();
			while( i.hasNext() )
			{
				CQDisplayField displayField = (CQDisplayField) i.next();
				TableItem item = new TableItem( selectedFieldTable_, SWT.CENTER);
				
				// A count aggregate row is shown under the count label instead of dbid;
				// getAllDisplayFields maps it back.
				if( isCountAggregate( displayField))
				{
					item.setText(0, getCountFieldName());
				}
				else
				{					
					item.setText(0, displayField.getField());
				}
				// In case the display field title has no value 
				if (displayField.getTitle() != null && displayField.getTitle().length() != 0)
					item.setText(1, displayField.getTitle());
				else item.setText(1, "");
				if(displayField.isShow() == true)
					item.setText(2, CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.yes"));
				else
					item.setText(2, CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.no"));
				// Any sort type other than no sort or ascending is shown as descending.
				if( displayField.getSortType().equals(SortType.NO_SORT_LITERAL ) )
					item.setText(3, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboNosort") );
				else if( displayField.getSortType().equals(SortType.ASCENDING_LITERAL ) )
					item.setText(3, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboAscending") );
				else 
					item.setText(3, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboDescending") );
				// Sort order is stored as decimal text and is edited in column 4.
				item.setText(4,String.valueOf( displayField.getSortOrder()));
			}
			
			validatePageComplete();
		}

		/**
		 * Both conditions are needed: aggregate 1 on another field, or dbid without it, stays an
		 * ordinary row.
		 */
		private boolean isCountAggregate( CQDisplayField displayField)
		{
			// aggregate function 1 on dbid is the count field
			if( displayField.getAggregateFunction() == 1)
				if(displayField.getField().equals("dbid"))
					return true;
			
			return false;
		}
		
		protected void setParameterizedQuery(ParameterizedQuery query) 
		{
			parameterizedQuery_ = query;
		}

		public void setQueryDisplayFields( CQParameterizedQuery query) 
		{
			// previous selection must be removed
			selectedFieldTable_.removeAll();
			
			setDisplayFields( query.getDisplayFieldSet().getDisplayField() );
		}
		
		protected void addFieldToSelectedDisplayFieldTable(Object obj)
		{
			// Top-level nodes carry no field.
			if(obj instanceof CQWizardTopLevelAbstractParentTreeNode)
				return;
			
			String fieldName = null;
	
			// Anything other than a tree node or a path string is ignored.
			if(!(obj instanceof AbstractTreeNode)&& !(obj instanceof String))
				return;
			//check if the selected field is an abstract tree node or not. AbstractTreeNode hold more info about the node
			if( obj instanceof AbstractTreeNode)
			{
				AbstractTreeNode treeNode = (AbstractTreeNode)obj;
				fieldName = treeNode.getPathName();
			}
			else
				fieldName=(String)obj;
			
			// Cuts the type name, a dot and one more character from the front. Example: type
			// Defect gives removeLength 7, so the first 8 characters are dropped. String input
			// from a drop has its plus already stripped, so both input forms get the same cut.
			int removeLength = (artifactTypeName_ + ".").length();
			fieldName = fieldName.substring(removeLength+1);
			
	
			// Check if the display field already has an entry in the list view
			if( isDisplayFieldAlreadyPresent( fieldName))
			{
				setWarningMessage(fieldName);
				return;
			}
			else
				resetwarningMessage();
			
			
			// Defaults: the title equals the field name, the field is shown, there is no sort, and
			// the sort order comes from the reset-zero message.
			TableItem item = new TableItem(selectedFieldTable_, SWT.NONE);
			item.setText(0, fieldName);
			item.setText(1, fieldName);
			item.setText(2, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.yes"));
			item.setText(3, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboNosort"));
			item.setText(4, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.resetZero"));
			
			validatePageComplete();
		}
		
		/**
		 * @param displayFieldName
		 * @param index
		 */
		private void moveDisplayField(String displayFieldName, int index) 
		{
			// Matches on the column 0 text, and only the first matching row is moved.
			TableItem items[] = selectedFieldTable_.getItems();
			String alternateColumnDisplayName = null;
			String alternateColumnShowName = null;
			String alternateColumnSortName = null;
			String alternateColumnSortOrderName = null;
			
			boolean match=false;
			int i;
			for (i=0; i<items.length; i++)
			{
				if (items[i].getText().equals(displayFieldName))
				{
					// The other four cells are copied before removal, because removing the item
					// discards them.
					alternateColumnDisplayName = items[i].getText(1);
					alternateColumnShowName = items[i].getText(2);
					alternateColumnSortName = items[i].getText(3);
					alternateColumnSortOrderName = items[i].getText(4);
					selectedFieldTable_.remove(i);
					match=true;
					break;
				}
			}
			if (match)
			{		
				// Re-inserts at index, which callers keep within the row count after removal.
				TableItem item = new TableItem(selectedFieldTable_, SWT.NONE, index);
				item.setText(0, displayFieldName);
				item.setText(1, alternateColumnDisplayName);
				item.setText(2, alternateColumnShowName);
				item.setText(3, alternateColumnSortName);
				item.setText(4, alternateColumnSortOrderName);
			}
			else
			{
				// No row had this name, so it is appended at the end with default cells, whatever
				// index was asked for.
				TableItem item = new TableItem(selectedFieldTable_, SWT.NONE);
				item.setText(0, displayFieldName);
				item.setText(1, displayFieldName);
				item.setText(2, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.yes"));
				item.setText(3, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboNosort"));
				item.setText(4, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.resetZero"));
			}
		}		
	
		/**
		 * @param displayFieldName
		 * @return true if the table already has a row for the field
		 */
		private boolean isDisplayFieldAlreadyPresent(String displayFieldName) 
		{
			TableItem[] tableItems = selectedFieldTable_.getItems();
			
			for(int i=0; i<tableItems.length;i++)
			{
				TableItem tableItem = tableItems[i];
				if( tableItem.getText(0).equals(displayFieldName))
					return true;
			}			
			return false;
		}
			
		public void resetwarningMessage()
		{
			// Called on every mouse down in the table and after each successful add.
			warningLabel_.setText("");
		}
		
		private void setWarningMessage( String displayFieldName )
		{
			// The warning is the message text followed by the duplicate field name.
			warningLabel_.setText(CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.a_row_for") + 
										displayFieldName);
		}

		private void editCell()
		{			
			editor_ = new TableEditor(selectedFieldTable_);
			editor_.horizontalAlignment = SWT.CENTER;
			// The editor fills the cell's width.
			editor_.grabHorizontal = true;		
			
			selectedFieldTable_.addListener(SWT.MouseDown, new Listener()
			{
				public void handleEvent( Event event)
				{						
					// Any click in the table clears the warning.
					resetwarningMessage();
					Rectangle clientArea = selectedFieldTable_.getClientArea();
					Point pt = new Point(event.x, event.y);
					// Scans from the first visible row downward, testing each cell's bounds
					// against the click point.
					int index = selectedFieldTable_.getTopIndex();
					while (index < selectedFieldTable_.getItemCount())
					{
						boolean visible = false;
						final TableItem item = selectedFieldTable_.getItem(index);
						for (int i = 0; i < selectedFieldTable_.getColumnCount(); i++)
						{
							Rectangle rect = item.getBounds(i);
							// Column 0, the field name, has no editor; columns 1 and 4 get a text
							// box, column 2 a checkbox and column 3 a sort combo.
							if( i == 1)
							{
								if( rect.contains( pt))
								{
									createTextCell(item, rect, pt, i);
								}
							}

							if( i == 2)
							{
								if( rect.contains( pt))
								{
									// Clears the yes/no text so it does not show behind the
									// checkbox, which writes the cell back when it closes.
									item.setText( i, "");
									createCheckBox(item, rect, pt, i);
								}
							}
							
							if( i == 3)
							{
								if( rect.contains( pt))
								{
									createComboBox(item, rect, pt, i);
								}
							}

							if( i == 4)
							{
								if( rect.contains( pt))
								{
									createTextCell(item, rect, pt, i);
								}
							}

							// A row counts as visible if any of its cells overlaps the client
							// area.
							if (!visible && rect.intersects(clientArea)) 
							{
								visible = true;
							}
						}
						
						// The first row wholly outside the visible area ends the scan, since the
						// rows after it are lower still.
						if( !visible)
							return;
						
						++index;
					}
				}
			});
		}
		
		private void createTextCell( final TableItem item, Rectangle rect, Point pt, int i)
		{
			final int column = i;
			// Replaces the shared field, so only the newest text editor can be reached from other
			// methods.
			displayFieldTitleText_ = new Text(selectedFieldTable_,SWT.NONE);
			
			Listener textListener = new Listener()
			{
				public void handleEvent(final Event e)
				{
					switch( e.type)
					{
						case SWT.FocusOut:
							// Losing focus commits the text to the cell and disposes the editor.
							item.setText(column, displayFieldTitleText_.getText());
							// On GTK the sort order column is collapsed and then packed so it
							// refits its new content.
							if ( Platform.getWS().equals("gtk") && column == 4)
							{
								item.getParent().getColumn(column).setWidth(0);
								item.getParent().getColumn(column).pack();
							}
							displayFieldTitleText_.dispose();
							break;
						case SWT.Traverse:
							switch (e.detail)
							{
								// Return commits, then falls through to Escape's disposal; Escape
								// disposes without committing. Setting doit to false stops the
								// traversal from taking place.
								case SWT.TRAVERSE_RETURN:
									item.setText(column, displayFieldTitleText_.getText());
								case SWT.TRAVERSE_ESCAPE:
									displayFieldTitleText_.dispose();
									e.doit = false;
									break;
								default:
									break;
							}
							break;
						default:
							return;
					}
				}
			};
			
			displayFieldTitleText_.addListener(SWT.FocusOut, textListener);
			displayFieldTitleText_.addListener(SWT.Traverse, textListener);

			if (column == 4)
			{
				// the sort order cell accepts digits only
				displayFieldTitleText_.addKeyListener(new KeyListener()
				{
					public void keyPressed(final KeyEvent e)
					{
						// Any non-digit key is blocked, which also blocks backspace and delete.
						if (e.character < '0' || e.character > '9')
						{
							e.doit = false;
						}
						// Backspace or delete resets the whole cell to 0 instead of removing one
						// character, so a cleared sort order reads 0.
						if (e.character == java.awt.event.KeyEvent.VK_BACK_SPACE || e.character == java.awt.event.KeyEvent.VK_DELETE)
						{
							displayFieldTitleText_.setText("0");
						}
					}

					public void keyReleased(KeyEvent e)
					{
					}
				});
			}
			
			editor_.setEditor( displayFieldTitleText_, item, i);
			// Starts with the cell's current text, fully selected so that typing replaces it.
			displayFieldTitleText_.setText(item.getText(i));
			displayFieldTitleText_.selectAll();
			displayFieldTitleText_.setFocus();
		}
		
		private void createComboBox(final TableItem item, Rectangle rect, Point pt, int i)
		{
			final int column = i;
			// Read-only, so the cell can only get one of the three sort labels.
			final CCombo combo = new CCombo(selectedFieldTable_,SWT.READ_ONLY);
			Listener comboListener = new Listener() 
			{
				
				public void handleEvent(final Event e) 
				{
					switch (e.type) 
					{
						case SWT.FocusOut:							
							// The cell is written only when an item is selected; the combo is
							// disposed either way.
							if(combo.getSelectionIndex() != -1)
							{
								item.setText(column, combo.getItem(combo.getSelectionIndex()));
							}
							combo.dispose();
							break;
						default:
							break;
					}
				}
			};
			combo.addListener(SWT.FocusOut, comboListener );
			
			editor_.setEditor( combo, item, i);
			combo.add( CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboNosort") );
			combo.add( CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboAscending") );
			combo.add( CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboDescending") );
			// Preselects the label matching the cell, or else the first one, no sort.
			int selected = combo.indexOf( item.getText(column));
			if( selected == -1)
				combo.select( 0);
			else
				combo.select( selected);
			combo.setFocus();
		}
		
		private void createCheckBox(final TableItem item, Rectangle rect, Point pt, int i)
		{
			final int column = i;
			checkboxButton_ = new Button(selectedFieldTable_, SWT.CHECK | SWT.CENTER);
			Listener buttonListener = new Listener()
			{
				public void handleEvent(final Event e)
				{
					switch (e.type) 
					{
						case SWT.FocusOut:
							if (checkboxButton_.getSelection())
							{
								item.setText(column, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.yes"));
							}
							else item.setText(column, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.no"));
							checkboxButton_.dispose();
							break;
						// Toggling updates only the checkbox's own label; the cell is written on
						// focus loss or on Return.
						case SWT.Selection:
							if (checkboxButton_.getSelection())
							{
								checkboxButton_.setText(CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.yes"));
							}
							else checkboxButton_.setText(CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.no"));
							break;
						case SWT.Traverse: 
							switch(e.detail)
							{
								// Return writes yes or no, then falls through to Escape, which
								// disposes the checkbox without writing.
								case SWT.TRAVERSE_RETURN:
									if (checkboxButton_.getSelection())
									{
										item.setText(column, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.yes"));
									}
									else item.setText(column, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.no"));
								case SWT.TRAVERSE_ESCAPE:
									checkboxButton_.dispose();
									e.doit = false;
									break;
								default:
									break;
							}
							break;
						default:
							break;
					}
				}									
			};
			checkboxButton_.addListener(SWT.FocusOut, buttonListener );
			checkboxButton_.addListener(SWT.Selection, buttonListener);
			checkboxButton_.addListener(SWT.Traverse, buttonListener);
			
			editor_.setEditor( checkboxButton_, item, i);
			if( item.getText(i).equals( CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.yes")) )
			{
				checkboxButton_.setSelection(true);
				checkboxButton_.setText(CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.yes"));
			}	
			else 
				{
					checkboxButton_.setSelection(false);
					checkboxButton_.setText(CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.no"));
				}
			checkboxButton_.setFocus();
		}
	
		public List getAllDisplayFields()
		{
			// Builds a new list from the rows' text on each call; nothing is cached, so it
			// reflects every edit already committed to a cell.
			List displayFields = new Vector();
			TableItem[] items = selectedFieldTable_.getItems();
			for (int i = 0; i < items.length; i++)
			{
				CQDisplayField displayField =
					CQQueryFactory.eINSTANCE.createCQDisplayField();
				TableItem item = items[i];
				displayField.setField( item.getText(0));
				if( item.getText(1) == null)
					displayField.setTitle( "");
				else
					displayField.setTitle( item.getText(1));
				// Only an exact match with the yes label means shown; any other text, including an
				// empty cell, means hidden.
				if( item.getText(2).equals( CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.yes") ) )
					displayField.setShow( true);
				else
					displayField.setShow( false);
				String sort = item.getText(3);
				// The labels map back to sort types as setDisplayFields mapped them, with anything
				// unknown read as descending.
				if( sort.equals( CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboNosort") ) )
					displayField.setSortType( SortType.NO_SORT_LITERAL);
				else if( sort.equals( CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboAscending") ) )
					displayField.setSortType( SortType.ASCENDING_LITERAL);
				else
					displayField.setSortType( SortType.DESCENDING_LITERAL);
				int sortOrder=0;
				try
				{
					// Sort order text that is not a number, such as an empty cell, becomes 0.
					sortOrder = Integer.parseInt( item.getText(4));
				}
				catch(NumberFormatException nfe)
				{
				            sortOrder=0;
				}
				// A count label row becomes dbid with aggregate function 1, the inverse of
				// isCountAggregate.
				adjustCountField( displayField);
				displayField.setSortOrder( sortOrder);
				displayFields.add(displayField);
			}
			
			return displayFields;
		}
		
		private String getCountFieldName()
		{
			// A char plus a String concatenates, giving the label wrapped in parentheses.
			return '(' + CQQueryWizardMessages.getString("CQDisplayFieldWizardPage.countFieldName") + ')';
		}
				
		private void adjustCountField( CQDisplayField displayField)
		{
			if( isCountField( displayField) )
			{
				displayField.setField( "dbid");
				displayField.setAggregateFunction( 1);
			}
		}

		private boolean isCountField( CQDisplayField displayField)
		{
			// Exact match with the parenthesised count label.
			return displayField.getField().equals( getCountFieldName() );
		}
		
		private void addContextMenu()
		{
			// Context menu with one Remove item for the table.
			Menu menu = new Menu( selectedFieldTable_);
			
			removeMenuItem_ = new MenuItem( menu, SWT.PUSH);
			menu.addMenuListener( new MenuListener()
			{
				public void menuHidden(MenuEvent e) {}

				public void menuShown(MenuEvent e) 
				{
					// Remove is enabled only while a row is selected.
					if( selectedFieldTable_.getSelectionIndex() == -1)
						removeMenuItem_.setEnabled( false);
					else
						removeMenuItem_.setEnabled( true);
				}
			});
			
			removeMenuItem_.setText( CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.cqDisplayFieldWizard.setTextRemove"));
			selectedFieldTable_.setMenu( menu);
			
			removeMenuItem_.addSelectionListener( new SelectionListener()
			{

				public void widgetDefaultSelected(SelectionEvent e) {}

				public void widgetSelected(SelectionEvent e) 
				{
					removeSelectedDisplayFieldFromTable();
				}
			});
		}
		
		private void removeSelectedDisplayFieldFromTable()
		{
			int index = selectedFieldTable_.getSelectionIndex();
			if( index != -1)
			{
				// Disposes any open checkbox or text editor before its row is removed.
				disposeDisplayFieldWidgets();								
				selectedFieldTable_.remove( index);
			}
			// Removing the last row makes the page incomplete.
			validatePageComplete();
		}
		
		private void disposeDisplayFieldWidgets()
		{
			if( checkboxButton_ != null && !checkboxButton_.isDisposed())
				checkboxButton_.dispose();

			if( displayFieldTitleText_ != null && !displayFieldTitleText_.isDisposed())
				displayFieldTitleText_.dispose();
		}
		
		protected void removeAllDisplayFields()
		{
			disposeDisplayFieldWidgets();
			selectedFieldTable_.removeAll();
			validatePageComplete();
		}
		
		@Override
		public IWizardPage getNextPage() 
		{
			IWizard wizard = getWizard();
			IWizardPage page = null;
			
			// Page order is left to the wizard.
			page = wizard.getNextPage(this);
			return page;	
		}
		
		@Override
		public IWizardPage getPreviousPage()
		{
			IWizard wizard = getWizard();
			// In the edit and query wizards, Back goes to the filter definition page when filters
			// exist, after saving its current filter, and otherwise to the filter page.
			if( (wizard instanceof CQEditQueryWizard))
			{
				CQEditQueryWizard editQueryWizard = (CQEditQueryWizard)wizard;
				CQDefineFilterWizardPage defineFilterWizardPage = editQueryWizard.getDefineFilterWizardPage();
				if( defineFilterWizardPage.isFiltersPresent())
				{
					defineFilterWizardPage.saveCurrentFilter();
					return defineFilterWizardPage;
				}
				else
					return editQueryWizard.getFilterWizardPage();
			}
			else if( (wizard instanceof CQQueryWizard))
			{
				CQQueryWizard queryWizard = (CQQueryWizard)wizard;
				CQDefineFilterWizardPage defineFilterWizardPage = queryWizard.getDefineFilterWizardPage();
				if( defineFilterWizardPage.isFiltersPresent())
				{
					defineFilterWizardPage.saveCurrentFilter();
					return defineFilterWizardPage;
				}
				else
					return queryWizard.getFilterWizardPage();
			}
			
			// Other wizards use the default previous page.
			return super.getPreviousPage();
		}
		
		private void insertDisplayField(String displayFieldName, Point point, int selectionIndex)
		{
			// Same prefix cut as in addFieldToSelectedDisplayFieldTable: the type name, a dot and
			// one more character.
			int removeLength = (artifactTypeName_ + ".").length();
			
			displayFieldName = displayFieldName.substring(removeLength+1);
			
			// Check if the display field already has an entry in the list view
			TableItem[] items = selectedFieldTable_.getItems();
			// This duplicate check ignores case, unlike the exact match in
			// addFieldToSelectedDisplayFieldTable.
			for( int i=0; i < items.length; i++)
			{
				if( items[i].getText().equalsIgnoreCase(displayFieldName))
				{
					setWarningMessage( displayFieldName);
					return;
				}
			}
		
			// Inserted at the target index, pushing the row there and those below it down.
			TableItem newItem = new TableItem( selectedFieldTable_, SWT.NONE, selectionIndex);
			newItem.setText(0, displayFieldName );
			newItem.setText(1, displayFieldName );
			newItem.setText(2, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.yes") );
			newItem.setText(3, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.ComboNosort") );
			newItem.setText(4, CQQueryWizardMessages.getString( "CQDisplayFieldWizardPage.resetZero"));

			validatePageComplete();
		}

		/**
		 * @return whether the selected columns should be saved as the default columns
		 */
		public boolean saveAsDefaultColumns() 
		{
			return setDefaultDisplayFieldsButton.getSelection();
		}
		
		public void validatePageComplete()
		{
			// Complete when at least one row exists; the full display field list is built just to
			// count the rows.
			List allDisplayFields = getAllDisplayFields();
			if ( allDisplayFields != null && allDisplayFields.size() > 0)
				setPageComplete(true);
			else
				setPageComplete(false);				
		}

		/**
		 * @param providerLocation
		 */
		public void setProviderLocation(ProviderLocation providerLocation) 
		{
			providerLocation_ = providerLocation;
		}
		
		public void setRunQueryOnFinish(boolean b) 
		{
			// Sets only the initial checkbox state when called before createControl; a later call
			// does not update the checkbox.
			runQueryOnFinishValue_ = b;
		}
		
		/**
		 * Removes the selected row when the delete key, character 127, is released over the table.
		 */
		private class DisplayFieldTableKeyListener implements KeyListener
		{
			public void keyPressed(KeyEvent e){}
			public void keyReleased(KeyEvent e)
			{
				if( e.character == (char)127) // delete
				{
					removeSelectedDisplayFieldFromTable();
				}
			}
		}
}
