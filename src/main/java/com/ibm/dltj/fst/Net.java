/*
 * Builds, loads, queries and enumerates an automaton that maps strings to glosses, whose states
 * are Node objects of several concrete types reached from the field first. add walks the existing
 * path for a string. Depending on whether it stops at a leaf NodeGloss, a NodeChain or another
 * node, add hands the unmatched rest to add_gloss_tail, split_chain5, addTail or slipGloss, which
 * link new nodes and attach the gloss through processNew. read_contents instead rebuilds a stored
 * automaton into node_pool in two passes and sets the enchain and contracted flags that add relies
 * on. The get, traverse and iterator methods only follow transitions from first, and the
 * traversals report matches to a MatchBuffer.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.GlossReader;
import com.ibm.dltj.Messages;
import com.ibm.dltj.UniLexAnalyzer;
import com.ibm.icu.text.Normalizer;

import java.io.DataInput;
import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * This is the core implementation of a finite-state automaton that maps strings to glosses.
 * It provides functions for creating an automaton, reading a stored one back and looking up
 * glosses in the automaton.
 * 
 * <p>
 * One state may be represented by several different node types (linear search, binary search,
 * table, chain, fork and gloss nodes).
 * 
 * @see NodeEmpty
 * @see Node
 * @see WritableNode
 * @see NodeBaseGloss
 * @see Dictionary
 */
public class Net {
    static String getCopyright() {
        return "\n\n(C) Copyright Example Software 2003, 2007.\n\n";
    }

    /**
     * Construct a Net that searches for Strings.
     */
    public Net() {
        // Both policies start off: add accepts new entries, and each new tail character gets its
        // own NodeLSearch. read_contents later overwrites both from the stored flags.
        contracted = false;
        enchain = false;
    }

    /**
     * Return the first node of this FSA.
     */
    public Node first() {
        return first;
    }

    /**
     * Creates the node through the class's public no-argument constructor. Any reflection failure
     * or exception thrown by the constructor surfaces as a DLTException carrying the class name,
     * the exception type and its message.
     */
    final WritableNode instantiate_node(Class ntypeC, int n) throws DLTException {
        try {
            return (WritableNode) ntypeC.newInstance();
        } catch (Exception e) {
            throw new DLTException(Messages.format(
                    "cannot.instantiate", new Object[]{ntypeC.getName(), e.getClass().getName(),
                            e.getMessage()}));
        }
    }

    final void deallocate(Node node) {
    }

    /**
     * Ignores both arguments and always recommends NodeBSearch, caching the Class in a static
     * field on first use. As a result, addTail converts any other node it extends into a
     * NodeBSearch.
     */
    Class next_recommended_type(Node node, int transitions) {
        return nodeBSearchClass == null
                ? (nodeBSearchClass = loadClass("com.ibm.dltj.fst.NodeBSearch"))
                : nodeBSearchClass;
    }

    /**
     * Stores the gloss on a node that add has just created or inserted. The method is
     * package-private and non-final, so a subclass in this package can override how new glosses
     * are attached.
     */
    void processNew(Node node, Object gloss) throws DLTException {
        WritableNode wn = (WritableNode) node;
        wn.setGloss(gloss);
    }

    /**
     * Called by add when the whole string already ends at a final node; the gloss stored there is
     * replaced by the new one.
     */
    void processExisting(Node node, Object gloss) throws DLTException {
        WritableNode wn = (WritableNode) node;
        wn.setGloss(gloss);
    }

    /**
     * Extends the path after next, the deepest node reached, with numChar unmatched characters and
     * a final NodeGloss. If next's class differs from the recommended type, next is first swapped
     * for a node of that type so it can take the new transition. The replacement inherits next's
     * transitions via copy and takes next's place under cur, or becomes first.
     */
    private final void addTail(CharacterIterator inputString, int numChar, WritableNode cur,
            WritableNode next, Object gloss) throws DLTException {
        Node n;

        Class nbc = nodeGlossClass == null
                ? (nodeGlossClass = loadClass("com.ibm.dltj.fst.NodeGloss"))
                : nodeGlossClass;
        int tcount = next.num_trans();
        Class ntypeC = next_recommended_type(next, 1);
        if (next.getClass() != ntypeC) { // then we must create a new node of the correct type
            WritableNode na = instantiate_node(ntypeC, tcount + 1);
            na.copy(next);

            // The root has no parent to relink, so first itself is replaced. Any other node needs
            // cur, and a null cur there is reported as a logic error.
            if (next == first) {
                first = na;
            } else {
                if (cur == null) {
                    throw new DLTException(
                        Messages.getString(
                            "error.logicFSA"));
                }
                cur.add(inputString, Integer.MAX_VALUE, 1073741824, na);
            }

            deallocate(next);
            next = na;
        } else if (cur != null) {
            // Without a replacement, this only steps inputString past the character that leads
            // from cur into next. The adds below then start at the first character that next
            // cannot follow.
            cur.next(inputString);
        }

        // numChar counts the unmatched characters; after the decrement it counts those beyond the
        // one leaving next. Example: three left with the chain policy off gives next -c1->
        // NodeLSearch -c2-> NodeLSearch -c3-> NodeGloss. With one left, the NodeGloss is linked
        // straight from next.
        if (--numChar <= 0) {
            WritableNode gn = instantiate_node(nbc, 1);

            next.add(inputString, Integer.MAX_VALUE, 0, gn);
            n = gn;
        } else {
            WritableNode wn;

            // With the chain policy on and at least two characters past the first, one NodeChain
            // holds them all. Example: four left gives next -c1-> NodeChain(c2 c3 c4) ->
            // NodeGloss.
            if (numChar == 1 || !enchain) {
                // single char representation
                Class ntype = nodeLSearchClass == null
                        ? (nodeLSearchClass = loadClass("com.ibm.dltj.fst.NodeLSearch"))
                        : nodeLSearchClass;

                wn = instantiate_node(ntype, 1);

                // links counts the intermediate NodeLSearch nodes after the first one. Those
                // numChar - 1 extra nodes plus the final add cover every remaining character.
                int links = numChar - 1;
                next.add(inputString, Integer.MAX_VALUE, 0, wn);

                while (links-- > 0) {
                    WritableNode na = instantiate_node(ntype, 1);

                    wn.add(inputString, (char) 1, 0, na);
                    wn = na;
                }
            } else {
                // multi char representation
                Class ntype = nodeChainClass == null
                        ? (nodeChainClass = loadClass("com.ibm.dltj.fst.NodeChain"))
                        : nodeChainClass;

                wn = instantiate_node(ntype, numChar);
                next.add(inputString, Integer.MAX_VALUE, 0, wn);
            }

            WritableNode gn = instantiate_node(nbc, 1);

            // The last link, from the final NodeLSearch or from the NodeChain, leads to the gloss
            // node.
            wn.add(inputString, numChar, Integer.MIN_VALUE, gn);
            n = gn;
        }

        // The gloss is attached only after the whole path exists.
        processNew(n, gloss);
    }

