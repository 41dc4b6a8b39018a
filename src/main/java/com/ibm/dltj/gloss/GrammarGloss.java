/*
 * Holds a set of grammar-feature flags as an array of int mask words plus one extra runtime int,
 * and serializes them. write emits the gloss index, the mask length, the runtime data and then the
 * masks. read expects the stream to be positioned after the index and length, and takes n from
 * that length. Equality and hashing cover the mask words only.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * gfe flags gloss in form of a bit array
 */
public class GrammarGloss extends Gloss {
  public int rtData;
  public int[] mask;

  static String copyright() {
    return "\n\n(C) Copyright Acme Software 2003, 2007.\n\n";
  }

  /**
   * Shared zero-length array, so a gloss built without masks reports zero words instead of failing
   * on null.
   */
  private static final int[] EMPTY_MASK = new int[0];

  public GrammarGloss() {
    mask = EMPTY_MASK;
  }

  public GrammarGloss(int[] nmask) {
    mask = (nmask != null) ? nmask : EMPTY_MASK;
  }

  // reads the runtime data followed by n mask words
  public void read(DataInputStream gloss_in, int n) throws IOException {
    rtData = gloss_in.readInt();
    mask = new int[n];
    for (int i = 0; i < n; i++) {
      mask[i] = gloss_in.readInt();
    }
  }

  public void write(DataOutputStream gloss_out, GlossMapper mapper)
      throws IOException, DLTException {
    gloss_out.writeInt(mapper.getGlossIndex(this));
    gloss_out.writeInt(mask.length);
    gloss_out.writeInt(rtData);
    for (int i = 0; i < mask.length; i++) {
      gloss_out.writeInt(mask[i]);
    }
  }

  public boolean equals(Object o) {
    return (o instanceof GrammarGloss) && Arrays.equals(mask, ((GrammarGloss) o).mask);
  }

  /**
   * Folds each word in order as h = 37*h + word; for example {2, 5} gives (37+2)*37+5 = 1448.
   */
  public int hashCode() {
    int h = 1;
    for (int i = 0; i < mask.length; i++) {
      h = 37 * h + mask[i];
    }
    return h;
  }

  public int getRtData() {
    return rtData;
  }

  public int setRtData(int rd) {
    rtData = rd;
    return rtData;
  }

  public int getType() {
    return TYPE_GRAMMAR;
  }

  public int getMaskN() {
    return mask.length;
  }

  public int getMask(int n) {
    return mask[n];
  }

  /**
   * For example, masks {0x10, 0x3} print as "Gramm(10;3)".
   */
  public String toString() {
    StringBuffer msg = new StringBuffer();
    msg.append("Gramm(");
    for (int i = 0; i < mask.length; i++) {
      if (i > 0) {
        msg.append(';');
      }
      msg.append(Integer.toHexString(mask[i]));
    }
    msg.append(')');
    if (msg.capacity() > msg.length()) {
      return new String(msg.toString());
    } else {
      return msg.toString();
    }
  }
}
