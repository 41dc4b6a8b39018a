package com.ibm.rational.dct.ui.job;

import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Lazily created singleton. getInstance is not synchronized, so two threads calling it at once can
 * create two instances.
 */
public class LoginJobFactory {

	private static LoginJobFactory instance_;
	/** ensure all the login jobs acquire the same lock */ 
	private LoginSchedulingRule loginSchedulingRule_ = new LoginSchedulingRule();
	
	public static LoginJobFactory getInstance() {
		if(instance_==null) {
			instance_ = new LoginJobFactory();
		}
		return instance_;
	}
	
	private LoginSchedulingRule getLoginSchedulingRule() {
		return loginSchedulingRule_;
	}

	/**
	 * Creates a user login job for the given location.
	 * 
	 * @param loginJobType not used
	 * @param pl the providerLocation to create the job on 
	 * @param ap the auth param list
	 * @return the job.  not null.
	 */
	public LoginJob createLoginJob(
			int loginJobType, 
			ProviderLocation pl,
			AuthParameterList ap) {
		LoginJob job = new LoginJob(pl,ap);
		job.setSystem(false);
		job.setUser(true);
		// All jobs share one rule, so only one login runs at a time.
		job.setRule(getLoginSchedulingRule());		
		// Finds the icon in this plugin; the job shows it in the progress view.
		URL imgURL = FileLocator.find(ProblemTrackingUIPlugin.getDefault().getBundle(),
				new Path("icons/ProviderLogin.gif"), null); //$NON-NLS-1$
		ImageDescriptor imgDesc = ImageDescriptor.createFromURL(imgURL);
		job.setProperty(IProgressConstants.ICON_PROPERTY, imgDesc);
		return job;
	}
	
}
