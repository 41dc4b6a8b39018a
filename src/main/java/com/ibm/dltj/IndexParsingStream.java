/*
 * Gathers glosses from dictionary lookups into a reusable chain of elements. Each createStd call
 * takes one pooled element per gloss in the collection and stores that gloss in it. The other
 * stream callbacks do nothing, and startGroup always returns 0. Elements come from a free list
 * that grows in blocks. They are chained in the order produced through nextAlloc, and reset
 * returns the whole chain to the free list.
 */
package com.ibm.dltj;

import com.ibm.dltj.parser.MWUParsingStream;

public class IndexParsingStream implements MWUParsingStream
{
  static String getCopyright() {
    return "\n\n" +
        "(C) Copyright Acme Labs 2003, 2007.\n\n";
  }

  /**
   * Number of elements created at once whenever the free list is empty.
   */
  private static final int ALLOC_SIZE = 4096;
  
  public static class IndexElement
  {
    int begin;
    int end;
    Gloss gloss;
    StringBuffer lemma;
    IndexElement next;
    /**
     * Links the element into the free list or, once produced, into the used chain starting at
     * listHead.
     */
    IndexElement nextAlloc;

    IndexElement()
    {
      lemma = new StringBuffer();
    }

  	/**
     * @return base form
     */
    public StringBuffer getLemma()
    {
      return lemma;
    }
    
    public IndexElement getNext()
    {
      return next;
    }

  	/**
     * @return beginning position
     */
    public int getBegin()
    {
      return begin;
    }
    
  	/**
     * @return end position
     */
    public int getEnd()
    {
      return end;
    }
  }
  
  private IndexElement available;
  private IndexElement listHead;
  private IndexElement lastUsed;
  
  /**
   * Pops the free-list head and appends it to the used chain; when lastUsed is null, as after
   * reset, the element also becomes listHead.
   */
  private IndexElement produceElement()
  {
    if ( available == null )
    {
      IndexElement temp = new IndexElement();
      IndexElement t1 = temp;
      for ( int n = 1; n < ALLOC_SIZE; n++ )
      {
        t1.nextAlloc = new IndexElement();
  		  t1 = t1.nextAlloc;
      }
      t1.nextAlloc = available;
      available = temp;
    }
    
    IndexElement result = available;
    available = available.nextAlloc;
    
    if ( lastUsed == null )
    {
      listHead = result;
      lastUsed = result;
    } else
    {
      lastUsed.nextAlloc = result;
      lastUsed = result;
    }
    result.nextAlloc = null;
    
    return result;
  }

  public IndexParsingStream()
  {
    listHead = new IndexElement();
  }
  
  public void createMWU ( final int begin, final int end, final int type,
      final Gloss gloss )
  {
    /* not used */  
  }

	public void reset(UniLexAnalyzer parser) {
		if (lastUsed!=null) {
			// Splicing the used chain's tail onto the free list, then pointing available at
			// listHead, recycles every produced element without reallocating.
			lastUsed.nextAlloc = available;
		}
		available = listHead;
		lastUsed = null;
		listHead = null;
  }
  
  public void close() {
   /* not used */  
  }

  /**
   * 辞書項目を追加する
   */
  public void createStd ( final int begin, final int end, final int type,
      final GlossCollection glossCol )
  {
    GlossListElement result = glossCol.getFirst();
    IndexElement ie = null;
    
    while ( result != null )
    {
      ie =  produceElement();
      // Only the gloss is set here; begin, end and lemma keep whatever the pooled element last
      // held.
      ie.gloss = result.getGloss();
      result = result.getNext();
    }
  }

  public void createUnknown( final int begin, final int end, final int type,
      final int letterType )
  {
    /* not used */  
  }

  public void createBreakpoint( final int begin, final int end, final int type )
  {
    /* not used */  
  }

  public void createPunctuation( final int begin, final int end, final int offset, final int type )
  {
    /* not used */  
  }
    
  public int startGroup( final int begin, final int end, final int type )
  {
    return 0;
  }

  public void closeGroup( final int sesameIndex )
  {
    /* not used */  
  }


  public void fork()
  {
    /* not used */  
  }

  public void addToFork()
  {
    /* not used */  
  }

  public void mergeRoutes ( final int flag )
  {
    /* not used */  
  }

  
}
