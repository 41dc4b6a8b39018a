/*
 * Handles ClearQuest attachment work from the UI: opening attachment files in editors, saving
 * copies to disk, and adding, removing and re-describing attachments, each with its own dialogs
 * and progress monitors. An attachment whose name contains the platform path separator counts as
 * an uncommitted local file and goes to LocalFileHandler; any other attachment goes to
 * CommitedFileHandler. Opened files are kept in a static cache that maps each CQEntity to a list
 * of FileHandlers. openFile fills this cache, and the close and remove methods drain it. Add,
 * remove and description edits each build an ActionResult and log a command result event; the
 * batch versions nest one result per item and mark the parent ERROR when any item fails. Progress
 * dialogs run without forking, so their runnables run on the calling thread and can open message
 * boxes.
 */
package com.ibm.rational.clearquest.ui.attachments;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQAttachmentActionImpl;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.ui.details.dialogs.DetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.core.document.AttachmentOpenDelegator;
import com.ibm.rational.common.core.internal.CommonCorePlugin;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQAttachmentField;
import com.rational.clearquest.cqjni.CQAttachmentFields;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * Handles attachment tasks such as add, remove, save, open and description edits.
 */
public class AttachmentManager {

    /**
     * Static cache shared by every caller: each key is a CQEntity and each value is an EList of
     * FileHandlers for that entity's opened attachments. cacheAttachmentData is the only place
     * that adds keys, and the remove methods delete a key once its list is empty or is cleared as
     * a whole.
     */
    private static HashMap _attachmentCache = new HashMap();
    /**
     * Platform path separator. An attachment name that contains it is taken as a local file path
     * rather than a committed attachment name, and getFileNames uses it to join the chosen folder
     * to each file name.
     */
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    /**
     * Asks whether to open an attachment that exists only as a local, uncommitted file; it returns
     * true when the user answers yes.
     */
    private static boolean canOpenUncommittedFile() {
        return MessageDialog.openQuestion(WorkbenchUtils.getDefaultShell(), Messages
                .getString("Dialog.title"), Messages
                .getString("AttachmentOpen.uncommitedResource.message"));
    }

