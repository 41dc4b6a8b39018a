/*
 * Builds an EMF create command for the current selection and wraps it so the menu action takes its
 * text and image from that command. The constructor stores the descriptor and then calls
 * configureAction, through which StaticSelectionCommandAction asks createActionCommand for the
 * command. A one-object selection becomes the owner. Subclasses build the create command, supply
 * the wrapper that carries it and decide whether it may run.
 */
package com.ibm.rational.common.ui.internal.emfcommandhelper;

import com.ibm.rational.common.core.internal.emfcommandhelper.CreateCommandWrapper;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandActionDelegate;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.StaticSelectionCommandAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;

public abstract class CreateAction extends StaticSelectionCommandAction
{
    /**
     * Descriptor handed to constructCreateCommand. createCompoundCommand also casts it to
     * CommandParameter, so it must be one whenever a single object is selected.
     */
    protected Object descriptor_;

    public CreateAction(EditingDomain domain, ISelection selection, Object descriptor)
    {
        super(domain);
        descriptor_ = descriptor;
        // descriptor_ has to be assigned before this call, because configureAction reaches
        // createCompoundCommand, which reads it.
        configureAction(selection);
    }

    protected Command createActionCommand(EditingDomain domain, Collection collection)
    {
        // Only a one-object selection yields a real command. An empty or multi-object selection
        // gets UnexecutableCommand, which cannot execute, so the action stays disabled.
        if(collection.size() == 1)
            return createCompoundCommand(domain, collection);
        else
            return UnexecutableCommand.INSTANCE;
    }

    protected Command createCompoundCommand(EditingDomain domain, Collection collection)
    {
        // The single selected object is the owner, and the whole collection is still passed on as
        // the selection.
        Object owner = collection.iterator().next();
        Command command = constructCreateCommand(domain, owner, descriptor_, collection);
        CreateCommandWrapper wrapper = getCreateCommandWrapper(domain, command, (CommandParameter) descriptor_);
        // Texts and label are read from the inner create command, which may implement
        // CommandActionDelegate, and the label is copied onto the wrapper.
        setActionLabelAndImageDescriptorForCompoundCommandAction(wrapper, command);
        // When canExecuteCommand refuses the owner, the wrapper is still returned, only marked
        // with setNotExecuteOnCommand.
        if(!canExecuteCommand(collection.iterator().next()))
            wrapper.setNotExecuteOnCommand();
        return wrapper;
    }

    protected void setActionLabelAndImageDescriptorForCompoundCommandAction(CompoundCommand command, Command descriptorCommand)
    {
        configureActionDescriptorsUsingCommand(descriptorCommand);
        command.setLabel(descriptorCommand.getLabel());
    }

    protected void configureActionDescriptorsUsingCommand(Command command)
    {
        // Commands without action data leave the action's text, image and descriptions unchanged.
        if(!(command instanceof CommandActionDelegate))
            return;
        CommandActionDelegate delegate = (CommandActionDelegate) command;
        ImageDescriptor imageDescriptor = objectToImageDescriptor(delegate.getImage());
        // The command's own image wins. The default image is used only when the command gives none
        // that converts to a descriptor.
        if(imageDescriptor != null)
            setImageDescriptor(imageDescriptor);
        else
        if(getDefaultImageDescriptor() != null)
            setImageDescriptor(getDefaultImageDescriptor());
        if(delegate.getText() != null)
            setText(delegate.getText());
        if(delegate.getDescription() != null)
            setDescription(delegate.getDescription());
        if(delegate.getToolTipText() != null)
            setToolTipText(delegate.getToolTipText());
    }

    protected abstract CreateCommandWrapper getCreateCommandWrapper(EditingDomain domain, Command command, CommandParameter commandParameter);

    protected abstract Command constructCreateCommand(EditingDomain domain, Object owner, Object descriptor, Collection collection);

    protected abstract boolean canExecuteCommand(Object object);
}
