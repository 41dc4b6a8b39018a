/*
 * Shows a form field's attachments in a table and offers add, delete, open, open-with, save-as and
 * description edits through buttons, a context menu, double-click and file drag and drop. The
 * table is rebuilt by querying the attachment artifact type for the current CQEntity and field.
 * Each change goes through AttachmentManager, and its ActionResult is handed to the form by
 * handleActionResult. When the entity is editable, the button and menu add, delete and description
 * edits are also recorded in redoList_, which holds the CQEntity used to key cached FileHandlers.
 * update() is the central refresh: it re-primes rows, refreshes the redo entity and button states,
 * and links the shared file-change listener to cached handlers, so that edits to opened files
 * re-prime the table; session restore and dispose rework those handlers first.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.ui.attachments.AttachmentManager;
import com.ibm.rational.clearquest.ui.attachments.FileHandler;
import com.ibm.rational.clearquest.ui.attachments.IFileChangeListener;
import com.ibm.rational.clearquest.ui.details.ActionExecuter;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.clearquest.ui.util.CQAttachmentActionRedoList;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiButton;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiAttachmentWidgetImpl;
import com.rational.clearquest.cqjni.CQEntity;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.PlatformUI;

/**
 * The CQActionGuiAttachmentWidget wraps and encapsulates the user interface functionality of a
 * CQAttachmentWidget. This is an user interface (UI) representation that is used to add delete and
 * open ClearQuest attachments in DCT forms.
 */
public class CQActionGuiAttachmentWidget extends ActionGuiAttachmentWidgetImpl {
	
	
	/**
	 * Used by isLocalFile: an attachment file name that contains it is treated as a local path
	 * rather than a stored attachment name. dragStart also uses it to build a temporary directory
	 * path.
	 */
	static final String FILE_SEPARATOR = System.getProperty("file.separator");
	
	/**
	 * Context menu actions stay null until the first getContextMenuActions call creates them
	 * through createActions; their enabled state is recomputed on every later call.
	 */
	Action deleteMenuAction = null;
	Action openMenuAction = null;
	Action saveMenuAction = null;
	Action addMenuAction = null;
	ActionContributionItem openWithMenuAction = null;
	Action editDescriptionAction = null;
	/**
	 * Records attachment changes while the entity is editable, and holds the CQEntity that
	 * linkToExistingFileHandlers, updateAttachmentManager and cleanupFileHandlers use to look up
	 * cached file handlers.
	 */
	CQAttachmentActionRedoList redoList_ = new CQAttachmentActionRedoList();
	
	/**
	 * One listener is shared by every FileHandler this widget opens or links. It must keep the
	 * same identity so that the contains check in linkToExistingFileHandlers and the removal in
	 * cleanupFileHandlers both match it.
	 */
	IFileChangeListener fileChangeListener_;
	
	/**
	 * Enabled by updateButtons only while the table has rows.
	 */
	Button openWithDropDownMenuButton_ = null;
	
	/**
	 * Create an instance of a CQActionGuiAttachmentWidget
	 */
	public CQActionGuiAttachmentWidget() {
		super();
	}
	
	/**
	 * @see ActionGuiAttachmentWidgetImpl
	 */
	public CQActionGuiAttachmentWidget(WidgetLabel label, ActionGuiTableWidget table, EList buttons, Button openWithDropMenuButton, FormField parameter) {
		// init runs after super has stored the table, buttons and parameter, because it reads all
		// three.
		super(label, table, buttons, parameter);
		openWithDropDownMenuButton_ = openWithDropMenuButton;
		init();
	}
	
