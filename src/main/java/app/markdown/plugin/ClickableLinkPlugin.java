package app.markdown.plugin;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.markdown.headings.HeadingPlugin;
import app.markdown.links.LinkPatterns;

import markdownview.MarkdownRendererFactory;

public final class ClickableLinkPlugin extends l6.a_2 {
    public static final class ClickableLinkSpan extends ClickableSpan {
        public final MarkdownRendererFactory config;

        public ClickableLinkSpan( final MarkdownRendererFactory config) {
            this.config = config;
        }

        /**
         * The view must be a TextView holding Spanned text, otherwise the casts throw.
         */
        @Override
        public final void onClick( final View view) {
            Spanned spanned;
            spanned = (Spanned) ((TextView) view).getText();
            CharSequence charSequence;
            charSequence = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this));
            String string;
            string = charSequence.toString();
            String str;
            // Non-breaking spaces become spaces and the text is trimmed. Heading placeholders are
            // then removed, and each link match is reduced to its group 2.
            str = string.replace('\u00a0', ' ').trim().replaceAll(HeadingPlugin.placeholderPattern.pattern(), "").replaceAll(LinkPatterns.linkPattern.pattern(), "$2");

            this.config.getClass();
        }

        /**
         * Left empty so the text keeps its paint instead of ClickableSpan's default link colour
         * and underline.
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
     * Registers config-backed ClickableLinkSpan factories for both na.i_2 and na.d_2, each using
     * type 0.
     */
    @Override
    public final void i( final l6.h.a_2 builder) {
        Class klass;
        klass = na.i_2.class;
        IconSpanFactory iconSpanFactory;
        iconSpanFactory = new IconSpanFactory(this, 0);
        builder.a(klass, iconSpanFactory);
        Class class2;
        class2 = na.d_2.class;
        TypefaceFactory typefaceFactory;
        typefaceFactory = new TypefaceFactory(this, 0);
        builder.a(class2, typefaceFactory);
    }
}
