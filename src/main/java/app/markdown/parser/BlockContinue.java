/*
 * Answer a block parser gives when asked to continue on a line: DocumentParser moves to index when
 * it isn't -1, otherwise to column, and closes the block when closeBlock is set.
 */
package app.markdown.parser;

public final class BlockContinue {
    public final boolean closeBlock;
    public final int column;
    public final int index;

    public BlockContinue(int index, int column, boolean closeBlock) {
        this.index = index;
        this.column = column;
        this.closeBlock = closeBlock;
    }

    public static BlockContinue forIndex(int index) {
        return new BlockContinue(index, -1, false);
    }

    public static BlockContinue forColumn(int column) {
        return new BlockContinue(column, -1, false);
    }
}
