/*
 * Concrete Room database. It gives the invalidation tracker its seven table names and hands schema
 * creation and validation to DatabaseSchemaDelegate. It also reports no auto-migrations and no
 * type converters. Each DAO getter returns one cached instance per database, built on first use
 * under a lock on this object.
 */
package com.zalvefen.android.databases;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.database.DatabaseSchemaDelegate;

import com.zalvefen.android.databases.models.AnnotationDao;
import com.zalvefen.android.databases.models.CardDao_Impl;
import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.CollectionDao;
import com.zalvefen.android.databases.models.CollectionDaoImpl;
import com.zalvefen.android.databases.models.DeckDao;
import com.zalvefen.android.databases.models.DeckDaoImpl;
import com.zalvefen.android.databases.models.MarketItemDao;
import com.zalvefen.android.databases.models.MarketItemDaoImpl;
import com.zalvefen.android.databases.models.ModuleDao;
import com.zalvefen.android.databases.models.ModuleDaoImpl;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.NewsDao;
import com.zalvefen.android.databases.models.NewsDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Database_Impl extends Database {

    // The fields are volatile so that a DAO created inside the synchronized block is seen fully
    // built by a thread reading it through the unlocked fast path.
    public volatile CollectionDaoImpl collectionDaoImpl;
    // Holds an AnnotationDao but is returned from annotationDao() as a DeckDao.
    public volatile AnnotationDao annotationDaoCache;
    public volatile DeckDaoImpl deckDaoImpl;
    public volatile ModuleDaoImpl moduleDaoImpl;
    public volatile CardDao_Impl cardDaoImpl;
    public volatile MarketItemDaoImpl marketItemDaoImpl;
    public volatile NewsDaoImpl newsDaoImpl;


    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker watches no shadow tables and no views.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only the tables named here notify observers when their rows change.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Module","Collection", "Deck", "Card","Annotation", "MarketItem", "News");
    }


    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new DatabaseSchemaDelegate(this);
    }

    @Override
    public void clearAllTables() {
        // In Room the false argument states there are no foreign keys, so foreign-key enforcement
        // is not toggled around the deletes.
        performClear(false, "Module", "Collection", "Deck", "Card", "Annotation", "MarketItem", "News");
    }

    /** Lets DatabaseSchemaDelegate (another package) start invalidation tracking on open. */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Returns a new empty list on every call, so every upgrade has to come from
        // Database.migrations.
        return new ArrayList<>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO interface maps to an empty list, meaning none of them declares a type
        // converter.
        HashMap typeConvertersMap = new HashMap();
        typeConvertersMap.put(CollectionDao.class, Collections.emptyList());
        typeConvertersMap.put(ModuleDao.class, Collections.emptyList());
        typeConvertersMap.put(ModuleEntityDao.class, Collections.emptyList());
        typeConvertersMap.put(CardDao2.class, Collections.emptyList());
        typeConvertersMap.put(DeckDao.class, Collections.emptyList());
        typeConvertersMap.put(MarketItemDao.class, Collections.emptyList());
        typeConvertersMap.put(NewsDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public final CollectionDao collectionDao() {

        // The fast path reads the volatile field without taking the lock once the DAO exists.
        if (this.collectionDaoImpl != null) {
            return this.collectionDaoImpl;
        }

        synchronized (this) {
            // This is checked again under the lock because another thread may have created the DAO
            // between the first check and entering the block. Without it, two instances could be
            // built.
            if (this.collectionDaoImpl == null) {
                this.collectionDaoImpl = new CollectionDaoImpl(this);
            }

            return this.collectionDaoImpl;
        }
    }


    @Override
    public final DeckDao annotationDao() {
        if (this.annotationDaoCache != null) {
            return this.annotationDaoCache;
        }
        synchronized (this) {
            if (this.annotationDaoCache == null) {
                // Same double-checked pattern as collectionDao; the AnnotationDao built here
                // serves as the DeckDao result.
                this.annotationDaoCache = new AnnotationDao(this);
            }
            return this.annotationDaoCache;
        }
    }

    @Override
    public final CardDao2 cardDao() {

        if (this.cardDaoImpl != null) {
            return this.cardDaoImpl;
        }

        synchronized (this) {
            if (this.cardDaoImpl == null) {
                this.cardDaoImpl = new CardDao_Impl(this);
            }

            return this.cardDaoImpl;
        }
    }

    @Override
    public final ModuleEntityDao deckDao()
    {
        if (this.deckDaoImpl != null) {
            return this.deckDaoImpl;
        }

        synchronized (this) {
            if (this.deckDaoImpl == null) {
                // The DeckDaoImpl built here is handed out as this method's ModuleEntityDao
                // result.
                this.deckDaoImpl = new DeckDaoImpl(this);
            }

            return this.deckDaoImpl;
        }
    }

    @Override
    public final MarketItemDao marketItemDao() {

        if (this.marketItemDaoImpl != null) {
            return this.marketItemDaoImpl;
        }

        synchronized (this) {
            if (this.marketItemDaoImpl == null) {
                this.marketItemDaoImpl = new MarketItemDaoImpl(this);
            }

            return this.marketItemDaoImpl;
        }
    }

    @Override
    public final ModuleDao moduleDao() {


        if (this.moduleDaoImpl != null) {
            return this.moduleDaoImpl;
        }

        synchronized (this) {
            if (this.moduleDaoImpl == null) {
                this.moduleDaoImpl = new ModuleDaoImpl(this);
            }

            return this.moduleDaoImpl;
        }

    }

    @Override
    public final NewsDao newsDao() {


        if (this.newsDaoImpl != null) {
            return this.newsDaoImpl;
        }

        synchronized (this) {
            if (this.newsDaoImpl == null) {
                // Same double-checked creation, so every caller of newsDao shares one NewsDaoImpl.
                this.newsDaoImpl = new NewsDaoImpl(this);
            }

            return this.newsDaoImpl;
        }

    }
}
