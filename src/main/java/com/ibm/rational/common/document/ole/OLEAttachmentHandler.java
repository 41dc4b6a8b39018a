/*
 * Decides whether attachments can open through a Windows OLE program registered for their
 * extension. It offers the workbench's OLE editor for a group of files only when every one
 * qualifies, reusing the single-file check.
 */
package com.ibm.rational.common.document.ole;

import com.ibm.rational.common.core.document.AttachmentOpenDelegator;

import java.util.Iterator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.PlatformUI;

public class OLEAttachmentHandler implements AttachmentOpenDelegator
{
    public boolean canOpenDocument(String fileName)
    {
        String os = Platform.getOS();
        if (!os.equals(Platform.WS_WIN32))
            return false;
        // Only the text after the last dot is looked up, so "a.tar.gz" checks "gz"; a null or
        // empty program ID means no registered handler.
        String programID = OLE.findProgramID(getFileExtension(fileName));
        if (programID != null && programID.length() > 0)
            return true;
        return false;
    } // canOpenDocument()
    
    private String getFileExtension(String filename)
    {
    	// Names without a dot, or ending in one, yield an empty extension.
    	int idx = filename.lastIndexOf('.');
    	if (idx > -1 && idx != filename.length())
    		return filename.substring(idx + 1, filename.length());
    	return "";
    }

	// Offers the OLE editor only when every file can be opened through OLE.
	public EList getEditorDescriptors(EList fileNames)
	{
		EList descs = new BasicEList();
	    for (Iterator ii = fileNames.iterator(); ii.hasNext(); )
	    {
	    	if (canOpenDocument((String)ii.next()))
	    		continue;
	    	// The first failing file ends the check with an empty list, while an empty input list
	    	// skips the loop and still offers the editor.
	    	return descs;
	    }
		IEditorDescriptor desc = getOLEEditorDescriptor();
		if (desc != null)
			descs.add(desc);	    
	    return descs;
	}
	
	private IEditorDescriptor getOLEEditorDescriptor()
	{
		IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();
		// Null when no editor has this ID, which the caller turns into an empty list.
		return registry.findEditor("com.ibm.rational.common.document.ole.OLEEditor");
	}
}
