/*
 * A labelled text field for a directory path, with an optional Browse button that opens a
 * directory chooser. Picking a directory or typing in the field ends in handleNewLocation, which
 * re-checks the owning page on the display thread and sets its completeness from the result. As an
 * Observer, the field can take its fallback chooser start directory from another such field's
 * text. createControl creates the widgets and must run before the other methods.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class BrowseableFileField extends BrowseableField implements Observer {
    
    String m_sDefaultFilterPath = null;
    
    public BrowseableFileField(BasePage page) {
    	super(page);
    }
    
    public void setDefaultFilterPath(String sFilterPath) {
    	m_sDefaultFilterPath = sFilterPath;
    }
    
    public boolean isVisible() {
		if(m_field != null) {
			Text text = m_field.getTextWidget();
			if(!text.isDisposed())
				return text.isVisible();
		}
		return false;
	}
	/**
	 * Treats a missing or disposed text widget as read-only; otherwise read-only means the text is
	 * not editable.
	 */
	public boolean isReadOnly() {
		if(m_field != null) {
			Text text = m_field.getTextWidget();
			if(text.isDisposed())
				return true;
			return !text.getEditable();
		}
		return true;
	}
    /**
     * Only another BrowseableFileField is honored: its current text becomes this field's default
     * filter path, and other observables are ignored.
     */
    public void update(Observable o, Object arg) {
        
        if(o instanceof BrowseableFileField) {
            BrowseableFileField f = (BrowseableFileField) o;
            m_sDefaultFilterPath =  f.getText();
        }
    }
    
    public void setReadWrite() {
        Text text = m_field.getTextWidget();
        if(!text.isDisposed()) {
            text.setEditable(true);
            if (m_browseButton != null) {
            	m_browseButton.setVisible(true);
            }
        }
    }
    /**
     * Unlike setReadOnly, this leaves the browse button as it is, so a path can still be picked
     * but not typed.
     */
    public void setBrowseOnly() {
        Text text = m_field.getTextWidget();
        if(!text.isDisposed()) {
            text.setEditable(false);
        }
    }
    public void setReadOnly() {
        Text text = m_field.getTextWidget();
        if(!text.isDisposed()) {
            text.setEditable(false);
            
            if(m_browseButton!= null) {
            	m_browseButton.setVisible(false);
            }
        }
    }
    
    /**
     * Routed through handleNewLocation so that subclasses overriding it decide how the new
     * location is stored and checked.
     */
    public void setText(String sLocation) {
    	handleNewLocation(sLocation);
    }
    
    protected void handleNewLocation(final String sLocation) {
		final Display display = UiPlugin.getDisplay(null);
		display.asyncExec(new Runnable() {
			public void run() {
				notifyObservers();
				m_page.setPageComplete(m_page.validatePage());
			}
		});
    }
    
	/**
	 * The chooser starts at the nearest existing ancestor of the typed path, or of the default
	 * filter path when the typed one has none; if neither resolves, a null start is passed on.
	 */
	public void handleLocationBrowseButtonPressed() {
		String sFilterPath = null;
		if (m_field != null)
			sFilterPath = setFilterPath(m_field.getText());
		if (sFilterPath == null) {
			sFilterPath = setFilterPath(m_sDefaultFilterPath);
		}

		Shell shell = ServicesPlugin.getShell();
		DirectoryDialog dialog = new DirectoryDialog(shell, SWT.APPLICATION_MODAL);
		dialog.setFilterPath(sFilterPath);
		String sLocation = dialog.open();
		if (sLocation != null) {
			m_field.getTextWidget().setText(sLocation);
			handleNewLocation(sLocation);
		}
	}
    
	/**
	 * Walks up parent directories until one exists; for example "/data/new/sub", where only
	 * "/data" exists, gives "/data". An existing path comes back as given, and null comes back
	 * when no ancestor exists.
	 */
	protected String setFilterPath(String sFilterPath) {
		if (sFilterPath == null)
			return null;

		File file = new File(sFilterPath);
		while (file != null && !file.exists()) {
			file = file.getParentFile();
			if (file != null)
				sFilterPath = file.getAbsolutePath();
		}
    
		if (file == null)
			return null;
    
		return sFilterPath;
    }
	
	/**
	 * Empty text fails without a message, while a path that does not exist fails with an error
	 * shown on the page.
	 */
	public boolean validatePage() {
		String sLocation = m_field.getText();
		if(sLocation == null || sLocation.length() == 0)
			return false;

		File f = new File(sLocation);
		if(!f.exists()) {
		    String s = Message.fmt(Messages.getString("BrowseableSharedFileField.does.no.exist"), f.getPath());  //$NON-NLS-1$
		    m_page.setErrorMessage(s);
		    return false;
		}

		return true;
	}
	
	/**
	 * Needs createControl to have been called with a non-empty browse label, since only then are
	 * the label field and the browse button created.
	 */
	public void setVisible(boolean bVisible) {
		
		m_labelField.setVisible(bVisible);
		m_field.setVisible(bVisible);
		m_browseButton.setVisible(bVisible);
			
	}

	public void setAdapter(SelectionAdapter adapter) {
		m_browseButton.addSelectionListener(adapter);
	}
	
	/**
	 * Starts with an empty default and no text style; the button opens the directory chooser, and
	 * every edit passes the current text to handleNewLocation.
	 */
	public void createControl(Composite parent, String sLabel, String sBrowse, int nColumns) {
		
		SelectionAdapter selectionAdapter = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleLocationBrowseButtonPressed();
			}
		};
		
		super.createControl(parent, sLabel, "", sBrowse, selectionAdapter, SWT.NONE, nColumns);

		Text text = m_field.getTextWidget();
		if(!text.isDisposed()) {
			text.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					handleNewLocation(getText());
				}
			});
		}


	}

	
}
