/*
 * Builds the objects and data values of the Dct model for EMF. create maps an EClass's classifier
 * ID to one of three concrete constructors. createFromString and convertToString route the HashMap
 * and List data types to typed helpers, which hand the actual conversion to EFactoryImpl. Any
 * classifier ID not listed in a switch raises IllegalArgumentException. The package is reachable
 * through the one this factory instance is attached to, or through the static DctPackage
 * singleton.
 */
package com.ibm.rational.dct.artifact.dct.impl;

import com.ibm.rational.dct.artifact.dct.Component;
import com.ibm.rational.dct.artifact.dct.DctFactory;
import com.ibm.rational.dct.artifact.dct.DctPackage;
import com.ibm.rational.dct.artifact.dct.TaskPriority;
import com.ibm.rational.dct.artifact.dct.TaskSeverity;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class DctFactoryImpl extends EFactoryImpl implements DctFactory {
	
	@Override
	public EObject create(EClass eClass) {
		// Only the three classes below can be instantiated here; any other ID, such as an
		// abstract class or an interface, is rejected with IllegalArgumentException.
		switch (eClass.getClassifierID()) {
		case DctPackage.COMPONENT:
			return createComponent();
		case DctPackage.TASK_PRIORITY:
			return createTaskPriority();
		case DctPackage.TASK_SEVERITY:
			return createTaskSeverity();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}
	
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			// HASH_MAP and LIST must match the HashMap and List types registered in DctPackage;
			// any other data type throws.
			case DctPackage.HASH_MAP:
				return createHashMapFromString(eDataType, initialValue);
			case DctPackage.LIST:
				return createListFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}
	
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Mirrors createFromString, and the two switches must list the same data types so that a
		// value converted to a string can be read back.
		switch (eDataType.getClassifierID()) {
			case DctPackage.HASH_MAP:
				return convertHashMapToString(eDataType, instanceValue);
			case DctPackage.LIST:
				return convertListToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}
	
	public Component createComponent() {
		// ComponentImpl's constructor is protected, and this factory can call it only because both
		// classes sit in the same package.
		ComponentImpl component = new ComponentImpl();
		return component;
	}
	
	public TaskPriority createTaskPriority() {
		TaskPriorityImpl taskPriority = new TaskPriorityImpl();
		return taskPriority;
	}
	
	public TaskSeverity createTaskSeverity() {
		TaskSeverityImpl taskSeverity = new TaskSeverityImpl();
		return taskSeverity;
	}
	
	@SuppressWarnings("rawtypes")
	public HashMap createHashMapFromString(EDataType eDataType, String initialValue) {
		// The base conversion's result is cast to HashMap, so if it yields another type the cast
		// throws ClassCastException.
		return (HashMap)super.createFromString(eDataType, initialValue);
	}
	
	public String convertHashMapToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}
	
	@SuppressWarnings("rawtypes")
	public List createListFromString(EDataType eDataType, String initialValue) {
		// Same pattern as the HashMap helper: the base result is cast to List, and the cast fails
		// for any other type.
		return (List)super.createFromString(eDataType, initialValue);
	}
	
	public String convertListToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}
	
	public DctPackage getDctPackage() {
		// Returns the package this factory instance is attached to, cast to DctPackage; the cast
		// fails if that package is of another type.
		return (DctPackage)getEPackage();
	}
	
	public static DctPackage getPackage() {
		// A static shortcut to the DctPackage singleton, usable without a factory instance.
		return DctPackage.eINSTANCE;
	}
} //DctFactoryImpl
