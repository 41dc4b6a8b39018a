/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.interactions;

import org.eclipse.hyades.models.common.common.CMNNamedElement;

public interface BVRInteractionFragment extends CMNNamedElement
{
}
