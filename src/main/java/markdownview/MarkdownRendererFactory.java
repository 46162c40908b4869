package markdownview;

import A6.j_2;
import A6.k_2;

import F6.d_2;
import F6.g_2;

import app.markdown.headings.HeadingPlugin;
import app.markdown.headings.TocPlugin;
import app.markdown.plugin.AutoLinkPlugin;
import app.markdown.plugin.BaseSyntaxPlugin;
import app.markdown.plugin.BlockMarkupPlugin;
import app.markdown.plugin.BlockStylePlugin;
import app.markdown.plugin.ClickableLinkPlugin;
import app.markdown.plugin.CommentStripper;
import app.markdown.plugin.FootnotePlugin;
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

import X0.o_2;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import i3.c_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

import l6.f_2;

import m6.h;

import org.eu.thedoc.markdown.R;
import org.eu.thedoc.markdown.models.MarkdownStyle;

import session.ScreenSession;

import spans.ContextSpanFactory;
import spans.DefaultSpanFactory;
import spans.SimpleSpanFactory;
import spans.SpoilerSpanFactory;
import spans.ThemeSpanFactory;
import spans.TypefaceSpanFactory;

import spoiler.SpoilerPlugin;

import t4.i_2;

import t6.l_2;

import tasks.TaskListPlugin;

import u6.e_2;

/**
 * an abstract factory class that creates a Markdown renderer
 * and handles all its prerequisite.
 */
public abstract class MarkdownRendererFactory {
    public final Context context;

    public p6.f_2 styleConfig;
    public f_2 renderer;
    public int textSize;
    public float lineSpacing;
    public String themeName;
    public boolean firstBuild = true;
    public MarkdownStyle theme;
    public MarkdownStyle appliedTheme;
    public boolean nightMode = false;
    /**
     * The cache is created once here. buildMarkdown replaces the renderer but never this cache.
     */
    public final g_2 cache;

    public MarkdownRendererFactory(Context context) {
        this.context = context;
        this.cache = new g_2(new d_2());
    }

