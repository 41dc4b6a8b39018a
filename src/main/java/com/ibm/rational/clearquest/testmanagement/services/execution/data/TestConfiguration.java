/*
 * Holds a test configuration's machine and environment description as eleven strings. The
 * constructor sets all of them at once, and each can later be read or replaced alone through its
 * own getter and setter. Nothing is validated, so null or empty values are stored as given.
 */
package com.ibm.rational.clearquest.testmanagement.services.execution.data;

public class TestConfiguration {

	private String Headline;
	private String Description;
	/**
	 * Memory and the processor fields are plain strings that are never parsed, so no unit, number
	 * format or range is enforced here.
	 */
	private String Memory;
	private String OS; 
	private String OSVersion;
	private String OSServicePack; 
	private String ProcessorSpeed;
	private String ProcessorNumber;
	private String ProcessorType;
	private String Browser;
	private String ScreenResolution;
	
	/**
	 * Arguments are matched to fields only by position, so swapping two adjacent strings, such as
	 * osServicePack and processorSpeed, still compiles but stores each value in the other's field.
	 */
	public TestConfiguration(String headline, String dscrp, String memory, String os, String sVersion,
							String osServicePack, String processorSpeed, String processorNumber,
							String processorType, String browser, String screenResolution) {
		Headline = headline;
		Description = dscrp;
		Memory = memory;
		OS = os;
		OSVersion = sVersion;
		OSServicePack = osServicePack;
		ProcessorSpeed = processorSpeed;
		ProcessorNumber = processorNumber;
		ProcessorType = processorType;
		Browser = browser;
		ScreenResolution = screenResolution;
	}
	
	public void setScreenResolution(String screenResolution) {
		ScreenResolution = screenResolution;
	}

	public String getScreenResolution() {
		return ScreenResolution;
	}
	
	public void setBrowser(String browser) {
		Browser = browser;
	}

	public String getBrowser() {
		return Browser;
	}
	
	public void setProcessorType(String processorType) {
		ProcessorType = processorType;
	}

	public String getProcessorType() {
		return ProcessorType;
	}
	
	public void setProcessorNumber(String processorNumber) {
		ProcessorNumber = processorNumber;
	}

	public String getProcessorNumber() {
		return ProcessorNumber;
	}
	
	public void setProcessorSpeed(String processorSpeed) {
		ProcessorSpeed = processorSpeed;
	}

	public String getProcessorSpeed() {
		return ProcessorSpeed;
	}
	
	public void setOSServicePack(String osServicePack) {
		OSServicePack = osServicePack;
	}
	
	public String getOSServicePack() {
		return OSServicePack;
	}
	public void setOSVersion(String sVersion) {
		OSVersion = sVersion;
	}
	
	public String getOSVersion() {
		return OSVersion;
	}
	
	public void setHeadline(String headline) {
		Headline = headline;
	}
	
	public String getHeadline() {
		return Headline;
	}
	
	public void setDescription(String dscrp) {
		Description = dscrp;
	}
	
	public String getDescription() {
		return Description;
	}
	
	public void setOS(String os) {
		OS = os;
	}
	
	public String getOS() {
		return OS;
	}

	public void setMemory(String memory) {
		Memory = memory;
	}
	
	public String getMemory() {
		return Memory;
	}

}
