/*
 * Stores a finite-state automaton as nodes packed into one growable int array, where a node's
 * position in the array is its identity and each node begins with a header word holding its type
 * in the low 8 bits and a count N in the upper 24 bits. The lookup methods next, next_restricted
 * and match follow transitions from a node while consuming a CharacterIterator. add, addChar,
 * copy_add and set_chars fill nodes that a small allocator carves from the array and recycles
 * through segregated free lists. Nodes are loaded either as per-node records, whose link ordinals
 * are turned into array positions in a second pass, or as a raw int image that may sit in a direct
 * ByteBuffer. contract merges equal subtrees through a hash of subtree contents, and writeNodes
 * serializes the reachable nodes depth-first with links renumbered to their output positions.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossReader;
import com.ibm.dltj.Messages;
import com.ibm.dltj.util.DataInputHelper;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.text.CharacterIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A Finite State Automata implementation using integer nodes that 
 * doesn't depend on the concept of a prototype object (eg, Sentence).
 */
abstract class _NetIntegerImplBase extends _Net {
    /**
     * Backing storage for every node and every free block; a node is addressed by the index of its
     * header word, so positions stay valid when reallocate copies the contents into a larger
     * array.
     */
    private IntArray buffer = HeapIntArray.wrap(new int[0]);

    /** first alloc'd position that hasn't been used.*/
    protected int alloc_pos;

    /** size up to which best fit size is used */
    private static final int SEGREGATE_SIZE = 32;

    /** heads of the free lists for small blocks, indexed by block size */
    private int best_fit[] = new int[SEGREGATE_SIZE];

    /** head of the first-fit list of freed blocks of SEGREGATE_SIZE and above */
    private int assorted_sizes;

    /** number of words currently allocated */
    private int alloc_size;

    /** number of words deallocated that are too small to form a free block */
    private int alloc_buddy;
    
    /** number of nodes allocated */
    private int numNodes;

    /** used in contraction */
    private IntHash intHash;
    /**
     * One pointer slot per 16-bit char value in a complete node, so such a node takes TABLE_NODE_N
     * + 1 words; TABLE_NODE_N - 1 (0xffff) also serves as the mask when indexing by char.
     */
    private static final int TABLE_NODE_N = 65536;

