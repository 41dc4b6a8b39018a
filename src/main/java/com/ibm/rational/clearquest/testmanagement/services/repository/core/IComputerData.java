/*
 * Exposes a computer's address and name, plus a refresh operation.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

public interface IComputerData {
	public String getAddress();
	public String getName();

	public abstract void refresh();
}
