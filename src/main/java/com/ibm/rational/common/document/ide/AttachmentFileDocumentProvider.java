package com.ibm.rational.common.document.ide;

import org.eclipse.ui.editors.text.TextFileDocumentProvider;

/**
 * Same as TextFileDocumentProvider.
 * The class exists just to identify the editor as being an attachment editor.
 */
public class AttachmentFileDocumentProvider extends TextFileDocumentProvider
{
}
