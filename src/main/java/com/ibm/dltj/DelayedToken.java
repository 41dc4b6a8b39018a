package com.ibm.dltj;

import java.util.ArrayList;

/*  Tokens are described as strings of ';'-separated fields, the first
    field being the token type. Gloss collections and analyzers passed in
    are kept in the public lists.
*/
public class DelayedToken
{
    /**
     * Each token type is the first field of the encoded token string; these values are part of the
     * format read back through tokenUnzip.
     */
    static public final int token_type_close       = 0;
    static public final int token_type_std         = 1;
    static public final int token_type_unkown      = 2;
    static public final int token_type_breakpoint  = 3;
    static public final int token_type_punctuation = 4;
    static public final int token_type_reset       = 5;
    static public final int token_type_startGroup  = 6;
    static public final int token_type_closeGroup  = 7;
    static public final int token_type_fork        = 8;
    static public final int token_type_addToFork   = 9;
    static public final int token_type_mergeRoutes = 10;

    /**
     * Glosses and analyzers are not encoded in the string; each is appended here in call order, so
     * a reader must pair std and reset tokens with these lists in the same order.
     */
    public ArrayList GC = new ArrayList();
    public ArrayList Analyzer = new ArrayList();

    static String getCopyright()
    {
        return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    /* Split up the token description into its fields.
    */
    public String [] tokenUnzip(String strokenDescr)
    {
        // Empty trailing fields are dropped by split, and a field containing ';' would break the
        // format; the numeric fields produced here never do.
        return strokenDescr.split(";");
    }
    
    /* Token types: 0-close, 1-std, 2-unknown, 3-breakpoint,
	         4-punctuation, 5-reset
    */
    public String close()
    {
        return "" + token_type_close;
    }

    public String createStd(int type, int start, int end, GlossCollection glosses) 
    {
        GC.add(glosses);
        // The glosses travel only through GC, so the string carries three numbers after
        // token_type_std.
        return token_type_std + ";" + type + ";" + start + ";" + end;
    }

    public String createUnknown(int start, int end, int len, int capFlag)
    {
        return token_type_unkown + ";" + start + ";" + end + ";" + len + ";" +
                capFlag;
    }

    public String createBreakpoint(int start, int end, int breakPointFlag)
    {
        return token_type_breakpoint + ";" + start + ";" + end + ";" + 
                breakPointFlag;
    }

    public String createPunctuation(int start, int end, int len, int capFlag)
    {
        return token_type_punctuation + ";" + start + ";" + end + ";" + len + 
                ";" + capFlag;
    }
    
    public String reset(UniLexAnalyzer tokenizer)
    {
       Analyzer.add(tokenizer);
       // A reset token has no fields; its analyzer is the next unread element of Analyzer.
       return "" + token_type_reset;
    }
    
    public String startGroup(int startBuff, int startTxt, int len)
    {
        return token_type_startGroup + ";" + startBuff + ";" + startTxt +
                ";" + len;
    }
    
    public String closeGroup(int endBuff)
    {
        return token_type_closeGroup + ";" + endBuff;
    }
    
    public String fork()
    {
        return "" + token_type_fork;
    }
    
    public String addToFork()
    {
        return "" + token_type_addToFork;
    }
    
    public String mergeRoutes(int token)
    {
        // The mergeRoutes value is written as the token's second field, for example "10;3".
        return "" + token_type_mergeRoutes + ";" + token;
    }
}
