/*
 * Declares the ItemRecord DAO that ModuleDaoImpl implements: two title-filtered paging sources, a
 * bookmark update, and a lookup and a delete by title.
 */
package com.zalvefen.android.databases.models;

import org.eu.thedoc.basemodule.common.BaseDao;
import androidx.paging.PagingSource;

public interface ModuleDao extends BaseDao<ItemRecord> {
    PagingSource searchByTitle(String str);

    PagingSource<Integer, ItemRecord> pagingByTitle(String str);

    int updateBookmark(int i, boolean z);

    ItemRecord findModule(String str);

    int deleteByTitle(String str);
}
