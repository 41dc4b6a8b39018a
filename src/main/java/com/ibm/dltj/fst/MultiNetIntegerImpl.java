/*
 * Stores the gloss collections attached to final states of an integer-array transducer in fixed
 * buckets of 128 slots, where a collection's global index is bucket number × 128 + slot. Freed
 * slots are reused because new collections always go into the lowest-numbered bucket that still
 * has room. processNew and processExisting either append to a node's own collection or, after
 * startBuild(true), go through a hash map so that equal collections are stored once and
 * reference-counted. processRemove and removeGloss undo these steps, freeing a slot only when its
 * last reference goes. endBuild and endReading trim trailing empty buckets, and
 * writeGlossCollections emits every slot in bucket order.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.Messages;
import com.ibm.dltj.gloss.GlossMapper;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Implementation that contains character arrays and
 * an integer array
 * and the gloss collections 'by-position' (reusing positions when they become free)
 */
public class MultiNetIntegerImpl extends _NetIntegerImpl {

    static String getCopyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    /**
     * buckets with free entries, sorted by position, and all buckets holding the gloss collections
     */
    private TreeSet                     _freeBuckets;
    /**
     * Array position equals bucket number, since each LLBucket is built with its own index; slot i
     * of bucket b holds the collection with global index b*128+i, and a null slot is free.
     */
    private LLBucket[]                  _buckets;

    /**
     * Slots per bucket, and the divisor and modulus that split a global index: index 300 is bucket
     * 2, slot 44.
     */
    private static final int            GBUCKET_SIZE = 128;

    /**
     * Growth step for the bucket pool
     */
    private static final int            GALLOC_CHUNK = 128;

    /**
     * mapping shared glosses to a collection object
     * used when building the dictionary and option SHARE_GLOSSES is on
     */
    private Map                         _collections = null;

    /**
     * Starts with 128 empty buckets, room for 16384 collections, each registered in the free set.
     */
    public MultiNetIntegerImpl() {
        // empty buckets in a sorted tree
        _freeBuckets = new TreeSet();
        // set of buckets to cover the glosses
        _buckets = new LLBucket[GBUCKET_SIZE];
        for (int i = 0; i < _buckets.length; i++) {
            _buckets[i] = new LLBucket(i);
            _freeBuckets.add(_buckets[i]);
        }
    }

    /**
     * Runs the parent's end-of-read step first, then trims trailing empty buckets.
     */
    public void endReading() {
        super.endReading();
        // drop the unused trailing buckets
        freeBuckets();
    }

    /**
     * Scan the array for the last one that has content. Unused ones can go
     */
    private void freeBuckets() {
        // Walking from the end, each empty bucket leaves the free set and the array until the
        // first non-empty one is met; size is its number plus one, or 0 if all are empty. Empty
        // buckets before the last used one stay, so slot numbering does not shift: with only
        // buckets 0 and 2 used, size is 3.
        int size = 0;
        for (int i = _buckets.length - 1; i >= 0; i--) {
            if (!_buckets[i].isEmpty()) {
                size = i + 1;
                break;
            }
            _freeBuckets.remove(_buckets[i]);
            _buckets[i] = null;
        }
        if (size < _buckets.length) {
            // reallocate saving only as much as necessary
            LLBucket[] newBuckets = new LLBucket[size];
            System.arraycopy(_buckets, 0, newBuckets, 0, size);
            _buckets = newBuckets;
        }
    }

    /**
     * Counts occupied slots, that is stored collection objects, not the glosses inside them.
     */
    public int getGlossCollectionCount() {
        int gCount = 0;
        for (int i = 0; i < _buckets.length; i++) {
            gCount += _buckets[i].getCount();
        }
        return gCount;
    }

    public void processGlosses(GlossProcessor glossProcessor) throws DLTException {
        for (int i = 0; i < _buckets.length; i++) {
            _buckets[i].processGlosses(glossProcessor);
        }
    }

    /**
     * Writes the sum of all collection sizes, then each slot in order, either the collection's
     * details or -1 for a free slot so every slot keeps its position, then the end marker.
     */
    public void writeGlossCollections(DataOutput dataOutput, GlossMapper mapper)
            throws DLTException, IOException {
        dataOutput.writeInt(getGlossCollectionsSize());
        for (int i = 0; i < _buckets.length; i++) {
            _buckets[i].writeGlossCollections(dataOutput, mapper);
        }
        dataOutput.writeInt(-84230466);
    }

