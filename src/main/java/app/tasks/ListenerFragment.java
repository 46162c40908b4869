package app.tasks;

import app.dispatch.Dispatcher;
import app.files.AppExecutors;
import app.files.NameSanitizer;
import app.logging.Logger2;
import app.signing.SignerHolder;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.p_2;

import org.eu.thedoc.basemodule.common.ListenerTask;

import java.util.concurrent.ExecutorService;

/**
 * Dialog fragment that resolves a typed listener when attached and stays registered with the
 * shared Dispatcher.instance until X1.
 */
public class ListenerFragment<LISTENER_CLASS> extends AppCompatDialogFragment implements Dispatcher.Listener, ListenerTask.Listener {
    public Dispatcher mEventDispatcher;
    public SignerHolder mToastsHelper;
    public LISTENER_CLASS mListener;
    public final ExecutorService mExecutor;

    public ListenerFragment() {
        AppExecutors.MainThreadExecutor uiExecutor = AppExecutors.getInstance().mainThreadExecutor;
        mExecutor = AppExecutors.getInstance().backgroundExecutor;
    }

    @Override
    public void U1(p_2 context) {
        super.U1(context);
        try {
            mListener = y1 == null ? (LISTENER_CLASS) j2() : (LISTENER_CLASS) m2();
            mEventDispatcher = Dispatcher.instance;
            // Each attaching fragment overwrites the activity of the shared dispatcher.
            mEventDispatcher.activity = E1();
            mEventDispatcher.addListener(this);
            // Created last, so if an earlier step throws, mToastsHelper stays null. onMessage
            // checks for that.
            mToastsHelper = new SignerHolder(context, 10);
        } catch (ClassCastException e) {
            Logger2.exception(e);
            throw new ClassCastException("Calling activity / fragment must implement interface");
        }
    }

    @Override
    public void X1() {
        s2 = true;
        mEventDispatcher.removeListener(this);
    }

    @Override
    public final void onMessage(String message) {
        if (!NameSanitizer.isEmpty(message)) {
            Logger2.printer.error(message);
            if (mToastsHelper != null) {
                mToastsHelper.showMessage(message, "err");
            } else {
                Logger2.printer.warn("mToastsHelper null");
            }
        }
    }

    @Override
    public final void onActivityResultReceived(int requestCode, int resultCode, Intent data) {

    }

}
