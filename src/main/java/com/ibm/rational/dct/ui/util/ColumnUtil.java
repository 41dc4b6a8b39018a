package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.SettingsFactory;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileListImpl;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.WrappedException;

/**
 * Utilities for generating columns displayed in query views
 */
public class ColumnUtil {
	
	/**
	 * Method returns a list of ColumnInfo objects that are applicable to the specified artifact type
	 * based on the passed in column profile. If no valid attributes it will return an empty list
	 * @param profile ColumnProfile to use when determining valid columns
	 * @param artType ArtifactType to be considered
	 * @return a list of applicable ColumnInfo objects
	 */
	public static List columnsApplicableToArtType(ColumnProfile profile, ArtifactType artType){
		// Vector keeps insertion order; the result is re-sorted into profile order further down.
		List appColumns = new Vector();

		Iterator i = null;
	
		
		boolean done = false;
		// Retries until the attribute list is read, so the user gets a login prompt again after
		// each authentication failure. A WrappedException holding any other exception type is
		// rethrown to the caller.
		while (done == false) {
			try {
				i = artType.getDefaultAttributeList().iterator();
				done = true;
			} catch (WrappedException e) {
				if (e.exception() instanceof AuthenticationException) {
					if (artType.getProviderLocation() == null) {
						return appColumns;
					}
					ProviderLocation location = artType.getProviderLocation();
					location.getProvider().getCallback()
							.setMessage(e.getMessage());
					Authentication newauth = location.getProvider().getCallback()
							.getAuthentication(location);
					if (newauth == null) {
						// login canceled
						ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(
								ProviderLocationChangeEvent.POST_LOGOUT_EVENT,
								location);
						ProviderLocationChangeDispatcher.getInstance()
								.fireProviderLocationChangedEvent(dEvt);
						return appColumns;
					}
				} else if (e.exception() instanceof ProviderException) {
					ProviderOutputEventConstructionFactory
							.fireExceptionEvent(
									null,
									0,
									e.exception());
					// On a provider error the exception is reported and i stays null, so an empty
					// list is returned.
					done = true;
				} else {
					throw e;
				}
			}
		}
		if (i == null) {
			return appColumns;
		}
		while (i.hasNext()) {
			Attribute at = (Attribute) i.next();
			ColumnInfo ci = SettingsFactory.eINSTANCE.createColumnInfo();
			ci.setName(at.getName());
			ci.setLabel(at.getUI().getLabel());
			// Keeps only attributes the profile knows, for example profile {a,b,c} with attributes
			// {c,a} gives {c,a}.
			if (profile.columnInfoExistInProfile(ci)) {
				appColumns.add(ci);
			}
		}
		
		// Reorders into profile order: continuing the example, {c,a} becomes {a,c}. Each profile
		// column matches at most once.
		List ordered = new Vector();
		i = profile.getColumnInfoList().iterator();
		while (i.hasNext()) {
			ColumnInfo columnInProfile = (ColumnInfo) i.next();
			Iterator it = appColumns.iterator();
			while (it.hasNext()) {
				ColumnInfo columnInNonordered = (ColumnInfo) it.next();
				if(columnInProfile.equals(columnInNonordered)){
					ordered.add(columnInNonordered);
					break;
				}
			}
		}
		
		return ordered;
		
	}
	
	
	/**
	 * Method returns the applicable ColumnInfo object that corresponds to the passed in column index
	 * @param profile
	 * @param artType
	 * @param columnIndex is one based
	 * @return
	 */
	public static ColumnInfo getApplicableColumnInfo(ColumnProfile profile, ArtifactType artType, int columnIndex) {
		
		
		//Copy the column info
		Iterator columnIter = profile.getColumnInfoList().iterator();
		// The index is one based: columnIndex 1 selects the first profile column, and 0 or
		// anything past the end returns null.
		int idx = 1;
		ColumnInfo returned = null;
		while (columnIter.hasNext()){
			ColumnInfo ci = (ColumnInfo)columnIter.next();
			if (idx == columnIndex){
				returned = SettingsFactory.eINSTANCE.createColumnInfo();
				returned.setName(ci.getName());
				returned.setLabel(ci.getLabel());				
				break;
			}
			idx++;
		}
		
		if (returned == null)
			return null;
				
		Iterator i = null;
		boolean done = false;
		while (done == false) {
			try {
				// Same re-authentication loop as columnsApplicableToArtType, but a provider error
				// returns null instead of an empty result.
				i = artType.getDefaultAttributeList().iterator();
				done = true;
			} catch (WrappedException e) {
				if (e.exception() instanceof AuthenticationException) {
					if (artType.getProviderLocation() == null) {
						return null;
					}
					ProviderLocation location = artType.getProviderLocation();
					location.getProvider().getCallback()
							.setMessage(e.getMessage());
					Authentication newauth = location.getProvider().getCallback()
							.getAuthentication(location);
					if (newauth == null) {
						// login canceled
						ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(
								ProviderLocationChangeEvent.POST_LOGOUT_EVENT,
								location);
						ProviderLocationChangeDispatcher.getInstance()
								.fireProviderLocationChangedEvent(dEvt);
						return null;
					}
				} else if (e.exception() instanceof ProviderException) {
					ProviderOutputEventConstructionFactory
							.fireExceptionEvent(
									null,
									0,
									e.exception());
					return null;
				} else {
					throw e;
				}
			}
		}
		while (i.hasNext()){
			Attribute at = (Attribute)i.next();
			ColumnInfo ci = SettingsFactory.eINSTANCE.createColumnInfo();
			ci.setName(at.getName());
			ci.setLabel(at.getUI().getLabel());
			
			// A copy of the profile column is returned only when the artifact type actually has a
			// matching attribute.
			if (returned.equals(ci))
				return returned;
		}
		return null;
	}

	
	/**
	 * Converts a Default Column Profile to a provider specific Column Profile.
	 * @param location Active Provider Location
	 * @param artType An artifact type
	 * @return The selectable column profile.
	 */
	public static ColumnProfile convertFromDefaultColumnProfile(ProviderLocation location, ArtifactType artType) {
		ColumnProfile defaultProfile = ColumnProfileListImpl
				.DEFAULT_COLUMN_PROFILE;
		ColumnProfile profile = SettingsFactory.eINSTANCE
				.createColumnProfile();
		Iterator i = columnsApplicableToArtType(defaultProfile, artType).iterator();		
		while (i.hasNext()) {
			ColumnInfo ci = (ColumnInfo) i.next();
			// The "name" column is always left out of the converted profile.
			if (ci.getName().equals("name")) { //$NON-NLS-1$
				continue;
			}
			profile.getColumnInfoList().add(ci);
		}
		return profile;	
	}
	
	/**
	 * Returns the user defined column profile for the provider location and the passed in artifact type.
	 * If a user defined column profile doesn't exist for the provider location and artifact type,
	 * then a column profile for the provider and artifact type is returned.  If this doesn't exist, a column profile
	 * converted from the default column profile for the artifact type is returned.
	 * @param artType
	 * @return
	 */
	public static ColumnProfile getCurrentColumnProfile(ArtifactType artType) {
		// A null location on the artifact type is not handled and fails on the next lookup.
		if (artType == null)
			return null;
	
		
		ProviderLocation location = artType.getProviderLocation();
		// Lookup falls back from the most specific match to the least: provider and server, then
		// provider only, then the converted default profile.
		ColumnProfile profile = ColumnProfileListImpl.getInstance().getColumnProfileForProviderLocationAndArtifactType(location.getProvider().getName(),
				location.getProviderServer(), artType.getTypeName());
		if (profile == null) {
			profile = ColumnProfileListImpl.getInstance().getColumnProfileForProviderAndArtifactType(location.getProvider().getName(), 
					artType.getTypeName());
			if (profile == null) {
				profile = convertFromDefaultColumnProfile(location, artType);
			}
		}
		return profile;		
	}
}
