/*
 * Declares the DeckRecord DAO on BaseDao, adding a backup lookup, an id list, a fetch by int, a
 * paged query and a bulk update.
 */
package com.zalvefen.android.databases.models;

import java.util.ArrayList;
import java.util.List;

import org.eu.thedoc.basemodule.common.BaseDao;

public interface DeckDao extends BaseDao<DeckRecord> {
    AnnotationBackup getBackup(int i);

    List<Integer> getIds();

    List<DeckRecord> get(int i);

    AnnotationLiveQuery getDeckPaging(int i, String str);

    int updateAll(ArrayList arrayList);
}
