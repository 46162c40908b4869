/*
 * Supplies a paging source to a Pager, with three query families chosen by mode. Mode 0 searches
 * by title, mode 1 lists recent entries and any other mode lists entries by collection. Super
 * users get the page* or search query and others the list* or visible query, all keyed by the
 * request tag.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class DeckModeTask implements kotlin.jvm.functions.Function0 {
	public final LiveDataLoader.Request request;
	public final ModuleEntityDao repository;
	public final int mode;

	public DeckModeTask(LiveDataLoader.Request request, ModuleEntityDao repository, int mode) {
		this.mode = mode;
		this.request = request;
		this.repository = repository;
	}

	@Override
	public Object invoke() {
		switch (mode) {
		case 0: {
			var mode = request.item.isSuperUser();
			var key = request.tag;
			// Unlike the other branches, the super-user title search ignores position and passes
			// only the tag.
			return mode ? repository.searchByTitle(key) : repository.pageVisible(request.position, key);
		}
		case 1: {
			var mode = request.item.isSuperUser();
			var position = request.position;
			var key = request.tag;
			return mode ? repository.pageRecent(position, key) : repository.listRecent(position, key);
		}
		default: {
			var mode = request.item.isSuperUser();
			var position = request.position;
			var key = request.tag;
			return mode ? repository.pageByCollection(position, key) : repository.listByCollection(position, key);
		}
		}
	}
}
