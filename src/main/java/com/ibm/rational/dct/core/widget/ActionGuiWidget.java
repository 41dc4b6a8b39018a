package com.ibm.rational.dct.core.widget;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FontScheme;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object for one form input area. Setting the parent on a group or on a widget with
 * associated widgets also sets it on those children.
 */
public interface ActionGuiWidget extends EObject {
	
	/**
	 * Returns the label.
	 * @return WidgetLabel
	 */
    WidgetLabel getLabel();
    
    /**
     * Sets the label.
     * @param value
     */
    void setLabel( WidgetLabel value );

    /**
     * Returns the parameter.
     * @return Parameter
     */
    Parameter getParameter();
    
    /**
     * Sets the parameter.
     * @param value
     */
    void setParameter( Parameter value );

    /**
     * Returns if this widget has been disposed.
     * @return boolean 
     */
	boolean isDisposed();
	
	/**
	 * Set if this widget has been disposed.
	 * @param value
	 */
	void setDisposed(boolean value);

	/**
	 * Move the focus to the widget.
	 */
	 void setFocus();

	 // property of any widget
	 boolean isEnabled();
	 /**
	  * On a group widget this only forwards the value to the children and stores nothing on the
	  * group itself.
	  */
	 void setEnabled(boolean enabled);
	
	/**
	 * Returns the widget
	 * @return Object
	 */
	Object getWidget();
	
	/**
	 * Set the widget.
	 * @param value
	 */
	void setWidget(Object value);
	
	/**
	 * Update the widget.
	 */
	 void update();
	
	/**
	 * Called on a widget to see if it is required 
	 * @return boolean 
	 */
	 boolean isRequired();
	
	/**
	 * Sets the widget to required or not
	 * @param required
	 */
	 void setRequired( boolean required );
	
	/**
	 * Returns the parent of this widget
	 * @return Page
	 */
	 Page getParent();
	
	/**
	 * Sets the parent of this widget
	 * @param parent
	 */
	 void setParent(Page parent);
	 
	/**
	 * Returns the adpater of the item.  If the widget represents more than one item, then the 
	 * adapter of the first item is returned.
	 * @return Adapter 
	 */
	 Adapter getItemAdapter();
	 
	/**
	 * Sets the adpater of the item.
	 * @param adapter
	 */
	 void setItemAdapter(Adapter adapter);

	/**
	 * Calls dispose on this widget
	 */
	 void dispose();
	
	/**
	 * Apply the font to the widget
	 */
	 void applyFont(FontScheme font);
	
	/**
	 * Get the associated widgets of this are only used when the feature is multi-valued.  This will 
	 * collect the additional values the widget represents.
	 * @return EList returns a list that contains ActionGuiWidgets
	 */
	EList getAssociatedWidgets();
	
}
