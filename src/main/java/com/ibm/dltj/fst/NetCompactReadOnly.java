package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.DictionaryInfo;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.Messages;
import com.ibm.dltj.gloss.GlossMapper;
import com.ibm.icu.text.Normalizer;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Iterator;

public class NetCompactReadOnly extends NetCompact_Consts implements MultiNet, CharacterMapping
{
	static String getCopyright() {
		return "\n\nLicensed Materials - Property of Exampleco\nASW16ZZ\n(C) Copyright Exampleco 2003, 2007. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Exampleco.\n\n"; 
	} 
	
	protected NetCompact_Table buffer = null;          /* points to the buffer                    */
	protected GlossCollectionHandler Glosses = null;   /* stores all analysis output strings      */
	protected int first_base;                          /* index to first_node's base entry        */
	protected char [] character_map = null;                 /* table to map characters to internal indices */
	protected char [] characters_used = null;               /* list of characters in the FSA           */
	protected boolean contracted = true;               /* dict or fsa?                            */
	
	private int fileFstFormat = 0;                          /* fst on file */

	public NetCompactReadOnly() {
		reset();
	}

	protected NetCompactReadOnly(NetCompactReadOnly net) {
		this.buffer = net.buffer;
		this.Glosses = net.Glosses;
		this.first_base = net.first_base;
		this.character_map = net.character_map;
		this.characters_used = net.characters_used;
		this.contracted = net.contracted;
		
		net.reset();
	}

	protected void reset() {
		this.buffer = null;
		this.Glosses = null;
		this.character_map = null;
		this.characters_used = null;
		this.first_base = -1;
		this.contracted = false;
	}

	/* cell 3 of a node holds the final marker and the gloss index */
	protected boolean isNodeFinal(int n_base) {
		return buffer.getChar(n_base + 3) == 3;
	}

	protected Object getGlossByNode(int n_base) {
		if (isNodeFinal(n_base)) {
			return Glosses.getGlossByIdx(buffer.getLink(n_base + 3));
		} else return null;
	}

	protected Object getGlossByIdx(int idx) {
		return Glosses.getGlossByIdx(idx);
	}

	class NetCompactNode implements Node
	{
		int node;
		NetCompactNode(int node) {
			this.node = node;
		}
	
		public boolean transitionPossible(char c) {
			c = character_map[c];
			return (NetCompactReadOnly.this.buffer.getChar(node + c) == c);
		}
	
		public Node next(char word_char) {
			int addr;
			word_char = character_map[word_char];
			addr = node + word_char;
			if (NetCompactReadOnly.this.buffer.getChar(addr) == word_char)
				return new NetCompactNode(NetCompactReadOnly.this.buffer.getLink(addr));
			else return null;
		}
	
		public Node next(CharacterIterator it) {
			int addr;
			char word_char = character_map[it.current()];
			addr = node + word_char;
			if (NetCompactReadOnly.this.buffer.getChar(addr) == word_char) {
				it.next();
				return new NetCompactNode(NetCompactReadOnly.this.buffer.getLink(addr));
			}
			else return null;
		}
		
		public int num_trans() {
			return characters_used.length;
		}
	
		public int num_chars() 	{
			return 1;
		}
	
		public Node get_trans(int no) {
			assert (no >= 0 && no < num_trans());
			no += 4;
			if (NetCompactReadOnly.this.buffer.getChar(node + no) == no)
				return new NetCompactNode(NetCompactReadOnly.this.buffer.getLink(node + no));
			else return null;
		}

		public char get_char(int no) {
			assert (no >= 0 && no < num_trans());
			return characters_used[no];
		}
		
		public String get_chars(int no) {
			assert (no >= 0 && no < num_trans());
			char [] c = { characters_used[no] };
			return new String(c);
		}
	
		public boolean isFinal() {
			return NetCompactReadOnly.this.isNodeFinal(node);
		}

		public Object getGloss() {
			return NetCompactReadOnly.this.getGlossByNode(node);
		}
		
