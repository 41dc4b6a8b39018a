/*
 * Keeps a node's outgoing transitions as two parallel arrays, `inChar` and `outNode`, that share
 * the index `i` and the count `size`. `addOne` and `removeOne` shift both arrays together. The
 * lookups (`next`, `get_trans`, `get_char`) scan only the first `size` entries. The editing
 * methods (`addChar`, `removeChar`, `copy`, `dupRemoveChar`) are built on those two helpers. Nodes
 * of this kind are never final and carry no gloss.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.Messages;

import java.text.CharacterIterator;

/**
 * Base of the nodes of the object state machine that hold a list of
 * characters, each with its target node.
 */
abstract class TransitionList implements WritableNode {

    /** number of transitions */
    int size;

    /** characters of the transitions */
    char[] inChar;

    /** targets of the transitions */
    Node[] outNode;

    /**
     * Capacity is raised to at least 1, so the doubling in `addOne` always grows the arrays; a
     * capacity of 0 would double to 0.
     */
    TransitionList(int capacity) {
        inChar = new char[Math.max(capacity, 1)];
        outNode = new Node[Math.max(capacity, 1)];
        size = 0;
    }

    /** Opens a slot at position at, moving the following transitions up. */
    final void addOne(int at) {
        // The arrays fill up when `size` equals the length, and both then double. For example,
        // length 2 with `size` 2 grows to length 4 before the shift.
        if (size == inChar.length) {
            int n = inChar.length * 2;
            char[] nc = new char[n];
            Node[] nn = new Node[n];
            System.arraycopy(inChar, 0, nc, 0, size);
            System.arraycopy(outNode, 0, nn, 0, size);
            inChar = nc;
            outNode = nn;
        }
        // Moves entries `at`..`size-1` up one place. For `at`=1 and `size`=3, entries 1 and 2 move
        // to 2 and 3, and slot 1 keeps its old value until the caller overwrites it.
        System.arraycopy(inChar, at, inChar, at + 1, size - at);
        System.arraycopy(outNode, at, outNode, at + 1, size - at);
        size++;
    }

    /** Removes the transition at position at. */
    final void removeOne(int at) {
        // Moves entries after `at` down one place. When `at` is the last entry, nothing is copied.
        System.arraycopy(inChar, at + 1, inChar, at, size - at - 1);
        System.arraycopy(outNode, at + 1, outNode, at, size - at - 1);
        size--;
        // Clears the freed last slot so the array no longer refers to the removed target.
        outNode[size] = null;
    }

    public Node next(char c) {
        // Linear scan that returns the first match, or null when no character matches.
        for (int i = 0; i < size; i++)
            if (inChar[i] == c)
                return outNode[i];
        return null;
    }

    public Node next(CharacterIterator it) {
        // The iterator is advanced only on a match, so after a miss it still points at the
        // unmatched character.
        Node n = next(it.current());
        if (n != null)
            it.next();
        return n;
    }

    public Node nextRestricted(CharacterIterator it, int max) {
        // A `max` of zero or less returns null without reading the iterator.
        return max > 0 ? next(it) : null;
    }

    public int num_trans() {
        return size;
    }

    public int num_chars() {
        return 1;
    }

    public Node get_trans(int i) {
        // Indexes at or beyond `size` give null instead of a stale array entry.
        return i < size ? outNode[i] : null;
    }

    public char get_char(int i) {
        return inChar[i];
    }

    public String get_chars(int i) {
        return String.valueOf(inChar[i]);
    }

    public void set_trans(int i, Node target) {
        outNode[i] = target;
    }

    public void process_glosses(GlossProcessor processor) throws DLTException {
    }

    /**
     * An existing character is replaced only when `flags` is 1073741824; any other flag makes a
     * repeat an error. A new character is appended at the end, not sorted, and its index is
     * returned.
     */
    public int addChar(char c, int flags, Node target) throws DLTException {
        for (int i = 0; i < size; i++) {
            if (inChar[i] == c) {
                if (flags != 1073741824)
                    throw new DLTException(Messages.getString("cannot.replacetransition")); //$NON-NLS-1$
                outNode[i] = target;
                return i;
            }
        }
        addOne(size);
        inChar[size - 1] = c;
        outNode[size - 1] = target;
        return size - 1;
    }

    public int removeChar(char c, int flags) throws DLTException {
        // Only the first matching entry is removed; an absent character throws.
        for (int i = 0; i < size; i++) {
            if (inChar[i] == c) {
                removeOne(i);
                return i;
            }
        }
        throw new DLTException(Messages.getString("cannot.removetransition")); //$NON-NLS-1$
    }

    /**
     * `size` is reset, but the arrays are reused. Null targets of the source are skipped.
     */
    public void copy(Node other) {
        size = 0;
        int n = other.num_trans();
        for (int i = 0; i < n; i++) {
            Node t = other.get_trans(i);
            if (t != null) {
                try {
                    // the branches of a fork take no character: each keeps a slot of its own
                    if (other.num_chars() == 0) {
                        addOne(size);
                        inChar[size - 1] = other.get_char(i);
                        outNode[size - 1] = t;
                    } else
                        addChar(other.get_char(i), 1073741824, t);
                } catch (DLTException e) {
                    // `copy` declares no checked exception, so a `DLTException` is rethrown
                    // unchecked.
                    throw new IllegalArgumentException(e.getMessage());
                }
            }
        }
    }

    /**
     * Consumes exactly one character whatever `charsRemaining` is, and returns one less. For
     * example, 3 becomes 2.
     */
    public int add(CharacterIterator it, int charsRemaining, int flags, Node target) throws DLTException {
        addChar(it.current(), flags, target);
        it.next();
        return charsRemaining - 1;
    }

    public boolean isFinal() {
        return false;
    }

    public Object getGloss() {
        return null;
    }

    public void setGloss(Object o) {
        throw new IllegalArgumentException(Messages.getString("cannot.setgloss")); //$NON-NLS-1$
    }

    public Node dupRemoveChar(char c) throws DLTException {
        try {
            // Needs a no-argument constructor in the concrete class. Any reflection failure
            // becomes a `cannot.dupremove` `DLTException`.
            TransitionList copy = (TransitionList) getClass().getDeclaredConstructor().newInstance();
            copy.copy(this);
            copy.removeChar(c, 0);
            return copy;
        } catch (DLTException e) {
            // A failed removal of `c` is passed on unchanged rather than reported as a failed
            // duplication.
            throw e;
        } catch (Exception e) {
            throw new DLTException(Messages.getString("cannot.dupremove")); //$NON-NLS-1$
        }
    }

    public void deallocate() {
    }

    public void dispose() {
    }
}
