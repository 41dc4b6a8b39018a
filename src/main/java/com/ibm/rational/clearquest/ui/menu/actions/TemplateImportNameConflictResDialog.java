/*
 * Shows imported creator templates whose names collide and lets the user choose, per template or
 * all at once, whether to overwrite, rename or skip each one. The constructor groups the templates
 * by provider location and creator name. createDialogArea turns that grouping into a root,
 * location, creator and template node tree, and gives each template a generated "(n)" name. Mouse
 * clicks open a combo or text editor in a cell, and edits are written back into the template's
 * node. The OK button is enabled only while the rename names pass validation. okPressed sorts the
 * templates into renamed, skipped and overwritten lists, which callers read after the dialog
 * closes.
 */
package com.ibm.rational.clearquest.ui.menu.actions;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatorTemplateListImpl;
import com.ibm.rational.clearquest.ui.wizard.TemplateParentTreeNode;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.tree.AbstractLeafTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;
import com.ibm.rational.common.ui.internal.tree.TreeContentProvider;
import com.ibm.rational.common.ui.internal.tree.TreeLabelProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

public class TemplateImportNameConflictResDialog extends Dialog
{
    /**
     * The three option labels come from the message bundle. Node choices and cell texts are
     * compared against these same strings, so the choice stored in a node is always one of these
     * localized values.
     */
    private static final String RENAME = Messages.getString("TemplateImportNameConflictResDialog.rename"); //$NON-NLS-1$
    private static final String OVERWRITE = Messages.getString("TemplateImportNameConflictResDialog.overwrite"); //$NON-NLS-1$
    private static final String SKIP = Messages.getString("TemplateImportNameConflictResDialog.skip"); //$NON-NLS-1$
    /**
     * Every template node starts with this choice, so each row first shows Rename with its
     * generated name.
     */
    private static final String DEFAULT_CHOICE = RENAME;
    
    /**
     * Passed to createTextCell as READ_ONLY or !READ_ONLY to choose between a view-only cell and
     * an editable one.
     */
    private static final boolean READ_ONLY = true;
    
    /**
     * Column indexes follow the order in which configureTable creates the TreeColumns: name,
     * option, new name.
     */
    private static final int NAME_COLUMN = 0;
    private static final int OPTION_COLUMN = 1;
    private static final int NEW_NAME_COLUMN = 2;
    
    /**
     * Set by cancelPressed, which also runs when the window is closed through the shell, so both
     * paths report a cancel.
     */
    private boolean cancelled = false;
    
    private Button okButton;
    private Font font;
    private TreeViewer viewer;
    private Tree tableTree;
    private TreeEditor editor;
    /**
     * Holds the single live text editor. The listeners created in createTextCell read from it, and
     * it is replaced each time a text cell opens.
     */
    private Text newNameText;
    private List templates; // template list
    /**
     * Filled once by categorizeTemplates in the constructor and read only by setTemplatesInTable.
     */
    private HashMap data = new HashMap(); // hashmap of provider locations (hashmap of creator names (vector of templates))
    /**
     * Filled by setTemplatesInTable in the order the HashMaps are iterated, and walked by
     * okPressed to build the result lists.
     */
    private List nodeList = new Vector(); // list of nodes, in the same sequence as templates
    /**
     * Filled lazily by loadNodeMap, and only while it is empty. Every rename, overwrite, skip and
     * validation pass walks this map.
     */
    private HashMap nodeMap = new HashMap(); // hashmap of template nodes to their table tree items 
    /**
     * The three result lists are filled only in okPressed, so they stay empty when the dialog is
     * cancelled.
     */
    private List overwritten = new Vector();   // list of overwritten templates
    private List renamed = new Vector();   // list of renamed templates
    private List skipped = new Vector();   // list of skipped templates

    /**
     * Buttons that apply one option to every template row. They are created in createDialogArea.
     */
    Button renameAll;
    Button overwriteAll;
    Button skipAll;

    /**
     * Templates are grouped at construction time, before any widget exists, so data is ready when
     * createDialogArea runs.
     */
    public TemplateImportNameConflictResDialog(Shell parentShell, List templates)
    {
        super(parentShell);
        setShellStyle(SWT.MAX | SWT.TITLE | SWT.RESIZE);
        this.templates = templates;
        categorizeTemplates();
    }
    protected void configureShell(Shell newShell)
    {
        super.configureShell(newShell);
        newShell.setText(Messages.getString("TemplateImportNameConflictResDialog.title"));//$NON-NLS-1$
    }
    
    /**
     * The null check stops a second OK button from being created if the button bar is built again.
     * OK starts enabled because every row begins as Rename with a generated name.
     */
    protected void createButtonsForButtonBar(Composite parent)
    {
        // create OK and CANCEL Buttons
        if (okButton == null)
        {
            okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
            setOkEnabled(true);
        }
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }
    
