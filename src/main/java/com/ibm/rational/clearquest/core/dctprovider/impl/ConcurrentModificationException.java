/*
 * Provider error for a concurrent modification, always carrying code CONCURRENT_MODIFY; the
 * one-argument form puts the given display name into a localized message, while the no-argument
 * form uses a message without record details.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.dct.artifact.core.ProviderException;

import java.text.MessageFormat;

public class ConcurrentModificationException extends ProviderException {
	static public final int CONCURRENT_MODIFY = 10;
	public ConcurrentModificationException() {
		super(Messages.getString("CQActionImpl.concurrentmodify.norecordinfo.error"), CONCURRENT_MODIFY); //$NON-NLS-1$
	}
	public ConcurrentModificationException(String displayName) {
		super(MessageFormat.format(Messages.getString("CQActionImpl.concurrentmodify.error"), new String[] {displayName}), CONCURRENT_MODIFY); //$NON-NLS-1$
	}
}
