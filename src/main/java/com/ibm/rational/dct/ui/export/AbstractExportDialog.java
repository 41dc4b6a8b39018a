package com.ibm.rational.dct.ui.export;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Abstract base class for dialogs used for exporting data.
 * <p>
 * This dialog allows the caller to set the "image descriptor" to be used on the dialog itself.
 * <p> 
 * This class implements a listener on the active workbench page that will automatically
 * close the dialog if a part is closed.
 */
public abstract class AbstractExportDialog extends Dialog {
	
	/** 
	 * An {@link ImageDescriptor} for the dialog image.
	 */
	private ImageDescriptor imageDescriptor_;
	
	/** 
	 * The view from which this dialog was opened.
	 */
	private IViewPart view_;	
	
	/** 
	 * The export panel (dialog area, complete dialog)
	 */
	protected AbstractExportPanel panel_;	
	
	/**
	 * Listener on active workbench page, to close the dialog if a part is closed
	 */
	private IPartListener partListener_ = null;
	
	/**
	 * Creates the dialog with the given parent shell.
	 * @param parentShell
	 */
	public AbstractExportDialog(Shell parentShell) {
		super(parentShell);
	}
	
	/**
	 * Creates the dialog and its export panel for the given view.
	 */
	public AbstractExportDialog(Shell shell, IViewPart view) {
		// The panel is created before view_ is assigned, so createExportPanel must use its
		// argument, not getView().
		super(shell);
		panel_ = createExportPanel(view);
		view_ = view;
	}
	
	/**
	 * Create the export panel that will be used by this dialog.
	 * @param view
	 * @return
	 */
	protected abstract AbstractExportPanel createExportPanel(IViewPart view);
	
	/**
	 * Configure the dialog and set the image descriptor if available.
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		// The image is created here and disposed in close(), so the dialog owns it.
		super.configureShell(newShell);
		ImageDescriptor desc = getImageDescriptor();
		if (desc!=null)
			newShell.setImage(desc.createImage());
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#close()
	 */
	public boolean close() {

		// The listener comes off first so a partClosed event during shutdown cannot call close()
		// again.
		removePartListener();
		
		// Save the image if there is one
		Image image = null;
		// The image is read before super.close() disposes the shell, which would leave it
		// unreachable.
		if (this.getShell() != null) {
			image = getShell().getImage();
		}
		
		// Make sure we close the window
		boolean result = super.close();
		
		// If there is an image, dispose it.
		if (image != null && !image.isDisposed()) {
			image.dispose();
		}
		return result;
	}
	
	public ImageDescriptor getImageDescriptor() {
		return imageDescriptor_;
	}

	public void setImageDescriptor(ImageDescriptor imageDescriptor) {
		imageDescriptor_ = imageDescriptor;
	}

	/**
	 * Dialog Area
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {	
		// The listener is added when the area is built, that is when the dialog opens, and removed
		// in close().
		addPartListener();
		return panel_.createDialogArea(parent);
	}

	public void setOkEnabled(boolean enabled) {
		// Valid only after the button bar exists; before that getButton returns null.
		getButton(IDialogConstants.OK_ID).setEnabled(enabled);
	}


	/**
	 * Closing any part on the page closes the dialog, not just the view it was opened from.
	 */
	protected void createPartListener() {
		partListener_ = new IPartListener() {
			
			public void partActivated(IWorkbenchPart part) {}

			public void partBroughtToTop(IWorkbenchPart part) {}

			public void partClosed(IWorkbenchPart part) {
				close();
			}

			public void partDeactivated(IWorkbenchPart part) {}
			public void partOpened(IWorkbenchPart part) {}
		};		
	}	
		
	protected void removePartListener() {
		IPartService part = WorkbenchUtils.getActiveWorkbenchPage();
		if (part != null && partListener_ != null)
			part.removePartListener(partListener_);
	}
	
	protected void addPartListener() {
		createPartListener();
		// Assumes an active workbench page; unlike removePartListener, there is no null check
		// here.
		WorkbenchUtils.getActiveWorkbenchPage().addPartListener(partListener_);
	}

	
}
