/*
 * Creates a new artifact of one type through a detail dialog, and adds a panel where the form's
 * current field values can be saved as named creator templates and loaded back. The template combo
 * lists the templates for this server and type, with the default one first and marked by a prefix.
 * Each popup-menu action (new, update, rename, set default, remove) changes the shared template
 * list and then writes the whole template map to the plugin's XMI file. Pressing OK either
 * schedules a background creation job and closes, or creates synchronously through the superclass,
 * depending on the constructor flag. Two static fields carry the last loaded template from a
 * background-creation dialog to the next dialog opened for the same action.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.clearquest.core.creatortemplate.AttachmentValuePair;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateAttachmentElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTableElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplateFactory;
import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatorTemplateListImpl;
import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.util.CQExceptionHandler;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.notebook.FormNotFoundException;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.MetadataLocation;
import com.ibm.rational.clearquest.ui.SerializerAndLoader;
import com.ibm.rational.clearquest.ui.attachments.AttachmentManager;
import com.ibm.rational.clearquest.ui.controls.ActionGuiTableWidget;
import com.ibm.rational.clearquest.ui.controls.CQAttachmentGuiWidget;
import com.ibm.rational.clearquest.ui.details.CQFormFactory;
import com.ibm.rational.clearquest.ui.job.CreateArtifactActionJob;
import com.ibm.rational.clearquest.ui.job.CreateArtifactActionJobChangeListener;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.clearquest.ui.util.CQSessionUIHelper;
import com.ibm.rational.clearquest.ui.widgets.CQForm;
import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.util.ArtifactCreationEventDispatcher;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ExceptionHandler;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Creator dialog for one artifact type; the type is kept in artifactType and can be replaced when
 * the session is restored.
 */
public class CreatorActionDetailDialog extends ActionDetailDialog {
    /**
     * Prefix shown before the default template's name in the combo, so a default template named
     * "Main" appears as "** Main"; getTemplateNameForTemplateDisplayName maps that label back to
     * "Main".
     */
    public static final String DEFAULT_CREATORTEMPLATE_INDICATOR = "** "; //$NON-NLS-1$

    private ArtifactType artifactType = null;
    private StringCollectionSorter sorter = new StringCollectionSorter();
    /**
     * Set together with defaultCreatorTemplateName by sortCreatorTemplateNamesInTemplateCombo;
     * both are null when no default template exists for this server and type.
     */
    private String defaultCreatorTemplateDisplayName;
    private String defaultCreatorTemplateName;

    // a boolean switch to determine if an artifact will be created synchronously or asynchronously
    private boolean _useSynch = false;
 
    /**
     * Template last loaded, created or restored from a previous dialog; the Update menu item is
     * enabled only while the combo names this template.
     */
    private CreatorTemplate lastLoadedTemplate = null;
    private Combo templateCombo;
    private Button loadTemplateButton;
    private Button templateActions;
    /**
     * Created per dialog instance when the field is initialised and disposed in close().
     */
    private Image templateActionImage = ImageDescriptor.createFromFile(CreatorActionDetailDialog.class,"pulldown.gif").createImage(); //$NON-NLS-1$

    // menu actions
    private Action loadItem;
    private Action updateItem;
    private Action renameItem;
    private Action setAsDefaultItem;
    private Action newItem;
    private Action removeItem;
    
    
    // preference to control whether to show or hide the template area
    protected boolean hideTemplate = CQGlobalPreferencesUtil.getBooleanPreference("HIDE_TEMPLATE_AREA"); //$NON-NLS-1$
    
    /**
     * CreatorActionDetailDialog constructor 
     * @param shell parent shell
     * @param type underlying CQArtifactType in concern
     * @param widget underlying ActionWidget
     * @param context underlying dialog context
     * @param useSynch if set to true, an artifact will be created synchronously. Otherwise created in a background job. 
     */
    public CreatorActionDetailDialog(Shell shell, ArtifactType type, ActionWidget widget, IDialogContext context,
            boolean useSynch) {
        // The artifact type is stored after the superclass constructor returns; it is read later
        // by buildForm, getProviderLocation and the template methods.
        super(shell, null, context, widget);
        this.artifactType = type;
        this._useSynch = useSynch;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        // The template panel is added to the same parent after the superclass area, and only if
        // that area was not disposed while it was being built.
        Control control = super.createDialogArea(parent);
        if (!hideTemplate) {
            if(!control.isDisposed()) {
                addCreatorTemplatePanel(parent);
            }
        }
        return control;
    }

    /**
     * build UI form using the factory <code>CQFormFactory</code>
     * {@inheritDoc}
     * @see com.ibm.rational.clearquest.ui.details.dialogs.ActionDetailDialog#buildForm(org.
     *      eclipse.swt.widgets.Composite)
     */
    protected TabForm buildForm(Composite parent) throws ProviderException, FormNotFoundException {
        // Builds the form from the current artifactType, which restoreArtifactType may have
        // replaced after a session switch.
        return CQFormFactory.buildForm(parent, artifactType);
    }