    /**
     * Builds, from top to bottom, a wrapping info label, the three-column tree with its viewer,
     * and a row of the three all-at-once buttons. It then fills the tree and installs the
     * mouse-down cell editing.
     */
    protected Control createDialogArea(Composite parent)
    {
        font = parent.getFont();
        Composite comp;
        comp = GUIFactory.getInstance().createComposite(parent, 1);
        Label lab = new Label(comp, SWT.WRAP);
        lab.setFont(font);
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // The width hint gives the wrapping label a fixed width, so long info text breaks into
        // lines instead of widening the dialog.
        gridData.widthHint = 600;
        lab.setLayoutData(gridData);
        lab.setText(Messages.getString("TemplateImportNameConflictResDialog.info")); //$NON-NLS-1$
        
        comp = GUIFactory.getInstance().createComposite(parent, 1);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        comp.setLayoutData(gridData);
        font = parent.getFont();
        comp.setFont(font);
                
        // The Tree has to exist before configureTable adds its columns and before the TreeViewer
        // wraps it.
        tableTree = new Tree(comp, SWT.H_SCROLL | SWT.V_SCROLL);
        tableTree.setFont(font);
        configureTable();
        viewer = new TreeViewer(tableTree);
        viewer.setContentProvider(new TreeContentProvider());
        viewer.setLabelProvider(new NameConflictResLabelProvider());
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        tableTree.setLayoutData(gridData);
        editCell();
        
        Composite buttons = GUIFactory.getInstance().createComposite(parent, 4);
        gridData = new GridData();
        gridData.verticalAlignment = GridData.FILL;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = false;
        gridData.grabExcessVerticalSpace = false;
        buttons.setLayoutData(gridData);
        
        renameAll = new Button(buttons, SWT.PUSH);
        renameAll.setText(Messages.getString("TemplateImportNameConflictResDialog.renamebutton.label")); //$NON-NLS-1$
        renameAll.setToolTipText(Messages.getString("TemplateImportNameConflictResDialog.renamebutton.tooltip")); //$NON-NLS-1$
        renameAll.setFont(font);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        renameAll.setLayoutData(gridData);
        renameAll.addSelectionListener(new SelectionAdapter(){
            public void widgetSelected(SelectionEvent e){
                renameAll();
            }
        });
        
        overwriteAll = new Button(buttons, SWT.PUSH);
        overwriteAll.setText(Messages.getString("TemplateImportNameConflictResDialog.overwritebutton.label")); //$NON-NLS-1$
        overwriteAll.setToolTipText(Messages.getString("TemplateImportNameConflictResDialog.overwritebutton.tooltip")); //$NON-NLS-1$
        overwriteAll.setFont(font);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        overwriteAll.setLayoutData(gridData);
        overwriteAll.addSelectionListener(new SelectionAdapter(){
            public void widgetSelected(SelectionEvent e){
                overwriteAll();
            }
        });
        
        skipAll = new Button(buttons, SWT.PUSH);
        skipAll.setText(Messages.getString("TemplateImportNameConflictResDialog.skipbutton.label")); //$NON-NLS-1$
        skipAll.setToolTipText(Messages.getString("TemplateImportNameConflictResDialog.skipbutton.tooltip")); //$NON-NLS-1$
        skipAll.setFont(font);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        skipAll.setLayoutData(gridData);
        skipAll.addSelectionListener(new SelectionAdapter(){
            public void widgetSelected(SelectionEvent e){
                skipAll();
            }
        });
        
        // Filling the table expands every row and so creates the TreeItems that loadNodeMap and
        // the click handler depend on.
        setTemplatesInTable();
        editCell();
        return comp;
    }
    /**
     * Adds the three header columns in the order given by the column constants. The name and
     * new-name columns get weight 40 and can be resized; the option column gets weight 20 and
     * cannot. The minimum widths are 60, 30 and 70 pixels.
     */
    private void configureTable()
    {
        Tree table = tableTree;
        
        TableLayout layout = new TableLayout();
     
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        table.setLayoutData(gridData);
        
        TreeColumn col = new TreeColumn(table, SWT.NONE);
        col.setText(Messages.getString("TemplateImportNameConflictResDialog.table.namecolumn")); //$NON-NLS-1$
        layout.addColumnData(new ColumnWeightData(40, 60, true));
        
        col = new TreeColumn(table, SWT.NONE);
        col.setText(Messages.getString("TemplateImportNameConflictResDialog.table.optioncolumn")); //$NON-NLS-1$
        layout.addColumnData(new ColumnWeightData(20, 30, false));
        
        col = new TreeColumn(table, SWT.NONE);
        col.setText(Messages.getString("TemplateImportNameConflictResDialog.table.newnamecolumn")); //$NON-NLS-1$
        layout.addColumnData(new ColumnWeightData(40, 70, true));

        table.setLayout(layout);
    }
    /**
     * Every validation path calls this to turn OK on or off, so OK reflects the result of the most
     * recent check.
     */
    private void setOkEnabled(boolean enabled)
    {
        this.okButton.setEnabled(enabled);
    }
    /**
     * Fixed starting size of 700 by 500 pixels. SWT.RESIZE and SWT.MAX in the shell style let the
     * user change it.
     */
    protected Point getInitialSize()
    {
        return new Point(700, 500);
    }
    
