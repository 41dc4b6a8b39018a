package com.ibm.ccl.welcome.internal.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.intro.config.IIntroURL;
import org.eclipse.ui.intro.config.IntroURLFactory;

/**
 * This handler will initialize and open the Intro portion
 * of the product and then show the web resources page in it.
 */
public class WebResourcesAction implements IWorkbenchWindowActionDelegate {
	
	/**
	 * The intro framework handles this URL itself and shows the page with id webresources; nothing
	 * is fetched over the network.
	 */
	private final String  URL = "http://org.eclipse.ui.intro/showPage?id=webresources";
	
	public void run(IAction action) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		
		// Start Intro
		window.getWorkbench().getIntroManager().showIntro(window, false);
		
		// The intro must already be open, which the showIntro call above ensures, so the URL has a
		// page to switch.
		IIntroURL introURL = IntroURLFactory.createIntroURL(URL);
		introURL.execute();	
	}

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
