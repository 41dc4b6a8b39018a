package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.Messages;

import java.io.DataInput;
import java.io.IOException;
import java.text.CharacterIterator;

/**
 * Integer state machine that can be read, extended and shrunk: words are
 * added and removed node by node, the gloss collections are kept by the
 * subclass through {@link #processNew}, {@link #processExisting} and
 * {@link #processRemove}.
 */
abstract class _NetIntegerImpl extends _NetIntegerImplBase {

    /** Marker written after the gloss collections. */
    static final int GLOSS_COLLECTIONS_MARKER = 0xFAFABEBE;

    int first_ptr() {
        return first_node;
    }

    /** Stores the gloss of a new final node. */
    abstract void processNew(int xIdx, Object gloss) throws DLTException;

    /** Adds a gloss to the collection of a final node. */
    abstract void processExisting(int xIdx, Object gloss) throws DLTException;

    /**
     * Removes a gloss from the collection of a final node.
     * @return true if the collection is empty then
     */
    abstract boolean processRemove(int xIdx, Object gloss) throws DLTException;

    /** @return the slot given to a new gloss collection */
    abstract int addGloss(Object gloss) throws DLTException;

    /** Frees the slot of a gloss collection. */
    abstract void removeGloss(int glossIdx);

    /**
     * Sets the transition on the current character of the iterator from the
     * node to ptr.
     * @return true if the node had a transition on that character
     */
    boolean replace(int begin, CharacterIterator add, int modeFlag, int ptr) throws DLTException {
        int t = transitionsOf(begin);
        int i = findTrans(t, add.current());
        // When there is no transition, nothing changes and the iterator stays where it was.
        if (i < 0)
            return false;
        set_trans(t, i, ptr);
        add.next();
        return true;
    }

    /**
     * Reads the state machine header, the nodes and the gloss collections up
     * to their end marker.
     */
    public long readContents(DataInput in, int options) throws IOException, DLTException {
        // The stream must open with this signature; any other value stops the read before any node
        // is built.
        if (in.readInt() != 0xBABEBEEF)
            throw new DLTException(Messages.getString("error.dict.signature")); //$NON-NLS-1$
        // The size is read only to move past it.
        in.readInt(); // size of the state machine
        int collections = in.readInt();
        // At least 16 collection slots are asked for, even when the header counts fewer.
        readFSAContents(in, Math.max(collections, 16), (options & 0x0004) != 0);
        int total = in.readInt();
        if (total < 0)
            throw new DLTException(Messages.getString("error.dict.format")); //$NON-NLS-1$
        int read;
        // total is the sum of what the collections report as read, not their number; the loop ends
        // once the sum reaches or passes it, and a total of 0 reads none.
        for (int remaining = total; remaining > 0; remaining -= read) {
            GlossCollectionShared gc = new GlossCollectionShared();
            // The collection gets its slot before its details are read.
            gc.setIndex(addGloss(gc));
            read = gc.readGlossCollectionDetails(in, ownerDictionary);
        }
        int marker;
        // Words of -1 before the marker are skipped.
        do {
            marker = in.readInt();
        } while (marker == -1);
        if (marker != GLOSS_COLLECTIONS_MARKER)
            throw new DLTException(Messages.getString("error.marker")); //$NON-NLS-1$
        return total;
    }

    /** @return the index of the transition on c in a branching node, or -1 */
    int findTrans(int p, char c) {
        switch (getType(p)) {
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE: {
            int n = num_trans(p);
            for (int i = 0; i < n; i++) {
                // A pointer of -1 marks an empty slot, which counts as no transition.
                if (get_char(p, i) == c && get_trans(p, i) != -1)
                    return i;
            }
            return -1;
        }
        case COMPLETE_PTRS_NODE:
            // In a table the index is the character itself, 0 to 65535.
            return get_trans(p, c) != -1 ? c : -1;
        // Other node types hold no transitions to search, so they report none.
        default:
            return -1;
        }
    }

    /** Points transition idx of holder (the first node when holder is -1) to target. */
    private void redirect(int holder, int idx, int target) throws DLTException {
        // A holder of -1 stands for the entry of the net, so the first node is replaced.
        if (holder < 0)
            first_node = target;
        else
            set_trans(holder, idx, target);
    }