    /**
     * Set all templates into UI table. Group templates by provider location, and then by creator.
     */
    private void setTemplatesInTable()
    {
        // The root uses type 0 and creator nodes use type 1. loadAllVisibleTemplateNodes relies on
        // type 1 to find the parents of template rows, while location nodes are plain
        // AbstractParentTreeNodes.
        TemplateParentTreeNode rootNode = new TemplateParentTreeNode(null, "", 0); //$NON-NLS-1$
        viewer.setInput(rootNode);
        Iterator i = data.keySet().iterator();
        while (i.hasNext())
        {
            String location = (String) i.next();
            AbstractParentTreeNode locationNode = new AbstractParentTreeNode(rootNode, location);
            rootNode.addChildNode(locationNode);
            HashMap creatorMap = (HashMap) data.get(location);
            Iterator ii = creatorMap.keySet().iterator();
            while (ii.hasNext())
            {
                String creatorName = (String) ii.next();
                TemplateParentTreeNode creatorNode = new TemplateParentTreeNode(locationNode, creatorName, 1);
                locationNode.addChildNode(creatorNode);
                List ts = (List) creatorMap.get(creatorName);
                Iterator iii = ts.iterator();
                // newNames starts over for each creator, and existingNames holds the installed
                // templates of this location and creator. Generated suffixes are therefore kept
                // distinct only within one creator group.
                List newNames = new Vector();
                List existingNames =  getNamesForTemplates(CreatorTemplateListImpl.getInstance().getCreatorTemplateListForCreator(location, creatorName));
                while (iii.hasNext())
                {
                    CreatorTemplate t = (CreatorTemplate) iii.next();
                    // Each name is added to newNames right after it is generated, so two imported
                    // templates named "A" under the same creator get "A(2)" and then "A(3)".
                    String newName = generateNewNameForImportedTemplate(t, newNames, existingNames);
                    newNames.add(newName);
                    TemplateTreeNode node = new TemplateTreeNode(creatorNode, t, newName); 
                    creatorNode.addChildNode(node);
                    nodeList.add(node);
                }
            }
        }
        // Expanding everything creates the TreeItems for template rows. loadNodeMap walks
        // tableTree items, so this must run before any call that fills nodeMap.
        viewer.expandAll();
        // Packing sizes each column to its header and the rows now expanded. The refresh then
        // makes the label provider redraw every cell from the node state.
        TreeColumn[] columns = tableTree.getColumns();
        for (int count = 0; count < columns.length; count++)
        {
            columns[count].pack();
        }
        viewer.refresh();
    }
    
    /**
     * Categorize templates into the data structure:
     * hashmap of provider locations (hashmap of creator names (vector of templates))
     */
    private void categorizeTemplates()
    {
        // Builds the location, then creator, then template list nesting kept in data. Templates
        // with the same location and creator share one list, in input order. For example, two
        // templates from location L by creator C end up together in data.get(L).get(C).
        Iterator iter = templates.iterator();
        while (iter.hasNext())
        {
            CreatorTemplate template = (CreatorTemplate) iter.next();
            String locationString = template.getProviderLocationString();
            String creatorName = template.getCreatorName();
            template.getTemplateName();
            
            // group templates by location string and creator name
            if (!data.containsKey(locationString))
                data.put(locationString, new HashMap());
            // The inner map is created just above when the location is new, so this lookup never
            // returns null. The same holds for the creator list below.
            HashMap locationMap = (HashMap) data.get(locationString);
            if (!locationMap.containsKey(creatorName))
                locationMap.put(creatorName, new Vector());
            List list = (List) locationMap.get(creatorName);
            list.add(template);
        }
    }
    
    /**
     * Get names for a set of templates
     * 
     * @param templates The list (Vector) of templates to get names for.
     * @return The list (Vector) of names.
     */
    private List getNamesForTemplates(List templates)
    {
        // Collects template names in list order and keeps duplicates.
        List names = new Vector();
        Iterator i = templates.iterator();
        while (i.hasNext())
        {
            names.add(((CreatorTemplate) i.next()).getTemplateName());
        }
        return names;
    }
    
