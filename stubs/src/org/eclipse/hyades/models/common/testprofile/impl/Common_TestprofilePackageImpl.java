/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models): the test models, built at run
 * time as Ecore packages and registered under the namespace URIs below.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.common.impl.CommonFactoryImpl;
import org.eclipse.hyades.models.common.configuration.impl.Common_ConfigurationFactoryImpl;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionType;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

/**
 * The test profile package. Its init() builds the four model packages (common, interactions,
 * configuration, testprofile) once and registers them, and the resource factory of the model
 * files.
 */
public class Common_TestprofilePackageImpl extends EPackageImpl
{
	public static final String eNS_URI = "http:///org/eclipse/hyades/models/common/testprofile.ecore"; //$NON-NLS-1$

	private static Common_TestprofilePackageImpl instance;
	private static EPackage common, interactions, configuration;

	private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;
	private static final EClassifier STRING = EcorePackage.Literals.ESTRING;

	protected Common_TestprofilePackageImpl()
	{
		super(eNS_URI, new Common_TestprofileFactoryImpl());
	}

	/**
	 * Builds and registers the model packages on first call; returns the test profile package.
	 */
	public static synchronized Common_TestprofilePackageImpl init()
	{
		// This differs from the generated TPTP init in two ways: the packages are never frozen,
		// and the loop at the end maps the model file extensions to FacadeResourceFactoryImpl.
		// Generated EMF package code does not touch the resource factory registry.
		if (instance != null)
			return instance;

		// Only the classes and features built below exist in these packages. TPTP's models have
		// more of both, so a model file that uses any of the others does not fit this stub.
		common = pack(ECORE.createEPackage(), "common", "Common_Common", new CommonFactoryImpl()); //$NON-NLS-1$ //$NON-NLS-2$
		EClass named = eClass(common, "CMNNamedElement", true); //$NON-NLS-1$
		attribute(named, "id", STRING).setID(true); //$NON-NLS-1$
		attribute(named, "name", STRING); //$NON-NLS-1$
		attribute(named, "description", STRING); //$NON-NLS-1$
		EClass extendedProperty = eClass(common, "CMNExtendedProperty", false); //$NON-NLS-1$
		attributes(extendedProperty, new String[] {"name", "type", "value"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		EClass annotation = eClass(common, "CMNAnnotation", false); //$NON-NLS-1$
		attributes(annotation, new String[] {"type", "URI"}); //$NON-NLS-1$ //$NON-NLS-2$

		interactions = pack(ECORE.createEPackage(), "interactions", "Common_Interactions", new CommonFactoryImpl()); //$NON-NLS-1$ //$NON-NLS-2$
		EClass fragment = eClass(interactions, "BVRInteractionFragment", false, named); //$NON-NLS-1$

		configuration = pack(ECORE.createEPackage(), "configuration", "Common_Configuration", new Common_ConfigurationFactoryImpl()); //$NON-NLS-1$ //$NON-NLS-2$
		EClass cfgInstance = eClass(configuration, "CFGInstance", false); //$NON-NLS-1$
		attribute(cfgInstance, "maxCount", EcorePackage.Literals.EINT).setDefaultValueLiteral("1"); //$NON-NLS-1$ //$NON-NLS-2$
		EClass cfgClass = eClass(configuration, "CFGClass", true, named); //$NON-NLS-1$
		reference(cfgClass, "instances", cfgInstance, true, true); //$NON-NLS-1$
		EClass location = eClass(configuration, "CFGLocation", false, named); //$NON-NLS-1$
		attribute(location, "hostname", STRING); //$NON-NLS-1$
		EClass artifact = eClass(configuration, "CFGArtifact", false, named); //$NON-NLS-1$
		reference(artifact, "deployableInstances", cfgClass, false, true); //$NON-NLS-1$
		EClass pair = eClass(configuration, "CFGArtifactLocationPair", false); //$NON-NLS-1$
		reference(pair, "artifact", artifact, false, false); //$NON-NLS-1$
		reference(pair, "location", location, false, false); //$NON-NLS-1$
		EClass propertyGroup = eClass(configuration, "CFGPropertyGroup", false); //$NON-NLS-1$
		// Here properties is a many-valued string attribute holding "name%value" entries, where
		// TPTP's property group contains property objects that each carry a name and a value.
		attribute(propertyGroup, "properties", STRING).setUpperBound(-1); //$NON-NLS-1$

		instance = new Common_TestprofilePackageImpl();
		EPackage tp = pack(instance, "testprofile", "Common_TestProfile", null); //$NON-NLS-1$ //$NON-NLS-2$
		EEnum verdict = eEnum(tp, "TPFVerdict", TPFVerdict.values()); //$NON-NLS-1$
		EEnum executionType = eEnum(tp, "TPFExecutionType", TPFExecutionType.values()); //$NON-NLS-1$
		EClass behavior = eClass(tp, "TPFBehavior", false, named); //$NON-NLS-1$
		attributes(behavior, new String[] {"resource", "location"}); //$NON-NLS-1$ //$NON-NLS-2$
		reference(behavior, "environmentVariables", propertyGroup, true, false); //$NON-NLS-1$
		EClass test = eClass(tp, "TPFTest", true, cfgClass); //$NON-NLS-1$
		attribute(test, "type", STRING); //$NON-NLS-1$
		reference(test, "behavior", behavior, true, false); //$NON-NLS-1$
		EClass testCase = eClass(tp, "TPFTestCase", false, test); //$NON-NLS-1$
		EClass testSuite = eClass(tp, "TPFTestSuite", false, test); //$NON-NLS-1$
		reference(testSuite, "testCases", testCase, true, true); //$NON-NLS-1$
		reference(testSuite, "environmentVariables", propertyGroup, true, false); //$NON-NLS-1$
		EClass deployment = eClass(tp, "TPFDeployment", false, named); //$NON-NLS-1$
		reference(deployment, "artifacts", artifact, true, true); //$NON-NLS-1$
		reference(deployment, "locations", location, true, true); //$NON-NLS-1$
		reference(deployment, "refLocations", location, false, true); //$NON-NLS-1$
		reference(deployment, "artifactLocations", pair, true, true); //$NON-NLS-1$
		EClass record = eClass(tp, "TPFRepositoryRecord", false); //$NON-NLS-1$
		attributes(record, new String[] {"ID", "label", "type", "URI"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		EClass result = eClass(tp, "TPFExecutionResult", false, named); //$NON-NLS-1$
		EClass history = eClass(tp, "TPFExecutionHistory", false); //$NON-NLS-1$
		EClass event = eClass(tp, "TPFExecutionEvent", false, named); //$NON-NLS-1$
		attribute(result, "type", STRING); //$NON-NLS-1$
		reference(result, "test", test, false, false); //$NON-NLS-1$
		attribute(result, "verdict", verdict).setUnsettable(true); //$NON-NLS-1$
		reference(result, "executionHistory", history, true, false); //$NON-NLS-1$
		reference(history, "executionEvents", event, true, true); //$NON-NLS-1$
		attributes(event, new String[] {"text", "eventType"}); //$NON-NLS-1$ //$NON-NLS-2$
		attribute(event, "timestamp", EcorePackage.Literals.ELONG); //$NON-NLS-1$
		reference(event, "children", event, true, true); //$NON-NLS-1$
		reference(event, "properties", extendedProperty, true, true); //$NON-NLS-1$
		reference(event, "annotations", annotation, true, true); //$NON-NLS-1$
		reference(event, "defectRecords", record, true, true); //$NON-NLS-1$
		reference(event, "interactionFragment", fragment, false, false); //$NON-NLS-1$
		EClass verdictEvent = eClass(tp, "TPFVerdictEvent", false, event); //$NON-NLS-1$
		attribute(verdictEvent, "verdict", verdict); //$NON-NLS-1$
		reference(verdictEvent, "causedBy", event, false, true); //$NON-NLS-1$
		eClass(tp, "TPFMessageEvent", false, event); //$NON-NLS-1$
		attribute(eClass(tp, "TPFTypedEvent", false, event), "type", executionType); //$NON-NLS-1$ //$NON-NLS-2$
		reference(eClass(tp, "TPFInvocationEvent", false, event), "invokedExecutionResult", result, true, false); //$NON-NLS-1$ //$NON-NLS-2$

		// so that references between model files resolve in any resource set
		for (String extension : new String[] {"testsuite", "deploy", "location", "artifact", "execution", "datapool"}) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent(extension, new FacadeResourceFactoryImpl());
		return instance;
	}

	/**
	 * The model package of that name: common, interactions, configuration or testprofile.
	 */
	public static EPackage getEPackage(String name)
	{
		init();
		return name.equals("common") ? common : name.equals("interactions") ? interactions //$NON-NLS-1$ //$NON-NLS-2$
			: name.equals("configuration") ? configuration : instance; //$NON-NLS-1$
	}

	private static EPackage pack(EPackage ePackage, String name, String prefix, EFactory factory)
	{
		ePackage.setName(name);
		ePackage.setNsPrefix(prefix);
		ePackage.setNsURI("http:///org/eclipse/hyades/models/common/" + name + ".ecore"); //$NON-NLS-1$ //$NON-NLS-2$
		if (factory != null)
			ePackage.setEFactoryInstance(factory);
		EPackage.Registry.INSTANCE.put(ePackage.getNsURI(), ePackage);
		return ePackage;
	}

	private static EClass eClass(EPackage ePackage, String name, boolean isAbstract, EClass... superTypes)
	{
		EClass eClass = ECORE.createEClass();
		eClass.setName(name);
		eClass.setAbstract(isAbstract);
		for (EClass superType : superTypes)
			eClass.getESuperTypes().add(superType);
		ePackage.getEClassifiers().add(eClass);
		return eClass;
	}

	private static EEnum eEnum(EPackage ePackage, String name, Enumerator[] values)
	{
		EEnum eEnum = ECORE.createEEnum();
		eEnum.setName(name);
		eEnum.setInstanceClass(values[0].getClass());
		for (Enumerator value : values)
		{
			EEnumLiteral literal = ECORE.createEEnumLiteral();
			literal.setName(value.getName());
			literal.setLiteral(value.getLiteral());
			literal.setValue(value.getValue());
			literal.setInstance(value);
			eEnum.getELiterals().add(literal);
		}
		ePackage.getEClassifiers().add(eEnum);
		return eEnum;
	}

	private static EAttribute attribute(EClass eClass, String name, EClassifier type)
	{
		EAttribute attribute = ECORE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		eClass.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	private static void attributes(EClass eClass, String[] names)
	{
		for (String name : names)
			attribute(eClass, name, STRING);
	}

	private static EStructuralFeature reference(EClass eClass, String name, EClass type, boolean containment, boolean many)
	{
		EReference reference = ECORE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(containment);
		reference.setUpperBound(many ? -1 : 1);
		eClass.getEStructuralFeatures().add(reference);
		return reference;
	}
}
