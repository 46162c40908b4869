package app.markdown.parser;

import app.markdown.headings.HeadingPlugin;
import catalog.Emoji;
import logging.Logger2;
import records.RecordSet;
import strings.StringJoin;
import text.StringChecks;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.function.Function;
import java.util.regex.Matcher;

/**
 * Kind 3 of MarkdownMatchFunction, moved out of the built class: records.RecordSet is not in the build.
 */
final class MarkdownMatchFunctionKinds {
    static Object apply(int kind, Object o) {
        switch (kind) {
            case 3:
                RecordSet.Record record = (RecordSet.Record) o;
                return record;
        }
        return null;
    }
}
