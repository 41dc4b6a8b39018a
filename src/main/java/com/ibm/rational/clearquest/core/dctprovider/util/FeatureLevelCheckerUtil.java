package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides an utility class that caches the feature levels to subsequently avoid CQ JNI calls
 * at every query time. The feature level of a provider location is cached when the
 * dispatcher reports the matching location change events.
 *
 */
public class FeatureLevelCheckerUtil implements IProviderLocationChangeListener
{
	/**
	 * Created lazily in getInstance without synchronization. Concurrent first calls could each
	 * construct an instance and register it with the dispatcher.
	 */
	private static FeatureLevelCheckerUtil instance_ = null;

	/**
	 * Keyed by ProviderLocation with Long values. Entries are added only on refresh events and
	 * removed on logout.
	 */
	private Map featureLevels = new HashMap();

	private FeatureLevelCheckerUtil()
	{
		// The cache registers itself for logout cleanup and change events, so entries follow the
		// lifecycle of the session.
		ProviderLocationChangeDispatcher.getInstance().addCleanupOnLogoutListener(this);
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(this);
	}

	public void cleanupOnLogout(ProviderLocation providerLocation)
	{
		// After a logout, getFeatureLevel returns -1 for this location until it is refreshed
		// again.
		featureLevels.remove(providerLocation);
	}

	public int providerLocationChanged(ProviderLocationChangeEvent event)
	{
		int eventType = event.getEventType();

		// Only POST_PROVIDER_LOCATION_CHANGE_EVENT and SESSION_RESTORED refresh the cached feature level
		if (eventType == ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT ||
			eventType == ProviderLocationChangeEvent.SESSION_RESTORED) {
			ProviderLocation pLoc = event.getProviderLocation();
			try
			{
				// A failure to get a session or read the level is ignored. Any previous cached
				// value stays in place, or the location remains uncached.
				CQSession session = CQSessionHelper.getCQSession(pLoc);
				long featureLevel = session.GetSessionFeatureLevel();
				featureLevels.put(pLoc, new Long(featureLevel));
			}
			catch (ProviderException e)
			{
			}
			catch (CQException e)
			{
			}
		}

		// The same value is returned whether or not the cache was updated.
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	/**
	 * Singleton.
	 *
	 * @return single instance of this class
	 */
	public static FeatureLevelCheckerUtil getInstance()
	{
		if (instance_ == null)
		{
			instance_ = new FeatureLevelCheckerUtil();
		}
		return instance_;
	}

	/**
	 * Returns feature level of the given provider location. If feature level is not cached
	 * yet, -1 is returned.
	 *
	 * @param pLoc
	 *            the provider location for which the feature level is required
	 * @return the feature level of the given provider location
	 */
	public long getFeatureLevel(ProviderLocation pLoc)
	{
		// -1 means the feature level has not been cached, for example before any refresh event or
		// after a logout.
		long featureLevel = -1;
		// If the feature level of the associated CQ database is already cached,
		// then return the cached value instead of doing a CQ JNI call.
		Long featureLevelObj = (Long) featureLevels.get(pLoc);
		if (featureLevelObj != null)
		{
			featureLevel = featureLevelObj.longValue();
		}
		return featureLevel;
	}
}
