/*
 * Lets the user pick and order the field names used as display columns for an artifact type. The
 * left tree lists the type's visible attributes, with group attributes as parent nodes; buttons,
 * double-clicks and drags within the right-hand table move names between the two sides and reorder
 * them. The table starts from the column array given to the constructor. Only OK copies the
 * table's rows back into that field, so getFieldNames returns the edited order after OK and the
 * original array otherwise.
 */
package com.ibm.rational.clearquest.ui.browse;

import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQAttributeTreeLabelProvider;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardAbstractParentTreeNode;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardTopLevelAbstractParentTreeNode;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardTreeContentProvider;
import com.ibm.rational.clearquest.ui.query.wizard.tree.WizardTreeSorter;
import com.ibm.rational.common.ui.internal.tree.AbstractLeafTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class DisplayFieldEditDialog extends Dialog {

	private ArtifactType _type = null;
	/**
	 * Input order when the dialog opens; replaced by the table's rows when OK is pressed.
	 */
	private String [] _currentColumns = null;
	private TableViewer _selectedList = null;
	private TreeViewer _allFieldsTreeViewer = null;
	/**
	 * Tree node named after the artifact type; every attribute node is created under it, so it
	 * must be set before fillFieldsTree runs.
	 */
	private AbstractParentTreeNode _artifactTypeParentTreeNode = null;
	
	protected DisplayFieldEditDialog(Shell parentShell, ArtifactType type, String [] currentColumns) {
		super(parentShell);
		_type = type;
		_currentColumns = currentColumns;
		
	}
	
		
	private String[] extractFields(EList defaultAttributes,List filterFields){
		Vector names = new Vector();
		Iterator ii = defaultAttributes.iterator();
		while(ii.hasNext()){
			Attribute att = (Attribute)ii.next();
			if(att.getProviderFieldName()!=null && att.getProviderFieldName().length()>0
					&& !filterFields.contains(att.getProviderFieldName())){
				names.add(att.getProviderFieldName());
			}
		}
		return (String[])names.toArray(new String[names.size()]);
	}

	protected Control createDialogArea(Composite parent) {
		Composite main = new Composite(parent,SWT.NONE);
		// Four columns side by side: the field tree, the add/remove buttons, the selected list and
		// the move up/down buttons.
		main.setLayout(new GridLayout(4,false));
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite selectFromComposite = new Composite(main,SWT.NONE);
		selectFromComposite.setLayout(new GridLayout(1,false));
		selectFromComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label fieldsLabel = new Label(selectFromComposite,SWT.NONE);
		fieldsLabel.setText(Messages.getString("DisplayFieldEditorDialog.selectFrom.label"));
		_allFieldsTreeViewer = new TreeViewer(selectFromComposite,SWT.SINGLE|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
		_allFieldsTreeViewer.getTree().setLayoutData(new GridData(200,400));
		
		AbstractParentTreeNode rootNode = new CQWizardTopLevelAbstractParentTreeNode(null, ""); //$NON-NLS-1$
		_allFieldsTreeViewer.setContentProvider(new CQWizardTreeContentProvider());
		_allFieldsTreeViewer.setLabelProvider(new CQAttributeTreeLabelProvider());
		
		_allFieldsTreeViewer.setSorter(new WizardTreeSorter());
		_artifactTypeParentTreeNode = new CQWizardTopLevelAbstractParentTreeNode(rootNode, _type.getTypeName());
		rootNode.addChildNode(_artifactTypeParentTreeNode);
		_allFieldsTreeViewer.setInput(rootNode);
		
		// Must run after the type node exists and the viewer has its input, since it adds children
		// to that node and refreshes it.
		fillFieldsTree();
		_allFieldsTreeViewer.addDoubleClickListener(new IDoubleClickListener(){
			public void doubleClick(DoubleClickEvent event) {
				moveToSelected();
			}
			
		});
		
		Composite buttons = new Composite(main,SWT.NONE);
		buttons.setLayout(new GridLayout(1,true));
		buttons.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Button add = new Button(buttons,SWT.PUSH);
		add.setText(">");
		add.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		add.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				moveToSelected();
			}
		});
		Button remove = new Button(buttons,SWT.PUSH);
		remove.setText("<");
		remove.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		remove.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				removeFromSelected();
			}
		});
		
		Composite selectedComposite = new Composite(main,SWT.NONE);
		selectedComposite.setLayout(new GridLayout(1,false));
		selectedComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label selectedLabel = new Label(selectedComposite,SWT.NONE);
		selectedLabel.setText(Messages.getString("DisplayFieldEditorDialog.selected.label"));
		_selectedList = new TableViewer(selectedComposite,SWT.SINGLE|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
		
		// Dragging rows within the table moves them: the dragged names travel as newline-separated
		// text, and the drop handler below reorders them.
		_selectedList.addDragSupport(DND.DROP_MOVE,new Transfer[]{TextTransfer.getInstance()},new DragSourceAdapter(){
			
			private List _dragData = new Vector();
			
			public void dragStart(DragSourceEvent e) {
				StructuredSelection selection = (StructuredSelection)_selectedList.getSelection();
				_dragData = selection.toList();
			}

			public void dragSetData(DragSourceEvent event) {
				Iterator ii = _dragData.iterator();
				String data ="";
				while(ii.hasNext()){
					data+=ii.next()+"\n";
				}
				// Rows are joined with newlines and the trailing one trimmed, e.g. rows a and b
				// give "a\nb", which the drop handler splits on the same separator.
				event.data = data.trim();
			}
		});
		

		_selectedList.addDoubleClickListener(new IDoubleClickListener(){
			public void doubleClick(DoubleClickEvent event) {
				removeFromSelected();
			}
		});
		
		_selectedList.addDropSupport(DND.DROP_MOVE,new Transfer []{TextTransfer.getInstance()},new DropTargetAdapter(){
			public void dragOver(DropTargetEvent event) {
				event.feedback  = DND.FEEDBACK_SELECT | DND.FEEDBACK_INSERT_AFTER | DND.FEEDBACK_SCROLL;
			}
			public void drop(DropTargetEvent event) {
				TableItem item  = (TableItem)event.item;
				// Dropping below the last row gives -1, which the viewer takes as the end of the
				// list.
				int insertIDX = (item == null) ? -1 : _selectedList.getTable().indexOf(item);
				StringTokenizer st = new StringTokenizer((String)event.data,"\n");
				while(st.hasMoreTokens()){
					String token = st.nextToken();
					// Each name is removed before it is reinserted at the index of the row it was
					// dropped on, so dragging c onto a in [a, b, c] gives [c, a, b], while
					// dragging a onto c gives [b, c, a] because removal shifts c to index 1 and
					// the insert at 2 lands after it.
					_selectedList.remove(token);
					_selectedList.insert(token, insertIDX);
				}
			}
		});
		_selectedList.getTable().setLayoutData(new GridData(200,400));
		
		Composite access = new Composite(main,SWT.NONE);
		access.setLayout(new GridLayout(1,false));
		Button mUp = new Button(access,SWT.PUSH);
		mUp.setText(Messages.getString("DisplayFieldEditorDialog.moveUp.label"));
		mUp.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				moveUp();
			}
		});
		mUp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button mDown = new Button(access,SWT.PUSH);
		mDown.setText(Messages.getString("DisplayFieldEditorDialog.moveDown.label"));
		mDown.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				moveDown();
			}
		});
		mDown.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Filled last, once the table exists, from the column array given to the constructor.
		populateList(_selectedList,_currentColumns);
		
		return main;
	}
	private void fillFieldsTree(){
		// Attributes come from the type's query-wizard list; hidden ones are dropped in
		// createNode.
		List attributes = _type.getAttributeListForQueryWizard();
		for (Iterator i = attributes.iterator(); i.hasNext();) {
			Attribute attribute = (Attribute) i.next();
			
			createNode(attribute, _artifactTypeParentTreeNode);
		}
		_allFieldsTreeViewer.refresh(_artifactTypeParentTreeNode);
		_allFieldsTreeViewer.expandToLevel(2);
	}
	
	private void createNode(Attribute attribute, AbstractParentTreeNode parentNode){
		// Hidden attributes get no node, so they can never be added as columns from the tree.
		if(attribute.isHidden()) {
			return;
		}
		// Group attributes become parent nodes built from the group attribute; any other attribute
		// becomes a leaf labelled with its provider field name.
		if(attribute instanceof GroupAttribute) {
			createGroupNode((GroupAttribute)attribute, parentNode);
		} else {
			createLeafNode(attribute, parentNode);
		}
	}
	
	/**
	 * Creates the leaf node for an attribute.
	 * @param attribute
	 * @param parentTreeNode
	 */
	private AbstractTreeNode createLeafNode(Attribute attribute, AbstractParentTreeNode parentTreeNode ){
		AbstractLeafTreeNode leafTreeNode = new AbstractLeafTreeNode(parentTreeNode);
		leafTreeNode.setLabel(attribute.getProviderFieldName());
		parentTreeNode.addChildNode(leafTreeNode);
		return leafTreeNode;
	}
	
	private AbstractTreeNode createGroupNode(GroupAttribute groupAttribute, AbstractParentTreeNode parentTreeNode) {
		CQWizardAbstractParentTreeNode groupNode = new CQWizardAbstractParentTreeNode(groupAttribute, parentTreeNode, groupAttribute.getProviderFieldName());
		parentTreeNode.addChildNode(groupNode);
		return groupNode;
	}
			
	
	private String [] getItems(Table table){
		TableItem [] tItems = table.getItems();
		String [] items = new String[tItems.length];
		for (int i = 0; i < tItems.length; i++) {
			// Each row's data is the element the viewer added, and in this dialog every added
			// element is a field name string.
			items[i] = (String)tItems[i].getData();
		}
		return items;
	}
	
	private void moveUp() { 
		StructuredSelection selection = (StructuredSelection)_selectedList.getSelection();
		// Selection and index are read before removeFromSelected changes the table's selection.
		int index = _selectedList.getTable().getSelectionIndex();
		Iterator ii =selection.toList().iterator();
		// The first row cannot move up; selecting c in [a, b, c] removes it to give [a, b],
		// inserts it at 1 for [a, c, b] and selects row 1.
		if(index ==0) return;
		removeFromSelected();
		while(ii.hasNext()){
			_selectedList.insert(ii.next(), index-1);
		}
		selectItem(index-1);
	}
	
	private void moveDown() {
		StructuredSelection selection = (StructuredSelection)_selectedList.getSelection();
		int index = _selectedList.getTable().getSelectionIndex();
		Iterator ii =selection.toList().iterator();
		// The last row cannot move down; selecting a in [a, b, c] gives [b, c], then [b, a, c]
		// with row 1 selected.
		if(index ==_selectedList.getTable().getItemCount()-1) return;
		removeFromSelected();
		while(ii.hasNext()){
			_selectedList.insert(ii.next(), index+1);
		}
		selectItem(index+1);
	}
	
	private void selectItem(int idx) {
		_selectedList.getTable().select(idx);
	}
	
	private void populateList(TableViewer list, String[] choices) {
		list.getTable().removeAll();
		list.add(choices);
	}
	
	private void removeFromSelected(){
		// The removed row's index is kept so the row that slides up into its place gets selected;
		// when the last row was removed the viewer has no element there and nothing is reselected.
		int selIDX = _selectedList.getTable().getSelectionIndex();
		_selectedList.getTable().remove(_selectedList.getTable().getSelectionIndices());
		if(_selectedList.getElementAt(selIDX)!=null){
			_selectedList.getTable().select(selIDX);
		}
	}
	
	private void moveToSelected() {
		StructuredSelection selection = (StructuredSelection) _allFieldsTreeViewer.getSelection();
		if(selection.isEmpty()){
			return;
		}
		// Only the first selected tree node is used, and its name comes from the node path rather
		// than its label.
		String resolvedName = resolveName((AbstractTreeNode)selection.getFirstElement());

		// only add if not already selected.
		if(Arrays.asList(getItems(_selectedList.getTable())).contains(resolvedName)){
			return;
		}
		_selectedList.add(resolvedName);
	}

	/**
	 * Drops the path's first character and then everything up to and including the first dot, so a
	 * path such as /T.a.b gives T.a.b and then a.b; a path without a dot keeps all but its first
	 * character.
	 */
	private String resolveName(AbstractTreeNode node){
		String path = node.getPathName();
		path = path.substring(1,path.length());
		int idx = path.indexOf('.');
		
		return (idx>-1) ? path.substring(idx+1,path.length()) : path ;
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.getString("DisplayFieldEditorDialog.title"));
	}
	
	public String [] getFieldNames(){
		return _currentColumns;
	}
	
	protected void okPressed() {
		// Rows are read before super.okPressed closes the dialog and disposes the table.
		collectColumns();
		super.okPressed();
	}
	
	private void collectColumns(){
		_currentColumns = getItems(_selectedList.getTable());	
	}

}
