/*
 * Builds SWT controls for a form's fields and wraps each one in an action widget from
 * WidgetsFactory. buildForm, buildTabForm, buildTabFolder, buildTabPage and buildPage create the
 * containers. buildField(Page, FormField) finds the composite behind a page and then dispatches on
 * the field's UI type to a per-type builder. Most builders create a label through buildLabel,
 * create the control and hand its placement to the shared IFormLayoutManager. _currentPage is set
 * by buildPage, buildTabPage and every buildField call. The list box and list control builders
 * read it to build their child fields, so a page should be built or passed in before its fields
 * are built.
 */
package com.ibm.rational.dct.ui.widgets;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.GuiBuilder;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.formfield.ListBox;
import com.ibm.rational.dct.core.formfield.ListControl;
import com.ibm.rational.dct.core.formfield.RadioButton;
import com.ibm.rational.dct.core.formfield.TextField;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.form.FormFactory;
import com.ibm.rational.dct.ui.form.SwtForm;
import com.ibm.rational.dct.ui.form.SwtTabFolder;
import com.ibm.rational.dct.ui.form.SwtTabForm;
import com.ibm.rational.dct.ui.widgets.impl.DefaultTabFormLayoutManager;
import com.ibm.rational.dct.ui.widgets.impl.TextEditor;

import java.util.Iterator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Builds the SWT widgets for the fields, pages, forms and tab folders of a
 * form. Each widget is created from its corresponding FormField, which
 * describes the form's contents in UI terms.
 */
public class SwtGuiWidgetBuilder implements GuiBuilder
{
	/**
	 * Set by buildForm and returned by getForm; it stays null until buildForm has run.
	 */
	protected SwtForm _currentForm = null;

	/**
	 * Holds the SwtTabFolder most recently created by buildTabFolder.
	 */
	protected SwtTabFolder _currentFolder = null;

	/**
	 * The page most recently built or passed to buildField; buildListBox and buildListControl
	 * build their child fields on this page.
	 */
	protected Page _currentPage = null;

	/**
	 * Container under which buildForm, buildTabForm and buildTabFolder create their controls; it
	 * is set only by the constructor.
	 */
	private Composite parentComposite = null;

	/**
	 * Positions every control this builder creates; replacing it through setLayoutManager affects
	 * only widgets built afterwards.
	 */
	private IFormLayoutManager layoutManager = null;
	
	public SwtGuiWidgetBuilder(Composite parent, IFormLayoutManager layout)
	{
		parentComposite = parent;
		layoutManager = layout;
	}
	
	public SwtGuiWidgetBuilder(Composite parent)
	{
	  // Without an explicit manager, layout is delegated to DefaultTabFormLayoutManager.
	  this(parent, new DefaultTabFormLayoutManager());
	}
	
	/**
	 * Creates a bordered one-column composite and a label on the parent carrying the not-available
	 * message, then sizes the composite to the field's form data; it returns null, so no action
	 * widget stands for the field.
	 */
	public ActionGuiWidget buildActiveXControl(final Composite parent, final FormField formField)
	{
		Composite comp = new Composite(parent, SWT.BORDER);
		GridLayout layout = new GridLayout(1, true);
		comp.setLayout(layout);
		WidgetLabel wLabel = buildLabel(parent, formField);
		Label label = (Label) wLabel.getLabel();
		label.setText(Messages.getString(Messages
				.getString("ActiveXNotAvailable.message")));
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.CENTER;
		gd.grabExcessVerticalSpace = true;
		gd.verticalAlignment = GridData.CENTER;
		label.setLayoutData(gd);
		// Placing the composite at the field's form data makes the placeholder occupy the area the
		// field would have used.
		layoutManager.layout(comp, formField.getFormData());
		return null;
	}

	/**
	 * Builds a table from the list control's column definitions with an empty row list, then
	 * builds each child field as a push button whatever its UI type; no label is created, so the
	 * attachment widget receives a null label.
	 */
	public ActionGuiWidget buildAttachmentControl(final Composite parent, final FormField formField)
	{
		ListControl aControl = (ListControl) formField;
		ActionGuiTableWidget table = WidgetsFactory.eINSTANCE.createActionGuiTableWidget(aControl.getColumns(), new BasicEList(),
				parent);
		Table guiTable = (Table) table.getWidget();
		layoutManager.layout(aControl, guiTable);
		EList buttons = new BasicEList();
		for (Iterator ii = formField.getChildren().iterator(); ii.hasNext();)
		{
			buttons.add(buildButton(parent, (FormField) ii.next()));
		}
		return WidgetsFactory.eINSTANCE.createActionGuiAttachmentWidget(null, table, buttons, formField);
	}

	/**
	 * The button text is set only when the caption has a mnemonic name; otherwise the button keeps
	 * SWT's default empty text.
	 */
	public ActionGuiWidget buildButton(final Composite parent, final FormField formField)
	{
		Button b = new Button(parent, SWT.PUSH);
		if (formField.getCaption().getNameWithMneumonic() != null)
		{
			b.setText(formField.getCaption().getNameWithMneumonic());
		}
		layoutManager.layout(formField, b);
		return WidgetsFactory.eINSTANCE.createActionGuiButton(b, formField);
	}

