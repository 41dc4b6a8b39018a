/*
 * Fills a JFace context menu with the actions an artifact type offers for the current selection.
 * addActionsToContextMenu accepts the selection only when it is non-empty, made wholly of Artifact
 * objects and of one artifact type. It then asks that type for the action widgets common to all
 * selected artifacts and hands them to createJFaceActionsForArtifacts. That method maps
 * separators, submenus and plain widgets to JFace items, building submenu contents each time a
 * submenu opens. addJFaceAction turns each widget into a WrappedAction bound to the selected
 * artifacts and the type's provider location.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import com.ibm.rational.dct.artifact.core.ActionSeparator;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.actions.WrappedAction;
import com.ibm.rational.dct.ui.actions.WrappedActionFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

public class ArtifactMenuHelper implements IArtifactMenuHelper {
    public void addActionsToContextMenu(Collection selectedArtifacts, IMenuManager menuManager) {
        // The order of the tests matters: the size check guards the next() call, and the
        // instanceof pass guards the Artifact casts in isBasedOnSameArtifactType.
        if (selectedArtifacts != null && selectedArtifacts.size() != 0 && isSelectedItemArtifacts(selectedArtifacts)
                && isBasedOnSameArtifactType(selectedArtifacts)) {
            ArtifactType artifactType = getArtifactType(selectedArtifacts);
            EList selectedArtifactsAsList = new BasicEList();
            selectedArtifactsAsList.addAll(selectedArtifacts);
            Collection actionWidgetList = new ArrayList();
            try {
                // On a ProviderException the list stays the empty ArrayList, so this type adds no
                // entries to the menu.
                actionWidgetList = artifactType.getCommonActionWidgetList(selectedArtifactsAsList);
            } catch (ProviderException cqdex) {
                cqdex.printStackTrace();
            }
            selectedArtifactsAsList.addAll(selectedArtifacts);
            createJFaceActionsForArtifacts(artifactType.getProviderLocation(), menuManager, actionWidgetList, selectedArtifacts);
        }
    }

    protected boolean isSelectedItemArtifacts(Collection selectedItems) {
        for (Object obj : selectedItems) {
            if (!(obj instanceof Artifact)) {
                return false;
            }
        }
        return true;
    }

    protected boolean isBasedOnSameArtifactType(Collection selectedArtifacts) {
        // The first element's type is the reference, so the caller must pass a non-empty
        // collection made only of Artifacts.
        ArtifactType currentArtifactType = ((Artifact) selectedArtifacts.iterator().next()).getArtifactType();
        for (Object obj : selectedArtifacts) {
            if (!currentArtifactType.equals(((Artifact) obj).getArtifactType())) {
                return false;
            }
        }
        return true;
    }

    protected boolean isCommonArtifactType(Collection selectedArtifacts, String artifactTypeName) {
        // The counter only marks the first element, whose provider location becomes the reference
        // that every other element must equal; an empty collection yields true.
        int i = 0;
        ProviderLocation providerLocation = null;
        for (Object obj : selectedArtifacts) {
            Artifact sel = (Artifact) obj;
            if (i == 0) {
                providerLocation = sel.getProviderLocation();
            }
            if (!sel.getArtifactType().getTypeName().equals(artifactTypeName) || !((Object) sel.getProviderLocation()).equals(providerLocation)) {
                return false;
            }
            i++;
        }
        return true;
    }

    protected ArtifactType getArtifactType(Collection selectedArtifacts) {
        return ((Artifact) selectedArtifacts.iterator().next()).getArtifactType();
    }

    protected void createJFaceActionsForArtifacts(final ProviderLocation providerLocation, IMenuManager mgr, Collection actionWidgetList, final Collection artifacts) {
        // The separator and submenu tests come before the widget test, so an object matching more
        // than one goes to the earlier branch; objects matching none are skipped.
        for (Object obj : actionWidgetList) {
            if (obj instanceof ActionSeparator) {
                mgr.add(new Separator());
            } else if (obj instanceof ActionSubMenu) {
                final ActionSubMenu subMenu = (ActionSubMenu) obj;
                MenuManager subMenuMgr = new MenuManager(subMenu.getUI().getLabel());
                mgr.add(subMenuMgr);
                // Placeholder entry so the submenu is shown before its real items are built
                subMenuMgr.add(new Action() {
                });
                // Each time the submenu opens its entries are cleared, which drops the
                // placeholder, and the listener below refills it from the submenu's own widget
                // list, recursing for nested submenus.
                subMenuMgr.setRemoveAllWhenShown(true);
                subMenuMgr.addMenuListener(new IMenuListener() {
                    public void menuAboutToShow(IMenuManager manager) {
                        ArtifactMenuHelper.this.createJFaceActionsForArtifacts(providerLocation, manager, subMenu.getActionWidgetList(), artifacts);
                    }
                });
            } else if (obj instanceof ActionWidget) {
                addJFaceAction(providerLocation, (ActionWidget) obj, mgr, artifacts);
            }
        }
    }

    protected void addJFaceAction(ProviderLocation providerLocation, ActionWidget actionWidget, IMenuManager mgr, Collection artifacts) {
        actionWidget.getUI().getLabel();
        EList artifactsAsList = new BasicEList();
        if (artifacts != null) {
            artifactsAsList.addAll(artifacts);
        } else {
            // A null artifact collection is passed on as a null list rather than an empty one.
            artifactsAsList = null;
        }
        WrappedAction action = WrappedActionFactory.getInstance().resolveAction(actionWidget, artifactsAsList, null, providerLocation, null);
        // When the factory resolves no action for the widget, nothing is added to the menu.
        if (action != null) {
            action.setEnabled(actionWidget.getEnabled());
            mgr.add(action);
        }
    }
}
