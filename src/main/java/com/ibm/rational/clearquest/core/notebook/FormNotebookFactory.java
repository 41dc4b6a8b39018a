package com.ibm.rational.clearquest.core.notebook;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Responsible for creating FormNotebook instances for supported model types
 * of the ClearQuest provider.
 */
public class FormNotebookFactory
{
    /**
     * Empty action name selects the base data entry form, the one used when rendering an existing
     * artifact.
     */
    public static final String BASE_FORM = "";
    /**
     * Fallback action name used when the entity definition yields no action of submit type or
     * cannot be read.
     */
    public static final String SUBMIT_FORM = "submit";

    private FormNotebookBuilder _builder = null;
    /**
     * Maps artifact type hash code to a map of action name to the cached template notebook;
     * callers only ever receive clones.
     */
    private HashMap _cache = new HashMap();

    private static FormNotebookFactory instance_;

    /**
     * Access to singleton instance.
     * @return FormNotebookFactory
     */
    public static FormNotebookFactory getInstance()
    {
        // Lazy creation is unsynchronized, so concurrent first calls may each build an instance
        // with its own cache.
        if (instance_ == null)
            instance_ = new FormNotebookFactory();

        return instance_;
    }

    /**
     * Construct a FormNotebook model for the given model type.
     * 
     * @param
     *   artifactType - model type to build model from.
     * @return
     *   An instance of FormNotebook model that corresponds to the supplied model type.
     * @exception 
     *   ProviderException - something went wrong during the build process.
     * @see 
     *   FormNotebook
     */
    public FormNotebook buildNotebook(ArtifactType artifactType)
        throws ProviderException, FormNotFoundException
    {
        // The cast requires a CQArtifactType; any other type fails here with ClassCastException.
        return getNotebook(artifactType, findSubmitActionName((CQArtifactType)artifactType));
    }

    /**
     * Construct a FormNotebook model for a given artifact.
     * @param artifact source artifact to be rendered in an editor.
     * @return notebook
     * @throws
     * ProviderException thrown if something goes wrong.
     */
    public FormNotebook buildNotebook(Artifact artifact, boolean updateValues)
        throws ProviderException, FormNotFoundException
    {
        // Always use the base action.
        String action = "";

        // The returned notebook is a clone, so filling its field values below leaves the cached
        // template untouched.
        FormNotebook notebook = getNotebook(artifact.getArtifactType(), action);

        // Obtain an up-to-date value for each form field.
        // One call is made to obtain values from clearquest, after which each
        // field looks up its own value from the artifact.

        if (updateValues)
        {
            // Preload with all attributes.
            ((CQArtifact)artifact).setLoadedAttributeStatus(LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);

            // Now go and get these values from clearquest (all of them in one gulp)
            ((CQArtifact)artifact).doRefresh();

            // Set up each field value with an initial value from the database.
            updateValues(notebook, artifact);
        }

        // When updateValues is false the fields keep whatever values the cached template carried.
        return notebook;
    }

    /**
     * Finds the name of the submit action of the given type.
     * @param type artifact type whose entity definition is searched
     * @return the first action of submit type, or SUBMIT_FORM if none is found
     */
    private String findSubmitActionName(CQArtifactType type)
    {
        // Any CQException while reading action definitions falls back to SUBMIT_FORM rather than
        // failing the build.
        try
        {
            CQEntityDef def = type.getEntityDef();

            if (def != null)
            {
                String [] actionNames = def.GetActionDefNames();
                // Returns the first action whose type is LB_SUBMIT, so with several such actions
                // the definition order decides.
                for (int i = 0; i < actionNames.length; i++)
                    if (def.GetActionDefType(actionNames[i]) == Constants.LB_SUBMIT)
                        return actionNames[i];

                // Belt and braces...
                return SUBMIT_FORM;
            }
            else
                return SUBMIT_FORM;
        }
        catch (CQException e)
        {
            // Belt and braces failover
            return SUBMIT_FORM;
        }
    }

