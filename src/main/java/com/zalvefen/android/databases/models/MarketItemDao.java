/*
 * Declares the market item queries on top of BaseDao: a row count, lookups by product id or module
 * title, and the list of titles. It also declares string-keyed searches, returned as paging
 * sources or flow objects.
 */
package com.zalvefen.android.databases.models;

import androidx.paging.PagingSource;

import java.util.List;

import org.eu.thedoc.basemodule.common.BaseDao;

public interface MarketItemDao extends BaseDao<MarketItem> {
    long count();

    MarketItem findByProductId(String str);

    /** The market item that installs the module (collection) of this title, or null. */
    MarketItem findModule(String title);

    List<String> getTitles();

    MarketItemListFlow2 pagedByCollection(String str);

    MarketItemCollectionPagingSource pagedByModule(String str);

    PagingSource<Integer, MarketItem> pagedByQuery(String str);

    MarketItemTitlePagingSource pagedByTitle(String str);

    MarketItemFlow pagedByTags(String str);
}
