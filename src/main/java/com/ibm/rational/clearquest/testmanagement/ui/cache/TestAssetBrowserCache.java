/*
 * Caches artifacts in one static map per provider location, keyed by their "dbid" attribute. It
 * turns provider results into ResourceChangedEvents sent through ResourceChangedEventDispatcher. A
 * successful creator action yields NEW_RESOURCE for the returned artifact. An LB_DELETE action
 * removes matching entries and yields RESOURCE_DELETED. Other artifact actions refresh cached
 * copies and yield MODIFIED_RESOURCE when the new version is higher. The single instance registers
 * for output and logout events when it is created, and it watches the browser view so that closing
 * the view empties the whole cache.
 */
package com.ibm.rational.clearquest.testmanagement.ui.cache;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.testmanagement.ui.TestManagementUIPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserTreeView;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetRefreshUtil;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.IProviderOutputEventListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;
import com.rational.clearquest.cqjni.CQException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The cache manager keeps the artifacts of the test asset browser view per provider location
 * and fires resource changed events when artifacts are created, modified or deleted.
 */

public class TestAssetBrowserCache implements IProviderOutputEventListener, IProviderLocationChangeListener {

    /**
     * Pairs a cached artifact with the providers that returned it. It is an inner class, so static
     * code creates it through getInstance().new CacheEntry(...).
     */
    public class CacheEntry {
        private CQArtifact _artifact = null;
        private List _providers = null;

        public CacheEntry(CQArtifact artifact, List providers) {
            _artifact = artifact;
            _providers = providers;
        }

        public List getProviders() {
            return _providers;
        }

        public CQArtifact getArtifact() {
            return _artifact;
        }
    }

    /**
     * Maps each ProviderLocation to a HashMap from dbid string to CacheEntry. Because it is
     * static, the instance methods and the static helpers share the same data.
     */
    private static HashMap _artifactCache = new HashMap();

    private static TestAssetBrowserCache _instance = null;

    /**
     * Created lazily, so the first call is the one that subscribes to both dispatchers and hooks
     * the browser view's part listener.
     */
    public static TestAssetBrowserCache getInstance() {
        if (_instance == null) {
            _instance = new TestAssetBrowserCache();
        }
        return _instance;
    }

    // hook a part listener on the test asset browser view so that when the TAB view 
    // is closed we can clear all the cached contents
    private static void hookPartListener(final IViewPart browserPart) {
        browserPart.getViewSite().getPage().addPartListener(new IPartListener() {
            public void partActivated(IWorkbenchPart part) {
                return;
            }

            public void partBroughtToTop(IWorkbenchPart part) {
                return;
            }

            public void partClosed(IWorkbenchPart part) {
                // Only the exact browser part being watched empties the cache; closing any other
                // part changes nothing.
                if (part.equals(browserPart))
                    clearAllCacheContents();
            }

            public void partDeactivated(IWorkbenchPart part) {
                return;
            }

            public void partOpened(IWorkbenchPart part) {
                // When a browser view with this id opens again, the listener detaches itself from
                // the old part's page and re-hooks on the new part. partClosed then compares
                // against the view that is actually open.
                if (part.getSite().getId().equals("com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserTreeView")) {
                    browserPart.getViewSite().getPage().removePartListener(this);
                    hookPartListener((IViewPart)part);
                }
            }
        });
    }

    protected TestAssetBrowserCache() {
        ProviderOutputEventDispatcher.getInstance().addProviderOutputEventListener(this);
        ProviderLocationChangeDispatcher.getInstance().addCleanupOnLogoutListener(this);
        // hookPartListener reaches into this part's view site straight away.
        IViewPart browserPart = TestAssetBrowserTreeView.findView("com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserTreeView");
        hookPartListener(browserPart);
    }

    //compare the artifacts just returned  from the dct actionResult with the ones in the cache and
    //see whether they need to be updated
    private static void compareResultsInCache(ProviderLocation location, List artifacts, Object provider) {
        // Creates a location's dbid map the first time artifacts arrive for it.
        if (!_artifactCache.containsKey(location)) {
            _artifactCache.put(location, new HashMap());
        }
        HashMap artMap = (HashMap) _artifactCache.get(location);
        Iterator it = artifacts.iterator();
        while(it.hasNext()) {
            CQArtifact artifact = (CQArtifact) it.next();
            String dbid = TestAssetBrowserUtil.getAttributeValue(artifact, "dbid");
            // Each artifact overwrites any entry with the same dbid, whatever its version, and
            // records only the given provider.
            createNewCacheEntry(artMap, dbid, artifact, provider);
        }
    }

