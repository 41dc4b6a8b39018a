/*
 * Presents one uncommitted test log record as a tree node and as a property sheet source. The
 * label joins the executable's headline with the formatted start time when one exists, and the
 * icon is chosen from the log's verdict. getAdapter hands out the node itself as the
 * IPropertySource, getPropertyDescriptors turns the fixed descriptor list into an array, and
 * getPropertyValue maps each descriptor id to a value read from the log record or its executable.
 * Only the BaseLog constructor sets the record that the label, image and property methods read.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
	This is an item provider for non-committed test results
 * 
 */
public class UncommittedLogRecordTransientItemProvider extends ItemProvider implements IPropertySource, IAdaptable {
	
	/**
	 * category attribute
	 */
	public static final String CATEGORY = Messages.getString("Category"); //$NON-NLS-1$
	
	/**
	 * artifact property descriptors
	 */
	public static final String HEADLINE_ID          = "Headline";  //$NON-NLS-1$
	/**
	 * Each ID string is the descriptor id that getPropertyValue compares with equals, and each
	 * LABEL is the localized name shown for it in the property sheet.
	 */
	public static final String HEADLINE_LABEL       = Messages.getString("Headline"); //$NON-NLS-1$
	public static final String BUILD_ID             = "Build";	   //$NON-NLS-1$
    /**
     * BUILDRECORD_ID has a branch in getPropertyValue but no entry in getDescriptors, so the
     * property sheet never lists it; a caller can still ask for it by id.
     */
    public static final String BUILDRECORD_ID       = "BuildRecord"; //$NON-NLS-1$
	public static final String BUILD_LABEL          = Messages.getString("Build"); //$NON-NLS-1$
	public static final String ITERATION_ID         = "Iteration"; //$NON-NLS-1$
	public static final String ITERATION_LABEL      = Messages.getString("Iteration"); //$NON-NLS-1$
	public static final String VERDICT_ID           = "Verdict"; //$NON-NLS-1$
	public static final String VERDICT_LABEL        = Messages.getString("Verdict"); //$NON-NLS-1$
	public static final String DESCRIPTION_ID       = "Description"; //$NON-NLS-1$
	public static final String DESCRIPTION_LABEL    = Messages.getString("Description"); //$NON-NLS-1$
	public static final String STARTTIME_ID         = "Start Time"; //$NON-NLS-1$
	public static final String STARTTIME_LABEL      = Messages.getString("StartTime"); //$NON-NLS-1$
	public static final String ENDTIME_ID           = "End Time"; //$NON-NLS-1$
	public static final String ENDTIME_LABEL        = Messages.getString("EndTime"); //$NON-NLS-1$
	public static final String ID_ID                = "ID"; //$NON-NLS-1$
	public static final String ID_LABEL             = Messages.getString("ID"); //$NON-NLS-1$
	public static final String TYPE_ID              = "Test Type"; //$NON-NLS-1$
	public static final String TYPE_LABEL           = Messages.getString("TestType"); //$NON-NLS-1$
	public static final String LOG_FILE_ID          = "Log File"; //$NON-NLS-1$
	public static final String LOG_FILE_LABEL       = Messages.getString("LogFile"); //$NON-NLS-1$
	public static final String SCRIPT_FILE_ID       = "Script File"; //$NON-NLS-1$
	public static final String SCRIPT_FILE_LABEL    = Messages.getString("ScriptFile"); //$NON-NLS-1$
	
	/**
	 * Read by the label, image and property methods; only the BaseLog constructor assigns it, and
	 * the constructors below leave it null.
	 */
	protected BaseLog logRecord_;
	
	/**
	 * @see ItemProvider
	 */
	public UncommittedLogRecordTransientItemProvider(BaseLog logRecord) {
		super();
		logRecord_=logRecord;
	}

	/**
	 * These constructors only pass their arguments on to ItemProvider.
	 */
	public UncommittedLogRecordTransientItemProvider(Collection children) {
		super(children);
	}

