/*
 * Callbacks a wizard component implements to react when the chosen connection or record type
 * changes, and to apply either the saved user configuration or the default one.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

public interface IImportSelectionChanged
{
    public void providerLocationSelectionChanged(ProviderLocation providerLocation);
    public void  artifactTypeSelectionChanged(ArtifactType artifactType);   
    public void applySavedUserConfigSettings();
    public void applyDefaultConfiguration();
}
