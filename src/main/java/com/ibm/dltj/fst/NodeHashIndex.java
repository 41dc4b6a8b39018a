/*
 * Numbers the nodes reachable from a first node, depth first, and writes them as node records
 * followed by the gloss collections met on final nodes. All numbering happens in the constructor,
 * which fills three things: the records in record-number order, a node-to-number map, and the
 * gloss collections by identity in first-seen order. A final node with transitions gets two
 * records: the final record, which other nodes link to, and a transitions-only successor record.
 * write_nodes then writes the records in number order, with targets as record numbers and glosses
 * as encoded collection numbers. write_gloss_header writes the collections in the order those
 * numbers were given.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.gloss.GlossMapper;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes a state machine, seen through its {@link Node}s, as node records:
 * the stored format that both the object and the integer state machines
 * read. Every node gets a number, from 0 for the first node; a final node
 * that goes on is written as a final node with a successor record holding
 * its transitions.
 */
public class NodeHashIndex {

    /** a record to write */
    private static final class Rec {
        /**
         * A final node with transitions appears in two records; transitionsOnly tells them apart.
         */
        Node node;
        /** for the successor record of a final node */
        boolean transitionsOnly;
        /**
         * Record number of the transitions-only record of a final node, or -1 when it has none.
         */
        int successor = -1;
    }

    /**
     * The index in this list is the record number written for the record.
     */
    private final List records = new ArrayList();
    /**
     * Maps a node to its first record number; as a HashMap it gives nodes that are equal by equals
     * one shared number. Successor records are never entered here.
     */
    private final Map numbers = new HashMap();
    /**
     * Keyed by identity, so two equal but distinct gloss objects get two collection numbers.
     */
    private final Map collections = new IdentityHashMap();
    private final List collectionList = new ArrayList();

    /**
     * The number a gloss is written with in a gloss collection.
     */
    public static int newHash(int glossIndex) {
        return glossIndex;
    }

    public NodeHashIndex(Node first) {
        // With a null first node there are no records and no collections.
        if (first != null)
            number(first);
    }

    private int number(Node n) {
        Integer known = (Integer) numbers.get(n);
        // A node already numbered keeps its number and is not walked again.
        if (known != null)
            return known.intValue();
        // numbers are given depth first, with an explicit stack
        int result = addRecord(n);
        List stack = new ArrayList();
        stack.add(Integer.valueOf(result));
        // Targets get numbers in transition order as they are pushed, but the last pushed is
        // walked first.
        while (!stack.isEmpty()) {
            Rec r = (Rec) records.get(((Integer) stack.remove(stack.size() - 1)).intValue());
            Node node = r.node;
            // The final record of a node only registers its gloss and creates the successor
            // record; the node's targets are reached when that successor record takes the loop
            // below.
            if (!r.transitionsOnly && node.isFinal()) {
                Object g = node.getGloss();
                if (g != null && !collections.containsKey(g)) {
                    collections.put(g, Integer.valueOf(collectionList.size()));
                    collectionList.add(g);
                }
                if (hasTransitions(node)) {
                    Rec s = new Rec();
                    s.node = node;
                    s.transitionsOnly = true;
                    r.successor = records.size();
                    records.add(s);
                    stack.add(Integer.valueOf(r.successor));
                }
                continue;
            }
            int t = node.num_trans();
            for (int i = 0; i < t; i++) {
                Node next = node.get_trans(i);
                // Numbering at push time keeps a node reached twice before it is popped from
                // getting two records.
                if (next != null && !numbers.containsKey(next)) {
                    stack.add(Integer.valueOf(addRecord(next)));
                }
            }
        }
        return result;
    }

    private int addRecord(Node n) {
        Rec r = new Rec();
        r.node = n;
        int idx = records.size();
        records.add(r);
        numbers.put(n, Integer.valueOf(idx));
        return idx;
    }

    private static boolean hasTransitions(Node n) {
        // num_trans can count empty slots, as a slot table does, so only a non-null target counts.
        int t = n.num_trans();
        for (int i = 0; i < t; i++)
            if (n.get_trans(i) != null)
                return true;
        return false;
    }

