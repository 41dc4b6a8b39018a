/*
 * A data source editor page for an existing ClearQuest data source profile; it delegates all of
 * its controls and property handling to one CQDataSourcePageHelper instance.
 */
package com.ibm.rational.clearquest.oda.jdbc.ui;

import java.util.Properties;

import org.eclipse.datatools.connectivity.oda.design.ui.wizards.DataSourceEditorPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Data source editor page; delegates its controls and properties to
 * CQDataSourcePageHelper.
 */
public class CQDataSourceEditorPage extends DataSourceEditorPage
{
    private CQDataSourcePageHelper helper_ = new CQDataSourcePageHelper();
    
    public CQDataSourceEditorPage()
    {
        // The message text comes from the helper's string lookup.
        setMessage( helper_.getString( "data.source.editPageMessage" ));
    }
    
    public Properties collectCustomProperties( Properties profileProps )
    {
        return helper_.collectCustomProperties( profileProps );
    }
    
    protected void createAndInitCustomControl( Composite parent,
            Properties profileProps )
    {
        helper_.createPageCustomControl( parent );
        // Properties are applied after the controls are created, because the controls must exist
        // before they can be filled.
        helper_.initializeFromProperties( profileProps );
    }

}
