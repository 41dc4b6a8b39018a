/*
 * Creates EMF adapters for export-model objects by dispatching on their type through an
 * ExportSwitch, with one overridable create method per type. As shown, every create method returns
 * null, so a subclass overrides the ones for which it needs real adapters.
 */
package com.ibm.rational.clearquest.core.export.util;

import com.ibm.rational.clearquest.core.export.CQExportFormat;
import com.ibm.rational.clearquest.core.export.ExportPackage;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.report.core.ReportFormat;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class ExportAdapterFactory 
  extends AdapterFactoryImpl
{
  /**
   * Static, so it is shared by all instances; the first constructor call sets it from
   * ExportPackage.eINSTANCE.
   */
  protected static ExportPackage modelPackage;

  public ExportAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = ExportPackage.eINSTANCE;
    }
  }

  /**
   * Returns true for the package object itself or for an EObject whose class belongs to this
   * package; any other object gives false.
   */
  public boolean isFactoryForType(Object object)
  {
    if (object == modelPackage)
    {
      return true;
    }
    if (object instanceof EObject)
    {
      if (((EObject)object).eClass().getEPackage() == modelPackage)
        return true;
      else
        return false;
    }
    return false;
  }

  /**
   * Each case hook returns the result of its matching create method, and defaultCase covers any
   * other EObject.
   */
  protected ExportSwitch modelSwitch =
    new ExportSwitch()
    {
      public Object caseCQExportFormat(CQExportFormat object)
      {
        return createCQExportFormatAdapter();
      }

      public Object caseQueryResource(QueryResource object)
      {
        return createQueryResourceAdapter();
      }

      public Object caseReportFormat(ReportFormat object)
      {
        return createReportFormatAdapter();
      }

      public Object defaultCase(EObject object)
      {
        return createEObjectAdapter();
      }
    };

  public Adapter createAdapter(Notifier target)
  {
    // The target must be an EObject, or the cast throws ClassCastException.
    return (Adapter)modelSwitch.doSwitch((EObject)target);
  }

  public Adapter createCQExportFormatAdapter()
  {
    return null;
  }

  public Adapter createQueryResourceAdapter()
  {
    return null;
  }

  public Adapter createReportFormatAdapter()
  {
    return null;
  }

  public Adapter createEObjectAdapter()
  {
    return null;
  }

}
