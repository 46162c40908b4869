package session;

import android.content.Context;

import io.noties.markwon.Markwon;
import io.noties.markwon.editor.MarkwonEditor;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;

import markdownview.MarkdownRendererFactory;

import org.eu.thedoc.markdown.models.MarkdownStyle;

import store.PreferenceStore;

/**
 * The screen's markdown session: the card renderer built from the stored settings, and the
 * editor's renderer.
 */
public final class ScreenSession extends MarkdownRendererFactory {
    public final PreferenceStore preferences;
    /** The card editor's live styling, built once and shared by the editors. */
    public MarkwonEditor spanRenderer;

    public ScreenSession(Context context, PreferenceStore preferences) {
        super(context);
        this.preferences = preferences;
    }

    /** The style used until a theme JSON is imported. */
    public static MarkdownStyle defaultTheme(Context context) {
        return new MarkdownStyle();
    }

    /** The card renderer for the current settings. */
    public Markwon getConfig() {
        return buildMarkdown();
    }

    public Markwon get() {
        return buildMarkdown();
    }

    /** The editor's renderer: the markdown spans that the editor handlers restyle in place. */
    public Markwon createConfig() {
        return Markwon.builder(context).usePlugin(StrikethroughPlugin.create()).build();
    }
}
