package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.icu.text.Normalizer;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * Methods that access parts of the internal data structure of a net.
 * This superclass declares a large number of methods that must be
 * overridden appropriately for each subclass according to its nets structure.
 */
public abstract class _NetNodeFunctions extends _NetDefs {

	/**
	 * Create/return a copyright string for this class
	 * @return
	 */
	static String getCopyright() {
		return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
	}
	
	// node stuff

	/** the ptr to the first entry in the net */
	abstract int first_ptr();

	
	/**
	 * Size of the node starting at {@code ptr}
	 * @param ptr the start of this node. */
	abstract int node_size(int ptr);	
	
	
	/**
	 * Returns the pointer to the next node, beginning at {@code node}, going via
	 * the transition labeled by {@code c}. Returns -1 if no transition labeled
	 * with {@code c} exists.
	 * @param node the start of the node where this method starts
	 * @param c the character on the transition for which this method should find the next node
	 * @return the pointer to the next node; -1 if no transition labeled with {@code c} exists. */
	abstract int next(int node, char c);
	
	
	/**
	 * Returns the pointer to the next node, beginning at {@code node}, going via
	 * the transition labeled by the current character of {@code key}. Returns -1 if no such
	 * transition exists.
	 * @param node the start of the node where this method starts
	 * @param key A {@code CharacterIterator} positioned to point at a character.
	 * @return the pointer to the next node; -1 if no matching transition exists. */
	abstract int next(int node, CharacterIterator key);

	
	/**
	 * Returns the number of entries in the node beginning at {@code node}.
	 * @param node the start of this node. */
	abstract int num_entries(int node);
	
	
	/**
	 * Returns the number of transitions out of the node beginning at {@code node}.
	 * @param node the start of this node. */
	abstract int num_trans(int node);
	
	
	/**
	 * Returns the number of distinct transition character labels out of the node beginning at {@code node}.
	 * @param node the start of this node. */
	abstract int num_chars(int node);

	// transition stuff
	
	/**
	 * Returns the i'th transition out of the node beginning at {@code index}.
	 * @param index the start of this node
	 * @param i index into the vector of transitions out of this node */
	abstract int get_trans(int index, int i);
	
	/**
	 * Returns the i'th transition char of the node beginning at {@code index}.
	 * @param index the start of this node
	 * @param i index into the vector of transitions out of this node */
	abstract char get_char(int index, int i);
	
	abstract String get_chars(int index, int i);
	
	
	/**
	 * Sets {@code ptr} as the pointer of the transition at {@code offset} out of the node
	 * beginning at {@code index}.
	 */
	abstract void set_trans(int index, int offset, int ptr) throws DLTException;

	
	/**
	 * Sets the character label of the transition at {@code offset} out of the node
	 * beginning at {@code index} to {@code newValue}.
	 */
	abstract void set_char(int index, int offset, char newValue);

	/** Sets the labels of multiple transitions */
	abstract void set_chars(int index, CharacterIterator from, int count, int newValue);

	
	// various methods

	/**
	 * Adds character {@code charcode} into the node beginning at {@code index}.
	 * @return the index of node's new start
	 */
	abstract int addChar(int index, char charcode, int lowint, int orig_ptr) throws DLTException;

	/**
	 * Adds the sequence {@code add} into the node beginning at {@code index}.
	 */
	abstract int add(int index, CharacterIterator add, int ptr) throws DLTException;

	/**
	 * Replaces the sequence {@code add} in the node beginning at {@code begin}.
	 * @param begin the start of the node where this method starts
	 * @param add Characters to add, from a CharacterIterator.
	 */
	abstract boolean replace(int begin, CharacterIterator add, int modeFlag, int ptr) throws DLTException;

	/**
	 * Removes the sequence {@code remove} from the node beginning at {@code begin}.
	 * @param begin the start of the node where this method starts
	 * @param remove Characters to remove, from a CharacterIterator.
	 */
	abstract int remove(int begin, CharacterIterator remove, int modeFlag, int ptr) throws DLTException;

	/**
	 * Tests if a node is a final node.
	 * @param ptr the node to test
	 * @return true if yes, false if not
	 */
	abstract boolean isFinal(int ptr);


