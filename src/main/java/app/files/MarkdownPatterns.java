/*
 * Precompiles the regular expressions used to read markdown notes: filename and path character
 * checks, emoji shortcodes, braced mentions, URLs and a task-line pattern. Each MarkdownSyntax
 * constant keeps its regex source next to its compiled Pattern, so constants can be combined by
 * string, as TAGS_IN_CONTENT does. Every pattern is compiled once, when its class is initialized.
 * Callers read results through capture-group numbers, so changing the parentheses in a regex
 * changes what those callers receive.
 */
package app.files;

import java.util.regex.Pattern;

public final class MarkdownPatterns {

    /**
     * Matches one character that is not a letter, a number, a symbol, a colon, a hash or an at
     * sign.
     */
    private final static Pattern UNSUPPORTED_CHARS = Pattern.compile ("[^\\p{L}\\p{N}\\p{S}:#@]");
    /**
     * Matches one character outside the allowed filename set, which is letters, digits and the
     * listed punctuation.
     */
    public final static Pattern INVALID_FILENAME_CHARS = Pattern.compile ("[^\\p{L}\\p{Digit}-_. (),~&!#@\\[\\]]");
    /**
     * Uses the same character set as INVALID_FILENAME_CHARS over the whole string. A name matches
     * exactly when that pattern finds nothing in it, and an empty string matches too.
     */
    final static Pattern VALID_FILENAME = Pattern.compile ("^[\\p{L}\\p{Digit}-_. (),~&!#@\\[\\]]*$");
    /**
     * The same set as VALID_FILENAME with the slash added, so whole relative paths can be checked.
     */
    private final static Pattern VALID_FILE_PATH = Pattern.compile ("^[\\p{L}\\p{Digit}-_. (),~&!#@\\[\\]/]*$");



    // emoji shortcodes such as :smile:
    public final static Pattern EMOJI_SHORTCODE = Pattern.compile (":[^\\s]+?:");
    /**
     * Group 1 is the text between the braces; the lazy match stops at the first closing brace. For
     * example, "@{team lead}" gives "team lead".
     */
    private final static Pattern BRACED_MENTION = Pattern.compile ("@\\{(.+?)\\}", Pattern.MULTILINE);
    public final static Pattern URL_PATTERN = Pattern.compile ("\\b((https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])");