	public UncommittedLogRecordTransientItemProvider(String text) {
		super(text);
	}

	public UncommittedLogRecordTransientItemProvider(String text, Collection children) {
		super(text, children);
	}

	public UncommittedLogRecordTransientItemProvider(String text,
			Object image) {
		super(text, image);
	}

	public UncommittedLogRecordTransientItemProvider(String text,
			Object image, Collection children) {
		super(text, image, children);
	}

	public UncommittedLogRecordTransientItemProvider(String text,
			Object image, Object parent) {
		super(text, image, parent);
	}

	public UncommittedLogRecordTransientItemProvider(String text,
			Object image, Object parent, Collection children) {
		super(text, image, parent, children);
	}

	public UncommittedLogRecordTransientItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public UncommittedLogRecordTransientItemProvider(AdapterFactory adapterFactory, String text) {
		super(adapterFactory, text);
	}

	public UncommittedLogRecordTransientItemProvider(AdapterFactory adapterFactory, String text,
			Object image) {
		super(adapterFactory, text, image);
	}

	public UncommittedLogRecordTransientItemProvider(AdapterFactory adapterFactory, String text,
			Object image, Object parent) {
		super(adapterFactory, text, image, parent);
	}

	public UncommittedLogRecordTransientItemProvider(AdapterFactory adapterFactory, Collection children) {
		super(adapterFactory, children);
	}

	public UncommittedLogRecordTransientItemProvider(AdapterFactory adapterFactory, String text,
			Collection children) {
		super(adapterFactory, text, children);
	}

	public UncommittedLogRecordTransientItemProvider(AdapterFactory adapterFactory, String text,
			Object image, Collection children) {
		super(adapterFactory, text, image, children);
	}

	public UncommittedLogRecordTransientItemProvider(AdapterFactory adapterFactory, String text,
			Object image, Object parent, Collection children) {
		super(adapterFactory, text, image, parent, children);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ItemProvider#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		// For example, headline "Login" with a start time gives "Login (" plus the CQBridge date
		// string plus ")"; without a start time the text is just "Login".
		if(logRecord_.getStartTime()!=null){
			return logRecord_.getExecutable().getHeadLine() + " (" + CQBridge.getCQDateString(logRecord_.getStartTime()) + ")";		
		}
		else{
			return logRecord_.getExecutable().getHeadLine();
		}
	}
	
	public BaseLog getLogRecord() {
		return logRecord_;
	}

	public Object getImage(Object object) {

		// The verdict string alone decides the icon, through TestAssetBrowserUtil.calculateImage.
		String verdict=logRecord_.getVerdict();
		
		return TestAssetBrowserUtil.calculateImage(verdict);
	}

	public List getDescriptors()
	  {
	    // The order of these eleven entries is the order of the array from getPropertyDescriptors;
	    // all share CATEGORY, so the sheet groups them under one heading.
	    List descriptors = new ArrayList();

	      descriptors.add(createDescriptor(HEADLINE_ID, HEADLINE_LABEL));
	      descriptors.add(createDescriptor(BUILD_ID, BUILD_LABEL));
	      descriptors.add(createDescriptor(ITERATION_ID, ITERATION_LABEL));
	      descriptors.add(createDescriptor(VERDICT_ID, VERDICT_LABEL));
	      descriptors.add(createDescriptor(STARTTIME_ID, STARTTIME_LABEL));
	      descriptors.add(createDescriptor(ENDTIME_ID, ENDTIME_LABEL));
	      descriptors.add(createDescriptor(DESCRIPTION_ID, DESCRIPTION_LABEL));
	      descriptors.add(createDescriptor(ID_ID, ID_LABEL));
	      descriptors.add(createDescriptor(TYPE_ID, TYPE_LABEL));
	      descriptors.add(createDescriptor(SCRIPT_FILE_ID, SCRIPT_FILE_LABEL));
	      descriptors.add(createDescriptor(LOG_FILE_ID, LOG_FILE_LABEL));

	    return descriptors;
	  }
	  
