package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.progress.UIJob;

/**
 * A job that loads all the tab pages in a form except the one that is
 * currently selected.
 * 
 */

public class FormLoaderJob extends UIJob
{

	private TabForm form = null;

	/**
	 * Default Constructor. Create the job and specify a name to be displayed in
	 * the progress dialog.
	 */
	public FormLoaderJob()
	{

		super(ClearQuestUIBackgroundJobMessages.getString("FormLoad.name")); //$NON-NLS-1$

	}

	/**
	 * Cancels this job and disposes of the UI.
	 */

	public boolean cancelJob(CQArtifact artifact)
	{
		// Throws if setForm was never called, since form starts as null.
		form.dispose();
		return super.cancel();
	}

	/**
	 * Cancels this job and disposes of the UI.
	 */

	public boolean cancelJob()
	{
		form.dispose();
		return super.cancel();
	}

	/**
	 * Set the Tab form whose pages this job loads.
	 * 
	 * @param form
	 *            The tab form.
	 */
	public void setForm(TabForm form)
	{
		this.form = form;
	}

	public IStatus runInUIThread(IProgressMonitor monitor)
	{
		// One unit of work is reported for the whole load; the loop below does not advance the
		// monitor.
		monitor.beginTask(ClearQuestUIBackgroundJobMessages.getString("FormLoad.load"), 1); //$NON-NLS-1$

		try
		{
			// The selected page is skipped because it is already shown; only hidden tabs are
			// loaded here.
			Page selectedPage = form.getSelectedTabPage();
			// Load each page.
			int numPages = form.getTabFolder().getTabPages().size();
			// The page count comes from the tab folder, but pages are fetched by index from the
			// form, so both must list pages in the same order.
			for (int i = 0; i < numPages; i++) {
				Page page = form.getPage(i);
				// Do not perform an update on the page that is currently
				// selected.

				if (!page.equals(selectedPage)) {

					System.out.println("Running update on page..."); //$NON-NLS-1$
					page.forceUpdate();

				}
			}
			return new FormLoadActionStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), 0, "", null); //$NON-NLS-1$

		} catch (ProviderException e) {
			// A provider failure still reports OK severity; only the code 1 (versus 0 on success)
			// tells the caller that loading failed.
			return new FormLoadActionStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), 1, "", null); //$NON-NLS-1$

		} finally {
			monitor.done();

		}
	}

	public void kill() {
   		// Ends the job with INFO severity and code 1, marking it finished without running it.
   		done(new FormLoadActionStatus(IStatus.INFO, CQUIPlugin.getDefault().getId(), 1, "", null)); //$NON-NLS-1$
	}
}