    /**
     * Handles add stopping inside a NodeChain. The chain is cut after the mpos characters that
     * still match the input. The shared part, a branch for the rest of the old chain and a branch
     * for the rest of the input are then rebuilt from new nodes. pos is the count of unmatched
     * input characters after the step from cur into next.
     */
    private final void split_chain5(CharacterIterator inputString, int pos, WritableNode cur,
            NodeChain next, Object gloss) throws DLTException {
        WritableNode cushion_top = null, after_top = null, After = null, Cushion = null;
        WritableNode Third;

        Class clB = nodeGlossClass == null
                ? (nodeGlossClass = loadClass("com.ibm.dltj.fst.NodeGloss"))
                : nodeGlossClass;
        Class clCB = nodeChainClass == null
                ? (nodeChainClass = loadClass("com.ibm.dltj.fst.NodeChain"))
                : nodeChainClass;
        Class clAF = clCB, clCJ = clCB;
        // org_index marks the character that leads from cur into next. It is restored before
        // linking, because cur.next and next.match move the iterator.
        int org_index = inputString.getIndex();

        cur.next(inputString);

        // split the chain behind the characters that still match the input
        int mpos = next.match(inputString);
        // live_before is 2 when both the input and the old chain continue past the matched run, so
        // a branching NodeLSearch is needed. It is 0 when the input runs out within the matched
        // run or the whole chain matched. Example: chain abcd with input rest abxy gives mpos 2,
        // live_before 2, live_after 1 (y) and live_after_joined_backto 1 (d).
        int live_before = (pos <= mpos || next.num_chars() <= mpos) ? 0 : 2;
        int live_after = pos - mpos - live_before / 2;
        int live_after_joined_backto = next.num_chars() - mpos - live_before / 2;

        // A shared part of one character is stored as a NodeLSearch rather than a one-character
        // chain. The same rule picks NodeLSearch for one-character After and Cushion nodes below.
        if (mpos == 1) {
            clCB = nodeLSearchClass == null
                    ? (nodeLSearchClass = loadClass("com.ibm.dltj.fst.NodeLSearch"))
                    : nodeLSearchClass;
        }
        Class clAB = nodeLSearchClass == null
                ? (nodeLSearchClass = loadClass("com.ibm.dltj.fst.NodeLSearch"))
                : nodeLSearchClass;

        if (live_after == 1) {
            clAF = nodeLSearchClass == null
                    ? (nodeLSearchClass = loadClass("com.ibm.dltj.fst.NodeLSearch"))
                    : nodeLSearchClass;
        }

        // When the input ends inside the chain, the new gloss node must also lead on to the rest
        // of the chain, so it becomes a NodePtrGloss. Example: chain abcd with input rest ab gives
        // cur -> chain(ab) -> NodePtrGloss -> chain(cd) -> the old target.
        if (live_before == 0) {
            clB = nodePtrGlossClass == null
                    ? (nodePtrGlossClass = loadClass("com.ibm.dltj.fst.NodePtrGloss"))
                    : nodePtrGlossClass;
        }

        if (live_after_joined_backto == 1) {
            clCJ = nodeLSearchClass == null
                    ? (nodeLSearchClass = loadClass("com.ibm.dltj.fst.NodeLSearch"))
                    : nodeLSearchClass;
        }

        // With neither a branch nor a remaining chain tail there is nothing to split, and this is
        // reported as a logic error.
        if (live_before == 0 && live_after_joined_backto == 0) {
            throw new DLTException(Messages.getString(
                "error.logic"));
        }

        // allocate nodes
        if (mpos > 0) {
            cushion_top = instantiate_node(clCB, mpos);
        }
        if (live_before > 0) {
            after_top = instantiate_node(clAB, live_before);
        }
        if (live_after > 0) {
            After = instantiate_node(clAF, live_after);
        }

        Third = instantiate_node(clB, 1);
        if (live_after_joined_backto > 0) {
            Cushion = instantiate_node(clCJ, live_after_joined_backto);
        }

        // A chain has exactly one successor; it becomes the target of the Cushion tail.
        WritableNode Renamed = (WritableNode) next.get_trans(0);

        // link the new nodes
        inputString.setIndex(org_index);
        // past_cushion is whatever follows the shared part: the branch node, or the new gloss node
        // when there is no branch. With mpos 0, cur links to it directly.
        WritableNode past_cushion = (live_before > 0) ? after_top : Third;
        cur.add(inputString, Integer.MAX_VALUE, 1073741824, (mpos > 0) ? cushion_top : past_cushion);
        if (mpos > 0) {
            cushion_top.add(inputString, mpos, Integer.MIN_VALUE, past_cushion);
        }
        if (live_before > 0) {
            // The branch node gets two transitions. The old chain's first unmatched character
            // leads to Cushion, and the input's diverging character, read from inputString, leads
            // to After.
            after_top.addChar(next.get_char(mpos), 536870912, Cushion);
            after_top.add(inputString, (char) 1, 536870912, After);
        }
        if (live_after > 0) {
            After.add(inputString, live_after, 0, Third);
        }
        if (live_before == 0) {
            // The NodePtrGloss's single successor link is added with a space character;
            // processToMap follows that link without appending a character.
            Third.addChar(' ', 1073741824, Cushion);
        }

        processNew(Third, gloss);

        // the rest of the old chain leads to its former target
        if (live_after_joined_backto > 0) {
            // from_index skips the matched characters and, when a branch exists, the branching
            // character that now sits in after_top. Example: chain abcd, mpos 2 with a branch
            // gives from_index 3, so Cushion gets d.
            int from_index = mpos + live_before / 2;
            int charCount = next.num_chars();

            for (int i = from_index; i < charCount; i++) {
                Cushion.addChar(next.get_char(i), 536870912, Renamed);
            }
        }
    }

