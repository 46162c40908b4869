/*
 * Wraps Markwon's own task list plugin and forwards the parser, visitor and spans factory setup to
 * it. After rendering, beforeSetText covers each TaskListSpan with a ClickableSpan over the same
 * range. A tap on it flips that span's done flag, redraws the view and reports the task's position
 * to the listener.
 */
package tasks;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.function.BiConsumer;

import app.markdown.plugin.ThemePlugin;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.ext.tasklist.TaskListSpan;

import org.commonmark.parser.Parser;

/**
 * Task lists "- [ ]" / "- [x]" drawn as check boxes (Markwon's task list), in the bullet colour
 * when one is set. Tapping a task flips it and tells toggleListener its index and new state.
 */
public final class TaskListPlugin extends AbstractMarkwonPlugin {
    public final io.noties.markwon.ext.tasklist.TaskListPlugin tasks;
    public final BiConsumer<Integer, Boolean> toggleListener;

    public TaskListPlugin(Context context, String bulletColor, BiConsumer toggleListener) {
        // ThemePlugin.isSet decides the colours. A set bullet colour is parsed and used for two of
        // the plugin's three colours, with white as the third; otherwise the plugin takes its
        // colours from the context.
        this.tasks = ThemePlugin.isSet(bulletColor)
                ? io.noties.markwon.ext.tasklist.TaskListPlugin.create(Color.parseColor(bulletColor), Color.parseColor(bulletColor), Color.WHITE)
                : io.noties.markwon.ext.tasklist.TaskListPlugin.create(context);
        this.toggleListener = toggleListener;
    }

    @Override
    public void configureParser(Parser.Builder builder) {
        tasks.configureParser(builder);
    }

    @Override
    public void configureVisitor(MarkwonVisitor.Builder builder) {
        tasks.configureVisitor(builder);
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        tasks.configureSpansFactory(builder);
    }

    @Override
    public void beforeSetText(TextView textView, Spanned markdown) {
        Spannable spannable = (Spannable) markdown;
        // The listener receives i, which is the span's position in the array that getSpans
        // returns.
        TaskListSpan[] spans = spannable.getSpans(0, spannable.length(), TaskListSpan.class);
        for (int i = 0; i < spans.length; i++) {
            // Copied into final locals so each anonymous span keeps its own index and task, since
            // the loop variable i keeps changing.
            final int index = i;
            final TaskListSpan span = spans[i];
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Only the span's flag is flipped to change the drawn box; the markdown text
                    // itself is not edited here.
                    span.setDone(!span.isDone());
                    widget.invalidate();
                    // The listener may be null, in which case the box still flips but the change
                    // goes unreported.
                    if (toggleListener != null) {
                        toggleListener.accept(index, span.isDone());
                    }
                }

                // Left empty so the task text gets none of the link colour or underline that
                // ClickableSpan applies by default.
                @Override
                public void updateDrawState(android.text.TextPaint paint) {
                }
            }, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
