package spans;

import app.text.spans.ConverterRegistry;

import nodes.HeadingNode;

public final class CodeSpanFactory implements ConverterRegistry.Factory {
    public final CodeSpanPlugin plugin;

    public CodeSpanFactory(CodeSpanPlugin plugin) {
        this.plugin = plugin;
    }

    @Override // app.text.spans.ConverterRegistry.Factory
    public final Object create() {
        CodeSpanPlugin plugin = this.plugin;
        // getClass() throws NullPointerException if the plugin is null, before config is read.
        plugin.getClass();
        return new HeadingNode(plugin.config);
    }
}