    /**
     * Handles an existing entry that is a proper prefix of the new string, seen when add stops at
     * a leaf NodeGloss. A NodePtrGloss takes the old gloss and the leaf's place under cur, and the
     * leaf moves to the end of the new path with the new gloss. Example: with ab stored, adding
     * abcd yields X -b-> NodePtrGloss(old gloss) -> NodeLSearch -c-> NodeLSearch -d-> the leaf
     * holding the new gloss.
     */
    private final void add_gloss_tail(CharacterIterator inputString, int numChar,
            WritableNode cur, NodeGloss next, Object gloss) throws DLTException {
        Class nbc = nodeGlossClass == null
                ? (nodeGlossClass = loadClass("com.ibm.dltj.fst.NodeGloss"))
                : nodeGlossClass;
        // At least one character must follow the old leaf; zero or fewer is rejected.
        if (numChar <= 0) {
            throw new IllegalArgumentException(Messages.getString(
                "length.positive"));
        }

        Class ngc = nodePtrGlossClass == null
                ? (nodePtrGlossClass = loadClass("com.ibm.dltj.fst.NodePtrGloss"))
                : nodePtrGlossClass;

        WritableNode gn = instantiate_node(ngc, 1);

        cur.add(inputString, Integer.MAX_VALUE, 1073741824, gn);
        gn.setGloss(next.getGloss());

        // The leaf's gloss is overwritten only after gn has taken the old one.
        processNew(next, gloss);
        // Same layout choice as addTail, except that the first link leaves gn rather than next and
        // the path ends at the reused leaf.
        if (numChar == 1 || !enchain) {
            // single char representation
            Class ntype = nodeLSearchClass == null
                    ? (nodeLSearchClass = loadClass("com.ibm.dltj.fst.NodeLSearch"))
                    : nodeLSearchClass;

            WritableNode wn = instantiate_node(ntype, 1);

            int links = numChar - 1;
            gn.addChar(' ', 1073741824, wn);
            while (links-- > 0) {
                WritableNode na = instantiate_node(ntype, 1);

                wn.add(inputString, numChar, 0, na);
                wn = na;
            }
            wn.add(inputString, numChar, 0, next);
        } else {
            // multi char representation
            Class ntype = nodeChainClass == null
                    ? (nodeChainClass = loadClass("com.ibm.dltj.fst.NodeChain"))
                    : nodeChainClass;

            WritableNode wn = instantiate_node(ntype, numChar);

            gn.addChar(' ', 1073741824, wn);
            wn.add(inputString, numChar, Integer.MIN_VALUE, next);
        }
    }

    /**
     * Used when the whole string is already a path but ends on a non-final node. A NodePtrGloss
     * carrying the gloss is inserted between cur and next, so longer entries through next still
     * work. Example: with abc stored, adding ab puts the NodePtrGloss after b.
     */
    private final void slipGloss(CharacterIterator inputString, int caret, WritableNode cur,
            WritableNode next, Object gloss) throws DLTException {
        Class ngc = nodePtrGlossClass == null
                ? (nodePtrGlossClass = loadClass("com.ibm.dltj.fst.NodePtrGloss"))
                : nodePtrGlossClass;

        WritableNode wn = instantiate_node(ngc, 1);

        if (cur != null) {
            cur.add(inputString, Integer.MAX_VALUE, 1073741824, wn);
        }

        wn.add(inputString, (char) 0, 1073741824, next);
        processNew(wn, gloss);
    }

    /**
     * Add a new gloss to this FSA.  Fails if this FSA is contracted.
     * 
     * @param inputString the string to index gloss by, starting at its current index
     * @param numChar the number of characters of the string to use
     * @param gloss the gloss to give this string
     */

    public final void add(CharacterIterator inputString, int numChar, Object gloss)
            throws DLTException {
        // Nets flagged as contracted by read_contents are read-only; the check comes before the
        // iterator is touched.
        if (contracted) {
            throw new DLTException(Messages.getString(
                "cannot.modifyFSA"));
        }

        Node before, after;
        int pastEnd;
        int before_src_index;
        int index = inputString.getIndex();
        int beginS = index;

        // pastEnd is clamped to the iterator's end, so a numChar reaching past the text uses only
        // what remains. Example: index 7, end 10 and numChar 5 give pastEnd 10.
        if (inputString.getEndIndex() - index < numChar) {
            pastEnd = inputString.getEndIndex();
        } else {
            pastEnd = index + numChar;
        }
        before_src_index = beginS;
        // An empty range is rejected, whether it comes from numChar zero or less or from an
        // iterator already at its end.
        if (pastEnd <= index) {
            throw new IllegalArgumentException(Messages.getString(
                    "length.length"));
        }

        // 'after' is the deepest node reached, 'before' its predecessor
        after = first();
        before = null;

        // find the point from which the new string differs
        while (index < pastEnd) {
            Node step = after.next(inputString);

            if (step == null) {
                break;
            }
            before = after;
            after = step;
            // A step may consume more than one character, so index is re-read from the iterator
            // rather than incremented. before_src_index keeps where the step into after began, so
            // the helpers can re-read that character from cur.
            before_src_index = index;
            index = inputString.getIndex();
        }

        // When the whole string is already a path, index equals pastEnd. A final node at its end
        // just has its gloss replaced; otherwise a gloss node is slipped in front of after.
        if (index == pastEnd) {
            // the whole string is already a path in the FSA
            inputString.setIndex(before_src_index);
            if (!after.isFinal()) {
                slipGloss(inputString, pastEnd - index, (WritableNode) before, (WritableNode) after, gloss);
            } else {
                processExisting(after, gloss);
            }
            return;
        }

        // Every helper starts from the character that led into after and receives the count of
        // input characters not yet matched.
        inputString.setIndex(before_src_index);
        if (after instanceof NodeGloss) {
            add_gloss_tail(inputString, pastEnd - index, (WritableNode) before, (NodeGloss) after, gloss);
        } else if (after instanceof NodeChain) {
            split_chain5(inputString, pastEnd - index, (WritableNode) before, (NodeChain) after, gloss);
        } else {
            addTail(inputString, pastEnd - index, (WritableNode) before, (WritableNode) after, gloss);
        }
    }

