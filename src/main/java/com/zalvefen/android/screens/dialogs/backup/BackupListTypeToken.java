/*
 * Subclassing TypeToken keeps the generic List<CollectionBackup> type, so Gson builds a typed
 * list.
 */
package com.zalvefen.android.screens.dialogs.backup;

import com.zalvefen.android.databases.models.CollectionBackup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BackupListTypeToken extends TypeToken<List<CollectionBackup>> {
    public BackupListTypeToken() {}
}
