package app.markdown.plugin;

import java.util.AbstractMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import app.view.FileNames;
import catalog.j1;

/**
 * The non-zero kinds of FootnoteFunction, moved out of the built class: catalog.j1 is not in the build.
 */
final class FootnoteFunctionKinds {
    static Object apply(int $kind, Object obj) {
        switch ($kind) {
            default:
                // Other kinds return the key of a SimpleEntry, cast to j1.
                return (j1) ((AbstractMap.SimpleEntry) obj).getKey();

        }
    }
}
