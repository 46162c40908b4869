package app.markdown.plugin;

import java.util.AbstractMap;
import java.util.function.Function;
import java.util.regex.Matcher;

import app.view.FileNames;

import catalog.j1;

public final class FootnoteFunction implements Function {
    public final int $kind;

    public FootnoteFunction( final int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object apply( final Object obj) {
        switch ($kind) {
            case 0:
                Matcher matcher = (Matcher) obj;
                return FileNames.joinParts("<sup>[", matcher.group(1), "](footnote://^", matcher.group(1), "^:)</sup>");

            default:
                // Other kinds return the key of a SimpleEntry, cast to j1.
                return (j1) ((AbstractMap.SimpleEntry) obj).getKey();

        }
    }
}
