package com.zalvefen.android.utils.collection;

import android.util.Log;

import com.zalvefen.android.databases.Database;

import crashcommon.EventKey;
import crashreport.CrashEvent;
import crashreporting.EventRecorder;

import dispatch.SubscriptionTask;

import app.files.AppExecutors;

/**
 * Handles other actions on collections.
 */
public final class CollectionWorkTask implements Runnable {

    public final Object target;
    public final Object data;
    public final Object payload;
    public final boolean flag;
    public final int kind;

    public CollectionWorkTask(Object target, Object data, Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                final Database database = (Database) this.data;
                final String title = (String) this.payload;
                final boolean isAll = this.flag;
                final DeleteCollectionPresenter _this = (DeleteCollectionPresenter) this.target;
                try {
                    DeleteCollectionPresenter.deleteContents(database, title, isAll);
                    ((AppExecutors.MainThreadExecutor) _this.executor).execute(new SubscriptionTask(_this, title, 6));
                } catch (Exception exception) {
                    _this.runTask(exception.toString());
                }
                return;
            }
            default: {
                final EventRecorder reporter = (EventRecorder) this.target;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null);
                }
                reporter.persistence.persistEvent((CrashEvent.Session.EventData) this.data, ((EventKey) this.payload).value, this.flag);
            }
        }
    }
}
