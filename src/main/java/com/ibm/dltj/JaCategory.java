/*
 * Classifies a Japanese morpheme into a bitmask of grammatical categories using its JPOS and JKOM
 * codes. Each constant is a distinct power of two, so getType can OR several together and callers
 * test membership with a bitwise AND. Awaiting.store in InflectionParsingStreamJa compares the
 * mask of the previous morpheme with the mask of the current one. That comparison decides whether
 * the two are joined into one pending word. The class holds no state.
 */
package com.ibm.dltj;

abstract class JaCategory {
	static String getCopyright() {
		return "\n\n(C) Copyright Example Company 2003, 2007.\n\n";
	}

	/**
	 * ZERO is the empty mask. getType never returns it, because every branch there sets at least
	 * one bit. In the shown code it serves as the reset value of a pending type.
	 */
	public static final int ZERO = 0;
	/**
	 * ANY is the fallback for a JPOS code that getType does not list. It shares no bit with the
	 * other constants, so it fails every joining rule that tests a specific category.
	 */
	public static final int ANY = 1;
	public static final int KATSUYOU_GOBI = 2;
	public static final int DOUSHI_GOKAN = 4;
	public static final int DOUSHI_GOBI = 8;
	public static final int SAHEN_DOUSHI_GOKAN = 16;
	public static final int SAHEN_DOUSHI_GOBI = 32;
	public static final int MIZENKEI = 64;
	public static final int MIZENKEI_SETSUZOKU = 128;
	public static final int RENYOUKEI = 256;
	public static final int RENYOUKEI_SETSUZOKU = 512;
	public static final int KATEIKEI = 1024;
	public static final int KATEIKEI_SETSUZOKU = 2048;
	public static final int JODOUSHI_GOKAN = 4096;
	public static final int JODOUSHI_GOBI = 8192;
	public static final int JOSHI = 16384;
	public static final int RENGO_JOSHI = 32768;
	public static final int KEIYOUSHI_GOKAN = 65536;
	public static final int KEIYOUSHI_GOBI = 131072;
	public static final int KEIYOUDOUSHI_GOKAN = 262144;
	public static final int MEISHIKA = 524288;
	public static final int KEIYOUSHITEKI_JODOUSHI = 1048576;

