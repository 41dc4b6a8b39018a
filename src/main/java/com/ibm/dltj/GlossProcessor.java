package com.ibm.dltj;

/**
 * Processes the available information from a {@link Dictionary}entry.
 * <p>
 * Instances of this interface process an entry and produce a processing
 * result for it. The {@link #process}method represents all the functionality
 * provided by the processor, but classes that implement the GlossProcessor
 * interface may provide other methods for their own specific functionality.
 */
public interface GlossProcessor {
	/**
	 * Carries no method behavior; the processor contract is reset and process.
	 */
	public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2003, 2007.\n\n";

	/**
	 * reset the processor.
	 * <p>
	 * This might clear state data collected while processing.
	 */
	public void reset();

	/**
	 * process the entry.
	 * 
	 * @param o will vary depending on the implementation of processor.
	 * @return the processing result.
	 * @throws DLTException the processor might throw this if there is
	 *             a fatal error encountered.
	 */
	public Object process(Object o) throws DLTException;
}