    /**
     * Returns the stored renderer unless a setting that affects rendering changed since the last
     * build. In that case it builds a new renderer and stores it.
     */
    public final c_2 buildMarkdown() {
        Context context = this.context;
        // Assumes every subclass is a ScreenSession. Any other subclass fails here with
        // ClassCastException.
        ScreenSession samePreferences = (ScreenSession) this;
        Context context2 = samePreferences.context;
        String spKey = context2.getString(R.string.setting_key_app_view_text_zoom);
        String defValue = context.getResources().getString(R.string.setting_value_app_view_text_zoom);
        // The stored zoom is scaled by 1.6 and truncated, e.g. 10 gives 16 and 15 gives 24. A
        // non-numeric value throws NumberFormatException.
        int newTextSize = (int) (Integer.parseInt(samePreferences.preferences.getString(spKey, defValue)) * 1.6);
        
        String spKey2 = context2.getString(R.string.setting_key_theme);
        // A null themeName never equals the stored key, so the first call always loads a theme.
        boolean sameTheme = samePreferences.preferences.getString(spKey2, "").equals(this.themeName);

        // Check night mode
        String prefKey = context.getString(R.string.setting_key_theme_preference);
        // Defaults to 1, and a value of 1 counts as night mode below.
        String defValue2 = String.valueOf(1);
        int themePref = Integer.parseInt(samePreferences.preferences.getString(prefKey, defValue2));
        
        String prefKey2 = context.getString(R.string.setting_key_bundled_night_mode_active);
        // When the bundled night mode flag is on, the system night state overrides the stored
        // preference: 1 for night, 2 otherwise.
        if (samePreferences.preferences.getPreferences().getBoolean(prefKey2, false)) {
            themePref = ThemeUtils.isNightMode(context) ? 1 : 2;
        }
        
        boolean newNightMode = themePref == 1;
        // Any of these conditions forces a rebuild. lineSpacing is compared with the fixed 0.5
        // that every build stores.
        boolean anyChanged = this.theme == null
                || !this.theme.equals(this.appliedTheme)
                || (newNightMode != this.nightMode)
                || this.firstBuild
                || (newTextSize != this.textSize)
                || (0.5f != this.lineSpacing)
                || !sameTheme;
        
        // A null renderer forces a build even when nothing else changed.
        if (this.renderer == null || anyChanged) {
            Object[] args = new Object[0];
            fb.a_2.a.h("create-instance", args);

            // These values are stored before building, so the next call compares against them.
            this.firstBuild = false;
            this.nightMode = newNightMode;
            this.textSize = newTextSize;
            this.lineSpacing = 0.5f;

            // The theme is reloaded only when the stored theme key differs from themeName.
            if (!sameTheme) {
                // Load theme
                MarkdownStyle markdownStyle = ScreenSession.defaultTheme(context);
                String spKey3 = samePreferences.preferences.context.getString(R.string.setting_key_export_import_theme_json);
                String defValue3 = "";
                String customThemeJson = samePreferences.preferences.getPreferences().getString(spKey3, defValue3);
                // An empty stored JSON keeps the default theme. Otherwise the parsed JSON replaces
                // it.
                if (!customThemeJson.isEmpty()) {
                    i_2 gson = new i_2();
                    markdownStyle = (MarkdownStyle) gson.b(MarkdownStyle.class, customThemeJson);
                }
                Object[] args2 = new Object[]{((MarkdownStyle) markdownStyle).getName()};
                fb.a_2.a.h("setTheme %s", args2);
                // samePreferences refers to this same object.
                samePreferences.theme = markdownStyle;
                samePreferences.themeName = markdownStyle.getName();
            }

            // appliedTheme is built from the current theme. The equals check above compares the
            // two to detect theme changes.
            this.appliedTheme = new MarkdownStyle(this.theme);
            Object[] args3 = new Object[]{this.theme.getName()};
            fb.a_2.a.h("theme %s", args3);

            Context context3 = this.context;
            l6.d_2 markwon = new l6.d_2(context3);
            markwon.b(new h());

            MarkdownStyle markdownStyle2 = this.theme;
            markwon.b(new C6.a_2(markdownStyle2, 1));
            markwon.b(new SyntaxPlugin.Default());
            markwon.b(new ExtensionPlugin());

            ArrayList plugins = new ArrayList();
            Iterator<l6.g_2> it = plugins.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                l6.g_2 next = it.next();
                next.getClass();
                markwon.b.add(next);
            }

            markwon.b(new BaseSyntaxPlugin());
            markwon.b(new B6.a_2(6));

            ImageLoaderHolder imageLoaderHolder = ImageLoaderHolder.companion.getInstance(context3);
            // Unit 1 is dp. The result is truncated to whole pixels, e.g. 0.5 dp at density 2
            // gives 1 px.
            float spacingPx = (int) TypedValue.applyDimension(1, this.lineSpacing, context3.getResources().getDisplayMetrics());
            MarkdownStyle markdownStyle3 = this.theme;
            o_2 imageLoader = imageLoaderHolder.imageLoader;
            markwon.b(new ImagePlugin(context3, imageLoader, spacingPx, newNightMode, markdownStyle3));


            // dp values are scaled by density and rounded. At density 2, 4 dp gives 8 px and 1 dp
            // gives 2 px.
            float linkLineHeight = context3.getResources().getDisplayMetrics().density;
            l_2.a_2 themeBuilder = new l_2.a_2();
            themeBuilder.b = -1;
            themeBuilder.a = (int) (4 * linkLineHeight + 0.5f);
            themeBuilder.b = (int) (1 * linkLineHeight + 0.5f);
            l_2 layerDrawableSettings = new l_2(themeBuilder);
            markwon.b(new t6.a_2(layerDrawableSettings));
            e_2 spanPlugin = new e_2();
            spanPlugin.m(new ThemeSpanFactory(this.theme));
            spanPlugin.m(new ContextSpanFactory(context3, this.theme));
            spanPlugin.m(new SimpleSpanFactory());
            String spoiler = this.theme.getSpoiler();
            spanPlugin.m(new SpoilerSpanFactory(spoiler));
            spanPlugin.m(new DefaultSpanFactory());

            MarkdownStyle markdownStyle4 = this.theme;
            var typefaceSpan = new TypefaceSpanFactory();
            typefaceSpan.typeface = null;
            // A missing or unreadable underline font is logged and leaves typeface null. Building
            // continues without it.
            try {
                String underlineFontPath = markdownStyle4.getUnderlineFont();
                if (!NameSanitizer.isEmpty(underlineFontPath)) {
                    typefaceSpan.typeface = Typeface.createFromFile(markdownStyle4.getUnderlineFont());
                }
            } catch (Exception e) {
                fb.a_2.a(e);
            }
            spanPlugin.m(typefaceSpan);
            markwon.b(spanPlugin);

            Pattern pattern = A6.i_2.k;
            A6.i_2.b_2 inlineParserBuilder = new A6.i_2.b_2();
            inlineParserBuilder.c = true;
            inlineParserBuilder.a.addAll(Arrays.asList(new A6.h[] { new A6.a_2(), new A6.b_2(), new A6.c_2(), new A6.d_2(), new A6.e_2(), new A6.f_2(), new A6.g_2(), new k_2(), new A6.l_2() }));
            inlineParserBuilder.b.addAll(Arrays.asList(new la.b_2[] { new la.a_2(), new la.c_2() }));
            markwon.b(new j_2(inlineParserBuilder));

            markwon.b(new s6.a_2());
            String bulletFont = this.theme.getListBullet();
            // Kind 0 selects the task toggle branch of PairConsumer.
            PairConsumer taskToggleListener = new PairConsumer(this,0);
            markwon.b(new TaskListPlugin(context3, bulletFont, taskToggleListener));
            markwon.b(new ThemePlugin(this.theme));
            markwon.b(new HeadingPlugin());
            markwon.b(new TocPlugin());
            markwon.b(new LinkPlugin());

            float fontSize = Dimensions.toPixels(context3, newTextSize);
            r6.l_2.a_2 sizedTheme = new r6.l_2.a_2(fontSize);
            r6.j_2.a_2 configBuilder = new r6.j_2.a_2(sizedTheme);
            configBuilder.b = true;
            configBuilder.c = new FileNames(0);
            configBuilder.d = AppExecutors.getInstance().backgroundExecutor;

            // Two sides of the padding get the text size in pixels, negated. The other two get 2
            // converted the same way.
            int negativeSize = -Dimensions.toPixels(context3, newTextSize);
            int paddingSize = Dimensions.toPixels(context3, 2);
            sizedTheme.b = new r6.l_2.c_2(paddingSize, negativeSize, paddingSize, negativeSize);

            r6.j_2.b_2 customTabs = new r6.j_2.b_2(configBuilder);
            markwon.b(new r6.j_2(customTabs));

            boolean showLinkBrackets = this.theme.isShowLinkBrackets();
            markwon.b(new MarkdownLinkPlugin(showLinkBrackets));

            String showSpoilersOption = this.theme.getSpoiler();
            markwon.b(new SpoilerPlugin(showSpoilersOption));
            markwon.b(new FootnotePlugin());
            markwon.b(new InlineStylePlugin());
            markwon.b(new BlockStylePlugin());
            markwon.b(new CommentStripper());

            markwon.b(new ClickableLinkPlugin(this));
            markwon.b(new InlineMarkupPlugin());
            markwon.b(new BlockMarkupPlugin());
            ThemedBlockPlugin themedBlockPlugin = new ThemedBlockPlugin(this.theme);
            markwon.b(themedBlockPlugin);

            Pattern[] patterns = {MarkdownPatterns.DEFAULT, MarkdownPatterns.Type.MARKDOWN_LINK.pattern,
                    MarkdownPatterns.Type.LINK.pattern, MarkdownPatterns.Type.TAGS_EXTENDED.pattern,
                    MarkdownPatterns.Type.TAGS_EXTENDED_WITH_SPACE.pattern,
                    MarkdownPatterns.Type.AUTHOR_EXTENDED.pattern};
            AutoLinkPlugin autoLinkPlugin = new AutoLinkPlugin(patterns);
            markwon.b(autoLinkPlugin);

            u7.a_2 settings = u7.a_2.a();
            markwon.b(new C6.a_2(settings, 0));

            if (firstBuild) {
                D6.d_2 strategy;
                if (markdownStyle2.isDarkStyle()) {
                    strategy = new D6.e_2();
                } else {
                    strategy = new D6.f_2();
                }
                markwon.b(new D6.h(cache, strategy));
            }

            // SPANNABLE makes the rendered text Spannable, so spans can be changed after it is
            // set.
            markwon.c = TextView.BufferType.SPANNABLE;
            markwon.d = true;
            // The built renderer is kept and returned by later calls while the settings stay the
            // same.
            f_2 markwonInstance = markwon.a();
            this.renderer = markwonInstance;
        }
        return this.renderer;
    }
}
