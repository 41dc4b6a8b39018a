package com.ibm.rational.clearquest.ui.job;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * A scheduling rule that makes the query jobs sharing one instance run one after the other.
 */
public class ExecuteQuerySchedulingRule implements ISchedulingRule
{
	public boolean contains(ISchedulingRule rule)
	{
		return rule == this;
	}

	public boolean isConflicting(ISchedulingRule rule)
	{
		// A rule conflicts only with itself; jobs with different instances can run together.
		return rule == this;
	}
}
