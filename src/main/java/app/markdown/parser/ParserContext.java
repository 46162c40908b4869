/*
 * Subclass of BaseParserContext that passes every constructor argument straight to the base class
 * and adds nothing of its own.
 */
package app.markdown.parser;

import options.Options;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;

public final class ParserContext extends BaseParserContext {

    public ParserContext(Options options, BitSet chars, BitSet specialChars, HashMap processors, Mgf1Generator generator, ArrayList entries) {
        super(options, chars, specialChars, processors, generator, entries);
    }
}