	/**
	 * Returns null; buildField has no case that reaches this single-argument overload, which
	 * differs from the static five-argument buildCalendarControl.
	 */
	public ActionGuiWidget buildCalendarControl(final FormField formField)
	{
		return null;
	}

	// Values to fine tune the size of the button based on the platform
	// these values are generally used to add/reduce the width and height of
	// checkboxes and radio buttons since the computed size is not exactly what
	// it should be.
	
	private int getButtonWidthAdj()
	{
		// Extra width added to the measured caption text in the check box and radio paint
		// listeners: 20 on win32, 30 on gtk, 25 elsewhere; for example, text 60 px wide on gtk
		// yields a 90 px button.
		if (Platform.getWS().equals("win32"))
			return 20;
		else if (Platform.getWS().equals("gtk")) //$NON-NLS-1$
			return 30;
		else
			return 25;
	}

	/**
	 * Extra height added to the font height for check boxes and radio buttons; win32 is tested
	 * first and returns 0, then the OS decides: solaris gives 4 on gtk and 12 otherwise, linux
	 * gives 4 on gtk and 6 otherwise, aix gives 6, hpux gives 25, and any other OS gives 6.
	 */
	private int getButtonHeightAdj()
	{
		if (Platform.getWS().equals("win32"))
			return 0;
		else if (Platform.getOS().equals("solaris"))
		{
			if (Platform.getWS().equals("gtk")) //$NON-NLS-1$
				return 4;
			else
				return 12;
		} else if (Platform.getOS().equals("linux"))
		{
			if (Platform.getWS().equals("gtk")) //$NON-NLS-1$
				return 4;
			else
				return 6;
		} else if (Platform.getOS().equals("aix"))
		{
			return 6;
		} else if (Platform.getOS().equals("hpux"))
		{
			return 25;
		} else
		{
			return 6;
		}
	}

	/**
	 * The check box is laid out before its text is set; the paint listener then resizes it to fit
	 * the caption text in the current font.
	 */
	public ActionGuiWidget buildCheckBox(final Composite parent, final FormField formField)
	{
		final Button button = new Button(parent, SWT.CHECK);
		layoutManager.layout(formField, button);
		button.setText(formField.getCaption().getNameWithMneumonic());

		button.addPaintListener(new PaintListener()
		{
			public void paintControl(PaintEvent e)
			{
				// do this only if the font has changed, otherwise there
				// is a loop formed and the unnecessary repaint causes
				// significant performance issues
				Font currentFont = (Font) button.getData("currentFont"); //$NON-NLS-1$
				// The font last used for sizing is stored under the "currentFont" data key.
				// Resizing therefore runs on the first paint and after each font change, and the
				// repaint caused by setBounds and redraw returns here.
				if (currentFont != null && currentFont.equals(button.getFont()))
				{
					return;
				}
				button.setData("currentFont", button.getFont()); //$NON-NLS-1$

				// compute the text area for the label.
				String labelText = button.getText().trim();
				Point totalArea = e.gc.textExtent(labelText);
				Rectangle buttonBounds = button.getBounds();
				// For example, a caption 80 px wide on win32 gives a width of 100 and a height
				// equal to the font height, since win32 adds 0.
				buttonBounds.width = totalArea.x + getButtonWidthAdj();
				buttonBounds.height = e.gc.getFontMetrics().getHeight() + getButtonHeightAdj();
				button.setBounds(buttonBounds);
				button.redraw();
			}
		});

		// No separate label is passed because the caption is drawn as the check box's own text.
		return WidgetsFactory.eINSTANCE.createActionGuiCheckBox(null, button, formField);
	}

	public ActionGuiWidget buildDropListBox(Composite parent, FormField field)
	{
		// Drop list boxes are read-only, so the user can only pick one of the listed values.
		return buildDropBox(parent, field, true);
	}

