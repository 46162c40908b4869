package ui.home;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * The library kind of ActionClickListener (R8-merged into it: Material's ClearTextEndIconDelegate click),
 * kept verbatim; no app code builds it, and this file stays out of the build.
 */
final class ActionClickListenerLibrary implements View.OnClickListener {
    public final int action;
    public final Object target;

    ActionClickListenerLibrary(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                com.google.android.material.textfield.c_2 clearIcon = (com.google.android.material.textfield.c_2) this.target;
                EditText editText = clearIcon.i;
                if (editText != null) {
                    // A null Editable is skipped, but the follow-up call still runs.
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearIcon.q();
                    return;
                }
                return;
        }
    }
}
