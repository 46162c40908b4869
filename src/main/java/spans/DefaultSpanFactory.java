/*
 * Maps each center tag to a single span that centres the lines it covers, ignoring the tag's
 * attributes and the render properties.
 */
package spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import java.util.Collection;
import java.util.Collections;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.tag.SimpleTagHandler;

/**
 * &lt;center&gt;: centred lines.
 */
public final class DefaultSpanFactory extends SimpleTagHandler {

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps renderProps, HtmlTag tag) {
        // A fresh span is made on each call, because setting one span object on a second range
        // moves it rather than copying it.
        return new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
    }

    @Override
    public Collection<String> supportedTags() {
        return Collections.singleton("center");
    }
}
