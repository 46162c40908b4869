package app.common;

import app.norsaren.LiveDataLoader;

import com.zalvefen.android.databases.models.ModuleEntityDao;

import kotlin.jvm.functions.Function0;

/**
 * Makes the paging source of a deck search request (DeckCdnLoader). Selector 1: decks being read
 * and not completed; super users get up to position rows, others the decks below level position.
 */
public final class SourceFactory implements Function0 {
    public final int selector;
    public final LiveDataLoader.Request request;
    public final ModuleEntityDao repository;

    public SourceFactory(int selector, LiveDataLoader.Request request, ModuleEntityDao repository) {
        this.selector = selector;
        this.request = request;
        this.repository = repository;
    }

    @Override
    public Object invoke() {
        var mode = request.item.isSuperUser();
        return mode ? repository.pageCompleted(request.position, request.tag) : repository.listCompleted(request.position, request.tag);
    }
}
