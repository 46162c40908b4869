package app.di;

import android.content.Context;

import com.zalvefen.android.databases.Database;

import database.DatabaseProvider;

/**
 * The container's holder of the data layer, made per application by HolderDispatcher.dataComponent().
 * The Room database itself (com.zalvefen.android.databases.Database) is built by the database
 * layer's provider.
 */
public final class DataComponent {
    public Context context;

    public Database getDatabase() {
        return DatabaseProvider.getInstance(context).database;
    }
}
