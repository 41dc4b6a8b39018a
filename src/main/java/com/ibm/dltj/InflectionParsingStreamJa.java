package com.ibm.dltj;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.JaMorphGloss;
import com.ibm.dltj.gloss.LemmaGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.parser.ParsingStream;

import java.text.CharacterIterator;

/**
 * Wraps another ParsingStream and merges consecutive standard tokens into one before forwarding
 * them. Every other event first flushes the pending token, so the wrapped stream sees events in
 * their original order.
 */
final class InflectionParsingStreamJa implements ParsingStream {
	static String getCopyright() {
		return "\n\n(C) Copyright Example Company 2003, 2007.\n\n";
	}

	private final ParsingStream stream;
	private CharacterIterator text;

	InflectionParsingStreamJa(final ParsingStream stream) {
		this.stream = stream;
	}

	public void addToFork() {
		clearStd();
		stream.addToFork();
	}

	public void close() {
		clearStd();
		stream.close();
	}

	public void closeGroup(final int key) {
		clearStd();
		stream.closeGroup(key);
	}

	public void createBreakpoint(final int id, final int from, final int to) {
		clearStd();
		stream.createBreakpoint(id, from, to);
	}

	public void createPunctuation(final int id, final int from, final int nto, final int pos) {
		clearStd();
		stream.createPunctuation(id, from, nto, pos);
	}

	/**
	 * This is the only call that does not flush first: the token is held, and possibly merged with
	 * the next one, until a later event forces it out.
	 */
	public void createStd(final int from, final int nto, final int column, final GlossCollection gc) {
		storeStd(from, nto, column, gc);
	}

	public void createUnknown(final int id, final int from, final int nto, final int pos) {
		clearStd();
		stream.createUnknown(id, from, nto, pos);
	}

	public void fork() {
		clearStd();
		stream.fork();
	}

	public void mergeRoutes(final int modifier) {
		clearStd();
		stream.mergeRoutes(modifier);
	}

	public void reset(final UniLexAnalyzer client) {
		clearStd();
		stream.reset(client);
		// The source text is needed later by getLemma to read the characters of a stored span, so
		// reset must run before any createStd.
		text = client.getSourceText();
	}

	public int startGroup(final int middle, final int from, final int nto) {
		clearStd();
		return stream.startGroup(middle, from, nto);
	}

	// conjugation chart
	private static final class ConjugationCharts {
		final int jkom;
		final String word_stem;
		final String conjugation_ending;

		ConjugationCharts(final int jkom, final String word_stem, final String conjugation_ending) {
			this.jkom = jkom;
			this.word_stem = word_stem;
			this.conjugation_ending = conjugation_ending;
		}
	}

	// dictionary endings per JKOM code; an entry without stem appends the ending to the word,
	// an entry with stem replaces a word equal to that stem
	static final ConjugationCharts[] conjugation_charts = { new ConjugationCharts(1, null, "く") ,
			new ConjugationCharts(2, null, "く") ,
			new ConjugationCharts(3, null, "ぐ") ,
			new ConjugationCharts(4, null, "す") ,
			new ConjugationCharts(5, null, "つ") ,
			new ConjugationCharts(6, null, "ぬ") ,
			new ConjugationCharts(7, null, "ぶ") ,
			new ConjugationCharts(8, null, "む") ,
			new ConjugationCharts(9, null, "る") ,
			new ConjugationCharts(10, null, "う") ,
			new ConjugationCharts(11, null, "る") ,
			new ConjugationCharts(12, "さ", "する") ,
			new ConjugationCharts(12, "し", "する") ,
			new ConjugationCharts(12, null, "る") ,
			new ConjugationCharts(13, null, "する") ,
			new ConjugationCharts(14, null, "する") ,
			new ConjugationCharts(15, null, "ずる") ,
			new ConjugationCharts(16, "き", "くる") ,
			new ConjugationCharts(16, "こ", "くる") ,
			new ConjugationCharts(16, null, "る") ,
			new ConjugationCharts(17, null, "い") ,
			new ConjugationCharts(18, null, "だ") ,
			new ConjugationCharts(35, "さ", "する") ,
			new ConjugationCharts(36, "せ", "する") ,
			new ConjugationCharts(37, "し", "する") ,
			new ConjugationCharts(38, "す", "する") ,
			new ConjugationCharts(38, "ず", "ずる") ,
			new ConjugationCharts(180, null, "だ") ,
			new ConjugationCharts(181, null, "だ") ,
			new ConjugationCharts(404, null, "す") ,
			new ConjugationCharts(412, null, "る") ,
	};