    /**
     * Read a stored FSA and return the number of glosses stored with it.
     */
    public synchronized long read_contents(DataInput src, GlossReader glossReader)
            throws DLTException, IOException {
        // The header holds four big-endian ints, in DataInput order: a format check value, the
        // node count, the gloss count and the flags. A mismatch in the first is a format error.
        int MAGIC = 0xBABEBEEF;

        if (src.readInt() != MAGIC) {
            throw new DLTException(Messages.getString(
                    "error.dict.format"));
        }
        int node_count = src.readInt();
        int gloss_count = src.readInt();
        int flags = src.readInt();

        // Negative counts are rejected here; a zero node count is rejected by read_nodes.
        if (node_count < 0 || gloss_count < 0) {
            throw new DLTException(Messages.getString(
                    "error.dict.format"));
        }

        // flag bits: 1 = chain nodes are used, 2 = contracted
        enchain = ((flags & 1) != 0);
        contracted = ((flags & 2) != 0);

        // node_pool keeps every node by its stored index until endReading, and node 0 becomes the
        // root.
        node_pool = new Node[node_count];
        read_nodes(src, node_count, glossReader);
        first = node_pool[0];
        // The gloss count comes straight from the header; glosses are not counted while reading.
        return gloss_count;
    }

    /**
     * Reads max node records in stored order. Transitions refer to nodes by index, possibly to
     * nodes not yet read. The first pass therefore stores one shared ReaderNode per index, and the
     * second pass swaps each for the real node from node_pool.
     */
    private final int read_nodes(DataInput in, int max, GlossReader glossReader) throws IOException,
            DLTException {
        int i, ch, cc, nt;
        ReaderNode[] readerNodes;

        if (max <= 0) {
            throw new DLTException(Messages.getString(
                    "error.dict.format"));
        }
        readerNodes = new ReaderNode[max];
        for (i = 0; i < max; ++i) {
            readerNodes[i] = new ReaderNode();
            readerNodes[i].n = i;
        }

        for (i = 0; i < max; ++i) {
            // Each record starts with four bytes (character width 1 or 2, node type, then two
            // skipped bytes), followed by a count in that width. readByte is signed, so one-byte
            // values of 128 and above read as negative and fail the range check.
            cc = in.readByte();
            nt = in.readByte();
            in.readByte();
            in.readByte();
            if (cc == 2) {
                ch = in.readShort();
            } else if (cc == 1) {
                ch = in.readByte();
            } else {
                throw new DLTException(Messages.format(
                    "node.charsize", cc));
            }

            // Type codes outside 0 to 8 are rejected before readNode dispatches on them. ch is
            // passed on as the node's count of characters or successors.
            if (ch < 0 || nt < 0 || nt >= 9) {
                throw new DLTException(Messages.getString(
                        "error.dict.format"));
            }
            Node n = readNode(in, readerNodes, glossReader, cc, nt, ch);

            node_pool[i] = n;
        }

        // cycle thru nodes, replacing placeholders by the real nodes
        for (i = 0; i < max; ++i) {
            Node n = node_pool[i];

            // cc is reused here as the transition count. Transitions set during the first pass are
            // ReaderNode objects; each is cast back, and its n selects the real node.
            cc = n.num_trans();
            for (int j = 0; j < cc; ++j) {
                ReaderNode rn = (ReaderNode) n.get_trans(j);

                ((WritableNode) n).set_trans(j, node_pool[rn.n]);
            }
        }

        return (i);
    }

    /**
     * Get the gloss for the string that starts at the current position of the iterator and
     * has the given length.
     *
     * @param   inputString
     *      the text, positioned at the start of the string
     * @param   limit
     *      length past the start position
     */

    public Object get(CharacterIterator inputString, int limit) {
        // Walks from the iterator's position and returns a gloss only when a final node is reached
        // with the iterator exactly limit characters on. Example: index 5 and limit 3 give mLimit
        // 8, so a final node reached at index 6 is passed over. It returns null at the first
        // missing transition or once the index passes mLimit, leaving the iterator where the walk
        // stopped.
        int mQueryI, mLimit;

        mQueryI = inputString.getIndex();
        mLimit = mQueryI + limit;
        Node n, last = first();

        while (mQueryI <= mLimit && (n = last.next(inputString)) != null) {
            last = n;
            mQueryI = inputString.getIndex();
            if (n.isFinal() && mQueryI == mLimit) {
                NodeBaseGloss ng = (NodeBaseGloss) n;

                return (ng.getGloss());
            }
        }
        return (null);
    }

    /**
     * Get the gloss stored for the given string, or null if there is none.
     * 
     *  @param query
     *      the string to look for
     */
    public Object get(String query) {
        // Feeds query one char at a time through next(char). It returns the gloss of a final node
        // reached right after the last character, or null; an empty query never enters the loop
        // and yields null.
        int mQueryI, mLimit;

        mQueryI = 0;
        mLimit = query.length();
        Node n, last = first();

        while (mQueryI < mLimit && (n = last.next(query.charAt(mQueryI++))) != null) {
            last = n;
            if (n.isFinal() && mQueryI == mLimit) {
                NodeBaseGloss ng = (NodeBaseGloss) n;

                return (ng.getGloss());
            }
        }
        return (null);
    }

    /**
     * Moves thru the string collecting the glosses of all matches into the buffer.
     * Returns the match length reported by the buffer.
     */
    public int traverse(CharacterIterator inputString, MatchBuffer results) {
        // Follows transitions until one is missing, recording the end index and gloss of each
        // final node passed, so every entry that is a prefix of the text is reported. The buffer
        // is asked to push its match only when it reports a positive length. That length is
        // returned, and the iterator stays where the walk ended.
        Node n, last = first();

        while ((n = last.next(inputString)) != null) {
            if (n.isFinal()) {
                results.add(inputString.getIndex(), n.getGloss());
            }
            last = n;
        }
        int matchLength;

        if ((matchLength = results.matchLength()) > 0) {
            results.pushMatch();
        }
        return (matchLength);
    }