    /**
     * Generate a new name for an imported template, so it does not conflict with names of 
     * existing installed templates, as well as names that are already generated for other imported templates.
     * The format is: [name](2), [name](3), [name](4), ...
     * 
     * @param template The template.
     * @param alreadyGeneratedNewNames The list (vector) of names that are already generated.
     * @param existingNames The list of names of existing installed templates that the new names cannot conflict with.
     * @return The new name. 
     */
    private String generateNewNameForImportedTemplate(CreatorTemplate template, List alreadyGeneratedNewNames, List existingNames)
    {
        // Suffixes start at (2) even when the plain name is free. Only suffixed forms are checked
        // against the other names, never the bare template name.
        int newName_index = 2;
        String newNameSuffix = "(" + newName_index + ")"; //$NON-NLS-1$//$NON-NLS-2$
        
        // Generated and installed names are merged into one list so that a single scan tests both.
        // The caller's lists are not changed.
        List names = new Vector();
        names.addAll(alreadyGeneratedNewNames);
        names.addAll(existingNames);
        
        Iterator i = names.iterator();
        while (i.hasNext())
        {
            String name = (String) i.next();
            // Example: the template "A", with installed names "A(2)" and "A(3)". "A(2)" matches,
            // so the index goes to 3 and the scan restarts. "A(3)" then matches, so the index goes
            // to 4 and the scan restarts again. No name matches "A(4)", so the method returns
            // "A(4)".
            if (StringUtil.equals(name, template.getTemplateName() + newNameSuffix))
            {
                newName_index ++;
                newNameSuffix = "(" + newName_index + ")"; //$NON-NLS-1$//$NON-NLS-2$
                // names already passed may match the new suffix, so check all of them again
                i = names.iterator();
            }
        }
        
        return template.getTemplateName() + newNameSuffix;
    }
    