	//
	// maps the JPOS code, refined by the JKOM code, to a set of the category bits above
	//
	public static final int getType(final int jkom, final int jpos) {
		// The mask starts empty. Each case below ORs in base bits for the JPOS code, and some
		// cases add inflection-form bits chosen by the JKOM code.
		int jkom_wortart = JaCategory.ZERO;
		switch (jpos) {
		// JPOS 1 is split by JKOM: codes 13 and 14 get SAHEN_DOUSHI_GOKAN instead of DOUSHI_GOKAN.
		// For example, jkom 13 gives 64 + 256 + 1024 + 16 = 1360.
		case 1:
			jkom_wortart |= MIZENKEI | RENYOUKEI | KATEIKEI;
			switch (jkom) {
			case 13:
			case 14:
				jkom_wortart |= SAHEN_DOUSHI_GOKAN;
				break;
			default:
				jkom_wortart |= DOUSHI_GOKAN;
				break;
			}
			break;
		case 2:
			jkom_wortart |= DOUSHI_GOKAN | MIZENKEI | RENYOUKEI | KATEIKEI;
			break;
		case 3:
			jkom_wortart |= DOUSHI_GOKAN | MIZENKEI | RENYOUKEI | KATEIKEI;
			break;
		case 7:
			jkom_wortart |= MEISHIKA;
			break;
		case 17:
			jkom_wortart |= KEIYOUDOUSHI_GOKAN;
			break;
		case 18:
			jkom_wortart |= KEIYOUDOUSHI_GOKAN;
			break;
		case 19:
			jkom_wortart |= KEIYOUDOUSHI_GOKAN;
			break;
		case 22:
			jkom_wortart |= KEIYOUSHI_GOKAN;
			break;
		case 23:
			jkom_wortart |= KEIYOUSHI_GOKAN;
			break;
		// For JPOS 31, a JKOM code outside the listed ones leaves only JODOUSHI_GOKAN set.
		case 31:
			jkom_wortart |= JODOUSHI_GOKAN;
			switch (jkom) {
			case 12:
			case 45:
			case 59:
			case 61:
				jkom_wortart |= RENYOUKEI;
				break;
			case 27:
				jkom_wortart |= MIZENKEI | RENYOUKEI_SETSUZOKU;
				break;
			case 44:
				jkom_wortart |= KATEIKEI;
				break;
			case 50:
				jkom_wortart |= RENYOUKEI_SETSUZOKU | KATEIKEI;
				break;
			case 63:
				jkom_wortart |= RENYOUKEI_SETSUZOKU;
				break;
			case 66:
				jkom_wortart |= MIZENKEI_SETSUZOKU;
				break;
			default:
				break;
			}
			break;
		case 32:
			// JPOS 32 is the only code that sets KEIYOUSHITEKI_JODOUSHI. Awaiting.store joins that
			// category after any nonzero previous type.
			jkom_wortart |= KEIYOUSHITEKI_JODOUSHI | JODOUSHI_GOKAN;
			break;
		case 33:
			jkom_wortart |= JODOUSHI_GOKAN | DOUSHI_GOBI;
			switch (jkom) {
			case 12:
				jkom_wortart |= RENYOUKEI;
				break;
			default:
				break;
			}
			break;
		case 34:
			jkom_wortart |= JODOUSHI_GOKAN | DOUSHI_GOBI;
			switch (jkom) {
			case 12:
				jkom_wortart |= RENYOUKEI;
				break;
			default:
				break;
			}
			break;
		case 35:
			jkom_wortart |= JODOUSHI_GOKAN;
			break;
		case 36:
			jkom_wortart |= JODOUSHI_GOKAN | JODOUSHI_GOBI;
			switch (jkom) {
			case 12:
				jkom_wortart |= RENYOUKEI;
				break;
			default:
				break;
			}
			break;
		case 37:
			jkom_wortart |= JOSHI;
			break;
		case 38:
			jkom_wortart |= JOSHI;
			break;
		case 39:
			jkom_wortart |= JOSHI;
			break;
		case 40:
			jkom_wortart |= JOSHI;
			break;
		case 41:
			jkom_wortart |= JOSHI;
			break;
		case 42:
			jkom_wortart |= JOSHI | RENGO_JOSHI;
			switch (jkom) {
			case 12:
				jkom_wortart |= RENYOUKEI;
				break;
			default:
				break;
			}
			break;
		case 43:
			jkom_wortart |= JOSHI;
			switch (jkom) {
			case 50:
				jkom_wortart |= KATEIKEI;
				break;
			case 69:
				jkom_wortart |= RENYOUKEI_SETSUZOKU;
				break;
			case 73:
				jkom_wortart |= KATEIKEI_SETSUZOKU;
				break;
			default:
				break;
			}
			break;
		case 44:
			jkom_wortart |= JOSHI;
			break;
		case 45:
			jkom_wortart |= JOSHI;
			break;
		case 46:
			jkom_wortart |= JOSHI;
			break;
		case 47:
			jkom_wortart |= JOSHI;
			break;
		case 48:
			jkom_wortart |= JOSHI;
			break;
		case 49:
			jkom_wortart |= JOSHI;
			break;
		case 50:
			jkom_wortart |= JOSHI;
			break;
		case 51:
			jkom_wortart |= JOSHI | RENGO_JOSHI;
			break;
		case 52:
			jkom_wortart |= JOSHI;
			break;
		case 53:
			jkom_wortart |= JOSHI;
			break;
		case 54:
			jkom_wortart |= JOSHI;
			break;
		case 55:
			jkom_wortart |= JOSHI;
			break;
		case 56:
			jkom_wortart |= JOSHI;
			break;
		case 57:
			jkom_wortart |= JOSHI;
			break;
		// JPOS 58 sets no bits before its inner switch, so the JKOM code alone decides the mask.
		// Codes 35 to 38 yield SAHEN_DOUSHI_GOBI (32), with RENYOUKEI added for 37. They lack the
		// KATSUYOU_GOBI, DOUSHI_GOBI, JODOUSHI_GOBI and RENGO_JOSHI bits that every other JKOM
		// code here receives.
		case 58:
			switch (jkom) {
			case 12:
			case 28:
			case 29:
			case 30:
				jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI | RENYOUKEI;
				break;
			case 27:
				jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI | MIZENKEI;
				break;
			case 32:
				jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI | KATEIKEI;
				break;
			case 35:
			case 36:
			case 38:
				jkom_wortart |= SAHEN_DOUSHI_GOBI;
				break;
			case 37:
				jkom_wortart |= SAHEN_DOUSHI_GOBI | RENYOUKEI;
				break;
			default:
				jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI;
				break;
			}
			break;
		case 59:
			jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI;
			switch (jkom) {
			case 12:
			case 28:
				jkom_wortart |= RENYOUKEI;
				break;
			default:
				break;
			}
			break;
		case 60:
			jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI;
			switch (jkom) {
			case 12:
			case 28:
			case 29:
			case 37:
				jkom_wortart |= RENYOUKEI;
				break;
			default:
				break;
			}
			break;
		// JPOS 61 and 62 are the only codes that set KEIYOUSHI_GOBI. Awaiting.store tests that bit
		// before joining a following MEISHIKA morpheme to the pending word.
		case 61:
			jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI | KEIYOUSHI_GOBI;
			switch (jkom) {
			case 12:
			case 41:
			case 42:
				jkom_wortart |= RENYOUKEI;
				break;
			case 27:
				jkom_wortart |= MIZENKEI;
				break;
			case 44:
				jkom_wortart |= KATEIKEI;
				break;
			default:
				break;
			}
			break;
		case 62:
			jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI | KEIYOUSHI_GOBI;
			switch (jkom) {
			case 12:
			case 45:
			case 47:
				jkom_wortart |= RENYOUKEI;
				break;
			case 27:
				jkom_wortart |= MIZENKEI;
				break;
			case 50:
				jkom_wortart |= KATEIKEI;
				break;
			default:
				break;
			}
			break;
		case 63:
			jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI;
			switch (jkom) {
			case 12:
			case 41:
			case 42:
			case 47:
				jkom_wortart |= RENYOUKEI;
				break;
			case 27:
				jkom_wortart |= MIZENKEI;
				break;
			case 44:
				jkom_wortart |= KATEIKEI;
				break;
			default:
				break;
			}
			break;
		case 64:
			jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI;
			break;
		case 65:
			jkom_wortart |= KATSUYOU_GOBI | DOUSHI_GOBI | JODOUSHI_GOBI | RENGO_JOSHI;
			break;
		// Any unlisted JPOS code maps to ANY, including 0, which storeStd passes when it finds no
		// JaMorphGloss.
		default:
			jkom_wortart |= ANY;
			break;
		}
		return jkom_wortart;
	}
}
