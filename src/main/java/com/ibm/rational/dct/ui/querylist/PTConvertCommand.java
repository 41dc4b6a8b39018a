/*
 * Converts a parameterized query into a free-form query as one undoable EMF command. The base
 * ConvertCommand runs the creation command, and getOtherCommandsToBeExecuted then adds a compound
 * that copies name, type, provider, server location and the generated query text onto the new
 * object. It also adds a removal of the original. The query text comes from the provider
 * location's artifact type for the query's type, so a type unknown to that location leaves the
 * text unset and fires an error event.
 */
package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.util.QueryUtil;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.impl.FreeFormQueryImpl;
import com.ibm.rational.query.core.impl.ParameterizedQueryImpl;
import com.ibm.rational.query.ui.commandhelper.ConvertCommand;

import java.text.MessageFormat;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class PTConvertCommand extends ConvertCommand {

    /**
     * Used both to build the set commands and to remove the source query.
     */
    private EditingDomain editingDomain_;
    
    private ProviderLocation location_;

    public PTConvertCommand(Command createCommand,
            Object objectToBeConverted, EditingDomain editingDomain,
            ProviderLocation location) {
        super(createCommand, objectToBeConverted, "Convert Parameterized to Free Form Query",
                "Convert Parameterized Query to Free Form Query");
        editingDomain_ = editingDomain;
        location_ = location;
    }
    
    /**
     * The set command comes first and the remove command second, so the copied values are read
     * from the original query before it is removed. Any created object that is not a
     * FreeFormQueryImpl gets an empty list, so nothing is copied or removed. The source is cast to
     * ParameterizedQueryImpl.
     */
    protected List getOtherCommandsToBeExecuted(Object objectCreated) {
        if (!(objectCreated instanceof FreeFormQueryImpl)) {
            return new Vector();
        }
        Command setCommand = createSetCommand((FreeFormQueryImpl) objectCreated,
                (ParameterizedQueryImpl) objectToBeConverted_, location_);
        Command removeCommand = RemoveCommand.create(editingDomain_,
                (ParameterizedQueryImpl) objectToBeConverted_);
        
        List commands = new Vector();
        commands.add(setCommand);
        commands.add(removeCommand);
        
        return commands;
    }
    
    protected Command createSetCommand(FreeFormQueryImpl freeFormQuery,
            ParameterizedQueryImpl query, ProviderLocation location) {
        // Every field is added only when it has a value, so the compound may end up empty and the
        // new query keeps its own defaults for skipped fields.
        CompoundCommand compoundCommand = new CompoundCommand();

        String queryName = query.getName();
        if (queryName != null && queryName.length() != 0) {
            compoundCommand.append(editingDomain_.createCommand(
                    SetCommand.class, new CommandParameter(freeFormQuery,
                            QueryPackage.eINSTANCE.getQueryResource_Name(),
                            queryName)));
        }
        
        String queryType = query.getType();
        if (queryType != null && queryType.length() != 0) {
            compoundCommand.append(editingDomain_.createCommand(
                    SetCommand.class, new CommandParameter(freeFormQuery,
                            QueryPackage.eINSTANCE.getQuery_Type(),
                            queryType)));
        }
        
        String queryProvider = query.getProvider();
        if (queryProvider != null && queryProvider.length() != 0) {
            compoundCommand.append(editingDomain_.createCommand(
                    SetCommand.class, new CommandParameter(freeFormQuery,
                            QueryPackage.eINSTANCE.getQuery_Provider(),
                            queryProvider)));
        }

        // Unlike name, type and provider, an empty server location is still copied; only null is
        // skipped.
        String serverLocation = query.getServerLocation();
        if (serverLocation != null) {
            compoundCommand.append(editingDomain_.createCommand(
                    SetCommand.class, new CommandParameter(freeFormQuery,
                            QueryPackage.eINSTANCE.getQuery_ServerLocation(),
                            serverLocation)));
        }        

        // Both null (unknown type) and "" (no query string) lead to the free-form text being left
        // unset.
        String freeFormQueryValue = getFreeFormQueryFromParameterizedQuery(query, location);
        if (freeFormQueryValue != null && freeFormQueryValue.length() != 0) {
            compoundCommand.append(editingDomain_.createCommand(
                    SetCommand.class, new CommandParameter(freeFormQuery,
                            QueryPackage.eINSTANCE.getFreeFormQuery_FreeFormQuery(),
                            freeFormQueryValue)));
        }
        
        return compoundCommand;        
    }
    
    /**
     * Returns null after firing an error event when the location has no artifact type for the
     * query's type. Returns "" when the parameter list cannot produce a query string or produces
     * null. Otherwise returns the provider's query string.
     */
    protected String getFreeFormQueryFromParameterizedQuery(ParameterizedQueryImpl query, ProviderLocation location) {
        String typeName = query.getType();
        ArtifactType artType = location.getArtifactType(typeName);
        if (artType == null) {
            ProviderOutputEventConstructionFactory.fireErrorEvent(
                    LoggingUtil.composeCommandInfo(location, query.getName(), null, LoggingConstants.QUERY_RESOURCE),
                    LoggingConstants.QUERY_RESOURCE,
                    MessageFormat.format(Messages.getString(
                                    "PTConvertCommand.error.querytypenotfound.message"),//$NON-NLS-1$
                            new String[] { typeName }));
            return null;
        }
        QueryParameterList parmList = QueryUtil.getQueryParameterListFromParameterizedQuery(
                artType, query);
        String freeForm = null;
        try {
        freeForm = parmList.getQueryString();
        } catch (UnsupportedOperationException e) {
            return ""; //$NON-NLS-1$
        }
        if (freeForm == null) {
            return ""; //$NON-NLS-1$
        }
        
        return freeForm;
    }
}
