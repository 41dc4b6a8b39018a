/*
 * Builds a dialog that collects parameter values for one provider action on the selected
 * artifacts, then runs that action. createDialogArea walks the parameter list and lets
 * constructAndAddParm choose a widget kind from each parameter's descriptor. Every widget is
 * recorded in widgetList, and required ones also go into a second list that decides whether OK is
 * enabled. When the action is one of the location's artifact creators, a template panel lets the
 * user apply, save, update, delete, import and export named sets of widget values through a shared
 * serializer. OK calls performAction, which runs the action under a progress dialog and sets
 * okToDismiss to decide whether the dialog closes; the cancel paths go through handleCancel.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionSeparator;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplateFactory;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateListImpl;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplateFactoryImpl;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.SerializerAndLoaderImpl;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.InfopopExtension;
import com.ibm.rational.dct.ui.NonModalDialog;
import com.ibm.rational.dct.ui.PTProgressMonitorDialog;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.util.DataUpdateAfterActionUtil;
import com.ibm.rational.dct.ui.util.GuiBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;

public class ActionDialog extends NonModalDialog implements IProviderLocationChangeListener
{
    /**
     * Platform path separator, appended by the export handler when the chosen folder path does not
     * already end with it.
     */
    private static String FILE_SEPARATOR = System.getProperty("file.separator"); //$NON-NLS-1$
    
    /** The collection of parameters associated with the action dialog.*/
    protected ParameterList parms;
    
    /**
     * The action being run. Its action name is matched against the creators, keys the template
     * lookups and the help context, and its UI label gives the title and the logging info.
     */
    protected ActionWidget actionWidget;
    /**  The collection of artifacts associated with the action dialog.*/
    protected EList artifacts;
    /**
     * Set by handleCancel, by okPressed when there are no parameters, and when new credentials are
     * declined. It is cleared at the start of each okPressed and exposed through isCanceled.
     */
    protected boolean canceled;
    /**
     * Outcome of performAction; okPressed closes the dialog only when this is true. It is written
     * from inside the progress runnable, so it is read only after monitor.run returns.
     */
    protected boolean okToDismiss = false;
    /**
     * Set when the action throws a ProviderException inside the progress runnable, and reset on
     * each OK press.
     */
    protected boolean innerExecException = false;
    /**
     * True while a REAUTHENTICATE result is handled. If it is still true after the progress run
     * (the user gave no new credentials), performAction forces okToDismiss to true so the dialog
     * closes.
     */
    protected boolean authenticationFailed = false;
    
    // Color for required fields: red by default
    protected Color requiredColor = null;
    
    /** The collection of parameter widgets. */ 
    private ActionGuiWidgetList widgetList;
    
    /** The widgets of required parameters, which must not be left empty.*/
    private ActionGuiWidgetList required;
    
    // The result view containing the artifacts.
    private QueryResultView resultView;
    
    private boolean forceNoRefresh=false;
  
    /**
     * These images are created when the dialog is constructed. They are disposed when the dialog
     * shell is disposed.
     */
    private Image applyImage               = ImageDescriptor.createFromFile(
            ActionDialog.class,
            "apply.gif"     ).createImage();    //$NON-NLS-1$
    private  Image updateImage             = ImageDescriptor.createFromFile(
            ActionDialog.class,
            "update.gif"     ).createImage();   //$NON-NLS-1$
    private Image addImage                 = ImageDescriptor.createFromFile(
            ActionDialog.class,
            "add.gif"     ).createImage();     //$NON-NLS-1$
    private Image removeImage              = ImageDescriptor.createFromFile(
            ActionDialog.class,
            "cancel.gif"     ).createImage();  //$NON-NLS-1$
    private Image importImage              = ImageDescriptor.createFromFile(
            ActionDialog.class,
            "import.gif"     ).createImage();  //$NON-NLS-1$
    private Image exportImage              = ImageDescriptor.createFromFile(
            ActionDialog.class,
            "export.gif"     ).createImage();  //$NON-NLS-1$
    
    /**
     * Defaults that createDialogArea overwrites from the content size and
     * createButtonsForButtonBar may widen. getInitialSize returns them, and JFace asks for the
     * size only after both of those have run.
     */
    private int initialWidth               = 300;
    private int initialHeight              = 700;
    private int ButtonBarWidth;

    /**
     * Decided once in the constructor by checkIfCreator. It chooses the layout in createDialogArea
     * and whether the template panel is built at all.
     */
    private boolean isCreator              = false;

    
    /**
     * Read-only list of saved template names for this provider and action, always kept sorted. Its
     * current text names the template that apply, update and delete work on.
     */
    private Combo  templateCombo;
    private Menu   templateMenu;
    /**
     * The template menu items are null until the toolbar item is first clicked, because
     * TemplateActionAdapter builds the menu lazily. After that, the create, delete and import
     * handlers enable or disable them as the combo gains or loses entries.
     */
    private MenuItem prefillItem;
    private MenuItem updateItem;
    private MenuItem createItem;
    private MenuItem deleteItem;
    private MenuItem importItem;
    private MenuItem exportItem;
    protected Button resetButton;
    /**
     * The OK button starts disabled while any required widget is empty, and validateOkButton
     * toggles it afterwards.
     */
    protected Button okButton_;
    
    /**
     * Maps each Parameter that had a non-empty value when the dialog area was built to that value
     * as a string. The reset button restores these values before falling back to descriptor
     * defaults.
     */
    private HashMap initialPrefillValues;

    private Font    font;
    
    /**
     * Orders template names before they are put into the combo, both when the panel is built and
     * when the combo is rebuilt after create or import.
     */
    private StringCollectionSorter sorter = new StringCollectionSorter();
    
    /**
     * Logging context built once in the constructor and passed with every exception and result
     * event this dialog fires.
     */
    private HashMap commandInfo;
    
    /**Creates a new action dialog
     * @param shell the parent shell
     * @param parms the list of parameters
     * @param artifacts the list of selected artifacts
     * @param actionWidget the action to perform
     * @param location the provider location
     * @param view the result view containing the artifacts
     */
    public  ActionDialog( Shell                shell,
                          ParameterList        parms,
                		  EList                artifacts,
                		  ActionWidget         actionWidget,
                		  ProviderLocation     location, 
                		  QueryResultView      view )
    {

        super( shell, location );
        this.actionWidget  = actionWidget;        
        this.artifacts       = artifacts;
        this.parms           = parms;
        this.widgetList      = new ActionGuiWidgetList();
        required             = new ActionGuiWidgetList();
        resultView           = view; 
        // Must run before the framework calls createDialogArea, since isCreator decides the layout
        // there.
        checkIfCreator();
        
		// The listener is removed again in cancelPressed, and in okPressed once the action
		// succeeds or the dialog is otherwise allowed to close.
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(this);
		// Built from the location, the action label and the selected artifacts, then reused by
		// every event fired from this dialog.
		commandInfo = LoggingUtil.composeCommandInfo(providerLocation, 
				 								     actionWidget.getUI().getLabel(),
				 								     artifacts,
				 								     0);
	}
    
    /**
     * Sets isCreator when any creator of the location has the same action name as this dialog's
     * action; names are compared, not object identity. Separators and submenus are skipped because
     * they are not ActionWidgets and the cast below would fail. The loop stops at the first match,
     * so with creators Add, Clone and a separator, an action named Clone sets the flag on the
     * second item.
     */
    private void checkIfCreator()
    {
    	EList creators = providerLocation.getArtifactCreators();
    	Iterator i = creators.iterator();
    	while(i.hasNext())
    	{
    		Object obj = i.next();
    		if (obj instanceof ActionSeparator || obj instanceof ActionSubMenu)continue;
            ActionWidget creatorWidget = (ActionWidget)obj;
            if( creatorWidget.getAction().getName().equals(actionWidget.getAction().getName()) )
            {
                isCreator = true;
                break;
            }
    	}
    }
	
    /**
     * For a creator, the scrolled area sits inside a one-column composite so the template group
     * can be added below it, and that outer composite is returned. Otherwise the scrolled
     * composite itself is both the parent of the fields and the returned control.
     */
    protected Control createDialogArea( Composite parent )
    {
        Composite main = null;
        ScrolledComposite sComposite = null;
        font=parent.getFont();
        Display display = getShell().getDisplay();
        // The red color is created only on the first call and is disposed in okPressed on
        // dismissal or in handleCancel.
        if(requiredColor == null){
			requiredColor = new Color(display, new RGB(255,0,0));
		}
	    if(isCreator){
	        main = GUIFactory.getInstance().createComposite(parent,1);
	        GridData gridData = new GridData(GridData.FILL_BOTH);
	        gridData.grabExcessHorizontalSpace=true;
	        gridData.grabExcessVerticalSpace=true;
	        main.setLayoutData(gridData);
	        main.setFont(font);
	        sComposite = new ScrolledComposite(main, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
	    } else {
	        sComposite = new ScrolledComposite(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
	        main = sComposite;
	    }
	        sComposite.setFont(font);
	        sComposite.setExpandHorizontal(true);
	        sComposite.setExpandVertical(true);
	        // Two-column grid holding all the parameter widgets; radio groups with associated
	        // parameters span both columns.
	        Composite composite = GUIFactory.getInstance().createComposite(sComposite, 2);
	        // Complete GUI construction from parameters'UI description
	        Iterator ii = parms.getParameterList().iterator();
	        while( ii.hasNext() )
	        {
	            Parameter parm = (Parameter)ii.next();
	            // Hidden parameters get no widget. Parameters that belong to a radio choice are
	            // skipped here because buildRadioGroupWithAssocs builds them inside their owning
	            // group.
	            if( !parm.isHidden() && parm.getDescriptor().getAssocParameter() == null){  // associated parms will be built within
					constructAndAddParm(composite, parm, false);
	            } 
	        }
	        
            // Store initial prefill values
			initialPrefill();
			// Must come after every widget exists, because it looks widgets up by parameter and
			// focuses the first editable, enabled one.
			initialFocus();
			
	        // The minimum size is the grid's preferred size, so scroll bars appear whenever the
	        // dialog is smaller than the content.
	        sComposite.setContent(composite);
	        Point contentSize = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT); 
	        sComposite.setMinSize(contentSize); 
	        
	        composite.layout();
	        composite.setFont(font);
	        GridData gridData = new GridData(GridData.FILL_BOTH);
	        gridData.grabExcessHorizontalSpace=true;
	        gridData.grabExcessVerticalSpace=true;
	        sComposite.setLayoutData(gridData);
       
	        if(isCreator){
	        	createTemplatePanel(main);
	            // Creator sizing leaves room for the template panel. Content of 250 by 400 gives
	            // 550 by 600, while content of 350 by 600 gives the caps of 600 by 700.
	            if(contentSize.x < 300)
	                initialWidth = contentSize.x + 300;
	            else
	                initialWidth = 600;
	            if(contentSize.y < 500)
	                initialHeight = contentSize.y + 200;
	            else
	                initialHeight = 700;
	        }
	        else {
	            // Non-creator sizing adds fixed padding and caps only the height. Content of 200
	            // by 300 gives 350 by 400, while 400 by 650 gives 550 by 700.
	            initialWidth = contentSize.x + 150;
	            if(contentSize.y < 600)
	                initialHeight = contentSize.y + 100;
	            else
	                initialHeight = 700;
	        }
       
        // Finally set the arrow cursor
        WorkbenchUtils.setArrowCursor(getParentShell());
        return main;
    }
  
    /**
     * Chooses one widget per parameter from its descriptor. Choices that are not delayed and are
     * empty give a text area (multi-line), a file browser (save or new file resource) or a text
     * field. Non-delayed choices, when non-choices are not allowed, give a multi-select list, a
     * radio group with associations, a checkbox, or a select-only combo; when free text is allowed
     * they give an editable combo. Delayed choices give a text field with a choices button. A
     * parameter that already has a widget is skipped, so a parameter reached twice never gets two
     * widgets.
     */
    private void constructAndAddParm(final Composite main, 
    		                    	 final Parameter parm, final boolean indent){
        if(widgetList.widgetExists( parm ))
            return;
        
        ParameterDescriptor desc=(ParameterDescriptor)parm.getDescriptor();
        if(!desc.isChoicesDelayed() && 
                (desc.getChoicesList()==null ||
                        desc.getChoicesList().size()==0)){
            if(desc.isMultiLines()){
                widgetList.addWidget( buildTextArea( main, parm, indent));
            }
            else if(desc.isSaveFileResource() || desc.isNewFileResource())
            {
            	widgetList.addWidget(buildFileBrowserField(main, parm, indent));
            }
            else {
                widgetList.addWidget( buildTextField( main, parm, indent));
            }
        }
        else if(!desc.isChoicesDelayed() && desc.getChoicesList() != null &&
                        desc.getChoicesList().size()!=0){
            if(desc.isMultiSelect() && !desc.isNonChoicesAllowed()){
                widgetList.addWidget( buildMultiSelectList( main, parm, indent));
            }
            else if(!desc.isNonChoicesAllowed() && desc.isHasAssociatedParameters()){
                widgetList.addWidget( buildRadioGroupWithAssocs( main, parm));
            }
            else if( desc.getChoicesList().size()==2 && !desc.isNonChoicesAllowed() &&
					 desc.getChoicesList().contains("true") && 
					 desc.getChoicesList().contains("false")){ // checkbox //$NON-NLS-1$ //$NON-NLS-2$
            		widgetList.addWidget( buildCheckBox(main, parm, indent));
            }
            else if(!desc.isNonChoicesAllowed() ){
                widgetList.addWidget( buildComboBox( main, parm, true, indent));
            }
            else {
                widgetList.addWidget( buildComboBox( main, parm, false, indent));
            }
        }
        else
            widgetList.addWidget( buildChoices( main, parm, indent));
    }

    /**
     * Adds a three-column group: a label, the template combo filled with sorted names for this
     * provider and action, and a drop-down tool item. The tool item's adapter shows the template
     * menu on an arrow click and applies the selected template on a body click.
     */
    private void createTemplatePanel(Composite main)
    {
        Group group=new Group(main,SWT.NONE);
        GridData groupdata=new GridData(GridData.FILL_HORIZONTAL);
        groupdata.grabExcessHorizontalSpace=true;
        group.setLayoutData(groupdata);
        group.setText(Messages.getString("Action.dialog.creatortemplate.groupname")); //$NON-NLS-1$
        GridLayout grouplayout = new GridLayout();
        grouplayout.numColumns = 3;
        grouplayout.marginWidth = 50;
        group.setLayout(grouplayout);
        group.setFont(font);

        Label label = new Label(group,SWT.NONE);
        label.setText(Messages.getString("Action.dialog.creatortemplate.templatelabel")); //$NON-NLS-1$
        GridData data=new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
        label.setLayoutData(data);
        label.setFont(font);
        
        templateCombo = new Combo(group,SWT.DROP_DOWN | SWT.READ_ONLY);
        data=new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
        templateCombo.setLayoutData(data);
        templateCombo.setFont(font);

        // Templates are keyed by provider name plus action name, so each creator action has its
        // own template set.
        EList templates=CreatorTemplateListImpl.getInstance().getCreatorTemplateListForCreator(
                providerLocation.getProvider().getName(),actionWidget.getAction().getName());
        if(templates != null && templates.size() != 0){
            Iterator it=templates.iterator();
            List names=new Vector();
            while(it.hasNext())
            {
                CreatorTemplate template=(CreatorTemplate)it.next();
                names.add(template.getTemplateName());
            }
            sorter.sort(names);
            Iterator itt=names.iterator();
            while(itt.hasNext())
            {
                templateCombo.add((String)itt.next());
            }
        }
        
        // Selecting the first name keeps a body click on the tool item meaningful. With no
        // templates nothing is selected and the combo text stays empty.
        if(templateCombo.getItemCount()>0)
            templateCombo.select(0);
        
        ToolBar toolBar = new ToolBar(group, SWT.HORIZONTAL);
        data=new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
        toolBar.setLayoutData(data);
        ToolItem toolItem = new ToolItem(toolBar, SWT.DROP_DOWN);
        toolItem.setImage(applyImage);
        toolItem.setToolTipText(Messages.getString("Action.dialog.creatortemplate.apply")); //$NON-NLS-1$
        toolItem.addSelectionListener(new TemplateActionAdapter(main));
    }

    /**
     * Copies values from the template named in the combo into the widgets, matching by parameter
     * name. It serves both the Apply menu item and body clicks on the tool item, through the
     * TemplateActionAdapter subclass.
     */
    private class PrefillSelectionAdapter extends SelectionAdapter
    {
    	
    	private PrefillSelectionAdapter(){}
    	
        public void widgetSelected(SelectionEvent e)
        {
            String templateName= templateCombo.getText();
            CreatorTemplate template=
                CreatorTemplateListImpl.getInstance().getTemplate(providerLocation.getProvider().getName(),
                        actionWidget.getAction().getName(),
                        templateName);
            // A name with no stored template leaves every widget untouched.
            if(template==null)
                return;
            
            // widgetList is walked with its own cursor: getFirstWidget starts and getNext advances
            // until null. Every path through the loop body, including each continue, must call
            // getNext or the loop never ends.
            ActionGuiWidget widget=widgetList.getFirstWidget();
            while(widget != null)
            {
                Parameter parm=(Parameter)widget.getParameter();
                AttributeDescriptor desc=parm.getDescriptor();
                CreatorTemplateElement ele=template.getElement(parm.getName());
                if(parm.isReadOnly() || ele == null){
                    // read-only parameters and those missing from the template are left as they are
                    widget = widgetList.getNext();
                    continue;
                }
                
                widget.setValue(ele.getValue());
                // After a radio group takes a template value, association handling is re-run so
                // the chosen option's dependent widgets are enabled and the others disabled. The
                // empty existing value means the modified flag is not cleared here.
                if(desc.isHasAssociatedParameters()){
                	ActionGuiRadioGroupWidget radio = (ActionGuiRadioGroupWidget)widget;
                	Button selected = radio.getSelectedButton();
                    radioButtonAssocParmSelected(selected, parm, ""); //$NON-NLS-1$
                }
                widget = widgetList.getNext();
            }
        }
        
        public void widgetDefaultSelected(SelectionEvent e) {}
        
    }
    
    /**
     * Builds the template menu on the first selection and then reuses it. An arrow click toggles
     * the menu below the tool item; any other click falls through to the inherited apply
     * behaviour.
     */
    protected class TemplateActionAdapter extends PrefillSelectionAdapter
    {
    	private Menu menu = null;
    	/**
    	 * Open state tracked by hand so a second arrow click hides the menu. The per-item adapter
    	 * resets it when an item is chosen.
    	 */
    	private boolean visible = false;
    	private Composite main = null;
    	    	
    	public TemplateActionAdapter(Composite initMain)
    	{
    		super();
    		main = initMain;
    	}
    	    
    	public void widgetSelected(SelectionEvent event) 
    	{
            if (menu == null){
                // The menu is parented to the composite passed at construction.
                menu = new Menu(main);
                SelectionAdapter selectionAdapter = new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {	
                    	menu.setVisible(false);
                    	visible = false;
                    }
                };
                prefillItem = new MenuItem (menu, SWT.NULL);
                prefillItem.setText (Messages.getString("Action.dialog.creatortemplate.apply")); //$NON-NLS-1$
                prefillItem.setImage(applyImage);

                // Apply, update and delete need an existing template, so they start disabled when
                // the combo is empty. Create and import are always available.
                if(templateCombo.getItemCount()==0)
                    prefillItem.setEnabled(false);

                // Each item gets its operation listener first and then the shared adapter that
                // hides the menu and resets the open flag.
                addPrefillHandler();
                prefillItem.addSelectionListener(selectionAdapter);

                updateItem = new MenuItem (menu, SWT.NULL);
                updateItem.setText (Messages.getString("Action.dialog.creatortemplate.update")); //$NON-NLS-1$
                updateItem.setImage(updateImage);

                if(templateCombo.getItemCount()==0)
                    updateItem.setEnabled(false);

                addUpdateHandler();
                updateItem.addSelectionListener(selectionAdapter);

                new MenuItem(menu, SWT.SEPARATOR);
                
                createItem = new MenuItem (menu, SWT.NULL);
                createItem.setText (Messages.getString("Action.dialog.creatortemplate.add")); //$NON-NLS-1$
                createItem.setImage(addImage);
                addCreateHandler();
                createItem.addSelectionListener(selectionAdapter);

                deleteItem = new MenuItem (menu, SWT.NULL);
                deleteItem.setText (Messages.getString("Action.dialog.creatortemplate.remove")); //$NON-NLS-1$
                deleteItem.setImage(removeImage);

                if(templateCombo.getItemCount()==0)
                    deleteItem.setEnabled(false);

                addDeleteHandler();
                deleteItem.addSelectionListener(selectionAdapter);

                new MenuItem(menu, SWT.SEPARATOR);
                
                importItem = new MenuItem (menu, SWT.NULL);
                importItem.setText (Messages.getString("Action.dialog.creatortemplate.import")); //$NON-NLS-1$
                importItem.setImage(importImage);
                addImportHandler();
                importItem.addSelectionListener(selectionAdapter);

                exportItem = new MenuItem (menu, SWT.NULL);
                exportItem.setText (Messages.getString("Action.dialog.creatortemplate.export")); //$NON-NLS-1$
                exportItem.setImage(exportImage);
                addExportHandler();
                exportItem.addSelectionListener(selectionAdapter);
            }
            // SWT.ARROW in the detail means the drop-down arrow part of the item was clicked, not
            // its body.
            if (event.detail == SWT.ARROW) {
            	if(visible){
            		menu.setVisible(false);
            		visible = false;
            	}
            	else {
            		ToolItem toolItem = (ToolItem)event.widget;
            		ToolBar toolBar = toolItem.getParent();
        			Rectangle toolItemBounds = toolItem.getBounds();
            		// Converts the item's top-left corner from toolbar to display coordinates,
            		// then drops the menu by the item's height so it opens just below. An item at
            		// 40,2 in a toolbar whose origin is at display 500,300, with a height of 22,
            		// gives a menu at 540,324.
            		Point point = toolBar.toDisplay(new Point(toolItemBounds.x, toolItemBounds.y));
            		menu.setLocation(point.x, point.y + toolItemBounds.height);
            		menu.setVisible (true);
            		visible = true;
            	}
            } else {
            	// A body click applies the template currently selected in the combo.
            	super.widgetSelected(event);
            }
        }

  
    }
    /**
     * The framework calls this after createDialogArea, so the required list is already filled when
     * the OK button's initial state is computed. The reset button's client id is not handled in
     * buttonPressed, because it acts through its own listener.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        resetButton =	createButton(parent, IDialogConstants.CLIENT_ID + 1, Messages.getString("Action.dialog.restoredefaults"), //$NON-NLS-1$
						false);
		addResetHandler();
		
		okButton_ = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
				
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		okButton_.setEnabled(getOkInitiallyEnabled());
		// The dialog is widened to fit the button bar plus 20 pixels. An initialWidth of 350 with
		// a bar of 380 becomes 400.
		int width = parent.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + 20; // padding
		// make sure the dialog is at least as wide as the button bar
		initialWidth = initialWidth >= width ? initialWidth : width;
	}

    /**
     * The null check matters because validateOkButton can run while the dialog area is built (a
     * radio group with associations calls it on its initial selection), before the OK button
     * exists.
     */
    protected void setOkEnabled(boolean enable){
		if(okButton_ != null) {
			okButton_.setEnabled(enable);
		}
	}
	/**
	 * Each widget takes, in order of preference, its captured prefill value, then its descriptor
	 * default, then the widget's own natural default. A parameter prefilled with High returns to
	 * High even if its default is Low.
	 */
	private void addResetHandler() {
		resetButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			public void widgetSelected(SelectionEvent e) {
				for(ActionGuiWidget widget = widgetList.getFirstWidget(); widget != null;
                 		widget = widgetList.getNext()){
                	Parameter parm = (Parameter)widget.getParameter();
                	// initialPrefillValues holds only parameters whose value was non-empty at
                	// build time, so others fall through to the default.
                	if(initialPrefillValues !=null && initialPrefillValues.size() > 0 &&
                			initialPrefillValues.containsKey(parm)){
                		widget.setValue((String)initialPrefillValues.get(parm));
                	}
                	else if(parm.getDescriptor().getDefaultValue() != null){
                		widget.setValue(parm.getDescriptor().getDefaultValue().toString());
                	}
                	else
                		widget.setToNatualDefaultValue();
                	// Radio groups with associations re-apply enabling of their dependents after
                	// the reset value is set, which also revalidates OK.
                	AttributeDescriptor desc = parm.getDescriptor();
		                if(desc.isHasAssociatedParameters()){
		                	ActionGuiRadioGroupWidget radio = (ActionGuiRadioGroupWidget)widget;
		                	Button selected = radio.getSelectedButton();
		                    radioButtonAssocParmSelected(selected, parm, ""); //$NON-NLS-1$
		                }
                }
			}});
	}
    
    private void addPrefillHandler()
    {
        // Applies the template named in the combo, using the same logic as a body click on the
        // tool item.
        prefillItem.addSelectionListener(new PrefillSelectionAdapter());
    }
    
    /**
     * Asks for a name and, unless the user cancels, builds a template from the current widget
     * values. It adds the template to the shared list, writes the list to the plugin root, then
     * rebuilds the combo with the new name selected and enables the template items.
     */
    private void addCreateHandler()
    {
        createItem.addSelectionListener(new SelectionListener(){

            public void widgetDefaultSelected(SelectionEvent e) {}
            public void widgetSelected(SelectionEvent e)
            {
                CreatorTemplateNameDialog dialog=
                    new CreatorTemplateNameDialog(getShell(),
                            providerLocation.getProvider().getName(),
                            actionWidget.getAction().getName());
                dialog.open();
                if(dialog.canceled())
                    return;
                String newName=dialog.getName();
                CreatorTemplate template=
                    CreatortemplateFactoryImpl.eINSTANCE.createCreatorTemplate(
                            providerLocation.getProvider().getName(),
                            actionWidget.getAction().getName(),
                            newName);
                ActionGuiWidget widget=widgetList.getFirstWidget();
                while( widget != null )
                {
                    Parameter parm = (Parameter)widget.getParameter();
                    // Encrypted values are kept out of the saved file. Read-only parameters are
                    // left out as well, matching apply, which never overwrites them.
                    if(parm.getDescriptor() instanceof ParameterDescriptor  &&
                    	   (((ParameterDescriptor)parm.getDescriptor()).isEncrypted() ||
                    	    parm.isReadOnly())){

                        widget = widgetList.getNext();
                        continue;
                    }
                    
                    CreatorTemplateElement element=CreatortemplateFactory.eINSTANCE.createCreatorTemplateElement();
                    element.setName(parm.getName());
                    element.setValue(widget.getValue());
                    template.getElementList().add(element);
                    widget=widgetList.getNext();
                }
                // The template joins the in-memory list before the write; if the write fails, the
                // exception event is fired and the combo is not updated.
                CreatorTemplateListImpl.getInstance().addCreatorTemplate(template);
                // The location is reset to the plugin root first because import points the shared
                // serializer elsewhere while it loads.
                SerializerAndLoaderImpl.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
                try {
					SerializerAndLoaderImpl.getInstance().serializeTemplateMapToXMI();
					// The combo is rebuilt rather than inserted into so the new name lands in
					// sorted order. Items Bug and Task plus Defect give Bug, Defect, Task, with
					// index 1 selected.
					String[] choices=templateCombo.getItems();
	                templateCombo.removeAll();
	                List list=new Vector();
	                for(int i=0;i<choices.length;i++)
	                    list.add(choices[i]);
	                list.add(newName);
	                sorter.sort(list);
	                Iterator ii=list.iterator();
	                while(ii.hasNext())
	                {
	                    templateCombo.add((String)ii.next());
	                }
	                
	                templateCombo.select(templateCombo.indexOf(newName));
	                prefillItem.setEnabled(true);
	                updateItem.setEnabled(true);
	                deleteItem.setEnabled(true);
                    exportItem.setEnabled(true);
				} catch (ProviderException ex) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      ex);
				}
			}});
    }
    
    /**
     * After confirmation, overwrites the selected template with the widget values. Unlike create,
     * read-only parameters are stored too; encrypted parameters are left out.
     */
    private void addUpdateHandler()
    {
        updateItem.addSelectionListener(new SelectionListener(){
            public void widgetDefaultSelected(SelectionEvent e) {}
            public void widgetSelected(SelectionEvent e)
            {
                String templateName= templateCombo.getText();
                String message=Messages.getString("Action.dialog.creatortemplate.updateconfirm.message"); //$NON-NLS-1$
                MessageConfirmDialog cd=new MessageConfirmDialog(getShell(),message);
                cd.open();
                if(cd.canceled())
                    return;
                CreatorTemplate template=
                    CreatorTemplateListImpl.getInstance().getTemplate(providerLocation.getProvider().getName(),
                          actionWidget.getAction().getName(),
                          templateName);
                if(template==null)
                    return;
                // The element list is cleared before refilling so that parameters no longer
                // present leave no stale values in the template.
                template.getElementList().clear();
                ActionGuiWidget widget=widgetList.getFirstWidget();
                while(widget != null)
                {
                    Parameter parm=(Parameter)widget.getParameter();
                    if(parm.getDescriptor() instanceof ParameterDescriptor &&
                            ((ParameterDescriptor)parm.getDescriptor()).isEncrypted()){
                        widget=widgetList.getNext();
                        continue;
                    }
                    CreatorTemplateElement element=CreatortemplateFactory.eINSTANCE.createCreatorTemplateElement();
                    element.setName(parm.getName());
                    element.setValue(widget.getValue());
                    template.getElementList().add(element);
                    widget=widgetList.getNext();
                }
                SerializerAndLoaderImpl.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
                try {
					SerializerAndLoaderImpl.getInstance().serializeTemplateMapToXMI();
				} catch (ProviderException ex) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      ex);
				}
			}});
    }
    
    /**
     * After confirmation, removes the template named in the combo from the shared list and the
     * combo, moves the selection to a neighbour, then saves the list. When the last name goes,
     * every item that needs a template is disabled.
     */
    private void addDeleteHandler()
    {
        deleteItem.addSelectionListener(new SelectionListener(){
            public void widgetDefaultSelected(SelectionEvent e) {}
            public void widgetSelected(SelectionEvent e)
            {
                String templateName=templateCombo.getText();
                String message=Messages.getString("Action.dialog.creatortemplate.deleteconfirm.message"); //$NON-NLS-1$
                MessageConfirmDialog cd=new MessageConfirmDialog(getShell(),message);
                cd.open();
                if(cd.canceled())
                    return;
                CreatorTemplateListImpl.getInstance().deleteCreatorTemplate(
                        providerLocation.getProvider().getName(),
                        actionWidget.getAction().getName(),
                        templateName);
                // The index is read before removal so the selection can stay near the deleted
                // entry. Deleting C from A, B, C gives index 2, which is now past the end, so B is
                // selected. Deleting A selects index 0, now B.
                int index=templateCombo.indexOf(templateName);
                templateCombo.remove(templateName);
                if(templateCombo.getItemCount()==0){
                    prefillItem.setEnabled(false);
                    updateItem.setEnabled(false);
                    deleteItem.setEnabled(false);
                    exportItem.setEnabled(false);
                }
                else if (index >= templateCombo.getItemCount() )
                    templateCombo.select(index-1);
                else
                    templateCombo.select(index);
        try {
					SerializerAndLoaderImpl.getInstance().serializeTemplateMapToXMI();
				} catch (ProviderException ex) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      ex);
				}
			}});
    }
    
    /**
     * Loads templates from a chosen .xmi file and saves them to the default file under the plugin
     * root, then rebuilds the combo. On failure, the file name and location are restored to the
     * default.
     */
    private void addImportHandler()
    {
        importItem.addSelectionListener(new SelectionListener(){
            
            public void widgetDefaultSelected(SelectionEvent e) {}

            public void widgetSelected(SelectionEvent e)
            {
                FileDialog d=new FileDialog(getShell());
                d.setText(Messages.getString("Action.dialog.creatortemplate.importdialog.title")); //$NON-NLS-1$
                d.setFilterExtensions(new String[]{"*.xmi"}); //$NON-NLS-1$
                String returnS=d.open();
                // A null return means the user closed the file dialog without choosing a file.
                if(returnS == null)
                    return;
                else
                {
                    if(d.getFileName() == null || d.getFileName().trim().equals("")) //$NON-NLS-1$
                        return;
                    
                    // The shared serializer is pointed at the chosen file only while loading. The
                    // next lines point it back at the default file so the merged templates are
                    // saved where the dialog normally reads them.
                    SerializerAndLoaderImpl.getInstance().setXMIFileLocation(d.getFilterPath());
                    SerializerAndLoaderImpl.getInstance().setXMIFileName(d.getFileName());
                    try {
						SerializerAndLoaderImpl.getInstance().loadTemplateMap();
						SerializerAndLoaderImpl.getInstance().setXMIFileNameToDefault();
						SerializerAndLoaderImpl.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
						SerializerAndLoaderImpl.getInstance().serializeTemplateMapToXMI();
					} catch (ProviderException ex) {
						ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																			      0,
																			      ex);
                        SerializerAndLoaderImpl.getInstance().setXMIFileNameToDefault();
                        SerializerAndLoaderImpl.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
                        return;
					}
                    // The current name is kept so the same template stays selected after the combo
                    // is repopulated from the updated list.
                    String curSel=templateCombo.getText();
                    templateCombo.removeAll();
                    EList templates=CreatorTemplateListImpl.getInstance().getCreatorTemplateListForCreator(
                            providerLocation.getProvider().getName(),actionWidget.getAction().getName());
                    if(templates != null && templates.size() != 0){
                        Iterator it=templates.iterator();
                        List names=new Vector();
                        while(it.hasNext())
                        {
                            CreatorTemplate template=(CreatorTemplate)it.next();
                            names.add(template.getTemplateName());
                        }
                        sorter.sort(names);
                        Iterator itt=names.iterator();
                        while(itt.hasNext())
                        {
                            templateCombo.add((String)itt.next());
                        }
                    }
                    // With nothing selected before, the first name is chosen; otherwise the
                    // previous text is restored.
                    if(curSel.length()==0){
                        if(templateCombo.getItemCount()>0)
                            templateCombo.select(0);
                    }
                    else
                        templateCombo.setText(curSel);
                    if(templateCombo.getItemCount()>0)
                    {
                        prefillItem.setEnabled(true);
                        updateItem.setEnabled(true);
                        deleteItem.setEnabled(true);
                        exportItem.setEnabled(true);
                    }
                }
            }});
    }
    
    /**
     * Copies the default template file from the plugin root to a user-chosen .xmi path, one byte
     * at a time. An existing target is overwritten only after confirmation; otherwise it is
     * created first.
     */
    private void addExportHandler()
    {
        exportItem.addSelectionListener(new SelectionListener(){
            public void widgetDefaultSelected(SelectionEvent e) {}

            public void widgetSelected(SelectionEvent e)
            {
                FileDialog d=new FileDialog(getShell());
                d.setText(Messages.getString("Action.dialog.creatortemplate.exportdialog.title")); //$NON-NLS-1$
                d.setFilterExtensions(new String[]{"*.xmi"}); //$NON-NLS-1$
                // The save dialog is prefilled with the serializer's current file name.
                d.setFileName(SerializerAndLoaderImpl.getInstance().getXMIFileName()); 
                String returnS=d.open();
                if(returnS == null)
                    return;

                if(d.getFileName() == null || d.getFileName().trim().length() == 0)
                    return;

                String path = d.getFilterPath();
                final String fileName=d.getFileName();
                // A folder of /tmp and a name of t.xmi give /tmp/t.xmi; a separator is added only
                // when the folder lacks one.
                if(!path.endsWith(FILE_SEPARATOR))
                    path += FILE_SEPARATOR;
                File newFile = new File(path + fileName);
                if(newFile.exists()){
                    String message=MessageFormat.format(
                            Messages.getString("Action.dialog.creatortemplate.overwriteconfirm.message"),  //$NON-NLS-1$
                            new String[]{fileName});
                    MessageConfirmDialog cd=new MessageConfirmDialog(getShell(),message);
                    cd.open();
                    if(cd.canceled())
                        return;
                }
                else {
                    try {
                        newFile.createNewFile();
                    } catch (Exception ex) {
    					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
    																		      0,
    																		      ex);
                        return;
                    } 
                }

                // Resetting to the default name makes the source the plugin root path joined with
                // the default file, which create, update and import all write to.
                SerializerAndLoaderImpl.getInstance().setXMIFileNameToDefault();
                try {
                	FileInputStream inStream = new FileInputStream(MetadataLocation.getPluginRootPath()+
                					SerializerAndLoaderImpl.getInstance().getXMIFileName());
                	FileOutputStream outStream =new FileOutputStream(newFile);
					
					int count;					
					// read returns one byte at a time and -1 at the end of the stream, so the loop
					// copies the whole file unchanged.
					while((count=inStream.read()) != -1){
						outStream.write(count);
					}
					outStream.close();
					inStream.close();
                } catch (Exception ex) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      ex);
                	return;
                }
            }});
    }
	/**
	 * Returns the initial size to use for the dialog
	 * 
	 * @return the initial size
	 */
	protected Point getInitialSize() {
		 	// Values set by createDialogArea and createButtonsForButtonBar.
		 	return new Point(initialWidth, initialHeight);
	}
	
    /**
     * Builds a group spanning both grid columns with one radio button per choice. Each choice's
     * associated parameters are built, indented, right after its button, so dependents appear
     * beneath their option. The initial selection comes from the prefill value, else the
     * descriptor default, else the first button, and association handling then runs once so only
     * the chosen option's dependents are enabled.
     */
    protected ActionGuiRadioGroupWidget buildRadioGroupWithAssocs(final Composite main, 
    		      final Parameter parm){
        ParameterDescriptor desc=(ParameterDescriptor)parm.getDescriptor();
    	final Group group = new Group(main, SWT.NONE);
        GridData groupdata = new GridData(GridData.FILL_HORIZONTAL);
        groupdata.grabExcessHorizontalSpace = true;
        groupdata.horizontalSpan=2;
        group.setLayoutData(groupdata);
        group.setText(parm.getUI().getLabel());
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        group.setLayout(layout);
        group.setFont(font);
        Iterator i;
        final Vector buttons = new Vector();
        i = desc.getChoicesList().iterator();
            boolean selectionSet = false;
            Button firstButton = null;
            while( i.hasNext() )
            {
                final Button radio = new Button( group, SWT.RADIO);
                if (firstButton == null)
                    firstButton = radio;
                buttons.add(radio);
                String text = (String)i.next();                
                radio.setText(text);
                GridData data = new GridData(GridData.FILL_HORIZONTAL);
                data.horizontalSpan=2;
                radio.setLayoutData(data);
                radio.setFont(font);
                EList assocParms=(EList)parm.getDescriptor().getAssocParameterMap().get(text);
                if(assocParms != null &&
                        assocParms.size() > 0){
                    Iterator itt = assocParms.iterator();
                    while(itt.hasNext())
                    {
                        Parameter assocParm=(Parameter)itt.next();
                        constructAndAddParm(group ,assocParm, true);
                    }
                }
                // When the parameter has a non-empty value, only that value can select a button
                // and the default is ignored. With choices A, B and C, a prefill of B selects B,
                // while a prefill of Z selects nothing here and the first button, A, is chosen
                // below.
                if(parm.getValue().getValue()!=null &&
                        parm.getValue().toString().length() > 0){
                    String prefill = parm.getValue().toString();
                    if( prefill.equals( radio.getText() )){
                    	radio.setSelection(true); 
                    	selectionSet = true;
                    }
                }
                else if(desc.getDefaultValue() != null &&
                		desc.getDefaultValue().getValue().toString().equals(text)
                		&& !selectionSet){ // could be a default value
                	radio.setSelection(true); 
                	selectionSet = true;
                }
            }
            
           // Either branch runs association handling for exactly one selected button, so
           // dependents never start enabled for an unselected choice.
           if (!selectionSet && firstButton != null){
        	   firstButton.setSelection(true);   
        	   radioButtonAssocParmSelected(firstButton, parm, ""); //$NON-NLS-1$
           }
           else if(selectionSet){
        	 // make sure the associated parameters are set disabled/enabled
        	   Iterator t = buttons.iterator();
        	   while(t.hasNext()){
        		   Button b = (Button)t.next();
        		   if(b.getSelection()){
        			   radioButtonAssocParmSelected(b, parm, "");//$NON-NLS-1$
        			   break;
        		   }
        	   }
           }
           ActionGuiRadioGroupWidget radioGroupWidget = new ActionGuiRadioGroupWidget(parm, buttons);
           // the current value, used to clear the modified flag when it is selected again
           final String existingValue = radioGroupWidget.getValue();
           i = buttons.iterator();
           while(i.hasNext()){
        	   final Button radio = (Button)i.next();
        	   final Parameter p = parm;
               radio.addSelectionListener(
                       new SelectionAdapter()
                       {
                           public void widgetSelected(SelectionEvent e)
                           {
                               radioButtonAssocParmSelected(radio, p, existingValue);                   
                           }
                       });
           }
            
            return radioGroupWidget;
    }
    
    // Enable the parameters associated with the selected radio button
	// and disable those associated with the other choices.
    private void radioButtonAssocParmSelected(Button radio, Parameter radioParm, String existingValue){
    	try {
	        String text = radio.getText();
	        ParameterDescriptor desc = (ParameterDescriptor)radioParm.getDescriptor();
	    
	        // enable the associated ones for this selection
	        EList assocParms = (EList)desc.getAssocParameterMap().get(text); 
	        if(assocParms != null &&
	                assocParms.size() > 0){
	            Iterator ii=assocParms.iterator();
	            while(ii.hasNext()){
	                Parameter pm=(Parameter)ii.next();
	                ActionGuiWidget widget = null;
	                widget = widgetList.get(pm);
	                // No widget is found when a parameter was never built, and then the parameter
	                // is skipped.
	                if(widget != null){
	                   widget.setEnabled(true);
	                }
	            }
	        }
	        // disable the associated parms for all other choices
	        Iterator choiceIter = desc.getAssocParameterMap().keySet().iterator();
	        while(choiceIter.hasNext()){
	            String choice = (String)choiceIter.next();
	            if(choice.equals(text))
	                continue;
	            // find all the associated parms, and disable these widges
	            EList l = (EList)desc.getAssocParameterMap().get(choice);
	            Iterator parmIter=l.iterator();
	            while(parmIter.hasNext())
	            {
	            Parameter pm = (Parameter)parmIter.next();
	                ActionGuiWidget widget = null;
	            	widget = widgetList.get(pm);
	            	if(widget != null){
	            		widget.setEnabled(false);
	            	}
	            }
	        }
	        radioParm.getValue().setValue(radio.getText());
	        // The modified flag is cleared only when a non-empty starting value is chosen again,
	        // so returning to the original option does not count as a change.
	        if(existingValue.length() != 0 &&
	           radio.getText().equals(existingValue)){
	        	// clear the dirty flag if it's equal to initial value
	        	radioParm.getValue().clearModifiedFlag();
	        }
	        // Enabling or disabling dependents changes which required widgets count, so the OK
	        // state is recomputed.
	        validateOkButton();
    	} catch (Exception ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																      0,
																      ex);
    	}
    }
    
	/**
	 * Captures every non-empty parameter value for the reset button and pushes it into that
	 * parameter's widget. It runs after all widgets are built, so the captured value overrides
	 * what the builder showed.
	 */
	protected void initialPrefill() {
		initialPrefillValues = new HashMap();
		Iterator iter = parms.getParameterList().iterator();
		while(iter.hasNext()){
			Parameter parm = (Parameter)iter.next();
			if(parm.getValue().getValue()!=null &&
					parm.getValue().toString().length() > 0){
				String prefillValue = parm.getValue().toString();
				initialPrefillValues.put(parm, prefillValue);
				ActionGuiWidget widget = widgetList.getWidget(parm);
				if(widget != null){
					widget.setValue(prefillValue);
				}
			}
		}
	}
	
	/**
	 * Gives focus to the first enabled text, combo or text-with-choices widget in parameter-list
	 * order. Checkboxes, radio groups and multi-select lists are never focused here.
	 */
	protected void initialFocus() {
		boolean firstEditable = true;
		Iterator iter = parms.getParameterList().iterator();
		while(iter.hasNext()){
			Parameter parm = (Parameter)iter.next();
			ActionGuiWidget widget = widgetList.getWidget(parm);
			if(widget != null && (widget instanceof 
				ActionGuiComboBoxWidget || widget instanceof 
				  ActionGuiTextSelectWidget || widget instanceof 
				  		ActionGuiTextWidget)){
				  if(firstEditable && widget.getEnabled()){
					widget.setFocus();
					firstEditable = false;
				}
			}
		}
	}

    /**
     * Only OK and Cancel are routed here; any other button id is ignored, and the reset button
     * acts through its own listener.
     */
    protected void buttonPressed(int buttonId) {
		switch (buttonId) {
			case IDialogConstants.OK_ID:
				okPressed();
				return;
			case IDialogConstants.CANCEL_ID:
				cancelPressed();
				return;
		}
	}
    
    /** Executes the available action on the available artifacts.*/
    protected void okPressed()
    {
    	// An action with no parameters is treated as a cancel and closes through the superclass
    	// cancel path.
    	if(parms == null || parms.getParameterList().size()==0)
    	{
    		// if the dialog doesn't have any parameters at all, just cancel it.
    		canceled=true;
    		super.cancelPressed();
    		return;
    	}
        // Flags are reset so results from an earlier failed attempt cannot decide this one. If
        // performAction leaves okToDismiss false, the dialog stays open for the user to edit and
        // retry.
        canceled = false;
        okToDismiss=false;
        innerExecException=false;
        authenticationFailed=false;
 
		performAction();
		
        if(okToDismiss)
        {
        	// The color is disposed and the listener removed only when the dialog really closes.
        	if(requiredColor != null){
	            requiredColor.dispose();
        	}
    		ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(this);
    		super.okPressed();
        } 
    }

    /**
     * Runs the action under a progress dialog. Success sets okToDismiss, refreshes the result view
     * and fires a result event. An error result keeps the dialog open. REAUTHENTICATE asks for new
     * credentials and, when they are given, calls performAction again on the UI thread.
     */
    protected void performAction()
    {
        // The runnable is forked off the UI thread with cancel allowed. It does two units of work:
        // one when the action succeeds and one after the result view is refreshed. Flags set
        // inside it are read by okPressed once run returns.
        try
        {
            PTProgressMonitorDialog monitor = null;
            if( actionWidget.getAction().isActionCancelable() ){
            	monitor = new PTProgressMonitorDialog(getShell(),true);
            }
            else {
            	monitor = new PTProgressMonitorDialog(getShell(),false);
            }
            final PTProgressMonitorDialog monitorDialog = monitor;
           	monitor.run(true,true, new IRunnableWithProgress(){
                public void run(IProgressMonitor monitor) {
                	try
                    {
                        monitor.beginTask(Messages.getString("ProgressStatus.performaction"), 2); //$NON-NLS-1$
                        ActionResult result = null;
                        result = actionWidget.getAction().doAction(artifacts, parms, providerLocation);
                        // A cancel detected after doAction is thrown out of the runnable; the
                        // outer catches leave okToDismiss false.
                        if(monitor.isCanceled()){
                            throw new OperationCanceledException();
                        }
                        // ask for new credentials and retry the action
                         if(result.getReasonCode() == ActionResult.REAUTHENTICATE){
	                            monitor.done();
					            authenticationFailed = true;
                                providerLocation.getProvider().getCallback().setMessage(result.getMessage());
	                            Authentication newauth = providerLocation.getProvider().getCallback().getAuthentication(providerLocation);
								// No credentials: a logout event is fired and the dialog is marked
								// canceled and dismissable, so okPressed closes it.
								if (newauth == null){
									ProviderLocationChangeEvent event = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_LOGOUT_EVENT, null);										
									// want to fire event
									ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(event);
									loginFailure = true;
									canceled=true; 
                        			okToDismiss=true;
									return;
								} 
								authenticationFailed = false;
                                // The whole action is retried with a fresh progress dialog.
                                // syncExec is needed because this code runs on the forked thread
                                // and the retry opens UI. The retry sets the flags itself, and the
                                // return leaves this runnable.
                                Display.getDefault().syncExec(new Runnable(){public void run(){performAction();}}); 
                            	return;
                        } 
                        // An error result keeps the dialog open with its values so the user can
                        // correct them.
                        if (result.isError())
                        {   
                            monitor.done();
                            okToDismiss=false;
                        } else { // no error
                            monitor.setTaskName(Messages.getString("ProgressStatus.actioncomplate"));  //$NON-NLS-1$
                            monitor.worked(1);
                            okToDismiss=true;
                            if(monitor.isCanceled()){
					            throw new OperationCanceledException();
					        }
                            // Once the action has succeeded, cancelling would no longer undo
                            // anything, so the cancel button is turned off.
                            monitorDialog.setCancelable(false); // at done stage, will not cancel it.
                        }
                        if(okToDismiss){
                            DataUpdateAfterActionUtil.refresh(resultView, false);
                            monitor.worked(1);
                            monitor.setTaskName(Messages.getString("ProgressStatus.done"));   //$NON-NLS-1$
                            monitor.done();
                        }                        
						// The result event is fired for both error and success results, but not
						// for the reauthentication path, which returned earlier.
						ProviderOutputEventConstructionFactory.fireCommandResultEvent(actionWidget.getUI().getLabel(), 
																					  commandInfo, 
																					  0, 
																					  result);
                    } catch( ProviderException e ) {
                        monitor.done();
                        innerExecException=true;
						ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																			      0,
																			      e);

                    }
                }
            });
           	// Still true only when the user gave no new credentials; the dialog then closes
           	// although the action did not run.
           	if(authenticationFailed)
                okToDismiss = true;
        }
        catch (OperationCanceledException e1){
        	// Action has been canceled.
        	okToDismiss = false;
        	return;
        }
        catch( InterruptedException e1 )
        {
            if( actionWidget.getAction().isActionCancelable() ){ 
            	try {
            		actionWidget.getAction().cancelAction(artifacts, parms, providerLocation);
            	}catch (ProviderException e2) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      e1);
            	}
        	}
        	okToDismiss = false;
        	return;
        }
        catch( Exception e1 )
        {
        	okToDismiss = false;
			ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																      0,
																      e1);
        	return;
        }  
        
    }
    
    /** Run the Cancel action then cancels the action. */
    protected void cancelPressed()
    {
    	handleCancel();
		// Removed here so no location events reach a closed dialog.
		ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(this);    	
    }
    
    /**
     * Closes through handleCancel, like Cancel, but leaves the listener registration as it is.
     */
    protected void cancelDialogForLogoutEvent() {
    			handleCancel();
    }
    
    /**
     * Marks the dialog canceled and frees the color. It asks the provider to cancel the action
     * unless the action is named Add or cannot be cancelled; a provider failure is reported, and
     * the dialog still closes.
     */
    protected void handleCancel(){
        canceled = true;
        if(requiredColor != null){
            requiredColor.dispose();
        }
        try
        {
			Action action = actionWidget.getAction();
			if(!action.getName().equals("Add") && action.isActionCancelable()){ //$NON-NLS-1$
	            action.cancelAction(artifacts, parms, providerLocation);
			}
        }
        catch( ProviderException e )
        {

			ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																      0,
																      e);
        }
        super.cancelPressed();
    }
    
    /**
     * External release takes the same path as the Cancel button, including unregistering the
     * listener.
     */
    public void releaseDialog(){
    	cancelPressed();
    }
    
    /**
     * Closing the window behaves exactly like pressing Cancel.
     */
    protected void handleShellCloseEvent(){
    	cancelPressed();
    }
    
    public boolean isCanceled() { return canceled; }
             
    protected String getActionName() { return actionWidget.getUI().getLabel(); }
    
    protected Image getImage() { return getDefaultImage(); }
    
    public ActionWidget getActionWidget(){ return actionWidget; }
    
    public ProviderLocation getProvider(){return providerLocation; }
    
    public ActionGuiWidgetList getWidgetList(){ return widgetList; }
    
    public void setActionWidget(ActionWidget action){actionWidget = action; }
    
    public void setProvider(ProviderLocation prov){providerLocation = prov; }
    
    public void setWidgetList(ActionGuiWidgetList widgetList){ this.widgetList = widgetList; }

	/**
	 * Ties the six menu images to the shell's life, sets the title and icon, and attaches a help
	 * context. The id comes from the provider's help handler for this action name, or the "dummy"
	 * id is used when there is no handler or no id.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				applyImage.dispose();
				updateImage.dispose();
				addImage.dispose();
				removeImage.dispose();
				importImage.dispose();
				exportImage.dispose();
			}
		});
		newShell.setText(getTitle());
		newShell.setImage(getImage());
		InfopopExtension infopopHandler = ProblemTrackingUIPlugin.getDefault().getInfopopContextIdHandler(providerLocation.getProvider());
		if(infopopHandler !=null){
			String contextId = infopopHandler.getContextIdForAction(actionWidget.getAction().getName());
			if(contextId !=null){
				PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, contextId);
			}
			else{ // set to a dummy help id if the provider does not have one for the action
				PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "dummy"); //$NON-NLS-1$
			}
		}
		else{
			PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "dummy"); //$NON-NLS-1$
		}
	}

    /**
     * Trailing dots are stripped from the label before the location name is added. A label of
     * Modify... at location Main gives Modify (Main).
     */
    public String getTitle() {
    	
    	String actionLabel = actionWidget.getUI().getLabel();
    	while(actionLabel.endsWith(".")) //$NON-NLS-1$
    		actionLabel = actionLabel.substring(0, (actionLabel.length()-1));
		return actionLabel + " (" + providerLocation.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

    // required widgets must have a value set
	public void validateOkButton(){
		// With no required widgets the button state is left unchanged.
		if(required == null || required.size()==0){
			return;
		}
				
		for(ActionGuiWidget widget = required.getFirstWidget(); widget != null; 
							widget = required.getNext()){
			// Disabled required widgets, such as dependents of an unselected radio option, do not
			// block OK. A required text that holds only spaces counts as empty.
			if(widget.getEnabled() && (widget.getValue()==null || widget.getValue().trim().length()==0)){
				setOkEnabled(false);
				return;
			}
		}
		
		setOkEnabled(true);
	}
	
	// disable until the required fields are all set
	protected boolean getOkInitiallyEnabled() {
		if(required == null || required.size()==0){
			return true;
		}
				
		for(ActionGuiWidget widget = required.getFirstWidget(); widget != null; 
									widget = required.getNext()){
			if(widget.getValue()==null || widget.getValue().trim().length()==0){
				return false;
			}
		}
		
		return true;
	}

	/**
	 * The builder makes the widget; this adds a listener that rechecks OK on each edit of a
	 * required field, and registers required widgets.
	 */
	public ActionGuiWidget buildTextField(Composite main, final Parameter parm, boolean indent){
		ActionGuiTextWidget widget = (ActionGuiTextWidget)GuiBuilder.buildTextField(main, parm, font, providerLocation, getShell(), requiredColor, indent);
		
		Text textField = (Text)widget.getWidget();
		textField.getText().trim();
		textField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e){
            	try{
	            	if(parm.getDescriptor().isRequired())	 {  
		            	validateOkButton();
	            	}
            	}
            	catch (Exception ex){
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      ex);            		
            	}
            }
        });
		
        if( parm.getDescriptor().isRequired() ){
            required.addWidget( widget );
        }
		
		return widget;
	}
	
	/**
	 * Same pattern as the text field, for multi-line parameters.
	 */
	public ActionGuiWidget buildTextArea(final Composite main, final Parameter parm, boolean indent){
		ActionGuiTextWidget widget = (ActionGuiTextWidget)GuiBuilder.buildTextArea(main, parm, font, providerLocation, getShell(), requiredColor, indent);
		
		Text textArea = (Text)widget.getWidget();
		
		textArea.getText();
		textArea.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {

				try{
	            	if(parm.getDescriptor().isRequired()){
		            	validateOkButton();
	            	}
            	}
            	catch (Exception ex){
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      ex);
	        	}
			}  
		});
			            
        if( parm.getDescriptor().isRequired()) {
            required.addWidget( widget );
        }
		
		return widget;
	}
	
	/**
	 * The builder creates the list, and a required list is added to the required set so it counts
	 * toward the OK button's state.
	 */
	public ActionGuiMultiSelectListWidget buildMultiSelectList(
			final Composite main, final Parameter parm, boolean indent) {
		ActionGuiMultiSelectListWidget widget = GuiBuilder.buildMultiSelectList(main, parm, actionWidget, font, providerLocation, getShell(), requiredColor, indent);
		if( parm.getDescriptor().isRequired()) {
        	required.addWidget(widget);
        }

        return widget;
	}
	
	/**
	 * Returns the builder's radio group as is; it is not added to the required list here.
	 */
	public ActionGuiWidget buildRadioGroup(final Composite main, final Parameter parm, boolean indent) {
		return (ActionGuiRadioGroupWidget )GuiBuilder.buildRadioGroup(main, parm, font, providerLocation, getShell(), requiredColor, indent);
	}
	
	public ActionGuiWidget buildComboBox( final Composite main,
			                                       final Parameter parm,
			                                       boolean selectOnly, 
			                                       boolean indent )
	{
		// selectOnly is true when free text is not allowed. Required combos revalidate on both
		// typing and picking.
		ActionGuiComboBoxWidget widget = (ActionGuiComboBoxWidget)GuiBuilder.buildComboBox(main, parm, selectOnly, actionWidget, font, providerLocation, getShell(), requiredColor, indent);
				
		Combo combo = (Combo)widget.getWidget();
		combo.addModifyListener(new ModifyListener(){
            
        	public void modifyText(ModifyEvent e) {
            	try{
	            
	            	if(parm.getDescriptor().isRequired()){
		            	validateOkButton();
	            	}
        		}
        		catch (Exception ex){
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      ex);
        		}
        	}
		});        
        combo.addSelectionListener( new SelectionAdapter(){
            public void widgetSelected(SelectionEvent e){
            	try{
	            	if(parm.getDescriptor().isRequired()){
	            		validateOkButton();
	            	}
            	}
        		catch (Exception ex){
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      ex);            		
        		}
            }        
        });
		
        if( parm.getDescriptor().isRequired()) {
            required.addWidget( widget );
        }
		
		return widget;
	}
	
	public ActionGuiWidget buildCheckBox(Composite main, Parameter parm, boolean indent) {
		return (ActionGuiCheckBoxWidget )GuiBuilder.buildCheckBox(main, parm, font, providerLocation, getShell(), requiredColor, indent);
	}

	/**
	 * The builder returns a widget whose getWidget gives a list with the text field at index 0 and
	 * the choices button at index 1. Only the text field is watched, so any change to its text
	 * rechecks OK.
	 */
	public ActionGuiWidget buildChoices(Composite main, final Parameter parm, boolean indent) {
		ActionGuiTextSelectWidget widget = (ActionGuiTextSelectWidget)GuiBuilder.buildChoices(main, parm, actionWidget, artifacts, font, providerLocation, getShell(), requiredColor, indent, this);
		
		List subWidgets = (List)widget.getWidget();
		
		Text textField = (Text)subWidgets.get(0);
		Button button = (Button)subWidgets.get(1);
		
		textField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e){
            	
            	try{
	            	if(parm.getDescriptor().isRequired())
	            		validateOkButton();
            	}
        		catch (Exception ex){
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      ex);
        		}
            }
        });
       
        if( parm.getDescriptor().isRequired() ){
            required.addWidget( widget );
        }
		
		return widget;
	}

	/**
	 * Same two-part shape as buildChoices. The text field at index 0 holds the path and is the
	 * part watched for required validation.
	 */
	public ActionGuiWidget buildFileBrowserField(Composite main, final Parameter parm, boolean indent){
		ActionGuiTextSelectWidget widget = (ActionGuiTextSelectWidget)GuiBuilder.buildFileBrowserField(main, parm, font, providerLocation, getShell(), requiredColor, indent, this);

		List widgets = (List)widget.getWidget();
		
		Text textField = (Text)widgets.get(0);
		
		textField.getText().trim();
		textField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e){
            	try {
	            	if(parm.getDescriptor().isRequired()) {
		            	validateOkButton();
	            	}
	            } catch (Exception ex) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 
																		      0,
																		      ex);
	            }
            }
        });
		
        if( parm.getDescriptor().isRequired() ){
            required.addWidget( widget );
        }
        return widget;
	}
	
}
