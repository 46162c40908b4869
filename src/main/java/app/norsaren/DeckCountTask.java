/*
 * Supplies a paging source each time a Pager invokes it. Mode 0 queries bookmarked entries and any
 * other mode queries hidden ones, both keyed by the request's position and tag. For super users it
 * calls the page* query and for everyone else the list* query.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class DeckCountTask implements kotlin.jvm.functions.Function0 {
	public final LiveDataLoader.Request request;
	public final ModuleEntityDao repository;
	public final int mode;

	public DeckCountTask(LiveDataLoader.Request request, ModuleEntityDao repository, int mode) {
		this.mode = mode;
		this.request = request;
		this.repository = repository;
	}

	@Override
	public Object invoke() {
		switch (mode) {
		case 0: {
			// This local mode hides the field: it holds the super-user flag, not the switch value.
			var mode = request.item.isSuperUser();
			var position = request.position;
			var key = request.tag;
			return mode ? repository.pageBookmarked(position, key) : repository.listBookmarked(position, key);
		}
		default: {
			var mode = request.item.isSuperUser();
			var position = request.position;
			var key = request.tag;
			return mode ? repository.pageHidden(position, key) : repository.listHidden(position, key);
		}
		}
	}
}
