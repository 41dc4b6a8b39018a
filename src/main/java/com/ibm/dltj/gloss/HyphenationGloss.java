package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.HyphenationPoint;
import com.ibm.dltj.util.ArrayResize;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * hyphenation points (types and indices into word)
 */
public class HyphenationGloss extends Gloss implements HyphenGenerator {
  public static final char[] HYPHENS = new char[256];

  public static final char[] REAL_HYPHENS = { '-', '_', '=', '+', ',' };

  public static final char[] TEMP_HYPHENS = { '<', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };

  /**
   * Counts the hyphens stored in value. It is set by parsing or by read, and the loops over
   * hyphenation points use it instead of value.length.
   */
  private int hyphensCount;
  {
    hyphensCount = 0;
  }

  public HyphenationGloss(String hyphenations) {
    value = getHyphens(hyphenations);

  }

  // default constructor for stream reader
  public HyphenationGloss() {}

  static {
    buildHyphens();
  }

  private static final int TYPEMASK = 0xFF;

  // each entry: distance from the previous hyphen in bits 8-15, hyphen type in bits 0-7
  int[] value;

  private static final int POSMASK = 0xFF00;

  static String copyright() {
    return "\n\n(C) Copyright Acme Software 2003, 2007.\n\n";
  }

  public int getType() {
    return TYPE_HYPHEN;
  }

  public void read(DataInputStream dltIn, int length) throws IOException {
    // The count is read as one signed byte, which matches the single byte written by write_. More
    // than 127 hyphens would come back as a negative count.
    hyphensCount = dltIn.readByte();
    read_(dltIn, hyphensCount);
  }

  public void write(DataOutputStream d, GlossMapper mapper) throws IOException, DLTException {
    write_(d, mapper);
  }

  /**
   * Reads n integers in the same packed format as value.
   */
  public final void read_(DataInputStream gloss_in, int n) throws IOException {
    value = new int[n];
    for (int i = 0; i < n; i++) {
      value[i] = gloss_in.readInt();
    }
  }

  public void write_(DataOutputStream gloss_out, GlossMapper mapper) throws IOException,
      DLTException {
    gloss_out.writeInt(mapper.getGlossIndex(this));
    // The length is written as a byte, so only the low eight bits of value.length are kept.
    gloss_out.writeByte(value.length);
    for (int i = 0; i < value.length; i++) {
      gloss_out.writeInt(value[i]);
    }
  }

  public int hashCode() {
    int h = 1;
    for (int i = 0; i < value.length; i++) {
      h = 31 * h + value[i];
    }
    return h;
  }

  public boolean equals(Object o) {
    return (o instanceof HyphenationGloss) && Arrays.equals(((HyphenationGloss) o).value, value);
  }

  // construct new gloss based on a String representing current hyphenation
  // point combinations
  private int[] getHyphens(String hyphenations) {
    // Each character that matches a HYPHENS entry becomes one entry whose type is that entry's
    // index. Any other character adds one to the distance. For example, "ab-c" gives one entry
    // with distance 2 and type 0, which is the '-' character. Unused HYPHENS slots hold '\0', so a
    // NUL character in the input is also treated as a hyphen.
    int[] localHyphens = new int[5];
    int pos = 0;
    nextChar:
    for (int h = 0; h < hyphenations.length(); h++) {
      for (int t = 0; t < HYPHENS.length; t++) {
        if (HYPHENS[t] == hyphenations.charAt(h)) {
          // found a hyphen: store its distance from the previous one
          // together with its type, then count it
          if (hyphensCount >= localHyphens.length) {
            localHyphens = expandHyphensCount(localHyphens);
          }
          // A distance of more than 255 is cut to its low eight bits by POSMASK.
          localHyphens[hyphensCount] = (pos << 8) & POSMASK;
          localHyphens[hyphensCount] |= TYPEMASK & t;
          hyphensCount++;
          pos = 0; // reset counter for new hyphen points
          continue nextChar;
        }
      }
      pos++;
    }
    return trimHyphensCount(localHyphens, hyphensCount);
  }

