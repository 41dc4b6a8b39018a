package com.ibm.dltj;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Accepts file names that match a pattern with the wild cards '*' (any
 * characters) and '?' (one character); also matches language names and
 * locales with wild cards.
 */
public class PatternNameFilter implements FilenameFilter {

    private final String pattern;

    public PatternNameFilter(String pattern) {
        this.pattern = pattern;
    }

    public boolean accept(File dir, String name) {
        // Where the path separator is '\\', names match regardless of case.
        return wildmatch(pattern, name, File.separatorChar == '\\');
    }

    /**
     * Tells whether a language name of a dictionary matches a queried one.
     * The comparison ignores case and takes '-' and '_' as the same. The query
     * may hold wild cards; a query without a region (for example "en")
     * matches every region of that language ("en_US").
     */
    public static boolean langNameWildmatch(String query, String dictLang) {
        if (query == null || dictLang == null)
            return false;
        String q = normalize(query);
        String d = normalize(dictLang);
        // A query with wild cards must match the whole name after normalization.
        if (q.indexOf('*') >= 0 || q.indexOf('?') >= 0)
            return wildmatch(q, d, false);
        // "en" matches "en" and "en_US", but not "eng".
        return d.equals(q) || d.startsWith(q + '_');
    }

    /**
     * Tells whether the locale of a dictionary matches a queried one. Each
     * empty part (language, country, variant) or "*" of the query matches any
     * value; the comparison ignores case.
     */
    public static boolean localeWildmatch(Locale query, Locale dict) {
        if (query == null || dict == null)
            return false;
        return partMatch(query.getLanguage(), dict.getLanguage())
                && partMatch(query.getCountry(), dict.getCountry())
                && partMatch(query.getVariant(), dict.getVariant());
    }

    private static boolean partMatch(String q, String d) {
        // An empty part matches any value, including an empty one.
        if (q.length() == 0)
            return true;
        // A "*" part matches any value through wildmatch.
        return wildmatch(q.toLowerCase(), d.toLowerCase(), false);
    }

    private static String normalize(String s) {
        return s.trim().toLowerCase().replace('-', '_');
    }

    /** Matches a text against a pattern with '*' and '?'. */
    static boolean wildmatch(String pat, String text, boolean ignoreCase) {
        if (ignoreCase) {
            pat = pat.toLowerCase();
            text = text.toLowerCase();
        }
        // star is the position of the last '*' seen in the pattern, and mark is the text position
        // that the star's match currently ends at.
        int p = 0, t = 0, star = -1, mark = 0;
        // An empty text matches only an empty pattern or one made of stars.
        while (t < text.length()) {
            if (p < pat.length() && (pat.charAt(p) == '?' || pat.charAt(p) == text.charAt(t))) {
                p++;
                t++;
            } else if (p < pat.length() && pat.charAt(p) == '*') {
                star = p++;
                mark = t;
            } else if (star >= 0) {
                p = star + 1;
                t = ++mark;
            } else {
                return false;
            }
        }
        // Trailing stars match the empty rest of the text.
        while (p < pat.length() && pat.charAt(p) == '*')
            p++;
        return p == pat.length();
    }
}
