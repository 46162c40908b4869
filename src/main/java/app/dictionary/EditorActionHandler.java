/*
 * Lets the keyboard's Done action trigger a button as if it were tapped.
 */
package app.dictionary;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Button button;

    public EditorActionHandler(Button button) {
        this.button = button;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result;
        // True is returned only for IME_ACTION_DONE, so other editor actions keep their default
        // handling; callOnClick runs the button's own listener, including its checks.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.button.callOnClick();
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
