/*
 * Declares the collection data operations on top of BaseDao's shared ones for CollectionEntity.
 * They cover lookups and existence checks by id or title, icon, image and bookmark updates,
 * deletion by title, and paged or observed listings filtered by title and category.
 */
package com.zalvefen.android.databases.models;

import org.eu.thedoc.basemodule.common.BaseDao;

import androidx.paging.PagingSource;

public interface CollectionDao extends BaseDao<CollectionEntity> {

    int updateIcon(int idColl, String icon);

    int updateImage(int idColl, String newName);

    boolean existsByTitle(String title);

    int deleteByTitle(String title);

    ModulePagingSource getByTitleAndCategory(String title, String category);

    PagingSource searchByTitle(String title);

    PagingSource<Integer, CollectionEntity> pageByTitle(String title);

    CollectionEntity findCollection(String title);

    ModulePagingSource2 observeByTitleAndCategory(String title, String category);

    int setBookmark(int id, boolean bookmark);

    CollectionEntity getById(long id);

}
