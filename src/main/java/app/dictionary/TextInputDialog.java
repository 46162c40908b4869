/*
 * Builds a single-field text entry dialog from fragment arguments and reports the confirmed text
 * to its listener. onCreateDialog reads the title, text, input type and flags, creates the
 * EditText and attaches a DialogShowListener. On show, that listener wires the positive button to
 * a ClickHandler, which checks the input and calls onInputConfirmed. onSaveInstanceState keeps the
 * current text, so a recreated dialog restores the edits rather than the original argument.
 */
package app.dictionary;

import app.files.DisplayUtil;
import app.tasks.ListenerFragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

public class TextInputDialog extends ListenerFragment<TextInputDialog.InputResultListener> {

    /**
     * Created in onCreateDialog and read by DialogShowListener and ClickHandler, so it must exist
     * before either runs.
     */
    public EditText inputField;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("args-content", inputField.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = requireArguments().getString("args-title");
        String content = savedInstanceState == null ?
                requireArguments().getString("args-content") : savedInstanceState.getString("args-content");
        boolean selectLastSegment = requireArguments().getBoolean("args-is-filename");
        boolean submitOnEnter = requireArguments().getBoolean("args-single-line");
        int inputType = requireArguments().getInt("args-input-type");

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);

        ScrollView scrollView = new ScrollView(requireContext());
        inputField = new EditText(requireContext(), null);
        inputField.setSingleLine(submitOnEnter);
        inputField.setText(content);
        // 0 is what getInt returns when the argument is absent, and it leaves the EditText's
        // default input type.
        if (inputType != 0) {
            inputField.setInputType(inputType);
        }
        inputField.setHint("Enter something");
        // Single-line mode puts a Done action on the keyboard; multi-line mode uses a smaller
        // monospace font instead.
        if (submitOnEnter) {
            inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            inputField.setTextSize(14f);
            inputField.setTypeface(Typeface.MONOSPACE);
        }

        LinearLayout container = new LinearLayout(requireContext());
        container.setOrientation(LinearLayout.VERTICAL);
        var layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        DisplayUtil.setMargins(getContext(), layoutParams, 16, 8, 16, 0);
        inputField.setLayoutParams(layoutParams);
        scrollView.addView(inputField);
        container.addView(scrollView);

        builder.setView(container);

        // No listener is set here; DialogShowListener installs one on show, so rejected input does
        // not close the dialog.
        builder.setPositiveButton(2131951710, null);
        Dialog dialog = builder.create();
        // getWindow can be null, hence the check; the mode shows the keyboard and pans the window
        // so the field stays visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );
        }
        // The title is passed as the request key, which ClickHandler returns as the first argument
        // of onInputConfirmed.
        dialog.setOnShowListener(new DialogShowListener(this, selectLastSegment,
                content, title, submitOnEnter));

        return dialog;
    }

    /**
     * Receives the request key, the entered text and the args-req-code argument, which is null
     * when it was never set.
     */
    public interface InputResultListener {
        void onInputConfirmed(String requestKey, String inputText, String requestCode);
    }
}
