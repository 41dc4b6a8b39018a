/*
 * Checks that CreateCommandWrapper adds a new object and sets its default name as one command on
 * the stack, so that a single undo reverts both. It also checks that a wrapper marked not to
 * execute cannot run. The constructor builds a small dynamic model in memory, a Folder class with
 * a containment list of Item objects that carry a name, so no generated model is needed.
 */
package com.ibm.rational.common.core.internal.emfcommandhelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.jupiter.api.Test;

class CreateCommandWrapperTest {

	private final EcoreFactory ecore = EcoreFactory.eINSTANCE;
	private final EClass folderClass = ecore.createEClass();
	private final EClass itemClass = ecore.createEClass();
	private final EAttribute name = ecore.createEAttribute();
	private final EReference items = ecore.createEReference();

	CreateCommandWrapperTest() {
		EPackage pkg = ecore.createEPackage();
		pkg.setName("test");
		pkg.setNsURI("urn:test");
		folderClass.setName("Folder");
		itemClass.setName("Item");
		name.setName("name");
		name.setEType(EcorePackage.Literals.ESTRING);
		itemClass.getEStructuralFeatures().add(name);
		items.setName("items");
		items.setEType(itemClass);
		// Containment makes the folder own each added item.
		items.setContainment(true);
		// An upper bound of -1 means unbounded, making items a many-valued list.
		items.setUpperBound(-1);
		folderClass.getEStructuralFeatures().add(items);
		// The classes are put in a package, which EcoreUtil.create uses to find a factory for
		// them.
		pkg.getEClassifiers().add(folderClass);
		pkg.getEClassifiers().add(itemClass);
	}

	/** The created object gets its default name as part of the same undoable command. */
	private CreateCommandWrapper wrap(final EditingDomain domain, EObject folder, EObject item) {
		// The wrapped command adds the item to the folder's items list; the overrides below supply
		// the extra steps done on creation.
		CreateCommandWrapper wrapper = new CreateCommandWrapper(domain, AddCommand.create(domain, folder, items, item)) {
			// No other commands are supplied for the created object.
			protected Collection getOtherCommandsToBeExecutedOnObjectCreation(EditingDomain d, Object created) {
				return null;
			}

			// The naming step: a set of the name attribute on the created object.
			protected Command createSetCommand(EditingDomain d, Object created) {
				return SetCommand.create(d, created, name, "New Item");
			}
		};
		// The parameter gives the owner, the feature and the object being created.
		wrapper.setCommandParameter(new CommandParameter(folder, items, item));
		return wrapper;
	}

	@Test
	void createdObjectIsAddedAndNamedInOneUndoableStep() {
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		EObject folder = EcoreUtil.create(folderClass);
		EObject item = EcoreUtil.create(itemClass);

		// Executing through the stack records the whole wrapper as one entry, which the single
		// undo below reverts.
		domain.getCommandStack().execute(wrap(domain, folder, item));

		List contents = (List) folder.eGet(items);
		assertEquals(1, contents.size());
		assertEquals("New Item", item.eGet(name));

		// One undo reverts both the add and the name, leaving the list empty.
		domain.getCommandStack().undo();
		assertTrue(contents.isEmpty());
		// The name attribute has no default, so after undo it reads back as null.
		assertEquals(null, item.eGet(name));
	}

	@Test
	void wrapperMarkedNotToExecuteCannotRun() {
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		CreateCommandWrapper wrapper = wrap(domain, EcoreUtil.create(folderClass), EcoreUtil.create(itemClass));

		// Marking the wrapper is enough for canExecute to report false.
		wrapper.setNotExecuteOnCommand();

		assertFalse(wrapper.canExecute());
	}
}
