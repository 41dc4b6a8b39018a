package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.Messages;

import java.io.DataInput;
import java.io.IOException;
import java.io.PrintStream;
import java.text.CharacterIterator;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NetCompactImpl extends NetCompactReadOnly implements MultiNet, CharacterMapping {
	private static final int GROW_FACTOR = 3; //#elements per character used

	protected int         cm_num = 4;

	private int          [] first_fits = null;
	private int          [] reference_counts = null;
	private Map match_map = null;


	static String getCopyright() {
		return "\n" +
		"\n" +
		"Licensed Materials - Property of Example Corp\n" +
		"ASW16ZZ\n" +
		"(C) Copyright Example Corp. 2003, 2007. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n" +
		"\n" +
		"";
	}

	/*
	 *   Constructors
	 */
	public NetCompactImpl() {
		super();
		cm_num = 4;
	}
	protected NetCompactImpl(NetCompactReadOnly other) {
		super(other);
		cm_num = 4 + (characters_used == null? 0 : characters_used.length);
	}

	protected void reset() {
		super.reset();
		cm_num = 4;
	}


	/**
	 * Initializes variables to blank
	 */
	private void newBuffer() {

		buffer = new NetCompact_Table_ByteChars(100);

		Glosses = new GlossCollectionHandler(ownerDictionary);

		first_base = -1;
		cm_num = 4;

		character_map = new char[Character.MAX_VALUE + 1];
		Arrays.fill(character_map, '\u0001');
		characters_used = new char[0];
	}


	private void growTable() {
		buffer = NetCompact_Table.createTableCopy(
				buffer, 0, cm_num,
				buffer.getSize() + (cm_num * GROW_FACTOR));

		if(reference_counts != null) {
			int[] newRefs = new int[buffer.getSize()];
			System.arraycopy(reference_counts,0
				,newRefs, 0, reference_counts.length);
			reference_counts = newRefs;
		}

	}

	/**
	 * Maps a character to its cell number; a character that is not mapped
	 * yet gets a new cell from 4 upwards, characters already in the array
	 * resolve to their cell
	 */
	protected char translateCharAdding(char character) {

		int cell = character_map[character];

		if (cell == 1) { //not mapped yet

			cell = characters_used.length;

			//create a new array since fixed size
			char[] newUsed = new char[cell + 1];
			System.arraycopy(characters_used,0,newUsed,0,cell);
			newUsed[cell] = character;
			cell += 4; //now add to get a cell number
			character_map[character] = (char)cell;
			characters_used = newUsed;
			cm_num = cell + 1;

			//if the last base that can hold the new cell is in use, the table has to grow
			int marker = buffer.getSize() - cell;
			int i = 1;
			if (marker >= 0) {
				for (; i < cell && buffer.getChar(marker + i) != i; i++) {}
			}
			if(i < cell) {
				growTable(); //this is an increase and copy after this cell

			} else if (cell > buffer.getMaxChar()) {
				buffer = NetCompact_Table.createTableCopy(buffer
					,0,cell+1,buffer.getSize());
			}

			if(first_fits != null) {
				int[] newFFv = new int[cell + 1];
				System.arraycopy(first_fits, 0, newFFv, 0, first_fits.length);
				first_fits = newFFv;
			}
		}
		return (char)cell;
	}


	/**
	 * Initializes variables
	 */
	private void internalStartBuild(boolean contract) {

		if (Glosses == null) {
			newBuffer();
		}
		Glosses.startBuild(contract);
		if (contract) {
			match_map = new HashMap();
			HashNode empty = new HashNode(-1);
			match_map.put(empty, new Integer(-1));
		}
		contracted |= contract;
	}

	public void startBuild(boolean doContraction) throws DLTException {

		boolean initializing = (Glosses == null);

		internalStartBuild(doContraction);

		if (doContraction && !initializing) {
			internalContract();
		}
	}

	public int endBuild() {
		reference_counts = null;

		int[] dummy = new int[buffer.getSize()];
		this.moveAllToFront(dummy);

		int endPtr;
		//how far is last in use?
		for (endPtr = buffer.getSize()-cm_num;
			 endPtr > 0 && !isBaseUsed(endPtr);
			 endPtr--) {}

		assert first_base <= endPtr;

		// Trim size of node array if possible
		int k = endPtr+cm_num;//pointer past the last used base
		if (k < buffer.getSize()) {
			buffer = NetCompact_Table.createTableCopy(
				buffer, 0, cm_num,k);
		}
		match_map = null;
		first_fits = null;
		return Glosses.endBuild();
	}

	/**
	 * @param base
	 * @return true if used, false if slot available
	 */
	private boolean isBaseUsed(int base) {
		if (base < 0 || base+cm_num > buffer.getSize()) {
			return true;
		}
		int k;
		for (k = 1; k<cm_num && buffer.getChar(base+k)!=k; k++) {}
		return (k<cm_num);
	}



	private int getFirstFit(int character) {
		int posn = first_fits[character];

		if (reference_counts==null) {
			for (;posn+character<buffer.getSize() && (isBaseUsed(posn) || buffer.isAssigned(posn+character)) ; posn++) {}
		} else {
			for (;posn+character<buffer.getSize() && (getLinkReferences(posn)>0 || buffer.isAssigned(posn+character)) ; posn++) {
				assert (getLinkReferences(posn) > 0) == (isBaseUsed(posn)) || (posn+characters_used.length+4>buffer.getSize());
			}
		}
		first_fits[character] = posn;
		return posn;
	}

	/**
	 * Finds a base to which the cells of copyFrom can be copied, with the cell of character set to newLink
	 * @param startAt first base to consider
	 * @param copyFrom base whose cells are to be copied, -1 if none
	 * @param character cell that gets the new link, -1 if none
	 * @param newLink if -1 then cell of character will not be added, if positive will be added
	 * @return a base where copying is possible, -1 if none
	 */
	private int findFitForCopy(int startAt
	                          ,int copyFrom
	                          ,int character
	                          ,int newLink) {
		if(first_fits == null) {
			first_fits = new int[cm_num];
		}
		int dest = Math.max( startAt
		                    ,(newLink != -1? getFirstFit(character) : 0));

		if(copyFrom != -1) for(int i=1; i<cm_num; i++) {
				if (i!= character && copyFrom != -1 && buffer.getChar(copyFrom+i)==i) {
					dest = Math.max(dest, getFirstFit(i));
				}
		}
		boolean found = false;
		int lastDone = (character==-1?copyFrom-1:buffer.getSize()-cm_num);
		for (;!found && dest<=lastDone;dest++) {

			found = (      !buffer.isAssigned(dest + character) ||
							newLink==-1);

			for (int i = 1; found && i < cm_num; i++) {

				if (      i != character
				    &&    (
					          (copyFrom != -1 &&   buffer.isAssigned(dest + i) &&
							buffer.getChar(copyFrom+i)==i)
					       || buffer.getChar(dest+i) == i))
					found = false;
			}
		}
		return	(found? dest-1 : -1);
	}


	private void freeCell(int freed) {
		buffer.unassign(freed);
		if (first_fits != null) {
			if (reference_counts == null) {
				int base = Math.max(freed - cm_num + 1, 0);
				//iterate through potential bases
				for ( ;base <= freed; base++) {
					//if an earlier character is used then this might be the new first available
					if (first_fits[freed - base] > base && !isBaseUsed(base)) {
						first_fits[freed - base] = base;
					}
				}
			} else { //with_refs
				for (int base = Math.max(freed - cm_num + 1, 0);
					base <= freed; base++) {

					if(getLinkReferences(base)==0) {
						first_fits[freed - base] = Math.min(
							first_fits[freed - base] , base);
					}
				}
			}
		}
	}

	private void freeBase(int base) {
		if(first_fits != null) {
			for (int i = 1; i < cm_num; i++) {
				if(!buffer.isAssigned(base + i)) {
					first_fits[i] =  Math.min(first_fits[i], base);
				}
			}
		}
	}

	/**
	 * Defines and applies one change to the Net
	 */
	private interface GlossIndexChangeEncapsulator {
		int Apply(int glossidx) throws DLTException;
	}


	/**
	 * Non-contracted version - no need to remove duplicates or maintain a dictionary of nodes,
	 * just build words into tree quick as possible
	 * @param myBase
	 * @param iterator
	 * @param end
	 * @param edit
	 * @return the base to link to from the caller
	 */
	private int propagateChangeNonContracted(int myBase
	                            , CharacterIterator iterator, int end
	                            , GlossIndexChangeEncapsulator edit) throws DLTException {
		char character;
		int nxt;
		int oldLink;
		int nxtBase;
		if(iterator.getIndex() < end) { //step down further

			character = translateCharAdding(iterator.current());
			nxt = myBase+character;
			oldLink = (myBase == -1 || buffer.getChar(nxt) != character)
			        ?  -1 : buffer.getLink(nxt);

			iterator.next();
			nxtBase = propagateChangeNonContracted(oldLink,iterator,end,edit);

		} else { //we are now at the end of word - add or remove gloss
			character = '\u0003';
			nxt = myBase + character;
			oldLink = (myBase == -1 || buffer.getChar(nxt) != character)
			        ?  -1 : buffer.getLink(nxt);
			nxtBase = edit.Apply(oldLink);
		}

		if(nxtBase == oldLink) { //no change required
			return myBase;
		}
		if(myBase != -1 && (
			oldLink != -1 || !buffer.isAssigned(nxt))) { //just change value
			if(nxtBase != -1) {
				buffer.setCell(nxt,character,nxtBase);
				return myBase;
			}
			//remove this link entirely
			freeCell(nxt);

			for(int k = 1; k < cm_num; k++) {
				if (buffer.getChar(myBase + k) == k) {
					return myBase;
				}
			}
			return -1; //place completely empty is now unused
		}
		//need to build up the tree
		assert nxtBase != -1;

		int copyBase = findFitForCopy(0                       //start here
		                             ,myBase                  //copy from
		                             ,character
		                             ,nxtBase);

		if(copyBase < 0) {//no room, grow the table and search the new part
			int lastDone = buffer.getSize() - cm_num;   //last base considered
			growTable();
			copyBase = findFitForCopy(lastDone               //start here
			                             ,myBase             //copy from
			                             ,character
			                             ,nxtBase);
		}
		assert copyBase>=0;

		if (myBase != -1) {

			for (int idx = 1; idx < cm_num; idx++) {
				if (buffer.getChar(myBase+idx)==idx) {            //child-> move this link
					assert !buffer.isAssigned(copyBase+idx);
					buffer.setCell(copyBase+idx,(char) idx,buffer.getLink(myBase+idx));
					freeCell(myBase + idx);
				}
			}
		}
		buffer.setCell(copyBase+character, character, nxtBase);//set link for new target

		return copyBase;
	}

	/**
	 * Increase links to base so it is not automatically reclaimed
	 * @param referred
	 */
	private int referenceLink(int referred) {
		if (referred >= 0) {
			++reference_counts[referred];
			return reference_counts[referred];
		}
		return -1;
	}


	/**
	 * Reduce links to base, freeing it if it becomes zero
	 * @param referred
	 */
	private int dereferenceLink(int referred) {
		if (referred >= 0) {
			--reference_counts[referred];
			int countok = reference_counts[referred];
			assert countok >= 0;

			if (countok == 0) {
				removeNodeFromMatchMap(referred);
				// not going to use this again so free address to pick one to use
				for (int i = 1; i < cm_num; i++) {
					if(buffer.getChar(referred+i) == i) {
						freeCell(referred + i); //position is free to use
					}
				}
				freeBase(referred);
				return 0;
			}
			return countok;
		}
		return -1;
	}

	int getLinkReferences(int target) {
		if(target >= 0) {
			return reference_counts[target];
		} else {
			return -1;
		}
	}

	/**
	 * Records pointers into this from all lower cells (cells referenced
	 * by it).
	 */
	private void countChildReferences(int base) {
		referenceLink(base);

		for (int i = 4; i < cm_num; i++) {

			int cell = base + i;
			if (buffer.getChar(cell) == i) {
				countChildReferences(buffer.getLink(cell));
			}
		}
	}

	private void countAllReferences() {
		reference_counts = new int[buffer.getSize()];
		countChildReferences(first_base);
	}

	private class HashNode {
		private final int base;
		private final int ch;
		private final int newlink;

		HashNode(int b) {
			base = b;
			ch = -1; //wildcard
			newlink = -1; //wildcard
		}
		HashNode(int b, int c, int nl) {
			base = b;
			ch = c;
			newlink = nl;
		}
		private int combine(int h, int charCh, int charLink) {
			h = h<<1 ^ charCh;
			h = h<<1 ^ charLink;
			return h;
		}
		public int hashCode() {
			int h;
			if (base == -1) {
				if (ch != -1) {
					return combine(1, ch, newlink);
				} else {
					return 1; // first node
				}
			}
			h = 1;

			for(int i = 1; i < cm_num; i++) {
				if (ch == i) {
					if (newlink != -1) {
						h = combine(h, i, newlink);
					}
				} else if (buffer.getChar(base +i ) == i) {
					h = combine(h, i, buffer.getLink(base+i));
				}
			}
			return h;
		}

		public boolean equals(Object ob) {
			int i;
			HashNode one = (HashNode)ob;
			assert ch == -1 || one.ch == -1;
			if (one.ch != -1) {
				//this one is wildcarded, so turn the wildcard on the other (just as good)
				return one.equals(this);
			}
			int betterChar;
			int compareChar;
			for (i = 1; i < cm_num; i++) {
				if (ch == i) { //this wildcard character
					if (newlink == -1) { //this doesn't use this character
						if (one.base != -1) {
							if (buffer.getChar(one.base + i) == i) { //so must agree (this does)
								return false;
							}
						} else { //this file doesn't use this character
							//equal so far
						}
					} else { //wildcard links this address
						if (one.base != -1) {
							if (buffer.getChar(one.base + i) == i
								&& buffer.getLink(one.base + i) == newlink) {
								//both references exactly the same
							} else {
								return false;
							}
						} else { //this highest node can't have a link to compare with
							return false;
						}
					}
				} else { //not the wildcard character
					betterChar = base==-1?-1:buffer.getChar(base + i);
					compareChar = one.base==-1?-1:buffer.getChar(one.base + i);

					if ((betterChar == i) && (compareChar != i)) {//better has it and doesn't match
						return false;
					}
					else if ((betterChar != i) && (compareChar == i)) {//worse has it
						return false;
					}
					else if (betterChar == i && (compareChar == i)
						&& buffer.getLink(base + i) != buffer.getLink(one.base + i)) {//both have it but don't match
						return false;
					}

				}
			}
			return true;
		}
	}

	private int findFullMatch(int matchbase, int newchar, int newlink) {
		HashNode k = new HashNode(matchbase, newchar, newlink);
		Object result = match_map.get(k);
		return (result==null? -3 : ((Integer)result).intValue());
	}

	private void removeNodeFromMatchMap(int base) {
		if (match_map == null || base == -1) {
			return;
		}
		Object copy = match_map.remove(new HashNode(base) );
		assert copy!=null;
	}

	private void addNodeToMatchMap(int base) {
		if (match_map == null) {
			return;
		}
		assert base!=-1;
		HashNode k = new HashNode(base);
		assert match_map.get(k)==null;
		match_map.put(k, new Integer(base));
	}
	/**
	 * Contracting version; scans the whole table for a match when no match map is available
	 * @param myBase base within buffer for edit, -1 sets up a new position
	 * @param iterator used to collect characters for word
	 * @param end point to prevent processing on but not necessarily fail
	 * @param edit function on the gloss to apply (e.g. add)
	 * @return base passing back up the call tree
	 */
	private int propagateChangeContracted(int myBase
	                              , CharacterIterator iterator, int end
	                              , GlossIndexChangeEncapsulator edit) throws DLTException {

		if(reference_counts==null) {
			countAllReferences();
			if (match_map==null) {
				Glosses.startBuild(true);
			}
		}

		int oldLink;
		int nxtBase;
		char character;

		if(iterator.getIndex() < end) { //step down further

			character = translateCharAdding(iterator.current());

			oldLink = (myBase != -1 && buffer.getChar(myBase+character)==character)?
			        buffer.getLink(myBase+character):-1;

			iterator.next();
			nxtBase = propagateChangeContracted(oldLink,iterator,end,edit);

		} else { //we are now at the end of word - add or remove gloss
			             //you can have BOTH /ai/ and /air/ of course
			character = '\u0003';

			oldLink = (myBase != -1 && buffer.getChar(myBase+character)==character)?
			        buffer.getLink(myBase+character):-1;

			nxtBase = edit.Apply(oldLink);               //now get a new valid base

		}

		if(nxtBase == oldLink) { //no change required
			return myBase;
		}

		assert myBase != -1|| nxtBase != -1;

		int first_fit = -1;
		int found = -3;
		int scanned = 0;

		if(match_map!=null) { //dictionary way
			found = findFullMatch(myBase, character, nxtBase);
		} else {
			if(nxtBase == -1) {

				int charAt = 1;
				//discover if there is another character to preserve
				while(charAt<cm_num
					&& (charAt == character || buffer.getChar(myBase+charAt)!=charAt))
					charAt++;

				//nothing else to preserve, so this base is freed
				if(charAt == cm_num) {
					found = -1;
				}
			}
			if(found < -1) {
				for(scanned = 0; scanned<=buffer.getSize()-cm_num; scanned++)
				{ //see if this base matches (sharing) or can take a copy (spreading)
					boolean sharing = true,
					      spreading = true;
					for(int ciLink = 1; ciLink <cm_num; ciLink++) {
						if(ciLink == character) {
							if(nxtBase != -1 && buffer.isAssigned(scanned+ciLink)) {
								spreading = false;
							}
							if((nxtBase != -1
								&& (buffer.getChar(scanned+ciLink)!=ciLink
								    || buffer.getLink(scanned+ciLink)!=nxtBase))
							|| (nxtBase == -1 && buffer.getChar(scanned+ciLink)==ciLink))
							{
								sharing = false;
							}
						} else {
							if(    (myBase != -1 && buffer.isAssigned(scanned+ciLink)
									&& buffer.getChar(myBase+ciLink)==ciLink)
								||  buffer.getChar(scanned+ciLink)==ciLink)
							{
								spreading = false;
							}

							int plus    = buffer.getChar(scanned+ciLink) == ciLink ? 1 : 0;
							int current = (myBase != -1 && buffer.getChar(myBase+ciLink)==ciLink)?1:0;

							if(   (plus == 1 && current == 0)
							   || (plus == 0 && current == 1)
							   || (plus == 1 && current == 1 && buffer.getLink(scanned+ciLink) != buffer.getLink(myBase+ciLink))) {
								sharing = false;
							}
						}

						if(!(spreading || sharing)) { //no need to test inner terms now
							break;
						}
					}
					if(sharing) {
						found = scanned; //a match fell out from them all
						break;
					}
					if (spreading && first_fit < 0) {
						first_fit = scanned; //not a match, but a potential site for a copy
					}
				}
			}
		} //match_map != null

		//we now know what the destination is
		int destPosn = (found >= -1?found:first_fit);
		if(found >= -1) {
			dereferenceLink(myBase);
			referenceLink(destPosn);
			return destPosn;

		} else if(getLinkReferences(myBase)==1
			&& (!buffer.isAssigned(myBase+character)
			||   buffer.getChar(myBase+character)==character)) {

			//only used here and no contradiction, so change in place

			removeNodeFromMatchMap(myBase);              //base will be about to change
			if(nxtBase != -1) {
				buffer.setCell(myBase+character,character,nxtBase); //keep old base
			} else {
				freeCell(myBase+character);
			}

			//position changed, so change dictionary too
			addNodeToMatchMap(myBase);
			return myBase;
		} else if(destPosn < 0) {
			if(scanned <= buffer.getSize() - cm_num) {
				destPosn = findFitForCopy(scanned,myBase,character,nxtBase);
			}
			if(destPosn < 0) {
				int lastDone = buffer.getSize() - cm_num + 1;
				growTable();
				destPosn = findFitForCopy(lastDone,myBase,character,nxtBase);
			}
		}
		assert destPosn >= 0;

		if(myBase != -1) for(int j = 1; j < cm_num; j++) {
			if (j!=character&&buffer.getChar(myBase+j)==j) { //don't put in if it would conflict
				assert !buffer.isAssigned(destPosn+j);
				int linkForQ = buffer.getLink(myBase+j);
				buffer.setCell(destPosn+j,(char)j,linkForQ);
				//don't free old code
			}
		}

		if(nxtBase != -1) {
			buffer.setCell(destPosn + character, character, nxtBase);//set new link
		}

		dereferenceLink(myBase);

		addNodeToMatchMap(destPosn);
		referenceLink(destPosn);
		return destPosn;
	}

	/**
	 * Adds Gloss to Net
	 */
	public void add(CharacterIterator iterator, int length, final Object gloss) throws DLTException {
		ensureInitialized();
		int end = (int) Math.min((long) iterator.getIndex() + length, iterator.getEndIndex());
		int NOT_USED = end - iterator.getIndex();

		class AddGloss implements GlossIndexChangeEncapsulator {
			public int Apply(int glossIndex) throws DLTException {
				if (glossIndex == -1) { // none currently
					return Glosses.processNew(gloss);
				} else { // already glossed/forked/matched
					return Glosses.processExisting(glossIndex, gloss);
				}
			}
		}
		if(contracted) {
			first_base = propagateChangeContracted(first_base,iterator,end,new AddGloss());
		} else {
			first_base = propagateChangeNonContracted(first_base,iterator,end,new AddGloss());
		}
	}

	/**
	 * Removes gloss from net
	 */
	public int remove(CharacterIterator iterator, int length) throws DLTException {
		ensureInitialized();
		int end = (int) Math.min((long) iterator.getIndex() + length, iterator.getEndIndex());
		int NOT_USED = end - iterator.getIndex();

		class Remove implements GlossIndexChangeEncapsulator {
			public int Apply(int glossIndex) throws DLTException {
				if (glossIndex >= 0) {
					Glosses.processRemove(glossIndex);
				}
				return -1;
			}
		}
		if(contracted) {
			first_base = propagateChangeContracted(first_base,iterator,end,new Remove());
		} else {
			first_base = propagateChangeNonContracted(first_base,iterator,end,new Remove());
		}
		return 0;
	}


	public void removeGloss(CharacterIterator iterator,int length, final Gloss gloss)
	throws DLTException {
		ensureInitialized();
		int end = (int) Math.min((long) iterator.getIndex() + length, iterator.getEndIndex());
		int NOT_USED = end - iterator.getIndex();

		class RemoveGloss implements GlossIndexChangeEncapsulator {
			public int Apply(int glossIndex) throws DLTException {
				return Glosses.processRemove(glossIndex, gloss);
			}
		}
		if(contracted) {
			first_base = propagateChangeContracted(first_base,iterator,end,new RemoveGloss());
		} else {
			first_base = propagateChangeNonContracted(first_base,iterator,end,new RemoveGloss());
		}
	}


	/**
	 * Move every base to the lowest free position
	 * @param newPositions will be filled with the new position of each used base
	 * @return the number of bases moved
	 */
	private int moveAllToFront(int[] newPositions) {
		int nToMove = 0;
		int newFit;

		for (int destNode = 0; destNode <= buffer.getSize()-cm_num;destNode++) {

			if (isBaseUsed(destNode)) {
				newFit = findFitForCopy(0             //start sorting here
				                             ,destNode//this needs to be copied here
				                             ,-1      //don't exclude any character
				                             ,-1);    //we will link all other cells

				if(newFit < 0 || newFit >= destNode) {
					newFit = destNode;
				} else if(newFit >= 0) for(int i = 1; i < cm_num; i++) {
					if(buffer.getChar(destNode+i) == i) { //if used, move it
						int linkForQ = buffer.getLink(destNode+i); //remember old entries
							buffer.setCell(newFit+i,(char)i, linkForQ);//place on new map
							freeCell(destNode+i);                //terminal treatment of old position
					}
				}

				if (newFit != destNode) {
					++nToMove;
				}
				newPositions[destNode] = newFit;
			} //if in use

		}//for all address buffer

		if(nToMove>0) {
			for(int i=0; i<buffer.getSize(); i++) {
				int cellChar = buffer.getChar(i);
				if( cellChar < 4) {
					continue;
				} else if(cellChar < 1  || cellChar >= cm_num) {
					continue;
				} else {
					buffer.setCell(i,(char)cellChar,newPositions[buffer.getLink(i)]);
				}
			}

			// adjust firstBase
			first_base = newPositions[first_base];
		}
		return nToMove;
	}

	/**
	 * @param base
	 * @return the base of an equal node already in the match map, or base itself if it is new
	 */
	private int findNodeSpot(int base) {
		HashNode key = new HashNode(base);
		Object result = match_map.get(key);
		if (result == null) {
			match_map.put(key, new Integer(base) );
			return base;
		}

		//now kill duplicate and remap
		for(int i = 1; i <cm_num; i++) {
			if(buffer.getChar(base+i) == i) { //used link, remove and free addresses
				freeCell(base+i);
			}
		}
		assert ((Integer) result).intValue() != -1;
		return ((Integer) result).intValue();
	}


	/**
	 * Handles converting the build into a contracted tree
	 * @throws DLTException
	 */
	private void internalContract() throws DLTException {
		if (first_base == -1) {
			return; //empty file, never mind
		}
		reference_counts = null;

		//maps old gloss indexes to the contracted ones
		int[] nodeToSpot = (new int[buffer.getSize()]);//to supply
		int[] spotToNode = new int[buffer.getSize()];//to return

		Glosses.contract(nodeToSpot);

		int nRemap = 0;
		for (int n = 0; n <= buffer.getSize()-cm_num; n++) {
			if (isBaseUsed(n)) {
				if(isNodeFinal(n)) {
					buffer.setCell(n + 3
					      ,(char)3
					      ,nodeToSpot[buffer.getLink(n + 3)]);
				}

				spotToNode[n] = findNodeSpot(n);
				if (spotToNode[n] != n) {
					nRemap++;
				}
			} else {
				spotToNode[n] = 0;
			}
		}
		//remap firstbase for the first time

		first_base = spotToNode[first_base];

		int looping = 0;
		while (nRemap > 0) {
			int[] swap = nodeToSpot;
			nodeToSpot = spotToNode;
			spotToNode = swap;

			looping++;
			nRemap = 0;
			match_map = new HashMap();

			HashNode empty = new HashNode(-1);
			match_map.put(empty, new Integer(-1));

			for (int n = 0; n <= buffer.getSize()-cm_num; n++) {
				if (isBaseUsed(n)) {

					for (int i = 1; i < cm_num; i++) {
						if (i < 4 || buffer.getChar(n+i)!=i) {
							continue;
						}
						buffer.setCell(n + i, (char)i, nodeToSpot[buffer.getLink(n + i)]);
					}

					spotToNode[n] = findNodeSpot(n);
					if (spotToNode[n] != n) {
						nRemap++;
					}

				} else {
					spotToNode[n] = 0;
				}
			}//for
			first_base = spotToNode[first_base];
		}//while nRemap remain
	}

	/**
	 * Converts the build into a contracted tree
	 * @throws DLTException
	 */
	public void contract() throws DLTException {
		// -->init
		internalStartBuild(true);

		internalContract();

		// <--end
		endBuild();
	}


	// these are not required
	public WritableNode newNode(int character,int linkIdx) throws DLTException {
		throw new DLTException(Messages.getString("wrong.call"));//$NON-NLS-1$
	}


	public void setFirstNode(final Node firstNode) throws DLTException {
		throw new DLTException(Messages.getString("wrong.call"));
	}

	/**
	 * @param mapFrom outside character
	 * @param mapTo character whose cell mapFrom is to use
	 */
	public void setCharMapping(char mapFrom, char mapTo) throws DLTException {
		//mapFrom already has a cell of its own
		if (character_map != null
			&& character_map[mapFrom] >= 4) {

			if(characters_used[character_map[mapFrom]-4] == mapFrom) //character in use
				throw new DLTException(Messages.getString("wrong.call"));
		}

		character_map[mapFrom] = translateCharAdding(mapTo);
	}


	/**
	 * Counts how many times destination is reached from base by following character links.
	 * @param base
	 * @param destination
	 * @return
	 */
	private int countLinkReferences(final int base, final int destination) {

		int count = ((base== destination)?1:0);

		for(int i = 4; i < cm_num; i++) {
			if(buffer.getChar(base+i)==i) {
				count += countLinkReferences(buffer.getLink(base+i),destination);
			}
		}
		return count;
	}

	public long readContents(DataInput di, final int version) throws IOException, DLTException {
		long retVal = super.readContents(di, version);
		cm_num = 4 + characters_used.length;
		return retVal;
	}


	public void ensureInitialized() {
		if (buffer == null) {
			super.ensureInitialized();
			newBuffer();
		}
	}

	/****************** Gather some status about what we've built ****************************************/

	public void dumpNet(final PrintStream fo) {

		fo.println("First base: "+first_base);

		for( int i = 0; i < buffer.getSize(); i++) {

			int j = 1;
			int upper = Math.min(cm_num, buffer.getSize() - i);

			//quick find a non-free place
			for(; j < upper && buffer.getChar(i+j)!=j; j++) {
			}
			if (j == upper) {

				if(reference_counts!=null
				&& getLinkReferences(i)>0) {//frees base!
	                        fo.println("Base " + i + " *** free base with non-zero reference count " + getLinkReferences(i) + " ***");
				}
			} else {
				int refs = countLinkReferences(first_base, i);
                                fo.print("Base "+i+"("+refs+" refs): ");
				if(   reference_counts != null
				   && refs != getLinkReferences(i)
				   && (refs<=1 || getLinkReferences(i)<=1))
				{
				        fo.print("*** refs mismatch "+getLinkReferences(i)+" ***");
				}

				for(; j < upper; j++) {
					if(buffer.getChar(i+j) == j) {
						switch (j) {
							case 3:
								fo.print("gloss");
								break;
							case 1:
								fo.print("*** unused char should not be used ***");
								break;
							case 2:
								switch(buffer.getLink(i+j)) {
									case 0:
										fo.print("fork");
									break;
									default:
										fo.print("*** unknown type ***");
								}
								break;
							default:
								fo.print(""+characters_used[j-4]);
								break;
						}

						//basicly a sanity check...link is valid number
						fo.print("->");
						int link = buffer.getLink(i + j);
						fo.print(link);

						if(   link < 0
						   || (j == 3
						       && Glosses.getGlossByIdx(link) == null
						      )
						   || ((j >= 4) && link >= buffer.getSize() - cm_num)
						){
							fo.print("*** incorrect link ***");
						}
						fo.print(' ');
                                         }
				}

				if(i + upper > buffer.getSize()) {
                                       fo.print("*** this base should not be used ***");
				}
                                fo.println();
			} //else
		}//for base

		fo.print("  words in dict: ");
                for (Iterator it = this.iterator(); it.hasNext();) {
                    Map.Entry ent = (Map.Entry) it.next();
                    fo.print((String) ent.getKey());
                    fo.print(' ');
                }

		fo.println();
		fo.println();
	}
}
