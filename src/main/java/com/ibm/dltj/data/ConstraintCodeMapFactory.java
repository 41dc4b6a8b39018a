package com.ibm.dltj.data;

import com.ibm.dltj.Gloss;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The constraint maps of the languages with constraint codes: for the part
 * of speech of a compound part, the parts of speech that may follow it.
 */
public final class ConstraintCodeMapFactory {

    /**
     * Keeps no state, and every call builds a new map, so a caller may change the map it gets.
     */
    private static final ConstraintCodeMapFactory INSTANCE = new ConstraintCodeMapFactory();

    private ConstraintCodeMapFactory() {
    }

    public static ConstraintCodeMapFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return the map of the language ("ko" or "he"); an empty map for other
     *         languages
     */
    public Map createConstraintMap(String lang) {
        Map map = new HashMap();
        // The literal is compared first, so a null lang gives an empty map.
        if ("he".equals(lang)) { //$NON-NLS-1$
            // prefixed particles are followed by a content word or another particle
            Set content = set(new int[] { Gloss.POS_NOUN, Gloss.POS_VERB, Gloss.POS_ADJECTIVE, Gloss.POS_ADVERB,
                    Gloss.POS_PRONOUN, Gloss.POS_ADPOSITION, Gloss.POS_CONJUNCTION, Gloss.POS_UNKNOWN });
            // Both keys share one Set object, so changing the set of one changes the other.
            map.put(Integer.valueOf(Gloss.POS_ADPOSITION), content);
            map.put(Integer.valueOf(Gloss.POS_CONJUNCTION), content);
        } else if ("ko".equals(lang)) { //$NON-NLS-1$
            // a noun is followed by a noun or a postposition; a postposition ends the word
            map.put(Integer.valueOf(Gloss.POS_NOUN),
                    set(new int[] { Gloss.POS_NOUN, Gloss.POS_ADPOSITION, Gloss.POS_UNKNOWN }));
            // The keys and values are Integer objects, so lookups must box the part of speech the
            // same way.
            map.put(Integer.valueOf(Gloss.POS_ADPOSITION), new HashSet());
        }
        return map;
    }

    private static Set set(int[] values) {
        Set s = new HashSet();
        for (int i = 0; i < values.length; i++)
            s.add(Integer.valueOf(values[i]));
        return s;
    }
}
