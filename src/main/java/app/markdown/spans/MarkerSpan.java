package app.markdown.spans;

/**
 * Hides a syntax marker left in the rendered text, such as "==", "[[" or "]]".
 */
public final class MarkerSpan extends HiddenSpan {
}
