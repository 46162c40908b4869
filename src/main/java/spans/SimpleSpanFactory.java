/*
 * One handler serves both sup and sub. It picks the baseline shift from the tag name and pairs it
 * with a size reduction.
 */
package spans;

import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

import java.util.Arrays;
import java.util.Collection;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.tag.SimpleTagHandler;

/**
 * &lt;sup&gt; and &lt;sub&gt;: raised or lowered text at three quarters size.
 */
public final class SimpleSpanFactory extends SimpleTagHandler {

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps renderProps, HtmlTag tag) {
        // Any name other than "sup" gets the subscript shift, which here can only be "sub", since
        // those are the two supported tags.
        Object shift = "sup".equals(tag.name()) ? new SuperscriptSpan() : new SubscriptSpan();
        // 0.75 scales the paint's current size, so 16sp text becomes 12sp.
        return new Object[]{shift, new RelativeSizeSpan(0.75f)};
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("sup", "sub");
    }
}
