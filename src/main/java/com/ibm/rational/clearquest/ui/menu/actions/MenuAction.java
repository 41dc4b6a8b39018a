package com.ibm.rational.clearquest.ui.menu.actions;

import com.ibm.rational.dct.artifact.core.Artifact;

import org.eclipse.jface.action.Action;

/**
 * Menu Action classes must extend this class Menu Actions are user actions that can be associated
 * to context menu items.
 */
public abstract class MenuAction extends Action {
    /**
     * Set through setArtifact; it is null until that method is called.
     */
    private Artifact artifact = null;

    public MenuAction(String text) {
        super();
        setText(text);
        // Every menu action starts disabled, and subclasses or callers must enable it.
        setEnabled(false);
    }

    /**
     * Execute the action
     */
    public abstract void run();

    /**
     * Set the artifact to be shown in this menu item
     * 
     * @param artifact
     */
    public void setArtifact(Artifact artifact) {
        this.artifact = artifact;
    }
}
