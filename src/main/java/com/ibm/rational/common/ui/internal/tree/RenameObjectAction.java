package com.ibm.rational.common.ui.internal.tree;

import com.ibm.rational.common.ui.internal.CommonUIPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Action to rename an object
 * 
 */
public class RenameObjectAction extends Action implements ISelectionChangedListener {
	// TreeEditor to help make the TreeItem editable
	private TreeEditor treeEditor_;

	// Tree on which the rename action has to be performed
	private Tree tree_;

	// Text widget used to make a TreeItem editable
	protected Text textEditor_;

	// Parent composite which containes the Text widget
	private Composite parentComposite_;

	// Object on which the rename action is performed
	private Object selectedObject_;
	
	// TextActionHandler for handling commands for the text editor
	private TextActionHandler textActionHandler_;

	/**
	 * Constructor
	 * 
	 * @param tree - Tree on which the rename action has to be performed.
	 */
	public RenameObjectAction(Tree tree) {
		// The icon is resolved relative to the CommonUIPlugin class location.
		super(Messages.getString("RenameObjectAction.rename"), ImageDescriptor.createFromFile( //$NON-NLS-1$
				CommonUIPlugin.class, "rename.gif")); //$NON-NLS-1$
		tree_ = tree;
		// One TreeEditor serves the action's whole life, while the controls it hosts are created
		// and disposed for each rename.
		treeEditor_ = new TreeEditor(tree_);
	}

	/**
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// A new selection drops any open editor before the action's enabled state is recomputed.
		disposeTextWidget();
		ISelection selection = event.getSelection();
		// A selection that is not structured leaves the enabled state unchanged.
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}

		IStructuredSelection structuredSelection = (IStructuredSelection) selection;

		// Is a single selection
		if (structuredSelection.size() != 1) {
			setEnabled(false);
			return;
		}

		// Kept so that run and the Return and focus-lost listeners act on this object.
		selectedObject_ = structuredSelection.getFirstElement();
		setEnabled(validateObjectSelected(selectedObject_));
		return;
	}

	/**
	 * Action invoked when Rename Action is selected from the context menu
	 */
	public void run() {
		performAction(selectedObject_);
	}

	/**
	 * Perform an action on the selected object
	 * 
	 * @param obj - object on which an action needs to be performed
	 */
	public void performAction(Object obj) {
		// Create Text widget and listeners when Action is run for the first
		// time.
		if (parentComposite_ == null) {
			// parentComposite_ is null at first and after every dispose, so the widgets are
			// rebuilt for each rename.
			createTextEditor();
		}

		String selectedObjectText = getTextOfSelectedObject(obj);

		textEditor_.setText(selectedObjectText);

		addAdditionAttributesForTextEditor(obj);

		// Display the Text editor
		parentComposite_.setVisible(true);
		// Example: computed 80x17 becomes 97 wide. In a 120x19 composite the bounds are (2, 1, 97,
		// 17). The width is capped at the composite width minus 4 to keep a 2-pixel margin on each
		// side.
		Point textSize = textEditor_.computeSize(SWT.DEFAULT, SWT.DEFAULT);

		// The computed size is not quite wide enough so add the extra
		// height which is a good padding
		textSize.x += textSize.y;
		Point parentSize = parentComposite_.getSize();
		// Set the bounds of the Text widget to align it exactly with the tree
		// node label. Please note that the indentation of two pixels has to be
		// done in both the left and top corner of the Text widget
		textEditor_.setBounds(2, 1, Math.min(textSize.x, parentSize.x - 4), parentSize.y - 2);

		// Repaint the frame showing the composite widget
		parentComposite_.redraw();
		// Select all the text in this field
		textEditor_.selectAll();
		// Give it the focus
		textEditor_.setFocus();
	}

	/**
	 * Returns the current target tree for this action.
	 */
	public Tree getTree() {
		return tree_;
	}

	/**
	 * Create the parent composite. This is created the first time the Rename
	 * action is run, and again after the text widget has been disposed.
	 */
	private Composite createParent() {
		Composite result = new Composite(tree_, SWT.NONE);
		// The tree must have at least one selected item; the editor attaches to the first.
		TreeItem[] selectedItems = tree_.getSelection();
		treeEditor_.horizontalAlignment = SWT.LEFT;
		treeEditor_.grabHorizontal = true;
		treeEditor_.setEditor(result, selectedItems[0]);
		return result;
	}