    /**
     * Same as traverse, but the matches are recorded as reversed.
     */
    public int traverseReversed(CharacterIterator inputString, MatchBuffer results) {
        // Same walk as traverse; only the recording call differs, going through addReversed.
        Node n, last = first();

        while ((n = last.next(inputString)) != null) {
            if (n.isFinal()) {
                results.addReversed(inputString.getIndex(), n.getGloss());
            }
            last = n;
        }

        int matchLength;

        if ((matchLength = results.matchLength()) > 0) {
            results.pushMatch();
        }

        return (matchLength);
    }

    /**
     * Same as traverse, but a character that cannot be followed is retried in its
     * normalized form.
     */
    public final int normalizingTraverse(CharacterIterator inputString, MatchBuffer results,
            Normalizer.Mode form) {
        // When a step fails, the current character is normalized with form and the resulting
        // string is fed through the net from the same node. If all of it is followed, the input
        // advances by one character and the walk continues. Example: with a decomposing form, a
        // precomposed letter missing from the net can still match as base letter plus combining
        // mark.
        Node n, last = first();

        while (true) {
            n = last.next(inputString);
            if (n == null) {
                // retry the current character in its normalized form
                String sc = Normalizer.normalize(inputString.current(), form);
                CharacterIterator normalized = new StringCharacterIterator(sc);

            // Nodes reached inside the normalized string are not tested for finality; only the
            // node after its last character is tested below.
            SCAN: while (true) {
                    n = last.next(normalized);
                    if (n == null || normalized.current() == CharacterIterator.DONE) {
                        break SCAN;
                    }
                    last = n;
                }

                // Any character of the normalized string that cannot be followed ends the walk,
                // with the same push and return as traverse.
                if (n == null) {
                    int matchLength;

                    if ((matchLength = results.matchLength()) > 0) {
                        results.pushMatch();
                    }
                    return (matchLength);
                }
                // The original character counts as one input position, whatever the length of its
                // normalized form.
                inputString.setIndex(inputString.getIndex() + 1);
            }
            if (n.isFinal()) {
                results.add(inputString.getIndex(), n.getGloss());
            }
            last = n;
        }
    }

    /**
     * Same as traverse, but space characters that cannot be followed are skipped
     * once the first character has matched.
     */
    public final int whitespaceIgnoringTraverse(CharacterIterator inputString, MatchBuffer results) {
        // Once at least one step has left first, a space character without a transition is skipped
        // and the same node is retried. A leading space is not skipped. Example: with newyork
        // stored, the text new york still matches, and the recorded end index includes the skipped
        // space.
        Node n, last = first();

        while (true) {
            n = last.next(inputString);
            if (n == null) {
                if (last != first && Character.isSpaceChar(inputString.current())) {
                    inputString.next();
                    continue;
                }
                int matchLength;

                if ((matchLength = results.matchLength()) > 0) {
                    results.pushMatch();
                }
                return (matchLength);
            }
            if (n.isFinal()) {
                results.add(inputString.getIndex(), n.getGloss());
            }
            last = n;
        }
    }

    /**
     * Same as traverse --but only keep the longest match
     * 
     */
    public boolean traverseLongest(CharacterIterator inputString, MatchBuffer results) {
        // Same walk as traverse, but each final node goes through addMax. A match is pushed only
        // if at least one addMax call returned true, and that flag is returned instead of a
        // length.
        boolean retVal = false;
        Node n, last = first();

        while ((n = last.next(inputString)) != null) {
            if (n.isFinal()) {
                if (results.addMax(inputString.getIndex(), n.getGloss())) {
                    retVal = true;
                }
            }
            last = n;
        }
        if (retVal) {
            results.pushMatch();
        }
        return retVal;
    }

    /**
     * Same as traverseReversed --but only keep the longest match
     */
    public boolean traverseLongestReversed(CharacterIterator inputString, MatchBuffer results) {
        // Works like traverseLongest, with addMin deciding which final nodes are kept.
        boolean found = false;
        Node n, last = first();

        while ((n = last.next(inputString)) != null) {
            if (n.isFinal()) {
                if (results.addMin(inputString.getIndex(), n.getGloss())) {
                    found = true;
                }
            }
            last = n;
        }
        if (found) {
            results.pushMatch();
        }
        return found;
    }

    /**
     * Placeholder for a node index while nodes are being read.
     */
    protected static class ReaderNode extends NodeEmpty {
        /**
         * Index into node_pool that read_nodes uses to find the real node.
         */
        public int n;
    }

    /**
     * Reads one successor as a stored node index and checks it against the node count. It returns
     * the ReaderNode shared by every reference to that index.
     */
    private static ReaderNode readTransition(DataInput in, ReaderNode[] readerNodes)
            throws IOException, DLTException {
        int index = in.readInt();

        if (index < 0 || index >= readerNodes.length) {
            throw new DLTException(Messages.getString(
                    "error.dict.format"));
        }
        return readerNodes[index];
    }

