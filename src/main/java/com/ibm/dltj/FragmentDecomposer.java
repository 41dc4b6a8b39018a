package com.ibm.dltj;

import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.text.CharacterIterator;

/**
 * This class decomposes a text using a <tt>Decomposer</tt> like intermediate object then it passes those fragments to a FragmentConsumer. 
 * It makes a decomposition of the whole text into meaningful words. 
 *  
 * See the <tt>FragmentConsumer</tt> interface for more details.
 */
public
class FragmentDecomposer
{
	static String getCopyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    /**
     * 0 or less disables skipping, so every start index is tried.
     */
    int skipAfter = 0;
	
	Dictionary[] dictionaries;
	FragmentConsumer consumer;
	MatchBuffer mb = new MatchBuffer();
	
	/**
	 * Create a complete fragmentation of a text line. 
	 */
	public
	 FragmentDecomposer()
	{
	}
	
	/**
	 * Create a fragmentation of a text line. 
	 * <tt>skipAfter</tt> paramater allows to skip the matching if the matching fragment is great or equal <tt>skipAfter</tt>. 
	 * In other words, no fragment can be nested in a fragment greater or equal <tt>skipAfter</tt> fragment. 
	 * An object containing a previous fragmentation process need to be repeat the fragmentation process within a fragmented region 
	 * if the fragment is too short. So this threshold prevent this repetition wasting time and memory. 
	 */
	public
	 FragmentDecomposer(int skipAfter)
	{
		this.skipAfter = skipAfter;
	}
	
	public
	 void open(Dictionary[] dictionaries, FragmentConsumer consumer)
	{
		this.dictionaries = dictionaries;
		this.consumer = consumer;
	}
	
	public
	  void close()
	{
		this.dictionaries = null;
		this.consumer = null;
	}
	
	public
	  void extractDictionaryParts(CharacterIterator ci, int startIndex, int backRemoveDef) {
		int  saved = ci.getIndex();
		int j;
		for( j=startIndex; j<backRemoveDef; j++) {
			ci.setIndex(j);
			mb.clear();
			
			// Only the first dictionary is consulted, and only its longest match at j.
			this.dictionaries[0].lookupLongest(ci, mb);
			if( mb.getNumMatches() > 0 ) {
				GlossCollection gcollection = (GlossCollection) mb.gloss[0];
				// index[0] is the end offset of that longest match.
				int []index = mb.index;
				GlossListElement gle = gcollection.first;
				while( gle!=null ) {
					Gloss gloss = gle.gloss;
					if (gloss instanceof MidGloss) { 
						MidGloss midGloss = (MidGloss) gloss;
						FeatureSetGloss fg = midGloss.getFeatureGloss();
						if (fg != null)	 {
							int bofa = fg.getBOFA();
							// position of the match in the range: 4 middle, 2 begin, 8 end, 1 whole
							int where = 0;
							// Example: range 3..10, match 3..6 gives 2 (begin); 5..10 gives 8
							// (end); 3..10 gives 1 (whole).
							if( (j!=startIndex) && (index[0]!=backRemoveDef) ) 
								where = 4;
							else
								if( (j==startIndex) && (index[0]!=backRemoveDef) )	
									where = 2;
								else
									if( (j!=startIndex) && (index[0]==backRemoveDef) )	
										where = 8;
									else
										if( (j==startIndex) && (index[0]==backRemoveDef) )
											where = 1;

							
							// The gloss's BOFA bits list the positions it may stand in; a gloss
							// with zero is never emitted.
							if( bofa!=0 && (0!=(bofa & where)) ) {
								consumer.createFragment(j, index[0], gcollection, where);
							}
						}
					}
					
					gle = gle.next;
				}
				
				// Example: skipAfter 4, match 2..7 (length 5) sets j to 6, so the loop resumes at
				// 7, the match end, and no fragment starts inside it.
				if ((skipAfter > 0) && skipAfter <= index[0] - j) {
					j = index[0]-1;
				}
			}
		}
		// The iterator position is restored for the caller after the scan.
		ci.setIndex(saved);
	}
};
