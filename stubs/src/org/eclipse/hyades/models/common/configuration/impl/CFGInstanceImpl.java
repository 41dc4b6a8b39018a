/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.common.impl.CommonEObjectImpl;
import org.eclipse.hyades.models.common.configuration.CFGInstance;

public class CFGInstanceImpl extends CommonEObjectImpl implements CFGInstance
{
	public int getMaxCount() { return ((Integer)get("maxCount")).intValue(); }
	public void setMaxCount(int maxCount) { set("maxCount", Integer.valueOf(maxCount)); }
}
