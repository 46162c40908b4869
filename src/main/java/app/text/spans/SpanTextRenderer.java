/*
 * Restyles a text snapshot away from the editor's thread. It parses the text, diffs the parsed
 * result against the original, and turns the differences into spans. Text found only in the
 * original gets a style span. Spans the parser placed are mapped back to original positions and
 * passed to the handler registered for their class. All changes land in a SpanTrackingBuilder,
 * whose record is posted to the editor, where a version check decides whether it still applies.
 */
package app.text.spans;

import app.markup.ConfigBuilder;
import app.text.spans.SpanTextWatcher.DebouncedWatcher;
import app.text.spans.SpanTextWatcher.DebouncedWatcher.RenderRunnable.RenderTask;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SpanTextRenderer extends SpanRegistry {
    public final ConfigBuilder parser;
    public final ConverterRegistry.ConverterBuilder callbacks;
    public final Class<?> spanType;
    /**
     * May be null. In that case only deleted runs are styled, and spans the parser placed are
     * ignored.
     */
    public final HandlerMap handlerMap;

    public SpanTextRenderer(ConfigBuilder parser, ConverterRegistry.ConverterBuilder callbacks, Class<?> spanType, HandlerMap handlerMap) {
        this.parser = parser;
        this.callbacks = callbacks;
        this.spanType = spanType;
        this.handlerMap = handlerMap;
    }

    public final void render(SpannableStringBuilder input, RenderTask renderTask) {
        SpanTrackingBuilder tracking = new SpanTrackingBuilder(input);
        String original = tracking.toString();
        // The parsed copy is only read and stripped of handled spans; the original text stays the
        // coordinate base for every new span.
        SpannableStringBuilder converted = this.parser.parse(original);
        String converted2 = converted.toString();
        // oldPos walks the converted text, newPos walks the original text.
        int oldPos = 0;
        int newPos = 0;
        boolean hasHandlers = this.handlerMap != null;
        ConverterRegistry.SpanContext session = new ConverterRegistry.SpanContext(tracking, this.callbacks.factories);
        try {
            // EQUAL advances both cursors, DELETE is text only in the original, and INSERT is text
            // only in the parsed copy.
            Iterator<DiffMatcher.DiffEntry> diffEntryIterator = DiffMatcher.diff(original, converted2, true).iterator();
            while (diffEntryIterator.hasNext()) {
                DiffMatcher.DiffEntry diffEntry = diffEntryIterator.next();
                switch (diffEntry.operation) {
                    case EQUAL:
                        int textLength = diffEntry.text.length();
                        int newEndPos = newPos + textLength;
                        int oldEndPos = oldPos + textLength;
                        if (hasHandlers) {
                            Object[] spans = converted.getSpans(oldPos, oldEndPos, Object.class);
                            for (Object span : spans) {
                                int spanStart = converted.getSpanStart(span);
                                // Only spans lying wholly inside this equal run are mapped here. A
                                // span that crosses a run border is handled only if it starts
                                // exactly where a DELETE run begins.
                                if (spanStart < oldPos || converted.getSpanEnd(span) > oldEndPos) continue;
                                // Shifts from parsed to original coordinates: with oldPos 1,
                                // newPos 3 and a span starting at 1, targetStart is 3.
                                int targetStart = spanStart - oldPos + newPos;
                                int spanLength = converted.getSpanEnd(span) - spanStart;
                                HashMap handlers = this.handlerMap.handlers;
                                Class<?> spanClass = span.getClass();
                                // The lookup uses the exact runtime class, so a subclass span
                                // needs its own entry.
                                SpanHandler handler = (SpanHandler)handlers.get(spanClass);
                                if (handler != null) {
                                    // The last argument is the span's length in the parsed text,
                                    // not an end index.
                                    handler.applySpan(session, tracking, original, span, targetStart, spanLength);
                                }
                                // Removing the span from the parsed copy stops a later entry from
                                // handling it again.
                                converted.removeSpan(span);
                            }
                        }
                        oldPos = oldEndPos;
                        newPos = newEndPos;
                        break;
                    case DELETE:
                        // Text that exists only in the original gets the style span.
                        int deletedLength = diffEntry.text.length();
                        int deletedEndPos = newPos + deletedLength;
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the style does not grow
                        // when text is typed at either edge.
                        tracking.setSpan(session.createSpan(this.spanType), newPos, deletedEndPos, 33);
                        if (hasHandlers) {
                            Object[] spans = converted.getSpans(oldPos, oldPos + 1, Object.class);
                            for (Object span : spans) {
                                // Only spans starting exactly at the parsed cursor are taken, and
                                // each is anchored at the start of the deleted run. For example,
                                // with entries EQUAL "a" then DELETE "**", both cursors are 1, so
                                // a parsed span over [1,2) goes to the handler at 1 with length 1,
                                // while the style covers original 1 to 3.
                                if (oldPos == converted.getSpanStart(span)) {
                                    int spanEnd = converted.getSpanEnd(span);
                                    int spanLength = spanEnd - oldPos;
                                    HashMap handlers = this.handlerMap.handlers;
                                    Class<?> spanClass = span.getClass();
                                    SpanHandler handler = (SpanHandler)handlers.get(spanClass);
                                    if (handler != null) {
                                        handler.applySpan(session, tracking, original, span, newPos, spanLength);
                                    }
                                    converted.removeSpan(span);
                                }
                            }
                        }
                        newPos = deletedEndPos;
                        break;
                    case INSERT:
                        // Parsed-only text has no place in the original, so only the parsed cursor
                        // moves and nothing is styled.
                        oldPos += diffEntry.text.length();
                        break;
                    default:
                        throw new IllegalStateException();
                }
            }
        } finally {
            // Released even when a handler throws; the throwable then reaches RenderRunnable,
            // which posts it to the editor.
            session.release();
        }
        SpanApplier resultApplier = new SpanApplier(tracking);
        DebouncedWatcher watcher = renderTask.runnable.watcher;
        View view = watcher.editor;
        // With the editor detached, the result is dropped and nothing is posted.
        if (view != null) {
            ApplySpansRunnable applyTask = new ApplySpansRunnable(renderTask, resultApplier);
            view.post(applyTask);
        }
    }
    public static final class SpanRecord {
        public final Object span;
        public final int start;
        public final int end;
        public final int flags;

        public SpanRecord(Object span, int start, int end, int flags) {
            this.span = span;
            this.start = start;
            this.end = end;
            this.flags = flags;
        }
    }

    /**
     * Records every setSpan and removeSpan made through it, so SpanApplier can replay them on the
     * live Editable, which render itself never touches.
     */
    public static final class SpanTrackingBuilder extends SpannableStringBuilder {
        public final ArrayList<SpanRecord> insertedSpans;
        public final ArrayList<Object> removedSpans;

        public SpanTrackingBuilder(Editable editable) {
            super(editable);
            this.insertedSpans = new ArrayList<>(3);
            this.removedSpans = new ArrayList<>(0);
        }

        @Override
        public final void removeSpan(Object span) {
            super.removeSpan(span);
            this.removedSpans.add(span);
        }

        @Override
        public final void setSpan(Object span, int start, int end, int flags) {
            super.setSpan(span, start, end, flags);
            SpanRecord record = new SpanRecord(span, start, end, flags);
            this.insertedSpans.add(record);
        }
    }
}
