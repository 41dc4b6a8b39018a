/*
 * Value object that carries a closed view part, its provider location, its view id and its
 * secondary id to listeners; the constructor sets each field once and nothing in this class
 * changes them later.
 */
package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.ui.IViewPart;

public class ViewPartCloseEvent {

	private ProviderLocation providerLocation_;
	private IViewPart viewPart_;
	private String viewId_;
	private String secondaryId_;

	/**
	 * Arguments are stored exactly as passed, with no null checks.
	 */
	public ViewPartCloseEvent(IViewPart viewPart, ProviderLocation providerLocation, String viewId, String secondaryId) {
		providerLocation_ = providerLocation;
		viewPart_ = viewPart;
		viewId_ = viewId;
		secondaryId_ = secondaryId;
	}

	public String getViewId() {
		return viewId_;
	}

	public String getSecondaryId() {
		return secondaryId_;
	}
	
	public IViewPart getViewPart() {
		return viewPart_;
	}
	
	public ProviderLocation getProviderLocation() {
		return providerLocation_;
	}

}
