/*
 * Builds a "Clone" menu for the selected artifacts. It has one submenu per ClearQuest provider
 * location that has authentication, and each submenu has one action per record type that location
 * can create. Running an action copies every selected artifact into a new record of that type
 * through RecordCreator. The artifacts list is shared state: each getActions call replaces it, and
 * later actions read it when they run.
 */
package com.ibm.rational.clearquest.ui.clone;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ActionExtensionProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;

public class CloneActionExtensionProvider implements ActionExtensionProvider {
	List _artifacts = null;

	public List getActions( IPanelContainer panelContainer, List artifacts) {
		// Stored for the actions' run methods, so they clone whatever list was passed to the most
		// recent getActions call.
		this._artifacts = artifacts;
		MenuManager cloneMenu = new MenuManager("Clone");		
		try {
			Iterator locationIter = getAllCQProviderLocations().iterator();
			while (locationIter.hasNext()) {
				ProviderLocation loc = (ProviderLocation )locationIter.next();
				// Locations whose getAuthentication returns null get no submenu.
				if (loc.getAuthentication() == null) continue;
				MenuManager locationMenu = new MenuManager(loc.getProviderServer());
				// If this throws a ProviderException, the catch below ends the loop, so only the
				// submenus added so far stay in the menu.
				Iterator aTypeIter = getArtifactTypes(loc).iterator();
				while (aTypeIter.hasNext()) {
					locationMenu.add(createActionFromArtifactType(loc, (ArtifactType )aTypeIter.next()));
				}
				cloneMenu.add(locationMenu);
			}
		} catch (ProviderException e) {
			// Intentionally left empty.
		}
		List list = new Vector();
		// With no artifacts an empty list is returned, so no Clone menu appears.
		if (artifacts.size() > 0)
			list.add(cloneMenu);
		return list;
	}

	private EList getAllCQProviderLocations() {
		List locList = new Vector();
		Provider provider = ProviderFactory.getProvider("ClearQuest");		
		return provider.getLocationList();
	}


	private EList getArtifactTypes( ProviderLocation location ) throws ProviderException {
		// The cast assumes every location of the ClearQuest provider is a CQProviderLocation.
		return ((CQProviderLocation )location).getArtifactCreatorTypeList();
	}

	private Action createActionFromArtifactType( final ProviderLocation location, ArtifactType aType) {
		String name = aType.getTypeName();
		// The label is the type name with its first letter in upper case; for example, "defect"
		// becomes "Defect".
		return new Action(String.valueOf(Character.toUpperCase(name.charAt(0))) + name.substring(1, name.length())) {
			public void run() {
				try {
					Iterator artifactIter = _artifacts.iterator();
					while (artifactIter.hasNext()) {
						// The raw type name, not the label, is passed as the record type. A
						// ProviderException stops the loop, so the remaining artifacts are not
						// cloned, and the error is reported through fireExceptionEvent.
						createClone( location, name, (Artifact )artifactIter.next() );
					}
				} catch (ProviderException ex) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
				}
			}
		};
	}

	/**
	 * Copies every attribute of the source artifact that has a value, keyed by its provider field name, into a new
	 * record at the given location.
	 */
	private void createClone( ProviderLocation location, String recordType, Artifact clone ) throws ProviderException {
		HashMap map = new HashMap();
		Iterator attributeIter = clone.getAttributeList().iterator();
		while (attributeIter.hasNext()) {
			Attribute attribute = (Attribute )attributeIter.next();
			// Values are stored as strings; attributes without a value are not copied.
			if (attribute.getValue() == null) continue;
			map.put(attribute.getProviderFieldName(), attribute.getValue().toString());
		}
		RecordCreator.doCreate(location, recordType, map);
	}

}
