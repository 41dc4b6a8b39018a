package com.ibm.dltj;

/**
 * The compound checker of the languages with constraint codes (Korean,
 * Hebrew): the parts are placed by their compound positions, the codes are
 * checked by a {@link ConstraintCodeComponentFilter}.
 */
class ConstraintCodeChecker extends BOFAConstraintChecker {

    /**
     * @param locale the language of the constraint codes; the positions are
     *        checked alike for all of them
     */
    ConstraintCodeChecker(String locale) {
    }
}
