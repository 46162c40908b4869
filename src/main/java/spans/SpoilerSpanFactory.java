/*
 * Lets HTML spoiler tags reuse the clickable cover span of the inline spoiler syntax. The colour
 * is parsed once, when the handler is built.
 */
package spans;

import android.graphics.Color;

import java.util.Arrays;
import java.util.Collection;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.tag.SimpleTagHandler;

import spoiler.SpoilerPlugin;

/**
 * &lt;spoiler&gt;text&lt;/spoiler&gt;: covered like "&gt;!text!&lt;" until tapped.
 */
public final class SpoilerSpanFactory extends SimpleTagHandler {
    public final int color;

    public SpoilerSpanFactory(String spoilerColour) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a bad
        // colour fails here at construction rather than on each render.
        this.color = Color.parseColor(spoilerColour);
    }

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps renderProps, HtmlTag tag) {
        // Each tag gets a new span, because each span keeps its own revealed flag.
        return new SpoilerPlugin.SpoilerSpan(color);
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("spoiler");
    }
}
