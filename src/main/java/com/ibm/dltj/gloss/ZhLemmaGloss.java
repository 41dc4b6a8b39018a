/*
 * Turns a short code held in the inherited value field into the lemma of the word lying between
 * two offsets of a CharacterIterator, and builds such codes from a source word and its lemma.
 * getLemma accepts five forms of code, tested in a fixed order: empty, "=", a lone "^", "^"
 * followed by a literal lemma, or an edit script read from the word's end. getCode produces four
 * of them and never "=". Both depend on the two parallel character arrays at the end of the class,
 * searched with Arrays.binarySearch. read and write move value through data streams as 16-bit
 * units, and main is a command-line tool that regenerates those arrays or dumps them to a text
 * file.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.CharacterIterator;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * LemmaGloss for Chinese, with an algorithm that maps characters through a fixed character table.
 */
public class ZhLemmaGloss extends BasicLemmaGloss
                           implements LemmaGenerator.ForLemma
            
{

    final static String     COPYRIGHT = "\n\n(C) Copyright Example Corp. 2003, 2007.\n\n"; //$NON-NLS-1$
    
    /**
     * Both constructors only delegate to BasicLemmaGloss. The value field that every method here
     * reads is inherited, and within this class only read assigns it.
     */
    public ZhLemmaGloss()
    {
        super();
    }
    
    /**
     * Passes s unchanged to the BasicLemmaGloss constructor; nothing in this class inspects s
     * itself.
     */
    public ZhLemmaGloss(String s)
    {
        super(s);
    }

    /**
     * Writes into lemma the lemma of the word occupying curWordStartOffset up to, but not
     * including, curWordEndOffset in cit. The rule used comes from value alone, and the branches
     * are tested in an order that matters because several codes share a first character. Every
     * branch that moves cit saves the caller's index first and restores it at the end, so the
     * caller can keep iterating from where it stood. The forward loops stop before the end offset,
     * and the edit-script branch starts on curWordEndOffset-1, so the end offset is exclusive in
     * both.
     */
    public void getLemma(CharacterIterator cit, int curWordStartOffset,
            int curWordEndOffset, StringBuffer lemma)
    {
        // Clearing first lets a caller reuse one StringBuffer for many words; text left over from
        // an earlier call never ends up in the new lemma.
        lemma.setLength(0);
        
        // Holds the caller's iterator index while a branch walks the word. It is declared once
        // here and shared by every branch that needs to put cit back.
        int curOffset;
        // The empty code must be tested before the charAt(0) test further down, which would throw
        // StringIndexOutOfBoundsException on an empty string. getCode returns this code when the
        // lemma equals the source or is "=".
        if (value.length()==0) {
            // cit is the caller's own iterator, so its index is saved before setIndex moves it to
            // the word start, and the same index is restored once the copy is done.
            curOffset = cit.getIndex();
            cit.setIndex(curWordStartOffset);

            // Copies every character of the word unchanged, whitespace included. For a word "ab c"
            // of length 4 the lemma is "ab c".
            while (cit.getIndex() < curWordEndOffset) {
                lemma.append(cit.current());
                cit.next();
            }

            // Without this restore the caller's next read from cit would start at curWordEndOffset
            // rather than at its own position.
            cit.setIndex(curOffset);
        }
        
        else if (value.equals(ZHSOURCE_SAME)) {
            // Value "=" keeps the source characters but drops whitespace, so the word "ab c"
            // yields "abc". getCode never produces this code, so it only occurs when value is set
            // some other way, for example by read.
            curOffset = cit.getIndex();
            cit.setIndex(curWordStartOffset);

            while (cit.getIndex() < curWordEndOffset) {
                char c = cit.current();
                // Character.isWhitespace covers tabs and line breaks as well as the space
                // character, so all of them are removed, not only ' '.
                if (!Character.isWhitespace(c))
                    lemma.append(c);
                cit.next();
            }

            cit.setIndex(curOffset);
        }
        
        else if (value.equals(ZHLEMMA_ALGORITHM)) {
            // A lone "^" selects table lookup. The string also begins with ZHCODE_DELALL, so it
            // must be matched here with equals before the prefix test below; otherwise it would be
            // read as a literal lemma with nothing after the marker, giving an empty lemma.
            curOffset = cit.getIndex();
            cit.setIndex(curWordStartOffset);

            while (cit.getIndex() < curWordEndOffset) {
                char c = cit.current();
                // binarySearch returns the key's index when the character is present and a
                // negative insertion point when it is not. The result is meaningful only while
                // ZH_CHAR_MAP_FROM stays in ascending order, and the index found picks the
                // replacement at the same position of ZH_CHR_MAP_TO.
                int  i = Arrays.binarySearch(ZH_CHAR_MAP_FROM, c);
                // A table hit is always replaced; a miss is kept unless it is whitespace. Each
                // character is looked up once, so when a replacement is itself a key of the table
                // it is not looked up again and stays in the lemma as it is.
                if (i >= 0)
                    lemma.append(ZH_CHR_MAP_TO[i]);
                else if (!Character.isWhitespace(c))
                    lemma.append(c);
                cit.next();
            }
            // Restores the caller's index, as in the other branches.
            cit.setIndex(curOffset);
        }

        else if (value.charAt(0) == ZHCODE_DELALL) {
            // Any other code starting with '^' carries the lemma literally after the marker:
            // "^xyz" yields "xyz" whatever the word's text, and cit is never touched. getCode
            // emits this form when the two lengths differ or when more than half of the positions
            // change.
            lemma.append(value.substring(1));
        }
        
        else { // by change code
            // All remaining codes are edit scripts aligned to the word's end. value is read right
            // to left while cit walks the word right to left, each code character consuming zero
            // or one source character; the lemma is built backwards and reversed at the end.
            // Traced for the word "ABC" with value "~X!", the result is "AXC".
            curOffset = cit.getIndex();
            // Starts on the last character of the word. c mirrors the character under the
            // iterator, because the copy loop after the script continues from c instead of
            // re-reading cit.
            cit.setIndex(curWordEndOffset-1);
            char c = cit.current();

            // Processes the code from its last character to its first. For "~X!" over "ABC": '!'
            // appends 'C' and steps back to 'B', 'X' is appended as a literal, and '~' steps past
            // 'B' to 'A'. The buffer then holds "CX" and c is 'A'.
            for (int i = value.length()-1; i >= 0; i--) {
                char code = value.charAt(i);
                // ZHCODE_DELETE consumes one source character and outputs nothing. In scripts from
                // getCode it always sits just before its replacement, so reading right to left the
                // replacement is appended first and the source character it replaces is then
                // skipped.
                if (code == ZHCODE_DELETE) {
                    // previous() returns the character now under the iterator, or DONE when the
                    // index is already at the text's first position; c must follow it so the copy
                    // loop starts from the right place.
                    c = cit.previous();
                }
                else if (code == ZHCODE_ACCEPT) {
                    // ZHCODE_ACCEPT keeps the source character at the current position and then
                    // moves one step to the left.
                    lemma.append(cit.current());
                    c = cit.previous();
                }
                else if (code == ZHCODE_DELALL) {
                    // ZHCODE_DELALL inside a script discards every source character not yet
                    // consumed. The iterator jumps to the word start and steps once before it, so
                    // the copy loop below adds nothing: either the index is now below the start
                    // or, at the very first text position, previous() has returned DONE.
                    cit.setIndex(curWordStartOffset);
                    c = cit.previous();
                }
                else {
                    // Any other character is a literal lemma character and consumes nothing from
                    // the source.
                    lemma.append(code);
                }
            }
            
            // Copies the leading part of the word that the script never reached; getCode emits
            // nothing for an unchanged prefix, so it is recovered here. Both tests are needed: at
            // the text's first index previous() returns DONE and leaves the index unchanged, so
            // the index test alone would keep appending DONE forever, while for a word starting
            // later the index test is what stops the loop. In the "ABC" trace 'A' is appended
            // here, giving "CXA".
            while (cit.getIndex() >= curWordStartOffset && c != CharacterIterator.DONE) {
                lemma.append(c);
                c = cit.previous();
            }
    
            // Undoes the right-to-left assembly: "CXA" becomes "AXC".
            lemma.reverse();
            // Puts cit back where the caller had it, which the edit-script walk above moved to
            // before the word.
            cit.setIndex(curOffset);
        }

    }
    
    /**
     * Convenience form that allocates a new buffer for every call and returns its text; the
     * four-argument form lets a caller reuse one buffer across many words.
     */
    public String getLemma(CharacterIterator cit, int curWordStartOffset,
            int curWordEndOffset)
    {
        StringBuffer lemma = new StringBuffer();
        getLemma(cit, curWordStartOffset, curWordEndOffset, lemma);
        return  lemma.toString(); 
    }

    /**
     * Reads value back as len 16-bit units, matching the writeShort calls in write. Only the
     * characters are read here: the gloss index and length that write puts before them are not, so
     * the caller must read the length itself and pass it as len. If readShort hits the end of the
     * stream, its EOFException leaves the call before value is assigned, so the old value stays.
     */
    public final void read(DataInputStream dis, int len) throws java.io.IOException
    {
        // Sized to len up front, so appending the characters never has to grow the buffer.
        StringBuffer    sb = new StringBuffer(len);
        // Casting the signed short back to char restores the original 16-bit value: a unit such as
        // 0x9000 comes back from readShort as a negative number but the cast yields 0x9000 again.
        for (int i = 0; i < len; i++)
            sb.append((char) dis.readShort());
        // Interning lets equal codes read from a stream share one String instance. getLemma still
        // compares codes with equals, so its results do not depend on interning.
        value = sb.toString().intern();
    }

    /**
     * Writes, in order, the index that glossMap assigns to this gloss, the length of value in
     * chars, and then each char as a 16-bit short. A reader must consume the two ints itself and
     * hand the length to read, which reads only the characters.
     */
    public void write(DataOutputStream dos, GlossMapper glossMap) throws java.io.IOException, DLTException
    {
        // getGlossIndex is evaluated before the first write, so if it throws DLTException this
        // call has written nothing to the stream.
        dos.writeInt(glossMap.getGlossIndex(this));
        // The length counts chars, not bytes: a code of 3 chars is followed by 6 bytes.
        dos.writeInt(value.length());
        for (int i = 0; i < value.length(); i++)
            dos.writeShort(value.charAt(i));
    }

    /**
     * Returns a fixed constant; the method is final, so subclasses cannot report a different
     * value.
     */
    public final int getType()
    {
        return 41;
    }

    /**
     * Wraps whatever BasicLemmaGloss.toString produces in a "ZhLemmaGloss(...)" label.
     */
    public String toString()
    {
        return "ZhLemmaGloss(" + super.toString() + ")";      //$NON-NLS-1$ //$NON-NLS-2$
    }
    

    
    /**
     * Casts before handing the comparison to the superclass, so comparing with anything that is
     * not a ZhLemmaGloss throws ClassCastException; a sorted collection using this ordering must
     * hold only this class and its subclasses.
     */
    public int compareTo(Object o)
    {
        return super.compareTo((ZhLemmaGloss) o);
    }

    /**
     * In scripts from getCode, ZHCODE_ACCEPT marks a source character that is kept, and getLemma
     * copies it from the iterator.
     */
    public static final char    ZHCODE_ACCEPT = '!';
    /**
     * ZHCODE_DELETE marks a source character that is replaced; getCode always writes the
     * replacement character right after it.
     */
    public static final char    ZHCODE_DELETE = '~';
    /**
     * ZHCODE_DELALL has three roles depending on where it stands: alone it is the table-lookup
     * code, first in a longer code it marks a literal lemma, and inside an edit script it discards
     * the rest of the source.
     */
    public static final char    ZHCODE_DELALL = '^';
    /**
     * Used twice: getLemma reads it as the whitespace-stripping code, and getCode treats a lemma
     * equal to it as "same as the source".
     */
    public static final String  ZHSOURCE_SAME = "=";    //$NON-NLS-1$
    /**
     * The empty string is the code for a lemma identical to its source text.
     */
    public static final String  ZHLEMMA_SAME = "";      //$NON-NLS-1$
    /**
     * Built from ZHCODE_DELALL, so it is the one-character string "^"; getLemma tests for it with
     * equals before any test on the first character.
     */
    public static final String  ZHLEMMA_ALGORITHM = "" + ZHCODE_DELALL;      //$NON-NLS-1$

    /**
     * Chooses the code from which getLemma will rebuild lemma out of source. The checks run in
     * order: unchanged (empty code), a literal lemma when the lengths differ, then one
     * left-to-right pass that records a script while counting the changed positions and the
     * positions table lookup would get wrong. The result is the table code if lookup gets every
     * position right, the literal form if more than half the positions change, and the script
     * otherwise. Both arguments are dereferenced, so neither may be null.
     */
    public static String getCode(String source, String lemma)
    {
        // A lemma of "=" is encoded as the empty code, not as ZHSOURCE_SAME, so getLemma later
        // returns the source with its whitespace kept.
        if (lemma.equals(ZHSOURCE_SAME))
            return  ZHLEMMA_SAME;

        // code for the same
        if (lemma.equals(source))
            return  ZHLEMMA_SAME;

        // Unequal lengths rule out a position-by-position script, so the whole lemma is stored
        // behind the marker: source "ab" with lemma "abc" gives "^abc".
        int len = source.length(); 
        if (lemma.length() != len)
            return ZHCODE_DELALL + lemma;

        // Each position adds at most two chars, a delete marker and a replacement, while kept
        // positions add one, so len*2 is always enough room.
        char[] code = new char[len * 2];
        // Number of chars filled in code; only that leading part is returned.
        int codeLen = 0;
        // Counts positions where table lookup in getLemma would not yield the lemma's character:
        // an unchanged character that the table would still replace, or a changed one whose key is
        // missing or maps elsewhere. Zero means the one-character table code is enough.
        int wayout = 0;

        // The unchanged prefix emits no code at all, because getLemma copies whatever the script
        // leaves unconsumed at the start of the word; only wayout is updated while skipping it.
        int pos = 0;
        while (pos < len && source.charAt(pos) == lemma.charAt(pos)) {
            // A kept character that is a table key would still be rewritten by table lookup, so it
            // counts against choosing the table code.
            if (Arrays.binarySearch(ZH_CHAR_MAP_FROM, source.charAt(pos)) >= 0)
                wayout++;
            pos++;
        }

        // Number of changed positions, compared with half the length to decide between a script
        // and a literal lemma.
        int count = 0;
        while (pos < len) {
            // After the first difference every kept character must be written as ZHCODE_ACCEPT,
            // since getLemma reads the script from the word's end and has to consume these
            // positions one by one to reach the changes.
            if (source.charAt(pos) == lemma.charAt(pos)) {
                if (Arrays.binarySearch(ZH_CHAR_MAP_FROM, source.charAt(pos)) >= 0)
                    wayout++;
                code[codeLen++] = ZHCODE_ACCEPT;
                pos++;
            }
            else {
                // A changed character is explained by the table only if it is a key and its mapped
                // value equals the lemma's character at the same position.
                int index = Arrays.binarySearch(ZH_CHAR_MAP_FROM, source.charAt(pos));
                if (index < 0 || ZH_CHR_MAP_TO[index] != lemma.charAt(pos))
                    wayout++;
                // Delete marker first, replacement second; getLemma reads right to left, so it
                // appends the replacement and then skips the source character it replaces.
                code[codeLen++] = ZHCODE_DELETE;
                code[codeLen++] = lemma.charAt(pos);
                pos++;
                count++;
            }
        }

        // The table code is checked first, so it is chosen even when most positions change. For
        // source "ABC" and lemma "AXC", none of whose letters are table keys: the prefix stops at
        // position 1, position 1 adds "~X" with count 1 and wayout 1, position 2 adds "!", and as
        // 1 is not more than 3/2 = 1 the result is "~X!". For lemma "XYC" count reaches 2, which
        // exceeds 1, so "^XYC" is returned.
        return  (wayout==0)
                ? ZHLEMMA_ALGORITHM
                : count > len / 2
                ?   new StringBuffer().append(ZHCODE_DELALL).append(lemma).toString()
                : new String(code, 0, codeLen);
    }

    /**
     * Inner function supporting main().
     */
    private static String[] splitFirstTwo(String line)
    {
        // StringTokenizer with these delimiters never returns empty tokens, so each length test
        // succeeds on the first token read and each loop stops after taking one token.
        StringTokenizer st = new StringTokenizer(line, " \t\r\n"); //$NON-NLS-1$
        String token = null;
        // Always two entries, even when the line holds fewer tokens.
        String output[] = new String[2];
        
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            if (token.length() != 0)
                break;
        }
        // First token of the line, or null if the tokenizer found none.
        output[0] = token;
        // The second loop starts from the token already held in token, which matters when no
        // second token exists.
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            if (token.length() != 0)
                break;
        }
        // With a single token on the line the second loop reads nothing and this entry repeats the
        // first: "ab" yields {"ab", "ab"}. In main such a pair maps each character to itself,
        // which putChrPairToMap ignores.
        output[1] = token;
        return  output;
    }

    /**
     * Utility for maintaining the character mapping arrays.
     * 
     * <pre>
     * c textfile [charset] - reads character pairs from the text file and prints
     *                        java array snippets for the mapping;
     *                        with "cwd" the lines are word pairs, mapped character by character;
     * d textfile [charset] - dumps the current mapping arrays into the text file,
     *                        one pair per line.
     * </pre>
     */
    public static void main(String[] argv) throws IOException 
    {
        // A mode and a file are required; the charset is optional and defaults to "utf8", a name
        // Java accepts for UTF-8.
        if (argv.length < 2) {
            System.err.println("usage:\n" //$NON-NLS-1$
                            +   "to create java snippet: ZhLemmaGloss c textfile [charset];\n" //$NON-NLS-1$
                            +   "to dump java arrays   : ZhLemmaGloss d textfile [charset];\n" //$NON-NLS-1$
                            +   "default charset is utf-8."); //$NON-NLS-1$
            return;
        }

        // Only the first character of the mode picks the branch; a mode starting with anything
        // other than 'c' or 'd' does nothing and the method returns normally.
        if (argv[0].charAt(0) == 'c') {
            // The charset name is checked when the reader is built, so an unknown name fails with
            // an IOException subclass before any line is read.
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(new File(argv[1])),
                            argv.length > 2 ? argv[2] : "utf8")); //$NON-NLS-1$
            // The first line is read before the loop so a byte-order mark, which would otherwise
            // be taken as a source character, can be stripped from it.
            String  line = br.readLine();
            
            // remove the UTF-8 BOM, if any:
            if (line != null && line.length() > 0 && line.charAt(0) == '\uFEFF')
                line = line.substring(1);
            
            // A TreeMap iterates Character keys in ascending char order, the same order
            // Arrays.binarySearch needs in ZH_CHAR_MAP_FROM, so printing the keys in iteration
            // order yields a searchable array.
            Map map = new TreeMap();  //  need to sort it!
            
            // Mode "cwd" (first letter 'c', remainder "wd") reads word pairs; "c" alone, or 'c'
            // followed by anything else, reads single character pairs.
            if (argv[0].length() > 1 && argv[0].substring(1).equals("wd")) {    //$NON-NLS-1$
                // word pair lines: source and target words of equal length are mapped
                // character by character; other lines are skipped.
                while(line != null) {
                    // Empty lines and lines starting with '#' are skipped, in this sub-mode as in
                    // the other.
                    if (line.length() > 0 && line.charAt(0) != '#') {
                        // The first two whitespace-separated tokens of the line are the source
                        // word and its target.
                        String[] head = splitFirstTwo(line);
                        // A target of "!" marks a line to skip; otherwise only equal-length words
                        // are used, pairing characters by position. For "ABC ABD" the pairs A-A,
                        // B-B and C-D are offered and only C to D is stored.
                        if (!head[1].equals("!") && head[0].length() == head[1].length()) { //$NON-NLS-1$
                            for (int i = 0; i < head[0].length(); i++)
                                putChrPairToMap(map, head[0].charAt(i), head[1].charAt(i));
                        }
                    }
                    // Reading continues until readLine returns null at end of file.
                    line = br.readLine();
                }
            }
            else {
                while(line != null) {
                    // Each remaining line must hold exactly one source character and one target,
                    // parsed by the one-argument overload below.
                    if (line.length() > 0 && line.charAt(0) != '#')
                        putChrPairToMap(map, line);
                    line = br.readLine();
                }
            }
            // All pairs are collected before anything is printed, so the arrays come out complete
            // and already sorted by key.
            br.close();

            // print the prepared char-mapping arrays in the function's snippet format
            printZhCharMapping(map);
        }
        else if (argv[0].charAt(0) == 'd') {
            // 'd' mode writes the current table to argv[1], creating or overwriting it, through a
            // buffered stream encoded in the chosen charset.
            PrintWriter pw = new PrintWriter( 
                    new OutputStreamWriter(
                            new BufferedOutputStream(new FileOutputStream(argv[1])),
                            argv.length > 2 ? argv[2] : "utf8")); //$NON-NLS-1$
            // Each line holds a key, one space and its mapped value, the layout the single-pair
            // parser of 'c' mode reads, so a dumped file can be edited and fed back to regenerate
            // the arrays.
            for (int i = 0; i < ZH_CHAR_MAP_FROM.length; i++) {
                pw.println("" + ZH_CHAR_MAP_FROM[i] + " " + ZH_CHR_MAP_TO[i]); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Closing flushes the buffered bytes to the file; without it the last lines could stay
            // in the buffer.
            pw.close();
        }
    }
    
    /*
     * the following (private) methods for the main() as above
     */
    private static void putChrPairToMap(Map map, char source, char target)
    {
        // Identity pairs are dropped, so the table only holds characters that actually change.
        // When a source is seen more than once, the first target read wins and later ones are
        // ignored, whichever input mode supplied them.
        if (source != target) {
            Character ch = new Character(source); 
            if (!map.containsKey(ch))
                map.put(ch, new Character(target));
        }
    }
    
    private static void putChrPairToMap(Map map, String line)
    {
        char[] chars = line.toCharArray();
        int pos = 0;
        char source;
        // Character.isSpaceChar is true only for Unicode space, line and paragraph separators; a
        // tab is not one of them, so tabs are not skipped here.
        while (pos < chars.length && Character.isSpaceChar(chars[pos])) 
            pos++;
        // An escape is a backslash followed by 'u' or 'U'; exactly the four characters after it
        // are parsed as hexadecimal, and Integer.parseInt throws NumberFormatException if any of
        // them is not a hex digit.
        if (chars[pos] == '\\' && Character.toLowerCase(chars[pos+1])=='u') {
            source = (char) Integer.parseInt(line.substring(pos+2, pos+6), 16);
            // Moves past the whole escape: backslash, letter and four digits.
            pos += 6;
        }
        else {
            // Without an escape the source is the single character found at this position.
            source = chars[pos];
            pos++;
        }
        // Skips the separating spaces, so source and target may be separated by any number of
        // them.
        while (pos < chars.length && Character.isSpaceChar(chars[pos])) 
            pos++;
        
        // The target is read in the same two forms as the source, so each line must contain a
        // target after the source.
        char target = (chars[pos] == '\\' && Character.toLowerCase(chars[pos+1])=='u')
                                    ?  (char) Integer.parseInt(line.substring(pos+2, pos+6), 16)
                                    : chars[pos]; 
    
        // The parsed pair passes through the same filter as word pairs: identity pairs dropped,
        // first mapping kept.
        putChrPairToMap(map, source, target);
    }
    
    /**
     * Prints two Java array initializers to standard output, keys first and values second, eight
     * entries per line. Both loops walk keySet of the same unmodified TreeMap, so the i-th value
     * printed belongs to the i-th key, which keeps the two arrays parallel and the first one
     * sorted.
     */
    private static void printZhCharMapping(Map map)
    {
        // The header ends with a // comment giving the number of pairs, which is also the length
        // the second array will have.
        System.out.print("static final char[] zhChrMapFrom = { // " + map.keySet().size() + "\n\t"); //$NON-NLS-1$ //$NON-NLS-2$
        Iterator iter = map.keySet().iterator();
        int iCount = 0;
        while(iter.hasNext()) {
            // After every eighth entry a new indented line is started and the counter resets to
            // zero.
            if (iCount==8) {
                System.out.print("\n\t");     //$NON-NLS-1$
                iCount = 0;
            }
            char c = ((Character) iter.next()).charValue();
            System.out.print("'\\u" + Integer.toHexString(c) + "',");     //$NON-NLS-1$ //$NON-NLS-2$
            iCount++;
        }
        // Closes the first initializer; the comma after its last entry is legal in a Java array
        // initializer.
        System.out.println("\n};");     //$NON-NLS-1$
    
        // Second array, written in the same key order; its header has no count because the size
        // matches the first array.
        System.out.print("static final char[] zhChrMapTo = {\n\t");     //$NON-NLS-1$
        iter = map.keySet().iterator();
        iCount = 0;
        while(iter.hasNext()) {
            if (iCount==8) {
                System.out.print("\n\t");     //$NON-NLS-1$
                iCount = 0;
            }
            // map.get for each key, in key order, yields the target at the same position its key
            // holds in the first array.
            char c = ((Character) map.get(iter.next())).charValue();
            System.out.print("'\\u" + Integer.toHexString(c) + "',");     //$NON-NLS-1$ //$NON-NLS-2$
            iCount++;
        }
        System.out.println("\n};");     //$NON-NLS-1$
    }
    

    
    // sorted source characters, searched with Arrays.binarySearch;
    // ZH_CHR_MAP_TO holds the mapped character at the same index
    private static final char ZH_CHAR_MAP_FROM[] = {'\u4e1f', '\u4e26', '\u4e79', '\u4e7e', '\u4e81', '\u4e82',
            '\u4e99', '\u4e9e', '\u4f15', '\u4f40', '\u4f47', '\u4f48', '\u4f54', '\u4f58', '\u4f75', '\u4f86',
            '\u4f96', '\u4fb6', '\u4fb7', '\u4fc1', '\u4fc2', '\u4fdb', '\u4fe0', '\u5000', '\u5006', '\u5009',
            '\u500b', '\u5010', '\u5011', '\u5016', '\u5023', '\u502b', '\u5038', '\u5049', '\u5058', '\u506a',
            '\u5074', '\u5075', '\u5078', '\u507a', '\u507d', '\u5091', '\u5096', '\u5098', '\u5099', '\u509a',
            '\u50a2', '\u50ad', '\u50af', '\u50b3', '\u50b4', '\u50b5', '\u50b7', '\u50be', '\u50c2', '\u50c5',
            '\u50c9', '\u50ca', '\u50cd', '\u50d1', '\u50d5', '\u50de', '\u50e5', '\u50e8', '\u50f1', '\u50f9',
            '\u5100', '\u5101', '\u5102', '\u5104', '\u5105', '\u5108', '\u5109', '\u510c', '\u5110', '\u5114',
            '\u5115', '\u5117', '\u5118', '\u511f', '\u512a', '\u5132', '\u5135', '\u5137', '\u5138', '\u5139',
            '\u513a', '\u513b', '\u513c', '\u5147', '\u514c', '\u514e', '\u5152', '\u5157', '\u5160', '\u5167',
            '\u5169', '\u5184', '\u518a', '\u5190', '\u51aa', '\u51ba', '\u51c3', '\u51cb', '\u51cd', '\u51dc',
            '\u51df', '\u51e3', '\u51e6', '\u51f1', '\u51f4', '\u5225', '\u5226', '\u5227', '\u522a', '\u523c',
            '\u5244', '\u5247', '\u5249', '\u524b', '\u5257', '\u5259', '\u525b', '\u525d', '\u526e', '\u5273',
            '\u5274', '\u5275', '\u5277', '\u5279', '\u5283', '\u5284', '\u5287', '\u5289', '\u528a', '\u528c',
            '\u528d', '\u5291', '\u5292', '\u52c1', '\u52c5', '\u52cc', '\u52d5', '\u52d7', '\u52d9', '\u52db',
            '\u52dd', '\u52de', '\u52e2', '\u52e3', '\u52e6', '\u52e9', '\u52f1', '\u52f3', '\u52f5', '\u52f8',
            '\u52fb', '\u532d', '\u532f', '\u5331', '\u5332', '\u5333', '\u5335', '\u5340', '\u5354', '\u5379',
            '\u537b', '\u5380', '\u5399', '\u539b', '\u53a0', '\u53a4', '\u53ad', '\u53af', '\u53b0', '\u53b2',
            '\u53b4', '\u53c3', '\u53c5', '\u53e1', '\u53e2', '\u5412', '\u541a', '\u5433', '\u5442', '\u544c',
            '\u546a', '\u54bc', '\u54e1', '\u54e2', '\u54f6', '\u5504', '\u5515', '\u551a', '\u552b', '\u5538',
            '\u554e', '\u554f', '\u5551', '\u5553', '\u5557', '\u555e', '\u555f', '\u5562', '\u5563', '\u5586',
            '\u5592', '\u559a', '\u55a6', '\u55aa', '\u55ab', '\u55ac', '\u55ae', '\u55b2', '\u55c6', '\u55c7',
            '\u55ca', '\u55ce', '\u55da', '\u55e9', '\u55f6', '\u5605', '\u5606', '\u560d', '\u5611', '\u5614',
            '\u5616', '\u5617', '\u561c', '\u5620', '\u5629', '\u562e', '\u562f', '\u5630', '\u5635', '\u5638',
            '\u563d', '\u5641', '\u5645', '\u5649', '\u5653', '\u5658', '\u565d', '\u5660', '\u5665', '\u5666',
            '\u566f', '\u5672', '\u5674', '\u5678', '\u5679', '\u5680', '\u5687', '\u568c', '\u5690', '\u5695',
            '\u5699', '\u56a5', '\u56a6', '\u56a8', '\u56ae', '\u56b2', '\u56b3', '\u56b4', '\u56b6', '\u56bb',
            '\u56c0', '\u56c1', '\u56c2', '\u56c5', '\u56c8', '\u56c9', '\u56cc', '\u56d1', '\u56d3', '\u56d8',
            '\u56d9', '\u56ea', '\u56ec', '\u56ef', '\u5705', '\u5707', '\u570b', '\u570d', '\u5712', '\u5713',
            '\u5716', '\u5718', '\u5770', '\u5775', '\u577f', '\u57b5', '\u57bb', '\u57e1', '\u57f0', '\u57f3',
            '\u57f7', '\u5803', '\u5805', '\u580a', '\u5816', '\u5818', '\u581d', '\u5826', '\u582f', '\u5831',
            '\u5834', '\u583f', '\u584a', '\u584b', '\u584f', '\u5852', '\u5857', '\u585a', '\u585f', '\u5862',
            '\u5864', '\u5872', '\u5875', '\u5879', '\u587c', '\u588a', '\u5896', '\u589c', '\u589d', '\u58ae',
            '\u58b0', '\u58b3', '\u58b6', '\u58bb', '\u58be', '\u58c4', '\u58c7', '\u58cb', '\u58ce', '\u58d3',
            '\u58d8', '\u58d9', '\u58da', '\u58dc', '\u58de', '\u58df', '\u58e0', '\u58e2', '\u58e9', '\u58ea',
            '\u58ef', '\u58fa', '\u58fb', '\u58fc', '\u58fd', '\u5900', '\u5918', '\u5920', '\u5922', '\u5925',
            '\u593e', '\u5950', '\u5967', '\u5968', '\u5969', '\u596a', '\u596e', '\u599d', '\u59c9', '\u59cd',
            '\u59d9', '\u59e6', '\u59ea', '\u5a1b', '\u5a2c', '\u5a3f', '\u5a41', '\u5a66', '\u5a6c', '\u5a6d',
            '\u5aa7', '\u5aae', '\u5aaf', '\u5abc', '\u5abd', '\u5abf', '\u5acb', '\u5ad7', '\u5af0', '\u5af5',
            '\u5afa', '\u5afb', '\u5aff', '\u5b00', '\u5b08', '\u5b0b', '\u5b0c', '\u5b19', '\u5b1d', '\u5b21',
            '\u5b24', '\u5b2a', '\u5b2d', '\u5b30', '\u5b38', '\u5b3e', '\u5b43', '\u5b4c', '\u5b6b', '\u5b78',
            '\u5b7c', '\u5b7f', '\u5bae', '\u5bbc', '\u5be2', '\u5be6', '\u5be7', '\u5be9', '\u5beb', '\u5bec',
            '\u5bf3', '\u5bf5', '\u5bf6', '\u5c05', '\u5c07', '\u5c08', '\u5c0b', '\u5c0d', '\u5c0e', '\u5c12',
            '\u5c1f', '\u5c20', '\u5c32', '\u5c37', '\u5c46', '\u5c4d', '\u5c53', '\u5c5c', '\u5c62', '\u5c64',
            '\u5c68', '\u5c6c', '\u5c6d', '\u5ca1', '\u5ce9', '\u5cef', '\u5cf4', '\u5cf6', '\u5cfd', '\u5d0d',
            '\u5d10', '\u5d11', '\u5d17', '\u5d18', '\u5d19', '\u5d20', '\u5d22', '\u5d2c', '\u5d33', '\u5d50',
            '\u5d57', '\u5d81', '\u5d83', '\u5d84', '\u5d87', '\u5d94', '\u5d97', '\u5da0', '\u5da2', '\u5da7',
            '\u5da8', '\u5dae', '\u5db4', '\u5db8', '\u5dba', '\u5dbc', '\u5dbd', '\u5dcb', '\u5dd2', '\u5dd4',
            '\u5dd6', '\u5dd7', '\u5df0', '\u5df5', '\u5df9', '\u5e25', '\u5e2b', '\u5e2c', '\u5e33', '\u5e36',
            '\u5e40', '\u5e43', '\u5e47', '\u5e51', '\u5e57', '\u5e58', '\u5e59', '\u5e5a', '\u5e5f', '\u5e63',
            '\u5e6b', '\u5e6c', '\u5e71', '\u5e79', '\u5e7e', '\u5eab', '\u5ebb', '\u5ec1', '\u5ec2', '\u5ec4',
            '\u5ec8', '\u5ece', '\u5ed0', '\u5ed5', '\u5eda', '\u5edd', '\u5edf', '\u5ee0', '\u5ee1', '\u5ee2',
            '\u5ee3', '\u5ee9', '\u5eec', '\u5ef3', '\u5ef5', '\u5ef9', '\u5efb', '\u5efc', '\u5f14', '\u5f33',
            '\u5f35', '\u5f37', '\u5f46', '\u5f48', '\u5f4a', '\u5f4c', '\u5f4e', '\u5f59', '\u5f5c', '\u5f5e',
            '\u5f60', '\u5f65', '\u5f6b', '\u5f77', '\u5f7f', '\u5f83', '\u5f8c', '\u5f91', '\u5f9e', '\u5fa0',
            '\u5fa9', '\u5fac', '\u5fb4', '\u5fb5', '\u5fb9', '\u5fbc', '\u6031', '\u6033', '\u6046', '\u6060',
            '\u6061', '\u6065', '\u6085', '\u60a4', '\u60b3', '\u60b5', '\u60b6', '\u60bd', '\u60e1', '\u60e5',
            '\u60f1', '\u60f2', '\u60fb', '\u611b', '\u611c', '\u6123', '\u6128', '\u612c', '\u6134', '\u6137',
            '\u613d', '\u613e', '\u6142', '\u6144', '\u6147', '\u614b', '\u614d', '\u6158', '\u6159', '\u615a',
            '\u615f', '\u6163', '\u6164', '\u616a', '\u616b', '\u616e', '\u6173', '\u6174', '\u6176', '\u617c',
            '\u617e', '\u6182', '\u6187', '\u618a', '\u6190', '\u6191', '\u6192', '\u6196', '\u619a', '\u61a4',
            '\u61ab', '\u61ae', '\u61b2', '\u61b6', '\u61c3', '\u61c7', '\u61c9', '\u61cc', '\u61cd', '\u61d5',
            '\u61de', '\u61df', '\u61e3', '\u61e8', '\u61f2', '\u61f6', '\u61f7', '\u61f8', '\u61fa', '\u61fc',
            '\u61fd', '\u61fe', '\u6200', '\u6207', '\u6214', '\u6227', '\u6229', '\u622f', '\u6230', '\u6232',
            '\u6236', '\u6239', '\u623c', '\u6261', '\u62cb', '\u62cf', '\u62d5', '\u6331', '\u633e', '\u633f',
            '\u6368', '\u636b', '\u6372', '\u6383', '\u6384', '\u6397', '\u6399', '\u639b', '\u63a1', '\u63bd',
            '\u63c0', '\u63d1', '\u63da', '\u63db', '\u63eb', '\u63ee', '\u63f9', '\u6406', '\u6407', '\u6409',
            '\u640d', '\u6416', '\u6417', '\u6425', '\u6428', '\u642f', '\u6436', '\u643e', '\u6451', '\u645c',
            '\u645f', '\u6463', '\u646f', '\u6473', '\u6476', '\u647a', '\u647b', '\u6488', '\u648f', '\u6490',
            '\u6493', '\u649a', '\u649f', '\u64a1', '\u64a3', '\u64a5', '\u64a6', '\u64ab', '\u64b2', '\u64b3',
            '\u64bb', '\u64be', '\u64bf', '\u64c1', '\u64c4', '\u64c7', '\u64ca', '\u64cb', '\u64d4', '\u64d5',
            '\u64da', '\u64e0', '\u64e1', '\u64e3', '\u64e7', '\u64ec', '\u64ef', '\u64f0', '\u64f1', '\u64f2',
            '\u64f4', '\u64f7', '\u64fa', '\u64fb', '\u64fc', '\u64fe', '\u6504', '\u6506', '\u650f', '\u6514',
            '\u6516', '\u6519', '\u651b', '\u651c', '\u651d', '\u6522', '\u6523', '\u6524', '\u6529', '\u652a',
            '\u652c', '\u6537', '\u654d', '\u6557', '\u6558', '\u656d', '\u6575', '\u6578', '\u657a', '\u6582',
            '\u6583', '\u6595', '\u65ac', '\u65ae', '\u65b2', '\u65b5', '\u65b7', '\u65bc', '\u65c2', '\u6607',
            '\u661a', '\u6642', '\u6649', '\u665d', '\u6688', '\u6689', '\u668e', '\u6698', '\u66a0', '\u66a2',
            '\u66ab', '\u66b1', '\u66c4', '\u66c6', '\u66c7', '\u66c9', '\u66cf', '\u66d6', '\u66e0', '\u66e1',
            '\u66e8', '\u66ec', '\u66f8', '\u6703', '\u6722', '\u6727', '\u6736', '\u6771', '\u67b4', '\u67f5',
            '\u67f9', '\u67fa', '\u67fb', '\u686e', '\u687a', '\u687f', '\u6894', '\u6898', '\u689d', '\u689f',
            '\u68b1', '\u68c3', '\u68c4', '\u68ca', '\u68d6', '\u68d7', '\u68df', '\u68e7', '\u68ec', '\u68f2',
            '\u68f6', '\u6900', '\u690f', '\u6917', '\u694a', '\u6953', '\u6965', '\u6968', '\u696d', '\u6973',
            '\u6975', '\u69a6', '\u69aa', '\u69ae', '\u69bf', '\u69c0', '\u69c3', '\u69cb', '\u69cd', '\u69d1',
            '\u69d3', '\u69d5', '\u69e7', '\u69e8', '\u69e9', '\u69f3', '\u69fc', '\u6a01', '\u6a02', '\u6a05',
            '\u6a10', '\u6a11', '\u6a13', '\u6a19', '\u6a1e', '\u6a23', '\u6a37', '\u6a38', '\u6a39', '\u6a3a',
            '\u6a48', '\u6a4b', '\u6a5c', '\u6a5f', '\u6a62', '\u6a64', '\u6a6b', '\u6a70', '\u6a81', '\u6a89',
            '\u6a94', '\u6a9c', '\u6a9d', '\u6a9f', '\u6aa2', '\u6aa3', '\u6aae', '\u6aaf', '\u6ab3', '\u6ab8',
            '\u6abb', '\u6abe', '\u6ac2', '\u6ac3', '\u6ac8', '\u6ad3', '\u6ada', '\u6adb', '\u6add', '\u6ade',
            '\u6adf', '\u6ae5', '\u6ae7', '\u6ae8', '\u6aea', '\u6aeb', '\u6aec', '\u6af3', '\u6af8', '\u6afa',
            '\u6afb', '\u6b04', '\u6b0a', '\u6b0f', '\u6b11', '\u6b12', '\u6b16', '\u6b1e', '\u6b2c', '\u6b35',
            '\u6b3d', '\u6b4e', '\u6b50', '\u6b57', '\u6b5b', '\u6b5f', '\u6b61', '\u6b72', '\u6b74', '\u6b77',
            '\u6b78', '\u6b7f', '\u6b80', '\u6b98', '\u6b9e', '\u6ba4', '\u6bab', '\u6bad', '\u6bae', '\u6baf',
            '\u6bb2', '\u6bba', '\u6bbc', '\u6bc0', '\u6bc6', '\u6bc9', '\u6bd8', '\u6be7', '\u6bec', '\u6bff',
            '\u6c02', '\u6c08', '\u6c0a', '\u6c0c', '\u6c23', '\u6c2b', '\u6c2c', '\u6c33', '\u6c37', '\u6c39',
            '\u6c3e', '\u6c4e', '\u6c59', '\u6c5a', '\u6c7a', '\u6c8d', '\u6c92', '\u6c96', '\u6cc1', '\u6cdd',
            '\u6d29', '\u6d36', '\u6d79', '\u6d87', '\u6d96', '\u6dbc', '\u6dd2', '\u6dda', '\u6ddb', '\u6de5',
            '\u6de8', '\u6de9', '\u6dea', '\u6df5', '\u6df6', '\u6dfa', '\u6dfc', '\u6e19', '\u6e1b', '\u6e22',
            '\u6e26', '\u6e2c', '\u6e3e', '\u6e4a', '\u6e5e', '\u6e63', '\u6e67', '\u6e6f', '\u6e7b', '\u6e88',
            '\u6e96', '\u6e9d', '\u6eab', '\u6eae', '\u6eb3', '\u6eb7', '\u6ebc', '\u6ec4', '\u6ec5', '\u6ecc',
            '\u6ece', '\u6ed9', '\u6edb', '\u6eec', '\u6eef', '\u6ef2', '\u6ef7', '\u6ef8', '\u6efb', '\u6efe',
            '\u6eff', '\u6f01', '\u6f0a', '\u6f1a', '\u6f22', '\u6f23', '\u6f2c', '\u6f32', '\u6f35', '\u6f38',
            '\u6f3f', '\u6f41', '\u6f44', '\u6f51', '\u6f54', '\u6f59', '\u6f5b', '\u6f5f', '\u6f64', '\u6f6f',
            '\u6f70', '\u6f77', '\u6f7f', '\u6f80', '\u6f81', '\u6f82', '\u6f86', '\u6f87', '\u6f97', '\u6fa0',
            '\u6fa4', '\u6fa6', '\u6fa9', '\u6fae', '\u6fb1', '\u6fb9', '\u6fc1', '\u6fc3', '\u6fd4', '\u6fd5',
            '\u6fd8', '\u6fdb', '\u6fdc', '\u6fdf', '\u6fe4', '\u6feb', '\u6fec', '\u6ff0', '\u6ff1', '\u6ff6',
            '\u6ffa', '\u6ffc', '\u6ffe', '\u7005', '\u7006', '\u7009', '\u700b', '\u700f', '\u7012', '\u7015',
            '\u7018', '\u701d', '\u701f', '\u7020', '\u7026', '\u7027', '\u7028', '\u7030', '\u7032', '\u703e',
            '\u7043', '\u7044', '\u704b', '\u7051', '\u7055', '\u7058', '\u705d', '\u7063', '\u7064', '\u7067',
            '\u7068', '\u7069', '\u707d', '\u70a4', '\u70ba', '\u70cf', '\u70d6', '\u70f4', '\u7121', '\u7146',
            '\u7147', '\u7149', '\u7151', '\u7152', '\u7156', '\u7157', '\u7159', '\u7162', '\u7165', '\u7169',
            '\u716c', '\u7188', '\u7192', '\u7197', '\u71b1', '\u71b2', '\u71be', '\u71c1', '\u71c4', '\u71c8',
            '\u71c9', '\u71d0', '\u71d2', '\u71d9', '\u71dc', '\u71df', '\u71e6', '\u71ec', '\u71ed', '\u71f4',
            '\u71fb', '\u71fc', '\u71fe', '\u71ff', '\u720d', '\u7210', '\u7217', '\u721b', '\u722d', '\u7232',
            '\u723a', '\u723e', '\u723f', '\u7240', '\u7246', '\u724b', '\u724e', '\u7250', '\u7253', '\u7255',
            '\u7258', '\u7260', '\u7274', '\u727d', '\u7282', '\u7287', '\u7296', '\u729b', '\u72a2', '\u72a7',
            '\u72c0', '\u72e5', '\u72f9', '\u72fd', '\u7302', '\u7319', '\u7328', '\u7336', '\u733b', '\u7341',
            '\u7343', '\u7344', '\u7345', '\u734b', '\u734e', '\u7358', '\u7367', '\u7368', '\u736a', '\u736b',
            '\u736e', '\u7370', '\u7372', '\u7375', '\u7377', '\u7378', '\u737a', '\u737b', '\u737c', '\u7380',
            '\u7385', '\u7386', '\u73a8', '\u73ee', '\u73fe', '\u740d', '\u7416', '\u742f', '\u7431', '\u7439',
            '\u743a', '\u743f', '\u7449', '\u744b', '\u7452', '\u7460', '\u7463', '\u7464', '\u7469', '\u746a',
            '\u746f', '\u7472', '\u7489', '\u74a1', '\u74a2', '\u74a3', '\u74a6', '\u74ab', '\u74b0', '\u74b5',
            '\u74bd', '\u74bf', '\u74ca', '\u74cc', '\u74cf', '\u74d4', '\u74da', '\u750c', '\u750e', '\u7515',
            '\u7516', '\u751e', '\u7522', '\u7523', '\u7526', '\u752f', '\u7546', '\u754a', '\u755d', '\u7562',
            '\u7567', '\u756b', '\u7570', '\u7571', '\u7576', '\u7587', '\u7589', '\u758a', '\u758b', '\u758e',
            '\u7598', '\u75d0', '\u75d9', '\u75e0', '\u75f3', '\u75fa', '\u75fe', '\u7602', '\u7609', '\u760b',
            '\u760d', '\u7613', '\u7616', '\u761e', '\u7621', '\u7627', '\u762e', '\u763a', '\u763b', '\u7642',
            '\u7644', '\u7645', '\u7646', '\u7647', '\u7649', '\u7652', '\u7658', '\u765f', '\u7661', '\u7662',
            '\u7664', '\u7665', '\u7667', '\u7669', '\u766c', '\u766d', '\u766e', '\u7670', '\u7671', '\u7672',
            '\u767c', '\u7681', '\u7699', '\u769a', '\u769c', '\u76b0', '\u76b7', '\u76b8', '\u76ba', '\u76c3',
            '\u76c7', '\u76cb', '\u76cc', '\u76dc', '\u76de', '\u76e1', '\u76e3', '\u76e4', '\u76e7', '\u76ea',
            '\u770e', '\u7721', '\u7725', '\u773e', '\u774f', '\u775c', '\u775e', '\u7787', '\u7796', '\u7798',
            '\u779e', '\u77bc', '\u77c1', '\u77c7', '\u77d3', '\u77d9', '\u77da', '\u77ef', '\u77f4', '\u77fd',
            '\u7826', '\u7832', '\u7843', '\u785c', '\u7864', '\u7868', '\u786f', '\u7876', '\u78a9', '\u78aa',
            '\u78ad', '\u78b8', '\u78ba', '\u78bc', '\u78d0', '\u78d1', '\u78da', '\u78e3', '\u78e7', '\u78eb',
            '\u78ef', '\u78fd', '\u7904', '\u790e', '\u7919', '\u7926', '\u792a', '\u792b', '\u792c', '\u792e',
            '\u7931', '\u7950', '\u7951', '\u7955', '\u797f', '\u798d', '\u798e', '\u7995', '\u79a6', '\u79a9',
            '\u79aa', '\u79ae', '\u79b0', '\u79b1', '\u79bf', '\u79c8', '\u79cc', '\u7a05', '\u7a08', '\u7a1c',
            '\u7a1f', '\u7a2d', '\u7a2e', '\u7a31', '\u7a3a', '\u7a40', '\u7a45', '\u7a49', '\u7a4c', '\u7a4d',
            '\u7a4e', '\u7a60', '\u7a61', '\u7a62', '\u7a68', '\u7a69', '\u7a6b', '\u7a6d', '\u7a7d', '\u7aa9',
            '\u7aaa', '\u7aae', '\u7aaf', '\u7ab0', '\u7ab6', '\u7aba', '\u7ac4', '\u7ac5', '\u7ac7', '\u7ac8',
            '\u7aca', '\u7ada', '\u7add', '\u7ae2', '\u7aea', '\u7af6', '\u7b46', '\u7b4d', '\u7b5e', '\u7b66',
            '\u7b67', '\u7b69', '\u7b6f', '\u7b74', '\u7b87', '\u7b8b', '\u7b8f', '\u7b92', '\u7ba0', '\u7bc0',
            '\u7bc4', '\u7bc9', '\u7bcb', '\u7bdb', '\u7be0', '\u7be4', '\u7be9', '\u7bf3', '\u7bf9', '\u7c00',
            '\u7c0d', '\u7c11', '\u7c12', '\u7c1e', '\u7c21', '\u7c23', '\u7c2b', '\u7c2e', '\u7c37', '\u7c39',
            '\u7c3d', '\u7c3e', '\u7c43', '\u7c4c', '\u7c50', '\u7c59', '\u7c5c', '\u7c5f', '\u7c60', '\u7c62',
            '\u7c64', '\u7c65', '\u7c69', '\u7c6a', '\u7c6c', '\u7c6e', '\u7c72', '\u7ca6', '\u7ca7', '\u7cac',
            '\u7cb0', '\u7cb5', '\u7cba', '\u7cc9', '\u7cdd', '\u7cde', '\u7ce2', '\u7ce7', '\u7cf0', '\u7cf2',
            '\u7cf4', '\u7cf6', '\u7cf8', '\u7cfa', '\u7cfe', '\u7d00', '\u7d02', '\u7d04', '\u7d05', '\u7d06',
            '\u7d07', '\u7d08', '\u7d09', '\u7d0b', '\u7d0d', '\u7d10', '\u7d13', '\u7d14', '\u7d15', '\u7d16',
            '\u7d17', '\u7d18', '\u7d19', '\u7d1a', '\u7d1b', '\u7d1c', '\u7d1d', '\u7d21', '\u7d25', '\u7d2c',
            '\u7d2e', '\u7d30', '\u7d31', '\u7d32', '\u7d33', '\u7d35', '\u7d39', '\u7d3a', '\u7d3c', '\u7d3f',
            '\u7d40', '\u7d42', '\u7d43', '\u7d44', '\u7d46', '\u7d4d', '\u7d4e', '\u7d4f', '\u7d50', '\u7d55',
            '\u7d5b', '\u7d5d', '\u7d5e', '\u7d61', '\u7d62', '\u7d66', '\u7d68', '\u7d70', '\u7d71', '\u7d72',
            '\u7d73', '\u7d79', '\u7d81', '\u7d83', '\u7d86', '\u7d88', '\u7d89', '\u7d8c', '\u7d8f', '\u7d91',
            '\u7d93', '\u7d9c', '\u7d9e', '\u7da0', '\u7da2', '\u7da3', '\u7dab', '\u7dac', '\u7dad', '\u7daf',
            '\u7db0', '\u7db1', '\u7db2', '\u7db3', '\u7db4', '\u7db5', '\u7db8', '\u7db9', '\u7dba', '\u7dbb',
            '\u7dbd', '\u7dbe', '\u7dbf', '\u7dc4', '\u7dc7', '\u7dca', '\u7dcb', '\u7dcd', '\u7dd0', '\u7dd2',
            '\u7dd3', '\u7dd4', '\u7dd7', '\u7dd8', '\u7dd9', '\u7dda', '\u7ddc', '\u7ddd', '\u7dde', '\u7de0',
            '\u7de1', '\u7de3', '\u7de4', '\u7de5', '\u7de6', '\u7de8', '\u7de9', '\u7dec', '\u7def', '\u7df1',
            '\u7df2', '\u7df4', '\u7df6', '\u7df9', '\u7dfb', '\u7dfc', '\u7e02', '\u7e08', '\u7e09', '\u7e0a',
            '\u7e0b', '\u7e10', '\u7e11', '\u7e15', '\u7e17', '\u7e1a', '\u7e1b', '\u7e1d', '\u7e1e', '\u7e1f',
            '\u7e23', '\u7e27', '\u7e2b', '\u7e2d', '\u7e2e', '\u7e2f', '\u7e31', '\u7e32', '\u7e34', '\u7e35',
            '\u7e36', '\u7e37', '\u7e39', '\u7e3d', '\u7e3e', '\u7e43', '\u7e45', '\u7e46', '\u7e48', '\u7e52',
            '\u7e54', '\u7e55', '\u7e56', '\u7e59', '\u7e5a', '\u7e5e', '\u7e61', '\u7e62', '\u7e66', '\u7e69',
            '\u7e6a', '\u7e6b', '\u7e6d', '\u7e6e', '\u7e6f', '\u7e70', '\u7e73', '\u7e79', '\u7e7c', '\u7e7d',
            '\u7e7e', '\u7e87', '\u7e88', '\u7e8a', '\u7e8c', '\u7e8d', '\u7e8f', '\u7e93', '\u7e96', '\u7e98',
            '\u7e9c', '\u7f3d', '\u7f3e', '\u7f47', '\u7f48', '\u7f4b', '\u7f4c', '\u7f4e', '\u7f4f', '\u7f70',
            '\u7f75', '\u7f77', '\u7f78', '\u7f85', '\u7f86', '\u7f88', '\u7f8b', '\u7f97', '\u7fa2', '\u7fa3',
            '\u7fa5', '\u7fa8', '\u7fa9', '\u7fb6', '\u7fd2', '\u7fe6', '\u7feb', '\u7fec', '\u7ff6', '\u7ff9',
            '\u7ffa', '\u7ffd', '\u8011', '\u8021', '\u802c', '\u802e', '\u8056', '\u805e', '\u806f', '\u8070',
            '\u8072', '\u8073', '\u8075', '\u8076', '\u8077', '\u8079', '\u807c', '\u807d', '\u807e', '\u8085',
            '\u808e', '\u8090', '\u8103', '\u8105', '\u8107', '\u8108', '\u8117', '\u811b', '\u8123', '\u8129',
            '\u812b', '\u8139', '\u814e', '\u8156', '\u8161', '\u8166', '\u816b', '\u8173', '\u8178', '\u8181',
            '\u8183', '\u8193', '\u8195', '\u819a', '\u81a0', '\u81a9', '\u81bd', '\u81be', '\u81bf', '\u81c8',
            '\u81c9', '\u81cb', '\u81cd', '\u81cf', '\u81d2', '\u81d5', '\u81d8', '\u81d9', '\u81da', '\u81dd',
            '\u81df', '\u81e0', '\u81e2', '\u81e5', '\u81e8', '\u81ef', '\u81fa', '\u8207', '\u8208', '\u8209',
            '\u820a', '\u8216', '\u8218', '\u8255', '\u8259', '\u8262', '\u8263', '\u8264', '\u8266', '\u826a',
            '\u826b', '\u8271', '\u8277', '\u8278', '\u82b2', '\u82bb', '\u82e7', '\u8332', '\u834a', '\u834d',
            '\u838a', '\u8396', '\u83a2', '\u83a7', '\u83ef', '\u83f0', '\u83f4', '\u83f8', '\u8407', '\u840a',
            '\u842c', '\u8432', '\u8435', '\u8449', '\u8452', '\u8457', '\u8460', '\u8464', '\u8466', '\u846f',
            '\u8477', '\u8490', '\u8493', '\u8494', '\u849e', '\u84bc', '\u84c0', '\u84c6', '\u84cb', '\u84e1',
            '\u84e7', '\u84ee', '\u84ef', '\u84f4', '\u84fd', '\u8506', '\u8514', '\u8515', '\u851e', '\u8523',
            '\u8525', '\u8526', '\u852d', '\u8534', '\u853e', '\u8541', '\u8546', '\u854b', '\u854e', '\u8552',
            '\u8553', '\u8555', '\u8558', '\u855a', '\u8562', '\u8569', '\u856a', '\u856d', '\u8577', '\u857f',
            '\u8588', '\u858a', '\u858c', '\u8591', '\u8594', '\u8598', '\u8599', '\u859f', '\u85a6', '\u85a9',
            '\u85b0', '\u85ba', '\u85c1', '\u85cd', '\u85ce', '\u85dd', '\u85e5', '\u85ea', '\u85f6', '\u85f7',
            '\u85f9', '\u85fa', '\u85fc', '\u8600', '\u8602', '\u8604', '\u8606', '\u8607', '\u860a', '\u860b',
            '\u8610', '\u8613', '\u861a', '\u861e', '\u8622', '\u8624', '\u862d', '\u863a', '\u863f', '\u8655',
            '\u8656', '\u865b', '\u865c', '\u865f', '\u8667', '\u866f', '\u8675', '\u86fa', '\u86fb', '\u8706',
            '\u870b', '\u8716', '\u8755', '\u875f', '\u8766', '\u8768', '\u876f', '\u8773', '\u8778', '\u8784',
            '\u878e', '\u8798', '\u879e', '\u87a1', '\u87a2', '\u87bb', '\u87bf', '\u87c1', '\u87c4', '\u87c7',
            '\u87c8', '\u87ce', '\u87e3', '\u87ec', '\u87ef', '\u87f2', '\u87f6', '\u87fb', '\u8805', '\u8806',
            '\u880d', '\u880f', '\u8810', '\u8811', '\u8814', '\u881f', '\u8823', '\u8828', '\u8831', '\u8836',
            '\u883b', '\u8846', '\u8847', '\u884a', '\u8853', '\u8855', '\u8856', '\u885a', '\u885b', '\u885d',
            '\u885e', '\u8879', '\u887a', '\u889e', '\u88a0', '\u88b4', '\u88b5', '\u88b7', '\u88ca', '\u88cc',
            '\u88cf', '\u88dc', '\u88dd', '\u88e0', '\u88e1', '\u88e6', '\u88fd', '\u8907', '\u890c', '\u8918',
            '\u892d', '\u8932', '\u8933', '\u8938', '\u893b', '\u8946', '\u8947', '\u894d', '\u894f', '\u8956',
            '\u895d', '\u8960', '\u8962', '\u8964', '\u896a', '\u896f', '\u8972', '\u8974', '\u8987', '\u8988',
            '\u898a', '\u898b', '\u898e', '\u898f', '\u8993', '\u8994', '\u8996', '\u8998', '\u899c', '\u89a1',
            '\u89a5', '\u89a6', '\u89a9', '\u89aa', '\u89ac', '\u89af', '\u89b0', '\u89b2', '\u89b7', '\u89ba',
            '\u89bb', '\u89bd', '\u89bf', '\u89c0', '\u89d4', '\u89d5', '\u89dd', '\u89f4', '\u89f6', '\u89f8',
            '\u8a01', '\u8a02', '\u8a03', '\u8a08', '\u8a0a', '\u8a0c', '\u8a0e', '\u8a0f', '\u8a10', '\u8a12',
            '\u8a13', '\u8a15', '\u8a16', '\u8a17', '\u8a18', '\u8a1b', '\u8a1d', '\u8a1f', '\u8a22', '\u8a23',
            '\u8a25', '\u8a26', '\u8a29', '\u8a2a', '\u8a2d', '\u8a31', '\u8a34', '\u8a36', '\u8a3a', '\u8a3b',
            '\u8a3c', '\u8a41', '\u8a46', '\u8a4e', '\u8a50', '\u8a52', '\u8a54', '\u8a55', '\u8a56', '\u8a57',
            '\u8a58', '\u8a5b', '\u8a5e', '\u8a60', '\u8a61', '\u8a62', '\u8a63', '\u8a66', '\u8a67', '\u8a69',
            '\u8a6b', '\u8a6c', '\u8a6d', '\u8a6e', '\u8a70', '\u8a71', '\u8a72', '\u8a73', '\u8a75', '\u8a76',
            '\u8a7c', '\u8a7e', '\u8a7f', '\u8a84', '\u8a85', '\u8a86', '\u8a87', '\u8a8c', '\u8a8d', '\u8a91',
            '\u8a92', '\u8a95', '\u8a96', '\u8a98', '\u8a9a', '\u8a9e', '\u8aa0', '\u8aa1', '\u8aa3', '\u8aa4',
            '\u8aa5', '\u8aa6', '\u8aa8', '\u8aaa', '\u8aac', '\u8ab0', '\u8ab2', '\u8ab6', '\u8ab9', '\u8abc',
            '\u8abf', '\u8ac2', '\u8ac4', '\u8ac7', '\u8ac9', '\u8acb', '\u8acd', '\u8acf', '\u8ad0', '\u8ad1',
            '\u8ad2', '\u8ad6', '\u8ad7', '\u8ad9', '\u8adb', '\u8adc', '\u8add', '\u8ade', '\u8ae0', '\u8ae1',
            '\u8ae2', '\u8ae4', '\u8ae6', '\u8ae7', '\u8aeb', '\u8aed', '\u8aee', '\u8af1', '\u8af3', '\u8af6',
            '\u8af7', '\u8af8', '\u8afa', '\u8afc', '\u8afe', '\u8b00', '\u8b01', '\u8b02', '\u8b04', '\u8b05',
            '\u8b0a', '\u8b0c', '\u8b0e', '\u8b10', '\u8b14', '\u8b16', '\u8b17', '\u8b19', '\u8b1a', '\u8b1b',
            '\u8b1d', '\u8b20', '\u8b28', '\u8b29', '\u8b2b', '\u8b2c', '\u8b33', '\u8b39', '\u8b3c', '\u8b3e',
            '\u8b41', '\u8b46', '\u8b49', '\u8b4c', '\u8b4e', '\u8b4f', '\u8b54', '\u8b56', '\u8b58', '\u8b59',
            '\u8b5a', '\u8b5c', '\u8b5f', '\u8b6b', '\u8b6d', '\u8b6f', '\u8b70', '\u8b74', '\u8b77', '\u8b78',
            '\u8b7d', '\u8b7e', '\u8b80', '\u8b81', '\u8b85', '\u8b8a', '\u8b8b', '\u8b8c', '\u8b8e', '\u8b90',
            '\u8b92', '\u8b93', '\u8b95', '\u8b96', '\u8b99', '\u8b9a', '\u8b9b', '\u8b9c', '\u8b9e', '\u8c3f',
            '\u8c48', '\u8c4e', '\u8c50', '\u8c53', '\u8c54', '\u8c6c', '\u8c76', '\u8c8d', '\u8c93', '\u8c9b',
            '\u8c9d', '\u8c9e', '\u8c9f', '\u8ca0', '\u8ca1', '\u8ca2', '\u8ca7', '\u8ca8', '\u8ca9', '\u8caa',
            '\u8cab', '\u8cac', '\u8caf', '\u8cb0', '\u8cb2', '\u8cb3', '\u8cb4', '\u8cb6', '\u8cb7', '\u8cb8',
            '\u8cba', '\u8cbb', '\u8cbc', '\u8cbd', '\u8cbf', '\u8cc0', '\u8cc1', '\u8cc2', '\u8cc3', '\u8cc4',
            '\u8cc5', '\u8cc7', '\u8cc8', '\u8cc9', '\u8cca', '\u8ccd', '\u8cd1', '\u8cd2', '\u8cd3', '\u8cd4',
            '\u8cd5', '\u8cd9', '\u8cda', '\u8cdb', '\u8cdc', '\u8cde', '\u8ce0', '\u8ce1', '\u8ce2', '\u8ce3',
            '\u8ce4', '\u8ce6', '\u8ce7', '\u8cea', '\u8ceb', '\u8cec', '\u8ced', '\u8cee', '\u8cf4', '\u8cf5',
            '\u8cf8', '\u8cfa', '\u8cfb', '\u8cfc', '\u8cfd', '\u8cfe', '\u8d04', '\u8d05', '\u8d07', '\u8d08',
            '\u8d0a', '\u8d0b', '\u8d0d', '\u8d0f', '\u8d10', '\u8d11', '\u8d13', '\u8d14', '\u8d16', '\u8d17',
            '\u8d1b', '\u8d1c', '\u8d6c', '\u8d82', '\u8d95', '\u8d99', '\u8da8', '\u8db2', '\u8de1', '\u8de5',
            '\u8df4', '\u8dfc', '\u8e01', '\u8e10', '\u8e21', '\u8e2b', '\u8e30', '\u8e34', '\u8e4c', '\u8e4f',
            '\u8e55', '\u8e5a', '\u8e5f', '\u8e60', '\u8e63', '\u8e64', '\u8e67', '\u8e75', '\u8e7a', '\u8e7b',
            '\u8e82', '\u8e89', '\u8e8a', '\u8e8b', '\u8e8d', '\u8e91', '\u8e92', '\u8e93', '\u8e95', '\u8e9a',
            '\u8ea1', '\u8ea5', '\u8ea6', '\u8eaa', '\u8eb0', '\u8eb3', '\u8eb6', '\u8ec0', '\u8ec3', '\u8eca',
            '\u8ecb', '\u8ecc', '\u8ecd', '\u8ed1', '\u8ed2', '\u8ed4', '\u8edb', '\u8edf', '\u8ee4', '\u8eeb',
            '\u8ef2', '\u8ef8', '\u8ef9', '\u8efa', '\u8efb', '\u8efc', '\u8efe', '\u8f03', '\u8f05', '\u8f07',
            '\u8f08', '\u8f09', '\u8f0a', '\u8f12', '\u8f13', '\u8f14', '\u8f15', '\u8f19', '\u8f1b', '\u8f1c',
            '\u8f1d', '\u8f1e', '\u8f1f', '\u8f25', '\u8f26', '\u8f29', '\u8f2a', '\u8f2c', '\u8f2d', '\u8f2f',
            '\u8f33', '\u8f38', '\u8f3b', '\u8f3c', '\u8f3e', '\u8f3f', '\u8f40', '\u8f42', '\u8f44', '\u8f45',
            '\u8f46', '\u8f49', '\u8f4d', '\u8f4e', '\u8f54', '\u8f5f', '\u8f61', '\u8f62', '\u8f64', '\u8fa0',
            '\u8fa2', '\u8fa4', '\u8fa6', '\u8fad', '\u8fae', '\u8faf', '\u8fb2', '\u8fb3', '\u8fc6', '\u8ff4',
            '\u8ffa', '\u8ffb', '\u9008', '\u9015', '\u9019', '\u9023', '\u9029', '\u9031', '\u9032', '\u9049',
            '\u904a', '\u904b', '\u904e', '\u9054', '\u9055', '\u9059', '\u905c', '\u905d', '\u905e', '\u9060',
            '\u9061', '\u9069', '\u906f', '\u9072', '\u9076', '\u9077', '\u9078', '\u907a', '\u907c', '\u9081',
            '\u9084', '\u9087', '\u908a', '\u908f', '\u9090', '\u90c3', '\u90df', '\u90e4', '\u90f5', '\u9106',
            '\u9109', '\u9112', '\u9114', '\u9115', '\u9116', '\u9118', '\u9127', '\u912d', '\u9130', '\u9132',
            '\u9134', '\u9136', '\u913a', '\u9148', '\u9156', '\u9167', '\u9183', '\u9186', '\u9195', '\u9196',
            '\u919c', '\u919e', '\u91ab', '\u91ac', '\u91b1', '\u91bb', '\u91bc', '\u91c0', '\u91c1', '\u91c3',
            '\u91c5', '\u91cb', '\u91d0', '\u91d3', '\u91d4', '\u91d5', '\u91d7', '\u91d8', '\u91d9', '\u91dd',
            '\u91e3', '\u91e4', '\u91e6', '\u91e7', '\u91e9', '\u91ec', '\u91f5', '\u91f7', '\u91f9', '\u91fa',
            '\u9200', '\u9201', '\u9203', '\u9204', '\u9205', '\u9206', '\u9208', '\u9209', '\u920d', '\u920e',
            '\u9210', '\u9211', '\u9212', '\u9214', '\u9215', '\u921e', '\u9221', '\u9223', '\u9225', '\u9226',
            '\u9227', '\u922e', '\u9230', '\u9233', '\u9234', '\u9237', '\u9238', '\u9239', '\u923a', '\u923d',
            '\u923e', '\u923f', '\u9240', '\u9244', '\u9245', '\u9246', '\u9248', '\u9249', '\u924b', '\u924d',
            '\u9251', '\u9255', '\u9257', '\u925a', '\u925b', '\u925e', '\u9262', '\u9264', '\u9266', '\u926c',
            '\u926d', '\u9276', '\u9278', '\u927a', '\u927b', '\u927f', '\u9280', '\u9283', '\u9285', '\u928d',
            '\u9291', '\u9293', '\u9295', '\u9296', '\u9298', '\u929a', '\u929b', '\u929c', '\u92a0', '\u92a3',
            '\u92a5', '\u92a6', '\u92a8', '\u92a9', '\u92aa', '\u92ab', '\u92ac', '\u92b1', '\u92b2', '\u92b3',
            '\u92b7', '\u92b9', '\u92bb', '\u92bc', '\u92c1', '\u92c3', '\u92c5', '\u92c7', '\u92cc', '\u92cf',
            '\u92d2', '\u92d9', '\u92dc', '\u92dd', '\u92df', '\u92e3', '\u92e4', '\u92e5', '\u92e6', '\u92e8',
            '\u92e9', '\u92ea', '\u92ee', '\u92ef', '\u92f0', '\u92f1', '\u92f6', '\u92f8', '\u92fb', '\u92fc',
            '\u9301', '\u9304', '\u9306', '\u9307', '\u9308', '\u930f', '\u9310', '\u9312', '\u9315', '\u9318',
            '\u9319', '\u931a', '\u931b', '\u931f', '\u9320', '\u9321', '\u9322', '\u9326', '\u9328', '\u9329',
            '\u932b', '\u932e', '\u932f', '\u9333', '\u9336', '\u9338', '\u9340', '\u9341', '\u9343', '\u9346',
            '\u9347', '\u9348', '\u934a', '\u934b', '\u934d', '\u9354', '\u9358', '\u935a', '\u935b', '\u9360',
            '\u9364', '\u9365', '\u9369', '\u936b', '\u936c', '\u9370', '\u9373', '\u9375', '\u9376', '\u937a',
            '\u937c', '\u937e', '\u9382', '\u9384', '\u9387', '\u938a', '\u938b', '\u938c', '\u9394', '\u9396',
            '\u9397', '\u9398', '\u939a', '\u939b', '\u93a1', '\u93a2', '\u93a3', '\u93a6', '\u93a7', '\u93a9',
            '\u93aa', '\u93ac', '\u93ae', '\u93b0', '\u93b2', '\u93b3', '\u93b5', '\u93b8', '\u93bf', '\u93c3',
            '\u93c7', '\u93c8', '\u93cc', '\u93cd', '\u93d0', '\u93d1', '\u93d7', '\u93d8', '\u93da', '\u93dc',
            '\u93dd', '\u93de', '\u93df', '\u93e1', '\u93e2', '\u93e4', '\u93e8', '\u93f0', '\u93f5', '\u93f7',
            '\u93f9', '\u93fd', '\u9403', '\u940b', '\u9410', '\u9412', '\u9413', '\u9414', '\u9418', '\u9419',
            '\u941d', '\u9420', '\u9426', '\u9427', '\u9428', '\u942b', '\u942e', '\u9432', '\u9433', '\u9435',
            '\u9436', '\u9438', '\u943a', '\u943f', '\u9444', '\u944a', '\u944c', '\u9451', '\u9452', '\u9454',
            '\u9455', '\u945a', '\u945b', '\u945e', '\u9460', '\u9463', '\u9464', '\u9465', '\u946a', '\u946d',
            '\u9470', '\u9471', '\u9472', '\u9475', '\u9477', '\u9479', '\u947c', '\u947d', '\u947e', '\u947f',
            '\u9481', '\u9482', '\u949c', '\u955f', '\u9577', '\u9580', '\u9582', '\u9583', '\u9586', '\u9588',
            '\u9589', '\u958b', '\u958c', '\u958e', '\u958f', '\u9591', '\u9592', '\u9593', '\u9594', '\u9598',
            '\u9599', '\u95a1', '\u95a2', '\u95a3', '\u95a4', '\u95a5', '\u95a8', '\u95a9', '\u95ab', '\u95ac',
            '\u95ad', '\u95b1', '\u95b2', '\u95b6', '\u95b9', '\u95bb', '\u95bc', '\u95bd', '\u95be', '\u95bf',
            '\u95c3', '\u95c6', '\u95c7', '\u95c8', '\u95ca', '\u95cb', '\u95cc', '\u95cd', '\u95d0', '\u95d2',
            '\u95d3', '\u95d4', '\u95d5', '\u95d6', '\u95d8', '\u95da', '\u95dc', '\u95de', '\u95e0', '\u95e1',
            '\u95e2', '\u95e4', '\u95e5', '\u9628', '\u962c', '\u962f', '\u9657', '\u9658', '\u965d', '\u965e',
            '\u9663', '\u9670', '\u9673', '\u9678', '\u967b', '\u967d', '\u9682', '\u9684', '\u9689', '\u968a',
            '\u968e', '\u9695', '\u9696', '\u969b', '\u96a3', '\u96a8', '\u96aa', '\u96b1', '\u96b4', '\u96b7',
            '\u96b8', '\u96bb', '\u96cb', '\u96d6', '\u96d9', '\u96db', '\u96dc', '\u96dd', '\u96de', '\u96e2',
            '\u96e3', '\u96f0', '\u96f2', '\u96fb', '\u9711', '\u971b', '\u9724', '\u9727', '\u973d', '\u9742',
            '\u9744', '\u9746', '\u9748', '\u9749', '\u975a', '\u975c', '\u9763', '\u9766', '\u9768', '\u976d',
            '\u9771', '\u9780', '\u9789', '\u978c', '\u978f', '\u97a6', '\u97b5', '\u97bd', '\u97be', '\u97c1',
            '\u97c3', '\u97c6', '\u97c8', '\u97c9', '\u97cb', '\u97cc', '\u97cd', '\u97d3', '\u97d9', '\u97dc',
            '\u97dd', '\u97de', '\u97e4', '\u97ee', '\u97fb', '\u97ff', '\u9801', '\u9802', '\u9803', '\u9805',
            '\u9806', '\u9807', '\u9808', '\u980a', '\u980c', '\u980e', '\u980f', '\u9810', '\u9811', '\u9812',
            '\u9813', '\u9817', '\u9818', '\u981c', '\u981f', '\u9821', '\u9824', '\u9826', '\u982b', '\u982d',
            '\u982e', '\u9830', '\u9832', '\u9834', '\u9837', '\u9838', '\u9839', '\u983b', '\u983d', '\u9842',
            '\u9846', '\u984b', '\u984c', '\u984d', '\u984e', '\u984f', '\u9852', '\u9853', '\u9854', '\u9858',
            '\u9859', '\u985b', '\u985e', '\u9862', '\u9865', '\u9866', '\u9867', '\u986b', '\u986c', '\u986f',
            '\u9870', '\u9871', '\u9873', '\u9874', '\u98a8', '\u98ad', '\u98ae', '\u98af', '\u98b1', '\u98b3',
            '\u98b6', '\u98b8', '\u98ba', '\u98bb', '\u98bc', '\u98bf', '\u98c0', '\u98c3', '\u98c4', '\u98c6',
            '\u98c7', '\u98c8', '\u98db', '\u98dc', '\u98e2', '\u98e3', '\u98e4', '\u98e5', '\u98e9', '\u98ea',
            '\u98eb', '\u98ed', '\u98ef', '\u98f1', '\u98f2', '\u98f4', '\u98fc', '\u98fd', '\u98fe', '\u98ff',
            '\u9901', '\u9903', '\u9904', '\u9905', '\u9908', '\u9909', '\u990a', '\u990c', '\u990e', '\u990f',
            '\u9911', '\u9912', '\u9913', '\u9915', '\u9916', '\u9918', '\u991a', '\u991b', '\u991c', '\u991e',
            '\u9921', '\u9927', '\u9928', '\u992c', '\u9931', '\u9933', '\u9935', '\u9936', '\u9937', '\u9939',
            '\u993a', '\u993b', '\u993c', '\u993d', '\u993e', '\u993f', '\u9941', '\u9943', '\u9945', '\u9948',
            '\u9949', '\u994a', '\u994b', '\u994c', '\u994d', '\u9951', '\u9952', '\u9957', '\u995c', '\u995d',
            '\u995e', '\u995f', '\u9962', '\u99ac', '\u99ad', '\u99ae', '\u99b1', '\u99b3', '\u99b4', '\u99b9',
            '\u99c1', '\u99c4', '\u99c8', '\u99d0', '\u99d1', '\u99d2', '\u99d4', '\u99d5', '\u99d8', '\u99d9',
            '\u99db', '\u99dd', '\u99de', '\u99df', '\u99e1', '\u99e2', '\u99ed', '\u99ee', '\u99f0', '\u99f1',
            '\u99f8', '\u99ff', '\u9a01', '\u9a02', '\u9a05', '\u9a0c', '\u9a0d', '\u9a0e', '\u9a0f', '\u9a10',
            '\u9a16', '\u9a17', '\u9a19', '\u9a23', '\u9a24', '\u9a2b', '\u9a2d', '\u9a2e', '\u9a30', '\u9a36',
            '\u9a37', '\u9a38', '\u9a3e', '\u9a40', '\u9a41', '\u9a42', '\u9a43', '\u9a44', '\u9a45', '\u9a4a',
            '\u9a4c', '\u9a4d', '\u9a4f', '\u9a55', '\u9a57', '\u9a58', '\u9a5a', '\u9a5b', '\u9a5f', '\u9a62',
            '\u9a64', '\u9a65', '\u9a66', '\u9a69', '\u9a6a', '\u9a6b', '\u9abc', '\u9abd', '\u9abe', '\u9acf',
            '\u9ad2', '\u9ad4', '\u9ad5', '\u9ad6', '\u9ae3', '\u9ae9', '\u9aee', '\u9b00', '\u9b01', '\u9b06',
            '\u9b09', '\u9b0d', '\u9b1a', '\u9b22', '\u9b25', '\u9b26', '\u9b27', '\u9b28', '\u9b29', '\u9b2d',
            '\u9b2e', '\u9b30', '\u9b31', '\u9b4e', '\u9b58', '\u9b5a', '\u9b5b', '\u9b62', '\u9b68', '\u9b6f',
            '\u9b74', '\u9b77', '\u9b7a', '\u9b81', '\u9b83', '\u9b8a', '\u9b8b', '\u9b8c', '\u9b8d', '\u9b8e',
            '\u9b90', '\u9b91', '\u9b92', '\u9b93', '\u9b9a', '\u9b9c', '\u9b9e', '\u9ba6', '\u9baa', '\u9bab',
            '\u9bad', '\u9bae', '\u9bb3', '\u9bb6', '\u9bb7', '\u9bba', '\u9bc0', '\u9bc1', '\u9bc7', '\u9bc9',
            '\u9bca', '\u9bd2', '\u9bd4', '\u9bd5', '\u9bd6', '\u9bd7', '\u9bdb', '\u9bdd', '\u9be1', '\u9be2',
            '\u9be4', '\u9be7', '\u9be8', '\u9bea', '\u9beb', '\u9bf0', '\u9bf4', '\u9bf5', '\u9bf7', '\u9bfd',
            '\u9bff', '\u9c01', '\u9c02', '\u9c03', '\u9c08', '\u9c09', '\u9c0c', '\u9c0d', '\u9c0f', '\u9c10',
            '\u9c12', '\u9c13', '\u9c1b', '\u9c1c', '\u9c1f', '\u9c20', '\u9c23', '\u9c25', '\u9c28', '\u9c29',
            '\u9c2d', '\u9c2e', '\u9c31', '\u9c32', '\u9c33', '\u9c35', '\u9c37', '\u9c39', '\u9c3a', '\u9c3b',
            '\u9c3c', '\u9c3e', '\u9c42', '\u9c45', '\u9c48', '\u9c49', '\u9c52', '\u9c53', '\u9c54', '\u9c56',
            '\u9c57', '\u9c58', '\u9c5d', '\u9c5f', '\u9c60', '\u9c63', '\u9c64', '\u9c67', '\u9c68', '\u9c6d',
            '\u9c6f', '\u9c77', '\u9c78', '\u9c7a', '\u9ce5', '\u9ce7', '\u9ce9', '\u9cf2', '\u9cf3', '\u9cf4',
            '\u9cf6', '\u9d06', '\u9d07', '\u9d08', '\u9d09', '\u9d12', '\u9d15', '\u9d1b', '\u9d1d', '\u9d1e',
            '\u9d1f', '\u9d23', '\u9d26', '\u9d28', '\u9d2c', '\u9d2f', '\u9d30', '\u9d34', '\u9d3b', '\u9d3f',
            '\u9d42', '\u9d43', '\u9d50', '\u9d51', '\u9d52', '\u9d53', '\u9d5c', '\u9d5d', '\u9d5e', '\u9d60',
            '\u9d61', '\u9d6a', '\u9d6c', '\u9d6e', '\u9d6f', '\u9d70', '\u9d72', '\u9d76', '\u9d77', '\u9d7e',
            '\u9d87', '\u9d89', '\u9d8a', '\u9d93', '\u9d96', '\u9d98', '\u9d9a', '\u9da1', '\u9da4', '\u9da5',
            '\u9da9', '\u9dac', '\u9daf', '\u9db2', '\u9db4', '\u9db9', '\u9dba', '\u9dbb', '\u9dbc', '\u9dbf',
            '\u9dc0', '\u9dc1', '\u9dc2', '\u9dc4', '\u9dca', '\u9dd3', '\u9dd6', '\u9dd7', '\u9dd9', '\u9dda',
            '\u9de5', '\u9de6', '\u9deb', '\u9def', '\u9df0', '\u9df2', '\u9df3', '\u9df4', '\u9df8', '\u9df9',
            '\u9dfa', '\u9dfc', '\u9e07', '\u9e0c', '\u9e0e', '\u9e0f', '\u9e15', '\u9e18', '\u9e1a', '\u9e1b',
            '\u9e1d', '\u9e1e', '\u9e75', '\u9e79', '\u9e7a', '\u9e7b', '\u9e7c', '\u9e7d', '\u9e85', '\u9e90',
            '\u9e97', '\u9e9e', '\u9ea4', '\u9ea5', '\u9ea9', '\u9eaa', '\u9eaf', '\u9eb4', '\u9eb5', '\u9ebc',
            '\u9ebd', '\u9ec3', '\u9ecc', '\u9ecf', '\u9ede', '\u9ee8', '\u9ef2', '\u9ef4', '\u9ef6', '\u9ef7',
            '\u9efd', '\u9eff', '\u9f02', '\u9f03', '\u9f07', '\u9f08', '\u9f09', '\u9f15', '\u9f34', '\u9f47',
            '\u9f4a', '\u9f4b', '\u9f4e', '\u9f4f', '\u9f52', '\u9f54', '\u9f55', '\u9f57', '\u9f59', '\u9f5c',
            '\u9f5f', '\u9f60', '\u9f61', '\u9f63', '\u9f66', '\u9f67', '\u9f6a', '\u9f6c', '\u9f72', '\u9f76',
            '\u9f77', '\u9f8d', '\u9f90', '\u9f94', '\u9f95', '\u9f9c'};

    /**
     * Targets parallel to ZH_CHAR_MAP_FROM: entry i replaces key i, so both arrays must have the
     * same length, and both should be regenerated together with main's 'c' mode, whose TreeMap
     * keeps the keys sorted. Targets may repeat when several keys share one replacement, and some
     * targets are themselves keys; lookups never chain, so such a target stays as is. The "^" code
     * stores no table, so editing either array changes the lemma of every word already encoded
     * with that code, and changes which codes getCode picks.
     */
    private static final char ZH_CHR_MAP_TO[] = {'\u4e22', '\u5e76', '\u4e7e', '\u5e72', '\u4e7e', '\u4e71', '\u4e98',
            '\u4e9a', '\u592b', '\u4f3c', '\u4f2b', '\u5e03', '\u5360', '\u7572', '\u5e76', '\u6765', '\u4ed1',
            '\u4fa3', '\u5c40', '\u4fe3', '\u7cfb', '\u4fef', '\u4fa0', '\u4f25', '\u4fe9', '\u4ed3', '\u4e2a',
            '\u500f', '\u4eec', '\u5e78', '\u4eff', '\u4f26', '\u776c', '\u4f1f', '\u4f83', '\u903c', '\u4fa7',
            '\u4fa6', '\u5077', '\u54b1', '\u4f2a', '\u6770', '\u4f27', '\u4f1e', '\u5907', '\u6548', '\u5bb6',
            '\u4f63', '\u506c', '\u4f20', '\u4f1b', '\u503a', '\u4f24', '\u503e', '\u507b', '\u4ec5', '\u4f65',
            '\u4ed9', '\u52d5', '\u4fa8', '\u4ec6', '\u4f2a', '\u4fa5', '\u507e', '\u96c7', '\u4ef7', '\u4eea',
            '\u4fca', '\u4fac', '\u4ebf', '\u5f53', '\u4fa9', '\u4fed', '\u50e5', '\u50a7', '\u4fe6', '\u4faa',
            '\u64ec', '\u5c3d', '\u507f', '\u4f18', '\u50a8', '\u500f', '\u4fea', '\u7f57', '\u6512', '\u50a9',
            '\u50a5', '\u4fe8', '\u51f6', '\u5151', '\u5154', '\u513f', '\u5156', '\u515c', '\u5185', '\u4e24',
            '\u5189', '\u518c', '\u5192', '\u5e42', '\u6cef', '\u6d82', '\u96d5', '\u51bb', '\u51db', '\u6e0e',
            '\u51e1', '\u5904', '\u51ef', '\u51ed', '\u522b', '\u52ab', '\u52ab', '\u5220', '\u52ab', '\u522d',
            '\u5219', '\u92bc', '\u514b', '\u522c', '\u5275', '\u521a', '\u5265', '\u5250', '\u672d', '\u5240',
            '\u521b', '\u94f2', '\u622e', '\u5212', '\u672d', '\u5267', '\u5218', '\u523d', '\u523f', '\u5251',
            '\u5242', '\u5251', '\u52b2', '\u6555', '\u5026', '\u52a8', '\u52d6', '\u52a1', '\u52cb', '\u80dc',
            '\u52b3', '\u52bf', '\u7ee9', '\u527f', '\u52da', '\u52a2', '\u52cb', '\u52b1', '\u529d', '\u5300',
            '\u5326', '\u6c47', '\u532e', '\u5941', '\u5941', '\u691f', '\u533a', '\u534f', '\u6064', '\u5374',
            '\u819d', '\u538d', '\u5385', '\u5395', '\u5386', '\u538c', '\u6b77', '\u5382', '\u5389', '\u53a3',
            '\u53c2', '\u53c3', '\u777f', '\u4e1b', '\u54a4', '\u54bf', '\u5434', '\u5415', '\u53eb', '\u5492',
            '\u5459', '\u5458', '\u5494', '\u54a9', '\u5457', '\u5523', '\u5423', '\u541f', '\u5ff5', '\u5fe4',
            '\u95ee', '\u558b', '\u542f', '\u5556', '\u54d1', '\u542f', '\u5521', '\u8854', '\u54f2', '\u54b1',
            '\u5524', '\u5ca9', '\u4e27', '\u5403', '\u4e54', '\u5355', '\u54df', '\u545b', '\u556c', '\u551d',
            '\u5417', '\u545c', '\u5522', '\u54d4', '\u6168', '\u53f9', '\u55bd', '\u547c', '\u5455', '\u5567',
            '\u5c1d', '\u551b', '\u560e', '\u54d7', '\u5520', '\u5578', '\u53fd', '\u54d3', '\u5452', '\u5574',
            '\u6076', '\u54b4', '\u5556', '\u5618', '\u6485', '\u549d', '\u54d2', '\u54dd', '\u54d5', '\u55f3',
            '\u54d9', '\u55b7', '\u5428', '\u5f53', '\u549b', '\u5413', '\u54dc', '\u5c1d', '\u565c', '\u556e',
            '\u54bd', '\u5456', '\u5499', '\u5411', '\u4eb8', '\u55be', '\u4e25', '\u5624', '\u56a3', '\u556d',
            '\u55eb', '\u56a3', '\u5181', '\u5453', '\u5570', '\u82cf', '\u5631', '\u5699', '\u56de', '\u56e0',
            '\u56f1', '\u56de', '\u56fd', '\u51fd', '\u56f5', '\u56fd', '\u56f4', '\u56ed', '\u5706', '\u56fe',
            '\u56e2', '\u57a7', '\u4e18', '\u9644', '\u57ef', '\u575d', '\u57ad', '\u91c7', '\u574e', '\u6267',
            '\u5764', '\u575a', '\u57a9', '\u57b4', '\u584d', '\u57da', '\u9636', '\u5c27', '\u62a5', '\u573a',
            '\u78b1', '\u5757', '\u8314', '\u57b2', '\u57d8', '\u6d82', '\u51a2', '\u846c', '\u575e', '\u57d9',
            '\u573a', '\u5c18', '\u5811', '\u7816', '\u57ab', '\u5854', '\u5760', '\u7857', '\u5815', '\u575b',
            '\u575f', '\u57af', '\u5899', '\u57a6', '\u91ce', '\u575b', '\u57b1', '\u57d9', '\u538b', '\u5792',
            '\u5739', '\u5786', '\u575b', '\u574f', '\u5784', '\u5784', '\u575c', '\u575d', '\u5846', '\u58ee',
            '\u58f6', '\u5a7f', '\u58f8', '\u5bff', '\u5bff', '\u5e3d', '\u591f', '\u68a6', '\u4f19', '\u5939',
            '\u5942', '\u5965', '\u596c', '\u5941', '\u593a', '\u594b', '\u5986', '\u59ca', '\u59d7', '\u598a',
            '\u5978', '\u4f84', '\u5a31', '\u59a9', '\u5a40', '\u5a04', '\u5987', '\u6deb', '\u5a05', '\u5a32',
            '\u5077', '\u59ab', '\u5aaa', '\u5988', '\u6127', '\u8885', '\u59aa', '\u5ae9', '\u59a9', '\u5a34',
            '\u5a34', '\u5a73', '\u59ab', '\u5a06', '\u5a75', '\u5a07', '\u5af1', '\u8885', '\u5ad2', '\u5b37',
            '\u5ad4', '\u5976', '\u5a74', '\u5a76', '\u61d2', '\u5a18', '\u5a08', '\u5b59', '\u5b66', '\u5b7d',
            '\u5b6a', '\u5bab', '\u5bc7', '\u5bdd', '\u5b9e', '\u5b81', '\u5ba1', '\u5199', '\u5bbd', '\u5bf6',
            '\u5ba0', '\u5b9d', '\u514b', '\u5c06', '\u4e13', '\u5bfb', '\u5bf9', '\u5bfc', '\u723e', '\u9bae',
            '\u9bae', '\u5c34', '\u5c34', '\u5c4a', '\u5c38', '\u5c43', '\u5c49', '\u5c61', '\u5c42', '\u5c66',
            '\u5c5e', '\u5c43', '\u5188', '\u5ce8', '\u5cf0', '\u5c98', '\u5c9b', '\u5ce1', '\u5d03', '\u6606',
            '\u6606', '\u5c97', '\u4f96', '\u4ed1', '\u5cbd', '\u5ce5', '\u5cbd', '\u5d5b', '\u5c9a', '\u5c81',
            '\u5d5d', '\u5d84', '\u5d2d', '\u5c96', '\u5d5a', '\u5d02', '\u5ce4', '\u5ce3', '\u5cc4', '\u5cc3',
            '\u5d04', '\u5c99', '\u5d58', '\u5cad', '\u5c7f', '\u5cb3', '\u5cbf', '\u5ce6', '\u5dc5', '\u5ca9',
            '\u5ca9', '\u5def', '\u536e', '\u537a', '\u5e05', '\u5e08', '\u88d9', '\u5e10', '\u5e26', '\u5e27',
            '\u5e0f', '\u5e6b', '\u5fbd', '\u5e3c', '\u5e3b', '\u5e55', '\u5e6b', '\u5e1c', '\u5e01', '\u5e2e',
            '\u5e31', '\u8955', '\u5e72', '\u51e0', '\u5e93', '\u5eb6', '\u5395', '\u53a2', '\u53a9', '\u53a6',
            '\u5ebc', '\u53a9', '\u836b', '\u53a8', '\u53ae', '\u5e99', '\u5382', '\u5e91', '\u5e9f', '\u5e7f',
            '\u5eea', '\u5e90', '\u5385', '\u5de1', '\u8feb', '\u56de', '\u4e43', '\u540a', '\u5f2a', '\u5f20',
            '\u5f3a', '\u522b', '\u5f39', '\u5f3a', '\u5f25', '\u5f2f', '\u6c47', '\u5f5d', '\u5f5d', '\u5f5f',
            '\u5f66', '\u96d5', '\u4eff', '\u4f5b', '\u5f80', '\u540e', '\u5f84', '\u4ece', '\u5f95', '\u590d',
            '\u4eff', '\u5f81', '\u5f81', '\u5f7b', '\u50e5', '\u5306', '\u604d', '\u6052', '\u602a', '\u541d',
            '\u803b', '\u60a6', '\u5306', '\u5fb7', '\u6005', '\u95f7', '\u51c4', '\u6076', '\u607f', '\u607c',
            '\u607d', '\u607b', '\u7231', '\u60ec', '\u695e', '\u60ab', '\u8a34', '\u6006', '\u607a', '\u535a',
            '\u5ffe', '\u607f', '\u6817', '\u6bb7', '\u6001', '\u6120', '\u60e8', '\u60ed', '\u60ed', '\u6078',
            '\u60ef', '\u60ab', '\u6004', '\u6002', '\u8651', '\u60ad', '\u6151', '\u5e86', '\u621a', '\u6b32',
            '\u5fe7', '\u61a9', '\u60eb', '\u601c', '\u51ed', '\u6126', '\u616d', '\u60ee', '\u6124', '\u60af',
            '\u6003', '\u5baa', '\u5fc6', '\u52e4', '\u6073', '\u5e94', '\u603f', '\u61d4', '\u6079', '\u8499',
            '\u603c', '\u61d1', '\u6079', '\u60e9', '\u61d2', '\u6000', '\u60ac', '\u5fcf', '\u60e7', '\u6b22',
            '\u6151', '\u604b', '\u6206', '\u620b', '\u6217', '\u622c', '\u620f', '\u6218', '\u620f', '\u6237',
            '\u5384', '\u5e3d', '\u6266', '\u629b', '\u62ff', '\u62d6', '\u6332', '\u631f', '\u63d2', '\u820d',
            '\u626a', '\u5377', '\u626b', '\u62a1', '\u631c', '\u6323', '\u6302', '\u91c7', '\u78b0', '\u62e3',
            '\u634f', '\u626c', '\u6362', '\u63ea', '\u6325', '\u80cc', '\u6784', '\u63ff', '\u69b7', '\u635f',
            '\u6447', '\u6363', '\u6376', '\u62d3', '\u638f', '\u62a2', '\u69a8', '\u63b4', '\u63bc', '\u6402',
            '\u63f8', '\u631a', '\u62a0', '\u629f', '\u6298', '\u63ba', '\u635e', '\u6326', '\u6491', '\u6320',
            '\u637b', '\u6322', '\u64cd', '\u63b8', '\u62e8', '\u626f', '\u629a', '\u6251', '\u63ff', '\u631e',
            '\u631d', '\u6361', '\u62e5', '\u63b3', '\u62e9', '\u51fb', '\u6321', '\u62c5', '\u643a', '\u636e',
            '\u6324', '\u62ac', '\u6363', '\u4e3e', '\u62df', '\u6448', '\u62e7', '\u6401', '\u63b7', '\u6269',
            '\u64b7', '\u6446', '\u64de', '\u64b8', '\u6270', '\u6445', '\u64b5', '\u62e2', '\u62e6', '\u6484',
            '\u6400', '\u64ba', '\u643a', '\u6444', '\u6512', '\u631b', '\u644a', '\u6321', '\u6405', '\u63fd',
            '\u8003', '\u53d9', '\u8d25', '\u53d9', '\u626c', '\u654c', '\u6570', '\u9a71', '\u655b', '\u6bd9',
            '\u6593', '\u65a9', '\u65ab', '\u65ab', '\u65ab', '\u65ad', '\u4e8e', '\u65d7', '\u5347', '\u613c',
            '\u65f6', '\u664b', '\u663c', '\u6655', '\u6656', '\u6620', '\u65f8', '\u7693', '\u7545', '\u6682',
            '\u6635', '\u6654', '\u5386', '\u6619', '\u6653', '\u5411', '\u66a7', '\u65f7', '\u53e0', '\u663d',
            '\u6652', '\u4e66', '\u4f1a', '\u671b', '\u80e7', '\u6735', '\u4e1c', '\u62d0', '\u6805', '\u67ff',
            '\u62d0', '\u67e5', '\u676f', '\u67f3', '\u6746', '\u6800', '\u67a7', '\u6761', '\u67ad', '\u6346',
            '\u68a8', '\u5f03', '\u68cb', '\u67a8', '\u67a3', '\u680b', '\u6808', '\u684a', '\u6816', '\u68be',
            '\u7897', '\u6860', '\u7887', '\u6768', '\u67ab', '\u6966', '\u6862', '\u4e1a', '\u6885', '\u6781',
            '\u5e72', '\u6769', '\u8363', '\u6864', '\u7a3f', '\u76d8', '\u6784', '\u67aa', '\u6885', '\u6760',
            '\u684c', '\u6920', '\u6901', '\u6982', '\u6868', '\u89c4', '\u6869', '\u4e50', '\u679e', '\u6ad3',
            '\u6881', '\u697c', '\u6807', '\u67a2', '\u6837', '\u4e1b', '\u6734', '\u6811', '\u6866', '\u6861',
            '\u6865', '\u6a5b', '\u673a', '\u692d', '\u854a', '\u6a2a', '\u69d4', '\u6aa9', '\u67fd', '\u6863',
            '\u6867', '\u696b', '\u69da', '\u68c0', '\u6a2f', '\u68bc', '\u53f0', '\u69df', '\u67e0', '\u69db',
            '\u82d8', '\u68f9', '\u67dc', '\u51f3', '\u6a79', '\u6988', '\u6809', '\u691f', '\u6a7c', '\u680e',
            '\u6a71', '\u69e0', '\u680c', '\u67a5', '\u6a65', '\u6987', '\u680a', '\u6989', '\u68c2', '\u6a31',
            '\u680f', '\u6743', '\u6924', '\u6512', '\u683e', '\u6984', '\u68c2', '\u54b3', '\u6b3e', '\u94a6',
            '\u53f9', '\u6b27', '\u5578', '\u655b', '\u6b24', '\u6b22', '\u5c81', '\u6b77', '\u5386', '\u5f52',
            '\u6b81', '\u592d', '\u6b8b', '\u6b92', '\u6b87', '\u6b9a', '\u50f5', '\u6b93', '\u6ba1', '\u6b7c',
            '\u6740', '\u58f3', '\u6bc1', '\u6bb4', '\u533b', '\u6bd7', '\u7ed2', '\u7403', '\u6bf5', '\u7266',
            '\u6be1', '\u6be1', '\u6c07', '\u6c14', '\u6c22', '\u6c29', '\u6c32', '\u51b0', '\u51fc', '\u6cdb',
            '\u6cdb', '\u6c61', '\u6c61', '\u51b3', '\u51b1', '\u6ca1', '\u51b2', '\u51b5', '\u6eaf', '\u6cc4',
            '\u6c79', '\u6d43', '\u6cfe', '\u8385', '\u51c9', '\u51c4', '\u6cea', '\u6d59', '\u6e0c', '\u51c0',
            '\u51cc', '\u6ca6', '\u6e0a', '\u6d9e', '\u6d45', '\u6e3a', '\u6da3', '\u51cf', '\u6ca8', '\u6da1',
            '\u6d4b', '\u6d51', '\u51d1', '\u6d48', '\u610d', '\u6d8c', '\u6c64', '\u6df3', '\u6ca9', '\u51c6',
            '\u6c9f', '\u6e29', '\u6d49', '\u6da2', '\u6df7', '\u6e7f', '\u6ca7', '\u706d', '\u6da4', '\u8365',
            '\u6c47', '\u6deb', '\u6caa', '\u6ede', '\u6e17', '\u5364', '\u6d52', '\u6d50', '\u6eda', '\u6ee1',
            '\u6e14', '\u6e87', '\u6ca4', '\u6c49', '\u6d9f', '\u6e0d', '\u6da8', '\u6e86', '\u6e10', '\u6d46',
            '\u988d', '\u6f31', '\u6cfc', '\u6d01', '\u6ca9', '\u6f5c', '\u8204', '\u6da6', '\u6d54', '\u6e83',
            '\u6ed7', '\u6da0', '\u6da9', '\u6da9', '\u6f84', '\u6d47', '\u6d9d', '\u6da7', '\u6e11', '\u6cfd',
            '\u6eea', '\u6cf6', '\u6d4d', '\u6dc0', '\u6de1', '\u6d4a', '\u6d53', '\u6cb5', '\u6e7f', '\u6cde',
            '\u8499', '\u6d55', '\u6d4e', '\u6d9b', '\u6ee5', '\u6d5a', '\u6f4d', '\u6ee8', '\u9614', '\u6e85',
            '\u6cfa', '\u6ee4', '\u6ee2', '\u6e0e', '\u6cfb', '\u6e16', '\u6d4f', '\u6f80', '\u6fd2', '\u6cf8',
            '\u6ca5', '\u6f47', '\u6f46', '\u6f74', '\u6cf7', '\u6fd1', '\u5f25', '\u6f4b', '\u6f9c', '\u6ca3',
            '\u6ee0', '\u6cd5', '\u6d12', '\u6f13', '\u6ee9', '\u704f', '\u6e7e', '\u6ee6', '\u6edf', '\u8d1b',
            '\u6edf', '\u707e', '\u7167', '\u4e3a', '\u4e4c', '\u707e', '\u70c3', '\u65e0', '\u7145', '\u8f89',
            '\u70bc', '\u716e', '\u709c', '\u6696', '\u6696', '\u70df', '\u8315', '\u7115', '\u70e6', '\u7080',
            '\u7155', '\u8367', '\u709d', '\u70ed', '\u988e', '\u70bd', '\u70e8', '\u7130', '\u706f', '\u7096',
            '\u78f7', '\u70e7', '\u70eb', '\u7116', '\u8425', '\u707f', '\u6bc1', '\u70db', '\u70e9', '\u718f',
            '\u70ec', '\u7118', '\u8000', '\u70c1', '\u7089', '\u70e8', '\u70c2', '\u4e89', '\u4e3a', '\u7237',
            '\u5c14', '\u4e2c', '\u5e8a', '\u5899', '\u7b3a', '\u7a97', '\u95f8', '\u699c', '\u7a97', '\u724d',
            '\u5b83', '\u62b5', '\u7275', '\u7281', '\u5954', '\u8366', '\u7266', '\u728a', '\u727a', '\u72b6',
            '\u5f87', '\u72ed', '\u72c8', '\u608d', '\u72f0', '\u733f', '\u72b9', '\u72f2', '\u72b8', '\u5446',
            '\u72f1', '\u72ee', '\u55e5', '\u5956', '\u5f0a', '\u72f7', '\u72ec', '\u72ef', '\u7303', '\u72dd',
            '\u72de', '\u83b7', '\u730e', '\u72b7', '\u517d', '\u736d', '\u732e', '\u7315', '\u7321', '\u5999',
            '\u5179', '\u73cf', '\u4f69', '\u73b0', '\u7483', '\u76de', '\u7ba1', '\u96d5', '\u7434', '\u73d0',
            '\u73f2', '\u73c9', '\u73ae', '\u739a', '\u7409', '\u7410', '\u7476', '\u83b9', '\u739b', '\u7405',
            '\u73b1', '\u740f', '\u740e', '\u7409', '\u7391', '\u7477', '\u73f0', '\u73af', '\u7399', '\u73ba',
            '\u7487', '\u743c', '\u7470', '\u73d1', '\u748e', '\u74d2', '\u74ef', '\u7816', '\u74ee', '\u7f42',
            '\u5617', '\u4ea7', '\u4ea7', '\u82cf', '\u5b81', '\u755d', '\u8015', '\u4ea9', '\u6bd5', '\u7565',
            '\u753b', '\u5f02', '\u7559', '\u5f53', '\u7574', '\u53e0', '\u8fed', '\u5339', '\u758f', '\u809b',
            '\u86d4', '\u75c9', '\u9178', '\u6dcb', '\u75f9', '\u75b4', '\u75d6', '\u6108', '\u75af', '\u75a1',
            '\u75ea', '\u5591', '\u7617', '\u75ae', '\u759f', '\u7606', '\u7618', '\u7618', '\u7597', '\u6194',
            '\u7624', '\u75e8', '\u75eb', '\u7605', '\u6108', '\u75a0', '\u762a', '\u75f4', '\u75d2', '\u7596',
            '\u75c7', '\u75ac', '\u765e', '\u7663', '\u763f', '\u763e', '\u75c8', '\u762b', '\u766b', '\u53d1',
            '\u7682', '\u6670', '\u7691', '\u7693', '\u75b1', '\u9f13', '\u76b2', '\u76b1', '\u676f', '\u76cd',
            '\u9262', '\u7897', '\u76d7', '\u76cf', '\u5c3d', '\u76d1', '\u76d8', '\u5362', '\u8361', '\u89c6',
            '\u89c6', '\u7726', '\u4f17', '\u56f0', '\u7741', '\u7750', '\u772f', '\u7ff3', '\u770d', '\u7792',
            '\u7751', '\u7785', '\u8499', '\u772c', '\u77b0', '\u77a9', '\u77eb', '\u7887', '\u7845', '\u5be8',
            '\u70ae', '\u6731', '\u7841', '\u7856', '\u7817', '\u781a', '\u789c', '\u7855', '\u7827', '\u7800',
            '\u781c', '\u786e', '\u7801', '\u76d8', '\u7859', '\u7816', '\u789c', '\u789b', '\u7882', '\u77f6',
            '\u7857', '\u785a', '\u7840', '\u788d', '\u77ff', '\u783a', '\u783e', '\u77fe', '\u70ae', '\u783b',
            '\u4f51', '\u5e19', '\u79d8', '\u7984', '\u7978', '\u796f', '\u794e', '\u5fa1', '\u7940', '\u7985',
            '\u793c', '\u7962', '\u7977', '\u79c3', '\u7c7c', '\u79cb', '\u7a0e', '\u79c6', '\u68f1', '\u7980',
            '\u79f8', '\u79cd', '\u79f0', '\u7a1a', '\u8c37', '\u7ce0', '\u7a1a', '\u7a23', '\u79ef', '\u9896',
            '\u79fe', '\u7a51', '\u79fd', '\u9893', '\u7a33', '\u83b7', '\u7a06', '\u9631', '\u7a9d', '\u6d3c',
            '\u7a77', '\u7a91', '\u7a91', '\u7aad', '\u7aa5', '\u7a9c', '\u7a8d', '\u7aa6', '\u7076', '\u7a83',
            '\u4f2b', '\u5e76', '\u4fdf', '\u7ad6', '\u7ade', '\u7b14', '\u7b0b', '\u7b56', '\u7ba1', '\u7b15',
            '\u7b52', '\u7bb8', '\u7b56', '\u4e2a', '\u7b3a', '\u7b5d', '\u5e1a', '\u68f0', '\u8282', '\u8303',
            '\u7b51', '\u7ba7', '\u7bac', '\u7b71', '\u7b03', '\u7b5b', '\u7b5a', '\u7e82', '\u7ba6', '\u7bd3',
            '\u84d1', '\u7be1', '\u7baa', '\u7b80', '\u7bd1', '\u7bab', '\u7c2a', '\u6a90', '\u7b5c', '\u7b7e',
            '\u5e18', '\u7bee', '\u7b79', '\u85e4', '\u7b93', '\u7ba8', '\u7c41', '\u7b3c', '\u5941', '\u7b7e',
            '\u94a5', '\u7b3e', '\u7c16', '\u7bf1', '\u7ba9', '\u5401', '\u78f7', '\u5986', '\u66f2', '\u9eb8',
            '\u7ca4', '\u7a17', '\u7cbd', '\u7cc1', '\u7caa', '\u6a21', '\u7cae', '\u56e2', '\u7c9d', '\u7c74',
            '\u7c9c', '\u7e9f', '\u7cfe', '\u7ea0', '\u7eaa', '\u7ea3', '\u7ea6', '\u7ea2', '\u7ea1', '\u7ea5',
            '\u7ea8', '\u7eab', '\u7eb9', '\u7eb3', '\u7ebd', '\u7ebe', '\u7eaf', '\u7eb0', '\u7ebc', '\u7eb1',
            '\u7eae', '\u7eb8', '\u7ea7', '\u7eb7', '\u7ead', '\u7eb4', '\u7eba', '\u624e', '\u7da2', '\u624e',
            '\u7ec6', '\u7ec2', '\u7ec1', '\u7ec5', '\u7ebb', '\u7ecd', '\u7ec0', '\u7ecb', '\u7ed0', '\u7ecc',
            '\u7ec8', '\u5f26', '\u7ec4', '\u7eca', '\u7eb4', '\u7ed7', '\u7ec1', '\u7ed3', '\u7edd', '\u7ee6',
            '\u7ed4', '\u7ede', '\u7edc', '\u7eda', '\u7ed9', '\u7ed2', '\u7ed6', '\u7edf', '\u4e1d', '\u7edb',
            '\u7ee2', '\u7ed1', '\u7ee1', '\u7ee0', '\u7ee8', '\u7ee3', '\u7ee4', '\u7ee5', '\u6346', '\u7ecf',
            '\u7efc', '\u7f0d', '\u7eff', '\u7ef8', '\u7efb', '\u7ebf', '\u7ef6', '\u7ef4', '\u7ef9', '\u7efe',
            '\u7eb2', '\u7f51', '\u7ef7', '\u7f00', '\u5f69', '\u7eb6', '\u7efa', '\u7eee', '\u7efd', '\u7ef0',
            '\u7eeb', '\u7ef5', '\u7ef2', '\u7f01', '\u7d27', '\u7eef', '\u7f17', '\u7e41', '\u7eea', '\u7eec',
            '\u7ef1', '\u7f03', '\u7f04', '\u7f02', '\u7ebf', '\u7ef5', '\u7f09', '\u7f0e', '\u7f14', '\u7f17',
            '\u7f18', '\u7ec1', '\u8913', '\u7f0c', '\u7f16', '\u7f13', '\u7f05', '\u7eac', '\u7f11', '\u7f08',
            '\u7ec3', '\u7f0f', '\u7f07', '\u81f4', '\u7f0a', '\u603b', '\u8426', '\u7f19', '\u7f22', '\u7f12',
            '\u7ec9', '\u7f23', '\u7f0a', '\u7f1e', '\u7ee6', '\u7f1a', '\u7f1c', '\u7f1f', '\u7f1b', '\u53bf',
            '\u7ee6', '\u7f1d', '\u7f21', '\u7f29', '\u6f14', '\u7eb5', '\u7f27', '\u7ea4', '\u7f26', '\u7d77',
            '\u7f15', '\u7f25', '\u603b', '\u7ee9', '\u7ef7', '\u7f2b', '\u7f2a', '\u8941', '\u7f2f', '\u7ec7',
            '\u7f2e', '\u4f1e', '\u7ffb', '\u7f2d', '\u7ed5', '\u7ee3', '\u7f0b', '\u8941', '\u7ef3', '\u7ed8',
            '\u7cfb', '\u8327', '\u7f30', '\u7f33', '\u7f32', '\u7f34', '\u7ece', '\u7ee7', '\u7f24', '\u7f31',
            '\u98a3', '\u7f2c', '\u7ea9', '\u7eed', '\u7d2f', '\u7f20', '\u7f28', '\u7ea4', '\u7f35', '\u7f06',
            '\u94b5', '\u74f6', '\u6a3d', '\u575b', '\u74ee', '\u7f42', '\u575b', '\u5786', '\u7f5a', '\u9a82',
            '\u7f62', '\u7f5a', '\u7f57', '\u7f74', '\u7f81', '\u8288', '\u7f8c', '\u7ed2', '\u7fa4', '\u7f9f',
            '\u7fa1', '\u4e49', '\u81bb', '\u4e60', '\u526a', '\u73a9', '\u7fda', '\u7ff1', '\u7fd8', '\u7ff1',
            '\u7fd9', '\u7aef', '\u9504', '\u8027', '\u8022', '\u5723', '\u95fb', '\u8054', '\u806a', '\u58f0',
            '\u8038', '\u8069', '\u8042', '\u804c', '\u804d', '\u542c', '\u542c', '\u804b', '\u8083', '\u80af',
            '\u80f3', '\u8106', '\u80c1', '\u80c1', '\u8109', '\u543b', '\u80eb', '\u5507', '\u4fee', '\u8131',
            '\u80c0', '\u80be', '\u80e8', '\u8136', '\u8111', '\u80bf', '\u811a', '\u80a0', '\u80b7', '\u817d',
            '\u8178', '\u8158', '\u80a4', '\u80f6', '\u817b', '\u80c6', '\u810d', '\u8113', '\u81d8', '\u8138',
            '\u81c0', '\u8110', '\u8191', '\u766f', '\u8198', '\u814a', '\u80ed', '\u80ea', '\u88f8', '\u810f',
            '\u8114', '\u81dc', '\u5367', '\u4e34', '\u768b', '\u53f0', '\u4e0e', '\u5174', '\u4e3e', '\u65e7',
            '\u94fa', '\u9986', '\u8180', '\u8231', '\u6a2f', '\u6a79', '\u8223', '\u8230', '\u6a79', '\u823b',
            '\u8270', '\u8273', '\u8279', '\u82b1', '\u520d', '\u82ce', '\u5179', '\u8346', '\u854e', '\u5e84',
            '\u830e', '\u835a', '\u82cb', '\u534e', '\u83c7', '\u5eb5', '\u70df', '\u82cc', '\u83b1', '\u4e07',
            '\u8431', '\u83b4', '\u53f6', '\u836d', '\u7740', '\u53c2', '\u836e', '\u82c7', '\u836f', '\u8364',
            '\u641c', '\u83bc', '\u83b3', '\u8385', '\u82cd', '\u836a', '\u5e2d', '\u76d6', '\u53c2', '\u839c',
            '\u83b2', '\u82c1', '\u83bc', '\u835c', '\u83f1', '\u535c', '\u8482', '\u848c', '\u848b', '\u8471',
            '\u8311', '\u836b', '\u9ebb', '\u85dc', '\u8368', '\u8487', '\u854a', '\u835e', '\u836c', '\u82b8',
            '\u83b8', '\u835b', '\u843c', '\u8489', '\u8361', '\u829c', '\u8427', '\u84e3', '\u8431', '\u835f',
            '\u84df', '\u8297', '\u59dc', '\u8537', '\u8359', '\u5243', '\u83b6', '\u8350', '\u8428', '\u718f',
            '\u8360', '\u69c1', '\u84dd', '\u8369', '\u827a', '\u836f', '\u85ae', '\u82c8', '\u85af', '\u853c',
            '\u853a', '\u8431', '\u841a', '\u854a', '\u8572', '\u82a6', '\u82cf', '\u8574', '\u82f9', '\u8431',
            '\u8607', '\u85d3', '\u8539', '\u830f', '\u82b1', '\u5170', '\u84e0', '\u841d', '\u5904', '\u547c',
            '\u865a', '\u864f', '\u53f7', '\u4e8f', '\u866c', '\u86c7', '\u86f1', '\u8715', '\u86ac', '\u8782',
            '\u86d4', '\u8680', '\u732c', '\u867e', '\u8671', '\u733f', '\u73b3', '\u8717', '\u86f3', '\u878d',
            '\u8681', '\u8682', '\u868a', '\u8424', '\u877c', '\u8780', '\u868a', '\u86f0', '\u87c6', '\u8748',
            '\u87a8', '\u866e', '\u8749', '\u86f2', '\u866b', '\u86cf', '\u8681', '\u8747', '\u867f', '\u874e',
            '\u87f9', '\u86f4', '\u877e', '\u869d', '\u8721', '\u86ce', '\u87cf', '\u86ca', '\u8695', '\u86ee',
            '\u4f17', '\u8109', '\u8511', '\u672f', '\u540c', '\u5f04', '\u80e1', '\u536b', '\u51b2', '\u536b',
            '\u53ea', '\u90aa', '\u886e', '\u5e19', '\u8932', '\u887d', '\u593e', '\u8885', '\u5939', '\u91cc',
            '\u8865', '\u88c5', '\u88d9', '\u91cc', '\u8912', '\u5236', '\u590d', '\u88c8', '\u8886', '\u88ca',
            '\u88e4', '\u88e2', '\u891b', '\u4eb5', '\u5e5e', '\u88e5', '\u6742', '\u88af', '\u8884', '\u88e3',
            '\u88c6', '\u8892', '\u8934', '\u889c', '\u886c', '\u88ad', '\u8955', '\u9738', '\u6838', '\u7f88',
            '\u89c1', '\u89c3', '\u89c4', '\u89c5', '\u89c5', '\u89c6', '\u89c7', '\u773a', '\u89cb', '\u89cd',
            '\u89ce', '\u7779', '\u4eb2', '\u89ca', '\u89cf', '\u89d1', '\u89d0', '\u89d1', '\u89c9', '\u89d1',
            '\u89c8', '\u89cc', '\u89c2', '\u65a4', '\u7c97', '\u62b5', '\u89de', '\u89ef', '\u89e6', '\u8ba0',
            '\u8ba2', '\u8ba3', '\u8ba1', '\u8baf', '\u8ba7', '\u8ba8', '\u5401', '\u8ba6', '\u8bb1', '\u8bad',
            '\u8baa', '\u8bab', '\u6258', '\u8bb0', '\u8bb9', '\u8bb6', '\u8bbc', '\u6b23', '\u8bc0', '\u8bb7',
            '\u8c0c', '\u8bbb', '\u8bbf', '\u8bbe', '\u8bb8', '\u8bc9', '\u8bc3', '\u8bca', '\u6ce8', '\u8bc1',
            '\u8bc2', '\u8bcb', '\u8bb5', '\u8bc8', '\u8bd2', '\u8bcf', '\u8bc4', '\u8bd0', '\u8bc7', '\u8bce',
            '\u8bc5', '\u8bcd', '\u548f', '\u8be9', '\u8be2', '\u8be3', '\u8bd5', '\u5bdf', '\u8bd7', '\u8be7',
            '\u8bdf', '\u8be1', '\u8be0', '\u8bd8', '\u8bdd', '\u8be5', '\u8be6', '\u8bdc', '\u916c', '\u8bd9',
            '\u8bbb', '\u8bd6', '\u8bd4', '\u8bdb', '\u8bd3', '\u5938', '\u5fd7', '\u8ba4', '\u8bf3', '\u8bf6',
            '\u8bde', '\u6096', '\u8bf1', '\u8bee', '\u8bed', '\u8bda', '\u8beb', '\u8bec', '\u8bef', '\u8bf0',
            '\u8bf5', '\u8bf2', '\u8bf4', '\u8bf4', '\u8c01', '\u8bfe', '\u8c07', '\u8bfd', '\u8c0a', '\u8c03',
            '\u8c04', '\u8c06', '\u8c08', '\u8bff', '\u8bf7', '\u8be4', '\u8bf9', '\u6106', '\u8bfc', '\u8c05',
            '\u8bba', '\u8c02', '\u8a71', '\u8c00', '\u8c0d', '\u8c1e', '\u8c1d', '\u55a7', '\u8c25', '\u8be8',
            '\u8c14', '\u8c1b', '\u8c10', '\u8c0f', '\u8c15', '\u8c18', '\u8bb3', '\u8c19', '\u8c0c', '\u8bbd',
            '\u8bf8', '\u8c1a', '\u8c16', '\u8bfa', '\u8c0b', '\u8c12', '\u8c13', '\u8a8a', '\u8bcc', '\u8c0e',
            '\u6b4c', '\u8c1c', '\u8c27', '\u8c11', '\u8c21', '\u8c24', '\u8c26', '\u8c25', '\u8bb2', '\u8c22',
            '\u8c23', '\u8c1f', '\u8b28', '\u8c2a', '\u8c2c', '\u8bb4', '\u8c28', '\u547c', '\u8c29', '\u54d7',
            '\u563b', '\u8bc1', '\u8bb9', '\u8c32', '\u8ba5', '\u64b0', '\u8c2e', '\u8bc6', '\u8c2f', '\u8c2d',
            '\u8c31', '\u566a', '\u8c35', '\u6bc1', '\u8bd1', '\u8bae', '\u8c34', '\u62a4', '\u8bea', '\u8a89',
            '\u8c2b', '\u8bfb', '\u8c2a', '\u5ba1', '\u53d8', '\u8a5f', '\u71d5', '\u96e0', '\u96e0', '\u8c17',
            '\u8ba9', '\u8c30', '\u8c36', '\u6b61', '\u8d5e', '\u5453', '\u8c20', '\u8c33', '\u6eaa', '\u5c82',
            '\u7ad6', '\u4e30', '\u8276', '\u8273', '\u732a', '\u8c6e', '\u72f8', '\u732b', '\u737e', '\u8d1d',
            '\u8d1e', '\u8d20', '\u8d1f', '\u8d22', '\u8d21', '\u8d2b', '\u8d27', '\u8d29', '\u8d2a', '\u8d2f',
            '\u8d23', '\u8d2e', '\u8d33', '\u8d40', '\u8d30', '\u8d35', '\u8d2c', '\u4e70', '\u8d37', '\u8d36',
            '\u8d39', '\u8d34', '\u8d3b', '\u8d38', '\u8d3a', '\u8d32', '\u8d42', '\u8d41', '\u8d3f', '\u8d45',
            '\u8d44', '\u8d3e', '\u6064', '\u8d3c', '\u8d43', '\u8d48', '\u8d4a', '\u5bbe', '\u5bbe', '\u8d47',
            '\u8d52', '\u8d49', '\u8d5e', '\u8d50', '\u8d4f', '\u8d54', '\u8d53', '\u8d24', '\u5356', '\u8d31',
            '\u8d4b', '\u8d55', '\u8d28', '\u8d4d', '\u8d26', '\u8d4c', '\u8d46', '\u8d56', '\u8d57', '\u5269',
            '\u8d5a', '\u8d59', '\u8d2d', '\u8d5b', '\u8d5c', '\u8d3d', '\u8d58', '\u8d5f', '\u8d60', '\u8d5e',
            '\u8d5d', '\u8d61', '\u8d62', '\u8d46', '\u8d1b', '\u8d43', '\u8d51', '\u8d4e', '\u8d5d', '\u8d63',
            '\u8d43', '\u8d6a', '\u8d81', '\u8d76', '\u8d75', '\u8d8b', '\u8db1', '\u8ff9', '\u8dfa', '\u8e29',
            '\u5c40', '\u811b', '\u8df5', '\u8737', '\u78b0', '\u903e', '\u8e0a', '\u8dc4', '\u8e44', '\u8df8',
            '\u8d9f', '\u8ff9', '\u8dd6', '\u8e52', '\u8e2a', '\u7cdf', '\u8e74', '\u8df7', '\u8e7a', '\u8df6',
            '\u8db8', '\u8e0c', '\u8dfb', '\u8dc3', '\u8e2f', '\u8dde', '\u8e2c', '\u8e70', '\u8df9', '\u8e51',
            '\u8e7f', '\u8e9c', '\u8e8f', '\u4f53', '\u8eac', '\u88f8', '\u8eaf', '\u4eb8', '\u8f66', '\u8f67',
            '\u8f68', '\u519b', '\u8f6a', '\u8f69', '\u8f6b', '\u8f6d', '\u8f6f', '\u8f77', '\u8f78', '\u8f71',
            '\u8f74', '\u8f75', '\u8f7a', '\u8f72', '\u8f76', '\u8f7c', '\u8f83', '\u8f82', '\u8f81', '\u8f80',
            '\u8f7d', '\u8f7e', '\u8f84', '\u633d', '\u8f85', '\u8f7b', '\u8f12', '\u8f86', '\u8f8e', '\u8f89',
            '\u8f8b', '\u8f8d', '\u8f8a', '\u8f87', '\u8f88', '\u8f6e', '\u8f8c', '\u8f6f', '\u8f91', '\u8f8f',
            '\u8f93', '\u8f90', '\u8f92', '\u8f97', '\u8206', '\u8f92', '\u6bc2', '\u8f96', '\u8f95', '\u8f98',
            '\u8f6c', '\u8f99', '\u8f7f', '\u8f9a', '\u8f70', '\u8f94', '\u8f79', '\u8f73', '\u7f6a', '\u8fa3',
            '\u8f9e', '\u529e', '\u8f9e', '\u8fab', '\u8fa9', '\u519c', '\u519c', '\u8fe4', '\u56de', '\u4e43',
            '\u79fb', '\u8fe5', '\u5f84', '\u8fd9', '\u8fde', '\u5954', '\u5468', '\u8fdb', '\u5075', '\u6e38',
            '\u8fd0', '\u8fc7', '\u8fbe', '\u8fdd', '\u9065', '\u900a', '\u6c93', '\u9012', '\u8fdc', '\u6eaf',
            '\u9002', '\u9041', '\u8fdf', '\u7e5e', '\u8fc1', '\u9009', '\u9057', '\u8fbd', '\u8fc8', '\u8fd8',
            '\u8fe9', '\u8fb9', '\u903b', '\u9026', '\u5408', '\u90cf', '\u90c4', '\u90ae', '\u90d3', '\u4e61',
            '\u90b9', '\u90ac', '\u4e61', '\u90e7', '\u5889', '\u9093', '\u90d1', '\u90bb', '\u90f8', '\u90ba',
            '\u90d0', '\u909d', '\u90e6', '\u9d06', '\u916c', '\u814c', '\u76de', '\u9187', '\u915d', '\u4e11',
            '\u915d', '\u533b', '\u9171', '\u9166', '\u916c', '\u71d5', '\u917f', '\u8845', '\u917e', '\u917d',
            '\u91ca', '\u5398', '\u9486', '\u9487', '\u948c', '\u948a', '\u9489', '\u948b', '\u9488', '\u9493',
            '\u9490', '\u6263', '\u948f', '\u9492', '\u710a', '\u9497', '\u948d', '\u9495', '\u948e', '\u94af',
            '\u94ab', '\u9498', '\u94ad', '\u94a5', '\u925b', '\u949a', '\u94a0', '\u949d', '\u94a9', '\u94a4',
            '\u94a3', '\u9491', '\u949e', '\u94ae', '\u94a7', '\u949f', '\u9499', '\u94ac', '\u949b', '\u94aa',
            '\u94cc', '\u94c8', '\u94b6', '\u94c3', '\u94b4', '\u94b9', '\u94cd', '\u94b0', '\u94b8', '\u94c0',
            '\u94bf', '\u94be', '\u94c1', '\u5de8', '\u94bb', '\u94ca', '\u94c9', '\u5228', '\u94cb', '\u94c2',
            '\u94b7', '\u94b3', '\u94c6', '\u94c5', '\u94ba', '\u94b5', '\u94a9', '\u94b2', '\u94bc', '\u94bd',
            '\u94cf', '\u94f0', '\u94d2', '\u94ec', '\u94ea', '\u94f6', '\u94f3', '\u94dc', '\u94da', '\u94e3',
            '\u94e8', '\u94c1', '\u94e2', '\u94ed', '\u94eb', '\u94e6', '\u8854', '\u94d1', '\u94f7', '\u94f1',
            '\u94df', '\u94f5', '\u94e5', '\u94d5', '\u94ef', '\u94d0', '\u94de', '\u710a', '\u9510', '\u9500',
            '\u9508', '\u9511', '\u9509', '\u94dd', '\u9512', '\u950c', '\u94a1', '\u94e4', '\u94d7', '\u950b',
            '\u94fb', '\u956f', '\u950a', '\u9513', '\u94d8', '\u9504', '\u9503', '\u9514', '\u9507', '\u94d3',
            '\u94fa', '\u94d6', '\u9506', '\u9502', '\u94fd', '\u950d', '\u952f', '\u9274', '\u94a2', '\u951e',
            '\u5f55', '\u9516', '\u952b', '\u9529', '\u94d4', '\u9525', '\u9515', '\u951f', '\u9524', '\u9531',
            '\u94ee', '\u951b', '\u952c', '\u952d', '\u951c', '\u94b1', '\u9526', '\u951a', '\u9520', '\u9521',
            '\u9522', '\u9519', '\u9530', '\u8868', '\u94fc', '\u951d', '\u9528', '\u952a', '\u9494', '\u9534',
            '\u9533', '\u70bc', '\u9505', '\u9540', '\u9537', '\u94e1', '\u9496', '\u953b', '\u953d', '\u9538',
            '\u9532', '\u9518', '\u9539', '\u9539', '\u953e', '\u9452', '\u952e', '\u9536', '\u9517', '\u9488',
            '\u949f', '\u9541', '\u953f', '\u9545', '\u9551', '\u8f96', '\u942e', '\u9555', '\u9501', '\u69cd',
            '\u9549', '\u9524', '\u9548', '\u9543', '\u94a8', '\u84e5', '\u954f', '\u94e0', '\u94e9', '\u953c',
            '\u9550', '\u9547', '\u9552', '\u954b', '\u954d', '\u9553', '\u954c', '\u954e', '\u955e', '\u65cb',
            '\u94fe', '\u9546', '\u9559', '\u9560', '\u955d', '\u94ff', '\u9535', '\u621a', '\u9557', '\u9558',
            '\u955b', '\u94f2', '\u955c', '\u9556', '\u9542', '\u933e', '\u955a', '\u94e7', '\u9564', '\u956a',
            '\u9508', '\u94d9', '\u94f4', '\u9563', '\u94f9', '\u9566', '\u9561', '\u949f', '\u956b', '\u9562',
            '\u9568', '\u950e', '\u950f', '\u9544', '\u954c', '\u9570', '\u956f', '\u956d', '\u94c1', '\u956e',
            '\u94ce', '\u94db', '\u9571', '\u94f8', '\u956c', '\u9554', '\u9274', '\u9274', '\u9572', '\u9527',
            '\u947d', '\u77ff', '\u9574', '\u94c4', '\u9573', '\u5228', '\u9565', '\u7089', '\u9567', '\u94a5',
            '\u9575', '\u9576', '\u7f50', '\u954a', '\u9569', '\u9523', '\u94bb', '\u92ae', '\u51ff', '\u9562',
            '\u954b', '\u5de8', '\u78b9', '\u957f', '\u95e8', '\u95e9', '\u95ea', '\u95eb', '\u95ec', '\u95ed',
            '\u5f00', '\u95f6', '\u95f3', '\u95f0', '\u95f2', '\u95f2', '\u95f4', '\u95f5', '\u95f8', '\u95f9',
            '\u9602', '\u5173', '\u9601', '\u5408', '\u9600', '\u95fa', '\u95fd', '\u9603', '\u9606', '\u95fe',
            '\u9605', '\u9605', '\u960a', '\u9609', '\u960e', '\u960f', '\u960d', '\u9608', '\u960c', '\u9612',
            '\u677f', '\u6697', '\u95f1', '\u9614', '\u9615', '\u9611', '\u9607', '\u9617', '\u9618', '\u95ff',
            '\u9616', '\u9619', '\u95ef', '\u9b25', '\u7aa5', '\u5173', '\u961a', '\u9613', '\u9610', '\u8f9f',
            '\u961b', '\u95fc', '\u5384', '\u5751', '\u5740', '\u5ced', '\u9649', '\u9655', '\u5347', '\u9635',
            '\u9634', '\u9648', '\u9646', '\u5819', '\u9633', '\u9634', '\u5824', '\u9667', '\u961f', '\u9636',
            '\u9668', '\u575e', '\u9645', '\u90bb', '\u968f', '\u9669', '\u9690', '\u9647', '\u96b6', '\u96b6',
            '\u53ea', '\u96bd', '\u867d', '\u53cc', '\u96cf', '\u6742', '\u96cd', '\u9e21', '\u79bb', '\u96be',
            '\u6c1b', '\u4e91', '\u7535', '\u6cbe', '\u7075', '\u6e9c', '\u96fe', '\u9701', '\u96f3', '\u972d',
            '\u53c7', '\u7075', '\u53c6', '\u9753', '\u9759', '\u9762', '\u817c', '\u9765', '\u97e7', '\u97cc',
            '\u9f17', '\u9f17', '\u978d', '\u5de9', '\u79cb', '\u978b', '\u9792', '\u9774', '\u7f30', '\u9791',
            '\u5343', '\u896a', '\u97af', '\u97e6', '\u97e7', '\u97e8', '\u97e9', '\u97ea', '\u97ec', '\u97b4',
            '\u97eb', '\u889c', '\u97ed', '\u97f5', '\u54cd', '\u9875', '\u9876', '\u9877', '\u9879', '\u987a',
            '\u9878', '\u987b', '\u987c', '\u9882', '\u9880', '\u9883', '\u9884', '\u987d', '\u9881', '\u987f',
            '\u9887', '\u9886', '\u988c', '\u984d', '\u9889', '\u9890', '\u988f', '\u4fef', '\u5934', '\u9892',
            '\u988a', '\u988b', '\u9895', '\u9894', '\u9888', '\u9893', '\u9891', '\u9893', '\u8d56', '\u9897',
            '\u816e', '\u9898', '\u989d', '\u989a', '\u989c', '\u9899', '\u989b', '\u989c', '\u613f', '\u98a1',
            '\u98a0', '\u7c7b', '\u989f', '\u98a2', '\u6194', '\u987e', '\u98a4', '\u98a5', '\u663e', '\u98a6',
            '\u9885', '\u989e', '\u98a7', '\u98ce', '\u98d0', '\u98d1', '\u98d2', '\u53f0', '\u522e', '\u98d3',
            '\u98d4', '\u626c', '\u98d6', '\u98d5', '\u5e06', '\u98d7', '\u98d8', '\u98d8', '\u98d9', '\u98d9',
            '\u98d9', '\u98de', '\u7ffb', '\u9965', '\u9964', '\u98fc', '\u9966', '\u9968', '\u996a', '\u996b',
            '\u996c', '\u996d', '\u98e7', '\u996e', '\u9974', '\u9972', '\u9971', '\u9970', '\u9973', '\u98ea',
            '\u997a', '\u9978', '\u997c', '\u7ccd', '\u9977', '\u517b', '\u9975', '\u9979', '\u997b', '\u997d',
            '\u9981', '\u997f', '\u9982', '\u997e', '\u4f59', '\u80b4', '\u9984', '\u9983', '\u996f', '\u9985',
            '\u5582', '\u9986', '\u7cca', '\u7cc7', '\u9967', '\u5582', '\u9989', '\u9987', '\u7cd6', '\u998e',
            '\u7cd5', '\u9969', '\u9988', '\u998f', '\u998a', '\u998c', '\u998d', '\u9992', '\u9990', '\u9991',
            '\u9993', '\u9988', '\u9994', '\u81b3', '\u9965', '\u9976', '\u98e8', '\u990d', '\u998d', '\u998b',
            '\u9909', '\u9995', '\u9a6c', '\u9a6d', '\u51af', '\u9a6e', '\u9a70', '\u9a6f', '\u9a72', '\u9a73',
            '\u99b1', '\u9a45', '\u9a7b', '\u9a7d', '\u9a79', '\u9a75', '\u9a7e', '\u9a80', '\u9a78', '\u9a76',
            '\u9a7c', '\u99dd', '\u9a77', '\u9a82', '\u9a88', '\u9a87', '\u9a73', '\u9a83', '\u9a86', '\u9a8e',
            '\u9a8f', '\u9a8b', '\u9a8d', '\u9a93', '\u9a94', '\u9a92', '\u9a91', '\u9a90', '\u9a8c', '\u9a9b',
            '\u9a97', '\u9a97', '\u9b03', '\u9a99', '\u9a9e', '\u9a98', '\u9a9d', '\u817e', '\u9a7a', '\u9a9a',
            '\u9a9f', '\u9aa1', '\u84e6', '\u9a9c', '\u9a96', '\u9aa0', '\u9aa2', '\u9a71', '\u9a85', '\u9a95',
            '\u9a81', '\u9aa3', '\u9a84', '\u9a8c', '\u9aa1', '\u60ca', '\u9a7f', '\u9aa4', '\u9a74', '\u9aa7',
            '\u9aa5', '\u9aa6', '\u6b61', '\u9a8a', '\u9a89', '\u80f3', '\u817f', '\u9ca0', '\u9ac5', '\u810f',
            '\u4f53', '\u9acc', '\u9acb', '\u4eff', '\u9b13', '\u53d1', '\u5243', '\u75ac', '\u677e', '\u9b03',
            '\u80e1', '\u987b', '\u9b13', '\u6597', '\u6597', '\u95f9', '\u54c4', '\u960b', '\u6597', '\u9604',
            '\u9b31', '\u90c1', '\u9b49', '\u9b47', '\u9c7c', '\u9c7d', '\u9c7e', '\u9c80', '\u9c81', '\u9c82',
            '\u9c7f', '\u9c84', '\u9c85', '\u9c86', '\u9c8c', '\u9c89', '\u9ca7', '\u9c8f', '\u9c87', '\u9c90',
            '\u9c8d', '\u9c8b', '\u9c8a', '\u9c92', '\u9c98', '\u9c95', '\u9c96', '\u9c94', '\u9c9b', '\u9c91',
            '\u9c9c', '\u9c93', '\u9caa', '\u9cc0', '\u9c9d', '\u9ca7', '\u9ca0', '\u9ca9', '\u9ca4', '\u9ca8',
            '\u9cac', '\u9cbb', '\u9caf', '\u9cad', '\u9c9e', '\u9cb7', '\u9cb4', '\u9cb1', '\u9cb5', '\u9cb2',
            '\u9cb3', '\u9cb8', '\u9cae', '\u9cb0', '\u9cb6', '\u9cba', '\u9cb9', '\u9cc0', '\u9cab', '\u9cca',
            '\u9cc8', '\u9c97', '\u9cc2', '\u9cbd', '\u9cc7', '\u9cc5', '\u9cc5', '\u9cbe', '\u9cc4', '\u9cc6',
            '\u9cc3', '\u9cc1', '\u9cd2', '\u9cd1', '\u9ccb', '\u9ca5', '\u9ccf', '\u9cce', '\u9cd0', '\u9ccd',
            '\u9cc1', '\u9ca2', '\u9ccc', '\u9cd3', '\u9cd8', '\u9ca6', '\u9ca3', '\u9cb9', '\u9cd7', '\u9cdb',
            '\u9cd4', '\u9cc9', '\u9cd9', '\u9cd5', '\u9cd6', '\u9cdf', '\u9cdd', '\u9cdd', '\u9cdc', '\u9cde',
            '\u9c9f', '\u9cbc', '\u9c8e', '\u9c99', '\u9ce3', '\u9ce1', '\u9ce2', '\u9cbf', '\u9c9a', '\u9ce0',
            '\u9cc4', '\u9c88', '\u9ca1', '\u9e1f', '\u51eb', '\u9e20', '\u9e24', '\u51e4', '\u9e23', '\u9e22',
            '\u9e29', '\u9e28', '\u96c1', '\u9e26', '\u9e30', '\u9e35', '\u9e33', '\u9e32', '\u9e2e', '\u9e31',
            '\u9e2a', '\u9e2f', '\u9e2d', '\u9e34', '\u9e38', '\u9e39', '\u9e3b', '\u9e3f', '\u9e3d', '\u9e3a',
            '\u9e3c', '\u9e40', '\u9e43', '\u9e46', '\u9e41', '\u9e48', '\u9e45', '\u9e45', '\u9e44', '\u9e49',
            '\u9e4c', '\u9e4f', '\u9e50', '\u9e4e', '\u96d5', '\u9e4a', '\u9e26', '\u9e53', '\u9e4d', '\u9e2b',
            '\u9e51', '\u9e52', '\u9e4b', '\u9e59', '\u9e55', '\u9e57', '\u9e56', '\u9e4d', '\u9e5b', '\u9e5c',
            '\u9e27', '\u83ba', '\u9e5f', '\u9e64', '\u9e60', '\u9e61', '\u9e58', '\u9e63', '\u9e5a', '\u9e5a',
            '\u9e62', '\u9e5e', '\u9e21', '\u9e5d', '\u9e67', '\u9e65', '\u9e25', '\u9e37', '\u9e68', '\u9e36',
            '\u9e6a', '\u9e54', '\u9e69', '\u71d5', '\u9e6b', '\u9e47', '\u9e47', '\u9e6c', '\u9e70', '\u9e6d',
            '\u9e47', '\u9e6f', '\u9e71', '\u83ba', '\u9e72', '\u9e2c', '\u9e74', '\u9e66', '\u9e73', '\u9e42',
            '\u9e3e', '\u5364', '\u54b8', '\u9e7e', '\u9e7c', '\u78b1', '\u76d0', '\u72cd', '\u9e9f', '\u4e3d',
            '\u7350', '\u7c97', '\u9ea6', '\u9eb8', '\u9762', '\u66f2', '\u66f2', '\u9762', '\u4e48', '\u4e48',
            '\u9ec4', '\u9ec9', '\u7c98', '\u70b9', '\u515a', '\u9eea', '\u9709', '\u9ee1', '\u9ee9', '\u9efe',
            '\u9f0b', '\u9f0c', '\u86d9', '\u9ccc', '\u9cd6', '\u9f0d', '\u51ac', '\u9f39', '\u9f44', '\u9f50',
            '\u658b', '\u8d4d', '\u9f51', '\u9f7f', '\u9f80', '\u9f81', '\u9f82', '\u9f85', '\u9f87', '\u9f83',
            '\u9f86', '\u9f84', '\u51fa', '\u9f88', '\u556e', '\u9f8a', '\u9f89', '\u9f8b', '\u816d', '\u9f8c',
            '\u9f99', '\u5e9e', '\u9f9a', '\u9f9b', '\u9f9f'};
}