		/** the compact format must traverse full characters, so this just falls back to next() */
		public Node nextRestricted(CharacterIterator it, int maxTransitions) {
			return (maxTransitions > 0)? next(it) : this;
		}

		public void dispose() { /* we don't need to dispose, the GC will take care of it */ }

		public int hashCode() {
			return node; 
		}
		
		public boolean equals(Object o) {
			NetCompactNode oo = (NetCompactNode) o;
			return oo.node == node; 
		}
	}
	
	public Node first()	{			/* returns a pseudo-iterator for iteration over trans. */
		if (first_base == -1) return null;
		else return new NetCompactNode(first_base);
	}

	public Object get(CharacterIterator it, int anz_chars) {/* determines a gloss object for word (it) */
		if (first_base == -1) return null;

		if ((this.buffer instanceof NetCompact_Table_ByteChars) && (it instanceof StringCharacterIterator)) {
			// same lookup with the concrete table and iterator types
			final NetCompact_Table_ByteChars buffer = (NetCompact_Table_ByteChars) this.buffer;
			final char [] character_map = this.character_map;
			StringCharacterIterator it2 = (StringCharacterIterator) it;

			char word_char = character_map[it2.current()];

			int pos = first_base;
			while (--anz_chars >= 0 && word_char == buffer.getChar(pos + word_char)) {
				pos = buffer.getLink(pos + word_char);
				word_char = character_map[it2.next()];
			}

			if (anz_chars >= 0 || 3 != buffer.getChar(pos + 3)) {
				return null;
			} else {
				return getGlossByIdx(buffer.getLink(pos + 3));
			}
		}

		final NetCompact_Table buffer = this.buffer;
		final char [] character_map = this.character_map;

		char word_char = character_map[it.current()];
		
		int pos = first_base;
		while (--anz_chars >= 0 && word_char == buffer.getChar(pos + word_char)) { 
			pos = buffer.getLink(pos + word_char);
			word_char = character_map[it.next()];
		}
		
		if (anz_chars >= 0 || 3 != buffer.getChar(pos + 3)) {
			return null;
		} else {
			return getGlossByIdx(buffer.getLink(pos + 3));
		}
	}
	
	public Object get(String word)	{ /* return gloss object or null when not found */
		if (first_base == -1) return null;
		int n_base = first_base;
		int len = word.length();
		int diff = 0;
		for (int i = 0; i < len; i++) {
			char word_char = character_map[word.charAt(i)];
			diff |= (word_char - buffer.getChar(n_base + word_char));
			
			n_base = buffer.getLink(n_base + word_char);
		}

		if (diff != 0) return null;
		return getGlossByNode(n_base);
	}
		
	public int traverse(CharacterIterator it, MatchBuffer mb) // traverse the net and return the match length
	{
		if (first_base == -1) return -1;
		char word_char = character_map[it.current()];
		int n_base = first_base;
		while (buffer.getChar(n_base + word_char) == word_char) {
			n_base = buffer.getLink(n_base + word_char);
			word_char = character_map[it.next()];
			if (isNodeFinal(n_base)) {
				mb.add(it.getIndex(), getGlossByNode(n_base));
			}
		}
		
		int matched = mb.matchLength();
		if (matched > 0) {
			mb.pushMatch();
		}
		return matched;
	}

	/** like traverse(), but where no transition exists for a character
	 *  the traversal is retried with the normalized form of that character
	 */
	public final int normalizingTraverse(CharacterIterator it, MatchBuffer mb, Normalizer.Mode mode) {
		if (first_base == -1) return -1;
		
		// first, try traversing where the input is
		Node a = first();
		for (;;) {
			Node n = a.next(it);
			if (n == null) { /* find normalized equal and continue traversal */
				String nc = Normalizer.normalize(it.current(), mode);
				
				CharacterIterator subit = new StringCharacterIterator(nc);
				do {
					n = a.next(subit);
					a = n;
				} while (n != null && subit.current() != CharacterIterator.DONE);

				if (n == null) {
					break;
				}
				
				it.setIndex(it.getIndex() + 1);  // the normalized form matched, skip the original character
			}
			
			if (n.isFinal()) {
				mb.add(it.getIndex(), n.getGloss());
			}

			a = n;
		} 
		
		int matched = mb.matchLength();
		if (matched > 0) {
			mb.pushMatch();
		}
		
		return matched;
	}

