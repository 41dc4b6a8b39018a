/*
 * Lets the user edit a parameter's list of string choices in a table, then writes the new list
 * back to the parameter when OK is pressed. The lazily built content provider copies the
 * parameter's EList once and owns the working copy, which the viewer displays and which the add,
 * remove, up, down and drag-and-drop handlers all change. Each change refreshes the viewer,
 * re-checks the button states and enables OK. On OK the table rows are compared in order with the
 * parameter's list, and setValue is called only when they differ.
 */
package com.ibm.rational.clearquest.ui.dialogs;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.text.MessageFormat;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

/**
 * Edit a dynamic list choice.
 */
public class EditDynamicListDialog extends Dialog
{
    /**
     * Drives the table rows; the provider holds a copy of the parameter's EList, so edits reach the
     * parameter only on OK.
     */
    Button add = null;
    Button remove = null;
    TableViewer tableViewer = null;
    Parameter parameter = null;
    EList internalList = new BasicEList();
    Button up = null;
    Button down = null;
    /**
     * Created on first use by getTableContentProvider, and kept so that the viewer and every
     * button handler work on the same list instance.
     */
    TableContentProvider _tableContentProvider = null;
    TableLabelProvider _tableLabelProvider = null;

    /**
     * Shows each element as its own string in every column, with no image; elements must be
     * Strings or the cast in getColumnText fails.
     */
    class TableLabelProvider extends LabelProvider implements ITableLabelProvider
    {
        public Image getColumnImage( Object element, int columnIndex )
        {
            return null;
        }

        public String getColumnText( Object element, int columnIndex )
        {
            return (String) element;
        }
    }

    class TableContentProvider implements IStructuredContentProvider
    {
        EList _data = new BasicEList();

        public TableContentProvider()
        {
        }

        public TableContentProvider( EList data )
        {
            _data = data;
        }

        public Object[] getElements( Object inputElement )
        {
            return _data.toArray();
        }

        public void dispose()
        {
        }

        public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
        {
        }

        /**
         * Uses EList.move(newPosition, oldPosition) to move each selected row to insertIdx, last
         * index first. For example, with the single index [3] and insertIdx 2, the element at 3
         * moves to 2 and the element that was at 2 moves down to 3.
         */
        public void move( int indices[], int insertIdx )
        {
            for ( int i = indices.length - 1; i >= 0 ; i-- )
            {
                _data.move( insertIdx , indices[ i ] );
            }

            tableViewer.refresh();
        }

        /**
         * Appends the text as the last row. Duplicates are not checked.
         */
        public void add( String text )
        {
            _data.add( text );
            tableViewer.refresh();
        }

        /**
         * Removes rows by matching their text rather than their position, so List.remove(Object)
         * drops the first list entry equal to each item's text.
         */
        public void remove( TableItem[] items )
        {
            for ( int i = 0; i < items.length; i++ )
            {
                _data.remove( items[ i ].getText() );
            }

            tableViewer.refresh();
        }
    }

    /**
     * @param parentShell the parent shell
     * @param parameter the parameter used to edit the choice list
     */
    public EditDynamicListDialog( Shell parentShell, Parameter parameter )
    {
        super( parentShell );
        this.parameter = parameter;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea( Composite parent )
    {
        final Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( new GridLayout( 2, false ) );
        composite.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );

        tableViewer = new TableViewer( composite, SWT.BORDER | SWT.MULTI );
        tableViewer.setContentProvider( getTableContentProvider() );
        tableViewer.setLabelProvider( getTableLabelProvider() );
        // The content provider ignores its input and returns its own copied list, so any non-null
        // object works as input here.
        tableViewer.setInput( new Object() );
        tableViewer.getTable().setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );

        // Each selection change re-computes whether up, down and remove are enabled.
        tableViewer.addSelectionChangedListener(
                new ISelectionChangedListener()
                {
                    public void selectionChanged( SelectionChangedEvent e )
                    {
                        validateButtons();
                    }
                }
        );

        final Composite buttonComp = new Composite( composite, SWT.NONE );
        buttonComp.setLayout( new GridLayout( 1, true ) );