	  private PropertyDescriptor createDescriptor(Object id, String displayName)
	  {
	    // A plain PropertyDescriptor has no cell editor, so each property is shown read-only.
	    PropertyDescriptor desc = new PropertyDescriptor(id, displayName);
	    desc.setCategory(CATEGORY);

	    return desc;
	  }
	  
	public Object getAdapter(Class adapter){

		// Only IPropertySource is answered; any other adapter request gets null, so the node can
		// feed the Properties view but adapts to nothing else.
		if (adapter == IPropertySource.class) {
			return this;
		}
		else{
    	  return null;
		}
	}

	public IPropertyDescriptor[] getPropertyDescriptors()
	  {
	    List descriptors = getDescriptors();
	    // The array is sized to the list, so toArray fills it in place and keeps the descriptor
	    // order.
	    return (IPropertyDescriptor[])descriptors.toArray(new IPropertyDescriptor[descriptors.size()]);
	  }
	public Object getPropertyValue(Object id)
	  {
		  // The id is compared against the ID strings in turn and the first match returns. An
		  // unmatched id falls through to null at the end, as do the build-record and script-file
		  // cases when the executable is not a ConfiguredTestCase.
		  ICQExecutable exe=logRecord_.getExecutable();
	      if (id.equals(HEADLINE_ID))
	        return exe.getHeadLine();
		  else if (id.equals(BUILD_ID))
		    return exe.getBuild();
   		  else if (id.equals(BUILDRECORD_ID)){
		    // Only configured test cases carry a build record; other executables fall through to
		    // the final null.
		    if(exe instanceof ConfiguredTestCase){
		   	  return ((ConfiguredTestCase)exe).getBuildRecord();
		    }
   		  }
	      else if (id.equals(VERDICT_ID))
	        return logRecord_.getVerdict();
	      else if (id.equals(STARTTIME_ID))
	        return logRecord_.getStartTimeForDisplay();
	      else if (id.equals(ENDTIME_ID))
	        return logRecord_.getEndTimeForDisplay();
	      else if (id.equals(DESCRIPTION_ID))
		    return logRecord_.getWarningDescription();
	      else if (id.equals(ITERATION_ID))
				return exe.getIteration();
	      else if (id.equals(HEADLINE_ID))
		        return logRecord_.getExecutable().getHeadLine();
	      else if (id.equals(ID_ID))
	        return logRecord_.getExecutable().getID();
	      else if (id.equals(TYPE_ID)){
	    	  // Unlike build record and script file, test type gives an empty string rather than
	    	  // null when the executable is not a ConfiguredTestCase.
	    	  if(exe instanceof ConfiguredTestCase){
	   	        return ((ConfiguredTestCase)exe).getTestType();
	    	  }
	    	  else{
	   	        return "";
	    	  }
	      }
	      else if (id.equals(LOG_FILE_ID)){
		          // Only TestLog records carry file paths; any other BaseLog kind shows an empty
		          // string.
		          if(logRecord_ instanceof TestLog){
		        	    return ((TestLog)logRecord_).getFilePaths();
		          }
		          else{
		  	        return "";
		          }
	      }
	      else if (id.equals(SCRIPT_FILE_ID)){
	          if(exe instanceof ConfiguredTestCase){
	 	        return ((ConfiguredTestCase)exe).getScriptFile();
	          }
	      }
	      return null;
	  }
	/**
	 * With no stored values, every id reports not set, and the reset and set methods below leave
	 * the record unchanged.
	 */
	public boolean isPropertySet(Object id)
	  {
	    return false;
	  }
	public void resetPropertyValue(Object id)
	  {
	  }
	public void setPropertyValue(Object id, Object value)
	  {
	  }
	public Object getEditableValue()
	  {
	    // No editable value, so the sheet has nothing to write back.
	    return null;
	  }
	
	
}
