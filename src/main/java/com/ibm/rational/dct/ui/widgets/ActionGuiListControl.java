/*
 * Contract for a widget that pairs an ActionGuiTableWidget with a list of buttons and exposes an
 * artifact type, column names, and add and remove for one artifact at a time.
 */
package com.ibm.rational.dct.ui.widgets;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;

import org.eclipse.emf.common.util.EList;

public interface ActionGuiListControl extends SWTActionGuiWidget {
	
	public ArtifactType getArtifactType();
	
	public EList getColumnNames();

	/**
	 * The table can be replaced after construction through setTable.
	 */
	public ActionGuiTableWidget getTable();	
	public void setTable(ActionGuiTableWidget actionguitable);
	
	public void addArtifact(Artifact artifact);
	
	public void removeArtifact(Artifact artifact);
	
	public EList getButtons();
}
