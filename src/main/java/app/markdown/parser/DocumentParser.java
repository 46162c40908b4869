/*
 * Builds a block tree from text one line at a time, keeping a stack of open block parsers with the
 * document parser at the bottom. Each parseLine call first asks the open parsers, in stack order,
 * whether they continue, then offers the rest of the line to the block factories, and finally
 * either lets an open paragraph take the line lazily or closes unmatched parsers and hands the
 * remaining text to the deepest parser. The cursor fields index, column, nextNonSpace,
 * nextNonSpaceColumn, indent and partialTab are shared by advance, findNextNonSpace, advanceTo and
 * indentTo, and parsers read them through ParserState. nodeTracker pairs each opened parser with
 * its block so findBlockParser can map back, and nodeMatched records blank-line endings per node.
 */
package app.markdown.parser;

import app.collections2.TwoWayMap;
import app.component.ListItems;
import app.events.store.EventLoggerHolder;
import app.markdown.BlockQuoteParser;
import app.markdown.FencedCodeBlockParser;
import app.markdown.GenericBlockParser;
import app.markdown.HeadingParser;
import app.markdown.HtmlBlockParser;
import app.markdown.IndentedCodeBlockParser;
import app.markdown.ListBlockParser;
import app.markdown.ParagraphParser;
import app.markdown.ReferencePreProcessorFactory;
import app.markdown.ThematicBreakParser;
import blocks.BlockParser;
import blocks.BlockParserFactory;
import blocks.BlockParserProvider;
import blocks.BlockPreProcessorFactory;
import blocks.ParagraphPreProcessorFactory;
import blocks.ParserState;
import com.vladsch.flexmark.util.ast.p_2;
import core.NodeTracker;
import core.ParserOptions;
import options.OptionKey;
import options.Options;
import parsing.ParserKeys;
import parsing.ParsingContext;
import sequence.PrefixedSequence;
import sequence.TextSequence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DocumentParser implements ParserState {

    public static final ListItems pool = new ListItems(3);
    /**
     * Pairs each of the seven built-in block factories with the ParserKeys option registered for
     * it.
     */
    public static final HashMap<BlockParserProvider, OptionKey<Boolean>> blockTypes = new HashMap<>();

    static {
        blockTypes.put(new BlockQuoteParser.BlockQuoteParserFactory(), ParserKeys.BLOCK_QUOTE_PARSER);
        blockTypes.put(new HeadingParser.Factory(), ParserKeys.HEADING_PARSER);
        blockTypes.put(new FencedCodeBlockParser.Factory(), ParserKeys.FENCED_CODE_BLOCK_PARSER);
        blockTypes.put(new HtmlBlockParser.Factory(), ParserKeys.HTML_BLOCK_PARSER);
        blockTypes.put(new ThematicBreakParser.Factory(), ParserKeys.THEMATIC_BREAK_PARSER);
        blockTypes.put(new ListBlockParser.Factory(), ParserKeys.LIST_BLOCK_PARSER);
        blockTypes.put(new IndentedCodeBlockParser.Factory(), ParserKeys.INDENTED_CODE_BLOCK_PARSER);
    }

    /**
     * Maps the reference pre-processor option key to the factory that builds reference paragraph
     * pre-processors.
     */
    public static final HashMap<OptionKey<Boolean>, ParagraphPreProcessorFactory> nodeKinds;

    static {
        HashMap<OptionKey<Boolean>, ParagraphPreProcessorFactory> kinds = new HashMap<>();
        kinds.put(ParserKeys.REFERENCE_PARAGRAPH_PRE_PROCESSOR, new ReferencePreProcessorFactory());
        nodeKinds = kinds;
    }

    /**
     * Filled only when trackSegments is on, with one entry per parseLine call.
     */
    public final ArrayList lineSegments;
    public final Options options;
    /**
     * Built from the providers in list order; parseLine tries the factories in this order and the
     * first non-null start wins.
     */
    public final ArrayList blockStarts;
    public final GenericBlockParser documentBlockParser;
    /**
     * Read from BLANK_LINES_IN_AST; when true, blank lines become a_2 nodes in the tree.
     */
    public final boolean tabsEnabled;
    public final boolean trackSegments;
    public final ParserOptions parserOptions;
    public final List<List<ParagraphPreProcessorFactory>> blockParserFactories;
    public final List<List<BlockPreProcessorFactory>> postProcessors;
    public final ParserContext context;
    /**
     * Stack of open parsers: element 0 is documentBlockParser from construction on, and the last
     * element receives new text.
     */
    public final ArrayList openBlockParsers;
    /**
     * Maps a node to whether the line that last touched it was blank; endsWithBlankLine and the
     * close-on-blank check read it.
     */
    public final HashMap nodeMatched;
    public final NodeTracker nodeTracker;
    /**
     * line is the text being parsed; lineSegment is set by the caller and is used for line nodes
     * and by addText.
     */
    public TextSequence line;
    public TextSequence lineSegment;
    public boolean blank;
    /**
     * column counts tab-expanded positions while index counts characters, so the two differ after
     * a tab.
     */
    public int column;
    public int index;
    public int nextNonSpace;
    public int nextNonSpaceColumn;
    /**
     * indent is the column distance from the cursor to the next non-space character.
     */
    public int indent;
    /**
     * Set when the cursor stands inside a tab that was only partly consumed.
     */
    public boolean partialTab;
    /**
     * Blank state of the line as it stood before the current parser's scan in the continue loop.
     */
    public boolean prevBlank;

    public DocumentParser(Options options, List providers, List blockParserFactories, List postProcessors, ParserContext context) {
        this.lineSegments = new ArrayList<>();
        this.openBlockParsers = new ArrayList<>();
        this.nodeTracker = new NodeTracker();
        this.nodeMatched = new HashMap<>();
        this.index = 0;
        this.column = 0;
        this.nextNonSpace = 0;
        this.nextNonSpaceColumn = 0;
        this.indent = 0;
        this.options = options;
        this.parserOptions = context.parserOptions;
        // Each provider creates its factory with the parser's options.
        ArrayList factories = new ArrayList<>(providers.size());
        for (BlockParserProvider provider : (List<BlockParserProvider>) providers) {
            factories.add(provider.create(options));
        }
        this.blockStarts = factories;
        this.blockParserFactories = blockParserFactories;
        this.postProcessors = postProcessors;
        this.context = context;
        GenericBlockParser documentBlockParser = new GenericBlockParser();
        this.documentBlockParser = documentBlockParser;
        // The document parser is pushed and registered first so every later block has a root to
        // attach to.
        this.openBlockParsers.add(documentBlockParser);
        NodeTracker tracker = this.nodeTracker;
        // The containsKey check keeps a parser from being paired twice in the two-way map.
        if (!tracker.parserBlocks.containsKey(documentBlockParser)) {
            com.vladsch.flexmark.util.ast.d_2 block = documentBlockParser.getBlock();
            tracker.parserBlocks.putPair(documentBlockParser, block);
        }

        this.tabsEnabled = ParserKeys.BLANK_LINES_IN_AST.get(options).booleanValue();
        this.trackSegments = ParserKeys.TRACK_LINE_SEGMENTS.get(options).booleanValue();
    }

    /**
     * Closes active parsers until the top one accepts the new block, then appends the new block as
     * its child, pushes the parser and registers the pair in nodeTracker.
     */
    public final void openBlockParser(BlockParser blockParser) {
        while (!this.getActiveBlockParser().canContain(this, blockParser, blockParser.getBlock())) {
            this.closeBlockParser(this.getActiveBlockParser());
        }
        this.getActiveBlockParser().getBlock().B(blockParser.getBlock());
        this.openBlockParsers.add(blockParser);
        NodeTracker tracker = this.nodeTracker;
        if (!tracker.parserBlocks.containsKey(blockParser)) {
            com.vladsch.flexmark.util.ast.d_2 block = blockParser.getBlock();
            tracker.parserBlocks.putPair(blockParser, block);
        }
    }

    /**
     * Moves one character; a tab at column 5 goes to 4 - 1 + 5 = 8, and one at column 4 also goes
     * to 8, so a tab moves between one and four columns.
     */
    public final void advance() {
        char ch = line.charAt(index);
        if (ch == '\t') {
            ++index;
            int previousColumn = column;
            // tabs advance to the next multiple of 4 columns
            column = 4 - previousColumn % 4 + previousColumn;
        } else {
            ++index;
            ++column;
        }
    }

    /**
     * Sends the rest of lineSegment from index to the active parser. When the cursor sits in a
     * partial tab, the tab is dropped and replaced by spaces up to the next tab stop: at column 2
     * that is 4 - 2 = 2 spaces. index was counted on line, so lineSegment must index the same
     * characters.
     */
    public final void addText() {
        TextSequence text = lineSegment.subSequenceFrom(index);
        if (partialTab) {
            TextSequence rest = text.subSequenceFrom(1);
            int spaces = 4 - column % 4;
            StringBuilder builder = new StringBuilder(rest.length() + spaces);
            for (int i = 0; i < spaces; i++) {
                builder.append(' ');
            }
            String prefix = builder.toString();
            int length = rest.length();
            text = new PrefixedSequence(prefix, rest, length);
        }

        getActiveBlockParser().addLine(this, text);
    }

    /**
     * Checks node and each node reached through M() for a TRUE entry in nodeMatched; a missing
     * entry counts as false.
     */
    public final boolean endsWithBlankLine(p_2 node) {
        for (; node != null; node = node.M()) {
            Boolean lastBlank = (Boolean) nodeMatched.get(node);
            if (lastBlank != null && lastBlank) {
                return true;
            }
        }
        return false;
    }

    public final void closeBlockParser(BlockParser blockParser) {
        // Only the top parser is popped; closing a parser that sits deeper leaves it on the stack.
        if (getActiveBlockParser() == blockParser) {
            ArrayList openBlockParsers = this.openBlockParsers;
            openBlockParsers.remove(openBlockParsers.size() - 1);
        }
        p_2 block = blockParser.getBlock();
        if ((com.vladsch.flexmark.util.ast.d_2) block.a != null) {
            p_2 child = block.c;
            if (child instanceof com.vladsch.flexmark.util.ast.a_2 && ((com.vladsch.flexmark.util.ast.a_2) child).q != block) {
                p_2 node;
                for (node = child; child.getClass().isInstance(node.d); node = node.d) {}
                p_2 previous = block;
                p_2 next;
                for (; node != null; node = next) {
                    next = node.e;
                    previous.Z(node);
                    previous = node;
                }
                block.l0();
            }
        }
        // closeBlock runs before afterClose, and both run after the child re-linking above.
        blockParser.closeBlock(this);
        blockParser.afterClose();
        // Then calls q0 on each a_2 node right after the block whose f.i() is not past the
        // block's, stopping at the first node that is not such an a_2.
        while (true) {
            p_2 next = block.e;
            if (!(next instanceof com.vladsch.flexmark.util.ast.a_2) || next.f.i() > block.f.i()) {
                return;
            }
            next.q0();
        }
    }

    /**
     * Closes from the end backwards, so for a list taken from the top of the stack the deepest
     * parser goes first and each one is active when closed, which lets closeBlockParser pop it.
     */
    public final void closeBlockParsers(List blockParsers) {
        for (int i = blockParsers.size() - 1; i >= 0; i--) {
            closeBlockParser((BlockParser) blockParsers.get(i));
        }
    }

    public final void parseLine(TextSequence lineText) {
        line = lineText;
        index = 0;
        column = 0;
        partialTab = false;
        // lineSegment is not assigned here; the caller sets it before each call.
        if (trackSegments) {
            lineSegments.add(lineSegment);
        }

        // This first scan, from column 0, decides whether the whole line is blank.
        findNextNonSpace();
        boolean isBlank = blank;
        GenericBlockParser documentParser = documentBlockParser;
        boolean blankLinesInAst = tabsEnabled;
        com.vladsch.flexmark.util.ast.a_2 mainSegment;
        // With blank lines kept in the tree, a blank line first hangs off the document node and
        // may later be added to a deeper block.
        if (isBlank && blankLinesInAst) {
            mainSegment = new com.vladsch.flexmark.util.ast.a_2(lineSegment);
            documentParser.document.B(mainSegment);
        } else {
            mainSegment = null;
        }

        // continue the open blocks that still match this line
        ArrayList openBlockParsers = this.openBlockParsers;
        // Starts at 1 because the document parser at index 0 is never asked and counts as matched.
        int matches = 1;
        // Stops at the first parser whose tryContinue returns null; the deeper ones stay
        // unmatched.
        for (BlockParser blockParser : (List<BlockParser>) openBlockParsers.subList(1, openBlockParsers.size())) {
            boolean wasBlank = blank;
            findNextNonSpace();
            if (blank && blankLinesInAst) {
                if (mainSegment == null) {
                    mainSegment = new com.vladsch.flexmark.util.ast.a_2(lineSegment);
                    documentParser.document.B(mainSegment);
                }

                // When the line first turns blank at this depth and the block is a c_2, the line
                // node's q is set to that block.
                if (!wasBlank && blockParser.getBlock() instanceof com.vladsch.flexmark.util.ast.c_2) {
                    mainSegment.q = blockParser.getBlock();
                }
            }
            prevBlank = wasBlank;
            BlockContinue blockContinue = blockParser.tryContinue(this);
            if (blockContinue == null) {
                break;
            }

            // A closing continue ends the line's processing: no new blocks are tried and no text
            // is added.
            if (blockContinue.closeBlock) {
                closeBlockParser(blockParser);
                return;
            }

            // A set index wins over a set column; with both -1 the cursor stays where it is.
            int newIndex = blockContinue.index;
            if (newIndex != -1) {
                advanceTo(newIndex);
                // If the move leaves only spaces and the block is a c_2, a new line node is
                // created for this block.
                if (!blank && blockParser.getBlock() instanceof com.vladsch.flexmark.util.ast.c_2) {
                    findNextNonSpace();
                    if (blank) {
                        mainSegment = new com.vladsch.flexmark.util.ast.a_2(lineSegment, blockParser.getBlock());
                        blockParser.getBlock().B(mainSegment);
                    }
                }
            } else {
                int newColumn = blockContinue.column;
                if (newColumn != -1) {
                    indentTo(newColumn);
                    if (!blank && blockParser.getBlock() instanceof com.vladsch.flexmark.util.ast.c_2) {
                        findNextNonSpace();
                        if (blank) {
                            mainSegment = new com.vladsch.flexmark.util.ast.a_2(lineSegment, blockParser.getBlock());
                            blockParser.getBlock().B(mainSegment);
                        }
                    }
                }
            }

            ++matches;
            // The line node joins this c_2 block when blank lines are kept in the tree or it was
            // tied to this block.
            if (mainSegment != null && (blankLinesInAst || mainSegment.q == blockParser.getBlock()) && blockParser.getBlock() instanceof com.vladsch.flexmark.util.ast.c_2) {
                blockParser.getBlock().B(mainSegment);
            }
        }

        // Example: with stack [document, quote, list, paragraph] where quote and list continue but
        // the paragraph does not, matches is 3, unmatched is [paragraph] and lastMatched is the
        // list.
        ArrayList unmatched = new ArrayList<>(openBlockParsers.subList(matches, openBlockParsers.size()));
        BlockParser lastMatched = (BlockParser) openBlockParsers.get(matches - 1);
        boolean allClosed = unmatched.isEmpty();
        HashMap matched = nodeMatched;
        if (blank) {
            Boolean lastBlank = (Boolean) matched.get(lastMatched.getBlock());
            // When the deepest matched block already ended with a blank line, the loop keeps
            // overwriting closeFrom and ends at the shallowest close-on-blank parser; it and all
            // deeper matched parsers close. With matched [document, list, item] where only the
            // list closes on blank, closeFrom is 1, so list and item close.
            if (lastBlank != null && lastBlank) {
                ArrayList matchedParsers = new ArrayList<>(openBlockParsers.subList(0, matches));
                int closeFrom = -1;
                for (int i = matchedParsers.size() - 1; i >= 0; i--) {
                    if (((BlockParser) matchedParsers.get(i)).isCloseOnBlank()) {
                        closeFrom = i;
                    }
                }

                if (closeFrom != -1) {
                    closeBlockParsers(matchedParsers.subList(closeFrom, matchedParsers.size()));
                }
            }
        }

        // New blocks are only tried when the deepest matched parser can be interrupted or can hold
        // children.
        boolean tryStart = lastMatched.isInterruptible() || lastMatched.isContainer();

        // try to start new blocks on the rest of the line
        BlockParser blockParser = lastMatched;
        BlockParser startBlock = null;
        while (tryStart) {
            boolean wasBlank = blank;
            findNextNonSpace();
            boolean nowBlank = blank;
            // startBlock records the parser at which the rest of the line turned blank after a
            // start.
            if (nowBlank && !wasBlank) {
                startBlock = blockParser;
            }

            // A blank rest, or a letter indented less than codeBlockIndent, ends the search
            // without asking the factories.
            if (nowBlank || indent < parserOptions.codeBlockIndent && Character.isLetter(Character.codePointAt(line, nextNonSpace))) {
                advanceTo(nextNonSpace);
                break;
            }

            EventLoggerHolder state = new EventLoggerHolder(blockParser);
            Iterator factories = blockStarts.iterator();

            BlockStart blockStart;
            while (true) {
                if (!factories.hasNext()) {
                    blockStart = null;
                    break;
                }
                BlockParserFactory factory = (BlockParserFactory) factories.next();
                // Factories the current parser does not accept are skipped.
                if (!blockParser.acceptsFactory(factory)) {
                    continue;
                }

                blockStart = factory.tryStart(this, state);
                if (blockStart != null) {
                    break;
                }
            }

            if (blockStart == null) {
                // With no start, the cursor moves to the first non-space unless the parser both
                // preserves indent and is interruptible, in which case the leading spaces stay in
                // the text.
                if (blockParser.preservesIndent() && blockParser.isInterruptible()) {
                    break;
                }
                advanceTo(nextNonSpace);
                break;
            }

            // Unmatched parsers are closed once, and only when a block really starts, so a
            // paragraph left open can still take the line lazily when nothing starts.
            if (!allClosed) {
                closeBlockParsers(unmatched);
                allClosed = true;
            }

            int newIndex = blockStart.index;
            if (newIndex != -1) {
                advanceTo(newIndex);
            } else {
                int newColumn = blockStart.column;
                if (newColumn != -1) {
                    indentTo(newColumn);
                }
            }

            // closeBlock means the new blocks replace the active parser: it is popped, dropped
            // from the tracker so findBlockParser no longer finds it, and q0 is called on its
            // block.
            if (blockStart.closeBlock) {
                BlockParser replaced = this.getActiveBlockParser();
                this.openBlockParsers.remove(this.openBlockParsers.size() - 1);
                this.nodeTracker.parserBlocks.removeKey(replaced);
                replaced.getBlock().q0();
            }

            // Each block opens under the previous one; tryStart follows the last, so after a
            // container the loop looks for further starts on the same line.
            BlockParser[] blocks = (BlockParser[]) blockStart.blocks;
            int blockCount = blocks.length;
            for (int blockIndex = 0; blockIndex < blockCount; ++blockIndex) {
                blockParser = blocks[blockIndex];
                openBlockParser(blockParser);
                tryStart = blockParser.isContainer();
            }
        }

        // lazy continuation of an open paragraph
        if (!allClosed && !blank && getActiveBlockParser().isParagraphParser()) {
            addText();
        } else {
            if (!allClosed) {
                closeBlockParsers(unmatched);
            }

            // A blank line marks the c node of the current block as ending in a blank line.
            if (blank) {
                p_2 child = blockParser.getBlock().c;
                if (child != null) {
                    matched.put(child, Boolean.TRUE);
                }
            }

            // Every node from the current block along the R() links gets the same flag, true only
            // for a blank line the parser says propagates.
            boolean lastLineBlank = blank && blockParser.propagatesBlankLine(lastMatched);
            for (p_2 node = blockParser.getBlock(); node != null; node = node.R()) {
                matched.put(node, lastLineBlank);
            }

            // For a blank line in an m_2 block, the block takes the existing line node, or a new
            // one when this container is where the line turned blank.
            if (blank && blockParser.getBlock() instanceof com.vladsch.flexmark.util.ast.m_2) {
                if (mainSegment != null) {
                    blockParser.getBlock().B(mainSegment);
                } else if (blockParser.isContainer() && startBlock == blockParser) {
                    com.vladsch.flexmark.util.ast.a_2 claimedBlankLine = new com.vladsch.flexmark.util.ast.a_2(lineSegment, blockParser.getBlock());
                    blockParser.getBlock().B(claimedBlankLine);
                }
            }

            // Leaf parsers take the text; a container takes a new paragraph for non-blank text,
            // and a blank rest in a container adds no text.
            if (!blockParser.isContainer()) {
                addText();
            } else if (!blank) {
                openBlockParser(new ParagraphParser());
                addText();
            }
        }
    }

    /**
     * Scans from index without moving it. From column 0 on "  \tx", two spaces reach column 2 and
     * the tab column 4, giving nextNonSpace 3, nextNonSpaceColumn 4 and indent 4; reaching the end
     * of the line leaves blank true.
     */
    public final void findNextNonSpace() {
        int i = index;
        int spaceIndex = column;
        blank = true;
        while (i < line.length()) {
            char ch = line.charAt(i);
            switch (ch) {
                case ' ':
                    i++;
                    spaceIndex++;
                    continue;
                case '\t':
                    i++;
                    // tabs advance to the next multiple of 4 columns
                    int tabWidth = 4 - spaceIndex % 4;
                    spaceIndex += tabWidth;
                    continue;
            }
            blank = false;
            break;
        }

        nextNonSpace = i;
        nextNonSpaceColumn = spaceIndex;
        indent = spaceIndex - column;
    }

    public final BlockParser getActiveBlockParser() {
        return (BlockParser) ListItems.fromEnd(1, openBlockParsers);
    }

    /**
     * Find a block parser, not returning it if it is closed
     *
     * @param nodeBlock node
     * @return active parser for the node, or null if closed
     */
    public final BlockParser findBlockParser(final com.vladsch.flexmark.util.ast.d_2 nodeBlock) {
        // Looks up the block's position in the value set and takes the key at the same position; a
        // block never registered, or removed when a closing start replaced its parser, also yields
        // null.
        TwoWayMap map = nodeTracker.parserBlocks;
        int i = map.valueSet.indexOf(nodeBlock);
        BlockParser blockParser = (BlockParser) (i == -1 ? null : map.keySet.getAt(i));
        return blockParser != null && !blockParser.isClosed() ? blockParser : null;
    }

    @Override
    public final com.vladsch.flexmark.util.ast.l_2 getDocument() {
        return this.documentBlockParser.document;
    }

    @Override
    public final ParsingContext getParserState() {
        return this.context;
    }

    /**
     * Jumps straight to the first non-space when the target is at or past it, then steps forward.
     * Within the loop only a tab can pass the target; then the cursor steps back onto the tab and
     * partialTab is set. On "\tx" from column 0, indentTo(2) takes the tab to column 4, so index
     * returns to 0 with column 2, and addText later yields two spaces plus "x".
     */
    public final void indentTo(int newColumn) {
        int nonSpaceColumn = this.nextNonSpaceColumn;
        if (newColumn >= nonSpaceColumn) {
            this.index = this.nextNonSpace;
            this.column = nonSpaceColumn;
        }

        while (this.column < newColumn && this.index != this.line.length()) {
            this.advance();
        }

        if (this.column > newColumn) {
            --this.index;
            this.column = newColumn;
            this.partialTab = true;
        } else {
            this.partialTab = false;
        }

    }

    /**
     * Same shortcut as indentTo; stops at the end of the line and never leaves a partial tab.
     */
    public final void advanceTo(int newIndex) {
        int nonSpace = this.nextNonSpace;
        if (newIndex >= nonSpace) {
            this.index = nonSpace;
            this.column = this.nextNonSpaceColumn;
        }

        while (true) {
            int current = this.index;
            if (current >= newIndex) {
                break;
            }

            if (current == this.line.length()) {
                break;
            }

            this.advance();
        }

        this.partialTab = false;
    }
}
