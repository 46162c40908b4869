/*
 * Text editor that can draw line numbers in its left margin and turns every paste into a
 * plain-text paste. The constructor wires a helper to this view and registers the helper's text
 * watcher, then prepares a gray monospace paint. When lineNumbersEnabled is set, onDraw numbers
 * each line that starts a new paragraph and widens the left padding before the text itself is
 * drawn.
 */
package com.zalvefen.android.screens.card.edit;

import app.cardeditor.UndoManager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class Editor extends TextInputEditText {
    public boolean lineNumbersEnabled;
    public final UndoManager lineNumberHelper;
    public final Paint linePaint;
    /**
     * Left padding read at construction, before onDraw changes it; numbers are drawn at this x,
     * and the widened padding is a multiple of it.
     */
    public final int basePaddingLeft;

    public Editor(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        lineNumbersEnabled = false;

        UndoManager helper = new UndoManager();
        helper.suppressed = false;
        helper.editor = this;
        // History is an inner class, so it is created through the helper instance.
        helper.history = helper.new History();

        this.addTextChangedListener(helper.new EditorTextWatcher());

        this.lineNumberHelper = helper;
        this.basePaddingLeft = this.getPaddingLeft();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint = paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextSize(30f);
        paint.setTypeface(Typeface.MONOSPACE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.lineNumbersEnabled) {
            int lines = this.getLineCount();
            int lineNumber = 1;
            for (int index = 0; index < lines; index++) {
                // getLineBounds returns the line's baseline y, so each number sits level with its
                // text.
                int baseline = this.getLineBounds(index, null);
                if (index == 0) {
                    canvas.drawText(lineNumber + ".", basePaddingLeft, baseline, this.linePaint);
                    lineNumber++;
                } else {
                    // Only number lines that follow a real line break, not soft-wrapped ones
                    int prevIndex = this.getLayout().getLineStart(index) - 1;
                    // For "ab\ncd" the second line starts at 3 and the character at 2 is the
                    // newline, so that line is numbered 2.
                    char ch = this.getText().charAt(prevIndex);
                    if (ch == '\n') {
                        canvas.drawText(lineNumber + ".", this.basePaddingLeft, baseline, this.linePaint);
                        lineNumber++;
                    }
                }
            }

            // Widen the left padding so the numbers fit
            int padding = basePaddingLeft;
            // lineNumber ends one past the last number drawn: nine numbered lines leave it at 10,
            // which selects the 2.5 factor.
            if (lineNumber < 10) {
                padding = basePaddingLeft * 2;
            } else if (lineNumber < 100) {
                // The compound multiply narrows the double result back to int; a base padding of
                // 16 becomes 40.
                padding *= 2.5;
            } else if (lineNumber < 1000) {
                padding = basePaddingLeft * 3;
            } else if (lineNumber < 10000) {
                padding = basePaddingLeft * 4;
            } else {
                padding = basePaddingLeft * 5;
            }

            // Only the left padding changes; the top, right and bottom values are passed back as
            // they are.
            this.setPadding(padding,
                    this.getPaddingTop(),
                    this.getPaddingRight(), this.getPaddingBottom());
        }
        // The text is drawn after the numbers, on the same canvas.
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTextContextMenuItem(int itemId) {
        // Always paste without formatting
        if (itemId == android.R.id.paste) {
            itemId = android.R.id.pasteAsPlainText;
        }
        return super.onTextContextMenuItem(itemId);
    }
}
