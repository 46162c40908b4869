/*
 * Supplies a paging source to a Pager. Mode 0 queries updated entries and any other mode queries
 * entries by level. Super users get the page* query and others the list* query, and each call
 * reads the position and tag from the request at invoke time.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class DeckTask implements kotlin.jvm.functions.Function0 {
	public final LiveDataLoader.Request request;
	public final ModuleEntityDao repository;
	public final int mode;

	public DeckTask(LiveDataLoader.Request request, ModuleEntityDao repository, int mode) {
		this.mode = mode;
		this.request = request;
		this.repository = repository;
	}

	@Override
	public Object invoke() {
		switch (mode) {
		case 0: {
			var mode = request.item.isSuperUser();
			var position = request.position;
			var key = request.tag;
			return mode ? repository.pageUpdated(position, key) : repository.listUpdated(position, key);
		}
		default: {
			var mode = request.item.isSuperUser();
			var position = request.position;
			var key = request.tag;
			// The level queries take the request item's email as an extra argument between
			// position and tag.
			var role = request.item.email;
			return mode ? repository.pageByLevel(position, role, key) : repository.listByLevel(position, role, key);
		}
		}
	}
}
