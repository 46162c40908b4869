/*
 * Blocks to open at a line position; -1 marks an unset index or column, and closeBlock replaces
 * the active parser.
 */
package app.markdown.parser;

public final class BlockStart {

    public final Object[] blocks;
    public boolean closeBlock = false;
    public int column = -1;
    public int index = -1;

    public BlockStart(Object[] blocks) {
        this.blocks = blocks;
    }
}
