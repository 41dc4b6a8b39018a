/*
 * Keeps ActionGuiWidget objects in a Vector and finds them by parameter, either by name equality
 * or by object identity. getFirstWidget creates the shared cursor that getNext and isEmpty read,
 * so it must be called before either of them.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * ActionGuiWidgetList
 */
public class ActionGuiWidgetList {
    
    private List widgetList;
    
    /**
     * Shared cursor used by getFirstWidget, getNext and isEmpty; it stays null until
     * getFirstWidget runs.
     */
    Iterator i = null;

    /**
     * Constructor for ActionGuiWidgetList.
     */
    public ActionGuiWidgetList() {
        widgetList = new Vector();
    }
    
    /**
     * Add a widget to the list.
     * @param widget
     */
    public void addWidget(ActionGuiWidget widget) {
        widgetList.add(widget);
    }
    
    public ActionGuiWidget getWidget(Attribute parm) {
        Iterator it = widgetList.iterator();

        while (it.hasNext()) {
            ActionGuiWidget widget = (ActionGuiWidget) it.next();
            // Compares names with equals, so when two widgets share a name, only the first one
            // added is ever returned.
            if (widget.getParameter().getName().equals(parm.getName())) {
                return widget;
            }
        }
        return null;
    }
    
    public ActionGuiWidget getFirstWidget() {
        i = widgetList.iterator();
        if (i.hasNext()) {
            return (ActionGuiWidget) i.next();
        }
        return null;
    }
    
    public ActionGuiWidget getNext() {
        
        if (i.hasNext()) {
            return (ActionGuiWidget) i.next();
        }
        return null;
    }
    
    /**
     * Reports whether the cursor is exhausted, not whether the list is empty: with three widgets,
     * after getFirstWidget and two getNext calls it returns true although size is 3.
     */
    public boolean isEmpty() {
        return !i.hasNext();
    }
    
    public int size() {
        return widgetList.size();
    }
    
    public boolean widgetExists(ActionGuiWidget widget) {
        if (widgetList.contains(widget)) {
            return true;
        }
        return false;
    }

    public boolean widgetExists(Parameter parm) {
        Iterator it = widgetList.iterator();

        while (it.hasNext()) {
            ActionGuiWidget widget = (ActionGuiWidget) it.next();
            // Reference comparison, so an equal but distinct Parameter object does not match.
            if (widget.getParameter() == parm) { // exact match!
                return true;
            }
        }

        return false;
    }
    
    public ActionGuiWidget get(Parameter parm) {
        Iterator it = widgetList.iterator();

        while (it.hasNext()) {
            ActionGuiWidget widget = (ActionGuiWidget) it.next();

            if (widget.getParameter() == parm) {
                return widget;
            }
        }
        return null;
    }

    /**
     * Get the widgetList.
     * @return Returns the widgetList.
     */
    public List getWidgetList() {
        return widgetList;
    }
}