    /**
     * Install the cell editor that opens when a template row is clicked.
     */
    private void editCell()
    {
        // A single TreeEditor places whichever combo or text control is open over the clicked
        // cell. grabHorizontal stretches that control to the cell's width.
        editor = new TreeEditor(viewer.getTree());
        editor.horizontalAlignment = SWT.CENTER;
        editor.grabHorizontal = true;
        tableTree.addListener(SWT.MouseDown, new Listener(){
            public void handleEvent(Event event)
            {
                tableTree.getClientArea();
                Point pt = new Point (event.x, event.y);
                // Returns -1 when the click is outside every shown row, for example in the empty
                // space under the last row, and then nothing is edited.
                int columnInd = getColumnIndex(pt);
                if (columnInd == -1)
                    return;

                // find out all visible template nodes
                List visibleTemplateNodes = new Vector();
                loadAllVisibleTemplateNodes(visibleTemplateNodes);
                
                // find out the complete set of "to be examined" table tree items, from the above nodes
                List ttItems = new Vector();
                // Only the TreeItems of template rows under expanded creator rows are candidates.
                // Clicks on location or creator rows therefore never open an editor.
                loadAllMatchingTreeItemsForTemplateNodes(visibleTemplateNodes, ttItems);

                // properly edit the table tree item
                Iterator it = ttItems.iterator();
                while (it.hasNext())
                {
                    TreeItem item = (TreeItem) it.next();
                    Rectangle columnArea = item.getBounds(columnInd);
                    // Only the row whose cell in the clicked column contains the point gets an
                    // editor. The name cell opens read-only, the option cell opens a combo, and
                    // the new-name cell opens as editable text.
                    if (columnArea.contains(pt))
                    {
                        if (columnInd == NAME_COLUMN)
                        {
                            createTextCell(item, columnInd, READ_ONLY);
                        }
                        else if (columnInd == OPTION_COLUMN)
                        {
                            createComboCell(item, columnInd);
                        }
                        else if (columnInd == NEW_NAME_COLUMN)
                        {
                            // The new-name cell can be edited only while its row's option cell
                            // shows Rename. Otherwise the click does nothing.
                            if (StringUtil.equals(item.getText(OPTION_COLUMN), RENAME))
                                createTextCell(item, columnInd, !READ_ONLY);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Starts the recursive column hit test from the top-level rows.
     */
    private int getColumnIndex(Point pt)
    {
        return getColumnIndex(tableTree.getItems(), pt);
    }

    private int getColumnIndex(TreeItem[] items, Point pt)
    {
        // The scan walks the rows shown (children only of expanded rows) and returns the first
        // column whose cell bounds contain the point.
        for (int index = 0; index < items.length; index++)
        {
            TreeItem item = items[index];
            for (int i=0; i<tableTree.getColumnCount(); i++)
            {
                Rectangle rect = item.getBounds(i);
                if(rect.contains(pt))
                {
                    return i;
                }
            }
            if (item.getExpanded())
            {
                int i = getColumnIndex(item.getItems(), pt);
                if (i != -1)
                    return i;
            }
        }
        return -1;
    }

    /**
     * Collects the template nodes under creator nodes (type 1) that the viewer reports as both
     * visible and expanded. Children of collapsed creators are left out, because their rows cannot
     * be clicked.
     */
    private void loadAllVisibleTemplateNodes(List visibleTemplateNodes)
    {
        // find out all visible template nodes
        Object[] visibleExpandedNodes = viewer.getVisibleExpandedElements();
        for (int i=0; i<visibleExpandedNodes.length; i++)
        {
            Object obj = visibleExpandedNodes[i];
            if (obj instanceof TemplateParentTreeNode)
            {
                TemplateParentTreeNode parentNode = (TemplateParentTreeNode) obj;
                if (parentNode.getType() == 1)
                {
                    List children = parentNode.getAllChildNodes();
                    Iterator iter = children.iterator();
                    while (iter.hasNext())
                    {
                        Object o = iter.next();
                        if ( o instanceof TemplateTreeNode)
                        {
                            visibleTemplateNodes.add((TemplateTreeNode)o);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Keeps each TreeItem from nodeMap whose data is one of the given nodes, matched by identity.
     * The break stops at the first match, so each item is added at most once.
     */
    private void loadAllMatchingTreeItemsForTemplateNodes(List templateNodeList, List tableTreeItemList) 
    {
        loadNodeMap();
        Iterator it = nodeMap.values().iterator();
        while (it.hasNext())
        {
            TreeItem templateItem = (TreeItem) it.next();
            Iterator iter = templateNodeList.iterator();
            while (iter.hasNext())
            {
                TemplateTreeNode templateNode = (TemplateTreeNode) iter.next();
                if ((templateItem.getData()!=null) && (templateItem.getData() == templateNode))
                {
                    tableTreeItemList.add(templateItem);
                    break;
                }
            }
        }
    }
    

    /**
     * Only one cell editor is shown at a time. A control that is still open, and not yet disposed
     * by its own focus-out handler, is disposed before a new one is created.
     */
    private void cleanOldEditor()
    {
        Control oldEditor = editor.getEditor(); 
        if (oldEditor != null && (!oldEditor.isDisposed()))
            oldEditor.dispose();
    }
    
    /**
     * Opens a read-only combo holding the three options over the option cell. Picking an entry
     * applies it at once through comboSelectionChanged. Losing focus commits the current selection
     * again and then disposes the combo.
     */
    private void createComboCell(final TreeItem item, final int columnIndex)
    {
        cleanOldEditor();
        final CCombo combo = new CCombo(tableTree, SWT.READ_ONLY);
        combo.setFont(font);
        Listener comboListener = new Listener()
        {
            public void handleEvent(Event e)
            {
                switch(e.type) 
                {
                    case SWT.FocusOut:
                        // The focus-out commit updates only the option text and the node's choice.
                        // The new-name column and the OK state are updated in
                        // comboSelectionChanged, which runs when an entry is picked.
                        if (combo.getSelectionIndex() != -1)
                        {
                            String option = combo.getItem(combo.getSelectionIndex());
                            item.setText(columnIndex, option);
                            setOption(columnIndex, item);
                        }
                        combo.dispose();
                        break;
                    default:
                        break;
                }
            }
        };
        combo.addListener(SWT.FocusOut, comboListener);
        combo.addSelectionListener(new SelectionAdapter(){
            public void widgetSelected(SelectionEvent e){
                comboSelectionChanged(combo, item, columnIndex);
            }
        });
        editor.setEditor(combo, item, columnIndex);
        // The entries are added in the order Overwrite, Rename, Skip. When the cell text matches
        // none of them, index 0 (Overwrite) is preselected.
        combo.add(OVERWRITE);
        combo.add(RENAME);
        combo.add(SKIP);
        int selected = combo.indexOf(item.getText(columnIndex));
        if (selected == -1)
            combo.select(0);
        else
            combo.select(selected);
        combo.setFocus();
    }
    
    /**
     * Applies a picked option to the row. It stores the choice in the node, shows the node's kept
     * new name for Rename or blanks the cell for the other options, and re-checks all rename
     * names. The changed row itself is excluded from that check, but its new-name text is compared
     * against the others.
     */
    private void comboSelectionChanged(CCombo combo, TreeItem item, int columnIndex)
    {
        if (combo.getSelectionIndex() != -1)
        {
            String option = combo.getItem(combo.getSelectionIndex());
            item.setText(columnIndex, option);
            setOption(columnIndex, item);
            if (StringUtil.equals(option, RENAME))
            {
                enableNewNameColumn(item);
            }
            else
            {
                disableNewNameColumn(item);
            }
            if (validateAllNewNames(item, item.getText(NEW_NAME_COLUMN)))
                setOkEnabled(true);
            else
                setOkEnabled(false);
        }
    }
    
    /**
     * Opens a text editor limited to 50 characters. Its starting text is the cell's current text.
     * On focus loss the trimmed text goes back into the cell, and for the new-name column also
     * into the node, and then the control is disposed.
     */
    private void createTextCell(final TreeItem item, final int columnIndex, boolean readOnly)
    {
        int style = SWT.NONE;
        if (readOnly)
            style = SWT.READ_ONLY;
        cleanOldEditor();
        newNameText = new Text(tableTree, style);
        newNameText.setFont(font);
        newNameText.setTextLimit(50);
        Listener textListener = new Listener()
        {
            public void handleEvent(Event e)
            {
                switch(e.type)
                {
                    case SWT.FocusOut:
                        item.setText(columnIndex, newNameText.getText().trim());
                        setTemplateNewName(columnIndex, item);
                        newNameText.dispose();
                        break;
                    default:
                        break;
                }
            }
        };
        newNameText.addListener(SWT.FocusOut, textListener);
        if (columnIndex == NEW_NAME_COLUMN)
        {
          // Typed '*' characters are rejected in the new-name editor by cancelling the key event.
          newNameText.addKeyListener(new KeyListener()
          {
             public void keyPressed(KeyEvent e)
             {
                if (e.character=='*')
                e.doit = false;
             }
             public void keyReleased(KeyEvent e){}
          });
          // Re-checks on every keystroke. OK turns off for blank text, for text equal to the row's
          // own label, or for text that conflicts with another rename row. The node keeps its old
          // new name until focus leaves the editor.
          newNameText.addModifyListener(new ModifyListener()
          {
              public void modifyText(ModifyEvent e)
              {
                     if (newNameText.getText().trim().length() == 0) // empty
                         setOkEnabled(false);
                     else if ( StringUtil.equals(newNameText.getText().trim(), ((TemplateTreeNode)item.getData()).getLabel())) // existing name
                         setOkEnabled(false);
                     else if ( validateAllNewNames(item, newNameText.getText().trim()) )
                         setOkEnabled(true);
                     else
                         setOkEnabled(false);
              }
          });
        }
        editor.setEditor(newNameText, item, columnIndex);
        // Text.setText raises a Modify event, so for the new-name column the starting text is
        // validated right away through the listener above.
        newNameText.setText(item.getText(columnIndex));
        // Editable cells get selected text and focus so typing replaces the old value. Read-only
        // name cells are only displayed.
        if (!readOnly)
        {
            newNameText.selectAll();
            newNameText.setFocus();
        }
    }
    
    /**
     * Whenever a new name is changed, make sure to re-validate all new names.
     * Return true if no names conflict.
     * @param excludeItem
     * @param tempNewName
     */
    private boolean validateAllNewNames(TreeItem excludeItem, String tempNewName)
    {
        Iterator iter = nodeMap.keySet().iterator();
        while (iter.hasNext())
        {
            TemplateTreeNode node = (TemplateTreeNode) iter.next();
            TreeItem item = (TreeItem) nodeMap.get(node);
            // ignore the excluded item, for the ones selected to be "rename", compare their names with the new name
            if ( (item != excludeItem) && 
                    StringUtil.equals(node.getChoice(), RENAME) && 
                    ( (node.getNewName().length() == 0) || 
                         StringUtil.equals(node.getLabel(), node.getNewName()) ||
                         compareNewNameWithNode(tempNewName, node)
                     )
               )
                return false;
        }
        return true;
    }

    /**
     * Returns true when newName equals either the node's chosen new name or its label. A null
     * newName never conflicts.
     */
    private boolean compareNewNameWithNode(String newName, TemplateTreeNode node)
    {
        if (newName == null)
            return false;
        if ( StringUtil.equals(newName, node.getNewName()) || StringUtil.equals(newName, node.getLabel()) )
            return true;
        else
            return false;
    }

    /**
     * Closing the window goes through cancelPressed, so cancelled is set just as it is when the
     * Cancel button is pressed.
     */
    protected void handleShellCloseEvent()
    {
        cancelPressed();
    }
    
    /**
     * The flag is set before the superclass closes the dialog.
     */
    protected void cancelPressed()
    {
        cancelled = true;
        super.cancelPressed();
    }
    
    public boolean isCancelled()
    {
        return cancelled;
    }
    
    /**
     * Supplies the three column texts for each tree node. Template rows show their choice, and
     * their new name only while the choice is Rename. Location and creator rows show only their
     * name.
     */
    public class NameConflictResLabelProvider extends TreeLabelProvider implements ITableLabelProvider
    {
        public String getColumnText(Object element, int columnIndex)
        {
            if (element instanceof AbstractTreeNode)
            {
                switch (columnIndex)
                {
                    case NAME_COLUMN:
                        // The name column uses the inherited tree label for every kind of node.
                        return getText(element);
                    case OPTION_COLUMN:
                        if (element instanceof TemplateTreeNode)
                            return ((TemplateTreeNode)element).getChoice();
                        else
                            return ""; // for all non-template nodes //$NON-NLS-1$
                    case NEW_NAME_COLUMN:
                        if (element instanceof TemplateTreeNode)
                        {
                            TemplateTreeNode templateNode = (TemplateTreeNode) element;
                            // A non-Rename row shows a blank new-name cell even though the node
                            // keeps its newName, so switching back to Rename brings the old value
                            // back.
                            if (StringUtil.equals(templateNode.getChoice(), RENAME))
                                return ((TemplateTreeNode)element).getNewName();
                            else
                                return ""; //$NON-NLS-1$
                        }
                        else
                            return ""; // for all non-template nodes //$NON-NLS-1$
                    default:
                        break;
                }
            }
            return ""; //$NON-NLS-1$
        }

        public Image getColumnImage(Object element, int columnIndex)
        {
            // No column shows an image.
            return null;
        }
        
    }
    

    /**
     * This is a tree node to use in the tree viewer, that represents a creator template.
     */
    private class TemplateTreeNode extends AbstractLeafTreeNode
    {
        private CreatorTemplate template;
        private String choice = DEFAULT_CHOICE; // by default, rename the imported template so it won't conflict with existing ones.
        private String newName = ""; //$NON-NLS-1$
        private String genNewName = ""; //$NON-NLS-1$

        public TemplateTreeNode(AbstractTreeNode parent, CreatorTemplate template, String genNewName)
        {
            super(parent);
            this.template = template;
            // name_ is set from the imported template's name; it is the template's name before any
            // rename is applied in okPressed.
            this.name_ = template.getTemplateName();
            this.genNewName = genNewName;
            this.newName = genNewName; // by default, set new name to generated new name
        }
        public String getChoice()
        {
            return choice;
        }
        public void setChoice(String choice)
        {
            this.choice = choice;
        }
        public String getNewName()
        {
            return newName;
        }
        public void setNewName(String newName)
        {
            this.newName = newName;
        }
        public CreatorTemplate getTemplate()
        {
            return template;
        }
        public String getGenNewName()
        {
            return genNewName;
        }
        public void setGenNewName(String genNewName)
        {
            this.genNewName = genNewName;
        }
    }
    
    /**
     * Shows the node's stored new name, whether edited or generated, when a row is switched to
     * Rename.
     */
    private void enableNewNameColumn(TreeItem item)
    {
        item.setText(NEW_NAME_COLUMN, ((TemplateTreeNode)item.getData()).getNewName());
    }
    
    /**
     * Like enableNewNameColumn, but a blank stored name is first replaced with the generated one.
     * For example, a cleared name becomes "A(2)" again after Rename All.
     */
    private void resetAndEnableNewNameColumn(TreeItem item)
    {
        TemplateTreeNode treeNode = (TemplateTreeNode) item.getData();
        String oldValue = treeNode.getNewName();
        if (oldValue.trim().length() == 0) // empty
        {
            oldValue = treeNode.getGenNewName();
            treeNode.setNewName(oldValue);
        }
        item.setText(NEW_NAME_COLUMN, oldValue);
    }
    
    /**
     * Only the cell text is blanked. The node's newName is kept.
     */
    private void disableNewNameColumn(TreeItem item)
    {
        item.setText(NEW_NAME_COLUMN, ""); //$NON-NLS-1$
    }
    
    /**
     * Runs on text focus-out for every column, and the column check limits the update to the
     * new-name column. The read-only name column therefore never changes a node.
     */
    private void setTemplateNewName(int columnIndex, TreeItem item)
    {
        // Only the new name column sets the new name
        if (columnIndex != NEW_NAME_COLUMN)
            return;
        Object obj = item.getData();
        if (obj instanceof TemplateTreeNode) // check for safety
        {
            TemplateTreeNode treeNode = (TemplateTreeNode) obj;
            treeNode.setNewName(item.getText(columnIndex));
        }
    }
    
    /**
     * Receives every combo commit. The column check makes sure that only the option column changes
     * a node's choice.
     */
    private void setOption(int columnIndex, TreeItem item)
    {
        // Only the option column sets the option
        if (columnIndex != OPTION_COLUMN)
            return;
        Object obj = item.getData();
        if (obj instanceof TemplateTreeNode) // check for safety
        {
            TemplateTreeNode treeNode = (TemplateTreeNode) obj;
            treeNode.setChoice(item.getText(columnIndex));
        }
    }
    
    /**
     * Sets every row to Rename and fills blank new names from their generated suggestions. Edited
     * names that are not blank are kept. It then re-checks every rename row for blank or unchanged
     * names.
     */
    private void renameAll()
    {
        loadNodeMap();
        Iterator iter = nodeMap.keySet().iterator();
        while (iter.hasNext())
        {
            TemplateTreeNode node = (TemplateTreeNode) iter.next();
            TreeItem item = (TreeItem) nodeMap.get(node);
            node.setChoice(RENAME);
            item.setText(OPTION_COLUMN, RENAME);
            resetAndEnableNewNameColumn(item);
        }
        // check names for uniqueness and empty
        if (validateAllNewNames(null, null))
            setOkEnabled(true);
        else
            setOkEnabled(false);
    }
    
    /**
     * Overwriting needs no names, so OK is enabled without a check. Each node's newName is kept in
     * case a row is switched back to Rename.
     */
    private void overwriteAll()
    {
        loadNodeMap();
        Iterator iter = nodeMap.keySet().iterator();
        while (iter.hasNext())
        {
            TemplateTreeNode node = (TemplateTreeNode) iter.next();
            TreeItem item = (TreeItem) nodeMap.get(node);
            node.setChoice(OVERWRITE);
            item.setText(OPTION_COLUMN, OVERWRITE);
            disableNewNameColumn(item);
        }
        setOkEnabled(true);
    }
    
    /**
     * Skipped templates need no names either, so OK is enabled without a check.
     */
    private void skipAll()
    {
        loadNodeMap();
        Iterator iter = nodeMap.keySet().iterator();
        while (iter.hasNext())
        {
            TemplateTreeNode node = (TemplateTreeNode) iter.next();
            TreeItem item = (TreeItem) nodeMap.get(node);
            node.setChoice(SKIP);
            item.setText(OPTION_COLUMN, SKIP);
            disableNewNameColumn(item);
        }
        setOkEnabled(true);
    }

    /**
     * Returns every node's new name to its generated suggestion. Only rows set to Rename show it,
     * and OK is enabled without a check.
     */
    private void genNames()
    {
        loadNodeMap();
        Iterator iter = nodeMap.keySet().iterator();
        while (iter.hasNext())
        {
            TemplateTreeNode node = (TemplateTreeNode) iter.next();
            TreeItem item = (TreeItem) nodeMap.get(node);
            node.setNewName(node.getGenNewName());
            if (StringUtil.equals(node.getChoice(), RENAME))
                item.setText(NEW_NAME_COLUMN, node.getGenNewName());
         }
        setOkEnabled(true);
    }
    
    
    /**
     * Maps each template node to its TreeItem by walking exactly three levels: location, creator
     * and template rows. Every item at the third level is cast to TemplateTreeNode. The map is
     * built only once, when it is empty, so it requires the tree to have been filled and expanded
     * first.
     */
    private void loadNodeMap()
    {
        if (nodeMap.size() == 0)
        {
            List templateItemList = new Vector();
            TreeItem[] locationItems = tableTree.getItems();
            for (int i=0; i<locationItems.length; i++)
            {
                TreeItem locationItem = locationItems[i];
                TreeItem[] creatorNameItems = locationItem.getItems();
                for (int ii=0; ii<creatorNameItems.length; ii++)
                {
                    TreeItem creatorNameItem = creatorNameItems[ii];
                    TreeItem[] templateItems = creatorNameItem.getItems();
                    for (int iii=0; iii<templateItems.length; iii++)
                    {
                        templateItemList.add(templateItems[iii]);
                    }
                }
            }
            Iterator iter = templateItemList.iterator();
            while (iter.hasNext())
            {
                TreeItem item = (TreeItem) iter.next();
                TemplateTreeNode node = (TemplateTreeNode) item.getData();
                nodeMap.put(node, item);
            }
        }
    }
    
    /**
     * Sorts templates by each node's final choice. Rename applies the node's new name directly to
     * the CreatorTemplate object before it is listed. Any choice other than Rename or Skip is
     * treated as Overwrite. The superclass then closes the dialog with the OK code.
     */
    protected void okPressed()
    {
        Iterator iter = nodeList.iterator();
        while (iter.hasNext())
        {
            TemplateTreeNode node = (TemplateTreeNode) iter.next();
            CreatorTemplate template = node.getTemplate();
            if (StringUtil.equals(node.getChoice(), RENAME))
            {
                template.setTemplateName(node.getNewName());
                renamed.add(template);
            }
            else if (StringUtil.equals(node.getChoice(), SKIP))
            {
                skipped.add(template);
            }
            else // overwrite
                overwritten.add(template);
        }
        super.okPressed();
    }
    
    /**
     * The three getters return the live lists. They are filled only after OK has been pressed.
     */
    public List getOverwritten()
    {
        return overwritten;
    }
    
    public List getRenamed()
    {
        return renamed;
    }
    
    public List getSkipped()
    {
        return skipped;
    }
}
