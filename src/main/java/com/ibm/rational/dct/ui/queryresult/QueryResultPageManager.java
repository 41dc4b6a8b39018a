/*
 * Builds and drives the paging bar under a query result view: navigation buttons, a page combo and
 * two count labels, split 70/30 across a sash. Each navigation action records the old page in
 * previousPage, sets currentPage, fetches that page's artifacts from the attached
 * IPaginationProvider and turns them into NodeElements. It then broadcasts them as a replace-all
 * page-change event and refreshes the toolbar. Edits and deletions made on a page are remembered
 * per page number and laid back over the rebuilt nodes whenever that page is shown again.
 * setPagedResults must attach a provider before any navigation.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.core.util.DataChangeEvent;
import com.ibm.rational.dct.core.util.DataChangeEventDispatcher;
import com.ibm.rational.dct.core.util.IPaginationProvider;
import com.ibm.rational.query.core.util.QueryResult;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class QueryResultPageManager
{
  private SashForm pageBar;
  private Button startButton;
  private Button backButton;
  private CLabel currentLabel;
  private Button forwardButton;
  private Button endButton;
  private CCombo goToPageCombo;
  private CLabel numSelected;
  private CLabel numTotal;
  /**
   * Page numbers start at 1; 0 means no provider has set a page yet.
   */
  private long currentPage = 0;
  /**
   * The page shown before the last navigation, read by getUpdatedRecordsForPreviousPage.
   */
  private long previousPage = 0;
  private long maxPages = 0;
  private IPaginationProvider pagedResults_;
  private CLabel pageLabel;
  private QueryResultView view;
  private Image topImage;
  private Image upImage;
  private Image downImage;
  private Image bottomImage;
  /**
   * Outer and inner keys are both Strings, the page number and the node's position within that
   * page's list, so page 3 row 0 is stored under "3" then "0".
   */
  private HashMap updatedPageHashMap_ = new HashMap(); //HashMap of (HashMap of Index Strings--> Artifact)
  private HashMap deletedPageHashMap_ = new HashMap(); //HashMap of (HashMap of Index Strings--> Display name)
  
  public QueryResultPageManager(SashForm pageControlBarSash, QueryResultView view)
  {
    
    // The sash gets two children below, the navigation composite first and the counts composite
    // second, matching the 70/30 weights set at the end.
    pageBar = pageControlBarSash;
    pageBar.setOrientation(SWT.HORIZONTAL);
    this.view = view;
    
    //Create the first sash container.  This one holds the page controls
    Composite navigationBar = new Composite(pageBar, SWT.BORDER);
    RowLayout rowLayout = new RowLayout();
    rowLayout.wrap = true;
    rowLayout.pack = true;
    rowLayout.type = SWT.HORIZONTAL;
    rowLayout.marginLeft = 5;
    rowLayout.marginTop = 2;
    rowLayout.marginRight = 25;
    rowLayout.marginBottom = 2;
    rowLayout.spacing = 5;
    navigationBar.setLayout(rowLayout);
    
    startButton = new Button(navigationBar, SWT.PUSH);
    RowData startData = new RowData();
    // These four images are created here and freed by the dispose listener on pageBar, so they
    // live as long as the sash.
    topImage = ImageDescriptor.createFromFile(QueryResultPageManager.class, "arrow_top.gif").createImage();
    startButton.setImage(topImage);
    startButton.setToolTipText(Messages.getString("CRView.navStartHover"));
    startButton.setLayoutData(startData);
    
    backButton = new Button(navigationBar, SWT.PUSH);
    RowData backData = new RowData();
    upImage = ImageDescriptor.createFromFile(QueryResultPageManager.class, "arrow_up.gif").createImage();
    backButton.setImage(upImage);
    backButton.setToolTipText(Messages.getString("CRView.navBackHover"));
    backButton.setLayoutData(backData);
    
    pageLabel = new CLabel(navigationBar, SWT.NONE);
    RowData pageLblData = new RowData();
    pageLabel.setText(Messages.getString("QueryResultPageManager.page.label"));
    pageLabel.setLayoutData(pageLblData);
    
    goToPageCombo = new CCombo(navigationBar, SWT.BORDER);
    RowData goToPageData = new RowData();
    goToPageData.width = 60;
    goToPageCombo.setLayoutData(goToPageData);
    
    currentLabel = new CLabel(navigationBar, SWT.NONE);
    RowData currentData = new RowData();
    currentLabel.setLayoutData(currentData);
    
    forwardButton = new Button(navigationBar, SWT.PUSH);
    RowData forwardData = new RowData();
    downImage = ImageDescriptor.createFromFile(QueryResultPageManager.class, "arrow_down.gif").createImage();
    forwardButton.setImage(downImage);
    forwardButton.setToolTipText(Messages.getString("CRView.navForwardHover"));
    forwardButton.setLayoutData(forwardData);
    
    endButton = new Button(navigationBar, SWT.PUSH);
    RowData endData = new RowData();
    bottomImage = ImageDescriptor.createFromFile(QueryResultPageManager.class, "arrow_bottom.gif").createImage();
    endButton.setImage(bottomImage);
    endButton.setToolTipText(Messages.getString("CRView.navEndHover"));
    endButton.setLayoutData(endData);
    
    //Add the total message sash to the sash form
    Composite numbersBar = new Composite(pageBar, SWT.BORDER);
    rowLayout = new RowLayout();
    rowLayout.wrap = true;
    rowLayout.pack = true;
    rowLayout.justify = false;
    rowLayout.type = SWT.HORIZONTAL;
    rowLayout.marginLeft = 5;
    rowLayout.marginTop = 2;
    rowLayout.marginRight = 5;
    rowLayout.marginBottom = 2;
    rowLayout.spacing = 5;
    numbersBar.setLayout(rowLayout);
    
    numTotal = new CLabel(numbersBar, SWT.NONE);
    RowData numTotalData = new RowData();
    numTotal.setLayoutData(numTotalData);
    
    numSelected = new CLabel(numbersBar, SWT.NONE);
    RowData numSelData = new RowData();
    numSelected.setLayoutData(numSelData);
    
    // Controls start hidden and disabled (maxPages is 0) until setPagedResults attaches a
    // provider.
    pageBar.setWeights(new int[]{70,30});
    addSelectionListeners();
    setPageControlVisibility(false);
    updateToolbar();
  }
  
  private void addSelectionListeners()
  {
    pageBar.addDisposeListener(new DisposeListener()
      {public void widgetDisposed(DisposeEvent e)
        {if(upImage!= null) upImage.dispose();
         if(topImage!= null) topImage.dispose();
         if(downImage!= null) downImage.dispose();
         if(bottomImage!= null) bottomImage.dispose();           
        }
      });
    
    // Every navigation handler follows the same order: set previousPage and currentPage first,
    // because createNodeElements uses currentPage to pick which stored edits and deletions to
    // reapply.
    startButton.addSelectionListener(new SelectionListener()
      {public void widgetSelected(SelectionEvent e)
        {previousPage = currentPage;
         currentPage = 1;
         
         WorkbenchUtils.setWaitCursor();
         List results = createNodeElements(pagedResults_.getPageArtifacts(currentPage));
         fireDataChangeEvent(results);
         updateToolbar();
         WorkbenchUtils.setArrowCursor();
        } 
       public void widgetDefaultSelected(SelectionEvent e)
         {
         }
      });
    
    // There is no lower bound check here; going below page 1 is prevented only by updateToolbar
    // disabling this button on page 1.
    backButton.addSelectionListener(new SelectionListener()
      {public void widgetSelected(SelectionEvent e)
        {previousPage = currentPage;
         currentPage--;
         
         WorkbenchUtils.setWaitCursor();
         List results = createNodeElements(pagedResults_.getPageArtifacts(currentPage));
         fireDataChangeEvent(results);
         updateToolbar();
         WorkbenchUtils.setArrowCursor();
        }
       public void widgetDefaultSelected(SelectionEvent e)
         {
         }
      });
    
    // Likewise unbounded; updateToolbar disables this button on the last page.
    forwardButton.addSelectionListener(new SelectionListener()
      {public void widgetSelected(SelectionEvent e)
        {previousPage = currentPage;
         currentPage++;
         
         WorkbenchUtils.setWaitCursor();
         List results = createNodeElements(pagedResults_.getPageArtifacts(currentPage));
         fireDataChangeEvent(results);
         updateToolbar();
         WorkbenchUtils.setArrowCursor();
        }
       public void widgetDefaultSelected(SelectionEvent e)
         {
         }
      });
    
    endButton.addSelectionListener(new SelectionListener()
      {public void widgetSelected(SelectionEvent e)
        {previousPage = currentPage;
         currentPage = maxPages;
         
         WorkbenchUtils.setWaitCursor();
         List results = createNodeElements(pagedResults_.getPageArtifacts(currentPage));
         fireDataChangeEvent(results);
         updateToolbar();
         WorkbenchUtils.setArrowCursor();
        }
       public void widgetDefaultSelected(SelectionEvent e)
         {
         }
      });
    
    // Typed text that is not a number, is outside 1..maxPages, or equals the current page loads
    // nothing. For example, with maxPages 5 and text "7", nothing loads and updateToolbar puts the
    // current page number back into the combo.
    goToPageCombo.addSelectionListener(new SelectionListener()
      {public void widgetSelected(SelectionEvent e)
        {
          try{
              WorkbenchUtils.setWaitCursor();
              int select = Integer.parseInt(goToPageCombo.getText());
              if(select > 0 && select <= maxPages && select != currentPage)
               {
                previousPage = currentPage;
                currentPage = select;
                List results = createNodeElements(pagedResults_.getPageArtifacts(currentPage));
                fireDataChangeEvent(results);
               }
             } 
          catch (NumberFormatException e1) {}
          finally{WorkbenchUtils.setArrowCursor();}
          // Runs even when no page was loaded, so invalid input is overwritten by the current page
          // number.
          updateToolbar();
         } 
       // Pressing Enter in the combo repeats the same steps as picking an item from its list.
       public void widgetDefaultSelected(SelectionEvent e)
         {
           try{
               WorkbenchUtils.setWaitCursor();
               int select = Integer.parseInt(goToPageCombo.getText());
               if(select > 0 && select <= maxPages && select != currentPage)
                {
                 previousPage = currentPage;
                 currentPage = select;
                 List results = createNodeElements(pagedResults_.getPageArtifacts(currentPage));
                 fireDataChangeEvent(results);
                }
              } 
           catch (NumberFormatException e1) {}
           finally{WorkbenchUtils.setArrowCursor();}
           updateToolbar();
         }
      });
    
  }
  
  /**
   * Label and combo updates are queued on the UI thread, while button enabling runs at once on the
   * caller's thread.
   */
  private void updateToolbar()
  {
    Display.getDefault().asyncExec(new Runnable(){
        public void run()
        {
          if(!currentLabel.isDisposed() || !goToPageCombo.isDisposed())
          {
            currentLabel.setText(MessageFormat.format(Messages.getString("QueryResultPageManager.TotalPages.label"),Long.toString(maxPages)));
            // The item list is rebuilt only when its size differs from maxPages, so plain page
            // changes keep the existing 1..maxPages entries.
            if (goToPageCombo.getItemCount() != maxPages)
            {
              goToPageCombo.removeAll();
              for(int i=1;i <= maxPages;i++)
              {
                goToPageCombo.add(Integer.toString(i));
              }
            }
            goToPageCombo.setText(Long.toString(currentPage));
            currentLabel.getParent().layout();
            currentLabel.getParent().redraw();
          }
        }  
      }); 
    
    // Enabling rules: with 0 or 1 pages all four buttons are off. On the last page only start and
    // back are on, and on page 1 only forward and end are on. For example, with maxPages 5 and
    // currentPage 5, forward and end are disabled.
    if(maxPages == 1)
    {
      endButton.setEnabled(false);
      forwardButton.setEnabled(false);
      backButton.setEnabled(false);
      startButton.setEnabled(false);
    }
    else if(maxPages == 0)
    {
      endButton.setEnabled(false);
      forwardButton.setEnabled(false);
      backButton.setEnabled(false);
      startButton.setEnabled(false);
    }
    else if(currentPage == maxPages)
    {
      endButton.setEnabled(false);
      forwardButton.setEnabled(false);
      backButton.setEnabled(true);
      startButton.setEnabled(true);
    }
    else if(currentPage == 1)
    {
      backButton.setEnabled(false);
      startButton.setEnabled(false);
      forwardButton.setEnabled(true);
      endButton.setEnabled(true);
    }
    else
    {
      endButton.setEnabled(true);
      startButton.setEnabled(true);
      backButton.setEnabled(true);
      forwardButton.setEnabled(true);
    }
  }
  
  /**
   * The text is set on the calling thread; only visibility and relayout are run synchronously on
   * the UI thread.
   */
  public void setTotalSelectedMessage(String message)
  {
    if(numSelected != null && !numSelected.isDisposed())
    {
      numSelected.setText(message);
      Display.getDefault().syncExec(new Runnable(){
          public void run()
          {
            numSelected.setVisible(true);
            if(numSelected.getParent() != null)
            {
              numSelected.getParent().layout();
              numSelected.getParent().redraw();
            }
          }
        });
    }
  }
  
  public void setTotalMessage(String message)
  {
    if(numTotal != null && !numTotal.isDisposed())
    {
      numTotal.setText(message);
      
      Display.getDefault().syncExec(new Runnable(){
          public void run()
          {
            numTotal.setVisible(true);
            if(numTotal.getParent() != null)
            {
              numTotal.getParent().layout();
              numTotal.getParent().redraw();
            }
          }
        });
    }
        
  }
    
  /**
   * A null provider is ignored and the current one stays attached. Otherwise the previous provider
   * is disposed before being replaced.
   */
  public void setPagedResults(IPaginationProvider pagedResults) 
  {
    if(pagedResults != null)
    {
      if(pagedResults_ != null)
      {
        pagedResults_.dispose();
      }
      pagedResults_ = pagedResults;
      maxPages = pagedResults.getTotalPages();
      currentPage = pagedResults.getCurrentPageNumber();
      
      // Showing the controls and refreshing the toolbar are deferred to the UI thread. Because
      // updateToolbar itself queues another async update, the combo and label settle after both
      // runs.
      Display.getDefault().asyncExec(new Runnable(){
          public void run()
          {
            setPageControlVisibility(true);
            updateToolbar();
            goToPageCombo.setEnabled(true);
          }
        });
      
      maxPages = pagedResults_.getTotalPages();
    }
  }
  
  public void setPageControlVisibility(boolean value)
  {
    startButton.setVisible(value);
    backButton.setVisible(value);
    currentLabel.setVisible(value);
    forwardButton.setVisible(value);
    endButton.setVisible(value);
    goToPageCombo.setVisible(value);
    numSelected.setVisible(value);
    numTotal.setVisible(value);
    pageLabel.setVisible(value);
  }
  
  /**
   * The provider must also be a QueryResult, since its attributes are read through that cast. The
   * event replaces all rows in listeners and is flagged as a page change.
   */
  private void fireDataChangeEvent(List results)
  {
    DataChangeEvent event = new DataChangeEvent(pagedResults_.getArtifactType(),results,DataChangeEvent.DATA_REPLACE_ALL,
                                                view.getQueryInfo(), 
                                                ((QueryResult) pagedResults_).getAttributes(),
                                                this.view);
    event.setIsPageChangeEvent(true);
    DataChangeEventDispatcher.getInstance().fireDataChangeEvent(event);
  }
  
  /**
   * Each artifact's display name comes from the provider field of the first display attribute, or
   * a null field name when there are no display attributes. An icon is attached only when the
   * artifact names a non-empty icon file.
   */
  protected List createNodeElements(List pageResult)
  {
    List dataList = new ArrayList();
    Attribute firstAttribute = getFirstAttributeToBeDisplayed(pagedResults_.getDisplayFieldAttributes());
    String providerFieldName = null;
    
    if(firstAttribute != null)
    {
      providerFieldName = firstAttribute.getProviderFieldName();
    }
    
    for(Iterator i = pageResult.iterator(); i.hasNext();)
    {
      Artifact art = (Artifact)i.next();
      String iconFile = art.getUi().getIconFile();
      String displayName = pagedResults_.getDisplayNameOfArtifact(art, providerFieldName);
      NodeElement artNode = new NodeElement(displayName, null, art);
      
      if (iconFile != null && iconFile.length() > 0)
      {
        artNode.setImageDescriptor(ImageDescriptor.createFromFile(art.getClass(), iconFile));
      }
      
      dataList.add(artNode);
    }
    
    /*
     * If any updated records exist for the current page then, set the updated record at its indice 
     * within the result set. This will help to display the updated values upon returning from page
     * navigation
     */
    
    setDeletedAttributeForNodeElements(dataList);
    // Runs after the deleted overlay, so for an index present in both maps the updated artifact
    // and its label are applied last.
    setUpdatedArtifactForNodeElements(dataList);
    return dataList;
  }
  
  /**
   * Returns null for a null or empty list, otherwise the element at position 0.
   */
  protected Attribute getFirstAttributeToBeDisplayed(List attributesToBeDisplayed)
  {
    if (attributesToBeDisplayed == null ||
        attributesToBeDisplayed.size() == 0)
    {
      return null;
    }
    else
    {
      return (Attribute)attributesToBeDisplayed.get(0);
    }  
  }
  
  /**
   * True whenever a provider is attached; false after detachResults or before setPagedResults.
   */
  public boolean isPaged()
  {
    if(pagedResults_ != null && pagedResults_ instanceof IPaginationProvider)
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  public QueryResult getQueryResult()
  {
    return (QueryResult) pagedResults_;
  }
  
  /**
   * Requires an attached provider.
   */
  public long getResultSize()
  {
    return pagedResults_.getResultSize();
  }
  
  /**
   * @return Collection of updated Artifacts
   */
  public Collection getUpdatedRecordsForPreviousPage()
  {
    HashMap updatedIndicesHashMap = (HashMap)updatedPageHashMap_.get(String.valueOf(previousPage));
    
    if(updatedIndicesHashMap != null)
    {
      return updatedIndicesHashMap.values();
    }
    
    else
    {
      return null;
    }
  }
  
  /**
   * @param indexAndArtifactMap, HashMap of indices vs Artifact.
   * Add the indexAndArtifactMap to updatedPageHashMap_ 
   */
  public void setUpdatedRecords( HashMap indexAndArtifactMap)
  {
    if(indexAndArtifactMap != null && indexAndArtifactMap.size() != 0)
    {
      HashMap updatedIndicesHashMap = (HashMap)updatedPageHashMap_.get(String.valueOf(currentPage));
      
      if(updatedIndicesHashMap == null)
      {
        updatedIndicesHashMap = new HashMap();
        updatedPageHashMap_.put(String.valueOf(currentPage), updatedIndicesHashMap);
      }
      
      updatedIndicesHashMap.putAll(indexAndArtifactMap);
    }
  }
  
  /**
   * The three arguments are read in parallel by position: selectedElements[i] is the row index,
   * and the name and node at position i belong to it. So the list and array need at least
   * selectedElements.length entries. Each node is marked deleted, renamed and refreshed in the
   * tree at once.
   */
  public void setDeleted(int[] selectedElements, List displayNamesOfArtifactDeleted,  Object[] nodeElements)
  {
    if(displayNamesOfArtifactDeleted != null && displayNamesOfArtifactDeleted.size() != 0 && selectedElements != null)
    {
      HashMap deletedIndicesHashMap = (HashMap)deletedPageHashMap_.get(String.valueOf(currentPage));
      
      if(deletedIndicesHashMap == null)
      {
        deletedIndicesHashMap = new HashMap();
        deletedPageHashMap_.put(String.valueOf(currentPage), deletedIndicesHashMap);
      }
      
      for(int i = 0; i < selectedElements.length; i++)
      {
        String artifactName = (String)displayNamesOfArtifactDeleted.get(i);
        deletedIndicesHashMap.put(String.valueOf(selectedElements[i]), artifactName);
        NodeElement nodeElement = (NodeElement)nodeElements[i];
        nodeElement.setDeleted(true);
        nodeElement.setDisplayName(artifactName);
        view.getTreeViewer().refresh(nodeElement);
      }
    }
  }
  
  /**
   * Stored indices are parsed back to ints and used directly as list positions, so they must lie
   * within the size of the rebuilt page list.
   */
  private void setUpdatedArtifactForNodeElements(List nodeElements)
  {
    HashMap updatedIndicesHashMap = (HashMap)updatedPageHashMap_.get(String.valueOf(currentPage));
    int index = -1;
    String indexAsString = null;
    
    if(updatedIndicesHashMap == null)
      return;
    
    for(Iterator i = updatedIndicesHashMap.keySet().iterator(); i.hasNext();)
    {
      indexAsString = (String)i.next();
      // For example, key "4" puts the stored artifact and its label onto the fifth node.
      index = Integer.parseInt(indexAsString);
      NodeElement nodeElement = (NodeElement)nodeElements.get(index);
      Artifact artifact = (Artifact)updatedIndicesHashMap.get(indexAsString);
      nodeElement.setAssociable(artifact);
      nodeElement.setDisplayName(artifact.getUi().getLabel());
    }
  }
  
  /**
   * Marks each stored index as deleted on both the node and its artifact, and restores the display
   * name recorded at deletion time.
   */
  private void setDeletedAttributeForNodeElements(List nodeElements)
  {
    HashMap deletedIndicesHashMap = (HashMap)deletedPageHashMap_.get(String.valueOf(currentPage));
    int index = -1;
    String indexAsString = null;
    
    if(deletedIndicesHashMap == null)
      return;
    
    for(Iterator i = deletedIndicesHashMap.keySet().iterator(); i.hasNext();)
    {
      indexAsString = (String)i.next();
      index = Integer.parseInt(indexAsString);
      NodeElement nodeElement = (NodeElement)nodeElements.get(index);
      nodeElement.setDeleted(true);
      nodeElement.setLabel((String)deletedIndicesHashMap.get(indexAsString));
      ((Artifact)nodeElement.getAssociable()).setDeleted(true);
    }
  }
  /**
   * Drops stored edits for all pages, not just the current one.
   */
  public void clearUpdatedElements()
  {
    updatedPageHashMap_.clear();
  }
  
  public void clearDeletedElements()
  {
    deletedPageHashMap_.clear();
  }
  /**
   * Only disables the controls; visibility and the remembered page numbers stay as they are.
   */
  public void disableButtons()
  {
    startButton.setEnabled(false);
    backButton.setEnabled(false);
    forwardButton.setEnabled(false);
    endButton.setEnabled(false);
    goToPageCombo.setEnabled(false);
  }
  
  /**
   * Disables navigation and disposes the provider.
   */
  public void handleLogout()
  {
    disableButtons();
    detachResults();
  }
  
  /**
   * After this, methods that call the provider, such as getResultSize or any navigation, need a
   * new setPagedResults first.
   */
  public void detachResults()
  {
    if(pagedResults_ != null)
    {
      pagedResults_.dispose();
      pagedResults_ = null;
    }
  } 
}