    public int getNodeCount() {
        return records.size();
    }

    public int getGlossCollectionCount() {
        return collectionList.size();
    }

    /** @return the gloss code written for a gloss collection number */
    static int encodeOrdinal(int i) {
        // Collection numbers 0 to 3 give codes 0 to 3, then 4 gives 5, 6 gives 7 and 8 gives 10,
        // so no nonzero multiple of 4 is ever written.
        return i == 0 ? 0 : i + (i - 1) / 3;
    }

    private int code(Object gloss) {
        // A null gloss, or one not met during numbering, is written as -1.
        Integer n = gloss == null ? null : (Integer) collections.get(gloss);
        return n == null ? -1 : encodeOrdinal(n.intValue());
    }

    private int numberOf(Node n) {
        // The node must have been numbered, otherwise unboxing the null from the map throws
        // NullPointerException.
        return ((Integer) numbers.get(n)).intValue();
    }

    /** Writes the node records. */
    public void write_nodes(DataOutput out, int options) throws IOException, DLTException {
        for (int i = 0; i < records.size(); i++) {
            Rec r = (Rec) records.get(i);
            Node n = r.node;
            // Type 6 with count 1 holds the successor's record number, then the gloss code; type 5
            // with count 0 holds only the gloss code.
            if (!r.transitionsOnly && n.isFinal()) {
                if (r.successor >= 0) {
                    header(out, 6, 1);
                    out.writeInt(r.successor);
                } else {
                    header(out, 5, 0);
                }
                out.writeInt(code(n.getGloss()));
            } else if (n instanceof NodeChain) {
                int len = n.num_chars();
                header(out, 4, len);
                for (int k = 0; k < len; k++)
                    out.writeShort(n.get_char(k));
                out.writeInt(numberOf(n.get_trans(0)));
            } else if (!r.transitionsOnly && n.num_chars() == 0 && n.num_trans() > 0) {
                int t = n.num_trans();
                header(out, 8, t);
                for (int k = 0; k < t; k++)
                    out.writeInt(numberOf(n.get_trans(k)));
            } else {
                int t = n.num_trans();
                // Only non-null transitions are kept, so a slot table with three set slots gives
                // count 3: all characters first, then the targets in the same order.
                List chars = new ArrayList();
                List targets = new ArrayList();
                for (int k = 0; k < t; k++) {
                    Node next = n.get_trans(k);
                    if (next != null) {
                        chars.add(Character.valueOf(n.get_char(k)));
                        targets.add(next);
                    }
                }
                header(out, 1, chars.size());
                for (int k = 0; k < chars.size(); k++)
                    out.writeShort(((Character) chars.get(k)).charValue());
                for (int k = 0; k < targets.size(); k++)
                    out.writeInt(numberOf((Node) targets.get(k)));
            }
        }
    }

    private static void header(DataOutput out, int type, int count) throws IOException {
        // A first byte of 2 makes the reader in NetCompact_Builder take two-byte characters and a
        // two-byte count.
        out.writeByte(2);
        out.writeByte(type);
        out.writeByte(0);
        out.writeByte(0);
        out.writeShort(count);
    }

    /**
     * Writes the gloss collections: the number of glosses, the glosses of
     * each collection ended by -1 and the end marker.
     */
    public void write_gloss_header(DataOutput out, GlossMapper mapper) throws IOException, DLTException {
        // The first int is the total number of glosses over all collections, which readContents
        // counts down while reading collections.
        int total = 0;
        for (int i = 0; i < collectionList.size(); i++)
            total += ((GlossCollection) collectionList.get(i)).size();
        out.writeInt(total);
        // Each gloss object must be a GlossCollection here, or the cast throws ClassCastException.
        for (int i = 0; i < collectionList.size(); i++)
            ((GlossCollection) collectionList.get(i)).writeGlossCollectionDetails(out, mapper);
        // readContents skips any -1 values and then expects this marker.
        out.writeInt(_NetIntegerImpl.GLOSS_COLLECTIONS_MARKER);
    }
}
