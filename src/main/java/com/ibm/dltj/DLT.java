package com.ibm.dltj;

/**
 * Static entry point of the library: it holds the capabilities matrix of
 * the dictionaries named by the data specification given to {@link #init}.
 */
public final class DLT {

    /** the capabilities matrix built by {@link #init(String)} */
    static CapMatrix cm = null;

    private DLT() {
    }

    /**
     * Builds the capabilities matrix of the dictionaries named by the
     * specification (files, folders or file name patterns separated by the
     * path separator).
     */
    public static synchronized void init(String spec) throws DLTException {
        // The matrix is assigned only after it is built, so if building throws, any earlier matrix
        // stays in place.
        cm = new CapMatrix(spec);
    }

    /**
     * @return the languages of all dictionaries found by {@link #init}.
     */
    public static synchronized String[] getLanguages() throws DLTException {
        // Asking for languages before init fails instead of returning an empty list.
        if (cm == null)
            throw new DLTException(Messages.getString("wrong.call.find")); //$NON-NLS-1$
        return cm.getAvailableLangs();
    }

    /**
     * @return the capabilities matrix built by {@link #init}, or null.
     */
    public static synchronized CapMatrix getCapMatrix() {
        return cm;
    }

    /**
     * Formats a version number of four bytes, for example 0x6010000 gives
     * "6.1.0.0".
     */
    public static String buildVersionString(int version) {
        StringBuffer sb = new StringBuffer();
        // Takes the bytes from the highest down: 0x6010000 splits into 6, 1, 0 and 0, and the mask
        // keeps each part in 0..255.
        for (int shift = 24; shift >= 0; shift -= 8) {
            sb.append((version >>> shift) & 0xff);
            if (shift > 0)
                sb.append('.');
        }
        return sb.toString();
    }
}
