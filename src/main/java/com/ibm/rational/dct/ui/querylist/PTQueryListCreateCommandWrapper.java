package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.emfcommandhelper.QueryListCreateCommandWrapper;

import java.util.Collection;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class PTQueryListCreateCommandWrapper extends QueryListCreateCommandWrapper {
	
	public PTQueryListCreateCommandWrapper(EditingDomain editingDomain, Command initialCommand) {
		super(editingDomain, initialCommand);
	}
	
	/**
	 * @param object a descriptor.
	 * @return the extra commands for a created Query, or null if there are none.
	 */
	protected Collection getOtherCommandsToBeExecutedOnObjectCreation(
		EditingDomain editingDomain,
		Object object,
		ProviderLocation providerLocation
	) {
		
		// Commands run in the order added: provider, then server location, then any subclass
		// extras.
		Collection commands = new Vector();
	
		// Only queries get the provider and server location set.
		//
		if (object instanceof Query) {
			Command setProviderCommand = createSetQueryProviderCommand(editingDomain, object, providerLocation);
			Command setServerLocationCommand = createSetServerLocationCommand(editingDomain, object, providerLocation);
			
			if (setProviderCommand != null) {
				commands.add(setProviderCommand);
			}
	
			if (setServerLocationCommand != null) {
				commands.add(setServerLocationCommand);
			}
			
			Collection otherCommandsThatAreToBeExecuted = addOtherCommandsToBeExecuted(editingDomain, object);
			
			if (otherCommandsThatAreToBeExecuted != null) {
				commands.addAll(otherCommandsThatAreToBeExecuted);
			}
		}
		
		// Returns null rather than an empty collection when there is nothing to add, including for
		// every non-Query object.
		if (commands.size() == 0) {
			return null;
		}
		
		return commands;
	}

	/**
	 * Creates a command that sets the provider name on the query, or null if there is no provider location.
	 */ 
	protected Command createSetQueryProviderCommand(
		EditingDomain editingDomain,
		Object object,
		ProviderLocation providerLocation
	) {
		if (providerLocation == null) {
			return null;
		}
		
		// The value stored is the provider's name, so providerLocation must have a non-null
		// provider.
		return editingDomain.createCommand(
            SetCommand.class, 
            new CommandParameter(
                object,
                QueryPackage.eINSTANCE.getQuery_Provider(),
                providerLocation.getProvider().getName()));
    }

	/**
	 * Creates a command that sets the server location name on the query, or null if there is no provider location.
	 */ 
	protected Command createSetServerLocationCommand(
		EditingDomain editingDomain,
		Object object,
		ProviderLocation providerLocation
	) {
		if (providerLocation == null) {
			return null;
		}
		
		// The value stored is the location's own name, not the provider's name.
		return editingDomain.createCommand(
            SetCommand.class,
            new CommandParameter(
                object,
                QueryPackage.eINSTANCE.getQuery_ServerLocation(),
                providerLocation.getName()));
    }
    
	/**
	 * Override this method to add other commands to be executed when a query is created.
	 */ 
	protected Collection addOtherCommandsToBeExecuted(
		EditingDomain editingDomain,
		Object object
	) {
		// Null means no extra commands; the caller skips it.
		return null;
	}
}