	/**
	 * Holds one pending token and its overrides. gc == null means the holder is empty, and clear()
	 * restores that state.
	 */
	private static final class Awaiting {
		// buffer for lemma
		private final StringBuffer buffer;
		// the category of the last store request
		private int type;
		// all probability and position info necessary for createStd
		int probability, begin, end;
		GlossCollection gc;
		// overrides applied by settle(); null or negative when unset
		private String lemma; // text replaces LemmaGloss
		private int jkom; // (JaMorphGloss) JKOM code
		private int jpos; // (JaMorphGloss) JPOS code
		private int pos; // (FeatureSetGloss) POS code
		private int stopword; // (FeatureSetGloss) stopword flag

		Awaiting() {
			buffer = new StringBuffer();
		}

		// return true when nothing is pending
		boolean isEmpty() {
			return gc == null;
		}

		private boolean isModified() {
			return lemma != null || jkom >= 0 || jpos >= 0 || pos >= 0 || stopword >= 0;
		}

		void clear() {			
			type = JaCategory.ZERO;
			stopword = jkom = jpos = pos = -1;
			end = begin = probability = 0;
			lemma = null;
			gc = null;
		}

		/**
		 * Returns true when the token was taken in, either as a first token or merged into the
		 * pending one by extending end only. Returns false when the pending token must be flushed
		 * first. The caller then stores again into the emptied holder, and that store always
		 * succeeds. type is updated even on false, but clear() resets it before the retry.
		 */
		boolean store(final CharacterIterator text, final int probability, final int begin, final int end,
				final GlossCollection gc, final int jkom, final int jpos) {
			final int last_type = type;
			// JKOM/JPOS --> category bits
			type = JaCategory.getType(jkom, jpos); 

			if (isEmpty()) {
				// initial store
				this.probability = probability;
				this.begin = begin;
				this.end = end;
				this.gc = gc;
				// A lemma is built only from the first token's own span. Later merges widen end
				// but leave the lemma as it is.
				if ((type & (JaCategory.DOUSHI_GOKAN | JaCategory.SAHEN_DOUSHI_GOBI | JaCategory.KEIYOUSHI_GOKAN)) != 0) {
					lemma = getLemma(text, begin, end, jkom);
				}
				if ((type & JaCategory.SAHEN_DOUSHI_GOKAN) != 0) {
					stopword = 0;
					this.jkom = 19;
					this.jpos = 4;
					this.pos = 3;
				}
				// A token can carry both SAHEN bits only if getType sets both. Then this block
				// runs second and its values win.
				if ((type & JaCategory.SAHEN_DOUSHI_GOBI) != 0) {
					stopword = 0;
					this.jkom = 0;
					this.jpos = 1;
					this.pos = 2;
				}
				return true;
			}
			
			// DOUSHI_GOBI appended to DOUSHI_GOBI
			if (((last_type & JaCategory.DOUSHI_GOBI) != 0) && ((type & JaCategory.DOUSHI_GOBI) != 0)) {
				this.end = end;
				this.jkom = 0;
				return true;
			}
			
			// DOUSHI_GOBI appended to DOUSHI_GOKAN
			if (((last_type & JaCategory.DOUSHI_GOKAN) != 0) && ((type & JaCategory.DOUSHI_GOBI) != 0)) {
				this.end = end;
				this.jkom = 0;
				return true;
			}			

			// nothing can be appended to SAHEN_DOUSHI_GOKAN
			if ((last_type & JaCategory.SAHEN_DOUSHI_GOKAN) != 0) {
				return false;
			}
			
			// only SETSUZOKU forms or DOUSHI_GOBI can follow SAHEN_DOUSHI_GOBI
			if ((last_type & JaCategory.SAHEN_DOUSHI_GOBI) != 0) {
				if ((type & (JaCategory.DOUSHI_GOBI | JaCategory.MIZENKEI_SETSUZOKU
						| JaCategory.RENYOUKEI_SETSUZOKU | JaCategory.KATEIKEI_SETSUZOKU)) != 0) {
					this.end = end;
					return true;
				}
				return false;
			}

			// JODOUSHI_GOBI appended to JODOUSHI_GOKAN
			if (((last_type & JaCategory.JODOUSHI_GOKAN) != 0) && ((type & JaCategory.JODOUSHI_GOBI) != 0)) {
				this.end = end;
				this.jkom = 0;
				return true;
			}

			// JODOUSHI_GOBI appended to JODOUSHI_GOBI
			if (((last_type & JaCategory.JODOUSHI_GOBI) != 0) && ((type & JaCategory.JODOUSHI_GOBI) != 0)) {
				this.end = end;
				this.jkom = 0;
				return true;
			}

			// RENGO_JOSHI appended to JOSHI
			if (((last_type & JaCategory.JOSHI) != 0) && ((type & JaCategory.RENGO_JOSHI) != 0)) {
				this.end = end;
				this.jkom = 0;
				return true;
			}

			// KATSUYOU_GOBI or MEISHIKA appended to KEIYOUSHI_GOKAN
			if ((last_type & JaCategory.KEIYOUSHI_GOKAN) != 0) {
				if ((type & JaCategory.KATSUYOU_GOBI) != 0) {
					this.end = end;
					this.jkom = 0;
					return true;
				}
				if ((type & JaCategory.MEISHIKA) != 0) {
					this.end = end;
					this.jkom = 0;
					this.jpos = 7;
					return true;
				}
			}

			// MEISHIKA appended to KEIYOUSHI_GOBI
			if (((last_type & JaCategory.KEIYOUSHI_GOBI) != 0) && ((type & JaCategory.MEISHIKA) != 0)) {
				this.end = end;
				this.jkom = 0;
				this.jpos = 7;
				return true;
			}

			// MEISHIKA appended to KEIYOUDOUSHI_GOKAN
			if (((last_type & JaCategory.KEIYOUDOUSHI_GOKAN) != 0) && ((type & JaCategory.MEISHIKA) != 0)) {
				this.end = end;
				this.jkom = 0;
				return true;
			}

			// MIZENKEI_SETSUZOKU appended to MIZENKEI
			if (((last_type & JaCategory.MIZENKEI) != 0) && ((type & JaCategory.MIZENKEI_SETSUZOKU) != 0)) {
				this.end = end;
				this.jkom = 0;
				return true;
			}

			// RENYOUKEI_SETSUZOKU appended to RENYOUKEI
			if (((last_type & JaCategory.RENYOUKEI) != 0) && ((type & JaCategory.RENYOUKEI_SETSUZOKU) != 0)) {
				this.end = end;
				this.jkom = 0;
				return true;
			}

			// KATEIKEI_SETSUZOKU appended to KATEIKEI
			if (((last_type & JaCategory.KATEIKEI) != 0) && ((type & JaCategory.KATEIKEI_SETSUZOKU) != 0)) {
				this.end = end;
				this.jkom = 0;
				return true;
			}

			// KEIYOUSHITEKI_JODOUSHI appended to any category
			if (last_type != 0 && (type & JaCategory.KEIYOUSHITEKI_JODOUSHI) != 0) {
				this.end = end;
				this.jkom = 19;
				this.jpos = 23;
				return true;
			}

			// reset, if the current part does not match to the internally
			// stored one
			return false;
		}

