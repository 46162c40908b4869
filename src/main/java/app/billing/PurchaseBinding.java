package app.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvefen.android.R;

import app.editor.EditorPresenter;

/**
 * The initializer screen's view: the inflated fragment_initializer with the status line that
 * tells which start step runs, and the host's header (toolbar, search field) it leaves alone.
 */
public final class PurchaseBinding {
    public final View root;
    public final TextView statusText;
    public final EditorPresenter header;

    public PurchaseBinding(LayoutInflater inflater, ViewGroup container, EditorPresenter header) {
        this.root = inflater.inflate(R.layout.fragment_initializer, container, false);
        this.statusText = root.findViewById(R.id.status_text);
        this.header = header;
    }
}
