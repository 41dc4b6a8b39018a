/*
 * Turns a form notebook description into GUI forms: buildForm makes a single-page Form from the
 * notebook's first page, and buildTabForm makes a TabForm with one tab page per notebook page.
 * Widget creation is delegated to the GuiBuilder. The AdapterFactory receives each new form as a
 * change listener and supplies item adapters for widgets bound to a parameter. buildControls fills
 * a page with widgets and marks it drawn, while buildTabPage only creates, links and attaches a
 * tab page without building its controls.
 */
package com.ibm.rational.dct.core.form.impl;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.GuiBuilder;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.widget.ActionGuiGroupWidget;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.edit.provider.IChangeNotifier;

public class FormBuilderImpl extends EObjectImpl implements FormBuilder {

	/**
	 * Both stay null when the no-argument constructor is used, and the build methods dereference
	 * them without null checks.
	 */
	private AdapterFactory _adapterFactory = null;
	private GuiBuilder _guiBuilder = null;

	protected FormBuilderImpl() {
		super();
	}

	protected FormBuilderImpl(GuiBuilder guiBuilder, AdapterFactory factory) {
		super();
		_adapterFactory = factory;
		_guiBuilder = guiBuilder;
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
		return FormPackage.eINSTANCE.getFormBuilder();
	}

	public void buildControls(Page page) {
		Iterator i = page.getNotebookPage().getFields().iterator();
		while (i.hasNext()) {
			FormField field = (FormField) i.next();
			// A null result means the GuiBuilder made no widget for this field, so the field is
			// skipped.
			ActionGuiWidget w = getGuiBuilder().buildField(page, field);
			if (w != null) {
				//  Attach new widget object to parent, page, and add it to
				// page's widget list.
				w.setParent(page);
				page.getWidgets().add(w);
				// New widgets start disabled, and nothing in this class enables them.
				w.setEnabled(false);
				adaptWidget(w);
			}
		}
		// The font is applied only after the loop, once all widgets are on the page; a form with
		// no font scheme skips this step.
		if (page.getForm().getFontScheme() != null)
			page.applyFont(page.getForm().getFontScheme());
		page.setDrawn(true);
	}

	/**
	 * Recurses through group widgets down to their leaf widgets. A group gets no adapter itself,
	 * and a leaf gets one only if it has a parameter, adapted by the factory as an Adapter.
	 */
	private void adaptWidget(ActionGuiWidget widget) {
		if (widget instanceof ActionGuiGroupWidget) {
			ActionGuiGroupWidget groupW = (ActionGuiGroupWidget) widget;
			Iterator i = groupW.getChildren().iterator();
			while (i.hasNext()) {
				adaptWidget((ActionGuiWidget) i.next());
			}
		} else if (widget.getParameter() != null) {

			widget.setItemAdapter(getAdapterFactory().adapt(
					widget.getParameter(), Adapter.class));
		}
	}

	public Form buildForm(FormNotebook notebook) throws ProviderException {
		Form form = getGuiBuilder().buildForm();
		// The adapter factory must implement IChangeNotifier, because the following step casts it
		// so the form can be registered as a listener.
		form.setFormBuilder(this);

		// register form as adapter factory listener
		((IChangeNotifier) getAdapterFactory()).addListener(form);

		// assign notebook to form
		form.setFormNotebook(notebook);

		// build all items on page
		Page page = getGuiBuilder().buildPage(form);
		// Only the notebook's first page is used, so the notebook must have at least one page or
		// get(0) fails.
		page.setNotebookPage((FormPage) notebook.getPages().get(0));
		form.setPage(page);
		buildControls(page);

		return form;
	}

	public TabForm buildTabForm(FormNotebook notebook, boolean onDemand)
					throws ProviderException {
					TabForm form = getGuiBuilder().buildTabForm();
					form.setFormBuilder(this);

		// assign notebook to form
		form.setFormNotebook(notebook);

		// register form as adapter factory listener
		((IChangeNotifier) getAdapterFactory()).addListener(form);

		// build the new tab control
		TabFolder tfolder = getGuiBuilder().buildTabFolder(form);
		form.setTabFolder(tfolder);

		// build all items on page
		int tab = 0;
		Iterator i = notebook.getPages().iterator();
		while (i.hasNext()) {
			FormPage fpage = (FormPage) i.next();
			// Each page is laid out right after it is created, and the cast requires the
			// GuiBuilder to return TabPageImpl instances.
			TabPage tpage = buildTabPage(tfolder, fpage);
			((TabPageImpl) tpage).layout();
			// When onDemand is false this runs for every page, and when true only for the first;
			// either way page 0 is the one selected.
			if (!onDemand || (onDemand && tab == 0))
				form.setSelectedTabPage(0);
			tab++;
		}
		// Caption sizing is left to the GuiBuilder and runs once all tabs exist.
		getGuiBuilder().resizeTabFolder(form.getTabFolder());

		return form;
	}

	/*
	 * Tab caption sizing is done by the specific GUI Builders.
	 */
	private void resizeTabFolder(TabFolder tabFolder) {
	}

	public TabPage buildTabPage(TabFolder tfolder, FormPage fPage) {

		// create a new tab page and assign to tab folder
		TabPage tpage = getGuiBuilder().buildTabPage(tfolder,
						fPage.getCaption().getNameWithMneumonic());

		// The caption with its mnemonic comes from the form page, and the tab page is then tied to
		// that page and appended to the folder, so from buildTabForm the tab order follows the
		// notebook's page order.
		tpage.setNotebookPage(fPage);
		tfolder.getTabPages().add(tpage);

		return tpage;
	}

	/**
	 * @return Returns the _adapterFactory.
	 */
	public AdapterFactory getAdapterFactory() {
		return _adapterFactory;
	}

	/**
	 * @return Returns the _guiBuilder.
	 */
	private GuiBuilder getGuiBuilder() {
		return _guiBuilder;
	}
}