	protected void addDNDSupport() {
		// DROP_DEFAULT is accepted so that dragEnter can turn a plain drag into a copy.
		int operations = DND.DROP_COPY | DND.DROP_DEFAULT;
		
		DropTarget target = new DropTarget(((Table) getTable().getWidget()), operations);
		target.addDropListener(new DropTargetAdapter() {
			FileTransfer fileTransfer = FileTransfer.getInstance();
			public void dragEnter(DropTargetEvent event) {
				// A drag without modifier keys arrives as DROP_DEFAULT and is changed to a copy,
				// the only concrete operation this target accepts.
				if (event.detail == DND.DROP_DEFAULT)
					event.detail = DND.DROP_COPY;
			}
						
			public void drop(DropTargetEvent event) {
				// Only file lists are handled; for FileTransfer, event.data is a String array of
				// file paths.
				if (fileTransfer.isSupportedType(event.currentDataType)) {
					String [] files = (String[])event.data;
					if (files != null && files.length > 0) {
						try {
							doAddFromDrop(files);
						} catch (ProviderException e) {
							// Errors are reported as provider output events rather than thrown,
							// because this runs inside an SWT event callback.
							ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
						}
					}
				}
			}
		});
		target.setTransfer(new Transfer[] { FileTransfer.getInstance() });
		
		// Rows dragged out of the table are offered as a move of local file paths.
		DragSource source = new DragSource((Table) getTable().getWidget(), DND.DROP_MOVE);
		source.setTransfer(new Transfer[] {FileTransfer.getInstance() });
		source.addDragListener(new DragSourceAdapter() {
			String [] fileNames = null;
			
			public void dragStart(DragSourceEvent event) {
				String tempDir = System.getProperty("java.io.tmpdir") + FILE_SEPARATOR;
				Iterator i = getTable().getSelectedItems().iterator();
				Vector goodFileNames = new Vector();
				FileHandler fileHandler = null;
				CQAttachmentArtifact art = null;
				int count = 0;
				while (i.hasNext()) {
					try {
						// Each selected attachment is saved to a local file through
						// AttachmentManager.save. One that fails is reported and left out, so
						// three selected rows with one failure give two paths.
						art = (CQAttachmentArtifact)i.next();
						fileHandler = AttachmentManager.save(art, getProviderLocation());
						goodFileNames.add(fileHandler.getFile().getPath());
					} catch (ProviderException e) {
						ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
					}
					count++;
				}
				// dragSetData hands over the array built here, so the paths always come from the
				// latest dragStart.
				fileNames = new String[goodFileNames.size()];
				goodFileNames.toArray(fileNames);
			}
			
			public void dragSetData(DragSourceEvent event) {
				event.data = fileNames;
			}
		});
	}
	
