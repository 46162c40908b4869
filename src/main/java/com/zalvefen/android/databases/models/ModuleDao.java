package com.zalvefen.android.databases.models;

import org.eu.thedoc.basemodule.common.BaseDao;
import paging.PageSource;

public interface ModuleDao extends BaseDao<ItemRecord> {
    PageSource searchByTitle(String str);

    PageSource<Integer, ItemRecord> pagingByTitle(String str);

    /**
     * Returns the count of rows changed, which is 0 when no module has that id.
     */
    int updateBookmark(int i, boolean z);

    ItemRecord findByTitle(String str);

    int deleteByTitle(String str);
}
