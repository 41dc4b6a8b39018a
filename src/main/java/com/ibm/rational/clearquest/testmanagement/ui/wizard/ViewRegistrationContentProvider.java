/*
 * Content provider that hands the viewer's input back as its element array, so the input must
 * itself be an Object[]; the constructor argument and lifecycle methods are unused.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ViewRegistrationContentProvider implements IStructuredContentProvider
{

	public ViewRegistrationContentProvider(ViewRegistrationViewPart part)
	{
	}

	public void dispose()
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}

	public Object[] getElements(Object inputElement)
	{
		return (Object[]) inputElement;
	}

}
