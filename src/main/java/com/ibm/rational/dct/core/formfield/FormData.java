package com.ibm.rational.dct.core.formfield;

import org.eclipse.emf.ecore.EObject;

/**
 * Size, grid span and optional absolute bounds of a form element.
 */
public interface FormData extends EObject, Cloneable
{
	public abstract int getHeight();
	public abstract void setHeight(int newHeight);


	public abstract int getWidth();
	public abstract void setWidth(int newWidth);

	
	public abstract int getHorizontalSpan();
	public abstract void setHorizontalSpan(int newHorizontalSpan);


	public abstract int getVerticalSpan();
	public abstract void setVerticalSpan(int newVerticalSpan);

    /**
     * Bounds apply when the element is absolutely positioned; spans apply otherwise.
     */
    public Rectangle getBounds();
    
    public void setBounds(Rectangle bounds);  
     
    /**
     * @return true if this controls position is absolutely positioned
     */
    public boolean isAbsolutePosition();

    /**
     * @return clone of this form data
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException;
}