    private int getGlossCollectionsSize() {
        int gCount = 0;
        for (int i = 0; i < _buckets.length; i++) {
            gCount += _buckets[i].getGlossCollectionsSize();
        }
        return gCount;
    }

    /**
     * A non-null map is the switch every other method tests for sharing mode; it maps each stored
     * shared collection to itself so an equal one can be looked up by content.
     */
    public void startBuild(boolean shareGloss) {
        if (shareGloss) {
            // glossCollectionShared => position
            _collections = new HashMap();
        } else {
            _collections = null;
        }
    }

    /**
     * Returns the number of distinct shared collections (0 without sharing) and drops the map,
     * after which additions and removals behave as unshared.
     */
    public int endBuild() {
        int collCount = 0;
        if (_collections != null) {
            collCount = _collections.size();
            // throw away collections
            _collections = null;
        }
        freeBuckets();
        return collCount;
    }

    /**
     * Appends 128 new empty buckets numbered after the current last and adds each to the free set;
     * existing indices stay valid.
     */
    private void growBuckets() {
        LLBucket[] newArray = new LLBucket[_buckets.length + GBUCKET_SIZE];
        System.arraycopy(_buckets, 0, newArray, 0, _buckets.length);
        for (int i = _buckets.length; i < newArray.length; i++) {
            newArray[i] = new LLBucket(i);
            _freeBuckets.add(newArray[i]);
        }
        _buckets = newArray;
    }

    /**
     * Uses the lowest-numbered bucket with room, growing the pool first if none is left; the
     * bucket leaves the free set once its last slot fills, so the set never holds a full bucket.
     */
    int addGloss(Object gloss) throws DLTException {
        if (_freeBuckets.isEmpty()) {
            growBuckets();
        }
        LLBucket emptyBucket = (LLBucket) _freeBuckets.first();
        int glossIdx = emptyBucket.addGloss(gloss);
        if (emptyBucket.isFull()) {
            _freeBuckets.remove(emptyBucket);
        }
        return glossIdx;
    }

    /**
     * With sharing, other nodes may point at the same index, so the slot and map entry are freed
     * only for the last reference; otherwise only the count drops.
     */
    void removeGloss(int glossIdx) {
        Object g = getGlossByIdx(glossIdx);
        if (_collections != null) {
            GlossCollectionShared collection = (GlossCollectionShared) g;
            if (collection.isSingleRef()) {
                intRemoveGloss(glossIdx);
                _collections.remove(collection);
            } else {
                collection.decRefCount();
            }
        } else {
            intRemoveGloss(glossIdx);
        }
    }

    /**
     * Returns true when removing the gloss leaves the node's collection empty, leaving the caller
     * to drop the node, and false when the node keeps a non-empty collection.
     */
    boolean processRemove(int xIdx, Object gloss) throws DLTException {
        int glossIdx = getGlossIdx(xIdx);
        Object g = getGlossByIdx(glossIdx);
        if (_collections != null) {
            if (!(g instanceof GlossCollectionShared)) {
                throw new DLTException(Messages.getString("error.gloss.unexpected"));
            }
            GlossCollectionShared shareColl = (GlossCollectionShared) g;
            GlossCollectionShared updateColl;
            // A collection referenced by other nodes is copied so the removal does not change what
            // they see; a sole-owned one leaves the map before its content, and so its lookup key,
            // changes.
            if (!shareColl.isSingleRef()) {
                updateColl = new GlossCollectionShared(shareColl);
            } else {
                _collections.remove(shareColl);
                updateColl = shareColl;
            }
            updateColl.remove(gloss);
            // Release the old entry (decrement if shared, free the slot if not), then findOrAdd
            // registers the result, possibly merging it into an equal stored collection and
            // rewriting the node's index.
            if (!updateColl.isEmpty()) {
                if (!shareColl.isSingleRef()) {
                    shareColl.decRefCount();
                } else {
                    intRemoveGloss(glossIdx);
                    _collections.remove(shareColl);
                }
                // this will reset entry !
                findOrAdd(xIdx, updateColl);
                return false;
            } else {
                return true;
            }
        } else {
            GlossCollection c = (GlossCollection) g;
            c.remove(gloss);
            return c.isEmpty();
        }
    }

