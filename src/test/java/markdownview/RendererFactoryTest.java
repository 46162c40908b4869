package markdownview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import io.noties.markwon.Markwon;
import io.noties.markwon.core.spans.CodeBlockSpan;
import io.noties.markwon.core.spans.LinkSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.ScreenSession;
import store.PreferenceStore;

/** The card renderer as the study screen builds it: from the session's settings, cached until they change. */
@RunWith(RobolectricTestRunner.class)
public class RendererFactoryTest {
    @Test
    public void rendersCardsWithHighlightedCodeAndRebuildsOnlyOnSettingChanges() {
        Application context = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = new PreferenceStore(context, "settings");
        prefs.prefs().edit().putString("setting_key_theme", "Mine").putString("setting_key_export_import_theme_json", "{\"Name\":\"Mine\",\"Link\":\"#FF0000\"}").commit();
        ScreenSession session = new ScreenSession(context, prefs);
        Markwon renderer = session.getConfig();
        assertSame(renderer, session.get());
        assertEquals("Mine", session.themeName);

        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TextView view = new TextView(screen);
        renderer.setMarkdown(view, "# Title\n\nA [link](https://example.org) and ==mark==\n\n```java\nint x = 1;\n```");
        Spanned text = (Spanned) view.getText();
        assertEquals(1, text.getSpans(0, text.length(), CodeBlockSpan.class).length);
        int code = text.toString().indexOf("int x");
        assertTrue(text.getSpans(code, code + 3, ForegroundColorSpan.class).length > 0);
        assertEquals(1, text.getSpans(0, text.length(), LinkSpan.class).length);

        renderer.setMarkdown(view, "`[docs](https://example.org/docs)`");
        text = (Spanned) view.getText();
        text.getSpans(0, text.length(), app.markdown.plugin.ClickableLinkPlugin.ClickableLinkSpan.class)[0].onClick(view);
        assertEquals("https://example.org/docs", org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getDataString());

        renderer.setMarkdown(view, "Tap ![home](icon://home)");
        text = (Spanned) view.getText();
        io.noties.markwon.image.ImageSize size = text.getSpans(0, text.length(), app.markdown.plugin.SpanDrawer.class)[0].getDrawable().getImageSize();
        assertEquals("em", size.width.unit);

        prefs.prefs().edit().putString("setting_key_app_view_text_zoom", "15").commit();
        Markwon rebuilt = session.getConfig();
        assertNotSame(renderer, rebuilt);
        assertEquals(24, session.textSize);
    }
}
