/*
 * Turns a font tag into an array of zero, one or two spans for the tag's content. The color
 * attribute gives a foreground colour, and the size attribute gives an absolute pixel size.
 */
package spans;

import android.content.Context;
import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.tag.SimpleTagHandler;

import org.eu.thedoc.markdown.models.MarkdownStyle;

/**
 * &lt;font color="..." size="..."&gt;: a colour, and a size in sp scaled for this device. A colour
 * that does not parse falls back to the style's text colour.
 */
public final class ContextSpanFactory extends SimpleTagHandler {
    /**
     * Kept for its display metrics, which the size conversion reads on every call.
     */
    public final Context context;
    public final MarkdownStyle style;

    public ContextSpanFactory(Context context, MarkdownStyle style) {
        this.context = context;
        this.style = style;
    }

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps renderProps, HtmlTag tag) {
        List<Object> spans = new ArrayList<>();
        String color = tag.attributes().get("color");
        if (color != null) {
            try {
                spans.add(new ForegroundColorSpan(Color.parseColor(color)));
            } catch (IllegalArgumentException e) {
                // The style's text colour is used as the fallback only when it is non-empty; with
                // an empty one the tag gets no colour span.
                if (!style.getTextColor().isEmpty()) {
                    spans.add(new ForegroundColorSpan(Color.parseColor(style.getTextColor())));
                }
            }
        }
        String size = tag.attributes().get("size");
        // The size must be all digits, so values such as "12px", "1.5" or "-2" add no size span.
        if (size != null && size.matches("\\d+")) {
            // Converts sp to pixels with the screen's scaledDensity, then truncates: size 16 at a
            // scaledDensity of 2.0 gives 32 pixels.
            float scaled = Integer.parseInt(size) * context.getResources().getDisplayMetrics().scaledDensity;
            spans.add(new AbsoluteSizeSpan((int) scaled));
        }
        // When neither attribute is usable, this returns an empty array.
        return spans.toArray();
    }

    @Override
    public Collection<String> supportedTags() {
        return Collections.singleton("font");
    }
}
