/*
 * Wraps a single int weight as a gloss. Equality and hash come from the weight alone, and the
 * stream form is the gloss index followed by the weight.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * integer gloss
 */
public class IntegerGloss extends Gloss {
  public int weight;

  static String copyright() {
    return "\n\n(C) Copyright Acme Software 2003, 2007.\n\n";
  }

  public IntegerGloss() {
    weight = 0;
  }

  public IntegerGloss(int w) {
    weight = w;
  }

  /**
   * Reads only the weight. The index that write puts first must already have been consumed, and
   * length is not used.
   */
  public void read(DataInputStream dltIn, int length) throws IOException, DLTException {
    this.weight = dltIn.readInt();
  }

  public void write(DataOutputStream d, GlossMapper mapper) throws IOException, DLTException {
    d.writeInt(mapper.getGlossIndex(this));
    d.writeInt(weight);
  }

  public boolean equals(Object o) {
    return o instanceof IntegerGloss && weight == ((IntegerGloss) o).weight;
  }

  public int hashCode() {
    return weight;
  }

  public int getType() {
    return TYPE_INTEGER;
  }

  public String toString() {
    return "Int(" + weight + ")";
  }
}
