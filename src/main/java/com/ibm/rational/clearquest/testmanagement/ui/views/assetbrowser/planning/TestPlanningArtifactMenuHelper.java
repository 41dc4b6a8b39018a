/*
 * Builds the right-click menu for the test planning asset browser, from the current selection and
 * its provider location. addActionsToContextMenu is the single public entry point and calls the
 * private add* helpers in a fixed order, which sets where each entry and separator appears in the
 * menu. The helpers share the viewer panel given to the constructor, and the rename action is
 * taken from whatever setRenameAction stored last. createJFaceActionsForArtifacts overrides the
 * superclass hook so that LB_MODIFY action widgets are dropped from file-location selections
 * before the superclass turns the widgets into menu entries.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactImpl;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CMAPIChain;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactMenuHelper;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactStructuredViewerRefreshAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel;
import com.ibm.rational.clearquest.testmanagement.ui.views.ExpandAllAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserPanelContainer;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.ApplyConfigAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.ApplyIterationConfigTestCaseAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.ApplyIterationTestCaseAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.ApplyIterationTestPlanAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.AttributeCreateAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.ConfigurationCreateAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.EditFileLocationAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.FolderCreateAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.LoginToCCRCAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.MoveToFolderAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.RegisterFileLocationAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.ShowConfiguredTestCaseAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.TestRecordCreateAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.ui.details.ShowDetailsPopupAction;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.emfcommandhelper.PropertyAction;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.ActionExtensionProvider;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TreeViewer;

public class TestPlanningArtifactMenuHelper extends ArtifactMenuHelper  {
	
	/**
	 * @param artifactViewerPanel
	 */
	public TestPlanningArtifactMenuHelper(ArtifactViewerPanel artifactViewerPanel) {
        super();
        // Kept for every later menu build: it supplies the structured viewer for refresh and
        // expand-all, and it is wrapped in TestAssetBrowserPanelContainer instances for the create
        // actions and action extensions.
        this.artifactViewerPanel_ = artifactViewerPanel ;
	}
	
    /** Artifact viewer panel. */
    private ArtifactViewerPanel artifactViewerPanel_;
    
 	/**
 	 * Stays null until setRenameAction is called; while it is null, no rename entry is added to
 	 * the menu.
 	 */
 	protected IAction renameAction_;
 	
    /**
     * Adds nothing for a null or empty selection. The order of additions is: apply configuration,
     * then configured test cases, file location registration and creator actions for a single
     * selection, then edit actions and superclass actions, then refresh, expand all, move, rename,
     * extensions, apply iteration and finally properties.
     */
    public void addActionsToContextMenu( Collection selItemList, IMenuManager mgr )
    {
    	// The session is only set when the provider location authenticates through CQAuth; if it
    	// stays null, the creator loop below never runs.
    	CQSession s = null;
        if (selItemList != null && selItemList.size() != 0)
        {
        	// This flag gates every entry that needs real artifacts, as opposed to other tree
        	// nodes such as file location placeholders.
        	boolean isArtifact = isSelectedItemArtifacts(selItemList);
        	        	
        	// Only the first selected item supplies the provider location and the creator context,
        	// so the code assumes a multi-selection shares one location.
        	Object o = selItemList.iterator().next();
            ProviderLocation pl = TestAssetBrowserUtil.getProviderLocation(o);
            
            if (isArtifact) {
            	addApplyConfigurationAction(mgr, pl, selItemList);
            }
        
        	// Creator related actions handling...
            if (selItemList.size() == 1) {
            	addShowConfiguredTestCasesAction(mgr, pl, o);
            	addRegisterFileLocationAction(mgr, o);
            	
                if ( pl != null ) {
                    Collection cNames = TestAssetBrowserUtil.getArtifactCreatorNames(o);
                    if ( null != cNames && cNames.size() != 0 ) {
                        Iterator ii = cNames.iterator();
                     // One container is shared by every configuration and attribute create action
                     // built in this loop.
                     TestAssetBrowserPanelContainer testBrowserPanelContainer = new TestAssetBrowserPanelContainer(artifactViewerPanel_);
                        if( pl.getAuthentication() instanceof CQAuth ) {                     	
                         s = ((CQAuth)pl.getAuthentication()).getCQSession();
                         while (ii.hasNext() && s != null ) {
                             String aName = (String)ii.next();
                             // When no display name is registered, the raw record type name is
                             // used as the label and compared against the creator constants.
                             String cName = TestAssetBrowserUtil.getArtifactCreatorDisplayName(aName);
                             if( cName == null ){
                            	 cName = aName;
                             }                                   
                             // These six container record types get a folder-create action for
                             // their own type. This if is separate from the TMFolder if/else
                             // below, so these names also reach that else branch and can add a
                             // second, type-specific create entry.
                             if ( aName.equals("TMAssetRegistry") ||
                            	  aName.equals("TMComputer") ||
                            	  aName.equals("TMComputerGroup") ||
                            	  aName.equals("TMConfiguration") ||
                            	  aName.equals("TMIteration") ||
                            	  aName.equals("TMTestSuite") ) {
                                 CQArtifact parentArt = TestAssetBrowserUtil.getParentArtifact(o);
                                 // With no parent artifact the folder is created with an empty
                                 // parent key rather than a null one.
                                 String sParentAR = "";
                                 if (parentArt != null) {                                	 
                                	 sParentAR = parentArt.getPrimaryKeyAttribute().getValue().toString();
                                 }                        
     	                        // Folder creation is offered only when the provider location's
     	                        // schema contains a folder artifact type.
     	                        if ( TestAssetBrowserUtil.containsFolderArtifactType(pl)) {
     	                            mgr.add(new FolderCreateAction(pl, aName, sParentAR));
     	                        }
                             } 
                             // For a TMFolder creator the selection is the folder itself, and its
                             // FolderType attribute decides which record type can be created
                             // inside it.
                             if ( aName.equals("TMFolder") ) {
                            	 CQArtifact artifact = (CQArtifact)o;
                            	 String arType="";
	                             // If reading FolderType throws ProviderException, control jumps
	                             // straight to the empty handler, so neither the folder-create
	                             // action nor the record-create action is added.
	                             try {
	                            	arType = artifact.getAttributeAsString("FolderType"); 
	                            	// Adds a folder-create action that takes the folder artifact
	                            	// itself as its parent, for a subfolder of the same folder
	                            	// type.
	                            	mgr.add(new FolderCreateAction(pl, arType, artifact)); 
	                            	 
	                            	String foldersCreatorDisplayName = TestAssetBrowserUtil.getArtifactCreatorDisplayName(arType);
	     	                        if ( TestAssetBrowserUtil.containsFolderArtifactType(pl)) {
	     	                        	// A null display name falls back to the FolderType value,
	     	                        	// in the same way as for aName above.
	     	                        	if(foldersCreatorDisplayName == null) {
	     	                        		foldersCreatorDisplayName = arType;
	     	                        	}
	     	                        	
	     	                        	// A configuration folder gets a configuration-create
	     	                        	// action bound to that folder. Any other folder type gets
	     	                        	// a record-create action, but only when the session allows
	     	                        	// submitting that type.
	     	                        	if (foldersCreatorDisplayName.equals(TestAssetBrowserConstants.TM_TEST_CONFIGURATION_CREATOR_DISPLAY_NAME)) {
	     	                        		ConfigurationCreateAction configurationCreateAction = new ConfigurationCreateAction(pl, foldersCreatorDisplayName, testBrowserPanelContainer);
	     	                        		configurationCreateAction.setFolder(artifact);
	     	                        		mgr.add(configurationCreateAction);
	     	                            } else {
		     	                        	try {
			     	                            // CanSubmit is checked against the record type name,
			     	                            // not the display name. A CQException prints a stack
			     	                            // trace and adds nothing for this type.
			     	                            if (s.CanSubmit(arType)){
			     	                            	mgr.add( new TestRecordCreateAction(pl, o, artifact, arType, foldersCreatorDisplayName )); 
			     	                            }
			     	                        } catch (CQException e) {
			     	                            e.printStackTrace();
			     	                        }
	     	                            }                                    
	     	                        }                                    
		                           } catch (ProviderException e) {
		                             }
                             } else {
	                             // The comparison uses the display name. For example, a creator
	                             // whose display name equals the test configuration constant gets
	                             // a ConfigurationCreateAction, one equal to the attribute
	                             // constant gets an AttributeCreateAction, and every other one
	                             // gets a TestRecordCreateAction gated by CanSubmit on its raw
	                             // name.
	                             if (cName.equals(TestAssetBrowserConstants.TM_TEST_CONFIGURATION_CREATOR_DISPLAY_NAME)) {
		                                mgr.add(new ConfigurationCreateAction(pl, cName, testBrowserPanelContainer));
		                            } else if (cName.equals(TestAssetBrowserConstants.TM_CONFIGURATION_ATTRIBUTE_CREATOR_DISPLAY_NAME)) {
		                                mgr.add(new AttributeCreateAction(pl, cName, testBrowserPanelContainer));
		                            } else {
		                            	try {
			                                if (s.CanSubmit(aName)){                                            	
			                                	// A null folder argument is passed here, unlike the
			                                	// folder branch, which passes the folder artifact.
			                                	mgr.add( new TestRecordCreateAction(pl, o, null, aName, cName )); 
			                                }
			                            } catch (CQException e) {
			                            	e.printStackTrace();
			                            }
		                            }                                		
                             }
                         }
                       }
                   }
                }
            }            
            // The edit actions come first. A separator follows, then the superclass's artifact
            // actions, then another separator, which keeps the inherited entries in their own
            // group.
            if (isArtifact) {
            	addEditConfigurationCreateAction(mgr,selItemList);
            	addEditAttributeCreateAction(mgr,selItemList);
            	addEditFileLocationAction(mgr,selItemList);
		        mgr.add(new Separator());
	            
	            super.addActionsToContextMenu(selItemList, mgr);
                mgr.add(new Separator());
           
            }
		    // Refresh and expand all are added for every non-empty selection, whether it holds
		    // artifacts or not.
		    addRefreshAction(mgr, selItemList);   
	        addShowExpandAllAction(mgr, selItemList);       
	              
            if (isArtifact) {
            	addMoveToFolderAction(mgr, selItemList);            
            }            
            // The rename action comes from outside through setRenameAction and is added without
            // any check on the selection.
            if( renameAction_ != null ){
            	mgr.add(renameAction_);
            }
            mgr.add(new Separator());

            
            // Extensions and apply iteration are added only for artifact selections, after the
            // separator that ends the rename group.
            if (isArtifact) {
		        addActionExtensions(mgr, selItemList);
		        addApplyIterationAction(mgr, selItemList, pl);
            }
            // The property entry, preceded by its own separator, is offered only for a single
            // selection.
            if (selItemList.size() == 1) {
            	addPropertyAction(mgr);  
            }            
        }        
    }
    
   /**
     * Adds a set of valid actions corresponding to the artifacts that are in the current selection.
     * If the current selection contains multiple objects, a context menu option is added based on 
     * the selected objects that match specific criteria.
     * 
     * @param mgr The context menu manager		
     * @param selItemList The current selection
     */
    private void addApplyConfigurationAction(IMenuManager mgr, ProviderLocation pl, Collection selItemList) {
        // Every selected item must be a TMTestCase. The session must also allow submitting
        // TMConfiguredTestCase. A missing CQAuth session or a CQException adds nothing.
        if ( isCommonArtifactType(selItemList, "TMTestCase") ) {
        	 CQSession s=null;
                try {
                	s = pl.getAuthentication() instanceof CQAuth ? ((CQAuth)pl.getAuthentication()).getCQSession() : null;
                    if (s != null && s.CanSubmit("TMConfiguredTestCase")) {
                    	 mgr.add(new ApplyConfigAction(selItemList,pl));
                    }
                } catch (CQException e) {
               }          
        }	
    }
    
    /**
     * Adds expand all action 
     * 
     * @param mgr The context menu manager		
     * @param selectedObjects The current selection
     */
    private void addShowExpandAllAction(IMenuManager mgr, Collection selectedObjects){
    	// The viewer is cast to TreeViewer, so this helper relies on the panel's structured viewer
    	// being a tree.
    	mgr.add(new ExpandAllAction(selectedObjects, (TreeViewer)(artifactViewerPanel_.getStructuredViewer())));
    } 
    
    private void addShowConfiguredTestCasesAction(IMenuManager mgr, ProviderLocation pl, Object o) {
        // Non-artifact nodes, such as transient item providers, never get this action.
        if(!(o instanceof CQArtifact))
            return;
        
        CQArtifact selectedArtifact = (CQArtifact) o;
        if(TestAssetBrowserUtil.isIteration(selectedArtifact) || 
                TestAssetBrowserUtil.isConfiguration(selectedArtifact) || 
                TestAssetBrowserUtil.isTestSuite(selectedArtifact)){
            
            // Added only for iterations, configurations and test suites, and always followed by a
            // separator that sets it apart from the entries after it.
            mgr.add(new ShowConfiguredTestCaseAction(selectedArtifact, (CQProviderLocation) pl));
            mgr.add(new Separator());
        }
    }
       
    /**
     * Adds refresh action for this viewer
     * 
     * @param mgr The context menu manager
     * @param selectedObjects The current selection
     */
    private void addRefreshAction(IMenuManager mgr, Collection selectedObjects) {
        // The selection is copied into a new Vector, so the refresh action gets its own List
        // rather than the caller's Collection.
        List objs = new Vector();
        objs.addAll(selectedObjects);
        ArtifactStructuredViewerRefreshAction refreshAction = new ArtifactStructuredViewerRefreshAction(artifactViewerPanel_.getStructuredViewer(), objs);
        mgr.add(new Separator());
        mgr.add(refreshAction);
    }
    
    /**
     * Adds an apply iteration action if all the selected artifacts are of the same type
     * (Test Cases, Test Plans or Configured Test Cases), belong to the same asset registry,
     * are mastered locally and are modifiable
     * 
     * @param menu_manager The context menu manager
     * @param selectedObjects The current selection
     */
    private void addApplyIterationAction(IMenuManager menu_manager, Collection selectedObjects, ProviderLocation pl) {
        
        // If the selected objects are Test Cases, we have an Apply Iteration Test Case Action
        if ( isCommonArtifactType(selectedObjects, "TMTestCase") &&
             TestAssetBrowserUtil.allArtifactsBelongToSameAssetRegistry(selectedObjects) &&
	         TestAssetBrowserUtil.isAllMasteredLocally(selectedObjects) &&
             TestAssetBrowserUtil.allArtifactsModifiable(selectedObjects)){
            // The three checks form an else-if chain, so at most one apply-iteration action is
            // added. All four conditions must hold; a mixed selection of test cases and test plans
            // gets none.
            ApplyIterationTestCaseAction action = new ApplyIterationTestCaseAction(selectedObjects, pl);
            menu_manager.add(action);
        }
        
        // If the selected objects are Test Plans, we have an Apply Iteration Test Plan Action
        else if ( isCommonArtifactType(selectedObjects, "TMTestPlan") &&
                  TestAssetBrowserUtil.allArtifactsBelongToSameAssetRegistry(selectedObjects) &&
                  TestAssetBrowserUtil.isAllMasteredLocally(selectedObjects) &&
                  TestAssetBrowserUtil.allArtifactsModifiable(selectedObjects)){
            ApplyIterationTestPlanAction action = new ApplyIterationTestPlanAction(selectedObjects, pl);
            menu_manager.add(action);   
        }
        
        // If the selected objects are Configured Test Cases, we have an Apply Iteration Config Test Case Action
        else if ( isCommonArtifactType(selectedObjects, "TMConfiguredTestCase") &&
                  TestAssetBrowserUtil.allArtifactsBelongToSameAssetRegistry(selectedObjects) &&
                  TestAssetBrowserUtil.isAllMasteredLocally(selectedObjects) &&
                  TestAssetBrowserUtil.allArtifactsModifiable(selectedObjects)){
            ApplyIterationConfigTestCaseAction action = new ApplyIterationConfigTestCaseAction(selectedObjects, pl);
            menu_manager.add(action);
            // Only the configured test case variant adds a trailing separator.
            menu_manager.add(new Separator());   
        }
    }

    
    /**
     * Adds the RegisterFileLocation action (and the CCRC login action when CCRC is installed) to context menu
     * 
     * @param menu_manager The context menu manager
     * @param obj The selected object
     */
    private void addRegisterFileLocationAction(IMenuManager menu_manager, Object obj) {
        // Only file-location placeholder nodes qualify. The register action is bound to the
        // placeholder's parent artifact, not to the placeholder itself.
        if(obj instanceof TestFileLocationTransientItemProvider){
            TestFileLocationTransientItemProvider fileLocation = (TestFileLocationTransientItemProvider) obj;
            CQArtifact parent = fileLocation.getParentArtifact();            
            menu_manager.add(new RegisterFileLocationAction(parent));

           // The CCRC login entry is offered only when CCRC is detected as installed.
           if (CMAPIChain.isCCRCInstalled()){
                menu_manager.add(new LoginToCCRCAction());
            }
        }
    }
        
    /**
     * Adds the moveArtifactToFolderAction to context menu
     * Now displays only for Folderable Artifact types
     * 
     * @param menu_manager The context menu manager
     * @param selectedObjects The current selection
     */
    private void addMoveToFolderAction(IMenuManager menu_manager, Collection selectedObjects) {
        // Any selection that is not exactly one item is rejected before the cast below.
        if(selectedObjects.size()!=1)
            return;
        // The cast to CQArtifactImpl means this helper relies on the single selected item being
        // that implementation class.
        CQArtifactImpl cqArtifact = (CQArtifactImpl)selectedObjects.iterator().next();
        // Moving to a folder needs the artifact type to be folderable and the record to be
        // mastered locally.
        if(TestAssetBrowserUtil.isFolderable(cqArtifact) && TestAssetBrowserUtil.isMasteredLocally(cqArtifact)){
            MoveToFolderAction action = new MoveToFolderAction(cqArtifact, (CQProviderLocation)TestAssetBrowserUtil.getProviderLocation(cqArtifact));
            menu_manager.add(action);
        }
    }

    /**
     * Adds the EditFileLocationAction to context menu
     *  
     * @param menu_manager The context menu manager
     * @param selectedObjects The current selection
     */
    private void addEditFileLocationAction(IMenuManager menu_manager, Collection selectedObjects) {
        if(selectedObjects.size()!=1){
            return;
        }
        
        // The item is cast to CQArtifact without a type check, which relies on the caller having
        // already confirmed an artifact selection.
        CQArtifact theArtifact = (CQArtifact)selectedObjects.iterator().next();
        // All three conditions must hold: it is a file location, it is mastered locally and it is
        // modifiable.
        if (TestAssetBrowserUtil.isFileLocation(theArtifact) && 
            TestAssetBrowserUtil.isMasteredLocally(theArtifact) &&
            TestAssetBrowserUtil.isModifiable(theArtifact)){
                menu_manager.add(new EditFileLocationAction(theArtifact));
        }        
    }
    

    /**
     * Adds the ConfigurationCreateAction to context menu
     * Now displays only for Configuration Artifact types
     * 
     * @param menu_manager The context menu manager
     * @param selectedObjects The current selection
     */
    private void addEditConfigurationCreateAction(IMenuManager menu_manager, Collection selectedObjects) {
        // The same single-selection rule as the other edit helpers applies, so a multi-selection
        // never gets this entry.
        if(selectedObjects.size()!=1)
            return;
        CQArtifact configArtifact = (CQArtifact)selectedObjects.iterator().next();
        if(TestAssetBrowserUtil.isConfiguration(configArtifact) && TestAssetBrowserUtil.isMasteredLocally(configArtifact)
                && TestAssetBrowserUtil.isModifiable(configArtifact)){
            
            // This call passes the selected configuration as a fourth argument, which the
            // three-argument creator calls in addActionsToContextMenu do not. Each call gets a new
            // panel container.
            ConfigurationCreateAction action = new ConfigurationCreateAction(configArtifact.getProviderLocation(),
                    TestAssetBrowserConstants.TM_TEST_CONFIGURATION_CREATOR_DISPLAY_NAME,
                    new TestAssetBrowserPanelContainer(artifactViewerPanel_),            
                    configArtifact);

            menu_manager.add(action);
        }
    }
    
    
    /**
     * Adds the EditAttributeCreateAction to context menu
     * Now displays only for Attribute Artifact types
     * 
     * @param menu_manager The context menu manager
     * @param selectedObjects The current selection
     */
        private void addEditAttributeCreateAction(IMenuManager menu_manager, Collection selectedObjects) {
            // Rejects any selection that is not exactly one item, as the other edit helpers do.
            if(selectedObjects.size()!=1)
                return;
            CQArtifact attributeArtifact = (CQArtifact)selectedObjects.iterator().next();
            if(TestAssetBrowserUtil.isConfigurationAttribute(attributeArtifact) && 
               TestAssetBrowserUtil.isMasteredLocally(attributeArtifact) &&
               TestAssetBrowserUtil.isModifiable(attributeArtifact)){
                
                // Passes the selected attribute artifact as a fourth argument, unlike the creator
                // path. It also uses the attribute creator display name constant, not the
                // artifact's own label.
                AttributeCreateAction action = new AttributeCreateAction(attributeArtifact.getProviderLocation(),
                        TestAssetBrowserConstants.TM_CONFIGURATION_ATTRIBUTE_CREATOR_DISPLAY_NAME,
                        new TestAssetBrowserPanelContainer(artifactViewerPanel_),
                        attributeArtifact);                            
                menu_manager.add(action);
        }
    }

    /**
     * Adds the PropertyAction
     *  
     * @param menu_manager The context menu manager
     */
    private void addPropertyAction(IMenuManager menu_manager){
        // The separator keeps the property entry apart from the extension and apply-iteration
        // entries above it.
        menu_manager.add(new Separator());
        menu_manager.add(new PropertyAction(WorkbenchUtils.getActiveWorkbenchPage()));
    }

    /**
     * Add Action extensions
     * Clients can add actions (extensions) to the context menu
     * 
     * @param menu_manager
     * @param selectedObjects
     */
    private void addActionExtensions(IMenuManager menu_manager, Collection selectedObjects) {
       // Extension providers come from the problem tracking UI plugin's registry. A null or empty
       // list adds nothing.
       List actionExtensionProviders = ProblemTrackingUIPlugin.getDefault().getArtifactActionProviderList();
       boolean addSeparator = false;
       if (actionExtensionProviders != null && actionExtensionProviders.size() > 0) {
           Iterator i = actionExtensionProviders.iterator();
           while (i.hasNext()) {
               // The flag is set for every provider, so each provider is followed by a separator
               // even when it returns no actions.
               addSeparator = true;
               ActionExtensionProvider actionExtensionProvider =
                               (ActionExtensionProvider)i.next();
               // Each provider gets a new container and its own copy of the selection as a List,
               // so whatever one provider does to its list does not reach the next.
               TestAssetBrowserPanelContainer testPanelContainer = new TestAssetBrowserPanelContainer(artifactViewerPanel_);
               List selObjs = new Vector();
               selObjs.addAll(selectedObjects);
               List actions = actionExtensionProvider.getActions(testPanelContainer, selObjs);
               if (null != actions) {
                   Iterator ii = actions.iterator();
                   //Add Actions to the Menu Manager
                   while (ii.hasNext()) {
                       Object a = ii.next();
                       // Contribution items are added as they are. Plain actions are filtered, and
                       // anything that is neither is skipped.
                       if (a instanceof IContributionItem)
                           menu_manager.add((IContributionItem)a);
                       else if (a instanceof IAction) {
                           // A ShowDetailsPopupAction is dropped only when the whole selection is
                           // TMFileLocation; every other action is added.
                           if (!this.isCommonArtifactType(selectedObjects, "TMFileLocation") ||
                        		   !(a instanceof ShowDetailsPopupAction)) {
                           menu_manager.add((IAction)a);
                           }
                       }
                   }
               }
               if (addSeparator) {
                   menu_manager.add(new Separator());
                   addSeparator = false;
               }
           }
       }
    }
    
    /**
     * Replaces any earlier rename action. Passing null removes the rename entry from later menus.
     */
    public void setRenameAction( IAction renameAction ){
    	renameAction_ = renameAction;
    }
    /**
     * Removes, in place, every widget whose CQAction type equals the given type. Widgets with a
     * null action are always kept. Matches are collected first and removed afterwards, because
     * removing while iterating would break the iterator.
     */
    protected void removeAction( Collection actionWidgetList, int type )
    {
        EList modifyWidgets = new BasicEList();
        
        Iterator ii = actionWidgetList.iterator();
        while ( ii.hasNext() )
        {
            ActionWidget widget = (ActionWidget) ii.next();
            // The action is cast to CQAction, so every non-null action in the list must be a
            // CQAction.
            if(widget.getAction() != null && ((CQAction)widget.getAction()).getType ()== type) 
	            modifyWidgets.add( widget );
        }

        ii = modifyWidgets.iterator();
        while ( ii.hasNext() )
          actionWidgetList.remove( ii.next() );
    }
    
    protected void createJFaceActionsForArtifacts (ProviderLocation pl, IMenuManager mgr, Collection actionWidgetList, Collection selItemList )
    {
       	// For file-location selections, LB_MODIFY actions are stripped before the superclass
       	// builds the menu entries.
       	if (isCommonArtifactType(selItemList, "TMFileLocation"))
    		removeAction( actionWidgetList, Constants.LB_MODIFY ); 
        // The superclass receives the caller's collection after it has been pruned, and the
        // removal persists in that collection after this call.
        super.createJFaceActionsForArtifacts( pl, mgr, actionWidgetList, selItemList );
    }

