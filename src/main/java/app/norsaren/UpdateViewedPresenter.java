/*
 * A ListenerTask typed on the base Listener, adding no callbacks of its own.
 */
package app.norsaren;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class UpdateViewedPresenter extends ListenerTask<ListenerTask.Listener> {
}
