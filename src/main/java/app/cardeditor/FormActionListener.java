/*
 * Click handler for the card edit form, where the kind picks the action. Kind 0 surrounds the
 * focused text with "~~", kind 1 undoes the last recorded edit in the back editor, and any other
 * kind tells each listener that the form's card is unchecked. Undo steps the UndoManager history
 * back one entry and writes the entry's before-text over its after-text while recording is
 * suppressed.
 */
package app.cardeditor;

import android.text.Editable;
import android.text.Selection;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.zalvefen.android.screens.card.edit.Editor;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class FormActionListener implements View.OnClickListener {

    public final int kind;
    public final CardEditForm presenter;

    public FormActionListener(final CardEditForm presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final CardEditForm presenter = this.presenter;
                presenter.surroundFocused("~~");
                break;
            }
            case 1: {
                final UndoManager lineNumberHelper = this.presenter.backEditor.lineNumberHelper;
                final UndoManager.History history = lineNumberHelper.history;
                UndoManager.Edit e;
                // At position 0 there is nothing left to undo. Otherwise the position moves back
                // first, so it points at the undone entry and a later redo replays that entry.
                if (history.position == 0) {
                    e = null;
                } else {
                    e = history.entries.get(--history.position);
                }

                if (e != null) {
                    final Editor editor = lineNumberHelper.editor;
                    final Editable editableText = editor.getEditableText();
                    // The range to remove is the after-text at the edit's start, with null counted
                    // as length 0. For example, start 5 with after "abc" replaces offsets 5 to 8
                    // with the before-text.
                    final int replacedLength = (e.after != null) ? e.after.length() : 0;
                    final int start = e.start;
                    final int end = start + replacedLength;
                    // Keep the watcher from recording the undo itself.
                    lineNumberHelper.suppressed = true;
                    editableText.replace(start, end, (CharSequence)e.before);
                    // suppressed must be cleared again after replace, or later typing would not be
                    // recorded.
                    lineNumberHelper.suppressed = false;
                    for (final Object next : editableText.getSpans(0, editableText.length(), (Class)UnderlineSpan.class)) {
                        editableText.removeSpan((Object)(UnderlineSpan)next);
                    }

                    final CharSequence before = e.before;

                    // The cursor lands after the restored text; for example, start 5 with before
                    // "xy" puts it at 7.
                    Selection.setSelection(editableText, ((before != null) ? before.length() : 0) + start);
                    break;
                }
                break;
            }
            default: {
                final CardEditForm presenter2;
                // Without a model no listener is called.
                if ((presenter2 = this.presenter).model != null) {
                    // The loop goes through an unmodifiable view of the listener set, so this
                    // iterator cannot remove listeners.
                    final Iterator iterator = Collections.unmodifiableSet((Set<?>)(presenter2.listeners)).iterator();
                    while (iterator.hasNext()) {
                        ((EditorPresenter.EditorListener)iterator.next()).onItemChecked(presenter2.model, false);
                    }
                    break;
                }
                break;
            }
        }
    }
}
