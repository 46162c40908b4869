/*
 * Makes inline code and fenced code blocks clickable. A ClickableLinkSpan is appended to their
 * spans. When tapped, the span turns its covered text into a link target and hands it to the
 * renderer's link resolver. The plugin and every span it creates share the same
 * MarkdownRendererFactory.
 */
package app.markdown.plugin;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.markdown.headings.HeadingPlugin;
import app.files.MarkdownPatterns;

import markdownview.MarkdownRendererFactory;

public final class ClickableLinkPlugin extends io.noties.markwon.AbstractMarkwonPlugin {
    public static final class ClickableLinkSpan extends ClickableSpan {
        public final MarkdownRendererFactory config;

        public ClickableLinkSpan( final MarkdownRendererFactory config) {
            this.config = config;
        }

        @Override
        public final void onClick( final View view) {
            Spanned spanned;
            // The clicked view must be a TextView whose text is Spanned, because the span's own
            // start and end are looked up in that text.
            spanned = (Spanned) ((TextView) view).getText();
            CharSequence charSequence;
            charSequence = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this));
            String string;
            string = charSequence.toString();
            String str;
            // Non-breaking spaces become plain spaces, heading placeholders are removed, and any
            // markdown link is reduced to its second capture group before it is resolved.
            str = string.replace('\u00a0', ' ').trim().replaceAll(HeadingPlugin.placeholderPattern.pattern(), "").replaceAll(MarkdownPatterns.MarkdownSyntax.LINK.pattern.pattern(), "$2");

            this.config.renderer.configuration().linkResolver().resolve(view, str);
        }

        /**
         * The empty body leaves the paint unchanged, so code text does not get ClickableSpan's
         * default underline and link colour.
         */
        @Override
        public final void updateDrawState( final TextPaint textPaint) {
        }
    }

    public final MarkdownRendererFactory config;

    public ClickableLinkPlugin( final MarkdownRendererFactory config) {
        this.config = config;
    }

    /**
     * Adds config-backed ClickableLinkSpan factories for inline code and fenced code blocks, each
     * using type 0, after their code spans.
     */
    @Override
    public final void configureSpansFactory( final io.noties.markwon.MarkwonSpansFactory.Builder builder) {
        Class klass;
        klass = org.commonmark.node.Code.class;
        IconSpanFactory iconSpanFactory;
        iconSpanFactory = new IconSpanFactory(this, 0);
        builder.appendFactory(klass, iconSpanFactory);
        Class class2;
        class2 = org.commonmark.node.FencedCodeBlock.class;
        TypefaceFactory typefaceFactory;
        typefaceFactory = new TypefaceFactory(this, 0);
        builder.appendFactory(class2, typefaceFactory);
    }
}