    /**
     * suppresses the tool bar in this particular dialog
     * {@inheritDoc}
     * @see com.ibm.rational.clearquest.ui.details.dialogs.ActionDetailDialog#hasToolBarItems()
     */
    public boolean hasToolBarItems() {
        return false;
    }
    
    /**
     * For each path and description pair of an attachment element, fills the name and description
     * parameters of an "Add" attachment action and runs it against the entity being created. Pairs
     * whose file does not exist on disk are skipped. The same parameter list is reused for every
     * pair, so each run overwrites the previous values. A ProviderException ends the loop and is
     * shown in a dialog; pairs already added stay attached.
     */
    private void addAttachmentsFromTemplate(CreatorTemplateElement element) {
    	
    	CreatorTemplateAttachmentElement att = (CreatorTemplateAttachmentElement) element;
    	
    	CQAttachmentAction attAction = DctproviderFactory.eINSTANCE.createCQAttachmentAction("Add");
    	
		try {
			// Binds the attachment action to the creator action's entity; the cast requires the
			// dialog's action to be a CQArtifactCreatorAction.
			attAction.setCQEntity( ((CQArtifactCreatorAction)this.getAction()).getCQEntity() );
			ParameterList pList = attAction.getParameterList(null, this.getProviderLocation());
			Iterator valuePairIter = att.getAttachmentValuePairs().iterator();
			
			while (valuePairIter.hasNext()) {
				AttachmentValuePair valuePair = (AttachmentValuePair)valuePairIter.next();
				String path = valuePair.getPath();
				String desc = valuePair.getDescription();
				File attachmentFile = new File(path);
				if (! attachmentFile.exists()) {
					continue;
				} else {
					Iterator ii = pList.getParameterList().iterator();
					while (ii.hasNext()) {
						Parameter parm = (Parameter) ii.next();
						if (parm.getProviderFieldName().equals(CQAttachmentArtifactType.ATTACHMENT_NAME)) {
							parm.setValue(path);
						} else if (parm.getProviderFieldName().equals(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION)) {
							parm.setValue(desc);
						}
					}
					// One Add runs per existing file, each with the parameter values just set.
					attAction.doActionInternal(new BasicEList(), pList, this.getProviderLocation());
				}
			}			
		} catch (ProviderException ex) {
			ExceptionHandler.handleException(ex, WorkbenchUtils.getDefaultShell());
		}
    }
 
