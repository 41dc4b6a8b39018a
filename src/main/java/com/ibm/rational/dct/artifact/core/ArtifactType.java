package com.ibm.rational.dct.artifact.core;

import java.util.HashMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;

/**
 * This interface is implemented by objects that represent an artifact type.
 * Artifact types describe attributes of artifacts that are supported by a provider adapter. Each artifact type corresponds to a new
 * kind of artifact that the provider adapter will support. The following demonstrates what artifact types are supported at the time of development
 * for various artifact providers:
 * Artifact Provider Date Dev Artifact Types  \n
 * Rational ClearCase - - Stream  \n
 * Rational ClearCase - - Project  \n
 * Rational ClearCase - - Baseline  \n
 * Rational ClearCase - - VOB  \n
 * Rational ClearCase - - Build  \n
 * Rational ClearCase - - Version  \n
 * Rational ClearQuest - - Defect  \n
 * Rational ClearQuest - - CustomDefinition (a table of defect definitions)\n
 * 
 * It may depend on the implementation of the provider adapter if and how these types are exposed to users of the adapter.
 */
public interface ArtifactType extends Associable {

    /**
     * Name of this artifact type as held by the type itself.
     */
    public abstract String getTypeName();

    public abstract void setTypeName(String value);

    /**
     * Builds a new artifact from the given creation parameters; failures are reported as
     * ProviderException.
     */
    public abstract Artifact createArtifact(HashMap createParms) throws ProviderException;

    /**
     * Action used to create artifacts of this type; paired with the widget below, which shows it
     * in menus.
     */
    public abstract Action getArtifactCreator();

    public abstract ActionWidget getArtifactCreatorWidget();

    public abstract void setArtifactCreatorWidget(ActionWidget value);

    public abstract void setArtifactCreator(Action value);

    /**
     * Queries with a parameter list and the attributes to load; returns the found artifacts as a
     * list.
     */
    public abstract EList query(QueryParameterList queryParmList, EList attributeList) throws ProviderException;

    /**
     * The parameter is an Artifact even though it is named attributeName.
     */
    public abstract EList query(Artifact attributeName) throws ProviderException;

    /**
     * Queries by a single string argument.
     */
    public abstract EList query(String attributeName) throws ProviderException;

    /**
     * Tells whether cancelQuery can stop a running query.
     */
    public abstract boolean isQueryCancelable();

    /**
     * Returns whether the running query was cancelled.
     */
    public abstract boolean cancelQuery() throws ProviderException;

    /**
     * Artifact types that can be associated with this type.
     */
    public abstract EList getAssocArtifactTypeList();

    /**
     * Tells whether only one artifact of the given type can exist in this context.
     */
    public abstract boolean isSingleton(ArtifactType artTypeRef);

    // ---------------------------------------------------------------------------

    public abstract QueryParameterList getQueryParmList() throws WrappedException;

    /**
     * Replaces the query parameter list that getQueryParmList returns.
     */
    public abstract void setQueryParmList(QueryParameterList value);

    /**
     * Builds a new query parameter list rather than returning the stored one.
     */
    public abstract QueryParameterList createQueryParmList() throws ProviderException;

    /**
     * Fields used by default when building a query.
     */
    public abstract EList getDefaultQueryFields();

    /**
     * Attributes loaded by default; like getQueryParmList, failures come as unchecked
     * WrappedException.
     */
    public abstract EList getDefaultAttributeList() throws WrappedException;

    /**
     * Attributes offered in the query wizard.
     */
    public abstract EList getAttributeListForQueryWizard();

    /**
     * Default attribute for the given name, used when an artifact does not yet carry that
     * attribute.
     */
    public abstract Attribute getDefaultAttributeForAttributeName(String attrName);

    // ---------------------------------------------------------------------------

    public abstract ActionResult refreshArtifactAttributes(EList assocArtifactList) throws ProviderException;

    /**
     * Same as the one-argument form, but records reloadId so a later reload can tell which
     * artifacts were refreshed.
     */
    public abstract ActionResult refreshArtifactAttributes(EList assocArtifactList, long reloadId) throws ProviderException;

    /**
     * Every action this type could offer, before filtering by selection.
     */
    public abstract EList getAllPossibleActionList() throws WrappedException;

    /**
     * Every action widget this type could offer, before filtering by selection.
     */
    public abstract EList getAllPossibleActionWidgetList() throws WrappedException;

    /**
     * Widgets that apply to all of the given artifacts, for a multi-selection menu.
     */
    public abstract EList getCommonActionWidgetList(EList theAssocArtifactList) throws ProviderException;

    /**
     * Actions that apply to all of the given artifacts.
     */
    public abstract EList getCommonActionList(EList theAssocArtifactList) throws ProviderException;

    /**
     * Releases resources held by this type.
     */
    public abstract void dispose();

}
