/*
 * Holds an ordered array of child glosses plus an int rtData, and serializes the children by
 * reference, not by content. write_ asks the GlossMapper for an index for this gloss and for each
 * child. read_ reads the child indices back as MapperGloss placeholders, so recalcPointers must be
 * called with the gloss table before the children are used for lookup, hashing or comparison.
 * getGloss returns the first child that matches by exact class or by type code.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.Messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Base class for glosses that hold a vector of other glosses.
 */
abstract public class AbstractGlossVectorGloss extends Gloss {
    
    static String copyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    
    // Constructors
    
    public AbstractGlossVectorGloss() {
    }
    
    /**
     * A null array leaves element as the shared empty array. Otherwise every entry is checked
     * before anything is copied, and the copy keeps later changes to the caller's array from
     * reaching this gloss.
     */
    public AbstractGlossVectorGloss(Gloss[] subElements) throws DLTException {
        rtData = 0;

        if(subElements == null)
            return;

        for(int i = 0; i < subElements.length; i++) {
            if(subElements[i] == null)
                throw new DLTException(Messages.getString("error.gloss.null"));
        }

        element = new Gloss[subElements.length];
        System.arraycopy(subElements, 0, element, 0, subElements.length);
    }
    
    
    // Operations
    
    public int numChildren() {
        return element.length;
    }
    
    public Gloss getChild(int index) {
        return element[index];
    }

    public void setChild(int index, Gloss child) {
        if(index > -1 && index < element.length)
            element[index] = child;
        else
            throw new IllegalArgumentException();
    }


    public void read_(DataInputStream in, int gtype) throws IOException, DLTException {
        
        // A negative count would make the array allocation throw, so it is reported as a stream
        // format error instead.
        if(gtype < 0)
            throw new DLTException(Messages.getString("error.streamformat"));
        
        element = new Gloss[gtype];
        rtData = in.readInt();
        
        // Each child is stored as a MapperGloss that holds only its index; recalcPointers later
        // swaps these for the real glosses.
        for(int i = 0; i < gtype; i++) {
            element[i] = new MapperGloss(in.readInt());
        }
    }
    
    
    public void write_(DataOutputStream out, GlossMapper m) throws IOException, DLTException {
        
        int thisGlossIndex = m.getGlossIndex(this);
        out.writeInt(thisGlossIndex);
        out.writeInt(element.length);
        out.writeInt(rtData);
        
        for(int i = 0; i < element.length; i++) {
            int glossIndex = m.getGlossIndex(element[i]);
            out.writeInt(glossIndex);
        }
        
    }
    

    
        // fix the element pointers after an array has been read
    public void recalcPointers(Gloss[] glossArray) {

        if(element != null && element.length > 0) {
            // Only the first entry is tested, so the array is taken to be either all placeholders
            // or none; each map value must be a valid index into glossArray.
            if(element[0] instanceof MapperGloss) {
                for(int i = 0; i < element.length; i++) {
                    element[i] = glossArray[((MapperGloss)element[i]).map];
                }
            }
        }
        
    }
    
    
    public int hashCode_() {
        int hc = 17;           // "seed"
        
        // Starts from 17 and adds each non-null child's hash after multiplying by 37: children
        // hashing to 1 and 2 give 17*37+1=630, then 630*37+2=23312.
        for(int i = 0; i < element.length; i++) {
            Gloss dltEle = element[i];
            if(dltEle != null) {
                hc = hc * 37 + dltEle.hashCode();
            }
        }
        
        return hc;
    }

    public int hashCode() {
        return hashCode_();
    }

    public boolean equals(Object o) {
        return ((o instanceof AbstractGlossVectorGloss)&&
                (Arrays.equals(element, ((AbstractGlossVectorGloss)o).element)));
    }


    /**
     * @see Gloss#getRtData()
     */
    public int getRtData() {
        return rtData;
    }

    /**
     * @see Gloss#setRtData()
     */
    public void setRtData(int newValue) {
        rtData = newValue;
    }

    
    /**
     * Get the first member gloss of exactly the given class.
     * @param gTyp
     * @return the member gloss, or null if there is none
     */
    public final Gloss getGloss(Class gTyp) {
    	
        // Matches only the exact runtime class, so instances of subclasses of gTyp are not
        // returned; the first match in array order wins.
        for(int i = 0; i < element.length; i++) {
        	if(element[i].getClass() == gTyp) {
        		return element[i];
        	}
        }
        return null;
    }
    
    
    /**
     * Get member gloss of the indicated type.
     * @param gType
     * @return the member gloss, or null if there is none
     */
    public Gloss getGloss(int gType) {
        
        for(int i = 0; i < element.length; i++) {
            if(element[i].getType() ==  gType) {
                return element[i];
            }
        }
        return null;
    }
    
    
    // Fields
    public Gloss[] element = EMPTY;
    
    public int rtData = 0;
    
    private static final Gloss[] EMPTY = {};

}
