package com.zalvefen.android.databases.models;

import java.util.List;

import org.eu.thedoc.basemodule.common.BaseDao;
import androidx.paging.PagingSource;

/**
 * Most filters come as a paging source and a list source that take the same arguments, such as
 * pageHidden and listHidden. A change to one filter's query usually belongs in both. pageVisible
 * and pageFiltered have no list counterpart.
 */
public interface ModuleEntityDao extends BaseDao<ModuleEntity> {
    boolean existsByTitle(String str, String str2);

    /**
     * Takes a long, while entity ids are stored through setId as int.
     */
    ModuleEntity findById(long j);

    ModuleEntity findByTitleAndIcon(String str, String str2);

    List<String> getAllTitles();

    /**
     * Acts on ModuleEntity rows. ModuleDao.updateBookmark is a separate method for ItemRecord.
     */
    int setBookmark(int i, boolean z);

    int updateWritable(int i, boolean z);

    void renameCollection(String str, String str2);

    FilteredPagingSource pageFiltered(int i, String str, String str2);

    void renameCategory(String str, String str2);

    int deleteByCollection(String str);

    List<ModuleEntity> getByCollection(String str);

    int countByCollection(String str);

    int updateTimestamp(int i, long j);

    PagingSource searchByTitle(String str);

    CollectionPagingSource pageByCollection(int i, String str);

    CollectionListSource listByCollection(int i, String str);

    int updateTitle(int i, String str);

    BookmarkedPagingSource pageBookmarked(int i, String str);

    BookmarkedListSource listBookmarked(int i, String str);

    CompletedPagingSource pageCompleted(int i, String str);

    CompletedListSource listCompleted(int i, String str);

    int updateSubtitle(int i, String str);

    HiddenPagingSource pageHidden(int i, String str);

    HiddenListSource listHidden(int i, String str);

    CategoryPagingSource pageByCategory(String str, String str2, String str3);

    CategoryListSource listByCategory(String str, String str2, String str3);

    LevelPagingSource pageByLevel(int i, String str, String str2);

    LevelListSource listByLevel(int i, String str, String str2);

    LockedPagingSource pageLocked(int i, String str);

    LockedListSource listLocked(int i, String str);

    RecentListSource listRecent(int i, String str);

    RecentPagingSource pageRecent(int i, String str);

    UpdatedPagingSource pageUpdated(int i, String str);

    UpdatedListSource listUpdated(int i, String str);

    VisiblePagingSource pageVisible(int i, String str);

    SearchPagingSource pageSearch(String str, String str2, String str3);

    SearchListSource listSearch(String str, String str2, String str3);
}
