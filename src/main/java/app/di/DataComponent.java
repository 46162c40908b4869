package app.di;

import android.content.Context;

/**
 * The container's holder of the data layer, made per application by HolderDispatcher.getConfigStore().
 * The Room database itself (com.zalvefen.android.databases.Database) is built by the database
 * layer's provider; its accessor belongs here once that layer is in the build.
 */
public final class DataComponent {
    public Context context;
}
