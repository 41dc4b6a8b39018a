package com.ibm.rational.dct.core.internal.settings;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Lazily created singleton mapping provider type name to a map of artifact type name to list of
 * selected fields.
 */
public class QueryFieldMap {
	
	//Key = Provider type name, Value = HashMap
	HashMap queryFields;
	
	private static QueryFieldMap fieldMap = null;
	
	private QueryFieldMap(){
		queryFields = new HashMap();
	}
	
	/**
	 * Creation is not synchronized, so first use from two threads may build two instances.
	 */
	public static QueryFieldMap getInstance(){
		if(fieldMap == null){
			fieldMap = new QueryFieldMap();
		}
		return fieldMap;
	}
	
	/**
	 * Get all the provider type names that are currently tracked
	 */
	public Set getAllProviderTypeNames(){
		// Returns the live key set, so later changes to the map show through it.
		return queryFields.keySet();
	}
	
	/**
	 * Get HashMap Which contains all selections for a particular providerType
	 * @param ptName
	 * @return
	 */
	public HashMap getQueryFieldsMapForProviderTypeName(String ptName){
		return (HashMap) queryFields.get(ptName);					
	}
	
	/**
	 * Get the list of all selected fields for a particular artifact type
	 * @param ptName
	 * @param artTypeName
	 * @return
	 */
	public List getQueryFieldsListForArtType(String ptName,String artTypeName){
		// Returns null both for an unknown provider type and for an unknown artifact type.
		if(!queryFields.containsKey(ptName))
			return null;
		HashMap fieldMap = (HashMap)queryFields.get(ptName);
		if(fieldMap == null)
			return null;
		return (List)fieldMap.get(artTypeName);
	}
	
	/**
	 * Add a HashMap that contains all the selections for a particular provider type
	 * @param ptName
	 * @param map
	 */
	public void addQueryFieldsMapForProviderType(String ptName,HashMap map){
		queryFields.put(ptName, map);
	}
	
	/**
	 * Add a List that contains all the query fields for a particular artifact type
	 * @param ptName
	 * @param artTypeName
	 * @param fields
	 */
	public void addQueryFieldsListForArtType(String ptName,String artTypeName,List fields){
		// The inner map for a provider type is created on first use.
		if(!queryFields.containsKey(ptName)){
			queryFields.put(ptName
					, new HashMap());
		}
		HashMap fieldMap = (HashMap)queryFields.get(ptName);
		fieldMap.put(artTypeName, fields);
	}
	
	/**
	 * Remove all the query fields for a particular provider type
	 * @param ptName
	 */
	public void removeQueryFieldsMapForProviderType(String ptName){
		if(queryFields.containsKey(ptName)){
			queryFields.remove(ptName);
		}
	}
	
	/**
	 * Remove a List for a particular artifact type
	 * @param ptName
	 * @param artTypeName
	 */
	public void removeQueryFieldsListForArtType(String ptName,String artTypeName){
		// Does nothing if either the provider type or the artifact type is absent.
		if(queryFields.containsKey(ptName)){
			HashMap fieldMap = (HashMap)queryFields.get(ptName);
			if(fieldMap.containsKey(artTypeName)){
				fieldMap.remove(artTypeName);
			}
		}
	}
	
}
