/*
 * Generic dialog fragment base whose listener type is chosen by each subclass through
 * LISTENER_CLASS. Messages from listener tasks become error toasts through a helper built on each
 * attach, and activity results from the dispatcher are ignored.
 */
package app.tasks;

import app.dispatch.Dispatcher;
import app.files.AppExecutors;
import app.files.NameSanitizer;
import timber.log.Timber;
import app.signing.SignerHolder;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDialogFragment;
import android.content.Context;

import org.eu.thedoc.basemodule.common.ListenerTask;

import java.util.concurrent.ExecutorService;

/**
 * Dialog fragment that resolves a typed listener when attached and stays registered with the
 * shared Dispatcher.instance until onDestroy.
 */
public class ListenerFragment<LISTENER_CLASS> extends AppCompatDialogFragment implements Dispatcher.Listener, ListenerTask.Listener {
    public Dispatcher mEventDispatcher;
    public SignerHolder mToastsHelper;
    public LISTENER_CLASS mListener;
    public final ExecutorService mExecutor;

    public ListenerFragment() {
        AppExecutors.MainThreadExecutor uiExecutor = AppExecutors.getInstance().mainThreadExecutor();
        mExecutor = AppExecutors.getInstance().backgroundExecutor();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The parent fragment takes priority: a dialog shown from a child fragment manager
            // reports to that fragment, and otherwise to the activity.
            mListener = getParentFragment() == null ? (LISTENER_CLASS) requireActivity() : (LISTENER_CLASS) requireParentFragment();
            mEventDispatcher = Dispatcher.instance;
            // Each attach overwrites the shared dispatcher's activity with this dialog's host, so
            // the singleton points at the most recently attached dialog's activity.
            mEventDispatcher.activity = getActivity();
            mEventDispatcher.addListener(this);
            // A new helper is built from the attach context on every attach.
            mToastsHelper = new SignerHolder(context, 10);
        } catch (ClassCastException e) {
            Timber.e(e);
            // Rethrown with a generic message; the original exception is only logged.
            throw new ClassCastException("Calling activity / fragment must implement interface");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onAttach.
        mEventDispatcher.removeListener(this);
    }

    @Override
    public final void onMessage(String message) {
        if (!NameSanitizer.isEmpty(message)) {
            Timber.e(message);
            // The helper is null until onAttach runs, so a message arriving earlier is only
            // logged.
            if (mToastsHelper != null) {
                mToastsHelper.showMessage(message, "err");
            } else {
                Timber.w("mToastsHelper null");
            }
        }
    }

    @Override
    public final void onActivityResultReceived(int requestCode, int resultCode, Intent data) {

    }

}