		/**
		 * Does nothing unless at least one override is set. Otherwise it builds a new collection:
		 * each MidGloss is rebuilt from a copied element array with the affected glosses replaced,
		 * and all other glosses are added unchanged. The original collection is never modified.
		 */
		void settle() {
			// replace the glosses with the collected overrides
			if (isModified()) {
				final GlossCollection new_gc = new GlossCollection();
				GlossListElement e = gc.first;
				while (e != null) {
					Gloss gloss = e.gloss;
					if (gloss instanceof MidGloss) {
						Gloss[] new_elem = ((MidGloss)gloss).element;
						Gloss[] cp = new Gloss[new_elem.length];
						System.arraycopy(new_elem, 0, cp, 0, new_elem.length);
						for (int i = 0; i < cp.length; ++i) {
							// The gloss class of each type is shown beside its case. A gloss
							// whose override is unset is left in place.
							switch (cp[i].getType()) {
							case Gloss.TYPE_FEATURESET: // FeatureSetGloss
								if (pos >= 0 || stopword >= 0) {
									FeatureSetGloss old_fsg = (FeatureSetGloss)cp[i];
									int pos_tmp = pos >= 0 ? pos : old_fsg.getPOS();
									// Unset fields are taken from the old gloss. The NOCOUNT and INT_NUMBER
									// flags are read back as 0 or 1.
									int stopword_tmp = stopword >= 0 ? stopword : (old_fsg.is(FeatureSetGloss.FeatureTags.NOCOUNT) ? 1 : 0);
									cp[i] = new FeatureSetGloss(pos_tmp, old_fsg.getBOFA(), old_fsg.is(FeatureSetGloss.FeatureTags.INT_NUMBER) ? 1 : 0, stopword_tmp, old_fsg.getUser());
								}
								break;
							case Gloss.TYPE_LEMMA: // LemmaGloss
								if (lemma != null) {
									cp[i] = new LemmaGloss(lemma);
								}
								break;
							case Gloss.TYPE_JAMORPH: // JaMorphGloss
								if (jkom >= 0 || jpos >= 0) {
									JaMorphGloss old_jmg = ((JaMorphGloss)cp[i]);
									// setup new parameter
									int jkom_new = jkom >= 0   ? jkom : old_jmg.getJKOM();
									int jpos_new = jpos >= 0   ? jpos : old_jmg.getJPOS();
									cp[i] = new JaMorphGloss(jkom_new, jpos_new, old_jmg.getPhraseStart());
								}
								break;
							default:
								break;
							}
						}
						try {
							gloss = new MidGloss(cp); 
						} catch (DLTException exc) {
							// Turns the checked exception into an Error, so a failure here stops
							// the analysis instead of forwarding a partial gloss.
							throw new Error(Messages.getString("error.internal")); //$NON-NLS-1$
						}
					}
					new_gc.add(gloss);
					e = e.next;
				}
				// apply
				gc = new_gc;
			}
		}

