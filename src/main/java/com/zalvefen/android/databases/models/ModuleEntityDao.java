/*
 * Declares the DAO for ModuleEntity rows on top of BaseDao. It covers lookups by id, by title and
 * icon, and by collection; single-field updates keyed by an int or by a title; renames of
 * collections and categories; deletes by title or by collection and title; and a family of
 * PagingSource queries. Most of the paged filters come in page and list pairs that take the same
 * parameters, and each returns a PagingSource of ModuleEntity.
 */
package com.zalvefen.android.databases.models;

import java.util.List;

import org.eu.thedoc.basemodule.common.BaseDao;
import androidx.paging.PagingSource;

public interface ModuleEntityDao extends BaseDao<ModuleEntity> {
    boolean existsByTitleAndIcon(String str, String str2);

    ModuleEntity findById(long j);

    ModuleEntity findByTitleAndIcon(String str, String str2);

    List<String> getAllTitles();

    int setBookmark(int i, boolean z);

    int updateWritable(int i, boolean z);

    void renameCollection(String str, String str2);

    PagingSource<Integer, ModuleEntity> pageFiltered(int i, String str, String str2);

    void renameCategory(String str, String str2);

    int deleteByTitle(String str);

    List<ModuleEntity> findByCollection(String str);

    int countDecks(String str);

    int updateTimestamp(int i, long j);

    PagingSource<Integer, ModuleEntity> searchByTitle(String str);

    PagingSource<Integer, ModuleEntity> pageByCollection(int i, String str);

    PagingSource<Integer, ModuleEntity> listByCollection(int i, String str);

    int updateTitle(int i, String str);

    PagingSource<Integer, ModuleEntity> pageBookmarked(int i, String str);

    PagingSource<Integer, ModuleEntity> listBookmarked(int i, String str);

    PagingSource<Integer, ModuleEntity> pageCompleted(int i, String str);

    PagingSource<Integer, ModuleEntity> listCompleted(int i, String str);

    int updateSubtitle(int i, String str);

    PagingSource<Integer, ModuleEntity> pageHidden(int i, String str);

    PagingSource<Integer, ModuleEntity> listHidden(int i, String str);

    PagingSource<Integer, ModuleEntity> pageByCategory(String str, String str2, String str3);

    PagingSource<Integer, ModuleEntity> listByCategory(String str, String str2, String str3);

    PagingSource<Integer, ModuleEntity> pageByLevel(int i, String str, String str2);

    PagingSource<Integer, ModuleEntity> listByLevel(int i, String str, String str2);

    PagingSource<Integer, ModuleEntity> pageLocked(int i, String str);

    PagingSource<Integer, ModuleEntity> listLocked(int i, String str);

    PagingSource<Integer, ModuleEntity> listRecent(int i, String str);

    PagingSource<Integer, ModuleEntity> pageRecent(int i, String str);

    PagingSource<Integer, ModuleEntity> pageUpdated(int i, String str);

    PagingSource<Integer, ModuleEntity> listUpdated(int i, String str);

    PagingSource<Integer, ModuleEntity> pageVisible(int i, String str);

    PagingSource<Integer, ModuleEntity> pageSearch(String str, String str2, String str3);

    PagingSource<Integer, ModuleEntity> listSearch(String str, String str2, String str3);

    /**
     * There are two updateImage overloads. This one is keyed by title and returns nothing, while
     * the next is keyed by an int id and returns an int.
     */
    void updateImage(String title, String image);

    int updateImage(int deckId, String image);

    void updateIcon(String title, String icon);

    /**
     * The level and override-level updates both take the new value first and the title second.
     */
    int updateLevelByTitle(int level, String title);

    int updateOverrideLevelByTitle(int overrideLevel, String title);

    void deleteDeck(String collection, String title);
}