    // return the version of the artifact that has a larger value for the "version" field
    private static CQArtifact getCurrentVersion(CQArtifact cachedArtifact, CQArtifact newArtifact) throws ProviderException {

        try {
            // The cached version comes from the artifact's attribute, and the new one is read
            // directly from its entity field. For example, cached "4" and new "5" returns the new
            // artifact, while cached "5" and new "5" keeps the cached one.
            int cacheVersion = Integer.parseInt(TestAssetBrowserUtil.getAttributeValue(cachedArtifact, "version"));
            int newVersion = Integer.parseInt(newArtifact.getCQEntity().GetFieldStringValue("version"));
            if (cacheVersion >= newVersion) {
                return cachedArtifact;
            } else {
                return newArtifact;
            }
        } catch (NumberFormatException nfe) {
            // If either value is not a number, or the entity read fails, the cached artifact is
            // kept, so no refresh follows.
            return cachedArtifact;
        } catch (CQException cqe) {
            return cachedArtifact;
        }
    }

    // create a new CacheEntry and add it to the map of cached artifacts
    private static void createNewCacheEntry(HashMap artMap, String dbid, CQArtifact artifact, Object provider) {
        List providerList = new Vector();
        // A null provider leaves an empty list instead of a list holding null.
        if (provider != null) {
            providerList.add(provider);
        }
        artMap.put(dbid, getInstance().new CacheEntry(artifact, providerList));
    }

    private static CacheEntry getCacheEntry(ProviderLocation location, String dbid) {
        HashMap arts = (HashMap)_artifactCache.get(location);
        // Returns null when nothing was ever cached for the location or when the dbid has no
        // entry.
        if (arts == null) {return null;}
        CacheEntry entry = (CacheEntry) arts.get(dbid);
        if (entry != null) {
            return entry;
        }
        return null;
    }

    private static CacheEntry getCacheEntry(Artifact artifact) {
        String dbId = TestAssetBrowserUtil.getAttributeValue((CQArtifact)artifact, "dbid");
        return getCacheEntry(artifact.getProviderLocation(), dbId);		
    }

