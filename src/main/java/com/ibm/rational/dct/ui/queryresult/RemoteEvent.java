/*
 * Wraps a core remote event as a query-result node element, passing the event's artifact type name
 * to the parent constructor. The action name and the attribute map are read straight from the
 * event. Matching the event against an artifact and adapting it into an artifact are both
 * delegated to the mapper given at construction.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Mapper;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.HashMap;

public class RemoteEvent extends NodeElement {

	protected com.ibm.rational.dct.artifact.core.RemoteEvent event;

	protected Mapper mapper;

	protected boolean autoUpdate;

	public RemoteEvent(
			com.ibm.rational.dct.artifact.core.RemoteEvent event,
			Mapper mapper, boolean initAutoUpdate) {
		super(event.getArtifactTypeName(), null, null);
		this.event = event;
		this.mapper = mapper;
		this.autoUpdate = initAutoUpdate;
	}

	protected void initDescriptors2() {
	}

	public String getAction() {
		return event.getActionName();
	}

	public HashMap getQualifiers() {
		return event.getAttributeMap();
	}

	public Mapper getMapper() {
		return mapper;
	}

	public boolean isMatch(Artifact artifact) {
		return mapper.isMatch(artifact, event);
	}

	/**
	 * Any ProviderException from the mapper propagates to the caller.
	 */
	public Artifact adaptEvent() throws ProviderException {
		return mapper.adapt(event);
	}

	public boolean isAutoUpdate() {
		return autoUpdate;
	}
}
