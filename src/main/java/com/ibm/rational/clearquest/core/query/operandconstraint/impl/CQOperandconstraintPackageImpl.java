/*
 * Defines the metamodel for ClearQuest operand constraints: fourteen EClasses, four of them
 * abstract interfaces, each layered over its counterpart in the base query operand-constraint
 * package. init() obtains the singleton from the global EPackage registry or constructs it. It
 * then runs two phases across this package and the CQ filter and query packages.
 * createPackageContents allocates every EClass with its classifier ID, and only after all three
 * have done so does initializePackageContents name the package, wire supertypes and set class
 * metadata. Boolean flags make each phase run at most once per instance, so repeated or re-entrant
 * init calls do not rebuild classes or rewire supertypes.
 */
package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.filter.impl.CQFilterPackageImpl;
import com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQAndGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQDateDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQIntegerDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQNMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQNotGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQORGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOneMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintFactory;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQStringDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQTwoMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQZeroMultiplicityConstraint;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class CQOperandconstraintPackageImpl extends EPackageImpl implements CQOperandconstraintPackage {

	/**
	 * Metaclass fields start null and are filled by createPackageContents; each getter below
	 * returns one of them unchanged.
	 */
	private EClass cqAndGroupConstraintEClass = null;

	private EClass cqDataTypeConstraintEClass = null;

	private EClass cqDateDataTypeConstraintEClass = null;

	private EClass cqGroupConstraintEClass = null;

	private EClass cqIntegerDataTypeConstraintEClass = null;

	private EClass cqMultiplicityConstraintEClass = null;

	private EClass cqnMultiplicityConstraintEClass = null;

	private EClass cqNotGroupConstraintEClass = null;

	private EClass cqorGroupConstraintEClass = null;

	private EClass cqOneMultiplicityConstraintEClass = null;

	private EClass cqOperandConstraintEClass = null;

	private EClass cqStringDataTypeConstraintEClass = null;

	private EClass cqTwoMultiplicityConstraintEClass = null;

	private EClass cqZeroMultiplicityConstraintEClass = null;

	/**
	 * Private, so instances come only from init(); the two-argument EPackageImpl constructor
	 * records the namespace URI and factory and puts this package into EPackage.Registry.INSTANCE
	 * under that URI, which is what later registry lookups find.
	 */
	private CQOperandconstraintPackageImpl()
	{
		super("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore", CQOperandconstraintFactory.eINSTANCE);	
	}

	/**
	 * The base query, operand-constraint and filter packages are initialized first because
	 * initializePackageContents below expects to find the base operand-constraint package in the
	 * registry and adds its EClasses as supertypes.
	 */
	public static CQOperandconstraintPackage init()
	{
		QueryPackageImpl.init();
		OperandconstraintPackageImpl.init();
		FilterPackageImpl.init();
	
		// Reuses whatever the registry holds under this URI, so a second call works on the same
		// package instead of a new one; the cast throws ClassCastException if some other EPackage
		// class was registered there first.
		CQOperandconstraintPackageImpl theCQOperandconstraintPackage 
			= (CQOperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") instanceof EPackage 
				? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore")
				: new CQOperandconstraintPackageImpl());
		
		
		// The filter and query packages fall back to their eINSTANCE fields when nothing is
		// registered under their URIs; whichever object is found must be of these implementation
		// classes for the casts to succeed.
		CQFilterPackageImpl theCQFilterPackage 
			= (CQFilterPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/filter.ecore") instanceof EPackage 
				? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/filter.ecore")
				: CQFilterPackageImpl.eINSTANCE);
		
		CQQueryPackageImpl theCQQueryPackage
			= (CQQueryPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query.ecore") instanceof EPackage
				? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query.ecore")
				: CQQueryPackageImpl.eINSTANCE);

		// All three packages create their classes before any of them initializes, because
		// initialization adds supertypes and other references that may point at classes created by
		// another package; the flags make these calls no-ops for a package that has already run
		// the phase.
		theCQOperandconstraintPackage.createPackageContents();
		theCQFilterPackage.createPackageContents();
		theCQQueryPackage.createPackageContents();
		
		theCQOperandconstraintPackage.initializePackageContents();
		theCQFilterPackage.initializePackageContents();
		theCQQueryPackage.initializePackageContents();

	
		return theCQOperandconstraintPackage;
	}

	/**
	 * Each getter returns the field filled in by createPackageContents, so it yields null if
	 * called before that phase has run.
	 */
	public EClass getCQAndGroupConstraint()
	{
		return cqAndGroupConstraintEClass;
	}

	public EClass getCQDataTypeConstraint()
	{
		return cqDataTypeConstraintEClass;
	}

	public EClass getCQDateDataTypeConstraint()
	{
		return cqDateDataTypeConstraintEClass;
	}

	public EClass getCQGroupConstraint()
	{
		return cqGroupConstraintEClass;
	}

	public EClass getCQIntegerDataTypeConstraint()
	{
		return cqIntegerDataTypeConstraintEClass;
	}

	public EClass getCQMultiplicityConstraint()
	{
		return cqMultiplicityConstraintEClass;
	}

	public EClass getCQNMultiplicityConstraint()
	{
		return cqnMultiplicityConstraintEClass;
	}

	public EClass getCQNotGroupConstraint()
	{
		return cqNotGroupConstraintEClass;
	}

	public EClass getCQORGroupConstraint()
	{
		return cqorGroupConstraintEClass;
	}

	public EClass getCQOneMultiplicityConstraint()
	{
		return cqOneMultiplicityConstraintEClass;
	}

	public EClass getCQOperandConstraint()
	{
		return cqOperandConstraintEClass;
	}

	public EClass getCQStringDataTypeConstraint()
	{
		return cqStringDataTypeConstraintEClass;
	}

	public EClass getCQTwoMultiplicityConstraint()
	{
		return cqTwoMultiplicityConstraintEClass;
	}

	public EClass getCQZeroMultiplicityConstraint()
	{
		return cqZeroMultiplicityConstraintEClass;
	}

	/**
	 * Casts the factory given to the constructor; any factory installed later through
	 * setEFactoryInstance must also implement CQOperandconstraintFactory or this throws
	 * ClassCastException.
	 */
	public CQOperandconstraintFactory getCQOperandconstraintFactory()
	{
		return (CQOperandconstraintFactory)getEFactoryInstance();
	}

	/**
	 * Guard for createPackageContents: once set, later calls return at once, so the EClass objects
	 * are created a single time and stay the same objects the getters hand out.
	 */
	private boolean isCreated = false;

	public void createPackageContents()
	{
		if (isCreated) return;
		// The flag is set before any class is created, so a re-entrant call made while creation is
		// in progress also returns at once.
		isCreated = true;

		// Create classes
		cqAndGroupConstraintEClass = createEClass(0);

		// IDs run from 0 to 13 in alphabetical class order. createEClass stores each number as the
		// class's classifier ID, which is the value the factory's switch reads, so the numbers
		// here and the package constants must stay in step.
		cqDataTypeConstraintEClass = createEClass(1);

		cqDateDataTypeConstraintEClass = createEClass(2);

		cqGroupConstraintEClass = createEClass(3);

		cqIntegerDataTypeConstraintEClass = createEClass(4);

		cqMultiplicityConstraintEClass = createEClass(5);

		cqnMultiplicityConstraintEClass = createEClass(6);

		cqNotGroupConstraintEClass = createEClass(7);

		cqorGroupConstraintEClass = createEClass(8);

		cqOneMultiplicityConstraintEClass = createEClass(9);

		// ID 10 goes to the root CQOperandConstraint class, which every other class here reaches
		// through its supertypes.
		cqOperandConstraintEClass = createEClass(10);

		cqStringDataTypeConstraintEClass = createEClass(11);

		cqTwoMultiplicityConstraintEClass = createEClass(12);

		cqZeroMultiplicityConstraintEClass = createEClass(13);
	}

	/**
	 * Guard for initializePackageContents; without it, a second run would repeat the naming, the
	 * supertype wiring, the class setup and the resource creation.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents()
	{	
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("operandconstraint");
		// The namespace prefix is the full Java package name, and the URI set next matches the one
		// given to the constructor and used in the registry lookups in init().
		setNsPrefix("com.ibm.rational.clearquest.core.query.operandconstraint");
		setNsURI("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore");

		// Obtain other dependent packages
		CQFilterPackageImpl cqFilterPackage
		  = (CQFilterPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/filter.ecore");
	
		CQQueryPackageImpl cqQueryPackage
		= (CQQueryPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore");

		QueryPackageImpl queryPackage
		  = (QueryPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core.ecore");
	  
	  
		 // The base operand-constraint package must already be registered under this URI; if
		 // getEPackage finds nothing, the first supertype add below fails with a
		 // NullPointerException.
		 OperandconstraintPackageImpl operandconstraintPackage
		  = (OperandconstraintPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core/operandconstraint.ecore");
	  
		FilterPackageImpl filterPackage
		  = (FilterPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core/filter.ecore");  		

		// Each concrete class gets two supertypes: its counterpart in the base package and the
		// abstract CQ class of its family. For example, CQDateDataTypeConstraint inherits
		// DateDataTypeConstraint and CQDataTypeConstraint. CQDataTypeConstraint in turn inherits
		// DataTypeConstraint and CQOperandConstraint, which inherits OperandConstraint, so an
		// instance belongs to both hierarchies. CQAndGroupConstraint is the one class that adds
		// its CQ parent before the base one, and EMF keeps supertypes in the order they are added.
		cqAndGroupConstraintEClass.getESuperTypes().add(this.getCQGroupConstraint());
		cqAndGroupConstraintEClass.getESuperTypes().add(operandconstraintPackage.getANDGroupConstraint());
		
		cqDataTypeConstraintEClass.getESuperTypes().add(operandconstraintPackage.getDataTypeConstraint());
		cqDataTypeConstraintEClass.getESuperTypes().add(this.getCQOperandConstraint());
		
		cqDateDataTypeConstraintEClass.getESuperTypes().add(operandconstraintPackage.getDateDataTypeConstraint());
		cqDateDataTypeConstraintEClass.getESuperTypes().add(this.getCQDataTypeConstraint());
		
		cqGroupConstraintEClass.getESuperTypes().add(operandconstraintPackage.getGroupConstraint());
		cqGroupConstraintEClass.getESuperTypes().add(this.getCQOperandConstraint());
		
		cqIntegerDataTypeConstraintEClass.getESuperTypes().add(operandconstraintPackage.getIntegerDataTypeConstraint());
		cqIntegerDataTypeConstraintEClass.getESuperTypes().add(this.getCQDataTypeConstraint());
		
		cqMultiplicityConstraintEClass.getESuperTypes().add(operandconstraintPackage.getMultiplicityConstraint());
		cqMultiplicityConstraintEClass.getESuperTypes().add(this.getCQOperandConstraint());
		
		cqnMultiplicityConstraintEClass.getESuperTypes().add(operandconstraintPackage.getNMultiplicityConstraint());
		cqnMultiplicityConstraintEClass.getESuperTypes().add(this.getCQMultiplicityConstraint());
		
		cqNotGroupConstraintEClass.getESuperTypes().add(operandconstraintPackage.getNOTGroupConstraint());
		cqNotGroupConstraintEClass.getESuperTypes().add(this.getCQGroupConstraint());
		
		cqorGroupConstraintEClass.getESuperTypes().add(operandconstraintPackage.getORGroupConstraint());
		cqorGroupConstraintEClass.getESuperTypes().add(this.getCQGroupConstraint());
		
		cqOneMultiplicityConstraintEClass.getESuperTypes().add(operandconstraintPackage.getOneMultiplicityConstraint());
		cqOneMultiplicityConstraintEClass.getESuperTypes().add(this.getCQMultiplicityConstraint());
		
		// The root class has a single supertype, the base OperandConstraint.
		cqOperandConstraintEClass.getESuperTypes().add(operandconstraintPackage.getOperandConstraint());
		
		cqStringDataTypeConstraintEClass.getESuperTypes().add(operandconstraintPackage.getStringDataTypeConstraint());
		cqStringDataTypeConstraintEClass.getESuperTypes().add(this.getCQDataTypeConstraint());
		
		cqTwoMultiplicityConstraintEClass.getESuperTypes().add(operandconstraintPackage.getTwoMultiplicityConstraint());
		cqTwoMultiplicityConstraintEClass.getESuperTypes().add(this.getCQMultiplicityConstraint());
		
		cqZeroMultiplicityConstraintEClass.getESuperTypes().add(operandconstraintPackage.getZeroMultiplicityConstraint());
		cqZeroMultiplicityConstraintEClass.getESuperTypes().add(this.getCQMultiplicityConstraint());

		// The last two arguments are the abstract and interface flags. CQDataTypeConstraint,
		// CQGroupConstraint, CQMultiplicityConstraint and CQOperandConstraint pass true, true; the
		// other ten pass false, false and are exactly the ten classes the factory's create switch
		// builds.
		initEClass(cqAndGroupConstraintEClass, CQAndGroupConstraint.class, "CQAndGroupConstraint", false, false);

		initEClass(cqDataTypeConstraintEClass, CQDataTypeConstraint.class, "CQDataTypeConstraint", true, true);

		initEClass(cqDateDataTypeConstraintEClass, CQDateDataTypeConstraint.class, "CQDateDataTypeConstraint", false, false);

		initEClass(cqGroupConstraintEClass, CQGroupConstraint.class, "CQGroupConstraint", true, true);

		initEClass(cqIntegerDataTypeConstraintEClass, CQIntegerDataTypeConstraint.class, "CQIntegerDataTypeConstraint", false, false);

		initEClass(cqMultiplicityConstraintEClass, CQMultiplicityConstraint.class, "CQMultiplicityConstraint", true, true);

		initEClass(cqnMultiplicityConstraintEClass, CQNMultiplicityConstraint.class, "CQNMultiplicityConstraint", false, false);

		initEClass(cqNotGroupConstraintEClass, CQNotGroupConstraint.class, "CQNotGroupConstraint", false, false);

		initEClass(cqorGroupConstraintEClass, CQORGroupConstraint.class, "CQORGroupConstraint", false, false);

		initEClass(cqOneMultiplicityConstraintEClass, CQOneMultiplicityConstraint.class, "CQOneMultiplicityConstraint", false, false);

		initEClass(cqOperandConstraintEClass, CQOperandConstraint.class, "CQOperandConstraint", true, true);

		initEClass(cqStringDataTypeConstraintEClass, CQStringDataTypeConstraint.class, "CQStringDataTypeConstraint", false, false);

		initEClass(cqTwoMultiplicityConstraintEClass, CQTwoMultiplicityConstraint.class, "CQTwoMultiplicityConstraint", false, false);

		initEClass(cqZeroMultiplicityConstraintEClass, CQZeroMultiplicityConstraint.class, "CQZeroMultiplicityConstraint", false, false);

		// Creates a resource with the package's namespace URI and adds the package to it, so
		// references to these EClasses in model files resolve through that URI.
		createResource("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore");
	}

} //CQOperandconstraintPackageImpl