        up = new Button( buttonComp, SWT.PUSH );
        up.setText( Messages.getString( "EditDynamicListDialog.up.label" ) ); //$NON-NLS-1$
        up.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                moveUp();
            }
        } );
        GridData data = new GridData( SWT.FILL, SWT.BEGINNING, true, false );
        data.widthHint = 100;
        up.setLayoutData( data );
        // Up, down and remove start disabled because nothing is selected yet; add is always
        // available.
        up.setEnabled( false );

        down = new Button( buttonComp, SWT.PUSH );
        down.setText( Messages.getString( "EditDynamicListDialog.down.label" ) ); //$NON-NLS-1$
        down.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                moveDown();
            }
        } );
        down.setEnabled( false );
        data = new GridData( SWT.FILL, SWT.BEGINNING, true, false );
        data.widthHint = 100;
        down.setLayoutData( data );

        add = new Button( buttonComp, SWT.PUSH );
        add.setText( Messages.getString( "EditDynamicListDialog.add.label" ) ); //$NON-NLS-1$
        add.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                addChoice();
            }
        } );
        data = new GridData( SWT.FILL, SWT.BEGINNING, true, false );
        data.widthHint = 100;
        add.setLayoutData( data );

        remove = new Button( buttonComp, SWT.PUSH );
        remove.setText( Messages.getString( "EditDynamicListDialog.remove.label" ) ); //$NON-NLS-1$
        data = new GridData( SWT.FILL, SWT.BEGINNING, true, false );
        data.widthHint = 100;
        remove.setLayoutData( data );
        remove.setEnabled( false );
        remove.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                removeChoice();
            }
        } );

        // The dialog title is a message pattern filled in with the parameter's name.
        getShell().setText( MessageFormat.format( Messages.getString( "EditDynamicListDialog.title" ), new String[] { parameter.getName() } ) ); //$NON-NLS-1$

        tableViewer.addDragSupport(
                DND.DROP_MOVE,
                new Transfer[] { LocalTransfer.getInstance() },
                new DragSourceAdapter()
                {
                    public void dragSetData( DragSourceEvent event )
                    {
                        // The drag payload is the selected TableItems, shared through the
                        // in-process LocalTransfer.
                        event.data = tableViewer.getTable().getSelection();
                    }
                }
        );

        tableViewer.addDropSupport(
                DND.DROP_DEFAULT | DND.DROP_MOVE | DND.DROP_COPY ,
                new Transfer[] { LocalTransfer.getInstance() },
                new DropTargetAdapter()
                {
                    public void dragEnter( DropTargetEvent e )
                    {
                        // cheezy - only support one selection in drag and drop
                        if ( tableViewer.getTable().getSelectionCount() > 1 )
                        {
                            // Refusing the drop when more than one row is selected keeps
                            // drag-and-drop to a single row.
                            e.detail = DND.DROP_NONE;
                        }
                    }

                    public void dragOver( DropTargetEvent event )
                    {
                        event.feedback = DND.FEEDBACK_SELECT;
                    }

                    public void drop( DropTargetEvent event )
                    {
                        TableItem[] data = (TableItem[]) event.data;
                        // When dropped past the last row event.item is null, so the row goes to
                        // the end.
                        int insertIdx = event.item == null ? tableViewer.getTable().getItemCount() - 1
                                : getTableItemIndex( (TableItem) event.item );
                        // The move uses the current selection indices, which is the dragged row,
                        // and puts it at the target row's index. For example, with 5 rows and a
                        // drop below the last row, insertIdx is 4.
                        getTableContentProvider().move( tableViewer.getTable().getSelectionIndices(), insertIdx );
                        getButton( Window.OK ).setEnabled( true );
                    }

                    // Scans the rows in order for the one equal to the given item. Returns -1 if
                    // no row matches.
                    private int getTableItemIndex( TableItem item )
                    {
                        int index = -1;

                        for ( int i = 0; i < tableViewer.getTable().getItemCount(); i++ )
                        {
                            if ( item.equals( tableViewer.getTable().getItem( i ) ) )
                            {
                                index = i;
                                break;
                            }
                        }

                        return index;
                    }
                }
        );

        return composite;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar( Composite parent )
    {
        // The base class creates the OK and Cancel buttons, so OK can only be looked up after this
        // call.
        super.createButtonsForButtonBar( parent );
        // OK starts disabled and is enabled only after an add, remove or move.
        getButton( Window.OK ).setEnabled( false );
    }

    protected void constrainShellSize()
    {
        // The base size is applied first, then the height is raised to at least 300 pixels; the
        // position and width are kept.
        super.constrainShellSize();
        Rectangle bounds = getShell().getBounds();
        // enforce a minimum dialog height
        if ( bounds.height < 300 )
        {
            getShell().setBounds( bounds.x, bounds.y, bounds.width, 300 );
        }
    }

    /**
     * Up and down need exactly one selected row. Up also needs the row not to be first, and down
     * needs it not to be last. For example, with 4 rows and row 3 selected, down is disabled
     * because 3 + 1 < 4 is false. Remove needs at least one selected row in a non-empty table.
     */
    void validateButtons()
    {
        int[] selIdx = tableViewer.getTable().getSelectionIndices();
        int numItems = tableViewer.getTable().getItemCount();

        remove.setEnabled( numItems > 0 && selIdx.length > 0 );
        up.setEnabled( selIdx.length > 0 && selIdx[ 0 ] > 0 && selIdx.length == 1 );
        down.setEnabled( selIdx.length > 0 &&  (selIdx[ selIdx.length-1 ] + 1) < numItems  && selIdx.length == 1 );
    }

    void addChoice()
    {
        AddChoiceDialog dialog = new AddChoiceDialog( getShell() );
        dialog.open();

        // A choice is added only when the child dialog was not cancelled and it returned non-empty
        // text.
        if ( dialog.getReturnCode() != Window.CANCEL && dialog.getChoice().length() > 0 )
        {
            getTableContentProvider().add( dialog.getChoice() );
            validateButtons();
            getButton( Window.OK ).setEnabled( true );
        }
    }

    void removeChoice()
    {
        // The table's current selection is passed straight to the provider, so nothing is removed
        // when no row is selected.
        getTableContentProvider().remove( tableViewer.getTable().getSelection() );
        validateButtons();
        getButton( Window.OK ).setEnabled( true );
    }

    /**
     * Compare the values in the choice list with the values in the parameter.
     *
     * @return true if the choice list and parameter's list are equal; false otherwise
     */
    boolean parmValueEqualToChoiceList()
    {
        // first obtain the parameter value
        if ( ! ( parameter.getValue().getValue() instanceof EList) )
        {
            // With a non-EList value the lists count as different, so okPressed will call
            // setValue.
            return false; // This ought to be an EList
        }

        // get the list from the choice selection
        EList choiceList = buildListFromChoices();

        // now perform the comparison
        EList list = (EList) parameter.getValue().getValue();

        // The check compares the elements in order, so a reorder alone counts as a change:
        // ["a","b"] does not equal ["b","a"].
        return choiceList.equals( list );
    }

    /**
     * Build an {@link EList} from the table choices
     *
     * @return an {@link EList} from the table choices
     */
    EList buildListFromChoices()
    {
        // The list is read from the table rows' text, which is the content shown after the last
        // refresh, not read directly from the provider.
        EList list = new BasicEList();
        TableItem[] items = tableViewer.getTable().getItems();

        for ( int i = 0; i < items.length; i++ )
        {
            list.add( items[ i ].getText() );
        }

        return list;
    }

    /**
     * Move the current selection up one row
     */
    private void moveUp()
    {
        int[] indices = tableViewer.getTable().getSelectionIndices();
        // Relies on validateButtons, which enables up only for a single selection that is not in
        // the first row, so indices[0] - 1 is never negative.
        getTableContentProvider().move( indices, indices[ 0 ] - 1 );
        validateButtons();
        getButton( Window.OK ).setEnabled( true );
    }

    /**
     * Move the current selection down one row
     */
    private void moveDown()
    {
        int[] indices = tableViewer.getTable().getSelectionIndices();
        // Moves the single selected row to the index after it; down is enabled only when that
        // index exists.
        getTableContentProvider().move( indices, indices[ 0 ] + 1 );
        validateButtons();
        getButton( Window.OK ).setEnabled( true );
    }

    /**
     * Call set value for the new value of this parameter
     *
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed()
    {
        // If setValue throws, the exception is reported as a provider output event, and
        // super.okPressed still closes the dialog with the parameter left unchanged.
        try
        {
            // compare all items now
            if ( ! parmValueEqualToChoiceList() )
                parameter.setValue( buildListFromChoices() );
        }
        catch ( ProviderException ex )
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
                                                                       0,
                                                                       ex );
        }
        super.okPressed();
    }

    /**
     * @return the tableContentProvider
     */
    private TableContentProvider getTableContentProvider()
    {
        // The first call happens while the viewer is set up in createDialogArea, which is where
        // the parameter's list is copied.
        if ( _tableContentProvider == null )
        {
            // The parameter value must be an EList or the cast fails; the provider keeps a copy
            // of that list.
            _tableContentProvider = new TableContentProvider( new BasicEList( (EList)parameter.getValue().getValue() ) );
        }

        return _tableContentProvider;
    }

    /**
     * @return the tableLabelProvider
     */
    private TableLabelProvider getTableLabelProvider()
    {
        if ( _tableLabelProvider == null )
        {
            _tableLabelProvider = new TableLabelProvider();
        }

        return _tableLabelProvider;
    }
}
