package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 
 * Utility methods, processes,.etc. that act on the QueryResource model object.
 *
 */
public abstract class QueryResourceHelper
{
   private QueryResource queryResource_;

   public QueryResourceHelper(QueryResource queryResource){
   	queryResource_ = queryResource;
   }
   
   /**
    * Returns whether or not the query resource name specified is unique among its same type of query resources in its container.
    * @param name
    * @return
    */
   public boolean isUnique(String name)
   {
	   // Assumes the container is a QueryList or QueryFolder; otherwise the helper is null and
	   // this throws.
	   Object container = queryResource_.getContainer();
	   QueryContainerHelper helper = QueryContainerConstructionUtil.createQueryContainerHelper(container);
	   
	   Iterator iter = getSameTypeResourcesInContainer(helper).iterator();
	   while(iter.hasNext())
	    {
    	  QueryResource queryResource = (QueryResource) iter.next();
   		  if(equals(queryResource, name))
   		  {
   			return false;
   		  }
   		}
	    return true;
	   	   
   }

   
   /**
    * Returns whether or not the query resource name specified is unique among all query resources in its container.
    * @param name
    * @return
    */
   public boolean isUniqueAmongAllQueryResources(String name)
   {
	   Object container = queryResource_.getContainer();
	   QueryContainerHelper helper = QueryContainerConstructionUtil.createQueryContainerHelper(container);
	   
	   Iterator iter = helper.getQueryResources().iterator();
	   while(iter.hasNext())
	    {
   	      QueryResource queryResource = (QueryResource) iter.next();
	      if(equals(queryResource, name))
		  {
	    	return false;
		  }
		}
	    return true;
	   	   
   }

   
   /**
    * Matches a trimmed stored name ignoring case, never the wrapped resource itself, and skips
    * null names.
    */
   public boolean equals(QueryResource queryResource, String name)
   {
	   String resourceName = queryResource.getName();
	   if(resourceName == null){
		  return false; 
	   }
	   if(resourceName.trim().equalsIgnoreCase(name) && queryResource != queryResource_)
	   {
		   return true;   
	   }
	   return false;
   }
   
   
   /**
    * Returns a unique name which is built off the base name and appended with (n) so that it is unique in case when the base name is taken.
    * @return
    */
   public String createUniqueName(){
   	
       Object container = queryResource_.getContainer();
       QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil.createQueryContainerHelper(container);
       
	   String uniqueName = getBaseName();
	   int nameNum=1;
	   List nameList = queryContainerHelper.getQueryResources();
		   
	   // The loop runs at most once per resource in the container, which is enough: n resources
	   // can block at most n candidates.
	   Iterator iter = nameList.iterator();
	   while(iter.hasNext())
	   {
		 uniqueName = constructNewQueryResourceName(nameNum);
		   
		 if(!isNameAlreadyUsed(nameList,uniqueName))
		 {
		   return uniqueName;
		 }
		 ++nameNum;  
	   }
		   
	   // An empty container skips the loop and returns the bare base name.
	   return uniqueName;
   }
   
   
   /**
    * Returns a unique copy name for the query resource, taking into consideration all the query resources in the container:
    * the original name if it is free, otherwise the "copy of" form, then the numbered copy forms.
    * @return
    */
   public String createUniqueCopyName(){
   	
       Object container = queryResource_.getContainer();
       QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil.createQueryContainerHelper(container);
       
   	   String uniqueCopyName = queryResource_.getName();   
	   // Candidate 0 is the resource's own name, which the wrapped resource never blocks because
	   // equals skips it.
	   int nameNum = 0;

	   List nameList = queryContainerHelper.getQueryResources();

		   
	   Iterator iter = nameList.iterator();
	   while(iter.hasNext())
	   {
		 uniqueCopyName = constructCopyQueryResourceName(queryResource_.getName(),nameNum);
		 if(!isNameAlreadyUsed(nameList,uniqueCopyName))
		 {
		   return uniqueCopyName;
		 }
		 ++nameNum;  
	   }
		   
	   // An empty container returns the current name unchanged.
	   return uniqueCopyName;
   }
   
   
   
