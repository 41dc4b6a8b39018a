package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossReader;
import com.ibm.dltj.Messages;

import java.io.DataInput;
import java.io.IOException;

/**
 * Turns the node records of a stored state machine into a compact table.
 * Every state gets a base in the table; the cell at base + c holds the
 * transition on the character mapped to c, the cell at base + 3 marks a
 * final state and holds its gloss collection. Bases are placed first fit.
 */
class NetCompact_Builder extends NetCompact_Consts {

    /** the table, with links as absolute bases */
    NetCompact_Table_Generic data;

    /** smallest base used */
    int lowest_base;

    /** largest base used */
    int last_base;

    /** base of the first state */
    int first_base;

    /** number of cells of a state: 4 + number of characters */
    int cm_num;

    /** character to cell number (1 for characters not used) */
    char[] character_map;

    /** whether the records held a fork; a compact table cannot hold one */
    boolean fork_flag = false;

    /** per record: characters, targets (record numbers), final gloss collection or -1 */
    private char[][] chars;
    private int[][] targets;
    private int[] finals;

    NetCompact_Builder() {
    }

    /**
     * Reads the node records and places them.
     * @param in the records
     * @param signature the state machine signature (unused)
     * @param numNodes the number of records
     */
    void readFSAContents(DataInput in, int signature, int numNodes) throws IOException, DLTException {
        // Record 0 is the first state, so at least one record is needed; a zero or negative count
        // is a format error.
        if (numNodes <= 0)
            throw new DLTException(Messages.getString("error.dict.format")); //$NON-NLS-1$
        chars = new char[numNodes][];
        targets = new int[numNodes][];
        finals = new int[numNodes];
        // Only final link records set a successor; -1 means none.
        int[] successor = new int[numNodes];
        java.util.Arrays.fill(successor, -1);
        for (int i = 0; i < numNodes; i++) {
            // A width byte of 2 means 16-bit characters and a 16-bit count; any other value means
            // single bytes.
            int cc = in.readByte();
            int type = in.readByte();
            // The two header bytes after the type are not used here.
            in.skipBytes(2);
            int n = cc == 2 ? in.readUnsignedShort() : in.readUnsignedByte();
            // These defaults keep every array non-null, so leaf and final records read as having
            // no transitions.
            finals[i] = -1;
            chars[i] = new char[0];
            targets[i] = new int[0];
            switch (type) {
            case _NetDefs.CHARS_PTRS_NODE:
            case _NetDefs.SORTED_CHARS_PTRS_NODE:
                chars[i] = new char[n];
                targets[i] = new int[n];
                for (int k = 0; k < n; k++)
                    chars[i][k] = cc == 2 ? (char) in.readShort() : (char) (in.readByte() & 0xff);
                for (int k = 0; k < n; k++)
                    targets[i][k] = in.readInt();
                break;
            // There is one link per character code, negative for none, and they are packed into
            // character/target pairs: links {-1, 7, -1, 2} give characters {1, 3} and targets {7,
            // 2}.
            case _NetDefs.COMPLETE_PTRS_NODE: {
                int count = 0;
                int[] links = new int[n];
                for (int k = 0; k < n; k++) {
                    links[k] = in.readInt();
                    if (links[k] >= 0)
                        count++;
                }
                chars[i] = new char[count];
                targets[i] = new int[count];
                for (int k = 0, j = 0; k < n; k++) {
                    if (links[k] >= 0) {
                        chars[i][j] = (char) k;
                        targets[i][j++] = links[k];
                    }
                }
                break;
            }
            // A chain record holds n characters, then the one target reached after the last of
            // them.
            case _NetDefs.CHAINED_CHARS_NODE: {
                // a chain is kept as its first character and a virtual rest: expand it on the fly
                char[] run = new char[n];
                for (int k = 0; k < n; k++)
                    run[k] = cc == 2 ? (char) in.readShort() : (char) (in.readByte() & 0xff);
                int link = in.readInt();
                chars[i] = run;
                targets[i] = new int[] { link };
                break;
            }
            case _NetDefs.LEAF_NODE:
                finals[i] = GlossReader.decode_ordinal(in.readInt());
                break;
            // The successor comes before the gloss code in the record.
            case _NetDefs.FINAL_LINK_NODE:
                successor[i] = in.readInt();
                finals[i] = GlossReader.decode_ordinal(in.readInt());
                break;
            case _NetDefs.SINGLE_PTR_NODE:
                // The flag stays set after the exception, so the builder still shows why reading
                // stopped.
                fork_flag = true;
                throw new DLTException(Messages.getString("wrong.dict")); //$NON-NLS-1$
            default:
                throw new DLTException(Messages.format("node.type", Integer.valueOf(type))); //$NON-NLS-1$
            }
        }
        // Placing waits until every record is read, since a target may name a record that comes
        // later.
        place(numNodes, successor, readChains(numNodes));
    }

    /** @return per record: whether it is a chain (several characters, one target) */
    private boolean[] readChains(int numNodes) {
        boolean[] chain = new boolean[numNodes];
        for (int i = 0; i < numNodes; i++)
            chain[i] = targets[i].length == 1 && chars[i].length > 1;
        return chain;
    }

