package com.ibm.rational.dct.artifact.dct.util;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.dct.Activity;
import com.ibm.rational.dct.artifact.dct.ActivityType;
import com.ibm.rational.dct.artifact.dct.Component;
import com.ibm.rational.dct.artifact.dct.ComponentDescriptor;
import com.ibm.rational.dct.artifact.dct.DctPackage;
import com.ibm.rational.dct.artifact.dct.DctProviderLocation;
import com.ibm.rational.dct.artifact.dct.Defect;
import com.ibm.rational.dct.artifact.dct.DefectType;
import com.ibm.rational.dct.artifact.dct.Feature;
import com.ibm.rational.dct.artifact.dct.FeatureType;
import com.ibm.rational.dct.artifact.dct.Task;
import com.ibm.rational.dct.artifact.dct.TaskPriority;
import com.ibm.rational.dct.artifact.dct.TaskSeverity;
import com.ibm.rational.dct.artifact.dct.TaskType;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * @see com.ibm.rational.dct.artifact.dct.DctPackage
 */
public class DctSwitch {
	/**
	 * <!-- begin-user-doc --> Creates an instance of the switch. <!--
	 * end-user-doc -->
	 */
	public DctSwitch() {
		// The package singleton is cached in a static field shared by every switch instance, so it
		// is assigned only once.
		if (modelPackage == null) {
			modelPackage = DctPackage.eINSTANCE;
		}
	}

	/**
	 * The package of the model, cached on first construction.
	 */
	protected static DctPackage modelPackage;

