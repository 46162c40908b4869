/*
 * A BaseDao for News that also offers a row count and a NewsFlow paging source.
 */
package com.zalvefen.android.databases.models;

import org.eu.thedoc.basemodule.common.BaseDao;

public interface NewsDao extends BaseDao<News> {
    long count();

    NewsFlow newsFlow();
}
