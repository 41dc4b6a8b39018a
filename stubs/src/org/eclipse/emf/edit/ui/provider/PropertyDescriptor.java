// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A Properties view descriptor of one property of an object, through its item property
 * descriptor. Editable single values get a cell editor: a drop-down of the choices (or of
 * false/true), else a text field converted with the data type's factory.
 */
public class PropertyDescriptor implements IPropertyDescriptor {

	protected Object object;

	protected IItemPropertyDescriptor itemPropertyDescriptor;

	public PropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		this.object = object;
		this.itemPropertyDescriptor = itemPropertyDescriptor;
	}

	public String getCategory() {
		return itemPropertyDescriptor.getCategory(object);
	}

	public String getDescription() {
		return itemPropertyDescriptor.getDescription(object);
	}

	public String getDisplayName() {
		return itemPropertyDescriptor.getDisplayName(object);
	}

	public String[] getFilterFlags() {
		return itemPropertyDescriptor.getFilterFlags(object);
	}

	public Object getHelpContextIds() {
		return itemPropertyDescriptor.getHelpContextIds(object);
	}

	public Object getId() {
		return itemPropertyDescriptor.getId(object);
	}

	public boolean isCompatibleWith(IPropertyDescriptor anotherProperty) {
		return anotherProperty instanceof PropertyDescriptor
				&& itemPropertyDescriptor.isCompatibleWith(object, ((PropertyDescriptor) anotherProperty).object,
						((PropertyDescriptor) anotherProperty).itemPropertyDescriptor);
	}

	public ILabelProvider getLabelProvider() {
		final IItemLabelProvider itemLabelProvider = itemPropertyDescriptor.getLabelProvider(object);
		return new LabelProvider() {
			public String getText(Object value) {
				return itemLabelProvider == null ? String.valueOf(value) : itemLabelProvider.getText(value);
			}

			public Image getImage(Object value) {
				return itemLabelProvider == null ? null
						: ExtendedImageRegistry.getInstance().getImage(itemLabelProvider.getImage(value));
			}
		};
	}

	public CellEditor createPropertyEditor(Composite composite) {
		// This stub gives many-valued properties no cell editor at all, unlike EMF's
		// PropertyDescriptor, which offers them a dialog cell editor for editing the list of
		// values.
		if (!itemPropertyDescriptor.canSetProperty(object) || itemPropertyDescriptor.isMany(object)) {
			return null;
		}
		Collection choices = itemPropertyDescriptor.getChoiceOfValues(object);
		Object feature = itemPropertyDescriptor.getFeature(object);
		EClassifier type = feature instanceof EStructuralFeature ? ((EStructuralFeature) feature).getEType() : null;
		if (choices != null) {
			return new ChoiceCellEditor(composite, new ArrayList(choices), getLabelProvider());
		}
		if (type != null && (type.getInstanceClass() == Boolean.class || type.getInstanceClass() == Boolean.TYPE)) {
			List booleans = new ArrayList();
			booleans.add(Boolean.FALSE);
			booleans.add(Boolean.TRUE);
			return new ChoiceCellEditor(composite, booleans, getLabelProvider());
		}
		if (feature instanceof EAttribute && type instanceof EDataType && ((EDataType) type).isSerializable()) {
			return new DataTypeCellEditor(composite, (EDataType) type,
					itemPropertyDescriptor.isMultiLine(object) ? SWT.MULTI | SWT.WRAP : SWT.SINGLE);
		}
		return null;
	}

	/**
	 * A drop-down of values, shown with the label provider; its value is the chosen value.
	 */
	private static class ChoiceCellEditor extends ComboBoxCellEditor {
		private final List values_;

		ChoiceCellEditor(Composite parent, List values, ILabelProvider labelProvider) {
			super(parent, new String[0], SWT.READ_ONLY);
			values_ = values;
			String[] items = new String[values.size()];
			for (int i = 0; i < items.length; i++) {
				items[i] = labelProvider.getText(values.get(i));
			}
			setItems(items);
		}

		protected Object doGetValue() {
			int index = ((Integer) super.doGetValue()).intValue();
			return index >= 0 && index < values_.size() ? values_.get(index) : null;
		}

		protected void doSetValue(Object value) {
			super.doSetValue(Integer.valueOf(values_.indexOf(value)));
		}
	}

	/**
	 * A text field whose value is the data type value the text stands for.
	 */
	private static class DataTypeCellEditor extends TextCellEditor {
		private final EDataType dataType_;

		DataTypeCellEditor(Composite parent, EDataType dataType, int style) {
			super(parent, style);
			dataType_ = dataType;
			setValidator(new ICellEditorValidator() {
				public String isValid(Object value) {
					try {
						EcoreUtil.createFromString(dataType_, (String) value);
						return null;
					} catch (RuntimeException e) {
						return e.getMessage() == null ? e.toString() : e.getMessage();
					}
				}
			});
		}

		protected Object doGetValue() {
			return EcoreUtil.createFromString(dataType_, (String) super.doGetValue());
		}

		protected void doSetValue(Object value) {
			String text = value == null ? "" : EcoreUtil.convertToString(dataType_, value); //$NON-NLS-1$
			super.doSetValue(text == null ? "" : text); //$NON-NLS-1$
		}
	}
}
