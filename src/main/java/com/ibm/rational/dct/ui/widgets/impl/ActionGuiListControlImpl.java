package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.ListControl;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiButton;
import com.ibm.rational.dct.ui.widgets.ActionGuiListControl;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.part.PluginDropAdapter;
import org.eclipse.ui.part.PluginTransfer;

/**
 * Class that implements ActionGuiListControl model object.  See javadoc for ActionGuiListControl class.
 *
 * Provides default implementation for drop support on the table.
 * Concrete subclasses must override performAction to carry out an actual action
 * when a button is pushed.
 *
 */
public class ActionGuiListControlImpl extends SWTActionGuiWidgetImpl implements
		ActionGuiListControl {

	/**
	 * The cached value of the '{@link #getTable() <em>Table</em>}' containment reference.
	 * @see #getTable()
	 */
	protected ActionGuiTableWidget table = null;

	/**
	 * The cached value of the '{@link #getButtons() <em>Button</em>}' containment reference list.
	 * @see #getButtons()
	 */
	protected EList buttons = null;


	/**
	 * Empty constructor for persistence
	 */
	protected ActionGuiListControlImpl() {
	}
	
	/**
	 * Registers the table viewer as a drop target for plugin transfers, accepting copy and move
	 * operations.
	 */
	protected void addDNDSupport() {
		table.getViewer().addDropSupport(DND.DROP_COPY | DND.DROP_MOVE, new Transfer[] { PluginTransfer.getInstance() }, new PluginDropAdapter(table.getViewer()) {

			// Drops are always routed to this control, not to the row under the cursor, so a drop
			// adds to the list as a whole.
			protected Object getCurrentTarget() {
				return ActionGuiListControlImpl.this; 
			}
			
			public boolean validateDrop(Object target, int operation, TransferData transferType) {
				// A disabled control refuses every drop before the default plugin validation runs.
				if (!isEnabled())
					return false;
				return super.validateDrop(target, operation, transferType);
			}
		});
	}
	
	/**
	 * Constructor
	 * @param label WidgetLabel
	 * @param table ActionGuiTableWidget
	 * @param buttons EList - list of ActionGuiButtons
	 * @param parm FormField
	 */
	protected ActionGuiListControlImpl(WidgetLabel label,
			ActionGuiTableWidget table, EList buttons, FormField parm) {
		// The table's SWT widget becomes this control's widget, so table must not be null here.
		super(table.getWidget(), label, parm);
		// The buttons go into a containment list, so each button is taken from any previous
		// container and owned by this control.
		this.getButtons().addAll(buttons);
		this.table = table;
		
		for (Iterator iterator = buttons.iterator(); iterator.hasNext();) {
			// Each element must be an ActionGuiButtonImpl whose widget is an SWT Button, or the
			// cast fails.
			final ActionGuiButtonImpl buttonWidget = (ActionGuiButtonImpl) iterator.next();
			((Button)buttonWidget.getWidget()).removeSelectionListener(buttonWidget.getDefaultSelectionAdapter());
			Button button = (Button)buttonWidget.getWidget();
			// The button's default selection handler is removed first, so a press runs only
			// performAction and never both handlers.
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					performAction(buttonWidget);
				}
			});
		}
		// Runs last, because drop support needs the table field assigned above.
		addDNDSupport();
	}

	/**
	 * Performs action on any button pushed by the user.
	 * Must be overridden by concrete subclasses.
	 * 
	 * @param buttonWidget
	 */
	protected void performAction(ActionGuiButton buttonWidget) {
		
	}

	/**
	 * Shows the artifact in the corresponding editor (if available) when
	 * the user double-clicks on an item in the group.
	 * Must be overridden by concrete subclasses that allow the user to
	 * view and edit the artifacts.
	 * 
	 * @param artifact Artifact
	 */
	protected void showArtifact(Artifact artifact) {
	}
	
	/**
	 * Returns the model class of this object.
	 */
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiListControl();
	}

	/**
	 * Returns the value of the '<em><b>Table</b></em>' containment reference.
	 * @return the value of the '<em>Table</em>' containment reference.
	 * @see #setTable(ActionGuiTableWidget)
	 */
	public ActionGuiTableWidget getTable() {
		return table;
	}

	/**
	 * Replaces the table reference without the inverse bookkeeping and queues a SET notification
	 * for feature 10 on msgs, creating the chain when msgs is null.
	 */
	public NotificationChain basicSetTable(ActionGuiTableWidget newTable,
			NotificationChain msgs) {
		Object oldTable = table;
		table = newTable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 10,
					oldTable, newTable);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.rational.dct.ui.widgets.ActionGuiListControl#getTable <em>Table</em>}' containment reference.
	 * @param newTable the new value of the '<em>Table</em>' containment reference.
	 * @see #getTable()
	 */
	public void setTable(ActionGuiTableWidget newTable) {
		// On a real change the old table is detached and the new one attached before the field is
		// replaced, and all notifications go out together in one dispatch.
		if (newTable != table) {
			NotificationChain msgs = null;
			if (table != null)
				msgs = ((InternalEObject) table).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 10,
						null, msgs);
			if (newTable != null)
				msgs = ((InternalEObject) newTable).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 10,
						null, msgs);
			msgs = basicSetTable(newTable, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, newTable,
					newTable));
	}

	/**
	 * Returns the value of the '<em><b>Button</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.rational.dct.ui.widgets.ActionGuiButton}.
	 * @return the value of the '<em>Button</em>' containment reference list.
	 */
	public EList getButtons() {
		// The list is created lazily with feature id 11, so the buttons field stays null until
		// first access.
		if (buttons == null) {
			buttons = new EObjectContainmentEList(ActionGuiButton.class, this,
					11);
		}
		return buttons;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// A negative feature id means this object is being removed from its own container, not
		// that a contained child is being removed.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 10:
				// Dropping the table clears only the reference; no inverse remove is sent back to
				// it.
				return basicSetTable(null, msgs);
			case 11:
				return ((InternalEList) getButtons()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Feature ids 0 to 7 and 9 come from the superclass; 10 is the table and 11 the buttons. Id 8
	 * is left to the dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			if (resolve)
				return getLabel();
			return basicGetLabel();
		case 1:
			if (resolve)
				return getParameter();
			return basicGetParameter();
		case 2:
			return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
		case 3:
			return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
		case 4:
			return getWidget();
		case 5:
			return isRequired() ? Boolean.TRUE : Boolean.FALSE;
		case 6:
			if (resolve)
				return getParent();
			return basicGetParent();
		case 7:
			return getItemAdapter();
		case 9:
			return getContextMenuActions();
		case 10:
			return getTable();
		case 11:
			return getButtons();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setLabel((WidgetLabel) newValue);
			return;
		case 1:
			setParameter((Parameter) newValue);
			return;
		case 2:
			setDisposed(((Boolean) newValue).booleanValue());
			return;
		case 3:
			setEnabled(((Boolean) newValue).booleanValue());
			return;
		case 4:
			setWidget(newValue);
			return;
		case 5:
			setRequired(((Boolean) newValue).booleanValue());
			return;
		case 6:
			setParent((Page) newValue);
			return;
		case 7:
			setItemAdapter((Adapter) newValue);
			return;
		case 9:
			getContextMenuActions().clear();
			getContextMenuActions().addAll((Collection) newValue);
			return;
		case 10:
			setTable((ActionGuiTableWidget) newValue);
			return;
		// Replacing the buttons clears the list and adds the new ones. The new buttons are not
		// rewired to performAction as the constructor does.
		case 11:
			getButtons().clear();
			getButtons().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setLabel((WidgetLabel) null);
			return;
		case 1:
			setParameter((Parameter) null);
			return;
		case 2:
			setDisposed(false);
			return;
		case 3:
			setEnabled(false);
			return;
		case 4:
			setWidget(WIDGET_EDEFAULT);
			return;
		case 5:
			setRequired(false);
			return;
		case 6:
			setParent((Page) null);
			return;
		case 7:
			setItemAdapter(ITEM_ADAPTER_EDEFAULT);
			return;
		case 9:
			getContextMenuActions().clear();
			return;
		case 10:
			setTable((ActionGuiTableWidget) null);
			return;
		case 11:
			getButtons().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return label != null;
		case 1:
			return parameter != null;
		case 2:
			return disposed;
		case 3:
			return enabled;
		case 4:
			return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT
					.equals(widget);
		case 5:
			return required;
		case 6:
			return parent != null;
		case 7:
			return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null
					: !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
		case 9:
			return contextMenuActions != null && !contextMenuActions.isEmpty();
		case 10:
			return table != null;
		case 11:
			// An empty button list counts as unset, the same as a list that was never created.
			return buttons != null && !buttons.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * This sets the Table and Buttons widgets to Enabled or Disabled
	 */
	public void setEnabled(boolean newEnabled) {
		enabled = newEnabled;
		// The table may not be assigned yet, for instance on a persistence-built object.
		if (this.table != null)
			this.table.setEnabled(newEnabled);
		
		// Set Enabled state for the buttons
		Iterator itButtons = getButtons().iterator();
		while (itButtons.hasNext()) {
			ActionGuiWidget bWidget = (ActionGuiButton) itButtons.next();
			bWidget.setEnabled(newEnabled);
		}
	}

	/**
	 * Sets focus on the table containing the artifacts.
	 */
	public void setFocus() {
		this.table.setFocus();
	}

	/**
	 * Returns the names of the columns in the table.
	 * 
	 * @return EList - contains Strings
	 */
	public EList getColumnNames() {
		return table.getColumnNames();
	}

	/**
	 * Returns the type of artifact contained within this control.
	 * 
	 * @return ArtifactType
	 */
	public ArtifactType getArtifactType() {
		return ((ListControl) getParameter()).getArtifactType();
	}
	
	/**
	 * Formats the value of the parameter displayed within this control
	 * as a string.
	 * 
	 * @return String.
	 */
	protected String formatParameterValue() {
		// Throws when the parameter or its value is null. The string is whatever toString of the
		// value returns.
		return getParameter().getValue().toString();
	}
	
	/**
	 * Adds an artifact to the list of artifacts
	 * 
	 * @param artifact Artifact
	 */
	public void addArtifact(Artifact artifact) {
		// Figure out where to put the item in the table, so it ends up in the correct sorted location
		int insertIdx = getTable().getItems().size();
		Attribute attribute = artifact.getPrimaryKeyAttribute();
		if (attribute != null) {
			insertIdx = findInsertIdx(attribute.getValue().toString());
		}
		getTable().addRow(insertIdx, artifact);
		setParameterValue(formatParameterValue());
	}
	
	/**
	 * Given a set of existing keys and a new key, this sorts the keys and returns the
	 * index of the new location.
	 * 
	 * @param name - the new key to be inserted
	 * @return int - a zero-based index
	 */
	protected int findInsertIdx(String name) {
		// Get all the keys from the table into a list, then add the new name & sort
		EList keys = new BasicEList();
		for (Iterator iterator = getTable().getItems().iterator(); iterator.hasNext();) {
			Artifact art = (Artifact)iterator.next();
			Attribute att = art.getPrimaryKeyAttribute();
			if (att != null) {
				keys.add(att.getValue().toString());
			}
		}
		keys.add(name);
		sortElements(keys);
		// indexOf finds the first equal string, so a duplicate key goes in front of its existing
		// twin.
		return keys.indexOf(name);
	}
	
	/**
	 * Sort the contents of the given collection using a nls-compatible string
	 * sort. The collection must be composed exclusively of Strings.
	 */
	void sortElements(EList list) {
		// The true argument is passed straight to StringCollectionSorter; the list is sorted in
		// place.
		StringCollectionSorter sorter = new StringCollectionSorter(true);
		sorter.sort(list);
	}
	
	/**
	 * Removes an artifact from the list of artifacts
	 * 
	 * @param artifact Artifact
	 */
	public void removeArtifact(Artifact artifact) {
		getTable().remove(artifact);
		setParameterValue(formatParameterValue());
	}
	
	
	/**
	 * Sets the parent page on the buttons, the table and this control.
	 */
	public void setParent(Page parent)
	{
		// Iterates the buttons field directly, so it throws if the list was never created.
		for (Iterator iterator = buttons.iterator(); iterator.hasNext();) {
			ActionGuiWidget widget = (ActionGuiWidget)iterator.next();
			widget.setParent(parent);
		}
		getTable().setParent(parent);
		// Children get the page before this control does.
		super.setParent(parent);
	}

	
	/**
	 * Applies the font to the buttons and this control.
	 */
	public void applyFont(FontScheme newFont)
	{
		// The table is not given the font here.
		for (Iterator iterator = buttons.iterator(); iterator.hasNext();) {
			ActionGuiWidget widget = (ActionGuiWidget)iterator.next();
			widget.applyFont(newFont);
		}
		super.applyFont(newFont);
	}

	
	/**
	 * Remove the selected items from the table and update the
	 * parameter value based on the remaining items.
	 */
	protected void removeSelected() {
		getTable().removeSelectedItems();
		// The parameter value is rebuilt from the rows left in the table after removal.
		setParameterValue(formatParameterValue());
	}
	
}
