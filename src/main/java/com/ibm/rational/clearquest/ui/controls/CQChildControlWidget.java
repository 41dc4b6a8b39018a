/*
 * Abstract base for widgets used as child controls. It gives every ActionGuiWidget method an empty
 * or fixed default and keeps the ChildControlListener list. Subclasses call the fire methods to
 * report edits, requiredness changes and named hooks. Listeners are called synchronously on the
 * caller's thread, in the order they were added.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;

public abstract class CQChildControlWidget extends ActionGuiWidget {
	
	

	/**
	 * Listeners must not add or remove themselves while a fire method is iterating, or the
	 * iterator throws ConcurrentModificationException.
	 */
	private List childListeners = new Vector();
	/**
	 * Create an object for the provided parameter 
	 * @param parm
	 */
	public CQChildControlWidget(Attribute parm) {
		super(parm);
	}
	
	/**
	 * Set the value for this object
	 * @param value
	 */
	public void setValue(Object value) {
	}

	/**
	 * Return the value of this object
	 * @return
	 */
	public String getValue() {
		return null;
	}

	/**
	 * Set the enabledness of the object being wrapped 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
	}

	public void setToNatualDefaultValue() {
	}

	public Object getWidget() {
		return null;
	}

	public boolean isFocusControl() {
		return false;
	}

	public void setFocus() {
	}

	public boolean getEnabled() {
		return false;
	}

	public void dispose(){
		super.dispose();
	}
	public void setFocusListener(FocusListener listener) {
		
	}

	public void removeFocusListener() {
	}

	public void setKeyListener(KeyListener listener) {
	}

	public void removeKeyListener() {

	}
	public void addChildControlListener(ChildControlListener listener){
		// Duplicates are rejected by equals, so each listener is notified once per event.
		if(childListeners.contains(listener) == false)
			childListeners.add(listener);
	}
	protected void fireControlModified(){
		Iterator ii = childListeners.iterator();
		while(ii.hasNext()){
			((ChildControlListener)ii.next()).controlModified(this);
		}
	}
	/**
	 * Reports another widget as the source, so a composite can pass on a change from a nested
	 * widget.
	 */
	protected void fireControlModified(ActionGuiWidget widget){
		Iterator ii = childListeners.iterator();
		while(ii.hasNext()){
			((ChildControlListener)ii.next()).controlModified(widget);
		}
	}
	
	protected void fireRequirednessChanged(){
		Iterator ii = childListeners.iterator();
		while(ii.hasNext()){
			((ChildControlListener)ii.next()).requirednessChanged(this);
		}
	}
	
	/**
	 * Fire the named hook synchronously on all child control listeners
	 * @param hookname
	 */
	public void fireHook(String hookname)
	{
		// Defaults synch to true; the flag goes to each listener unchanged.
		fireHook(hookname, true);
	}
	public void fireHook(String hookname, boolean synch)
	{
		Iterator ii = childListeners.iterator();
		while(ii.hasNext()){
			((ChildControlListener)ii.next()).fireNamedHook(hookname,synch);
		}
	}
	public void removeChildcontrolListener(ChildControlListener listener)
	{
		// Adds are de-duplicated, so one removal detaches the listener completely.
		childListeners.remove(listener);
	}
}
