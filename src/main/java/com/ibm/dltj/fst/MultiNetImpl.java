package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.GlossReader;
import com.ibm.dltj.Messages;
import com.ibm.dltj.gloss.MapperGloss;

import java.io.DataInput;
import java.io.IOException;
import java.text.CharacterIterator;

public class MultiNetImpl extends Net implements MultiNet {

    static String getCopyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    public int getFileFSTFormat() {
        return 1;
    }

    void processNew(Node n, Object gloss) throws DLTException {
        GlossCollection glosses = new GlossCollection();
        glosses.add((Gloss) gloss);
        ((WritableNode) n).setGloss(glosses);
    }

    void processExisting(Node n, Object gloss) throws DLTException {
        Object nodegloss = n.getGloss();
        if (!(nodegloss instanceof GlossCollection) || !(gloss instanceof Gloss)) {
            throw new DLTException(Messages.getString("error.gloss.unexpected"));
        }
        GlossCollection glosses = (GlossCollection) nodegloss;
        glosses.add((Gloss) gloss);
    }

    /**
     * method to read into the dictionary the contents of the external file
     */
    public long readContents(DataInput dataInput, int fileSignature) throws DLTException,
            IOException {
        // read the file signature
        if (dataInput.readInt() != -1161904401) {
            throw new DLTException(Messages.getString("error.dict.signature"));
        }
        // skip the decoder information
        dataInput.readInt();
        // number of gloss collections
        int glossCount = dataInput.readInt();
        // The map has one slot per gloss collection; stored gloss references are resolved against
        // it once the collections below have been read.
        SimpleGlossReader reader = new SimpleGlossReader(glossCount);
        // The net is read before the collections, so recalc can only leave placeholder MapperGloss
        // objects for slots not yet filled.
        super.read_contents(dataInput, reader);
        // total number of glosses stored in all collections
        int mcIntCount  = dataInput.readInt();
        int idx = 0;
        int remaining = mcIntCount;
        // A collection that is only a -1 still takes a map slot, so empty slots keep their
        // positions.
        while (remaining != 0) {
            int i = 0;
            GlossCollection aGl = new GlossCollection();
            // each collection ends with -1
            for (;(i = dataInput.readInt()) != -1; 
                remaining--) {
                aGl.add(new MapperGloss(i), ownerDictionary);
            }
            // Slots fill in file order, so idx must match the ordinals that decode_ordinal yields.
            reader.map[idx++] = aGl;
        }
        // The trailing marker is the same value MultiNetIntegerImpl writes after its gloss
        // collections.
        if (dataInput.readInt() != -84230466) {
            throw new DLTException(Messages.getString("error.marker"));
        }
        // Replaces every MapperGloss placeholder in the net with the collection now at its map
        // slot.
        processGlosses(reader);
        // the map was only needed for this operation ..
        reader.map = null;
        return mcIntCount;
    }

    /**
     * Removes the document from the node/collection. If the collection for the node become
     * empty we will remove the transition
     */
    public void removeGloss(CharacterIterator ci, int numChars, Gloss gloss) throws DLTException {
        int begPos = ci.getIndex();
        GlossCollection docs = (GlossCollection) get(ci, numChars);
        if (gloss != null) {
            docs.remove(gloss);
        }
        // A null gloss removes the whole entry; otherwise the transition goes only once its
        // collection is empty.
        if (gloss == null || docs.isEmpty()) {
            // get advanced the iterator, so it has to be rewound before remove walks the same
            // characters again.
            ci.setIndex(begPos);
            remove(ci, numChars);
        }
    }

    public void contract() throws DLTException {
        throw new DLTException(Messages.getString("notimplement.method"));
    }

    public WritableNode newNode(int position, int numTrans) throws DLTException {
        throw new DLTException(Messages.getString("notimplement.method"));
    }
    
    public void setFirstNode(Node theFirst) {
        first = theFirst;
    }

    /**
     * Glosses can be shared - not this time
     */
    public void startBuild(boolean shareGlosses) {
    }

    /**
     * Unused (but conform to the interface)
     */
    public int endBuild() {
        return 0;
    }
    
    /**
     * Maps the stored gloss references to the gloss collections read from the file
     */
    private static class SimpleGlossReader extends GlossReader implements GlossProcessor {
        Object[] map ; 
        
        SimpleGlossReader (int mapSize) {
            map = new Object[
                (mapSize > 0) 
                    ? mapSize
                    : 0];
        }
        
        public final Object process(Object input) {
            if (input == null || 
                !(input instanceof MapperGloss)) {
                return input;
            }
            // The map must already hold the slot; an index past its length throws
            // ArrayIndexOutOfBoundsException.
            return map[((MapperGloss) input).map];
        }

        public Object recalc(long rawValue) throws DLTException {
            // -1 marks a node with no gloss.
            if (rawValue == -1L) {
                return null;
            } else {
                final int ordinal = decode_ordinal((int) rawValue);
                // Slots not yet read give a placeholder holding the ordinal, which process later
                // swaps for the collection.
                return 
                    (map[ordinal] == null) ? 
                        new MapperGloss(ordinal)
                    : map[ordinal];
            }                
        }

        public final void reset() {
        }
        
    }
}