  private int[] expandHyphensCount(int[] array) {
    return (int[]) ArrayResize.resize(array, array.length + 5);
  }

  private int[] trimHyphensCount(int[] array, int size) {
    return (int[]) ArrayResize.resize(array, size);
  }

  /**
   * String based method for obtaining a list of hyphenation points (versions of a word hyphenated
   * in different ways) for a String
   */
  public List getHyphenationPoints(StringBuffer word) {
    // If the word is shorter than the last hyphen position, the points are returned without any
    // word text.
    if (word == null || word.length() < getmaxposition()) {
      return getHyphenationPoints();
    }
    List list = new ArrayList(hyphensCount);
    int index = 0;

    for (int h = 0; h < hyphensCount; h++) {
      int hyphenType = value[h] & TYPEMASK;

      // Positions accumulate, so each entry adds to the position of the one before it.
      index += value[h] >>> 8;

      // The hyphen is inserted, the text is captured, and then the hyphen is removed, so word is
      // unchanged when the method returns.
      word.insert(index, HYPHENS[hyphenType]);
      list.add(new HyphenationPoint(index, hyphenType, word.toString()));
      word.deleteCharAt(index);

    }
    return list;
  }

  /**
   * As getHyphenationPoints(StringBuffer), with the word passed as a String.
   */
  public List getHyphenationPoints(String word) {
    StringBuffer string_buffer = new StringBuffer(word);
    return getHyphenationPoints(string_buffer);
  }

  /**
   * Gets all possible hyphenation points, without the hyphenated word text.
   */
  public List getHyphenationPoints() {
    List list = new ArrayList(hyphensCount);
    int index = 0;

    for (int h = 0; h < hyphensCount; h++) {
      int hyphenType = value[h] & TYPEMASK;

      index += value[h] >>> 8;

      list.add(new HyphenationPoint(index, hyphenType, ""));

    }
    return list;
  }

  public String toString() {
    StringBuffer msg = new StringBuffer();
    msg.append("Hyphen(");
    int pos = 0;
    for (int i = 0; i < value.length; i++) {
      msg.append('(');
      int hyphType = value[i] & TYPEMASK;
      pos += value[i] >>> 8;
      msg.append(hyphType);
      msg.append(',');
      msg.append(pos);
      msg.append(')');
    }
    msg.append(')');
    if (msg.capacity() > msg.length()) {
      return new String(msg.toString());
    } else {
      return msg.toString();
    }
  }

  // position of the last hyphen, i.e. the sum of all stored distances
  public int getmaxposition() {
    int posn = 0;
    for (int i = 0; i < value.length; i++) {
      posn += (value[i] & POSMASK) >>> 8;
    }
    return posn;
  }

  /**
   * Returns the hyphenation points of the word, with positions counted from offset.
   * 
   * @param word
   * @param offset
   */
  public List getHyphenationPoints(StringBuffer word, int offset) {
    if (word == null || word.length() < getmaxposition()) {
      return getHyphenationPoints();
    }
    List list = new ArrayList(hyphensCount);
    // Counting starts at offset. The length check does not include offset, so a large offset can
    // make insert go past the end of the word.
    int index = offset;
    for (int h = 0; h < hyphensCount; h++) {
      int hyphenType = value[h] & TYPEMASK;
      index += value[h] >>> 8;

      word.insert(index, HYPHENS[hyphenType]);
      list.add(new HyphenationPoint(index, hyphenType, word.toString()));
      word.deleteCharAt(index);

    }
    return list;
  }

  // fills HYPHENS: real hyphens from index 0, temporary ones from index 128;
  // the index is the hyphen type, so the order must not change
  public static void buildHyphens() {
    // At most 128 real hyphens are placed, starting at index 0, and temporary hyphens are placed
    // starting at index 128.
    int i, count;
    for (i = 0; i < REAL_HYPHENS.length && i < 128; i++) {
      HYPHENS[i] = REAL_HYPHENS[i];
    }
    i = 128;
    for (count = 0; count < TEMP_HYPHENS.length && i < 256; i++, count++) {
      HYPHENS[i] = TEMP_HYPHENS[count];
    }
  }
}