    /**
     * Adds a transition on the iterator's current character to target, making
     * a larger node when the node is full. The iterator is advanced.
     * @return the node that holds the transitions now
     */
    private int addTransition(int branch, int holder, int idx, CharacterIterator it, int target)
            throws DLTException {
        int type = getType(branch);
        int n = num_trans(branch);
        boolean room;
        switch (type) {
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE:
            // A search node has room while it holds fewer than twice search_table_size(n)
            // transitions.
            room = n < 2 * search_table_size(n);
            break;
        case COMPLETE_PTRS_NODE:
            // A table has a slot for every character, so it never has to grow.
            room = true;
            break;
        default:
            throw new DLTException(Messages.getString("notimplement")); //$NON-NLS-1$
        }
        if (room) {
            add(branch, it, target);
            return branch;
        }
        // The larger node is filled and the transition into the old one moved to it before the old
        // node is freed, so nothing points to freed space.
        int bigger = new_node(next_recommended_type(branch, 1), n + 1);
        copy_add(bigger, branch, it, target);
        redirect(holder, idx, bigger);
        deallocate(branch);
        return bigger;
    }

    /**
     * Adds a gloss to the word of the numChar characters at the iterator's
     * position.
     */
    public void add(CharacterIterator it, int numChar, Object gloss) throws DLTException {
        // A contracted net cannot be changed.
        if (contracted)
            throw new DLTException(Messages.getString("cannot.modifyFSA")); //$NON-NLS-1$
        int start = it.getIndex();
        // The word is cut at the iterator's end, and the sum is taken in long so a large numChar
        // cannot overflow. Example: start 3, numChar 10, end index 8 gives end 8, a word of five
        // characters.
        int end = (int) Math.min((long) start + numChar, it.getEndIndex());
        if (end <= start)
            throw new IllegalArgumentException(Messages.getString("length.length")); //$NON-NLS-1$

        // holder and holderIdx name the transition that leads to cur; -1 means cur is the first
        // node.
        int holder = -1, holderIdx = 0;
        int cur = first_ptr();
        int pos = start;
        while (pos < end) {
            int type = getType(cur);
            // A leaf has no transitions, so the walk stops there.
            if (type == LEAF_NODE)
                break;
            int branch = cur;
            int bHolder = holder, bIdx = holderIdx;
            // A final node with a successor keeps its transitions in the node its link points to.
            if (type == FINAL_LINK_NODE) {
                bHolder = cur;
                bIdx = 0;
                branch = get_trans(cur, 0);
            }
            int i = findTrans(branch, it.setIndex(pos));
            if (i < 0)
                break;
            holder = branch;
            holderIdx = i;
            cur = get_trans(branch, i);
            pos++;
        }

        if (pos == end) {
            // A word already in the net gets one more gloss.
            if (isFinal(cur)) {
                processExisting(cur, gloss);
            } else {
                // A path that only leads on is made a word by putting a final link node in front
                // of it.
                int f = new_node(FINAL_LINK_NODE, 0);
                set_trans(f, 0, cur);
                redirect(holder, holderIdx, f);
                processNew(f, gloss);
            }
            return;
        }

        // the rest of the word becomes a row of new nodes ending in a leaf
        int tail = new_node(LEAF_NODE, 0);
        processNew(tail, gloss);
        // Built from the last character backwards so each new node can point to the one after it;
        // the character at pos is left for the branch. Example: adding "cats" where "ca" ends the
        // walk makes a leaf, then a node on 's', then a transition on 't'.
        for (int k = end - 1; k > pos; k--) {
            int n = new_node(CHARS_PTRS_NODE, 0);
            it.setIndex(k);
            add(n, it, tail);
            tail = n;
        }

        int branch, bHolder, bIdx;
        int type = getType(cur);
        if (type == LEAF_NODE) {
            // a word ending here goes on: the leaf becomes a final node with a successor
            int f = new_node(FINAL_LINK_NODE, 0);
            // The gloss collection moves to the new final node before the leaf is freed.
            setGlossIdx(f, getGlossIdx(cur));
            branch = new_node(CHARS_PTRS_NODE, 0);
            set_trans(f, 0, branch);
            redirect(holder, holderIdx, f);
            deallocate(cur);
            bHolder = f;
            bIdx = 0;
        } else if (type == FINAL_LINK_NODE) {
            branch = get_trans(cur, 0);
            bHolder = cur;
            bIdx = 0;
        } else {
            branch = cur;
            bHolder = holder;
            bIdx = holderIdx;
        }
        // The transition is added on the first unmatched character, and the iterator is left at
        // the end of the word.
        it.setIndex(pos);
        addTransition(branch, bHolder, bIdx, it, tail);
        it.setIndex(end);
    }

