package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

/**
 * Common interface for views bound to a provider location.
 */
public interface IGenericView {
  public void handleLoginFailure();

  public void handleLoginFailure(boolean doDisconnect);

  /**
   * The location the view is bound to; setCurrentLocation rebinds it.
   */
  public ProviderLocation getCurrentLocation();

  public void setCurrentLocation(ProviderLocation newCurrentLocation);

  public void cleanupOnLogout(ProviderLocation location);
}