	public final int whitespaceIgnoringTraverse(CharacterIterator it, MatchBuffer mb) {
		if (first_base == -1) return -1;

		Node first = first();
		Node n = first;
		for (;;) {
			Node a = n.next(it);			
			if (a == null) {
				if (n != first && Character.isSpaceChar(it.current())) { /* should we accept a transition? */
					it.next();   // ignore this space
				} else {
					break;
				}
			} else {
				/* else we take this transition and traverse it */
				n = a;
				
				if (n.isFinal()) {
					mb.add(it.getIndex(), n.getGloss());
				}
			} 
		}
		
		int matched = mb.matchLength();
		if (matched > 0) {
			mb.pushMatch();
		}
		
		return matched;
	}
		
	public int traverseReversed(CharacterIterator it, MatchBuffer mb) // traverse the net and return the match length
	{
		if (first_base == -1) return -1;
		char word_char = character_map[it.current()];
		int n_base = first_base;
		while (buffer.getChar(n_base + word_char) == word_char) {
			n_base = buffer.getLink(n_base + word_char);
			word_char = character_map[it.next()];
			if (isNodeFinal(n_base)) {
				mb.addReversed(it.getIndex(), getGlossByNode(n_base));
			}
		}

		int matched = mb.matchLength();
		if (matched > 0) {
			mb.pushMatch();
		}
		
		return matched;
	}

	public boolean traverseLongest(CharacterIterator it, MatchBuffer mb) /* do longest search for chars at it */
	{
		if (first_base == -1) return false;			/* if net contains no words there's no need to try*/

		final char [] character_map = this.character_map; /* optimize data & code loading */

		int maxmatched = 0;
		int gloss = 0;
		char word_char;
		int n_base = first_base;
		
		if ((buffer instanceof NetCompact_Table_ByteChars) && (it instanceof StringCharacterIterator)) {
			// slightly faster branch for this case
			int startOfs = it.getIndex();
			NetCompact_Table_ByteChars buffer = (NetCompact_Table_ByteChars) this.buffer;
			StringCharacterIterator it2 = (StringCharacterIterator) it;
			word_char = character_map[it2.current()];
			
			// find out how far we can match and 
			// remember the states on which is was possible to add a match
			int matched = 0;
			while (buffer.getChar(n_base + word_char) == word_char) {
				n_base = buffer.getLink(n_base + word_char);
				word_char = character_map[it2.next()];
				matched++;
				
				int matchFlag = -(buffer.getChar(n_base + 3) ^ 3) >> 16; // 0 if the node is final, all bits set otherwise
				gloss = (matchFlag & gloss) | (~matchFlag & buffer.getLink(n_base + 3));/* gloss */
				maxmatched = (matchFlag & maxmatched) | (~matchFlag & matched);
			}

			if (maxmatched != 0) { // adds the most matching match to mb
				mb.addMax(maxmatched+startOfs, getGlossByIdx(gloss));
				mb.pushMatch();
			}

			return (maxmatched != 0);
		}

		word_char = character_map[it.current()];
		NetCompact_Table buffer = this.buffer;
		
		// find out how far we can match and 
		// remember the states on which is was possible to add a match
		int matched = 0;
		while (buffer.getChar(n_base + word_char) == word_char) {
			n_base = buffer.getLink(n_base + word_char);
			word_char = character_map[it.next()];
			matched = it.getIndex();
			int matchFlag = -(buffer.getChar(n_base + 3) ^ 3) >> 16; // 0 if the node is final, all bits set otherwise
			gloss = (matchFlag & gloss) | (~matchFlag & buffer.getLink(n_base + 3));/* gloss */
			maxmatched = (matchFlag & maxmatched) | (~matchFlag & matched);
		}
		
		if (maxmatched != 0) {
			mb.addMax(maxmatched, getGlossByIdx(gloss));
			mb.pushMatch();
		}
		
		return (maxmatched != 0);
	}

