/*
 * Applies a card's stored style annotations to a CustomTextView once, on the first change to its
 * text. Each annotation sets colour, bold, italic or underline over a character range and adds an
 * AnnotationClickSpan that forwards taps to the view's listener. The view's tag marks it as done,
 * and the watcher removes itself afterwards.
 */
package com.zalvefen.android.widgets;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.DeckRecord;

import java.util.List;

import com.google.gson.Gson;

import textstyle.StyleSpanBuilder;
import timber.log.Timber;

public final class AnnotationWatcher implements TextWatcher {

    public final CustomTextView textView;
    public final Card _outController;

    public AnnotationWatcher(CustomTextView textView, Card outController) {
        this.textView = textView;
        this._outController = outController;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        Object[] params;

        // A tag of true means the annotations were already applied; a null view is treated the
        // same way, so the method returns before touching it.
        boolean isEdited = textView == null
                || (textView.getTag() != null && textView.getTag().equals(true));

        if (isEdited) {
            Object[] params1 = {};
            Timber.w("already-annotated", params1);
            return;
        }

        // Set before the loop because each setText below fires this watcher again while it is
        // still registered; that re-entrant call sees the tag and returns at once.
        textView.setTag(true);

        // The card holds the annotation objects without enclosing brackets, so they are wrapped
        // into a JSON array: {a},{b} becomes [{a},{b}]. A null annotations field gives "[null]", a
        // list with one null entry that the loop skips.
        List<DeckRecord.ModuleBrief> listAnnotation = (List<DeckRecord.ModuleBrief>) new Gson()
                .fromJson("[" + _outController.annotations + "]", new AnnotationListToken().getType());

        params = new Object[]{listAnnotation.size()};
        Timber.d("set-annotations .size %s", params);

        for (DeckRecord.ModuleBrief annotation : listAnnotation) {

            // The text is read again on every pass so that spans set in earlier passes carry over
            // into the new SpannableString.
            CharSequence charSequence = textView.getText();

            if (annotation == null || annotation.icon == null) {

                continue;
            }

            // completed is the start offset and total the end, and ranges that run past the text
            // are skipped: for a 10-character text, total 12 is skipped and total 10 is kept.
            if (charSequence.length() == 0 || annotation.total > charSequence.length()) {
                Object[] parameter = {};
                Timber.w("> text length mismatch", parameter);

                continue;
            }

            SpannableString spanned = new SpannableString(charSequence);

            StyleSpanBuilder pb = new StyleSpanBuilder();
            // image holds a colour string for Color.parseColor, which throws on a value it cannot
            // parse; with no image the span gets no colour.
            pb.color = (annotation.image != null) ? Integer.valueOf(Color.parseColor(annotation.image)) : null;

            // icon picks at most one of the three styles; any other value still gets the colour
            // and the click span.
            pb.bold = (annotation.icon.equals("type-bold"));
            pb.italic = (annotation.icon.equals("type-italics"));
            pb.underline = (annotation.icon.equals("type-underline"));
            spanned.setSpan(pb.build(), annotation.completed, annotation.total, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanned.setSpan(new AnnotationClickSpan(textView.listener),
                    annotation.completed, annotation.total, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(spanned, TextView.BufferType.SPANNABLE);
        }

        // Removed after one full pass, so later edits to the text are not annotated again.
        textView.removeTextChangedListener(this);
    }
}
