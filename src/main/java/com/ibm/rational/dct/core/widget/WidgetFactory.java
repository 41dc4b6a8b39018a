/*
 * Declares the widget model's EMF factory and the accessor for its package.
 */
package com.ibm.rational.dct.core.widget;

import com.ibm.rational.dct.core.widget.impl.WidgetFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface WidgetFactory extends EFactory {
    /**
     * Created once, when the interface is first loaded.
     */
    WidgetFactory eINSTANCE= new WidgetFactoryImpl();
        
    WidgetPackage getWidgetPackage();
}
