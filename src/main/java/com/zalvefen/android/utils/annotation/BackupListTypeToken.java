package com.zalvefen.android.utils.annotation;

import com.zalvefen.android.databases.models.AnnotationBackup;

import java.util.List;

// A TypeToken subclass whose only job is to capture List<AnnotationBackup> via its generic
// superclass.
class BackupListTypeToken extends com.google.gson.reflect.TypeToken<List<AnnotationBackup>> {
    /**
     * A subclass is needed because erasure drops type arguments from plain instances.
     */
    public BackupListTypeToken() {}
}
