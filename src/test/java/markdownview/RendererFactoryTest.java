/*
 * Builds a ScreenSession over a PreferenceStore and checks that its Markwon renderer is reused
 * while the settings stay the same. After the text zoom preference changes, the session must build
 * a new renderer that still has syntax highlighting installed.
 */
package markdownview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.noties.markwon.Markwon;
import io.noties.markwon.syntax.SyntaxHighlightPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.ScreenSession;
import store.PreferenceStore;

/** The card renderer is built from the session's settings, code highlighting included, and cached until one of them changes (its rendering: app.study.StudyMarkdownTest). */
@RunWith(RobolectricTestRunner.class)
public class RendererFactoryTest {
    @Test
    public void rebuildsOnlyOnSettingChanges() {
        Application context = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = new PreferenceStore(context, "settings");
        ScreenSession session = new ScreenSession(context, prefs);
        Markwon renderer = session.getConfig();
        // getConfig and get return the same instance while no setting has changed.
        assertSame(renderer, session.get());

        // commit() writes synchronously, so the next getConfig already sees the new zoom value.
        prefs.sharedPreferences().edit().putString("setting_key_app_view_text_zoom", "15").commit();
        Markwon rebuilt = session.getConfig();
        assertNotSame(renderer, rebuilt);
        // The rebuild also updates textSize; the test expects 24 after this change.
        assertEquals(24, session.textSize);
        assertTrue(rebuilt.hasPlugin(SyntaxHighlightPlugin.class)); // code blocks stay highlighted
    }
}