    /** Removes the whole entry of the word. */
    public int remove(CharacterIterator it, int numChar) throws DLTException {
        // 1 when the word was removed, else 0.
        return removeEntry(it, numChar, null, true) ? 1 : 0;
    }

    /** Removes a gloss from the word; the word goes when it has no gloss left. */
    public void removeGloss(CharacterIterator it, int numChar, Gloss gloss) throws DLTException {
        // A null gloss removes the whole entry.
        removeEntry(it, numChar, gloss, gloss == null);
    }

    private boolean removeEntry(CharacterIterator it, int numChar, Gloss gloss, boolean whole)
            throws DLTException {
        if (contracted)
            throw new DLTException(Messages.getString("cannot.modifyFSA")); //$NON-NLS-1$
        int start = it.getIndex();
        int end = (int) Math.min((long) start + numChar, it.getEndIndex());
        int len = end - start;
        // An empty word removes nothing.
        if (len <= 0)
            return false;
        // path[k] is the node reached after k characters, holders[k]/idxs[k] the transition to it
        int[] nodes = new int[len + 1];
        int[] holders = new int[len + 1];
        int[] idxs = new int[len + 1];
        int cur = first_ptr();
        nodes[0] = cur;
        holders[0] = -1;
        for (int k = 0; k < len; k++) {
            int branch = transitionsOf(cur);
            // A leaf before the end of the word means the word is not in the net.
            if (getType(cur) == LEAF_NODE)
                return false;
            int i = findTrans(branch, it.setIndex(start + k));
            if (i < 0)
                return false;
            holders[k + 1] = branch;
            idxs[k + 1] = i;
            cur = get_trans(branch, i);
            nodes[k + 1] = cur;
        }
        it.setIndex(end);
        // Only a final node marks a word; a prefix of other words is not removed.
        if (!isFinal(cur))
            return false;
        // While glosses remain, only this gloss goes and the nodes stay.
        if (!whole && !processRemove(cur, gloss))
            return true;

        removeGloss(getGlossIdx(cur));
        // A final node with a successor is bypassed, so the longer words after it stay.
        if (getType(cur) == FINAL_LINK_NODE) {
            redirect(holders[len], idxs[len], get_trans(cur, 0));
            deallocate(cur);
            return true;
        }
        // a leaf: drop the nodes that lead to nothing else
        int k = len;
        while (k > 0) {
            int branch = holders[k];
            int above = nodes[k - 1];
            // The climb stops at a branch with other transitions, at the first node, and at the
            // successor of a final node (above differs from branch).
            boolean keep = num_trans(branch) > 1 || k == 1 || above != branch;
            if (keep)
                break;
            deallocate(nodes[k]);
            k--;
        }
        int branch = holders[k];
        int above = nodes[k - 1];
        // When above is a final node its link, slot 0, holds the branch; otherwise the branch is
        // reached by the transition into above.
        int holderOfBranch = (above != branch) ? above : holders[k - 1];
        int holderIdx = (above != branch) ? 0 : idxs[k - 1];
        deallocate(nodes[k]);
        // The branch keeps its other transitions in a copy without this character; a table always
        // stays.
        if (num_trans(branch) > 1 || getType(branch) == COMPLETE_PTRS_NODE) {
            int smaller = dupRemoveChar(branch, get_char(branch, idxs[k]));
            redirect(holderOfBranch, holderIdx, smaller);
            deallocate(branch);
        } else if (above != branch) {
            // the only word after a final node: the final node becomes a leaf
            int leaf = new_node(LEAF_NODE, 0);
            setGlossIdx(leaf, getGlossIdx(above));
            redirect(holders[k - 1], idxs[k - 1], leaf);
            deallocate(branch);
            deallocate(above);
        } else {
            // the last word of the net
            int empty = new_node(CHARS_PTRS_NODE, 0);
            redirect(-1, 0, empty);
            deallocate(branch);
        }
        return true;
    }
}