    /**
     * Builds one node of the given type; cp is the stored character width (1 or 2) and max the
     * count of characters or successors. Character-bearing types list all characters first, then
     * their successor indices. The gloss types read a gloss code that glossReader.recalc turns
     * into the gloss object.
     */
    Node readNode(DataInput in, ReaderNode[] readerNodes, GlossReader glossReader, int cp, int type, int max)
            throws IOException, DLTException {
        int k;
        Node n = null;

        switch (type) {
            case _NetDefs.SORTED_CHARS_PTRS_NODE: { // binary search node
                if (cp < 1 || cp > 2) {
                    throw new DLTException(Messages.format(
                        "dlt.bsearch", cp));
                }
                NodeBSearch nb = new NodeBSearch(max);

                for (k = 0; k < max; ++k) {
                    // read in this many chars
                    char ci = (cp == 2) ? (char) in.readShort() : (char) in.readByte();

                    nb.inChar[k] = ci;
                }
                for (k = 0; k < max; ++k) {
                    nb.outNode[k] = readTransition(in, readerNodes);
                }
                nb.size = max;
                n = nb;
                break;
            }
            case _NetDefs.CHARS_PTRS_NODE: { // linear search node
                // Linear-search nodes are accepted only with two-byte characters.
                if (cp != 2) {
                    throw new DLTException(Messages.format(
                        "dlt.charsize", cp));
                }
                NodeLSearch nl = new NodeLSearch(max);

                for (k = 0; k < max; ++k) {
                    char ci = (cp == 2) ? (char) in.readShort() : (char) in.readByte();

                    nl.inChar[k] = ci;
                }
                for (k = 0; k < max; ++k) {
                    nl.outNode[k] = readTransition(in, readerNodes);
                }
                nl.size = max;
                n = nl;
                break;
            }
            case _NetDefs.FINAL_LINK_NODE: { // gloss node with a successor
                // A gloss node with one successor stores the successor index first, then the gloss
                // code.
                NodePtrGloss nf = new NodePtrGloss(max);
                ReaderNode nextNode = readTransition(in, readerNodes);
                int gc = in.readInt();

                nf.next = nextNode;
                nf.setGloss(glossReader.recalc(gc));
                n = nf;
                break;
            }
            case _NetDefs.LEAF_NODE: { // gloss node
                NodeGloss ng = new NodeGloss(max);
                int gc = in.readInt();

                ng.setGloss(glossReader.recalc(gc));
                n = ng;
                break;
            }
            case _NetDefs.CHAINED_CHARS_NODE: { // chain node
                if (cp < 1 || cp > 2) {
                    throw new DLTException(Messages.format(
                        "dlt.lsearch", cp));
                }
                NodeChain nc = new NodeChain(max);

                // A chain stores max characters followed by a single successor.
                for (k = 0; k < max; ++k) {
                    char ci = (cp == 2) ? (char) in.readShort() : (char) in.readByte();

                    nc.inChar[k] = ci;
                }
                {
                    nc.outNode = readTransition(in, readerNodes);
                }
                n = nc;
                break;
            }
            case _NetDefs.SINGLE_PTR_NODE: { // fork node
                // A fork stores max successors and no characters.
                NodeFork nc = new NodeFork(max);

                for (k = 0; k < max; ++k) {
                    nc.outNode[k] = readTransition(in, readerNodes);
                }
                n = nc;
                break;
            }
            case _NetDefs.COMPLETE_PTRS_NODE: { // table node
                if (cp < 1 || cp > 2) {
                    throw new DLTException(Messages.format(
                        "dlt.bsearch", cp));
                }
                NodeTable nb = new NodeTable(max);

                // Table successors are read in slot order, and size counts the slots filled.
                for (k = 0; k < max; ++k) {
                    nb.outNode[k] = readTransition(in, readerNodes);
                    if (nb.outNode[k] != null) {
                        ++nb.size;
                    }
                }
                n = nb;
                break;
            }
            default: {
                throw new DLTException(Messages.format(
                    "node.type", type));
            }
        }
        return (n);
    }

    /**
     * Class objects for node types, looked up by name on first use and then shared by all Net
     * instances.
     */
    static Class nodeBSearchClass, nodeGlossClass, nodeLSearchClass, nodeChainClass, nodePtrGlossClass;

    /**
     * Root node: an empty NodeLSearch until add replaces it or read_contents sets it to stored
     * node 0.
     */
    protected Node first = new NodeLSearch(8);
    /**
     * Set by read_contents and cleared by endReading. While it is set, processGlosses visits each
     * stored node once through it.
     */
    protected Node[] node_pool;
    /**
     * enchain selects chain nodes for new tails, and contracted makes add refuse changes.
     */
    protected boolean enchain, contracted;

    protected Dictionary ownerDictionary;

    /**
     * ClassNotFoundException is turned into an unchecked NoClassDefFoundError with the original as
     * its cause, so callers need no checked handler.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * This sets whether chain nodes will be used for runs of single-transition states when
     * adding entries to this FSA.
     * 
     * @param ec
     *            whether to use chain nodes
     */
    public final void setChainPolicy(boolean ec) {
        // Affects only later add calls; read_contents overwrites it from the stored flags.
        enchain = ec;
    }

    /**
     * Sets the "owner" dictionary.
     */

    public void setOwnerDictionary(Dictionary owner) {
        this.ownerDictionary = owner;
    }

    /**
     * This indicates whether chain nodes will be used for runs of single-transition states when
     * adding entries to this FSA.
     */
    public final boolean getChainPolicy() {
        return (enchain);
    }

    /**
     * Checks if this is a contracted Net.
     */

    public final boolean isContracted() {
        return (contracted);
    }

    /**
     * Passes the glosses of all nodes of the FSA to the given processor.
     * 
     * @param processor
     *            a callback for our glossary entries
     */
    public void processGlosses(GlossProcessor processor) throws DLTException {
        // After reading, node_pool lists each node once, so each gloss is processed once.
        // Otherwise the recursive walk from first is used, which visits a node once for every path
        // that reaches it.
        if (node_pool != null) {
            for (int i = 0; i < node_pool.length; ++i) {
                WritableNode vn = (WritableNode) node_pool[i];

                vn.process_glosses(processor);
            }
        } else {
            processGlosses(first(), processor);
        }
    }

    /**
     * Recursively passes the glosses of the given node and of all nodes reachable from it
     * to the processor.
     * 
     * @param n
     *      the node to start from
     * @param processor
     *      the processor
     */

    static void processGlosses(Node n, GlossProcessor processor) throws DLTException {
        // Null successors end a branch, and the recursion depth grows with the longest path.
        if (n == null) {
            return;
        }
        WritableNode vn = (WritableNode) n;

        vn.process_glosses(processor);
        for (int j = 0; j < n.num_trans(); ++j) {
            processGlosses(n.get_trans(j), processor);
        }
    }

    /**
     * Releases the node pool built while reading.
     */
    public void endReading() {
        // After this, processGlosses falls back to the recursive walk. Lookups are unaffected,
        // since they start from first.
        node_pool = null;
    }

