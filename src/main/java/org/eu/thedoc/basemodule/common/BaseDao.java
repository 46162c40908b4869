/*
 * Generic Room DAO for any entity type T: inserts return the new row ids, and deletes return how
 * many rows were removed.
 */
package org.eu.thedoc.basemodule.common;

import androidx.annotation.Keep;
import androidx.room.Delete;
import androidx.room.Insert;

import java.util.List;

@Keep
public interface BaseDao<T> {
    @Insert
    long insert(T object);

    @Insert
    List<Long> insertAll(List<T> objects);

    @Delete
    int delete(T object);

    @Delete
    int deleteAllModels(List<T> object);
}
