package com.ibm.rational.clearquest.core.findrecord.util;

import com.ibm.rational.clearquest.core.findrecord.FindrecordPackage;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Default adapter factory for the findrecord model; every create method returns null, so
 * subclasses override only the types they need.
 */
public class FindrecordAdapterFactory extends AdapterFactoryImpl
{
   /**
    * The cached model package
    */
   protected static FindrecordPackage modelPackage;

   /**
    * Creates an instance of the adapter factory.
    */
	public FindrecordAdapterFactory()
	{
      // The package is cached in a static field, so all factory instances share the first value
      // taken from eINSTANCE.
      if (modelPackage == null)
      {
         modelPackage = FindrecordPackage.eINSTANCE;
      }
   }

   /**
    * Returns whether this factory is applicable for the type of the object.
    * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
    * @return whether this factory is applicable for the type of the object.
    */
	public boolean isFactoryForType(Object object)
	{
      // The model package itself counts as a supported type, as does any EObject whose class
      // belongs to this package.
      if (object == modelPackage)
      {
         return true;
      }
      if (object instanceof EObject)
      {
         return ((EObject)object).eClass().getEPackage() == modelPackage;
      }
      return false;
   }

   /**
    * The switch that delegates to the createXXX methods.
    */
	protected FindrecordSwitch modelSwitch =
		new FindrecordSwitch()
		{
			public Object caseSearchAllRecordTypesValue(SearchAllRecordTypesValue object)
			{
				return createSearchAllRecordTypesValueAdapter();
			}
			public Object caseSearchAllRecordTypesValueList(SearchAllRecordTypesValueList object)
			{
				return createSearchAllRecordTypesValueListAdapter();
			}
			// Objects of other types fall through to the generic EObject adapter, which is also
			// null by default.
			public Object defaultCase(EObject object)
			{
				return createEObjectAdapter();
			}
		};

   /**
    * Creates an adapter for the <code>target</code>.
    * @param target the object to adapt.
    * @return the adapter for the <code>target</code>.
    */
	public Adapter createAdapter(Notifier target)
	{
		// The cast assumes the target is an EObject; any other Notifier throws a
		// ClassCastException.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
    * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue <em>Value
    * </em>}'.
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * @return  the new adapter.
    * @see com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue
    */
	public Adapter createSearchAllRecordTypesValueAdapter()
	{
		return null;
	}

	/**
    * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList <em>Value List
    * </em>}'.
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * @return  the new adapter.
    * @see com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList
    */
	public Adapter createSearchAllRecordTypesValueListAdapter()
	{
		return null;
	}

	/**
    * Creates a new adapter for the default case.
    * This default implementation returns null.
    * @return  the new adapter.
    */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

} //FindrecordAdapterFactory
