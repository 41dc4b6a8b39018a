package com.ibm.rational.dct.artifact.core;

import com.ibm.rational.dct.artifact.core.impl.CoreFactoryImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EFactory;

/**
 * Factory for generating base features of the core artifact provider framework.
 */
public interface CoreFactory extends EFactory {

    /**
	 * The name of the reserved primary key attribute value, this is "primaryKeyAttribute".
	 * A StringAttribute value with the reserved attribute value of this is "reserved", in the sense
	 * that it is used to refer to the artifact "primary key" that is to be returned by the
	 * getDisplayText() method.
	 *  
	 */
    public static final String PRIMARY_KEY_ATTRIBUTE_VALUE = "primaryKeyAttribute";

    /**
     * Single shared factory made when the interface is first loaded; use it instead of building a
     * CoreFactoryImpl directly.
     */
    final static CoreFactory eINSTANCE = new CoreFactoryImpl();

    /**
	 * returns a new object of class 'Action Result'.
	 * 
	 * @return a new object of class 'Action Result'.
	 */
    public ActionResult createActionResult();

    /**
	 * returns a new object of class 'Action Separator'.
	 * 
	 * @return a new object of class 'Action Separator'.
	 */
    public ActionSeparator createActionSeparator();

    /**
	 * returns a new object of class 'Action Sub Menu'.
	 * 
	 * @return a new object of class 'Action Sub Menu'.
	 */
    public ActionSubMenu createActionSubMenu();

    /**
	 * returns a new object of class 'Action Widget'.
	 * 
	 * @return a new object of class 'Action Widget'.
	 */
    public ActionWidget createActionWidget();

    /**
	 * returns a new object of class 'Attribute'.
	 * 
	 * @return a new object of class 'Attribute'.
	 */
    public Attribute createAttribute();

    /**
	 * returns a new object of class 'BasicAttributeDescriptor'.
	 * 
	 * @return a new object of class 'BasicAttributeDescriptor'.
	 */
    public AttributeDescriptor createAttributeDescriptor();

    /**
	 * returns a new object of class 'Auth Parameter Descriptor'.
	 * 
	 * @return a new object of class 'Auth Parameter Descriptor'.
	 */
    public AuthParameterDescriptor createAuthParameterDescriptor();

    /**
	 * returns a new object of class 'Parameter Descriptor' that
	 *      represents authentication.
	 * 
	 * @return a new object of class 'Auth Parameter Descriptor'.
	 */
    public AuthParameterDescriptor createAuthParameterDescriptor(String aParameterName, boolean required, boolean choicesDelayed);

    /**
	 * returns a new object of class 'DateAttribute'.
	 * 
	 * @return a new object of class 'DateAttribute'.
	 */
    public DateAttribute createDateAttribute();

    /**
	 * returns a new object of class 'DateAttributeValue'.
	 * 
	 * @return a new object of class 'DateAttributeValue'.
	 */
    public DateAttributeValue createDateAttributeValue();

    /**
	 * returns a new object of class 'HelpProviderText'.
	 * 
	 * @return a new object of class 'HelpProviderText'.
	 */
    public HelpProvider createHelpProvider();

    /**
	 * returns a new object of class 'HelpProviderText'.
	 * 
	 * @return a new object of class 'HelpProviderText'.
	 */
    public HelpProvider createHelpProvider(String value);

    /**
	 * returns a new object of class 'Parameter Descriptor'.
	 * 
	 * @return a new object of class 'Parameter Descriptor'.
	 */
    public ParameterDescriptor createParameterDescriptor();

    /**
	 * returns a new object of class 'Parameter Descriptor'.
	 * 
	 * @return a new object of class 'Parameter Descriptor'.
	 */
    public ParameterDescriptor createParameterDescriptor(String aParameterName, boolean required, boolean choicesDelayed);

    /**
	 * returns a new object of class 'Product'.
	 * 
	 * @return a new object of class 'Product'.
	 */
    public Product createProduct();

    /**
	 * returns a new object of class 'Product Version'.
	 * 
	 * @return a new object of class 'Product Version'.
	 */
    public ProductVersion createProductVersion();

    /**
	 * returns a new object of class 'Query Parameter'.
	 * 
	 * @return a new object of class 'Query Parameter'.
	 */
    public QueryParameter createQueryParameter();

    /**
	 * returns a new object of class 'StringAttribute'.
	 * 
	 * @return a new object of class 'StringAttribute'.
	 */
    public StringAttribute createStringAttribute();

    /**
	 * returns a new object of class 'StringAttributeValue'.
	 * 
	 * @return a new object of class 'StringAttributeValue'.
	 */
    public StringAttributeValue createStringAttributeValue();

    /**
	 * returns a new object of class 'StringHolder'.
	 * 
	 * @return a new object of class 'StringHolder'.
	 */
    public StringHolder createStringHolder();

    /**
	 * returns a new object of class 'StringAttributeValue'.
	 * 
	 * @return a new object of class 'StringAttributeValue'.
	 */
    public StringAttributeValue createStringAttributeValue(String value);

    /**
	 * returns a new object of class 'User Interface'.
	 * 
	 * @return a new object of class 'User Interface'.
	 */
    public UI createUI();

    /**
	 * returns a new object of class 'List Attribute'.
	 * 
	 * @return a new object of class 'List Attribute'.
	 */
    public ListAttribute createListAttribute();

    /**
	 * returns a new object of class 'List AttributeValue'.
	 * 
	 * @return a new object of class 'List AttributeValue'.
	 */
    public ListAttributeValue createListAttributeValue();

    /**
	 * returns a new object of class 'List AttributeValue'.
	 * 
	 * @return a new object of class 'List AttributeValue'.
	 */
    public ListAttributeValue createListAttributeValue(EList value);

    /**
	 * returns a new object of class 'List AttributeValue'.
	 * 
	 * @return a new object of class 'List AttributeValue'.
	 */
    public ListAttributeValue createListAttributeValue(String value);

    /**
	 * returns a new object of class 'Remote Event'.
	 * 
	 * @return a new object of class 'Remote Event'.
	 */
    public RemoteEvent createRemoteEvent();

    /**
	 * returns a new provider definition.
	 * 
	 * @return a new object of class 'Provider Defn'.
	 */
    public ProviderDefn createProviderDefn();

    /**
	 * returns the package supported by this factory.
	 * 
	 * @return the package supported by this factory.
	 */
    public CorePackage getCorePackage();

    /**
	 * Creates a special "primary key" attribute that is referenced no matter what the provider
	 * calls it. For example this could map to "PK" an ClearQuest's database or
	 * "id" in a CVS database.
	 */
    public Attribute createPrimaryKeyAttribute();

}