	/**
	 * With selectOnly true, the combo is a read-only drop-down; with false, it is an editable
	 * bordered combo. In both cases the label is created before the combo.
	 */
	public ActionGuiWidget buildDropBox(Composite parent, FormField formField, boolean selectOnly)
	{
		WidgetLabel label = buildLabel(parent, formField);
		Combo combo;

		if (selectOnly)
		{
			combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY
                    | SWT.BORDER);
		} else
		{
			combo = new Combo(parent, SWT.BORDER);
		}
		int style = combo.getStyle();
		layoutManager.layout(formField, combo);
		return WidgetsFactory.eINSTANCE.createActionGuiDropComboBox(label, combo, formField);
	}

	/**
	 * Creates a group with child fields placed inside it. A right-click on the group asks showMenu
	 * for the menu of the child under the pointer. Each child goes either into the group or onto
	 * the group's parent, depending on whether its caption and form data fall within the group's
	 * bounds.
	 */
	public ActionGuiWidget buildGroup(final Page page, final Composite parent, final FormField field)
	{
		final Group g = new Group(parent, SWT.NONE);
		g.addMouseListener(new MouseAdapter() {

			public void mouseDown(MouseEvent e)
			{
				// this is the right mouse button
				if (e.button == 3)
				{
					showMenu(new Point(e.x, e.y), g);
				} 
			}});
		// With no layout, the group's children keep the explicit bounds that the layout manager
		// gives them.
		g.setLayout(null);
		layoutManager.layout(field, g);
		ActionGuiWidgetGroup widgetGroup = WidgetsFactory.eINSTANCE.createActionGuiWidgetGroup(g, field);
		if (field.getCaption().getNameWithMneumonic() != null)
		{
			g.setText(field.getCaption().getNameWithMneumonic());
		}
		ActionGuiWidget builtWidget = null;
		for (Iterator ii = field.getChildren().iterator(); ii.hasNext();)
		{
			FormField child = (FormField) ii.next();
			boolean canDrawLabel = true;
			boolean canDrawField = true;
			// If the child's label is not contained in this group, do not
			// draw it inside the group.
			if (!validFieldInGroup(child.getCaption(), field.getFormData()))
				canDrawLabel = false;

			// If the child's field lies outside the scope of this group,
			// do not draw it inside the group.
			if (!validFieldInGroup(child.getFormData(), field.getFormData()))
				canDrawField = false;

			// The formData for this field is not in scope. Build the label
			// manually and then build the field on the parent instead of
			// the group.
			if (canDrawLabel && !canDrawField)
			{
				// draw the label and field separately.
				buildStaticText(parent, child);
				// Only when the caption lies in the group and the field does not is the caption
				// built as static text on the parent, with the field also built on the parent.
				builtWidget = buildField(page, parent, child);
			} else
			{
				// Every other combination, including a caption that lies outside the group, builds
				// the field inside the group.
				builtWidget = buildField(page, g, child);
			}
			// buildField returns null for UI types it has no case for, so only widgets that were
			// actually built join the group.
			if (builtWidget != null)
			{
				widgetGroup.getChildren().add(builtWidget);
			}
		}
		return widgetGroup;
	}

	/**
	 * Builds an SWT.SIMPLE combo, whose list stays visible below the entry area, next to a label
	 * from buildLabel.
	 */
	public ActionGuiWidget buildComboBox(final Composite parent, final FormField formField)
	{
		int height = formField.getFormData().isAbsolutePosition() ? formField.getFormData().getBounds().getHeight() : formField.getFormData().getHeight();
		WidgetLabel label = buildLabel(parent, formField);
		Text t = new Text(parent, SWT.BORDER | SWT.SINGLE);
		Combo combo = new Combo(parent, SWT.SIMPLE);
		layoutManager.layout(formField, combo);
		return WidgetsFactory.eINSTANCE.createActionGuiComboBox(label, combo, formField);
	}

	public ActionGuiWidget buildDropComboBox(Composite parent, FormField formField)
	{
		return buildDropBox(parent, formField, false);
	}

	public ActionGuiWidget buildFileBrowseField(FormField formField)
	{
		
		return null;
	}

	/**
	 * The field must be a History, whose columns define the table; rows start empty. Layout is
	 * applied to the table that the history widget exposes.
	 */
	public ActionGuiWidget buildHistoryField(Composite parent, FormField formField)
	{
		History hField = (History) formField;
		WidgetLabel label = buildLabel(parent, formField);
		ActionGuiTableWidget table = WidgetsFactory.eINSTANCE.createActionGuiTableWidget(hField.getColumns(), new BasicEList(),
				parent);
		ActionGuiHistoryWidget widget = WidgetsFactory.eINSTANCE.createActionGuiHistoryWidget(label, table, formField);
		layoutManager.layout(hField, (Table) widget.getWidget());
		return widget;
	}

	/**
	 * Wrapping is used only for static-text fields with a non-empty provider field name. Static
	 * text is placed by the field's form data, and every other UI type by its caption. A paint
	 * listener fits the label to its text once per font and pushes it below overlapping sibling
	 * controls.
	 */
	public WidgetLabel buildLabel(final Composite parent, final FormField formField)
	{
		final boolean useWrap = (formField.getUI().getUIType().getValue() == FormFieldUIType.STATICTEXT && formField.getProviderFieldName() != null && formField.getProviderFieldName().length() > 0);

		final Label label = new Label(parent,useWrap?SWT.WRAP:SWT.NONE);
		label.addPaintListener(new PaintListener()
		{
			public void paintControl(PaintEvent e)
			{
				// do this only if the font has changed, otherwise there is a
				// loop formed and the unnecessary repaint causes significant
				// performance issues
				Font currentFont = (Font) label.getData("currentFont"); //$NON-NLS-1$
				// This is the same font guard used for check boxes, so the resize and its redraw
				// run once per font.
				if (currentFont != null && currentFont.equals(label.getFont()))
				{
					return;
				}
				label.setData("currentFont", label.getFont()); //$NON-NLS-1$

				// compute the text area for the label.
				String labelText = label.getText().trim();
				Point totalArea = e.gc.textExtent(labelText);
				Rectangle labelBounds = label.getBounds();
				// Wrapping labels keep the bounds from the layout manager; the font has already
				// been recorded, so later paints return at the guard.
				if (useWrap)
				{
					//Don't do the x and y correction for these controls.
					return;
				}
				// On motif, the label is 2 px wider and 4 px taller than its text; elsewhere it
				// takes the exact text width and the font height.
				labelBounds.width = totalArea.x + (Platform.getWS().equals("motif") ? 2 : 0); //$NON-NLS-1$
				labelBounds.height = e.gc.getFontMetrics().getHeight() + (Platform.getWS().equals("motif") ? 4 : 0); //$NON-NLS-1$
				label.setBounds(labelBounds);

				// Any sibling whose bounds intersect the resized label is placed above it in
				// z-order, so an overlapping control is not hidden by the label; groups are
				// excluded from this reordering.
				Control[] controls = label.getParent().getChildren();
				for (int i = 0; i < controls.length; i += 1)
				{
					if (controls[i] != label && !(controls[i] instanceof Group))
					{
						Rectangle childRect = controls[i].getBounds();
						if (childRect.intersects(labelBounds))
						{
							label.moveBelow(controls[i]);
						}
					}
				}
				label.redraw();
			}
		});
		if (formField.getCaption().getNameWithMneumonic() != null)
		{
			label.setText(formField.getCaption().getNameWithMneumonic());
		}
		switch (formField.getUI().getUIType().getValue())
		{
		case FormFieldUIType.STATICTEXT:
		{
			layoutManager.layout(label, formField.getFormData());
			break;
		}
		default:
			layoutManager.layout(label, formField.getCaption());

		}
		return WidgetsFactory.eINSTANCE.createSWTWidgetLabel(label);
	}

	/**
	 * The field must be a ListBox. The list allows single selection and has both scrollbars. An
	 * optional edit button goes to its right, and child fields are built on the same parent and
	 * kept as associated widgets.
	 */
	public ActionGuiWidget buildListBox(final Composite parent, final FormField formField)
	{
		ListBox listBox = (ListBox) formField;
		WidgetLabel label = buildLabel(parent, formField);
		List list = new List(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
		try
		{
			// The clone is narrowed so the field's own form data stays unchanged; for example, a
			// width of 200 lays the list out at 190, using the bounds width for absolute positions
			// and the plain width otherwise.
			FormData cloneData = (FormData) formField.getFormData().clone();
			if (cloneData.isAbsolutePosition())
				cloneData.getBounds().setWidth(cloneData.getBounds().getWidth() - 10);
			else
				cloneData.setWidth(cloneData.getWidth() - 10);
			layoutManager.layout(list, cloneData);
		} catch (CloneNotSupportedException e)
		{

		}
		// The bounds are read after layout so the edit button can follow the list: a list at x 10
		// with width 190 puts the 17x17 button at x 205, level with the list's top.
		Rectangle rec = list.getBounds();
		int xPos = 0;
		int yPos = 0;
		Button edit = null;
		if (listBox.isUseEdit())
		{
			edit = new Button(parent, 9);
			xPos = rec.x + rec.width + 5;
			yPos = rec.y;
			edit.setBounds(xPos, yPos, 17, 17);
			rec = edit.getBounds();
			edit.setText("...");
			edit.setToolTipText("");

		}
		ActionGuiListBox widget = WidgetsFactory.eINSTANCE.createActionGuiListBox(label, list, edit, formField);
		// Children are dispatched by UI type through buildField on _currentPage, which buildField
		// then records again as the current page.
		for (Iterator ii = formField.getChildren().iterator(); ii.hasNext();)
		{
			FormField field = (FormField) ii.next();
			ActionGuiWidget assocWidget = buildField(_currentPage, parent, field);
			widget.getAssociatedWidgets().add(assocWidget);
		}
		return widget;
	}

	/**
	 * Like the attachment control, but with a label, and child fields are dispatched by their own
	 * UI type instead of always becoming push buttons.
	 */
	public ActionGuiWidget buildListControl(final Composite parent, final FormField formField)
	{
		ListControl lControl = (ListControl) formField;
		WidgetLabel label = buildLabel(parent, formField);
		ActionGuiTableWidget table = WidgetsFactory.eINSTANCE.createActionGuiTableWidget(lControl.getColumns(), new BasicEList(),
				parent);
		Table guiTable = (Table) table.getWidget();
		layoutManager.layout(lControl, guiTable);
		Iterator ii = lControl.getChildren().iterator();
		Rectangle tRec = guiTable.getBounds();
		EList buttons = new BasicEList();
		while (ii.hasNext())
		{
			FormField field = (FormField) ii.next();
			ActionGuiWidget bWidget = buildField(_currentPage, parent, field);
			buttons.add(bWidget);
		}
		return WidgetsFactory.eINSTANCE.createActionGuiListControl(label, table, buttons, formField);
	}

	/**
	 * Only the first radio receives the group's label. Every child goes through buildRadio, which
	 * casts it to RadioButton, so each child must be a RadioButton field.
	 */
	public ActionGuiWidget buildRadioGroup(final Composite parent, final FormField formField)
	{
		WidgetLabel label = buildLabel(parent, formField);
		ActionGuiWidgetGroup group = WidgetsFactory.eINSTANCE.createActionGuiRadioGroup(null, null, formField);
		Iterator ii = formField.getChildren().iterator();
		EList children = new BasicEList();
		int i = 0;
		while (ii.hasNext())
		{
			ActionGuiWidget widget = buildRadio(parent, (FormField) ii.next());
			if (i == 0)
			{
				widget.setLabel(label);
			}
			group.getChildren().add(widget);
			i += 1;
		}
		return group;
	}

	/**
	 * Unlike the check box, the radio's text is set before layout; the paint listener then applies
	 * the same once-per-font sizing.
	 */
	public ActionGuiWidget buildRadio(Composite parent, final FormField formField)
	{
		RadioButton button = (RadioButton) formField;
		final Button radio = new Button(parent, SWT.RADIO);
		radio.setText(formField.getCaption().getNameWithMneumonic());
		layoutManager.layout(formField, radio);

		radio.addPaintListener(new PaintListener()
		{
			public void paintControl(PaintEvent e)
			{
				// do this only if the font has changed, otherwise there is a
				// loop formed and the unnecessary repaint causes significant
				// performance issues
				Font currentFont = (Font) radio.getData("currentFont"); //$NON-NLS-1$
				if (currentFont != null && currentFont.equals(radio.getFont()))
				{
					return;
				}
				radio.setData("currentFont", radio.getFont()); //$NON-NLS-1$

				// compute the text area for the label.
				String labelText = radio.getText().trim();
				Point totalArea = e.gc.textExtent(labelText);
				Rectangle buttonBounds = radio.getBounds();
				buttonBounds.width = totalArea.x + getButtonWidthAdj();
				buttonBounds.height = e.gc.getFontMetrics().getHeight() + getButtonHeightAdj();
				radio.setBounds(buttonBounds);
				radio.redraw();
			}
		});
		return WidgetsFactory.eINSTANCE.createActionGuiRadioButton(null, radio, formField);
	}

	/**
	 * Static text consists of the label alone, placed by the field's form data through buildLabel.
	 */
	public ActionGuiWidget buildStaticText(Composite parent, final FormField formField)
	{
		WidgetLabel l = buildLabel(parent, formField);
		return WidgetsFactory.eINSTANCE.createActionGuiStaticTextWidget(l, formField);
	}

	/**
	 * The field must be a TextField with a ParameterDescriptor, and an encrypted descriptor yields
	 * a password field. Multi-line fields get MULTI, plus H_SCROLL when hScroll is set, WRAP when
	 * neither autoHScroll nor hScroll is set, and V_SCROLL when vScroll is set. For example,
	 * vScroll alone gives BORDER, MULTI, WRAP and V_SCROLL, while single-line fields get SINGLE.
	 */
	public ActionGuiWidget buildTextField(final Composite parent,
			final FormField field)
	{
		final TextField formField = (TextField) field;
		if (((ParameterDescriptor) formField.getDescriptor()).isEncrypted())
		{
			return buildPasswordField(parent, field);
		} else
		{
			WidgetLabel label = buildLabel(parent, formField);
			int style = SWT.BORDER;
			FormData layoutFD = formField.getFormData();
			if (formField.isMultiLine())
			{
				style |= SWT.MULTI;
				if (formField.isHScroll())
				{
					style |= SWT.H_SCROLL;
				}
				if (!formField.isAutoHScroll() && !formField.isHScroll())
				{
					style |= SWT.WRAP;
				}
				if (formField.isVScroll())
				{
					style |= SWT.V_SCROLL;
				}
				try
				{
					// Leave room for the edit button of the multi-line text
					layoutFD = (FormData) formField.getFormData().clone();
					if (layoutFD.isAbsolutePosition())
						layoutFD.getBounds().setWidth(layoutFD.getBounds().getWidth() - 20);					
				} catch (CloneNotSupportedException e)
				{
					// shouldn't happen ever
				}
			} else
			{
				style |= SWT.SINGLE;
			}
			final StyledText textField = new StyledText(parent, style);
			layoutManager.layout(textField, layoutFD);
			
			ParameterDescriptor desc = (ParameterDescriptor)formField.getDescriptor();
			
			// A length limit is applied only when the descriptor defines one other than NO_LIMIT.
			if (desc.getLengthLimit() != AttributeDescriptor.NO_LIMIT)
			{
				textField.setTextLimit(desc.getLengthLimit());
			}

			String existingValue = textField.getText().trim();

			int dateCode = formField.getDateCode();
			int timeCode = formField.getTimeCode();

			formField.getDescriptor().getType().getValue();

			// A positive date or time code produces a date/time widget and returns early, so such
			// fields never receive the multi-line edit button.
			boolean dateTimeField = formField.getDateCode() > 0 || formField.getTimeCode() > 0;
			Button calendarButton = null;
			Button clearButton = null;

			if (dateTimeField)
			{
				// create a calendar control and a clear button and place
				// them to the right of the text field.
				calendarButton = buildCalendarControl(parent, textField, dateCode, timeCode, existingValue);
				clearButton = buildClearButton(parent, textField, existingValue);
				Rectangle lRec = null;
				Rectangle rec = textField.getBounds();
				if (formField != null)
				{
					// The 17x17 calendar button sits 6 px right of the text and the clear button 2
					// px after it; for example, text at x 100 with width 150 puts the calendar
					// button at 256 and the clear button at 275.
					int xPos = rec.x + rec.width + 6;
					int yPos = rec.y;
					calendarButton.setBounds(xPos, yPos, 17, 17);
					lRec = calendarButton.getBounds();
					clearButton.setBounds(lRec.x + lRec.width + 2, lRec.y, 17, 17);
				}
				return buildDateTimeWidget(label, textField, formField, calendarButton, clearButton);
			}// Not a dateTime or Date
			ActionGuiStyledText widget = WidgetsFactory.eINSTANCE.createActionGuiStyledText(label, textField, formField);
	
			// The edit button is placed on the parent beside the text; the returned widget does
			// not hold it.
			if (formField.isMultiLine())
			{
				buildEditButton(parent, widget);
			}
			return widget;
		}
	}

	/**
	 * Adds a push button beside a multi-line text that opens a TextEditor on the attribute's
	 * current value, limited to 10000 and editable only if the text is. On OK, the edited text is
	 * written to the attribute, and a ProviderException is reported through fireExceptionEvent.
	 * The button image is loaded from a resource next to this class and disposed along with the
	 * button.
	 */
	protected Button buildEditButton(final Composite parent, final ActionGuiWidget textWidget)
	{
		final StyledText textField = (StyledText) textWidget.getWidget();

		final Attribute field = textWidget.getParameter();
		final Button edit = new Button(parent, SWT.PUSH);
		edit.setImage(ImageDescriptor.createFromFile(SwtGuiWidgetBuilder.class,
				"editor.gif").createImage());
		edit.setToolTipText(Messages
				.getString("EditorButton.label")); 
		edit.addDisposeListener(new DisposeListener()
		{

			public void widgetDisposed(DisposeEvent e)
			{
				edit.getImage().dispose();
			}
		});
		edit.addSelectionListener(new SelectionAdapter()
		{

			public void widgetSelected(SelectionEvent e)
			{
				// on gtk, move the focus to the text field before the
				// editor dialog is opened.
				if (Platform.getWS().equals("gtk"))
				{
					textField.setFocus();
				}
				TextEditor textEditor = new TextEditor(parent.getShell(),
						(field.getValue()).toString(), 10000, textField
								.getEditable());
				if (textEditor.open() == Window.OK)
				{
					try
					{
						// The edited text is written to the attribute rather than to the
						// StyledText.
						field.setValue(textEditor.getText());
					}catch (ProviderException ex)
					{
						ProviderOutputEventConstructionFactory
								.fireExceptionEvent(null, 0, ex);
					}
				}
			}
		});
		Rectangle textAreaBounds = textField.getBounds();
		// The button takes its computed size for a 15x15 hint and sits 5 px to the right of the
		// text area, level with its top.
		Point buttonSize = edit.computeSize(15, 15);
		edit.setBounds(textAreaBounds.x + textAreaBounds.width + 5,
				textAreaBounds.y, buttonSize.x, buttonSize.y);
		return edit;
	}

	/**
	 * Wraps the label, text and both buttons in a date widget; the buttons must already be placed.
	 */
	public ActionGuiWidget buildDateTimeWidget(final WidgetLabel label, final StyledText text, final FormField field,
			final Button calendar, final Button clear)
	{
		return WidgetsFactory.eINSTANCE.createActionGuiDateWidget(label, text, field, calendar, clear);
	}

	/**
	 * Creates only a push button labelled "..."; the caller sets its bounds.
	 */
	public static Button buildCalendarControl(Composite subPanel, final StyledText textField, int dateCode, int timeCode,
			String existingValue)
	{
		Button calendarButton = new Button(subPanel, SWT.PUSH);
	  	calendarButton.setText("...");

		return calendarButton;
	}

	/**
	 * Typed characters are shown as '*'; the field is placed by its own form data.
	 */
	public ActionGuiWidget buildPasswordField(Composite composite, final FormField field)
	{
		WidgetLabel label = buildLabel(composite, field);
		Text text = new Text(composite, SWT.BORDER | SWT.SINGLE);
		text.setEchoChar('*');
		layoutManager.layout(text, field.getFormData());
		return WidgetsFactory.eINSTANCE.createActionGuiPasswordFieldWidget(label, text, field);
	}

	/**
	 * Creates a button with its own image, which is disposed when the button is disposed; the
	 * caller sets its bounds.
	 */
	public static Button buildClearButton(Composite subPanel, final StyledText textField, String existingValue)
	{
		final Button clearButton = new Button(subPanel, SWT.PUSH);
		clearButton.setImage(ImageDescriptor.createFromFile(
				SwtGuiWidgetBuilder.class, "clear.gif").createImage());
		clearButton.addDisposeListener(new DisposeListener()
		{

			public void widgetDisposed(DisposeEvent e)
			{
				clearButton.getImage().dispose();
			}
		});
		clearButton.addSelectionListener(new SelectionAdapter()
		{

			public void widgetSelected(SelectionEvent e)
			{
			}
		});
		return clearButton;
	}

	/**
	 * Records the page as current, then dispatches on the field's UI type; LISTBOX and
	 * DUPLICATES_DEPENDENT both become list boxes, and any other type returns null.
	 */
	protected ActionGuiWidget buildField(Page page, Composite parent, FormField field)
	{
		_currentPage = page;
		ActionGuiWidget builtWidget = null;
		// dispatch on the UI type of the field
		switch (field.getUI().getUIType().getValue())
		{
		case FormFieldUIType.BUTTON:
			builtWidget = buildButton(parent, field);
			break;
		case FormFieldUIType.STATICTEXT:
			builtWidget = buildStaticText(parent, field);
			break;
		case FormFieldUIType.EDIT:
			builtWidget = buildTextField(parent, field);
			break;
		case FormFieldUIType.GROUP:
			builtWidget = buildGroup(page, parent, field);
			break;
		case FormFieldUIType.CHECKBOX:
			builtWidget = buildCheckBox(parent, field);
			break;
		case FormFieldUIType.OPTION_GROUP:
			builtWidget = buildRadioGroup(parent, field);
			break;
		case FormFieldUIType.OPTION_BUTTON:
			builtWidget = buildRadio(parent, field);
			break;
		case FormFieldUIType.LISTBOX:
		case FormFieldUIType.DUPLICATES_DEPENDENT:
			builtWidget = buildListBox(parent, field);
			break;
		case FormFieldUIType.COMBOBOX:
			builtWidget = buildComboBox(parent, field);
			break;
		case FormFieldUIType.DROP_COMBOBOX:
			builtWidget = buildDropComboBox(parent, field);
			break;
		case FormFieldUIType.DROP_LISTBOX:
			builtWidget = buildDropListBox(parent, field);
			break;
		case FormFieldUIType.LIST_CONTROL:
			builtWidget = buildListControl(parent, field);
			break;
		case FormFieldUIType.HISTORY:
			builtWidget = buildHistoryField(parent, field);
			break;
		case FormFieldUIType.ATTACHMENT:
			builtWidget = buildAttachmentControl(parent, field);
			break;
		}
		return builtWidget;
	}

	/**
	 * Draw the Field and label as long as the field and label definitions are
	 * within the bounds of the group.
	 */
	private boolean validFieldInGroup(FormData fieldFormData, FormData groupFormData)
	{
		// Bounds are checked only when both field and group are absolutely positioned; otherwise
		// the field counts as inside. The field is rejected if it starts left of the group or if
		// its y plus 2 passes the group's bottom. For example, with y 100 and height 50, a field
		// at y 148 passes (150) but one at y 149 fails (151); the right and top edges are not
		// checked.
		if (fieldFormData.isAbsolutePosition() && groupFormData.isAbsolutePosition())
		{
			int groupX = groupFormData.getBounds().getX();
			int groupY = groupFormData.getBounds().getY();
			int groupHeight = groupFormData.getBounds().getHeight();

			int fieldX = fieldFormData.getBounds().getX();
			int fieldY = fieldFormData.getBounds().getY();
			if (fieldX < groupX || (fieldY + 2) > (groupY + groupHeight))
				return false;
		}
		return true;
	}

	public Form buildForm()
	{
		// A new bordered composite under the parent becomes the form's control, and the layout
		// manager prepares it as the page area.
		Composite composite = new Composite(parentComposite, SWT.BORDER);
		_currentForm = FormFactory.eINSTANCE.createSwtForm(composite);
		layoutManager.layoutPageControl(composite);
		return _currentForm;
	}

	/**
	 * Selecting a tab refreshes the newly selected page, reporting any ProviderException through
	 * fireExceptionEvent, and gives that page focus only when the form is editable.
	 */
	public TabFolder buildTabFolder(final TabForm form)
	{
		_currentFolder = FormFactory.eINSTANCE.createSwtTabFolder((SwtTabForm) form);
		CTabFolder folder = new CTabFolder(parentComposite, SWT.NONE);
		layoutManager.layout(folder);
		_currentFolder.setControl(folder);
		folder.addSelectionListener(new SelectionAdapter()
		{

			public void widgetSelected(SelectionEvent e)
			{
				TabPage page = form.getSelectedTabPage();
				if (page != null)
				{
					try
					{
						page.update();
					} catch (ProviderException ex)
					{
						ProviderOutputEventConstructionFactory
								.fireExceptionEvent(null, 0, ex);
					}
					if (form.isEditable())
						page.setFocus();
				}
			}
		});
		return _currentFolder;
	}

	/**
	 * The casts below rely on the layout manager giving the tab item a ScrolledComposite whose
	 * content is a Composite; fields of this page are built into that content, as buildField(Page,
	 * FormField) does.
	 */
	public TabPage buildTabPage(TabFolder tabFolder, String tabName)
	{
		_currentPage = FormFactory.eINSTANCE.createSwtTabPage((SwtTabFolder) tabFolder);
		CTabItem tabItem = new CTabItem((CTabFolder) tabFolder.getControl(), SWT.NONE);
		tabItem.setText(tabName);
		layoutManager.layout(tabItem);
		_currentPage.setControl(tabItem);
		final Composite c = (Composite)((ScrolledComposite)tabItem.getControl()).getContent();
		c.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e)
			{
				// this is the right mouse button
				if (e.button == 3)
				{
					showMenu(new Point(e.x, e.y),c);
				}
			}});		
		return (TabPage)_currentPage;
	}

	/**
	 * Finds the first child of main whose bounds contain the click, edges included. An enabled
	 * child returns without a menu; only a disabled child shows its menu.
	 */
	private void showMenu(Point mouseClick, Composite main)
	{
		Control[] controls = main.getChildren();
		for (int i=0; i<controls.length; i++)
		{
			Rectangle controlBounds = controls[i].getBounds();
			if ((mouseClick.x >= controlBounds.x && mouseClick.x <= controlBounds.x
					+ controlBounds.width)
					&& (mouseClick.y >= controlBounds.y && mouseClick.y <= controlBounds.y
							+ controlBounds.height))
			{
				if (controls[i].isEnabled())
					return;
				// For a child at (20,30) and a click at (25,40) in parent coordinates, toDisplay
				// maps (25,40) from the child's origin, and subtracting (20,30) leaves the click's
				// own display position.
				Point p = controls[i].toDisplay(mouseClick.x, mouseClick.y);
				controls[i].getMenu().setLocation(p.x - controlBounds.x,p.y - controlBounds.y);
				controls[i].getMenu().setVisible(true);
				break;
			}
		}		
	}
	
	/**
	 * A tab page's fields go into the content of its tab item's ScrolledComposite; any other
	 * page's fields go directly into its control.
	 */
	public ActionGuiWidget buildField(Page page, FormField field)
	{
		Composite composite = null;
		if (page instanceof TabPage)
		{
			CTabItem tabItem = (CTabItem) page.getControl();
			ScrolledComposite scroll = (ScrolledComposite)tabItem.getControl();
			composite = (Composite)scroll.getContent();
		} else
		{
			composite = (Composite) page.getControl();
		}

		return buildField(page, composite, field);
	}

	public Form getForm()
	{
		return _currentForm;
	}

	public Composite getParentComposite()
	{
		return parentComposite;
	}

	public IFormLayoutManager getLayoutManager()
	{
		return layoutManager;
	}

	public Page buildPage(Form form)
	{
		// A plain page shares the form's control, so its fields are built into the form's
		// composite.
		_currentPage = FormFactory.eINSTANCE.createSwtPage((SwtForm) form);
		_currentPage.setControl(form.getControl());
		return _currentPage;
	}

	public TabForm buildTabForm()
	{
		// Unlike buildForm, the tab form uses the parent composite itself, and that composite is
		// prepared as the page area.
		TabForm form = FormFactory.eINSTANCE.createSwtTabForm(parentComposite);
		layoutManager.layoutPageControl(parentComposite);
		return form;
	}
	
	protected Page getCurrentPage()
	{
		return _currentPage;
	}
	
	public void setLayoutManager(IFormLayoutManager manager)
	{
		layoutManager = manager;
	}

	/**
	 * Computes the largest preferred size of all the tab item controls of the
	 * folder and sets the control of the first tab item to that size, so that
	 * the folder fits its largest tab item.
	 * 
	 * @param folder the tab folder to resize
	 */
	public void resizeTabFolder(TabFolder folder) {
		// For example, tab contents with preferred sizes 300x200 and 250x400 give the first tab's
		// control a size of 300x400.
		CTabFolder cfolder = (CTabFolder)folder.getControl();
		CTabItem[] items = cfolder.getItems();
		int maxHeight = 0;
		int maxWidth = 0;
		for (int i=0; i<items.length; i++) {
			Point size = items[i].getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT);
			if (size.y > maxHeight) maxHeight = size.y; 
			if (size.x > maxWidth) maxWidth = size.x;
		}
		// At least one tab item is required, since getItem(0) fails on an empty folder.
		cfolder.getItem(0).getControl().setSize(maxWidth, maxHeight);
	}
}
