/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.interactions.impl;

import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.interactions.BVRInteractionFragment;

public class BVRInteractionFragmentImpl extends CMNNamedElementImpl implements BVRInteractionFragment
{
}
