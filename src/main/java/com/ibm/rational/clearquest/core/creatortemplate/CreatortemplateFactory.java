/*
 * Declares the factory for creator template model objects: one shared instance, made once when the
 * interface is first initialized, offers a create method for each model class plus methods that
 * build a template from three names or from a source template.
 */
package com.ibm.rational.clearquest.core.creatortemplate;

import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatortemplateFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CreatortemplateFactory extends EFactory
{
	// singleton access
    CreatortemplateFactory eINSTANCE = new CreatortemplateFactoryImpl();

    // create methods
    CreatorTemplate cloneCreatorTemplate( CreatorTemplate sourceTemplate );
    CreatorTemplate createCreatorTemplate();
    CreatorTemplate createCreatorTemplate( String provider, String creator, String template );
    /**
     * The clone methods of the element implementations get their new objects from the factory's
     * create methods instead of copying fields through Object.clone.
     */
    CreatorTemplateAttachmentElement createCreatorTemplateAttachmentElement();
    CreatorTemplateElement createCreatorTemplateElement();
    CreatorTemplateList createCreatorTemplateList();
    CreatorTemplateTabPageElement createCreatorTemplateTabPageElement();
    CreatorTemplateTableElement createCreatorTemplateTableElement();
    AttachmentValuePair createAttachmentValuePair();

    // package and accessor methods
    CreatortemplatePackage getCreatortemplatePackage();

} // End CreatortemplateFactory
