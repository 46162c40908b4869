/*
 * Provides a container block parser that accepts every child, continues on every line at the
 * parser's current index and keeps no text from the lines it is given. Nothing here sets its node,
 * so the node must be assigned before getBlock is used. On closing it may record the document's
 * line segments on that node.
 */
package app.markdown;

import app.markdown.block.AbstractBlockParser;
import app.markdown.block.BlockParser;
import app.markdown.options.ParserKeys;
import app.markdown.parser.BlockContinue;
import app.markdown.parser.DocumentParser;
import app.markdown.sequence.TextSequence;

import com.vladsch.flexmark.util.ast.l_2;

public final class GenericBlockParser extends AbstractBlockParser implements com.vladsch.flexmark.util.ast.c_2 {
    public l_2 node;

    @Override // AbstractBlockParser, BlockParser
    public final boolean canContain(DocumentParser documentParser, BlockParser parser, com.vladsch.flexmark.util.ast.d_2 block) {
        return true;
    }

    @Override // AbstractBlockParser, BlockParser
    public final com.vladsch.flexmark.util.ast.d_2 getBlock() {
        return this.node;
    }

    @Override // AbstractBlockParser, BlockParser
    public final boolean isContainer() {
        return true;
    }

    @Override // AbstractBlockParser, BlockParser
    public final void closeBlock(DocumentParser documentParser) {
        // Closing touches the node only when the track-document-lines option is on: it then stores
        // the parser's line segments in n and a value computed from them by s0 in f.
        if (ParserKeys.TRACK_DOCUMENT_LINES.get(documentParser.document.options).booleanValue()) {
            l_2 node = this.node;
            node.f = com.vladsch.flexmark.util.ast.d_2.s0(node.n = documentParser.lineSegments);
        }
    }

    @Override // AbstractBlockParser, BlockParser
    public final void addLine(DocumentParser state, TextSequence options) {
    }

    @Override // AbstractBlockParser, BlockParser
    public final BlockContinue tryContinue(DocumentParser state) {
        return BlockContinue.forIndex(state.index);
    }

}
