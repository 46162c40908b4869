/*
 * Creates CodeSpan instances for the editor's persisted-span cache, styled with the theme held by
 * the owning CodeSpanPlugin.
 */
package spans;

import io.noties.markwon.editor.PersistedSpans;

import io.noties.markwon.core.spans.CodeSpan;

public final class CodeSpanFactory implements PersistedSpans.SpanFactory<CodeSpan> {
    public final CodeSpanPlugin plugin;

    public CodeSpanFactory(CodeSpanPlugin plugin) {
        this.plugin = plugin;
    }

    @Override // io.noties.markwon.editor.PersistedSpans.SpanFactory
    public final CodeSpan create() {
        CodeSpanPlugin plugin = this.plugin;
        // Throws NullPointerException if the plugin is null; the theme is read at creation time,
        // so the plugin's init must already have run.
        plugin.getClass();
        return new CodeSpan(plugin.config);
    }
}
