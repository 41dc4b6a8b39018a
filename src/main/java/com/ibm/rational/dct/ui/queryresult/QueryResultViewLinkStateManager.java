/*
 * Keeps one shared list of link toggle tool items and pushes a new link on/off state to them. The
 * single instance is created on first getInstance call. linkStateChanged sets selection only on
 * items that are currently enabled, leaving disabled ones unchanged.
 */
package com.ibm.rational.dct.ui.queryresult;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.ToolItem;

public class QueryResultViewLinkStateManager
{  
  // pointer to an instance of QueryResultViewLinkStateManager
  private static QueryResultViewLinkStateManager instance = null;
  
  /**
   * Holds ToolItems; the same button added twice is stored twice and remove takes out one
   * occurrence.
   */
  private List linkListeners = new Vector();
  
  public static QueryResultViewLinkStateManager getInstance() 
  {
    if (instance == null)
    {
      instance = new QueryResultViewLinkStateManager();
    }
    
    return instance;
  }
  
  private QueryResultViewLinkStateManager()
  {
  }
  
  public void addLinkStateChangeListener( ToolItem linkButton )
  {
    linkListeners.add( linkButton );
  }
  
  public void removeLinkStateChangeListener( ToolItem linkButton )
  {
    linkListeners.remove( linkButton );
  }
  
  public void linkStateChanged( boolean state )
  {
    Iterator iter = linkListeners.iterator();
    
    while ( iter.hasNext() )
    {
      ToolItem linkButton = (ToolItem)iter.next();
      
      if ( linkButton.isEnabled() )
      {
        linkButton.setSelection( state );
      }
    }
  }
}
