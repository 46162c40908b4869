/*
 * For each kbd tag, builds a code span from Markwon's theme plus optional colour overrides. The
 * overrides are read from the MarkdownStyle every time a tag is rendered.
 */
package spans;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.tag.SimpleTagHandler;

import org.eu.thedoc.markdown.models.MarkdownStyle;

/**
 * &lt;kbd&gt; keys are drawn like code, in the style's code colours when it sets them.
 */
public final class ThemeSpanFactory extends SimpleTagHandler {
    public final MarkdownStyle style;

    public ThemeSpanFactory(MarkdownStyle style) {
        this.style = style;
    }

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps renderProps, HtmlTag tag) {
        List<Object> spans = new ArrayList<>();
        // The code span is added first and is always present, whatever the style holds.
        spans.add(new CodeSpan(configuration.theme()));
        // An empty code colour means no override, and only non-empty values are parsed.
        if (!style.getCode().isEmpty()) {
            spans.add(new ForegroundColorSpan(Color.parseColor(style.getCode())));
        }
        // The background follows the same rule: an empty value adds no background span.
        if (!style.getCodeBackground().isEmpty()) {
            spans.add(new BackgroundColorSpan(Color.parseColor(style.getCodeBackground())));
        }
        // Returns one to three spans, depending on which of the two style colours are set.
        return spans.toArray();
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("kbd");
    }
}