	private void init() {
		// Buttons start enabled only when a parameter exists and maps to a non-empty provider
		// field name; updateButtons later sets each button type on its own.
		enableButtons(getParameter() != null && doesParmHaveProviderValue());
		
		((Table)table.getWidget()).addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				// A double-click opens every selected row, using the editor chosen by the
				// preference in doOpenAttachment.
				EList selectedItems = table.getSelectedItems();
				//do nothing if no items are selected
				if (selectedItems.isEmpty()) return;
				try {
					doOpenAttachment();
				} catch (ProviderException e1) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e1);
				}
			}
		});	
	}
	
	private void linkToExistingFileHandlers() {
		// Attaches the shared listener to every FileHandler cached for the current entity,
		// including handlers opened before this refresh. The contains check keeps a handler from
		// holding the listener twice, so one file change re-primes the table only once. Without an
		// entity, nothing is linked.
		CQEntity entity = redoList_.getCQEntity();
		if (entity == null) 
			return;
		List handlers = AttachmentManager.getHandlersFromCache(entity);
		
		if (handlers.isEmpty()) return;
		IFileChangeListener listener = getFileChangeListener();
		Iterator iter = handlers.iterator();
		
		FileHandler current;
		while (iter.hasNext()) {
			current = (FileHandler)iter.next();
			if (current.getListeners().contains(listener)) {
				continue;
			}
			current.addFileChangeListener(listener);
		}
	}
	
	/**
	 * True only when the form field maps to a provider field name; null and the empty string both
	 * count as no mapping. Every add and row action depends on this.
	 */
	private boolean doesParmHaveProviderValue() {
		if (getParameter() != null) {
			if ((getParameter().getProviderFieldName() != null) && (getParameter().getProviderFieldName().length() > 0)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Given the local full path file name the name of the attached file.
	 * @param fileFullPath The full path of the file.
	 * @return String The attachment name.
	 */
	private String getFileNameFromLocal(String fileFullPath) {
		// Returns only the last path segment, for example "/tmp/a/report.txt" gives "report.txt".
		File file = new File(fileFullPath);
		return file.getName();
	}
	
	/**
	 * @see ActionGuiWidget
	 */
	public EList getContextMenuActions() {
		// by default an artifact may be considered locally mastered if there is no
		// artifact at this time so we start with that
		try {
			// With no artifact yet, the widget is treated as locally mastered, so add stays
			// possible on a record that is being created.
			boolean isLocallyMastered = true;
			if (getArtifact() != null) {
				isLocallyMastered = (((CQArtifact)getArtifact()).isMasteredLocally());
			}

			if (contextMenuActions == null) {
				createActions();
			}
			
			// Row actions need a selection and a mapped field. Delete and edit description also
			// need local mastering, and add needs only mapping and mastering. For example, one
			// selected row on a record that is not mastered locally leaves open and save enabled,
			// but delete disabled.
			boolean canEnableActions = (getTable().getSelectedItems().size() > 0) && doesParmHaveProviderValue(); 
			deleteMenuAction.setEnabled(
					canEnableActions && 
					isLocallyMastered
					);
			openMenuAction.setEnabled(canEnableActions);
			// Open-with is hidden instead of disabled, because it is a contribution item rather
			// than an Action.
			openWithMenuAction.setVisible(canEnableActions);
			saveMenuAction.setEnabled(canEnableActions);
			addMenuAction.setEnabled(doesParmHaveProviderValue() && isLocallyMastered);
			editDescriptionAction.setEnabled(canEnableActions && isLocallyMastered);
		} catch (ProviderException e) {
		}
		// If isMasteredLocally throws, the enabling steps are skipped and the list is returned as
		// it stands, which is null if it was never created.
		return contextMenuActions;
	}
	
	private void createActions() {
		// Each action calls its do method and reports a ProviderException as an output event. Only
		// add also refreshes the whole widget afterwards.
		addMenuAction = new Action(Messages.getString("AttachmentMenu.add.label"), ImageDescriptor.createFromFile(CQActionGuiAttachmentWidget.class, "add_attachment.gif")) {
			public void run() {
				try {
					doAddAttachment();
					CQActionGuiAttachmentWidget.this.update();
				} catch (ProviderException e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
				}
			}
		};
		deleteMenuAction = new Action(Messages.getString("AttachmentMenu.delete.label"), ImageDescriptor.createFromFile(CQActionGuiAttachmentWidget.class, "delete.gif")) {
			public void run() {
				try {
					doRemoveAttachment();
				} catch (ProviderException e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
				}
			}
		};
		
		openMenuAction = new Action(Messages.getString("AttachmentMenu.open.label"), ImageDescriptor.createFromFile(CQActionGuiAttachmentWidget.class, "open.gif")) {
			public void run() {
				try {
					doOpenAttachment();
				} catch (ProviderException e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
				}
			}
		};

		saveMenuAction = new Action(Messages.getString("AttachmentMenu.saveas.label"), ImageDescriptor.createFromFile(CQActionGuiAttachmentWidget.class, "save.gif")) {
			public void run() {
				try {
					doSave();
				} catch (ProviderException e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
				}
			}
		};
		
		editDescriptionAction = new Action(Messages.getString("AttachmentMenu.editDescription"), ImageDescriptor.createFromFile(CQActionGuiAttachmentWidget.class, "editor.gif")) {
			public void run() {
				try {
					doEditDescription();
				} catch (ProviderException e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
				}
			}			
		};
			
		// Its run does nothing; the visible entry of the open-with item is built in fill.
		Action defaultEditorAction = new Action("Default text editor") {
			public void run() {
				
			}
		};
		
		openWithMenuAction = new ActionContributionItem(defaultEditorAction) {

			// Builds a cascading open-with item whose submenu lists the editors for the current
			// selection through fillEditorMenu. Because isDynamic returns true, the JFace menu
			// manager refills it when the menu is rebuilt, so the list follows the selection.
			public void fill(Menu menu, int index) {
				getTable().getSelectedItems();
				
				MenuItem item;
				item = new MenuItem(menu, SWT.CASCADE, index);
				item.setText(Messages.getString("AttachmentMenu.openWith.label"));
				item.setImage(ImageDescriptor.createFromFile(CQActionGuiAttachmentWidget.class, "open.gif").createImage());
				Menu subMenu = new Menu (menu.getShell (), SWT.DROP_DOWN);
				
				fillEditorMenu(subMenu);				
				item.setMenu(subMenu);
			}
			
			/* (non-Javadoc)
			 * @see org.eclipse.jface.action.ActionContributionItem#isDynamic()
			 */
			public boolean isDynamic() {
				// always return true since we are a dynamic menu
				return true;
			}
		};
		// The insertion order is the menu layout: add, then delete, then open and open-with, then
		// save-as and edit description, with separators between groups.
		contextMenuActions = new BasicEList();
		contextMenuActions.add(addMenuAction);
		contextMenuActions.add(new Separator());
		contextMenuActions.add(deleteMenuAction);
		contextMenuActions.add(new Separator());
		contextMenuActions.add(openMenuAction);
		contextMenuActions.add(openWithMenuAction);
		contextMenuActions.add(new Separator());
		contextMenuActions.add(saveMenuAction);
		contextMenuActions.add(editDescriptionAction);
	}
	
	private void createMenuItemFromDescriptor(final IEditorDescriptor desc, Menu menu) {
		
		// Editors are matched by label ignoring case, so an editor whose label is already listed
		// is not added a second time.
		if (editorExists(menu, desc)) return;
				
		MenuItem item = new MenuItem(menu, SWT.NONE);
		item.setText(desc.getLabel());
		
		ImageDescriptor image = null;
		// The icon for other editors comes from the registry, looked up by the file name of the
		// first selected attachment. If that lookup gives null, the descriptor's own image is
		// used. The system external editor and the default text editor always use their own image.
		if (!desc.getId().equals("org.eclipse.ui.systemExternalEditor") &&
				!desc.getId().equals("org.eclipse.ui.DefaultTextEditor")) {
			CQAttachmentArtifact art = (CQAttachmentArtifact)getTable().getSelectedItems().get(0);
			IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();
			image = registry.getImageDescriptor(art.getAttachmentFileName());
		}		
		item.setImage(image != null ? image.createImage() : desc.getImageDescriptor().createImage());
		
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A chosen editor ID bypasses the external-editor preference that the no-argument
				// doOpenAttachment applies.
				doOpenAttachment(desc.getId());				
			}
		});
	}
	
	private IEditorDescriptor getEditorDescriptor(String editorID) {
		IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();
		// IEditorRegistry.findEditor returns null for an unknown ID.
		return registry.findEditor(editorID);
	}
	
	/**
	 * Sets the same state on every button, whatever its type.
	 */
	void enableButtons(boolean enabled) {
		ActionGuiButton button;
		Iterator iter = buttons.iterator();
		while (iter.hasNext()) {
			button = (ActionGuiButton) iter.next();
			button.setEnabled(enabled);
		}
	}

	private void showErrorMessage(String message) {
		// Opens a modal error dialog with a null parent shell.
		MessageDialog.openError(null, Messages.getString("Dialog.title"), message);
	}
		
	/**
	 * @see ActionGuiAttachmentWidgetImpl
	 */
	protected void performAction(ActionGuiButton buttonWidget) {
		try {
			// The cases are formfield button types, the same codes used in updateButtons.
			switch (buttonWidget.getButtonType()) {
			case com.ibm.rational.dct.core.formfield.Button.OPEN_ATTACHMENT_BUTTON_TYPE:
				doOpenAttachment();
				break;
			case com.ibm.rational.dct.core.formfield.Button.ADD_ATTACHMENT_BUTTON_TYPE:
				doAddAttachment();
				break;
			case com.ibm.rational.dct.core.formfield.Button.DELETE_ATTACHMENT_BUTTON_TYPE:
				// Checked here, and again in doRemoveAttachment, so the message also appears when
				// nothing is selected, where doRemoveAttachment would return before its own check.
				if (hasModifyActionDefined())
					doRemoveAttachment();
				else
					showErrorMessage(Messages.getString("AttachmentAction.noModifyForDelete.message"));
				break;
			// Button types other than these four fall through the switch with no effect.
			case com.ibm.rational.dct.core.formfield.Button.SAVEAS_ATTACHMENT_BUTTON_TYPE:
				doSave();
				break;
			}
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, e);
		}
			
	}
		
	ActionResult execute(ActionWidget actionWidget, EList artifactList, ParameterList prmList,
			ProviderLocation providerLocation) {	
		// Runs the action with two fixed flags and refreshes the widget only on success; the
		// result is returned either way.
		ActionResult actionResult = ActionExecuter.execute(actionWidget,
				artifactList, prmList, providerLocation, true, false);
		if (actionResult.isSuccess()) {
			update();
		}

		return actionResult;
	}

	/**
	 * Follows the same route as doAddAttachment, but with the dropped paths and no redo record.
	 * For a creator action, the entity and provider location go to AttachmentManager; otherwise
	 * the artifact does. The widget always updates afterwards.
	 */
	void doAddFromDrop(String [] files) throws ProviderException {
		ActionResult result = null;
		// hasModifyActionDefined returns true when there is no artifact, so a record being created
		// can always receive attachments.
		if (!hasModifyActionDefined()) {
			showErrorMessage(Messages.getString("AttachmentAction.noModifyForAdd.message"));
			return;
		}
		if (isCreatorAction())
			result = AttachmentManager.create(getCQEntity(), files, getFieldName(), getProviderLocation());
		else {
			result = AttachmentManager.create(getArtifact(), files, getFieldName());
		}
		handleActionResult(result);
		update();
	}
	
	/**
	 * Add a new attachment to the current artifact and assign an attachment description.
	 * @throws ProviderException
	 */
	void doAddAttachment() throws ProviderException {
		ActionResult result = null;
		if (!hasModifyActionDefined()) {
			showErrorMessage(Messages.getString("AttachmentAction.noModifyForAdd.message"));
			return;
		}
		// Copied before the create, so that findNewAttachment can compare this snapshot with the
		// table as it stands after handleActionResult.
		List currentItems = new BasicEList(getTable().getItems());
		if (isCreatorAction())
			result = AttachmentManager.create(getCQEntity(), getFieldName(), getProviderLocation());
		else 
			result = AttachmentManager.create(getArtifact(), getFieldName());
		handleActionResult(result);
		
		// The first row missing from the snapshot is recorded in redoList_; it is null if no row
		// was added.
		if (isEntityEditable()) {
			CQAttachmentArtifact addedAttachment = findNewAttachment(currentItems);
			redoList_.addAction(0, addedAttachment);
		}
	}
	
	/**
	 * @see ActionGuiAttachmentWidgetImpl
	 */
	void primeTable() {
		// Rows are rebuilt from scratch. Names containing the path separator get their size set
		// from local disk by setLocalInfo, and each row is linked to the owning artifact. A
		// ProviderException is reported and leaves the rows added so far.
		getTable().removeAll();
		CQAttachmentArtifact attachment;
		CQAttachmentArtifactType attachmentType;

		try {
			attachmentType = (CQAttachmentArtifactType)getArtifactType();
			EList attachments = attachmentType.query(getCQEntity(), null, getParameter().getProviderFieldName());
			Iterator iter = attachments.iterator();
			while (iter.hasNext()) {
				attachment = (CQAttachmentArtifact)iter.next();
				if (isLocalFile(attachment.getAttachmentFileName()))
					setLocalInfo(attachment);
				attachment.setCQArtifact((CQArtifact)getArtifact());
				addArtifact(attachment);
			}
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, e);
		}
	}
	
	EList getArtifactAsList() {
		// Returns an empty list when there is no artifact, never null.
		EList list = new BasicEList();

		if (getArtifact() != null)
			list.add(getArtifact());
		return list;
	}
	
	void doSave() throws ProviderException {
		EList selectedItems = getTable().getSelectedItems();
		//do nothing if no items are selected
		if (selectedItems.isEmpty()) return;
		
		// Saves every selected attachment; with an empty selection it returns at once.
		AttachmentManager.saveAs(selectedItems, getProviderLocation());
	}
	
	/**
	 * Returns the attachments that are not local files. If some of them are local files,
	 * the user is asked whether to go on without them; null is returned if not.
	 */
	EList checkLocalFiles(EList attachments) {
		List pfLocalNameList = new Vector();
		EList returnList = new BasicEList();
		Iterator i = attachments.iterator();
		while (i.hasNext()) {
			CQAttachmentArtifact a = (CQAttachmentArtifact)i.next();
			if (isLocalFile(a.getAttachmentFileName())) {
				pfLocalNameList.add(a.getAttachmentFileName());
			}
			else {
				returnList.add(a);
			}
		}
		// For example, with stored "a.txt" and local "/tmp/b.txt", the question lists
		// "/tmp/b.txt", and a yes returns only a.txt. When no file is local, the input list itself
		// is returned.
		if (pfLocalNameList.size() > 0) {
			String fileList = "";
			Iterator j = pfLocalNameList.iterator();
			while (j.hasNext())
				fileList += j.next() + "\n";
			if (!MessageDialog.openQuestion(getShell(),
					Messages.getString("Dialog.title"), MessageFormat.format(
							Messages
									.getString("AttachmentSaveAs.unCommitedFiles.message"),
							new String[] { fileList }))) {
				return null;
			}
			return returnList; 
		}
		return attachments;
	}
	
	/**
	 * Open the selected attachments, in the system external editor if the preference asks for it.
	 * @throws ProviderException
	 */
	void doOpenAttachment() throws ProviderException {
		String editorID = null;
		// When the preference is set, the system external editor is forced; otherwise null is
		// passed on to AttachmentManager.openFile.
		if (CQGlobalPreferencesUtil.getBooleanPreference("ALWAYS_USE_EXTERNAL_EDITOR")) {
			editorID = IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID;
		}
		doOpenAttachment(editorID);
	}
	
	private void doOpenAttachment(String editorID){
		EList selectedItems = getTable().getSelectedItems();
		//do nothing if no items are selected
		if (selectedItems.isEmpty()) return;
		
		Iterator iter = selectedItems.iterator();
		while (iter.hasNext()) {
			CQAttachmentArtifact attachment = (CQAttachmentArtifact)iter.next();
			// Each selected attachment is opened separately. Every non-null handler gets the
			// shared listener, so later changes to the opened file re-prime the table.
			FileHandler fileHandler = AttachmentManager.openFile(attachment, getParameter().getProviderFieldName(), getProviderLocation(), getShell(), editorID);
			if (fileHandler != null) {
				fileHandler.addFileChangeListener(getFileChangeListener());
			}
		}
	}
	
	private IFileChangeListener getFileChangeListener() {
		// Created once for the widget's lifetime; see fileChangeListener_ for why identity
		// matters.
		if (fileChangeListener_ == null) {
			fileChangeListener_ = new IFileChangeListener() {
				public void fileChanged(CQAttachmentArtifact art) {
					// Any change re-queries all rows, whichever attachment changed.
					primeTable();
				}
			};
		}
		
		return fileChangeListener_;
	}
	
	/**
	 * Allow editing of an attachment's description.
	 * @throws ProviderException
	 */
	void doEditDescription() throws ProviderException {
		EList selectedItems = getTable().getSelectedItems();
		// After the edit, findUpdatedItems picks the table rows that equal the previously selected
		// ones, and those are recorded.
		ActionResult result = AttachmentManager.editDescription(selectedItems, getProviderLocation());
		handleActionResult(result);
		
		if (isEntityEditable())
			redoList_.addAction(2, findUpdatedItems(selectedItems));
	}
	
	/**
	 * Removal and its result handling run only with a selection and a modify action. The record in
	 * redoList_ is added whenever the entity is editable, holding whatever was selected.
	 */
	void doRemoveAttachment() throws ProviderException {
		EList artifacts = getTable().getSelectedItems();
		if (!artifacts.isEmpty()) {
			if (!hasModifyActionDefined()) {
				showErrorMessage(Messages.getString("AttachmentAction.noModifyForDelete.message"));
				return;
			}

			ActionResult result = AttachmentManager.remove(artifacts, getProviderLocation());
			handleActionResult(result);
		}

		if (isEntityEditable())
			redoList_.addAction(1, artifacts);
	}
	
	ActionWidget createActionWidget(com.ibm.rational.dct.artifact.core.Action action)
			throws ProviderException {
		// Wraps an artifact action in a new ActionWidget from the core EMF factory.
		ActionWidget a = CoreFactory.eINSTANCE.createActionWidget();
		a.setAction(action);
		return a;
	}
	
	CQAttachmentAction createAttachmentAction(String actionName)
			throws ProviderException {
		return DctproviderFactory.eINSTANCE.createCQAttachmentAction(actionName);
	}
	
	ParameterList getParameterList(com.ibm.rational.dct.artifact.core.Action action)
			throws ProviderException {
		// The action's artifact, if any, is passed so its parameters can be resolved. The
		// attachment-field parameter is then preset to this widget's provider field name and
		// marked not required, so it needs no input.
		EList artifactList = new BasicEList();

		if (((CQAttachmentAction)action).getArtifact() != null)
			artifactList.add(((CQAttachmentAction)action).getArtifact());
		ParameterList prmList = action.getParameterList(artifactList, getProviderLocation());
		Iterator i = prmList.getParameterList().iterator();
		Parameter parm;
		while (i.hasNext()) {
			parm = (Parameter)i.next();
			if (parm.getDescriptor().getName().equals(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME)) {
				parm.setValue(getParameter().getProviderFieldName());
				parm.getDescriptor().setRequired(false);
			}
		}
		
		return prmList;
	}


	
	private CQEntity getCQEntity() throws ProviderException{
		// A creator action supplies the entity itself; otherwise it comes from the form's
		// artifact. Both paths cast, so an action or artifact of another type throws
		// ClassCastException.
		if (isCreatorAction())
			return ((CQArtifactCreatorAction)getParent().getForm().getAction()).getCQEntity();
		return ((CQArtifact)getParent().getForm().getArtifact()).getCQEntity();
	}
	
	private boolean isCreatorAction(){
		// Chooses between the two entity sources in getCQEntity and between the two create
		// overloads.
		return (getParent().getForm().getAction() instanceof CQArtifactCreatorAction);
	}
	/**
	 * @see ActionGuiAttachmentWidgetImpl
	 */
	public void update() {
		// Order matters. primeTable fills the rows that updateButtons checks through
		// tableHasItems, and updateRedoList stores the entity that linkToExistingFileHandlers uses
		// to read the handler cache.
		super.update();
		primeTable();
		updateRedoList();
		updateButtons();		
		linkToExistingFileHandlers();
	}
	
	
	/**
	 * Add and delete depend on local mastering and form editability, and are left untouched when
	 * there is no artifact. Open, save-as and the open-with drop-down need only rows. For example,
	 * a read-only form with rows enables open but disables add and delete. An exception is
	 * reported and leaves the remaining buttons unchanged.
	 */
	private void updateButtons(){
		try {
			boolean tableHasItems = !getTable().getItems().isEmpty();
			if (getArtifact() != null) {
				CQArtifact cqArt = (CQArtifact)getArtifact();
				boolean masteredLocal = cqArt.isMasteredLocally();
				boolean isEditable = getForm().isEditable();
				enableButton(com.ibm.rational.dct.core.formfield.Button.ADD_ATTACHMENT_BUTTON_TYPE, masteredLocal && isEditable);
				enableButton(com.ibm.rational.dct.core.formfield.Button.DELETE_ATTACHMENT_BUTTON_TYPE, masteredLocal && tableHasItems && isEditable);
			}
			enableButton(com.ibm.rational.dct.core.formfield.Button.OPEN_ATTACHMENT_BUTTON_TYPE, tableHasItems);
			enableButton(com.ibm.rational.dct.core.formfield.Button.SAVEAS_ATTACHMENT_BUTTON_TYPE, tableHasItems);
			openWithDropDownMenuButton_.setEnabled(tableHasItems);
		}catch (Exception e){
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		}
	}
	
	private void enableButton(int buttonType, boolean isEnabled){
		// A missing or disposed button is skipped.
		ActionGuiWidget w = getButton(buttonType);
		if ((w == null) || w.isDisposed()) return;
		((Button)w.getWidget()).setEnabled(isEnabled);
	}
	
	private ActionGuiWidget getButton(int buttonType) {
		// Returns the first button whose formfield Button parameter has the given type, or null.
		Iterator iter = buttons.iterator();
		ActionGuiWidget current = null;
		com.ibm.rational.dct.core.formfield.Button b = null;
		while (iter.hasNext()) {
			current = (ActionGuiWidget)iter.next();
			b = (com.ibm.rational.dct.core.formfield.Button)current.getParameter();
			if (b.getButtonType() == buttonType) {
				return current;
			}
		}
		return null;
	}
	
	private void updateRedoList() {
		// For an entity that is not editable, recorded changes are cleared. If the entity cannot
		// be read, the previously stored entity is kept.
		if (!isEntityEditable()) 
			redoList_.reset();
		
		try {
			redoList_.setCQEntity(getCQEntity());
		} catch (ProviderException e) {
			
		}
	}
	
	
	Shell getShell(){
		// Assumes the form's control is a Composite.
		return ((Composite)getParent().getForm().getControl()).getShell();
	}
	
	private boolean isLocalFile (String fName){
		// On Unix, "/tmp/a.txt" counts as local and "a.txt" does not; a name with only backslashes
		// is not local there.
		if (fName.indexOf(FILE_SEPARATOR) > -1)
			return true;
		return false;
	}

	/**
	 * @see ActionGuiAttachmentWidgetImpl
	 */
	public void setEnabled(boolean enableWidgets) {
		// Stores the flag in the inherited field and applies it to every button alike, without the
		// per-type rules of updateButtons.
		enabled = enableWidgets;
		ActionGuiButton bWidget;
		Iterator iter = buttons.iterator();
		while (iter.hasNext()) {
			bWidget = (ActionGuiButton) iter.next();
			bWidget.setEnabled(enableWidgets);
		}
	}

	private String getFieldName() {
		return getParameter().getProviderFieldName();
	}
	
	private void handleActionResult(ActionResult result) {
		// Only successful results are handed to the form, but the form is updated after failures
		// too.
		if (result.isSuccess()){
			// DO_NOT_DISPOSE is the message mode set on every successful result before it is passed
			// to the form.
			result.setMessageMode(ActionResult.DO_NOT_DISPOSE);
			getParent().getForm().setActionResult(result);
		}
		getParent().getForm().update();
	}
		
	private void setLocalInfo(CQAttachmentArtifact art) {
		if (! isLocalFile(art.getAttachmentFileName()))
			return;
		// The size comes from the handler's working file when one exists, otherwise from the
		// attachment path. File.length() gives 0 for a missing file, and a ProviderException from
		// getAttribute leaves the size unchanged.
		FileHandler fh = AttachmentManager.getHandlerForAttachment(art);
		try{
			Attribute attr = art.getAttribute(CQAttachmentArtifactType.ATTACHMENT_FILE_SIZE);
			if (attr != null) {
				File file = null;
				if (fh != null)
					file = fh.getFile();
				else
					file = new File(art.getAttachmentFileName());
				attr.setValue(String.valueOf(file.length()));
			}
		}catch (com.ibm.rational.dct.artifact.core.ProviderException pe){
			//do nothing if we didn't find the value
		} 
	}
	
	private boolean hasModifyActionDefined() {
		// Returns true with no artifact; otherwise true only if some action has type LB_MODIFY, so
		// an empty action list gives false.
		if (getArtifact() == null) 
			return true;
		CQAction action;
		EList actionList = getArtifact().getActionList();
		Iterator i = actionList.iterator();
		while (i.hasNext()) {
			action = (CQAction)i.next();
			if (action.getType() == Constants.LB_MODIFY)
				return true;
		}
		return false;
	}
	
	private boolean editorExists(Menu menu, IEditorDescriptor desc) {
		// Labels are compared ignoring case, so two editors whose labels differ only in case
		// appear once.
		MenuItem[] items = menu.getItems();
		String label = desc.getLabel();
		for (int i = 0; i < items.length; i++)
			if (items[i].getText().equalsIgnoreCase(label)) return true;
		return false;
	}
	
	public void fillEditorMenu(Menu parent) {
		
		EList selected = getTable().getSelectedItems();

		// An empty selection leaves the submenu empty; otherwise one entry is added for each
		// distinct editor label that AttachmentManager returns for the selection.
		if (selected.size() == 0) return;
		
		IEditorDescriptor[] editors= AttachmentManager.getAllEditorDescriptors(getTable().getSelectedItems());
		for (int i = 0; i < editors.length; i++)
			createMenuItemFromDescriptor(editors[i], parent);
	}
	
	private boolean isEntityEditable(){
		// Any exception, including a failure to get the entity, counts as not editable.
		boolean result = false;
		try{
			result = getCQEntity().IsEditable();
		}catch (Exception e){
			
		}
		return result;
	}
	
	private CQAttachmentArtifact findNewAttachment(List oldItems){
		// Returns the first current row that equals no snapshot row, for example old [A, B] and
		// new [A, B, C] give C; returns null when nothing is new.
		List newItems = getTable().getItems();
		Iterator newItemsIterator = newItems.iterator();
		CQAttachmentArtifact newItem = null;
		while (newItemsIterator.hasNext()){
			newItem = (CQAttachmentArtifact)newItemsIterator.next();
			
			Iterator oldItemsIterator = oldItems.iterator();
			CQAttachmentArtifact currentOldItem = null;
			boolean found = false;
			while (!found && oldItemsIterator.hasNext()){
				currentOldItem = (CQAttachmentArtifact)oldItemsIterator.next();
				if (newItem.equals(currentOldItem))
					found = true;
			}
			if (!found)
				return newItem;
		}	
		return null;
	}
	
	private EList findUpdatedItems(EList oldItems){
		// For each old item, the first current row equal to it is added. Old items no longer in
		// the table are dropped, and the result keeps the order of the old list.
		EList result = new BasicEList();
		List newItems = getTable().getItems();
		CQAttachmentArtifact oldItem = null;
		CQAttachmentArtifact newItem = null;
		
		Iterator oldItemsIterator = oldItems.iterator();
		boolean found = false;
		while (oldItemsIterator.hasNext()){
			oldItem = (CQAttachmentArtifact)oldItemsIterator.next();
			Iterator newItemsIterator = newItems.iterator();
			found = false;
			while (!found && newItemsIterator.hasNext()){
				newItem = (CQAttachmentArtifact)newItemsIterator.next();
				if (oldItem.equals(newItem)){
					found = true;
					result.add(newItem);
				}
			}
		}
		return result;
	}
	
	public void handleSessionRestored(){
		// Entity references are dropped from the rows and redo list, and cached handlers are moved
		// off the old entity. If the current entity is editable, it is stored and the recorded
		// changes are replayed, before a full update.
		clearAttachmentEntities();
		updateAttachmentManager();
		
		if (isEntityEditable()){
			CQEntity entity = null;
			try{
				entity = getCQEntity();
			} catch (ProviderException e){}
			redoList_.setCQEntity(entity);
			if (entity != null)
				redoList_.redoAll();
		}
		update();
	}
	
	private void clearAttachmentEntities(){
		redoList_.clearAllEntities();
		
		List items = new BasicEList(getTable().getItems());
		if (items.isEmpty()) 
			return;
		
		Iterator iter = items.iterator();
		CQAttachmentArtifact current = null;
		while (iter.hasNext()) {
			current = (CQAttachmentArtifact)iter.next();
			current.setCQEntity(null);
		}
	}
	
	private void updateAttachmentManager(){
		// Handlers cached under the old entity are removed from the cache, and each one's
		// attachment loses its entity reference. Those whose attachment still has an artifact get
		// the listener and are cached again; the rest are not re-cached.
		CQEntity entity = redoList_.getCQEntity();
		if (entity == null)	 
			return;
		List handlers = AttachmentManager.getHandlersFromCache(entity);
		AttachmentManager.removeFromCache(entity);
		 
		if (handlers.isEmpty()) 
			return;
		
		Iterator iter = handlers.iterator();
		FileHandler current = null;
		while (iter.hasNext()) {
			current = (FileHandler)iter.next();
			CQAttachmentArtifact attachment = current.getAttachmentArtifact();
			attachment.setCQEntity(null);
			if (attachment.getCQArtifact() != null){
				current.addFileChangeListener(getFileChangeListener());
				AttachmentManager.cacheAttachmentData(current);
			}
		}
	}

	
	/**
	 * @see ActionGuiAttachmentWidgetImpl
	 */
	public void dispose() {
		// After super.dispose, the cached handlers for the entity stop notifying this widget, so
		// file changes no longer re-prime a disposed table.
		super.dispose();
		cleanupFileHandlers();
	}
	private void cleanupFileHandlers(){
		// The handlers stay in the AttachmentManager cache; only the listener and the attachments'
		// entity references are cleared.
		CQEntity entity = redoList_.getCQEntity();
		if (entity == null)	return;
		List handlers = AttachmentManager.getHandlersFromCache(entity);
		if (handlers.isEmpty()) return;
		Iterator iter = handlers.iterator();
		FileHandler current = null;
		while (iter.hasNext()) {
			current = (FileHandler)iter.next();
			current.removeFileChangeListener(getFileChangeListener());
			current.getAttachmentArtifact().setCQEntity(null);
		}
	}
}
