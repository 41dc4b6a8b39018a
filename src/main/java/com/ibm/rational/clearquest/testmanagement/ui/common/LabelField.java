package com.ibm.rational.clearquest.testmanagement.ui.common;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A label laid out in a grid. create must run before getWidget or setVisible, or m_label is null.
 */
public class LabelField
{

    /**
     * Label object
     */
    Label m_label;

    /**
     * return the label widget
     * 
     * @return Label for package use
     */
    Label getWidget()
    {
        return m_label;
    }

    /**
     *  Set the visible state
     *
     *  @param bVisible Visible state to set
     */
    public void setVisible( boolean bVisible )
    {
        /* set the state of the field */
        m_label.setVisible(bVisible);
    }


    /**
     * Create the label component
     *
     * @param parent The composite to contain the label.
     * @param sLabel The value for the label
     * @param nColumns The number of columns to span
     * @return The created Label
     */
    public Label create(Composite parent, String sLabel, int nColumns)
    {
        m_label = new Label( parent, SWT.NONE );
        GridData data = new GridData();
        // The label spans nColumns grid cells with default alignment and does not grab extra
        // space.
        data.horizontalSpan=nColumns; 
        m_label.setLayoutData(data);
        m_label.setText( sLabel );
        
        return m_label;
    }
}
