package app.view;

import android.graphics.drawable.Drawable;

import io.noties.markwon.ext.latex.JLatexMathPlugin;

import timber.log.Timber;

/**
 * String joining helpers for names and markup pieces, and (kind 0) the LaTeX error handler of the renderer.
 */
public final class FileNames implements JLatexMathPlugin.ErrorHandler {
    public final int kind;

    public FileNames(int kind) {
        this.kind = kind;
    }

    /** Logs the formula that failed; no drawable is shown for it. */
    @Override
    public Drawable handleError(String latex, Throwable error) {
        Timber.e(error, "latex %s", latex);
        return null;
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }

    public static String joinParts(String... parts) {
        return String.join("", parts);
    }

    public static String surround(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder wrap(String start) {
        return new StringBuilder(start);
    }
}
