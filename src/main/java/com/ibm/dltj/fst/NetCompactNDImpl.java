package com.ibm.dltj.fst;

import java.text.CharacterIterator;

/**
 * compact, read-only representation of a net.
 * a node either maps a single input character to its next node, using
 * character_map to turn the character into an offset from the node, or it
 * branches into a list of transitions that are each tried in turn during a
 * traversal.
 */
public class
		NetCompactNDImpl
		extends NetCompactReadOnly
{

    static String
    getCopyright() 
    {
	return "\n\n(C) Copyright Sample Works 2003, 2007.\n\n";
    }

    
    /**
     * constructs a NetCompactNDImpl.
     */
    public 
    NetCompactNDImpl() 
    {
	super();
    }

    protected
    NetCompactNDImpl(
	NetCompactReadOnly		copy) 
    {
	super(copy);
    }


    /**
     * Returns the first node in this net in its compact form.
     *
     * @return a new Node for the first node of this net.
     */
    public Node 
    first() 
    {
	return new NetCompactNDNode(first_base);
    } // first()


    
    /**
     This function implements
     a recursive traverse algorithm to perform a search on the net.
     It recursively calls itself on nodes that branch into several
     transitions and uses iteration on nodes that consume one character.
     <p>It uses the savedIndex field of the MatchBuffer
     to get the position from which matches are stored
     and resets mpos to that position on exit.
     The parameter <em>mb</em> will be updated with each new match.
     @param characters the CharacterIterator containing the input.
     @param mb a MatchBuffer.
     @return the number of matches in mb, 0 for no match.
     */
    public final int
    traverse(
	CharacterIterator	characters,
	MatchBuffer		mb)
    {
	mb.verify();

	// When matches are already stored past the saved position, the input must not be behind the
	// end of the last one; otherwise the call is rejected.
	if (mb.mpos > mb.savedPositions[mb.savedIndex])
	{
	    if (characters.getIndex() < mb.index[mb.mpos-1])
		throw new IllegalArgumentException();
	}

	recursive_traverse(first(), characters, mb, characters.getIndex());
	// Leave mpos at the saved position so the caller sees the buffer as it was before matches were
	// pushed.
	mb.mpos = mb.savedPositions[mb.savedIndex];
	
	return mb.getNumMatches();
    } // traverse
    
    
    /**
     This function performs a search on the net.
     It calls traverse() to perform the actual work.
     The parameter <em>mb</em> will be updated with each new match.
     @param characters the CharacterIterator containing the input.
     @param mb a MatchBuffer.
     @return true if mb holds at least one match, false otherwise.
     */
    public final boolean
    traverseLongest(
        CharacterIterator	characters,
        MatchBuffer		mb)
    {
        return traverse(characters, mb) > 0;
    } // traverseLongest
    
    
    boolean 
    recursive_traverse(
	Node			root,
	CharacterIterator	characters,
	MatchBuffer		mb,
	int			start_index) 
    {
	Node current = root;
	final int startPos = mb.mpos;
	final int savedStart = mb.savedPositions[mb.savedIndex];
	assert mb.mpos <= mb.savedPositions[mb.savedIndex]
		|| characters.getIndex() >= mb.index[mb.mpos-1];
	
	while (true)
	{
	    // A final node records a match ending at the current input position, before any further
	    // character is consumed.
	    if (current.isFinal()) mb.add(characters.getIndex(), current.getGloss());

	    // A node with no character but with transitions is a branching node and is handled by
	    // recursion; others advance by iteration.
	    if (current.num_chars() == 0 && current.num_trans() > 0) 
	    {
		final int len = current.num_trans();
		final int start = characters.getIndex();
		boolean result = false;
		
		for (int t = 0; t < len; ++t) 
		{
		    // Rewind the input before every branch so each one sees the characters from the
		    // branching point.
		    characters.setIndex(start);
		    // Each transition is tried from the same input position; the node reports success if
		    // any branch produced a new longest match.
		    if (recursive_traverse(current.get_trans(t), characters, mb, start))
			result = true;
		    assert mb.mpos <= mb.savedPositions[mb.savedIndex]
			    || start >= mb.index[mb.mpos-1];
		}
		
		// Restore mpos to the same offset past the saved position it had on entry, so matches
		// added by sibling branches that were not kept are discarded.
		mb.mpos = mb.savedPositions[mb.savedIndex] + (startPos - savedStart);
		return result;
	    }

	    mb.verify();
	    current = current.next(characters);
	    if (current == null)
	    {
		// no further transition: decide whether the matches found so far are kept
		if (mb.mpos > mb.savedPositions[mb.savedIndex])
		{
		    // The last match ends before the longest end found so far, so the matches added since
		    // entry are dropped rather than kept.
		    if (mb.index[mb.mpos-1] < mb.maxIndex)   // shorter than the longest match so far
		    {
			if (mb.mpos > startPos)
			{
			    // clean any new matches
			    for (int ii = startPos; ii < mb.mpos; ++ii)
			    {
				// Entries are zeroed in place and not compacted; mpos is reset below so they are
				// overwritten later.
				mb.index[ii] = 0;  // Erase index without compacting
			    }
			}
			mb.mpos = startPos;
		    }
		    else	// new longest match
		    {
			// A match at or beyond maxIndex becomes the new longest; maxIndex only grows here, so
			// later shorter paths are rejected.
			mb.maxIndex = mb.index[mb.mpos-1];
			mb.pushMatch();
			// Matches between savedStart and startPos, found before this branch, are carried into
			// the pushed result.
			mb.prepend(savedStart,startPos);
			return true;
		    }
		}
		
		return false;
	    }
	}
    }
    
    
    
    // Inner Class: NetCompactNDNode
    //
    /**
     * inner class to implement a node of a NetCompactNDImpl.
     */
    class 
    NetCompactNDNode 
    implements Node 
    {
    	/**
	 * the node number, an offset into the net's buffer.
	 */
	int node;

    	
    	/**
    	 * Sole constructor.
    	 * @param node_number a regular node number.
    	 */
    	NetCompactNDNode(
    	    int			node_number) 
    	{
	    this.node = node_number;
    	} // <ctor>

    	
        // returns the link stored in the node header, or -1 if there is none
        private int
        type() 
        {
    	    // A header char of 2 at node+2 marks a stored link; any other value makes type()
    	    // return -1.
    	    if (buffer.getChar(node+2) == 2)
    		return buffer.getLink(node+2);
    	    else
    		return -1;
        }

    	
    	// methods from Node
        
    	public char
    	get_char(
    	    int			trans) 
    	{
    	    switch (type()) 
    	    {
        	    case 0:
        	        return 0xffff;

        	    default:
            		return characters_used[trans];
    	    }
    	}

    	
        public String
        get_chars(
            int			trans) 
        {
            switch (type()) 
            {
                case 0:
    	            return "";
    	            
                default:
                    char chs[] = {characters_used[trans]};
                    return new String(chs);
            }
        }

    	
        public Node
        next(
            final char		ch) 
        {
    	    switch (type()) 
    	    {
        		case 0:
        		    return null;
        		    
        		default:	// Optimization for deterministic node
        		{
        		    // character_map turns the character into an offset from the node; the slot
        		    // matches only if it holds that same offset value.
        		    final char mapped = character_map[ch];
		    	    final int offset = node+mapped;
        		    final char in_net = (char) buffer.getChar(offset);
        		    if (in_net != mapped)
        		        return null;
        		    else
        		        return new NetCompactNDNode(buffer.getLink(offset));
        		}
    	    }
        }

    	public Node
    	next(
	    CharacterIterator	characters) 
	{
	    switch (type()) 
	    {
		case 0:
		{
    		    // branching node: follow its first transition
    		    return get_trans(0);
		}
		    
		default:
		{
		    // Optimization for deterministic node
		    final char ch = character_map[characters.current()];
		    final int offset = node+ch;
		    final char in_net = (char) buffer.getChar(offset);
		    // A mismatch means the node has no transition for this character, and the input is not
		    // advanced.
		    if (in_net != ch)
		    {
			return null;
		    }
		    else
		    {
			// The iterator moves on only after a successful transition, so a failed lookup leaves
			// the position unchanged.
			characters.next();
			return new NetCompactNDNode(buffer.getLink(offset));
		    }
		}
	    }
	}

	
    	public Node
    	get_trans(
    	    int			trans) 
    	{
    	    // transitions are stored after the 4-char node header
    	    trans += 4;
    	    // A transition slot is valid only when it holds its own offset from the node, such as
    	    // 4 for the first transition.
    	    if (buffer.getChar(node+trans) == trans)
    		return new NetCompactNDNode(buffer.getLink(node+trans));
    	    else 
    		return null;
    	}

	
        public Node
        nextRestricted(
            CharacterIterator	characters,
            final int		restriction) 
        {
    	    switch (type()) 
    	    {
    		case 0:
    		{
    		    // branching node: follow its first transition
    		    return get_trans(0);
    		}
    		    
    		default:
    		{
    		    // With no restriction left the node stays put instead of consuming input.
    		    if (restriction > 0)
    			return next(characters);
    		    else
    			return this;
    		}
    	    }
        }
    	
	
    	public int
    	num_chars() 
    	{
    	    switch (type()) 
    	    {
    		case 0:
    		    return 0;
    		    
    		default:
    		    return 1;
    	    }
    	}
	
	
    	public int
    	num_trans() 
    	{
    	    switch (type()) 
    	    {
    		case 0:
    		{
        	    int offset = 0;
        	    while (offset < characters_used.length)
        	    {
        		// Count consecutive slots from offset 4 that hold their own offset; the first
        		// mismatch ends the list, and the count never exceeds characters_used.length.
        		if (buffer.getChar(node+4+offset) == offset+4)
        		    ++offset;
        		else
        		    break;
        	    }
        	        
        	    return offset;
    		}
    			   
    		default:
    		    return characters_used.length;
    	    }
    	}
	
	
    	public void
    	dispose() 
    	{
    	    // no action required
    	}
	
	
    	public boolean
    	isFinal() 
    	{
	    return isNodeFinal(node);
    	}
	
	
    	public Object
    	getGloss()
    	{
	    return getGlossByNode(node);
    	}

    	
        /**
         * overrides {@link Object}'s method.
         */
        public int
        hashCode() 
        {
    	    // The node offset identifies the node, so it serves as the hash consistent with
    	    // equals.
    	    return node;
        }

    	
        /**
         * implements a comparison with a NetCompactNDNode.
         */
        public boolean
        equals(
            Object			o) 
        {
            return o instanceof NetCompactNDNode && ((NetCompactNDNode) o).node == node;
        }
	
    } // class NetCompactNDNode
        

}
