/*
 * Declares the table options as keys, each built from a default value and its name, and plugs an
 * inline parser extension into a Parser.Builder. configure leaves the builder unchanged. extend
 * adds one new NinjaInlineParserExtension to the builder's inline extension list and registers
 * that same instance.
 */
package app.markdown.table;

import extension.MarkdownExtension;

import inline.Delimiters;
import inline.NinjaInlineParserExtension;

import java.util.BitSet;

import options.OptionKey;

import parser.Parser;

import util.Initializer;

public final class TableExtensionOptions implements Parser.Extension, MarkdownExtension {

    public static final OptionKey<Boolean> TRIM_CELL_WHITESPACE = new OptionKey<>(true, "TRIM_CELL_WHITESPACE");
    public static final OptionKey<Integer> MIN_SEPARATOR_DASHES = new OptionKey<Integer>(3, "MIN_SEPARATOR_DASHES");
    /**
     * Integer.MAX_VALUE as the default sets no practical upper limit on header rows, and
     * MIN_HEADER_ROWS below defaults to 0.
     */
    public static final OptionKey<Integer> MAX_HEADER_ROWS = new OptionKey<>(Integer.MAX_VALUE, "MAX_HEADER_ROWS");
    public static final OptionKey<Integer> MIN_HEADER_ROWS = new OptionKey<>(0, "MIN_HEADER_ROWS");
    public static final OptionKey<Boolean> APPEND_MISSING_COLUMNS = new OptionKey<>(false, "APPEND_MISSING_COLUMNS");
    public static final OptionKey<Boolean> DISCARD_EXTRA_COLUMNS = new OptionKey<>(false, "DISCARD_EXTRA_COLUMNS");
    public static final OptionKey<Boolean> COLUMN_SPANS = new OptionKey<>(true, "COLUMN_SPANS");
    public static final OptionKey<Boolean> HEADER_SEPARATOR_COLUMN_MATCH = new OptionKey<>(false, "HEADER_SEPARATOR_COLUMN_MATCH");
    /**
     * An empty string is the default class name.
     */
    public static final OptionKey<String> CLASS_NAME = new OptionKey<>("", "CLASS_NAME");
    public static final OptionKey<Boolean> WITH_CAPTION = new OptionKey<>(true, "WITH_CAPTION");

    static {
        // reading the field makes sure the class is initialized
        int state = Initializer.state;
    }

    @Override
    public void configure(Parser.Builder parserBuilder) {

    }

    @Override
    public void extend(Parser.Builder rendererBuilder) {
        BitSet emphasisDelimiters = Delimiters.emphasis;
        // The one instance is both added to inlineExtensions and passed to register, so both see
        // the same object. Each call to extend adds a further instance.
        NinjaInlineParserExtension extension = new NinjaInlineParserExtension();
        rendererBuilder.inlineExtensions.add(extension);
        rendererBuilder.register(extension);
    }
}