	public boolean traverseLongestReversed(CharacterIterator it, MatchBuffer mb) // do longest search for chars at it
	{
		if (first_base == -1) return false;			/* if net contains no words there's no need to try*/
		char word_char = character_map[it.current()];
		int n_base = first_base;

		boolean added = false;
		while (buffer.getChar(n_base + word_char) == word_char) {
			n_base = buffer.getLink(n_base + word_char);
			word_char = character_map[it.next()];
			if (isNodeFinal(n_base)) {
				if (mb.addMin(it.getIndex(), getGlossByNode(n_base))) {
					added = true;
				}
			}
		}
		
		if (added) {
			mb.pushMatch();
		}
		
		return added;
	}

	public void setChainPolicy(boolean do_chaining)	{}

	public boolean getChainPolicy() {
		return false;
	}

	public boolean isContracted() {
		return contracted;
	}

	public int getFileFSTFormat() {
		return this.fileFstFormat;
	}

	public void processGlosses(GlossProcessor proc) throws DLTException	{
		Glosses.processGlosses(proc);
	}

    public void endReading()	{
    	Glosses.endReading();
    }

    public Iterator iterator()							{  return new Net.WordIterator(first()); }
    
    public Iterator iteratorAC(String prefix)			{  return new Net.WordIterator(first(), prefix, true); }
		
	// read an uncontracted FSA and copy it into the compact table
	public boolean read_FSA(DataInput in, int id_high, int anz_glosses)
      		throws DLTException, IOException 
	{
		NetCompact_Builder builder = new NetCompact_Builder();
		builder.readFSAContents(in, id_high, anz_glosses);		
		
		// now copy the in-memory table to our internal buffer
		int buffer_size = builder.last_base + builder.cm_num - builder.lowest_base;
		buffer = NetCompact_Table.createTableCopy(builder.data,builder.lowest_base,builder.cm_num, buffer_size);
		first_base = builder.first_base - builder.lowest_base;
		character_map = builder.character_map;
		characters_used = new char [builder.cm_num - 4];
		for (int i = 4; i < 0x10000; i++) {
			if (character_map[i] >= 4) characters_used[character_map[i] - 4] = (char) i;
		}
		return builder.fork_flag;
	}	
	
	public static boolean isNetCompact(DataInputStream str, int options, DictionaryInfo info) throws IOException {
		if ((options & 1) != 0) {
			return false;
		}
		
		str.mark(16);
		
		int sig = str.readInt();
		if (sig != -1161904401) {
			str.reset();
			return false;
		}

		str.readInt();
		str.readInt();
		int tableSigLong = str.readInt();
		
		str.reset();
		
		if (tableSigLong == -1161904401 &&	(options & 8) != 0) return true;
		if (NetCompact_Table.CreateTable(tableSigLong, 0) != null ) return true;
		
		return false;
	}
	
