package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.Messages;
import com.ibm.dltj.gloss.GlossMapper;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * A class to hold gloss collections, making maintenance and growth 
 * efficient.
 * 
 * Manages the addition and removal of individual gloss entries in a dictionary
 * and allows for and controls the collection of glosss for a
 * dictionary entry.
 * 
 * <p>
 * <strong>Not synchronized for thread access. </strong>
 * </p>
 */
class GlossCollectionHandler
{
    /**
     * Get the copyright year etc. for this file.
     * 
     * @return copyright year etc.
     */
    static String getCopyright()
    {
        return "\n\n" +
        "(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    /**
     * Number of glosses in a bucket
     */
    private static final int GBUCKET_SIZE = 128;
    /**
     * Number of buckets to allocate when reallocating.
     */
    private static final int GALLOC_CHUNK = GBUCKET_SIZE;
    
    /**
     * Ordered set of gloss buckets that still have free slots.
     */
    private TreeSet/*<LLBucket>*/ _freeBuckets;
    /**
     * Array of gloss buckets
     */
    private LLBucket[] _buckets;
    /**
     * Map between gloss collections and their indices in the file.
     */
    private Map/*GlossCollectionShared*/ _collections = null;
    
    /**
     * The dictionary that owns this handler.
     */
    private Dictionary ownerDictionary;
    
    /**
     * Initialize GlossHandler for adding words, as well as for retrieving
     * known words.
     * @param ownerDictionary the dictionary that owns this word list
     */
    public GlossCollectionHandler(Dictionary ownerDictionary) {
        this.ownerDictionary = ownerDictionary;
    	_freeBuckets = new TreeSet();
    	// Starts with 128 buckets of 128 slots, all in the free set.
    	_buckets = new LLBucket[GBUCKET_SIZE];
    	for(int idx=0;idx<_buckets.length;idx++) {
    		_buckets[idx] = new LLBucket(idx);
    		_freeBuckets.add(_buckets[idx]);
    	}
    }
    
    /**
     * Factory method to read in a GlossHandler
     * @param in DataInput instance to restore from.
     * @param dictionary the dictionary that owns this word list (passed to
     * 			the individual gloss collections)
     * @return GlossHandler instance.
     * @throws DLTException Cannot create dictionary objects.
     * @throws IOException Input error.
     */
    public static final GlossCollectionHandler ReadGlosses(DataInput in, Dictionary dictionary) 
    							throws DLTException, IOException {
        int glossCount = in.readInt();
        GlossCollectionHandler result = new GlossCollectionHandler(dictionary);
        int countRead;
        GlossCollection addIt;
        // glossCount is the total of gloss sizes, not the number of collections, so the loop
        // subtracts what each collection read and stops once the total is consumed; a count of
        // zero or less reads nothing.
        for(int idx=glossCount;idx>0;idx-=countRead) {
            addIt = new GlossCollection();
            // A fresh handler hands out ids 0, 1, 2, ... in turn, so each collection gets the id
            // of the slot it was written from.
            result.addGloss(addIt);
            countRead = addIt.readGlossCollectionDetails(in, dictionary);
        }
        return result;
    }

    /**
     * Free as much memory during crunch as possible.
     */
    public void endReading()
    {
        freeBuckets();
    }
    
    /**
     * Free as much memory during crunch as possible.
     */
    private void freeBuckets()
    {
    	int firstUsed = 0;
		// Trailing empty buckets are dropped, scanning down from the end; empty buckets in the
		// middle are kept so later ids stay valid.
		for(int idx=_buckets.length-1;idx>=0;idx--) {
			if(!_buckets[idx].isEmpty()) {
				// firstUsed becomes the number of buckets kept: e.g. if bucket 3 is the last
				// non-empty one, 4 are kept. If all are empty it stays 0, and the next addGloss
				// grows from bucket 0.
				firstUsed = idx+1;
				break;
			}
			// Free.
			_freeBuckets.remove(_buckets[idx]);
			_buckets[idx] = null;
		}
		if(firstUsed < _buckets.length) {
    		LLBucket[] newBuckets = new LLBucket[firstUsed];
    		//	Reallocate and copy buckets, preserving their ordering
    		//	(needed in writeGlossCollections).
    		System.arraycopy(_buckets,0,newBuckets,0,firstUsed);
   			_buckets = newBuckets;
   		}
    }
    
    /**
     * Get the number of gloss collections in the list.
     * @return number of collections
     */
    public int getGlossCollectionCount() {
    	int result = 0;
    	for(int idx=0;idx<_buckets.length;idx++) {
    		result += _buckets[idx].getCount();
    	}
    	return result;
    }
    
    
    /**
     * Process the glosss in this list: apply the given process
     * method to each gloss in turn.
     * @param gp processor for each gloss
     * @throws DLTException Error processing gloss.
     */
    public void processGlosses(GlossProcessor gp)
        throws DLTException
    {
		for(int idx=0;idx<_buckets.length;idx++) {
			_buckets[idx].processGlosses(gp);
		}
    }
    
    /**
     * Write gloss lists.
     * @param out output data stream
     * @param glmap map from old gloss list ids to new gloss list ids.
     * @throws DLTException Gloss writing error.
     * @throws IOException I/O error.
     */
    public void writeGlossCollections(DataOutput out, GlossMapper glmap)
        throws DLTException, IOException
    {
        // The header is the sum of gloss sizes across all collections, which is what ReadGlosses
        // counts down.
        out.writeInt(getGlossCollectionsSize());
		for(int idx=0;idx<_buckets.length;idx++) {
			_buckets[idx].writeGlossCollections(out, glmap);
		}
		//	Trailing marker as a safety check.
		out.writeInt(0xfafabebe);
	}

    private int getGlossCollectionsSize() {
    	int result = 0;
		for(int idx=0;idx<_buckets.length;idx++) {
			result += _buckets[idx].getGlossCollectionsSize();
		}
		return result;
	}
    
    /**
     * Prepare to build gloss collections list.
     * @param shareCommon should the gloss collection list be shared amongst
     * dictionary entries?
     */
    public void startBuild(boolean shareCommon) {
		if(shareCommon) {
			// Keyed by content, mapping each collection to the single shared instance.
			_collections = new HashMap();
		} else {
			_collections = null;
		}
    }

    /**
     * Do what must be done after building the gloss collections list has completed
     * (modulo crunching).
     * @return The number of lists reduced to single instances
     */
    public int endBuild() {
    	int result = 0;
		if(_collections != null) {
			// The number of distinct shared collections; dropping the map ends sharing for later
			// changes.
			result = _collections.size();
			_collections = null;
		}
		freeBuckets();
		return result;
    }
    

    /**
     * Compact the gloss collection list: share equal collections and compute new list ids.
     * @param glmap map from old gloss list ids to new gloss list ids.
     * @throws DLTException Exceptions from iterating gloss collection or retrieving new ids.
     */
    public void contract(int glmap[])
        throws DLTException
    {
        int glossCollectionCount = getGlossCollectionCount();

        //	If not shared then there is only one entry list for
        //	each word list (shared with WordEntry), so the old and
        //	new ids are the same.
        if(_collections == null) {	
            return;
        }

		// Ids 0..count-1 are assumed dense: a gap gives null, which fails the type check below and
		// throws. Each slot is freed before addGloss, and addGloss always takes the lowest free
		// slot, so a new id is never above idx and never overwrites a collection not yet visited.
		for(int idx=0;idx<glossCollectionCount;idx++) {
			Object addIt = getGlossByIdx(idx);
			if(!(addIt instanceof GlossCollection)) {
		        throw new DLTException(Messages.getString("error.gloss.unexpected"));
			}
			GlossCollectionShared compareIt = new GlossCollectionShared((GlossCollection)addIt);
			removeGloss(idx);
			GlossCollectionShared present = (GlossCollectionShared)_collections.get(compareIt);
			if(present == null) {
				glmap[idx] = addGloss(compareIt);
				compareIt.setIndex(glmap[idx]);
				_collections.put(compareIt,compareIt);
			} else {
				present.incRefCount();
				glmap[idx] = present.getIndex();
			}
		}
		freeBuckets();
    }
    
    private void growBuckets()
    {
    	LLBucket[] newBuckets = new LLBucket[_buckets.length + GALLOC_CHUNK];
 		//	Reallocate and copy buckets, preserving their ordering
		//	(needed in writeGlossCollections).
		System.arraycopy(_buckets,0,newBuckets,0,_buckets.length);
		for(int idx=_buckets.length;idx<newBuckets.length;idx++) {
			// A bucket's number must equal its array position, because getGlossByIdx derives the
			// bucket from the id.
			newBuckets[idx] = new LLBucket(idx);
			_freeBuckets.add(newBuckets[idx]);
		}
   		_buckets = newBuckets;
    }

    int addGloss(Object addIt) throws DLTException {
		if(_freeBuckets.isEmpty()) {
    		growBuckets();
		}
		// The set is ordered by first id, so the lowest bucket with room is filled first, keeping
		// ids low and dense.
		LLBucket useIt = (LLBucket)_freeBuckets.first();
		int result = useIt.addGloss(addIt);
		// Full buckets leave the free set; removeGloss puts them back.
		if(useIt.isFull()) _freeBuckets.remove(useIt);
    	return result;
    }

    void removeGloss(int idx) {
		int bucket = idx / GBUCKET_SIZE;
		int entry = idx % GBUCKET_SIZE;
		LLBucket fromThis = _buckets[bucket];
		if(fromThis.removeGloss(entry)) _freeBuckets.add(fromThis);
    }
    
    void processRemove(int idx) {
    	Object remove = getGlossByIdx(idx);
    	if(_collections != null) {
    		GlossCollectionShared sremove = (GlossCollectionShared)remove;
    		// Only the last referrer frees the slot; otherwise other entries still point at this
    		// id.
    		if(sremove.isSingleRef()) {
    			removeGloss(idx);
			    _collections.remove(sremove);
    		} else {
    			sremove.decRefCount();
    		}
    	} else {
   			removeGloss(idx);
    	}
    }

    /**
     * Process a gloss collection change for a remove operation.
     * Called by the DictionaryHandler when removing glosss collection
     * from a word.
     * @param idx index of existing gloss collection
     * @param remove gloss id to remove
     * @return index of new gloss collection id
     * @throws DLTException Problems with gloss collection.
     */
    int processRemove(int idx, Gloss remove) throws DLTException {
    	/**	
    	 * remove call for removing last entry
    	 */
    	if(remove == null) {
    		// A null gloss means the word's last entry is being removed; a negative idx means
    		// there is no collection. -1 is returned as "no collection".
    		if(idx>=0) processRemove(idx);
    		return -1;
    	}

    	Object old = getGlossByIdx(idx);
    	if(_collections != null) {
    		GlossCollectionShared oldshared = (GlossCollectionShared)old;
    		// Several referrers: leave the shared copy for them and edit a private copy.
    		if(!oldshared.isSingleRef()) {
    			oldshared.decRefCount();
    			oldshared = new GlossCollectionShared(oldshared);
    		} else {
    			// Sole referrer: free the slot and unfile it before it changes; findOrAdd then
    			// re-files it, possibly at the same or a lower id, or merges it with an equal
    			// collection.
    			removeGloss(idx);
			    _collections.remove(oldshared);
    		}
    		oldshared.remove(remove);
    		if(!oldshared.isEmpty()) {
    			idx = findOrAdd(oldshared);
    		} else {
    			idx = -1;
    		}
    	} else {
    		GlossCollection oldcollection = (GlossCollection)old;
			oldcollection.remove(remove);
    		if(!oldcollection.isEmpty()) {
    	        return idx;    			
    		} else {
	    		removeGloss(idx);
    			return -1;
    		}
    	}
    	return idx;
    }

    /**
     * Process a gloss collection change when changing the first gloss of
     * a word entry.
     * @param addIt gloss to insert in gloss collection
     * @return new gloss link id
     * @throws DLTException Problems creating or sharing gloss collection.
     */

    int processNew(Object addIt) throws DLTException {
		// Even unshared, a new word entry gets a fresh single-gloss collection.
		GlossCollectionShared gcs = new GlossCollectionShared((Gloss)addIt);
		if(_collections == null) {
			return addGloss(gcs);
		} else {
			return findOrAdd(gcs);
		}
	}

	/**
	 * Find or add a shared glosss collection in the collection gloss.
	 * @param gcs collection to find or add
     * @return new gloss link id
     * @throws DLTException Problems adding gloss collection.
	 */
	private int findOrAdd(GlossCollectionShared gcs) throws DLTException {
		int result;
		Object present = _collections.get(gcs);
		if(present != null) {
			GlossCollectionShared pshared = (GlossCollectionShared)present;
			pshared.incRefCount();
			result = pshared.getIndex();
		} else  {
			_collections.put(gcs,gcs);
			result = addGloss(gcs);
			gcs.setIndex(result);
		}
		return result;
	}

    /**
     * Process an gloss change for an existing gloss instance.
     * Called by the DictionaryHandler when adding to a gloss list for an
     * existing word.
     * @param idx index of existing gloss
     * @param addIt new gloss to link to word
     * @return new gloss link id
     * @throws DLTException Problems creating or sharing gloss.
     */
    int processExisting(int idx, Object addIt) throws DLTException {
		Object old = getGlossByIdx(idx);
		if(_collections == null) {
			if(!(old instanceof GlossCollection)) {
		        throw new DLTException(Messages.getString("error.gloss.unexpected"));
			}
			((GlossCollection)old).add(addIt);
			return idx;
		}
		if(!(old instanceof GlossCollectionShared)) {
		    throw new DLTException(Messages.getString("error.gloss.unexpected"));
		}
		
		GlossCollectionShared oldshared = (GlossCollectionShared)old;
		//	Fast track the case of only one referrer.
		if(oldshared.isSingleRef()) {
			// The collection is taken out of the map before it changes, because the map finds
			// entries by content and a changed key would no longer be found.
			_collections.remove(oldshared);
	    	oldshared.add(addIt);
			Object match = _collections.get(oldshared);
			if(match != null) {
				//	Attach to match and remove old gloss collection.
				removeGloss(oldshared.getIndex());
				GlossCollectionShared matchshared = (GlossCollectionShared)match;
				matchshared.incRefCount();
				return matchshared.getIndex();
			} else {
			    //	Re-file in gloss collection.
				_collections.put(oldshared,oldshared);
				return idx;
			}
		}
		//	Alter old gloss collection, find match in list.
		oldshared.decRefCount();
		GlossCollectionShared compareIt = new GlossCollectionShared(oldshared);
		compareIt.add(addIt);
		return findOrAdd(compareIt);
	}

    /**
     * Return gloss collection list for given entry index
     * @param idx gloss collection id
     * @return gloss collection list for this gloss id
     */
    Object getGlossByIdx(int idx) {
		if(idx<0) return null;
		// Ids are bucket * 128 + slot: e.g. id 300 is bucket 2, slot 44.
		int bucket = idx / GBUCKET_SIZE;
		int entry = idx % GBUCKET_SIZE;
		return _buckets[bucket].getGloss(entry);
    }

    /**
     * Test for equality of two items in the entry list.
     * @param id1 first glossCollection
     * @param id2 second glossCollection
     * @return True if the identifiers are the same or the collections are equal
     */
    boolean glossesEqual(int id1, int id2) {
	    // Trivial case of same identifier means same entry list
	    if(id1 == id2) return true;
	    // Otherwise compare the collections themselves.
	    return ((GlossCollection)getGlossByIdx(id1)).equals((GlossCollection)getGlossByIdx(id2));
	}

    /**
     * Return hash code for this item in the entry list.
     * @param id glossCollection for which to build hash.
     * @return int hashCode
     */
    int glossHash(int id) {
		return ((GlossCollection)getGlossByIdx(id)).hashCode();
	}

    private static class LLBucket implements Comparable
    {
		/** First gloss entry id of this bucket based on bucket number */
		private final int _firstEntryIndex;
		/** Number of free slots in this bucket */
		private int _freeCount = GBUCKET_SIZE;
		/**
		 * Every slot below _firstFree is occupied, so the search for a free slot can start here.
		 */
		private int _firstFree = 0;
		/** Array of gloss entries in this bucket */
    	private final Object[] _bucket = new Object[GBUCKET_SIZE];

		LLBucket(int bucket) {
			this._firstEntryIndex = GBUCKET_SIZE * bucket;
		}
		boolean isFull() {
			return _freeCount == 0;
		}
		boolean isEmpty() {
			return _freeCount == GBUCKET_SIZE;
		}

		int getCount() {
			return GBUCKET_SIZE - _freeCount;
		}

		int addGloss(Object addIt) throws DLTException {
			int insert = findFirstFreeIndex();
			_bucket[insert] = addIt;
			_freeCount--;
			_firstFree = insert + 1;
			return _firstEntryIndex + insert;
		}
		
		private int findFirstFreeIndex() throws DLTException {
			for(int idx=_firstFree;idx<GBUCKET_SIZE;idx++) {
				if(_bucket[idx] == null) return idx;
			}
		     // Reached only if a full bucket is asked for a slot; addGloss only uses buckets from
		     // the free set.
		     throw new DLTException(Messages.getString("cannot.allocateglossentry"));
		}

		boolean removeGloss(int entry) {
			_bucket[entry] = null;
			_freeCount++;
			// Check and replace first free index.
			if(entry < _firstFree) _firstFree = entry;
			// Return true if we just went not-full.
			return _freeCount == 1;
		}
		
		Object getGloss(int idx) {
			return _bucket[idx];
		}
		
		void processGlosses(GlossProcessor gp) throws DLTException {
			for(int idx=0;idx<GBUCKET_SIZE;idx++) {
				if(_bucket[idx] != null) gp.process(_bucket[idx]);
			}
		}
		
		void writeGlossCollections(DataOutput out, GlossMapper glmap) throws DLTException, IOException {
			for(int idx=0;idx<GBUCKET_SIZE;idx++) {
				// Every slot is written, with -1 for an empty one, so a slot's position in the
				// stream stays its id.
				if(_bucket[idx] != null) 
					((GlossCollection)_bucket[idx]).writeGlossCollectionDetails(out, glmap);
				else
					out.writeInt(-1);
			}
		}
		
		/**
		 * Counts glosses, not collections.
		 */
		int getGlossCollectionsSize() {
			int result = 0;
			for(int idx=0;idx<GBUCKET_SIZE;idx++) {
				if(_bucket[idx] != null) result += 
					((GlossCollection)_bucket[idx]).size();	
			}
			return result;
		}

		public int compareTo(Object o) {
			LLBucket other = (LLBucket)o;
			// Both first ids are non-negative, so the difference cannot overflow.
			return _firstEntryIndex - other._firstEntryIndex;
		}

    }
}
