/*
 * Registers EMF resource factories for test model file extensions in the global registry, then
 * loads model files by path and returns their first root object. Paths go through either a
 * platform workspace URI or a file URI. Before a path ending in executiondlr is loaded, every
 * factory is registered again. Exceptions raised inside the load try blocks become null results.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.common.facades.behavioral.impl.DatapoolFacadeResourceFactoryImpl;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;

public class ModelUtil
{
    private static boolean hyadesModelsInitialized = false;
    private static final String RMT_FILE_EXTENSION = "rmt";
    private static final String RPT_EXECUTION_FILE_EXTENSION = "executiondlr";

    /**
     * We have to initialize the Hyades models for each resource factory that
     * may be encountered while retrieving resources
     */
    public static void initializeHyadesModels()
    {
        hyadesModelsInitialized = false;
        if(hyadesModelsInitialized == false)
        {
            // Each put replaces any earlier mapping for that extension, so every call installs new
            // factory instances.
            Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
                    RMT_FILE_EXTENSION, new FacadeResourceFactoryImpl());
            Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
                    "testsuite", new FacadeResourceFactoryImpl());
            Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
                    "deploy", new FacadeResourceFactoryImpl());
            Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
                    "location", new FacadeResourceFactoryImpl());
            Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
                    "datapool", new DatapoolFacadeResourceFactoryImpl());
            Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
                    "artifact", new FacadeResourceFactoryImpl());
            Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
                    "execution", new FacadeResourceFactoryImpl());

            // Load Performance through reflection (is not always available)
            try
            {
                // Catching Throwable also covers a missing class or a failing constructor, and in
                // that case the executiondlr extension keeps whatever factory it had before.
                Class convDrvfrom = Class
                        .forName("com.ibm.rational.test.lt.models.demandload.impl.DemandLoadResourceFactoryImpl");
                // Null parameter and argument arrays select and call the public no-argument
                // constructor.
                Object o = convDrvfrom.getConstructor((Class[]) null).newInstance((Object[]) null);
                Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
                        .put(RPT_EXECUTION_FILE_EXTENSION, o);
            } catch (Throwable t)
            {
            }
            hyadesModelsInitialized = true;
        }
    }

    /**
     * Returns the first root object of the workspace resource, or null if opening failed. A loaded
     * resource with no contents makes get(0) throw.
     */
    public static EObject loadWorkspace(ResourceSet resourceSet, String fn)
    {
        Resource res = null;
        EObject model = null;
        res = openworkspaceResource(resourceSet, fn);
        if (res != null)
            model = res.getContents().get(0);

        return model;
    }

    /**
     * Works like loadWorkspace, but opens fn through open, which starts from a file-system path.
     */
    public static EObject load(ResourceSet resourceSet, String fn)
    {
        Resource res = null;
        EObject model = null;
        res = open(resourceSet, fn);
        if (res != null)
            model = res.getContents().get(0);

        return model;
    }

    public static Resource openworkspaceResource(ResourceSet resourceSet,
            String fn)
    {
        // fn is a workspace path, so "/Proj/a.testsuite" becomes
        // "platform:/resource/Proj/a.testsuite".
        URI uri = URI.createPlatformResourceURI(fn);
        Resource res = null;
        try
        {
            // Reinitialize Hyades for executiondlr resources
            boolean isDLR = fn.endsWith(RPT_EXECUTION_FILE_EXTENSION);
            reinitializeHyadesModels(isDLR);
            // Force the resourceset to create the rmt resource:
            res = resourceSet.getResource(uri, true);
        } catch (Exception e)
        {
            // Any failure while loading is swallowed and reported only as null.
            return null;
        }
        return res;
    }

    public static Resource open(ResourceSet resourceSet, String fn)
    {
        // fn is a file-system path, turned into a file: URI.
        URI uri = URI.createFileURI(fn);
        Resource res = null;
        try
        {
            // Reinitialize Hyades for executiondlr resources
            boolean isDLR = fn.endsWith(RPT_EXECUTION_FILE_EXTENSION);
            reinitializeHyadesModels(isDLR);
            // Force the resourceset to create the rmt resource:
            res = resourceSet.getResource(uri, true);
        } catch (Exception e)
        {
            return null;
        }

        // Outside the RCP environments, fall back to a workspace resource
        if (res == null && !RCPUtil.isRCP())
        {
            // This load sits outside the try, so its exceptions reach the caller instead of
            // becoming null.
            uri = URI.createPlatformResourceURI(fn);
            res = resourceSet.getResource(uri, true);
        }
        return res;
    }

    /**
     * Passing true re-registers all factories, not only the executiondlr one; passing false does
     * nothing.
     */
    public static void reinitializeHyadesModels(boolean isDLR)
    {
        if (isDLR)
        {
            hyadesModelsInitialized = false;
            initializeHyadesModels();
            hyadesModelsInitialized = true;
        }
    }

}
