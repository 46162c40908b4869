/*
 * Shows the bundled open-source licenses. The argument args-file-name names a JSON asset, which is
 * read, parsed into Entry objects and listed through LicenseAdapter in a vertical RecyclerView. A
 * blank name shows a message instead, and any read or parse failure is only logged, which leaves
 * the list empty. The three create methods fill fields kept by BaseFragment on first use and
 * return the same object on later calls.
 */
package org.eu.thedoc.basemodule.screens.oss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import app.dispatch.Dispatcher;
import app.files.FileUtils;
import app.tasks.BaseFragment;
import timber.log.Timber;
import com.zalvefen.android.R;
import app.editor.EditorPresenter;
import app.signing.SignerHolder;
import com.google.gson.Gson;
import app.state.ColorScheme;

public class LicenseFragment extends BaseFragment {

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_list, parent, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EditorPresenter) requireActivity()).setTitle("Licenses");

        String key = requireArguments().getString("args-file-name");
        // a file name made only of whitespace counts as missing
        boolean blank = true;
        // Steps by code point so a surrogate pair is checked as one character. An empty name never
        // enters the loop and stays blank, as does "  ", while " a.json" does not.
        int length = key.length();
        int i = 0;
        while (i < length) {
            int codePoint = key.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                blank = false;
                break;
            }
            i += Character.charCount(codePoint);
        }
        if (blank) {
            onMessage("License file doesn't exist");
        } else {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            Context context = recyclerView.getContext();

            // Any failure here, such as a missing asset or malformed JSON, is caught and logged,
            // and no adapter is set.
            try {
                InputStream is = context.getAssets().open(key);
                String json = FileUtils.readStreamToString(is);
                Gson gson = new Gson();
                Type entryList = new EntryListTypeToken().getType();
                ArrayList entries = (ArrayList) gson.fromJson(json, entryList);

                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(new LicenseAdapter(entries));

            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public final Dispatcher createDispatcher() {
        if (dispatcher == null) {
            // Reuses the shared instance and points it at this fragment's activity. The instance
            // therefore holds whichever activity assigned it most recently.
            Dispatcher instance = Dispatcher.instance;
            instance.activity = requireActivity();
            dispatcher = instance;
        }
        return dispatcher;
    }

    @Override
    public final ColorScheme createStateTracker() {
        if (stateTracker == null) {
            stateTracker = ColorScheme.DEFAULT;
        }
        return stateTracker;
    }

    @Override
    public final SignerHolder createToastsHelper() {
        if (toastsHelper == null){
            toastsHelper = new SignerHolder(requireContext(), 10);
        }
        return toastsHelper;
    }
}
