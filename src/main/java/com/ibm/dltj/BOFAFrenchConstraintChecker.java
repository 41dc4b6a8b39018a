package com.ibm.dltj;

/**
 * The compound checker of French: the parts are placed by their compound
 * positions; elisions and hyphenated parts are checked by the French
 * component filter.
 */
class BOFAFrenchConstraintChecker extends BOFAConstraintChecker {

    /**
     * Adds nothing: positions are checked as in the parent.
     */
    BOFAFrenchConstraintChecker() {
    }
}