    /**
     * LLBucket.removeGloss returns true only if the bucket was full before, the only case where it
     * had left the free set and must be re-added.
     */
    private void intRemoveGloss(int glossIdx) {
        // split into bucket and position inside the bucket
        int bucketIdx = glossIdx / GBUCKET_SIZE;
        int bucketPos = glossIdx % GBUCKET_SIZE;
        LLBucket bucket = _buckets[bucketIdx];
        if (bucket.removeGloss(bucketPos)) {
            // the bucket has a free entry again
            _freeBuckets.add(bucket);
        }
    }

    /**
     * The first gloss of a node becomes a one-gloss collection; with sharing, findOrAdd may reuse
     * an equal collection already stored.
     */
    void processNew(int xIdx, Object gloss) throws DLTException {
        GlossCollectionShared newCol = new GlossCollectionShared((Gloss) gloss);
        if (_collections == null) {
            setGlossIdx(xIdx, addGloss(newCol));
        } else {
            findOrAdd(xIdx, newCol);
        }
    }

    /**
     * If an equal collection is mapped, its count rises and the node takes its index, leaving
     * newCol unused; otherwise newCol is stored, keyed by itself, and records its own slot. Either
     * way the node's index is overwritten.
     */
    private void findOrAdd(int xIdx, GlossCollectionShared newCol) throws DLTException {
        int glossIdx;
        Object e = _collections.get(newCol);
        if (e != null) {
            GlossCollectionShared old = (GlossCollectionShared) e;
            old.incRefCount();
            glossIdx = old.getIndex();
        } else {
            _collections.put(newCol, newCol);
            glossIdx = addGloss(newCol);
            newCol.setIndex(glossIdx);
        }
        setGlossIdx(xIdx, glossIdx);
    }

    void processExisting(int xIdx, Object gloss) throws DLTException {
        // grab the old collection from the dictionary
        Object g = getGlossForNode(xIdx);
        //
        // the globals collection is mapped either to
        // (a) the local collection object (if sharing is not provided)
        // (b) the GlossCollectionShared object which is aware of its own position in memory
        //     and its number of references
        //
        if (_collections == null) {
            if (!(g instanceof GlossCollection)) {
                throw new DLTException(Messages.getString("error.gloss.unexpected"));
            }
            ((GlossCollection) g).add(gloss);
        } else {
            if (!(g instanceof GlossCollectionShared)) {
                throw new DLTException(Messages.getString("error.gloss.unexpected"));
            }
            GlossCollectionShared shareColl = (GlossCollectionShared) g;
            // Adding the gloss changes the collection's content and hence its map key, which is
            // why it is removed from the map before the add.
            if (shareColl.isSingleRef()) {
                //  1) We can actually recycle this entry if none already exists something else
                //  2) If something exists - that will determine it and save space
                _collections.remove(shareColl);
                shareColl.add(gloss);
                Object dupColl = _collections.get(shareColl);
                if (dupColl != null) {
                    // discard the old entry
                    intRemoveGloss(shareColl.getIndex());
                    // map an existing entry
                    GlossCollectionShared foundColl = (GlossCollectionShared) dupColl;
                    foundColl.incRefCount();
                    setGlossIdx(xIdx, ((GlossCollectionShared) dupColl).getIndex());
                } else {
                    // no dupe ... re-add to collections
                    _collections.put(shareColl, shareColl);
                }
            } else {
                // copy stuff & do a new entry
                shareColl.decRefCount();
                // The node gets a copy with the gloss added while other nodes keep the old one;
                // findOrAdd may merge the copy into an equal stored collection.
                GlossCollectionShared newColl = new GlossCollectionShared(shareColl);
                newColl.add(gloss);
                findOrAdd(xIdx, newColl);
            }
        }
    }

    /**
     * A negative index means the node has no collection and yields null; otherwise the index is
     * split into bucket and slot.
     */
    Object getGlossByIdx(int glossIdx) {
        if (glossIdx < 0) {
            return null;
        }
        int bucketIdx = glossIdx / GBUCKET_SIZE;
        int bucketPos = glossIdx % GBUCKET_SIZE;
        return _buckets[bucketIdx].getGloss(bucketPos);
    }