    /**
     * Open an attachment file
     * @param fieldName The field name that refers to the attachment
     */
    public static FileHandler openFile(CQAttachmentArtifact attachmentArtifact, String fieldName,
            ProviderLocation location, final Shell shell, String editorID) {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        // A handler already cached for this attachment is reused, so a second open skips loading
        // and reopens that handler's existing temp file.
        FileHandler fileHandler = getHandlerForAttachment(attachmentArtifact);
        try {
            String name = attachmentArtifact
                    .getAttributeAsString(CQAttachmentArtifactType.ATTACHMENT_NAME);
            if (fileHandler == null) {
                // The check looks only at whether the name contains the path separator; it does
                // not look for the file on disk.
                boolean fileExistsLocally = fileExistsLocally(name);
                if (fileExistsLocally) {
                    // This is a local file that needs to be opened
                    if (canOpenUncommittedFile()) {
                        fileHandler = new LocalFileHandler(attachmentArtifact, location);
                    } else {
                        // Declining the question returns null, and nothing is loaded or cached.
                        return null;
                    }
                } else {
                    fileHandler = new CommitedFileHandler(attachmentArtifact, location);
                }
                // A failed load returns null before any editor is opened or any cache entry is
                // made.
                result = fileHandler.load();
                if (!result.isSuccess()) {
                    return null;
                }
            }
            //Pass in the editor ID to indicate which editor to use to open the
            //attachment if it is of the specified type.
            Object editor = CommonCorePlugin.getDefault().getAttachmentHandler().open(
                    fileHandler.getTempFile(), editorID);
            // Only internal editors (IEditorPart) get an AttachmentOpenedEditorListener for this
            // attachment, shell and location, and only for them is the detail dialog minimized;
            // any other object returned by the opener gets neither.
            if (editor instanceof IEditorPart) {
                IEditorPart editPart = (IEditorPart) editor;
                editPart.getEditorSite().getPage().addPartListener(
                        new AttachmentOpenedEditorListener(editor, attachmentArtifact, shell, name,
                                location));
                minimizeDialog(shell, true);
            }
            // The editor is stored on the handler so getHandlerFromCache can later find the
            // handler from the editor part.
            fileHandler.setEditor(editor);
            // Caching happens only after a successful open, so closeOpenAttachments and
            // hasOpenUnsavedAttachments can then reach this handler through its entity.
            cacheAttachmentData(fileHandler);
            // The handler's file is marked for deletion when the JVM exits.
            fileHandler.getFile().deleteOnExit();
        } catch (Exception ex) {
            // If fileHandler is still null here, for example because getHandlerForAttachment
            // threw, the attachment's own name and the given location are reported instead.
            ProviderOutputEventConstructionFactory
                    .fireErrorEvent(
                            null,
                            LoggingConstants.LOGOUT,
                            MessageFormat
                                    .format(
                                            Messages
                                                    .getString("AttachmentManager.openAttachment.errorOpenEditor"),
                                            new String[] { fileHandler != null ? fileHandler.getFile().getName()
                                                    : attachmentArtifact.getAttachmentFileName() }));
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, LoggingConstants.LOGOUT, ex, LoggingConstants.LOG_FILES_ONLY,
                    fileHandler != null ? fileHandler.getProviderLocation() : location);
            result.setMessage(ex.getMessage());
            result.setReasonCode(ActionResult.ERROR);
        }
        // The handler is returned even after an exception has been reported; it is null only when
        // none was obtained, when the local-file question was declined, or when loading failed.
        return fileHandler;
    }

    /**
     * Changes the minimized state only when DialogManager knows a DetailDialog for this shell, so
     * shells of other windows are left alone.
     */
    static void minimizeDialog(Shell shell, boolean min) {
        DetailDialog dialog = DialogManager.getDialog(shell);
        if (dialog != null)
            shell.setMinimized(min);
    }

    /**
     * Drops every handler for the key's entity. Listeners are cleared on each handler first,
     * working on the copy from getHandlersFromCache, and then the whole entry is removed. The key
     * may be a CQEntity or a CQArtifact.
     */
    public static void removeFromCache(Object key) {
        EList handlers = getHandlersFromCache(key);
        if (handlers != null) {
            Iterator i = handlers.iterator();
            do {
                if (!i.hasNext())
                    break;
                FileHandler fileHandler = (FileHandler) i.next();
                fileHandler.getListeners().clear();
            } while (true);
        }
        primRemoveFromCache(key);
    }

    /**
     * Removes one handler. A CQArtifact key is mapped to its CQEntity to match how
     * cacheAttachmentData stores entries, and when this was the last handler the entity's entry is
     * removed so empty lists do not stay in the map.
     */
    static void removeFromCache(FileHandler fileHandler, Object key) {
        fileHandler.getListeners().clear();
        EList handlers = (EList) _attachmentCache.get(key instanceof CQArtifact ? ((CQArtifact) key)
                .getCQEntity()
                : key);
        if (handlers != null) {
            handlers.remove(fileHandler);
            if (handlers.size() == 0)
                primRemoveFromCache(key);
        }
    }

    /**
     * A key that is not a CQEntity is cast to CQArtifact and replaced by its entity, so any other
     * key type fails with a ClassCastException.
     */
    private static void primRemoveFromCache(Object key) {
        _attachmentCache
                .remove(key instanceof CQEntity ? key : ((CQArtifact) key).getCQEntity());
    }

    /**
     * Registers a handler under its attachment's entity and creates the list on first use. A
     * handler already in the list (compared with equals) is not added again, so repeated opens of
     * one attachment keep a single entry.
     */
    public static void cacheAttachmentData(FileHandler fileHandler) {
        EList handlers = null;
        CQEntity entity = fileHandler.getAttachmentArtifact().getCQEntity();
        if (!_attachmentCache.containsKey(entity)) {
            handlers = new BasicEList();
            _attachmentCache.put(entity, handlers);
        } else
            handlers = (EList) _attachmentCache.get(entity);
        if (!handlers.contains(fileHandler))
            handlers.add(fileHandler);
    }

    /**
     * Example: on a system whose separator is "/", "/tmp/log.txt" counts as local and "log.txt"
     * does not. Only the presence of the separator decides this.
     */
    private static boolean fileExistsLocally(String name) {
        if (name.indexOf(FILE_SEPARATOR) > -1)
            return true;
        return false;
    }

    /**
     * Saves the internal editor's content to disk.
     */
    public static void saveInternalEditor(Object editorPart) {
        // The argument must be an IEditorPart, as the cast requires. Saving uses a
        // NullProgressMonitor, so no progress is shown.
        IEditorPart editor = (IEditorPart) editorPart;
        editor.doSave(new NullProgressMonitor());
    }

    /**
     * Returns whether the editor should be saved before closing.
     */
    public static boolean shouldSaveOpenInternalEditor(Object editorPart) {
        // Anything that is not an IEditorPart, including null, yields false, so only dirty
        // internal editors ask to be saved.
        if (editorPart != null && editorPart instanceof IEditorPart) {
            IEditorPart editor = (IEditorPart) editorPart;
            return editor.isDirty();
        }
        return false;
    }

    /**
     * Returns a list of the keys of the attachment cache.
     * 
     * @return A Vector of objects.
     */
    private static List getAllCachedArtifacts() {
        // The keys are copied into a new list so callers can remove cache entries while iterating
        // over it.
        List list = new Vector();
        list.addAll((Collection) _attachmentCache.keySet());
        return list;
    }

    /**
     * Closes all attachments corresponding to edited artifact
     * 
     * @param artifact
     *            The artifact whose attachments are closed
     */
    public static void closeOpenAttachments(Object artifact, boolean save) {
        if (artifact == null)
            return;
        // This is a copy of the cached list, so removeFromCache inside the loop does not disturb
        // the iteration.
        EList list = getHandlersFromCache(artifact);
        if (list == null)
            return;
        Iterator ii = list.iterator();
        FileHandler attachmentFileHandler;
        while (ii.hasNext()) {
            attachmentFileHandler = (FileHandler) ii.next();
            // Each handler leaves the cache before its data is handled, so a failure further down
            // still leaves the cache without it.
            removeFromCache(attachmentFileHandler, artifact);
            if (save) {
                try {
                    // With save set, the handler's replace is called, and its temp file is then
                    // deleted only when the owning entity is not editable. For a CQArtifact
                    // without an entity the temp file is kept.
                    attachmentFileHandler.replace();
                    // The key is a CQArtifact or a CQEntity.
                    if (artifact instanceof CQEntity ? !((CQEntity) artifact).IsEditable()
                            : ((CQArtifact) artifact).hasCQEntity() && !((CQArtifact) artifact).getCQEntity().IsEditable())
                        attachmentFileHandler.deleteTempFile();
                } catch (ProviderException ex) {
                    // A failure is reported but does not stop the loop, and the editor is still
                    // closed below.
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
                } catch (CQException ex) {
                    ex.printStackTrace();
                }
            } else
                attachmentFileHandler.deleteTempFile();
            // Internal editors are closed last, after the handler is out of the cache and its data
            // has been handled.
            if (attachmentFileHandler.hasInternalEditor())
                attachmentFileHandler.closeEditor();
        }
    }

    /**
     * 
     * @param key
     * @return boolean Whether or not there are open Internal editors with unsaved data
     */
    public static boolean hasOpenUnsavedAttachments(Object key) {
        FileHandler handler;
        // A key with no cache entry gives an empty list here, so the method returns false.
        EList handlers = getHandlersFromCache(key);
        if (handlers != null && !handlers.isEmpty()) {
            Iterator ii = handlers.iterator();
            while (ii.hasNext()) {
                handler = (FileHandler) ii.next();
                // The method returns at the first handler that needs saving, without checking the
                // rest.
                if (handler.needsSaving())
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns a list of FileHandlers representing the temporary copy of an attachments data. Attachments are cached
     * with the CQEntity as the primary key. The values for each key is a list of FileHandlers.
     * 
     * @param artifact
     *            The cq artifact whose attachment list is needed.
     * @return A copy of the list of cached attachments, or null if artifact is null
     */
    public static EList getHandlersFromCache(Object artifact) {
        // A null argument gives null, but a key with no entry gives an empty list. Changing the
        // returned list does not change the cache, although the handlers in it are shared.
        if (artifact == null)
            return null;
        EList list = new BasicEList();
        // A CQArtifact is looked up through its CQEntity, because entries are stored by entity.
        EList realList = (EList) _attachmentCache
                .get(artifact instanceof CQEntity ? artifact : ((CQArtifact) artifact)
                        .getCQEntity());
        if (realList != null)
            list.addAll(realList);
        return list;
    }

    /**
     * Returns the FileHandler for a file-editor pair specified. This method is used for closing internal editors.
     * 
     * @param artifact
     *            The cq artifact.
     * @param editorPart
     *            The editor for the artifact.
     * @return The handler associated with this file-editor pair.
     */
    static FileHandler getHandlerFromCache(CQArtifact artifact, Object editorPart) {
        // Searches every entity's list and compares editors by reference, so the first handler
        // holding this exact editor part is returned whatever artifact is passed.
        Iterator ii = _attachmentCache.values().iterator();
        while (ii.hasNext()) {
            EList handlerList = (EList) ii.next();
            Iterator hListIter = handlerList.iterator();
            while (hListIter.hasNext()) {
                FileHandler handler = (FileHandler) hListIter.next();
                if (editorPart == handler.getEditor())
                    return handler;
            }
        }
        return null;
    }

    /**
     * Saves a file to the specified location.
     * 
     * @param path
     *            The path of the file
     */
    public static ActionResult saveAs(CQAttachmentArtifact artifact, ProviderLocation location,
            String path) {
        // A fresh handler is built for each save instead of using the cached one, chosen by the
        // same local-or-committed rule as createHandler.
        FileHandler handler = createHandler(artifact, location);
        return handler.saveFile(path);
    }

    /**
     * Saves one or more files to a specified location.
     */
    public static void saveAs(final EList attachments, final ProviderLocation location) {
        // Any count other than one, including zero, asks for a directory instead of a file name;
        // with zero attachments the loop saves nothing.
        if (attachments.size() != 1) {
            DirectoryDialog directory = new DirectoryDialog(WorkbenchUtils.getDefaultShell(),
                    SWT.SAVE);
            // set title
            directory.setText(Messages.getString("Attachment.multiple.save.dialog.title"));
            // open dialog
            String dirPath = directory.open();

            // Cancelling the directory dialog returns without saving anything.
            if (dirPath == null)
                return;

            Iterator ii = attachments.iterator();
            while (ii.hasNext()) {
                CQAttachmentArtifact attachment = (CQAttachmentArtifact) ii.next();
                // A local attachment keeps only its last path segment: "/tmp/a/b.txt" saved to
                // "/home/u" becomes "/home/u/b.txt". A committed attachment uses its attachment
                // name as it is.
                saveWithProgress(attachment, location, new StringBuilder(dirPath).append(
                        File.separatorChar).append(
                        fileExistsLocally(attachment.getAttachmentFileName()) ? getLocalFileName(attachment
                                .getAttachmentFileName())
                                : attachment.getAttachmentFileName()).toString());
            }
            return;
        }
        // Exactly one attachment: the file dialog starts with the attachment's own name filled in.
        CQAttachmentArtifact artifact = (CQAttachmentArtifact) attachments.get(0);
        FileDialog fileDialog = new FileDialog(WorkbenchUtils.getDefaultShell(), SWT.SAVE);
        fileDialog.setText(Messages.getString("Attachment.save.dialog.title"));
        fileDialog.setFileName(artifact.getAttachmentFileName());
        String saveName = fileDialog.open();
        if (saveName == null)
            return;
        // When the chosen name has no dot, the original extension is appended, so saving
        // "report.pdf" as "summary" writes "summary.pdf".
        if (saveName.indexOf('.') == -1)
            saveName = calculateExtension(getFileExtension(artifact.getAttachmentFileName()),
                    saveName);
        saveWithProgress(artifact, location, saveName);
    }

    /**
     * Appends originalExt only when getFileExtension finds no extension in fileName.
     */
    private static String calculateExtension(String originalExt, String fileName) {
        if (getFileExtension(fileName).length() == 0)
            fileName += "." + originalExt;
        return fileName;
    }

    /**
     * Takes the text after the last dot: "a.b.txt" gives "txt", "notes." gives "", and a name
     * without a dot gives "".
     */
    private static String getFileExtension(String filename) {
        int idx = filename.lastIndexOf('.');
        if (idx > -1 && idx != filename.length()) {
            return filename.substring(idx + 1, filename.length());
        }
        return "";
    }

    private static void saveWithProgress(final CQAttachmentArtifact attachment,
            final ProviderLocation location, final String fileName) {
        final ProgressMonitorDialog dialog = new ProgressMonitorDialog(WorkbenchUtils
                .getDefaultShell());
        try {
            // fork is false, so the runnable runs on the calling UI thread, which lets it open the
            // overwrite question; cancelable is false, so the user cannot stop it.
            dialog.run(false, false, new IRunnableWithProgress() {

                public void run(IProgressMonitor monitor) {
                    // The task has two units, and one is marked before saving so the bar shows
                    // movement while the save runs.
                    monitor.beginTask(MessageFormat.format(Messages
                            .getString("AttachmentSave.progressMessage"),
                            new String[] { fileName }), 2);
                    monitor.worked(1);
                    try {
                        // If the target file already exists, the user must confirm; declining
                        // returns early, and the finally block still ends the task.
                        if (new File(fileName).exists()) {
                            boolean saveFile = MessageDialog.openConfirm(WorkbenchUtils
                                    .getDefaultShell(), Messages.getString("Dialog.title"),
                                    MessageFormat.format(Messages
                                            .getString("Attachment.save.fileNameExists"),
                                            new String[] { fileName }));
                            if (!saveFile)
                                return;
                        }
                        // Failures reported in the ActionResult become error events here;
                        // exceptions thrown by dialog.run reach the catch below and become
                        // exception events.
                        ActionResult result = saveAs(attachment, location, fileName);
                        if (result.isError()) {
                            ProviderOutputEventConstructionFactory.fireErrorEvent(null, LoggingConstants.LOGOUT, result
                                    .getMessage());
                        }
                    } finally {
                        monitor.done();
                    }
                }
            });
        } catch (Exception ex) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
        }
    }

    /**
     * Removes an attachment. This will remove the attachment reference from the entity as well.
     */
    public static ActionResult remove(final CQAttachmentArtifact artifact,
            final ProviderLocation location) {
        // The result is final so the runnable can fill it; if the user declines, it is returned
        // unchanged.
        final ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        final FileHandler handler = createHandler(artifact, location);
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(WorkbenchUtils
                .getDefaultShell());
        String[] name = new String[] { artifact.getAttachmentFileName() };
        final String command = MessageFormat.format(Messages
                .getString("AttachmentManager.deleteAttachment"), name);
        String confirm = MessageFormat.format(Messages
                .getString("AttachmentManager.deleteAttachmentConfirm"), name);
        // This confirmation is parented to the active workbench window's shell rather than the
        // default shell used elsewhere.
        boolean doDelete = MessageDialog.openConfirm(PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getShell(), command, confirm);
        if (doDelete) {
            List l = new Vector();
            // The owning CQArtifact, when there is one, is listed in the logging info for this
            // command.
            if (artifact.getCQArtifact() != null)
                l.add(artifact.getCQArtifact());
            final HashMap commandInfo = LoggingUtil.composeCommandInfo(location, command, l, 0);
            try {
                // Runs on the calling thread without a cancel button, as in saveWithProgress.
                dialog.run(false, false, new IRunnableWithProgress() {
                    public void run(IProgressMonitor monitor) {
                        monitor
                                .beginTask(
                                        MessageFormat
                                                .format(
                                                        Messages
                                                                .getString("AttachmentDelete.progressMessage"),
                                                        new String[] { handler
                                                                .getAttachmentArtifact()
                                                                .getAttachmentFileName() }), 2);
                        monitor.worked(1);
                        try {
                            // An error result from removeFile copies its message and reason code
                            // into the outer result; a ProviderException becomes ERROR with the
                            // exception's message.
                            ActionResult innerResult = handler.removeFile();
                            if (innerResult.isError()) {
                                result.setMessage(innerResult.getMessage());
                                result.setReasonCode(innerResult.getReasonCode());
                            }
                        } catch (ProviderException ex) {
                            result.setMessage(ex.getMessage());
                            result.setReasonCode(ActionResult.ERROR);
                        } finally {
                            monitor.done();
                        }
                        // The command result event is fired after the monitor is done, whether the
                        // removal succeeded or not.
                        ProviderOutputEventConstructionFactory.fireCommandResultEvent(command,
                                commandInfo, 0, result);
                    }
                });
            } catch (Exception ex) {
                result.setMessage(ex.getMessage());
                result.setReasonCode(ActionResult.ERROR);
                ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, ex);
            }
        }
        return result;
    }

    /**
     * Removes each attachment in turn, each with its own confirmation. One failure marks the whole
     * result ERROR but does not stop the rest, and each item's result is nested in list order.
     */
    public static ActionResult remove(EList files, ProviderLocation location) {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        Iterator ii = files.iterator();
        while (ii.hasNext()) {
            CQAttachmentArtifact artifact = (CQAttachmentArtifact) ii.next();
            ActionResult nestedResult = remove(artifact, location);
            if (nestedResult.isError())
                result.setReasonCode(ActionResult.ERROR);
            result.getNestedResultList().add(nestedResult);
        }
        return result;
    }

    /**
     * Removes the cached attachments associated with the specified provider location.
     */
    public static void removeAllAttachments(ProviderLocation providerLocation) {
        // A snapshot of the cache keys, so entries can be removed during the loop.
        List allArtifacts = getAllCachedArtifacts();
        Iterator iterator = allArtifacts.iterator();

        CQSession providerLocationSession = null;

        // The location's session is looked up only when it has not expired; otherwise, or when the
        // lookup throws, it stays null.
        if (!CQSessionHelper.isSessionExpired(providerLocation)) {
            try {
                providerLocationSession = CQSessionHelper.getCQSession(providerLocation);
            } catch (ProviderException e) {
                //do nothing
            }
        }

        while (iterator.hasNext()) {
            Object current = iterator.next();

            if (current instanceof CQArtifact) {
                CQArtifact artifact = (CQArtifact) current;
                // CQArtifact keys are matched by identity of their provider location, not by
                // equality.
                if (artifact.getProviderLocation() == providerLocation) {
                    removeFromCache(artifact);
                }
            }
            if (current instanceof CQEntity) {
                CQEntity entity = (CQEntity) current;
                // Detached entities are dropped without checking their session.
                if (entity.isDetached()) {
                    removeFromCache(current);
                    continue;
                }
                // If the entity's session cannot be read, the CQException is ignored and the entry
                // stays cached.
                try {
                    CQSession session = null;
                    session = entity.GetSession();
                    // An entity stays cached only when its session is attached and not equivalent
                    // to the location's session. A detached session or an equivalent one removes
                    // it.
                    if (!(session.isDetached())
                            && !(CQSessionHelper.areEquivalent(session, providerLocationSession))) {
                        continue;
                    }
                    removeFromCache(current);
                } catch (CQException e) {
                    //do nothing
                }
            }
        }
    }

    /**
     * Saves a file to a local dir.
     * 
     * @param artifact
     *            The attachment to save to the local disk
     * @param location
     *            The provider location
     * @return The FileHandler
     */
    public static FileHandler save(CQAttachmentArtifact artifact, ProviderLocation location)
            throws ProviderException {
        // Writes the attachment through saveFile and returns the handler so the caller can reach
        // the written file. Unlike openFile, nothing is cached.
        FileHandler handler = createHandler(artifact, location);
        handler.saveFile();
        return handler;
    }

    private static FileHandler createHandler(CQAttachmentArtifact artifact,
            ProviderLocation location) {
        FileHandler handler;
        // A local name gets a LocalFileHandler and any other name a CommitedFileHandler. Unlike
        // openFile, no question is asked here.
        if (fileExistsLocally(artifact.getAttachmentFileName())) {
            handler = new LocalFileHandler(artifact, location);
        } else {
            handler = new CommitedFileHandler(artifact, location);
        }
        return handler;
    }

    /**
     * Splits attachments into uncommitted local ones and committed ones. Example: for "/tmp/x.doc"
     * and "y.doc" the user is asked about /tmp/x.doc; yes returns a list with only y.doc, and no
     * returns null. With no local names the same input list comes back without a question.
     */
    private static EList checkLocalFiles(EList attachments) {
        List names = new Vector();
        EList validFiles = new BasicEList();
        Iterator ii = attachments.iterator();
        while (ii.hasNext()) {
            CQAttachmentArtifact attachment = (CQAttachmentArtifact) ii.next();
            if (fileExistsLocally(attachment.getAttachmentFileName()))
                names.add(attachment.getAttachmentFileName());
            else
                validFiles.add(attachment);
        }
        if (names.size() > 0) {
            String fileList = "";
            Iterator nameIter = names.iterator();
            while (nameIter.hasNext()) {
                // Each local name goes on its own line of the message.
                fileList += nameIter.next() + "\n";
            }
            boolean ok = MessageDialog
                    .openQuestion(WorkbenchUtils.getDefaultShell(), Messages
                            .getString("Dialog.title"),
                            MessageFormat
                                    .format(
                                            Messages
                                                    .getString("AttachmentSaveAs.unCommitedFiles.message"),
                                            new String[] { fileList }));
            if (ok)
                return validFiles;
            else
                return null;
        }
        return attachments;
    }

    private static String getLocalFileName(String path) {
        // Keeps only the last path segment, so "/tmp/a/b.txt" gives "b.txt".
        return new File(path).getName();
    }

    /**
     * Adds an attachment to an artifact. An optional comment can be associated with the attachment.
     * 
     * @param artifact
     *            The CQ artifact to which this attachment is being added
     * @param sourceFileName
     *            The file whose context will be added to this attachment
     * @param fieldName
     *            The field name of the attachment in which this entity can be found
     */
    public static ActionResult create(Artifact artifact, String sourceFileName, String fieldName,
            String comment) {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        try {
            // A fresh "Add" action for each file. Its parameter list is fetched for a one-element
            // artifact list and then filled in by the private create.
            CQAttachmentAction action = DctproviderFactory.eINSTANCE
                    .createCQAttachmentAction("Add");
            action.setArtifact(artifact);
            EList arts = new BasicEList();
            arts.add(artifact);
            ParameterList parms = action.getParameterList(arts, artifact.getProviderLocation());
            result = create(arts, parms, action, sourceFileName, fieldName, comment, artifact
                    .getProviderLocation());
        } catch (ProviderException ex) {
            // A ProviderException here comes from building the action or its parameters; it is
            // logged with the artifact in the command info.
            result.setMessage(ex.getMessage());
            result.setReasonCode(ActionResult.ERROR);
            String command = MessageFormat.format(Messages
                    .getString("AttachmentManager.addAttachment"),
                    new String[] { sourceFileName });
            List l = new Vector();
            l.add(artifact);
            HashMap commandInfo = LoggingUtil.composeCommandInfo(artifact.getProviderLocation(),
                    command, l, 0);
            ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, ex);
        }
        return result;
    }

    /**
     * Creates an attachment for each file specified
     * 
     * @param artifact
     *            The CQ artifact that the attachments will be added to
     * @param names The
     *            names of the files to add as attachments
     * @return The ActionResult
     */
    public static ActionResult create(Artifact artifact, String[] names, String fieldName) {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        // An empty name array returns an empty, non-error result without showing a dialog.
        if (names.length > 0) {
            boolean applyCommentToAll = false;
            String comment = "";
            AddCommentDialog commentDialog = null;
            for (int i = 0; i < names.length; i++) {
                if (!applyCommentToAll) {
                    // Without a field name, the dialog offers every attachment field of the
                    // artifact's entity; this path requires the artifact to be a CQArtifact, as
                    // the cast shows.
                    if(fieldName ==  null || fieldName.length() == 0)
                    {
                    	commentDialog = new AddCommentDialog(WorkbenchUtils.getDefaultShell(),
                                getFieldNames(((CQArtifact) artifact).getCQEntity()), names[i],
                                names.length > 1,"");
                    }
                    else
                    {
                    	commentDialog = new AddCommentDialog(WorkbenchUtils.getDefaultShell(),
                                fieldName, names[i], names.length > 1,"");                    	
                    }
                    int rc = commentDialog.open();
                    // Any return other than OK or APPLY_ALL stops the loop: files already added
                    // stay added, and later files are skipped.
                    if (!(rc == Dialog.OK || rc == AddCommentDialog.APPLY_ALL))
                        break;
                    comment = commentDialog.getComment();
                    // After APPLY_ALL no further dialog is shown, and later files reuse this
                    // comment and the field from that last dialog. Example: three files with
                    // APPLY_ALL chosen on the first give one dialog and three adds sharing its
                    // comment and field.
                    applyCommentToAll = rc == AddCommentDialog.APPLY_ALL;
                }
                ActionResult nestedResult = create(artifact, names[i],
                commentDialog.getField(), comment);
                // Any failed add marks the whole result ERROR, but the remaining files are still
                // processed.
                if (nestedResult.isError())
                    result.setReasonCode(ActionResult.ERROR);
                result.getNestedResultList().add(nestedResult);
            }
        }
        return result;
    }

    /**
     * If a CQException occurs, the names read so far are returned, possibly none.
     */
    private static EList getFieldNames(CQEntity entity) {
        EList fieldNames = new BasicEList();
        try {
            CQAttachmentFields fields = entity.GetAttachmentFields();
            for (int i = 0; i < fields.Count(); i++) {
                CQAttachmentField field = fields.Item(i);
                fieldNames.add(field.GetFieldName());
            }
        } catch (CQException ex) {
        }
        return fieldNames;
    }

    /**
     * Adds attachments to a CQ entity
     * 
     * @param names
     *            The files whose contents should be added as an attachment
     * @param fieldName
     *            The field name of the attachment in which this entity can be found
     */
    public static ActionResult create(CQEntity entity, String[] names, String fieldName,
            ProviderLocation location) {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        // Same per-file dialog loop as the Artifact version, but the field names come straight
        // from the entity, and each add goes through the entity-based create with the given
        // location.
        if (names.length > 0) {
            boolean applyCommentToAll = false;
            String comment = "";
            AddCommentDialog commentDialog = null;
            for (int i = 0; i < names.length; i++) {
                if (!applyCommentToAll) {
                    
                    if(fieldName ==  null || fieldName.length() == 0)
                    {
                    	commentDialog = new AddCommentDialog(WorkbenchUtils.getDefaultShell(),
                                getFieldNames(entity), names[i],names.length > 1,"");
                    }
                    else
                    {
                    	commentDialog = new AddCommentDialog(WorkbenchUtils.getDefaultShell(),
                                fieldName, names[i], names.length > 1,"");                    	
                    }
                    int rc = commentDialog.open();
                    if (!(rc == Dialog.OK || rc == AddCommentDialog.APPLY_ALL))
                        break;
                    comment = commentDialog.getComment();
                    applyCommentToAll = rc == AddCommentDialog.APPLY_ALL;
                }
                ActionResult nestedResult = create(entity, names[i],
                commentDialog.getField(), comment, location);
                if (nestedResult.isError())
                    result.setReasonCode(ActionResult.ERROR);
                result.getNestedResultList().add(nestedResult);
            }
        }
        return result;
    }

    /**
     * Adds attachments, chosen in a file dialog, to a CQ entity
     * 
     * @param fieldName
     *            The field name of the attachment in which this entity can be found
     */
    public static ActionResult create(CQEntity entity, String fieldName, ProviderLocation location) {
        // The files chosen in a multi-select dialog are added; an empty selection gives an empty
        // result.
        String[] names = getFileNames();
        return create(entity, names, fieldName, location);
    }

    private static String[] getFileNames() {
        FileDialog dialog = new FileDialog(WorkbenchUtils.getDefaultShell(), SWT.MULTI
                | SWT.OPEN);
        // The return value of open is not used; the chosen names are read back from the dialog and
        // are relative to its filter path.
        dialog.open();
        String[] names = dialog.getFileNames();
        ArrayList absoluteNames = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            // Names longer than 50 bytes in the platform default encoding are warned about and
            // left out; for example, a 60-character ASCII name is skipped while the others are
            // kept.
            if (names[i].getBytes().length > 50) {
                String confirm = MessageFormat.format(Messages
                        .getString("AttachmenetManager.LongName"),
                        new String[] { names[i] });
                MessageDialog.openWarning(WorkbenchUtils.getDefaultShell(), Messages
                        .getString("Dialog.title"), confirm);
            } else {
                // Each kept name is joined to the dialog's folder with the platform separator,
                // giving a full path.
                String absoluteName = dialog.getFilterPath() + FILE_SEPARATOR + names[i];
                absoluteNames.add(absoluteName);
            }
        }
        // The list is copied into a String array whose size equals the number of kept names.
        String[] absoluteNamesNew = new String[absoluteNames.size()];
        for (int j = 0; j < absoluteNames.size(); j++) {
            String absoluteName = (String) absoluteNames.get(j);
            absoluteNamesNew[j] = absoluteName;
        }

        return absoluteNamesNew;
    }

    /**
     * Adds attachments, chosen in a file dialog, to a CQ artifact
     * 
     * @param fieldName
     *            The field name of the attachment in which this entity can be found
     */
    public static ActionResult create(Artifact artifact, String fieldName) {
        // The same file choice as the entity version, but each file is added through the
        // Artifact-based create.
        String[] names = getFileNames();
        return create(artifact, names, fieldName);
    }

    public static ActionResult create(CQEntity entity, String sourceFileName, String fieldName,
            String comment, ProviderLocation location) {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        try {
            CQAttachmentAction action = DctproviderFactory.eINSTANCE
                    .createCQAttachmentAction("Add");
            // The action is bound to the entity directly and gets an empty artifact list, so the
            // entity, not an artifact, is the target.
            action.setCQEntity(entity);
            ParameterList parms = action.getParameterList(new BasicEList(), location);
            result = create(new BasicEList(), parms, action, sourceFileName, fieldName, comment,
                    location);
        } catch (ProviderException ex) {
            result.setMessage(ex.getMessage());
            result.setReasonCode(ActionResult.ERROR);
            String command = MessageFormat.format(Messages
                    .getString("AttachmentManager.addAttachment"),
                    new String[] { sourceFileName });
            HashMap commandInfo = new HashMap();
            try {
                // The logging info names the entity type and display name; if reading either
                // throws, it falls back to info built from the location alone.
                commandInfo = LoggingUtil.composeCommandInfo(location.getName(), command, entity
                        .GetEntityDefName(), entity.GetDisplayName(), 0);
            } catch (CQException ex2) {
                commandInfo = LoggingUtil.composeCommandInfo(location, command, null, 0);
            }
            ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, ex);
        }
        return result;
    }

    private static ActionResult create(final EList artifacts, final ParameterList parms,
            final Action attachmentAction, final String sourceFileName, final String fieldName,
            final String comment, final ProviderLocation location) {
        final ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(WorkbenchUtils
                .getDefaultShell());
        final String command = MessageFormat.format(Messages
                .getString("AttachmentManager.addAttachment"),
                new String[] { sourceFileName });
        // The artifacts list goes into the logging info, so for the entity path that list is
        // empty.
        final HashMap commandInfo = LoggingUtil.composeCommandInfo(location, command, artifacts, 0);
        try {
            // Runs on the calling thread without a cancel button, so the add blocks the UI until
            // it finishes.
            dialog.run(false, false, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) {
                    monitor.beginTask(MessageFormat.format(Messages
                            .getString("AttachmentAdd.progressMessage"),
                            new String[] { sourceFileName }), 2);
                    monitor.worked(1);
                    try {
                        Parameter parm;
                        Iterator i = parms.getParameterList().iterator();
                        while (i.hasNext()) {
                            parm = (Parameter) i.next();
                            // Only the field, name and description parameters are set, matched by
                            // provider field name; all other parameters keep the values that
                            // getParameterList gave them.
                            if (parm.getProviderFieldName().equals(
                                    CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME)) {
                                parm.setValue(fieldName);
                            } else if (parm.getProviderFieldName().equals(
                                    CQAttachmentArtifactType.ATTACHMENT_NAME)) {
                                parm.setValue(sourceFileName);
                            } else if (parm.getProviderFieldName().equals(
                                    CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION))
                                parm.setValue(comment);
                        }
                        // doAction performs the add. On error, its message, reason code and
                        // OPEN_CQFORM result parameter are copied to the outer result so callers
                        // can act on that parameter.
                        ActionResult innerResult = attachmentAction.doAction(artifacts, parms,
                                location);
                        if (innerResult.isError()) {
                            result.setMessage(innerResult.getMessage());
                            result.setReasonCode(innerResult.getReasonCode());
                            result
                                    .setResultParameter(
                                            CQAttachmentActionImpl.OPEN_CQFORM,
                                            innerResult
                                                    .getResultParameter(CQAttachmentActionImpl.OPEN_CQFORM));
                        }
                    } catch (ProviderException ex) {
                        result.setMessage(ex.getMessage());
                        result.setReasonCode(ActionResult.ERROR);
                    } finally {
                        monitor.done();
                        try {
                            // A short pause after done keeps the finished progress bar visible
                            // before the dialog closes; an interrupt only ends the pause early.
                            Thread.sleep(400);//allow the progress bar to run
                        } catch (InterruptedException ex1) {
                            //do nothing
                        }
                        // The command result event fires in every case, including after a
                        // ProviderException.
                        ProviderOutputEventConstructionFactory.fireCommandResultEvent(command,
                                commandInfo, 0, result);
                    }
                }
            });
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
            result.setReasonCode(ActionResult.ERROR);
            ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, ex);
        }
        return result;
    }

    public static ActionResult applyDescription(CQAttachmentArtifact attachment,
            ProviderLocation location, String description) {
        // Sets the description directly through a fresh handler, with no dialog and no logging
        // event.
        FileHandler handler = createHandler(attachment, location);
        return handler.editDescriptor(description);
    }

    /**
     * Edits an attachment's descriptor
     */
    public static ActionResult editDescription(CQAttachmentArtifact attachment,
            ProviderLocation location) {
        // Wraps the single attachment in a list so the batch version does the work.
        EList arts = new BasicEList();
        arts.add(attachment);
        return editDescription(arts, location);
    }

    public static ActionResult editDescription(EList attachments, ProviderLocation location) {

        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        try {
            boolean applyToAll = false;
            String comment = "";
            Iterator ii = attachments.iterator();
            while (ii.hasNext()) {
                CQAttachmentArtifact artifact = (CQAttachmentArtifact) ii.next();
                if (!applyToAll) {
                    // The dialog is filled in with the attachment's current description, so that
                    // attribute and its value must be non-null for toString to work.
                    AddCommentDialog dialog = new AddCommentDialog(WorkbenchUtils
                            .getDefaultShell(), artifact.getFieldName(), artifact
                            .getAttachmentFileName(), attachments.size() > 1, artifact
                            .getAttribute(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION)
                            .getValue().toString());
                    int rc = dialog.open();
                    // Cancelling stops the loop, but earlier edits stay applied and their results
                    // stay nested.
                    if (!(rc == Dialog.OK || rc == AddCommentDialog.APPLY_ALL))
                        break;
                    comment = dialog.getComment();
                    // With APPLY_ALL, later attachments get the same comment without a dialog.
                    applyToAll = (rc == AddCommentDialog.APPLY_ALL);
                }
                // Each edit uses a fresh handler, not a cached one.
                FileHandler handler = createHandler(artifact, location);
                ActionResult nestedResult = handler.editDescriptor(comment);
                if (nestedResult.isError())
                    result.setReasonCode(ActionResult.ERROR);
                result.getNestedResultList().add(nestedResult);

                String command = MessageFormat.format(Messages
                        .getString("AttachmentManager.editAttachment"),
                        new String[] { artifact.getAttachmentFileName() });
                HashMap commandInfo = new HashMap();
                try {
                    // The logging info names the entity type and display name, and falls back to
                    // location-only info if reading either throws.
                    commandInfo = LoggingUtil.composeCommandInfo(location.getName(), command,
                            artifact.getCQEntity().GetEntityDefName(), artifact.getCQEntity()
                                    .GetDisplayName(), 0);
                } catch (CQException ex) {
                    commandInfo = LoggingUtil.composeCommandInfo(location, command, null, 0);
                }
                // One command result event is fired for each attachment edited.
                ProviderOutputEventConstructionFactory.fireCommandResultEvent(command, commandInfo,
                        0, nestedResult);
            }

        } catch (ProviderException ex) {
            // A ProviderException ends the whole batch. The logged command lists every attachment
            // name followed by a space, for example "a.txt b.txt ", and not only the one that
            // failed.
            StringBuffer fileNames = new StringBuffer();
            Iterator iter = attachments.iterator();
            while (iter.hasNext()) {
                CQAttachmentArtifact artifact = (CQAttachmentArtifact) iter.next();
                fileNames.append(artifact.getAttachmentFileName());
                fileNames.append(" ");
            }

            String command = MessageFormat.format(Messages
                    .getString("AttachmentManager.editAttachment"),
                    new String[] { fileNames.toString() });
            HashMap commandInfo = LoggingUtil.composeCommandInfo(location, command, null, 0);
            result.setMessage(ex.getMessage());
            result.setReasonCode(ActionResult.ERROR);
            ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, ex);
        }
        return result;
    }

    public static FileHandler getHandlerForAttachment(CQAttachmentArtifact art) {
        // Looks through the handlers cached under the attachment's entity and returns the first
        // whose attachment artifact equals art, or null when none match.
        EList handlers = getHandlersFromCache(art.getCQEntity());
        if (handlers == null)
            return null;
        Iterator ii = handlers.iterator();
        FileHandler handler;
        while (ii.hasNext()) {
            handler = (FileHandler) ii.next();
            if (handler.getAttachmentArtifact().equals(art))
                return handler;
        }
        return null;
    }

    /**
     * Returns the editor descriptors for the file names of the given attachments
     */
    public static IEditorDescriptor[] getAllEditorDescriptors(EList attachmentArtifacts) {

        EList descs = new BasicEList();
        // Descriptors from the plugin's attachment handler come first, followed by those of the
        // attachment delegator when one is registered; both are asked about the same list of file
        // names.
        descs.addAll(CommonCorePlugin.getDefault().getAttachmentHandler().getEditorDescriptors(
                createFileNameListFromArtifacts(attachmentArtifacts)));
        AttachmentOpenDelegator aop = CommonCorePlugin.getDefault().getAttachmentDelegator();
        if (aop != null)
            descs.addAll(aop.getEditorDescriptors(createFileNameListFromArtifacts(attachmentArtifacts)));
        // The combined list is copied into a typed array of the same length.
        IEditorDescriptor[] editors = new IEditorDescriptor[descs.size()];
        System.arraycopy(descs.toArray(), 0, editors, 0, descs.size());
        return editors;
    }

    /**
     * Lists the attachment file names in the same order as the artifacts.
     */
    private static EList createFileNameListFromArtifacts(EList artifacts) {
        EList fileNames = new BasicEList();
        Iterator ii = artifacts.iterator();
        while (ii.hasNext()) {
            CQAttachmentArtifact art = (CQAttachmentArtifact) ii.next();
            fileNames.add(art.getAttachmentFileName());
        }
        return fileNames;
    }

}