		/**
		 * Returns null when no entry matches jkom, or when only stemmed entries exist and none
		 * equals the word. The buffer is reused, so the result must be turned into a String before
		 * the next call.
		 */
		private String getLemma(final CharacterIterator text, final int begin, final int end, final int jkom) {
			buffer.setLength(0);
			// get the dictionarized word itself
			UniLexAnalyzer.memcpy(buffer, text, begin, end);
			final String word = buffer.toString();
			// lookup the conjugation
			for (int i = 0; i < conjugation_charts.length; ++i) {
				final ConjugationCharts chart = conjugation_charts[i];
				if (chart.jkom == jkom) {
					if (chart.word_stem == null) {
						buffer.append(chart.conjugation_ending);
						return buffer.toString();
					}
					if (chart.word_stem.equals(word))
						return chart.conjugation_ending;
				}
			}
			return null;
		}
	}

	private Awaiting awaiting = new Awaiting();

	/**
	 * The first JaMorphGloss inside any MidGloss decides the category. Without one, both codes
	 * stay 0 and getType yields ANY.
	 */
	private void storeStd(final int origin, final int nto, int arc, final GlossCollection gc) {
		// determine the current category
		int jkom = 0;
		int jpos = 0;
find_disciminative_category:
		for (GlossListElement ge = gc.first; ge != null; ge = ge.next) {
			Gloss g = ge.gloss;
			JaMorphGloss mggl = null;
			if (g instanceof MidGloss)
				mggl = (JaMorphGloss)((MidGloss)g).getGloss(JaMorphGloss.class);
			if (mggl != null) {
				jkom = mggl.getJKOM();
				jpos = mggl.getJPOS();
				break find_disciminative_category;
			}
		}
		// try to append the current word to the pending one...
		if (!awaiting.store(text, origin, nto, arc, gc, jkom, jpos)) {
			// ...if not possible flush the pending one and store it anew
			clearStd();
			awaiting.store(text, origin, nto, arc, gc, jkom, jpos);
		}
	}

	/**
	 * Safe to call repeatedly; on an empty holder it only clears. settle() must run before
	 * forwarding so the overrides reach the emitted glosses.
	 */
	private void clearStd() {
		if (!awaiting.isEmpty()) {
			// apply the collected overrides to the glosses
			awaiting.settle();
			// forward the current information into the forwarding stream
			stream.createStd(awaiting.probability, awaiting.begin, awaiting.end, awaiting.gc);
		}
		// clear all those informations
		awaiting.clear();
	}
}