/**
 * For a single configured test case, adds an action to create a TMTestLog, but only if the session
 * allows submitting TMTestLog. A CQException adds nothing.
 */
private void addNewTestLogAction(IMenuManager mgr, Collection selItemList, ProviderLocation pl) {
	
	if(selItemList.size() == 1){
		Object o = null;
		TestAssetBrowserPanelContainer testBrowserPanelContainer;
		o =  selItemList.iterator().next();	
		if (o instanceof CQArtifact) {
			CQArtifact artifact = (CQArtifact) o;	
			if (TestAssetBrowserUtil.isConfiguredTestCase(artifact)) {
				//check if Test Log can be submitted
				CQSession session;
				try {
					session = pl.getAuthentication() instanceof CQAuth ? ((CQAuth)pl.getAuthentication()).getCQSession() : null;
					if(session != null && session.CanSubmit("TMTestLog")){
						testBrowserPanelContainer = new TestAssetBrowserPanelContainer(artifactViewerPanel_);
						TestRecordCreateAction a = new TestRecordCreateAction(artifact.getProviderLocation(),
						        o,
								 null,
								"TMTestLog",
								TestAssetBrowserConstants.TM_TEST_LOG_CREATOR_DISPLAY_NAME);
								// The whole selection is handed to the action as its artifact
								// list. The cast requires the selection Collection to be a List.
								a.setArtifactList((List) selItemList);
								mgr.add(a);
								mgr.add(new Separator());
								
					}
				} catch (CQException e) {
						
				}
			}
		}
	}
}
}
