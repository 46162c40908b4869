/*
 * Regex replacement callback that builds a superscript footnote link from a match. Every kind
 * value takes the same path.
 */
package app.markdown.plugin;

import java.util.function.Function;
import java.util.regex.Matcher;

import app.view.FileNames;

public final class FootnoteFunction implements Function {
    public final int $kind;

    public FootnoteFunction( final int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object apply( final Object obj) {
        switch ($kind) {
            default:
                Matcher matcher = (Matcher) obj;
                return FileNames.joinParts("<sup>[", matcher.group(1), "](footnote://^", matcher.group(1), "^:)</sup>");

        }
    }
}
