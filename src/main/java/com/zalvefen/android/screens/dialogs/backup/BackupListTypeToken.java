package com.zalvefen.android.screens.dialogs.backup;

import com.zalvefen.android.databases.models.CollectionBackup;

import reflect.TypeHolder;

import java.util.List;

/**
 * Subclassing keeps List<CollectionBackup> in the generic superclass, where it survives erasure
 * for parsing.
 */
class BackupListTypeToken extends TypeHolder<List<CollectionBackup>> {
    public BackupListTypeToken() {}
}
