package com.ibm.dltj;

/**
 * Subclass of {@link DLTException} which indicates a bad checksum.
 * 
 */
public class ChecksumException extends DLTException {
    public static String getCopyright() {
        return "\n\n(C) Copyright Sample Works 2003, 2007.\n\n"; //$NON-NLS-1$
    }

    private static final long serialVersionUID = 1L;

    /**
     * The message comes from the resource key for a bad checksum, so all such failures report the
     * same localized text.
     */
    public ChecksumException() {
        super(Messages.getString("bad.checksum")); //$NON-NLS-1$
    }

}