	/**
	 * Creates the TextEditor and registers the listeners needed.
	 */
	private void createTextEditor() {
		parentComposite_ = createParent();
		// Stays hidden until performAction has filled and sized the text.
		parentComposite_.setVisible(false);
		// Add a listener to paint the frame
		parentComposite_.addListener(SWT.Paint, new Listener() {
			// Paint the frame around the edit text widget.
			public void handleEvent(Event e) {
				Point textSize = textEditor_.getSize();
				Point parentSize = parentComposite_.getSize();
				// The frame is 4 pixels wider than the text to enclose its 2-pixel inset, capped
				// at the composite's last pixel column.
				e.gc.drawRectangle(0, 0, Math.min(textSize.x + 4, parentSize.x - 1), parentSize.y - 1);
			}
		});

		// Enter is used to confirm the edit and Escape to cancel.
		textEditor_ = new Text(parentComposite_, SWT.NONE);

		// Make sure the frame has a sensible bg color.
		parentComposite_.setBackground(textEditor_.getBackground());

		// Attach the listeners
		// Resize the Text widget accordingly
		textEditor_.addListener(SWT.Modify, new Listener() {
			// Make sure that cursor fits in composite widget
			public void handleEvent(Event e) {
				Point textSize = textEditor_.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				// The computed size is not quite wide enough so add the extra
				// height
				// which is a good padding
				textSize.x += textSize.y;
				Point parentSize = parentComposite_.getSize();
				textEditor_.setBounds(2, 1, Math.min(textSize.x, parentSize.x - 4), parentSize.y - 2);
				parentComposite_.redraw();
			}
		});

		// Listener to end the edit mode
		textEditor_.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event event) {
				switch (event.detail) {
				case SWT.TRAVERSE_ESCAPE:
					// Cancel the edit rather than saving the changes.
					disposeTextWidget();
					// doit true with detail TRAVERSE_NONE consumes the key: the event is handled,
					// but no focus traversal follows.
					event.doit = true;
					event.detail = SWT.TRAVERSE_NONE; // Don't traverse as well
					// after this.
					break;
				case SWT.TRAVERSE_RETURN:
					// Enter is treated as save -
					saveChangesAndDispose(selectedObject_, textEditor_.getText());
					event.doit = true;
					event.detail = SWT.TRAVERSE_NONE; // Don't traverse as well
					// after this.
					break;
				default: // Nothing
				}
			}
		});

		textEditor_.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent fe) {
				// Losing focus commits the edit the same way Return does.
				saveChangesAndDispose(selectedObject_, textEditor_.getText());
			}
		});
		// Enabled access to the text control keyboard commands like cut, paste,..
		if (textActionHandler_ != null) {
			textActionHandler_.addText(textEditor_);
		}
	}

	/**
	 * Dispose the Text widget
	 */
	protected void disposeTextWidget() {
		// After disposal the fields are nulled, so a repeat call does nothing and the next rename
		// rebuilds the widgets.
		if (parentComposite_ != null) {
			parentComposite_.dispose();
			parentComposite_ = null;
			textEditor_ = null;
			treeEditor_.setEditor(null, null);
		}
	}

	/*
	 * Method to validate if this action can be performed on the selected object. This method
	 * should be overridden to add higher level checks for performing the rename operation.
	 */
	protected boolean validateObjectSelected(Object obj) {
		// The base version accepts any non-null object; subclasses narrow this.
		if (obj != null) {
			return true;
		}
		return false;
	}

	/**
	 * Get the label of the selected object to be displayed in the Text editor
	 * 
	 * @param obj
	 * @return String containing the label of the object
	 */
	protected String getTextOfSelectedObject(Object obj) {
		// obj must be non-null; the shown label is trimmed.
		String str = obj.toString().trim();
		if (str == null) {
			str = ""; //$NON-NLS-1$
		}
		return str;
	}

	/*
	 * Method to carry out the operation of the action. This method has to be
	 * overridden to perform the actual operation.
	 */
	protected void saveChangesAndDispose(Object obj, String newText) {
		// The base version discards newText. Overrides apply it and should still dispose the
		// editor.
		disposeTextWidget();
	}

	/**
	 * Default implementation of this operation to be a no-op. Should be
	 * overridden by sub classes if additional attributes are necessary
	 */
	protected void addAdditionAttributesForTextEditor(Object obj) {

	}
	
	/**
	 * Set the text action handler that will provide the commands to use the control
	 * keyboard commands like cut, copy, paste, etc.
	 * 
	 * @param textActionHandler
	 */
	public void setTextActionHandler(TextActionHandler textActionHandler) {
		textActionHandler_ = textActionHandler;
	}
}