		/** 
		 * Adds a copy of the node where ptr points to.
		 */	
		abstract void copy_add(int index, int ptr, CharacterIterator key, int max) throws DLTException;
	
	
	/** returns the gloss index value */
	abstract int getGlossIdx(int ptr);
	
	
	/** given a gloss index, return the corresponding gloss */
	abstract Object getGlossByIdx(int idx);
	

	/** returns the gloss for a DLT node */
	abstract Object getGlossForNode(int ptr);

	
	/**
	 * Sets the gloss index value */
	abstract void setGlossIdx(int index, int gloss);
	
	/** Sets the net's (managed) dictionary owner. */
	public void setOwnerDictionary(Dictionary d) {
		this.ownerDictionary=d;
		}
	
	/** given specific criteria, find the next node. */
	abstract int next_restricted(int node, CharacterIterator key, int mode);

	
	/**  get the type of the node */
	abstract int getType(int node);

	
	abstract int match(int ptr, CharacterIterator icu4jRegex);
	
	
	/**
	 * Looks up the {@code len} characters of {@code key} starting at its current position.
	 * @return the gloss of the final node reached, or null if there is none
	 */
	public Object get(CharacterIterator key, int len)
	{
		// The key is consumed from its current position; on return it is left wherever the walk
		// stopped, not restored.
		int pos = key.getIndex();
		int end = pos + len;
		int p = first_ptr();
		// next(p, key) advances the iterator, so pos is refreshed from it each round; a zero len
		// never matches because at least one step is taken before the end test.
		while (pos <= end)
		{
			int np = next(p, key);
			if (np == -1) return null;
			pos = key.getIndex();
			// A match needs both conditions: reaching a final node before end, or reaching end on
			// a non-final node, does not count.
			if (pos == end && isFinal(np)) return getGlossForNode(np);
			p = np;
		}
		return null;
	}
	
	/**
	 * Looks up the string {@code s}.
	 * @return the gloss of the final node reached, or null if there is none
	 */
	public Object get(String s)
	{
		// Walks the net one char at a time; an empty string returns null because the root itself
		// is never tested for finality.
		int pos = 0;
		int len = s.length();
		int p = first_ptr();
		while (pos < len)
		{
			int np = next(p, s.charAt(pos++));
			if (np == -1) return null;
			if (pos == len && isFinal(np)) return getGlossForNode(np);
			p = np;
		}
		return null;
	}
	
	/**
	 * Looks up the {@code len} characters of {@code key} starting at its current position.
	 * @return the gloss index of the final node reached, or -1 if there is none
	 */
	int getInt(CharacterIterator key, int len)
	{
		int pos = key.getIndex();
		int end = pos + len;
		int p = first_ptr();
		// Same walk as get(CharacterIterator, int) but yields the gloss index instead of the
		// gloss, with -1 meaning not found.
		while (pos <= end)
		{
			int np = next(p, key);
			pos = key.getIndex();
			if (np == -1) return -1;
			if (isFinal(np) && pos == end) return getGlossIdx(np);
			p = np;
		}
		return -1;
	}
	
	/**
	 * Looks up the {@code len} characters of {@code key} starting at its current position.
	 * @return the final node reached, or -1 if there is none
	 */
	int getFinalNode(CharacterIterator key, int len)
	{
		// Returns the node pointer itself so callers can inspect the final node rather than its
		// gloss.
		int pos = key.getIndex();
		int end = pos + len;
		int p = first_ptr();
		while (pos <= end)
		{
			int np = next(p, key);
			pos = key.getIndex();
			if (np == -1) return -1;
			if (isFinal(np) && pos == end) return np;
			p = np;
		}
		return -1;
	}
	
	/**
	 * Traverses the net from the current position of the CharacterIterator,
	 * adding every final node reached to the buffer.
	 * @param key
	 * @param buf
	 * @return the match length
	 */
	public int traverse(CharacterIterator key, MatchBuffer buf)
	{
		// The root is tested before the first step, so a final root records a zero-length match at
		// the starting index.
		int p = first_ptr();

		do
		{
			// Every final node passed is recorded with the iterator position, so the buffer sees
			// all prefixes, not only the longest.
			if (isFinal(p)) buf.add(key.getIndex(),getGlossForNode(p));
			p = next(p, key);
		}
		while (p != -1);
		// Only a positive match length is pushed; zero means nothing was matched and the buffer is
		// left as is.
		int c = buf.matchLength();
		if (c > 0) buf.pushMatch();
		return c;
	}
	
