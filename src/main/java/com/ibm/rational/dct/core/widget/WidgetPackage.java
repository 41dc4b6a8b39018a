package com.ibm.rational.dct.core.widget;

import com.ibm.rational.dct.core.widget.impl.WidgetPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface WidgetPackage extends EPackage {
    /**
     * Namespace name, URI and prefix identify this package in serialized models, so changing them
     * breaks existing documents.
     */
    String eNAME= "widget"; //$NON-NLS-1$
            
    String eNS_URI= "http:///com/ibm/rational/dct/core/widget.ecore"; //$NON-NLS-1$
        
    String eNS_PREFIX= "com.ibm.rational.dct.core.widget"; //$NON-NLS-1$
        
    /**
     * Initialized when the interface is first loaded; the implementation classes reach their
     * metadata through this instance.
     */
    WidgetPackage eINSTANCE= WidgetPackageImpl.init();

    /**
     * EClass Literals
     */
    int ACTION_GUI_WIDGET= 0;
    /**
     * Feature IDs follow declaration order and must match the order of features in the package
     * implementation.
     */
    int ACTION_GUI_WIDGET__LABEL= 0;
    int ACTION_GUI_WIDGET__PARAMETER= 1;
    int ACTION_GUI_WIDGET__DISPOSED= 2;
    int ACTION_GUI_WIDGET__ENABLED = 3;
    int ACTION_GUI_WIDGET__WIDGET = 4;
    int ACTION_GUI_WIDGET__REQUIRED = 5;
    int ACTION_GUI_WIDGET__PARENT = 6;
    int ACTION_GUI_WIDGET__ITEM_ADAPTER = 7;
    int ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS = 8;
    /**
     * Count of inherited features; the group widget's own features start at this index.
     */
    int ACTION_GUI_WIDGET_FEATURE_COUNT = 9;
    
    /**
     * Class IDs index the package's class list: 0, 1, 2 for the three classes, then 3 for the data
     * type.
     */
    int WIDGET_LABEL= 1;
    int WIDGET_LABEL__REQUIRED = 0;
    int WIDGET_LABEL__LABEL = 1;
    int WIDGET_LABEL_FEATURE_COUNT = 2;
    
    int ACTION_GUI_GROUP_WIDGET= 2;
    /**
     * The group widget repeats the inherited IDs 0 to 8 unchanged, so the shared switch cases in
     * eGet and eSet apply to both.
     */
    int ACTION_GUI_GROUP_WIDGET__LABEL= 0;
    int ACTION_GUI_GROUP_WIDGET__PARAMETER= 1;
    int ACTION_GUI_GROUP_WIDGET__DISPOSED= 2;
    int ACTION_GUI_GROUP_WIDGET__ENABLED = 3;
    int ACTION_GUI_GROUP_WIDGET__WIDGET = 4;
    int ACTION_GUI_GROUP_WIDGET__REQUIRED = 5;
    int ACTION_GUI_GROUP_WIDGET__PARENT = 6;
    int ACTION_GUI_GROUP_WIDGET__ITEM_ADAPTER = 7;
    int ACTION_GUI_GROUP_WIDGET__ASSOCIATED_WIDGETS = 8;
    /**
     * Children take the next free ID, 9, after the nine inherited features, giving a count of 10.
     */
    int ACTION_GUI_GROUP_WIDGET__CHILDREN = 9;
    int ACTION_GUI_GROUP_WIDGET_FEATURE_COUNT = 10;
    
    /**
     * EDataType Literals
     */
    int ADAPTER = 3;
    
    /**
     * Accessors return the metadata objects that match the ID constants above.
     */
    EClass getActionGuiWidget();

    EReference getActionGuiWidget_Label();

    EReference getActionGuiWidget_Parameter();

    EAttribute getActionGuiWidget_Disposed();

    /**
     * Meta object for accessing the 'enabled' attribute 
     */
    EAttribute getActionGuiWidget_Enabled();

    /**
     * Meta object for accessing the 'widget' attribute.
     */
    EAttribute getActionGuiWidget_Widget();
    
    /**
     * Meta object for accessing the 'required' attribute.
     */
    EAttribute getActionGuiWidget_Required();
    
    /**
     * Meta object for accessing the parent that owns this widget association.
     */
    EReference getActionGuiWidget_Parent();

    /**
     * Meta object for accessing the itemAdapter attribute.
     */
    EAttribute getActionGuiWidget_ItemAdapter();

    /**
     * Meta object for accessing the widget's associated widgets.
     */
	EReference getActionGuiWidget_AssociatedWidgets();

    EClass getWidgetLabel();
	
    /**
     * Meta object for the label widget's required field.
     */
    EAttribute getWidgetLabel_Required();
    
    /**
     * Meta object for the label widget's node.
     */
    EAttribute getWidgetLabel_Label();

    EClass getActionGuiGroupWidget();

    EReference getActionGuiGroupWidget_Children();

    EDataType getAdapter();

	/**
	 * Returns the factory for this package.
	 * @return WidgetFactory
	 */
    WidgetFactory getWidgetFactory();
}
