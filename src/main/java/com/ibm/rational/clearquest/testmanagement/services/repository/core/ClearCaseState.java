/*
 * Holds one file's version-control status as an int of bit flags and answers questions about it
 * through bit tests. The mutators change that int as operations run, so the object can follow a
 * file's status without asking again. The value zero has no bits set and means "not in view".
 * Every other flag is a single bit and can be combined with the others; for example, 2|8 = 10
 * reads as under control and checked out reserved by self.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

/**
 * 
 * ClearCaseState.java
 * 
 * Contains state information about a particular file.
 * 
 */
public class ClearCaseState {

    /**
     * Zero is tested by equality, not by a bit mask, so it is the only value for which isInView
     * returns false.
     */
    public static final int STATE_NOT_IN_VIEW = 0;

    /**
     * This is bit 1. A value of 1 still counts as in view but fails isUnderCM, because 1 & 2 is 0.
     */
    public static final int STATE_NOT_UNDER_CM = 1;

    public static final int STATE_UNDER_CM = 2;

    public static final int STATE_CHECKEDOUT_SELF_UNRESERVED = 4;

    public static final int STATE_CHECKEDOUT_SELF_RESERVED = 8;

    public static final int STATE_CHECKEDOUT_RESERVED_OTHER = 16;

    public static final int STATE_CHECKEDOUT_UNRESERVED_OTHER = 32;

    public static final int STATE_HIJACKED = 64;

    int m_nState;

    public ClearCaseState(int nState) {
        m_nState = nState;
    }

    public boolean isInView() {
        // Any nonzero value, including STATE_NOT_UNDER_CM alone, counts as in view.
        if (m_nState == STATE_NOT_IN_VIEW) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isUnderCM() {
        if ((m_nState & STATE_UNDER_CM) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCheckedOutSelf() {
        // True if either of the self-checkout bits is set, whether the checkout is reserved or
        // unreserved.
        if (((m_nState & STATE_CHECKEDOUT_SELF_UNRESERVED) == 0) && ((m_nState & STATE_CHECKEDOUT_SELF_RESERVED) == 0)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isCheckedOutSelfUnreserved() {
        if ((m_nState & STATE_CHECKEDOUT_SELF_UNRESERVED) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCheckedOutSelfReserved() {
        if ((m_nState & STATE_CHECKEDOUT_SELF_RESERVED) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCheckedOutOtherReserved() {
        if ((m_nState & STATE_CHECKEDOUT_RESERVED_OTHER) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCheckedOutOtherUnreserved() {
        if ((m_nState & STATE_CHECKEDOUT_UNRESERVED_OTHER) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isHijacked() {
        if ((m_nState & STATE_HIJACKED) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public void checkin() {
        // Clears only the two self-checkout bits. The other-user checkout bits and the hijacked
        // bit are kept, so 2|8|64 = 74 becomes 66.
        m_nState &= ~(STATE_CHECKEDOUT_SELF_RESERVED | STATE_CHECKEDOUT_SELF_UNRESERVED);
    }

    public void checkout(boolean bReserved) {
        // The two self bits are kept mutually exclusive: setting one clears the other, so 2|4 = 6
        // becomes 2|8 = 10 after checkout(true).
        if (bReserved) {
            m_nState |= ClearCaseState.STATE_CHECKEDOUT_SELF_RESERVED;
            m_nState &= ~ClearCaseState.STATE_CHECKEDOUT_SELF_UNRESERVED;
        } else {
            m_nState |= ClearCaseState.STATE_CHECKEDOUT_SELF_UNRESERVED;
            m_nState &= ~ClearCaseState.STATE_CHECKEDOUT_SELF_RESERVED;
        }
    }

    public void uncheckout() {
        m_nState &= ~(STATE_CHECKEDOUT_SELF_RESERVED | STATE_CHECKEDOUT_SELF_UNRESERVED);
    }

    public void rmname() {
        // Replaces the whole value rather than masking it, so every other flag, including any
        // checkout or hijacked bit, is lost.
        m_nState = STATE_NOT_UNDER_CM;
    }

    public void rename() {
        m_nState = STATE_NOT_UNDER_CM;
    }

    public void add() {
        // Swaps bit 1 for bit 2, so 1 becomes 2 and the other bits stay as they were.
        m_nState &= ~(STATE_NOT_UNDER_CM);
        m_nState |= STATE_UNDER_CM;
    }

    public void reserveCheckout() {
        // Does the same as checkout(true).
        m_nState |= STATE_CHECKEDOUT_SELF_RESERVED;
        m_nState &= ~(STATE_CHECKEDOUT_SELF_UNRESERVED);
    }

    public void unreserveCheckout() {
        // Does the same as checkout(false).
        m_nState |= STATE_CHECKEDOUT_SELF_UNRESERVED;
        m_nState &= ~(STATE_CHECKEDOUT_SELF_RESERVED);
    }
}