    private void place(int numNodes, int[] successor, boolean[] chain) throws DLTException {
        // character map
        character_map = new char[0x10000];
        java.util.Arrays.fill(character_map, UNUSED_CHAR);
        cm_num = FIRST_CHAR_CELL;
        for (int i = 0; i < numNodes; i++) {
            for (int k = 0; k < chars[i].length; k++) {
                char c = chars[i][k];
                if (character_map[c] == UNUSED_CHAR)
                    character_map[c] = (char) cm_num++;
            }
        }

        // states: a record, or a position inside a chain; a final record with a successor is one state
        java.util.List stateRec = new java.util.ArrayList();
        java.util.List stateOff = new java.util.ArrayList();
        java.util.Map stateOf = new java.util.HashMap();
        java.util.List work = new java.util.ArrayList();
        work.add(key(0, 0));
        java.util.List order = new java.util.ArrayList();
        while (!work.isEmpty()) {
            Long k = (Long) work.remove(work.size() - 1);
            // A key already numbered is skipped, so a record reached twice becomes one state.
            if (stateOf.containsKey(k))
                continue;
            stateOf.put(k, Integer.valueOf(order.size()));
            order.add(k);
            int rec = (int) (k.longValue() >> 32);
            int off = (int) k.longValue();
            // At offset 0, a final record with a successor takes its transitions from the
            // successor record.
            int t = successor[rec] >= 0 && off == 0 ? successor[rec] : rec;
            if (chain[t]) {
                // A chain position has one way out: the next offset, or, after the last character,
                // the target record.
                work.add(off + 1 < chars[t].length ? key(t, off + 1) : key(targets[t][0], 0));
            } else if (successor[rec] >= 0 || finals[rec] < 0) {
                for (int j = 0; j < targets[t].length; j++)
                    work.add(key(targets[t][j], 0));
            }
        }

        int states = order.size();
        int[] base = new int[states];
        // This leaves room for about four cells per state plus one state's span; the table doubles
        // when a base nears its end.
        NetCompact_Table_Generic table = new NetCompact_Table_Generic(Math.max(64, states * 4 + cm_num));
        // Links are bases, so two states may never share a base, even when their cells do not
        // overlap.
        boolean[] baseUsed = new boolean[table.getSize()];
        last_base = 0;
        for (int s = 0; s < states; s++) {
            int[] cells = cellsOf((Long) order.get(s), successor, chain);
            int b = 0;
            while (true) {
                // The highest cell of a state at b is below b + cm_num, so growing here keeps
                // every cell inside the table.
                if (b + cm_num >= table.getSize()) {
                    NetCompact_Table_Generic bigger = new NetCompact_Table_Generic(table.getSize() * 2);
                    for (int i = 0; i < table.getSize(); i++)
                        bigger.setCell(i, table.getChar(i), table.getLink(i));
                    table = bigger;
                    boolean[] bu = new boolean[table.getSize()];
                    System.arraycopy(baseUsed, 0, bu, 0, baseUsed.length);
                    baseUsed = bu;
                }
                // First fit: take the lowest base that is unused and whose needed cells are all
                // free.
                boolean free = !baseUsed[b];
                for (int c = 0; free && c < cells.length; c++)
                    free = !table.isAssigned(b + cells[c]);
                if (free)
                    break;
                b++;
            }
            baseUsed[b] = true;
            base[s] = b;
            for (int c = 0; c < cells.length; c++)
                table.setCell(b + cells[c], cells[c], 0);
            if (b > last_base)
                last_base = b;
        }
        // links
        for (int s = 0; s < states; s++) {
            Long k = (Long) order.get(s);
            int rec = (int) (k.longValue() >> 32);
            int off = (int) k.longValue();
            int t = successor[rec] >= 0 && off == 0 ? successor[rec] : rec;
            // The link of the final cell is the gloss collection number.
            if (off == 0 && finals[rec] >= 0)
                table.setCell(base[s] + FINAL_CELL, FINAL_CELL, finals[rec]);
            // A leaf has only its final cell.
            if (off == 0 && finals[rec] >= 0 && successor[rec] < 0)
                continue;
            if (chain[t]) {
                Long next = off + 1 < chars[t].length ? key(t, off + 1) : key(targets[t][0], 0);
                // Within a chain, only the character at the offset leaves this state.
                int cell = character_map[chars[t][off]];
                table.setCell(base[s] + cell, cell, base[((Integer) stateOf.get(next)).intValue()]);
            } else {
                for (int j = 0; j < targets[t].length; j++) {
                    int cell = character_map[chars[t][j]];
                    // The walk queued every target key under the same rules, so its state is
                    // always found.
                    int target = base[((Integer) stateOf.get(key(targets[t][j], 0))).intValue()];
                    table.setCell(base[s] + cell, cell, target);
                }
            }
        }
        data = table;
        // The first state is placed into an empty table, so it always gets base 0.
        lowest_base = 0;
        first_base = base[0];
    }

    /**
     * These are the cells a state needs, relative to its base: the final cell, then one per
     * leaving character. A final record with a successor on characters mapped to 4 and 6 gives {3,
     * 4, 6}.
     */
    private int[] cellsOf(Long k, int[] successor, boolean[] chain) {
        int rec = (int) (k.longValue() >> 32);
        int off = (int) k.longValue();
        int t = successor[rec] >= 0 && off == 0 ? successor[rec] : rec;
        boolean fin = off == 0 && finals[rec] >= 0;
        boolean goesOn = !fin || successor[rec] >= 0;
        int n = goesOn ? (chain[t] ? 1 : chars[t].length) : 0;
        int[] cells = new int[n + (fin ? 1 : 0)];
        int i = 0;
        if (fin)
            cells[i++] = FINAL_CELL;
        for (int j = 0; j < n; j++)
            cells[i++] = character_map[chain[t] ? chars[t][off] : chars[t][j]];
        return cells;
    }

    /**
     * The record goes in the high 32 bits; the mask keeps the offset from spreading its sign into
     * them.
     */
    private static Long key(int rec, int off) {
        return Long.valueOf(((long) rec << 32) | (off & 0xffffffffL));
    }
}