    /**
     * Constructs a FormNotebook for the given artifactType and action
     * @param
     *      at - Artifact Type of model
     * @return
     *      FormNotebook - constructed FormNotebook
     * @exception
     *      ProviderException - If the FormNotebook could not be cloned.
     */
    private FormNotebook getNotebook(ArtifactType at, String action)
        throws ProviderException, FormNotFoundException
    {
        // Notebooks are cached per artifact type hash code, then per action.
        Object hashValue = new Integer(at.hashCode());
        // new Integer never yields null, so this branch never runs and the key is always the hash
        // code; two types with equal hash codes share one cache entry.
        if (hashValue == null)
            hashValue = at;

        HashMap notebooks = (HashMap) _cache.get(hashValue);

        FormNotebook notebook = null;

        // Builds when either the type has no entry yet or the entry lacks this action; otherwise
        // the cached notebook is reused.
        if ( (notebooks == null) || (notebooks.get(action) == null))
        {
            // Create a notebook and cache it.
            try
            {
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Building Form NoteBook", null);

                // Only a non-null result is cached, so a null from the builder is retried on every
                // call and fails at the clone below with a NullPointerException.
                notebook = getFormNotebookBuilder().buildNotebook(XMLUtil.extractFormXML(at, action), at);

                if (notebook != null)
                {
                    // Reuses an existing per-type map so notebooks for other actions of the same
                    // type are kept.
                    if (!_cache.containsKey(hashValue) || (notebooks == null))
                    {
                        notebooks = new HashMap();
                        _cache.put(hashValue, notebooks);
                    }

                    notebooks.put(action, notebook);
                }
            }
            catch (Exception ex)
            {
                // Every failure, including parse and ClearQuest errors, is reported as an error
                // event and rethrown as FormNotFoundException naming the type.
                String error =
                    MessageFormat.format(
                        Messages.getString("CQFormNotebook.couldNotLoadForm"), new String[]
                        { at.getTypeName()});

                ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, error, 1, at.getProviderLocation());
                throw new FormNotFoundException(at, error, ex);
            }
        }
        else
        {
            notebook = (FormNotebook)notebooks.get(action);
        }

        // Cloning on both the cache hit and miss paths keeps the cached template shared but never
        // handed out.
        try
        {
            // Each notebook returned has an independent set of FormFields based on the cached FormNotebook
            return (FormNotebook)notebook.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
        }
    }

    /**
     * Constructs (if neccessary) and returns a FormNotebookBuilder to construct a FormNotebook.
     * @return
     *      FormNotebookBuilder - FormNotebookBuilder to do the building.
     */
    private FormNotebookBuilder getFormNotebookBuilder()
    {
        // Lazily created and then shared across all notebook builds.
        if (_builder == null)
            _builder = new FormNotebookBuilder();

        return _builder;
    }

    /**
     * Create a set of values for the fields based on the provider data.
     *
     * @param notebook
     * @param art
     * @throws ProviderException
     */
    private void updateValues(FormNotebook notebook, Artifact art)
        throws ProviderException
    {
        // Visits every field on every page; each field pulls its own value from the already
        // refreshed artifact.
        for (Iterator pageIterator = notebook.getPages().iterator(); pageIterator.hasNext();)
        {
            FormPage page = (FormPage )pageIterator.next();

            for (Iterator fieldIter = page.getFields().iterator(); fieldIter.hasNext();)
            {
                FormField field = (FormField)fieldIter.next();
                // Get the value for this field
                field.updateValue(art);
            }
        }
    }

    /**
     * Builds a "typeName:server" key, or null when the type has no provider location.
     */
    private String calculateHash(ArtifactType aType)
    {
        ProviderLocation loc = aType.getProviderLocation();

        if (loc != null)
            return aType.getTypeName() + ":" + loc.getProviderServer();
        else
            return null;
    }

    /**
     * Prints, for each cached type key, whether the submit and base notebooks are cached; other
     * action names are not listed.
     */
    public void dumpFactory()
    {
        System.out.println("** CQ FormNotebook Cache Dump start **");
        Iterator keyIterator = _cache.keySet().iterator();

        while(keyIterator.hasNext())
        {
            Object key = keyIterator.next();

            HashMap bookMap = (HashMap)_cache.get(key);

            System.out.println("Notebook Hash: " + key);
            System.out.println("    SUBMIT: " + bookMap.containsKey(SUBMIT_FORM));
            System.out.println("    BASE: " + bookMap.containsKey(BASE_FORM));

        }
        System.out.println("** Dump end **");
    }
}
