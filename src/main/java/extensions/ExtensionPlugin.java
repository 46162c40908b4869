/*
 * Installs a link resolver in Markwon's configuration so that in-card links scroll within the
 * rendered text.
 */
package extensions;

import android.view.View;
import android.widget.TextView;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolver;
import io.noties.markwon.LinkResolverDef;
import io.noties.markwon.MarkwonConfiguration;

/**
 * Resolves the card's own links: "heading://" jumps to the heading with that anchor and
 * "footnote://" to the footnote's text, in the same TextView. Other links open as usual.
 */
public final class ExtensionPlugin extends AbstractMarkwonPlugin {

    public static final class InCardLinkResolver implements LinkResolver {
        public final LinkResolver fallback = new LinkResolverDef();

        @Override
        public void resolve(View view, String link) {
            String target = null;
            if (link.startsWith("heading://")) {
                target = link.substring("heading://".length()).trim();
            } else if (link.startsWith("footnote://")) {
                target = "^" + link.substring("footnote://".length());
            }
            // A view that is not a TextView cannot be searched, so even in-card links then go to
            // the default resolver.
            if (target == null || !(view instanceof TextView)) {
                fallback.resolve(view, link);
                return;
            }
            TextView textView = (TextView) view;
            int index = textView.getText().toString().indexOf(target);
            // If the text is absent nothing happens, and the link is not handed to the fallback.
            if (index >= 0) {
                textView.bringPointIntoView(index);
            }
        }
    }

    @Override
    public void configureConfiguration(MarkwonConfiguration.Builder builder) {
        builder.linkResolver(new InCardLinkResolver());
    }
}