    /* Compare the newly modified artifact with possible artifacts in the cache; replace the ones
            * in the cache with the new artifact if necessary.
            */
    private static void resolveNewArtifact(CQArtifact newArtifact) {
        // Holds the cached copy for each location that has this dbid.
        Iterator it = getAllPossibleArtifacts(newArtifact).iterator();
        CQArtifact refreshedArtifact = null;
        while (it.hasNext()) {
            CQArtifact possibleArtifact = (CQArtifact)it.next();
            CacheEntry entry = TestAssetBrowserCache.getCacheEntry(possibleArtifact);
            if (entry != null) {
                CQArtifact cachedArtifact = entry.getArtifact();
                try {
                    CQArtifact currentVersion = getCurrentVersion(cachedArtifact, newArtifact);
                    // Acts only when the new artifact has the higher version. The first such copy
                    // is refreshed from the provider. Every later copy takes its attributes from
                    // that one, so the provider is asked once per event.
                    if (currentVersion.equals(newArtifact)) {
                        if (refreshedArtifact == null) {
                            TestAssetRefreshUtil.refreshArtifact(cachedArtifact);
                            refreshedArtifact = cachedArtifact;
                        } else {
                            TestAssetRefreshUtil.copyAttributes(refreshedArtifact, cachedArtifact);
                        }
                        fireChangedEvents(cachedArtifact, ResourceChangedEvent.MODIFIED_RESOURCE);
                    }
                } catch (ProviderException pe) {
                    // A provider failure is reported as an exception event, and the loop goes on
                    // with the remaining locations.
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, pe);
                }
            }
        }
    }

    public void handleOutputEvent(ProviderOutputEvent event) {
        CQArtifact art;
        // With caching disabled, provider output produces no resource events here.
        if (!TestManagementUIPlugin.getDefault().isCachingOfTestArtifactsEnabled())
            return;

        // Failed results and events without a result are ignored.
        if (event.getActionResult() != null && event.getActionResult().isSuccess()) {
            //check which action was done; if it was one of the creator actions, fire an event
            //for the returned artifact so it is added to the Test Asset browser view
            Action action = event.getActionResult().getAssocAction();
            if (action instanceof CQArtifactCreatorAction) {
                // The first returned value is taken as the created artifact. It is announced as
                // NEW_RESOURCE but not put into the cache here.
                art = (CQArtifact) event.getActionResult().getReturnValueList().get(0);
                fireChangedEvents(art, ResourceChangedEvent.NEW_RESOURCE);
            } else if ( (action != null) && (action instanceof CQAction) ) {
            	// For LB_DELETE the returned list holds the deleted artifacts.
            	if ( ((CQAction)action).getType()==Constants.LB_DELETE ) {
            		// For a delete, the returned list holds the deleted artifacts, not the
            		// action's own artifact.
            		handleDeletedArtifacts(event.getActionResult().getReturnValueList(), action.getProviderLocation());
            	} else if (((CQAction) action).getArtifact() != null) {            	
            		// Any other CQAction that carries an artifact goes through version resolution
            		// against the cached copies.
            		resolveNewArtifact((CQArtifact) ((CQAction) action).getArtifact());
            	}
            }
        }
    }
    
    private static void handleDeletedArtifacts(EList deletedArts, ProviderLocation pLocation) {
		// Works on a copy of the key set, so reordering it cannot disturb the cache map.
		EList locations = new BasicEList((Collection)_artifactCache.keySet());
		// process the location of the delete action last
		if (locations.contains(pLocation)) {
			// Moves the delete action's own location to the end, so its deletion events fire after
			// those of every other location.
			locations.move(locations.size()-1,pLocation);
		}
		for ( Iterator keys=locations.iterator();keys.hasNext();) {
			ProviderLocation location = (ProviderLocation)keys.next();
			HashMap map = (HashMap)_artifactCache.get(location);
			if ( map!=null ) {
				for ( Iterator iterator =deletedArts.iterator();iterator.hasNext();) {
					CQArtifact art = (CQArtifact)iterator.next();
					// The entry is removed in each location that holds the dbid, so one deleted
					// artifact can fire several events. Each event carries the cached artifact,
					// not the returned one.
					CacheEntry entry = (CacheEntry) map.remove(getDBID(art));
					if ( entry!=null ) {
						fireChangedEvents( entry.getArtifact(), ResourceChangedEvent.RESOURCE_DELETED );
					}
				}				
			}
		}
    }

    /* Retrieve all the possible artifacts that could match the given one in the cache table.
    * It will look in the cache for every provider location.
    */
    private static EList getAllPossibleArtifacts(CQArtifact artifact) {
        EList artifacts = new BasicEList();
        CacheEntry entry;
        String dbid = getDBID(artifact);

        Iterator it = _artifactCache.keySet().iterator();
        while (it.hasNext()) {
            ProviderLocation location = (ProviderLocation) it.next();
            HashMap map = (HashMap)_artifactCache.get(location);
            // The lookup uses the dbid taken from the given artifact, so it matches entries in
            // every location by id alone.
            entry = getCacheEntry(location, dbid);
            if (entry != null) {
                artifacts.add(entry.getArtifact());
            }
        }
        return artifacts;
    }

	private static String getDBID(CQArtifact artifact) {
		return TestAssetBrowserUtil.getAttributeValue(artifact, "dbid");
	}	

    private static void fireChangedEvents(Object changedResource, int type) {
        // A null resource fires nothing, for example when a creator action returns a null first
        // value.
        if (changedResource == null) {
            return;
        }
        // Listeners are called one after another on the calling thread, in the order they were
        // added.
        ResourceChangedEventDispatcher.getInstance().fireResourceChangedEvent(new ResourceChangedEvent(changedResource, type));
    }

    private static void clearCache(ProviderLocation location) {
        // Empties the location's inner map before removing its key, so the location is gone from
        // the cache afterwards.
        HashMap map = (HashMap)_artifactCache.get(location);
        if (map != null) {
            map.clear();
        }
        _artifactCache.remove(location);
    }

    public void cleanupOnLogout(ProviderLocation pl) {
        // A logout drops only that location's artifacts; other locations stay cached.
        clearCache(pl);
    }

    private static void clearAllCacheContents() {
        Iterator keys = _artifactCache.keySet().iterator();
        while(keys.hasNext()) {
            ProviderLocation key = (ProviderLocation) keys.next();
            HashMap map = (HashMap)_artifactCache.get(key);
            if (map != null) {
                map.clear();
            }
        }
        // Removing every entry through the entry-set view leaves the outer map empty, after each
        // inner map has already been cleared.
        _artifactCache.entrySet().clear();
    }

    public int providerLocationChanged(ProviderLocationChangeEvent event) {
        // This method only tells the dispatcher to continue; the cache itself reacts to logout
        // through cleanupOnLogout.
        return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
    }

}
