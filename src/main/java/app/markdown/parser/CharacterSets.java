/*
 * Builds the character sets a parser checks for escapable, punctuation and quote characters,
 * together with the flags passed to the constructor.
 */
package app.markdown.parser;

import java.util.BitSet;

public final class CharacterSets {
    public final boolean allowsNewlines;
    public final BitSet braceEscapes;
    public final boolean keepsBackslash;
    public final boolean lenient;
    public final BitSet parenEscapes;
    public final BitSet punctuation;
    public final BitSet quotes;

    public CharacterSets(boolean nAllowsNewlines, boolean nKeepsBackslash, boolean nLenient, boolean colorful) {
        // Lenient mode turns newlines on as well.
        this.allowsNewlines = nAllowsNewlines || nLenient;
        this.keepsBackslash = nKeepsBackslash;
        this.lenient = nLenient;
        // Codes 0 through 32 form the base whitespace set; the colorful flag drops code 31 from
        // it.
        BitSet whitespace = new BitSet();
        for (int c = 0; c <= 32; c++) {
            whitespace.set(c);
        }
        if (colorful) {
            whitespace.clear(31);
        }
        this.braceEscapes = toBitSet("{}\\");
        this.braceEscapes.or(whitespace);
        // Brace escapes keep the control codes but not space or tab, while paren escapes keep
        // both.
        this.braceEscapes.clear(32);
        this.braceEscapes.clear(9);
        this.parenEscapes = toBitSet("()\\");
        this.parenEscapes.or(whitespace);
        this.punctuation = toBitSet("\"#$%&'()*+,./:;<=>?@[]\\^_`{|}~-");
        this.quotes = toBitSet("\"'");
    }

    public static BitSet toBitSet(String str) {
        // Each character's code becomes one set bit, so "{}\\" sets bits 123, 125 and 92.
        BitSet ret = new BitSet(str.length());
        int length = str.length();
        for (int i = 0; i < length; i++) {
            ret.set(str.charAt(i));
        }
        return ret;
    }
}
