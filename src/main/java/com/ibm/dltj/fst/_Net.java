package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Messages;

import java.text.CharacterIterator;
import java.util.Iterator;

/**
 * Common part of the integer state machines: the policies and a
 * {@link Node} view of the integer nodes for the walkers. In that view a
 * final node with a successor shows the transitions of its successor, and
 * a chain of characters shows as a row of single character nodes.
 */
abstract class _Net extends _NetNodeFunctions implements MultiNet {

    /** the first node */
    int first_node;

    /** whether runs of characters are stored as chains */
    boolean enchain;

    /** whether equal parts are shared */
    boolean contracted;

    /** the format the net was read from: 1 node records, 2 integer array */
    int fileFstFormat;

    public Node first() {
        // The view starts at the first node, with no chain characters passed.
        return new IntNode(first_ptr(), 0);
    }

    public void setChainPolicy(boolean chain) {
        enchain = chain;
    }

    public boolean getChainPolicy() {
        return enchain;
    }

    public boolean isContracted() {
        return contracted;
    }

    public int getFileFSTFormat() {
        return fileFstFormat;
    }

    public void endReading() {
    }

    public Iterator iterator() {
        return new Net.WordIterator(first());
    }

    public Iterator iteratorAC(String prefix) {
        return new Net.WordIterator(first(), prefix, true);
    }

    public WritableNode newNode(int position, int numTrans) throws DLTException {
        throw new DLTException(Messages.getString("wrong.call")); //$NON-NLS-1$
    }

    public void setFirstNode(Node first) throws DLTException {
        throw new DLTException(Messages.getString("wrong.call")); //$NON-NLS-1$
    }

    /** @return the node that holds the transitions of the node (its successor for a final link) */
    int transitionsOf(int ptr) {
        // For a final link, the link at 0 is its successor.
        return getType(ptr) == FINAL_LINK_NODE ? get_trans(ptr, 0) : ptr;
    }

    /**
     * A node of the integer net; offset counts the characters of a chain
     * already passed.
     */
    final class IntNode implements Node {
        final int ptr;
        /**
         * offset is above 0 only for positions inside a chain, and ptr is then the chain itself.
         */
        final int offset;

        IntNode(int ptr, int offset) {
            this.ptr = ptr;
            this.offset = offset;
        }

        private Node node(int p) {
            // A negative pointer means no node.
            return p < 0 ? null : new IntNode(p, 0);
        }

        private boolean isChain(int p) {
            return getType(p) == CHAINED_CHARS_NODE;
        }

        public Node next(char c) {
            // A leaf has no transitions.
            if (offset == 0 && _Net.this.isFinal(ptr) && getType(ptr) == LEAF_NODE)
                return null;
            // Inside a chain, the chain itself holds the next character.
            int t = offset == 0 ? transitionsOf(ptr) : ptr;
            if (t < 0)
                return null;
            if (isChain(t)) {
                int n = _Net.this.num_chars(t);
                // Each position accepts only its own character: in a chain "abc", offset 1 accepts
                // 'b' and goes to offset 2, and offset 2 goes on to the chain's target.
                if (_Net.this.get_chars(t, 0).charAt(offset) != c)
                    return null;
                return offset + 1 < n ? new IntNode(t, offset + 1) : node(_Net.this.get_trans(t, 0));
            }
            return node(_Net.this.next(t, c));
        }

        public Node next(CharacterIterator it) {
            Node n = next(it.current());
            if (n != null)
                it.next();
            return n;
        }

        public int num_trans() {
            if (offset > 0)
                return 1;
            if (getType(ptr) == LEAF_NODE)
                return 0;
            int t = transitionsOf(ptr);
            if (t < 0)
                return 0;
            return isChain(t) ? 1 : _Net.this.num_trans(t);
        }

        public int num_chars() {
            if (offset > 0)
                return 1;
            int t = getType(ptr) == LEAF_NODE ? -1 : transitionsOf(ptr);
            // A fork shows no characters.
            if (t >= 0 && getType(t) == SINGLE_PTR_NODE)
                return 0;
            return t < 0 ? 0 : 1;
        }

        public Node get_trans(int i) {
            int t = offset > 0 ? ptr : (getType(ptr) == LEAF_NODE ? -1 : transitionsOf(ptr));
            if (t < 0)
                return null;
            if (isChain(t)) {
                int n = _Net.this.num_chars(t);
                return offset + 1 < n ? new IntNode(t, offset + 1) : node(_Net.this.get_trans(t, 0));
            }
            return node(_Net.this.get_trans(t, i));
        }

        public char get_char(int i) {
            int t = offset > 0 ? ptr : (getType(ptr) == LEAF_NODE ? -1 : transitionsOf(ptr));
            if (t < 0)
                return 0;
            if (isChain(t))
                return _Net.this.get_chars(t, 0).charAt(offset);
            return _Net.this.get_char(t, i);
        }

        public String get_chars(int i) {
            return String.valueOf(get_char(i));
        }

        public boolean isFinal() {
            // Positions inside a chain are never final.
            return offset == 0 && _Net.this.isFinal(ptr);
        }

        public Object getGloss() {
            return isFinal() ? getGlossForNode(ptr) : null;
        }

        public Node nextRestricted(CharacterIterator it, int max) {
            // With max zero or less, the node stays where it is rather than giving null.
            return max > 0 ? next(it) : this;
        }

        public void dispose() {
        }

        public int hashCode() {
            // This agrees with equals on ptr and offset.
            return ptr * 31 + offset;
        }

        public boolean equals(Object o) {
            // Nodes of different nets never compare equal, even with the same pointer and offset.
            return o instanceof IntNode && ((IntNode) o).ptr == ptr && ((IntNode) o).offset == offset
                    && ((IntNode) o).owner() == owner();
        }

        private _Net owner() {
            return _Net.this;
        }
    }
}
