/*
 * Provider-specific hook that builds a JFace Action for an action widget, the current selections
 * and artifact type on a given shell, and that can be handed the query result view it works with.
 */
package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

public interface ActionDelegatorExtensionProvider
{
	public Action getSWTActionforActionWidget(ProviderLocation providerLocation, 
			ActionWidget actionWidget, EList selections, ArtifactType artifactType, final Shell shell);
	public void setQueryResultView(QueryResultView queryResultView);
}
