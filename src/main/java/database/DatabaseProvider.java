package database;

import android.content.Context;

import androidx.room.Room;

import com.zalvefen.android.databases.Database;

/**
 * Holds the app's one Room database. The first call builds it from the application context with
 * every schema step of Database.migrations (v12 to v27); later calls return the same instance.
 */
public final class DatabaseProvider {
    public static final String NAME = "zalvefen.db";

    private static volatile DatabaseProvider instance;

    public final Database database;

    private DatabaseProvider(Context context) {
        this.database = Room.databaseBuilder(context.getApplicationContext(), Database.class, NAME)
                .addMigrations(Database.migrations)
                .build();
    }

    public static DatabaseProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseProvider.class) {
                if (instance == null) {
                    instance = new DatabaseProvider(context);
                }
            }
        }
        return instance;
    }
}
