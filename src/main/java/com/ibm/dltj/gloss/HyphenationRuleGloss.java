/*
 * Extends the hyphenation gloss with rule data: right and left context strings, two screen values,
 * a rule number and several state bytes. Serialization appends these fields after the inherited
 * hyphen data. read must consume them in exactly the order write produces them, so any change to
 * one needs the same change to the other. Equality adds the rule fields to the inherited
 * comparison of hyphen values. The hash is the rule number plus the inherited hash.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HyphenationRuleGloss extends HyphenationGloss {
  private String rightContext;

  private String leftContext;

  private int brscreen;

  private int llscreen;

  private int estate;

  private int ruleno;

  private int escapedCharacters;

  private int nState;
  private int state;

  static String copyright() {
    return "\n\n(C) Copyright Acme Software 2003, 2007.\n\n";
  }

  public HyphenationRuleGloss() {}

  /**
   * hyph is parsed by the superclass constructor into hyphen entries; the other arguments are
   * stored unchanged.
   */
  public HyphenationRuleGloss(String right_context, String left_context, String hyph, int _llscreen,
      int _brscreen, int _ruleno, int _estate, int _nState, int _state, int _escaped_characters) {
    super(hyph);
    escapedCharacters = _escaped_characters;

    rightContext = right_context;
    leftContext = left_context;
    llscreen = _llscreen;
    brscreen = _brscreen;
    ruleno = _ruleno;
    estate = _estate;
    nState = _nState;
    state = _state;
  }

  public int getType() {
    return TYPE_ALGORITHMICHYPHENATIONRULE;
  }

  /**
   * The inherited read takes a byte count and then that many hyphen ints. Each context is stored
   * as a char count followed by its chars, so a context holds at most 65535 characters. The
   * single-byte fields come back sign-extended, so only values from -128 to 127 round-trip.
   */
  public final void read(DataInputStream dltIn, int length) throws IOException {
    super.read(dltIn, length);
    escapedCharacters = dltIn.readByte();
    int number_of_right_chars = 0, number_of_left_chars = 0;
    number_of_right_chars = dltIn.readChar();
    char[] chars = new char[number_of_right_chars];
    for (int i = 0; i < number_of_right_chars; i++)
      chars[i] = dltIn.readChar();
    rightContext = String.valueOf(chars);
    number_of_left_chars = dltIn.readChar();
    chars = new char[number_of_left_chars];
    for (int i = 0; i < number_of_left_chars; i++)
      chars[i] = dltIn.readChar();
    leftContext = String.valueOf(chars);
    llscreen = dltIn.readByte();
    brscreen = dltIn.readByte();
    ruleno = dltIn.readInt();
    estate = dltIn.readByte();
    nState = dltIn.readByte();
    state = dltIn.readByte();
  }

  /**
   * Must mirror read field for field. Both contexts must be non-null here, because their lengths
   * are taken.
   */
  public final void write(DataOutputStream d, GlossMapper mapper) throws IOException,
      DLTException {
    super.write(d, mapper);
    d.writeByte(escapedCharacters);
    d.writeChar(rightContext.length());
    d.writeChars(rightContext);
    d.writeChar(leftContext.length());
    d.writeChars(leftContext);
    d.writeByte(llscreen);
    d.writeByte(brscreen);
    d.writeInt(ruleno);
    d.writeByte(estate);
    d.writeByte(nState);
    d.writeByte(state);
  }

  public boolean equals(Object o) {
    return (o instanceof HyphenationRuleGloss) && super.equals(o)
        && ((HyphenationRuleGloss) o).getRuleno() == getRuleno()
        && ((HyphenationRuleGloss) o).getRightContext().equals(rightContext)
        && ((HyphenationRuleGloss) o).getLeftContext().equals(leftContext)
        && llscreen == ((HyphenationRuleGloss) o).llscreen
        && brscreen == ((HyphenationRuleGloss) o).brscreen
        && ruleno == ((HyphenationRuleGloss) o).ruleno
        && estate == ((HyphenationRuleGloss) o).estate
        && escapedCharacters == ((HyphenationRuleGloss) o).getEscapedCharacters();
  }

  /**
   * Equal glosses share the rule number and the hyphen values, so this hash stays consistent with
   * equals.
   */
  public int hashCode() {
    return ruleno + super.hashCode();
  }

  // Accessor methods;
  public int getBrscreen() {
    return brscreen;
  }

  public int getEstate() {
    return estate;
  }

  public int getLlscreen() {
    return llscreen;
  }

  public int getRuleno() {
    return ruleno;
  }

  public int getEscapedCharacters() {
    return escapedCharacters;
  }

  public String toString() {
    StringBuffer msg = new StringBuffer("(Hyphenation Rule");
    msg.append("(" + super.toString() + ")");
    msg.append(",(right context=" + rightContext + ")");
    msg.append(",(left context=" + leftContext + ")");
    msg.append(",(EState=" + estate + ")");
    msg.append(",(rule number=" + ruleno + ")");
    msg.append(",(llscreen=" + llscreen + ")");
    msg.append(",(BRscreen=" + brscreen + "))");
    return msg.toString();
  }

  public String getLeftContext() {
    return leftContext;
  }

  public String getRightContext() {
    return rightContext;
  }

  public int getNState() {
    return nState;
  }

  public int getState() {
    return state;
  }
}
