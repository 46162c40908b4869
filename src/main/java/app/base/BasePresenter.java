package app.base;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Base of the presenters whose work runs on their executor and whose results reach the listening
 * screens on the main thread (CallbackRunnable kind 10 hands the market's categories on this way).
 */
public abstract class BasePresenter<L extends ListenerTask.Listener> extends ListenerTask<L> {
}
