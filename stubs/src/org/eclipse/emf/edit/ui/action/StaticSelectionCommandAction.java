// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandActionDelegate;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * An action whose command is built once, from the selection given to {@link #configureAction},
 * and run on the editing domain's command stack.
 */
public abstract class StaticSelectionCommandAction extends Action {

	protected EditingDomain editingDomain;

	protected Command command;

	public StaticSelectionCommandAction(EditingDomain editingDomain) {
		super();
		this.editingDomain = editingDomain;
	}

	/**
	 * Returns the command for the selected objects.
	 */
	protected abstract Command createActionCommand(EditingDomain editingDomain, Collection collection);

	/**
	 * Builds the command for the selection, enables the action if it can run, and takes the
	 * command's text and image when it offers them.
	 */
	public void configureAction(ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) {
			disable();
			return;
		}
		Collection collection = new ArrayList(((IStructuredSelection) selection).toList());
		if (editingDomain == null) {
			for (Iterator i = collection.iterator(); i.hasNext() && editingDomain == null;) {
				editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(i.next());
			}
		}
		if (editingDomain == null) {
			disable();
			return;
		}
		command = createActionCommand(editingDomain, collection);
		setEnabled(command != null && command.canExecute());

		if (command instanceof CommandActionDelegate) {
			CommandActionDelegate delegate = (CommandActionDelegate) command;
			ImageDescriptor imageDescriptor = objectToImageDescriptor(delegate.getImage());
			if (imageDescriptor != null) {
				setImageDescriptor(imageDescriptor);
			} else if (getDefaultImageDescriptor() != null) {
				setImageDescriptor(getDefaultImageDescriptor());
			}
			if (delegate.getText() != null) {
				setText(delegate.getText());
			}
			if (delegate.getDescription() != null) {
				setDescription(delegate.getDescription());
			}
			if (delegate.getToolTipText() != null) {
				setToolTipText(delegate.getToolTipText());
			}
		}
	}

	/**
	 * The image used when the command offers none.
	 */
	protected ImageDescriptor getDefaultImageDescriptor() {
		return null;
	}

	/**
	 * Turns an item provider image (URL, image, composed image...) into an image descriptor.
	 */
	protected ImageDescriptor objectToImageDescriptor(Object object) {
		return ExtendedImageRegistry.getInstance().getImageDescriptor(object);
	}

	protected void disable() {
		setEnabled(false);
	}

	public void run() {
		if (editingDomain != null && command != null) {
			editingDomain.getCommandStack().execute(command);
		}
	}
}
