package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.icu.text.Collator;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.FontRegistry;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.core.widget.impl.ActionGuiWidgetImpl;
import com.ibm.rational.dct.ui.widgets.SWTActionGuiWidget;
import com.ibm.rational.dct.ui.widgets.SWTWidgetLabel;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SWT Action Gui Widget</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.SWTActionGuiWidgetImpl#getContextMenuActions <em>Context Menu Actions</em>}</li>
 * </ul>
 *
 */
public abstract class SWTActionGuiWidgetImpl extends ActionGuiWidgetImpl implements SWTActionGuiWidget {

	/**
	 * The cached value of the '{@link #getContextMenuActions() <em>Context Menu Actions</em>}' attribute list.
	 * <!-- begin-user-doc --> 
	 * @generated
	 * <!-- end-user-doc -->
	 * @see #getContextMenuActions()
	 * @generated
	 * @ordered
	 */
    protected EList contextMenuActions = null;

    protected Action viewDetailsAction = null;
    Action errorMessageAction = null;
    Action helpAction = null;

    Shell toolTip = null;
    Label toolTipLabel = null;
    String toolTipText = null;
    ToolTipListener toolTipListener = new ToolTipListener();
    private Color disabledColor = null;
    protected Font userFont = null;
    private Color enabledColor = null;
	
	/**
	 * <!-- begin-user-doc -->
	 * Constructor for SWTActionGuiWidgetImpl
	 * @generated NOT
	 * <!-- end-user-doc -->
	 */
    protected SWTActionGuiWidgetImpl() {
    }
	
	/**
	 * <!-- begin-user-doc -->
	 * Constructor for SWTActionGuiWidgetImpl
	 * @generated NOT
	 * <!-- end-user-doc -->
	 */
    protected SWTActionGuiWidgetImpl(Object widget, WidgetLabel label, Parameter parm) {
     	super(widget, label, parm);
     	init();
    }
    
