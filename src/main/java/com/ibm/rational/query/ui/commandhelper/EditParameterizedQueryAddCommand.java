/*
 * An EMF add command whose constructors all pass their arguments unchanged to AddCommand; only the
 * undo step differs. For example, if the owner list held A and B and this command added C, undo
 * leaves the list empty rather than holding A and B.
 */
package com.ibm.rational.query.ui.commandhelper;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class EditParameterizedQueryAddCommand extends AddCommand {
	
	
	
	public EditParameterizedQueryAddCommand(EditingDomain domain,
			EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, value);
	}

	public EditParameterizedQueryAddCommand(EditingDomain domain,
			EObject owner, EStructuralFeature feature, Object value, int index) {
		super(domain, owner, feature, value, index);
	}

	public EditParameterizedQueryAddCommand(EditingDomain domain,
			EObject owner, EStructuralFeature feature,
			Collection collection) {
		super(domain, owner, feature, collection);
	}

	public EditParameterizedQueryAddCommand(EditingDomain domain,
			EObject owner, EStructuralFeature feature,
			Collection collection, int index) {
		super(domain, owner, feature, collection, index);
	}

	public EditParameterizedQueryAddCommand(EditingDomain domain, EList list,
			Object value) {
		super(domain, list, value);
	}

	public EditParameterizedQueryAddCommand(EditingDomain domain, EList list,
			Object value, int index) {
		super(domain, list, value, index);
	}

	public EditParameterizedQueryAddCommand(EditingDomain domain, EList list,
			Collection collection) {
		super(domain, list, collection);
	}

	public EditParameterizedQueryAddCommand(EditingDomain domain, EList list,
			Collection collection, int index) {
		super(domain, list, collection, index);
	}

	/**
	 * Overriding AddCommand.doUndo(): removes every element of the owner
	 * list, not only the added ones.
	 */
	public void doUndo()
	  {
	    ((Collection) collection).addAll(ownerList);
	    // The collection was first grown to hold every element of ownerList, so this removal
	    // empties the list, and the collection keeps those elements afterwards.
	    ownerList.removeAll(collection);
	    // Reports the owner as the affected object, or an empty set when there is no owner.
	    affectedObjects = owner == null ? Collections.EMPTY_SET : Collections.singleton(owner);
	  }
	
	
	

}