    Object getGlossForNode(int ptr) {
        int glossIdx = getGlossIdx(ptr);
        if (glossIdx < 0) {
            return null;
        }
        int bucketIdx = glossIdx / GBUCKET_SIZE;
        int bucketPos = glossIdx % GBUCKET_SIZE;
        return _buckets[bucketIdx].getGloss(bucketPos);
    }

    /**
     * Different slots still count as equal when their collections have equal content; glossHash
     * likewise hashes content so the two agree.
     */
    boolean glossesEqual(int g1, int g2) {
        // is it trivial ?
        if (g1 == g2) {
            return true;
        } else {
            return ((GlossCollection) getGlossByIdx(g1)).equals((GlossCollection) getGlossByIdx(g2));
        }
    }

    int glossHash(int glossIdx) {
        return ((GlossCollection) getGlossByIdx(glossIdx)).hashCode();
    }

    /**
     * definition of a fix-sized bucket
     */

    private static class LLBucket implements Comparable {
        /**
         * Global index of slot 0, bucket number × 128; also the key that orders buckets in the
         * free set.
         */
        private final int       _firstEntryIndex;
        private int             _freeCount = GBUCKET_SIZE;
        /**
         * Lower bound for the free-slot search: no slot below it is free, kept by addGloss moving
         * it past the filled slot and removeGloss lowering it.
         */
        private int             _firstFree;
        private final Object[]  _bucket;

        LLBucket(int bucketNumber) {
            _firstFree = 0;
            _bucket = new Object[GBUCKET_SIZE];
            _firstEntryIndex = GBUCKET_SIZE * bucketNumber;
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

        /**
         * Fills the lowest free slot and returns its global index: bucket 3, slot 5 gives 389.
         */
        int addGloss(Object gloss) throws DLTException {
            int freeIndex = findFirstFreeIndex();
            _bucket[freeIndex] = gloss;
            _freeCount--;
            _firstFree = freeIndex + 1;
            return (_firstEntryIndex + freeIndex);
        }

        /**
         * Throws if every slot from _firstFree onward is taken.
         */
        private int findFirstFreeIndex() throws DLTException {
            for (int i = _firstFree; i < GBUCKET_SIZE; i++) {
                if (_bucket[i] == null) {
                    return i;
                }
            }
            throw new DLTException(Messages.getString("cannot.allocateglossentry"));
        }

        /**
         * Returns true only when exactly one slot is free afterwards, meaning the bucket was full
         * before.
         */
        boolean removeGloss(int bucketPos) {
            _bucket[bucketPos] = null;
            _freeCount++;
            if (bucketPos < _firstFree) {
                _firstFree = bucketPos;
            }
            return (_freeCount == 1);
        }

        Object getGloss(int bucketPos) {
            return _bucket[bucketPos];
        }

        /**
         * The processor's return value is ignored, so slot contents are not replaced.
         */
        void processGlosses(GlossProcessor glossProcessor) throws DLTException {
            for (int i = 0; i < GBUCKET_SIZE; i++) {
                if (_bucket[i] != null) {
                    glossProcessor.process(_bucket[i]);
                }
            }
        }

        void writeGlossCollections(DataOutput dataOutput, GlossMapper mapper) throws DLTException, IOException {
            for (int i = 0; i < GBUCKET_SIZE; i++) {
                if (_bucket[i] != null) {
                    ((GlossCollection) _bucket[i]).writeGlossCollectionDetails(dataOutput, mapper);
                } else {
                    dataOutput.writeInt(-1);
                }
            }
        }

        int getGlossCollectionsSize() {
            int gCount = 0;
            for (int i = 0; i < GBUCKET_SIZE; i++) {
                if (_bucket[i] != null) {
                    gCount += ((GlossCollection) _bucket[i]).size();
                }
            }
            return gCount;
        }

        /**
         * Buckets have distinct first indices, so the free set holds one entry per bucket and
         * first() yields the lowest-numbered.
         */
        public int compareTo(Object otherBucket) {
            // assume non-null comparison object !
            return _firstEntryIndex - ((LLBucket) otherBucket)._firstEntryIndex;
        }

    }
    
}
