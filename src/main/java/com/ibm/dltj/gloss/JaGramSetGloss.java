/*
 * Stores a set of weighted state transitions in a StateMatrix, converting them to and from 64-bit
 * flags that pack the start state, end state and weight. The constructors, read and add all decode
 * flags or parallel arrays into the matrix. write flattens the matrix back into flags, using each
 * StateArray's index as the start state. The hash is cached and recomputed after each of these
 * changes, while equality delegates to the matrix.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.Messages;
import com.ibm.dltj.trellis.StateArray;
import com.ibm.dltj.trellis.StateMatrix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Comparator;

public final class JaGramSetGloss extends Gloss {
  private StateMatrix matrix;
  /**
   * Cached matrix hash returned by hashCode; every path in this class that changes the matrix
   * resets it.
   */
  private int hash = 17; // arbitrary seed value

  static String copyright() {
    return "\n\n(C) Copyright Acme Software 2003, 2007.\n\n";
  }

  // constructor for dlt read
  public JaGramSetGloss() {
    matrix = new StateMatrix();
    hash = matrix.hashCode();
  }

  // construct StateMatrix object from 64-bit flags
  public JaGramSetGloss(long[] tran) {
    // The three arrays are parallel: entry i of each describes one transition.
    int[] startStates = new int[tran.length];
    int[] endStates = new int[tran.length];
    int[] weights = new int[tran.length];
    for (int i = 0; i < tran.length; i++) {
      long l = tran[i]; // flags
      startStates[i] = getStartState(l);
      endStates[i] = getEndState(l);
      weights[i] = getWeight(l);
    }
    matrix = new StateMatrix(startStates, endStates, weights);
    hash = matrix.hashCode();
  }

  // construct from parallel start state, end state and weight arrays
  public JaGramSetGloss(int[] startStates, int[] endStates, int[] weights) {
    matrix = new StateMatrix(startStates, endStates, weights);
    hash = matrix.hashCode();
  }

  public int getType() {
    return TYPE_JAGRAMSET;
  }

  // each flag holds the weight in the upper 32 bits, the start state
  // in bits 16-31 and the end state in bits 0-15
  public void read(DataInputStream dltIn, int length) throws IOException, DLTException {
    // length is the flag count written before this call; a count of zero or less is rejected.
    if (length <= 0) throw new DLTException(Messages.getString("error.streamformat"));
    dltIn.readInt(); // ignored
    int[] startStates = new int[length];
    int[] endStates = new int[length];
    int[] weights = new int[length];
    for (int i = 0; i < length; i++) {
      long l = dltIn.readLong();
      startStates[i] = getStartState(l);
      endStates[i] = getEndState(l);
      weights[i] = getWeight(l);
    }
    matrix = new StateMatrix(startStates, endStates, weights);
    hash = matrix.hashCode();
  }

  public void write(DataOutputStream d, GlossMapper glossMapper) throws IOException, DLTException {
    // The first pass counts transitions so the flag array can be sized exactly. Null entries have
    // no transitions and are skipped in both passes.
    StateArray[] sets = matrix.getAll();
    int n = 0;
    for (int i = 0; i < sets.length; i++) {
      StateArray sa = sets[i];
      if (sa != null) {
        n += sa.size();
      }
    }
    long[] maskseq = new long[n];
    int c = 0;
    for (int i = 0; i < sets.length; i++) {
      StateArray sa = sets[i];
      if (sa != null) {
        int[] g = sa.states();
        int[] w = sa.weights();
        int m = sa.size();
        for (int j = 0; j < m; j++) {
          long l = getFlag(i, g[j], w[j]); // i is start state
          maskseq[c] = l;
          c++;
        }
      }
    }
    d.writeInt(glossMapper.getGlossIndex(this));
    d.writeInt(maskseq.length);
    // Placeholder word that read discards before the flags.
    d.writeInt(0); // skipped by read
    for (int i = 0; i < maskseq.length; i++) {
      d.writeLong(maskseq[i]);
    }
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o instanceof JaGramSetGloss) {
      return matrix.equals(((JaGramSetGloss) o).matrix);
    } else {
      return false;
    }
  }

  public int hashCode() {
    return hash;
  }

  public String toString() {
    return "JAgrs(" + Integer.toString(matrix.getAll().length) + ")";
  }

  // adds the transitions encoded in the given 64-bit flags
  public void add(long[] bits) {
    int[] startStates = new int[bits.length];
    int[] endStates = new int[bits.length];
    int[] weights = new int[bits.length];
    for (int i = 0; i < bits.length; i++) {
      long l = bits[i];
      startStates[i] = getStartState(l);
      endStates[i] = getEndState(l);
      weights[i] = getWeight(l);
    }
    matrix.add(startStates, endStates, weights);
    hash = matrix.hashCode();
  }

  public StateMatrix getData() {
    return matrix;
  }

  /**
   * Start and end states take 16 bits each, so only values 0 to 65535 survive packing.
   */
  static final int getStartState(long flag) {
    return (int) ((flag >> 16) & 0xFFFF);
  }

  static final int getEndState(long flag) {
    return (int) ( flag & 0xFFFF);
  }

  static final int getWeight(long flag) {
    // The cast keeps the upper 32 bits, so a negative weight packed by getFlag decodes unchanged.
    return (int) (flag >> 32 & ~0L);
  }

  /**
   * Example: start 3, end 5 and weight 2 give 0x0000000200030005.
   */
  public static final long getFlag(int startState, int endState, int weight) {
    long layer64 = 0l;
    layer64 = ((startState & 0xFFFFl) << 16) | (endState & 0xFFFFl) | ((weight & ~0L) << 32);
    return layer64;
  }

  /**
   * comparator for two long-encoded JaGramSet flags: by start state, then end state, then weight
   */
  public static final Comparator comparator = new Comparator() {
    // Arguments must be Long instances, or the cast fails. The state differences cannot overflow,
    // since each state is at most 65535.
    public int compare(Object o1, Object o2) {
      long i = ((Long) o1).longValue();
      long j = ((Long) o2).longValue();
      int t = getStartState(i) - getStartState(j);
      if (t != 0) {
        return t;
      }
      t = getEndState(i) - getEndState(j);
      if (t != 0) {
        return t;
      }
      return getWeight(i) - getWeight(j);
    }
  };
}
