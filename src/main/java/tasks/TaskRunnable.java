package tasks;

import com.zalvefen.android.databases.models.ModuleEntityDao;

import java.util.TreeSet;

import app.files.AppExecutors;
import events.ActionEventHandler;

/**
 * Background work of the home screen, chosen by kind. kind 6 reads the decks' titles from the deck
 * DAO and hands them, sorted and without repeats, to the tags loader's listeners on the main thread
 * (app.work.TaskRunnable kind 10).
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final ActionEventHandler handler;
    public final Object dao;

    public TaskRunnable(int kind, ActionEventHandler handler, Object dao) {
        this.kind = kind;
        this.handler = handler;
        this.dao = dao;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                TreeSet<String> tags = new TreeSet<>(((ModuleEntityDao) dao).getAllTitles());
                AppExecutors.getInstance().mainThreadExecutor().execute(new app.work.TaskRunnable(10, handler, tags));
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
