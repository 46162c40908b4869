/*
 * Drives the text selection menu of one CustomTextView. It replaces the menu with its own items
 * and turns a choice into a CardListener call for the card in note. Bold, italics, underline and
 * highlight send a ModuleBrief holding the selection start in completed, the end in total, the
 * text in title and a style key in icon. Highlight first opens a colour picker and adds the chosen
 * hex in image. Look up, speak and translate close the mode and pass the selected text.
 * CardAdapter assigns note and listener on bind, and both must be set before an item is clicked.
 */
package app.study;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.widgets.CustomTextView;

import app.ui.color.ColorSelectListener;
import app.ui.color.ColorPicker;
import app.ui.color.ColorShape;
import app.files.FragmentUtils;
import app.files.NameSanitizer;

public final class SelectionCallback implements ActionMode.Callback {
    public final CustomTextView textView;
    /**
     * Remembers the last picked highlight colour so the picker opens with it preselected.
     */
    public int highlightColor;
    public CardAdapter.CardListener listener;
    public Card note;

    public SelectionCallback(CustomTextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu is cleared and rebuilt on every prepare. The copy, share and select-all items
        // use platform ids and are left to the system, because onActionItemClicked returns false
        // for them.
        menu.clear();

        menu.add(Menu.NONE, R.id.lookup, 1, "Look Up");
        menu.add(Menu.NONE, R.id.highlight, 2, "Highlight");
        menu.add(Menu.NONE, R.id.bold, 3, "Bold");
        menu.add(Menu.NONE, R.id.italic, 4, "Italics");
        menu.add(Menu.NONE, R.id.underline, 5, "Underline");
        menu.add(Menu.NONE, R.id.speakSelection, 6, "Speak");
        menu.add(Menu.NONE, android.R.id.copy, 0, "Copy");
        menu.add(Menu.NONE, R.id.translate, 7, "Translate");
        menu.add(Menu.NONE, android.R.id.shareText, 8, "Share");
        menu.add(Menu.NONE, android.R.id.selectAll, 9, "Select All");

        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = true;

        final CustomTextView textView = this.textView;

        // Index 0 holds the selection start and index 1 the end, as the brief fields below show.
        final int[] position = NameSanitizer.selectionRange(textView);
        final String selected = NameSanitizer.selectedText(textView);

        final DeckRecord.ModuleBrief brief = new DeckRecord.ModuleBrief();
        brief.completed = position[0];
        brief.total = position[1];
        brief.title = selected;

        int id = item.getItemId();
        if (id == R.id.bold) {
            brief.icon = "type-bold";
            listener.onStyleChanged(note,brief);
        } else if (id == R.id.italic) {
            brief.icon = "type-italics";
            listener.onStyleChanged(note,brief);
        } else if (id == R.id.underline) {
            brief.icon = "type-underline";
            listener.onStyleChanged(note,brief);
        }
        else if (id == R.id.highlight) {

            ColorPicker builder = new ColorPicker(this.textView.getContext());
            builder.setColors(R.array.pastel_flat_colors);
            builder.selectedColor = highlightColor;
            builder.shape = ColorShape.SQUARE;
            // The brief is built when the item is clicked, so the colour picked later is applied
            // to that same range and text.
            builder.listener = new ColorSelectListener() {
                @Override
                public void onColorSelected(int color) {
                    highlightColor = color;
                    String colorName = FragmentUtils.toColorHex(highlightColor);
                    brief.image = colorName;
                    brief.icon = "type-highlight";
                    listener.onStyleChanged(note,brief);
                }
            };
            builder.show();

        } else if (id == R.id.speakSelection) {
            // The mode is finished first, closing the selection toolbar before the listener acts
            // on the text.
            mode.finish();
            listener.onSpeak(selected);
        } else if (id == R.id.lookup) {
            mode.finish();
            listener.onLookUp(selected);
        } else if (id == R.id.translate) {
            mode.finish();
            listener.onTranslate(selected);
        } else {
            // Returning false lets the system handle the item itself.
            handled = false;
        }

        return handled;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }
}
