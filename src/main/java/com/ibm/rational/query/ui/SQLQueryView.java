/*
 * Shows the SQL text of one query in a text area that starts read-only, with Edit, Save and Revert
 * toolbar actions that unlock the text, hand changed text to save extensions or hand back the old
 * text. The constructor loads the save extensions and the help handler from the extension registry
 * before any widget exists; createPartControl then builds the text area and actions, so clear,
 * setReadOnly, setSQLQueryString and the actions need it to have run first. Edit copies
 * sqlQueryString_ into previousSQLQueryString_ as a snapshot, and Save, Revert and
 * promptUsersToSaveQuery compare against that snapshot to decide whether the extensions are
 * called.
 */
package com.ibm.rational.query.ui;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.helper.QueryResourceConstructionUtil;
import com.ibm.rational.query.core.helper.QueryResourceHelper;
import com.ibm.rational.query.ui.save.ISQLQuerySaveExtension;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class SQLQueryView extends ViewPart {
    
    /**
     * Id used to look the view up on a workbench page and to ask the help handler for a context
     * id.
     */
    public static final String VIEW_ID = "com.ibm.rational.query.ui.SQLQueryView"; //$NON-NLS-1$
	/**
	 * Extension point read by loadSQLQueryExtensions in the constructor; each extension's "class"
	 * attribute names a save extension.
	 */
	public static final String EXTENSION_ID = "com.ibm.rational.query.ui.sqlQueryDelegator";
	/**
	 * Extension point read by loadInfopopExtensions; only the first handler that loads is kept.
	 */
	public static final String INFOPOP_EXTENSION_ID = "com.ibm.rational.query.ui.infopop";
    
    private Action saveAction_;
    private Action editAction_;
    private Action revertAction_;
    private Text sqlTextArea_;
    /**
     * Null means no query is shown; getSelected then returns null and promptUsersToSaveQuery does
     * nothing.
     */
    private Query query_;
    private boolean isReadOnly_;
    /**
     * Last text set or read from the text area; typing alone does not change it, only
     * setSQLQueryString, saving and prompting do.
     */
    private String sqlQueryString_;
    /**
     * Snapshot taken when Edit runs and moved forward by a save; while null, saving and prompting
     * never call the extensions.
     */
    private String previousSQLQueryString_;
    /**
     * Holds only objects implementing ISQLQuerySaveExtension, in registry order; every save or
     * revert goes to each of them.
     */
    private List sqlQuerySaveExtensions_;
    /**
     * Stays null when no extension yields an InfopopExtension, and setFocus then uses its fallback
     * help id.
     */
    private InfopopExtension infopopHandler_ = null;
    
    /**
     * Registry loading happens here, so a view instance has its extensions before
     * createPartControl builds the widgets.
     */
    public SQLQueryView () {
    	isReadOnly_ = true;
    	loadSQLQueryExtensions();
    	loadInfopopExtensions();
    }
    
    /**
     * Returns null when the view is not open on the active page.
     */
    public static SQLQueryView findInActivePerspective() {
        IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
        IViewPart view = page.findView(VIEW_ID);
        return (SQLQueryView)view;
    }
    
    /**
     * An open view is returned as it is; otherwise it is shown, the part that was active before is
     * activated and then the new view, so the view ends up active. Returns null if the view cannot
     * be created.
     */
    public static SQLQueryView showInActivePerspective() {
        try {
            
            IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
            IViewPart view = page.findView(VIEW_ID); //$NON-NLS-1$
            if (view == null) {
                IWorkbenchPart activePart = page.getActivePart();
                view = page.showView(VIEW_ID); //$NON-NLS-1$
                if (activePart != null) {
                    page.activate(activePart);
                    
                    page.activate(page.findView(VIEW_ID));
                }
            }
            return (SQLQueryView)view;
        }
        catch (PartInitException e) {
            return null;
        }
    }
    
    /**
     * Resets the view to an empty, locked state; with the snapshot set to null, a following
     * promptUsersToSaveQuery will not ask.
     */
    public void clear () {
        query_ = null;
        sqlQueryString_ = "";
		previousSQLQueryString_ = null;
        setPartName(QueryUIMessages.getString("SQLQueryView.SQL_Query_Title")); //$NON-NLS-1$
		editAction_.setEnabled(false);
		sqlTextArea_.setEditable(false);
		saveAction_.setEnabled(false);
		revertAction_.setEnabled(false);
		sqlTextArea_.setText("");
    }
    
    /**
     * All three actions start disabled; Edit becomes usable only through setReadOnly(true). The
     * toolbar shows them in the order Revert, Edit, Save.
     */
    public void createPartControl (Composite parent) { 
        
    	parent.setLayout(new FillLayout());
        sqlTextArea_ = new Text(parent, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP |
						SWT.MULTI);
		sqlTextArea_.setEditable(false);
		
		saveAction_ = new SaveAction();
		editAction_ = new EditAction();
		revertAction_ = new RevertAction();
		editAction_.setEnabled(false);
		revertAction_.setEnabled(false);
		saveAction_.setEnabled(false);
		
		saveAction_.setText(QueryUIMessages.getString("SQLQueryView.save")); //$NON-NLS-1$
		saveAction_.setToolTipText(QueryUIMessages.getString("SQLQueryView.save")); //$NON-NLS-1$
        // Icons are loaded from files next to this class.
        saveAction_.setImageDescriptor(
                ImageDescriptor.createFromFile(SQLQueryView.class, "save.gif")); //$NON-NLS-1$	
        
        editAction_.setText(QueryUIMessages.getString("SQLQueryView.edit")); //$NON-NLS-1$
		editAction_.setToolTipText(QueryUIMessages.getString("SQLQueryView.edit")); //$NON-NLS-1$
        editAction_.setImageDescriptor(
                ImageDescriptor.createFromFile(SQLQueryView.class, "editor.gif")); //$NON-NLS-1$
		
		revertAction_.setText(QueryUIMessages.getString("SQLQueryView.revert")); //$NON-NLS-1$
		revertAction_.setToolTipText(QueryUIMessages.getString("SQLQueryView.revert")); //$NON-NLS-1$
        revertAction_.setImageDescriptor(
                ImageDescriptor.createFromFile(SQLQueryView.class, "undo_edit.gif")); //$NON-NLS-1$
        
        IToolBarManager toolManager = getViewSite().getActionBars()
        		.getToolBarManager();
		toolManager.add(revertAction_);
		toolManager.add(editAction_);
        toolManager.add(saveAction_);
    }
    
    /**
     * Sets the help context each time focus comes in: the handler's id for VIEW_ID when it has
     * one, else a fixed fallback id.
     */
    public void setFocus () {
        if (sqlTextArea_ != null && !sqlTextArea_.isDisposed()) {
            sqlTextArea_.setFocus();
            if (infopopHandler_ != null) {
            	String contextId = infopopHandler_.getContextId(SQLQueryView.VIEW_ID);
	        	if (contextId != null) {
	        		PlatformUI.getWorkbench().getHelpSystem().setHelp(sqlTextArea_, contextId);
	        	} else {
	        		PlatformUI.getWorkbench().getHelpSystem().setHelp(sqlTextArea_, "dummy");
	        	}
        	} else {
        		PlatformUI.getWorkbench().getHelpSystem().setHelp(sqlTextArea_, "dummy");
        	}
        }
    }
    
    /**
     * Edit is enabled exactly when the argument is true; Save and Revert are not touched here.
     */
    public void setReadOnly(boolean readOnly) {
    	isReadOnly_ = readOnly;
    	editAction_.setEnabled(readOnly);
    }
    
    /**
     * A null query only clears query_ and leaves the title as it was; otherwise the title becomes
     * the localized title, a space and the query's path name.
     */
    public void setQuery (Query query) {
        query_ = query;
		if (query_ != null) {
			QueryResourceHelper helper = QueryResourceConstructionUtil.createQueryResourceHelper(query_);
	        setPartName(QueryUIMessages.getString("SQLQueryView.SQL_Query_Title") + " " + helper.getPathName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
    }
    
    /**
     * <p>Determines whether the given selected object is a free form query that differs
     * from the query currently shown in this view.
     * 
     * @param object the selected object to be compared to the previous selected object.
     * @return return true if the object has changed.
     */
    public boolean hasObjectSelectionChanged(Object object) {
    	// Anything that is not a FreeFormQuery gives false; for a free-form query the test is
    	// identity, so an equal but distinct object counts as changed.
    	boolean objectChanged = false;
    	if (object instanceof FreeFormQuery) {
    		objectChanged = object != query_;
    	}
    	return objectChanged;
    }
    
    public  ISelection getSelected () {
        if (query_ != null) {
            return new StructuredSelection(query_);
        }
        return null;
    }
    
    /**
     * A null argument sets the field to null but leaves the text area showing its old text.
     */
    public void setSQLQueryString(String sqlQuery) {
		sqlQueryString_ = sqlQuery;
		if (sqlQueryString_ != null) {
			sqlTextArea_.setText(sqlQueryString_);
		}
    }
    
	private void loadSQLQueryExtensions() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = 
            registry.getExtensionPoint(EXTENSION_ID);
        IExtension[] extensions = extensionPoint.getExtensions();
        loadConfirationElements (extensions);
	}
	
    /**
     * Only the first configuration element of each extension is used; objects that do not
     * implement ISQLQuerySaveExtension are dropped, and one that fails to load is printed and
     * skipped without stopping the loop.
     */
    private void loadConfirationElements (IExtension[] extensions) {
        sqlQuerySaveExtensions_ = new Vector();
        for (int index = 0; index < extensions.length; index++) {
            IExtension _extension = extensions[index];
            IConfigurationElement[] elements = 
                _extension.getConfigurationElements();
            IConfigurationElement element = elements[0];
            try {
				Object extensionObject = element.createExecutableExtension("class");
				if (extensionObject instanceof ISQLQuerySaveExtension) {
					sqlQuerySaveExtensions_.add(extensionObject);
				}
				
			} catch (CoreException e) {

				e.printStackTrace();
			}
        }
	}
	
	private void loadInfopopExtensions() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = 
            registry.getExtensionPoint(INFOPOP_EXTENSION_ID);
        IExtension[] extensions = extensionPoint.getExtensions();
        loadInfopopElements (extensions);
	}
	
	/**
	 * Asks before the shown query is left; the question is skipped when no query is shown or the
	 * same object is chosen again. contributedAction is passed on to saveFreeFormQuery to pick
	 * saveQueryToDB over saveQuery.
	 */
	public void promptUsersToSaveQuery (Object newSelectedObject, boolean contributedAction) {
        if (query_ == null || newSelectedObject == query_) {
        	return;
        } else {
        	//  There is a valid free form query and its not the selected object
			sqlQueryString_ = sqlTextArea_.getText().trim();
			// Both sides are trimmed here, so a snapshot "SELECT 1 " against text "SELECT 1"
			// counts as unchanged and no dialog opens.
			if (previousSQLQueryString_ != null
					&& !sqlQueryString_.equals(previousSQLQueryString_.trim()) 
					&& sqlQuerySaveExtensions_ != null) {
				// The query's name fills the placeholder of the localized message; a No answer
				// leaves the text and snapshot as they are.
				boolean saveQuery = MessageDialog.openQuestion(getViewSite().getShell(), QueryUIMessages
						.getString("SQLQueryView.SaveTitle"), MessageFormat.format(QueryUIMessages
						.getString("SQLQueryView.SaveMessage"), new String[] { query_
						.getName() }));
				if (saveQuery) {
					saveFreeFormQuery(contributedAction);
        		}
        	}
        }
    }
	
	
	
	/**
	 * Loading stops at the first InfopopExtension, so later handlers are never created; failures
	 * are printed and the next extension tried.
	 */
	private void loadInfopopElements(IExtension[] extensions) {
		for (int index = 0; index < extensions.length; index++) {
            IExtension _extension = extensions[index];
            IConfigurationElement[] elements = 
                _extension.getConfigurationElements();
            IConfigurationElement element = elements[0];
            try {
				Object infopopHandler = element.createExecutableExtension("class");
				if (infopopHandler instanceof InfopopExtension) {
					infopopHandler_ = (InfopopExtension)infopopHandler;
					break;
				}
			} catch (CoreException e) {

				e.printStackTrace();
			}
		}
    }

	/**
	 * Handing the extensions the snapshot text only happens when sqlQueryString_ differs from it,
	 * which needs a save or prompt after Edit; typed text alone leaves them equal.
	 */
	class RevertAction extends Action {
	
		public RevertAction() {
		}
		
		public void run() {
		revertAction_.setEnabled(false);
		if (! sqlQueryString_.equals(previousSQLQueryString_) && sqlQuerySaveExtensions_ != null) {
				Iterator saveExtensions = sqlQuerySaveExtensions_.iterator();
				while (saveExtensions.hasNext()) {
					ISQLQuerySaveExtension extension = (ISQLQuerySaveExtension)saveExtensions.next();
					extension.revertQuery(query_, previousSQLQueryString_);
				}
			}
			// The snapshot becomes the shown text again and the view returns to the locked state
			// with only Edit enabled.
			sqlQueryString_ = previousSQLQueryString_;
			sqlTextArea_.setText(previousSQLQueryString_);
			sqlTextArea_.setEditable(false);
			saveAction_.setEnabled(false);
			editAction_.setEnabled(true);
		}
	};

	class SaveAction extends Action {
		
		public SaveAction() {
		}
	
        public void run () {
        	saveFreeFormQuery(false);
        }
	}
	
	/**
	 * Reads and trims the text; when a snapshot exists and the text differs, each extension gets
	 * it and the snapshot moves to it. Example: snapshot "SELECT a", text " SELECT b " gives
	 * "SELECT b" to every extension and makes it the new snapshot.
	 */
	private void saveFreeFormQuery (boolean contributedAction) {
		sqlQueryString_ = sqlTextArea_.getText().trim();
		if (previousSQLQueryString_ != null && ! sqlQueryString_.equals(previousSQLQueryString_)
        		&& sqlQuerySaveExtensions_ != null) {
			Iterator saveExtensions = sqlQuerySaveExtensions_.iterator();
			while (saveExtensions.hasNext()) {
				ISQLQuerySaveExtension extension = (ISQLQuerySaveExtension)saveExtensions.next();
				if (contributedAction) {
					extension.saveQueryToDB(query_, sqlQueryString_);
				} else {
					extension.saveQuery(query_, sqlQueryString_);
				}
        		previousSQLQueryString_ = sqlQueryString_;
			}
        }
  		// Whether or not anything was saved, the view goes back to read-only with only Edit
  		// enabled.
  		sqlTextArea_.setEditable(false);
        saveAction_.setEnabled(false);
		revertAction_.setEnabled(false);
        editAction_.setEnabled(true);
	}
	
	class EditAction extends Action {
		
		public EditAction() {
		}
	
        public void run () {
            sqlTextArea_.setEditable(true);
            saveAction_.setEnabled(true);
            revertAction_.setEnabled(true);
            editAction_.setEnabled(false);
            // This snapshot is the base that Save, Revert and the save prompt compare against.
            previousSQLQueryString_ = sqlQueryString_;
        }
	}
};
