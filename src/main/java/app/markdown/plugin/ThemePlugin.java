/*
 * Carries one MarkdownStyle into Markwon in two passes. configureTheme sets theme values, and the
 * link colour is always set. configureSpansFactory layers extra spans onto emphasis, strong
 * emphasis, headings and block quotes. The emphasis fonts are loaded once in the constructor, and
 * the code and heading fonts are loaded during theming. typeface and isSet are also used by
 * ThemedBlockPlugin.
 */
package app.markdown.plugin;

import android.graphics.Color;
import android.graphics.Typeface;

import app.files.NameSanitizer;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.core.MarkwonTheme;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.Emphasis;
import org.commonmark.node.Heading;
import org.commonmark.node.StrongEmphasis;
import org.eu.thedoc.markdown.models.MarkdownStyle;

import timber.log.Timber;

/**
 * Applies a MarkdownStyle: its sizes, colours and fonts go into Markwon's theme, and its emphasis,
 * heading and quote colours and fonts are added to those nodes' spans. Empty values keep
 * Markwon's defaults.
 */
public final class ThemePlugin extends AbstractMarkwonPlugin {
    public final MarkdownStyle style;
    public final Typeface baseTypeface;
    public final Typeface primaryTypeface;
    public final Typeface secondaryTypeface;

    /**
     * Loading happens here, so an unreadable emphasis font leaves its field null, and
     * configureSpansFactory then skips that typeface factory.
     */
    public ThemePlugin(MarkdownStyle style) {
        this.style = style;
        this.baseTypeface = typeface(style.getViewFont());
        this.primaryTypeface = typeface(style.getEmphasisFont());
        this.secondaryTypeface = typeface(style.getStrongEmphasisFont());
    }

    /** A font file, or null when the path is empty or unreadable. */
    public static Typeface typeface(String path) {
        // Typeface.createFromFile throws on a missing or unreadable file. The error is logged and
        // null is returned, so callers skip the font instead of failing the render.
        try {
            return NameSanitizer.isEmpty(path) ? null : Typeface.createFromFile(path);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    public static boolean isSet(String color) {
        return !NameSanitizer.isEmpty(color);
    }

    @Override
    public void configureTheme(MarkwonTheme.Builder builder) {
        builder.headingTextSizeMultipliers(style.getHeadingSizeMultipliers())
                .headingBreakHeight(style.getHeadingBreakHeight())
                .thematicBreakHeight(style.getThematicBreakHeight())
                .bulletWidth(style.getBulletWidth())
                .blockQuoteWidth(style.getBlockQuoteWidth())
                .linkColor(Color.parseColor(style.getLink()))
                .isLinkUnderlined(style.isUnderlinedLinks());
        // One code colour and one code background each serve both inline code and code blocks.
        if (isSet(style.getCode())) {
            builder.codeTextColor(Color.parseColor(style.getCode())).codeBlockTextColor(Color.parseColor(style.getCode()));
        }
        if (isSet(style.getCodeBackground())) {
            builder.codeBackgroundColor(Color.parseColor(style.getCodeBackground())).codeBlockBackgroundColor(Color.parseColor(style.getCodeBackground()));
        }
        if (isSet(style.getBlockQuote())) {
            builder.blockQuoteColor(Color.parseColor(style.getBlockQuote()));
        }
        if (isSet(style.getListBullet())) {
            builder.listItemColor(Color.parseColor(style.getListBullet()));
        }
        if (isSet(style.getThematicBreak())) {
            builder.thematicBreakColor(Color.parseColor(style.getThematicBreak()));
        }
        // The heading colour is used twice: here for the line under headings, and in
        // configureSpansFactory for the heading text.
        if (isSet(style.getHeading())) {
            builder.headingBreakColor(Color.parseColor(style.getHeading()));
        }
        // Unlike the emphasis fonts, these fonts are read from file on every configureTheme call.
        Typeface codeTypeface = typeface(style.getCodeFont());
        if (codeTypeface != null) {
            builder.codeTypeface(codeTypeface).codeBlockTypeface(codeTypeface);
        }
        Typeface headingTypeface = typeface(style.getHeadingFont());
        if (headingTypeface != null) {
            builder.headingTypeface(headingTypeface);
        }
    }

    /**
     * appendFactory adds these spans to the ones Markwon already makes for the node, so default
     * italic, bold and heading sizing stay and colour or font is layered on top.
     */
    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        if (isSet(style.getEmphasis())) {
            builder.appendFactory(Emphasis.class, new AccentColorFactory(this, 0));
        }
        if (isSet(style.getStrongEmphasis())) {
            builder.appendFactory(StrongEmphasis.class, new AccentColorFactory(this, 1));
        }
        if (isSet(style.getHeading())) {
            builder.appendFactory(Heading.class, new PrimaryColorFactory(this, 0));
        }
        if (isSet(style.getBlockQuote())) {
            builder.appendFactory(BlockQuote.class, new PrimaryColorFactory(this, 1));
        }
        if (primaryTypeface != null) {
            builder.appendFactory(Emphasis.class, new PrimaryTypefaceFactory(this));
        }
        if (secondaryTypeface != null) {
            builder.appendFactory(StrongEmphasis.class, new SecondaryTypefaceFactory(this));
        }
    }
}
