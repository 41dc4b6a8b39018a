package com.ibm.rational.dct.ui.job;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * The rule all login jobs share, so logins run one after another.
 */
public class LoginSchedulingRule implements ISchedulingRule {

	/**
	 * Only the very same instance counts, so all login jobs must share one rule object for them to
	 * run one after another.
	 */
	public boolean contains(ISchedulingRule rule) {
		return rule == this;
	}

	public boolean isConflicting(ISchedulingRule rule) {
		return rule == this;
	}
}
