package com.ibm.rational.clearquest.cshelp;

import com.ibm.rational.dct.ui.InfopopExtension;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Gives the help context ids of the record-tracking provider's views, dialogs and record actions.
 * Contributed to the infopop extension of the provider and used directly by the record action
 * dialogs through getDefault().
 */
public class InfopopExtention implements InfopopExtension
{
    /**
     * Every help id this class returns starts with this prefix.
     */
    public static final String PREFIX = "com.ibm.rational.clearquest.cshelp."; //$NON-NLS-1$

    private static InfopopExtention instance_ = null;

    /**
     * Help ids of views and dialogs, by the id the caller passes.
     */
    private static final Map CONTEXT_IDS = new HashMap();

    /**
     * Help ids of record actions, by lower-case action name.
     */
    private static final Map ACTION_CONTEXT_IDS = new HashMap();

    /**
     * Filled once when the class loads; after that the maps are only read.
     */
    static
    {
        CONTEXT_IDS.put("com.ibm.rational.dct.ui.querylist.PTQueryListView", PREFIX + "view_query_navigator"); //$NON-NLS-1$ //$NON-NLS-2$
        CONTEXT_IDS.put("com.ibm.rational.dct.ui.queryresult.QueryResultView", PREFIX + "view_query_results"); //$NON-NLS-1$ //$NON-NLS-2$
        CONTEXT_IDS.put("com.ibm.rational.clearquest.ui.details.DetailsView", PREFIX + "view_details"); //$NON-NLS-1$ //$NON-NLS-2$

        // Keys must be lower case with no surrounding spaces, because getContextIdForAction trims
        // and lower-cases the name before the lookup. For example, " Submit " finds action_submit.
        ACTION_CONTEXT_IDS.put("submit", PREFIX + "action_submit"); //$NON-NLS-1$ //$NON-NLS-2$
        ACTION_CONTEXT_IDS.put("modify", PREFIX + "action_modify"); //$NON-NLS-1$ //$NON-NLS-2$
        ACTION_CONTEXT_IDS.put("delete", PREFIX + "action_delete"); //$NON-NLS-1$ //$NON-NLS-2$
        ACTION_CONTEXT_IDS.put("duplicate", PREFIX + "action_duplicate"); //$NON-NLS-1$ //$NON-NLS-2$
        ACTION_CONTEXT_IDS.put("unduplicate", PREFIX + "action_unduplicate"); //$NON-NLS-1$ //$NON-NLS-2$
        ACTION_CONTEXT_IDS.put("import", PREFIX + "action_import"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public InfopopExtention()
    {
    }

    /**
     * Creates the shared instance on the first call. The public constructor still allows other
     * instances, and they behave the same because all state is static.
     */
    public static InfopopExtention getDefault()
    {
        if (instance_ == null)
        {
            instance_ = new InfopopExtention();
        }
        return instance_;
    }

    /**
     * A view id maps to its view help id; an id ending in a help name such as
     * "com.ibm.rational.dct.ui.dialog_callback" maps to the same name in this plug-in
     * (com.ibm.rational.clearquest.cshelp.dialog_callback). Other ids give null.
     */
    public String getContextId(String id)
    {
        if (id == null)
            return null;
        // An exact view id match wins over the name-suffix rule below.
        String contextId = (String) CONTEXT_IDS.get(id);
        if (contextId != null)
            return contextId;
        // With no '.', lastIndexOf gives -1, so the whole id becomes the name. An id ending in '.'
        // gives an empty name, and so null.
        String name = id.substring(id.lastIndexOf('.') + 1);
        if (name.startsWith("dialog_") || name.startsWith("wizard_") || name.startsWith("view_") || name.startsWith("action_")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            return PREFIX + name;
        return null;
    }

    /**
     * @return the help id of a record action of the base kinds (submit, modify, delete,
     *         duplicate, unduplicate, import), or null for other actions
     */
    public String getContextIdForAction(String actionName)
    {
        if (actionName == null)
            return null;
        // Locale.ENGLISH keeps the lower-casing of letters such as 'I' independent of the default
        // locale.
        return (String) ACTION_CONTEXT_IDS.get(actionName.trim().toLowerCase(Locale.ENGLISH));
    }
}
