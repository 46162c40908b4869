/*
 * Underlines u and ins tags. When the typeface field holds a value, it also switches their font.
 */
package spans;

import android.graphics.Typeface;
import android.text.style.UnderlineSpan;

import java.util.Arrays;
import java.util.Collection;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.core.spans.CustomTypefaceSpan;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.tag.SimpleTagHandler;

/**
 * &lt;u&gt; and &lt;ins&gt;: underlined, in the underline font when one is set.
 */
public final class TypefaceSpanFactory extends SimpleTagHandler {
    /**
     * Null until the owner sets it. It is read on each getSpans call, so a change affects only
     * tags rendered afterwards.
     */
    public Typeface typeface;

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps renderProps, HtmlTag tag) {
        // Returns either a bare span or an array of two; a tag handler may give either form.
        return typeface == null ? new UnderlineSpan() : new Object[]{new UnderlineSpan(), CustomTypefaceSpan.create(typeface)};
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("u", "ins");
    }
}
