/*
 * Declares a lookup from an infopop identifier to a help context identifier.
 */
package com.ibm.rational.query.ui;

public interface InfopopExtension {
	
    public String getContextId(String infopopId);
    
}
