/*
 * Shows a dictionary definition for the word in the args-word argument. A WordLookupTask is
 * created on attach and run on its executor when the dialog is built, with this fragment
 * registered as its listener. onWordLoaded renders each meaning's part of speech, definitions and
 * examples as styled HTML in the text view. onNoResult passes the word to the host listener and
 * closes the dialog. The listener is removed again on detach.
 */
package app.dictionary;

import app.files.DisplayUtil;
import app.files.NameSanitizer;
import app.tasks.ListenerFragment;
import org.eu.thedoc.basemodule.tasks.WordLookupRunnable;
import org.eu.thedoc.basemodule.tasks.WordLookupTask;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;

import java.util.concurrent.ExecutorService;

import org.eu.thedoc.basemodule.databases.models.dictionary.Definitions;
import org.eu.thedoc.basemodule.databases.models.dictionary.Meanings;
import org.eu.thedoc.basemodule.databases.models.dictionary.WordModel;

public class WordDefinitionDialog extends ListenerFragment<WordDefinitionDialog.WordListener> implements WordLookupTask.WordListener {

    public WordLookupTask lookupTask;
    public TextView definitionView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Created here so the task exists before onCreateDialog submits work to it.
        lookupTask = new WordLookupTask();
        lookupTask.addListener(this);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Undoes the addListener from onAttach.
        lookupTask.removeListener(this);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String query = requireArguments().getString("args-word");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(query);

        ScrollView scrollView = new ScrollView(requireContext());
        definitionView = new TextView(getContext(), null);
        definitionView.setHint("Searching ...");
        LinearLayout container = new LinearLayout(requireContext());
        container.setOrientation(LinearLayout.VERTICAL);
        var margins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        DisplayUtil.setMargins(getContext(), margins, 24, 8, 24, 24);
        definitionView.setLayoutParams(margins);
        scrollView.addView(definitionView);
        container.addView(scrollView);

        // Look the word up in the background; the result arrives through the listener callbacks
        ((ExecutorService) lookupTask.executor).execute(new WordLookupRunnable(lookupTask, query));
        builder.setView(container);

        Dialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onWordLoaded(WordModel wordLookupResponse) {
        // For each meaning, the part of speech becomes a level-4 heading. Each definition becomes
        // an italic line, followed by an Example line when one exists and then a blank line. One
        // noun with a single definition and no example gives a heading, one italic line and a
        // blank line.
        StringBuilder sb = new StringBuilder();
        for (Meanings m: wordLookupResponse.getMeanings()) {
            sb.append("<h4>" + m.getPartOfSpeech() + "</h4>");
            for (Definitions d: m.getDefinitions()) {
                sb.append("<i>" + d.getDefinition() + "</i><br>");
                // The Example line is added only when NameSanitizer.isEmpty reports the example as
                // not empty.
                if (!NameSanitizer.isEmpty(d.getExample())) {
                    sb.append("Example: " + d.getExample() + "<br>");
                }
                sb.append("<br>");
            }
        }

        // Html.fromHtml turns the built markup into styled text, which replaces the Searching
        // hint.
        definitionView.setText(Html.fromHtml(sb.toString()));
    }

    @Override
    public void onNoResult() {
        // Passes the word to the host's showWord, then closes this dialog because there is nothing
        // to display.
        mListener.showWord(getArguments().getString("args-word"));
        dismiss();
    }

    /**
     * Implemented by the host that receives words the lookup could not define.
     */
    public interface WordListener {
        public void showWord(String query);
    }
}
