/*
 * Records an Editor's text edits as a linear undo history. EditorTextWatcher captures the replaced
 * text before each change and the new text after it, then appends an Edit at the history position
 * after dropping any entries past that position. Undo and redo code moves the position through the
 * entries and sets suppressed around its own replace calls so those changes are not recorded.
 * history is never assigned here, so the owner must set it before the first change.
 */
package app.cardeditor;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvefen.android.screens.card.edit.Editor;

import java.util.LinkedList;

public final class UndoManager {

    public History history;
    public boolean suppressed;
    public Editor editor;

    public final class History {

        /**
         * Number of entries currently applied, from 0 to entries.size(). Entries before it can be
         * undone; entries from it onward can be redone.
         */
        public int position;
        public final LinkedList<Edit> entries;

        public History() {
            this.position = 0;
            this.entries = new LinkedList<>();
        }
    }

    public final class EditorTextWatcher implements TextWatcher {

        public CharSequence beforeText;
        public CharSequence newText;

        @Override
        public final void afterTextChanged(final Editable editable) {
        }

        @Override
        public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            if (suppressed) {
                return;
            }
            // Saved so that onTextChanged can pair it with the new text. For example, replacing 2
            // characters at offset 4 saves subSequence(4, 6).
            beforeText = charSequence.subSequence(start, count + start);
        }

        @Override
        public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            if (suppressed) {
                return;
            }
            newText = charSequence.subSequence(start, count + start);
            final History history = UndoManager.this.history;
            final Edit e;
            e = new Edit(start, beforeText, newText);
            // A new edit discards everything that could still be redone.
            LinkedList l = history.entries;
            // For example, with 5 entries and position 3 after two undos, entries 4 and 5 are
            // dropped, the new edit becomes entry 4, and position becomes 4.
            while (l.size() > history.position) {
                l.removeLast();
            }

            l.add(e);

            ++history.position;
        }
    }

    public final class Edit {

        public final CharSequence after;
        public final CharSequence before;
        public final int start;

        public Edit(final int start, final CharSequence before, final CharSequence after) {
            this.start = start;
            this.before = before;
            this.after = after;
        }
    }
}
