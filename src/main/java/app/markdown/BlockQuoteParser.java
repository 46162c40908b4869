/*
 * Recognises block-quote lines that start with '>' and keeps a quote block open across the lines
 * that follow. BlockQuoteParserFactory gives the parser framework a BlockQuoteStart. Its tryStart
 * checks each candidate line with the shared isQuoteStart test. On a match it creates a
 * BlockQuoteParser and moves the content column past the marker and one optional space or tab. The
 * parser then answers tryContinue for each later line, using the same test plus lazy and
 * blank-line rules read from the options when it is built. On closeBlock it may strip some
 * children before the quote is finished.
 */
package app.markdown;

import app.events.store.EventLoggerHolder;
import app.markdown.ast.BlockQuote;
import app.markdown.ast.ListItem;
import app.markdown.block.AbstractBlockParser;
import app.markdown.block.AbstractBlockParserFactory;
import app.markdown.block.BlockParser;
import app.markdown.block.BlockParserFactory;
import app.markdown.block.CustomBlockParserFactory;
import app.markdown.chars.CharFilters;
import app.markdown.data.OptionHolder;
import app.markdown.data.OptionSet;
import app.markdown.data.OptionSource;
import app.markdown.handler.LeadInHandler;
import app.markdown.options.ParserKeys;
import app.markdown.parser.BlockContinue;
import app.markdown.parser.BlockStart;
import app.markdown.parser.DocumentParser;
import app.markdown.sequence.TextSequence;
import app.util.CommonUtils;

