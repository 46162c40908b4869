/*
 * Markwon plugin that turns plain-text matches of caller-supplied regex patterns into rendered
 * links. Before parsing, processMarkdown rewrites markdown links in the source. configure then
 * hooks a PatternLinkifier into CorePlugin, which is called for each text chunk the visitor adds.
 * The linkifier marks matches with URLSpans on a private copy of the chunk. It then renders each
 * match through the span factory registered for commonmark Link nodes and places the result at the
 * matching offsets in the visitor's output.
 */
package app.markdown.plugin;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;
import app.markup.MarkupFunction;
import app.view.FileNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AutoLinkPlugin extends io.noties.markwon.AbstractMarkwonPlugin {
    public static final class PatternLinkifier implements io.noties.markwon.core.CorePlugin.OnTextAddedListener {
        /**
         * This is the same list instance as the outer plugin's patterns.
         */
        public final ArrayList<Pattern> patterns;

        public PatternLinkifier( final ArrayList<Pattern> patterns) {
            this.patterns = patterns;
        }

        @Override
        public final void onTextAdded( final io.noties.markwon.MarkwonVisitor visitor,  final String md,  final int start) {
            io.noties.markwon.MarkwonConfiguration context;
            context = visitor.configuration();
            io.noties.markwon.SpanFactory factory;
            factory = context.spansFactory().get(org.commonmark.node.Link.class);
            // Without a Link span factory there is nothing to render links with, so the chunk is
            // left untouched.
            if (factory == null) {
                return;
            }
            SpannableStringBuilder builder;
            // This copy only locates matches. Its URLSpans are never copied to the visitor's
            // output.
            builder = new SpannableStringBuilder(md);
            Iterator<Pattern> iterate;
            iterate = this.patterns.iterator();
            while (iterate.hasNext()) {
                Pattern pattern;
                pattern = iterate.next();
                // extract the links from the text using that pattern
                boolean pass;
                pass = Build.VERSION.SDK_INT >= 28;
                String transformUrl;
                transformUrl = "";
                if (pass) {
                    // Linkify.addLinks with a scheme string prefixes that scheme to each matched
                    // URL that lacks one.
                    Linkify.addLinks(builder, pattern, transformUrl);
                } else {
                    boolean pass_2;
                    pass_2 = Build.VERSION.SDK_INT >= 28;
                    if (pass_2) {
                        Linkify.addLinks(builder, pattern, transformUrl, null, (Linkify.MatchFilter) null, (Linkify.TransformFilter) null);
                    } else {
                        // Add the URL spans by hand on older API levels
                        String[] schemes;
                        // The scheme list has a single entry, built from the scheme string and
                        // lower-cased with Locale.ROOT so the result does not depend on the device
                        // locale.
                        schemes = new String[]{transformUrl.toLowerCase(Locale.ROOT)};
                        Matcher matcher;
                        matcher = pattern.matcher(builder);
                        // Each match becomes one URLSpan covering exactly its characters.
                        while (matcher.find()) {
                            int s;
                            s = matcher.start();
                            int e;
                            e = matcher.end();
                            String url;
                            url = matcher.group(0);

                            if (url != null) {
                                boolean hasScheme;
                                hasScheme = false;
                                int i;
                                i = 0;
                                while (i < schemes.length) {
                                    // normalise the case of a matching scheme prefix
                                    String prefix;
                                    prefix = schemes[i];

                                    if (url.regionMatches(true, 0, prefix, 0, prefix.length())) {
                                        hasScheme = true;
                                        boolean sameCase;
                                        sameCase = url.regionMatches(false, 0, prefix, 0, prefix.length());
                                        if (!sameCase) {
                                            url = FileNames.builderOf(prefix).append(url.substring(prefix.length())).toString();
                                        }
                                        break;
                                    }
                                    i++;
                                }
                                // A URL without any listed scheme gets the first scheme prepended.
                                if (!hasScheme && schemes.length > 0) {
                                    url = new StringBuilder().append(schemes[0]).append(url).toString();
                                }
                                URLSpan urlSpan;
                                urlSpan = new URLSpan(url);
                                int spanFlags;
                                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
                                // either edge is not absorbed into the span.
                                spanFlags = 33;
                                builder.setSpan(urlSpan, s, e, spanFlags);
                            }
                        }
                    }
                }
            }

            URLSpan[] spans;
            spans = builder.getSpans(0, builder.length(), URLSpan.class);

            if (spans == null || spans.length <= 0) {
                return;
            }

            int spanCount;
            spanCount = spans.length;
            int index;
            index = 0;
            while (true) {
                if (index >= spanCount) {
                    break;
                }
                URLSpan urlSpan;
                urlSpan = spans[index];
                io.noties.markwon.Prop<String> destination;
                destination = io.noties.markwon.core.CoreProps.LINK_DESTINATION;
                String url;
                url = urlSpan.getURL();
                io.noties.markwon.RenderProps props;
                props = visitor.renderProps();
                // The Link factory reads the destination from render props, so it must be set
                // before getSpans. Each span overwrites the value left by the previous one.
                destination.set(props, url);

                Object linkSpans;
                linkSpans = factory.getSpans(context, props);

                // Span positions are relative to the chunk, so adding start, the chunk's offset in
                // the visitor builder, maps them into the full output. A match at 3..10 in a chunk
                // added at 120 lands at 123..130.
                io.noties.markwon.SpannableBuilder.setSpans(visitor.builder(), linkSpans, builder.getSpanStart(urlSpan) + start, builder.getSpanEnd(urlSpan) + start);

                index++;
            }
        }
    }

    public final ArrayList<Pattern> patterns;

    /**
     * Patterns are copied in argument order. With no arguments the list is empty and the linkifier
     * adds nothing.
     */
    public AutoLinkPlugin( final Pattern... obj) {
        this.patterns = new ArrayList<>();
        this.patterns.addAll(Arrays.asList(obj));
    }

    @Override
    public final String processMarkdown( final String str) {
        MarkdownPatterns.MarkdownSyntax markdownSyntax;
        markdownSyntax = MarkdownPatterns.MarkdownSyntax.LINK;
        MarkupFunction linkMatchFunction;
        linkMatchFunction = new MarkupFunction(1);
        // Each match of the LINK syntax pattern goes to MarkupFunction kind 1, which re-emits the
        // link with spaces in its URL encoded as %20.
        return NameSanitizer.replaceAll(markdownSyntax.pattern, linkMatchFunction, str);
    }

    @Override
    public final void configure( final io.noties.markwon.MarkwonPlugin.Registry registry) {
        io.noties.markwon.core.CorePlugin corePlugin;
        // require makes CorePlugin a mandatory dependency and returns its instance, whose
        // text-added listeners then receive the linkifier.
        corePlugin = registry.require(io.noties.markwon.core.CorePlugin.class);
        PatternLinkifier patternLinkifier;
        patternLinkifier = new PatternLinkifier(this.patterns);
        corePlugin.addOnTextAddedListener(patternLinkifier);
    }
}
