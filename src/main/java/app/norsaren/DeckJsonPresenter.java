/*
 * A ListenerTask whose DeckJsonCallback listener receives a loaded ModuleEntity together with a
 * role string.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntity;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class DeckJsonPresenter extends ListenerTask<DeckJsonPresenter.DeckJsonCallback> {
	public interface DeckJsonCallback extends ListenerTask.Listener {
		void onDeckLoaded(ModuleEntity result, String role);
	}
}
