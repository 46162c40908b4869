/*
 * Builds a Markwon renderer from preferences and the current theme, and caches it. buildMarkdown
 * reads the text zoom, theme name and night-mode preferences and compares them with the values
 * stored by the previous build. It rebuilds only when no renderer exists or something differs;
 * otherwise it returns the cached instance. The rebuild registers a fixed series of plugins. The
 * Prism4j grammar cache made in the constructor is shared by every rebuild. buildMarkdown casts
 * this to ScreenSession, so it only works on that subtype.
 */
package markdownview;

import io.noties.markwon.inlineparser.MarkwonInlineParser;
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin;

import io.noties.prism4j.Prism4j;
import io.noties.prism4j.annotations.PrismBundle;

import app.markdown.headings.HeadingPlugin;
import app.markdown.headings.TocPlugin;
import app.markdown.icons.IconPlugin;
import app.markdown.plugin.AutoLinkPlugin;
import app.markdown.plugin.BaseSyntaxPlugin;
import app.markdown.plugin.BlockMarkupPlugin;
import app.markdown.plugin.BlockStylePlugin;
import app.markdown.plugin.ClickableLinkPlugin;
import app.markdown.plugin.CommentStripper;
import app.markdown.plugin.FootnotePlugin;
import app.markdown.plugin.HighlightPlugin;
import app.markdown.plugin.InlineMarkupPlugin;
import app.markdown.plugin.InlineStylePlugin;
import app.markdown.plugin.LinkPlugin;
import app.markdown.plugin.MarkdownLinkPlugin;
import app.markdown.plugin.SyntaxPlugin;
import app.markdown.plugin.ThemePlugin;
import app.markdown.plugin.ThemedBlockPlugin;

import app.files.AppExecutors;
import app.files.Dimensions;
import app.files.MarkdownPatterns;
import app.files.NameSanitizer;
import app.files.ThemeUtils;

import app.imageloader.ImageLoaderHolder;

import app.view.FileNames;

import extensions.ExtensionPlugin;

import images.ImagePlugin;

import coil3.ImageLoader;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.ext.latex.JLatexMathTheme;

import io.noties.markwon.core.CorePlugin;

import com.zalvefen.android.R;
import org.eu.thedoc.markdown.models.MarkdownStyle;

import session.ScreenSession;

import spans.ContextSpanFactory;
import spans.DefaultSpanFactory;
import spans.SimpleSpanFactory;
import spans.SpoilerSpanFactory;
import spans.ThemeSpanFactory;
import spans.TypefaceSpanFactory;

import spoiler.SpoilerPlugin;

import com.google.gson.Gson;

import io.noties.markwon.ext.tables.TableTheme;
import io.noties.markwon.ext.tables.TablePlugin;

import tasks.TaskListPlugin;

import io.noties.markwon.html.HtmlPlugin;

/**
 * an abstract factory class that creates a Markdown renderer
 * and handles all its prerequisite.
 */
@PrismBundle(includeAll = true, grammarLocatorClassName = ".GrammarLocatorDef")
public abstract class MarkdownRendererFactory {
    public final Context context;

    public io.noties.markwon.editor.MarkwonEditor styleConfig;
    /**
     * Returned unchanged by buildMarkdown until one of the tracked settings differs.
     */
    public Markwon renderer;
    /**
     * Zoom preference times 1.6, truncated: a zoom of "100" gives 160.
     */
    public int textSize;
    /**
     * Starts at 0 and is set to 0.5 on each rebuild, so the 0.5f comparison in buildMarkdown
     * forces a rebuild until the first one happens.
     */
    public float lineSpacing;
    /**
     * Compared with the stored theme preference; a mismatch (including null here) makes
     * buildMarkdown load the theme again.
     */
    public String themeName;
    public boolean firstBuild = true;
    public MarkdownStyle theme;
    /**
     * Built from theme at each rebuild; when theme no longer equals it, the next call rebuilds.
     */
    public MarkdownStyle appliedTheme;
    public boolean nightMode = false;
    /**
     * Created once here and passed to SyntaxHighlightPlugin on every rebuild.
     */
    public final Prism4j cache;

    public MarkdownRendererFactory(Context context) {
        this.context = context;
        this.cache = new Prism4j(new GrammarLocatorDef());
    }

