/*
 * EMF object holding an integer position (x, y) and size (width, height), each readable and
 * settable.
 */
package com.ibm.rational.dct.core.formfield;

import org.eclipse.emf.ecore.EObject;

public interface Rectangle extends EObject, Cloneable
{

	public abstract int getHeight();
	public abstract void setHeight(int newHeight);


	public abstract int getWidth();
	public abstract void setWidth(int newWidth);


	public abstract int getX();
	public abstract void setX(int newX);


	public abstract int getY();
	public abstract void setY(int newY);

	/**
	 * Public here, unlike the protected Object.clone.
	 */
	public Object clone() throws CloneNotSupportedException;
}
