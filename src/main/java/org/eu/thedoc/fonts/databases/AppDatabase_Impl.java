/*
 * Concrete database supplying the base class hooks. createInvalidationTracker passes this
 * instance, two empty maps and the FontModel table name to the tracker it builds. The open helper
 * is built from this instance. No automatic migrations or required specs are declared, and the
 * font DAO is registered with no type converters.
 */
package org.eu.thedoc.fonts.databases;

import roomdb.DatabaseOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  @Override
  public final androidx.room.c_2 createInvalidationTracker() {
    // Both maps start empty, so FontModel is the only table handed to the tracker.
    HashMap _shadowTablesMap = new HashMap(0);
    HashMap _viewTables = new HashMap(0);
    return new androidx.room.c_2(this, _shadowTablesMap,
        _viewTables, "FontModel");
  }

  @Override
  public final DatabaseOpenHelper createOpenHelper() {
    return new dbhelper.AppDatabaseOpenHelper(this);
  }

  @Override
  public final List createAutoMigrations(LinkedHashMap autoMigrationSpecsMap) {
    return new ArrayList();
  }

  @Override
  public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getTypeConverters() {
    HashMap _typeConvertersMap = new HashMap();
    _typeConvertersMap.put(dao.FontModelDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