	private void init(){
		createActions();
		
		if ( !(getWidget() instanceof Control) ){
			return;
		}

		final Control thisControl = (Control)getWidget();
		
		thisControl.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent e) {
				disposeToolTip();
			}
			public void focusGained(FocusEvent e) {
				getForm().setFocusedWidget(SWTActionGuiWidgetImpl.this);
			}
		});
		
		// set the tooltip to show the help text
		thisControl.addListener(SWT.MouseHover, new Listener(){
			public void handleEvent(Event e) {
				((Control)SWTActionGuiWidgetImpl.this.getWidget()).setToolTipText(getHelpText());
			}
		});
		
		MenuManager mm = new MenuManager("#PopupMenu");
		mm.setRemoveAllWhenShown(true);
		mm.addMenuListener(new IMenuListener(){
			public void menuAboutToShow(IMenuManager manager) {
					buildContextMenu(manager);
			}
		});
		((Control)widget).setMenu(mm.createContextMenu((Control)widget));
		
		thisControl.addMouseListener(new MouseAdapter(){
			public void mouseDoubleClick(MouseEvent e) {
				if ( canShowDetails() ){
					try {
						showSelection();
					} catch (ProviderException ex) {
						ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
					}
				}
			}
		});
		
		enabledColor = ((Control)widget).getBackground();
		
	}
	
	private void disposeToolTip(){
		if (toolTip != null){
			toolTip.dispose();
			toolTipLabel.dispose();
			toolTip = null;
			toolTipLabel = null;
		}
	}
	
	private void createActions(){
		helpAction = new Action(
				Messages.getString("HelpAction.label"), ImageDescriptor.createFromFile(SWTActionGuiWidgetImpl.class, "help.gif")){ //$NON-NLS-1$ //$NON-NLS-2$
				public void run() {
					showToolTip(getHelpText());
				}
		};
		
		viewDetailsAction = new Action(
				Messages.getString("ShowRecordDetails.label"), ImageDescriptor.createFromFile(SWTActionGuiWidgetImpl.class, "show_details.gif")){ //$NON-NLS-1$ //$NON-NLS-2$
			public void run() {
				try {
					showSelection();
				} catch (ProviderException ex) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
				}
			}
		};		
		
		
		errorMessageAction = new Action(
				Messages.getString("ErrorMessageAction.label"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(SWTActionGuiWidgetImpl.class, "show_error.gif")) { //$NON-NLS-1$
			public void run() {
				showToolTip(getParameter().getMessageText());
			}
		};

	}
	class ToolTipListener implements Listener{
		public void handleEvent(Event e) {
			switch ( e.type ) {
			case SWT.MouseDown:
			case SWT.MouseExit:
				disposeToolTip();
				break;
			}
			
		}
		
	}
	
	private void showToolTip(String text){
		if ( !(getWidget() instanceof Control) || text.length() == 0 ){
			return;
		}
		final Control thisControl = (Control)getWidget();
		
		if ( toolTip != null && !toolTip.isDisposed() ){
			toolTip.dispose();
		}
		
		toolTip = new Shell(thisControl.getShell(), SWT.ON_TOP | SWT.TOOL);
	    toolTip.setLayout(new FillLayout());
	    toolTipLabel = new Label(toolTip, SWT.WRAP);
	    toolTipLabel.setForeground(thisControl.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
	    toolTipLabel.setBackground(thisControl.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
	    toolTipLabel.setText(text);
	    toolTipLabel.addListener(SWT.MouseExit, toolTipListener);
	    toolTipLabel.addListener(SWT.MouseDown, toolTipListener);
	    
	    Point size = toolTip.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	    Rectangle rect = thisControl.getBounds();
	    Point pt = thisControl.toDisplay(rect.x, rect.y + rect.height);
	    toolTip.setBounds(pt.x - rect.x, pt.y - rect.y, size.x, size.y);
	    toolTip.setVisible(true);
	   
	}
	/**
	 * <!-- begin-user-doc -->
	 * Returns the meta object for class '{@link com.ibm.rational.dct.ui.widgets.SWTActionGuiWidget <em>SWT Action Gui Widget</em>}'.
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>SWT Action Gui Widget</em>'.
	 * @generated
	 */
    protected EClass eStaticClass() {
        return WidgetsPackage.eINSTANCE.getSWTActionGuiWidget();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                if (resolve) return getLabel();
                return basicGetLabel();
            case 1 :
                if (resolve) return getParameter();
                return basicGetParameter();
            case 2 :
                return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
            case 3 :
                return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
            case 4 :
                return getWidget();
            case 5 :
                return isRequired() ? Boolean.TRUE : Boolean.FALSE;
            case 6 :
                if (resolve) return getParent();
                return basicGetParent();
            case 7 :
                return getItemAdapter();
            case 9 :
                return getContextMenuActions();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setLabel((WidgetLabel)newValue);
                return;
            case 1 :
                setParameter((Parameter)newValue);
                return;
            case 2 :
                setDisposed((Boolean)newValue);
                return;
            case 3 :
                setEnabled((Boolean)newValue);
                return;
            case 4 :
                setWidget(newValue);
                return;
            case 5 :
                setRequired((Boolean)newValue);
                return;
            case 6 :
                setParent((Page)newValue);
                return;
            case 7 :
                setItemAdapter((Adapter)newValue);
                return;
            case 9 :
                getContextMenuActions().clear();
                getContextMenuActions().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setLabel((WidgetLabel)null);
                return;
            case 1 :
                setParameter((Parameter)null);
                return;
            case 2 :
                setDisposed(false);
                return;
            case 3 :
                setEnabled(false);
                return;
            case 4 :
                setWidget(WIDGET_EDEFAULT);
                return;
            case 5 :
                setRequired(false);
                return;
            case 6 :
                setParent((Page)null);
                return;
            case 7 :
                setItemAdapter(ITEM_ADAPTER_EDEFAULT);
                return;
            case 9 :
                getContextMenuActions().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return label != null;
            case 1 :
                return parameter != null;
            case 2 :
                return disposed;
            case 3 :
                return enabled;
            case 4 :
                return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
            case 5 :
                return required;
            case 6 :
                return parent != null;
            case 7 :
                return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
            case 9 :
                return contextMenuActions != null && !contextMenuActions.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (contextMenuActions: ");
        result.append(contextMenuActions);
        result.append(')');
        return result.toString();
    }



	/**
	 * <!-- begin-user-doc -->
	 * @param value
	 * @generated NOT
	 * <!-- end-user-doc -->
	 */
	protected void setParameterValue(Object value){
		if ( isEnabled() && !parmValueEqual(value.toString())){
			try {
				if ( value instanceof String){
					getParameter().setValue((String)value);
				} else if ( value instanceof EList){
					getParameter().setValue((EList)value);
				}
			} catch (ProviderException ex) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
			}
		}
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * @param manager
	 * @generated NOT
	 * <!-- end-user-doc -->
	 */
	public void buildContextMenu(IMenuManager manager){
		EList actions = getContextMenuActions();
		if ( actions != null ){
			Iterator ii = actions.iterator();
			while(ii.hasNext()){
				addActionToMenu(ii.next(), manager);
			}
			manager.add(new Separator());
		}
						
		errorMessageAction.setEnabled( getParameter().getMessageText().length() > 0 );
		viewDetailsAction.setEnabled(canShowDetails());
		helpAction.setEnabled(getHelpText().length()>0);

		manager.add(helpAction);
		manager.add(errorMessageAction);
		manager.add(viewDetailsAction);
		
		Iterator ii = ((FormField)getParameter()).getContextMenuHooks().iterator();
		if ( ii.hasNext() ){
			manager.add(new Separator());
		}
		while(ii.hasNext()){
			manager.add(createActionFromHook((String)ii.next()));
		}
		
	}
	
	private void addActionToMenu(Object obj, IMenuManager manager){
		if ( obj instanceof Separator ){
			manager.add((Separator)obj);
			return;
		}
		
		if ( obj instanceof Action ){
			manager.add((Action)obj);
			return;
		}
		
		if ( obj instanceof IContributionItem ){
			manager.add((IContributionItem)obj);
			return;
		}
	}
	
	private Action createActionFromHook(final String hookName){
		return new Action(hookName, ImageDescriptor.createFromFile(SWTActionGuiWidgetImpl.class, "menu_action.gif")){ //$NON-NLS-1$
			public void run() {
				getParent().getForm().fireHookASynch(hookName, SWTActionGuiWidgetImpl.this);
			} 
		};
	}
	
	private String getHelpText() {
		if ( getParameter().getHelp() != null 
				&& getParameter().getHelp().getHelpText() != null
				&& getParameter().getHelp().getHelpText().length() > 0){
			toolTipText = getParameter().getHelp().getHelpText();
		} else {
			toolTipText = ""; //$NON-NLS-1$
		}
		return toolTipText;
	}

	/**
	 * <!-- begin-user-doc -->
	 * @return
	 * @generated NOT
	 * <!-- end-user-doc -->
	 */
	public EList getContextMenuActions() {
		return contextMenuActions;
	}

	public boolean canShowDetails() {
     	return false;
     }
     
     public void showSelection() throws ProviderException {
     	return;
     }
     
     protected ProviderLocation getProviderLocation(){
     	if ( getParent().getForm().getArtifact() != null  ){
     		return getParent().getForm().getArtifact().getProviderLocation();
     	}
     	return  getParent().getForm().getAction().getProviderLocation();
     }
     
     protected Artifact getArtifact(){
     	return getParent().getForm().getArtifact();
     }
     
	protected Color getDisabledColor() {		
        if (disabledColor == null && getWidget() instanceof Control){
			Control c = (Control) getWidget();
			if ( Platform.getOS().equals("linux") && Platform.getWS().equals("gtk")){
				disabledColor = new Color(c.getDisplay(), 240, 240, 240);
			} else {
				disabledColor = c.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			}
		}
		return disabledColor;
	}
	
	protected Color getEnabledColor(){
		if (enabledColor == null && getWidget() instanceof Control){
			Control c = (Control) getWidget();
			enabledColor =  c.getDisplay().getSystemColor(SWT.COLOR_WHITE);
		}
		return enabledColor;
	}
	
	private void applyFont(Font font){
	}
	
	public void applyFont(FontScheme newFont){
		FormField formField = (FormField)getParameter();
		if(formField == null){
			return;
		}
		if(getWidget() instanceof Control){
			userFont = FontRegistry.getInstance().getFont(newFont.getFontKey());
			if (getLabel() != null)
				((SWTWidgetLabel)getLabel()).applyFont(userFont);
			((Control)getWidget()).setFont(userFont);
			Iterator ii = getAssociatedWidgets().iterator();
			while (ii.hasNext()){
				ActionGuiWidget widget = (ActionGuiWidget)ii.next();
				widget.applyFont(newFont);
			}
		}
		
	}


	public void setEnabled( boolean newEnabled ) {		
		super.setEnabled(newEnabled);
		if ( getWidget() instanceof Control ){		
			((Control)getWidget()).setEnabled(newEnabled);			
		}		
	}

	protected boolean parmValueEqual(String selection) {
		if ( this.getParameter().getValue() == null){
			return false;
		}
		return StringUtil.equals(selection,  this.getParameter().getValue().toString(), Collator.IDENTICAL);
	}

	public void update(){
		if ( getParent().getForm().isEditable() && getParameter() != null){
			boolean required = getParameter().getDescriptor().isRequired();
			setRequired(required);
			// read-only fields are disabled
			setEnabled(!getParameter().isReadOnly());
		}
	}

	protected Form getForm(){
		return getParent().getForm();
	}

	/**
	 * @generated NOT
	 */
	public void setFocus() {
		if ( getWidget() instanceof Control ){
			((Control)getWidget()).setFocus();
		}
	}
	
	protected boolean isLastInvalidFieldOnForm(){
		EList invalidFields = getForm().getInvalidFields();
		if ( invalidFields.size() != 1 ){
			return false;
		}
		if (((String)invalidFields.get(0)).equalsIgnoreCase(getParameter().getProviderFieldName())){
			return true;
		}
		return false;
	}
	
	protected boolean isLastInvalidFieldOnPage(){
		EList invalidFields = getParent().getRequiredFieldNames();
		if ( invalidFields.size() == 0 ||
				(invalidFields.size()==1 && ((String)invalidFields.get(0)).equalsIgnoreCase(getParameter().getProviderFieldName()))){
			return true;			
		}
		return false;
	}
	
	protected boolean canFireValueChanged() {
		if ( getParameter() == null ){
			return false;
		}
		if ( !getParameter().getDescriptor().isRequired() && ((FormField)getParameter()).getWebDependentFields().size() <= 0){		
			// if not required field and no web field dependencies, don't fire event
			return false;
		}
		return true;
	}
	
	public void setWidget(Object newWidget) {
		super.setWidget(newWidget);
		if (newWidget instanceof Control && enabledColor == null){
			enabledColor = ((Control)newWidget).getBackground();
		}
	}

	protected Shell getWorkbenchShell() {
		IWorkbenchWindow workbenchWindow = WorkbenchUtils.getActiveWorkbenchWindow();
		if (workbenchWindow != null) {
			return workbenchWindow.getShell();
		}
		return null;
	}
} //SWTActionGuiWidgetImpl
