/*
 * Wraps the control block that native code passes in and reads or writes its fields at byte
 * offsets chosen for the running platform. The offsets and sizes are statics shared by every
 * instance, so init() has to run before any getter or setter is used. The entry point calls init()
 * on each request and then builds a new block from the raw bytes. Charset, dictionary-token and
 * language-code helpers turn raw block values into Java strings and arrays.
 */
package com.ibm.dltj.poe;

public class PoeStyleControlBlock extends BinaryBlock {
	
	static String getCopyright() {
		return "\n\n(C) Copyright Example Vendor 2003, 2007.\n\n";
	}

	/**
	 * Each offset stays -1 until init() fills it in.
	 */
	private static short dictFileNamesOffset = -1;
	static short deliveredOutunitsOffset = -1;
	private static short replyUsedsOffset = -1;
	static short functionCodeOffset = -1;
	static short elementsCountOffset = -1;
	static short codepageNumberOffset = -1;
	static short dictTokensOffset = -1;
	public static short languageCodeOffset = -1;
	static short dictTokenCtOffset = -1;
	static short contReplyFlagOffset = -1;
	private static short eltFormatOffset = -1;
	static short requestTypeOffset = -1;
	
	private static final String USASCII = "US-ASCII";
	private static final String ISO88591 = "ISO-8859-1";
	private static final String UTF8 = "UTF-8";
	private static final String UTF16BE = "UTF-16BE";
	private static final String UTF16LE = "UTF-16LE";
	private static final String UTF16 = "UTF-16";
	
	private static final String os400 = "OS/400";
	private static final String archPPC = "PowerPC";	
	private static boolean offsetInit = false;
	/**
	 * pointerSize and elementStrictSize are public so that callers can size and align the elements
	 * they write into reply buffers.
	 */
	public static int pointerSize = -1;
	public static int elementStrictSize = -1;

	public static void init() {
    // After the first call, offsetInit makes init() do nothing, so the layout is picked once per
    // JVM and is never re-read.
    if (!offsetInit) {  // We need to set up the offsets of the various values depending on the native platform
    		String actualOS = System.getProperty("os.name");
    		String actualArch = System.getProperty("os.arch");
    		// OS/400 on PowerPC, with both names compared ignoring case, gets a layout with
    		// 16-byte pointers and 48-byte elements. Every other platform gets 4-byte pointers and
    		// 16-byte elements.
    		if (actualOS.equalsIgnoreCase(os400) && actualArch.equalsIgnoreCase(archPPC)) {
    			dictFileNamesOffset = 160;
    			deliveredOutunitsOffset = 272;
    			replyUsedsOffset = 312;
    			functionCodeOffset = 346;
    			elementsCountOffset = 344;
    			codepageNumberOffset = 356;
    			dictTokensOffset = 444;
    			languageCodeOffset = 350;
    			dictTokenCtOffset = 340;
    			contReplyFlagOffset = 421;
    			eltFormatOffset = 506;
    			requestTypeOffset = 360;
    			pointerSize = 16;
    			elementStrictSize = 48;
    		}
    		else {
    			dictFileNamesOffset = 44;
    			deliveredOutunitsOffset = 72;
    			replyUsedsOffset = 88;
    			functionCodeOffset = 122;
    			elementsCountOffset = 120;
    			codepageNumberOffset = 132;
    			dictTokensOffset = 220;
    			languageCodeOffset = 126;
    			dictTokenCtOffset = 116;
    			contReplyFlagOffset = 197;
    			eltFormatOffset = 282;
    			requestTypeOffset = 138;
    			pointerSize = 4;
    			elementStrictSize = 16;
    		}
			offsetInit = true;
		}
	}
	/**
	 * 
	 * @param data control block data passed from native code
	 * @param byteSwapped byte order flag of the data
	 */
	public PoeStyleControlBlock(byte[] data, boolean byteSwapped) {
		super(data, byteSwapped);
	}
	
public short getFunctionCode() {
	return getShort(functionCodeOffset);
}

public short getElementsCount() {
	return getShort(elementsCountOffset);
}

	public short getPOEStyleCodePage() {
		return getShort(codepageNumberOffset);
	}
	/**
	 * Only three code pages have named charsets. Any other value is returned as its decimal
	 * digits, for example 1252 becomes "1252", and is then passed on as a charset name.
	 */
	public String getCharsetName() {
		short codePageNumber = getShort(codepageNumberOffset);
        switch (codePageNumber) {
            case 367: 
                return USASCII;
            case 850: 
            	return "IBM850";
            case 13488: 
            	return UTF16;
            default:
            	return new String("" + codePageNumber);
        }
	}

	/**
	 * A token count above 20 gives null instead of an array. A count of 0 gives an empty array.
	 */
	public byte[] getDictTokens() {
		short numDicts = getShort(dictTokenCtOffset);	
		if (numDicts > 20)
			return null;
		byte[] dictTokenArray = new byte[numDicts];
		System.arraycopy(data, dictTokensOffset, dictTokenArray, 0, (int) numDicts);
		return dictTokenArray;
	}
	public String getDictFileName() {
		StringBuffer name = new StringBuffer("");
		// Reading stops only at a zero byte, and each byte is cast straight to a char, so the name
		// must be zero-terminated.
		for (int a=dictFileNamesOffset;data[a]!=0;a++) {
			name.append((char) data[a]);
		}
		return name.toString();
	}
	public boolean isLXBlockFormat() {
		// Only a zero byte selects LXBlock. Any other value means Delivered Words.
		return (data[eltFormatOffset] == 0);	// if not Delivered Words, must be LXBlock.
	}
	public void setDelivered(int amount) {
		setInt(deliveredOutunitsOffset, amount);
	}
	public void setReplyUsed(int amount) {
		setInt(replyUsedsOffset, amount);
	}
	public void setContReply() {
		// This only ever sets the flag; nothing here clears it.
		data[contReplyFlagOffset] = 1;
	}
	public short getRequestType() {
		return getShort(requestTypeOffset);
	}
    public static short getPoeLangCode(String isoLang) {

       	if (isoLang == null)
           	return 0;
       	// Lowercasing makes the checks case-insensitive. For example, "fr_CA" becomes "fr_ca",
       	// indexOf("ca") returns 3, and the method returns 7013. An "en" tag without "us" or "uk"
       	// after its first character matches no later prefix, so it returns 0.
       	String start = isoLang.toLowerCase(); 

       	if (start.startsWith("en")) {	// english
       		if (start.indexOf("us") > 0)
       			return 6011;
       		if (start.indexOf("uk") > 0)
       			return 5997;
       	}
       	if (start.startsWith("fr")) {	// french
       		if (start.indexOf("ca") > 0)
       			return 7013;
       		return 7011;
       	}
       	if (start.startsWith("pt")) {	// portuguese
       		if (start.indexOf("br") > 0)
       			return 16072;
       		return 16077;
       	}
       	if (start.startsWith("fi")) {	// fin
       		return 6754;
       	}
       	if (start.startsWith("it")) {	// Italian	
       		return 9771;
       	}
       	if (start.startsWith("es")) {	// Spanish
       		return 6156;
       	}
       	if (start.startsWith("fi")) {	// Fin
       		return 6754;
       	}
       	if (start.startsWith("de")) {	// German
       		return 4841;
       	}
    	return 0;
   }
}