    /**
     * Adds all entries reachable from the given node to the map, keyed by their strings.
     */
    private void processToMap(Map map, Node cur, StringBuffer soFar) {
        // Depth-first walk that keeps the current key in soFar and cuts it back to len after each
        // branch, so one buffer serves the whole walk. A final node records soFar, and a later
        // duplicate key overwrites an earlier one. Only a NodePtrGloss continues past a final
        // node, through its one successor and without appending a character, so longer entries
        // sharing the key as prefix are reached.
        if (cur.isFinal()) {
            map.put(soFar.toString(), cur.getGloss());
            if (cur instanceof NodePtrGloss) {
                // a gloss node with a successor continues to longer entries
                processToMap(map, cur.get_trans(0), soFar);
            }
            return;
        }

        int len = soFar.length();

        // A chain contributes all its characters before its single successor.
        if (cur instanceof NodeChain) {
            int nch = cur.num_chars();

            for (int i = 0; i < nch; ++i) {
                soFar.append(cur.get_char(i));
            }
            processToMap(map, cur.get_trans(0), soFar);
            soFar.setLength(len);
        } else {
            int npos = cur.num_trans();

            for (int i = 0; i < npos; ++i) {
                Node tt = cur.get_trans(i);

                // Null slots are skipped, and a character is appended only for an existing
                // transition.
                if (tt != null) {
                    soFar.append(cur.get_char(i));
                    processToMap(map, tt, soFar);
                    soFar.setLength(len);
                }
            }
        }
    }

    /**
     * Fills the map with all entries of the FST, after clearing it.
     */

    public void asMap(Map map) {
        // A null map is ignored; otherwise the map's earlier contents are cleared before the walk
        // from first.
        if (map == null) {
            return;
        }

        map.clear();
        if (first() == null) {
            return;
        }

        StringBuffer soFar = new StringBuffer();

        processToMap(map, first(), soFar);
    }

    /**
     * Removes the entry for the string at the current position of the iterator.
     * Returns 1 if an entry was removed, otherwise 0.
     */
    public int remove(CharacterIterator ci, int flen) throws DLTException {
        // Walks the flen characters with nextRestricted, capped at the characters still allowed.
        // bucket remembers the last node before which the path can be cut: one with several
        // transitions, or the predecessor of a NodePtrGloss. Returns 0 unless the walk ends on a
        // gloss node, either exactly at the end of the range or at the end of the text.
        int start = ci.getIndex();
        if (ci.current() == CharacterIterator.DONE) {
            return 0;
        }
        Node thru = first();
        Node bucket = first();

        // bucket is the last node where the path branches, bIn its position
        int bIn = ci.getIndex(), tIn = 0;
        Node tnext;

        while (ci.getIndex() < start + flen) {

            tIn = ci.getIndex();

            tnext = thru.nextRestricted(ci, flen + start - ci.getIndex());

            if (tnext == null) {
                return 0;
            } else if (thru.num_trans() > 1 || (tnext instanceof NodePtrGloss)) {
                // Example: with car and cat stored, removing cat leaves bucket at the node after
                // ca, which has two transitions, and bIn at the t.
                bucket = thru;
                bIn = tIn;
            }

            thru = tnext;
        }

        if (ci.getIndex() != flen + start) {
            if (ci.current() != CharacterIterator.DONE) {
                return 0;
            }
        }
        if (!(thru instanceof NodePtrGloss) && !(thru instanceof NodeGloss)) {
            return 0; // no final point
        }

        Node middle;

        Node forward;

        // A NodePtrGloss at the end means longer entries continue past it. bucket is its
        // predecessor, so bucket is relinked straight to the successor and only the gloss
        // disappears.
        if (thru instanceof NodePtrGloss) {
            ci.setIndex(bIn);
            middle = bucket.nextRestricted(ci, flen + start);
            forward = middle.get_trans(0);
            deallocate(middle);
            ci.setIndex(bIn);
            ((WritableNode) bucket).add(ci, flen + start, 1073741824, forward);
            return 1; // success
        }

        ci.setIndex(bIn); // return to the branching point
        middle = bucket.nextRestricted(ci, flen + start - tIn);

        // A NodePtrGloss right after the branch point marks a shorter entry. It is swapped for a
        // plain NodeGloss with the same gloss, and everything after it is released.
        if (middle instanceof NodePtrGloss) {
            NodeGloss ng = new NodeGloss();

            forward = middle.get_trans(0);
            Object gloss = middle.getGloss();

            deallocate(middle);
            ng.setGloss(gloss);
            ci.setIndex(bIn);
            ((WritableNode) bucket).add(ci, flen + start, 1073741824, ng);
            middle = forward;
        } else {
            // Otherwise the branch point drops its transition for the first character of the
            // removed tail; in the car and cat example, bucket loses t.
            ci.setIndex(bIn); // return to the branching point
            ((WritableNode) bucket).removeChar(ci.current(), 0);
        }

        // release the now unreachable tail
        while (middle != null) {
            // The released tail must be a single path. A node there with more than one transition
            // raises a DLTException.
            if (middle.num_trans() > 1) {
                throw new DLTException(Messages.getString(
                        "error.network"));
            }
            forward = middle.get_trans(0);
            deallocate(middle);
            middle = forward;
        }
        return 1;
    }

    public Iterator iterator() {
        // Enumerates every entry in depth-first transition order, starting from first.
        return new WordIterator(first());
    }

    /**
     * Get an iterator over the entries that start with the given prefix.
     */
    public Iterator iteratorAC(String partial) {
        // Enumerates only entries that start with partial, and each key includes the prefix. The
        // stack elements for the prefix form the base, which next never backtracks into.
        return new WordIterator(first(), partial, true);
    }

    /**
     * Iterates over the entries of the FSA.
     */
    static class WordIterator implements Iterator {
        /**
         * Shared scratch buffer, used for prefix characters in local mode and for building each
         * key.
         */
        final StringBuffer buff = new StringBuffer();

        /**
         * Moves to the first entry at construction; hasNext records whether one was found.
         */
        WordIterator(Node myTop) {
            hasNext = propagate(myTop);
        }

        /**
         * Starts at the entry reached through partial. Because baseLength stays 0, later calls to
         * next backtrack into the prefix and go on through the rest of the net in order.
         */
        WordIterator(Node myTop, String partial) {
            hasNext = propagate(myTop, new StringCharacterIterator(partial), false);
        }

