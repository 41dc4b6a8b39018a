/*
 * Converts a selected parameterized query into a free-form query through an EMF editing domain.
 * selectionChanged keeps the one selected element and enables the action only for a
 * ParameterizedQuery; run then finds the new-child descriptor for a free-form query under the
 * query's container, wraps its create-child command with the query in a ConvertCommand and runs it
 * on the domain's command stack so it can be undone. createSetCommand builds the set commands that
 * copy name, type, provider and free-form text onto a free-form query.
 */
package com.ibm.rational.query.ui.action;

import com.ibm.rational.common.core.internal.string.StringUtilities2;
import com.ibm.rational.common.ui.internal.CommonUIPlugin;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.impl.FreeFormQueryImpl;
import com.ibm.rational.query.core.impl.ParameterizedQueryImpl;
import com.ibm.rational.query.ui.commandhelper.ConvertCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class ConvertToFreeFormQueryAction extends Action implements ISelectionChangedListener {
	
	protected Object selectedObject_;
	protected EditingDomain editingDomain_;
	/**
	 * Only this constructor stores an editing domain; performAction reads editingDomain_, so the
	 * other constructors leave an action that needs the domain set some other way before it runs.
	 */
	public ConvertToFreeFormQueryAction(EditingDomain editingDomain) {
		super(Messages.getString("ConvertToFreeFormQueryAction.Convert_to_Free_Form_Query"),
				ImageDescriptor.createFromFile(
                        CommonUIPlugin.class, "query.gif"));
		editingDomain_ = editingDomain;
	}

	public ConvertToFreeFormQueryAction(String text) {
		super(text);
	}

	public ConvertToFreeFormQueryAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	public ConvertToFreeFormQueryAction(String text, int style) {
		super(text, style);
	}
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // A selection that is not structured leaves both the enabled state and the kept object as
        // they were.
        ISelection selection = event.getSelection();
        if (!(selection instanceof IStructuredSelection)) {
            return;
        }
        IStructuredSelection ssel = (IStructuredSelection)selection;
        // With zero or several elements the action is disabled, but selectedObject_ still holds
        // the earlier element.
        if (ssel.size() != 1) {
            setEnabled(false);
            return;
        }
        
        selectedObject_ = ssel.getFirstElement();
        setEnabled(validateObjectSelected(selectedObject_));
    }
    
    protected boolean validateObjectSelected(Object selectedObject) {
        if (selectedObject instanceof ParameterizedQuery) {
            return true;
        }
        
        return false;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        performAction(selectedObject_);
    }
    
    /**
     * The query must be a ParameterizedQueryImpl and its container an EObject, because both are
     * cast. The descriptor found may be null when the container offers no free-form child.
     */
    protected void performAction(Object selectedObject) {
        if (!(selectedObject instanceof ParameterizedQuery)) {
            return;
        }
        
        ParameterizedQueryImpl paramQuery = (ParameterizedQueryImpl)selectedObject;
        EObject owner = (EObject) paramQuery.getContainer();
        Collection c = editingDomain_.getNewChildDescriptors(owner, null);
        Object freeFormQueryChild = 
        	getFreeFormQueryChildDescriptor(c);
        // The owner alone is passed as the collection of affected objects for the create-child
        // command.
        Collection ownerCollection = new ArrayList(1);
        ownerCollection.add(owner);
        Command createFreeFormQuery = 
        	CreateChildCommand.create(editingDomain_, owner, freeFormQueryChild, ownerCollection);
        
        Command cc = createCompoundCompound(paramQuery,  createFreeFormQuery);
        
        // Running through the command stack is what makes the conversion undoable as one step.
        editingDomain_.getCommandStack().execute(cc);
    }
    
    /**
     * Gives the create command, the source query and a localized label and description to
     * ConvertCommand, which decides how they are combined.
     */
    protected Command createCompoundCompound(ParameterizedQueryImpl paramQuery, 
    		Command createFreeFormQuery) {

  
        return new ConvertCommand(createFreeFormQuery, 
        		paramQuery,
                Messages.getString("ConvertToFreeFormQueryAction.Convert"), //$NON-NLS-1$
                Messages.getString("ConvertToFreeFormQueryAction.Convert_Command")); //$NON-NLS-1$
    }
    
    /**
     * Returns the first descriptor whose value is a FreeFormQueryImpl, or null; every descriptor
     * is cast to CommandParameter.
     */
    protected Object getFreeFormQueryChildDescriptor(Collection newChildDescriptors) {
        Iterator iter = newChildDescriptors.iterator();
        while (iter.hasNext()) {
            CommandParameter cp = (CommandParameter)iter.next();
            if (cp.getValue() instanceof FreeFormQueryImpl) {
                return cp;
            }
        }
        return null;
    }
    
    /**
     * The four set commands run in the order appended: name, type, provider, then the free-form
     * text.
     */
    protected Command createSetCommand(FreeFormQueryImpl freeFormQuery, ParameterizedQueryImpl paramQuery) {
        
        CompoundCommand cc = new CompoundCommand();
        cc.append(editingDomain_.createCommand(SetCommand.class,
                new CommandParameter(freeFormQuery,
                        QueryPackage.eINSTANCE.getQueryResource_Name(),
                        paramQuery.getName())));
          
        cc.append(editingDomain_.createCommand(SetCommand.class,
            new CommandParameter(freeFormQuery,
                    QueryPackage.eINSTANCE.getQuery_Type(),
                    paramQuery.getType())));
                     
        cc.append(editingDomain_.createCommand(SetCommand.class,
            new CommandParameter(freeFormQuery,
                    QueryPackage.eINSTANCE.getQuery_Provider(),
                    paramQuery.getProvider())));

        
                      
        cc.append(editingDomain_.createCommand(SetCommand.class,
                new CommandParameter(freeFormQuery,
                    QueryPackage.eINSTANCE.getFreeFormQuery_FreeFormQuery(),
                    getFreeFormQueryFromParameterizedQuery(paramQuery))));
 
        return cc;
    }
    
    protected String getFreeFormQueryFromParameterizedQuery(ParameterizedQueryImpl query) {
    	return "";
    }
    
    private void addWhiteSpaceCharacter(StringBuffer freeFormQuery) {
        final String WHITE_SPACE = " "; //$NON-NLS-1$
        freeFormQuery.append(WHITE_SPACE);
    }

    /**
     * Collects each operand's value in list order and builds one string from them with
     * StringUtilities2.
     */
    private String getOperandValues(List operands) {
        Vector vect = new Vector();
        Iterator iter = operands.iterator();
        while(iter.hasNext()) {
            Operand operand = (Operand)iter.next();
            vect.add(operand.getOperandValue());
        }
        
        return StringUtilities2.constructExpandedStringFromList(vect);
    }

}
