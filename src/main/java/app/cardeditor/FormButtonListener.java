/*
 * Click handler for the card edit form. Kind 0 wraps the focused text in a fenced code block, kind
 * 1 redoes the next edit in the back editor's UndoManager history, and any other kind surrounds
 * the focused text with "**". Redo mirrors the undo in FormActionListener: it takes the entry at
 * the history position, advances the position, and writes the after-text over the before-text.
 */
package app.cardeditor;

import android.text.Editable;
import android.text.Selection;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.zalvefen.android.screens.card.edit.Editor;

public final class FormButtonListener implements View.OnClickListener {

    public final int kind;
    public final CardEditForm presenter;

    public FormButtonListener(final CardEditForm presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                this.presenter.wrapFocused("```\n", "\n```");
                break;
            }
            case 1: {
                final UndoManager lineNumberHelper = this.presenter.backEditor.lineNumberHelper;
                final UndoManager.History history = lineNumberHelper.history;
                UndoManager.Edit e;
                // Once position reaches the end of the list, every edit is already applied and
                // there is nothing to redo. Otherwise the entry at position is used and position
                // moves past it.
                if (history.position >= history.entries.size()) {
                    e = null;
                } else {
                    e = history.entries.get(history.position);
                    ++history.position;
                }

                if (e != null) {
                    final Editor editor = lineNumberHelper.editor;
                    final Editable editableText = editor.getEditableText();
                    // The range to replace is the before-text at the edit's start, so a null
                    // before means a pure insertion. For example, start 2 with before "ab"
                    // replaces offsets 2 to 4.
                    final int replacedLength = (e.before != null) ? e.before.length() : 0;
                    final int start = e.start;
                    final int end = start + replacedLength;
                    // Keep the watcher from recording the redo itself.
                    lineNumberHelper.suppressed = true;
                    editableText.replace(start, end, (CharSequence)e.after);
                    // suppressed must be cleared again after replace, or later typing would not be
                    // recorded.
                    lineNumberHelper.suppressed = false;
                    for (final Object next : editableText.getSpans(0, editableText.length(), (Class)UnderlineSpan.class)) {
                        editableText.removeSpan((Object)(UnderlineSpan)next);
                    }

                    final CharSequence after = e.after;

                    // The cursor ends after the reapplied text; for example, start 2 with after
                    // "xyz" puts it at 5.
                    Selection.setSelection(editableText, ((after != null) ? after.length() : 0) + start);
                    break;
                }
                break;
            }
            default: {
                final CardEditForm presenter = this.presenter;
                presenter.surroundFocused("**");
                break;
            }
        }
    }
}
