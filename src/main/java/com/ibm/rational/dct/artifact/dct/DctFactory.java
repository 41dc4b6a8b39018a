/*
 * Creates the three attribute kinds this package defines (components, priorities and severities)
 * and links back to their package metadata.
 */
package com.ibm.rational.dct.artifact.dct;

import com.ibm.rational.dct.artifact.dct.impl.DctFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface DctFactory extends EFactory {
    DctFactory eINSTANCE = new DctFactoryImpl();

    Component createComponent();

    TaskPriority createTaskPriority();

    TaskSeverity createTaskSeverity();

    DctPackage getDctPackage();
}
