/*
 * Asks which changed query resources to save, using a checkbox table in which every entry starts
 * checked. On OK, if some entries are unchecked, the user must confirm; declining keeps the dialog
 * open, and accepting removes the unchecked entries from the changed-query store without saving
 * them. Checked entries that are not modifiable are saved through save-as one by one, then removed
 * from the store and from the batch. The remaining checked entries are saved together through
 * SaveAllQueryAction to the provider location.
 */
package com.ibm.rational.clearquest.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.util.ChangedQueryResourceStore;
import com.ibm.rational.clearquest.ui.details.dialogs.IDialogContext;
import com.ibm.rational.clearquest.ui.query.action.CQSaveQueryAsAction;
import com.ibm.rational.clearquest.ui.query.action.SaveAllQueryAction;
import com.ibm.rational.clearquest.ui.query.provider.CQPTQueryItemProviderAdapterFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class SaveAndRefreshDialog extends OkHandlerDialog {
    private CheckboxTableViewer viewer;
    /**
     * The entries to offer. Every element is cast to CQQueryResource by the label provider and by
     * okPressed.
     */
    private List items;
    private ProviderLocation providerLocation;

    public SaveAndRefreshDialog(Shell shell, ProviderLocation providerLocation, List items) {
        super(shell);
        this.items = items;
        this.providerLocation = providerLocation;
    }

    protected Control createDialogArea(Composite parent) {
        Composite main = (Composite) super.createDialogArea(parent);
        
        Label description = new Label(main,SWT.NONE);
        description.setText(Messages.getString("SaveAndRefreshDialog.SELECT_QUERIES"));
     
        viewer = CheckboxTableViewer.newCheckList(main,SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
        Table table = viewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setLinesVisible(false);
        table.setHeaderVisible(false);
        
        viewer.setContentProvider(new TableViewerContentProvider());
        viewer.setLabelProvider(getLabelProviders());
        // The content provider turns the given List into the table rows.
        viewer.setInput(items);
        viewer.setAllChecked(true);
        
        Composite buttonComp = new Composite(main,SWT.NONE);
        buttonComp.setLayout(new GridLayout(2,true));
        buttonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
        
        Button selectAll = new Button(buttonComp,SWT.PUSH);
        selectAll.setText(Messages.getString("SaveAndRefreshDialog.SELECT_ALL"));
        selectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        selectAll.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                viewer.setAllChecked(true);                
            }
           
        });
        Button deselectAll = new Button(buttonComp,SWT.PUSH);
        deselectAll.setText(Messages.getString("SaveAndRefreshDialog.DESELECT_ALL"));
        deselectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        deselectAll.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                viewer.setAllChecked(false);                
            }
        });
        return main;
    }

    /**
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // The shell is given a fixed size of 400 by 300 pixels.
        newShell.setSize(new Point(400,300));
    }
    
    protected Image getImage() {
        return ImageDescriptor.createFromFile(IDialogContext.class,"clrqst.gif").createImage();
    }

    protected String getTitle() {
        return Messages.getString("SaveAndRefreshDialog.SAVE_REFRESH_DIALOG_TITLE");
    }

    protected void validateOkButton() {
    // nothing to do.
    }

    protected void okPressed() {
        
        Object [] checkedElements = viewer.getCheckedElements();
        List checkedElementsList = Arrays.asList(checkedElements);
        // Only the counts are compared. For example, with 5 items and 3 checked, the confirmation
        // question is asked.
        if (checkedElementsList.size() != items.size()) {
          boolean answer = MessageDialog.openQuestion(WorkbenchUtils.getDefaultShell(),
                  Messages.getString("SaveAndRefreshDialog.NOT_ALL_SELECTION_TITLE"),
                  Messages.getString("SaveAndRefreshDialog.NOT_ALL_SELECTED_MESSAGE"));
          if (!answer) {
              // Returning before super.okPressed leaves the dialog open with the checks as they
              // were.
              return;
          } else {
              // Copies all items and removes the checked ones, leaving only the unchecked entries,
              // which are then dropped from the changed-query store.
              List newList = new ArrayList();
              newList.addAll(items);
              for (int i = 0; i < checkedElements.length; i++) {
                  newList.remove(checkedElements[i]);
              }
              
              Iterator i = newList.iterator();
              while (i.hasNext()) {
                  CQQueryResource queryResource = (CQQueryResource) i.next();
                  ChangedQueryResourceStore.getInstance().removeChangedQueryResource(queryResource);
              }
          }
        }
        // collect the checked queries which need to be saved
        ArrayList toBeSavedList = new ArrayList();
        toBeSavedList.addAll(checkedElementsList);
        
        // now find out which of the objects in the list will require a save as operation
        // and then process it
        processSaveAsList(toBeSavedList);
        
        SaveAllQueryAction saveAllQueryAction = new SaveAllQueryAction();
        // The provider location must be a CQProviderLocation for this cast.
        saveAllQueryAction.saveQueries(toBeSavedList, (CQProviderLocation)providerLocation);
        super.okPressed();
    }
    
    protected void processSaveAsList(List toBeSavedList) {
        Iterator i = toBeSavedList.iterator();
        CQSaveQueryAsAction saveAsAction = new CQSaveQueryAsAction();
        ArrayList saved = new ArrayList();
        while (i.hasNext()) {
            CQQueryResource resource = (CQQueryResource) i.next();
            // For example, with checked [A modifiable, B not modifiable], B is saved through
            // save-as and removed from the store, and the list becomes [A].
            if (! resource.isModifiable()) {
                // run the save as on the entry
                saveAsAction.run(resource);
                saved.add(resource);
                ChangedQueryResourceStore.getInstance().removeChangedQueryResource(resource);
            }
        }
        // Entries are removed after the loop because removing them during iteration would break
        // the iterator.
        toBeSavedList.removeAll(saved);
    }

    /**
     * Combines resource, query-tree and query-list item providers into one adapter factory, but
     * the table text comes from the getColumnText override.
     */
    protected IBaseLabelProvider getLabelProviders() {
        List factories = new ArrayList();
        factories.add(new ResourceItemProviderAdapterFactory());
        
        CQPTQueryItemProviderAdapterFactory cqpt = new CQPTQueryItemProviderAdapterFactory();
        // add the pt adapter factory.
        factories.add(cqpt);

        // add the querylist
        QueryItemProviderAdapterFactory querylistItemProviderAdapterFactory = new QueryItemProviderAdapterFactory();

        factories.add(querylistItemProviderAdapterFactory);

        // create a composed one out of it.
       
        ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);

        return new AdapterFactoryLabelProvider(adapterFactory) {

            /*
             * (non-Javadoc)
             * 
             * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
             *      int)
             */
            public String getColumnText(Object object, int columnIndex) {
                CQQueryResource resource = (CQQueryResource)object;
                // Shows the name followed by the path in brackets: a resource named Q1 with path P
                // is shown as "Q1 [P]".
                return resource.getName() + " [" + resource.getPathName() + "]";
            }
        };
    }
    
    /**
     * Content provider for the list of query resources.
     */
    public class TableViewerContentProvider implements IStructuredContentProvider {
       
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
         */
        public Object[] getElements(Object inputElement) {
            // The input must be a List, as passed by setInput(items).
            return ((List)inputElement).toArray();
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose() {}

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
         *      java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
    }
}