import com.vladsch.flexmark.util.ast.p_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class BlockQuoteParser extends AbstractBlockParser {
    /**
     * The quote node built in the constructor; getBlock returns it and closeBlock walks its
     * children.
     */
    public final BlockQuote document;
    /**
     * Counts blank lines since the last matched line. It is reset on each match and raised only
     * when blankLineContinues lets a blank line keep the quote open. Lazy continuation is refused
     * while it is above zero.
     */
    public int blankLineCount = 0;
    public final boolean lazyContinuation;
    public final boolean allowLeadingIndent;
    public final boolean blankLineContinues;
    public final boolean allowNestedQuote;
    public final boolean allowTabStop;
    public final boolean allowSpaceAfterMarker;

    /**
     * Option flags are read once here, so a parser keeps the values from the options it was built
     * with. The second argument, the marker text taken from the line, ends up as the node's
     * opening marker.
     */
    public BlockQuoteParser(OptionSet options, TextSequence abbreviationMap) {
        BlockQuote quote = new BlockQuote();
        this.document = quote;
        quote.openingMarker = TextSequence.EMPTY;
        quote.openingMarker = abbreviationMap;
        this.lazyContinuation = ParserKeys.BLOCK_QUOTE_LAZY_CONTINUATION.get(options).booleanValue();
        this.allowLeadingIndent = ParserKeys.BLOCK_QUOTE_ALLOW_LEADING_INDENT.get(options).booleanValue();
        this.blankLineContinues = ParserKeys.BLOCK_QUOTE_BLANK_LINE_CONTINUES.get(options).booleanValue();
        this.allowNestedQuote = ParserKeys.BLOCK_QUOTE_ALLOW_NESTED_QUOTE.get(options).booleanValue();
        this.allowTabStop = ParserKeys.BLOCK_QUOTE_ALLOW_TAB_STOP.get(options).booleanValue();
        this.allowSpaceAfterMarker = ParserKeys.BLOCK_QUOTE_ALLOW_SPACE_AFTER_MARKER.get(options).booleanValue();
    }

    @Override // AbstractBlockParser, BlockParser
    public final boolean canContain(DocumentParser documentParser, BlockParser parser, com.vladsch.flexmark.util.ast.d_2 block) {
        return true;
    }

    @Override // AbstractBlockParser, BlockParser
    public final com.vladsch.flexmark.util.ast.d_2 getBlock() {
        return this.document;
    }

    @Override // AbstractBlockParser, BlockParser
    public final boolean isContainer() {
        return true;
    }

    @Override // AbstractBlockParser, BlockParser
    public final void closeBlock(DocumentParser documentParser) {
        p_2 block = this.document;
        block.h0();
        // When the options keep blank lines in the tree, the quote is left as it stands after the
        // h0 call.
        if (ParserKeys.BLANK_LINES_IN_AST.get(documentParser.document.options).booleanValue()) {
            return;
        }
        // Unlink blank line nodes from the quote
        p_2 sequence = block.b;
        while (true) {
            p_2 sequence2 = sequence;
            if (sequence2 == null) {
                return;
            }
            // The next sibling is read before q0 runs, so the walk can go on even when q0 detaches
            // the current node.
            p_2 next = sequence2.e;
            if (sequence2 instanceof com.vladsch.flexmark.util.ast.a_2) {
                sequence2.q0();
            }
            sequence = next;
        }
    }

    @Override // AbstractBlockParser, BlockParser
    public final BlockContinue tryContinue(DocumentParser parserState) {
        int indent = parserState.nextNonSpace;
        if (!parserState.blank) {
            // Called with isContinue and continueAtTop false, so neither the nesting rule nor the
            // list-item rule applies here; only the '>' position, the leading indent and the
            // code-block indent decide.
            boolean quoteStart = isQuoteStart(parserState, indent, false, false, this.allowLeadingIndent, this.allowNestedQuote, this.allowTabStop, this.allowSpaceAfterMarker);
            if (quoteStart || (this.lazyContinuation && this.blankLineCount == 0)) {
                // Example: for "> text" with indent 0 and column 0, column starts at 0 and the
                // character after '>' is a space, so the content column becomes 2. For ">text" it
                // becomes 1. A lazy line keeps the column where it stands.
                int column = parserState.indent + parserState.column;
                this.blankLineCount = 0;
                if (quoteStart) {
                    int i2 = column + 1;
                    CharSequence line = parserState.line;
                    indent++;
                    // Skip one space or tab after the marker
                    if (CharFilters.SPACE_OR_TAB.test(indent >= 0 && indent < line.length() ? (int) line.charAt(indent) : 0)) {
                        column += 2;
                    } else {
                        column = i2;
                    }
                }
                return new BlockContinue(-1, column, false);
            }
        }
        // Reached by blank lines and by non-blank lines that failed both tests; only blank lines
        // can pass here.
        if (this.blankLineContinues && parserState.blank) {
            this.blankLineCount++;
            int column = parserState.indent + parserState.column;
            return new BlockContinue(-1, column, false);
        }
        return null;
    }

    /**
     * The marker must sit at quoteIndex, and unless leading indent is allowed the line indent must
     * be 0. A true isContinue blocks a start unless allowNestedQuote is set. When continueAtTop is
     * true, the blankContinues argument must be set, and then the indent must be 0 unless
     * skipSpace is also set. In every other passing case the indent must be below the code-block
     * indent. With a code-block indent of 4, a '>' after four columns is rejected.
     */
    public static boolean isQuoteStart(DocumentParser documentParser, int quoteIndex, boolean isContinue, boolean continueAtTop, boolean allowLeadingIndent, boolean allowNestedQuote, boolean blankContinues, boolean skipSpace) {
        CharSequence line = documentParser.line;
        boolean z = false;
        if ((!isContinue || allowNestedQuote) && quoteIndex < line.length() && line.charAt(quoteIndex) == '>' && (allowLeadingIndent || documentParser.indent == 0) && (!continueAtTop || blankContinues)) {
            if (continueAtTop && !skipSpace) {
                return documentParser.indent == 0 ? true : z;
            }
            if (documentParser.indent < documentParser.parserOptions.codeBlockIndent) {
                z = true;
            }
        }
        return z;
    }

    public static final class BlockQuoteParserFactory implements CustomBlockParserFactory {
        @Override // CustomBlockParserFactory
        public final Set<Class<?>> getAfterDependents() {
            // Builds a new set on each call, naming six other block factories that this factory is
            // ordered against.
            return new HashSet(Arrays.asList(HeadingParser.Factory.class, FencedCodeBlockParser.Factory.class, HtmlBlockParser.Factory.class, ThematicBreakParser.Factory.class, ListBlockParser.Factory.class, IndentedCodeBlockParser.Factory.class));
        }

        @Override // CustomBlockParserFactory
        public final Set<Class<?>> getBeforeDependents() {
            return Collections.emptySet();
        }

        @Override // CustomBlockParserFactory
        public final boolean affectsGlobalScope() {
            return false;
        }

        @Override // CustomBlockParserFactory
        public final LeadInHandler getLeadInHandler(OptionSource source) {
            // Returns one shared handler built on a filter that matches only '>'.
            return QuoteMarkerHolder.QUOTE_MARKER_CHARS;
        }

        @Override // CustomBlockParserFactory
        public final BlockParserFactory create(OptionHolder options) {
            return new BlockQuoteStart(options);
        }

        @Override // CustomBlockParserFactory
        public final Object apply(Object obj) {
            OptionHolder options = (OptionHolder) obj;
            return new BlockQuoteStart(options);
        }
    }

    public static final class QuoteMarkerHolder {
        public static final CommonUtils QUOTE_MARKER_CHARS = new CommonUtils(CharFilters.anyOf('>'));
    }


    /**
     * Reads only the four flags that isQuoteStart needs; the lazy and blank-line flags are read
     * later by each BlockQuoteParser.
     */
    public static final class BlockQuoteStart extends AbstractBlockParserFactory {
        public final boolean allowLeadingIndent;
        public final boolean allowNestedQuote;
        public final boolean allowTabStop;
        public final boolean allowSpaceAfterMarker;

        public BlockQuoteStart(OptionHolder options) {
            this.allowLeadingIndent = ParserKeys.BLOCK_QUOTE_ALLOW_LEADING_INDENT.get(options).booleanValue();
            this.allowNestedQuote = ParserKeys.BLOCK_QUOTE_ALLOW_NESTED_QUOTE.get(options).booleanValue();
            this.allowTabStop = ParserKeys.BLOCK_QUOTE_ALLOW_TAB_STOP.get(options).booleanValue();
            this.allowSpaceAfterMarker = ParserKeys.BLOCK_QUOTE_ALLOW_SPACE_AFTER_MARKER.get(options).booleanValue();
        }

        @Override // AbstractBlockParserFactory, BlockParserFactory
        public final BlockStart tryStart(DocumentParser state, EventLoggerHolder matchedBlockParser) {
            int indent = state.nextNonSpace;
            BlockParser s5Parser = (BlockParser) matchedBlockParser.value;
            // When the matched parser is a paragraph, the check counts as a continuation, so a
            // quote can start there only when allowNestedQuote is set.
            boolean inParagraph = s5Parser.isParagraphParser();
            // The matched block is the first child of a list item
            boolean continueAtTop = inParagraph && (com.vladsch.flexmark.util.ast.d_2) s5Parser.getBlock().a instanceof ListItem
                    && s5Parser.getBlock() == ((com.vladsch.flexmark.util.ast.d_2) s5Parser.getBlock().a).b;
            if (BlockQuoteParser.isQuoteStart(state, indent, inParagraph, continueAtTop, this.allowLeadingIndent, this.allowNestedQuote, this.allowTabStop, this.allowSpaceAfterMarker)) {
                int column = state.indent + state.column;
                CharSequence line = state.line;
                int indent1 = indent + 1;
                // Uses the same column rule as tryContinue: skip the '>' and one following space
                // or tab if present. The bounds check treats a '>' at the end of the line as
                // followed by no space.
                int i3 = CharFilters.SPACE_OR_TAB.test(indent1 >= 0 && indent1 < line.length() ? (int) line.charAt(indent1) : 0) ? column + 2 : column + 1;
                // The marker given to the new parser is the single '>' character at indent.
                BlockParser[] parsers = {new BlockQuoteParser(state.document.options, state.line.subSequence(indent, indent1))};
                BlockStart blockStart = new BlockStart(parsers);
                blockStart.newColumn = i3;
                return blockStart;
            }
            return null;
        }
    }
}
