/*
 * Gathers readings from a state extractor and picks the cheapest chain of them through grammar
 * states. addElement hands each element to the extractor, which calls back add; readings the
 * filter accepts that carry a matrix become edges. process then runs a left-to-right shortest-path
 * pass over text positions from state 0 at begin and returns the chosen readings linked in text
 * order.
 */
package com.ibm.dltj.trellis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A trellis whose readings carry grammar state transitions: a reading may
 * follow another when its matrix has transitions out of the state the
 * other one left. The best path, from state 0 at the start to the last
 * element, is the one of the least total weight.
 */
public class StateTrellis implements Trellis, StateBuffer {

    /** a reading */
    static final class Edge {
        final int start;
        final int end;
        final Object element;
        final Object gloss;
        final StateMatrix matrix;

        Edge(int start, int end, Object element, Object gloss, StateMatrix matrix) {
            this.start = start;
            this.end = end;
            this.element = element;
            this.gloss = gloss;
            this.matrix = matrix;
        }
    }

    /** the best way to reach a state at a position */
    private static final class Best {
        /**
         * Total weight from state 0 at begin; prev is the Best this one extended, and edge and
         * prev are null only for the start entry.
         */
        final int cost;
        final Edge edge;
        final Best prev;

        Best(int cost, Edge edge, Best prev) {
            this.cost = cost;
            this.edge = edge;
            this.prev = prev;
        }
    }

    private final StateExtractor extractor;
    private final GlossFilter filter;
    private final List edges = new ArrayList();
    private int begin = -1;
    private boolean opened = false;

    public StateTrellis(StateExtractor extractor, GlossFilter filter) {
        this.extractor = extractor;
        this.filter = filter;
    }

    public void init(int start) {
        clear();
        begin = start;
    }

    public void addElement(int start, int end, Object element) {
        // The extractor is opened only for the first element this object ever sees; init and clear
        // leave the flag set.
        if (!opened) {
            extractor.open();
            opened = true;
        }
        // begin becomes the earliest start seen, the position where process places state 0.
        if (begin < 0 || start < begin)
            begin = start;
        extractor.extract(start, end, element, this);
    }

    /** Keeps a reading that the filter accepts. */
    public void add(int start, int end, Object element, Object gloss, StateMatrix matrix) {
        // A reading without a matrix is dropped, since process reads its transitions through
        // matrix.get.
        if (matrix != null && filter.accept(gloss))
            edges.add(new Edge(start, end, element, gloss, matrix));
    }

    public void append(Trellis other, int start, int end) {
        if (!(other instanceof StateTrellis))
            return;
        for (Iterator it = ((StateTrellis) other).edges.iterator(); it.hasNext();) {
            Edge e = (Edge) it.next();
            // Copies only readings inside start..end with positive length that do not span exactly
            // start..end; they pass the filter again through add.
            if (e.start >= start && e.end <= end && e.end > e.start && !(e.start == start && e.end == end))
                add(e.start, e.end, e.element, e.gloss, e.matrix);
        }
        if (begin < 0 || start < begin)
            begin = start;
    }

    public boolean isEmpty() {
        return edges.isEmpty();
    }

    public int getEndIndex() {
        // With no edges this is begin, which is -1 after clear.
        int end = begin;
        for (int i = 0; i < edges.size(); i++)
            end = Math.max(end, ((Edge) edges.get(i)).end);
        return end;
    }

    public Object[] getElement(int start, int end) {
        List result = new ArrayList();
        for (int i = 0; i < edges.size(); i++) {
            Edge e = (Edge) edges.get(i);
            // Each element is listed once, compared with equals, in the order its readings were
            // added.
            if (e.start == start && e.end == end && !result.contains(e.element))
                result.add(e.element);
        }
        return result.toArray();
    }

