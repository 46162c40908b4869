package app.view;

import android.graphics.drawable.Drawable;

import io.noties.markwon.ext.latex.JLatexMathPlugin;

import timber.log.Timber;

/**
 * String joins of the markdown code, and (kind 0) the LaTeX error handler of the renderer.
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

    public static String joinParts(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String surround(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
