package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.notebook.FormNotFoundException;
import com.ibm.rational.clearquest.core.notebook.FormNotebookFactory;
import com.ibm.rational.clearquest.ui.widgets.CQGuiWidgetBuilder;
import com.ibm.rational.clearquest.ui.widgets.FontSettings;
import com.ibm.rational.clearquest.ui.widgets.gtk.CQGTKGuiWidgetBuilder;
import com.ibm.rational.clearquest.ui.widgets.motif.CQMotifGuiWidgetBuilder;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.FormFactory;
import com.ibm.rational.dct.core.form.GuiBuilder;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.formfield.FormNotebook;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Composite;

/**
 * Creates forms that include CQ widgets Here is an example of how to do it:
 * <p>
 * TabForm aForm = CQFormFactory.buildForm(aComposite, anArtifactType);
 * </p>
 * 
 */
public class CQFormFactory {
    /**
     * Returns a Form configured for the ArtifactType supplied
     * 
     * @param composite
     * @param artifactType
     * @return form
     * @throws ProviderException
     * @throws FormNotFoundException
     */
    public static TabForm buildForm(Composite composite, ArtifactType artifactType)
        throws ProviderException, FormNotFoundException {
        // A null notebook means there is no form for this type, and null is returned without
        // building anything.
        FormNotebook notebook = FormNotebookFactory.getInstance().buildNotebook(artifactType);
        if (notebook == null) {
            return null;
        }
        TabForm form = buildFormFromNotebook(notebook, composite);
        if (form != null) {
            form.setFontScheme(FontSettings.getFont(artifactType.getProviderLocation()));
        }
        return form;
    }

    /**
     * Returns a form configured for the artifact supplied with values bound to the
     * supplied artifact.
     * 
     * @param composite
     * @param artifact
     * @return form
     * @throws ProviderException
     * @throws FormNotFoundException
     */
    public static TabForm buildForm(Composite composite, Artifact artifact) throws ProviderException, FormNotFoundException {
        // The false flag is passed through to buildNotebook unchanged.
        FormNotebook notebook = FormNotebookFactory.getInstance().buildNotebook(artifact, false);
        if (notebook == null) {
            return null;
        }
        TabForm form = buildFormFromNotebook(notebook, composite);
        if (form != null) {
            // The artifact is bound only after the widgets are built, so the form's values come
            // from this artifact.
            form.setArtifact(artifact);
            form.setFontScheme(FontSettings.getFont(artifact.getProviderLocation()));
        }
        return form;
    }

    /**
     * Create a TabForm with CQ controls
     * 
     * @param notebook
     * @param composite
     * @return form
     * @throws ProviderException
     */
    private static TabForm buildFormFromNotebook(FormNotebook notebook, Composite composite) throws ProviderException {
        GuiBuilder guiBuilder = null;

        // The window system picks the widget builder. Motif and GTK get their own builders, and
        // every other system uses the common one.
        if (Platform.getWS().equals("motif")) { //$NON-NLS-1$
            guiBuilder = new CQMotifGuiWidgetBuilder(composite);
        }
        else if (Platform.getWS().equals("gtk")) { //$NON-NLS-1$
            guiBuilder = new CQGTKGuiWidgetBuilder(composite);
        }
        else {
            guiBuilder = new CQGuiWidgetBuilder(composite);
        }
        FormBuilder builder = FormFactory.eINSTANCE.createFormBuilder(guiBuilder);
        // The true flag is passed through to buildTabForm unchanged.
        return builder.buildTabForm(notebook, true);
    }
}