	/**
	 * Does the same as traverse, but adds the matches with addReversed.
	 */
	public int traverseReversed(CharacterIterator key, MatchBuffer buf)
	{
		int p = first_ptr();

		do
		{
			// Identical walk to traverse; only the way matches enter the buffer differs.
			if (isFinal(p)) buf.addReversed(key.getIndex(),getGlossForNode(p));
			p = next(p, key);
		}
		while (p != -1);
		int c = buf.matchLength();
		if (c > 0) buf.pushMatch();
		return c;
	}
	
	/// Does the same as traverse, however, retries a failed character in its normalized form
	public final int normalizingTraverse(CharacterIterator key, MatchBuffer buf, Normalizer.Mode normalizeMode)
	{
		// Unlike traverse, the root is never tested for finality, so no zero-length match is
		// recorded.
		int p = first_ptr();
		int c = 0;
		for(;;)
		{
			int np = next(p, key);			// initially key is not normalized
			if (np == -1)      // retry with the normalized character
			{
				// Only the single failing character is normalized; its expansion may be several
				// chars, all of which must be walked from the same node.
				String norm = Normalizer.normalize(key.current(),normalizeMode);  
				CharacterIterator nkey = new StringCharacterIterator(norm);
				do
				{
					np = next(p, nkey);
					p=np;
				}
				while (np != -1 && nkey.current() != CharacterIterator.DONE);
				if (np == -1)
				{
					if ((c = buf.matchLength()) > 0) buf.pushMatch();
					return c;
				}
				// The original key is advanced past the one char just consumed through its
				// normalized form, since next was not called on it.
				key.setIndex(key.getIndex()+1); // advance by 1. 
			}
			if (isFinal(np)) buf.add(key.getIndex(),getGlossForNode(np));
			p = np;
		}
	}
	
	public final int whitespaceIgnoringTraverse(CharacterIterator key, MatchBuffer buf)
	{
		int p = first_ptr();
		// startPtr marks the root so whitespace is skipped only inside a match, never before the
		// first character.
		int startPtr=p, np;
		int c = 0;
		for(;;)
		{
			np = next(p, key);
			if (np == -1)
			{
				// skip whitespace inside a match and retry from the same node
				if ((p!=startPtr)&&(Character.isSpaceChar(key.current()))) 
					{
					key.next();
					continue;
					}
				if ((c = buf.matchLength()) > 0) 
					{
					 buf.pushMatch();
				}
				return c;
			}
			if (isFinal(np)) buf.add(key.getIndex(),getGlossForNode(np));
			p = np;
		}
	}
	
	/**
	 * Does the same as traverse, but adds the matches with addMax.
	 * Returns true if the buffer accepted at least one match.
	 * @param key
	 * @param buf
	 * @return
	 */
	public boolean traverseLongest(CharacterIterator key, MatchBuffer buf) 
	{
		// The flag tracks whether addMax accepted any match, rather than reading a length back
		// from the buffer.
		int p = first_ptr();
		boolean c = false;
		do
		{
			if (isFinal(p)) if (buf.addMax(key.getIndex(),getGlossForNode(p))) c=true;
			p = next(p, key);
		}
		while (p != -1);
		if (c) buf.pushMatch();
		return c;
	}

	
	public boolean traverseLongestReversed(CharacterIterator key, MatchBuffer buf) 
	{
		int p = first_ptr();
		boolean c = false;
		do
		{
			// Mirrors traverseLongest but keeps the match chosen by addMin, for reversed scanning.
			if (isFinal(p)) if (buf.addMin(key.getIndex(),getGlossForNode(p))) c=true;
			p = next(p, key);
		}
		while (p != -1);
		if (c) buf.pushMatch();
		return c;
	}

	
	/** A reference to the dlt dictionary that owns this net. */
	protected Dictionary ownerDictionary;
}
