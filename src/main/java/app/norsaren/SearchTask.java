/*
 * Supplies a paging source whose mode is set by the order of the constructor arguments. (request,
 * repository) gives mode 0, which queries locked entries with page* for super users and list*
 * otherwise. (repository, request) gives mode 1, which always calls pageFiltered with the
 * position, the tag and the item's email.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class SearchTask implements kotlin.jvm.functions.Function0 {
	public final LiveDataLoader.Request request;
	public final ModuleEntityDao repository;
	public final int mode;

	public SearchTask(LiveDataLoader.Request request, ModuleEntityDao repository){
		this.mode = 0;
		this.request = request;
		this.repository = repository;
	}

	/**
	 * Only the argument order tells the two constructors apart, so swapping the two arguments
	 * changes the query without any error.
	 */
	public SearchTask(ModuleEntityDao repository, LiveDataLoader.Request request) {
		this.mode = 1;
		this.repository = repository;
		this.request = request;
	}

	@Override
	public Object invoke() {
		switch (mode) {
		case 0: {
			var mode = request.item.isSuperUser();
			var position = request.position;
			var key = request.tag;
			return mode ? repository.pageLocked(position, key) : repository.listLocked(position, key);
		}
		default: {
			var key = request.tag;
			var role = request.item.email;
			var position = request.position;
			// Mode 1 skips the super-user check and passes the tag before the email.
			return repository.pageFiltered(position, key, role);
		}
		}
	}
}