    /**
     * Returns a constant multi-line notice string; it has no effect on the automaton's state.
     */
    static String getCopyright() {
        return "\n\nLicensed Materials - Property of Example\n" + "ASW16ZZ\n"
                + "(C) Copyright Example Corp. 2003, 2007. All Rights Reserved.\n"
                + "US Government Users Restricted Rights - Use, duplication or\n"
                + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Static, so shared by every instance: reallocate grows the buffer by at least a quarter of
     * this many ints, which for the default 1048576 is 262144 ints.
     */
    protected static int s_minExtendSize = 1048576;

    /**
     * Set the amount to extend the table of nodes when it runs out of space.
     * Default is 1M.
     */
    public static void setMinExtendSize(int s) {
        // Takes effect on the next reallocate of any instance; a value of 0 or less makes growth
        // fall back to just what the pending request needs.
        s_minExtendSize = s;
    }

    /**
     * The order matters: reset empties the buffer, reallocate(0) seeds it (with the default extend
     * size it grows from 0 to 262144 ints), and new_node then places a 4-word CHARS_PTRS_NODE with
     * N = 0 at position 0, since alloc_pos is 0 and every free list is empty.
     */
    public _NetIntegerImplBase() {
        reset();
        reallocate(0);
        new_node(CHARS_PTRS_NODE, 0);
    }

    /**
     * Returns the allocator to an empty state; -1 marks an empty free list, and the buffer is
     * replaced by an empty array, so the next allocation grows it through reallocate.
     */
    private void reset() {
        buffer = HeapIntArray.wrap(new int[0]);
        alloc_size = 0;
        alloc_buddy = 0;
        first_node = 0;
        alloc_pos = 0;
        assorted_sizes = -1;

        for (int idx = 0; idx < SEGREGATE_SIZE; idx++)
            best_fit[idx] = -1;

        numNodes = 0;
        // Clears the header flags so that readFSAContents can set them afresh from a file.
        enchain = false;
        contracted = false;
        fileFstFormat = 0;
    }

    /**
     * Hands out the live array rather than a copy for heap storage, so writes through it change
     * the automaton; a DirectIntArray cannot supply one.
     */
    int[] getBuffer() {
        return buffer.array();
    }

    /**
     * reset runs first, so the counters and free lists start at zero and the array's existing
     * contents are not counted as allocated.
     */
    void setBufferArray(int[] buf) {
        reset();
        buffer = HeapIntArray.wrap(buf);
    }

    /**
     * get encoded code, without check
     */
    private int getCode(int node) {
        // Reads the header word of a node without checking its type or whether the position holds
        // a node at all.
        return buffer.get(node);
    }

    private void setCode(int node, int value) {
        buffer.put(node, value);
    }

    /**
     * get number of chars or links in node(parameter N)
     */
    private int _getN(int code) {
        // The unsigned shift drops the 8 type bits, so N ranges from 0 to 2^24 - 1.
        return code >>> 8;
    }

    /**
     * set number of chars or links in node(parameter N)
     */
    private int _setN(int code, int N) {
        // Keeps the low 8 type bits and puts N above them; for N = 5 the result is (5 << 8) |
        // type, so N must fit in 24 bits or its top bits are lost.
        return (code & ((1 << 8) - 1)) | (N << 8);
    }

    /**
     * get node type, without check
     */
    private int _getType(int code) {
        // Masks the header down to its low 8 bits; free blocks use 0xff and one-word remainders
        // 0xfe here.
        return code & ((1 << 8) - 1);
    }

    private int getN(int node) {
        return _getN(buffer.get(node));
    }

    int getType(int node) {
        return _getType(buffer.get(node));
    }

    /**
     * Number of words the node occupies, derived from its type and N through size_up_node.
     */
    int node_size(int node) {
        int code = buffer.get(node), N = code >>> 8;
        return size_up_node(code & 0xff, N);
    }

    /**
     * Single-character step that never touches an iterator; returns the target position, or -1
     * when the node has no transition on ch.
     */
    int next(int node, char ch) {
        int code = getCode(node), N = _getN(code);

        switch (_getType(code)) {
        case CHARS_PTRS_NODE: {
            // The returned index is into the packed char table; the pointer table starts after
            // search_table_size(N) words, so for N = 3 the pointers begin at node + 3.
            int where = _linearSearch(node + 1, ch, N);
            if (where >= 0) {
                int table = node + 1 + search_table_size(N);
                return buffer.get(table + where);
            }
            break;
        }
        case SORTED_CHARS_PTRS_NODE: {
            int where = _binarySearch(node + 1, ch, N);
            if (where >= 0) {
                int table = node + 1 + search_table_size(N);
                return buffer.get(table + where);
            }
            break;
        }
        case COMPLETE_PTRS_NODE:
            // A complete node is indexed directly by the char value; instantiate_node fills every
            // slot with -1, so a char without a transition yields -1.
            return buffer.get(node + 1 + ((int) ch & TABLE_NODE_N - 1));
        // A leaf has no transitions, and a chained node cannot be stepped one char at a time, so
        // both fall through to -1.
        case LEAF_NODE:
        case CHAINED_CHARS_NODE:
            break;
        // node + 1 holds the gloss index and node + 2 the single continuation, which is returned
        // whatever ch is.
        case FINAL_LINK_NODE:
            return buffer.get(node + 1 + 1);
        case SINGLE_PTR_NODE: {
            if (N > 0)
                return buffer.get(node + 1 + 1);
            break;
        }
        }

        // -1 is the shared "no transition" result for all node types.
        return -1;
    }

    /**
     * Iterator form of next: on a hit the iterator moves past the consumed chars, and on a miss it
     * is left where it was so the caller can try another path.
     */
    int next(int node, CharacterIterator it) {
        int r, code, N;
        code = buffer.get(node);
        N = code >>> 8;

        switch (code & 0xff) {
        case CHARS_PTRS_NODE: {
            int b;
            if ((r = _linearSearch(node + 1, it.current(), N)) >= 0) {
                b = node + 1 + search_table_size(N);
                it.next();
                return buffer.get(b + r);
            }
            break;
        }
        case SORTED_CHARS_PTRS_NODE: {
            int b;
            if ((r = _binarySearch(node + 1, it.current(), N)) >= 0) {
                b = node + 1 + search_table_size(N);
                it.next();
                return buffer.get(b + r);
            }
            break;
        }
        case COMPLETE_PTRS_NODE:
            // it.current() is at most 0xffff (CharacterIterator.DONE included), so the index stays
            // inside the 65536-slot table; the iterator advances only when the slot holds a
            // transition.
            if ((r = buffer.get(node + 1 + it.current())) != -1)
                it.next();
            return r;
        case LEAF_NODE:
            break;
        // All N chain chars must match in order; on a mismatch the iterator goes back to start so
        // nothing appears consumed, and on success it stands after the whole chain.
        case CHAINED_CHARS_NODE: {
            int b = node + 1;
            int start = it.getIndex();
            for (int i = 0; i < N; ++i) {
                if (it.current() != _getChar(b, i)) {
                    it.setIndex(start);
                    return -1;
                }
                it.next();
            }

            // The single pointer follows the chain's packed chars; for N = 3 they take two words,
            // so the pointer sits at node + 3.
            return buffer.get(b + chain_size(N));
        }
        // A final link is passed through without consuming any input.
        case FINAL_LINK_NODE:
            return buffer.get(node + 1 + 1);
        case SINGLE_PTR_NODE: {
            if (N > 0)
                return buffer.get(node + 1 + 1);
            break;
        }
        }

        return -1;
    }

    /**
     * maxlen is compared with iterator indexes, so it is an index bound rather than a count: a
     * step is taken only while the current index is below maxlen, and at index 5 with maxlen 5 the
     * result is -1.
     */
    int next_restricted(int node, CharacterIterator it, int maxlen) {
        int r, code, N;
        code = getCode(node);
        N = _getN(code);

        int start = it.getIndex();

        switch (_getType(code)) {
        case CHARS_PTRS_NODE: {
            int b;
            if (((r = _linearSearch(node + 1, it.current(), N)) >= 0)
                    && (start < maxlen)) {
                b = node + 1 + search_table_size(N);
                it.next();
                return buffer.get(b + r);
            }
            break;
        }
        case SORTED_CHARS_PTRS_NODE: {
            int b;
            if (((r = _binarySearch(node + 1, it.current(), N)) >= 0)
                    && (start < maxlen)) {
                b = node + 1 + search_table_size(N);
                it.next();
                return buffer.get(b + r);
            }
            break;
        }
        case COMPLETE_PTRS_NODE:
            // check that start is below maxlen before accessing the table
            if (start >= maxlen)
                return -1;
            if ((r = buffer.get(node + 1 + it.current())) != -1)
                it.next();
            return r;

        case LEAF_NODE:
            break;
        case CHAINED_CHARS_NODE: {
            int b = node + 1;
            // A chain that would run past maxlen fails at once without touching the iterator: with
            // start 4, maxlen 6 and N = 3, len_left is 2, which is less than 3, so -1 is returned.
            int len_left = maxlen - start;
            if (len_left < N)
                return -1;
            int i;
            for (i = 0; i < N && i < len_left; ++i) {
                if (it.current() != _getChar(b, i)) {
                    it.setIndex(start);
                    return -1;
                }
                it.next();
            }

            // Only a chain matched in full yields its pointer.
            if (i == N)
                return buffer.get(b + chain_size(N));
            break;
        }

        case FINAL_LINK_NODE:
            return buffer.get(node + 1 + 1);
        case SINGLE_PTR_NODE: {
            if (N > 0)
                return buffer.get(node + 1 + 1);
            break;
        }
        }

        return -1;
    }

    /**
     * Picks a node type for a node that will hold its current transitions plus the value passed as
     * ch: up to 8 gives CHARS_PTRS_NODE, below TABLE_NODE_N / 10 (6553) gives
     * SORTED_CHARS_PTRS_NODE, and anything else COMPLETE_PTRS_NODE; 7 transitions plus 1 is 8, so
     * unsorted.
     */
    int next_recommended_type(int node, int ch) {
        ch += num_trans(node);
        return (ch <= 8) ? CHARS_PTRS_NODE
                : (ch < TABLE_NODE_N / 10) ? SORTED_CHARS_PTRS_NODE
                        : COMPLETE_PTRS_NODE;
    }

    /**
     * Count of stored entries, which differs from num_trans: a chained node reports its N chars,
     * and a complete node reports its header count, with 0 read as TABLE_NODE_N.
     */
    int num_entries(int node) {
        int code = getCode(node);
        switch (_getType(code)) {
        case FINAL_LINK_NODE:
            return 1;
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE:
        case CHAINED_CHARS_NODE:
        case SINGLE_PTR_NODE:
            return _getN(code);
        case COMPLETE_PTRS_NODE:
            code = _getN(code);
            return (code != 0) ? code : TABLE_NODE_N;
        case LEAF_NODE:
            return 0;
        default:
            return 0;
        }
    }

    /**
     * Number of pointer slots to walk with get_trans; a complete node always reports all 65536,
     * including the -1 slots, so callers such as getNodeCount and contractRecursively skip -1
     * targets.
     */
    int num_trans(int node) {
        int code = getCode(node);
        switch (_getType(code)) {
        case FINAL_LINK_NODE:
        case CHAINED_CHARS_NODE:
            return 1;
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE:
        case SINGLE_PTR_NODE:
            return _getN(code);
        case COMPLETE_PTRS_NODE:
            return TABLE_NODE_N;
        case LEAF_NODE:
            return 0;
        default:
            return 0;
        }
    }

    /**
     * Any char-indexed node reports 1 even when empty, because it can still take another char; a
     * chained node reports the length of its chain.
     */
    int num_chars(int node) {
        switch (_getType(getCode(node))) {
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE:
        case COMPLETE_PTRS_NODE:
            return 1; // complete node allows a char to be added at anytime

        case FINAL_LINK_NODE:
        case SINGLE_PTR_NODE:
        case LEAF_NODE:
            return 0;

        case CHAINED_CHARS_NODE:
            return getN(node);
        default:
            return 0;
        }
    }

    /**
     * trans must be below num_trans(node), since there is no range check; a chained node ignores
     * trans and returns its only pointer, and a final link answers only for index 0.
     */
    int get_trans(int node, int trans) {
        int code = getCode(node), N = _getN(code);

        switch (_getType(code)) {
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE:
            return buffer.get(node + 1 + search_table_size(N) + trans);
        case COMPLETE_PTRS_NODE:
            return buffer.get(node + 1 + trans);
        case CHAINED_CHARS_NODE:
            return buffer.get(node + 1 + chain_size(N));
        case SINGLE_PTR_NODE:
            return buffer.get(node + 1 + trans);
        case FINAL_LINK_NODE:
            return (trans == 0) ? buffer.get(node + 1 + 1) : (-1);
        case LEAF_NODE:
        default:
            return -1;
        }
    }

    /**
     * node here is the start of the char area (callers pass node + 1); chars are packed two per
     * int, with an even index in the high 16 bits.
     */
    private char _getChar(int node, int idx) {
        int c = buffer.get(node + (idx >>> 1));

        // For idx 3 the word is node + 1 and the char is its low half; for idx 2 it is the high
        // half of the same word.
        return (char) ((idx & 1) == 0 ? (c >>> 16) : (c & ((1 << 16) - 1)));
    }

    private int _getPtr(int node, int idx) {
        return buffer.get(node + idx);
    }

    /**
     * Rewrites one half of a packed word and leaves the neighbouring char in the other half
     * untouched.
     */
    private void _setChar(int node, int idx, char ch) {
        int table = node + (idx >>> 1);
        int word = buffer.get(table);

        if ((idx & 1) == 0) {
            // The char widens to int before the shift, so ch << 16 fills exactly the high half
            // while the mask keeps the existing low char.
            buffer.put(table, ch << 16
                    | (word & ((1 << 16) - 1)));
        } else {
            buffer.put(table, (word & ~((1 << 16) - 1)) | ch);
        }
    }

    private void _setPtr(int node, int idx, int ptr) {
        buffer.put(node + idx, ptr);
    }

    /**
     * In a complete node a slot's index is its char, so idx is returned as the char; types without
     * stored chars return 0.
     */
    char get_char(int node, int idx) {
        switch (_getType(getCode(node))) {
        case CHAINED_CHARS_NODE:
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE:
            return _getChar(node + 1, idx);
        case COMPLETE_PTRS_NODE:
            return (char) idx;

        case SINGLE_PTR_NODE:
        case FINAL_LINK_NODE:
        case LEAF_NODE:
        default:
            return 0;

        }
    }

    /**
     * Types that store no chars are ignored without any error.
     */
    void set_char(int node, int idx, char ch) {
        switch (_getType(getCode(node))) {
        case CHAINED_CHARS_NODE:
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE:
            _setChar(node + 1, idx, ch);
        }
    }

    /**
     * A chained node returns its whole chain as one string; a char-indexed node returns only the
     * char at idx.
     */
    String get_chars(int node, int idx) {
        int code = getCode(node), N = _getN(code);

        switch (_getType(code)) {
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE:
            return String.valueOf(_getChar(node + 1, idx));
        case CHAINED_CHARS_NODE:
            StringBuffer sb = new StringBuffer(N);
            for (int i = 0; i < N; ++i)
                sb.append(_getChar(node + 1, i));
            return sb.toString();
        case COMPLETE_PTRS_NODE:
            return String.valueOf((char) idx);

        case SINGLE_PTR_NODE:
        case FINAL_LINK_NODE:
        case LEAF_NODE:
        default:
            return "";

        }
    }

    /**
     * Fills slot min_num of an existing node with the iterator's current char and the pointer ndx
     * and consumes that char; the header's N is unchanged, so the slot must already exist within
     * the node.
     */
    void set_chars(int node, CharacterIterator it, int min_num,
            int ndx) {
        int code = getCode(node);
        int n = _getN(code);

        switch (_getType(code)) {
        case CHARS_PTRS_NODE: {
            int ptr_table = node + 1 + search_table_size(n);
            _setChar(node + 1, min_num, it.current());
            it.next();
            _setPtr(ptr_table, min_num, ndx);
            return;
        }
        case SORTED_CHARS_PTRS_NODE: {
            int ptr_table = node + 1 + search_table_size(n);
            _setChar(node + 1, min_num, it.current());
            it.next();
            _setPtr(ptr_table, min_num, ndx);
            return;
        }
        // For a complete node min_num is the slot index, that is the char itself; nothing is
        // stored for the char, but the iterator still advances.
        case COMPLETE_PTRS_NODE:
            _setPtr(node + 1, min_num, ndx);
            it.next();
            return;
        case CHAINED_CHARS_NODE: {
            // A chained node takes N chars from the iterator in one go, then sets its single
            // trailing pointer.
            int b = node + 1;
            for (int i = 0; i < n; ++i, it.next())
                _setChar(b, i, it.current());
            _setPtr(b + chain_size(n), 0, ndx);
            return;
        }

        // for LEAF_NODE, don't do anything
        case LEAF_NODE:
            return;

        // Only slot 0 exists for a final link; other indexes are ignored.
        case FINAL_LINK_NODE:
            if (min_num == 0)
                _setPtr(node + 2, 0, ndx);
            return;

        case SINGLE_PTR_NODE:
            _setPtr(node + 1, min_num, ndx);
            return;

        }
    }

    /**
     * Rewrites an existing pointer slot without touching chars or N; contractRecursively uses it
     * to redirect a parent to a shared subtree and WriteNodes to swap in output positions. Leaves
     * have no slot, so they throw.
     */
    void set_trans(int node, int idx, int ptr) throws DLTException {
        int code = getCode(node), n = _getN(code);

        int table;
        switch (_getType(code)) {
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE:
            table = node + 1 + search_table_size(n);
            _setPtr(table, idx, ptr);
            break;
        case COMPLETE_PTRS_NODE:
            _setPtr(node + 1, idx, ptr);
            break;
        case CHAINED_CHARS_NODE:
            _setPtr(node + 1 + chain_size(n), 0, ptr);
            break;
        case FINAL_LINK_NODE:
            if (idx == 0)
                _setPtr(node + 2, 0, ptr);
            break;
        case SINGLE_PTR_NODE:
            _setPtr(node + 1, idx, ptr);
            break;
        case LEAF_NODE:
        default:
            throw new DLTException(Messages.getString("cannot.settrans"));
        }
    }

    /**
     * Counts how many leading chain chars match the input, bounded by N and by the chars left
     * before the end index, then restores the iterator; for chain "abc" and input "abx" it returns
     * 2.
     */
    int match(int node, CharacterIterator it) {
        int start = it.getIndex();
        int N = Math.min(_getN(getCode(node)), it.getEndIndex() - start);
        int b = node + 1;

        int i;
        for (i = 0; i < N && it.current() == _getChar(b, i); ++i, it.next())
            ;
        it.setIndex(start);

        return i;
    }

    // search in both chars and ptrs
    private int _linearSearch(int chars, char ch, int N) {
        for (int i = 0, gap = N >>> 1; i < gap; ++i) {// foreach 2 chars
            int c = buffer.get(chars + i);
            if (c >>> 16 == ch)
                return (i << 1);
            if ((c & ((1 << 16) - 1)) == ch)
                return (i << 1) + 1;
        }

        // for the last char when (N&1)==1
        if (((N & 1) == 1) && _getChar(chars, N - 1) == ch)
            return (N - 1);

        return -1;
    }

    /**
     * Requires the N packed chars in ascending order. For "bdf" and 'c': mid 1 ('d') sets hi to 0,
     * mid 0 ('b') sets lo to 1, and the loop ends with -2.
     */
    private int _binarySearch(int chars, char ch, int N) {
        int lo = 0, hi = N - 1;

        while (lo <= hi) {
            int mid = (lo + hi) >> 1;
            char midChar = _getChar(chars, mid);

            if (midChar < ch)
                lo = mid + 1;
            else if (midChar > ch)
                hi = mid - 1;
            else
                return mid;
        }
        // Misses are encoded as -(insertion point + 1), as in java.util.Arrays.binarySearch, so a
        // miss at position 0 still comes back negative (-1); callers recover the point as -pos -
        // 1.
        return -(lo + 1);
    }

    /**
     * Inserts ch at position mid of the packed char table and i at position
     * mid of the pointer table, shifting the following N - mid entries of
     * both tables up by one. Both tables must have room for one more entry.
     */
    private void _addOne(int chars, int table, int mid, int N, char ch, int i) {
        // After insertion there are N + 1 chars needing ceil((N + 1) / 2) words, which sz >>> 1
        // gives: for N = 3, sz is 5 and 2 words are rewritten.
        int sz = N + 1 + 1; // + 1 extra, then round up to even num for words

        // With an even mid the new char goes into a high half, and each word shifts right by one
        // char: the carry fills the high half and the word's old high char moves down to the low
        // half.
        if ((mid & 1) == 0) {
            int prev_ch = ch;
            for (int j = mid >>> 1, nextj = ((sz >>> 1)); j < nextj; ++j) {
                int curr_ch = buffer.get(chars + j);
                buffer.put(chars + j, (prev_ch << 16) | (curr_ch >>> 16));
                prev_ch = curr_ch;
            }
        } else {
            // With an odd mid the high half of that word is kept and ch goes into its low half;
            // the displaced low char travels on because shifting a whole word left by 16 moves its
            // low half into the high half of the next word.
            int prev_ch = buffer.get(chars + (mid >>> 1));
            int curr_ch = prev_ch;
            int w;

            buffer
                    .put(chars + (mid >>> 1), (prev_ch & ~((1 << 16) - 1))
                            | ch);

            for (w = (mid >>> 1) + 1, sz >>= 1; w < sz; ++w) {
                curr_ch = buffer.get(chars + w);
                buffer.put(chars + w, (prev_ch << 16) | (curr_ch >>> 16));
                prev_ch = curr_ch;
            }
        }

        // Pointers move from the end toward mid so that each entry is copied before its old slot
        // is overwritten.
        for (int i1 = N; i1 > mid; --i1) {
            buffer.put(table + i1, buffer.get(table + i1 - 1));
        }
        buffer.put(table + mid, i);
    }

    /**
     * Adds a transition on ch to link. Returns the new number of entries,
     * 1 for a final link node, or 0 if the node can't take a transition.
     * pos_idx is unused.
     */
    int addChar(int node, char ch, int pos_idx, int link) throws DLTException {
        // Returns the new entry count; pos_idx is unused.
        int code = getCode(node), N = _getN(code);
        int table = node + 1;

        switch (_getType(code)) {
        case CHARS_PTRS_NODE: {
            // The unsorted node simply appends: char at index N and pointer at slot N, then the
            // header is bumped to N + 1.
            _setChar(table, N, ch);
            table += search_table_size(N);
            buffer.put(table + N, link);
            setCode(node, _setN(code, N + 1));
            return N + 1;
        }
        case SORTED_CHARS_PTRS_NODE: {
            // A sorted node can hold a char only once, so an existing char is an error rather than
            // an overwrite.
            int pos = _binarySearch(table, ch, N);
            if (pos >= 0) {
                throw new DLTException(Messages.getString("error.call"));
            }
            // -pos - 1 turns the search miss back into the insertion index, keeping chars and
            // pointers in step.
            _addOne(table, table + search_table_size(N), -pos - 1, N, ch, link);
            setCode(node, _setN(code, N + 1));
            return N + 1;
        }
        case COMPLETE_PTRS_NODE:
            // The slot is indexed by the char, and N counts the transitions added this way.
            buffer.put(table + ((int) ch & TABLE_NODE_N - 1), link);
            setCode(node, _setN(code, N + 1));
            return N + 1;
        case CHAINED_CHARS_NODE:
            // Stores link in the single pointer that follows the chain's char words.
            buffer.put(table + chain_size(N), link);
            setCode(node, _setN(code, N + 1));
            return N + 1;
        case FINAL_LINK_NODE:
            // Sets the continuation after the gloss word; N is not changed and 1 is returned.
            buffer.put(table + 1, link);
            return 1;
        }

        // Leaves and single-pointer nodes take no transition here and report 0.
        return 0;
    }

    /**
     * Determine if this node marks the end of a Sentence.
     * 
     * @param node
     *                The node to check.
     * @return true if this node is final, else false.
     */
    final boolean isFinal(int node) {
        // Both leaves and final links carry a gloss index at node + 1, which contractRecursively
        // folds into its hash when this returns true.
        final int type = (buffer.get(node)) & ((1 << 8) - 1);
        return ((type == FINAL_LINK_NODE) || (type == LEAF_NODE));
    }

    /**
     * Using a character iterator, add a transition to the passed
     * "link" in the FSA.
     * 
     * @param node
     *                the node to add the transition to
     * @param it
     *                the character iterator whose current char labels
     *                the transition; it is advanced by one.
     * @param link
     *                the target of the new transition.
     */
    int add(int node, CharacterIterator it, int link)
            throws DLTException {

        // Unlike addChar, the char comes from the iterator and is consumed before any check, so on
        // the duplicate error for a sorted node the iterator has already moved.
        int code = getCode(node);
        int N = _getN(code);
        int table;

        switch (_getType(code)) {
        case CHARS_PTRS_NODE:
            {
            table = node + 1; // base
            _setChar(table, N, it.current());
            it.next();
            table += search_table_size(N);
            buffer.put(table + N, link);
            setCode(node, _setN(code, N + 1));
            return N + 1;
            }
        case SORTED_CHARS_PTRS_NODE:
            {
            table = node + 1; // base
            char ch = it.current();
            it.next();
            int pos = _binarySearch(table, ch, N);
            if (pos >= 0) {
                throw new DLTException(Messages.getString("error.call"));
            }
            table += search_table_size(N);
            _addOne(table - search_table_size(N), table, -pos - 1, N, ch, link);
            setCode(node, _setN(code, N + 1));
            return N + 1;
            }

        case COMPLETE_PTRS_NODE:
            table = node + 1;
            char ch = it.current();
            it.next();
            buffer.put(table + ((int) ch & TABLE_NODE_N - 1), link);
            setCode(node, _setN(code, N + 1));
            return N + 1;

        // Only the three char-indexed types accept add; all others throw.
        default:
            throw new DLTException(Messages.getString("notimplement"));
        }
    }

    /**
     * Not supported; always throws IllegalStateException.
     */
    int removeChar(int node, char ch, int link) {
        // Removal in place is not offered; dupRemoveChar builds a reduced copy of a node instead.
        throw new IllegalStateException(
                Messages.getString("notimplement.method"));
    }

    int remove(int node, CharacterIterator it, int link, int ptr_ndx) {
        throw new IllegalStateException(
                Messages.getString("notimplement.method"));
    }

    /**
     * Rebuilds parent from child's transitions and then adds one more from the iterator's current
     * char to link; parent must already be sized for child's entries plus one, and its header N is
     * not changed here.
     */
    void copy_add(int parent, int child, CharacterIterator it, int link)
            throws DLTException {
        int p_code = getCode(parent);
        int ch_code = getCode(child);
        int ch_n = _getN(ch_code);
        int p_n = _getN(p_code);

        int table, ch_table, i;
        char ch;

        switch (_getType(p_code)) {
        case CHARS_PTRS_NODE:
            table = parent + 1 + search_table_size(p_n);

            switch (_getType(ch_code)) {
            // Scanning all 65536 slots in ascending order copies the set slots as chars 0..k-1, so
            // the unsorted parent receives them already in ascending char order.
            case COMPLETE_PTRS_NODE:
                int k = 0;
                for (i = 0; i < TABLE_NODE_N; ++i) {
                    if (buffer.get(child + 1 + i) != -1) {
                        _setChar(parent + 1, k, (char) i);
                        buffer.put(table + k, buffer.get(child + 1 + i));
                        k++;
                    }
                }
                break;
            case CHARS_PTRS_NODE:
            case SORTED_CHARS_PTRS_NODE:
                int chtable_size = search_table_size(ch_n);
                ch_table = child + 1 + chtable_size;
                // Both nodes pack chars identically, so the child's char words are copied word for
                // word, followed by its pointers.
                for (i = 0; i < chtable_size; ++i) {
                    buffer.put(parent + 1 + i, buffer.get(child + 1 + i));
                }
                for (i = 0; i < ch_n; ++i) {
                    buffer.put(table + i, buffer.get(ch_table + i));
                }
                break;
            default:
                throw new UnsupportedOperationException(Messages
                        .getString("cannot.copy"));
            }
            ch = it.current();
            it.next();
            // The new transition goes at index ch_n, just after the copied entries.
            _setChar(parent + 1, ch_n, ch); // add the char
            _setPtr(table, ch_n, link); // set the link
            break;
        case SORTED_CHARS_PTRS_NODE:
            table = parent + 1;
            int p_ptrs = table + search_table_size(p_n);

            // depending on the types of child, append & add sort
            switch (_getType(ch_code)) {
            // Ascending slot order keeps the sorted parent sorted; finding more set slots than the
            // child's count means the child's header disagrees with its table, which is reported
            // as a format error.
            case COMPLETE_PTRS_NODE:
                int k = 0;
                for (i = 0; i < TABLE_NODE_N; ++i) {
                    int tmp = buffer.get(child + 1 + i);
                    if (tmp != -1) {
                        _setChar(table, k, (char) i);
                        _setPtr(p_ptrs, k, tmp);
                        k++;

                        if (k > ch_n) { // should not happen
                            throw new UnsupportedOperationException(Messages
                                    .getString("node.format"));
                        }
                    }
                }
                break;

            case CHARS_PTRS_NODE:
                // insert the unsorted entries one by one, keeping them sorted
                ch_table = child + 1 + search_table_size(ch_n);
                for (i = 0; i < ch_n; i++) {
                    char c = _getChar(child + 1, i);
                    // i is the number of entries inserted so far, so each search runs over the
                    // already sorted prefix and _addOne inserts at the miss point; a repeated char
                    // throws.
                    int at = _binarySearch(table, c, i);
                    if (at >= 0) {
                        throw new DLTException(Messages.getString("error.call"));
                    }
                    _addOne(table, p_ptrs, -at - 1, i, c, _getPtr(ch_table, i));
                }
                break;
            case SORTED_CHARS_PTRS_NODE:
                // A sorted child is already in order, so its chars and pointers are copied word
                // for word.
                int chtable_size = search_table_size(ch_n);
                ch_table = child + 1 + chtable_size;
                for (i = 0; i < chtable_size; ++i) {
                    buffer.put(parent + 1 + i, buffer.get(child + 1 + i));
                }
                for (i = 0; i < ch_n; ++i) {
                    buffer.put(p_ptrs + i, buffer.get(ch_table + i));
                }
                break;
            default:
                throw new UnsupportedOperationException(Messages
                        .getString("cannot.copy"));
            }

            int pos;
            ch = it.current();
            it.next();
            // The search covers the ch_n copied entries, and the new char is inserted at its
            // sorted place.
            pos = _binarySearch(table, ch, ch_n);

            if (pos >= 0) {
                throw new DLTException(Messages.getString("error.call"));
            }

            _addOne(table, p_ptrs, -pos - 1, ch_n, ch, link);
            break;
        case COMPLETE_PTRS_NODE:
            table = parent + 1;
            switch (_getType(ch_code)) {
            case CHARS_PTRS_NODE:
            case SORTED_CHARS_PTRS_NODE:
                ch_table = child + 1 + search_table_size(ch_n);
                for (i = 0; i < ch_n; ++i) {
                    // a complete node is indexed by the char itself
                    _setPtr(table, _getChar(child + 1, i), _getPtr(ch_table, i));
                }
                break;
            case COMPLETE_PTRS_NODE:
                ch_table = child + 1;
                for (i = 0; i < TABLE_NODE_N; ++i) {
                    _setPtr(table, i, _getPtr(ch_table, i));
                }
                break;
            default:
                throw new DLTException(Messages.getString("notimplement"));
            }
            ch = it.current();
            it.next();
            // The new link goes into the slot for ch and replaces any pointer copied there for the
            // same char.
            _setPtr(table, ch, link);
            break;
        default:
            throw new DLTException(Messages.getString("notimplement"));
        }
    }

    /**
     * The gloss index lives in the word after the header for leaves and final links; the node's
     * type is not checked.
     */
    int getGlossIdx(int node) {
        return buffer.get(node + 1);
    }

    void setGlossIdx(int node, int idx) {
        buffer.put(node + 1, idx);
    }

    /**
     * External interface to allocate memory for a node.
     * 
     * @param hint
     *                unused.
     */
    int allocate(int n, int hint) {
        // alloc_size counts the requested words even when the block comes from a free list; the
        // free lists are tried before the bump position alloc_pos.
        alloc_size += n;
        final int i = allocate_existing(n);
        if (i != -1) {
            return i;
        }
        if ((alloc_pos + n) > buffer.size()) {
            // Grows the buffer only when the bump allocation would run past its end.
            reallocate(n);
        }
        final int m = alloc_pos;
        alloc_pos += n;
        // numNodes is incremented only here, when the block comes from alloc_pos.
        ++numNodes;
        return m;
    }

    private void reallocate(int n) {
        // A request of 0 or less gets a fixed seed size.
        if (n <= 0)// seed for addition of initial node
            n = 16386;

        // The new length is the old length plus the larger of what the request still needs and
        // s_minExtendSize / 4: from an empty buffer with the defaults, max(16386, 262144) gives
        // 262144 ints.
        int[] tmp_ar = new int[buffer.size()
                + Math.max(alloc_pos - buffer.size() + n, s_minExtendSize / 4)];
        // Only the contents are copied; every node keeps its position.
        System.arraycopy(buffer.array(), 0, tmp_ar, 0, buffer.size());
        buffer = HeapIntArray.wrap(tmp_ar);
    }

    /**
     * Returns the position of a recycled block of at least n words, or -1 when none fits; any
     * surplus is given back.
     */
    private int allocate_existing(int n) {
        int i, off = -1, num = n;

        // Sizes below 32 use best fit from the exact size upward: for n = 5 with lists 5 and 6
        // empty and one block in list 7, that block is taken and its 2 surplus words are freed.
        if (n < SEGREGATE_SIZE) { // small, best fit segregation
            for (i = n; i < SEGREGATE_SIZE; ++i) {
                if (best_fit[i] != -1) {
                    off = best_fit[i];
                    // Pops the head; a free block's next link is kept in its second word.
                    best_fit[i] = buffer.get(off + 1);
                    num = i;
                    break;
                }
            }
        } else { // large, first fit over at most 128 free blocks
            // Large requests take the first block in the list that is big enough, looking at no
            // more than 128 blocks, and fail if none qualifies within that many.
            int prev = -1;
            int scanned;
            for (i = assorted_sizes, scanned = 0; i != -1
                    && scanned < 128; i = buffer.get(i + 1), ++scanned) {
                num = getN(i);
                if (num >= n) {
                    off = i;
                    // A block in the middle is unlinked through its predecessor; the head is
                    // unlinked by moving assorted_sizes.
                    if (scanned > 0) { // unlink from the middle of the list
                        buffer.put(prev + 1, buffer.get(i + 1));
                        break;
                    }
                    assorted_sizes = buffer.get(i + 1);
                    break;
                }
                prev = i;
            }
        }

        if (off == -1)
            return -1;

        // A free block needs a header and a next link, so a surplus of 2 or more is freed as a
        // block, while a single leftover word is marked with the 0xfe buddy type and counted in
        // alloc_buddy so deallocate can merge it later.
        if (num > n) { // put the surplus free space back
            num -= n;
            if (num > 1) // if remainder greater than 1
                deallocateSpace(off + n, num);
            else {
                buffer.put(off + n, 0xfe | (num << 8)); // buddy marker
                alloc_buddy += num;
            }
        }

        return off;
    }

    /**
     * Ensure all the memory is accounted for.
     * 
     * @return true if ok, false on error.
     */
    public boolean verifyFreeMemory() {
        // Make sure that all the memory we expect to exists exists.
        int tnbuddy = alloc_buddy;
        // Checks the invariant alloc_pos - alloc_size == buddy words + words in all free blocks;
        // just after construction both sides are 0, and after freeing a 7-word node both sides are
        // 7.
        for (int i = 0; i < SEGREGATE_SIZE; ++i) {
            int j = 0;
            for (int k = best_fit[i]; k != -1; ++j, k = buffer.get(k + 1))
                tnbuddy = tnbuddy + i;
        }
        int tan = 0, k = 0;
        for (int i = assorted_sizes; i != -1; ++tan, i = buffer.get(i + 1))
            k = k + getN(i);
        int tmp = alloc_pos - alloc_size;
        int tmp1 = (tnbuddy + k);
        return (tmp - tmp1) == 0;
    }

    /**
     * Deallocate a node by placing it into a linked list. This memory is
     * available for recycling when allocating a new node.
     * <p>
     * This is a one-level recycling allocator.
     * 
     * @param n
     *                a position index into "buffer" for the node to
     *                deallocate.
     */
    void deallocate(int n) {
        // Recovers the node's size from its own header, so the header must still be intact when
        // this is called.
        int code = getCode(n);
        int N = size_up_node(_getType(code), _getN(code));
        alloc_size -= N;

        if (n + N < buffer.size()) {
            // Merges a one-word buddy lying straight after the node: a 6-word node carved from a
            // 7-word block leaves a buddy at off + 6, and freeing the node yields a 7-word block
            // and lowers alloc_buddy by 1.
            if (getType(n + N) == 0xfe) {
                // combine the following buddy into the node to be
                // deallocated and reduce the buddy count
                int buddy = getN(n + N);
                N += buddy;
                alloc_buddy -= buddy;
            }
        }
        // Only a following buddy is merged; neighbouring free blocks stay separate.
        deallocateSpace(n, N);
        --numNodes;
    }

    /**
     * Pushes the block onto the head of its list, LIFO; the header takes type 0xff with the size
     * in N, and word n + 1 takes the old head, so N must be at least 2.
     */
    private void deallocateSpace(int n, int N) {
        buffer.put(n, 0xff | (N << 8)); // free marker and size
        if (N < SEGREGATE_SIZE) {
            int t = best_fit[N]; // pop top, and link to top
            best_fit[N] = n;
            buffer.put(n + 1, t); // n's nxt field = top
        } else {
            int t = assorted_sizes;
            assorted_sizes = n;
            buffer.put(n + 1, t);
        }
    }

    /**
     * Pointer slots rounded up to an even count, at least 2: N = 3 gives 4, and N = 0 gives 2.
     */
    private static int search_transition_table_size(int N) {
        return ((N > 0) ? ((N + 1) >>> 1) : 1) << 1;
    }

    /**
     * Words for N packed chars, that is ceil(N / 2) with a minimum of 1: N = 3 gives 2, N = 0
     * gives 1.
     */
    static int search_table_size(int N) {
        return ((N > 0) ? ((N + 1) >>> 1) : 1);
    }

    /**
     * Same formula as search_table_size, applied to a chain's packed chars.
     */
    static int chain_size(int N) {
        return ((N > 0) ? ((N + 1) >>> 1) : 1);
    }

    /**
     * Word count per layout; for a char-indexed node with N = 3 it is 1 + 2 + 4 = 7, and a
     * complete node always takes 65537.
     */
    int size_up_node(int type, int N) {

        switch (type) {
        case SORTED_CHARS_PTRS_NODE:
        case CHARS_PTRS_NODE:
            return 1 // header
                    + search_table_size(N) // search table
                    + search_transition_table_size(N);

        case COMPLETE_PTRS_NODE:
            return TABLE_NODE_N + 1;

        case CHAINED_CHARS_NODE:
            return 1 // header
                    + chain_size(N) + 1; // chars and one transition

        case FINAL_LINK_NODE:
            return 1 // header
                    + 1 // 32 bit gloss index
                    + 1; // transition

        case SINGLE_PTR_NODE:
            return 1 + N; // header, transitions

        case LEAF_NODE:
            return 1 // header
                    + 1; // 32 bit
            // gloss index

        default:
            // An unknown type yields Integer.MIN_VALUE.
            return Integer.MIN_VALUE;
        }
    }

    void instantiate_node(int n, int type, int N) {
        int i;
        // The type value is passed as the code, so _setN puts N above the type bits to form the
        // header.
        buffer.put(n, _setN(type, N));

        int table, table_i;

        switch (type) {
        case SORTED_CHARS_PTRS_NODE:
        case CHARS_PTRS_NODE:
            // clear the chars, then mark all transitions unused
            for (i = 0; i < search_table_size(N); ++i) {
                buffer.put(n + 1 + i, 0);
            }
            table = n + 1 + search_table_size(N);
            for (i = 0; i < N; ++i) {
                _setPtr(table, i, -1);
            }
            break;

        case COMPLETE_PTRS_NODE:
            for (i = 0, table_i = n + 1; i < TABLE_NODE_N; ++i, ++table_i) {
                buffer.put(table_i, -1);
            }
            break;

        case CHAINED_CHARS_NODE:
            table = n + 1;
            for (i = 0; i < chain_size(N); ++i) {
                buffer.put(table + i, 0);
            }
            // A chained node's chars start zeroed and its single pointer starts at -1.
            buffer.put(table + chain_size(N), -1);
            break;

        case FINAL_LINK_NODE:
            // A new final link has neither a gloss index nor a continuation until readNode or a
            // caller sets them.
            buffer.put(n + 1, -1);
            buffer.put(n + 1 + 1, -1);
            break;

        case LEAF_NODE:
            buffer.put(n + 1, -1);
            break;
        }
    }

    /**
     * Allocates exactly size_up_node words and initializes them, so the node is usable at once.
     */
    int new_node(int type, int N) {
        int n = allocate(size_up_node(type, N), -1);
        instantiate_node(n, type, N);
        return n;
    }

    /**
     * Read integer-based nodes from a file.
     * 
     * @return the first node value stored in the file.
     */
    protected long readFSAContents(DataInput in, int approx_num_nodes,
            boolean isReadingMemoryMapped) throws IOException, DLTException {

        int magic = in.readInt();
        // The two accepted magic values select the per-node record format or the raw int image, as
        // the case comments say; any other value is rejected.
        switch (magic) {
        case -1161904401: // node-based format
        case 1766224756: // int-based format
            break;
        default:
            throw new DLTException(Messages.getString("error.dict.format"));
        }

        // reset clears any earlier contents and free lists before loading.
        reset();

        int num_nodes = in.readInt();
        int first_node = in.readInt();
        int flags = in.readInt();

        if ((num_nodes < 0) || (first_node < 0)) {
            throw new DLTException(Messages.getString("error.dict.format"));
        }

        // Flag bit 0 sets enchain and bit 1 sets contracted; contract refuses to run when either
        // is set.
        enchain = (flags & 1) != 0;
        contracted = (flags & 2) != 0;

        if (magic == -1161904401) {
            // Populate the nodes.
            fileFstFormat = 1;
            // Reserves the expected size plus an eighth, so that per-node allocation while reading
            // triggers fewer regrowths; 800 approx gives 900, which the minimum growth may still
            // exceed.
            reallocate(approx_num_nodes + approx_num_nodes / 8);
            read_nodes(in, num_nodes);
        } else {
            // Read int-based FST contents.
            fileFstFormat = 2;
            readIntFst(in, isReadingMemoryMapped);
        }

        // Internally the first node is taken to be at position 0, while the value read from the
        // header is handed back to the caller.
        this.first_node = 0;

        return first_node;
    }

    private void readIntFst(DataInput in, boolean isReadingMemoryMapped)
            throws IOException {
        final int size = in.readInt();

        // The bound keeps size * 4 within int range for the byte count used in the memory-mapped
        // path.
        if ((size < 0) || (size > Integer.MAX_VALUE / 4)) {
            throw new IOException(Messages.getString("error.dict.format"));
        }

        if (isReadingMemoryMapped) {
            final int byteSize = size * 4;
            ByteBuffer bb = ByteBuffer.allocateDirect(byteSize); 
            // DataInput reads big-endian ints, so the direct buffer uses the same order and yields
            // the values the heap path would.
            bb.order(ByteOrder.BIG_ENDIAN);
            fillByteBuffer(in, byteSize, bb);
            buffer = DirectIntArray.wrap(bb.asIntBuffer());
        } else {
            final int[] buf = new int[size];
            DataInputHelper.readIntArray(in, buf);
            buffer = HeapIntArray.wrap(buf);
        }
        // The whole image counts as allocated with no free blocks, so new nodes are appended after
        // it.
        alloc_pos = size;
        alloc_size = alloc_pos;
    }

    /**
     * Copies exactly byteSize bytes in 4 KB chunks; readFully throws EOFException when the input
     * ends early.
     */
    private void fillByteBuffer(DataInput in, final int byteSize,
            ByteBuffer buffer) throws IOException {
        buffer.clear();
        final byte[] buf = new byte[4096];
        for (int remaining = byteSize; remaining > 0;) {
            final int count = remaining > buf.length ? buf.length : remaining;
            in.readFully(buf, 0, count);
            buffer.put(buf, 0, count);
            remaining -= count;
        }
        // rewind moves the position back to 0, so the asIntBuffer view taken afterwards covers the
        // whole image.
        buffer.rewind();
    }

    /**
     * Two passes: first each record becomes a new node whose links still hold record ordinals,
     * then each ordinal is replaced by the position of the node it names.
     */
    private int read_nodes(DataInput in, int num_nodes) throws IOException,
            DLTException {
        if (num_nodes <= 0)
            throw new DLTException(Messages.getString("error.dict.format"));

        int idx;
        int nodes[] = new int[num_nodes];

        // Read the basic information about the nodes and reconstruct
        // nodes with transition values initialized to the link index.
        for (idx = 0; idx < num_nodes; ++idx) {
            // Record header: char size byte, type byte, two reserved bytes, then N as an unsigned
            // short when chars are 2 bytes wide or as a byte when 1 byte wide.
            byte csize = in.readByte();
            byte type = in.readByte();

            int num_chars;
            in.skipBytes(2); // reserved
            if (csize == 2) {
                num_chars = (in.readShort() & 0xffff); // N
            } else if (csize == 1) {
                num_chars = (in.readByte() & 0xffff);
            } else {
                throw new DLTException(Messages.format("node.charsize", csize));
            }

            // Types outside 1..8 are rejected before any node is built.
            if ((type <= 0) || (type >= 9)) {
                throw new DLTException(Messages.getString("error.dict.format"));
            }
            // nodes[idx] maps record ordinal idx to its position in the buffer; the second pass
            // uses it to resolve links.
            nodes[idx] = readNode(in, csize, type, num_chars);
        }

        // Now go back and replace all the link indexes with the
        // positions of the nodes they refer to.
        for (idx = 0; idx < num_nodes; ++idx) {
            // Every node exists by now, so forward links resolve as well as backward ones.
            int node = nodes[idx];

            int code = getCode(node);
            int type = _getType(code);
            int num_chars = _getN(code);

            switch (type) {
            case FINAL_LINK_NODE: {
                int table = node + 2;
                int link = buffer.get(table);
                link = linkedNode(nodes, link);
                buffer.put(table, link);
                break;
            }
            case LEAF_NODE:
                break;
            case CHARS_PTRS_NODE:
            case SORTED_CHARS_PTRS_NODE: {
                int table = node + 1 + search_table_size(num_chars);
                for (int i = 0; i < num_chars; ++i) {
                    int link = buffer.get(table + i);
                    link = linkedNode(nodes, link);
                    buffer.put(table + i, link);
                }
                break;
            }
            case SINGLE_PTR_NODE: {
                int table = node + 1;
                for (int i = 0; i < num_chars; ++i) {
                    int link = buffer.get(table + i);
                    link = linkedNode(nodes, link);
                    buffer.put(table + i, link);
                }
                break;
            }
            case COMPLETE_PTRS_NODE: {
                int table = node + 1;
                for (int i = 0; i < TABLE_NODE_N; ++i) {
                    int link = buffer.get(table + i);
                    // -1 marks an empty slot in a complete node and is left alone; in every other
                    // node type a -1 link fails linkedNode.
                    if (link != -1) { // to handle removal of link
                        link = linkedNode(nodes, link);
                        buffer.put(table + i, link);
                    }
                }
                break;
            }
            case CHAINED_CHARS_NODE: {
                int table = node + 1 + chain_size(num_chars);
                int link = buffer.get(table);
                link = linkedNode(nodes, link);
                buffer.put(table, link);
                break;
            }
            default:
                throw new DLTException(Messages.format("node.type", type));
            }
        }

        return num_nodes;
    }

    /**
     * Out-of-range ordinals, negatives included, are treated as a corrupt file instead of causing
     * an array error.
     */
    private static int linkedNode(int[] nodes, int link) throws DLTException {
        if ((link < 0) || (link >= nodes.length)) {
            throw new DLTException(Messages.getString("error.dict.format"));
        }
        return nodes[link];
    }

    private int readNode(DataInput in, int csize, int type, int num_chars)
            throws IOException, DLTException {
        // One-byte char size is accepted only for leaves and final links, which store no chars.
        if ((csize != 2) && (type != LEAF_NODE) && (type != FINAL_LINK_NODE)) {
            throw new DLTException(Messages.format("node.typecharsize", new Integer(type),
                    new Integer(csize)));
        }

        // new_node already fills pointers with -1, so the reads below only overwrite what the
        // record supplies.
        final int node = new_node(type, num_chars);

        int table;

        switch (type) {
        // The file gives the link before the gloss; in memory the gloss goes to node + 1 and the
        // link to node + 2.
        case FINAL_LINK_NODE: {
            int link = in.readInt();
            setGlossIdx(node, GlossReader.decode_ordinal(in.readInt()));
            buffer.put(node + 1 + 1, link);
            break;
        }
        case LEAF_NODE:
            setGlossIdx(node, GlossReader.decode_ordinal(in.readInt()));
            break;
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE:
            int i;
            for (i = 0; i < num_chars; i++)
                _setChar(node + 1, i, (csize == 2) ? (char) in.readShort()
                        : (char) in.readByte());
            table = node + 1 + search_table_size(num_chars);
            for (i = 0; i < num_chars; i++) {
                int link = in.readInt();
                buffer.put(table + i, link);
            }
            break;
        // All 65536 slots are read, and the header's N is then recomputed as the number of slots
        // that are not -1, replacing the count from the record.
        case COMPLETE_PTRS_NODE: {
            int k = 0;
            table = node + 1;
            for (int j = 0; j < TABLE_NODE_N; j++) {
                int link = in.readInt();
                buffer.put(table + j, link);
                if (link != -1) {
                    ++k;
                }
            }
            int code = getCode(node);
            setCode(node, _setN(code, k));
            break;
        }
        case CHAINED_CHARS_NODE: {
            int j;
            for (j = 0; j < num_chars; j++) {
                _setChar(node + 1, j, (csize == 2) ? (char) in.readShort()
                        : (char) in.readByte());
            }
            int link = in.readInt();
            // The link follows the chain's char words, which take chain_size(num_chars) words.
            table = node + 1 + chain_size(num_chars);
            buffer.put(table, link);
            break;
        }
        case SINGLE_PTR_NODE: {
            table = node + 1;
            for (int j = 0; j < num_chars; ++j) {
                buffer.put(table + j, in.readInt());
            }
            break;
        }
        default:
            throw new DLTException(Messages.format("node.type", type));
        }

        return node;
    }

    /**
     * Check to see if two trees are entirely equal (same nodes, lexicon
     * and all).
     */
    private boolean treesEqual(int p1, int p2) {
        // Deep comparison: two subtrees are equal when their transitions carry the same chars to
        // equal subtrees and their glosses compare equal through glossesEqual; -1 equals only -1.
        int i;
        int word;
        int u1;
        int u2;
        int code1;
        int code2;
        int n1;
        int n2;
        int charsSize;
        int p1c;
        int p2c;

        // Identical positions end the recursion at once, which is common once contraction has made
        // nodes shared.
        if (p1 == p2) {
            return true;
        }

        if (p1 == -1 || p2 == -1) {
            return false;
        }

        code1 = getCode(p1);
        code2 = getCode(p2);
        n1 = _getN(code1);
        n2 = _getN(code2);

        switch (_getType(code1)) {
        case CHARS_PTRS_NODE:
            if (n1 != n2) {
                return false;
            }

            switch (_getType(code2)) {
            case CHARS_PTRS_NODE:
            case SORTED_CHARS_PTRS_NODE:
            case COMPLETE_PTRS_NODE:
                // Looking up each char with next(p2, ch) makes the result independent of p2's
                // entry order or representation.
                p1c = p1 + 1 + search_table_size(n1); // ptrs

                for (i = 0; i < n1; ++i, ++p1c) {
                    char ch = _getChar(p1 + 1, i);
                    if (treesEqual(_getPtr(p1c, 0), next(p2, ch)) == false) {
                        return false;
                    }
                }

                return true;

            default:
                return false;
            }

        case SORTED_CHARS_PTRS_NODE:
            if (n1 != n2) {
                return false;
            }

            switch (_getType(code2)) {
            case CHARS_PTRS_NODE:
            case COMPLETE_PTRS_NODE:
            case CHAINED_CHARS_NODE:
                // Mixed pairs are handed back with the arguments swapped so the cases written for
                // the other side do the work.
                return treesEqual(p2, p1);

            case SORTED_CHARS_PTRS_NODE:
                charsSize = search_table_size(n1);
                for (i = 0; i < charsSize; ++i) // chars
                {
                    // for odd n1 only the high half of the last word is used
                    if ((n1 & 1) != 0 && i >= charsSize - 1) {
                        word = buffer.get(p1 + 1 + i);
                        u1 = (~((1 << 16) - 1) & word);
                        word = buffer.get(p2 + 1 + i);
                        u2 = (~((1 << 16) - 1) & word);
                        if (u1 != u2) {
                            return false;
                        }
                    } else {
                        if (buffer.get(p1 + 1 + i) != buffer.get(p2 + 1 + i)) {
                            return false;
                        }
                    }
                }
                p1c = p1 + 1 + charsSize; // ptrs
                p2c = p2 + 1 + charsSize; // ptrs

                for (i = 0; i < n1; ++i, ++p1c, ++p2c) {
                    if (treesEqual(_getPtr(p1c, 0), _getPtr(p2c, 0)) == false) {
                        return false;
                    }
                }

                return true;

            default:
                return false;
            }
        case COMPLETE_PTRS_NODE:
            if (n1 != n2) {
                return false;
            }

            switch (_getType(code2)) {
            case SORTED_CHARS_PTRS_NODE:
            case CHARS_PTRS_NODE:
                charsSize = search_table_size(n2);
                p2c = p2 + 1 + charsSize; // ptrs

                for (i = 0; i < n2; ++p2c, ++i) {
                    char ch = _getChar(p2 + 1, i);
                    // Each of p2's chars indexes p1's complete table directly, and the two targets
                    // are compared.
                    if (treesEqual(buffer.get(p1 + 1 + ch), buffer.get(p2c)) == false)
                        return false;
                }

                return true;
            case COMPLETE_PTRS_NODE:
                for (i = 0; i < TABLE_NODE_N; i++) {
                    if (treesEqual(buffer.get(p1 + 1 + i), buffer.get(p2 + 1 + i)) == false)
                        return false;
                }
                return true;
            case CHAINED_CHARS_NODE:
                return treesEqual(p2, p1);

            default:
                return false;
            }

        case CHAINED_CHARS_NODE:
            switch (_getType(code2)) {
            case CHARS_PTRS_NODE:
            case SORTED_CHARS_PTRS_NODE:
                if ((n1 == 1 && n2 == 1)
                        && (treesEqual(buffer.get(p1 + 1 + chain_size(n1)),
                                get_trans(p2, 0)))) {
                    return true;
                }
                return false;
            case COMPLETE_PTRS_NODE:
                if (n1 == 1 && n2 == 1) {
                    // The chain's only char picks the slot of the complete node to compare with
                    // the chain's pointer.
                    char ch = _getChar(p1 + 1, 0);
                    if (treesEqual(buffer.get(p1 + 1 + chain_size(n1)),
                            get_trans(p2, ch))) {
                        return true;
                    }
                }
                return false;
            case CHAINED_CHARS_NODE:
                if (n1 != n2) {
                    return false;
                }

                charsSize = chain_size(n1);
                for (i = 0; i < charsSize; ++i) {
                    // for odd n1 only the high half of the last word is used
                    if ((n1 & 1) != 0 && i >= charsSize - 1) {
                        word = buffer.get(p1 + 1 + i);
                        u1 = (~((1 << 16) - 1) & word);
                        word = buffer.get(p2 + 1 + i);
                        u2 = (~((1 << 16) - 1) & word);
                        if (u1 != u2) {
                            return false;
                        }
                    } else {
                        if (buffer.get(p1 + 1 + i) != buffer.get(p2 + 1 + i)) {
                            return false;
                        }
                    }
                }
                // Once every char matches, the chains are equal when their single targets are
                // equal subtrees.
                return treesEqual(buffer.get(p1 + 1 + charsSize), buffer.get(p2 + 1
                        + charsSize));

            default:
                return false;
            }

        case SINGLE_PTR_NODE:
            if (_getType(code2) == SINGLE_PTR_NODE) {
                if (n1 != n2) {
                    return false;
                }
                for (i = 0; i < n1; ++i) {
                    if (treesEqual(_getPtr(p1 + 1, i), _getPtr(p2 + 1, i)) == false) {
                        return false;
                    }
                }
                return true;
            }
            return false;

        case FINAL_LINK_NODE:
            // Final links must match in gloss, judged by the subclass, and in continuation.
            if ((_getType(code2) == FINAL_LINK_NODE)
                    && (glossesEqual(buffer.get(p1 + 1), buffer.get(p2 + 1)))
                    && (treesEqual(_getPtr(p1 + 2, 0), _getPtr(p2 + 2, 0)))) {
                return true;
            }

            return false;

        case LEAF_NODE:
            if ((_getType(code2) == LEAF_NODE)
                    && (glossesEqual(buffer.get(p1 + 1), buffer.get(p2 + 1)))) {
                return true;
            }

            return false;

        default:
            return false;
        }
    }

    /**
     * Subclasses decide when two gloss indexes count as the same gloss; treesEqual relies on this.
     */
    abstract boolean glossesEqual(int g1, int g2);

    /**
     * Subclasses supply a hash for a gloss index; contractRecursively adds it into a final node's
     * hash.
     */
    abstract int glossHash(int glossIdx);

    /**
     * Compare two nodes for functional equivalence.
     * 
     * @return false when nodes are NOT equal(or equal but difference was
     *         ignored) true only when nodes are really equiv.
     */
    boolean nodeEqualByContents(int p1, int p2) {
        // Shallow version of treesEqual: it compares child positions as numbers instead of
        // recursing, and gloss index words as numbers instead of through glossesEqual.
        int i;
        int code1;
        int code2;
        int n1;
        int n2;
        int u1, u2;
        int charsSize;
        int p1c;
        int p2c;

        if (p1 == p2) {
            return true;
        }

        code1 = getCode(p1);
        code2 = getCode(p2);
        n1 = _getN(code1);
        n2 = _getN(code2);

        switch (_getType(code1)) {
        case CHARS_PTRS_NODE:
            if (n1 != n2) {
                return false;
            }

            switch (_getType(code2)) {
            case CHARS_PTRS_NODE:
            case SORTED_CHARS_PTRS_NODE:
            case COMPLETE_PTRS_NODE:
                charsSize = search_table_size(n1);
                p1c = p1 + 1 + charsSize; // ptrs

                for (i = 0; i < n1; ++i, ++p1c) {
                    char ch = _getChar(p1 + 1, i);
                    int j = _getPtr(p1c, 0);
                    // Equal only if p2 sends the same char to exactly the same child position.
                    if (next(p2, ch) != j) {
                        return false;
                    }
                }

                return true;

            default:
                return false;
            }

        case SORTED_CHARS_PTRS_NODE:
            if (n1 != n2) {
                return false;
            }

            switch (_getType(code2)) {
            case CHARS_PTRS_NODE:
            case COMPLETE_PTRS_NODE:
            case CHAINED_CHARS_NODE:
                return nodeEqualByContents(p2, p1);

            case SORTED_CHARS_PTRS_NODE:
                charsSize = search_table_size(n1);
                for (i = 0; i < charsSize; ++i) // chars
                {
                    // for odd n1 only the high half of the last word is used
                    if ((n1 & 1) != 0 && i >= charsSize - 1) {
                        int word = buffer.get(p1 + 1 + i);
                        u1 = (~((1 << 16) - 1) & word);
                        word = buffer.get(p2 + 1 + i);
                        u2 = (~((1 << 16) - 1) & word);
                        if (u1 != u2) {
                            return false;
                        }
                    } else {
                        if (buffer.get(p1 + 1 + i) != buffer.get(p2 + 1 + i)) {
                            return false;
                        }
                    }
                }
                p1c = p1 + 1 + charsSize; // ptrs
                p2c = p2 + 1 + charsSize; // ptrs

                for (i = 0; i < n1; ++i, ++p1c, ++p2c) {
                    if (_getPtr(p1c, 0) != _getPtr(p2c, 0)) {
                        return false;
                    }
                }

                return true;

            default:
                return false;
            }

        case COMPLETE_PTRS_NODE:
            if (n1 != n2) {
                return false;
            }

            switch (_getType(code2)) {
            case SORTED_CHARS_PTRS_NODE:
            case CHARS_PTRS_NODE:
                charsSize = search_table_size(n2);
                p2c = p2 + 1 + charsSize; // ptrs

                for (i = 0; i < n2; ++p2c, ++i) {
                    char ch = _getChar(p2 + 1, i);
                    if (buffer.get(p1 + 1 + ch) != buffer.get(p2c)) {
                        return false;
                    }
                }

                return true;
            case COMPLETE_PTRS_NODE:
                charsSize = 0;
                p1c = p1 + 1 + charsSize; // ptrs
                p2c = p2 + 1 + charsSize; // ptrs

                for (i = 0; i < TABLE_NODE_N; ++p1c, ++p2c, i++) {
                    if (buffer.get(p1c) != buffer.get(p2c)) {
                        return false;
                    }
                }

                return true;
            case CHAINED_CHARS_NODE:
                return nodeEqualByContents(p2, p1);

            default:
                return false;
            }

        case CHAINED_CHARS_NODE:
            switch (_getType(code2)) {
            case CHARS_PTRS_NODE:
            case SORTED_CHARS_PTRS_NODE:
                if ((n1 == 1 && n2 == 1)
                        && (buffer.get(p1 + 1 + chain_size(n1)) == get_trans(
                                p2, 0))) {
                    return true;
                }
                return false;
            case COMPLETE_PTRS_NODE:
                if (n1 == 1 && n2 == 1) {
                    char ch = _getChar(p1 + 1, 0);
                    if (buffer.get(p1 + 1 + chain_size(n1)) == get_trans(
                            p2, ch)) {
                        return true;
                    }
                }
                return false;
            case CHAINED_CHARS_NODE:
                if (n1 != n2) {
                    return false;
                }

                charsSize = chain_size(n1);
                for (i = 0; i < charsSize; ++i) {
                    // for odd n1 only the high half of the last word is used
                    if ((n1 & 1) != 0 && i >= charsSize - 1) {
                        int word = buffer.get(p1 + 1 + i);
                        u1 = (~((1 << 16) - 1) & word);
                        word = buffer.get(p2 + 1 + i);
                        u2 = (~((1 << 16) - 1) & word);
                        if (u1 != u2) {
                            return false;
                        }
                    } else {
                        if (buffer.get(p1 + 1 + i) != buffer.get(p2 + 1 + i)) {
                            return false;
                        }
                    }
                }
                return (buffer.get(p1 + 1 + charsSize) == buffer.get(p2 + 1 + charsSize));

            default:
                return false;
            }

        case SINGLE_PTR_NODE:
            if (_getType(code2) == SINGLE_PTR_NODE) {
                if (n1 != n2) {
                    return false;
                }
                for (i = 0; i < n1; ++i) {
                    if (_getPtr(p1 + 1, i) != _getPtr(p2 + 1, i)) {
                        return false;
                    }
                }
                return true;
            }
            return false;

        case LEAF_NODE:
            // Leaf glosses are compared as raw index words here.
            if ((_getType(code2) == LEAF_NODE)
                    && (_getPtr(p1 + 1, 0) == _getPtr(p2 + 1, 0))) {
                return true;
            }

            return false;

        case FINAL_LINK_NODE:
            if ((_getType(code2) == FINAL_LINK_NODE)
                    && (_getPtr(p1 + 1, 0) == _getPtr(p2 + 1, 0))
                    && (_getPtr(p1 + 2, 0) == _getPtr(p2 + 2, 0))) {
                return true;
            }

            return false;
        default:
            return false;
        }
    }

    // contraction

    private int contractRecursively(int p, int n, int idx) throws DLTException {
        // Hash-consing pass in post-order: each child is processed, and possibly replaced in p,
        // before p's own hash is formed. A leaf hashes to glossHash(g), and a node with 'a'
        // pointing to it hashes to 97 + glossHash(g).
        int i, hsh;
        int[] tbl;

        if (p == -1)
            return 0;

        // num_trans is reread on each pass and -1 slots are skipped, so a complete node's empty
        // slots add nothing.
        for (i = 0, hsh = 0; i < num_trans(p); ++i) {
            char ch = get_char(p, i);
            int T = get_trans(p, i);
            if (T != -1)
                hsh += ch + contractRecursively(T, p, i);
        }

        if (isFinal(p)) {
            hsh += glossHash(getGlossIdx(p));
        }

        // Each bucket row ends in a -1 sentinel, so the scan stops at the first free slot or at
        // the first stored node whose subtree equals p's.
        tbl = intHash.getBucket(hsh);
        for (i = 0; i < tbl.length && tbl[i] != -1
                && (treesEqual(p, tbl[i]) == false); ++i)
            ;

        // With no equal subtree found, p becomes the canonical node for its hash.
        if (i == tbl.length || tbl[i] == -1) {
            intHash.put(p, hsh);
        } else { // found such a node, share equivalent subtree
            // The parent's slot idx is redirected to the equal subtree found; the root has no
            // parent (n == -1) and is never replaced, and the replaced node is only unlinked, not
            // deallocated.
            if (n != -1)
                set_trans(n, idx, tbl[i]);

            return hsh;
        }

        return hsh;
    }

    /**
     * Can run only once and not on an enchained automaton; it collapses equal subtrees into one
     * shared node each.
     */
    public void contract() throws DLTException {
        if (contracted) {
            throw new DLTException(Messages
                    .getString("cannot.contract.already"));
        } else if (enchain) {
            throw new DLTException(Messages
                    .getString("cannot.contract.enchained"));
        }

        // numNodes sizes the hash table, with 100000 used when it is 0; the table is dropped
        // afterwards so it isn't kept alive.
        intHash = new IntHash((numNodes > 0) ? numNodes : 100000);
        contractRecursively(first_ptr(), -1, 0);
        intHash = null;

        contracted = true;
    }

    /**
     * Create a new node holding the transitions of p except the one on ch.
     * 
     * @return the new node.
     */
    protected int dupRemoveChar(int p, char ch) throws DLTException {
        // Builds a new node with every transition of p except the one on ch; p itself is left
        // unchanged. ch must occur in a char-indexed p, because the copy has room for only n1 - 1
        // entries.
        int code1 = getCode(p);
        int n1 = _getN(code1);
        int p_rm;

        switch (_getType(code1)) {
        case CHARS_PTRS_NODE:
        case SORTED_CHARS_PTRS_NODE: {
            int new_n = n1 - 1;
            p_rm = new_node(_getType(code1), new_n);

            int t_rm = p_rm + 1;
            int t_rm_p = t_rm + search_table_size(new_n);

            int t1_chars = p + 1;
            int t1_ptrs = t1_chars + search_table_size(n1);

            // set chars & their ptrs
            int new_i = 0;
            // Copying in the original order keeps a sorted node sorted.
            for (int i = 0; i < n1; ++i) {
                if (_getChar(t1_chars, i) != ch) {
                    _setChar(t_rm, new_i, _getChar(t1_chars, i));
                    _setPtr(t_rm_p, new_i, _getPtr(t1_ptrs, i));
                    ++new_i;
                }
            }

            break;
        }
        case COMPLETE_PTRS_NODE: {
            // new_node sets every slot to -1, and skipping ch while copying leaves its slot empty.
            p_rm = new_node(COMPLETE_PTRS_NODE, TABLE_NODE_N);

            int t_rm_p = p_rm + 1;

            int t1 = p + 1;

            // copy all ptrs except the one removed
            for (int i = 0; i < TABLE_NODE_N; ++i) {
                if (i != ch) {
                    _setPtr(t_rm_p, i, _getPtr(t1, i));
                }
            }
            break;
        }
        default:
            throw new DLTException(Messages.format("cannot.replacechar",
                    new Integer(_getType(code1))));
        }

        return p_rm;
    }

    /**
     * Get the number of nodes in this structure.
     * 
     * @return the number of nodes in the structure.
     */
    public int getNodeCount() {
        // Counts the distinct nodes reachable from the first node; shared nodes are counted once.
        TreeSet s = new TreeSet();
        return getNodeCount(first_ptr(), s);
    }

    /**
     * The visited set both prevents double counting and stops the recursion at nodes shared after
     * contraction.
     */
    private int getNodeCount(int p, Set s) {
        if (s.contains(new Integer(p))) {
            return 0;
        }
        s.add(new Integer(p));

        int rv = 1;
        int jmax = num_trans(p);
        for (int j = 0; j < jmax; ++j) {
            int t = get_trans(p, j);

            if (t != -1) {
                rv += getNodeCount(t, s);
            }
        }

        return rv;
    }

    /**
     * Writes the size of the reachable nodes followed by the nodes, with
     * links rewritten to their positions in the output.
     */
    public void writeNodes(DataOutput out) throws IOException, DLTException {
        // The word count goes out first, followed by the nodes; the first node is written first,
        // at position 0, which matches readFSAContents taking position 0 as the first node.
        WriteNodes w = new WriteNodes();

        out.writeInt(w.getSize());
        w.write(out);
    }

    /**
     * Writes the node's words exactly as they are in the buffer, so any link rewriting has to
     * happen before this call.
     */
    void writeNode(int p, DataOutput out) throws IOException {
        int sz = node_size(p);

        for (int i = p; i < p + sz; ++i) {
            out.writeInt(buffer.get(i));
        }
    }

    /**
     * Lets the same node code run on a heap int[] or on an IntBuffer view of a direct ByteBuffer.
     */
    private interface IntArray {
        int get(int i);

        void put(int i, int value);

        int size();

        int[] array();
    }

    /**
     * Wraps the given array without copying it, so the array and this wrapper share their
     * contents.
     */
    private static final class HeapIntArray implements IntArray {
        private final int[] _array;

        static IntArray wrap(int[] array) {
            return new HeapIntArray(array);
        }

        private HeapIntArray(int[] array) {
            _array = array;
        }

        public int get(int i) {
            return _array[i];
        }

        public void put(int i, int value) {
            _array[i] = value;
        }

        public int size() {
            return _array.length;
        }

        public int[] array() {
            return _array;
        }
    }

    /**
     * Backs the nodes with an IntBuffer view, used when readIntFst loads into a direct buffer.
     */
    private static final class DirectIntArray implements IntArray {
        private final IntBuffer _array;

        static IntArray wrap(IntBuffer buffer) {
            return new DirectIntArray(buffer);
        }

        private DirectIntArray(IntBuffer buffer) {
            _array = buffer;
        }

        public int get(int i) {
            return _array.get(i);
        }

        public void put(int i, int value) {
            _array.put(i, value);
        }

        public int size() {
            return _array.capacity();
        }

        public int[] array() {
            // A view of a direct buffer has no accessible backing array, so IntBuffer.array throws
            // UnsupportedOperationException here; getBuffer and reallocate need heap storage.
            return _array.array();
        }
    }

    /**
     * Writes the nodes reachable from the first node depth-first, with
     * links translated to their positions in the written output.
     */
    private class WriteNodes {
        /** the position the next node will be written at */
        private int _pos = 0;

        /**
         * Maps a node's buffer position to its output position, in words.
         */
        private final Map _nodeLocations = new TreeMap();

        /**
         * The constructor is the first of the two passes: it fixes every output position, and
         * write then emits the nodes in the same order.
         */
        WriteNodes() {
            // depth-first
            buildCompressedNodeInfo(first_ptr());
        }

        /**
         * Pre-order walk: a node's position is recorded before its children are visited, and each
         * visit adds node_size words, so positions are cumulative word offsets.
         */
        private void buildCompressedNodeInfo(int p) {
            Integer theNew = new Integer(p);
            if (_nodeLocations.containsKey(theNew)) {
                // this node was previously added. can stop here.
                return;
            }

            _nodeLocations.put(theNew, new Integer(_pos));

            _pos += node_size(p);

            int num = num_trans(p);
            for (int i = 0; i < num; ++i) {
                int n = get_trans(p, i);

                if (n != -1) {
                    buildCompressedNodeInfo(n);
                }
            }
        }

        int getSize() {
            return _pos;
        }

        void write(DataOutput out) throws DLTException, IOException {
            // The second walk follows the same pre-order and child order as
            // buildCompressedNodeInfo, so each node is written exactly at the position recorded
            // for it.
            TreeSet s = new TreeSet();// the written ones
            // depth-first
            writeCompressedNode(out, first_ptr(), s);
        }

        private void writeCompressedNode(DataOutput out, int p, Set s)
                throws DLTException, IOException {
            if (s.contains(new Integer(p))) {
                // already written.
                return;
            }
            s.add(new Integer(p));

            // A leaf has no transitions, so set_trans, which would throw for it, is never called
            // on one.
            int num = num_trans(p);
            int[] old_trans = new int[num];

            // calc the transition
            for (int i = 0; i < num; ++i) {
                int trans = get_trans(p, i);

                old_trans[i] = trans;

                if (trans != -1) {
                    Integer newTrans = (Integer) _nodeLocations.get(new Integer(
                            trans));
                    // The live links are swapped for output positions only for the duration of
                    // writeNode.
                    set_trans(p, i, newTrans.intValue());
                }
            }

            writeNode(p, out);

            // change it back
            for (int i = 0; i < num; ++i) {
                // The original links are restored, because the buffer remains the working
                // automaton.
                set_trans(p, i, old_trans[i]);
            }

            // depth-first
            for (int i = 0; i < num; ++i) {
                int n = get_trans(p, i);
                if (n != -1) {
                    writeCompressedNode(out, n, s);
                }
            }
        }
    }

    /**
     * Fixed array of buckets whose rows grow one slot at a time and always end in a -1 sentinel;
     * it stores node positions keyed by subtree hash.
     */
    private static class IntHash {
        private final int[][] buckets;

        private final int N;

        /** prime table sizes */
        private static final int[] bestHashSize = { 769, 1543, 3079, 6151,
                12289, 24593, 49157, 98317, 196613, 393241, 786433, 1572869,
                3145739, 6291469, 12582917, 25165843     };

        IntHash(int guess_size) {
            int i = 0;
            // Buckets are sized at about a seventh of the expected entries, using the first prime
            // in the table that is not below that: 100000 gives 14285, which passes 12289 and
            // stops at 24593.
            int realsize = guess_size / 7;

            for (; (i < bestHashSize.length - 1) && realsize > bestHashSize[i]; ++i)
                ;
            N = bestHashSize[i];

            buckets = new int[N][];
            for (i = 0; i < N; ++i) {
                int j;
                buckets[i] = new int[7];
                for (j = 0; j < 7; buckets[i][j++] = -1)
                    ;
            }
        }

        /**
         * The bucket is the absolute hash modulo N; data goes into the first -1 slot.
         */
        void put(int data, int val) {
            int i = (val > 0) ? val : (-val);
            i %= N;

            int j;
            for (j = 0; j < buckets[i].length; ++j) {
                if (buckets[i][j] == -1) {
                    buckets[i][j] = data;
                    // Filling the last slot grows the row, so the -1 sentinel that
                    // contractRecursively's scan relies on is always present.
                    if (j + 1 == buckets[i].length)
                        reallocRow(i);
                    return;
                }
            }
            reallocRow(i);
            buckets[i][j] = data;
        }

        /**
         * Uses the same absolute-value modulo as put, so a hash finds the row it was stored in.
         */
        int[] getBucket(int val) {
            val = (val > 0) ? val : (-val);
            val %= N;
            return buckets[val];
        }

        /**
         * Copies the row into one that is a slot longer and puts -1 in the new last slot.
         */
        private void reallocRow(int i) {
            int[] dup = new int[buckets[i].length + 1];
            int j;

            for (j = 0; j < buckets[i].length; ++j)
                dup[j] = buckets[i][j];
            dup[buckets[i].length] = -1;
            buckets[i] = dup;
        }
    }
}
