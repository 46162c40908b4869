/*
 * A Runnable that brings the database from a stored version up to CommandMigrator.CURRENT_VERSION.
 * It lists the command files in the migrator's asset directory and sorts them. It reads every file
 * whose numeric name falls above the stored version and joins their commands into one list, which
 * CommandMigrator.processCommands applies in a single pass. A RunnableDispatcher carrying the
 * starting version is then queued on the migrator's executor, as it is when nothing is due. Any
 * exception instead sends its message to the migrator's runTask.
 */
package com.zalvefen.android.utils.migrations;

import comparators.VersionComparator;

import app.files.AppExecutors;
import app.files.FileUtils;
import app.study.RunnableDispatcher;

import android.content.res.AssetManager;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.Command;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import com.google.gson.Gson;

public final class MigrationTask implements Runnable {

    public final Database database;
    public final CommandMigrator migrator;
    /**
     * Version already applied; only files numbered above it are run.
     */
    public final int version;

    public MigrationTask(CommandMigrator migrator, int version, Database database) {
        this.migrator = migrator;
        this.version = version;
        this.database = database;
    }

    @Override
    public void run() {
        int lastVersion = version;
        int newVersion = CommandMigrator.CURRENT_VERSION;

        try {
            Timber.d("migrate %s > %s", lastVersion, newVersion);
            // If already up-to-date, dispatch completion task
            if (lastVersion >= newVersion) {
                Timber.d("return.");
                ((AppExecutors.TaskExecutor) migrator.executor).execute(new RunnableDispatcher(migrator, version, 1));
                return;
            }

            List<Command> commands = new LinkedList<>();
            AssetManager assetManager = migrator.context.getAssets();

            // The range is inclusive on both ends: a stored version of 140 covers files 141
            // through 143.
            int old = lastVersion + 1;
            int current = newVersion;

            if (Integer.compare(old, current) > 0) {
                int temp = old;
                old = current;
                current = temp;
            }

            // Migrate commands from asset files
            String[] files = assetManager.list(CommandMigrator.RES_DIR);
            if (files != null) {
                ArrayList<String> migrationFiles = new ArrayList<>(Arrays.asList(files));
                // Sorting with VersionComparator puts commands from lower-numbered files first in
                // the combined list, so they run first.
                Collections.sort(migrationFiles,
                        new VersionComparator(6));

                for (String fileName : migrationFiles) {
                    // The file name without its extension must parse as an integer. Any other name
                    // throws NumberFormatException, which the catch below reports, and which stops
                    // the run before any command is applied, since processing starts only after
                    // every file is read.
                    int ver = Integer.parseInt(FileUtils.removeExtension(fileName));

                    if (ver >= old && ver <= current) {
                        Timber.d("> update-file %s", fileName);
                        String result = FileUtils.readStreamToString(assetManager.open(CommandMigrator.RES_DIR + "/" + fileName));
                        // Gson builds the list using the List<Command> type captured by
                        // CommandListType.
                        commands.addAll((List<Command>) new Gson().fromJson(result, new CommandListType().getType()));
                    }
                }
            }

            // Process and insert commands into database
            CommandMigrator.processCommands(database, commands);

            // Dispatch the completion task
            ((AppExecutors.TaskExecutor) migrator.executor).execute(new RunnableDispatcher(migrator, version, 1));

        } catch (Exception e) {
            // Errors from listing, reading, parsing or processing end here; the completion
            // dispatch is skipped and only the message is passed on.
            migrator.runTask(e.getMessage());
        }
    }
}