	/**
	 * <!-- begin-user-doc --> Calls <code>caseXXX</code> for each class of the
	 * model until one returns a non null result; it yields that result. <!--
	 * end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	public Object doSwitch(EObject theEObject) {
		// Starts dispatch from the object's own class; a null object throws NullPointerException.
		return doSwitch(
				theEObject.eClass(),
				theEObject
		);
	}

	/**
	 * <!-- begin-user-doc --> Calls <code>caseXXX</code> for each class of the
	 * model until one returns a non null result; it yields that result. <!--
	 * end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes contained directly in this package are dispatched by classifier ID; IDs
		// from other packages would pick the wrong case.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(
					theEClass.getClassifierID(),
					theEObject
			);
		} else {
			// For a foreign class only the first supertype is followed, recursively, until a class
			// of this package is found or the hierarchy ends in defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty()
					? defaultCase(theEObject)
					: doSwitch(
							(EClass) eSuperTypes.get(0),
							theEObject
					);
		}
	}

	/**
	 * <!-- begin-user-doc --> Calls <code>caseXXX</code> for each class of the
	 * model until one returns a non null result; it yields that result. <!--
	 * end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each case tries the most specific type first and then its supertypes, stopping at the
		// first non-null result, with defaultCase last.
		switch (classifierID) {
		case DctPackage.ACTIVITY: {
			Activity activity = (Activity) theEObject;
			Object result = caseActivity(activity);
			if (result == null) result = caseArtifact(activity);
			if (result == null) result = caseAssociable(activity);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case DctPackage.ACTIVITY_TYPE: {
			ActivityType activityType = (ActivityType) theEObject;
			Object result = caseActivityType(activityType);
			if (result == null) result = caseArtifactType(activityType);
			if (result == null) result = caseAssociable(activityType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		// The cast relies on the package assigning the COMPONENT classifier ID to Component.
		case DctPackage.COMPONENT: {
			Component component = (Component) theEObject;
			Object result = caseComponent(component);
			// Component falls back to the Attribute case, so a handler for attributes also covers
			// components that are not handled specifically.
			if (result == null) result = caseAttribute(component);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case DctPackage.COMPONENT_DESCRIPTOR: {
			ComponentDescriptor componentDescriptor = (ComponentDescriptor) theEObject;
			Object result = caseComponentDescriptor(componentDescriptor);
			if (result == null) result = caseAttributeDescriptor(componentDescriptor);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case DctPackage.DCT_PROVIDER_LOCATION: {
			DctProviderLocation dctProviderLocation = (DctProviderLocation) theEObject;
			Object result = caseDctProviderLocation(dctProviderLocation);
			if (result == null) result = caseProviderLocation(dctProviderLocation);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		// Defect and Feature fall back to Task, then to the Artifact and Associable cases.
		case DctPackage.DEFECT: {
			Defect defect = (Defect) theEObject;
			Object result = caseDefect(defect);
			if (result == null) result = caseTask(defect);
			if (result == null) result = caseArtifact(defect);
			if (result == null) result = caseAssociable(defect);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case DctPackage.DEFECT_TYPE: {
			DefectType defectType = (DefectType) theEObject;
			Object result = caseDefectType(defectType);
			if (result == null) result = caseTaskType(defectType);
			if (result == null) result = caseArtifactType(defectType);
			if (result == null) result = caseAssociable(defectType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case DctPackage.FEATURE: {
			Feature feature = (Feature) theEObject;
			Object result = caseFeature(feature);
			if (result == null) result = caseTask(feature);
			if (result == null) result = caseArtifact(feature);
			if (result == null) result = caseAssociable(feature);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case DctPackage.FEATURE_TYPE: {
			FeatureType featureType = (FeatureType) theEObject;
			Object result = caseFeatureType(featureType);
			if (result == null) result = caseTaskType(featureType);
			if (result == null) result = caseArtifactType(featureType);
			if (result == null) result = caseAssociable(featureType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case DctPackage.TASK: {
			Task task = (Task) theEObject;
			Object result = caseTask(task);
			if (result == null) result = caseArtifact(task);
			if (result == null) result = caseAssociable(task);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		// Task Priority and Task Severity both fall back to Attribute like Component.
		case DctPackage.TASK_PRIORITY: {
			TaskPriority taskPriority = (TaskPriority) theEObject;
			Object result = caseTaskPriority(taskPriority);
			if (result == null) result = caseAttribute(taskPriority);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case DctPackage.TASK_SEVERITY: {
			TaskSeverity taskSeverity = (TaskSeverity) theEObject;
			Object result = caseTaskSeverity(taskSeverity);
			if (result == null) result = caseAttribute(taskSeverity);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case DctPackage.TASK_TYPE: {
			TaskType taskType = (TaskType) theEObject;
			Object result = caseTaskType(taskType);
			if (result == null) result = caseArtifactType(taskType);
			if (result == null) result = caseAssociable(taskType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		// Every other classifier ID goes straight to defaultCase.
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Activity</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Activity</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseActivity(Activity object) {
		// Returning null lets dispatch continue to the next, more general case.
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Activity Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Activity Type</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseActivityType(ActivityType object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Component</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Component</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseComponent(Component object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Component Descriptor</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Component Descriptor</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseComponentDescriptor(ComponentDescriptor object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Provider Location</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Provider Location</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseDctProviderLocation(DctProviderLocation object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Defect</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Defect</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseDefect(Defect object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Defect Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Defect Type</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseDefectType(DefectType object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Feature</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Feature</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseFeature(Feature object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Feature Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Feature Type</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseFeatureType(FeatureType object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Task</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Task</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseTask(Task object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Task Priority</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Task Priority</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseTaskPriority(TaskPriority object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Task Severity</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Task Severity</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseTaskSeverity(TaskSeverity object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Task Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Task Type</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseTaskType(TaskType object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Associable</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Associable</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseAssociable(Associable object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Artifact</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Artifact</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseArtifact(Artifact object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Artifact Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Artifact Type</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseArtifactType(ArtifactType object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Attribute</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Attribute</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseAttribute(Attribute object) {
		// Shared fallback for Component, Task Priority and Task Severity before defaultCase.
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Attribute Descriptor</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Attribute Descriptor</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseAttributeDescriptor(AttributeDescriptor object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>Provider Location</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Provider Location</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseProviderLocation(ProviderLocation object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object defaultCase(EObject object) {
		// This is the final step of every dispatch path, so a null here is the result of the whole
		// switch.
		return null;
	}

}
