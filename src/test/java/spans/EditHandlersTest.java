package spans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Editable;
import android.text.SpannableStringBuilder;

import io.noties.markwon.Markwon;
import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.editor.MarkwonEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card editor's live styling: the app's edit handlers put their spans on the typed text. */
@RunWith(RobolectricTestRunner.class)
public class EditHandlersTest {
    static String covered(Editable text, Class<?> type) {
        Object span = text.getSpans(0, text.length(), type)[0];
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void strikethroughCodeAndQuotesAreStyledInPlace() {
        Application context = RuntimeEnvironment.getApplication();
        Markwon markwon = Markwon.builder(context).usePlugin(io.noties.markwon.ext.strikethrough.StrikethroughPlugin.create()).build();
        MarkwonEditor editor = MarkwonEditor.builder(markwon).useEditHandler(new StrikethroughPlugin())
                .useEditHandler(new CodeSpanPlugin()).useEditHandler(new ImagePlugin()).build();
        Editable text = new SpannableStringBuilder("~~old~~ and `code`\n\n> quoted");
        editor.process(text);
        assertEquals("~~old~~", covered(text, android.text.style.StrikethroughSpan.class));
        assertEquals("`code`", covered(text, CodeSpan.class));
        assertTrue(covered(text, BlockQuoteSpan.class).startsWith("> quot"));
    }
}
