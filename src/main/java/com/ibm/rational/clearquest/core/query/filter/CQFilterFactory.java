/*
 * Creates each filter model object. eINSTANCE is one shared CQFilterFactoryImpl built when this
 * interface loads, and getCQFilterPackage links the factory back to its package metadata.
 */
package com.ibm.rational.clearquest.core.query.filter;

import com.ibm.rational.clearquest.core.query.filter.impl.CQFilterFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CQFilterFactory extends EFactory {
    CQFilterFactory eINSTANCE = new CQFilterFactoryImpl();

    CQFilter createCQFilter();

    CQGroupFilter createCQGroupFilter();

    CQOperand createCQOperand();

    CQOperator createCQOperator();

    CQFilterResourceSet createCQFilterResourceSet();

    CQFilterPackage getCQFilterPackage();
}
