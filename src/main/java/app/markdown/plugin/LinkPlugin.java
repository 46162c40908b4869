package app.markdown.plugin;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;
import app.markdown.headings.HeadingPlugin;
import app.markdown.parser.MarkdownMatchFunction;

public final class LinkPlugin extends l6.a_2 {
    @Override
    public final String a(String str) {
        MarkdownPatterns.MarkdownSyntax markdownSyntax;
        markdownSyntax = MarkdownPatterns.MarkdownSyntax.LINK;
        MarkdownMatchFunction linkMatchFunction;
        linkMatchFunction = new MarkdownMatchFunction(1);
        return NameSanitizer.replaceAll(markdownSyntax.pattern, linkMatchFunction, str);
    }

    @Override
    public final void d( final A8.e_2 registry) {
        registry.d(HeadingPlugin.class);
    }
}