    /**
     * Asks for a name (mode 1; rename passes 0 with the old name), builds a template from the
     * current field values, adds it to the shared list, saves the map and selects the new name in
     * the combo. A canceled name dialog leaves everything unchanged.
     */
    private void performNewTemplate() {
		CreatorTemplateNameDialog dialog = 
			new CreatorTemplateNameDialog(getShell(),
						      getProviderLocation().getProviderServer(),
						      artifactType.getTypeName(),
						      null, /* only used by rename dialog */
						      1);
		dialog.open();
		
		if (dialog.canceled()) {
			return;
		}
		String newName = dialog.getNewName();
		// create the actual template
		CreatorTemplate template = CreatortemplateFactory.eINSTANCE.
			createCreatorTemplate(getProviderLocation().getProviderServer(),
					artifactType.getTypeName(),
					newName);
		
		createElementsForTemplate(template);
		CreatorTemplateListImpl.getInstance().addCreatorTemplate(template, true);
 	    // save all templates
		SerializerAndLoader.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
		SerializerAndLoader.getInstance().setXMIFileNameToDefault();
		try {
			SerializerAndLoader.getInstance().serializeTemplateMapToXMI();
			sortCreatorTemplateNamesInTemplateCombo();
			// A new template is not the default, so its combo label equals its name and indexOf
			// finds it.
			templateCombo.select(templateCombo.indexOf(newName));
		} catch (ProviderException ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, ex);
		}
		// treat as if it's loaded
		this.lastLoadedTemplate = template;
	}

	/**
	 * Copies the entity's current field values into template elements. It does nothing unless the
	 * action is a CQArtifactCreatorAction. A field is kept only when its requiredness is not
	 * LB_READONLY, it is not system owned, its string value is not empty and its type is not
	 * LB_DATE_TIME. A CQException or ProviderException stops the loop; elements added before it
	 * remain in the template.
	 */
	private void createElementsForTemplate(CreatorTemplate template) {
		if (!(this.getAction() instanceof CQArtifactCreatorAction))
			return;
		CQArtifactCreatorAction cqAction = (CQArtifactCreatorAction)this.getAction();
		CreatorTemplateElement element = null;
		
		try {
			String[] fieldNames = cqAction.getCQEntity().GetFieldNames();
			CQEntity ent = cqAction.getCQEntity();			
			
			for (int i=0; i<fieldNames.length; i++) {
				// ignore fields that are marked as "never" present
				if (ent.GetFieldRequiredness(fieldNames[i]) != Constants.LB_READONLY) {
					// ignore system owned fields
					if (!ent.GetSession().GetEntityDef(ent.GetEntityDefName()).IsSystemOwnedFieldDefName(fieldNames[i])) {
						// ignore fields with empty value
						if (!ent.GetFieldStringValue(fieldNames[i]).equals("")) { //$NON-NLS-1$
							// ignore hypertext fields
							if (ent.GetFieldType(fieldNames[i]) != Constants.LB_DATE_TIME) {
								// LB_REFERENCE_LIST values are split into a table element, and
								// LB_ATTACHMENT_LIST values are dropped. Every other type is stored
								// as a single string, unless the form marks the field as encrypted.
								switch ((int)ent.GetFieldType(fieldNames[i])) {
								
								// A continue inside the switch continues the field loop, so
								// attachment lists never reach the add below.
								case Constants.LB_ATTACHMENT_LIST:
									// ignore binary fields
									continue;
								
								// Reference lists arrive as one newline-separated string and
								// become a table element.
								case Constants.LB_REFERENCE_LIST:
									// list field
									element = this.createListControlElement(fieldNames[i], cqAction.getEntityFieldValue(fieldNames[i]));
									break;
			
								default:
									// check to see if field is encrypted.  If it is then we won't save the data.
									FormNotebook formnotebook = detailForm.getFormNotebook();
									boolean isPassword = false;
									if (formnotebook != null)
									{
										FormField formfield = formnotebook.getFieldByProviderName(fieldNames[i]);
										if (formfield != null)
										{
											ParameterDescriptor descriptor = (ParameterDescriptor)formfield.getDescriptor();
											if (descriptor != null && descriptor.isEncrypted()) {
												isPassword = true;
											}										
										}
									}								
									
									if ( isPassword == false )
										element = this.createSimpleElement(fieldNames[i], cqAction.getEntityFieldValue(fieldNames[i]));
									break;
								}
								
								if (element != null)
									template.getElementList().add(element);
							}	
						}
					}
				}
			}
		} catch (CQException e) {
			
		} catch (ProviderException e) {
			
		}
	}
	
	/**
	 * Builds a template element that holds the field name and one string value.
	 */
	private CreatorTemplateElement createSimpleElement (String name, String value) {	
		CreatorTemplateElement element = CreatortemplateFactory.eINSTANCE.createCreatorTemplateElement();
		element.setName(name);
		element.setValue(value);
		return element;
	}

	/**
	 * An empty value becomes a simple element with an empty string; otherwise each line becomes
	 * one table value. StringTokenizer skips empty tokens, so "A\n\nB" gives the two values "A"
	 * and "B".
	 */
	private CreatorTemplateElement createListControlElement (String elementName, String listAsString) {
		if (listAsString.length() == 0)
			return createSimpleElement(elementName, listAsString);
		
		CreatorTemplateTableElement element = CreatortemplateFactory.eINSTANCE.createCreatorTemplateTableElement();
		element.setName(elementName);
		
		StringTokenizer st = new StringTokenizer(listAsString, "\n"); //$NON-NLS-1$
		while (st.hasMoreTokens()) 
			element.getValueList().add(st.nextToken());
		return element;
	}
	
	/**
	 * Returns null when the attachment table has no rows; otherwise one pair per row, with the
	 * path from column 0 and the description from column 2.
	 */
	private CreatorTemplateElement createAttachmentElement (String elementName, CQAttachmentGuiWidget attachmentWidget) {
		ActionGuiTableWidget tableWidget = attachmentWidget.getActionGuiTableWidget();
		if (tableWidget.getRowCount() == 0)
			return null;

		// at least one row
		CreatorTemplateAttachmentElement element = CreatortemplateFactory.eINSTANCE.createCreatorTemplateAttachmentElement();
		element.setName(elementName);
		for (int rowNum=0; rowNum<tableWidget.getRowCount(); rowNum++) {
			AttachmentValuePair valuePair = CreatortemplateFactory.eINSTANCE.createAttachmentValuePair();
			valuePair.setPath((String)tableWidget.getItem(rowNum).get(0));
			valuePair.setDescription((String)tableWidget.getItem(rowNum).get(2));
			element.getAttachmentValuePairs().add(valuePair);
		}
		return element;
	}

	/**
	 * Rebuilds the combo from the templates for this server and type and returns whether a default
	 * exists. The default fields are cleared first so a removed default does not linger.
	 * Non-default names are sorted and the prefixed default is inserted at index 0. For example, a
	 * default "Main" with others "Zeta" and "Alpha" lists "** Main" first, then the other two in
	 * the sorter's order. If several templates report isDefault, only the last one seen is listed.
	 * removeAll also clears the selection, so callers reselect afterwards.
	 */
	private boolean sortCreatorTemplateNamesInTemplateCombo() {
		this.defaultCreatorTemplateDisplayName = null;
		this.defaultCreatorTemplateName = null;
		List names = new Vector();
		boolean hasDefault = false;
		// creator templates for just this creator
		EList templates = 
			CreatorTemplateListImpl.getInstance().getCreatorTemplateListForCreator(getProviderLocation().getProviderServer(), artifactType.getTypeName());
		
		if (templates == null || templates.size() == 0) {
			// nothing to sort
		} else {
			Iterator it = templates.iterator();
			while (it.hasNext()) {
				CreatorTemplate template = (CreatorTemplate) it.next();
				if (template.isDefault()) {
					// this is the default template
					this.defaultCreatorTemplateDisplayName = 
						DEFAULT_CREATORTEMPLATE_INDICATOR + template.getTemplateName();
					this.defaultCreatorTemplateName = template.getTemplateName();
				} else {
					names.add(template.getTemplateName());
				}
			}
			// sort template names
			sorter.sort(names);
		}
		// put default in front if default exists
		if (this.defaultCreatorTemplateDisplayName != null) {
			names.add(0, this.defaultCreatorTemplateDisplayName);
			hasDefault = true;
		}
		
		// update combo visually
		templateCombo.removeAll();
		Iterator iter = names.iterator();
		while (iter.hasNext()) {
			templateCombo.add((String)iter.next());
		}
		return hasDefault;
	}
	
	/**
	 * Only the exact default label is mapped: "** Main" becomes "Main", while any other label,
	 * such as "Alpha", is already a real name and is returned unchanged.
	 */
	private String getTemplateNameForTemplateDisplayName(String templateDisplayName) {
		// the default template is displayed with the indicator prefix;
		// map its display name back to the real template name
		  String templateName;
		  
		  if (this.defaultCreatorTemplateDisplayName != null) {
			  // default template and real default name
			  if (StringUtil.equals(templateDisplayName, this.defaultCreatorTemplateDisplayName)) 
				  templateName = this.defaultCreatorTemplateName;
			  else 
				  templateName = templateDisplayName;
		  } else {
			  templateName = templateDisplayName;
		  }
		  return templateName;
	}
	
	/**
	 * True only when the label equals the current prefixed default label; false whenever no
	 * default is known.
	 */
	private boolean isTemplateDefault(String templateDisplayName) {
		if (this.defaultCreatorTemplateDisplayName != null) {
			// default template and real default name
			if (StringUtil.equals(templateDisplayName, this.defaultCreatorTemplateDisplayName)) 
				return true;
		}
		return false;
	}
	
	/**
	 * Confirms, deletes the template from the shared list, removes it from the combo, selects a
	 * neighbour and saves the map. With items [A, B, C], removing C at index 2 leaves two items,
	 * so index 1 (B) is selected; removing A at index 0 selects index 0, which is now B. An empty
	 * combo is left with nothing selected.
	 */
	private void performRemoveTemplate() {
		String templateDisplayName = templateCombo.getText();
		String templateName = getTemplateNameForTemplateDisplayName(templateDisplayName);
		boolean isDefault = isTemplateDefault(templateDisplayName);

		// The confirmation shows the real name, not the prefixed label.
		String message = MessageFormat.format(Messages.getString("ActionForm.creatortemplate.deleteconfirm.message"), //$NON-NLS-1$
			new String[] { templateName });
		MessageConfirmDialog cd = new MessageConfirmDialog(getShell(), message);
		cd.open();
		if (cd.canceled()) 
			return;
		
		CreatorTemplateListImpl.getInstance().deleteCreatorTemplate(getProviderLocation().getProviderServer(),
								    artifactType.getTypeName(),
								    templateName);
		// update ui
		int index = templateCombo.indexOf(templateDisplayName);
		templateCombo.remove(templateDisplayName);
		// After the default is removed, its label must no longer map to a name, so both default
		// fields are cleared.
		if (isDefault){
			this.defaultCreatorTemplateDisplayName = null;
			this.defaultCreatorTemplateName = null;
		}

		int nitems = templateCombo.getItemCount();
		if (nitems == 0) {
			;
		} else {
			if (index >= templateCombo.getItemCount()) 
				templateCombo.select(index-1);
			else 
				templateCombo.select(index);
		}
		
		// save all templates
		try {
			SerializerAndLoader.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
			SerializerAndLoader.getInstance().setXMIFileNameToDefault();
			SerializerAndLoader.getInstance().serializeTemplateMapToXMI();
		} catch (ProviderException ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, ex);
		}
	}
	
	/**
	 * Renames the selected template in the shared list, saves the map and rebuilds the combo. If
	 * no template of the old name is found, nothing changes. A renamed default still sorts to
	 * index 0, so index 0 is selected; otherwise the new name is looked up.
	 */
	private void performRenameTemplate() {
		String oldTemplateDisplayName = templateCombo.getText();
		String oldTemplateName = this.getTemplateNameForTemplateDisplayName(oldTemplateDisplayName);
		boolean isDefault = isTemplateDefault(oldTemplateDisplayName);
		
		CreatorTemplateNameDialog dialog = 
			new CreatorTemplateNameDialog(getShell(),
				      getProviderLocation().getProviderServer(),
				      artifactType.getTypeName(),
				      oldTemplateName, 
				      0);
		dialog.open();
		
		if (dialog.canceled()) {
			return;
		}
		
		String newName = dialog.getNewName();

		// do rename
		CreatorTemplate template = CreatorTemplateListImpl.getInstance().getTemplate(getProviderLocation().getProviderServer(), 
					   artifactType.getTypeName(), 
					   oldTemplateName);
		if (template == null) {
			return;
		} else {
			template.setTemplateName(newName);
		}

		try {
			SerializerAndLoader.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
			SerializerAndLoader.getInstance().setXMIFileNameToDefault();
			SerializerAndLoader.getInstance().serializeTemplateMapToXMI();
		} catch (ProviderException ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, ex);
		} 
		sortCreatorTemplateNamesInTemplateCombo();
		if (isDefault) {
			templateCombo.select(0);
		} else {
			templateCombo.select(templateCombo.indexOf(newName));
		}
	}
	
	/**
	 * Does nothing if the selection is already the default. Otherwise the shared list marks it
	 * default, the combo is rebuilt so it moves to index 0 with the prefix, and the map is saved
	 * after the combo is refreshed.
	 */
	private void performSetAsDefaultTemplate() {
		String templateDisplayName = templateCombo.getText();
		if (isTemplateDefault(templateDisplayName))
			return;
		String templateName = getTemplateNameForTemplateDisplayName(templateDisplayName);
		
		CreatorTemplateListImpl.getInstance().setAsDefaultTemplate(getProviderLocation().getProviderServer(), 
				    artifactType.getTypeName(), 
				    templateName);
		
		sortCreatorTemplateNamesInTemplateCombo();
		templateCombo.select(0);
		SerializerAndLoader.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
		SerializerAndLoader.getInstance().setXMIFileNameToDefault();
		try {
			SerializerAndLoader.getInstance().serializeTemplateMapToXMI();
		} catch (ProviderException ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, ex);
		} 
	}
 
	/**
	 * After confirmation, replaces every element of the selected template with the current field
	 * values and saves the map. The menu enables this only for the last loaded template.
	 */
	private void performUpdateTemplate() {
		// warn user before overwriting the old template

		String templateDisplayName = templateCombo.getText();
		String templateName = getTemplateNameForTemplateDisplayName(templateDisplayName);
		
		String message = MessageFormat.format(Messages.getString("ActionForm.creatortemplate.updateconfirm.message"), //$NON-NLS-1$
			new String[] { templateName });
		MessageConfirmDialog cd = new MessageConfirmDialog(getShell(), message);
		cd.open();
		if (cd.canceled()) 
			return;
		
		// get the template and replace it
		CreatorTemplate template = CreatorTemplateListImpl.getInstance().getTemplate(getProviderLocation().getProviderServer(), 
				   artifactType.getTypeName(), 
				   templateName);
		if (template == null)
			return;
		// replace all elements with the current field values
		template.getElementList().clear();
		createElementsForTemplate(template);
		SerializerAndLoader.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
		SerializerAndLoader.getInstance().setXMIFileNameToDefault();
		try {
			SerializerAndLoader.getInstance().serializeTemplateMapToXMI();
		} catch (ProviderException ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, ex);
		} 
	}
 
	/**
	 * Loads the selected template into the form. An empty selection or an unknown name does
	 * nothing.
	 */
	private void loadTemplate() {
	    String templateDisplayName = this.templateCombo.getText().trim();
	
		if (templateDisplayName.length() == 0)
				return; //  template name required
			
		String templateName = this.getTemplateNameForTemplateDisplayName(templateDisplayName);
		// find the named template in the map
		CreatorTemplate template = CreatorTemplateListImpl.getInstance().getTemplate(getProviderLocation().getProviderServer(), 
																					 artifactType.getTypeName(), 
																					 templateName);
		if (template == null)
			return;
		
		try 
		{	
			// Form notifications are off and the loading flag is on while values are written; the
			// finally block restores both even if the load throws.
			this.detailForm.setNotificationEnabled(false);
			this.detailForm.setLoadingTemplate(true);
			CQTemplateHandler.doTemplateLoad(template, (CQAction)getAction(), detailForm.getFormNotebook().getDependencyTable());
			// lastLoadedTemplate changes only when doTemplateLoad returns normally.
			this.lastLoadedTemplate = template;		
			this.detailForm.update();
		}
		finally
		{
			this.detailForm.setLoadingTemplate(false);
			this.detailForm.setNotificationEnabled(true);
		}

	}

	/**
	 * Returns the provider location of the underlying artifact type.
	 */
	public ProviderLocation getProviderLocation() {
		// Follows artifactType, so after restoreArtifactType this returns the refreshed type's
		// location.
		return artifactType.getProviderLocation();
	}
	
	/**
	 * Loads templates from storage and builds a three-column row: label, read-only combo, then the
	 * Load button with the menu button beside it. A load failure is reported and the row is still
	 * built, possibly with an empty combo. The combo starts on the default template if one exists;
	 * otherwise Load starts disabled.
	 */
	private void addCreatorTemplatePanel(Composite main) {
		// get combo list from xmi
		
		try {
			CQUIPlugin.getDefault().loadCreatorTemplates();
		} catch (ProviderException ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, ex);
		}
		
		Composite composite = new Composite(main, SWT.NONE);
		GridData groupdata = new GridData(GridData.FILL_HORIZONTAL);
		groupdata.grabExcessHorizontalSpace = true;
		composite.setLayoutData(groupdata);
		
		GridLayout grouplayout = new GridLayout();
		grouplayout.numColumns = 3;
		grouplayout.marginWidth = 50;
		composite.setLayout(grouplayout);
		
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.getString("ActionForm.creatortemplate.templatelabel")); //$NON-NLS-1$
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		label.setLayoutData(data);
		
		templateCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		data = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.FILL_HORIZONTAL);
		templateCombo.setLayoutData(data);
		// Keeps Load enabled whenever the combo shows text; the null check matters because this
		// listener is added before the button exists.
		templateCombo.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				String choice = templateCombo.getText();
				if (loadTemplateButton != null) {
					loadTemplateButton.setEnabled(choice != null &&
											  choice.length() > 0);
				}
			}
		});

		// ==== buttons
		final Composite templateActionComp = GUIFactory.getInstance().createComposite(composite, 2);
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 0;
		templateActionComp.setLayout(layout);
		
		loadTemplateButton = new Button(templateActionComp, SWT.PUSH);
		boolean hasDefault = sortCreatorTemplateNamesInTemplateCombo();
		if (hasDefault && templateCombo.getItemCount() > 0) {
			templateCombo.select(0);
		} else {
			loadTemplateButton.setEnabled(false);
		}
		loadTemplateButton.setText(Messages.getString("ActionForm.creatortemplate.load")); //$NON-NLS-1$
		loadTemplateButton.setToolTipText(Messages.getString("ActionForm.creatortemplate.load")); //$NON-NLS-1$
		// The menu button gets half the Load button's natural width and the same height.
		Point p = loadTemplateButton.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		data = new GridData(GridData.VERTICAL_ALIGN_FILL);
		data.widthHint = p.x;
		data.heightHint = p.y;
		loadTemplateButton.setLayoutData(data);
		loadTemplateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				loadTemplate();
			}
		});

		templateActions = new Button(templateActionComp, SWT.PUSH);
		templateActions.setImage(templateActionImage);
		templateActions.setToolTipText(Messages.getString("ActionForm.creatortemplate.showActionMenu.label")); //$NON-NLS-1$
		data = new GridData(GridData.VERTICAL_ALIGN_FILL);
		data.widthHint = p.x / 2;
		data.heightHint = p.y; 
		templateActions.setLayoutData(data);
		templateActions.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				showTemplateMenuActions(templateActionComp);
			}});

		// restore the template loaded in the previous dialog for the same action
		if (previousActionWidget == null || 
			loadedTemplateInPreviousInstance == null ||
			previousActionWidget.getAction() != this.getAction()) {
			this.previousActionWidget = null;
			this.loadedTemplateInPreviousInstance = null;
		} else {
			String displayName = this.loadedTemplateInPreviousInstance.getTemplateName();
			if (this.loadedTemplateInPreviousInstance.isDefault()) 
                displayName = new StringBuilder(DEFAULT_CREATORTEMPLATE_INDICATOR).append(this.loadedTemplateInPreviousInstance.getTemplateName()).toString();
			this.templateCombo.select(this.templateCombo.indexOf(displayName));
			this.lastLoadedTemplate = this.loadedTemplateInPreviousInstance;
		}
		previousActionWidget = null;
		loadedTemplateInPreviousInstance = null;
	}
	
	/**
	 * Builds a fresh popup menu with the six template actions and opens it just below the Load
	 * button. The button's bounds are relative to the composite passed in, so the bottom-left
	 * point is converted to display coordinates before placing the menu.
	 */
	private void showTemplateMenuActions(Composite composite) {
		MenuManager actionMenuManager= new MenuManager("#PopupMenu"); //$NON-NLS-1$
		loadItem = new Action(Messages.getString("ActionForm.creatortemplate.load")) { //$NON-NLS-1$
			public void run() {
				loadTemplate();
			}};
		actionMenuManager.add(loadItem);
		
		updateItem = new Action(Messages.getString("ActionForm.creatortemplate.update")) { //$NON-NLS-1$
			public void run() {
				performUpdateTemplate();
			}};
		actionMenuManager.add(updateItem);

		renameItem = new Action(Messages.getString("ActionForm.creatortemplate.rename")) { //$NON-NLS-1$
			public void run() {
				performRenameTemplate();
			}};
		actionMenuManager.add(renameItem);

		actionMenuManager.add(new Separator());
		setAsDefaultItem = new Action(Messages.getString("ActionForm.creatortemplate.setasdefault")) { //$NON-NLS-1$
			public void run() {
				performSetAsDefaultTemplate();
			}};
		actionMenuManager.add(setAsDefaultItem);
		
		actionMenuManager.add(new Separator());
		newItem = new Action(Messages.getString("ActionForm.creatortemplate.new")) { //$NON-NLS-1$
			public void run() {
				performNewTemplate();
			}};
		actionMenuManager.add(newItem);
		
		removeItem = new Action(Messages.getString("ActionForm.creatortemplate.remove")) { //$NON-NLS-1$
			public void run() {
				performRemoveTemplate();
			}};
		actionMenuManager.add(removeItem);

		final Menu actionMenu= actionMenuManager.createContextMenu(this.getShell());

		Rectangle loadButtonBounds = this.loadTemplateButton.getBounds();
		Point bottomLeft = new Point(loadButtonBounds.x, loadButtonBounds.y + loadButtonBounds.height);
		bottomLeft = composite.toDisplay(bottomLeft);

		actionMenu.setLocation(bottomLeft.x, bottomLeft.y);
		actionMenu.setVisible(true);
		
		actionMenu.addMenuListener(new MenuAdapter() {
			public void menuShown(MenuEvent e) {
				// Only the shown event of this menu updates enablement.
				if (e.getSource() != actionMenu) {
					return;
			    }
				changeTemplateActionEnablement();
			}});
	}
	
	/**
	 * With no selection only New is enabled. Otherwise every action except Update is enabled, and
	 * Update only when the selected real name equals the last loaded template's name; for example
	 * "** Main" with lastLoadedTemplate "Main" enables Update.
	 */
	private void changeTemplateActionEnablement() {
		String templateDisplayName = templateCombo.getText().trim();

		if (templateDisplayName.length() == 0) {
			newItem.setEnabled(true);
			updateItem.setEnabled(false);
			renameItem.setEnabled(false);
			removeItem.setEnabled(false);
			setAsDefaultItem.setEnabled(false);
			loadItem.setEnabled(false);
		} else {
			newItem.setEnabled(true);
			renameItem.setEnabled(true);
			removeItem.setEnabled(true);
			setAsDefaultItem.setEnabled(true);
			loadItem.setEnabled(true);
			
			// same template we last loaded?
			String templateName = getTemplateNameForTemplateDisplayName(templateDisplayName);

			if (this.lastLoadedTemplate != null &&
					StringUtil.equals(templateName, this.lastLoadedTemplate.getTemplateName())) {
				updateItem.setEnabled(true);
			} else {
				updateItem.setEnabled(false);
			}
		}
	}
	
	/**
	 * Returns the constructed ActionResult.
	 */
	public ActionResult getActionResult() {
		// result must have been saved in the detailform by now
		if (this.detailForm != null) {
			return detailForm.getActionResult();
		} else {
			// Without a form there is no result to return, so a fresh result with
			// ActionResult.ERROR is returned.
			ActionResult result = CoreFactory.eINSTANCE.createActionResult();
			result.setReasonCode(ActionResult.ERROR);
			return result;
		}	
	}
	
	/**
	 * Schedules a creation job labeled with the action widget's UI label, using the form's current
	 * parameter list. setSystem(false) makes the job visible in the workbench progress views, and
	 * the creator icon is shown there. Afterwards the statics record the last loaded template and
	 * this widget, so the next dialog for the same action starts on that template.
	 */
	private void createArtifactsAsBackgroundJobs() {
		// a new creation job
	    CreateArtifactActionJob createArtifactActionJob = 
			new CreateArtifactActionJob(getActionWidget().getUI().getLabel(), getAction(), null, 
					detailForm.getParameterList(), getProviderLocation());
        createArtifactActionJob.setSystem(false);

        CreateArtifactActionJobChangeListener createArtifactActionJobChangeListener = 
			new CreateArtifactActionJobChangeListener(null);
		createArtifactActionJob.addJobChangeListener(createArtifactActionJobChangeListener);
		
        createArtifactActionJob.setProperty(IProgressConstants.ICON_PROPERTY, ImageDescriptor.createFromFile(CreatorActionDetailDialog.class, "creator.gif")); //$NON-NLS-1$

		createArtifactActionJob.schedule();
		
		// save last loaded template and actionwidget
		this.loadedTemplateInPreviousInstance = this.lastLoadedTemplate;
		this.previousActionWidget = this.getActionWidget();
	}

	// last loaded template and action widget, kept for the next dialog instance
	private static ActionWidget previousActionWidget = null;
	private static CreatorTemplate loadedTemplateInPreviousInstance = null;
	
	/**
	 * If the connection check fails, the dialog stays open. Open attachment editors are closed
	 * with true here and with false on cancel. If an exception occurs and the connection handler
	 * returns true, the dialog stays open; otherwise creation continues.
	 */
	protected void okPressed() {
    	try {
    		
            if (CQSessionHelper.verifyConnection(getProviderLocation()) == false)
        		return;     

            // If needed then close open attachments...
            AttachmentManager.closeOpenAttachments(
                    ((CQArtifactCreatorAction)getAction()).getCQEntity(), true);

    	} catch (Exception ex){
    		if(CQExceptionHandler.handleConnectionException(ex, getProviderLocation()))
        		return;
    	}
				
		// Asynchronous mode schedules the job and closes at once; synchronous mode lets the
		// superclass create the artifact.
		if (_useSynch == false)
		{
			createArtifactsAsBackgroundJobs();
			this.close();
		}
		else
		{
		    // create the artifact synchronously
			super.okPressed();
		}
	}

	/**
	 * Disposes the pulldown image and closes the dialog.
	 */
	public boolean close() {
		// Each instance creates its own image, so disposing it here frees only this dialog's copy.
		templateActionImage.dispose();
		return super.close();
	}
	
	/**
	  * Override if user cancels
	  */
	protected void formCancelled() {
		
		// close the attachment editors if anything is opened
		try{
			try
			{
				AttachmentManager.closeOpenAttachments(
					((CQArtifactCreatorAction)getAction()).getCQEntity(), false);
			}
			catch (ProviderException e){} // Don't report an exception
			// here -- if we're told that the entity is not locked,
			// this simply means that there are no attachments to be
			// saved, and we can't say at this stage whether there are
			// attachments or not.
			
			actionResult = CoreFactory.eINSTANCE.createActionResult();
			actionResult.setReasonCode(ActionResult.CANCEL);
			actionResult.setAssocAction(getAction());
			actionResult.setMessage(Messages.getString("ActionForm.canceledByUser.message")); //$NON-NLS-1$
	        ArtifactCreationEventDispatcher.getInstance().fireCreationEvent(actionResult);
			}
		finally
		{
			try
			{
				((CQArtifactCreatorAction)getAction()).getCQEntity().detach();
			}
			catch (ProviderException ex2)
			{
	    		ProviderOutputEventConstructionFactory.fireErrorEvent(null, LoggingConstants.LOGOUT, ex2.getMessage());
			}
    	}
    }
	
	/*
	 * Restores the artifact type when the session is switched.
	 */
	protected void restoreArtifactType() {
		// Looks the type up again by name at the current location; if none is found, the old type
		// is kept.
		String typeName = artifactType.getTypeName();
		ArtifactType updatedType = getProviderLocation().getArtifactType(typeName);
		if(updatedType != null) {
			artifactType = updatedType;
		}
	}
	
	/**
	 * Passes the current artifact type to the creator action; handleSessionRestored calls
	 * restoreArtifactType first, so the action receives the refreshed type.
	 */
	protected void restoreEntity() {
        CQArtifactCreatorAction action = (CQArtifactCreatorAction)getActionWidget().getAction();
        action.handleSessionRestored((CQArtifactType)artifactType);
	}
	
	protected void handlePreSessionExpired() {
        CQArtifactCreatorAction action = (CQArtifactCreatorAction)getActionWidget().getAction();
        // Lets the creator action react before the session expires.
        action.handlePreSessionExpired();
	}