	public long readContents(DataInput in, int options) throws IOException, DLTException {
		if (in.readInt() != -1161904401) throw new DLTException(Messages.getString("error.dict.signature"));

		in.readInt();
		in.readInt();
		int tableSigLong = in.readInt();
		int totalEntries = in.readInt();
		in.readInt();
		int flags = in.readInt();

		if (totalEntries < 0) throw new DLTException(Messages.getString("error.dict.format"));

		contracted = (flags & 2) != 0;

		if (tableSigLong == -1161904401) {
			fileFstFormat = 1;
			read_FSA(in, tableSigLong, totalEntries); /* uncontracted long */
		} else {
			fileFstFormat = 3;
			buffer = NetCompact_Table.CreateTable(tableSigLong, totalEntries);
			if (buffer == null) throw new DLTException(Messages.getString("error.dict.format"));
			int char_map_len = in.readInt();
			while (char_map_len-- > 0) {
				in.readInt(); // discarded
			}
			
			character_map = new char[1<<16];
			int chars_used = 0;
			for (int i = 0; i < (1<<16); i++) {
				character_map[i] = in.readChar();
				if (character_map[i] != '\u0001') chars_used++;
			}
			characters_used = new char[chars_used];
			for (int i = 0; i < (1<<16); i++) {
				char mapped = character_map[i];
				if (mapped != '\u0001' && (mapped < 4 || mapped - 4 >= chars_used)) {
					throw new DLTException(Messages.getString("error.dict.format"));
				}
			}
			for (int i = 0; i < (1<<16); i++) {
				if (character_map[i] != '\u0001') characters_used[character_map[(char)i] - 4] = (char) i;
			}
			buffer.Load(in);
			first_base = in.readInt();
			if (first_base < -1 || first_base >= buffer.getSize()) {
				throw new DLTException(Messages.getString("error.dict.format"));
			}
		}

		Glosses = GlossCollectionHandler.ReadGlosses(in, ownerDictionary);
		
		int tmp = -1;
		while (tmp == -1) {
			tmp = in.readInt();
		}
		if (tmp != -84230466) throw new DLTException(Messages.getString("error.marker"));
		
		return totalEntries;
	}

	public int getSize() {
		return (buffer == null? 0 : buffer.getSize());
	}
	
	public int getGlossCollectionCount() {
		return Glosses.getGlossCollectionCount();
	}
	
	public int getSignature() { return buffer.getTypeSignature(); }

	public long writeNodes(DataOutput out) throws IOException, DLTException {
		out.writeInt(0); // no extra entries before the character map
		
		long size = 4;
		for (int i = 0; i < 1<<16; i++) {
			out.writeChar(character_map[i]);
		}
		
		size += 2*(1<<16);
		
		buffer.Save(out); // writes the whole table
		
		size += buffer.getByteSize();
		out.writeInt(first_base);
		
		size += 4;
		
		return size;
	}
	
	public void writeGlossCollections(DataOutput out, GlossMapper gm) throws DLTException, IOException {
		Glosses.writeGlossCollections(out, gm);
	}
	
	void ShowDiagnostics(NetCompact_Table_Generic table,int offset) {} // do not show by default

	public void clearCharMappings() {
		if (character_map == null) return; // no character map
		for (int i = 0; i < character_map.length; i++) {
			if (getCharMapping((char) i) != i) character_map[i] = '\u0001';
		}
	}
	
	public char getCharMapping(char c) {
		if (character_map == null) return c;
		char mapped = character_map[c];
		assert (mapped == '\u0001' || mapped >= 4);
		assert (mapped < characters_used.length + 4);
		return mapped == '\u0001' ? c : characters_used[mapped - 4];
	}

	public void setCharMapping(char in, char out) throws DLTException {
		throw new DLTException(Messages.getString("wrong.call"));
	}

	public void add(CharacterIterator word, int length, Object glossobj) throws DLTException {	
		throw new DLTException(Messages.getString("wrong.call"));
	}
	
	public void contract() throws DLTException {
		throw new DLTException(Messages.getString("wrong.call"));
	}

	public int endBuild() {
		return 0;
	}
	
	public int remove(CharacterIterator it, int max_size) throws DLTException 	{
		throw new DLTException(Messages.getString("wrong.call"));
	}
	
	public void removeGloss(CharacterIterator word, int len, Gloss g) throws DLTException {
		throw new DLTException(Messages.getString("wrong.call"));
	}
	
	public void startBuild(boolean presort) throws DLTException {
	}

	public WritableNode newNode(int base, int chars) throws DLTException {
		throw new DLTException(Messages.getString("wrong.call"));
	}
	
	public void setFirstNode(Node n) throws DLTException {
		throw new DLTException(Messages.getString("wrong.call"));
	}
	
	public void setOwnerDictionary(Dictionary new_entry) {
		ownerDictionary = new_entry;
	}

	public void ensureInitialized() {
	}
}
