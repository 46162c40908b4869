package app.dictionary;

import app.files.DisplayUtil;
import app.tasks.ListenerFragment;
import dialogs.DialogBuilder;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertController;

/**
 * Single-field text dialog. On confirm, the listener receives the request key, the entered text
 * and the "args-req-code" argument.
 */
public class TextInputDialog extends ListenerFragment<TextInputDialog.InputResultListener> {

    public EditText inputField;

    @Override
    public final void d2(Bundle outState) {
        // The current text is saved under the same key the arguments use, so edits survive
        // recreation instead of reverting.
        outState.putString("args-content", inputField.getText().toString());
        super.d2(outState);
    }

    @Override
    public final Dialog s2(Bundle savedInstanceState) {
        String title = k2().getString("args-title");
        // Saved state takes priority over the arguments, so a recreated dialog keeps what the user
        // typed.
        String content = savedInstanceState == null ?
                k2().getString("args-content") : savedInstanceState.getString("args-content");
        boolean selectLastSegment = k2().getBoolean("args-is-filename");
        boolean submitOnEnter = k2().getBoolean("args-single-line");
        int inputType = k2().getInt("args-input-type");

        DialogBuilder builder = new DialogBuilder(l2());
        AlertController.b_2 config = builder.params;
        config.d = title;

        ScrollView scrollView = new ScrollView(l2());
        inputField = new EditText(l2(), null);
        inputField.setSingleLine(submitOnEnter);
        inputField.setText(content);
        // getInt returns 0 when the argument is absent; in that case the EditText keeps its
        // default input type.
        if (inputType != 0) {
            inputField.setInputType(inputType);
        }
        inputField.setHint("Enter something");
        // Single-line input submits with Done, while multi-line input uses a smaller monospace
        // font.
        if (submitOnEnter) {
            inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            inputField.setTextSize(14f);
            inputField.setTypeface(Typeface.MONOSPACE);
        }

        LinearLayout container = new LinearLayout(l2());
        container.setOrientation(LinearLayout.VERTICAL);
        var layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        DisplayUtil.setMargins(G1(), layoutParams, 16, 8, 16, 0);
        inputField.setLayoutParams(layoutParams);
        scrollView.addView(inputField);
        container.addView(scrollView);

        config.r = container;

        config.g = config.a.getText(2131951710);
        config.h = null;
        Dialog dialog = builder.create();
        // Show the keyboard together with the dialog and pan the window instead of resizing it.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );
        }
        // The title doubles as the request key, and the initial text is what the cursor placement
        // examines.
        dialog.setOnShowListener(new DialogShowListener(this, selectLastSegment,
                content, title, submitOnEnter));

        return dialog;
    }

    public interface InputResultListener {
        void onInputConfirmed(String requestKey, String inputText, String requestCode);
    }
}