/*
		Update GUI when session is restored:
			1. Restore ArtifactType
			2. Restore entity
			3. Restore action parameters and widgets
 */
	protected void handleSessionRestored() {
		restoreArtifactType();
		restoreEntity();
		CQForm form=(CQForm)getForm();
		CQSessionUIHelper.restoreActionParameters(form);
		CQSessionUIHelper.restoreWidgets(form);
	}
	
	/**
	 * Returns the display name of the entity being created, or an empty string if it is unavailable.
	 */
	public String getDisplayNameOfArtifact(){
		String displayName = ""; //$NON-NLS-1$
		CQArtifactCreatorAction action = (CQArtifactCreatorAction)getActionWidget().getAction();
		try
		{
		    // Any exception while reading the display name yields the empty string, so the title
		    // can still be built.
		    displayName = action.getCQEntity().GetDisplayName();
		} catch(Exception e) {
		    // don't do much
		}
		return displayName;
	}
	
	/**
	 * Returns the dialog title built from the type name and the display name.
	 */
	protected String getTitleText(){
		// Fills the title pattern with the type name as {0} and the display name as {1}, which may
		// be empty.
		return MessageFormat.format(Messages.getString("CreatorDialog.title"), //$NON-NLS-1$
		 		new String[]{artifactType.getTypeName(), getDisplayNameOfArtifact()});
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.ui.details.dialogs.ActionDetailDialog#canOpenDialog()
	 */
	public boolean canOpenDialog() {
		// The dialog opens only if the creator action can supply its entity; a failure is logged
		// and false is returned.
		CQArtifactCreatorAction action = (CQArtifactCreatorAction)getAction();
		try
		{
			action.getCQEntity();
		}
		catch(ProviderException ex){
    		ProviderOutputEventConstructionFactory.fireErrorEvent(null, LoggingConstants.LOGOUT, ex.getLocalizedMessage());			
			return false;
		}
		return true;
	}
	
	/**
	 * Left empty so the creator dialog shows no Apply or Revert buttons.
	 */
	protected void createApplyRevertButtons(Composite parent) {
		// disable apply and revert buttons
	}
	
	protected void handlePostSessionExpired() {
		// The superclass handling runs first, then the creator action's.
		super.handlePostSessionExpired();
        CQArtifactCreatorAction action = (CQArtifactCreatorAction)getActionWidget().getAction();
        action.handlePostSessionExpired();
	}
}