    public enum MarkdownSyntax {
        /**
         * The backreference \1 makes "**" close only "**". The lookarounds reject whitespace just
         * inside the markers and reject a neighbouring marker, so "***x***" is not read as bold.
         */
        BOLD ("(?<![\\*_])([\\*_]{2})(?!\\s)([^\\n\\*_]+?)(?<!\\s)(\\1)(?![\\*_])"),
        /**
         * (?<!\w_) and (?!_\w) stop underscores inside a word from counting as markers, so
         * "snake_case_name" does not match.
         */
        ITALICS ("(?<![*_])([*_])(?<!\\w_)(?![\\s\\p{Punct}])([^*_\\n]+?)(?<![\\s\\p{Punct}])(?!_\\w)\\1(?![*_])"),
        BOLD_ITALICS ("(?<![\\*_])([\\*_]{3})(?!\\s)([^\\n\\*_]+?)(?<!\\s)(\\1)(?![\\*_])"),
        /**
         * Group 3 is the underlined text, with no whitespace just inside the tags.
         */
        UNDERLINE_HTML ("(<(u|ins)>)(?!\\s)([^\n]+?)(?<!\\s)(</(u|ins)>)", Pattern.MULTILINE),
        /**
         * Needs a space after one to six hashes, so "#tag" is not a heading; group 2 holds the
         * hashes and group 3 the text.
         */
        HEADING ("(^(#{1,6}) (.+)$)", Pattern.MULTILINE),
        HEADING_1 ("(^(#) (.+)$)", Pattern.MULTILINE),
        HEADING_2 ("(^(##) (.+)$)", Pattern.MULTILINE),
        HEADING_3 ("(^(###) (.+)$)", Pattern.MULTILINE),
        HEADING_4 ("(^(####) (.+)$)", Pattern.MULTILINE),
        HEADING_5 ("(^(#####) (.+)$)", Pattern.MULTILINE),
        HEADING_6 ("(^(######) (.+)$)", Pattern.MULTILINE),
        /**
         * The first alternative consumes whole fenced code blocks, so a "#" line inside one cannot
         * match the heading alternative. Only heading matches fill groups 5 and 6.
         */
        HEADING_EXCLUDING_CODE ("(`{3})(?!`)(.*?)(\\n`{3})(?!`)|(^(#{1,6}) (.+?)$)",
                                Pattern.MULTILINE | Pattern.DOTALL),
        LINK ("\\[([^\\[\\n]+)\\]\\(([^\\[\\n]+?)\\)"),
        WIKI_LINK ("\\[\\[([^\\[\\]\\n|]+)\\|([^\\[\\]\\n|]+)\\]\\]"),
        /**
         * A task prefix such as "- [" matches the first alternative and fills only group 1. An
         * ordinary list line fills groups 2 to 4 instead.
         */
        LIST_EXCLUDING_TASK ("^[ \\t]{0,16}([-*] \\[)|^([ \\t]{0,16})([-*]) (.+)?$",
                             Pattern.MULTILINE),
        /**
         * The lookahead requires a space after the marker without consuming it;
         * LIST_UNORDERED_WITH_SPACE consumes that space.
         */
        LIST_UNORDERED ("(\\n|^)[ \\t]{0,16}([*-])( \\[[ xX]\\])?(?= )"),
        LIST_UNORDERED_WITH_SPACE ("(\\n|^)[ \\t]{0,16}([*-])( \\[[ xX]\\])? "),
        LIST_UNORDERED_WITH_TEXT ("(\\n|^)([ \\t]{0,16})([*-])( \\[[ xX]\\])? (.+?)$"),
        /**
         * Group 1 is the item number, so "12) item" gives "12".
         */
        LIST_ORDERED ("(?m)^\\s{0,16}(\\d+)(:?\\.|\\)) "),
        LIST_ORDERED_WITH_TEXT ("(?m)^([ \\t]{0,16})(\\d+)(:?\\.|\\)) (.+?)$"),
        QUOTATION ("^> (.*?)$", Pattern.MULTILINE),
        STRIKETHROUGH ("~{2}(.*?)\\S~{2}"), // formatting similar to markdown without checking whole syntax
        CODE ("(`(?!`)(.*?)`)", Pattern.MULTILINE),
        /**
         * DOTALL lets the code between the fences span lines; group 3 is that code.
         */
        CODE_MULTILINE ("((`{3})(?!`)(.*?)(\\n`{3})(?!`))", Pattern.DOTALL),
        /**
         * Works like BOLD with "==", and the inner text cannot contain "=".
         */
        HIGHLIGHT ("(?<!=)(={2})(?!\\s)([^\n=]+?)(?<!\\s)(\\1)(?!=)"),
        HIGHLIGHT_HTML ("(<mark>)(?!\\s)([^\n=]+?)(?<!\\s)(</mark>)", Pattern.MULTILINE),
        /**
         * Matches six or more digits at the very start of the text.
         */
        DIGITS_IN_START ("^\\d{6,}"),
        JEKYLL_NAMING_SCHEME ("^\\d{4}-\\d{2}-\\d{2}"),
        HELPLESS_DATE ("^[^a-zA-Z\\s]+"),
        /**
         * Front matter counts only at the very start of the text (\A); group 1 runs up to the next
         * line that starts with "---".
         */
        YAML ("(?sm)\\A---[\\s\\n]+(.+?)^---"),
        YAML_VARIABLE ("^(.+?): +(.+)$", Pattern.MULTILINE),
        YAML_VARIABLE_EMPTY ("^(.+?):(.*)$", Pattern.MULTILINE),
        YAML_PROP_TASK ("(?sm)\\A---.*?(^note_type: task).*?^---"),
        YAML_PROP_AUDIO ("(?sm)\\A---.*?(^note_type: audio).*?^---"),
        YAML_PROP_DRAWING ("(?sm)\\A---.*?(^note_type: drawing).*?^---"),
        YAML_PROP_LOG ("(?sm)\\A---.*?(^note_type: log).*?^---"),
        /**
         * Group 2 tells which of drawing, audio or task the note_type line names.
         */
        YAML_PROP_COMPLEX_NOTE ("(?sm)\\A---.*?(^note_type: (drawing|audio|task)).*?^---"),
        YAML_PROP_BOOKMARK ("(?sm)\\A---.*?(^note_type: bookmark).*?^---"),
        /**
         * "# 123456 Plan" gives "123456" in group 1 and "Plan" in group 2.
         */
        THE_ARCHIVE_TITLE ("(?mi)^# (\\d{6,}) (.+)$"),
        FIRST_HEADING_TITLE ("(?mi)^# (.+)$"),
        TITLE ("(?mi)^title: *(?!\\s)(.+)"),
        /**
         * The optional "s" accepts both "tag:" and "tags:".
         */
        TAGS ("(?mi)^tags?+: *(?!\\s)(.+)"), // supports both
        /**
         * A tag has to start the text or follow whitespace, so "a#b" holds no tag.
         */
        TAGS_EXTENDED ("(?<!\\S)([#][\\w\\-\\/]+)"),
        /**
         * Matches a tag with spaces closed by a second hash, such as "#two words#".
         */
        TAGS_EXTENDED_WITH_SPACE ("(?<!\\S)([#][\\w\\-\\/ ]+[#])(?!\\S)"),
        /**
         * The spaced form is tried first so that "#two words#" is taken whole instead of as
         * "#two". Enum constants are built in declaration order, so only constants declared above
         * this one can be referenced here.
         */
        TAGS_IN_CONTENT (TAGS_EXTENDED_WITH_SPACE.regex + "|" + TAGS_EXTENDED.regex), // must be in order
        AUTHOR ("(?mi)^authors?+: *(?!\\s)(.+)"),
        AUTHOR_EXTENDED ("(?<!\\S)([@][\\w\\-/]+)"),
        SOURCE ("(?mi)^source: *(?!\\s)(.+)"),
        /**
         * Skips [[...]] links whose content starts with http or https.
         */
        MARKDOWN_LINK ("\\[\\[((?!https|http).+?)]]", Pattern.CASE_INSENSITIVE),
        // title starts with date
        MARKDOWN_LINK_WITH_DATE ("\\[\\[((\\d{6,}) ([^|\\r]+?))]]", Pattern.CASE_INSENSITIVE),
        /**
         * A local image target such as "](img/a.png)": group 1 is the path and group 2 the
         * extension.
         */
        IMAGE ("\\]\\(((?!https|http).+?\\.(jpg|jpeg|jpe|jif|jfif|jfi|png|tiff|tif|gif|bmp|webp|dib|avif))\\)",
               Pattern.MULTILINE | Pattern.CASE_INSENSITIVE),
        IMAGE_HTTP ("<img src=\"((?!https://|http://).+?." +
                    "(jpg|jpeg|jpe|jif|jfif|jfi|png|tiff|tif|gif|bmp|webp|dib|avif))\".*?>",
                    Pattern.MULTILINE | Pattern.CASE_INSENSITIVE),
        IMAGE_HTTP_MARKDOWN_LINK ("!\\[(|.+?)]\\(((https|http)://.+?\\." +
                                  "(jpg|jpeg|jpe|jif|jfif|jfi|png|tiff|tif|gif|bmp|webp|dib|avif))\\)",
                                  Pattern.MULTILINE | Pattern.CASE_INSENSITIVE),
        IMAGE_WITH_DESC ("!\\[(.*)\\]\\(((?!https|http).+?\\." +
                         "(jpg|jpeg|jpe|jif|jfif|jfi|png|tiff|tif|gif|bmp|webp|dib|avif))\\)",
                         Pattern.MULTILINE | Pattern.CASE_INSENSITIVE),
        /**
         * For "![[a.png|300]]", group 2 is "a.png" and group 3 is "|300"; group 3 may be empty.
         */
        IMAGE_OBSIDIAN ("(\\!\\[\\[)" +
                        "((?!https|http|\\s).+?\\.(jpg|jpeg|jpe|jif|jfif|jfi|png|tiff|tif|gif|bmp|webp|dib|avif))" +
                        "(|\\|\\d+?)" +
                        "(\\]\\])",
                        Pattern.MULTILINE | Pattern.CASE_INSENSITIVE),
        IMAGE_CONTENT ("\\(((content|file)://.+?" +
                       "\\.(jpg|jpeg|jpe|jif|jfif|jfi|png|tiff|tif|gif|bmp|webp|dib|avif))\\)",
                       Pattern.MULTILINE | Pattern.CASE_INSENSITIVE),
        IMAGE_CONTENT_WITH_DESC ("!\\[(.*?)\\]\\(((content|file)://.+?" +
                                 "\\.(jpg|jpeg|jpe|jif|jfif|jfi|png|tiff|tif|gif|bmp|webp|dib|avif))\\)",
                                 Pattern.MULTILINE | Pattern.CASE_INSENSITIVE),
        /**
         * Group 1 is the indentation, group 2 the state character and group 3 the task text.
         */
        TASK ("^([ \\t]*)[-*]\\s\\[([\\sxX!?>-])\\]\\s(.+)$", Pattern.MULTILINE),
        /**
         * Counts x, X, !, ?, > and - as checked states; TASK_UNCHECKED accepts only a space.
         */
        TASK_CHECKED ("^([ \\t]*)[-*]\\s\\[([xX!?>-])\\]\\s(.+)$", Pattern.MULTILINE),
        TASK_UNCHECKED ("^([ \\t]*)[-*]\\s\\[([ ])\\]\\s(.+)$", Pattern.MULTILINE),
        /**
         * Group 1 is the label and group 2 a local wav, m4a, mp3 or 3gp path.
         */
        AUDIO ("\\[([^\\[\\r]*?)\\]\\(((?!https|http|\\))[^\\[\\r]+?\\.(wav|m4a|mp3|3gp))\\)",
               Pattern.MULTILINE | Pattern.CASE_INSENSITIVE),
        SPOILER ("(>!)(.+?)(!<)"),
        COMMENTS ("^\\[.*?]: .*$", Pattern.MULTILINE | Pattern.CASE_INSENSITIVE),
        /**
         * DOTALL lets a %% comment run across several lines.
         */
        COMMENTS_OBSIDIAN ("(%%)(.+?)(%%)", Pattern.DOTALL),
        SUPERSCRIPT ("\\^.+?\\^"),
        /**
         * The lookahead keeps "~~" strikethrough from being read as subscript.
         */
        SUBSCRIPT ("~[^~\\s]+?~(?!~)"),
        /**
         * "[^1]" is a reference; followed by a colon, it is the definition matched by
         * FOOTNOTE_BACKLINK.
         */
        FOOTNOTE ("\\[\\^([.\\S]*?)](?!:)"),
        FOOTNOTE_BACKLINK ("\\[(\\^[.\\S]*?)\\]\\:"),
        FOOTNOTE_BACKLINK_ALT ("\\^{2}([.\\S]+?)\\^\\:"),
        /**
         * Group 1 takes only word characters, so the id ends at the first character that is not
         * one.
         */
        YOUTUBE ("youtube\\.com\\/watch\\?v=(\\w+)"),
        YOUTUBE_ALT ("youtu\\.be\\/(\\w+)"),
        /**
         * Matches "$name$" but not inside "$$"; VARIABLE_DATE takes "$$...$$" and VARIABLE_STATIC
         * "${...}$".
         */
        VARIABLE ("(?<!\\$)\\$(\\w+?)\\$(?!\\$)"),
        VARIABLE_DATE ("\\$\\$([^$].+?)\\$\\$"),
        VARIABLE_DATE_STATIC ("\\$\\{\\$([^$].+?[^$])\\$\\}\\$"),
        VARIABLE_STATIC ("(?<!\\$)\\$\\{([^$\\r\\n]+?)\\}\\$(?!\\$)"),
        /**
         * Matches any path with a segment that starts with a dot, such as "a/.git/x".
         */
        IGNORE_DOT_FOLDERS(".*\\/\\..+"),
        MAP_IMAGE("!\\[map\\]\\(latlong:(.+),(.+)\\)"),
        /**
         * Groups 3 and 4 are the two values after "q=" in the maps link.
         */
        G_MAP_LINK("\\[(.*?)\\]\\((https?:\\/\\/maps\\.google\\.com\\/maps\\?q=(.+?),(.+?))\\)"),
        /**
         * A single "$" not followed by "$" or "(", closed by the same "$" through the
         * backreference.
         */
        LATEX ("(\\${1}(?![\\$\\(]))([ \\S]+?)\\1"),
        BLOCK_LATEX ("(\\${2})\\n(?![\\$\\(])([\\s\\S]+?)\\n\\1"), // block level
        /**
         * Either the form with single-digit min and max values, or plain "[TOC]", which fills only
         * group 4.
         */
        TABLE_OF_CONTENTS ("\\[TOC:min=(\\d),max=(\\d),symbol=(\\w+?)\\]|\\[(TOC)\\]");

        /**
         * Kept next to the compiled pattern so that other constants can build on the source text.
         */
        public final String regex;
        public final Pattern pattern;
        MarkdownSyntax (final String regex) {
            this.regex = regex;
            this.pattern = Pattern.compile (regex);
        }

        MarkdownSyntax (final String regex, int flags) {
            this.regex = regex;
            this.pattern = Pattern.compile (regex, flags);
        }
    }

    public enum TodoTaskPattern {
        /**
         * An optional "x " prefix fills group 2, and a required one-character priority in
         * parentheses is group 3. Then come a required date-shaped field (group 4), an optional
         * second one (group 6) and the remaining text (group 7).
         */
        BASIC ("((x) |)\\((\\w)\\) (\\d{4}-\\d{2}-\\d{2}) ((\\d{4}-\\d{2}-\\d{2}) |)(.+)");

        public final String regex;
        public final Pattern pattern;

        TodoTaskPattern (String regex) {
            this.regex = regex;
            this.pattern = Pattern.compile (this.regex);
        }
    }
}
