/*
 * Puts a tab page's widgets in on-form reading order for printing. getSortedWidgets passes each
 * widget in turn to addToSortedList, which does an insertion sort keyed on top edge (y) and then
 * left edge (x). getBounds supplies those bounds from each widget's form field. A widget whose
 * bounds are null is appended at the end of the list as it stands when that widget arrives.
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.Rectangle;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helpful methods for Print Action
 */
public class PrintActionUtil {
	
	

	public static List getSortedWidgets(TabPage tabPage){
		List widgetList = tabPage.getWidgets();
		ArrayList returnList = new ArrayList();
		ActionGuiWidget widget;
		for(Iterator widgetIterator = widgetList.iterator(); widgetIterator.hasNext(); ){
			widget = (ActionGuiWidget)widgetIterator.next();
			addToSortedList(widget,returnList);
		}
		return returnList;
	}
	
	// Inserts the widget ordered by its y, then x position; widgets without bounds go last
	private static void addToSortedList(ActionGuiWidget widgetToBeAdded,ArrayList sortedList){
		Rectangle toBeAddedBounds = getBounds(widgetToBeAdded);		
		// Start at the end of the list; the position only moves left while the entry before it
		// sorts after the new widget.
		int position = sortedList.size();
		// A widget without bounds skips the scan and is appended as it comes.
		boolean foundPosition = toBeAddedBounds == null;
		int index = position - 1;
		while(index>=0 && !foundPosition){
			ActionGuiWidget currentWidget = (ActionGuiWidget)sortedList.get(index);
			Rectangle currentBounds = getBounds(currentWidget);
			// The backward scan stops at any boundless entry, so a new widget never moves in front
			// of one.
			if(currentBounds == null){
				break;
			} else if (currentBounds.getY() > toBeAddedBounds.getY()){
				position = index;
				index--;
			} else if (currentBounds.getY() == toBeAddedBounds.getY()
					&& currentBounds.getX() > toBeAddedBounds.getX()){
				position = index;
				index--;
			} else {
				foundPosition = true;
			}
		}
		// With (y,x) bounds (10,0),(20,5) and a new widget at (20,0): (20,5) has the same y and a
		// larger x, so the position becomes 1; (10,0) stops the scan, giving (10,0),(20,0),(20,5).
		// Equal y and x keep arrival order.
		sortedList.add(position,widgetToBeAdded);
	}
	
	/**
	 * Any UI type except an option group uses the form data's bounds directly.
	 */
	private static Rectangle getBounds(ActionGuiWidget widget){
		FormField formField = (FormField)widget.getParameter();
		Rectangle rect = null;
		switch(formField.getUI().getUIType().getValue()){
			// For an option group the caption's bounds win, falling back to the form data bounds
			// when the caption has none.
			case FormFieldUIType.OPTION_GROUP :
				if(formField.getCaption()!=null){
					rect = formField.getCaption().getBounds();
					if(rect == null)
						rect = formField.getFormData().getBounds();
				} else {
					return formField.getFormData().getBounds();
				}
				break;
			default :
				return formField.getFormData().getBounds();
		}
		return rect;
	}

}