    /**
     * Returns the cached renderer or a new one. The new values for night mode, text size and line
     * spacing are stored before the build so that the next call compares against them.
     */
    public final Markwon buildMarkdown() {
        Context context = this.context;
        // Throws ClassCastException unless the object is a ScreenSession.
        ScreenSession samePreferences = (ScreenSession) this;
        Context context2 = samePreferences.context;
        String spKey = context2.getString(R.string.setting_key_app_view_text_zoom);
        String defValue = context.getResources().getString(R.string.setting_value_app_view_text_zoom);
        // Throws NumberFormatException if the stored zoom is not an integer.
        int newTextSize = (int) (Integer.parseInt(samePreferences.preferences.getString(spKey, defValue)) * 1.6);
        
        String spKey2 = context2.getString(R.string.setting_key_theme);
        // The default "" never equals a null themeName, so with no name stored yet the theme is
        // always reloaded.
        boolean sameTheme = samePreferences.preferences.getString(spKey2, "").equals(this.themeName);

        // Check night mode
        String prefKey = context.getString(R.string.setting_key_theme_preference);
        String defValue2 = String.valueOf(1);
        int themePref = Integer.parseInt(samePreferences.preferences.getString(prefKey, defValue2));
        
        String prefKey2 = context.getString(R.string.setting_key_bundled_night_mode_active);
        // When this flag is on, the system night state replaces the stored preference: 1 at night,
        // 2 otherwise.
        if (samePreferences.preferences.getPreferences().getBoolean(prefKey2, false)) {
            themePref = ThemeUtils.isNightMode(context) ? 1 : 2;
        }
        
        // Only a preference value of 1 counts as night mode.
        boolean newNightMode = themePref == 1;
        boolean anyChanged = this.theme == null
                || !this.theme.equals(this.appliedTheme)
                || (newNightMode != this.nightMode)
                || this.firstBuild
                || (newTextSize != this.textSize)
                || (0.5f != this.lineSpacing)
                || !sameTheme;
        
        if (this.renderer == null || anyChanged) {
            Object[] args = new Object[0];
            timber.log.Timber.d("create-instance", args);

            this.nightMode = newNightMode;
            this.textSize = newTextSize;
            this.lineSpacing = 0.5f;

            // The theme is reloaded only when the preference name differs. It uses the default
            // theme, replaced by the Gson-parsed custom JSON when that preference is non-empty.
            // samePreferences is this same object, so the lines below read the new theme.
            if (!sameTheme) {
                // Load theme
                MarkdownStyle markdownStyle = ScreenSession.defaultTheme(context);
                String spKey3 = samePreferences.preferences.context.getString(R.string.setting_key_export_import_theme_json);
                String defValue3 = "";
                String customThemeJson = samePreferences.preferences.getPreferences().getString(spKey3, defValue3);
                if (!customThemeJson.isEmpty()) {
                    Gson gson = new Gson();
                    markdownStyle = (MarkdownStyle) gson.fromJson(customThemeJson, MarkdownStyle.class);
                }
                Object[] args2 = new Object[]{((MarkdownStyle) markdownStyle).getName()};
                timber.log.Timber.d("setTheme %s", args2);
                samePreferences.theme = markdownStyle;
                samePreferences.themeName = markdownStyle.getName();
            }

            this.appliedTheme = new MarkdownStyle(this.theme);
            Object[] args3 = new Object[]{this.theme.getName()};
            timber.log.Timber.d("theme %s", args3);

            Context context3 = this.context;
            // The builder without core plugins is used, and CorePlugin is added explicitly as the
            // first plugin.
            Markwon.Builder markwon = Markwon.builderNoCore(context3);
            markwon.usePlugin(CorePlugin.create());

            // This reference is captured once and later also picks the Prism4j highlight theme.
            MarkdownStyle markdownStyle2 = this.theme;
            markwon.usePlugin(new HighlightPlugin(markdownStyle2));
            markwon.usePlugin(new SyntaxPlugin.Default());
            markwon.usePlugin(new ExtensionPlugin());

            ArrayList plugins = new ArrayList();
            Iterator<io.noties.markwon.MarkwonPlugin> it = plugins.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                io.noties.markwon.MarkwonPlugin next = it.next();
                next.getClass();
                markwon.usePlugin(next);
            }

            markwon.usePlugin(new BaseSyntaxPlugin());
            markwon.usePlugin(io.noties.markwon.linkify.LinkifyPlugin.create(6));

            ImageLoaderHolder imageLoaderHolder = ImageLoaderHolder.Companion.getInstance(context3);
            // applyDimension's result is truncated to an int before widening to float, so 1.3
            // becomes 1.0.
            float spacingPx = (int) TypedValue.applyDimension(1, this.lineSpacing, context3.getResources().getDisplayMetrics());
            MarkdownStyle markdownStyle3 = this.theme;
            ImageLoader imageLoader = imageLoaderHolder.getImageLoader();
            markwon.usePlugin(new ImagePlugin(context3, imageLoader, spacingPx, newNightMode, markdownStyle3));
            markwon.usePlugin(new IconPlugin());


            // Holds the display density, used to scale the table sizes.
            float linkLineHeight = context3.getResources().getDisplayMetrics().density;
            TableTheme.Builder themeBuilder = new TableTheme.Builder();
            themeBuilder.tableBorderWidth(-1);
            // Padding is 4 × density rounded to the nearest integer: a density of 2.75 gives 11.5,
            // which truncates to 11. The border call that follows replaces the earlier -1 with 1 ×
            // 2.75 + 0.5, which truncates to 3.
            themeBuilder.tableCellPadding((int) (4 * linkLineHeight + 0.5f));
            themeBuilder.tableBorderWidth((int) (1 * linkLineHeight + 0.5f));
            TableTheme layerDrawableSettings = themeBuilder.build();
            markwon.usePlugin(TablePlugin.create(layerDrawableSettings));
            // The HTML handlers are added in this order, the last one being the typeface handler
            // built below.
            HtmlPlugin spanPlugin = HtmlPlugin.create();
            spanPlugin.addHandler(new ThemeSpanFactory(this.theme));
            spanPlugin.addHandler(new ContextSpanFactory(context3, this.theme));
            spanPlugin.addHandler(new SimpleSpanFactory());
            String spoiler = this.theme.getSpoiler();
            spanPlugin.addHandler(new SpoilerSpanFactory(spoiler));
            spanPlugin.addHandler(new DefaultSpanFactory());

            MarkdownStyle markdownStyle4 = this.theme;
            var typefaceSpan = new TypefaceSpanFactory();
            // The typeface stays null when the theme names no font file or when loading it throws.
            // The failure is logged and the build continues.
            typefaceSpan.typeface = null;
            try {
                String underlineFontPath = markdownStyle4.getUnderlineFont();
                if (!NameSanitizer.isEmpty(underlineFontPath)) {
                    typefaceSpan.typeface = Typeface.createFromFile(markdownStyle4.getUnderlineFont());
                }
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
            spanPlugin.addHandler(typefaceSpan);
            markwon.usePlugin(spanPlugin);

            // The parser starts with no defaults, so only the processors listed next are active,
            // with references enabled.
            MarkwonInlineParser.FactoryBuilder inlineParserBuilder = MarkwonInlineParser.factoryBuilderNoDefaults();
            inlineParserBuilder.referencesEnabled(true);
            Arrays.asList(new io.noties.markwon.inlineparser.InlineProcessor[] { new io.noties.markwon.inlineparser.AutolinkInlineProcessor(), new io.noties.markwon.inlineparser.BackslashInlineProcessor(), new io.noties.markwon.inlineparser.BackticksInlineProcessor(), new io.noties.markwon.inlineparser.BangInlineProcessor(), new io.noties.markwon.inlineparser.CloseBracketInlineProcessor(), new io.noties.markwon.inlineparser.EntityInlineProcessor(), new io.noties.markwon.inlineparser.HtmlInlineProcessor(), new io.noties.markwon.inlineparser.NewLineInlineProcessor(), new io.noties.markwon.inlineparser.OpenBracketInlineProcessor() }).forEach(inlineParserBuilder::addInlineProcessor);
            Arrays.asList(new org.commonmark.parser.delimiter.DelimiterProcessor[] { new org.commonmark.internal.inline.AsteriskDelimiterProcessor(), new org.commonmark.internal.inline.UnderscoreDelimiterProcessor() }).forEach(inlineParserBuilder::addDelimiterProcessor);
            markwon.usePlugin(MarkwonInlineParserPlugin.create(inlineParserBuilder));

            markwon.usePlugin(io.noties.markwon.ext.strikethrough.StrikethroughPlugin.create());
            String bulletFont = this.theme.getListBullet();
            // PairConsumer kind 0 only logs a warning when a task is toggled.
            PairConsumer taskToggleListener = new PairConsumer(this,0);
            markwon.usePlugin(new TaskListPlugin(context3, bulletFont, taskToggleListener));
            markwon.usePlugin(new ThemePlugin(this.theme));
            markwon.usePlugin(new HeadingPlugin());
            markwon.usePlugin(new TocPlugin());
            markwon.usePlugin(new LinkPlugin());

            // LaTeX uses the same text size as the rest of the text, converted by
            // Dimensions.toPixels.
            float fontSize = Dimensions.toPixels(context3, newTextSize);
            JLatexMathPlugin.Builder configBuilder = JLatexMathPlugin.builder(fontSize);
            JLatexMathTheme.Builder sizedTheme = configBuilder.theme();
            configBuilder.inlinesEnabled(true);
            configBuilder.errorHandler(new FileNames(0));
            configBuilder.executorService(AppExecutors.getInstance().backgroundExecutor());

            // The negated text size fills the second and fourth Padding.of slots, and the 2-unit
            // padding fills the first and third.
            int negativeSize = -Dimensions.toPixels(context3, newTextSize);
            int paddingSize = Dimensions.toPixels(context3, 2);
            sizedTheme.inlinePadding(JLatexMathTheme.Padding.of(paddingSize, negativeSize, paddingSize, negativeSize));

            var customTabs = configBuilder.build();
            markwon.usePlugin(JLatexMathPlugin.create(customTabs));

            boolean showLinkBrackets = this.theme.isShowLinkBrackets();
            markwon.usePlugin(new MarkdownLinkPlugin(showLinkBrackets));

            String showSpoilersOption = this.theme.getSpoiler();
            markwon.usePlugin(new SpoilerPlugin(showSpoilersOption));
            markwon.usePlugin(new FootnotePlugin());
            markwon.usePlugin(new InlineStylePlugin());
            markwon.usePlugin(new BlockStylePlugin());
            markwon.usePlugin(new CommentStripper());

            markwon.usePlugin(new ClickableLinkPlugin(this));
            markwon.usePlugin(new InlineMarkupPlugin());
            markwon.usePlugin(new BlockMarkupPlugin());
            ThemedBlockPlugin themedBlockPlugin = new ThemedBlockPlugin(this.theme);
            markwon.usePlugin(themedBlockPlugin);

            // Text matching any of these six patterns is handed to AutoLinkPlugin.
            Pattern[] patterns = {MarkdownPatterns.URL_PATTERN, MarkdownPatterns.MarkdownSyntax.MARKDOWN_LINK.pattern,
                    MarkdownPatterns.MarkdownSyntax.LINK.pattern, MarkdownPatterns.MarkdownSyntax.TAGS_EXTENDED.pattern,
                    MarkdownPatterns.MarkdownSyntax.TAGS_EXTENDED_WITH_SPACE.pattern,
                    MarkdownPatterns.MarkdownSyntax.AUTHOR_EXTENDED.pattern};
            AutoLinkPlugin autoLinkPlugin = new AutoLinkPlugin(patterns);
            markwon.usePlugin(autoLinkPlugin);

            android.text.method.MovementMethod settings = android.text.method.LinkMovementMethod.getInstance();
            markwon.usePlugin(io.noties.markwon.movement.MovementMethodPlugin.create(settings));

            {
                io.noties.markwon.syntax.Prism4jTheme strategy;
                // A dark theme gets the Darkula highlight colors, and any other theme gets the
                // default ones.
                if (markdownStyle2.isDarkStyle()) {
                    strategy = io.noties.markwon.syntax.Prism4jThemeDarkula.create();
                } else {
                    strategy = io.noties.markwon.syntax.Prism4jThemeDefault.create();
                }
                markwon.usePlugin(io.noties.markwon.syntax.SyntaxHighlightPlugin.create(cache, strategy));
            }
            // Cleared here, so later calls rebuild only when a tracked setting differs.
            this.firstBuild = false;

            markwon.bufferType(TextView.BufferType.SPANNABLE);
            // When rendering gives nothing, the raw input is shown in its place.
            markwon.fallbackToRawInputWhenEmpty(true);
            Markwon markwonInstance = markwon.build();
            this.renderer = markwonInstance;
        }
        return this.renderer;
    }
}