        WordIterator(Node myTop, String partial, boolean local) {
            hasNext = propagate(myTop, new StringCharacterIterator(partial), local);
        }

        /**
         * pos is the transition index taken from n, or -1 for a final node or a local-mode prefix
         * step. chars holds the characters that step contributes to the key.
         */
        protected class StackElement {
            public Node n;
            public int pos;
            String chars = "";

            public StackElement(Node node, int pos, String chars) {
                n = node;
                this.chars = chars;
                this.pos = pos;
            }
        }

        protected class ArrayListStack extends ArrayList {
            private static final long serialVersionUID = 1L;

            public void push(Object o) {
                add(o);
            }

            /**
             * Never removes any of the first baseLength elements, which hold the prefix; returns
             * null instead.
             */
            public Object pop() {
                if (size() > baseLength) {
                    return remove(size() - 1);
                }
                return null;
            }

            public Object top() {
                if (size() > 0) {
                    return get(size() - 1);
                }
                return null;
            }

            /**
             * Number of bottom elements that belong to the matched prefix.
             */
            int baseLength = 0;
        }

        protected ArrayListStack stack = new ArrayListStack();
        protected boolean hasNext = false;

        /**
         * Propagate goes "down" as far as possible, pushing the path up to the next final node.
         * 
         * @param n
         *            a candidate
         * @return whether a final node was reached.
         */

        private boolean propagate(Node n) {
            // Descends from n along the first non-null transition at each node, pushing one
            // element per step, until a final node is pushed with pos -1. Returns false when a
            // node without successors is reached before any final node.
            if (n == null) {
                return false;
            }

            Node current = null;

            while (n != null) {
                current = n;
                if (current.isFinal()) {
                    stack.add(new StackElement(n, -1, ""));
                    return true;
                }

                int nt = current.num_trans();

                n = null;
                for (int i = 0; i < nt; ++i) {
                    n = current.get_trans(i);
                    if (n != null) {
                        stack.add(new StackElement(current, i, current.get_chars(i)));
                        break;
                    }
                }
            }
            return false;
        }

        /**
         * Follows partial from t, pushing each step, then descends to the first entry below. In
         * local mode each step is recorded with pos -1 and counted in baseLength. Otherwise it is
         * recorded with the index of the transition taken, found by comparing successors.
         */
        private boolean propagate(Node t, CharacterIterator partial, boolean local) {
            if (t == null) {
                return false;
            }

            Node n;
            Node current;

            // follow the prefix as far as it goes
            while (true) {
                current = t;
                int start = partial.getIndex();

                n = t.next(partial);
                if (n == null) {
                    break;
                }
                int nt = current.num_trans();

                int w = 0;

                if (local) {
                    UniLexAnalyzer.memcpy(buff, partial, start, partial.getIndex());
                    stack.add(new StackElement(current, -1, buff.toString()));
                } else {
                    for (; w < nt; ++w) {
                        if (n == current.get_trans(w)) {

                            stack.add(new StackElement(current, w, current.get_chars(w)));
                            break;
                        }
                    }
                }
                t = n;

                if (local) {
                    stack.baseLength++;
                }
            }

            // the whole prefix must have been consumed
            if (local && stack.baseLength <= 0 || partial.getIndex() != partial.getEndIndex()) {
                // Reached when local mode took no step or partial was not fully consumed (&& binds
                // tighter than ||). baseLength is reset and no entry is offered.
                stack.baseLength = 0;
                return false;
            }

            // current is the node reached after the last prefix character; if it is final, the
            // first key equals the prefix.
            return propagate(current);
        }

        public boolean hasNext() {
            return hasNext;
        }

        /**
         * Builds the entry for the path currently on the stack.
         */
        private Entry collectWord() {
            // The key concatenates every element's chars from the bottom of the stack, prefix
            // included. The gloss comes from the top element, the final node pushed by propagate.
            if (stack.size() <= stack.baseLength) {
                return null;
            }

            int vl = stack.size();

            buff.setLength(0);

            for (int i = 0; i < vl; ++i) {
                StackElement se = (StackElement) stack.get(i);

                buff.append(se.chars);
            }

            String cb;

            if (buff.capacity() > buff.length()) {
                cb = new String(buff.toString());
            } else {
                cb = buff.toString();
            }

            return new Entry(cb, ((StackElement) stack.top()).n.getGloss());
        }

        /**
         * Returns the current entry, then moves on. From the top of the stack down to baseLength,
         * each element tries its later transitions, and the first that leads to a final node is
         * kept; elements with none left are removed. Because a final element has pos -1, a
         * NodePtrGloss is then followed through its successor, so longer entries come after their
         * prefix entry.
         */
        public Object next() {
            Entry ret = collectWord();

            // advance to the next final node, backtracking as needed
            for (int i = stack.size() - 1; i >= stack.baseLength; --i) {

                StackElement se = (StackElement) stack.get(i);
                int nt = se.n.num_trans();

                while (nt > se.pos + 1) {
                    ++se.pos;
                    Node potential = se.n.get_trans(se.pos);

                    if (potential != null && propagate(potential)) {
                        se.chars = se.n.get_chars(se.pos);
                        return ret;
                    }
                }
                stack.remove(i);
            }

            // Once backtracking reaches the base there are no more entries, though the entry just
            // built is still returned. A later call to next returns null, since collectWord finds
            // nothing above the base.
            if (stack.size() <= stack.baseLength) {
                hasNext = false;
            }

            return ret;
        }

        /**
         * Always throws IllegalStateException; the net cannot be changed through the iterator.
         */
        public void remove() {
            throw new IllegalStateException(Messages.getString(
                "cannot.removeword"));
        }

        /**
         * An entry returned by the iterator.
         */

        public final class Entry implements Map.Entry {
            String key;
            Object value;

            public Entry(String key, Object value) {
                this.key = key;
                this.value = value;
            }

            public Object getKey() {
                return key;
            }

            public Object getValue() {
                return value;
            }

            /** not supported */

            public Object setValue(Object value) {
                throw new UnsupportedOperationException();
            }
        }
    }
}
