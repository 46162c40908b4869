/*
 * A click listener whose behaviour is picked by the action number fixed at construction. Action 1
 * flips a toggle on its target and switches an int field between 0 and 1. Any other action
 * switches a text view between masked and plain password display. The target is cast for the
 * action, so a mismatched object throws ClassCastException.
 */
package ui.home;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.datepicker.p_2;
import com.google.android.material.textfield.r_2;

/**
 * The library kinds of ClickListener (R8-merged into it: Material's MaterialDatePicker header toggle and
 * PasswordToggleEndIconDelegate click), kept verbatim; no app code builds them, and this file stays out of
 * the build.
 */
final class ClickListenerLibrary implements View.OnClickListener {
    public final int action;
    public final Object target;

    ClickListenerLibrary(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                p_2 picker = (p_2) this.target;
                picker.B3.setEnabled(picker.u2().M());
                picker.z3.toggle();
                int i = picker.o3;
                // Example: 1 becomes 0; 0, or any other value, becomes 1.
                picker.o3 = i == 1 ? 0 : 1;
                picker.y2(picker.z3);
                picker.x2();
                return;
            default:
                r_2 endIcon = (r_2) this.target;
                TextView textView = endIcon.f;
                // With no text view, nothing happens and q is not called.
                if (textView != null) {
                    // Saved before the switch so the cursor can be put back; -1 means no
                    // selection, and then nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = endIcon.f;
                    // Masks text that is not masked now, and unmasks text that is.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        endIcon.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        endIcon.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        endIcon.f.setSelection(selectionEnd);
                    }
                    endIcon.q();
                    return;
                }
                return;
        }
    }
}
