/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.facades.behavioral.impl;

/**
 * Creates the XMI resources of .datapool files.
 */
public class DatapoolFacadeResourceFactoryImpl extends FacadeResourceFactoryImpl
{
}
