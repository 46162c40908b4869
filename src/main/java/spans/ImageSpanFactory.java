package spans;

import app.text.spans.ConverterRegistry;

import nodes.ParagraphNode;

public final class ImageSpanFactory implements ConverterRegistry.Factory {
    public final ImagePlugin plugin;

    public ImageSpanFactory(ImagePlugin plugin) {
        this.plugin = plugin;
    }

    @Override // app.text.spans.ConverterRegistry.Factory
    public final Object create() {
        // This reads the plugin's config on every call, so it sees whatever beforeRender last
        // stored.
        return new ParagraphNode(this.plugin.config);
    }
}
