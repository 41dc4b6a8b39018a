package com.ibm.rational.test.mt.launcher;

import org.eclipse.hyades.ui.extension.ITypeValidator;

/**
 * Checks that the supplied test type value is one of the
 * MT test suite types.
 *
 */
public class TypeValidator implements ITypeValidator {
    
    /**
     * Construct
     */
    public TypeValidator() {
        super();
    }

    /* (non-Javadoc)
     * @see org.eclipse.hyades.ui.extension.ITypeValidator#isValidType(java.lang.String)
     */
    public boolean isValidType(String type) {
        // Only the two listed type IDs are accepted; null or any other value is rejected.
        return "com.ibm.rational.test.mt.rmtTestSuite".equals(type) || "com.ibm.rational.test.mt.mtTestSuite".equals(type);
    }

}
