package com.ibm.rational.report.core.impl;

import com.ibm.rational.query.core.util.QueryResult;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.FileReportOutput;
import com.ibm.rational.report.core.RecordSeparator;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportPackage;
import com.ibm.rational.report.core.ServerReport;
import com.ibm.rational.report.core.ViewReportOutput;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ReportFactoryImpl extends EFactoryImpl implements ReportFactory {
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ReportPackage.CLIENT_REPORT: return createClientReport();
			case ReportPackage.FILE_REPORT_OUTPUT: return createFileReportOutput();
			case ReportPackage.REPORT_FORMAT: return createReportFormat();
			case ReportPackage.SERVER_REPORT: return createServerReport();
			case ReportPackage.VIEW_REPORT_OUTPUT: return createViewReportOutput();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case ReportPackage.RECORD_SEPARATOR:
				RecordSeparator result = RecordSeparator.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			case ReportPackage.QUERY_RESULT:
				return createQueryResultFromString(eDataType, initialValue);
			case ReportPackage.LIST:
				return createListFromString(eDataType, initialValue);
			case ReportPackage.ELIST:
				return createEListFromString(eDataType, initialValue);
			case ReportPackage.IPROGRESS_MONITOR:
				return createIProgressMonitorFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ReportPackage.RECORD_SEPARATOR:
				return instanceValue == null ? null : instanceValue.toString();
			case ReportPackage.QUERY_RESULT:
				return convertQueryResultToString(eDataType, instanceValue);
			case ReportPackage.LIST:
				return convertListToString(eDataType, instanceValue);
			case ReportPackage.ELIST:
				return convertEListToString(eDataType, instanceValue);
			case ReportPackage.IPROGRESS_MONITOR:
				return convertIProgressMonitorToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public ClientReport createClientReport() {
		ClientReportImpl clientReport = new ClientReportImpl();
		return clientReport;
	}

	public FileReportOutput createFileReportOutput() {
		FileReportOutputImpl fileReportOutput = new FileReportOutputImpl();
		return fileReportOutput;
	}

	public ReportFormat createReportFormat() {
		ReportFormatImpl reportFormat = new ReportFormatImpl();
		return reportFormat;
	}

	public ServerReport createServerReport() {
		ServerReportImpl serverReport = new ServerReportImpl();
		return serverReport;
	}

	public ViewReportOutput createViewReportOutput() {
		ViewReportOutputImpl viewReportOutput = new ViewReportOutputImpl();
		return viewReportOutput;
	}

	public QueryResult createQueryResultFromString(EDataType eDataType, String initialValue) {
		return (QueryResult)super.createFromString(eDataType, initialValue);
	}

	public String convertQueryResultToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public List createListFromString(EDataType eDataType, String initialValue) {
		return (List)super.createFromString(eDataType, initialValue);
	}

	public String convertListToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EList createEListFromString(EDataType eDataType, String initialValue) {
		return (EList)super.createFromString(eDataType, initialValue);
	}

	public String convertEListToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IProgressMonitor createIProgressMonitorFromString(EDataType eDataType, String initialValue) {
		return (IProgressMonitor)super.createFromString(eDataType, initialValue);
	}

	public String convertIProgressMonitorToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public ReportPackage getReportPackage() {
		return (ReportPackage)getEPackage();
	}

	public static ReportPackage getPackage() {
		return ReportPackage.eINSTANCE;
	}

} //ReportFactoryImpl
