/*
 * Restricts a browseable directory field to locations other machines can reach: a directory inside
 * a ClearCase view, a Windows shared folder, or, on other systems, a mounted SMB share. Each edit
 * checks needToLoginToCCRC and, after any needed login, hands a worker to one static
 * DispatcherThread. That worker reads view and share state through setClearCaseState off the UI
 * thread, then validates the page on the display thread. The flags are written and read under
 * synchronized(this), and getViewRelativeOrUNCPath converts a location into a view-relative, share
 * or UNC path.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.common.PathEx;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.OperatingSystem;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.RepositoryException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SMBMount;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class BrowseableSharedFileField extends BrowseableFileField {

	boolean m_bPathInView = false;
	/**
	 * Stays false until setClearCaseState finishes once, so before ClearCase has been queried
	 * couldPathBeInView answers true and isPathInView answers false.
	 */
	boolean m_bPathInViewKnown = false;
	boolean m_bViewButNoVOB = false;
	boolean m_bFileIsAViewLocation = false;
	boolean m_bFileIsAMountedShare = false;
	static DispatcherThread m_dispatcher = new DispatcherThread();
	static boolean m_bStarted = false;
	
	public BrowseableSharedFileField(BasePage page) {
		super(page);
		if(!m_bStarted) {
			m_bStarted = true;
			m_dispatcher.start();
		}
	}

	protected void handleNewLocation(final String sLocation) {
		m_field.setText(sLocation);	// important set it before checking
		
		// java.util.Observable delivers notifyObservers only while its changed flag is set, so the
		// flag is set here and cleared afterwards.
		this.setChanged();
		this.notifyObservers();	// causes parent page "changed" status to be set
		this.clearChanged();
		
		// If a login is needed and fails, nothing is scheduled and the page keeps its previous
		// completeness.
		EclipseUI ui = new EclipseUI();
		boolean bNeed = ui.needToLoginToCCRC(sLocation);
		boolean bLogin = bNeed;
		if(bNeed)
			bLogin = ui.loginToCCRC(sLocation);
		
		if(!bNeed || bLogin) {
			Display display = UiPlugin.getDisplay(null);
			// Active data queried by validatePage. Run async
			display.asyncExec(new Runnable() {
				public void run() {
					// Validate may do a cc command, so reset view state info here,
					// using the location passed in.
					if (sLocation != null)
						setClearCaseState(sLocation);
					boolean bValidate = m_page.validatePage();
					m_page.setPageComplete(bValidate);
				}
			});
		} 
    }

	public void setFileIsAViewLocation(boolean bViewLocation) {
		m_bFileIsAViewLocation = bViewLocation;
	}
	
	/**
	 * Checks run in order and the first failure sets the page error. A hidden field passes and
	 * empty text fails silently. A missing path fails, reported as an unmounted share when it is
	 * UNC, on non-Windows, and not known to be in a view. After that come view-location mode, a
	 * view root without a VOB, and the share requirement.
	 */
	public boolean validatePage() {
		synchronized(this) {
			m_page.setErrorMessage(null);
		    if(!isVisible())
				return true;
			
			String sLocation = m_field.getText();
			
			if(sLocation == null || sLocation.length() == 0)
				return false;
		    
			File f = new File(sLocation);
			if(!f.exists()) {
				PathEx path = new PathEx(sLocation);
				if(!isPathInView() && path.isUNC() && !OperatingSystem.getInstance().isWindows())	{
					MessageFormat fmt = new MessageFormat(Messages.getString("BrowseableSharedFileField.is.not.mounted"));  //$NON-NLS-1$
					m_page.setErrorMessage(fmt.format(new Object[]{sLocation}));
					return false;
				}
		    
			    String s = Message.fmt(Messages.getString("BrowseableSharedFileField.does.no.exist"), f.getPath());  //$NON-NLS-1$
			    m_page.setErrorMessage(s);
				return false;
		    }
		
		    // In view-location mode only the view check decides, and a path not yet queried
		    // passes; the VOB and share checks are skipped.
		    if(m_bFileIsAViewLocation) {
		    	if(couldPathBeInView())
		    		return true;
		    	
				String s = Message.fmt(Messages.getString("BrowseableSharedFileField.is.not.in.a.view"), f.getPath());  //$NON-NLS-1$
				m_page.setErrorMessage(s);
		    	return false;
		    }
		    	
			if(m_bViewButNoVOB) {
				m_page.setErrorMessage(Messages.getString("BrowseableSharedFileField.the.selected.location.is.in.a.view.but.not.a.vob"));		    	 //$NON-NLS-1$
				return false;
			}
				
			if(sLocation == null || sLocation.length() == 0)
				return false;
		    
			// if its a fileShare has to be shared
			if(!isPathInView()) {
				// Outside a view, Windows needs a shared folder. Other systems rely on
				// m_bFileIsAMountedShare, which stays false until setClearCaseState has run, so a
				// new path fails until that update lands and validation repeats.
				if(OperatingSystem.getInstance().isWindows()) {
					PathEx path = new PathEx(sLocation);
					boolean bShared = path.isSharedAndNotInClearCase();
					if(!bShared) {
						MessageFormat fmt = new MessageFormat(Messages.getString("BrowseableSharedFileField.is.not.shared"));  //$NON-NLS-1$
				    	m_page.setErrorMessage(fmt.format(new Object[]{sLocation}));
				    	return false;
					}
				} else {					
					// on Linux/Unix, we can support either of the following options:
					// 1) a fileshare, mounted on this machine
					// 2) a directory in a view
					if(!m_bFileIsAMountedShare) {						
						MessageFormat fmt = new MessageFormat(Messages.getString("BrowseableSharedFileField.is.not.shared.Linux"));  //$NON-NLS-1$
				    	m_page.setErrorMessage(fmt.format(new Object[]{sLocation}));
						return false;
					}
				}
			}
			
			return true;
		}
	}

	
	/**
	 * Optimistic check: false only once ClearCase has been queried and has reported the path as
	 * outside a view.
	 */
	protected boolean couldPathBeInView() {
		if(m_bPathInViewKnown && !m_bPathInView) {
			return false;
		}

		return true;		
	}
	
	/**
	 * Pessimistic counterpart: true only once a query has reported the path as inside a view.
	 */
	protected boolean isPathInView() {
		if(m_bPathInViewKnown && m_bPathInView) {
			return true;
		}
		return false;		
	}

	/**
	 * Flags a location that is exactly the root of its view, for example view "/view/v1" with
	 * location "/view/v1". "/view/v1/vobA", a location in no view, or a ClearCaseException all
	 * leave the flag false.
	 */
	protected void determineIfNoVob(String sLocation) {
		m_bViewButNoVOB = false;
		
		try {
			String sView = SourceControlManager.getInstance().getViewContaining(sLocation);
			if(sView == null || sView.length() == 0) {
				synchronized(this) {
					m_bViewButNoVOB = false;
				}
				return;
			}
			
			Path pathView = new Path(sView);
			Path pathLocation = new Path(sLocation);
			
			synchronized(this) {
				if(pathLocation.equals(pathView)) {
					// no VOB specified
					m_bViewButNoVOB = true;
				} else {
					m_bViewButNoVOB = false;
				}
			}
		} catch(ClearCaseException ex) {
		}
	}

	/*
	 *  presumes that sLocation is a directory
	 */
	public String getViewRelativeOrUNCPath(String sLocation) {
		// Null comes back as null. State is refreshed on the calling thread, and a view path
		// becomes relative to its view root ("" for the root), with the page re-validated. A
		// non-Windows path is resolved through SMBMount. A Windows path becomes UNC, or the input
		// is kept if conversion throws.
		try {
			if(sLocation == null)
				return sLocation;
			
			this.setClearCaseState(sLocation);			

			if(m_bPathInView) {
				String sView = SourceControlManager.getInstance().getViewContaining(sLocation);
				Path pathView = new Path(sView);
				Path pathLocation = new Path(sLocation);
				if(pathLocation.equals(pathView)) {
					// no VOB specified
					sLocation = ""; //$NON-NLS-1$
				} else {
			    	Path relative = pathLocation.getPathRelativeTo(pathView);
					sLocation = relative.toString();
				}				
				
				m_page.setPageComplete(m_page.validatePage());
				return sLocation;
			}
			
			if(!OperatingSystem.getInstance().isWindows()) {
				// on unix, sLocation could be a local mounted path
				return SMBMount.getInstance().resolveMountedPathToSharePath(sLocation);
			}
			
			String sUNC = ""; //$NON-NLS-1$
			try {
				PathEx path = new PathEx(sLocation);
				path = path.toUNC();
				sUNC = path.toString();
			} catch(RepositoryException ex) {
				return sLocation;
			}
			
			return sUNC;

		} catch(ClearCaseException ex) {
		}
		return sLocation;
	}
	
	public void setClearCaseState() {
		setClearCaseState(getText());
	}

	/**
	 * Runs under the instance lock, which validatePage also takes, so validation cannot run while
	 * these flags change. Share membership is asked only on non-Windows for paths outside a view,
	 * and with set-view active the root File.separator counts as in a view.
	 */
	private void setClearCaseState(String sLocation) {
		try {
			synchronized(this) {
				boolean bPathInView = SourceControlManager.getInstance().isDirInView(sLocation);

				boolean bMountedShare = false;
				if(!bPathInView && !OperatingSystem.getInstance().isWindows()) {					
					bMountedShare = SMBMount.getInstance().isInShare(sLocation);
				}
				
				boolean bUnixSetViewIsActive = false;
				m_bPathInView = bPathInView;
				m_bFileIsAMountedShare = bMountedShare;
				bUnixSetViewIsActive = SourceControlManager.getInstance().isSetViewActive();
				if(bUnixSetViewIsActive && sLocation.equals(File.separator)) {
					m_bPathInView = true;
				}
				
				determineIfNoVob(sLocation);
				// Set last, so a ClearCaseException thrown earlier leaves m_bPathInViewKnown at
				// its previous value.
				m_bPathInViewKnown = true;
			}
		} catch(ClearCaseException ex) {
		}
	}
	
	/**
	 * Called for every edit of the text. The login is checked on the UI thread, then the ClearCase
	 * query is handed to the shared dispatcher, and only the validation comes back to the display
	 * thread.
	 */
	private void handleNewLocation() {
		// This could cause system dialog and deadlock, so handle async
		final String sLocation = getText();
		EclipseUI ui = new EclipseUI();
		boolean brc = !ui.needToLoginToCCRC(sLocation);
		if(!brc)
			brc = ui.loginToCCRC(sLocation);
		if(brc) {
			Thread t = new Thread(new Runnable() {
					public void run() {
					setClearCaseState(sLocation);
					Display display = UiPlugin.getDisplay(null);
					display.asyncExec(new Runnable() {
						public void run() {
							boolean bValidate = m_page.validatePage();
							m_page.setPageComplete(bValidate);
						}
					});
	            }

			});
			
			m_dispatcher.dispatch(t);
		}
	}

	/**
	 * Reads the flag without checking m_bPathInViewKnown, so the result is false until a state
	 * query has marked the path as in a view.
	 */
	public boolean isInClearCase() {
		synchronized(this) {
			return m_bPathInView;
		}
	}
	
	public void createControl(Composite parent, String sLabel, String sBrowse, int nStyle, int nColumns) {
		createControlInternal(parent, sLabel, sBrowse, nStyle, nColumns);	
	}

 	/**
 	 * Unlike in the parent, edits go to the no-argument handleNewLocation through the dispatcher,
 	 * while the browse button still ends in the overriding handleNewLocation(String) through
 	 * handleLocationBrowseButtonPressed.
 	 */
 	private void createControlInternal(Composite parent, String sLabel, String sBrowse, int nStyle, int nColumns) {
		
		SelectionAdapter selectionAdapter = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleLocationBrowseButtonPressed();
			}
		};
		
		super.createControl(parent, sLabel, "", sBrowse, selectionAdapter, nStyle, nColumns);

		Text text = m_field.getTextWidget();
		if(!text.isDisposed()) {
			m_field.getTextWidget().addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					handleNewLocation();
				}
			});
		}

	}

 	public void createControl(Composite parent, String sLabel, String sBrowse, int nColumns) {
		createControlInternal(parent, sLabel, sBrowse, SWT.NONE, nColumns);
	}
 	
}
