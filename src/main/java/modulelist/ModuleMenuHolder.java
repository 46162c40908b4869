package modulelist;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.auth.ActionDispatcher;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.ItemRecord;

/**
 * The module popup of a long-pressed module row (sync, delete), shown to a super user only;
 * ActionDispatcher hands its items to the list's listeners.
 */
public final class ModuleMenuHolder {
    public final ModuleListView state;

    public ModuleMenuHolder(ModuleListView state) {
        this.state = state;
    }

    /** Shows the popup at the row and returns true, or returns false for another user. */
    public boolean show(View anchor, ItemRecord record) {
        if (state.user == null || !state.user.isSuperUser()) return false;
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.inflate(R.menu.module_popup);
        popup.setOnMenuItemClickListener(new ActionDispatcher(3, this, record));
        popup.show();
        return true;
    }
}
