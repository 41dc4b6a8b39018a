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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 *
 * @see com.ibm.rational.dct.artifact.dct.DctPackage
 */
public class DctAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The package of the model, cached on first construction.
	 */
	protected static DctPackage modelPackage;

	/**
	 * <!-- begin-user-doc --> Creates an instance of the adapter factory.
	 * <!-- end-user-doc -->
	 */
	public DctAdapterFactory() {
		// The package singleton is cached in a static field shared by every factory instance, so
		// it is assigned only once.
		if (modelPackage == null) {
			modelPackage = DctPackage.eINSTANCE;
		}
	}

	/**
	 * <!-- begin-user-doc --> Returns whether this factory is applicable for
	 * the type of the object. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself is accepted as a type key, besides any object whose class
		// belongs to this package.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Objects from other packages, including the core package, are rejected even when
			// their classes are supertypes used by the switch.
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * <!-- begin-user-doc --> The switch that delegates to the
	 * <code>createXXX</code> methods. <!-- end-user-doc -->
	 */
	protected DctSwitch modelSwitch = new DctSwitch() {
		public Object caseActivity(Activity object) {
			return createActivityAdapter();
		}

		public Object caseActivityType(ActivityType object) {
			return createActivityTypeAdapter();
		}

		public Object caseComponent(Component object) {
			return createComponentAdapter();
		}

		public Object caseComponentDescriptor(ComponentDescriptor object) {
			return createComponentDescriptorAdapter();
		}

		public Object caseDctProviderLocation(DctProviderLocation object) {
			return createDctProviderLocationAdapter();
		}

		public Object caseDefect(Defect object) {
			return createDefectAdapter();
		}

		public Object caseDefectType(DefectType object) {
			return createDefectTypeAdapter();
		}

		public Object caseFeature(Feature object) {
			return createFeatureAdapter();
		}

		public Object caseFeatureType(FeatureType object) {
			return createFeatureTypeAdapter();
		}

		public Object caseTask(Task object) {
			return createTaskAdapter();
		}

		public Object caseTaskPriority(TaskPriority object) {
			return createTaskPriorityAdapter();
		}

		public Object caseTaskSeverity(TaskSeverity object) {
			return createTaskSeverityAdapter();
		}

		public Object caseTaskType(TaskType object) {
			return createTaskTypeAdapter();
		}

		// Cases for core types are reached when a model class inherits from them and the more
		// specific case returned null.
		public Object caseAssociable(Associable object) {
			return createAssociableAdapter();
		}

		public Object caseArtifact(Artifact object) {
			return createArtifactAdapter();
		}

		public Object caseArtifactType(ArtifactType object) {
			return createArtifactTypeAdapter();
		}

		public Object caseAttribute(Attribute object) {
			return createAttributeAdapter();
		}

		public Object caseAttributeDescriptor(AttributeDescriptor object) {
			return createAttributeDescriptorAdapter();
		}

		public Object caseProviderLocation(ProviderLocation object) {
			return createProviderLocationAdapter();
		}

		// Reached when no more specific case returned a non-null adapter.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * <!-- begin-user-doc --> Creates an adapter for the <code>target</code>.
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject without a check, so a plain Notifier that is not an
		// EObject throws ClassCastException here.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.Activity
	 * <em>Activity</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.Activity
	 */
	public Adapter createActivityAdapter() {
		// Returning null lets the switch move on to the next, more general case for the same
		// object.
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.ActivityType
	 * <em>Activity Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.ActivityType
	 */
	public Adapter createActivityTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.Component
	 * <em>Component</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.Component
	 */
	public Adapter createComponentAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.ComponentDescriptor
	 * <em>Component Descriptor</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.ComponentDescriptor
	 */
	public Adapter createComponentDescriptorAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.DctProviderLocation
	 * <em>Provider Location</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.DctProviderLocation
	 */
	public Adapter createDctProviderLocationAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.Defect <em>Defect</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.Defect
	 */
	public Adapter createDefectAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.DefectType <em>Defect
	 * Type</em>}'. <!-- begin-user-doc --> This default implementation returns
	 * null so that we can easily ignore cases; it's useful to ignore a case
	 * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.DefectType
	 */
	public Adapter createDefectTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.Feature <em>Feature</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.Feature
	 */
	public Adapter createFeatureAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.FeatureType <em>Feature
	 * Type</em>}'. <!-- begin-user-doc --> This default implementation returns
	 * null so that we can easily ignore cases; it's useful to ignore a case
	 * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.FeatureType
	 */
	public Adapter createFeatureTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.Task <em>Task</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.Task
	 */
	public Adapter createTaskAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.TaskPriority
	 * <em>Task Priority</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.TaskPriority
	 */
	public Adapter createTaskPriorityAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.TaskSeverity
	 * <em>Task Severity</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.TaskSeverity
	 */
	public Adapter createTaskSeverityAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.dct.TaskType <em>Task Type</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.dct.TaskType
	 */
	public Adapter createTaskTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.core.Associable
	 * <em>Associable</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Associable
	 */
	public Adapter createAssociableAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.core.Artifact <em>Artifact</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Artifact
	 */
	public Adapter createArtifactAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.core.ArtifactType
	 * <em>Artifact Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.ArtifactType
	 */
	public Adapter createArtifactTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.core.Attribute
	 * <em>Attribute</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.Attribute
	 */
	public Adapter createAttributeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.core.AttributeDescriptor
	 * <em>Attribute Descriptor</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.AttributeDescriptor
	 */
	public Adapter createAttributeDescriptorAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class
	 * '{@link com.ibm.rational.dct.artifact.core.ProviderLocation
	 * <em>Provider Location</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.rational.dct.artifact.core.ProviderLocation
	 */
	public Adapter createProviderLocationAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for the default case. <!--
	 * begin-user-doc --> This default implementation returns null. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// When this also returns null, createAdapter returns null and no adapter is attached.
		return null;
	}

}
