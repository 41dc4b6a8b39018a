/*
 * Creates or edits a configuration attribute, then stores the values newly entered on its page. In
 * new mode the constructor builds a fresh attribute from the auth string; in edit mode it uses the
 * one passed in. addPages hands that attribute to an EditAttributeWizardPage. performFinish reads
 * the name and new values from the page's fields and persists the attribute, then each value in
 * turn.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigAttribute;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigValue;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import java.util.HashMap;

import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard that creates or edits a configuration attribute and adds its new values.
 */
public class EditAttributeWizard extends Wizard
{
    ConfigAttribute m_attribute;
    EditAttributeWizardPage m_page;
    boolean m_isNew = true;


    String m_authString;
    public EditAttributeWizard(ConfigAttribute attribute, boolean isNew, String sAuthString)
    {
        m_attribute = attribute;
        m_authString = sAuthString;
        m_isNew = isNew;
        // In new mode the attribute passed in is ignored and replaced, so callers may pass null.
        if (m_isNew)
        {
            m_attribute = new ConfigAttribute(m_authString);
            setDefaultPageImageDescriptor(CQTMImages.NEW_ATTRIBUTE_BANNER);
            setWindowTitle( Messages.getString("EditAttributeWizard.create.new"));  //$NON-NLS-1$
        }
        else
        {
            setDefaultPageImageDescriptor(CQTMImages.EDIT_ATTRIBUTE_BANNER);
            setWindowTitle( Messages.getString("EditAttributeWizard.edit"));  //$NON-NLS-1$
        }

    }

    /**
     * Returns false when a CQBridgeException is caught, so the wizard stays open. The
     * attribute is persisted before any of its new values.
     */
    public boolean performFinish()
    {
        try
        {
            m_attribute.setAttributeName(m_page.m_textName.getText());
            m_attribute.persist();
            int size = m_page.m_newValueList.size();
            // Shared across values: each value gets defaults from the fields filled by earlier
            // values, then adds its own filled fields; the first value starts with an empty map.
            HashMap requiredFields = new HashMap();
            if (size > 0 )
            {
                for (int i=0; i<size; i++)
                {
                    String text = m_page.m_newValueList.get(i).toString();
                    ConfigValue value = new ConfigValue(m_attribute, text, m_authString);
                    value.setDefaultValues(requiredFields);
                    value.persist();
                    requiredFields.putAll( value.getFilledInvalidFields() );
                }
                // True is returned whether or not there were new values, because the empty case
                // falls through to the final return.
                return true;
            }
        }
        catch (CQBridgeException e)
        {
            // Persist calls made before the exception are not undone here, so the attribute and
            // earlier values may already be stored.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void addPages()
    {
        // The page receives m_attribute after the constructor's replacement, so in new mode it
        // works on the fresh attribute.
        m_page = new EditAttributeWizardPage(m_attribute, m_isNew, m_authString);
        addPage(m_page);
    }

}