    public EdgeListElement process() {
        if (edges.isEmpty())
            return null;
        int end = getEndIndex();
        // positions in text order; the passes below take the zero length readings of a position first
        TreeMap byStart = new TreeMap();
        for (int i = 0; i < edges.size(); i++) {
            Edge e = (Edge) edges.get(i);
            List l = (List) byStart.get(Integer.valueOf(e.start));
            if (l == null)
                byStart.put(Integer.valueOf(e.start), l = new ArrayList());
            if (e.end == e.start)
                l.add(e);
            else
                l.add(0, e);
        }
        // Each position maps a grammar state to the cheapest Best found so far for reaching it
        // there.
        Map reached = new HashMap(); // position -> (state -> Best)
        Map startStates = new HashMap();
        startStates.put(Integer.valueOf(0), new Best(0, null, null));
        reached.put(Integer.valueOf(begin), startStates);
        Best bestEnd = null;
        // Keys come in ascending order and a positive-length reading ends after its start, so
        // every such reading into a position is applied before the readings leaving it.
        for (Iterator pit = byStart.keySet().iterator(); pit.hasNext();) {
            Integer pos = (Integer) pit.next();
            Map states = (Map) reached.get(pos);
            if (states == null)
                continue;
            List l = (List) byStart.get(pos);
            // readings that end here (zero length) extend the states of this position
            for (int pass = 0; pass < 2; pass++) {
                for (int k = 0; k < l.size(); k++) {
                    Edge e = (Edge) l.get(k);
                    if ((e.end == e.start) != (pass == 0))
                        continue;
                    // The states are copied per reading because a zero length reading writes into
                    // this same map; a later zero length reading then sees states an earlier one
                    // added.
                    for (Iterator sit = new ArrayList(states.entrySet()).iterator(); sit.hasNext();) {
                        Map.Entry se = (Map.Entry) sit.next();
                        int state = ((Integer) se.getKey()).intValue();
                        Best from = (Best) se.getValue();
                        StateArray out = e.matrix.get(state);
                        if (out == null)
                            continue;
                        int[] to = out.states();
                        int[] w = out.weights();
                        Map target = (Map) reached.get(Integer.valueOf(e.end));
                        if (target == null)
                            reached.put(Integer.valueOf(e.end), target = new HashMap());
                        for (int t = 0; t < to.length; t++) {
                            // With begin 0, reading A over 0..3 taking state 0 to 1 (weight 2) and
                            // to 2 (weight 5), then B over 3..5 taking 1 to 0 (weight 1) and 2 to
                            // 0 (weight 0): state 0 at 5 keeps cost 3 via state 1 over cost 5 via
                            // state 2.
                            Best b = new Best(from.cost + w[t], e, from);
                            Best old = (Best) target.get(Integer.valueOf(to[t]));
                            if (old == null || b.cost < old.cost)
                                target.put(Integer.valueOf(to[t]), b);
                            // Only a zero length reading at the final position sets bestEnd here;
                            // when one does, the fallback below is skipped.
                            if (e.end == end && e.start == end && (bestEnd == null || b.cost < bestEnd.cost))
                                bestEnd = b;
                        }
                    }
                }
            }
        }
        // Otherwise the cheapest state reached at end wins; the edge check skips the start entry
        // when begin equals end.
        if (bestEnd == null) {
            Map last = (Map) reached.get(Integer.valueOf(end));
            if (last == null)
                return null;
            for (Iterator it = last.values().iterator(); it.hasNext();) {
                Best b = (Best) it.next();
                if (b.edge != null && (bestEnd == null || b.cost < bestEnd.cost))
                    bestEnd = b;
            }
            if (bestEnd == null)
                return null;
        }
        EdgeListElement head = null;
        // Following prev from the end and prepending yields the list in text order, stopping at
        // the start entry.
        for (Best b = bestEnd; b != null && b.edge != null; b = b.prev) {
            EdgeListElement el = new EdgeListElement(b.edge.start, b.edge.end, b.edge.gloss);
            el.next = head;
            head = el;
        }
        return head;
    }

    public void clear() {
        edges.clear();
        begin = -1;
    }
}