   /**
    * Returns a unique name
    * @param nameNum
    */
   private String constructNewQueryResourceName(int nameNum){
	   String uniqueName;
	   // The first candidate has no suffix; e.g. with "Folder" and "Folder(2)" taken, the result
	   // is "Folder(3)".
	   if(1 == nameNum){
		 uniqueName = getBaseName();
	   }
	   else{
		   uniqueName = getBaseName() + "(" + nameNum + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	   }
	   return uniqueName;
   }
   
   
   /**
    * Returns a unique copy name of the original query resource name
    * @param originalResourceName
    * @param nameNum
    * @return uniqueCopyName
    */
   private String constructCopyQueryResourceName(String originalResourceName,int nameNum){
	   String uniqueCopyName;
  	   if(0 == nameNum){
		 uniqueCopyName = originalResourceName;
	   }
	   else if(1 == nameNum){
		 uniqueCopyName = MessageFormat.format(QueryHelperMessages.getString("QueryResourceHelper.copyOf"), new String[] {originalResourceName});  //$NON-NLS-1$
	   }
	   else{
		 // The message gets the number as argument 0 and the original name as argument 1.
		 uniqueCopyName = MessageFormat.format(QueryHelperMessages.getString("QueryResourceHelper.copynumberof"), new String[] {new Integer(nameNum).toString(),originalResourceName});  //$NON-NLS-1$
	   }
	   return uniqueCopyName;
   }
   
   
   private boolean isNameAlreadyUsed(List nameList, String uniqueName){
	   Iterator iter = nameList.iterator();
	   while(iter.hasNext())
	    {
  	      QueryResource queryResource = (QueryResource) iter.next();
    	  if(equals(queryResource, uniqueName))
    	  {
    		return true;  
    	  }
  	    }
	   return false;
	   
   }
 
   
   /**
    * Returns the base name of the query resource to be used in the generation of the unique name.
    * @return
    */
   public abstract String getBaseName();
  
   
   /**
    * Returns the list of names of the same query type resources that belong to the current query resource's container.
    * @return list of names of the same query type resources that belong to the current query resource's container
    */
   public List getSameTypeResourceNamesInContainer(){

	   List sameTypeResourceNameList = new Vector();

	   Object container = queryResource_.getContainer();
	   QueryContainerHelper helper = QueryContainerConstructionUtil.createQueryContainerHelper(container);
	   
	   Iterator iter = getSameTypeResourcesInContainer(helper).iterator();
	   while(iter.hasNext())
	   {
    	 QueryResource queryResource = (QueryResource) iter.next();
     	 sameTypeResourceNameList.add(queryResource.getName());
	   }
	   
	   return sameTypeResourceNameList;
   }

   
   /**
    * Returns the path name (simple name if generated at the top level, and a hierarchy if it is nested) of the query resource
    * @return
    */
   public String getPathName(){
   	
       Object container = queryResource_.getContainer();
       // Builds the path by recursing through containing folders, e.g. "a/b/c" for c inside b
       // inside a.
       if(container instanceof QueryFolder){
          QueryFolder containerfolder = (QueryFolder)container;
          QueryResourceHelper queryResourceHelper = QueryResourceConstructionUtil.createQueryResourceHelper(containerfolder);
          return queryResourceHelper.getPathName() + "/" + queryResource_.getName(); //$NON-NLS-1$
       }
       else
       {
          return queryResource_.getName();
       }
   }

	/**
	 * Returns the name of the query resource
	 * @return
	 */
	public String getName(){
		return queryResource_.getName();
	}
   
   

   
   
   /**
    * Returns the list of query resources of the same type in the container.
    * @param queryContainerHelper
    * @return
    */
   
   protected abstract List getSameTypeResourcesInContainer(QueryContainerHelper queryContainerHelper);

}
